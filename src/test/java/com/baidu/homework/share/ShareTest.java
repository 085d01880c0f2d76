package com.baidu.homework.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.homework.common.utils.weibo.WeiboFragment;
import com.baidu.homework.share.callback.WXAPIEntryActivity;
import com.baidu.homework.share.views.WeiboShareActivity;
import com.baidu.homework.share.widgets.ShareListView;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.syronix.design.title.CommonTitleBar;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Share: the grid dialog through ShareUtils_Impl, the poster dialog, and the WeChat, QQ and Weibo paths on the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static class Recorder implements ShareUtils.ShareCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onComplete(ShareUtils.SharePlatform p) {
            events.add("complete " + p);
        }

        @Override
        public void onCancel(ShareUtils.SharePlatform p) {
            events.add("cancel " + p);
        }

        @Override
        public void onError(ShareUtils.SharePlatform p, int code, String text) {
            events.add("error " + p + " " + code);
        }

        @Override
        public void onFinish(ShareUtils.SharePlatform p) {
            events.add("finish " + p);
        }
    }

    private AppCompatActivity activity;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private GridView openGrid() {
        new ShareUtils_Impl().showShareDialog(ShareUtils.ShareParams.create().setActivity(activity)
                .setTitle("Lesson 1001").setContent("Strokes").setUrl("https://share.example/lesson/1001").setCallback(recorder));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.share_list01);
    }

    @Test
    public void gridDialogListsThePlatformsAndCopiesTheLink() {
        GridView grid = openGrid();
        assertEquals(6, grid.getAdapter().getCount());

        grid.performItemClick(null, ShareUtils.SHARE_TYPE_COPY, ShareUtils.SHARE_TYPE_COPY);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/lesson/1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(List.of("start", "complete COPY", "finish COPY"), recorder.events);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gridGivenNoItemsKeepsTheItemsItShows() {
        ShareListView<ShareItem> view = new ShareListView<>(activity);
        view.updateItems(new ShareUtils_Impl().getCommonList());

        view.updateItems(null);

        assertEquals(6, view.getShareItems().size());
        assertEquals(6, view.getFirstGrid().getAdapter().getCount());
    }

    @Test
    public void qqAndWechatWithoutTheirClientsReportAnError() {
        openGrid().performItemClick(null, ShareUtils.SHARE_TYPE_QQ, ShareUtils.SHARE_TYPE_QQ);
        assertEquals("https://share.example/lesson/1001", Tencent.lastShare().getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals(List.of("start", "error QQ_FRIEND -6", "finish QQ_FRIEND"), recorder.events);

        recorder.events.clear();
        openGrid().performItemClick(null, ShareUtils.SHARE_TYPE_WX, ShareUtils.SHARE_TYPE_WX);
        assertEquals(List.of("start", "error WEIXIN_FRIEND -2", "finish WEIXIN_FRIEND"), recorder.events);
    }

    @Test
    public void posterDialogSharesTheRenderedPosterAsAnImage() throws Exception {
        SharePosterDialog poster = new SharePosterDialog(activity, new ShareUtils_Impl());
        poster.show();
        ((ImageView) poster.findViewById(R.id.shareImageView))
                .setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)));

        poster.findViewById(R.id.tv_qq).performClick();
        long end = System.currentTimeMillis() + 5000;
        Bundle shared;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shared = Tencent.lastShare();
        } while ((shared == null || shared.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE) != QQShare.SHARE_TO_QQ_TYPE_IMAGE) && System.currentTimeMillis() < end);

        File image = new File(shared.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL));
        assertTrue(image.getName().endsWith(".jpg") && image.length() > 0);
    }

    @Test
    public void wechatAnswerReachesTheListenerAndClosesTheEntry() {
        List<String> answers = new ArrayList<>();
        WXAPIEntryActivity entry = Robolectric.buildActivity(WXAPIEntryActivity.class).setup().get();
        WXAPIEntryActivity.setWXShareUtil(new WXAPIEntryActivity.ShareResultListener() {
            @Override
            public void onSuccess() {
                answers.add("ok");
            }

            @Override
            public void onError(int errorCode) {
                answers.add("error " + errorCode);
            }
        });
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        entry.onResp(resp);

        assertEquals(List.of("error -3"), answers);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weiboScreenPostsTheMessageAndReportsTheResult() {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.accessToken = "token";
        token.expiresTime = System.currentTimeMillis() + 3_600_000;
        AccessTokenHelper.writeAccessToken(activity, token);
        WeiboShareActivity.setShareCallback(recorder);
        ActivityController<WeiboShareActivity> controller = Robolectric.buildActivity(WeiboShareActivity.class,
                WeiboShareActivity.createIntent(activity, "SHARE", "Lesson 1001 https://share.example/lesson/1001", null, "https://share.example/lesson/1001", ""));
        WeiboShareActivity weibo = controller.setup().get();

        ((CommonTitleBar) weibo.findViewById(R.id.title_bar)).getRightTextView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals("Lesson 1001 https://share.example/lesson/1001", WBAPIFactory.lastMessage().textObject.text);
        WeiboFragment fragment = (WeiboFragment) weibo.getSupportFragmentManager().findFragmentByTag("weibo_fragment");
        assertNotNull(fragment);
        fragment.onActivityResult(0, 0, new Intent().putExtra(WBAPIFactory.RESULT_CODE, 0));
        assertEquals(List.of("start", "complete WEIBO", "finish WEIBO"), recorder.events);
    }
}
