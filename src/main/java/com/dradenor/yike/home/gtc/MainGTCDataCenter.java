/*
 * A process-wide singleton that holds home-screen course state: outline data, two settings parsed
 * from the outline's jump URL (the literary flag and the default type), course lists keyed by
 * "<courseType>_<section>", and a red-dot flag kept in KeyValueStorage. setOutlineData sets the
 * literary flag that getLocalConfig reads, so it has to run first for the config to reflect it.
 * The first saveData overload rebuilds the on-the-air lists, and the second appends in-progress or
 * finished courses under a key the caller picks. clear drops the outline and lists but keeps the
 * flags, the default type and the red dot.
 */
package com.dradenor.yike.home.gtc;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.model.v1.StuinclassCourseOutline;
import com.baidu.homework.common.utils.CloseUtils;
import com.baidu.homework.common.utils.StreamUtils;
import com.baidu.homework.common.utils.UrlEncoder;
import com.syronix.arc.gate.Arc;
import com.syronix.common.datastorage.kv.KeyValueStorage;
import com.dradenor.yike.home.gtc.bean.MainGTCConfigBean;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseInfo;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseListData;
import com.dradenor.yike.home.gtc.util.MainGTCUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainGTCDataCenter {
    private static final String TAG = "MainGTCDataCenter";
    /**
     * Created eagerly when the class loads; the private constructor keeps this as the only
     * instance.
     */
    private static MainGTCDataCenter mInstance = new MainGTCDataCenter();
    private static final String LITERARY_KEY = "hasLiterary";
    private static final String DEFAULTTYPE_KEY = "defaultType";

    /**
     * Starts as "2", the same value as COURSE_TYPE_SYSTEM, until a defaultType URL parameter or
     * setDefaultType replaces it.
     */
    private String mDefaultType = "2";
    /**
     * LinkedHashMap keeps keys in the order they were first stored.
     */
    private Map<String, List<MainGTCCourseInfo>> mCourseDataMap = new LinkedHashMap<>();

    private boolean mHasLiterary;

    private StuinclassCourseOutline mOutlineData;

    private KeyValueStorage mRedDotKV = new KeyValueStorage();

    private MainGTCDataCenter() {
    }

    public static MainGTCDataCenter getInstance() {
        return mInstance;
    }

    /**
     * 获取本地的config,即asset folder下的本地gtc配置
     */
    public MainGTCConfigBean getLocalConfig() {
        InputStream is = null;
        try {
            is = AppContext.getContext().getAssets().open("zbk_gtc.json");
            // The whole asset is read into memory; new String(buffer) decodes it with the platform
            // default charset.
            byte[] buffer = StreamUtils.toByteArray(is);
            String typeJson = new String(buffer);
            if (UrlEncoder.isEmpty(typeJson)) {
                Arc.writeLogWithType("hall", 2, TAG, " typeJson is null", "", "", "");
                return null;
            }
            MainGTCConfigBean bean = MainGTCUtil.parseConfig(typeJson);
            Arc.writeLogWithType("hall", 2, TAG, "mHasLiterary = " + mHasLiterary, "", "", "");
            // When the flag is on, lesson type "53" is added with its label and a subject map
            // holding only "-1"; when it is off, both entries are removed, even if the asset
            // itself lists them.
            if (mHasLiterary) {
                bean.lesson_store.put(MainGTCConstant.COURSE_TYPE_LITERARY, "素养课");
                Map<String, String> map = new HashMap<String, String>();
                map.put("-1", "全部");
                bean.subject_store.put(MainGTCConstant.COURSE_TYPE_LITERARY, map);
            } else {
                bean.lesson_store.remove(MainGTCConstant.COURSE_TYPE_LITERARY);
                bean.subject_store.remove(MainGTCConstant.COURSE_TYPE_LITERARY);
            }
            return bean;
        } catch (IOException e) {
            Arc.writeLogWithType("hall", 2, TAG, " json解析异常 = " + e.getMessage(), "", "", "");
        } finally {
            // Closes the asset stream on every path, including the early returns.
            CloseUtils.close(is);
        }
        return null;
    }

    public void setOutlineData(StuinclassCourseOutline data) {
        mOutlineData = data;
        Arc.writeLogWithType("hall", 2, TAG, "setOutlineData", "", "", "");
        // If the URL is missing or empty, mHasLiterary and mDefaultType keep their previous
        // values, although mOutlineData is still replaced.
        if (data != null && data.outlineJumpUrl != null && !TextUtils.isEmpty(data.outlineJumpUrl.contentUrl)) {
            //解析URL的参数
            boolean hasLiterary = data.outlineJumpUrl.contentUrl.contains(LITERARY_KEY);
            boolean hasDefaultType = data.outlineJumpUrl.contentUrl.contains(DEFAULTTYPE_KEY);
            if (!hasLiterary && !hasDefaultType) {
                mHasLiterary = false;
                Arc.writeLogWithType("hall", 2, TAG, "setOutlineData mHasLiterary = " + mHasLiterary, "", "", "");
            } else {
                // Example: with "a/b?hasLiterary=1&defaultType=53", the params are "hasLiterary=1"
                // and "defaultType=53", which sets the flag to true and the default type to "53".
                // Without a '?', indexOf returns -1 and the whole URL is split.
                int startIndex = data.outlineJumpUrl.contentUrl.indexOf('?');
                String paramsStr = data.outlineJumpUrl.contentUrl.substring(startIndex + 1);
                String[] params = paramsStr.split("&");
                for (String pStr : params) {
                    // Matched by substring, and the literary key is checked first, so a parameter
                    // containing both keys is treated as the literary one.
                    if (pStr.contains(LITERARY_KEY)) {
                        Arc.writeLogWithType("hall", 2, TAG, "setOutlineData hasLiterary || hasDefaultType mHasLiterary = " + mHasLiterary, "", "", "");
                        String[] literary = pStr.split("=");
                        // "hasLiterary=" splits into one part and "a=b=c" into three; both clear
                        // the flag. Only an exact value of "1" sets it.
                        if (literary != null && literary.length == 2) {
                            if (literary[1].equals("1")) {
                                mHasLiterary = true;
                            } else {
                                mHasLiterary = false;
                            }
                            Arc.writeLogWithType("hall", 2, TAG, "setOutlineData hasLiterary || hasDefaultType pStr != null mHasLiterary = " + mHasLiterary, "", "", "");
                        } else {
                            mHasLiterary = false;
                        }
                    } else if (pStr.contains(DEFAULTTYPE_KEY)) {
                        // This clears the flag when the URL does not contain the literary key
                        // anywhere; otherwise the value from that parameter is kept.
                        mHasLiterary = hasLiterary && mHasLiterary;
                        String[] literary = pStr.split("=");
                        if (literary != null && literary.length == 2) {
                            // The value is used as written, without URL decoding; an empty value
                            // leaves mDefaultType unchanged.
                            mDefaultType = literary[1];
                        }
                    }
                }
            }
        }
    }

    public StuinclassCourseOutline getOutlineData() {
        return mOutlineData;
    }

    public void saveData(MainGTCCourseListData data) {
        // Only the on-the-air lists for types 0, 2 and 53 are cleared before refilling, so a type
        // missing from the new data ends with no entry and getData returns null.
        mCourseDataMap.remove(MainGTCConstant.COURSE_TYPE_SYSTEM + "_" + MainGTCConstant.ListType.ON_THE_AIR);
        mCourseDataMap.remove(MainGTCConstant.COURSE_TYPE_SPECIAL + "_" + MainGTCConstant.ListType.ON_THE_AIR);
        mCourseDataMap.remove(MainGTCConstant.COURSE_TYPE_LITERARY + "_" + MainGTCConstant.ListType.ON_THE_AIR);
        List<MainGTCCourseInfo> courseInfos = data.getCourseList();
        for (MainGTCCourseInfo courseInfo : courseInfos) {
            if (courseInfo == null || courseInfo.courseInfo == null) {
                continue;
            }
            String key = courseInfo.courseType;
            // sectionType is set on the caller's own objects, not on copies.
            courseInfo.sectionType = MainGTCConstant.ListType.ON_THE_AIR;
            List<MainGTCCourseInfo> infos = mCourseDataMap.get(key + "_" + MainGTCConstant.ListType.ON_THE_AIR);
            if (infos == null) {
                infos = new ArrayList<>();
                mCourseDataMap.put(key + "_" + MainGTCConstant.ListType.ON_THE_AIR, infos);
            }
            infos.add(courseInfo);
        }
    }

    public void saveData(String key, List<MainGTCCourseInfo> courseInfos) {
        // Courses are appended to any list already stored under the key, so calling twice with the
        // same courses duplicates them unless removeData runs first.
        List<MainGTCCourseInfo> infos = mCourseDataMap.get(key);
        if (infos == null) {
            infos = new ArrayList<>();
            mCourseDataMap.put(key, infos);
        }
        for (MainGTCCourseInfo info : courseInfos) {
            if (info == null) {
                continue;
            }
            // Each non-null info must have a courseStatusInfo; status 2 maps to IN_PROGRESS, 3 to
            // FINISHED, and any other status is skipped.
            if (MainGTCConstant.STATUS_UNDERWAY == info.courseStatusInfo.frontCourseStatus) {
                info.sectionType = MainGTCConstant.ListType.IN_PROGRESS;
                infos.add(info);
            } else if (MainGTCConstant.STATUS_FINISHED == info.courseStatusInfo.frontCourseStatus) {
                info.sectionType = MainGTCConstant.ListType.FINISHED;
                infos.add(info);
            }
        }
    }

    public List<MainGTCCourseInfo> getData(String key) {
        // Returns the stored list itself, or null if the key was never saved or has been removed.
        return mCourseDataMap.get(key);
    }

    public void removeData(String key) {
        mCourseDataMap.remove(key);
    }

    /**
     * 是否拥有素养课
     */
    public boolean hasLiterary() {
        return mHasLiterary;
    }

    /**
     * 是否被点击过
     */
    public void setRedDotClick(boolean value) {
        //是否被点击
        mRedDotKV.putBoolean(MainGTCConstant.KEY_INDEX_SCORE_RED_DOT, value, MainGTCConstant.MMKV_NAMESPACE, true);
    }

    public boolean isCanShowRedDot() {
        // Reads the same key and namespace that setRedDotClick writes; clear does not reset this
        // value.
        return mRedDotKV.getBoolean(MainGTCConstant.KEY_INDEX_SCORE_RED_DOT, MainGTCConstant.MMKV_NAMESPACE, true);
    }

    public void setDefaultType(String mDefaultType) {
        this.mDefaultType = mDefaultType;
    }

    public String getDefaultType() {
        return this.mDefaultType;
    }

    /**
     * Keeps mHasLiterary, mDefaultType and the red-dot value; only the outline and the course
     * lists are reset.
     */
    public void clear() {
        mOutlineData = null;
        mCourseDataMap.clear();
    }
}
