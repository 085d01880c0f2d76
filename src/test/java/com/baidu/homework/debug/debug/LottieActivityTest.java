package com.baidu.homework.debug.debug;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.widget.EditText;

import com.airbnb.lottie.LottieAnimationView;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Lottie debug screen: an animation loads only once its size is set. */
@RunWith(RobolectricTestRunner.class)
public class LottieActivityTest {

    @Test
    public void loadWaitsForTheSizeWhichIsAppliedInDp() {
        LottieActivity activity = Robolectric.buildActivity(LottieActivity.class,
                LottieActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) activity.findViewById(R.id.et_lottie_url)).setText("https://cdn.example/anim.json");

        activity.findViewById(R.id.btn_load).performClick();
        assertEquals("请先设置动画尺寸", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_width)).setText("100");
        ((EditText) activity.findViewById(R.id.et_height)).setText("80");
        activity.findViewById(R.id.btn_apply_size).performClick();
        LottieAnimationView view = activity.findViewById(R.id.lottie_animation_view);
        float density = Resources.getSystem().getDisplayMetrics().density;
        assertEquals(Math.round(100 * activity.getResources().getDisplayMetrics().density), view.getLayoutParams().width, density);
    }
}
