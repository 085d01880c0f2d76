/*
 * Reads an image file on a background thread, Base64-encodes and then percent-encodes it, and
 * posts it as the form field content to a fixed endpoint. The query string carries the request id,
 * a scene derived from the numeric type, and the caller's from tag. uploadImage hands off to
 * realUpload, which starts an AsyncTask: doInBackground calls getImageStr, and onPostExecute
 * builds the body, calls appendParams and enqueues the request through HttpRequestHelper with
 * callbacks that only log. One shared instance comes from getInstance, and the latest task is kept
 * so stopUpload can cancel it. Every method first asks PatchProxy whether a replacement handles
 * the call, and returns early when one does.
 */
package com.dradenor.ai.upload;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.net.HttpRequestHelper;
import com.dradenor.ai.utils.LogU;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageUploader {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static ImageUploader instance;

    public static ImageUploader getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29038, new Class[0], ImageUploader.class);
        if (result.isSupported) {
            return (ImageUploader) result.result;
        }
        // Checked again inside the class lock so that two threads passing the first check together
        // create only one instance.
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Holds only the most recently started task; a new upload replaces it, so stopUpload can
     * cancel only the latest one.
     */
    private AsyncTask task;

    public void uploadImage(String imagePath, String requestId, int type, String from) {
        if (PatchProxy.proxy(new Object[]{imagePath, requestId, Integer.valueOf(type), from}, this, changeQuickRedirect, false, 29039, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        realUpload(imagePath, requestId, type, from);
    }

    private void realUpload(final String imagePath, final String requestId, final int type, final String from) {
        if (PatchProxy.proxy(new Object[]{imagePath, requestId, Integer.valueOf(type), from}, this, changeQuickRedirect, false, 29040, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The path goes in through execute, so doInBackground reads it as p0[0], and its encoded
        // string is handed to onPostExecute on the main thread.
        task = new AsyncTask<String, Void, String>() {
            @Override
            public String doInBackground(String... p0) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 29045, new Class[]{String[].class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // An empty or null path yields an empty string, which onPostExecute treats as
                // nothing to upload.
                if (TextUtils.isEmpty(p0[0])) {
                    LogU.L.e("uploadImage", "图片为空");
                    return "";
                }
                // Base64.DEFAULT output contains +, / and = and inserts line breaks, so Uri.encode
                // escapes them all to keep the text a valid form-urlencoded value.
                return Uri.encode(getImageStr(new File(p0[0])));
            }

            @Override
            public void onPostExecute(String s) {
                if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 29046, new Class[]{String.class}, Void.TYPE).isSupported) {
                    super.onPostExecute(s);
                    // Also reached when the file could not be read or was empty, since getImageStr
                    // returns an empty string in both cases.
                    if (TextUtils.isEmpty(s)) {
                        LogU.L.e("uploadImage", "图片为空");
                        return;
                    }
                    // The body is a single hand-built form field; s is already percent-encoded, so
                    // no further escaping is applied here.
                    String content = "content=" + s;
                    RequestBody body = RequestBody.create(TYPE, content);
                    String url = "https://vi-data.example:8080/save_img.php";
                    // For example, requestId r1, type 2 and from app give
                    // save_img.php?request_id=r1&scene=distance_img&from=app on the base URL.
                    String newUrl = appendParams(url, requestId, type, from);

                    // Both timeouts are 10, and the outcome is only logged; nothing is retried or
                    // reported back to the caller of uploadImage.
                    HttpRequestHelper.enqueue(new Request.Builder().url(newUrl).post(body), 10, 10, new HttpRequestHelper.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (!PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 29049, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                                LogU.L.e("uploadImage", "上传图片失败！" + e.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (!PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 29050, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                                try {
                                    // This branch logs success for any HTTP response, whatever its
                                    // status code, and reading the body consumes it.
                                    LogU.L.e("uploadImage", "上传图片成功！" + response.body().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, "");
                }
            }
        }.execute(imagePath);
    }

    private String appendParams(String url, String requestId, int type, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, requestId, Integer.valueOf(type), from}, this, changeQuickRedirect, false, 29041, new Class[]{String.class, String.class, Integer.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder urlParams = new StringBuilder();
        // Map the upload type to its scene name; unknown types get an empty scene
        String scene = "";
        // Type 1 matches a case yet keeps the empty scene, while types 2 and 4 both map to
        // distance_img.
        switch (type) {
            case 0:
                scene = "hand_img";
                break;
            case 1:
                break;
            case 2:
                scene = "distance_img";
                break;
            case 3:
                scene = "attention_img";
                break;
            case 4:
                scene = "distance_img";
                break;
        }
        // requestId and from are appended without URL encoding, and a null value becomes the text
        // null.
        urlParams.append("request_id=").append(requestId).append("&scene=").append(scene).append("&from=").append(from);
        // With an existing query, the params are joined by & unless the URL ends with ?, so a?x=1
        // becomes a?x=1&request_id=... and a? becomes a?request_id=....
        if (url.contains("?")) {
            String[] strAry = {url, url.endsWith("?") ? urlParams.toString() : "&" + urlParams.toString()};
            // The builder is cleared and reused to hold the URL followed by the separator-prefixed
            // params.
            urlParams.setLength(0);
            for (String s : strAry) {
                urlParams.append(s);
            }
            return urlParams.toString();
        }
        return url + "?" + urlParams.toString();
    }

    public String getImageStr(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 29042, new Class[]{File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Stays null when opening or reading the file fails, which the check below turns into an
        // empty string.
        byte[] data = null;

        try {
            InputStream is = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int tempByte;
            // Copies in 1024-byte chunks, writing only the count actually read so a short final
            // read adds no stale bytes.
            while ((tempByte = is.read(buff)) != -1) {
                baos.write(buff, 0, tempByte);
            }
            is.close();
            baos.close();
            data = baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (data == null) {
            return "";
        }
        // An empty file gives an empty array and so an empty string, the same result as a failed
        // read.
        String encode = Base64.encodeToString(data, Base64.DEFAULT);
        return encode;
    }

    public void stopUpload() {
        // Returns quietly when no upload has been started yet.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29043, new Class[0], Void.TYPE).isSupported || task == null) {
            return;
        }
        // cancel(true) may interrupt doInBackground, and a cancelled AsyncTask skips
        // onPostExecute, so no request is sent; a request already enqueued is not affected.
        task.cancel(true);
    }

    /**
     * Static initialization runs when the class loads, so this is set before any upload builds a
     * body even though it is declared last.
     */
    public static final MediaType TYPE = MediaType.parse("application/x-www-form-urlencoded");
}
