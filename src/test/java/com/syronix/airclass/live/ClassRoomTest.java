package com.syronix.airclass.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dradenor.annotation.WebActionContainer;
import com.dradenor.yayaxiezi.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {

    @Test
    public void theAnswerResultActionShowsTheCoinsItWins() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebActionContainer.newAction("liveCourseAnswerResult").onAction(page, new JSONObject("{\"score\":\"5\"}"), null);
        TextView coins = page.findViewById(R.id.teaching_plugin_coin_count);
        assertEquals("+5", coins.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(page.findViewById(R.id.teaching_plugin_coin_count));
        // a call without a score shows nothing
        WebActionContainer.newAction("liveCourseAnswerResult").onAction(page, new JSONObject("{}"), null);
        assertNull(page.findViewById(R.id.teaching_plugin_coin_count));
    }
}
