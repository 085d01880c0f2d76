package com.baidu.homework.common;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.syronix.EFs.api.live.GradeStore;

/**
 * The user's grade store, as its callers use GradeStore: the share type is the chosen grade id (255 when
 * none), the share text is a grade's name, and a share reports the chosen grade to the callback.
 */
public class CommonServiceImpl implements GradeStore {
    private static final SparseArray<String> GRADES = new SparseArray<>();

    static {
        String[] names = {"小学", "初一", "初二", "初三", "高一", "高二", "高三"};
        for (int i = 0; i < names.length; i++) {
            GRADES.put(i + 1, names[i]);
        }
        String[] primary = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
        for (int i = 0; i < primary.length; i++) {
            GRADES.put(11 + i, primary[i]);
        }
    }

    private Callback2 callback;

    @Override
    public int getShareType() {
        return PreferenceUtils.getInt(UserPreference.USER_GRADE);
    }

    @Override
    public void setShareType(int type) {
        PreferenceUtils.setInt(UserPreference.USER_GRADE, type);
    }

    @Override
    public String buildShareUrl(Context ctx, int type, Object data) {
        return data == null ? "" : String.valueOf(data);
    }

    /** The grades by id. */
    @Override
    public Object loadShareData(Context ctx, boolean flag) {
        return GRADES;
    }

    @Override
    public String getShareTitle() {
        return buildShareText(null, getShareType(), GRADES);
    }

    /** The name of grade {@code type} in {@code data}, 其他 for none. */
    @Override
    public String buildShareText(Context ctx, int type, Object data) {
        Object name = ((SparseArray<?>) data).get(type);
        return name == null ? "其他" : name.toString();
    }

    /** Reports grade {@code type}, named {@code tag}, as chosen. */
    @Override
    public void shareTo(Activity act, String tag, int type) {
        if (callback != null) {
            callback.onResult(0, type, tag);
        }
    }

    @Override
    public void setCallback(Callback2 cb) {
        callback = cb;
    }

    /** Reports the stored grade to the callback. */
    @Override
    public void share(String url) {
        shareTo(null, getShareTitle(), getShareType());
    }
}
