// Stand-in for the Qiyu customer-service SDK's goods card (com.qiyukf.unicorn), which no registry
// serves: it only keeps the fields the app fills in.
package com.qiyukf.unicorn.api;

import java.util.ArrayList;
import java.util.List;

public class ProductDetail {
    private String title;
    private String desc;
    private String picture;
    private String url;
    private String note;
    private List<Tag> tags = new ArrayList<>();
    private boolean alwaysSend;
    private int show;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public String getNote() {
        return note;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public boolean isAlwaysSend() {
        return alwaysSend;
    }

    public int getShow() {
        return show;
    }

    public static class Tag {
        private String label;
        private String url;

        public void setLabel(String label) {
            this.label = label;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setTags(List<Tag> tags) {
            detail.tags = tags;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
