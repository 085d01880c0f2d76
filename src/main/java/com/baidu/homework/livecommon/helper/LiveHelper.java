package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.utils.IntentHelper;
import com.baidu.homework.livecommon.util.StatusBarUtil;

import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.web.WebPageLauncher;

/** Opens the live module's links. */
public final class LiveHelper {
    private LiveHelper() {
    }

    /** Keeps the logged-in user's id for the live pages. */
    public static void init() {
        if (com.baidu.homework.common.login.LoginManager.getInstance().isLogin()) {
            saveUid(String.valueOf(com.baidu.homework.common.login.LoginManager.getInstance().getUserId()));
        }
    }

    /** Keeps the id of the user last seen on the start screens. */
    public static void saveUid(String uid) {
        LivePreferenceUtils.setString(LiveCommonPreference.KEY_LIVE_UID, uid);
    }

    /** A price in fen as "¥" and yuan. */
    public static String formatPrice(int fen) {
        return "\u00a5" + java.math.BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    /** Saves a screenshot of the room as a JPEG under files/screenshot; with toast, says whether it was kept. */
    public static void saveScreenshot(Activity activity, android.graphics.Bitmap bitmap, boolean toast) {
        java.io.File dir = new java.io.File(activity.getFilesDir(), "screenshot");
        boolean saved = bitmap != null && (dir.isDirectory() || dir.mkdirs())
                && com.baidu.homework.common.utils.BitmapUtil.saveBitmap(bitmap,
                new java.io.File(dir, System.currentTimeMillis() + ".jpg"), 90);
        if (toast) {
            com.baidu.homework.livecommon.util.ToastUtil2.showToast(activity.getString(saved
                    ? com.dradenor.yayaxiezi.R.string.mvp_playback_screenshot_saved
                    : com.dradenor.yayaxiezi.R.string.mvp_playback_screenshot_failed));
        }
    }

    public static void openUrl(Context context, String url) {
        WebPageLauncher.open(context, url);
    }

    /** Opens a link of a player page in the app's web page. */
    public static void openLink(Activity activity, String url) {
        activity.startActivity(IntentHelper.createWebIntent(activity, url));
    }

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarUtil.getStatusBarHeight(activity);
    }

    /** Hides the status bar (full) or shows it again. */
    public static void setFullScreen(Activity activity, boolean full) {
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatSeconds(int seconds) {
        int hours = seconds / 3600;
        return hours > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Asks whether to play on mobile data: the callback gets "true" to go on (the player asks
     * again on the next change) and null to leave.
     */
    public static void showMobileNetworkDialog(Activity activity, boolean allow4g, final ResultCallback callback) {
        new DialogEvents().showDialog(activity, activity.getString(com.dradenor.yayaxiezi.R.string.live_mobile_network_title),
                activity.getString(com.dradenor.yayaxiezi.R.string.live_mobile_network_exit),
                activity.getString(com.dradenor.yayaxiezi.R.string.live_mobile_network_play),
                new DialogEvents.DialogClickListener() {
                    @Override
                    public void OnLeftButtonClick() {
                        callback.callback(null);
                    }

                    @Override
                    public void OnRightButtonClick() {
                        callback.callback("true");
                    }
                }, activity.getString(com.dradenor.yayaxiezi.R.string.live_mobile_network_message));
    }

    public static void showMobileNetworkTip(Activity activity, boolean allow4g, ResultCallback callback) {
        showMobileNetworkDialog(activity, allow4g, callback);
    }

    /** Playback speed needs the player's PlaybackParams (Android 6 on); older systems keep to the lower speeds. */
    public static boolean isSpeedLimited() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M;
    }
}
