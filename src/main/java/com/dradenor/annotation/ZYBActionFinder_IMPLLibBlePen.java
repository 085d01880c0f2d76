/*
 * Resolves twelve web action names to the fully qualified names of their handler classes: most are
 * prefixed ble_, plus ui_alert and util_downloadFile. A name is turned into a class name only
 * through findAction.
 */
package com.dradenor.annotation;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLibBlePen implements WebActionContainer.IActionFinder {

    /**
     * Static, so every instance shares it; each constructor call puts the same twelve pairs again,
     * which replaces values with equal ones instead of adding entries.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<String, String>();

    public ZYBActionFinder_IMPLLibBlePen() {
        annoCaches.put("ble_autoConnect", "com.dradenor.ble.action.BleAutoConnectAction");
        annoCaches.put("ble_registerNotify", "com.dradenor.ble.action.BleRegisterNotifyAction");
        annoCaches.put("ble_manualConnect", "com.dradenor.ble.action.BleManualConnectAction");
        annoCaches.put("ble_playAudio", "com.dradenor.ble.action.BlePlayAudioAction");
        annoCaches.put("ble_stopAudio", "com.dradenor.ble.action.BleStopAudioAction");
        annoCaches.put("ble_getBattery", "com.dradenor.ble.action.BleGetBattery");
        annoCaches.put("ui_alert", "com.dradenor.ble.action.UIAlertAction");
        annoCaches.put("ble_getDeviceInfo", "com.dradenor.ble.action.BleGetDeviceInfoAction");
        annoCaches.put("ble_unregisterNotify", "com.dradenor.ble.action.BleUnregisterNotifyAction");
        annoCaches.put("ble_getPeripheralState", "com.dradenor.ble.action.BleGetPeripheraStateAction");
        annoCaches.put("util_downloadFile", "com.dradenor.ble.action.DownloadFileAction");
        annoCaches.put("ble_getCentralState", "com.dradenor.ble.action.BleGetCentralState");
    }

    @Override
    public String findAction(String s) {
        // Gives null for any name not registered here, null included, since no null key is ever
        // put.
        return annoCaches.get(s);
    }
}
