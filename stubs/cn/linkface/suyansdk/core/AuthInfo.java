// Stand-in for the Linkface "suyan" carrier one-key login SDK: the pre-login answer (the token,
// the masked phone number and the carrier type), read from the SDK's JSON message.
package cn.linkface.suyansdk.core;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthInfo {
    private final String token;
    private final String fakeNumber;
    private final int mobileServiceType;

    private AuthInfo(String token, String fakeNumber, int mobileServiceType) {
        this.token = token;
        this.fakeNumber = fakeNumber;
        this.mobileServiceType = mobileServiceType;
    }

    /** Null when the message is no pre-login answer. */
    public static AuthInfo getAuthInfo(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (!json.has("token")) {
                return null;
            }
            return new AuthInfo(json.optString("token"), json.optString("fake_number"), json.optInt("mobile_service_type"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String getToken() {
        return token;
    }

    public String getFakeNumber() {
        return fakeNumber;
    }

    public int getMobileServiceType() {
        return mobileServiceType;
    }
}
