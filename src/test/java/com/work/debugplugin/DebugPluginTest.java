package com.work.debugplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import android.widget.EditText;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionItem;
import com.work.debugplugin.core.message.webview.action.history.ActionHistoryStore;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** The debug tools as the settings screen opens them and the web pages bind to them. */
@RunWith(RobolectricTestRunner.class)
public class DebugPluginTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        DebugPlugin.getInstance().setEnabled(false);
    }

    @Test
    public void liveScreensShowTheSwitchWhileResumedAndEnabled() {
        ActivityController<LiveBaseActivity> live = Robolectric.buildActivity(LiveBaseActivity.class).setup();
        assertNull(live.get().findViewById(R.id.debug_plugin_switch_bt));

        DebugPlugin.getInstance().setEnabled(true);
        live.pause().resume();
        assertNotNull(live.get().findViewById(R.id.debug_plugin_switch_bt));

        live.pause();
        assertNull(live.get().findViewById(R.id.debug_plugin_switch_bt));
    }

    @Test
    public void panelShowsTheWebConsoleAndClearsTheWebCache() {
        WebView webView = new WebView(activity);
        DebugPlugin.getInstance().bindWebView(webView);
        DebugPlugin.getInstance().setEnabled(true);
        DebugPlugin.getInstance().open(activity);

        View panel = activity.findViewById(R.id.debug_plugin_content);
        assertEquals(View.VISIBLE, panel.getVisibility());
        LinearLayout tabs = activity.findViewById(R.id.debug_plugin_content_tab);
        assertEquals("Console", ((TextView) tabs.getChildAt(0).findViewById(R.id.debug_plugin_tab_item_text)).getText().toString());

        shadowOf(webView).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("lesson: player ready", "https://h5.example/app.js", 12, ConsoleMessage.MessageLevel.ERROR));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView console = activity.findViewById(R.id.debug_plugin_message_web_console);
        assertEquals(1, console.getAdapter().getItemCount());

        tabs.getChildAt(2).performClick();
        ViewGroup clear = (ViewGroup) ((TextView) activity.findViewById(R.id.debug_plugin_control_item_title)).getParent();
        clear.performClick();
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertEquals(2, console.getAdapter().getItemCount());
    }

    @Test
    public void filterShowsOnlyTheConsoleLinesOfTheChosenLevel() {
        DebugPlugin.getInstance().setEnabled(true);
        DebugPlugin.getInstance().open(activity);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.debug_plugin_content_bt_clear).performClick();
        DebugPlugin.getInstance().log("LOG", "app.js:3", "player: ready");
        DebugPlugin.getInstance().log("ERROR", "app.js:9", "net: timeout");
        RecyclerView console = activity.findViewById(R.id.debug_plugin_message_web_console);
        assertEquals(2, console.getAdapter().getItemCount());

        activity.findViewById(R.id.debug_plugin_content_bt_filter).performClick();
        activity.findViewById(R.id.debug_plugin_filter_item_tag_e).performClick();
        activity.findViewById(R.id.debug_plugin_filter_item_go).performClick();
        assertEquals(1, console.getAdapter().getItemCount());

        activity.findViewById(R.id.debug_plugin_filter_item_reset).performClick();
        assertEquals(2, console.getAdapter().getItemCount());
    }

    @Test
    public void clearedConsoleLinesStayGoneWhileAFilterIsSet() {
        DebugPlugin.getInstance().setEnabled(true);
        DebugPlugin.getInstance().open(activity);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.debug_plugin_content_bt_filter).performClick();
        activity.findViewById(R.id.debug_plugin_filter_item_tag_e).performClick();
        activity.findViewById(R.id.debug_plugin_filter_item_go).performClick();
        DebugPlugin.getInstance().log("ERROR", "app.js:9", "net: timeout");

        activity.findViewById(R.id.debug_plugin_content_bt_clear).performClick();
        DebugPlugin.getInstance().log("ERROR", "app.js:12", "net: retry");
        RecyclerView console = activity.findViewById(R.id.debug_plugin_message_web_console);
        assertEquals(1, console.getAdapter().getItemCount());
        activity.findViewById(R.id.debug_plugin_filter_item_reset).performClick();
    }

    @Test
    public void filterWithASignTooLongForANumberStillStartsTheQuery() {
        DebugPlugin.getInstance().setEnabled(true);
        DebugPlugin.getInstance().open(activity);
        activity.findViewById(R.id.debug_plugin_content_bt_filter).performClick();
        ((EditText) activity.findViewById(R.id.debug_plugin_filter_item_sign)).setText("99999999999");
        activity.findViewById(R.id.debug_plugin_filter_item_go).performClick();
        assertEquals("开始查询", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.debug_plugin_filter_item_reset).performClick();
    }

    private HybridWebView boundPage;

    @Test
    public void debugFormRunsTheActionOnTheBoundPageAndLogsIt() {
        // The plugin holds the page weakly: the test keeps it, as its activity would.
        boundPage = new HybridWebView(activity);
        DebugPlugin.getInstance().bindWebView(boundPage);
        DebugPlugin.getInstance().setEnabled(true);
        DebugPlugin.getInstance().open(activity);
        LinearLayout tabs = activity.findViewById(R.id.debug_plugin_content_tab);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.debug_plugin_action_test_item_name)).setText("core_debugProbe");
        ((EditText) activity.findViewById(R.id.debug_plugin_action_test_item_params)).setText("lessonId");
        ((EditText) activity.findViewById(R.id.debug_plugin_action_test_item_value)).setText("1001");
        activity.findViewById(R.id.debug_plugin_action_test_item_go).performClick();

        assertEquals("调试成功", ShadowToast.getTextOfLatestToast());
        ActionItem last = ActionHistoryStore.getInstance().getItems().get(ActionHistoryStore.getInstance().getItems().size() - 1);
        assertEquals("core_debugProbe", last.getName());
        assertEquals("{\"lessonId\":\"1001\"}", last.getParams().get("params"));
    }

    @Test
    public void actionLogKeepsEachDistinctActionOnceAndClears() {
        DebugPlugin.getInstance().setEnabled(true);
        DebugPlugin.getInstance().open(activity);
        LinearLayout tabs = activity.findViewById(R.id.debug_plugin_content_tab);
        tabs.getChildAt(1).performClick();
        actionPageButton("History").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView log = activity.findViewById(R.id.debug_plugin_message_web_history_action);
        int before = log.getAdapter().getItemCount();

        HashMap<String, String> params = new HashMap<>();
        params.put("lessonId", "1001");
        DebugPlugin.getInstance().logAction("core_openWindow", params);
        DebugPlugin.getInstance().logAction("core_openWindow", new HashMap<>(params));
        assertEquals(before + 1, log.getAdapter().getItemCount());

        activity.findViewById(R.id.debug_plugin_content_bt_clear).performClick();
        assertEquals(0, log.getAdapter().getItemCount());
    }

    @Test
    public void actionListShowsEveryActionOfTheTables() {
        DebugPlugin.getInstance().setEnabled(true);
        DebugPlugin.getInstance().open(activity);
        ((LinearLayout) activity.findViewById(R.id.debug_plugin_content_tab)).getChildAt(1).performClick();
        View list = actionPageButton("List");
        list.performClick();
        RecyclerView actions = (RecyclerView) ((ViewGroup) ((ViewGroup) ((ViewGroup) list.getParent().getParent()).getChildAt(1)).getChildAt(2)).getChildAt(0);
        assertTrue(actions.getAdapter().getItemCount() > 300);
        assertTrue(actions.isShown());
    }

    /** The button of the Action tab's item with that title. */
    private View actionPageButton(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        View button = find(activity.getWindow().getDecorView(), title);
        if (button == null) {
            throw new AssertionError("no " + title + " button");
        }
        return button;
    }

    private static View find(View view, String title) {
        if (view instanceof android.widget.Button && title.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
