package com.baidu.homework.activity.live.main.gradeDialog;

import android.text.TextUtils;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.livecommon.cache.MemoryCache;
import com.baidu.homework.livecommon.choose.GradeChooser;
import com.baidu.homework.livecommon.util.GsonUtil;

/** Finds grades in the course-selection categories and tells which grade picker the page uses. */
public final class GradeDialogHelper {
    private GradeDialogHelper() {
    }

    public static GoodsGetskucate.CateList getCateList(GoodsGetskucate sku) {
        return sku == null ? null : sku.cateList;
    }

    public static GoodsGetskucate.CateList.XuebuListItem.GradeListItem findGradeItem(int gradeId, GoodsGetskucate.CateList cateList) {
        if (cateList == null) {
            return null;
        }
        for (GoodsGetskucate.CateList.XuebuListItem xuebu : cateList.xuebuList) {
            for (GoodsGetskucate.CateList.XuebuListItem.GradeListItem item : xuebu.gradeList) {
                if (item.gradeId == gradeId) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The web grade picker is used when the last loaded categories name its page. */
    public static boolean isNewGradeSelect() {
        Object json = MemoryCache.getInstance().get("key_select_grade_sku_cate_json");
        if (!(json instanceof String)) {
            return false;
        }
        GoodsGetskucate sku = GsonUtil.getGson().fromJson((String) json, GoodsGetskucate.class);
        return sku != null && !TextUtils.isEmpty(sku.gradePopUpUri);
    }

    /** A grade id the lists can use: an unset grade becomes the default one. */
    public static int normalizeGradeId(int gradeId) {
        return gradeId > 0 && gradeId != 255 ? gradeId : GradeChooser.getDefaultGradeId();
    }
}
