// Stand-in for the backend's cashier endpoints: the cashier of a seeded product, unified
// orders kept in the store, and an order's pay status. The payment itself is the pay SDK stand-in's,
// which answers unpaid, so no order here ever turns paid.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class PayEndpoints {
    private PayEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/zbkapp/pay/cashier", (p, s) -> cashier(s, p));
        server.route("/zbkapp/pay/unified", (p, s) -> unified(s, p));
        server.route("/zbkapp/pay/status", (p, s) -> status(s, p));
    }

    private static JsonObject pay(StubServer server) {
        return server.store().getAsJsonObject("pay");
    }

    /** The seeded product of "serviceId_itemId_count", and the count. */
    private static JsonObject product(JsonObject pay, String orderKey) throws StubServer.Fail {
        String[] parts = orderKey.split("_");
        JsonObject products = pay.getAsJsonObject("products");
        if (parts.length < 3 || !products.has(parts[0] + "_" + parts[1])) {
            throw new StubServer.Fail(2, "商品不存在");
        }
        JsonObject product = products.getAsJsonObject(parts[0] + "_" + parts[1]).deepCopy();
        try {
            product.addProperty("count", Math.max(1, Integer.parseInt(parts[2])));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1, "bad count in " + orderKey);
        }
        return product;
    }

    private static int fee(JsonObject product) {
        return product.get("price").getAsInt() * product.get("count").getAsInt() - product.get("reduceFee").getAsInt();
    }

    private static JsonObject cashier(StubServer s, Map<String, String> p) throws StubServer.Fail {
        JsonObject pay = pay(s);
        JsonObject product = product(pay, p.getOrDefault("orderKey", ""));
        String[] key = p.get("orderKey").split("_");
        JsonObject shown = new JsonObject();
        shown.addProperty("serviceId", Integer.parseInt(key[0]));
        shown.addProperty("itemId", Integer.parseInt(key[1]));
        shown.add("name", product.get("name"));
        shown.add("priceString", product.get("priceString"));
        shown.add("desc", product.get("desc"));
        JsonObject out = new JsonObject();
        out.add("product", shown);
        out.add("quantity", product.get("count"));
        out.add("coupons", product.has("coupons") ? product.get("coupons") : new JsonArray());
        out.addProperty("totalFee", fee(product));
        out.add("reduceFee", product.get("reduceFee"));
        out.add("coin", pay.get("coin"));
        out.add("payChannels", pay.get("payChannels"));
        return out;
    }

    /** A new unpaid order for the cashier's order key, charged the cashier's fee on a named channel. */
    private static JsonObject unified(StubServer s, Map<String, String> p) throws StubServer.Fail {
        JsonObject pay = pay(s);
        JsonObject product = product(pay, p.getOrDefault("orderKey", ""));
        if (p.getOrDefault("payChannel", "").isEmpty()) {
            throw new StubServer.Fail(3, "暂不支持该支付方式");
        }
        if (!String.valueOf(fee(product)).equals(p.get("payPrice"))) {
            throw new StubServer.Fail(4, "商品价格已变动，请重新下单");
        }
        if (!pay.has("orders")) {
            pay.add("orders", new JsonObject());
        }
        JsonObject orders = pay.getAsJsonObject("orders");
        long orderId = 80001 + orders.size();
        JsonObject order = new JsonObject();
        order.addProperty("orderKey", p.get("orderKey"));
        order.addProperty("payChannel", p.get("payChannel"));
        order.addProperty("payStatus", 0);
        orders.add(String.valueOf(orderId), order);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", orderId);
        out.addProperty("payParam", "orderId=" + orderId + "&channel=" + p.get("payChannel"));
        return out;
    }

    private static JsonObject status(StubServer s, Map<String, String> p) throws StubServer.Fail {
        JsonObject pay = pay(s);
        String id = p.getOrDefault("orderId", "");
        if (!pay.has("orders") || !pay.getAsJsonObject("orders").has(id)) {
            throw new StubServer.Fail(2, "no order " + id);
        }
        JsonObject out = new JsonObject();
        out.add("payStatus", pay.getAsJsonObject("orders").getAsJsonObject(id).get("payStatus"));
        return out;
    }
}
