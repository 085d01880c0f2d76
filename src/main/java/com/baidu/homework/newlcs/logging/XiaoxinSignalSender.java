package com.baidu.homework.newlcs.logging;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syronix.common.datastorage.DataStorage;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;

/**
 * <p>
 * 通过 HTTP 请求上报小新（Xiaoxin）信号的工具对象。
 * 根据 {@link #isShip()} 在两个端点之间选择。
 * </p>
 *
 */
public final class XiaoxinSignalSender {

    /** 是否使用 ship 端点的本地存储 key */
    private static final String shipKey = "xiaoxin_is_ship";

    /** 信号上报总开关的本地存储 key */
    private static final String openKey = "xiaoxin_is_open";

    /** 默认端点 */
    private static final String url = "https://signal.example/xiaoxin-interact/api/intermessage";

    /** {@link #isShip()} 为 true 时使用的端点 */
    private static final String urlDev = "https://signal-test.example/xiaoxin-interact/api/intermessage";

    /** OAID 存储 key */
    private static final String oaidKey ="key_oaid";

    /** OkHttp 客户端实例 */
    private static final OkHttpClient httpClient = new OkHttpClient();

    /** Gson 实例 */
    private static final Gson gson = new Gson();

    /**
     * 设置是否开启信号上报(总开关)。
     *
     * @param isOpen 是否开启
     */
    public static final void setOpen(boolean isOpen) {
        DataStorage.saveBoolean(openKey,isOpen);
    }

    /**
     * 查询是否开启信号上报(总开关)。<br/>
     * 若未开启，则 {@link #postSignal} 会直接 return 不发送请求。
     */
    public static final boolean isOpen() {
        return DataStorage.loadBoolean(openKey);
    }

    /**
     * 设置是否切换到 ship 端点。
     *
     * @param value 是否使用 ship 端点
     */
    public static final void setShip(boolean value) {
        DataStorage.saveBoolean(shipKey,value);
    }

    /**
     * 查询当前是否使用 ship 端点。
     */
    public static final boolean isShip() {
        return DataStorage.loadBoolean(shipKey);
    }


    /**
     * 获取OAID，唯一设备ID。
     */
    public static final String getOaid() {
        return DataStorage.loadString(oaidKey);
    }

    /**
     * 设置OAID，唯一设备ID。
     */
    public static final void setOaid(String value) {
        DataStorage.saveString(oaidKey,value);
    }

    /**
     * 向小新端点上报信号数据。
     *
     * <p>
     * 若 {@link #isOpen()} 返回 false，则直接返回不发送请求；
     * 否则组装 JSON 后以表单字段 {@code msgData} 发起请求，并将 HTTP 响应结果打印到日志。
     * </p>
     *
     * @param sigV     信号协议版本号
     * @param sigNo    信号序列号
     * @param lessonId 课程 ID
     * @param extra    扩展字段（将被序列化为 extra 属性）
     * @param data     信号载荷数据的 JSON 字符串（将被解析为 JsonObject）
     */
    public static final void postSignal(int sigV, int sigNo, long lessonId, Map<String, ? extends Object> extra, String data) {
        if (!isOpen()) {
            return;
        }
        // Chosen on every call, so a setShip change takes effect on the next post without a
        // restart.
        String u = isShip() ? urlDev : url;
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("sig_v", sigV);
            jsonObject.addProperty("sig_no", sigNo);
            jsonObject.addProperty("lesson_id", lessonId);
            // Sends whatever setOaid last stored.
            jsonObject.addProperty("device_id", getOaid());

            jsonObject.add("extra", gson.toJsonTree(extra));
            // data must be a JSON object. Malformed text or a non-object such as an array throws
            // here and is caught below, and then no request is sent.
            JsonObject dataJson = new JsonParser().parse(data).getAsJsonObject();
            jsonObject.add("data", dataJson);
            // The single signal is wrapped in a one-element array, so msgData carries [ {...} ].
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(jsonObject);
            RequestBody requestBody = new FormBody.Builder().add("msgData", gson.toJson(jsonArray)).build();
            Request request = new Request.Builder().url(u).post(requestBody).build();
            // enqueue is asynchronous: this method returns before any reply arrives. Network
            // errors go to onFailure, never to the catch below.
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call p0, IOException e) {
                    LcsLogger.INSTANCE.logXiaoxin("xiaoxin postSignal  exception = " + Log.getStackTraceString(e));
                }

                @Override
                public void onResponse(Call p0, Response response) throws IOException {
                    ResponseBody body = response.body();
                    // string() consumes the body, so it can be read only once.
                    String bodyStr = body != null ? body.string() : null;
                    LcsLogger.INSTANCE.logXiaoxin("xiaoxin postSignal  body = " + bodyStr);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LcsLogger.INSTANCE.logXiaoxin("xiaoxin postSignal Exception = " +  Log.getStackTraceString(e));
        }
    };

}
