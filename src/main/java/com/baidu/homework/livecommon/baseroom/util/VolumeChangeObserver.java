/*
 * Warns with a toast when the music stream volume is low, and separately keeps a local level,
 * stepped by key presses, that is reported to a Callback. The receiver is registered in onResume
 * and unregistered in onPause, so system volume broadcasts only run checkVolume(false) while the
 * owner is resumed. checkVolume(true) is the path that delays its toast. release drops the context
 * and AudioManager. Most methods first ask the PatchProxy hook and return its result instead when
 * it reports supported.
 */
package com.baidu.homework.livecommon.baseroom.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.base.lifecycle.BaseLifecyclePresenter;
import com.baidu.homework.livecommon.lifecycle.AppLifecycle;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;

import java.lang.ref.WeakReference;

public class VolumeChangeObserver extends BaseLifecyclePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Gets each volume level that the volume keys set while observing (a web page's volume listener). */
    public interface Callback {
        void onVolumeChanged(int volume);
    }

    /**
     * callback, observing and level serve only the start, onVolumeKey and stop path and never
     * affect the low-volume warning.
     */
    private Callback callback;
    private boolean observing;
    private int level;

    /**
     * Time of the last low-volume warning in ms. It starts at 0, so the first low reading always
     * warns, and each later warning needs 5000 ms since this value.
     */
    private long  lastWarnTime;

    /**
     * Lets unregisterReceiver do nothing on a pause that had no successful registration.
     */
    private boolean receiverRegistered = false;

    private Context context;

    private VolumeBroadcastReceiver receiver;

    private static Logger2 logger = new Logger2("StatusCheck", true);

    private AudioManager audioManager;

    public VolumeChangeObserver(FragmentActivity activity) {
        super(activity);
        context = activity;

        audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void init() {

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 12617, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume(owner);
        registerReceiver();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 12618, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPause(owner);
        unregisterReceiver();
    }

    @Override
    public void release() {
        // Afterwards checkVolume and registerReceiver return at once, getCurrentVolume gives -1
        // and getMaxVolume gives 15; the receiver is not unregistered here.
        audioManager = null;
        context = null;
    }

    // Warns when the music stream is below 20% of its maximum, at most once every 5 seconds.
    public void checkVolume(boolean isOnEnterRoom) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOnEnterRoom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12619, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if(context == null){
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        int maxVolume = getMaxVolume();
        int curVolume = getCurrentVolume();
        if (isOnEnterRoom) {
            logger.e("VolumeChangeObserver", "进教室音量检查, max = " + maxVolume + ", current = " + curVolume);
        } else {
            logger.e("VolumeChangeObserver", "音量键改变检查, max = " + maxVolume + ", current = " + curVolume);
        }
        // Integer percent of the maximum, where 20 percent or more is loud enough: max 15 with
        // current 2 gives 200/15 = 13 and warns, while current 3 gives 20 and returns. A max of 0
        // or less avoids dividing by zero, and -1 means there is no AudioManager.
        if (maxVolume <= 0 || curVolume < 0 || (curVolume * 100) / maxVolume >= 20) {
            return;
        }
        long time = System.currentTimeMillis();
        if (time - lastWarnTime < 5000) {
            return;
        }
        logger.e("VolumeChangeObserver", "提示音量过低");
        if (isOnEnterRoom) {
            // On entering the room the toast waits 3000 ms on the main thread and is dropped if
            // the app is no longer in the foreground. lastWarnTime is still set now, so the
            // 5-second limit counts from this check.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12624, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    boolean isForeground = AppLifecycle.isForeground();
                    logger.e("VolumeChangeObserver", "isForeground=  " + isForeground);
                    if (isForeground) {
                        ToastUtil2.showToast("音量过小，调大一点吧");
                    }
                }
            }, 3000L);
        } else {
            ToastUtil2.showToast("音量过小，调大一点吧");
        }
        lastWarnTime = time;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Observing keeps its own level, set from the music volume here, steps it by one on the volume
     * keys (within 0 and the stream maximum) and reports each new level; the system volume is left
     * unchanged.
     */
    public void start() {
        level = getCurrentVolume();
        observing = true;
    }

    public void stop() {
        observing = false;
        // Clearing callback means a later start needs setCallback again before levels are
        // reported.
        callback = null;
    }

    public boolean isObserving() {
        return observing;
    }

    public void onVolumeKey(int keyCode) {
        if (!observing) {
            return;
        }
        // Any key code other than VOLUME_UP lowers the level, so only volume keys belong here.
        // With max 15, level 14 goes up to 15 and stays at 15 on a further up; 0 stays at 0 on
        // down.
        if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_UP) {
            level = Math.min(level + 1, getMaxVolume());
        } else {
            level = Math.max(level - 1, 0);
        }
        if (callback != null) {
            callback.onVolumeChanged(level);
        }
    }

    public int getCurrentVolume() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12620, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (audioManager != null) {
            // Stream 3 is AudioManager.STREAM_MUSIC, the same stream the receiver filters on.
            return audioManager.getStreamVolume(3);
        }
        return -1;
    }

    private int getMaxVolume() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12621, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(3);
        }
        return 15;
    }

    private void registerReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(context == null){
            return;
        }
        // Each resume creates a new receiver that holds only a weak reference back, so the
        // receiver does not keep this presenter reachable.
        this.receiver = new VolumeBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        this.context.registerReceiver(this.receiver, filter);
        this.receiverRegistered = true;
    }

    private void unregisterReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(!this.receiverRegistered){
            return;
        }
        // A failure here is printed, not thrown, and leaves the flag true.
        try {
            this.context.unregisterReceiver(this.receiver);
            this.receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class VolumeBroadcastReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<VolumeChangeObserver> observerRef;

        public VolumeBroadcastReceiver(VolumeChangeObserver observer) {
            this.observerRef = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12625, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Acts only on volume changes of the music stream. Other streams and a missing stream
            // type (-1) are ignored, and nothing runs once the observer has been collected.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                VolumeChangeObserver observer = this.observerRef.get();
                if (observer != null) {
                    observer.checkVolume(false);
                }
            }
        }
    }
}
