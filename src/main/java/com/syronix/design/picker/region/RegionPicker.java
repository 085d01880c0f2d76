/*
 * A three-level region picker for province, city and district, shown as tabs above three stacked
 * lists, with one list visible at a time. setItems loads the provinces. Each item tap runs
 * onItemSelected, which records the index, fills the next list with the tapped item's children,
 * and moves currentLevel forward. The list, tab visibility, tab colours and the animated underline
 * are then all redrawn from that one currentLevel field. A district pick, a non-item city entry,
 * or the close button reports the three indexes to config.submitListener.
 */
package com.syronix.design.picker.region;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.syronix.design.R;
import com.syronix.design.menu.model.MenuItem;
import com.syronix.design.picker.adapter.RegionAdapter;
import com.syronix.design.picker.config.PickerOptions;
import com.syronix.design.title.CommonTitleBar;

import java.util.List;

/**
 * 省市区三联动
 */
public class RegionPicker extends BasePickerView implements View.OnClickListener {

    private static final String            TAG      = "RegionPicker";
    /**
     * Every visibility, colour and indicator method switches on this field, and it is changed only
     * by item picks and tab taps.
     */
    private              int               currentLevel;//0 表示在first 1 表示在second 2表示在third
    private              CommonTitleBar    titleBar;
    private              CustomRecyclerView provinceListView;
    private              CustomRecyclerView cityListView;
    private              CustomRecyclerView districtListView;
    private              TextView          provinceTextView;
    private              TextView          cityTextView;
    private              TextView          areaTextView;
    /**
     * These are the last picked positions in each list, and they are what the submit listener
     * receives; each stays 0 until its level is first picked.
     */
    private              int               provinceIndex;
    private              int               cityIndex;
    private              int               districtIndex;
    private              Context           context;
    private              RegionAdapter     provinceAdapter;
    private              RegionAdapter     cityAdapter;
    private              RegionAdapter     districtAdapter;
    private              View              selectedLine;             // 底部选中的线

    // 地址
    private List<? extends MenuItem> provinceItems;
    private List<? extends MenuItem> cityItems;
    private List<? extends MenuItem> areaItems;


    public RegionPicker(PickerOptions config_) {
        super(config_.context);
        this.currentLevel = 0;
        // This must be set before initView runs, because initView reads config throughout.
        this.config = config_;
        initView(config_.context);
    }


    private void initView(Context context_) {

        this.context = context_;
        prepareConfig();
        setupBase();
        // All tab, list and title wiring happens only without a customizer. With one, the caller
        // customises the inflated layout, and the tab and list fields stay null.
        if (config.customizer == null) {
            LayoutInflater.from(context_).inflate(config.layoutRes, rootView);

            titleBar = findView(R.id.title_bar);
            ImageButton leftButton = titleBar.getLeftButton();
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
            TextView titleTextView = titleBar.getTitleTextView();
            // The single right-hand button is the only view given a tag, and onClick uses that tag
            // to tell it apart from the tabs.
            ImageButton submitButton = titleBar.setRightArrayButton(new int[]{R.drawable.nav_icon_delete_left}).getFirstButton();

            provinceTextView = findView(R.id.province_tv);
            cityTextView = findView(R.id.city_tv);
            areaTextView = findView(R.id.area_tv);
            selectedLine = findView(R.id.selected_line);
            provinceListView = findView(R.id.province_listview);
            cityListView = findView(R.id.city_listview);
            districtListView = findView(R.id.district_listview);

            provinceTextView.setOnClickListener(this);
            cityTextView.setOnClickListener(this);
            areaTextView.setOnClickListener(this);


            // All three list listeners share the same steps: recolour the visible rows first, then
            // let onItemSelected act on whatever level is current.
            provinceListView.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    highlightSelectedItem(position, provinceListView);
                    onItemSelected(position);

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            cityListView.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    highlightSelectedItem(position, cityListView);
                    onItemSelected(position);

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            districtListView.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    highlightSelectedItem(position, districtListView);
                    onItemSelected(position);

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            submitButton.setTag("cancel");
            submitButton.setOnClickListener(this);
            titleTextView.setText(TextUtils.isEmpty(config.title) ? "" : config.title);

            if (config.titleColor == 0) {
                titleTextView.setTextColor(context_.getResources().getColor(R.color.common_ui_titlebar_layout_text_color));
            } else {
                titleTextView.setTextColor(config.titleColor);
            }
            titleBar.setBackgroundColor(config.titleBarColor);
            titleTextView.setTextSize(config.titleSize);
        } else {
            config.customizer.customize(LayoutInflater.from(context_).inflate(config.layoutRes, rootView));
        }

        // This lookup runs in both branches, so any layout passed in config.layoutRes needs a view
        // with this id.
        LinearLayout optionsPickerView = findView(R.id.optionspicker);
        optionsPickerView.setBackgroundColor(config.optionsBackgroundColor);

        if (config.customizer == null) {
            // At construction no province adapter exists yet, so the level-0 branch finds no item.
            // This call therefore only applies level-0 list visibility, tab state and the
            // indicator.
            onItemSelected(config.initialIndex);
            animateIndicator();
            updateTabVisibility(0);
            populateProvinces();
        }
    }

    public void highlightSelectedItem(int position, CustomRecyclerView listView) {
        // Only fully visible rows are recoloured: the picked position gets c7_1 and the rest get
        // c1_2.
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();  // 滑动可见 第一条的位置
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPositon = layoutManager.findLastCompletelyVisibleItemPosition();
        for (int i = firstPosition; i <= lastPositon; i++) {
            RegionAdapter.ViewHolder viewHolder = (RegionAdapter.ViewHolder) listView.findViewHolderForAdapterPosition(i);  // 获取选中的子view
            if (null != viewHolder && null != viewHolder.textView) {
                if (position == i) {
                    viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c7_1));
                } else {
                    viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c1_2));
                }
            } else {
                // The loop stops at the first visible position with no bound view holder, so rows
                // after it are left untouched.
                break;
            }
        }
    }

    // 填充省份列表
    private void populateProvinces() {
        // A null or empty list leaves the current adapter and its data unchanged.
        if (provinceItems != null && !provinceItems.isEmpty()) {
            // The adapter and layout manager are created once and then reused, so later setItems
            // calls only replace the data.
            if (provinceAdapter == null) {
                provinceAdapter = new RegionAdapter(context);
                provinceListView.setLayoutManager(new LinearLayoutManager(context));
                provinceListView.setAdapter(provinceAdapter);
            }
            provinceAdapter.setData(provinceItems);
        }
    }


    // 动画指示器，显示第一级标签并重新填充省份列表
    private void resetSelection() {
        // With a customizer the tab views were never looked up, so nothing here can run.
        if (config.customizer != null) {
            return;
        }
        animateIndicator();
        updateTabVisibility(0);
        populateProvinces();
    }


    // 设置此地址选择器组件的项目数据集
    public void setItems(List<? extends MenuItem> items) {
        this.provinceItems = items;
        resetSelection();
    }

    @Override
    public void onClick(View v) {
        // Only the close button carries a tag, so tab taps fall through to the id checks below.
        String tag = (String) v.getTag();
        if (tag != null) {
            if (tag.equals("cancel")) {
                // The order is: report the current indexes, then call the cancel listener, then
                // dismiss. Closing the picker therefore still delivers a selection.
                submitSelection();
                if (null != config.cancelListener) {
                    config.cancelListener.onClick(v);
                }
                dismiss();
            }
        } else if (v.getId() == R.id.province_tv) {
            this.currentLevel = 0;
            switchTab();
        } else if (v.getId() == R.id.city_tv) {
            this.currentLevel = 1;
            switchTab();
        } else if (v.getId() == R.id.area_tv) {
            this.currentLevel = 2;
            switchTab();
        }
    }


    public void submitSelection() {
        if (null != config.submitListener) {
            // result is not assigned anywhere in this class, so it is passed on exactly as the
            // base class holds it.
            config.submitListener.onSubmit(provinceIndex, cityIndex, districtIndex, result);
        }
    }

    // 处理项目选中的逻辑
    private void onItemSelected(int position) {
        switch (currentLevel) {
            case 0: {
                // provinceAdapter is null until setItems has supplied a non-empty list. A tap at
                // this level then selects nothing.
                MenuItem option0 = provinceAdapter == null ? null : (MenuItem) provinceAdapter.getItem(position);
                if (option0 != null) {
                    provinceIndex = position;
                    provinceTextView.setText(option0.getTitle() + "");
                    // The next tab shows a placeholder until one of its own items is picked.
                    cityTextView.setText("请选择");
                    provinceAdapter.setSelectedPosition(position);
                    if (cityAdapter == null) {
                        cityAdapter = new RegionAdapter(context);
                        cityListView.setLayoutManager(new LinearLayoutManager(context));
                        cityListView.setAdapter(cityAdapter);
                    }
                    // The level moves forward before the children are loaded, so the redraw after
                    // the switch shows the city list. For example, picking province 3 sets
                    // provinceIndex to 3, shows the city list, and makes both the province and
                    // city tabs visible.
                    currentLevel = 1;
                    cityItems = option0.getChildren();
                    cityAdapter.setData(option0.getChildren());
                }
            }
            break;
            case 1: {
                MenuItem option1 = null;
                Object o = cityAdapter.getItem(position);
                // If the entry is not a MenuItem, nothing is loaded below it. Instead the current
                // indexes are reported as they stand.
                if (o instanceof MenuItem) {
                    option1 = (MenuItem) cityAdapter.getItem(position);
                }
                if (option1 != null) {
                    cityIndex = position;
                    cityTextView.setText(option1.getTitle() + "");
                    areaTextView.setText("请选择");
                    cityAdapter.setSelectedPosition(position);
                    if (districtAdapter == null) {
                        districtAdapter = new RegionAdapter(context);
                        districtListView.setLayoutManager(new LinearLayoutManager(context));
                        districtListView.setAdapter(districtAdapter);
                    }
                    // cityIndex and areaItems are updated here, but districtIndex keeps its
                    // earlier value until a district is picked.
                    currentLevel = 2;
                    areaItems = option1.getChildren();
                    districtAdapter.setData(option1.getChildren());
                } else {
                    notifyCallback();
                }
            }
            break;
            case 2: {
                MenuItem option2 = (MenuItem) districtAdapter.getItem(position);
                // The level stays at 2, so repeated district taps just replace districtIndex and
                // report again. The picker does not dismiss itself here.
                if (option2 != null) {
                    districtIndex = position;
                    areaTextView.setText(option2.getTitle());
                    districtAdapter.setSelectedPosition(position);
                    animateIndicator();
                    notifyCallback();
                }
            }
            break;
        }

        // These three steps run after every pick, even when no item was found, so the visible list
        // and tabs always match currentLevel.
        updateListVisibility();
        updateTabVisibility(currentLevel);
        animateIndicator();
    }


    // 通知回调与当前选择
    private void notifyCallback() {
        // Same report as submitSelection.
        if (null != config.submitListener) {
            // This reports the same four values as submitSelection, but it is used for picks and
            // does not call the cancel listener.
            config.submitListener.onSubmit(provinceIndex, cityIndex, districtIndex, result);
        }
    }

    // 根据当前级别切换标签
    private void switchTab() {
        // The list is switched first, and then it is scrolled back to the position its adapter
        // marked as selected. Levels whose adapter was never created are skipped.
        updateListVisibility();
        switch (currentLevel) {
            case 0:
                if (provinceAdapter != null)
                    provinceListView.scrollToPosition(provinceAdapter.getSelectedPosition());
                break;
            case 1:
                if (cityAdapter != null)
                    cityListView.scrollToPosition(cityAdapter.getSelectedPosition());
                break;
            case 2:
                if (districtAdapter != null)
                    districtListView.scrollToPosition(districtAdapter.getSelectedPosition());
                break;
        }
        // Unlike updateTabVisibility, tab visibility here follows which levels have data. Going
        // back to the province tab therefore keeps the city and area tabs visible if they are
        // loaded.
        updateTitleVisibility();

        animateIndicator();
        updateTabColors(currentLevel);
    }

    // 更新列表的可见性基于当前级别
    private void updateListVisibility() {
        switch (currentLevel) {
            case 0:
                provinceListView.setVisibility(View.VISIBLE);
                cityListView.setVisibility(View.GONE);
                districtListView.setVisibility(View.GONE);
                break;
            case 1:
                provinceListView.setVisibility(View.GONE);
                cityListView.setVisibility(View.VISIBLE);
                districtListView.setVisibility(View.GONE);
                break;
            case 2:
                provinceListView.setVisibility(View.GONE);
                cityListView.setVisibility(View.GONE);
                districtListView.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 更新标签的可见性基于项目的可用性
    private void updateTitleVisibility() {
        provinceTextView.setVisibility(provinceItems == null || provinceItems.isEmpty() ? View.GONE : View.VISIBLE);
        cityTextView.setVisibility(cityItems == null || cityItems.isEmpty() ? View.GONE : View.VISIBLE);
        areaTextView.setVisibility(areaItems == null || areaItems.isEmpty() ? View.GONE : View.VISIBLE);
    }


    // 动画化标签的指示器线
    private void animateIndicator() {
        // rootView is checked because the posted task reads the tab widths and selectedLine.
        if (rootView == null)
            return;
        // The work is posted to run later on the UI thread, after the visibility changes just made
        // have been laid out. It reads currentLevel when it runs, not when it was posted.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                switch (currentLevel) {
                    case 0:
                        createIndicatorAnimator(provinceTextView).start();
                        break;
                    case 1:
                        createIndicatorAnimator(cityTextView).start();
                        break;
                    case 2:
                        createIndicatorAnimator(areaTextView).start();
                        break;
                }

            }
        });
    }


    // 创建标签的指示器线的动画
    private ObjectAnimator createIndicatorAnimator(TextView textView) {
        // The animation starts from the line's current X, so it slides from wherever it last
        // stopped.
        float currentX = selectedLine.getX();
        int selectedX;
        if (textView == provinceTextView) {
            // The tabs are treated as laid out left to right, so each target is the sum of the
            // widths before it plus half of its own width.
            selectedX = provinceTextView.getWidth() / 2;
        } else if (textView == cityTextView) {
            selectedX = provinceTextView.getWidth() + cityTextView.getWidth() / 2;
        } else {
            selectedX = provinceTextView.getWidth() + cityTextView.getWidth() + areaTextView.getWidth() / 2;
        }
        // Example: province width 200, city width 180, line width 40, and dp2px(8) giving 24. The
        // city target is 200 + 90 + 24 − 20 = 294. selectedLine.getWidth() / 2 uses integer
        // division.
        float targetX = (float) selectedX + ScreenUtil.dp2px(8.0F) - selectedLine.getWidth() / 2;
        // The "X" property is driven through the view's setX, which moves the line horizontally.
        return ObjectAnimator.ofFloat(selectedLine, "X", new float[]{currentX, targetX});
    }


    // 根据当前级别更新标签的可见性
    private void updateTabVisibility(int level) {
        // Tabs are shown up to and including the given level; deeper tabs are hidden.
        switch (level) {
            case 0:
                provinceTextView.setVisibility(View.VISIBLE);
                cityTextView.setVisibility(View.GONE);
                areaTextView.setVisibility(View.GONE);
                break;
            case 1:
                provinceTextView.setVisibility(View.VISIBLE);
                cityTextView.setVisibility(View.VISIBLE);
                areaTextView.setVisibility(View.GONE);
                break;
            case 2:
                provinceTextView.setVisibility(View.VISIBLE);
                cityTextView.setVisibility(View.VISIBLE);
                areaTextView.setVisibility(View.VISIBLE);
                break;
        }
        updateTabColors(level);
    }


    // 根据当前级别更新标签的颜色
    private void updateTabColors(int level) {
        // The tab for the given level gets the highlight colour c7_1, and the other two get c1_2.
        // An unknown level changes nothing.
        switch (level) {
            case 0:
                provinceTextView.setTextColor(context.getResources().getColor(R.color.c7_1));
                cityTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                areaTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                break;
            case 1:
                provinceTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                cityTextView.setTextColor(context.getResources().getColor(R.color.c7_1));
                areaTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                break;
            case 2:
                provinceTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                cityTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                areaTextView.setTextColor(context.getResources().getColor(R.color.c7_1));
                break;
        }
    }

    @Override
    public boolean isCancelable() {
        // This is the cancelable flag from the options passed to the constructor.
        return config.cancelable;
    }
}
