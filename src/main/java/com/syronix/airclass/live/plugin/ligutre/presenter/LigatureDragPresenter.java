/*
 * Drives one ligature drag exercise. handleData parses the message into the shared ExerciseData,
 * shows LigatureDragView as a dialog, records the start time and logs a show event. setAnswer
 * stores the answer as JSON, and submit sends it. Only live lesson types go through DragNetModel,
 * whose callbacks show the result and score or a retry toast; other types show the result locally.
 * hide dismisses the view, while release also drops the view, the network model and the answer.
 * signo and msgId, copied in by the plugin, tag every statistics report.
 */
package com.syronix.airclass.live.plugin.ligutre.presenter;

import android.os.SystemClock;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.model.v1.Exercise_submitenglishexercise;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.dialog.LiveBaseDialog;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.model.CourseExerciseResultModel;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.google.gson.Gson;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.base.LessonType;
import com.syronix.airclass.live.plugin.base.PluginPresenter;
import com.syronix.airclass.live.plugin.ligutre.model.DragNetModel;
import com.syronix.airclass.live.plugin.ligutre.model.params.CommitListener;
import com.syronix.airclass.live.plugin.ligutre.model.params.ExerciseData;
import com.syronix.airclass.live.plugin.ligutre.tracker.ExerciseTracker;
import com.syronix.airclass.live.plugin.ligutre.view.LigatureDragView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName LigatureDragPresenter
 */
public class LigatureDragPresenter extends PluginPresenter<ExerciseData, CommitListener> implements DragNetModel.DragNetListener {

    public static String modelDataKey = "modelData";
    private LigatureDragView dragView;
    private DragNetModel dragNetModel;

    /**
     * JSON array built by setAnswer. It stays empty until then, so submitting first sends an empty
     * string.
     */
    private String anwers = "";

    /**
     * elapsedRealtime taken at show and subtracted in submit to give the practice duration. For
     * example, showing at 10000 ms and submitting at 25000 ms logs a duration of 15000.
     */
    private long startpractime = 0;
    private String topicId = "";

    public LigatureDragPresenter(ExerciseData param, CommitListener config) {
        super(param, config);
        this.dragView = new LigatureDragView();
        dragView.bindHost(this);
        dragNetModel = new DragNetModel(param, this);
    }

    @Override
    public void handleData(JSONObject data) {
        // Null data is reported and ignored, so the view is neither bound nor shown.
        if (data == null) {
            ExamStatistics.reportShowError(params,signo,msgId,"显示匹配题出现错误（data=null）");
            return;
        }
        super.handleData(data);
        params.parseData(data);
        if (dragView != null) {
            // The view receives signo as questionIndex and msgId as enterTime.
            dragView.questionIndex = signo;
            dragView.enterTime = msgId;
            dragView.bindData(params);
        }
        LiveBaseDialog.showDialog(params.mActivity.getSupportFragmentManager(), dragView);
        // A missing tId is only printed. topicId keeps its previous value, which is empty on the
        // first show.
        try {
            topicId = data.getString("tId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startpractime = SystemClock.elapsedRealtime();
        // teamID is the node id only when nodeInfo marks a node with isNode 1; otherwise it is 0.
        long node = 0;
        if (params.nodeInfo != null && params.nodeInfo.isNode == 1) {
            node = params.nodeInfo.nodeId;
        }
        StatisticsLogger.logEvent("KZ_N13_0_1", new String[]{
                "courseID", "" + params.mCourseId,
                "lessonID", "" + params.mLessonId,
                "topic_id", topicId,
                "classId", "" + params.classId,
                "teamID", "" + node,
                "problemID", "" + params.getExerciseItem().exerciseId,
                "pageId", "KZ_N13",
                "queType", "" + params.getExerciseItem().getStatisticType()});
        config.closeLowestLevel();
        ExamStatistics.reportShow(params,signo,msgId);
    }

    @Override
    public void hide() {
        super.hide();
        // Exceptions from dismiss are logged and reported here rather than thrown to the caller.
        try {
            if (dragView != null) {
                dragView.dismiss();
                ExamStatistics.reportHide(params,signo,msgId,closeType,"LigatureDragPresenter-hide");
            }else{
                ExamStatistics.reportError(params,signo,msgId,"关闭匹配题的时候出现错误(dragView=null)",true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logError(e.getMessage(),e);
            ExamStatistics.reportException(params,signo,msgId,"关闭匹配题的时候出现错误，原因：\n" + e.getMessage());
        }
    }

    @Override
    public void release() {
        super.release();
        try {
            if (null != dragView) {
                dragView.dismiss();
                dragView = null;
            }
            // With dragNetModel null, a later live-type submit takes its error-report branch
            // instead of sending.
            dragNetModel = null;
            anwers= null;

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public void submit() {
        // Only LIVE_LESSON and MATH_LIVE submit to the server. Other types, such as the playback
        // ones, show the result and track the submit locally.
        if (params.mType == LessonType.LIVE_LESSON || params.mType == LessonType.MATH_LIVE) {
            if (dragNetModel != null) {
                long endpractime = SystemClock.elapsedRealtime();
                long node = 0;
                if (params.nodeInfo != null && params.nodeInfo.isNode == 1) {
                    node = params.nodeInfo.nodeId;
                }
                StatisticsLogger.logEvent("KZ_N13_1_2", new String[]{
                        "lessonID", "" + params.mLessonId,
                        "courseID", "" + params.mCourseId,
                        "topic_id", topicId,
                        "classId", "" + params.classId,
                        "teamID", "" + node,
                        "problemID", "" + params.getExerciseItem().exerciseId,
                        "duration", "" + (endpractime - startpractime),
                        "pageId", "KZ_N13",
                        "queType", "" + params.getExerciseItem().getStatisticType()});

                dragNetModel.submit(anwers);
            }else{
                ExamStatistics.reportError(params,signo,msgId,"提交的时候出现错误,没有拿到提交数据（dragNetModel=null）",true);
            }
        } else {
            dragView.showResultState();
            ExerciseTracker.trackSubmit(params);
        }
    }

    /**
     * Wraps the result in a one-item list for the current exercise and serializes that list, not
     * the whole model, with Gson. Each call replaces any earlier answer.
     */
    public void setAnswer(String result) {
        Gson converter = new Gson();
        CourseExerciseResultModel resultModel = new CourseExerciseResultModel();
        CourseExerciseResultModel.ResultItem item = new CourseExerciseResultModel.ResultItem();
        item.exerciseId = params.getExerciseItem().exerciseId;
        item.result = result;
        resultModel.items.add(item);
        anwers = converter.toJson(resultModel.items);
    }

    @Override
    public void onSubmitSuccess(Exercise_submitenglishexercise response) {
        dragView.showResultState();
        ExamStatistics.reportSubmitSuccess(params,signo,msgId);
        // A zero score shows no score layer, only the result state.
        if (response.scoreInfo.score != 0) {
            dragView.showInLayer(response.scoreInfo.score);
        }
    }

    /**
     * 提交失败
     */
    @Override
    public void onSubmitError(ApiResponse error) {
        String msg="";
        // Uses the error code's info when present, otherwise a fixed message, so the failure
        // report always has a reason. The toast always asks the user to resubmit.
        if(error != null && error.getErrorCode()!= null){
            msg = error.getErrorCode().getErrorInfo();
        }else{
            msg = "没有获取到提交失败原因的信息";
        }
        ExamStatistics.reportSubmitFailure(params,signo,msgId,msg);
        ToastUtil2.showToast("网络不稳定，请重新提交哦~");
    }
}
