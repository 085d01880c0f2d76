package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dradenor.annotation.WebActionContainer;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.msg.MessageService;
import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest extends BridgeTestBase {

    @Test
    public void pageCallReachesTableActionAndAnswersThePage() throws Exception {
        newPage();
        call("fgCaptureWebView", "{}");
        JSONObject res = answer();
        assertEquals(0, res.getInt("status"));
        assertTrue(new File(res.getString("file").substring("file://".length())).length() > 0);
    }

    @Test
    public void unknownActionsAreReported() throws Exception {
        newPage();
        call("noSuchAction", "{}");
        assertEquals(-1, answer().getInt("errNo"));
        // named by a table, but its class is not in the build
        assertEquals("com.baidu.homework.activity.web.actions.closeAllPageAction",
                WebActionContainer.findActionClass("closeAllPage"));
        assertNull(WebActionContainer.newAction("closeAllPage"));
    }

    @Test
    public void malformedParamsAreAnsweredWithAnError() throws Exception {
        newPage();
        call("fgCaptureWebView", "{not json");
        assertTrue(answer().getString("errMsg").contains("malformed"));
    }

    @Test
    public void tableActionIsKeptPerWebView() {
        newPage();
        WebAction first = HybridActionManager.getInstance().getWebAction(webView, "showToast");
        assertSame(first, HybridActionManager.getInstance().getWebAction(webView, "showToast"));
    }

    @Test
    public void tablesPointAtTheActionsTheBuildHolds() {
        // named under another package in the tables, pointed at the existing classes
        assertEquals("com.baidu.homework.activity.web.actions.OpenLiveWindowAction",
                WebActionContainer.findActionClass("openLiveWindow"));
        assertEquals("com.syronix.airclass.live.h5.action.TKEvaluatingAgain", WebActionContainer.findActionClass("TKEvaluatingAgain"));
        // @FeAction classes that stood in no table
        assertTrue(WebActionContainer.newAction("passShowRetry") != null);
        assertTrue(WebActionContainer.newAction("sendQYCommodityInfo") instanceof SaleSendQYCommodityInfoAction);
        assertEquals("com.baidu.homework.action.OCRAction", WebActionContainer.findActionClass("OCRScan"));
    }

    @Test
    public void goodsCardFromThePageIsSentToTheCustomerService() throws Exception {
        newPage();
        call("sendQYCommodityInfo", "{\"title\":\"Math\",\"url\":\"https://m.example/c/7\",\"tag\":[{\"title\":\"new\"}]}");
        ProductDetail card = MessageService.getSentProducts().get(MessageService.getSentProducts().size() - 1);
        assertEquals("Math", card.getTitle());
        assertEquals("https://m.example/c/7", card.getUrl());
        assertEquals("new", card.getTags().get(0).getLabel());
        assertNull(answer());
    }
}
