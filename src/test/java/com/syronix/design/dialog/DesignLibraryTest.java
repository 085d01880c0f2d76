package com.syronix.design.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.syronix.design.dialog.template.callback.SlideBottomListCallBack;
import com.syronix.design.dialog.template.callback.SlideCustomListCallBack;
import com.syronix.design.menu.MorePopupMenu;
import com.syronix.design.menu.SinglePopupMenu;
import com.syronix.design.menu.base.MenuCallBack;
import com.syronix.design.menu.model.MenuItem;
import com.syronix.design.menu.view.SingleMenuView;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesignLibraryTest {

    static class Item implements MenuItem {
        final String text;
        boolean selected;
        Item(String text) { this.text = text; }
        public int getItemType() { return 0; }
        public String getText() { return text; }
        public boolean isChecked() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public List<? extends MenuItem> getSubItems() { return null; }
    }

    @Test
    public void listSheetsShowTheirItemsAndReportClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        List<Object> got = new ArrayList<>();
        CustomHeightBottomSheetDialog sheet = new CustomHeightBottomSheetDialog(activity);
        new SlideBottomListDialogBuilder(activity, sheet, 9)
                .setSlideCallBack(new SlideBottomListCallBack() {
                    public void onItemClick(View v, int position) { got.add(position); }
                    public void onCancel() { got.add("cancel"); }
                })
                .setCancelText("关闭").setItems(Arrays.asList(new Item("线上"), new Item("测试"))).create();
        assertTrue(sheet.isShowing());
        ViewGroup rows = (ViewGroup) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        clickText(rows, "测试");
        clickText(rows, "关闭");
        assertEquals(Arrays.asList(1, "cancel"), got);

        Item a = new Item("语文");
        CustomHeightBottomSheetDialog custom = new CustomHeightBottomSheetDialog(activity);
        new SlideCustomListDialogBuilder(activity, custom, 10)
                .setSlideCustomCallBack(new SlideCustomListCallBack() {
                    public void onItemClick(View v, int position) { got.add("item" + position); }
                    public void onConfirm(View v) { got.add("ok"); }
                })
                .setConfirmText("完成").setItems(Arrays.asList(a)).create();
        ViewGroup body = (ViewGroup) custom.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        clickText(body, "语文");
        clickText(body, "完成");
        assertTrue(a.isChecked());
        assertEquals(Arrays.asList(1, "cancel", "item0", "ok"), got);
    }

    @Test
    public void singleMenuMarksTheClickedRowAndClosesOnTheLayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        List<Object> got = new ArrayList<>();
        Item a = new Item("全部"), b = new Item("数学");
        SinglePopupMenu menu = new SinglePopupMenu(activity).setAnchorView(anchor).setItems(Arrays.asList(a, b))
                .setMenuCallBack(new MenuCallBack() {
                    public void onItemClick(View v, int position) { got.add(position); }
                    public void onDismiss() { got.add("dismiss"); }
                });
        SingleMenuView view = (SingleMenuView) menu.show();
        assertTrue(menu.isShowing());
        clickText(view, "数学");
        assertTrue(b.isChecked() && !a.isChecked());
        view.getLayerLayout().performClick();
        assertEquals(Arrays.asList(1, "dismiss"), got);
        assertFalse(menu.isShowing());

        Item c = new Item("语文"), d = new Item("英语");
        View more = new MorePopupMenu(activity).setTitle("学科").setOkButtonText("好").setAnchorView(anchor)
                .setItems(Arrays.asList(c, d)).setOkButtonCallBack(v -> got.add("ok")).show();
        clickText(more, "语文");
        clickText(more, "英语");
        clickText(more, "好");
        assertTrue(c.isChecked() && d.isChecked());
        assertEquals(Arrays.asList(1, "dismiss", "ok"), got);
    }

    @Test
    public void customDialogsShowTheirViewAndReportTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> got = new ArrayList<>();
        android.app.Dialog op = new OperationDialogBuilder(new DialogBuilder(), activity, 5).setContent("领取课程")
                .setOperationCallBack(new com.syronix.design.dialog.template.callback.OperationCallBack() {
                    public void onContentClick(View v) { got.add("content"); }
                    public void onCloseClick(View v) { got.add("close"); }
                }).create();
        View root = op.getWindow().getDecorView();
        clickText(root, "领取课程");
        clickText(root, "关闭");
        android.app.Dialog head = new HeadImageDialogBuilder(new DialogBuilder(), activity, 6).setTitle("小明")
                .setHeadImageCallBack(new com.syronix.design.dialog.template.callback.HeadImageCallBack() {
                    public void onHeadClick(View v) { got.add("head"); }
                    public void onCancelClick(View v) { got.add("cancel"); }
                }).create();
        assertTrue(head.isShowing());
        clickText(head.getWindow().getDecorView(), "取消");
        assertEquals(Arrays.asList("content", "close", "cancel"), got);
    }

    @Test
    public void commonMenuShowsItsRowsAndClosesAfterItsAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        List<Object> got = new ArrayList<>();
        List<Item> items = Arrays.asList(new Item("1"), new Item("2"), new Item("3"), new Item("4"));
        com.syronix.design.menu.CommonPopupMenu menu = new com.syronix.design.menu.CommonPopupMenu(activity)
                .setColumns(2).setRowCount(1).setAnchorView(anchor).setItems(items)
                .setMenuCallBack(new MenuCallBack() {
                    public void onItemClick(View v, int position) { got.add(position); }
                    public void onDismiss() { got.add("dismiss"); }
                });
        com.syronix.design.menu.view.CommonMenuView view = (com.syronix.design.menu.view.CommonMenuView) menu.show();
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, "3", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.isEmpty());
        clickText(view, "2");
        view.getLayerLayout().performClick();
        assertTrue(menu.isShowing());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(menu.isShowing());
        assertEquals(Arrays.asList(1, "dismiss"), got);
    }

    @Test
    public void regionPickerWalksDownTheLevelsAndSubmitsThePositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> got = new ArrayList<>();
        com.syronix.design.picker.config.PickerOptions options = new com.syronix.design.picker.config.PickerOptions(activity);
        options.submitListener = (a, b, c, v) -> got.add(a + "," + b + "," + c);
        com.syronix.design.picker.region.RegionPicker picker = new com.syronix.design.picker.region.RegionPicker(options);
        Item city = new Item("石家庄") { public List<? extends MenuItem> getSubItems() { return Arrays.asList(new Item("长安区"), new Item("桥西区")); } };
        Item province = new Item("河北") { public List<? extends MenuItem> getSubItems() { return Arrays.asList(city); } };
        picker.setItems(Arrays.asList(new Item("天津"), province));
        picker.show();
        for (String name : new String[]{"河北", "石家庄", "桥西区"}) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            ArrayList<View> rows = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
            rows.get(rows.size() - 1).performClick();
        }
        assertEquals(Arrays.asList("1,0,1"), got);
    }

    @Test
    public void regionPickerWithACustomLayoutHandsTheLayoutToItsCustomizer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> got = new ArrayList<>();
        com.syronix.design.picker.config.PickerOptions options = new com.syronix.design.picker.config.PickerOptions(activity);
        options.customizer = got::add;
        com.syronix.design.picker.region.RegionPicker picker = new com.syronix.design.picker.region.RegionPicker(options);
        picker.setItems(Arrays.asList(new Item("天津")));
        picker.show();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, got.size());
        assertTrue(picker.isShowing());
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
