/*
 * Wraps a PKShareView so it follows the plugin lifecycle. The constructor builds the view at once.
 * setLessonTitle stores a title that each later share call passes on with the result lines.
 * onDestroy runs the superclass teardown first and then calls the view's release.
 */
package com.dradenor.yike.mvp.plugin.plugin.pkshare;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.syronix.common.logger.Logger2;
import com.dradenor.yike.mvp.plugin.plugin.redbag.model.UserInfo;

import java.util.List;

/**
 * PK分享插件
 */
public class PKSharePlugin extends PluginPresenterV2 {
    public static Logger2 L = new Logger2("PK_Share", true);

    private PKShareView mShareView;
    private String mLessonTitle;

    public PKSharePlugin(Activity context, ViewGroup rootView, UserInfo currentUser) {
        super(context);
        mShareView = new PKShareView(context, rootView, currentUser);
    }

    /**
     * The title is read only when share runs, so it must be set before then; if it is never set,
     * null reaches the view's title text.
     */
    public void setLessonTitle(String title){
        mLessonTitle = title;
    }

    public void share(List<String> resultList) {
        L.e("","展示分享界面",resultList);
        mShareView.share(mLessonTitle, resultList);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        mShareView.release();
    }
}
