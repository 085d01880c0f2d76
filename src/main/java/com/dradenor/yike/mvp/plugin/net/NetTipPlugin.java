/*
 * Shows a small network badge at the top right of a container supplied by the requester, made of a
 * Wi-Fi or 4G icon and a text bucket for round-trip time. The badge is inflated and hidden in the
 * constructor and becomes visible only once notifyReport gets a report with non-zero rtt. That rtt
 * is kept in curRtt so onNetChange can redraw with the current transport. updateView maps rtt to
 * "<200ms", ">200ms" or ">400ms". Both it and updateNoNetView draw the no-network look while
 * disconnected, choosing the icon from lastIsWifi.
 */
package com.dradenor.yike.mvp.plugin.net;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger2;
import com.syronix.player.stream.report.StreamReport;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.net.input.NetTipsInfo;

public class NetTipPlugin extends PluginPresenterV2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Logger2 LOG = new Logger2("NetTipPlugin", true);
    /**
     * Last non-zero rtt from notifyReport; it stays 0 until one arrives.
     */
    private int curRtt;
    private ImageView mIvTips;
    private TextView mTvPing;
    private View mainView;
    /**
     * Transport last seen while connected, read only for the offline icon; the constructor
     * replaces the true default.
     */
    private boolean lastIsWifi = true;
    private NetTipsInfo input;
    private NetTipsRequester request;
    private ViewGroup tipsContainer;

    public NetTipPlugin(NetTipsInfo input, NetTipsRequester request) {
        super(input.mActivity);
        this.input = input;
        this.request = request;
        // The container must be set before init, which adds the badge to it. lastIsWifi is also
        // set first, so an offline first render picks the matching icon.
        tipsContainer = request.getContainer();
        lastIsWifi = NetworkUtils.isWifi();
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A wrap-content badge at the right edge, 2dp from the top and the
        // right.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        params.topMargin = ScreenUtil.dp2px(2.0f);
        params.rightMargin = ScreenUtil.dp2px(2.0f);
        tipsContainer.addView(this.mainView = this.activity.getLayoutInflater().inflate(getLayoutId(), null), params);
        this.mIvTips = (ImageView) this.mainView.findViewById(R.id.iv_net_tips_icon);
        this.mTvPing = (TextView) this.mainView.findViewById(R.id.tv_net_ping_tips);
        // Renders the initial state with rtt 0, which reads "<200ms" when connected, then hides
        // the badge until notifyReport shows it.
        updateView(0, NetworkUtils.isWifi());
        this.mainView.setVisibility(View.GONE);
    }

    private int getLayoutId() {
        return R.layout.mvp_live_net_tips_layout;
    }

    public void notifyReport(StreamReport report) {
        if (PatchProxy.proxy(new Object[]{report}, this, changeQuickRedirect, false, 47365, new Class[]{StreamReport.class}, Void.TYPE).isSupported) {
            return;
        }
        if (report != null) {
            // A zero rtt counts as no measurement: visibility and curRtt are left alone, and
            // updateNoNetView changes the badge only when the device is offline.
            if (report.rtt == 0) {
                LOG.e("notifyReport", "延迟为空，不处理");
                updateNoNetView();
                return;
            }
            this.curRtt = report.rtt;
            this.mainView.setVisibility(View.VISIBLE);
            updateView(this.curRtt, NetworkUtils.isWifi());
            // lastIsWifi is refreshed only while connected, so after a drop the offline icon keeps
            // the transport last seen online.
            if (!NetworkUtils.isNetworkConnected()) {
                return;
            }
            this.lastIsWifi = NetworkUtils.isWifi();
            return;
        } else if (NetworkUtils.isNetworkConnected()) {
            return;
        } else {
            updateNoNetView();
            return;
        }
    }

    private void updateNoNetView() {
        // Returns early when connected, so this draws only the offline state; it never changes
        // visibility.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47366, new Class[0], Void.TYPE).isSupported || NetworkUtils.isNetworkConnected()) {
            return;
        }
        if (this.lastIsWifi) {
            this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_wifi0_icon);
        } else {
            this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_4g0_icon);
        }
        this.mTvPing.setText("无网络");
        this.mTvPing.setTextColor(ContextCompat.getColor(LiveApp.getApplication(), R.color.mvp_live_net_tips_no_net_color));
    }

    private void updateView(int rtt, boolean isWifi) {
        if (PatchProxy.proxy(new Object[]{new Integer(rtt), new Byte(isWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47367, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtils.isNetworkConnected()) {
            // Buckets by rtt. 150 gives "<200ms" with the wifi3/4g3 icon, 250 gives ">200ms" with
            // wifi2/4g2, and 400 or more gives ">400ms" with wifi1/4g1.
            if (rtt >= 200) {
                if (rtt >= 200 && rtt < 400) {
                    this.mTvPing.setText(">200ms");
                    this.mTvPing.setTextColor(ContextCompat.getColor(LiveApp.getApplication(), R.color.mvp_live_net_tips_well_net_color));
                    if (isWifi) {
                        this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_wifi2_icon);
                        return;
                    } else {
                        this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_4g2_icon);
                        return;
                    }
                }
                this.mTvPing.setText(">400ms");
                this.mTvPing.setTextColor(ContextCompat.getColor(LiveApp.getApplication(), R.color.mvp_live_net_tips_weak_net_color));
                if (isWifi) {
                    this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_wifi1_icon);
                    return;
                } else {
                    this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_4g1_icon);
                    return;
                }
            }
            this.mTvPing.setText("<200ms");
            this.mTvPing.setTextColor(ContextCompat.getColor(LiveApp.getApplication(), R.color.mvp_live_net_tips_perfect_net_color));
            if (isWifi) {
                this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_wifi3_icon);
                return;
            } else {
                this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_4g3_icon);
                return;
            }
        }
        // Offline branch: the icon follows lastIsWifi rather than the isWifi argument.
        if (this.lastIsWifi) {
            this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_wifi0_icon);
        } else {
            this.mIvTips.setImageResource(R.drawable.mvp_live_net_tips_4g0_icon);
        }
        this.mTvPing.setText("无网络");
        this.mTvPing.setTextColor(ContextCompat.getColor(LiveApp.getApplication(), R.color.mvp_live_net_tips_no_net_color));
    }

    /**
     * Redraws with the stored rtt and the current transport. It neither shows the badge nor
     * updates lastIsWifi, so before the first report it renders with rtt 0 while still hidden.
     */
    public void onNetChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateView(this.curRtt, NetworkUtils.isWifi());
    }
}
