/*
 * Shows an explanation dialog when the Qiyu SDK asks for Android permissions, and requests the
 * system permissions only if the user taps allow. onEvent builds the dialog text with
 * transToPermissionMessage, which uses transToPermissionStr and the label map filled in the
 * constructor. The allow button asks the permission services whether the permissions are already
 * held. If they are, it reports success at once; if not, it starts a request. When a permission is
 * always denied, the denial path calls gotoSettingPage. Each method first checks PatchProxy and
 * returns early when that call reports the method as supported.
 */
package com.dradenor.yike.qiyu.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.common.ui.dialog.DialogBuilder;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.yanzhenjie.permission.Action;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.dradenor.router.ServiceFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Description:处理七鱼SDK的权限申请事件，先弹出权限说明对话框，用户允许后再申请系统权限
 */
public class RequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {
    /**
     * Static and shared by every PatchProxy guard in this class; the anonymous callbacks below
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps an Android permission name to the label shown to the user. Several permissions share a
     * label, such as both storage permissions mapping to "存储", so labels are collected into a set
     * later to avoid repeats.
     */
    private final Map<String, String> h5MessageHandlerMap = new HashMap<>();

    /**
     * Only the permissions listed here get a label; any other permission in a request is left out
     * of the dialog text.
     */
    public RequestPermissionEvent() {
        h5MessageHandlerMap.put("android.permission.RECORD_AUDIO", "麦克风");
        h5MessageHandlerMap.put("android.permission.CAMERA", "相机");
        h5MessageHandlerMap.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
        h5MessageHandlerMap.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        h5MessageHandlerMap.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
        h5MessageHandlerMap.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
        h5MessageHandlerMap.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
    }

    @Override
    public void onEvent(final RequestPermissionEventEntry entry, Context context, final EventCallback<RequestPermissionEventEntry> callback) {
        // Returns without calling the callback when the patch handles the call, when there is no
        // valid current activity to host the dialog, or when the entry is null.
        if (PatchProxy.proxy(new Object[]{entry, context, callback}, this, changeQuickRedirect, false, 48197, new Class[]{RequestPermissionEventEntry.class, Context.class, EventCallback.class}, Void.TYPE).isSupported || ActivityUtils.isActivityInvalid(LiveUrlConfig.getCurrentActivity()) || entry == null) {
            return;
        }
        // The dialog built below cannot be cancelled by back or by touching outside, so only the
        // two buttons close it, and each one decides what the SDK callback hears.
        String message = transToPermissionMessage(entry);
        ((DialogBuilder) new MessageDialogBuilder()
                .setActivity(LiveUrlConfig.getCurrentActivity())
                .setTitle("提示")
                .setMessage(message)
                .setLeftButtonText("取消")
                .setRightButtonText("允许")
                .setButtonClickListener(new MessageDialogBuilder.ShareCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Cancel reports the event to the SDK as intercepted instead of as processed.
                    @Override
                    public void OnLeftButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48202, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        callback.onInterceptEvent();
                    }

                    // Allow checks the current permission state first, so the system request is
                    // skipped when nothing is missing.
                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48203, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // If the check service cannot be obtained, the method returns and the SDK
                        // callback is never called.
                        final IPermissionCheckService checkService = ServiceFactory.getService(IPermissionCheckService.class);
                        if (checkService == null) {
                            return;
                        }

                        // The service APIs take an array; an empty permission list ends here with
                        // no callback.
                        final String[] permissionArray = entry.getPermissionList().toArray(new String[]{});
                        if (permissionArray == null || permissionArray.length <= 0) {
                            return;
                        }

                        // When the permissions are already held, the entry is reported as
                        // processed right away.
                        final boolean hasRequestPermission = checkService.hasPermissions(permissionArray);
                        if (hasRequestPermission) {
                            callback.onProcessEventSuccess(entry);
                        } else {
                            // Without the apply service the request cannot start, and again no
                            // callback is made.
                            IPermissionApplyService applyService = ServiceFactory.getService(IPermissionApplyService.class);
                            if (applyService == null) {
                                return;
                            }
                            // Passes two actions and the permission array. The first action
                            // reports the entry as processed to the SDK, and the second receives
                            // the denied list.
                            applyService.checkPermission(new Action<List<String>>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onAction(List<String> allNotAuthorizedData) {
                                    if (PatchProxy.proxy(new Object[]{allNotAuthorizedData}, this, changeQuickRedirect, false, 48204, new Class[]{List.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    callback.onProcessEventSuccess(entry);
                                }
                            }, new Action<List<String>>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onAction(List<String> deniedData) {
                                    if (PatchProxy.proxy(new Object[]{deniedData}, this, changeQuickRedirect, false, 48206, new Class[]{List.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The settings page opens only if some permission is marked as
                                    // always denied; any other denial ends without a callback.
                                    if (checkService.hasAlwaysDeniedPermission(permissionArray)) {
                                        gotoSettingPage();
                                    }
                                }
                            }, permissionArray);
                        }
                    }
                }))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 注释:get permission string
     */
    private String transToPermissionStr(List<String> permissionList) {
        // A patched implementation's string replaces the whole computation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissionList}, this, changeQuickRedirect, false, 48198, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty result makes transToPermissionMessage fall back to the generic word "相关".
        if (permissionList == null || permissionList.size() == 0) {
            return "";
        }

        // The HashSet drops duplicate labels, and its iteration order sets the order of labels in
        // the joined text.
        HashSet<String> str = new HashSet<>();
        for (int i = 0; i < permissionList.size(); i++) {
            // Permissions with no label in the map are skipped.
            if (!TextUtils.isEmpty(h5MessageHandlerMap.get(permissionList.get(i)))) {
                str.add(h5MessageHandlerMap.get(permissionList.get(i)));
            }
        }
        if (str.isEmpty()) {
            return "";
        }

        // Joins the labels with "、". For example, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
        // and CAMERA give the labels {存储, 相机}, which join to "存储、相机" or "相机、存储".
        StringBuilder sb = new StringBuilder();
        for (String value : str) {
            sb.append(value).append("、");
        }
        if (sb.length() > 0) {
            // Removes the separator left after the last label.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 注释:get permission message string
     */
    private String transToPermissionMessage(RequestPermissionEventEntry entry) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 48199, new Class[]{RequestPermissionEventEntry.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The label text is built before the switch, even though scene types 7 and 8 return fixed
        // text that does not use it.
        int scenesType = entry.getScenesType();
        String permissionModuleName = transToPermissionStr(entry.getPermissionList());

        String msg = "";
        // Scene types 7 (camera) and 8 (microphone) return complete messages of their own. The
        // other known types choose a feature phrase for the shared template, and unknown types use
        // "相关".
        switch (scenesType) {
            case 7: { //注释:无法打开相机
                return "请开启相机权限，用于拍照上传问题反馈所使用的照片";
            }
            case 8: { //注释:麦克风权限
                return "请开启麦克风权限，用于发送语音进行沟通";
            }
            case 0: { //注释:选择媒体文件
                msg = "从本地选择媒体文件";
                break;
            }
            case 6: { //注释:选择图片
                msg = "选择本地图片";
                break;
            }
            case 4: { //注释:选择视频
                msg = "选择本地视频";
                break;
            }
            case 5: { //注释:选择文件
                msg = "选择本地文件";
                break;
            }
            case 2: { //注释:保存图片
                msg = "保存图片到本地";
                break;
            }
            case 3: { //注释:保存视频
                msg = "保存视频到本地";
                break;
            }
            case 1: { //注释:拍摄视频
                msg = "拍摄视频";
                break;
            }
            default:
                msg = "相关";
        }
        // For example, scene 6 with READ_MEDIA_IMAGES gives "为保证您选择本地图片功能的正常使用，需要使用您的：多媒体文件权限，"
        // followed by a line break and the closing sentence.
        return "为保证您" + msg + "功能的正常使用，需要使用您的：" +
                (TextUtils.isEmpty(permissionModuleName) ? "相关" : permissionModuleName) +
                "权限，\n拒绝或取消不影响使用其他服务";
    }

    /**
     * Static, and guarded on the current activity because that activity is passed as the host that
     * starts the settings page.
     */
    public static void gotoSettingPage() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48200, new Class[0], Void.TYPE).isSupported || ActivityUtils.isActivityInvalid(LiveUrlConfig.getCurrentActivity())) {
            return;
        }
        // A failure to open settings is logged under the tag "permission" and swallowed, so it
        // does not propagate out of the denial callback.
        try {
            IPermissionApplyService applyService = ServiceFactory.getService(IPermissionApplyService.class);
            if (applyService != null) {
                applyService.startSystemSettingPageForResult(LiveUrlConfig.getCurrentActivity(), 11111);
            }
        } catch (Exception exc) {
            Log.e("permission", "gotoSettingPage，开启设置页面失败 " + Log.getStackTraceString(exc));
            exc.printStackTrace();
        }
    }
}
