package com.dradenor.yike.ai.teaching;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.syronix.common.web.WebView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ComponentServiceProvider;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.ai.teaching.action.CorrectStartRecordAction;
import com.dradenor.yike.ai.teaching.service.ChivoxComponentService;
import com.dradenor.yike.ai.teaching.service.ProcessCallback;
import com.dradenor.yike.ai.teaching.service.ProcessControlComponentService;
import com.dradenor.yike.ai.teaching.service.ProcessControlComponentService.TaskType;

/**
 * The AI teaching room of a lesson: its page (the lesson's illustrations and player), the side panel
 * and the Chivox speech evaluation. The loading cover stays until every start-up task is done; then
 * the page hears "aiTeachingReady".
 */
public class AITeachingRoomActivity extends AITeachingBaseActivity implements ComponentServiceProvider, ProcessCallback {
    private static final String TAG = "AITeachingRoom";
    private static final String COURSE_ID = "courseId";
    private static final String LESSON_ID = "lessonId";
    private HybridWebView webView;
    private TextView loading;
    private ProcessControlComponentService processControl;

    public static Intent createIntent(Context context, long courseId, long lessonId) {
        return new Intent(context, AITeachingRoomActivity.class).putExtra(COURSE_ID, courseId).putExtra(LESSON_ID, lessonId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_teaching_room);
        long courseId = getIntent().getLongExtra(COURSE_ID, 0);
        long lessonId = getIntent().getLongExtra(LESSON_ID, 0);
        loading = findViewById(R.id.ai_teaching_loading);
        webView = findViewById(R.id.ai_teaching_web);
        webView.registerHereditrayAction(CorrectStartRecordAction.ACTION_TYPE, new CorrectStartRecordAction());
        processControl = new ProcessControlComponentService(this, this);
        new ChivoxComponentService(this, String.valueOf(courseId), String.valueOf(lessonId));
        // the page plays the lesson's media without waiting for a tap
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        processControl.taskComplete(TaskType.PLAYER_INIT_TASK);
        webView.setPageStatusListener(new HybridWebView.PageStatusListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!processControl.isComplete(TaskType.IMAGE_LOAD_TASK)) {
                    processControl.taskComplete(TaskType.IMAGE_LOAD_TASK);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showError(description);
            }
        });
        View right = findViewById(R.id.ai_teaching_right);
        right.setTranslationX(getResources().getDisplayMetrics().widthPixels);
        right.animate().translationX(0).setDuration(300)
                .withEndAction(() -> processControl.taskComplete(TaskType.RIGHT_ANIM_TASK)).start();
        webView.loadUrl(HostResolver.getHost() + "/aimentor/main.html?courseId=" + courseId + "&lessonId=" + lessonId);
        getL().d(TAG, "enter course " + courseId + " lesson " + lessonId);
    }

    @Override
    public void onInitComplete() {
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
            webView.fireEvent("aiTeachingReady", "");
        }
    }

    public void showError(String msg) {
        getL().e(TAG, msg);
        loading.setVisibility(View.VISIBLE);
        loading.setText(getString(R.string.ai_teaching_error, msg));
    }

    public HybridWebView getWebView() {
        return webView;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected void onDestroy() {
        webView.release();
        super.onDestroy();
    }
}
