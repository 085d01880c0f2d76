package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.util.Base64;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.CloseUtils;
import com.baidu.homework.common.utils.StreamUtils;
import com.syronix.suyang.AppLog;
import com.dradenor.annotation.FeAction;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "file_getBase64String")
public final class FileGetBase64String extends WebAction {
    private final String TAG = FileGetBase64String.class.getSimpleName();

    @Override
    public void onAction(Activity     activity, JSONObject jsonObject,
                         HybridWebView.ReturnCallback callbackContext) throws JSONException {
        AppLog.Companion.debug(TAG, "jsonObject: " + jsonObject);
        String uri = jsonObject.optString("uri");
        String base64 = "";
        if (uri != null && uri.length() != 0) {
            if (uri != null) {
                // The hash only narrows the choice to a candidate case, and equals confirms the
                // exact URI, because different strings can share a hash; a hash match on a
                // different string leaves base64 empty.
                switch (uri.hashCode()) {
                    case -2051903607:
                        if (uri.equals("zybhost://font/fzlantingyuan/bold")) {
                            base64 = font2Base64(activity, "fonts/fangzhenglantingyuanjianti_bold.ttf");
                        }
                        break;
                    case -183921799:
                        if (uri.equals("zybhost://font/fzlantingyuan/medium")) {
                            base64 = font2Base64(activity, "fonts/fangzhenglantingyuanjianti_middle.ttf");

                        }
                        break;
                    default:
                        break;
                }

            }
            JSONObject result = new JSONObject().put("data", base64);
            callbackContext.call(result);
        }
    }

    /**
     * 将字体文件转为base64字符串
     */
    private String font2Base64(Activity activity, String assetsPath) {
        // Reads the whole asset into memory and encodes it with Base64.DEFAULT, which inserts line
        // breaks. Any failure, such as a missing asset, is printed and turned into "", so the page
        // gets empty data rather than an error.
        InputStream inputStream = null;
        try {
            inputStream = activity.getAssets().open(assetsPath);
            byte[] bytes = StreamUtils.toByteArray(inputStream);
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure; inputStream is still null if open itself threw.
            CloseUtils.close(inputStream);
        }
        return "";
    }
}
