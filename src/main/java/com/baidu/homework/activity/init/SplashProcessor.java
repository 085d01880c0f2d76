/*
 * Times the splash screen. start records the start time and schedules a two-second timeout on the
 * main thread. When the timeout fires, it releases the downloader, notifies the listener with no
 * stage, reports a timeout event and then calls release. hideImageRunnable notifies through the
 * same path, and notifyCallback's callbackPending flag ensures the listener hears at most once.
 * release cancels pending handler work and the countdown and nulls the shared fields, so start
 * must not be called after it.
 */
package com.baidu.homework.activity.init;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.livecommon.event.EventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;
import com.dradenor.yayaxiezi.R;

public class SplashProcessor implements SplashCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger2 logger = new Logger2("splash", true);
    public static boolean initialized = false;
    private Activity activity;
    /**
     * True until the first notifyCallback and never reset, so each processor delivers at most one
     * result.
     */
    private boolean callbackPending = true;
    private boolean cancelled = false;
    /**
     * Counts down six seconds in one-second ticks and shows the remaining whole seconds using
     * integer division; for example, 4700 ms left shows 4. onFinish does nothing.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTick(long millisUntilFinished) {
            // Returns early once release has nulled container, so a late tick touches no views.
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 1001, new Class[]{Long.TYPE}, Void.TYPE).isSupported || SplashProcessor.this.container == null) {
                return;
            }
            // The jump text view is looked up on the first tick and cached for later ticks.
            if (SplashProcessor.this.jumpText == null) {
                SplashProcessor splashProcessor = SplashProcessor.this;
                splashProcessor.jumpText = (TextView) splashProcessor.container.findViewById(R.id.tv_init_jump);
            }
            SplashProcessor.this.jumpText.setText("" + (millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
        }
    };
    private SplashDownloader downloader;
    private ViewGroup container;
    private Handler handler;
    /**
     * Auto-hide path: logs the elapsed time, notifies the listener with a null stage and false,
     * then reports eventSkipAuto.
     */
    private Runnable hideImageRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1003, new Class[0], Void.TYPE).isSupported) {
                Logger2 logger = SplashProcessor.logger;
                logger.e("SplashProcessor", "hideImageRun，自动隐藏， time = " + SplashProcessor.this.getElapsedTime());
                SplashProcessor.this.notifyCallback(null, false);
                EventReporter.report(SplashEvents.eventSkipAuto);
            }
        }
    };
    private TextView jumpText;
    private SplashListener listener;
    private SplashHelper splashHelper;
    private long startTime;
    private Runnable timeoutRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1002, new Class[0], Void.TYPE).isSupported) {
                Logger2 logger = SplashProcessor.logger;
                logger.e("SplashProcessor", "cancelNetRun，time = " + SplashProcessor.this.getElapsedTime());
                if (SplashProcessor.this.downloader != null) {
                    SplashProcessor.this.downloader.releaseDownload();
                }
                SplashProcessor.this.notifyCallback(null, false);
                EventReporter.report(SplashEvents.eventRequestTimeout);
                SplashProcessor.this.release();
            }
        }
    };

    /**
     * The stage type passed through onSplashResult; both notify paths shown pass null.
     */
    public interface SplashStage {
        void onComplete(SplashToken splashToken);
    }

    public interface SplashToken {
        void proceed();
    }

    public SplashProcessor(Activity activity2, SplashListener listener2, ViewGroup container2) {
        this.activity = activity2;
        this.listener = listener2;
        this.container = container2;
        // The downloader receives this processor as its SplashCallback.
        this.downloader = new SplashDownloader(activity2, this);
        // A main-looper handler runs both runnables on the UI thread, where they touch views and
        // the listener.
        this.handler = new Handler(Looper.getMainLooper());
        this.splashHelper = new SplashHelper(container2);
    }

    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 987, new Class[0], Void.TYPE).isSupported) {
            this.startTime = SystemClock.elapsedRealtime();
            // The timeout fires about 2000 ms after start; for example, a start at elapsed time
            // 10000 runs the timeout near 12000 and logs a time of about 2000.
            this.handler.postDelayed(this.timeoutRunnable, 2000);
        }
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 988, new Class[0], Void.TYPE).isSupported) {
            SplashDownloader splashDownloader = this.downloader;
            if (splashDownloader != null) {
                splashDownloader.releaseDownload();
                this.downloader = null;
            }
            Handler handler2 = this.handler;
            if (handler2 != null) {
                // A null token removes every pending callback, so a release within the two seconds
                // stops the timeout from firing.
                handler2.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            this.countDownTimer.cancel();
            this.activity = null;
            this.listener = null;
            this.container = null;
            try {
                if (this.splashHelper != null) {
                    this.splashHelper = null;
                }
            } catch (Exception e) {
                logger.e("SplashProcessor", "release exception ");
            }
        }
    }

    // Delivers the result to the listener only once
    private void notifyCallback(SplashStage stage, boolean realShow) {
        if (!PatchProxy.proxy(new Object[]{stage, new Byte(realShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 993, new Class[]{SplashStage.class, Boolean.TYPE}, Void.TYPE).isSupported && this.callbackPending) {
            SplashListener splashListener = this.listener;
            if (splashListener != null) {
                splashListener.onSplashResult(stage, realShow);
            }
            // The flag is cleared even when the listener is null, so a notify after release still
            // uses up the single delivery.
            this.callbackPending = false;
        }
    }

    /**
     * Returns the milliseconds since start as an int; before start, startTime is 0 and the result
     * is the whole elapsedRealtime since boot.
     */
    private int getElapsedTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 994, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (int) (SystemClock.elapsedRealtime() - this.startTime);
    }
}
