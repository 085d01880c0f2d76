package com.syronix.airclass.services;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the app's service for a service interface: one instance each, created on first use from
 * the implementation named below. An implementation that the build doesn't hold is reported as
 * unknown (null).
 */
public class ServiceLocator {
    private static final String TAG = "ServiceLocator";
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();

    static {
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.ICustomService", "com.dradenor.yike.qiyu.service.CustomServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.screen.ISaasLiveRoomService", "com.syronix.airclass.service.SaasLiveRoomServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.ai.IAiRoomRouterService", "com.dradenor.course_ai.service.LiveAiRoomServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.ai.IAiERService", "com.dradenor.course_ai.service.LiveAiDownloadServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.ai.IAITeachingEnterService", "com.dradenor.yike.ai.teaching.router.AITeachingEnterServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.senior.IMyCourseTableService", "com.syronix.yike.study.service.MyCourseTableServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.senior.ICourseHomeService", "com.syronix.yike.study.service.CourseHomeServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.senior.ICourseWriteService", "com.syronix.yike.study.service.CourseWriteServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.usercenter.IUserProfileService", "com.baidu.homework.router.profile.UserProfileServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.usercenter.IModifyProfileService", "com.baidu.homework.router.profile.ModifyProfileServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.sale.ITeacherCourseListService", "com.baidu.homework.activity.live.teacher.service.TeacherCourseListServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.sale.IReSubmitCourseService", "com.baidu.homework.activity.live.lesson.detail.resubmit.service.ReSubmitCourseServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.screen.I3ScreenPlaybackService", "com.syronix.airclass.live.playback.base.PlaybackServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.screen.IPurePlaybackService", "com.syronix.airclass.live.playback.pureplayer.PurePlaybackServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.common.IPlayVideoService", "com.baidu.homework.activity.web.PlayVideoServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.mvp.IOfflineCourseRouteService", "com.dradenor.yike.senior.secondpage.playbackcache.download.service.OfflineCourseRouteServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.mvp.IOfflineLessonRouteService", "com.dradenor.yike.mvp.offline.choose.OfflineLessonRouteServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.mvp.IMvpLiveProcess", "com.dradenor.communication.service.MvpProcessServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.mvp.IMvpPlaybackRouteService", "com.dradenor.yike.mvp.playback.MvpPlaybackRouteServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.ai.IAiDependService", "com.dradenor.course_ai.service.LiveAiDependServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.mvp.IMvpLiveRouteService", "com.syronix.airclass.service.SaasLiveRoomServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.usercenter.IMorSettingService", "com.baidu.homework.router.profile.MoreSettingServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.common.IJump2IndexHomeService", "com.baidu.homework.activity.index.IndexTabServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.common.IJump2ChooseClassTabService", "com.baidu.homework.activity.index.IndexTabServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.common.IJump2LiveClassTabService", "com.baidu.homework.activity.index.IndexTabServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.senior.cache.ICacheCoursePageService", "com.dradenor.yike.senior.secondpage.playbackcache.download.service.OfflineCourseRouteServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.senior.cache.ICacheLessonsPageService", "com.dradenor.yike.senior.secondpage.playbackcache.download.service.CacheLessonsPageServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.sale.ICourseDetailService", "com.baidu.homework.activity.live.lesson.detail.service.CourseDetailServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.airclass.services.in.IQrCodeService", "com.syronix.airclass.services.in.QrCodeServiceStandIn");
    }

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            String impl = IMPLEMENTATIONS.get(type.getName());
            if (impl == null) {
                Log.w(TAG, "unknown service: " + type.getName());
                return null;
            }
            try {
                service = Class.forName(impl).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.w(TAG, "unknown service: " + type.getName() + " (" + impl + " is not in the build)");
                return null;
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
