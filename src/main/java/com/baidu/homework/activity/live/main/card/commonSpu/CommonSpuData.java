package com.baidu.homework.activity.live.main.card.commonSpu;

import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;
import java.util.ArrayList;
import java.util.List;

/** A group of SPU cards of a subject page, with its title. */
public class CommonSpuData {
    public String title = "";
    public List<SpuListInfoItem> spuListInfo = new ArrayList<>();

    public static class SpuListInfoItem {
        public int tagId;
        public String title = "";
        public String url = "";
        public String fr = "";
        public String lastfrom = "";
    }

    public static List<CommonSpuData> convertListFromSubjectIndexV4(GoodsNaCourseSubjectIndexV4 index) {
        List<CommonSpuData> list = new ArrayList<>();
        if (index != null) {
            for (GoodsNaCourseSubjectIndexV4.SpuGroup g : index.spuList) {
                CommonSpuData d = new CommonSpuData();
                d.title = g.title;
                for (GoodsNaCourseSubjectIndexV4.SpuItem s : g.spuListInfo) {
                    SpuListInfoItem i = new SpuListInfoItem();
                    i.tagId = s.tagId;
                    i.title = s.title;
                    i.url = s.url;
                    i.fr = s.fr;
                    i.lastfrom = s.lastfrom;
                    d.spuListInfo.add(i);
                }
                list.add(d);
            }
        }
        return list;
    }
}
