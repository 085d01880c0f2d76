package com.baidu.homework.common.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.base.RequestListener;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.dradenor.net.v2.InputExtra;
import com.dradenor.net.v2.converter.ConvertFactory;
import com.dradenor.net.v2.converter.HWResponseConverter;
import com.dradenor.net.v2.error.ResponseContentErrorCompact;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends an Input to the API host (HostResolver), reads the {errNo, errstr, data} answer through the
 * response converters (ConvertFactory) and hands data, parsed into the Input's model class, to the
 * response listener on the main thread; errors
 * (errNo != 0, network or parse failures) go to the error listener with the ApiResponse.
 */
public final class RequestSender {
    public abstract static class ResponseListener<T> {
        public abstract void onResponse(T response);

        /** The stored answer of a cached request, before the network's. */
        public void onCacheResponse(T response) {
        }
    }

    public abstract static class SuccessListener<T> extends ResponseListener<T> {
    }

    public abstract static class Listener<T> extends ResponseListener<T> {
    }

    public abstract static class ErrorListener {
        /** Hands the error on as the NetError that the live pages' listeners take. */
        public void onErrorResponse(ApiResponse error) {
            onErrorResponse(NetError.from(error));
        }

        public void onErrorResponse(NetError error) {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Hands a plain request's answer or error to it on the main thread, as Volley does. */
    private static final ExecutorDelivery DELIVERY = new ExecutorDelivery(MAIN);
    private static final Map<String, String> COMMON_PARAMS = new LinkedHashMap<>();
    private static final List<com.android.volley.Request<?>> PENDING = new ArrayList<>();
    private static OkHttpClient client;

    private RequestSender() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    /** A parameter sent with every request (device id and the like). */
    public static synchronized void addCommonParam(String key, String value) {
        COMMON_PARAMS.put(key, value == null ? "" : value);
    }

    public static <T> com.android.volley.Request<T> send(Context context, InputBase input, ResponseListener<T> listener, ErrorListener errorListener) {
        Map<String, String> params = params(input);
        HttpUrl base = HttpUrl.get(HostResolver.resolve(input.__pid) + input.__url);
        Request.Builder builder = new Request.Builder();
        if (input.__method == InputBase.METHOD_POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.url(base).post(form.build());
        } else {
            HttpUrl.Builder url = base.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(url.build());
        }
        return enqueue(context, input, builder.build(), listener, errorListener);
    }

    public static <T> com.android.volley.Request<T> post(Context context, InputBase input, ResponseListener<T> listener, ErrorListener errorListener) {
        input.__method = InputBase.METHOD_POST;
        return send(context, input, listener, errorListener);
    }

    public static <T> com.android.volley.Request<T> sendRequest(Context context, InputBase input, ResponseListener<T> listener, ErrorListener errorListener) {
        return send(context, input, listener, errorListener);
    }

    public static <T> com.android.volley.Request<T> request(Context context, InputBase input, ResponseListener<T> listener, ErrorListener errorListener) {
        return send(context, input, listener, errorListener);
    }

    /** Posts the Input's parameters with a file under {@code fileKey} as multipart form data. */
    public static <T> com.android.volley.Request<T> postFile(Context context, InputBase input, String fileKey, File file, ResponseListener<T> listener, ErrorListener errorListener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params(input).entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
        Request request = new Request.Builder().url(HostResolver.resolve(input.__pid) + input.__url).post(body.build()).build();
        return enqueue(context, input, request, listener, errorListener);
    }

    /** Cancels the requests sent with {@code context}: their listeners are not called. */
    private static final RequestSender INSTANCE = new RequestSender();

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    /** Saves url into the file at path and hands the file to listener on the main thread; a failure hands nothing. */
    public void download(String path, String url, FileDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    MAIN.post(() -> listener.onError(new VolleyError(e.getMessage())));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path);
                try (Response r = response; java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    out.write(r.body().bytes());
                } catch (IOException e) {
                    file.delete();
                    onFailure(call, e);
                    return;
                }
                if (listener != null) {
                    MAIN.post(() -> listener.onResponse(file));
                }
            }
        });
    }

    /** Saves url into the file at localPath: the file goes to listener, a failure to errorListener, both on the main thread. */
    public static void download(Context context, String url, String localPath, ResponseListener<File> listener, ErrorListener errorListener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> errorListener.onErrorResponse(new ApiResponse(-1, String.valueOf(e.getMessage()), e)));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> errorListener.onErrorResponse(new ApiResponse(-1, String.valueOf(e.getMessage()), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(localPath);
                try (Response r = response; java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    out.write(r.body().bytes());
                } catch (IOException e) {
                    file.delete();
                    MAIN.post(() -> errorListener.onErrorResponse(new ApiResponse(-1, String.valueOf(e.getMessage()), e)));
                    return;
                }
                MAIN.post(() -> listener.onResponse(file));
            }
        });
    }

    /** The parameters sent with every request. */
    public static synchronized Map<String, String> commonParams() {
        return new LinkedHashMap<>(COMMON_PARAMS);
    }

    /** The file downloader: download(path, url, listener) saves url into path. */
    public static RequestSender getDownloader() {
        return INSTANCE;
    }

    /** The queue of plain requests (StringRequest): add(request) fetches the url and hands the body to its listener on the main thread. */
    public static RequestSender getRequestQueue() {
        return INSTANCE;
    }

    public void add(StringRequest plain) {
        Request request;
        try {
            Request.Builder b = new Request.Builder().url(plain.getUrl());
            if (plain.getMethod() == com.android.volley.Request.Method.POST) {
                b.post(okhttp3.RequestBody.create(null, new byte[0]));
            }
            request = b.build();
        } catch (IllegalArgumentException e) {
            plain.deliverError(new VolleyError(e.getMessage()));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DELIVERY.postError(plain, new VolleyError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    body = r.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                DELIVERY.postResponse(plain, com.android.volley.Response.success(body, null));
            }
        });
    }

    /** The request's url without its query. */
    public static String getRequestUrl(String url) {
        int q = url == null ? -1 : url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }

    public static void cancelRequests(Object context) {
        synchronized (PENDING) {
            for (Iterator<com.android.volley.Request<?>> it = PENDING.iterator(); it.hasNext(); ) {
                com.android.volley.Request<?> handle = it.next();
                if (handle.getTag() == context) {
                    handle.cancel();
                    it.remove();
                }
            }
        }
    }

    /** The Input's parameters (getParams, else the query of its toString url) and the common ones. */
    static Map<String, String> params(InputBase input) {
        Map<String, String> out = new LinkedHashMap<>();
        synchronized (RequestSender.class) {
            out.putAll(COMMON_PARAMS);
        }
        Map<String, Object> given = input.getParams();
        if (given != null && !given.isEmpty()) {
            for (Map.Entry<String, Object> e : given.entrySet()) {
                out.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        } else {
            String url = input.toString();
            int q = url == null ? -1 : url.indexOf('?');
            if (q >= 0) {
                Uri uri = Uri.parse("http://h/" + url.substring(q));
                for (String key : uri.getQueryParameterNames()) {
                    if (!key.isEmpty()) {
                        out.put(key, uri.getQueryParameter(key));
                    }
                }
            }
        }
        return out;
    }

    /** A request in flight, as send hands it back (tagged with its context): it can be cancelled. */
    private static final class Handle<T> extends com.android.volley.Request<T> {
        Handle(Object tag) {
            super(Method.DEPRECATED_GET_OR_POST, null, null);
            setTag(tag);
        }

        @Override
        protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
            return null;
        }

        @Override
        protected void deliverResponse(T response) {
        }
    }

    private static <T> com.android.volley.Request<T> enqueue(Context context, InputBase input, Request request, ResponseListener<T> listener, ErrorListener errorListener) {
        com.android.volley.Request<T> handle = new Handle<>(context);
        synchronized (PENDING) {
            PENDING.add(handle);
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        for (RequestListener l : AppContext.getRequestListeners()) {
            l.onRequestStart(activity, input);
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handle, input, activity, null, new ApiResponse(ResponseError.NETWORK_ERROR.getErrorNo(), ResponseError.NETWORK_ERROR.getErrorInfo(), e), listener, errorListener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object data = null;
                ApiResponse error = null;
                HWResponseConverter<Object> converter = null;
                try {
                    converter = new ConvertFactory().createConverter(new InputExtra(input, input.__aClass), call.request());
                    data = converter.convert(response.body());
                } catch (ResponseContentErrorCompact e) {
                    error = new ApiResponse(e.getErrorCode().getErrorNo(), e.getErrorCode().getErrorInfo(), e);
                } catch (IOException | RuntimeException e) {
                    error = new ApiResponse(ResponseError.PARSE_ERROR.getErrorNo(), ResponseError.PARSE_ERROR.getErrorInfo(), e);
                } finally {
                    if (converter == null || !converter.skipClose()) {
                        response.close();
                    }
                }
                deliver(handle, input, activity, data, error, listener, errorListener);
            }
        });
        return handle;
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(com.android.volley.Request<T> handle, InputBase input, Activity activity, Object data, ApiResponse error, ResponseListener<T> listener, ErrorListener errorListener) {
        MAIN.post(() -> {
            synchronized (PENDING) {
                PENDING.remove(handle);
            }
            for (RequestListener l : AppContext.getRequestListeners()) {
                if (error != null) {
                    l.onRequestFail(activity, input);
                } else {
                    l.onRequestSuccess(activity, input, String.valueOf(data));
                }
            }
            if (handle.isCanceled()) {
                return;
            }
            if (error != null) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            } else if (listener != null) {
                listener.onResponse((T) data);
            }
        });
    }
}
