/*
 * Builds the bullet-comment button bar: a send-comment text button and an "only me" image toggle,
 * inflated into this FrameLayout by the constructor, which then wires both click handlers. Clicks
 * are forwarded to a DanmuButtonListener that the host sets later, and clicks before that only
 * change local state. The host switches the bar between an allowed and a forbidden look through
 * barrageYes and barrageNo, which restyle the send button and show or hide the toggle. Each method
 * first asks PatchProxy whether a patch handles the call and skips its own body when it does.
 */
package com.syronix.airclass.live.plugin.danmu.danmuplugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;

public class DanmuButtonAreaView extends FrameLayout {
    /**
     * Redirect handle passed to every PatchProxy check in this class, so one method can be
     * replaced at runtime without rebuilding the view.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Toggle state of the "only me" button; it is flipped only by that button's click handler and
     * read through isOnlyShowMyMsg().
     */
    private boolean isOnlyShowMyMsg = false;//只看我，默认false

    private ViewGroup mRootView;
    private TextView sendBarrage;
    private ImageView onlyMe;

    /**
     * Null until setDanmuButtonListener is called; both click handlers check for null, so a click
     * before then is not forwarded.
     */
    private DanmuButtonListener danmuButtonListener;

    public DanmuButtonAreaView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If inflation throws, the method returns before the click handlers are wired, so
        // mRootView, sendBarrage and onlyMe all stay null.
        try {
            mRootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.teaching_plugin_barrage_buttonarea_layout, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logError(e.getMessage(), e);
            return;
        }
        initSendBarrageEvent();
        initOnlyMeEvent();
    }

    public void release() {
        // The null check covers the failed-inflation case, where there are no child views to
        // remove.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18620, new Class[0], Void.TYPE).isSupported || mRootView == null) {
            return;
        }
        mRootView.removeAllViews();
    }

    /**
     * 发弹幕
     */
    private void initSendBarrageEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sendBarrage = mRootView.findViewById(R.id.img_barrage_buttonarea_send);
        sendBarrage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send clicks are only forwarded; this view does not change its own state on a
                // send click.
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18629, new Class[]{View.class}, Void.TYPE).isSupported && danmuButtonListener != null) {
                    danmuButtonListener.onSendClick(v);
                }
            }
        });
    }

    public void setSendBarrageText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 18622, new Class[]{String.class}, Void.TYPE).isSupported) {
            sendBarrage.setText(text);
        }
    }

    /**
     * 只看我
     */
    private void initOnlyMeEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onlyMe = mRootView.findViewById(R.id.img_barrage_buttonarea_onlyme);
        onlyMe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18630, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Flips the flag and swaps the icon together, then reports the new value, so
                    // after the first click the listener receives true.
                    if (!isOnlyShowMyMsg) {
                        isOnlyShowMyMsg = true;
                        onlyMe.setImageResource(R.drawable.icon_teaching_plugin_barragebuttonarea_onlyme_no);
                    } else {
                        isOnlyShowMyMsg = false;
                        onlyMe.setImageResource(R.drawable.icon_teaching_plugin_barragebuttonarea_onlyme_yes);
                    }
                    if (danmuButtonListener != null) {
                        danmuButtonListener.onOnlyMeClick(isOnlyShowMyMsg, v);
                    }
                }
            }
        });
    }

    public boolean isOnlyShowMyMsg() {
        return isOnlyShowMyMsg;
    }

    /**
     * 发弹幕按钮可发状态
     */
    public void sendBarrageButtonYes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sendBarrage.setBackgroundResource(R.drawable.icon_teaching_plugin_barragebuttonarea_barrage_yes);
        sendBarrage.setTextColor(getResources().getColor(R.color.live_common_gray_3));
        // The allowed state resets the label and clears any left icon set by the forbidden state,
        // and it widens the side padding to 27dp.
        sendBarrage.setText("弹幕走一波...");
        sendBarrage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        sendBarrage.setPadding(ScreenUtil.dp2px(27), 0, ScreenUtil.dp2px(27), 0);
    }

    /**
     * 发弹幕按钮正常状态
     */
    public void sendBarrageButtonNo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sendBarrage.setBackgroundResource(R.drawable.icon_teaching_plugin_barragebuttonarea_barrage_no);
        sendBarrage.setTextColor(getResources().getColor(R.color.white));
        // Unlike the other two states, this one leaves the label and padding as the previous state
        // set them and only changes the background, text colour and icon.
        sendBarrage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 发弹幕按钮禁止状态
     */
    public void sendBarrageButtonNoAllow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sendBarrage.setBackgroundResource(R.drawable.icon_teaching_plugin_barragebuttonarea_barrage_no);
        sendBarrage.setText("弹幕");
        sendBarrage.setTextColor(getResources().getColor(R.color.white));
        // The forbidden state puts the no-allow icon left of the "弹幕" label with a 5dp gap, and it
        // narrows the side padding to 11dp so the icon and text fit.
        sendBarrage.setCompoundDrawablePadding(ScreenUtil.dp2px(5));
        Drawable no = getResources().getDrawable(R.drawable.icon_teaching_plugin_danmu_no_allow);
        sendBarrage.setCompoundDrawablesWithIntrinsicBounds(no, null, null, null);
        sendBarrage.setPadding(ScreenUtil.dp2px(11), 0, ScreenUtil.dp2px(11), 0);
    }

    public void barrageYes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sendBarrageButtonYes();
        // Showing the toggle here pairs it with the allowed look, and barrageNo hides it again
        // with GONE so it takes no layout space.
        onlyMe.setVisibility(VISIBLE);
    }

    public void barrageNo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sendBarrageButtonNoAllow();
        onlyMe.setVisibility(GONE);
    }

    /**
     * A later call replaces the earlier listener, and passing null stops forwarding.
     */
    public void setDanmuButtonListener(DanmuButtonListener danmuButtonListener) {
        this.danmuButtonListener = danmuButtonListener;
    }

    /**
     * onOnlyMeClick receives the toggle value after it has been flipped, together with the clicked
     * view.
     */
    public interface DanmuButtonListener {
        void onOnlyMeClick(boolean onlyShowMyMsg, View view);

        void onSendClick(View view);
    }
}
