package com.dradenor.ble.util;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.base.InitApplication;
import com.google.gson.Gson;

import org.json.JSONObject;

@Metadata
public final class ExtensionsKt {

    /**
     * Converts a dp value to pixels using the top activity's density, or the application's density
     * when no activity is on top. The added 0.5 makes an int cast round to the nearest value: 10
     * at density 2.75 gives 28.0.
     */
    public static final float getDp(float value) {
        float density;
        if (InitApplication.getTopActivity() != null) {
            Activity activity = InitApplication.getTopActivity();
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "InitApplication.getTopActivity()!!");
            Resources resources = activity.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "InitApplication.getTopActivity()!!.resources");
            density = resources.getDisplayMetrics().density;
        } else {
            Application application = InitApplication.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "InitApplication.getApplication()");
            Resources resources = application.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "InitApplication.getApplication().resources");
            density = resources.getDisplayMetrics().density;
        }
        return (value * density) + 0.5f;
    }

    public static final float getDp(int value) {
        return getDp((float) value);
    }

    public static final float getSp(float value) {
        Application application = InitApplication.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "InitApplication.getApplication()");
        Resources resources = application.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "InitApplication.getApplication().resources");
        // Divides by scaledDensity and adds 0.5: 30 at scaledDensity 3.0 gives 10.5.
        return (value / resources.getDisplayMetrics().scaledDensity) + 0.5f;
    }

    // Rethrows any throwable without having to declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites and erased here, so the cast never
        // fails. This lets checked exceptions such as JSONException escape without being declared.
        throw (T) thrown;
    }

    /**
     * Builds {"code": code, "data": {...}} from the pairs. A later pair overwrites an earlier one
     * with the same key, a null value removes the key, and no pairs gives "data":{}.
     */
    public static final JSONObject feCallback(int code, Pair<String, ? extends Object>... data) {
        try {
            Intrinsics.checkNotNullParameter(data, "data");
            JSONObject result = new JSONObject();
            result.put("code", code);
            JSONObject dataJson = new JSONObject();
            for (Pair<String, ? extends Object> pair : data) {
                dataJson.put(pair.c(), pair.d());
            }
            result.put("data", dataJson);
            return result;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static final String processJson(Pair<String, ? extends Object>... data) {
        try {
            Intrinsics.checkNotNullParameter(data, "data");
            JSONObject dataJson = new JSONObject();
            for (Pair<String, ? extends Object> pair : data) {
                dataJson.put(pair.c(), pair.d());
            }
            // The object's text is encoded a second time as a JSON string literal, so {"a":1} is
            // returned as "{\"a\":1}", with the outer quotes included.
            String json = new Gson().toJson(dataJson.toString());
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(dataJson.toString())");
            return json;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }
}
