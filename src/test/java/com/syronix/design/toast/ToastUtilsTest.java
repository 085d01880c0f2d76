package com.syronix.design.toast;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.syronix.design.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void toastShowsItsTextInTheIconOrThePlainLayout() {
        ToastUtils.toastIcon(2, "网络错误");
        ShadowLooper.idleMainLooper();
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("网络错误", ((TextView) view.findViewById(R.id.util_tips_txt)).getText().toString());

        ToastUtils.toast("已保存");
        ShadowLooper.idleMainLooper();
        TextView plain = ShadowToast.getLatestToast().getView().findViewById(R.id.uxc_toast_message);
        assertEquals("已保存", plain.getText().toString());
        assertEquals(View.VISIBLE, plain.getVisibility());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
