/*
 * Builds a floating debug panel: init inflates a layout, and each add method builds a control
 * (fixed-width button, checkbox row, label, single-line edit field, or pair of edits) and appends
 * it to the container held in mCurRootView. init must run first; before it, every add method
 * returns early, and the ones that build a checkbox or edit field return null. changeOldContext
 * points mCurRootView at the main button list, and changeNewContext clears the secondary container
 * and points mCurRootView there. addNewClickFunction links the two: its button switches to the
 * secondary container before running the callback, so add calls made inside the callback fill that
 * container. release detaches the inflated tree.
 */
package com.dradenor.course_ai.test;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.MultiTypeListAdapter;
import com.baidu.homework.common.ui.util.DisplayUtil;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.lib_teaching_course_ai.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TestView {
    public ViewGroup mRootView;
    /**
     * Container that the public add methods append to; null until init calls changeOldContext, and
     * then either mBtnLayout or mNewParentView.
     */
    private ViewGroup mCurRootView;
    /**
     * Set only by init; every add path checks it before touching mCurRootView or the inflated
     * views.
     */
    private boolean mIsInit;
    private LinearLayout mBtnLayout;
    private View mScrollLayout;

    private ArrayList<String> logList = new ArrayList<>();
    private LiveBaseActivity activity;
    private ViewGroup mNewParentView;
    private View mNewScrollLayout;

    public TestView(LiveBaseActivity activity) {
        this.activity = activity;
    }

    public void init() {
        // Inflated with a null parent, so nothing attaches it here; the caller takes it from
        // getRootView and adds it to its own hierarchy.
        mRootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.mvp_playback_plugin_test_function_layout, null);
        mBtnLayout = (LinearLayout) mRootView.findViewById(R.id.ll_mvp_plugin_function_list);
        mScrollLayout = mRootView.findViewById(R.id.scroll_mvp_plugin_function_list);
        mNewScrollLayout = mRootView.findViewById(R.id.scroll_mvp_plugin_function_new_list);
        mNewParentView = (ViewGroup) mRootView.findViewById(R.id.ll_mvp_plugin_function_new);
        mIsInit = true;
        // Sets mCurRootView to the main list, so add calls made straight after init land in
        // mBtnLayout.
        changeOldContext();
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public void changeNewContext() {
        // Clearing first means each entry into the secondary container starts empty, so controls
        // added for a previous entry do not pile up.
        mNewParentView.removeAllViews();
        mNewScrollLayout.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        mCurRootView = mNewParentView;
    }

    public void changeOldContext() {
        // Also clears the secondary container, so leftover controls are dropped when switching
        // back to the main list.
        mNewParentView.removeAllViews();
        mNewScrollLayout.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        mCurRootView = mBtnLayout;
    }

    /**
     * The button always goes into the main list, because changeOldContext runs before it is added.
     * On click, the secondary container is cleared and made current, then the callback runs with
     * null. A null callback still switches the container.
     */
    public void addNewClickFunction(String name, final ResultCallback<Object> callback) {
        changeOldContext();
        addClickFunction(name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNewContext();
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    public void addClickFunction(String name, View.OnClickListener listener) {
        // Uses whichever container is current when the call is made, not when the button is
        // clicked.
        addClickFunction(name, listener, mCurRootView);
    }

    /**
     * Adds a caller-built view as-is, filling the container in both directions and gravity top.
     */
    public void addClickFunction(View view) {
        if (!mIsInit) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        mCurRootView.addView(view, params);
    }

    private void addClickFunction(String name, View.OnClickListener listener, ViewGroup rootView) {
        if (!mIsInit) {
            return;
        }
        // Each button is a styled TextView: white 13sp single-line text, 10dp padding on all sides
        // (the later setPadding call replaces the earlier left-only one), and a fixed 150dp width
        // centred with a 10dp top margin.
        TextView textViewName = new TextView(activity);
        textViewName.setText(name);
        textViewName.setPadding(DisplayUtil.dp2px(10f), 0, 0, 0);
        textViewName.setSingleLine();
        textViewName.setGravity(Gravity.CENTER);
        textViewName.setOnClickListener(listener);
        textViewName.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        textViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        textViewName.setTextColor(Color.parseColor("#ffffff"));
        textViewName.setPadding(DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DisplayUtil.dp2px(150f), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dp2px(10f);
        params.gravity = Gravity.CENTER;
        rootView.addView(textViewName, params);
    }

    public CheckBox addCheckBoxFunction(String name, CompoundButton.OnCheckedChangeListener listener) {
        return addCheckBoxFunction(name, listener, mCurRootView);
    }

    /**
     * Builds a row holding a label and a checkbox and returns the checkbox so the caller can read
     * or set its state. Changes are forwarded to the given listener.
     */
    private CheckBox addCheckBoxFunction(String name, CompoundButton.OnCheckedChangeListener listener, ViewGroup rootView) {
        if (!mIsInit) {
            return null;
        }

        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The row keeps this same params object, so the top margin and gravity set on it further
        // down still apply to the row when rootView.addView(layout) picks up the row's own params.
        layout.setLayoutParams(params);

        TextView textViewName = new TextView(activity);
        textViewName.setText(name);
        textViewName.setSingleLine();
        textViewName.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        textViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        textViewName.setTextColor(Color.parseColor("#ffffff"));
        textViewName.setPadding(DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f));

        LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(textViewName, paramsName);

        CheckBox checkBoxValue = new CheckBox(activity);
        checkBoxValue.setPadding(DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f));
        checkBoxValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                listener.onCheckedChanged(buttonView, isChecked);
            }
        });
        LinearLayout.LayoutParams paramsCBox = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dp2px(10f);
        params.gravity = Gravity.CENTER;
        layout.addView(checkBoxValue, paramsCBox);

        rootView.addView(layout);
        return checkBoxValue;
    }

    public void addTextFunction(String name) {
        addTextFunction(name, mCurRootView);
    }

    /**
     * Adds a plain label with the same style as a button but sized to its text. No click listener
     * is set.
     */
    private void addTextFunction(String name, ViewGroup rootView) {
        if (!mIsInit) {
            return;
        }
        TextView textViewName = new TextView(activity);
        textViewName.setText(name);
        textViewName.setSingleLine();
        textViewName.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        textViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        textViewName.setTextColor(Color.parseColor("#ffffff"));
        textViewName.setPadding(DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dp2px(10f);
        params.gravity = Gravity.CENTER;
        rootView.addView(textViewName, params);
    }

    public EditText addEditFunction(String name) {
        return addEditFunction(name, mCurRootView);
    }

    /**
     * The name becomes the hint, not the text, so the returned EditText starts empty and the
     * caller reads its contents later.
     */
    private EditText addEditFunction(String name, ViewGroup rootView) {
        if (!mIsInit) {
            return null;
        }
        String[] value = new String[]{""};

        EditText editTextValue = new EditText(activity);
        editTextValue.setHint(name);
        editTextValue.setSingleLine();
        // Stops the soft keyboard from opening its full-screen extract editor, such as in
        // landscape, which would cover the panel.
        editTextValue.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editTextValue.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        editTextValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        editTextValue.setTextColor(Color.parseColor("#ffffff"));
        editTextValue.setPadding(DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f));
        LinearLayout.LayoutParams paramsValue = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsValue.topMargin = DisplayUtil.dp2px(10f);
        paramsValue.gravity = Gravity.CENTER;

        rootView.addView(editTextValue, paramsValue);
        return editTextValue;
    }

    public void addLinearFunction(String name1, String name2, HashMap<EditText, EditText> hm) {
        addLinearFunction(name1, name2, hm, mCurRootView);
    }

    /**
     * Puts two edit fields side by side in one horizontal row, then records the pair in hm as
     * first field to second field, so the caller can read both values together later.
     */
    public void addLinearFunction(String name1, String name2, HashMap<EditText, EditText> hm, ViewGroup rootView) {
        if (!mIsInit) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dp2px(10f);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Passing the row as the container makes the private overload place both fields inside it
        // instead of in mCurRootView.
        EditText editOne = addEditFunction(name1, layout);
        EditText editTwo = addEditFunction(name2, layout);
        LinearLayout.MarginLayoutParams mlp = (LinearLayout.MarginLayoutParams) editOne.getLayoutParams();
        LinearLayout.MarginLayoutParams mlp2 = (LinearLayout.MarginLayoutParams) editTwo.getLayoutParams();
        // addEditFunction gives each field a 10dp top margin. Resetting it to 0 here leaves only
        // the row's own 10dp top margin, so the two fields stay level.
        mlp.topMargin = 0;
        mlp2.topMargin = 0;
        editOne.setLayoutParams(mlp);
        editTwo.setLayoutParams(mlp2);
        hm.put(editOne, editTwo);
        rootView.addView(layout, params);
    }

    public void setCommonParams(String key) {
    }

    /**
     * Row holder for a list adapter that keeps a reference to one log TextView.
     */
    static public class LogHolder implements MultiTypeListAdapter.RowViewHolder {
        TextView logText;
    }

    /**
     * Children are always cleared when the root exists. The root is detached and set to null only
     * if it has a parent, so a root that was never attached stays referenced.
     */
    public void release() {
        if(mRootView != null) {
            mRootView.removeAllViews();
        }
        if(mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            mRootView = null;
        }
    }
}
