package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.dradenor.yayaxiezi.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * ShareHelper, the older share flow: nothing in this version opens it, so it is driven directly, on
 * the WeChat SDK (no WeChat installed) and the QQ SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    private final List<String> events = new ArrayList<>();
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private ShareHelper.ShareBuilder builder() {
        return new ShareHelper.ShareBuilder().setActivity(activity).setTitle("Lesson 7")
                .setShareUrl("Strokes of lesson 7").setBaseUrl("https://share.example/lesson/7")
                .setShareType(ShareHelper.ShareMode.SHARE_NG).setInviteCode(R.raw.icon).setSource("test")
                .setListener(new ShareHelper.ShareListener() {
                    @Override
                    public void onShareSuccess(ShareHelper.ShareChannel channel) {
                        events.add("success " + channel);
                    }

                    @Override
                    public void onShareStart(ShareHelper.ShareChannel channel) {
                        events.add("start " + channel);
                    }

                    @Override
                    public void onShareError(ShareHelper.ShareChannel channel, int code, String msg) {
                        events.add("error " + channel + " " + code);
                    }

                    @Override
                    public void onShareCancel(ShareHelper.ShareChannel channel) {
                        events.add("cancel " + channel);
                    }
                });
    }

    @Test
    public void wechatFriendFromThePickerReachesTheWechatSdk() {
        new ShareHelper().share(builder());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(View.GONE, picker.findViewById(R.id.common_share_ll_qq_friend).getVisibility());
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.common_share_ll_sina_weibo).getVisibility());

        picker.findViewById(R.id.common_share_ll_wechat_friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No WeChat on the device: the SDK's check refuses and the listener hears an error.
        assertEquals(List.of("start WEIXIN_FRIEND", "error WEIXIN_FRIEND " + BaseResp.ErrCode.ERR_UNSUPPORT), events);
        assertFalse(picker.isShowing());
        List<String> logged = StatisticsLogger.recent();
        assertTrue(logged.get(logged.size() - 1).startsWith("SHARE_CHANNEL_WEIXIN_MSG_CLK [shareUrl, https://share.example/lesson/7?appid="));
    }

    @Test
    public void qqFriendChannelSharesTheLinkWithItsChannelMark() {
        new ShareHelper().doShare(builder().setChannel(0), true);
        shadowOf(Looper.getMainLooper()).idle();

        String target = Tencent.lastShare().getString(QQShare.SHARE_TO_QQ_TARGET_URL);
        assertEquals("https://share.example/lesson/7?appid=YOUR_APP_ID&sharechannel=qqFriend", target);
        assertTrue(Tencent.lastShare().getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL).endsWith("share.jpg"));
        assertEquals(List.of("start QQ_FRIEND", "error QQ_FRIEND -1"), events);
    }
}
