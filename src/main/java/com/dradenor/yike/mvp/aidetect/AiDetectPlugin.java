package com.dradenor.yike.mvp.aidetect;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.ai.Classifier;
import com.dradenor.yayaxiezi.R;
import com.syronix.ai.distancedetact.NewTFLiteDistanceDetectionAPIModel;
import com.syronix.ai.handdetect.NewTFLiteHandDetectionAPIModel;
import com.syronix.ai.persondetect.NewTFLiteAttentionDetectionAPIModel;

/**
 * The room's AI detection over the own camera: every few seconds a frame of the own preview goes
 * to the detectors the room allows — the hand (during a gesture interaction, the recognised
 * gesture shows as a tip over the own box), the distance to the screen and the attention.
 */
public class AiDetectPlugin {
    static final int INPUT_SIZE = 224;
    static final long FRAME_INTERVAL_MS = 3000;

    /** Hears the gestures recognised during a gesture interaction. */
    public interface HandListener {
        void onHand(String gesture);
    }

    private final AiRequester requester;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onFrameTick;
    private Classifier hand;
    private Classifier distance;
    private Classifier attention;
    private boolean granting;
    private boolean autoRunning;
    private HandListener handListener;
    private HandListener pendingHand;
    private TextView tip;

    public AiDetectPlugin(AiRequester requester) {
        this.requester = requester;
    }

    /** Set while the camera permission is being asked for. */
    public void setGrantingStatus(boolean granting) {
        this.granting = granting;
    }

    /** Starts the distance and attention checks, where the room supports them. */
    public void startAuto() {
        autoRunning = requester.supportDistance() || requester.supportConcern();
        if (autoRunning) {
            schedule();
        }
    }

    /**
     * Starts gesture detection for an interaction: refused where the student can't take part
     * now; without the camera it asks for it first and starts once it is granted.
     */
    public boolean startHand(HandListener listener) {
        if (!requester.canRecognise()) {
            return false;
        }
        if (!requester.hasPermission()) {
            pendingHand = listener;
            if (!granting) {
                requester.grantCamera();
            }
            return false;
        }
        handListener = listener;
        requester.startAiHand();
        schedule();
        return true;
    }

    /** The answer to the camera request that a gesture interaction waits for. */
    public void onCameraPermission(boolean granted) {
        granting = false;
        HandListener waiting = pendingHand;
        pendingHand = null;
        if (granted && waiting != null) {
            startHand(waiting);
        }
    }

    public void stopHand() {
        pendingHand = null;
        if (handListener == null) {
            return;
        }
        handListener = null;
        requester.stopAiHand();
        if (tip != null && tip.getParent() != null) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
    }

    public void release() {
        stopHand();
        autoRunning = false;
        handler.removeCallbacks(tick);
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, FRAME_INTERVAL_MS);
    }

    private void onFrameTick() {
        Bitmap frame = requester.getVideoPresenter() == null ? null
                : requester.getVideoPresenter().captureLocalFrame(INPUT_SIZE, INPUT_SIZE);
        if (frame != null) {
            recognise(frame);
        }
        if (handListener != null || autoRunning) {
            schedule();
        }
    }

    private void recognise(Bitmap frame) {
        LiveUserInfo self = LiveApp.getInstance().getSelfInfo();
        int grade = self == null ? 0 : self.gradeId;
        if (handListener != null) {
            if (hand == null) {
                hand = NewTFLiteHandDetectionAPIModel.create(INPUT_SIZE, INPUT_SIZE);
            }
            Object gesture = hand.recognizeImage(frame, grade).result;
            if (gesture instanceof String && !TextUtils.isEmpty((String) gesture)) {
                showHand((String) gesture);
            }
        }
        if (requester.supportDistance()) {
            if (distance == null) {
                distance = NewTFLiteDistanceDetectionAPIModel.create(INPUT_SIZE, INPUT_SIZE);
            }
            if (Boolean.TRUE.equals(distance.recognizeImage(frame, grade).result)) {
                requester.onRecognisedNear(LiveApp.getApplication().getString(R.string.mvp_ai_too_near));
            }
        }
        if (requester.supportConcern()) {
            if (attention == null) {
                attention = NewTFLiteAttentionDetectionAPIModel.create(INPUT_SIZE, INPUT_SIZE);
            }
            Object concern = attention.recognizeImage(frame, grade).result;
            if (concern instanceof Integer) {
                requester.onRecognisedConcern((Integer) concern);
            }
        }
    }

    private void showHand(String gesture) {
        ViewGroup container = requester.getContainer();
        if (container != null) {
            if (tip == null) {
                AiViewConfig config = requester.getAiViewConfig();
                tip = new TextView(container.getContext());
                tip.setBackgroundColor(config.tipBackgroundColor);
                tip.setTextColor(config.tipTextColor);
            }
            tip.setText(gesture);
            if (tip.getParent() != container) {
                if (tip.getParent() != null) {
                    ((ViewGroup) tip.getParent()).removeView(tip);
                }
                container.addView(tip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            }
        }
        handListener.onHand(gesture);
    }
}
