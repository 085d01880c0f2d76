// Stand-in for the Qiyu customer-service SDK's consult source (com.qiyukf.unicorn), which no
// registry serves: where a chat is opened from, the goods card shown in it and how it is routed.
package com.qiyukf.unicorn.api;

import java.util.List;

public class ConsultSource {
    public String uri;
    public String title;
    public String custom;
    public ProductDetail productDetail;
    public boolean isSendProductonRobot = true;
    public List<QuickEntry> quickEntryList;
    public long groupId;
    public long faqGroupId;
    public long robotId;
    public boolean robotFirst;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
