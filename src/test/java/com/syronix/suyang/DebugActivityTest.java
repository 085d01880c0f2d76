package com.syronix.suyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.dradenor.lib.LibPreference;
import com.dradenor.router.ServiceFactory;
import com.syronix.suyang.appmodule.ActivityGetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The suyang debug page, as the shell's activity service names it: its rows, and a switch row that flips its setting. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    @Test
    public void theDebugPageListsItsRowsAndTheHttpsRowFlipsTheSetting() {
        Class<? extends Activity> page = ServiceFactory.getService(ActivityGetService.class).getSecondaryActivityClass();
        Activity debug = Robolectric.buildActivity(page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = debug.findViewById(com.syronix.suyang.lib_base_debug_test.R.id.debug_list_view);
        boolean https = PreferenceUtils.getBoolean(LibPreference.HTTPS);
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(6).itemView;
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, "是否启用HTTPS", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!https, PreferenceUtils.getBoolean(LibPreference.HTTPS));
        row = list.findViewHolderForAdapterPosition(6).itemView;
        CheckBox box = row.findViewById(com.syronix.suyang.lib_base_debug_test.R.id.debug_key_checkbox);
        assertEquals(!https, box.isChecked());
        assertTrue(debug.getTitle().toString().contains("@"));
    }
}
