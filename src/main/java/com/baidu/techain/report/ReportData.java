/*
 * Holds the fields of one report and turns them into a JSON string keyed by the digit strings "0"
 * to "5". Equality and hashing use only device id, package name and version, so two reports that
 * differ just in app id, type or extra compare equal.
 */
package com.baidu.techain.report;

import android.text.TextUtils;

import com.baidu.techain.common.DebugFlags;

import org.json.JSONObject;

public class ReportData {
    public String appId;

    public String type;

    public String extra;

    public String deviceId;

    public String packageName;

    public String version;

    /**
     * extra is written only when it is non-empty. Any exception while building is swallowed, and
     * whatever was put so far is returned as the JSON string.
     */
    public static String toJson(ReportData data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("0", data.type);
            jsonObject.put("1", data.appId);
            jsonObject.put("2", data.deviceId);
            jsonObject.put("3", data.packageName);
            jsonObject.put("4", data.version);
            if (!TextUtils.isEmpty(data.extra)) {
                jsonObject.put("5", data.extra);
            }
        } catch (Throwable th) {
            int level = DebugFlags.level;
        }
        return jsonObject.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so an instance of a subclass never equals a ReportData.
        if (ReportData.class != obj.getClass())
            return false;
        ReportData reportData = (ReportData) obj;
        if (deviceId == null) {
            if (reportData.deviceId != null)
                return false;
        } else if (!deviceId.equals(reportData.deviceId))
            return false;
        if (packageName == null) {
            if (reportData.packageName != null)
                return false;
        } else if (!packageName.equals(reportData.packageName))
            return false;
        if (version == null) {
            if (reportData.version != null)
                return false;
        } else if (!version.equals(reportData.version))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, which keeps the hash consistent with equality; a
        // null field contributes 0.
        int result = 1;
        result = 31 * result + ((deviceId == null) ? 0 : deviceId.hashCode());
        result = 31 * result + ((packageName == null) ? 0 : packageName.hashCode());
        result = 31 * result + ((version == null) ? 0 : version.hashCode());
        return result;
    }

}
