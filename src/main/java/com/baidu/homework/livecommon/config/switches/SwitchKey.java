/*
 * Lists every remotely controlled switch as an enum constant that pairs the string key used for
 * storage and lookup with the request phases in which that switch is fetched. SwitchStore builds
 * cache names from key and filters constants by requestTypeList, while getResolvedKey maps a key
 * string back to its constant. The key string and the constant name are separate values and differ
 * for several entries, so code that works from server key strings must go through key rather than
 * name().
 */
package com.baidu.homework.livecommon.config.switches;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description：开关的key
 */
public enum SwitchKey {
    /**
     * Each constant's first argument is the key string; the remaining arguments are its
     * SwitchPhase values, and a switch may list one phase, both, or none.
     */
    memoryStatSwitch("memoryStatSwitch", SwitchPhase.IN_CLASS),
    mvpProcessSwitch("mvpProcessSwitch", SwitchPhase.PRE_CLASS),
    playbackProcessSwitch("playbackProcessSwitch", SwitchPhase.PRE_CLASS),
    x5WebSwitch("x5WebSwitch", SwitchPhase.PRE_CLASS),
    /**
     * Listing both PRE_CLASS and IN_CLASS puts the key in getKeysByPhase results for either phase.
     */
    closeX5Core("closeX5Core", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//关闭x5内核
    darkDialogSwitch("darkDialogSwitch", SwitchPhase.PRE_CLASS),
    speechSwitch("speechSwitch", SwitchPhase.PRE_CLASS),
    commonInteractSwitch("commonInteractSwitch", SwitchPhase.IN_CLASS),
    lectureStatSwitch("lectureStatSwitch", SwitchPhase.PRE_CLASS),
    notPullStreamSwitch("notPullStreamSwitch", SwitchPhase.IN_CLASS),//音频断流优化总开关
    /**
     * The key string here uses underscores and differs from the constant name, so
     * getResolvedKey("keyExceptionSwitch") returns null while
     * getResolvedKey("key_exception_switch") returns this constant.
     */
    keyExceptionSwitch("key_exception_switch", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//数据上报失败 消息上报  单独开关
    yxyOpenCockInstall("yxyOpenCockInstall", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//切tbs静默下载
    ykNetMonitorSwitch("ykNetMonitorSwitch", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//网络探测开关
    ykHTTPRetrySwitch("ykHTTPRetrySwitch", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//优课http请求重试发包
    /**
     * Resolved and cached under "zhibo_android_healthy", not under the constant name.
     */
    healthSwitch("zhibo_android_healthy", SwitchPhase.IN_CLASS),//健康直播
    /**
     * Key "cronetHttpEnable" drops the trailing "dSwitch" of the constant name, so lookups must
     * use the shorter string.
     */
    cronetHttpEnabledSwitch("cronetHttpEnable", SwitchPhase.PRE_CLASS),//预开关-router使用cronet
    devTypeFixConfig("devTypeFixConfig", SwitchPhase.PRE_CLASS),// 打点纠正
    autoAiSwitch("autoAiSwitch", SwitchPhase.IN_CLASS),//自适应智能音频算法
    AndroidTrtcSwitch("AndroidTrtcSwitch", SwitchPhase.IN_CLASS),//TRTC远端最多显示6
    androidRecordSwitch("androidRecordSwitch", SwitchPhase.PRE_CLASS),// android 连麦日志 是否开启新初始化
    checkCrashKeySwitch("checkCrashKeySwitch", SwitchPhase.PRE_CLASS),//打开业务层加密key检测开关
    HiddenWaterMark("HiddenWaterMark", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),
    use_new_player_32("use_new_player_32", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//使用新的32播放器
    use_new_release_sdk("use_new_release_sdk", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//使用新的收流sdk
    IsCloseWebFileProtocol("IsCloseWebFileProtocol", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//是否关闭webview的file协议 false：表示打开文件协议，true：表示关闭文件协议
    switchUseNewBranchPlayer("switchUseNewBranchPlayer", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//音乐Player播放器是否使用新的播放器 true：表示使用新的分支，false：表示使用旧的分支
    rtcUseDOH1("rtcUseDOH1", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//rtc sdk是否使用doh的dns解析1:表示不使用，0表示使用
    useExoPlayer("useExoPlayer", SwitchPhase.PRE_CLASS),
    isHookToast("isHookToast", SwitchPhase.PRE_CLASS),
    useNewSdk_32("useNewSdk_32", SwitchPhase.PRE_CLASS),
    zbkArcSwitchAndroid("zbkArcSwitchAndroid", SwitchPhase.PRE_CLASS),// zbkarc开关
    isUseNewAISdkSwitch("isUseNewAISdkSwitch", SwitchPhase.IN_CLASS),
    androidPointToMainProcess("androidPointToMainProcess", SwitchPhase.PRE_CLASS),
    androidSystemCameraSwitch("androidSystemCameraSwitch", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//切换系统相机建立视频连麦
    zbkArcZipSwitchAndroid("zbkArcZipSwitchAndroid", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),// zbkarc zip 开关
    deerLogPrintSwitch("deerLogPrintSwitch", SwitchPhase.IN_CLASS),//deer日志输出开关
    logcatPrintSwitch("logcatPrintSwitch", SwitchPhase.IN_CLASS),//logcat输出开关
    deerKernelSwitch("deerKernelSwitch", SwitchPhase.IN_CLASS),//deer服务安卓8.0杀后台问题 service开启前台
    newRenderMonitorSwitch("newRenderMonitorSwitch", SwitchPhase.IN_CLASS),
    zybCocosSdk("zybCocosSdk", SwitchPhase.IN_CLASS),//ZYB项目 COCOS SDK 开关
    zybCocosSdkByUidForAndroid("zybCocosSdkByUidForAndroid", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//ZYB项目 COCOS SDK Android 是否使用cocos sdk(按uid开关)
    IsRustLcsSDK("IsRustLcsSDK",SwitchPhase.IN_CLASS),
    LiveLCRSDK("LiveLCRSDK",SwitchPhase.IN_CLASS),
    LiveLCRAPM("LiveLCRAPM",SwitchPhase.IN_CLASS),
    LiveLCRAndroid("LiveLCRAndroid",SwitchPhase.IN_CLASS),
    /**
     * Another constant whose key string, "zbk_gray_switch_android", has no relation to its
     * constant name.
     */
    zbkGTCSwitch("zbk_gray_switch_android", SwitchPhase.PRE_CLASS), // zbk-gtc 开关
    arcBackgroudUpload("arc_backgroud_upload", SwitchPhase.PRE_CLASS),//是否支持后台上传日志
    /**
     * ClassInOptimizer reads this switch through SwitchStore.getSwitch, so its cache entry is
     * "switch_key_ClassInOptimizeCom".
     */
    ClassInOptimizeCom("ClassInOptimizeCom", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//ClassIn切优Com开关
    useCompressTexture("useCompressTexture", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//使用压缩texture
    HybridUrlCheckCom("HybridUrlCheckCom", SwitchPhase.PRE_CLASS),//Hybrid跳转的Url里含有非法脚本的Crash修复
    printUnzipSubFile("printUnzipSubFile", SwitchPhase.IN_CLASS),//zip包里的所有文件目录日志打印
    useSoundtouch("useSoundtouch", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//倍速变声
    /**
     * Declared with no phases, so its requestTypeList is empty and it is never included by
     * getKeysByPhase, though it can still be saved, read and resolved by key.
     */
    ykMinePageFlutter("ykMinePageFlutter"),
    /**
     * Also phase-less, like the entries on either side of it.
     */
    appUseMultiCdnSdkSwitch("appUseMultiCdnSdkSwitch"),//[流媒体客户端播放大类]视频播放开启多链路
    LoginFlutterOptimizeCom("LoginFlutterOptimizeCom"),
    MultiLinkVideoDefinitionSwitch("MultiLinkVideoDefinitionSwitch", SwitchPhase.IN_CLASS),//多链路播放是否支持指定清晰度（不支持自适应码率）
    mistakeNotebookUseWebview("mistakeNotebookUseWebview", SwitchPhase.PRE_CLASS),//errenlivesdk 错题本界面 Flutter切Webview
    h5PluginErrorPage("h5PluginErrorPage", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//h5容器统计webview各个阶段的错误码
    liveCSMSwitch("liveCSMSwitch", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//[流媒体客户端播放大类]内存监控
    openDeviceFixSwitch("openDeviceFixSwitch", SwitchPhase.IN_CLASS),
    delayFinishDownload("delayFinishDownload", SwitchPhase.IN_CLASS),
    room_entry_guard_switch_v1("room_entry_guard_switch_v1", SwitchPhase.PRE_CLASS, SwitchPhase.IN_CLASS),//用户连续两次优课开课和结课信号出错弹弹窗提示刷新页面
    offlineCourseKmpAn("offlineCourseKmpAn",SwitchPhase.PRE_CLASS,SwitchPhase.IN_CLASS),
    rtc_arc_log("rtc_arc_log",SwitchPhase.PRE_CLASS,SwitchPhase.IN_CLASS),
    yikeEnterRoomCleanStudyTask("yikeEnterRoomCleanStudyTask",SwitchPhase.PRE_CLASS),//yike在进入教室时清空优课自学任务列表
    puclishNewAdd("puclishNewAdd",SwitchPhase.PRE_CLASS,SwitchPhase.IN_CLASS),//app发布插件新增 为灰打点用的 方便调试查问题
    /**
     * The lone semicolon closes the constant list; a new switch is added above it with its key
     * string and phases.
     */
    ;

    /**
     * Passed to PatchProxy.proxy in getResolvedKey, as in the other classes here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The string used both for the "switch_key_" cache name and for matching in getResolvedKey; it
     * is public and not final.
     */
    public String key;
    /**
     * Phases in which this switch is requested; the constructor always assigns a list, empty when
     * no phases are given.
     */
    public List<SwitchPhase> requestTypeList;

    /**
     * Calling with no phase arguments passes an empty varargs array, which leaves the list empty;
     * a duplicate phase would be added twice.
     */
    SwitchKey(String key, SwitchPhase... phases) {
        this.key = key;
        this.requestTypeList = new ArrayList<>();
        // Guards against an explicit null array, which would make Arrays.asList throw.
        if (phases != null) {
            requestTypeList.addAll(Arrays.asList(phases));
        }
    }

    /**
     * Maps a key string back to its constant by comparing against each constant's key field, not
     * its enum name.
     */
    public static SwitchKey getResolvedKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 12841, new Class[]{String.class}, SwitchKey.class);
        if (result.isSupported) {
            return (SwitchKey) result.result;
        }
        // Null or empty input returns null before the loop, so equals is never called with a
        // missing key.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Scans constants in declaration order and returns the first whose key matches exactly,
        // case-sensitive; for example "ClassInOptimizeCom" returns ClassInOptimizeCom while
        // "classinoptimizecom" returns null.
        for (SwitchKey valueKey : values()) {
            if (valueKey.key.equals(key)) {
                return valueKey;
            }
        }
        // Any string not matching a key yields null, so callers must handle unknown keys.
        return null;
    }
}
