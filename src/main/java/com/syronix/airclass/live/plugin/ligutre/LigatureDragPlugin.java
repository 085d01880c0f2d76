/*
 * Fronts the ligature drag exercise. It picks a presenter for the lesson type, then forwards data,
 * close, release and lifecycle calls to it. Before handleData and close, it copies the signo and
 * msgId fields, set by the message handler, onto the presenter so its statistics reports carry
 * them. Without a presenter, handleData and close report an error, and release, onResume and
 * onPause do nothing.
 */
package com.syronix.airclass.live.plugin.ligutre;

import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.base.PluginPresenter;
import com.syronix.airclass.live.plugin.ligutre.model.params.CommitListener;
import com.syronix.airclass.live.plugin.ligutre.model.params.ExerciseData;
import com.syronix.airclass.live.plugin.ligutre.presenter.LigatureDragPresenter;

import org.json.JSONObject;

/**
 * 连连看拖拽题模块
 */
public class LigatureDragPlugin extends BasePluginPresenter {

    private PluginPresenter presenter;

    private ExerciseData params;

    private CommitListener config;

    public LigatureDragPlugin(ExerciseData param, CommitListener config) {
        super(param.mActivity);
        this.params = param;
        this.config = config;
        presenter = createPresenter();
    }

    public ExerciseData getParams(){
        return params;
    }

    /**
     * Returns a LigatureDragPresenter for the four listed lesson types and null for any other. A
     * null presenter leaves every forwarding method in its null branch.
     */
    private PluginPresenter createPresenter() {
        switch (params.mType) {
            case LIVE_LESSON:
            case PLAY_BACK:
            case MATH_LIVE:
            case MATH_PLAY_BACK:
                return new LigatureDragPresenter(params, config);
            default:
                break;
        }
        return null;
    }

    /**
     * 处理Model数据
     */
    public void handleData(JSONObject modelData) {
        if (presenter != null) {
            presenter.signo = signo;
            presenter.msgId = msgId;
            presenter.handleData(modelData);
        } else {
            ExamStatistics.reportShowError(params, signo,msgId,"显示匹配题出现错误（presenter=null）");
        }
    }

    /**
     * 关闭
     */
    public void close(int type) {
        if (presenter != null) {
            presenter.msgId = msgId;
            presenter.signo = signo;
            // Type 1, sent by the handler's exit message, sets the presenter's close type to 3
            // before hiding. Other types hide with whatever close type is already set.
            if (type == 1) {
                presenter.setCloseType(3);
            }
            presenter.hide();
        } else {
            ExamStatistics.reportError(params, signo,msgId,"关闭匹配题的时候出现错误（presenter=null）",true);
        }
    }

    @Override
    public void release() {
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
    }

}
