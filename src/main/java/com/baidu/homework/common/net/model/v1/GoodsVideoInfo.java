package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The course a sale video recommends (by its tag, block and sku): its name, price and detail page. */
public class GoodsVideoInfo implements Serializable {
    public String fr = "";
    public String lastfrom = "";
    public SkuInfo skuInfo = new SkuInfo();

    public static class SkuInfo implements Serializable {
        public String skuName = "";
        public String skuDetailUrl = "";
        /** Price in fen. */
        public int price = 0;
    }

    public static class Input extends InputBase {
        public int tagId;
        public int blockId;
        public String skuId;

        private Input(int tagId, int blockId, String skuId) {
            this.__aClass = GoodsVideoInfo.class;
            this.__url = "/zbkapp/goods/videoinfo";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.tagId = tagId;
            this.blockId = blockId;
            this.skuId = skuId == null ? "" : skuId;
        }

        public static Input buildInput(int tagId, int blockId, String skuId) {
            return new Input(tagId, blockId, skuId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("tagId", tagId);
            params.put("blockId", blockId);
            params.put("skuId", skuId);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&tagId=" + tagId + "&blockId=" + blockId + "&skuId=" + skuId;
        }
    }
}
