/*
 * Declares what the offline downloading view must accept: a boolean through manage and a list of
 * VideoInfo entries through showList. DefaultImpls supplies getCurrContext by falling back to
 * IBaseView's default whenever no PatchProxy patch answers.
 */
package com.dradenor.yike.mvp.offline.downloading.view;

import android.content.Context;

import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.offline.base.IBaseView;

import java.util.ArrayList;

public interface IDownloadingView extends IBaseView {

    public abstract void manage(boolean v);

    public abstract void showList(ArrayList<VideoInfo> v);

    public static final class DefaultImpls {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Context getCurrContext(IDownloadingView v) {
            // DefaultImpls is static, so the view arrives as an argument; the patched result is
            // returned only when isSupported is true, otherwise the base default runs.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, (Object)null, changeQuickRedirect, true, 44074, new Class[]{IDownloadingView.class}, Context.class);
            if (patchProxyResult.isSupported) {
                return (Context)patchProxyResult.result;
            }
            return IBaseView.DefaultImpls.getCurrContext((IBaseView)v);
        }
    }
}
