/*
 * Shows a centred custom toast with up to two lines of text, and logs every request. showToast
 * puts its single text into the title slot and leaves the content empty. showToastWithTitle logs
 * both values and gives up when both are empty; otherwise it hands the layout to ToastUtil2, whose
 * callback fills the views. Each text view starts hidden and is shown only when its string is
 * non-empty.
 */
package com.syronix.airclass.live.plugin.toast;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;

/**
 * 直播 toast 工具
 */

public class LiveToast {
    /**
     * Hot-patch hook read by PatchProxy; when a patch reports isSupported, the guarded method
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 直播 toast
     *
     * @param content
     */
    public static void showToast(String content) {
        if (PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 20014, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because the text is passed as the title, a call such as showToast("Saved") makes only
        // the title view visible.
        showToastWithTitle(content, "");
    }

    /**
     * 直播 toast
     *
     * @param title
     * @param content
     */
    public static void showToastWithTitle(final String title, final String content) {
        if (PatchProxy.proxy(new Object[]{title, content}, null, changeQuickRedirect, true, 20015, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("showToast : title: " + title + " , content: " + content);
        // The log above runs first, so even empty requests are recorded before being dropped.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return;
        }
        ToastUtil2.showCustomToast(R.layout.teaching_plugin_custom_toast_layout, Gravity.CENTER, new
                ToastUtil2.CustomToastCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void customToastInit(View contentView) {
                        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 20017, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        TextView tipTitle = (TextView) contentView.findViewById(R.id.teaching_plugin_tips_tv);
                        TextView tipContent = (TextView) contentView.findViewById(R.id.teaching_plugin_tips_tv2);
                        // Both views are hidden first, so a missing title or content does not
                        // leave a visible empty view in the toast.
                        tipTitle.setVisibility(View.GONE);
                        tipContent.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(title)) {
                            tipTitle.setVisibility(View.VISIBLE);
                            tipTitle.setText(title);
                        }
                        if (!TextUtils.isEmpty(content)) {
                            tipContent.setVisibility(View.VISIBLE);
                            tipContent.setText(content);
                        }
                    }
                });
    }
}
