/*
 * Maps a JSON description of a customer-service session into a QiyuInfo holding the user type, a
 * ConsultSource and a list of link URLs. The ConsultSource is built in stages: first the source
 * url and page, then a product card from title, desc, picture, url, note and tag. Quick-entry
 * questions from the bot array come next, and group, FAQ and robot settings come last. A null
 * input yields a QiyuInfo whose three parts are all null.
 */
package com.dradenor.yike.qiyu.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.QuickEntry;
import com.dradenor.yike.qiyu.service.CustomServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取七鱼的用户信息
 */

public class QiyuInfoCollector {


    private static final String USERTYPE = "userType";
    private static final String SOURCEPAGE = "frStr";
    private static final String SOURCEURL = "sourceUrl";

    private static final String TAG = "tag";
    private static final String TITLE = "title";
    private static final String URL = "url";

    private static final String DESC = "desc";
    private static final String PICTURE = "picture";


    private static final String NOTE = "note";
    private static final String GROUPID = "groupId";
    private static final String FAQID = "faqId";
    private static final String ROBOID = "roboId";
    private static final String ROBOTFIRST = "robotFirst";
    private static final String BOT = "bot";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CustomServiceImpl.QiyuInfo transfer(JSONObject qiyuInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{qiyuInfo}, null, changeQuickRedirect, true, 48217, new Class[]{JSONObject.class}, CustomServiceImpl.QiyuInfo.class);
        if (result.isSupported) {
            return (CustomServiceImpl.QiyuInfo) result.result;
        }
        if (qiyuInfo == null) {
            return CustomServiceImpl.QiyuInfo.with(null, null, null);
        }
        String userType = qiyuInfo.optString(USERTYPE);
        String sourceUrl = qiyuInfo.optString(SOURCEURL);
        String sourcePage = qiyuInfo.optString(SOURCEPAGE);
        // The page value is read from the frStr key, not from a key named after the field.
        ConsultSource source = new ConsultSource(sourceUrl, sourcePage, "");

        // 解析卡片信息
        JSONArray tagArr = qiyuInfo.optJSONArray(TAG);
        // Tag parsing matches GoodsCardInfoSender: a missing tag array gives no tags, and
        // non-object elements are logged and skipped.
        List<ProductDetail.Tag> taglist = new ArrayList<>(tagArr == null ? 0 : tagArr.length());
        if (tagArr != null) {
            for (int i = 0; i < tagArr.length(); i++) {
                try {
                    JSONObject tagInfoObj = tagArr.getJSONObject(i);
                    ProductDetail.Tag tagItem = new ProductDetail.Tag();
                    tagItem.setLabel(tagInfoObj.optString(TITLE));
                    tagItem.setUrl(tagInfoObj.optString(URL));
                    taglist.add(tagItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The card is attached even when none of its keys are present; absent fields become empty
        // strings.
        source.productDetail = new ProductDetail.Builder()
                .setTitle(qiyuInfo.optString(TITLE))
                .setDesc(qiyuInfo.optString(DESC))
                .setPicture(qiyuInfo.optString(PICTURE))
                .setUrl(qiyuInfo.optString(URL))
                .setTags(taglist)
                .setNote(qiyuInfo.optString(NOTE))
                .setAlwaysSend(true)
                .setShow(1)
                .build();

        source.isSendProductonRobot = false;
        // 【常见问题】
        JSONArray botArr = qiyuInfo.optJSONArray(BOT);
        // quickEntryList and questionList grow together inside one try block, so index i of each
        // refers to the same bot entry even when a bad element is skipped.
        source.quickEntryList = new ArrayList<>(botArr == null ? 0 : botArr.length());
        List<String> questionList = new ArrayList<>(botArr == null ? 0 : botArr.length());
        if (botArr != null) {
            for (int i = 0; i < botArr.length(); i++) {
                try {
                    JSONObject questionItem = botArr.getJSONObject(i);
                    String question = questionItem.optString(TITLE);
                    String linkUrl = questionItem.optString(URL);
                    // questionList collects each entry's url, not its title; for bot
                    // [{"title":"Q1","url":"L1"}] it holds L1, while the quick entry shows Q1.
                    questionList.add(linkUrl);
                    source.quickEntryList.add(new QuickEntry(0, question, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // uri repeats the sourceUrl value already passed to the constructor.
        source.uri = qiyuInfo.optString(SOURCEURL);
        // Missing or non-numeric ids come back as 0 from optInt.
        source.groupId = qiyuInfo.optInt(GROUPID);
        source.faqGroupId = qiyuInfo.optInt(FAQID);
        source.robotId = qiyuInfo.optInt(ROBOID);
        // robotFirst defaults to true when the key is absent or not a boolean; only a false value
        // turns it off.
        source.robotFirst = qiyuInfo.optBoolean(ROBOTFIRST, true);

        return  CustomServiceImpl.QiyuInfo.with(userType, source, questionList);
    }
}
