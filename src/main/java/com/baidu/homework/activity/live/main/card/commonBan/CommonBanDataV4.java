package com.baidu.homework.activity.live.main.card.commonBan;

import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;
import java.util.ArrayList;
import java.util.List;

/** One banner card of a subject page. */
public class CommonBanDataV4 {
    public int tagId;
    public String title = "";
    public String img = "";
    public String url = "";

    public static List<CommonBanDataV4> convertListFromSubjectIndexV4(GoodsNaCourseSubjectIndexV4 index) {
        List<CommonBanDataV4> list = new ArrayList<>();
        if (index != null) {
            for (GoodsNaCourseSubjectIndexV4.CardItem item : index.cardList) {
                CommonBanDataV4 d = new CommonBanDataV4();
                d.tagId = item.tagId;
                d.title = item.title;
                d.img = item.img;
                d.url = item.url;
                list.add(d);
            }
        }
        return list;
    }
}
