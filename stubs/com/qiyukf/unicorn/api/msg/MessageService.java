// Stand-in for the Qiyu customer-service SDK's message sender (com.qiyukf.unicorn), which no
// registry serves: a goods card is sent once the SDK is set up, and each sent card is kept.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class MessageService {
    private static final List<ProductDetail> sentProducts = new ArrayList<>();

    private MessageService() {
    }

    public static synchronized boolean sendProductMessage(ProductDetail product) {
        if (product == null || !Unicorn.isInit()) {
            return false;
        }
        sentProducts.add(product);
        return true;
    }

    public static synchronized List<ProductDetail> getSentProducts() {
        return new ArrayList<>(sentProducts);
    }
}
