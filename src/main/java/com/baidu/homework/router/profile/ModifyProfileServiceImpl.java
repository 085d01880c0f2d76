package com.baidu.homework.router.profile;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.syronix.airclass.services.usercenter.IModifyProfileService;

/**
 * The route /live/native/modifyprofileinfo: opens UserProfileEditor's edit dialog named by the
 * query's type (nickname, sex or class) over the current page.
 */
public class ModifyProfileServiceImpl implements IModifyProfileService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        String type = uri == null ? null : uri.getQueryParameter("type");
        UserProfileEditor editor = UserProfileEditor.getInstance();
        if ("nickname".equals(type)) {
            editor.showNicknameDialog(activity, null);
        } else if ("sex".equals(type)) {
            editor.showSexDialog(activity, null);
        } else if ("class".equals(type)) {
            editor.showClassDialog(activity, null);
        } else {
            Log.w("ModifyProfileService", "unknown profile field: " + type);
        }
    }
}
