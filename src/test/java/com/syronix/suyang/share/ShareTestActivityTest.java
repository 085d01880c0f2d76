package com.syronix.suyang.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;

import com.baidu.homework.share.ShareUtils;
import com.baidu.homework.share.util.ShareFileUtil;
import com.dradenor.yayaxiezi.R;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The suyang share test screen: a button opens the app's share grid, a tapped platform reaches the QQ stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTestActivityTest {
    @Test
    public void theImageButtonSharesTheLocalFileToQq() {
        Activity page = Robolectric.buildActivity(ShareTestActivity.class).setup().get();
        page.findViewById(R.id.share_test_image).performClick();
        Dialog grid = ShadowDialog.getLatestDialog();
        assertTrue(grid.isShowing());

        ((GridView) grid.findViewById(R.id.share_list01)).performItemClick(null, ShareUtils.SHARE_TYPE_QQ, ShareUtils.SHARE_TYPE_QQ);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ShareFileUtil.getShareFile(0).getPath(), Tencent.lastShare().getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL));
        // onClick, onStart, then onError (no QQ client), each a toast of the screen's callback
        assertTrue(ShadowToast.showedToast("分享点击"));
        assertEquals("分享失败了呦", ShadowToast.getTextOfLatestToast());
    }
}
