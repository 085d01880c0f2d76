package com.syronix.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug command service runs the JS action that its url names, with the url's data. */
@RunWith(RobolectricTestRunner.class)
public class ActionCmdIntentServiceTest {
    @Test
    public void aCommandUrlRunsItsAction() throws Exception {
        SharedPreferences keys = RuntimeEnvironment.getApplication().getSharedPreferences("random_key", Context.MODE_PRIVATE);
        keys.edit().putString("key", "old").commit();
        Intent command = new Intent(RuntimeEnvironment.getApplication(), ActionCmdIntentService.class)
                .putExtra("url", "iknowhybrid://resetRandomkey?data=%7B%7D");
        Robolectric.buildService(ActionCmdIntentService.class, command).create().get().onHandleIntent(command);
        for (int i = 0; i < 200 && "old".equals(keys.getString("key", null)); i++) {
            Thread.sleep(10);
        }
        assertNotNull(keys.getString("key", null));
        assertNotEquals("old", keys.getString("key", null));
    }
}
