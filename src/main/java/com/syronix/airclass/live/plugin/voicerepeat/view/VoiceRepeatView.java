/*
 * Shows the voice-repeat (read-aloud) card as an overlay in the host activity's content frame and
 * switches it between five screens under control of VoiceRepeatPresenter: a prepare countdown,
 * recording, uploading, result, and submit failure. Each show method first calls ensureAttached,
 * which re-inflates the layout if release ran and adds it to the content frame, and then sets
 * visibilities so exactly one of the bottom countdown, repeating, uploading and success panels is
 * visible. User actions and widget callbacks go back to the presenter: close, resubmit, countdown
 * end, recording stop, recording time, and auto-close. release tears everything down, and a later
 * show call rebuilds it.
 */
package com.syronix.airclass.live.plugin.voicerepeat.view;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.VoiceTestBean;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.model.VoiceScoreResult;
import com.baidu.homework.livecommon.util.SoundPlayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.common.teachingui.CoinAnimManager;
import com.syronix.airclass.live.plugin.voicerepeat.presenter.VoiceRepeatPresenter;
import com.syronix.airclass.live.plugin.voicerepeat.sound.VoiceRepeatSound;
import com.syronix.airclass.live.plugin.voicerepeat.widget.BeforeRecordCountDownView;
import com.syronix.airclass.live.plugin.voicerepeat.widget.CloseCountDownView;
import com.syronix.airclass.live.plugin.voicerepeat.widget.UpLoadingView;
import com.syronix.airclass.live.plugin.voicerepeat.widget.VoiceLineWaveView;

/**
 * 跟读View
 */

public class VoiceRepeatView {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every user action and widget callback; each callback checks it for null before
     * calling it.
     */
    private VoiceRepeatPresenter presenter;
    private ViewGroup rootView;
    private Activity activity;
    /**
     * The activity's android.R.id.content frame; rootView is added to it as an overlay and the
     * coin animation is drawn over it.
     */
    private FrameLayout contentParent;
    private RelativeLayout topLayout;
    private FrameLayout bottomLayout;
    private ImageView closeButton;
    private CloseCountDownView closeCountDown;
    private TextView contentText;
    private TextView chineseContent;
    private FrameLayout bottomCountDownContainer;
    private ImageView resubmitButton;
    private BeforeRecordCountDownView beforeRecordCountDown;
    private TextView explainText;
    private LinearLayout repeatingLayout;
    private VoiceLineWaveView waveView;
    private LinearLayout uploadingLayout;
    private TextView uploadingText;
    private UpLoadingView uploadingView;
    private LinearLayout successLayout;
    private RatingBar ratingBar;
    private TextView resultText;

    /**
     * The activity must be read from the presenter's plugin data before initViews, because
     * inflation and lookups need it. The layout is inflated here but only added to the window by
     * the first show call.
     */
    public VoiceRepeatView(VoiceRepeatPresenter presenter) {
        this.presenter = presenter;
        this.activity = presenter.getPluginData().mActivity;
        initViews();
    }

    /**
     * Inflates with attachToRoot false, so rootView gets layout params from contentParent but no
     * parent; ensureAttached adds it later. Every view field is reassigned here, so calling this
     * again after release restores all the fields that release set to null.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentParent = activity.findViewById(android.R.id.content);
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_voice_repeat_layout, contentParent, false);
        topLayout = rootView.findViewById(R.id.live_lesson_voice_repeat_top);
        bottomLayout = rootView.findViewById(R.id.live_lesson_voice_repeat_bottom);
        closeButton = rootView.findViewById(R.id.live_lesson_voice_repeat_close);
        explainText = rootView.findViewById(R.id.live_lesson_voice_repeat_explain);
        closeCountDown = rootView.findViewById(R.id.live_lesson_voice_repeat_conutdown);
        contentText = rootView.findViewById(R.id.live_lesson_voice_repeat_content);
        chineseContent = rootView.findViewById(R.id.live_lesson_voice_repeat_content_cn);
        bottomCountDownContainer = rootView.findViewById(R.id.live_lesson_voice_repeat_bottom_coutdown);
        resubmitButton = rootView.findViewById(R.id.live_lesson_voice_repeat_resubmit);
        beforeRecordCountDown = rootView.findViewById(R.id.live_lesson_voice_repeat_before_loading);
        repeatingLayout = rootView.findViewById(R.id.live_lesson_voice_repeat_repeating);
        waveView = rootView.findViewById(R.id.live_lesson_voice_repeat_recording);
        uploadingLayout = rootView.findViewById(R.id.live_lesson_voice_repeat_uploding);
        uploadingText = rootView.findViewById(R.id.live_lesson_voice_repeat_uploding_content);
        uploadingView = rootView.findViewById(R.id.live_lesson_voice_repeat_uploding_view);
        successLayout = rootView.findViewById(R.id.live_lesson_voice_repeat_success);
        ratingBar = rootView.findViewById(R.id.live_lesson_voice_repeat_rating_bar);
        resultText = rootView.findViewById(R.id.live_lesson_voice_repeat_result);
        setVisibilityIfChanged(rootView, View.VISIBLE);
        initListeners();
    }

    /**
     * Consuming every touch on the root stops taps from reaching views that lie under the overlay
     * in the content frame.
     */
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20248, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (presenter != null) {
                    // Close type 1 is passed on the manual button path, while the close countdown
                    // passes 2, so the presenter gets a different value for each path.
                    presenter.setCloseType(1);
                    presenter.close();
                }
            }
        });

        resubmitButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20249, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (presenter != null) {
                    presenter.resubmit();
                }
            }
        });
    }

    /**
     * 页面是否显示
     */
    public boolean isShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20230, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // View.isShown is true only when rootView and all its ancestors are visible and it is
        // attached, so a view that was inflated but never added reports false.
        if (rootView.isShown()) {
            return true;
        }
        return false;
    }


    /**
     * 跟读准备页面UI
     */
    public void showPrepareView(VoiceTestBean data) {
        // Expected to run before startBeforeRecordCountDown, which animates the
        // beforeRecordCountDown widget that this screen makes visible.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20231, new Class[]{VoiceTestBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureAttached();
        setVisibilityIfChanged(closeButton, View.GONE);
        setVisibilityIfChanged(closeCountDown, View.GONE);
        setVisibilityIfChanged(bottomCountDownContainer, View.VISIBLE);
        setVisibilityIfChanged(beforeRecordCountDown, View.VISIBLE);
        // 此处提交失败按钮会显示重提，所以隐藏
        setVisibilityIfChanged(resubmitButton, View.GONE);
        setVisibilityIfChanged(repeatingLayout, View.GONE);
        setVisibilityIfChanged(uploadingLayout, View.GONE);
        setVisibilityIfChanged(successLayout, View.GONE);
        // Binding comes last, and it decides whether the explain text and the translation are
        // shown, because this screen does not set their visibility itself.
        bindBeanData(data);
        ErrorLogger.log("rep 显示录音前倒计时view ... ");
    }

    /**
     * 跟读页面UI
     */
    public void showRecordingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ensureAttached();
        setVisibilityIfChanged(closeButton, View.GONE);
        setVisibilityIfChanged(closeCountDown, View.GONE);
        setVisibilityIfChanged(repeatingLayout, View.VISIBLE);
        // Hiding the whole bottom container also hides the pre-record countdown and the resubmit
        // button inside it, so their own visibility is left as it was.
        setVisibilityIfChanged(bottomCountDownContainer, View.GONE);
        setVisibilityIfChanged(uploadingLayout, View.GONE);
        setVisibilityIfChanged(successLayout, View.GONE);
        // 开始录音
        startRecording();
        ErrorLogger.log("rep 开始录音view ... ");
    }


    /**
     * 提交loading页面
     */
    public void showUploadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ensureAttached();
        // From the uploading screen on, the score explanation stays hidden, and the close button
        // becomes available again.
        setVisibilityIfChanged(explainText, View.GONE);
        setVisibilityIfChanged(closeButton, View.VISIBLE);
        setVisibilityIfChanged(closeCountDown, View.GONE);
        setVisibilityIfChanged(uploadingLayout, View.VISIBLE);
        setVisibilityIfChanged(bottomCountDownContainer, View.GONE);
        setVisibilityIfChanged(repeatingLayout, View.GONE);
        setVisibilityIfChanged(successLayout, View.GONE);
        // 开始动画
        uploadingView.startUpLoading();
        ErrorLogger.log("rep 显示提交loadingview ... ");
    }

    /**
     * 跟读结果页面
     */
    public void showResultView(VoiceScoreResult data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20234, new Class[]{VoiceScoreResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureAttached();
        // 停止动画
        uploadingView.stopLoading();
        setVisibilityIfChanged(explainText, View.GONE);
        setVisibilityIfChanged(closeButton, View.VISIBLE);
        setVisibilityIfChanged(closeCountDown, View.VISIBLE);
        setVisibilityIfChanged(uploadingLayout, View.GONE);
        setVisibilityIfChanged(bottomCountDownContainer, View.GONE);
        setVisibilityIfChanged(repeatingLayout, View.GONE);
        setVisibilityIfChanged(successLayout, View.VISIBLE);
        // bindResult plays the star sound, then startCloseCountDown begins the auto-close that
        // ends in presenter.close with type 2.
        bindResult(data);
        // 开始关闭页面倒计时
        startCloseCountDown();
        ErrorLogger.log("rep 显示录音结果view ... ");
    }

    /**
     * 提交失败页面
     */
    public void showSubmitFailedView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ensureAttached();
        setVisibilityIfChanged(explainText, View.GONE);
        setVisibilityIfChanged(closeButton, View.VISIBLE);
        setVisibilityIfChanged(closeCountDown, View.GONE);
        // The bottom container is shown again, but with the resubmit button in place of the
        // pre-record countdown; a tap calls presenter.resubmit.
        setVisibilityIfChanged(bottomCountDownContainer, View.VISIBLE);
        setVisibilityIfChanged(beforeRecordCountDown, View.GONE);
        setVisibilityIfChanged(resubmitButton, View.VISIBLE);
        setVisibilityIfChanged(repeatingLayout, View.GONE);
        setVisibilityIfChanged(uploadingLayout, View.GONE);
        setVisibilityIfChanged(successLayout, View.GONE);
        ErrorLogger.log("rep 显示提交失败view ... ");
    }


    /**
     * A null bean leaves all text from the previous binding unchanged.
     */
    private void bindBeanData(VoiceTestBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20236, new Class[]{VoiceTestBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == data) {
            return;
        }
        // 设置分说明、内容、翻译
        ErrorLogger.log("rep 设置分说明、内容、翻译  --- " + data);
        // A score of zero hides the explanation line completely rather than showing a zero value.
        if (data.getScore() == 0) {
            explainText.setVisibility(View.GONE);
        } else {
            explainText.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(activity.getString(R.string.live_lesson_voice_card_credit_lable), data.getScore()));
            // The span colours characters at indices 8 through 11 (the end index 12 is exclusive)
            // of the formatted string, so the highlight depends on where the score falls in the
            // localized label.
            builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.teaching_plugin_voice_repeat_tips_score_color)), 8, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            explainText.setText(builder);
        }
        //设置样式和字体
        if (data.getWordType() == 1) {
            contentText.setText("" + data.getWord());
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            chineseContent.setTextColor(activity.getResources().getColor(R.color.teaching_plugin_voice_word_trans_textcolor));
        } else if (data.getWordType() == 2) {
            contentText.setText("" + data.getWord());
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            chineseContent.setTextColor(activity.getResources().getColor(R.color.teaching_plugin_voice_sentence_trans_textcolor));
        }
        // The translation line is shown only when the description is non-empty, so a null or empty
        // description hides it.
        if (TextUtils.isEmpty(data.getDesc())) {
            chineseContent.setVisibility(View.GONE);
        } else {
            chineseContent.setVisibility(View.VISIBLE);
            chineseContent.setText("" + data.getDesc());
        }
    }

    /**
     * 开始录音前倒计时
     */
    public void startBeforeRecordCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is null after release clears it. Instead of crashing, the method reports an error
        // with course and lesson ids, which default to 0 when there is no presenter.
        if (null == beforeRecordCountDown) {
            int courseId = 0;
            long lessonId = 0;
            if (this.presenter != null) {
                courseId = this.presenter.courseId;
                lessonId = this.presenter.lessonId;
            }
            ExamStatistics.reportError(this.presenter == null ? null : this.presenter.getPluginData(), courseId, lessonId, "显示倒计时的时候出现错误（mBeforeRecodeLoading=null）", true);
            return;
        }
        // Passes 3 as the countdown count. When it finishes, the presenter is told to start
        // recording, after a log line is sent to ExamStatistics.
        beforeRecordCountDown.startCountDown(3, new BeforeRecordCountDownView.OnFinishListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20250, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ErrorLogger.log("rep 倒计时结束... ");
                if (presenter != null) {
                    int courseId = 0;
                    long lessonId = 0;
                    if (presenter != null) {
                        courseId = presenter.courseId;
                        lessonId = presenter.lessonId;
                    }
                    ExamStatistics.reportLog(presenter.getPluginData(), courseId, lessonId,
                            "倒计时结束，开始录音");
                    presenter.startRecord();
                }
            }
        });
    }


    /**
     * 开始录音动画
     */
    private void startRecording() {
        // Private and called only from showRecordingView, after the repeating layout has been made
        // visible.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("rep 开始录音动画... ");
        // 开始绘制波形图
        waveView.startRecord();
        // The listener is set after startRecord, so it must be in place before the wave view fires
        // onStopRecord or onRecordTime for this recording.
        waveView.setStopRecordListener(new VoiceLineWaveView.StopRecordListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStopRecord() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20251, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ErrorLogger.log("rep 停止录音，开始打分... ");
                if (null != presenter) {
                    // 录音结束，进行真正打分
                    presenter.stopRecord(false);
                }
            }

            @Override
            public void onRecordTime(long duration) {
                if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 20252, new Class[]{long.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != presenter) {
                    // Forwards each elapsed-time tick from the wave view to the presenter
                    // unchanged.
                    presenter.onRecordTime(duration);
                }
            }
        });
    }

    /**
     * 设置录音音量
     */
    public void setVolume(int volume) {
        if (PatchProxy.proxy(new Object[]{volume}, this, changeQuickRedirect, false, 20239, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("rep2 设置音量 [ volume : " + volume + " ] ");
        // Volume is forwarded only while the wave view's own visibility flag is VISIBLE, and it is
        // dropped once release has nulled the view. Only the view's own flag is checked, not the
        // repeating layout around it.
        if (waveView != null && waveView.getVisibility() == View.VISIBLE) {
            ErrorLogger.log("rep2  [volume : " + volume + " ] ");
            waveView.setVolume(volume);
        }
    }

    /**
     * Called only from showResultView, once the success layout is visible.
     */
    private void startCloseCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("rep 关闭页面倒计时... ");
        // Starts the close countdown with a count of 11. The finish listener is set on the next
        // line, right after start.
        closeCountDown.start(11);
        closeCountDown.setOnFinishListener(new CloseCountDownView.OnFinishListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20253, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (null != presenter) {
                    ErrorLogger.log("rep 倒计时结束，关闭页面... ");
                    presenter.setCloseType(2);
                    presenter.close();
                }
            }
        });
    }

    /**
     * 显示前检查View是否已正确添加
     */
    private void ensureAttached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // rootView is null only after release, so the next show call rebuilds the whole view tree.
        if (rootView == null) {
            initViews();
        }
        //确保父布局是正确的
        if (rootView.getParent() == null) {
            contentParent.addView(rootView);
        }
        setVisibilityIfChanged(rootView, View.VISIBLE);
        ErrorLogger.log("rep 显示前检查  --- ");
    }

    /**
     * 绑定结果数据
     */
    private void bindResult(VoiceScoreResult data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20242, new Class[]{VoiceScoreResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == data) {
            return;
        }
        // 计算星级
        int totalScore = data.getTotalScore();
        // Star count stays 0 when there is no presenter, and in that case neither the rating bar
        // nor the sound is updated.
        int starNum = 0;
        if (presenter != null) {
            // The presenter maps the total score to stars, and that count drives both the rating
            // bar and the sound choice.
            starNum = presenter.getStarCount(totalScore);
            ratingBar.setRating(starNum);
            // 播放星级对应的音频
            playScoreSound(starNum);
        }
        ErrorLogger.log("rep 设置结果数据  [ data: " + data + " ] ");
        // Detail type 1 hides the breakdown. Type 2 shows three values, for example integrity 80,
        // accuracy 90 and fluency 70 give "完整度：80 准确度：90 流利度：70". Any other type leaves the
        // previous state.
        if (data.getDetailType() == 1) {
            resultText.setVisibility(View.GONE);
        } else if (data.getDetailType() == 2) {
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(String.format("完整度：%d 准确度：%d 流利度：%d", data.getIntegrity(), data.getAccuracy(), data.getFluency()));
        }
    }

    /**
     * 播放结果音效
     */
    private void playScoreSound(int starNum) {
        if (PatchProxy.proxy(new Object[]{starNum}, this, changeQuickRedirect, false, 20243, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // 1 or 2 stars plays COME_ON, 3 plays GOOD, and 4 or 5 plays EXCELLECT. 0 or any other
        // count plays nothing.
        if (starNum == 1 || starNum == 2) {
            SoundPlayer.getInstance().play(VoiceRepeatSound.VOICE_REPEAT_COME_ON.getRawId());
        } else if (starNum == 3) {
            SoundPlayer.getInstance().play(VoiceRepeatSound.VOICE_REPEAT_GOOD.getRawId());
        } else if (starNum == 4 || starNum == 5) {
            SoundPlayer.getInstance().play(VoiceRepeatSound.VOICE_REPEAT_EXCELLECT.getRawId());
        }
    }

    /**
     * Calls setVisibility only when the value really changes, so repeated show calls do not set a
     * view to the visibility it already has.
     */
    private void setVisibilityIfChanged(View v, int teaching_plugin_voice_visibility) {
        if (PatchProxy.proxy(new Object[]{v, teaching_plugin_voice_visibility}, this, changeQuickRedirect, false, 20244, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getVisibility() != teaching_plugin_voice_visibility) {
            v.setVisibility(teaching_plugin_voice_visibility);
        }
    }

    /**
     * 延迟三秒后关闭页面
     */
    public void scheduleAutoClose() {
        // Only posts the release; it does not hide anything right away, so the overlay stays on
        // screen for 3000 ms first.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // If rootView is already null, this call throws, and the catch below calls release
            // directly. That is harmless, because release checks every field for null.
            rootView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20254, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ErrorLogger.log("rep  录音权限检查完毕... 仍然没有权限，3s后关闭...");
                    release();
                }
            }, 3 * 1000);
        } catch (Exception e) {
            // 防止线上崩溃，如果崩溃，则直接释放资源
            ErrorLogger.log("rep 延迟关闭页面失败...e: " + e.toString() + " 开始重新release... ");
            release();
        }
    }

    /**
     * 资源释放
     */
    public void release() {
        // Each widget is stopped before its field is cleared, and the root is hidden and removed
        // from its parent last. Any exception is logged and swallowed, so release can be called
        // more than once.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (null != beforeRecordCountDown) {
                beforeRecordCountDown.release();
                // Clearing these fields makes later calls such as setVolume and
                // startBeforeRecordCountDown skip the widgets until ensureAttached runs initViews
                // again.
                beforeRecordCountDown = null;
            }
            if (null != closeCountDown) {
                closeCountDown.release();
                closeCountDown = null;
            }
            if (null != uploadingView) {
                uploadingView.stopLoading();
                uploadingView = null;
            }
            if (null != waveView) {
                waveView.stopRecord();
                waveView = null;
            }
            if (null != rootView) {
                rootView.setVisibility(View.GONE);
                if (null != rootView.getParent()) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
                // A null root is the signal ensureAttached checks to re-inflate on the next show
                // call.
                rootView = null;
            }
            ErrorLogger.log("rep view资源释放  --- ");
        } catch (Exception e) {
            ErrorLogger.log("rep view资源释放 error  --- " + e.toString());
        }
    }

    /**
     * Shows the coin animation with the given count over the same content frame that holds the
     * overlay. It does not use rootView, so it still works after release.
     */
    public void reportStatus(int coinCount) {
        if (PatchProxy.proxy(new Object[]{coinCount}, this, changeQuickRedirect, false, 20247, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        CoinAnimManager.getInstance().show(activity, contentParent, coinCount);
    }
}
