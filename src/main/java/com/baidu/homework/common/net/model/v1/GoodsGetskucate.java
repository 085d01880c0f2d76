package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The course-selection categories of the home tabs. */
public class GoodsGetskucate implements Serializable {
    public int webSwitch = 0;
    public String cateTitle = "";
    public String searchUrl = "";
    public String gradePopUpUri = "";
    public int abTest = 0;
    public BubbleInfo bubbleInfo = new BubbleInfo();
    public String shoppingCartUrl = "";
    public int isNewHomepageV1 = 0;
    public CateList cateList = new CateList();

    /** The school stages, their grades and each grade's subjects. */
    public static class CateList implements Serializable {
        public String subTitle = "";
        public java.util.List<XuebuListItem> xuebuList = new java.util.ArrayList<>();

        public static class XuebuListItem implements Serializable {
            public String xuebuName = "";
            public java.util.List<GradeListItem> gradeList = new java.util.ArrayList<>();

            public static class GradeListItem implements Serializable {
                public int gradeId;
                public String gradeName = "";
                public java.util.List<SubjectListItem> subjectList = new java.util.ArrayList<>();

                public static class SubjectListItem implements Serializable {
                    public int subjectId;
                    public String subjectName = "";
                    public String subjectIndexUrl = "";
                }
            }
        }
    }

    public static class BubbleInfo implements Serializable {
        public String text = "";
        public String bubbleContent = "";
        public String url = "";
        public boolean isNeedBubble;
        public long gapTime;
    }

    public static class Input extends InputBase {
        public int type;
        public int gradeId;
        public int source;

        private Input(int type, int gradeId, int source) {
            this.__aClass = GoodsGetskucate.class;
            this.__url = "/zbkapp/goods/getskucate";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.type = type;
            this.gradeId = gradeId;
            this.source = source;
        }

        public static Input buildInput(int type, int gradeId) {
            return new Input(type, gradeId, 0);
        }

        public static Input buildInput(int type, int gradeId, int source) {
            return new Input(type, gradeId, source);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("gradeId", gradeId);
            params.put("source", source);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&type=" + type + "&gradeId=" + gradeId + "&source=" + source;
        }
    }
}
