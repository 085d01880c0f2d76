package com.dradenor.airclass.apm.test.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** The APM test page's list: one row per item, a tap runs the item's action. */
public class ListFragment extends Fragment {
    private final List<LvItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public interface OnClick {
        void click(View v);
    }

    public static class LvItem {
        public final String title;
        public final OnClick onClick;

        public LvItem(String title, OnClick onClick) {
            this.title = title;
            this.onClick = onClick;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> items.get(position).onClick.click(view));
        showItems();
        return listView;
    }

    public void addAllList(List<LvItem> list) {
        items.addAll(list);
        showItems();
    }

    private void showItems() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (LvItem item : items) {
            adapter.add(item.title);
        }
    }
}
