/*
 * Builds an on-screen panel of debug controls from an inflated layout and lets callers add
 * buttons, labels, checkboxes, text fields and paired fields to it. The shared field mCurRootView
 * decides where each new control goes. init points it at the main button list. A button made by
 * addNewClickFunction clears the second container and switches to it when clicked, so later
 * controls land there. Every builder does nothing, or returns null, until init has run. LogAdapter
 * shows the strings in logList as list rows, and release detaches the inflated tree.
 */
package com.dradenor.yike.mvp.playback.test;

import android.content.Context;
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
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.plugin.base.LayoutLevelGetter;

import java.util.ArrayList;
import java.util.HashMap;

public class TestView {
    private LiveBaseActivity activity;
    private LinearLayout mBtnLayout;
    private View mScrollLayout;
    private View mNewScrollLayout;
    /**
     * Set only by init; each add method checks it, so calls made before init add nothing.
     */
    private boolean mIsInit;
    /**
     * Target container for the public add methods: either mBtnLayout or mNewParentView, switched
     * by changeOldContext and changeNewContext.
     */
    private ViewGroup mCurRootView;
    private ViewGroup mNewParentView;

    /**
     * Backing data for LogAdapter; its size is the row count.
     */
    private ArrayList<String> logList = new ArrayList<>();

    public TestView(LiveBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflated with a null parent, so the caller must attach it to the screen via getRootView.
     */
    public ViewGroup mRootView;

    /**
     * The lookups must come before changeOldContext, which uses mNewParentView and sets
     * mCurRootView. Without that call, mCurRootView would be null and the first add would throw.
     */
    public void init(LayoutLevelGetter layerGetter) {
        mRootView = (ViewGroup)
                LayoutInflater.from(activity).inflate(R.layout.mvp_playback_plugin_test_function_layout, null);
        mBtnLayout = (LinearLayout) mRootView.findViewById(R.id.ll_mvp_plugin_function_list);
        mScrollLayout = mRootView.findViewById(R.id.scroll_mvp_plugin_function_list);
        mNewScrollLayout = mRootView.findViewById(R.id.scroll_mvp_plugin_function_new_list);
        mNewParentView = (ViewGroup) mRootView.findViewById(R.id.ll_mvp_plugin_function_new);
        mIsInit = true;
        changeOldContext();
    }

    public ViewGroup getRootView() {
        return mRootView;
    }


    /**
     * Clears the second container first, so each switch starts it empty instead of stacking
     * controls from an earlier click.
     */
    public void changeNewContext() {
        mNewParentView.removeAllViews();

        mNewScrollLayout.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);

        mCurRootView = mNewParentView;
    }

    /**
     * Also clears the second container, so going back to the main list drops whatever the last
     * sub-panel added.
     */
    public void changeOldContext() {
        mNewParentView.removeAllViews();

        mNewScrollLayout.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);

        mCurRootView = mBtnLayout;
    }

    public void setCommonParams(String address) {
    }

    /**
     * Switches back to the main list first, so the button always goes there even if an earlier
     * click left the second container current. Example: add A, click A (current becomes the second
     * container), then call this for B; B still lands in the main list.
     */
    public void addNewClickFunction(String text, final ResultCallback<Object> callback) {
        changeOldContext();
        addClickFunction(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching before the callback lets the callback fill the freshly cleared second
                // container with its own controls.
                changeNewContext();
                if (callback != null)
                    callback.callback(null);
            }
        });
    }


    /**
     * Uses whichever container is current at the time of the call, not at click time.
     */
    public void addClickFunction(String text, View.OnClickListener onClickListener) {
        addClickFunction(text, onClickListener, mCurRootView);
    }

    /**
     * Adds a caller-built view as is, filling the container in both directions and pinned to the
     * top.
     */
    public void addClickFunction(View view) {
        if (mIsInit == false) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        mCurRootView.addView(view, layoutParams);
    }

    /**
     * A clickable label with a fixed 150dp width, centred, 10dp below the previous control.
     */
    private void addClickFunction(String text, View.OnClickListener onClickListener, ViewGroup root) {
        if (mIsInit == false) {
            return;
        }
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setPadding(ScreenUtil.dp2px(10), 0, 0, 0);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(onClickListener);
        textView.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setPadding(ScreenUtil.dp2px(10), ScreenUtil.dp2px(10)
                , ScreenUtil.dp2px(10), ScreenUtil.dp2px(10));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ScreenUtil.dp2px(150),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtil.dp2px(10);
        params.gravity = Gravity.CENTER;
        root.addView(textView, params);
    }

    /**
     * Returns the checkbox so the caller can read or set its state; returns null before init.
     */
    public CheckBox addCheckBoxFunction(String text, CompoundButton.OnCheckedChangeListener onChecked) {
        return addCheckBoxFunction(text, onChecked, mCurRootView);
    }

    /**
     * Builds one row holding a label followed by the checkbox. A LinearLayout defaults to
     * horizontal orientation, so the two sit side by side.
     */
    private CheckBox addCheckBoxFunction(String text, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener,
                                         ViewGroup root) {
        if (mIsInit == false) {
            return null;
        }


        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);

        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setSingleLine();
        textView.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setPadding(ScreenUtil.dp2px(10), ScreenUtil.dp2px(10)
                , ScreenUtil.dp2px(10), ScreenUtil.dp2px(10));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(textView, params);


        final CheckBox checkBox = new CheckBox(activity);
        checkBox.setPadding(ScreenUtil.dp2px(10), ScreenUtil.dp2px(10)
                , ScreenUtil.dp2px(10), ScreenUtil.dp2px(10));
        // The wrapper forwards every change unchanged to the caller's listener, including changes
        // made by setChecked in code.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        });

        // These params only size the checkbox inside the row; they get no margin.
        LinearLayout.LayoutParams paramsPbk = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // margin and gravity apply to the whole row, which keeps these params
        layoutParams.topMargin = ScreenUtil.dp2px(10);
        layoutParams.gravity = Gravity.CENTER;

        linearLayout.addView(checkBox, paramsPbk);

        // Added without params, so the row keeps the layoutParams set earlier, margin and gravity
        // included, because they are the same object.
        root.addView(linearLayout);
        return checkBox;
    }

    public void addTextFunction(String text) {
        addTextFunction(text, mCurRootView);
    }

    /**
     * Same styling as a button but with no click listener, so it serves as a plain heading or
     * status line.
     */
    private void addTextFunction(String text, ViewGroup root) {
        if (mIsInit == false) {
            return;
        }
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setSingleLine();
        textView.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setPadding(ScreenUtil.dp2px(10), ScreenUtil.dp2px(10)
                , ScreenUtil.dp2px(10), ScreenUtil.dp2px(10));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtil.dp2px(10);
        params.gravity = Gravity.CENTER;
        root.addView(textView, params);
    }

    /**
     * Returns the field so the caller can read its text later; returns null before init.
     */
    public EditText addEditFunction(String text) {
        return addEditFunction(text, mCurRootView);
    }

    /**
     * The text is set as a hint, so the field starts empty. IME_FLAG_NO_EXTRACT_UI stops the
     * keyboard from opening its full-screen editor in landscape, which keeps the panel visible.
     */
    private EditText addEditFunction(String text, ViewGroup root) {
        if (mIsInit == false) {
            return null;
        }

        String[] local = new String[]{""};
        final EditText edtTextTime = new EditText(activity);
        edtTextTime.setHint(text);
        edtTextTime.setSingleLine();
        edtTextTime.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        edtTextTime.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        edtTextTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        edtTextTime.setTextColor(Color.parseColor("#ffffff"));
        edtTextTime.setPadding(ScreenUtil.dp2px(10), ScreenUtil.dp2px(10)
                , ScreenUtil.dp2px(10), ScreenUtil.dp2px(10));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtil.dp2px(10);
        params.gravity = Gravity.CENTER;

        root.addView(edtTextTime, params);

        return edtTextTime;
    }

    public void addLinearFunction(String text1, String text2, HashMap<EditText, EditText> map) {
        addLinearFunction(text1, text2, map, mCurRootView);
    }

    /**
     * Builds a horizontal row of two fields by reusing the private addEditFunction with the row as
     * the parent. The caller's map records the pair, first field as key and second as value.
     */
    public void addLinearFunction(String text1, String text2, HashMap<EditText, EditText> map, ViewGroup root) {
        if (mIsInit == false) {
            return;
        }

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setBackgroundResource(R.drawable.common_alter_dialog_selector_pbt);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtil.dp2px(10);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The row is not attached yet, but it is still a valid parent, so each field gets
        // LinearLayout params with a 10dp top margin.
        EditText editText1 = addEditFunction(text1, linearLayout);
        EditText editText2 = addEditFunction(text2, linearLayout);

        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) editText1.getLayoutParams();
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) editText2.getLayoutParams();
        // Drops that 10dp margin, which is meant for stacking vertically, so both fields line up
        // at the top of the row. The row itself keeps the 10dp gap from the control above.
        params1.topMargin = 0;
        params2.topMargin = 0;
        editText1.setLayoutParams(params1);
        editText2.setLayoutParams(params2);

        // Each call creates new EditText objects, so every call adds a new entry rather than
        // replacing one.
        map.put(editText1, editText2);

        root.addView(linearLayout, layoutParams);
    }

    /**
     * Always empties the panel. The reference is cleared only when the panel was attached; a panel
     * that was never attached keeps mRootView. mIsInit stays true.
     */
    public void release() {
        if (mRootView != null) {
            mRootView.removeAllViews();
        }
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            mRootView = null;
        }
    }

    /**
     * Caches the row's text view so binding a row needs no lookup.
     */
    public static class LogHolder implements MultiTypeListAdapter.RowViewHolder {
        TextView logText;
    }

    /**
     * A non-static inner class, so it reads the outer logList directly; each row is inflated from
     * the log item layout.
     */
    public class LogAdapter extends MultiTypeListAdapter {
        public LogAdapter(Context context) {
            super(context, R.layout.mvp_plugin_test_log_info_layout);
        }

        @Override
        public void bindView(int position, MultiTypeListAdapter.RowViewHolder holder, Object item) {
            bindView(position, (LogHolder) holder, (String) item);
        }

        @Override
        public MultiTypeListAdapter.RowViewHolder onCreateViewHolder(View cellView, int type) {
            return createLogHolder(cellView, type);
        }

        public void bindView(int position, LogHolder holder, String item) {
            holder.logText.setText(item);
        }

        public LogHolder createLogHolder(View cellView, int type) {
            LogHolder holder = new LogHolder();
            holder.logText = (TextView) cellView.findViewById(R.id.tv_plugin_test_log_content);
            return holder;
        }

        @Override
        public int getCount() {
            return logList.size();
        }

        @Override
        public Object getItem(int position) {
            return getLogItem(position);
        }

        public String getLogItem(int position) {
            return logList.get(position);
        }
    }

}
