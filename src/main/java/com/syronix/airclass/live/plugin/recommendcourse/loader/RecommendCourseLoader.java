/*
 * Requests the recommended-course list for the course and lesson held in the shared context, and
 * hands a non-empty result to the view for drawing. An empty or missing list only shows a toast. A
 * failure is reported with the request's input string and the time elapsed since the request
 * started. Each method and listener first asks PatchProxy whether a patch handles the call, and
 * runs its own body only when none does.
 */
package com.syronix.airclass.live.plugin.recommendcourse.loader;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Getrecommend;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.logreport.NetErrorReporter;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.plugin.recommendcourse.loader.data.RecommendCourseContext;
import com.syronix.airclass.live.plugin.recommendcourse.view.RecommendCourseView;

public class RecommendCourseLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecommendCourseContext context;
    private RecommendCourseView view;

    public RecommendCourseLoader(RecommendCourseContext ctx, RecommendCourseView recommendView) {
        this.context = ctx;
        this.view = recommendView;
    }

    public void loadRecommendCourses() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19834, new Class[0], Void.TYPE).isSupported) {
            // Taken before the request is sent, so the error listener can report how long the
            // failed request took.
            final long startTime = TimeUtils.currentTimeMillis();
            SwitchRequestHelper.request(this.context.mActivity, Getrecommend.Input.buildInput(this.context.mCourseId, this.context.mLessonId), new RequestSender.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object object) {
                    if (!PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19836, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleRecommend((Getrecommend) object);
                    }
                }

                public void handleRecommend(Getrecommend object) {
                    if (!PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19835, new Class[]{Getrecommend.class}, Void.TYPE).isSupported) {
                        // A null response, a null list and an empty list all lead to the toast, so
                        // the view is only ever given a list with at least one item.
                        if (object == null || object.list == null || object.list.size() <= 0) {
                            ToastUtil2.showToast("暂无推荐课程哦");
                        } else {
                            RecommendCourseLoader.this.view.showRecommend(object);
                        }
                    }
                }
            }, new RequestSender.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 19837, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The input is rebuilt here from the context fields instead of being captured
                    // earlier, so the reported string uses mCourseId and mLessonId as they are
                    // when the failure arrives.
                    NetErrorReporter.report(Getrecommend.Input.buildInput(RecommendCourseLoader.this.context.mCourseId, RecommendCourseLoader.this.context.mLessonId).toString(), error, startTime);
                }
            });
        }
    }
}
