/*
 * Turns a goods-card JSON object into a customer-service product message, sends it, and then
 * closes the bottom popup window. The top-level keys title, desc, picture, url and note fill the
 * card. Each object in the tag array becomes a tag, with its label taken from its title and its
 * link from its url.
 */
package com.dradenor.yike.qiyu.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.msg.MessageService;
import com.dradenor.yike.qiyu.PopuWindowHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCardInfoSender {
    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String NOTE = "note";
    private static final String PICTURE = "picture";
    private static final String TAG = "tag";
    private static final String URL = "url";
    /**
     * Hot-patch hook checked at the top of sendCard; a supported result returns before any work is
     * done.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendCard(JSONObject selectGoodsCard) {
        if (PatchProxy.proxy(new Object[]{selectGoodsCard}, null, changeQuickRedirect, true, 48216, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (selectGoodsCard == null) {
            return;
        }

        JSONArray tagArr = selectGoodsCard.optJSONArray(TAG);
        // A missing or non-array tag value gives an empty list, so the card is still sent, with no
        // tags.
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

        // optString yields an empty string for absent keys, so every card field is non-null even
        // on sparse input.
        ProductDetail pdt = new ProductDetail.Builder()
                .setTitle(selectGoodsCard.optString(TITLE))
                .setDesc(selectGoodsCard.optString(DESC))
                .setPicture(selectGoodsCard.optString(PICTURE))
                .setUrl(selectGoodsCard.optString(URL))
                .setNote(selectGoodsCard.optString(NOTE))
                .setTags(taglist)
                .setAlwaysSend(true)
                .setShow(1)
                .build();
        MessageService.sendProductMessage(pdt);
        // The popup is dismissed only after the send call has returned.
        PopuWindowHelper.dissBottomPopWindow();
    }
}
