/*
 * A thin Java bridge to the native room_entry_guard_core library. Each public static method passes
 * its arguments to a private native function and returns that function's int status code or JSON
 * string unchanged. The library is loaded in the static initializer, which runs when the class is
 * first initialized, before any of the native calls can be made.
 */
package com.welralix.room_entry_guard;

import android.util.Log;

public class RoomEntryGuardAndroid {
    static {
        try {
            // Loading here ties the library to class initialization, so the first use of any
            // method below triggers it once.
            System.loadLibrary("room_entry_guard_core");
            Log.d("RoomEntryGuardAndroid", "native library loaded successfully");
        } catch (Exception e) {
            Log.e("RoomEntryGuardAndroid", "static initializer: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static int stop() {
        return room_entry_guard_stop_android();
    }

    public static int prepare() {
        return room_entry_guard_prepare_android();
    }

    public static int start() {
        return room_entry_guard_start_android();
    }

    /**
     * The callback object is handed to native code under instanceID, and launchCallback later
     * takes the same kind of id together with a result JSON string.
     */
    public static int registerService(final String instanceID, final RoomEntryGuardCallbackDefine cb) {
        return room_entry_guard_register_service_android(instanceID, cb);
    }

    public static int unregisterService() {
        return room_entry_guard_unregister_service_android();
    }

    public static int launchCallback(String instanceID, String resultJsonStr) {
        return room_entry_launch_callback_android(instanceID, resultJsonStr);
    }

    public static String createEntryItemConfigJson(String itemID, int state, int itemType, int meetConditionType, int meetConditionValue, String actionJsonConfig) {
        return create_entry_item_config_json_android(itemID, state, itemType, meetConditionType, meetConditionValue, actionJsonConfig);
    }

    /**
     * The result JSON is built by the native library from these three values, so its layout is
     * defined there rather than in Java.
     */
    public static String createItemLaunchResultJson(boolean success, int errorCode, String errorMsg) {
        return create_item_launch_result_json_android(success, errorCode, errorMsg);
    }

    private static native String create_entry_item_config_json_android(String itemID, int state, int itemType, int meetConditionType, int meetConditionValue, String actionJsonConfig);

    private static native String create_item_launch_result_json_android(boolean success, int errorCode, String errorMsg);

    private static native String get_entry_item_config_schema_android();

    private static native int room_entry_guard_stop_android();

    private static native int room_entry_guard_prepare_android();

    private static native int room_entry_guard_start_android();

    private static native int room_entry_guard_register_service_android(final String instanceID, final RoomEntryGuardCallbackDefine cb);

    private static native int room_entry_guard_unregister_service_android();

    private static native int room_entry_launch_callback_android(String instanceID, String resultJsonStr);
}
