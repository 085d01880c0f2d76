package com.baidu.homework.debug.debug.host;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.debug.debug.DebugItem;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The debug host list: the host in use stands out and a tap reports its row. */
@RunWith(RobolectricTestRunner.class)
public class DebugHostAdapterTest {

    @Test
    public void hostInUseIsHighlightedAndATapGivesItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> tapped = new ArrayList<>();
        DebugHostAdapter adapter = new DebugHostAdapter(activity);
        adapter.setClickListener((view, position, longClick) -> tapped.add(position));
        adapter.setItems(Arrays.asList(new DebugItem("online", "https://api.example", true),
                new DebugItem("test", "http://127.0.0.1:8080", false)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        TextView inUse = list.getChildAt(0).findViewById(R.id.debug_host_item_title);
        assertEquals(Color.BLUE, inUse.getCurrentTextColor());
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), tapped);
    }
}
