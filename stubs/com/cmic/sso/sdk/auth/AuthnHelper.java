// Stand-in for China Mobile's SSO one-key login SDK (not served by any registry): the network type
// query. It reads the SIM operator from the telephony service; "operatortype" is 1 China Mobile,
// 2 China Unicom, 3 China Telecom, 0 unknown or no SIM.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthnHelper {
    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public JSONObject getNetworkType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? "" : tm.getSimOperator();
        int type = 0;
        if (operator != null) {
            if (operator.matches("4600[0247]|46008")) {
                type = 1;
            } else if (operator.matches("4600[169]")) {
                type = 2;
            } else if (operator.matches("4600[35]|46011")) {
                type = 3;
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("operatortype", String.valueOf(type));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
