/*
 * Shows a playback-speed picker: a view added once, hidden, to the given FrameLayout and then
 * switched between VISIBLE and GONE. Each of the six speed buttons sends its click to onClick.
 * onClick reads the speed from the button's tag, toasts it, passes it to the listener from
 * setSpeedListener, reports a PLAY_SPEED event and hides the menu. A tap on the menu background
 * only hides it.
 */
package com.syronix.airclass.live.playback.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.airclass.lib_teaching_ui.R;

public class PlaybackSpeedMenu implements View.OnClickListener{

    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    private FrameLayout container;
    private View    menuView;
    private long mediaId,liveId;
    private String sourceName;
    private PlaybackController controller;
    private ResultCallback<Float> speedListener;
    /**
     * Mirrors the view's visibility; only show and hide change it.
     */
    private boolean showing = false;

    public PlaybackSpeedMenu(Activity activity,FrameLayout container,PlaybackController controller){
        this.activity = activity;
        this.container = container;
        this.mediaId = controller.mediaId;
        this.liveId = controller.liveId;
        this.sourceName = controller.sourceName;
        this.controller = controller;
        // Runs during construction, so the container must accept children by then; each instance
        // inflates and adds its view once.
        initView();
    }

    public void setSpeedListener(ResultCallback<Float> listener){
        speedListener = listener;
    }

    private void initView(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18181, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        menuView = LayoutInflater.from(activity).inflate(R.layout.live_base_playback_video_speed_layout,null);
        menuView.findViewById(R.id.live_plaback_video_speed_08).setOnClickListener(this);
        menuView.findViewById(R.id.live_plaback_video_speed_1).setOnClickListener(this);
        menuView.findViewById(R.id.live_plaback_video_speed_125).setOnClickListener(this);
        menuView.findViewById(R.id.live_plaback_video_speed_15).setOnClickListener(this);
        menuView.findViewById(R.id.live_plaback_video_speed_175).setOnClickListener(this);
        menuView.findViewById(R.id.live_plaback_video_speed_2).setOnClickListener(this);

        container.addView(menuView);
        // Added once and kept in the layout, so show and hide only flip visibility instead of
        // re-adding.
        menuView.setVisibility(View.GONE);
        // The background has its own listener, so only the six buttons reach onClick.
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18186,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                hide();
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18182, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Does nothing if initView never inflated the view.
        if(menuView==null)
            return;
        menuView.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void hide(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18183, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if(menuView==null)
            return;
        menuView.setVisibility(View.GONE);
        showing = false;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18185,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tag must be a decimal string. Example: "1.25" gives 1.25f and the toast "1.25x倍速",
        // while "1" gives 1.0f and "1.0x倍速". A missing or non-numeric tag throws here, before the
        // toast, callback, report or hide.
        float speed = Float.parseFloat(v.getTag().toString());
        ToastUtil2.showToast(speed+"x倍速");
        // Without a listener the toast and the report still happen.
        if(speedListener!=null){
            speedListener.callback(speed);
        }
        EventReporter.report(EventType.PLAY_SPEED,controller,"playSpeed",""+speed);
        // Hides last, after the callback and the report.
        hide();
    }
}
