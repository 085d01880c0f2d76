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

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
