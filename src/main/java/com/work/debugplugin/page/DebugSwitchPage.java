/*
 * Adds a floating switch button to the activity content view and creates the debug panel lazily on
 * its first tap. Each tap toggles the panel, hiding the switch while the panel is shown. The
 * panel's close listener shows the switch again when the panel closes itself. release removes the
 * button layout and releases the panel.
 */
package com.work.debugplugin.page;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.base.ResultCallback;
import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.page.impl.DebugPanelPageImpl;
import com.work.debugplugin.util.DragFloatActionButton;

public class DebugSwitchPage extends BasePage {

    private DebugPanelPage panel;

    private ViewGroup contentParent;
    private ViewGroup rootView;
    public DragFloatActionButton showInfoButton;

    private DragFloatActionButton switchButton;

    public DebugSwitchPage(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        contentParent = activity.findViewById(android.R.id.content);
        // Inflated with the content view to get layout params, then attached at the end of
        // initView.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_layout, contentParent,false);
        switchButton = rootView.findViewById(R.id.debug_plugin_switch_bt);
        showInfoButton = rootView.findViewById(R.id.debug_show_info);

       switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPanel();
                // toggle returns whether the panel is now shown, and that decides the switch
                // visibility.
                boolean toggle = panel.toggle();
                if (toggle) {
                    switchButton.setVisibility(View.GONE);
                } else {
                    switchButton.setVisibility(View.VISIBLE);
                }
            }
        });

        showInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        contentParent.addView(rootView);
        rootView.setVisibility(View.VISIBLE);
    }

    private void createPanel() {
        if (panel == null) {
            panel = new DebugPanelPageImpl(activity);
            panel.setCloseListener(new ResultCallback() {
                @Override
                public void callback(Object result) {
                    switchButton.setVisibility(View.VISIBLE);
                }
            });
            // Built once here so that the first toggle finds a view and goes straight to attaching
            // it.
            panel.initView();
        }
    }

    @Override
    public View getView() {
        // Returns the panel's view rather than this page's button layout.
        return panel.getView();
    }

    @Override
    public void release() {
        // Removes the button layout first, then releases the panel, which destroys its tab pages.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            rootView.removeAllViews();
            rootView = null;
        }
        if (panel != null) {
            Log.e("debug_page", "release debugPage");
            panel.release();
        }
    }
}
