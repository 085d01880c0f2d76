/*
 * Runs a playback test inside an H5 plugin. The constructor makes this presenter the controller's
 * hide listener and installs a status listener. When a page is showing, that listener builds a
 * KeyboardHelper for its web view and stores it on the view under a tag, and when showing succeeds
 * it tells the playback callback the test is shown. enterTest shows the current test's URL and id
 * in the plugin. onHided compares the hidden page's URL and id with the current test, calls
 * exitTest on a match, and then reports the hide to the callback.
 */
package com.syronix.airclass.live.plugin.livetest.playback.mathtest;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.base.ShowH5PluginStatusListener;
import com.baidu.homework.livecommon.helper.KeyboardHelper;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.livetest.data.ExamPageContext;
import com.syronix.airclass.live.plugin.livetest.data.LiveTestModel;
import com.syronix.airclass.live.plugin.livetest.playback.PlaybackLiveTestPresenter;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.plugin.listener.OnHideH5PluginListener;
import com.syronix.widget.CacheHybridWebView;

/**
 * 数理回放测试
 */
public class MathPlaybackLiveTestPresenter extends PlaybackLiveTestPresenter implements OnHideH5PluginListener {

    private H5PluginController h5PluginController;
    /**
     * Set through setCallback and may stay null; every use checks it first.
     */
    private PlaybackCallback callback;

    /**
     * Replaced each time a page reports showing, so it refers to the most recently shown web view.
     */
    private KeyboardHelper keyboardHelper;

    public MathPlaybackLiveTestPresenter(ExamPageContext inputer, LiveTestModel stateCallback, H5PluginController h5PluginController) {
        super(inputer, stateCallback);

        this.h5PluginController = h5PluginController;
        // Registering here is what routes hide notifications to onHided below.
        this.h5PluginController.setHideH5PluginListener(this);

        //h5界面状态
        h5PluginController.setShowH5PluginCurStatus(new ShowH5PluginStatusListener() {
            @Override
            public void onShowSuccess(H5PluginConfig pluginConfig) {
                super.onShowSuccess(pluginConfig);
                // The field is read when the event fires, not when the listener is created, so a
                // callback set after construction is still used.
                if (callback != null) {
                    callback.onTestShown();
                }
            }

            @Override
            public void onShowing(H5PluginConfig pluginConfig) {
                super.onShowing(pluginConfig);
                if (pluginConfig != null){
                    CacheHybridWebView webView = pluginConfig.webView;
                    keyboardHelper = new KeyboardHelper(pluginConfig.activity, pluginConfig.contentView, webView);
                    // Storing the helper as a tag on the web view lets code that only has the view
                    // find its keyboard helper.
                    webView.setTag(R.id.live_keyboard_tag, keyboardHelper);
                }
            }
        });
    }

    @Override
    public void submitExercise(Videomap.ExerciseNewListItem exerciseItem) {
        if (inputer != null) {
            inputer.handleH5Exercise(exerciseItem);
        }
    }

    @Override
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }


    @Override
    public void enterTest() {
        if (h5PluginController == null) {
            return;
        }
        // Starts empty so that a missing page context or test info falls through to the empty-URL
        // check, and nothing is shown.
        String url = "";
        if (inputer != null && inputer.getLiveTestInfo() != null){
            url = inputer.getLiveTestInfo().url;
        }
        ErrorLogger.log("MathPlayBackLiveTestPresenter.enterTest url=[" + url + "]");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // This is reached only when the URL is non-empty, which requires inputer and its test info
        // to be non-null.
        int id = inputer.getLiveTestInfo().id;
        h5PluginController.show(url,id);
    }

    @Override
    public void onSubmitSuccess() {
        ErrorLogger.log("MathPlayBackLiveTestPresenter.submitSuccess");
        submitted = true;
    }

    @Override
    public void onHided(H5PluginConfig pluginConfig) {
        if (pluginConfig == null) {
            return;
        }
        if (inputer != null && inputer.getLiveTestInfo() != null){
            String url = pluginConfig.url;
            int id = pluginConfig.id;
            String currentUrl = inputer.getLiveTestInfo().url;
            int currentId = inputer.getLiveTestInfo().id;
            // Both URL and id must match, so hiding another page shown through the same controller
            // does not end this test. For example, a page with the same URL but id 7 is ignored
            // when the current id is 8.
            if (TextUtils.equals(
                    url, currentUrl) && id == currentId) {
                //标识已退出
                exitTest();
            }
            // Once the current test info exists, the callback hears about every hide, whether or
            // not the page matched.
            if (callback != null) {
                callback.onTestHidden();
            }
        }

    }
}
