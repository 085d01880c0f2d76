/*
 * Handles one registered live-message signal during playback and reacts to subjective-card open
 * and close notices. consumeMessage reads the content of the current message model, parses it as
 * JSON and branches on optype: 3 only logs a close, and 1 logs a show and tells the user by toast
 * that submitting the card is not supported in playback. The plugin passed to the constructor is
 * used to check that its activity is still alive. The private debug toggle uses the same plugin,
 * alternately re-showing and hiding its view.
 */
package com.dradenor.yike.mvp.playback.plugin.zgk;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.syronix.common.logger.Logger2;

import org.json.JSONObject;

/**
 * @desc 解析主观卡 开启/关闭 信令
 */
public class PlaybackZgkParser extends LiveMessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PlayBackZgkPlugin mPlugin;
    public static final String TAG = "praise";
    public static final Logger2 L = new Logger2("zgk", true);

    public PlaybackZgkParser(PlayBackZgkPlugin plugin) {
        mPlugin = plugin;
    }

    /**
     * The single code returned by getRegisterCode; consumeMessage also compares against the same
     * value written literally, so both must change together.
     */
    public static int[] codeArray = {
            360020017,
    };

    /**
     * Static, so the debug toggle state is shared by every parser instance; it starts true, so the
     * first toggle shows the card.
     */
    private static boolean isShow = true;

    @Override
    public void consumeMessage(int sig_no, JSONObject dataObj) {
        if (PatchProxy.proxy(new Object[]{
                Integer.valueOf(sig_no), dataObj
        }, this, changeQuickRedirect, false, 45021, new Class[]{
                Integer.TYPE, JSONObject.class
        }, Void.TYPE).isSupported) {
            return;
        }

        // The payload comes from getMessageModel() rather than dataObj; a null model or empty
        // content skips all handling.
        String text = getMessageModel() == null ? null : getMessageModel().content;
        // Messages that arrive after the activity starts finishing are dropped, so no toast
        // appears over a closing screen.
        if (mPlugin != null && mPlugin.inputer.mActivity != null && !mPlugin.inputer.mActivity.isFinishing()
                && !TextUtils.isEmpty(text)
                && sig_no == 360020017) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                // optInt gives 0 when optype is missing or not numeric, which matches neither
                // branch, so such messages are ignored.
                int optype = jsonObject.optInt("optype");
                if (optype == 3) {
                    //收到关闭主观卡信令的时候
                    L.e(TAG, "主观卡收到关闭信令");
                } else if (optype == 1) {
                    //收到主观卡已经开始的信令的时候
                    L.e(TAG, "主观卡收到显示信令");

                    //回放暂时不讨论主观卡的答题
                    ToastUtil2.showToast("回放暂不支持提交主观卡作业哦，请在直播中参与哦");
                }
            } catch (Exception e) {
                // Content that is not valid JSON ends up here and is only printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int[] getRegisterCode() {
        return codeArray;
    }

    private void test() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45022, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Outside debug mode the method does nothing.
        if (AppContext.isDebugMode()) {
            // A visible card is hidden before showing again, because showZgk returns early while
            // the plugin already shows one; the flag then flips, so the next call takes the hide
            // branch.
            if (isShow) {
                if (mPlugin != null) {
                    if (mPlugin.isShowing()) {
                        mPlugin.hideZgk();
                    }
                    mPlugin.showZgk();
                }
            } else {
                mPlugin.hideZgk();
            }

            isShow = !isShow;
        }

    }
}
