/*
 * Maps incoming app-router deep links to landing-page routes. Each constant pairs a path under the
 * approuter prefix with either a page route string or an AbsRouteServiceProvider class, and some
 * carry an error JSON string. tryFindLandPageByScheme resolves a URI in two passes: first a suffix
 * match against every schemePath, then an exact match against the RouteMeta alias paths found by
 * reflection, with NONE as the fallback. isSupportAppRouterScheme builds on that lookup, formatUri
 * moves a URL onto a new path, and isPageDefinePath asks PageRouteTable. Every public static
 * method first offers its call to the Robust PatchProxy through changeQuickRedirect and returns
 * the patched result when the proxy reports it supported.
 */
package com.baidu.homework.landpage;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.router.PageRouteTable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.abs.AbsRouteServiceProvider;
import com.syronix.airclass.services.ai.IAiRoomRouterService;
import com.syronix.airclass.services.in.ai.IAITeachingEnterService;
import com.syronix.airclass.services.in.common.IInvokeWxAppletService;
import com.syronix.airclass.services.in.common.IPlayVideoService;
import com.syronix.airclass.services.in.common.IJump2ChooseClassTabService;
import com.syronix.airclass.services.in.common.IJump2IndexHomeService;
import com.syronix.airclass.services.in.common.IJump2LiveClassSinglePageService;
import com.syronix.airclass.services.in.common.IJump2LiveClassTabService;
import com.syronix.airclass.services.in.mvp.IMvpLiveRouteService;
import com.syronix.airclass.services.in.mvp.IMvpPlaybackRouteService;
import com.syronix.airclass.services.in.mvp.IOfflineCourseRouteService;
import com.syronix.airclass.services.in.mvp.IOfflineLessonRouteService;
import com.syronix.airclass.services.in.sale.IChooseCourseService;
import com.syronix.airclass.services.in.sale.ICourseDetailService;
import com.syronix.airclass.services.in.sale.IExpressService;
import com.syronix.airclass.services.in.sale.IRankService;
import com.syronix.airclass.services.in.sale.IReSubmitCourseService;
import com.syronix.airclass.services.in.sale.ITeacherCourseListService;
import com.syronix.airclass.services.in.screen.I3ScreenLiveRoomService;
import com.syronix.airclass.services.in.screen.I3ScreenPlaybackService;
import com.syronix.airclass.services.in.screen.IMixRoomService;
import com.syronix.airclass.services.in.screen.IPurePlaybackService;
import com.syronix.airclass.services.in.screen.ISaasLiveRoomService;
import com.syronix.airclass.services.in.senior.IChangeClassService;
import com.syronix.airclass.services.in.senior.IChapterDetailPageService;
import com.syronix.airclass.services.in.senior.ICourseHomeService;
import com.syronix.airclass.services.in.senior.ICourseWriteService;
import com.syronix.airclass.services.in.senior.IEvaluateTeacherService;
import com.syronix.airclass.services.in.senior.IGetTeacherWechatService;
import com.syronix.airclass.services.in.senior.ILessonMainPageService;
import com.syronix.airclass.services.in.senior.IMyCourseTableService;
import com.syronix.airclass.services.in.senior.IViewLogisticsService;
import com.syronix.airclass.services.in.senior.cache.ICacheCoursePageService;
import com.syronix.airclass.services.in.senior.cache.ICacheLessonsPageService;
import com.syronix.airclass.services.usercenter.IModifyProfileService;
import com.syronix.airclass.services.usercenter.IMorSettingService;
import com.syronix.airclass.services.usercenter.IUserProfileService;
import com.syronix.airclass.services.usercenter.IUserSelectGradeService;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外部跳转落地页的路由定义
 */
public enum LandPageRoute {

    /**
     * The not-found sentinel: its schemePath becomes the prefix plus "none", packagePath is empty
     * and there is no service class, so callers compare lookup results against it by identity.
     */
    NONE ("none",""),

    /**
     * A String second argument selects the two-string constructor, so this entry routes through
     * packagePath and has a null service class; the RouteMeta paths act as extra aliases for the
     * second lookup pass.
     */
    @RouteMeta(paths = {"/live/web"},enabled = true)
    LIVE_NATIVE_WEB("/live/native/web","/app/live/web"),

    /**
     * A Class second argument leaves packagePath null; the route is served by the provider class
     * instead.
     */
    @RouteMeta(paths = {"/tab/index"},enabled = true)
    LIVE_NATIVE_JUMP_CHOOSE_CLASS__TAB("/live/native/chooseClassTab", IJump2ChooseClassTabService.class),

    /**
     * enabled with no paths adds no aliases, so this entry can only be reached by the suffix match
     * on its own schemePath.
     */
    @RouteMeta(enabled = true)
    LIVE_NATIVE_JUMP_LIVE_CLASS__TAB("/live/native/jumpLiveClass",IJump2LiveClassTabService.class),

    @RouteMeta(paths = {"/index/home"},enabled = true)
    LIVE_NATIVE_JUMP_INDEX_HOME_PAGE("/live/native/index/home",IJump2IndexHomeService.class),

    @RouteMeta(paths = {"/student/course"},enabled = true)
    LIVE_NATIVE_JUMP_LIVE_CLASS__PAGE("/live/native/student/course",IJump2LiveClassSinglePageService.class),

    @RouteMeta(paths = {"/wxapplet"},enabled = true)
    LIVE_NATIVE_JUMP_WXAPPLET("/live/native/wxapplet",IInvokeWxAppletService.class),

    @RouteMeta(enabled = true)
    LIVE_NATIVE_PLAY_VIDEO("/live/native/playvideo", IPlayVideoService.class),

    /*----------------- 选课 -----------------*/

    //选课页面
    @RouteMeta(paths = {"/live/courselist"},enabled = true)
    LIVE_NATIVE_COURSE_CHOOSE("/live/native/chooseCourse",IChooseCourseService.class),

    //选课详情
    @RouteMeta(paths = {"/live/coursedetail"},enabled = true)
    LIVE_NATIVE_COURSE_DETAIL("/live/native/coursedetail",ICourseDetailService.class),

    /*----------------- 课程目录 -----------------*/

    //课程目录
    @RouteMeta(enabled = true)
    LIVE_NATIVE_CHAPTER_DETAIL("/live/native/chapterDetail", IChapterDetailPageService.class),

    //新课前
    @RouteMeta(enabled = true)
    LIVE_NATIVE_SENIOR_LESSON_MAIN("/live/native/lessonmain", ILessonMainPageService.class),

    /**
     * Entries with a commented purpose elsewhere follow the same pattern: a native path plus a
     * provider class, with RouteMeta aliases when old paths must still resolve.
     */
    @RouteMeta(paths = {"/live/teacherClassList"},enabled = true)
    LIVE_NATIVE_TEACHER_COURSE_LIST("/live/native/teacherClassList", ITeacherCourseListService.class),

    //快递
    @RouteMeta(enabled = true)
    LIVE_NATIVE_EXPRESS("/live/native/express", IExpressService.class),

    /*----------------- 排行榜页面 -----------------*/

    //排行榜
    @RouteMeta(enabled = true)
    LIVE_NATIVE_RANK("/live/native/rank", IRankService.class),

    /*----------------- 三分屏&mvp 直播&回放 -----------------*/

    //直播教室
    @RouteMeta(paths = {"/live/native/smallmath/video","/live/native/video/entrance","/live/video"},enabled = true)
    @Deprecated
    LIVE_NATIVE_ENTER_COMMON_LIVE_ROOM("/live/native/video", I3ScreenLiveRoomService.class),

    //回放教室
    @RouteMeta(paths = {"/live/native/smallmath/playback"},enabled = true)
    LIVE_NATIVE_PLAY_BACK("/live/native/playback", I3ScreenPlaybackService.class,getErrString(1)),

    //纯回放
    @RouteMeta(paths = {"/live/purityplayback"},enabled = true)
    LIVE_NATIVE_PURITY_PLAY_BACK("/live/native/purityplayback", IPurePlaybackService.class),

    //MVP直播教室
    @Deprecated
    @RouteMeta(enabled = true)
    LIVE_NATIVE_ENTER_MVP_ROOM("/live/native/mvp/video", IMvpLiveRouteService.class),

    //MVP回放教室
    @RouteMeta(enabled = true)
    LIVE_NATIVE_ENTER_MVP_PLAYBACK("/live/native/mvp/playback", IMvpPlaybackRouteService.class,getErrString(2)),

    //SaaS直播教室
    @RouteMeta(enabled = true)
    LIVE_NATIVE_ENTER_TEACH_ROOM_VIDEO("/live/native/room/video", ISaasLiveRoomService.class),

    //录播教室
    @RouteMeta(enabled = true)
    RECORD_NATIVE_ENTER_RECORD_ROOM("/live/native/lbk/video", IMixRoomService.class,getErrString(3)),

    //AI直播教室
    @RouteMeta(enabled = true)
    Live_NATIVE_ENTER_AI_ROOM("/live/native/ai/video", IAiRoomRouterService.class,getErrString(4)),

    //AI导学
    Live_NATIVE_ENTER_AI_MENTOR("/live/native/aimentor/main", IAITeachingEnterService.class),

    /*----------------- 课程表相关页面 -----------------*/

    //换班
    @RouteMeta(enabled = true)
    LIVE_NATIVE_CHANGE_CLASS("/live/native/changeclass", IChangeClassService.class),

    //评价老师
    @RouteMeta(enabled = true)
    LIVE_NATIVE_EVALUATE_TEACHER("/live/native/evaluateteacher", IEvaluateTeacherService.class),

    //重新提交
    @RouteMeta(enabled = true)
    RESUBMIT_COURSE("/live/native/resubmitcourse", IReSubmitCourseService.class),

    //资料缓存课程页
    @RouteMeta(enabled = true)
    CACHE_COURSE("/live/native/cachecourse", ICacheCoursePageService.class),

    //资料缓存课节页
    @RouteMeta(enabled = true)
    CACHE_LESSON("/live/native/cachelesson", ICacheLessonsPageService.class),

    //我的课程表
    @RouteMeta(enabled = true)
    LIVE_NATIVE_COURSE_TABLE("/live/native/coursetable", IMyCourseTableService.class),

    //课程主页
    @RouteMeta(enabled = true)
    LIVE_NATIVE_COURSE_HOME("/live/native/coursehome", ICourseHomeService.class),

    //课程主页（切换课程）
    @RouteMeta(enabled = true)
    LIVE_NATIVE_COURSE_WRITE("/live/native/coursewrite", ICourseWriteService.class),

    //具体老师微信号
    @RouteMeta(enabled = true)
    LIVE_NATIVE_TEACHER_WECHAT_DIALOG("/live/native/teacherWeixin", IGetTeacherWechatService.class),

    //查看物流
    @RouteMeta(enabled = true)
    LIVE_NATIVE_VIEW_LOGISTICS("/live/native/viewLogistics", IViewLogisticsService.class),

    /**
     * Without RouteMeta the reflective alias pass skips this entry entirely, so only a URI path
     * that is a suffix of its schemePath finds it.
     */
    LIVE_NATIVE_OPEN_URL_AFTER_REQUEST("/live/native/openUrlAfterRequest","/common/live/openUrlAfterRequest"),

    @RouteMeta(paths = {"/live/studycoin"},enabled = true)
    LIVE_NATIVE_STUDYCOIN("/live/native/studycoin","/app/live/studycoin"),

    @RouteMeta(paths = {"/live/intro"},enabled = true)
    LIVE_NATIVE_INTRO("/live/native/intro","/app/live/intro"),

    //更多设置
    @RouteMeta(paths = {"/setting/moresetting"},enabled = true)
    LIVE_NATIVE_MORESETTING("/live/native/moresetting",IMorSettingService.class),

    //修改用户信息
    @RouteMeta(paths = {"/setting/modifyprofileinfo"},enabled = true)
    LIVE_NATIVE_MODIFYPROFILEINFO("/live/native/modifyprofileinfo",IModifyProfileService.class),

    //我的
    @RouteMeta(paths = {"/setting/myprofile"},enabled = true)
    LIVE_NATIVE_MYPROFILE("/live/native/myprofile", IUserProfileService.class),

    //年级选择
    @RouteMeta(enabled = true)
    LIVE_NATIVE_SELECTGRADE("/live/native/selectGrade", IUserSelectGradeService.class),


    //调试页面入口
    @RouteMeta(paths = {"/live/debug"},enabled = true)
    LIVE_NATIVE_DEBUG("/live/native/debug","/app/live/debug"),

    /**
     * "/live/debug" is also declared on LIVE_NATIVE_DEBUG and LIVE_NATIVE_OFFLINE_COURSE. No
     * schemePath ends with it, so the suffix pass never decides it, and the alias pass returns
     * whichever of the three comes first in getDeclaredFields order.
     */
    @RouteMeta(paths = {"/live/debug"},enabled = true)
    LIVE_NATIVE_OFFLINE_LESSON("/live/native/offlinelessonlist", IOfflineLessonRouteService.class),

    /**
     * Shares the "/live/debug" alias with the two entries above, so the same field-order rule
     * applies here.
     */
    @RouteMeta(paths = {"/live/debug"},enabled = true)
    LIVE_NATIVE_OFFLINE_COURSE("/live/native/offlinecourselist", IOfflineCourseRouteService.class);
    /**
     * Page route string for entries built with two strings; null for entries built with a service
     * class; empty for NONE.
     */
    private String packagePath;
    /**
     * Always the approuter prefix plus the constant's first argument, and it is the value the
     * suffix match in tryFindLandPageByScheme tests.
     */
    private String schemePath;
    /**
     * Provider that handles the route; null when packagePath is used instead.
     */
    private Class<? extends AbsRouteServiceProvider> serviceClazz;
    /**
     * Set only by the three-argument constructor, from getErrString, so it is null for every entry
     * except the four room entries that pass it.
     */
    private String errMsg;

    /**
     * Builds a JSON string with keys roomType and errMsg for room types 1 to 4, e.g. 2 gives
     * roomType 2 with errMsg "不支持小组课". Any other value returns null before a message is added. It
     * runs while the enum constants are constructed, when changeQuickRedirect is still null
     * because that static field has no initializer.
     */
    public static String getErrString(int roomType) {
        // Offers the call to the patch proxy; when a patch supports it, its result replaces
        // everything below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ roomType}, null, changeQuickRedirect, true, 15513, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The JSON object is created before the switch, so roomType is written even though the
        // default branch then discards it by returning null.
        JSONObject errJson = new JSONObject();
        String message = null;
        try {
            errJson.put("roomType", roomType);
            switch (roomType) {
                case 1:
                    message = "不支持三分屏回放";
                    break;
                case 2:
                    message = "不支持小组课";
                    break;
                case 3:
                    message = "不支持融合";
                    break;
                case 4:
                    message = "不支持AI直播间";
                    break;
                default:
                    // Unknown room types yield null rather than a JSON string, matching the null
                    // errMsg of entries built without one.
                    return null;
            }
            errJson.put("errMsg", message);
        } catch (JSONException ignored) {
        }
        // A JSONException is swallowed, so on that path the string holds whatever keys were put
        // before it.
        return errJson.toString();
    }

    public static final String APPROUTER_SCHEME = "approuter";
    /**
     * Prefix joined to every constant's first argument to form schemePath; it consists of the
     * scheme followed by a fixed host.
     */
    public static final String APPROUTER_SCHEME_PREFIX = APPROUTER_SCHEME + "://www.learnapp.example";
    /**
     * Patch redirect consulted by each static method's PatchProxy call; nothing in this enum
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Two strings: scheme path and page route, with no service class. The cast picks the
     * three-argument constructor over the one taking an error string.
     */
    LandPageRoute(String schemePath, String packagePath) {
        this(schemePath, packagePath, (Class<? extends AbsRouteServiceProvider>) null);
    }

    /**
     * Scheme path and provider class, with a null packagePath.
     */
    LandPageRoute(String schemePath, Class<? extends AbsRouteServiceProvider> serviceClazz) {
        this(schemePath, null, serviceClazz);
    }
    /**
     * Like the two-argument service form, but also keeps the error JSON produced by getErrString.
     */
    LandPageRoute(String schemePath, Class<? extends AbsRouteServiceProvider> serviceClazz ,String ErrMsg) {
        this(schemePath, null, serviceClazz);
        this.errMsg = ErrMsg;
    }

    /**
     * All other constructors delegate here, so the prefix is added exactly once per constant.
     */
    LandPageRoute(String schemePath, String packagePath, Class<? extends AbsRouteServiceProvider> serviceClazz) {
        this.schemePath = APPROUTER_SCHEME_PREFIX + schemePath;
        this.packagePath = packagePath;
        this.serviceClazz = serviceClazz;
    }


    public String getPackagePath() {
        return packagePath;
    }

    public java.lang.String getSchemePath() {
        return schemePath;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public Class<? extends AbsRouteServiceProvider> getServiceClazz() {
        return serviceClazz;
    }


    /**
     * Returns the route for a URI string, or NONE. Pass one returns the first constant in
     * declaration order whose schemePath ends with the URI path, e.g. path "/live/native/rank"
     * returns LIVE_NATIVE_RANK, and the shorter "/video" returns
     * LIVE_NATIVE_ENTER_COMMON_LIVE_ROOM, the first schemePath ending that way. Pass two compares
     * RouteMeta aliases with the full path and with the path minus its first segment.
     */
    public static LandPageRoute tryFindLandPageByScheme(String scheme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scheme}, null, changeQuickRedirect, true, 15514, new Class[]{String.class}, LandPageRoute.class);
        if (proxy.isSupported) {
            return (LandPageRoute) proxy.result;
        }
        try {
            // Only the path takes part in matching; scheme, host and query are ignored here.
            String schemePathInCommon = Uri.parse(scheme).getPath();
            String schemePathInCommon1;
            // A null or empty path (for example a URI with only a scheme and host) maps straight
            // to NONE.
            if (TextUtils.isEmpty(schemePathInCommon)) {
                return NONE;
            }
            LandPageRoute[] landPageRoutes = LandPageRoute.values();
            for (LandPageRoute route : landPageRoutes) {
                // A path of "/none" matches NONE itself here, so it resolves to the sentinel just
                // as an unknown path does.
                if (route.schemePath.endsWith(schemePathInCommon)) {
                    return route;
                }
            }
            // 去掉第一段路径后再与注解中声明的路径匹配
            schemePathInCommon1 = schemePathInCommon.substring(schemePathInCommon.indexOf("/", 1));
            // getDeclaredFields lists the enum constant fields along with the instance and static
            // fields; only those carrying an enabled RouteMeta are considered.
            Field[] fields = LandPageRoute.class.getDeclaredFields();
            for (Field field : fields) {
                RouteMeta route = field.getAnnotation(RouteMeta.class);
                if (route != null && route.enabled()) {
                    String[] paths = route.paths();
                    for (String path : paths) {
                        if (path.equals(schemePathInCommon) || path.equals(schemePathInCommon1)) {
                            try {
                                // The annotated field's name is the constant's name, so valueOf
                                // maps the field back to its enum value.
                                return valueOf(field.getName());
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NONE;
    }


    /**
     * True for any URI that resolves to a route other than NONE, so it carries all the matching
     * rules and costs of tryFindLandPageByScheme.
     */
    public static boolean isSupportAppRouterScheme(String scheme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scheme}, null, changeQuickRedirect, true, 15515, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return tryFindLandPageByScheme(scheme) != NONE;
    }


    public static Uri formatUri(String oriUrl, String schemePath) {
        Uri orign = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{oriUrl, schemePath}, null, changeQuickRedirect, true, 15516, new Class[]{String.class, String.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        if (!TextUtils.isEmpty(oriUrl) && !TextUtils.isEmpty(schemePath)) {
            try {
                String canonicalURL;
                Uri assignPageUri = Uri.parse(oriUrl);
                String query = assignPageUri.getQuery();
                canonicalURL = "" + assignPageUri.getScheme() + "://" + assignPageUri.getHost();
                if (!TextUtils.isEmpty(schemePath)) {
                    canonicalURL += (schemePath.startsWith("/") ? schemePath : "/" + schemePath);
                }
                String separator = "?";
                // Small-math URLs also get smallmath=1: appended after "&" when a query exists
                // (…?id=5&smallmath=1), or as the sole parameter (…?smallmath=1) when there is
                // none.
                if (SmallMathCheck.isSmallMath(oriUrl)) {
                    if (!TextUtils.isEmpty(query)) {
                        canonicalURL += "?" + query;
                    }
                    if (!TextUtils.isEmpty(query)) {
                        separator = "&";
                    }
                    canonicalURL = canonicalURL + separator + "smallmath" + "=1";
                } else if (!TextUtils.isEmpty(query)) {
                    canonicalURL += "?" + query;
                }
                return Uri.parse(canonicalURL);
            } catch (Exception e) {
                e.printStackTrace();
                // orign is never reassigned, so a failure returns null just like empty input does.
                return orign;
            }
        }
        return null;
    }


    /**
     * Null never reaches PageRouteTable; any other Uri counts as defined exactly when findPage
     * returns a page for it.
     */
    public static boolean isPageDefinePath(Uri assignPageUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{assignPageUri}, null, changeQuickRedirect, true, 15517, new Class[]{Uri.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (assignPageUri == null) {
            return false;
        }
        return PageRouteTable.findPage(assignPageUri) != null;
    }
}
