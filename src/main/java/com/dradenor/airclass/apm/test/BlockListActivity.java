package com.dradenor.airclass.apm.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The APM test page's jank page: a long list whose rows each take a frame's time to bind. */
public class BlockListActivity extends Activity {
    private static final long ROW_BIND_MS = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SystemClock.sleep(ROW_BIND_MS);
                return super.getView(position, convertView, parent);
            }
        };
        for (int i = 0; i < 200; i++) {
            adapter.add("item " + i);
        }
        listView.setAdapter(adapter);
        setContentView(listView);
    }
}
