package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A subject's course page: banners, tag and sort lists, the course cards (or SPU groups) and paging. */
public class GoodsNaCourseSubjectIndexV4 implements Serializable {
    public String adTest = "";
    public String jumpUrl = "";
    public String skuDetailUrl = "";
    public int styleType = 0;
    public int isSpuPage = 0;
    public int hasMore = 0;
    public List<CardItem> cardList = new ArrayList<>();
    public List<TagItem> cateTagList = new ArrayList<>();
    public List<TagItem> sortTagList = new ArrayList<>();
    public List<CourseItem> courseList = new ArrayList<>();
    public List<SpuGroup> spuList = new ArrayList<>();
    public SpecialCourseListForSpu specialCourseListForSpu = new SpecialCourseListForSpu();

    public static class CardItem implements Serializable {
        public int tagId;
        public String title = "";
        public String img = "";
        public String url = "";
    }

    public static class TagItem implements Serializable {
        public int typeId;
        public String value = "";
    }

    public static class CourseItem implements Serializable {
        public int skuId;
        public String courseName = "";
        public String teacherName = "";
        public String onlineTime = "";
        public int price;
        public String url = "";
    }

    public static class SpuItem implements Serializable {
        public int tagId;
        public String title = "";
        public String url = "";
        public String fr = "";
        public String lastfrom = "";
    }

    public static class SpuGroup implements Serializable {
        public String title = "";
        public List<SpuItem> spuListInfo = new ArrayList<>();
    }

    public static class SpecialCourseListForSpu implements Serializable {
        public String title = "";
        public List<CourseItem> courseList = new ArrayList<>();
    }

    public static class Input extends InputBase {
        public int gradeId;
        public int subjectId;
        public int sortId;
        public int categoryId;
        public int pageIndex;
        public int offset;
        public int rn;

        private Input(int gradeId, int subjectId, int sortId, int categoryId, int pageIndex, int offset, int rn) {
            this.__aClass = GoodsNaCourseSubjectIndexV4.class;
            this.__url = "/goods/na/course/subjectcourseindexv4";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.gradeId = gradeId;
            this.subjectId = subjectId;
            this.sortId = sortId;
            this.categoryId = categoryId;
            this.pageIndex = pageIndex;
            this.offset = offset;
            this.rn = rn;
        }

        public static Input buildInput(int gradeId, int subjectId, int sortId, int categoryId, int pageIndex, int offset, int rn) {
            return new Input(gradeId, subjectId, sortId, categoryId, pageIndex, offset, rn);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("gradeId", gradeId);
            params.put("subjectId", subjectId);
            params.put("sortId", sortId);
            params.put("categoryId", categoryId);
            params.put("pageIndex", pageIndex);
            params.put("offset", offset);
            params.put("rn", rn);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&gradeId=" + gradeId + "&subjectId=" + subjectId
                    + "&sortId=" + sortId + "&categoryId=" + categoryId + "&offset=" + offset + "&rn=" + rn;
        }
    }
}
