/*
 * Provides a test page for six frame layouts held in a sorted map under keys 1 to 6. Buttons added
 * through ContainerUtil toggle each layout's visibility, bring one layout to the front, or bring
 * all six forward in ascending or descending key order. A logging button walks the children of the
 * root layout and prints each child's index together with its map key. Together these show how
 * visibility changes and bringToFront calls reorder the root's children.
 */
package com.dradenor.yike.mvp.container.test;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.yike.mvp.container.util.ContainerUtil;

import java.util.Map;
import java.util.TreeMap;

import lib_component_container.R;

public class ViewTestActivity extends LiveBaseActivity {

    private static final String TAG = "ViewTestActivity";
    private FrameLayout root;
    /**
     * A TreeMap keeps the keys sorted, so keySet runs 1 to 6 and descendingKeySet runs 6 to 1; the
     * reorder buttons depend on this.
     */
    private TreeMap<Integer, View> viewMap = new TreeMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_hierarchy_test);
        setTitleText("容器测试页");
        viewMap.put(1, findViewById(R.id.fl_layout1));
        viewMap.put(2, findViewById(R.id.fl_layout2));
        viewMap.put(3, findViewById(R.id.fl_layout3));
        viewMap.put(4, findViewById(R.id.fl_layout4));
        viewMap.put(5, findViewById(R.id.fl_layout5));
        viewMap.put(6, findViewById(R.id.fl_layout6));
        root = findViewById(R.id.fl_layout_root);
        // One toggle button per key, labelled with that key; id is final so each listener keeps
        // its own key.
        for (final int id : viewMap.keySet()) {
            ContainerUtil.addButton((LinearLayout) findViewById(R.id.ll_view_test_btn_list1),
                    "显隐" + id, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View layout = getMapView(id);
                            // Any state other than VISIBLE, whether INVISIBLE or GONE, becomes
                            // VISIBLE, and a visible layout becomes GONE.
                            if (layout.getVisibility() == View.VISIBLE) {
                                layout.setVisibility(View.GONE);
                            } else {
                                layout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
        for (final int id : viewMap.keySet()) {
            ContainerUtil.addButton((LinearLayout) findViewById(R.id.ll_view_test_btn_list2),
                    "移前" + id, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View layout = getMapView(id);
                            if (layout != null) {
                                // bringToFront moves the view to the last child index of its
                                // parent, so in a FrameLayout it is drawn above its siblings.
                                layout.bringToFront();
                            }
                        }
                    });
        }
        ContainerUtil.addButton((LinearLayout) findViewById(R.id.ll_view_test_btn_list3),
                "输出状态", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        genCurrentIndex();
                    }
                });
        ContainerUtil.addButton((LinearLayout) findViewById(R.id.ll_view_test_btn_list3),
                "调整1-6", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bringing 1 through 6 forward in turn ends with 6 last. If root holds
                        // only these six, the log then shows index 0 as id 1 and index 5 as id 6.
                        for (Integer index : viewMap.keySet()) {
                            viewMap.get(index).bringToFront();
                        }
                    }
                });
        ContainerUtil.addButton((LinearLayout) findViewById(R.id.ll_view_test_btn_list3),
                "调整6-1", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bringing the views forward in reverse order leaves layout 1 on top and
                        // produces the opposite log order.
                        for (Integer index : viewMap.descendingKeySet()) {
                            viewMap.get(index).bringToFront();
                        }
                    }
                });
    }

    private void genCurrentIndex() {
        // Children are read in index order, the order set by the bringToFront calls above.
        int cnt = root.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View view = root.getChildAt(i);
            // Any root child that is not one of the map's views is logged with id 0.
            int id = 0;
            for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
                if (view == entry.getValue()) {
                    id = entry.getKey();
                    break;
                }
            }
            ContainerUtil.L.e(TAG, "index = " + i + ", id = " + id);
        }
    }

    private View getMapView(int id) {
        return viewMap.get(id);
    }
}
