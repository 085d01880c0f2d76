package com.baidu.homework.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsThePolicyPageUnderItsTitleAndCloses() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                PrivacyActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/privacy", "Privacy"))
                .setup().get();
        assertEquals("Privacy", ((TextView) activity.findViewById(com.dradenor.ai.R.id.title_name)).getText().toString());
        WebView web = activity.findViewById(R.id.web_root);
        assertEquals("https://example.org/privacy", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        activity.onLeftButtonClicked(null);
        assertTrue(activity.isFinishing());
    }
}
