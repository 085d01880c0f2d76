/*
 * Builds a filter panel from a layout, reads its inputs when the go button is pressed, and sends
 * them as a FilterBean inside an ActionMessage through the EventSender obtained from
 * ServiceLocator; reset clears the inputs and sends an empty bean. createView must run before
 * anything else, since it fills every view field and registers a PageStateManager listener that
 * shows or hides input groups by page state; onDestroy clears that listener. Hot words from the
 * DebugPlugin hot-word manager feed both the tag field's autocomplete and a popup opened from the
 * hot-word button. The panel is shown and hidden by changing the visibility of rootView's parent,
 * not of rootView itself.
 */
package com.work.debugplugin.core.filter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.core.event.ServiceLocator;
import com.work.debugplugin.core.event.sender.EventSender;
import com.work.debugplugin.core.event.message.ActionMessage;
import com.work.debugplugin.util.PageStateManager;

import java.util.LinkedList;

public class FilterPage extends BasePage implements View.OnClickListener {

    private View blankView;//占位实现收起

    /**
     * Container for the three history lists; createView hides it and nothing in this class shows
     * it again.
     */
    private LinearLayout historyRoot;
    private LinearLayout signHistoryList;
    private LinearLayout tagHistoryList;
    private LinearLayout keyHistoryList;

    private RadioGroup tagGroup;
    private EditText signInput;
    private AutoCompleteTextView tagInput;
    private EditText keyInput;
    private CheckBox keyCheck;
    private Button goButton, resetButton, cancelButton;
    private LinearLayout signRoot;
    private LinearLayout tagRoot;
    private LinearLayout customTagRoot;
    private LinearLayout keyRoot;
    private LinearLayout keyHistoryRoot;
    private LinearLayout signHistoryRoot;
    private LinearLayout tagHistoryRoot;
    private ImageView hotWordButton;

    public FilterPage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        // Inflated with a null parent, so rootView has no parent until the host adds it; onClick
        // and hidePanel return early until then.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_filter_view, null);

        blankView = rootView.findViewById(R.id.debug_plugin_filter_item_blank);

        tagGroup = rootView.findViewById(R.id.debug_plugin_filter_item_tag_group);
        signInput = rootView.findViewById(R.id.debug_plugin_filter_item_sign);
        tagInput = rootView.findViewById(R.id.debug_plugin_filter_item_tag);
        hotWordButton = (ImageView) rootView.findViewById(R.id.debug_plugin_filter_item_hot_word);
        keyInput = rootView.findViewById(R.id.debug_plugin_filter_item_key);
        keyCheck = rootView.findViewById(R.id.debug_plugin_filter_item_key_check);

        historyRoot = rootView.findViewById(R.id.debug_plugin_filter_item_his_root);
        signHistoryList = rootView.findViewById(R.id.debug_plugin_filter_item_hs_sign_root);
        tagHistoryList = rootView.findViewById(R.id.debug_plugin_filter_item_hs_tag_root);
        keyHistoryList = rootView.findViewById(R.id.debug_plugin_filter_item_hs_key_root);

        signRoot = rootView.findViewById(R.id.debug_plugin_filter_item_sign_root);
        tagRoot = rootView.findViewById(R.id.debug_plugin_filter_item_tag_root);
        customTagRoot = rootView.findViewById(R.id.debug_plugin_filter_item_custag_root);
        keyRoot = rootView.findViewById(R.id.debug_plugin_filter_item_key_root);
        keyHistoryRoot = rootView.findViewById(R.id.debug_plugin_filter_item_his_key_root);
        signHistoryRoot = rootView.findViewById(R.id.debug_plugin_filter_item_his_sign_root);
        tagHistoryRoot = rootView.findViewById(R.id.debug_plugin_filter_item_his_tag_root);

        goButton = rootView.findViewById(R.id.debug_plugin_filter_item_go);
        resetButton = rootView.findViewById(R.id.debug_plugin_filter_item_reset);
        cancelButton = rootView.findViewById(R.id.debug_plugin_filter_item_cancel);

        historyRoot.setVisibility(View.GONE);

        blankView.setOnClickListener(this);
        goButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        hotWordButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //设置状态
        PageStateManager.getInstance().setListener(new PageStateManager.StateListener() {
            @Override
            public void onStateChanged(int state) {
                // Each branch first sets all seven groups to one baseline through
                // setFilterVisible, then adjusts some: state 1 shows only the key and custom-tag
                // inputs and key history; 20 and 25 show key and tag inputs with their histories;
                // 40 to 42 show key and sign inputs with their histories; any other state shows
                // only the key input and its history. The custom-tag group is visible only in
                // state 1.
                switch (state) {
                    case 1:
                        setFilterVisible(true);
                        signRoot.setVisibility(View.GONE);
                        tagRoot.setVisibility(View.GONE);
                        signHistoryRoot.setVisibility(View.GONE);
                        tagHistoryRoot.setVisibility(View.GONE);
                        break;
                    case 20:
                    case 25:
                        setFilterVisible(false);
                        keyRoot.setVisibility(View.VISIBLE);
                        keyHistoryRoot.setVisibility(View.VISIBLE);
                        tagRoot.setVisibility(View.VISIBLE);
                        tagHistoryRoot.setVisibility(View.VISIBLE);
                        break;
                    case 40:
                    case 41:
                    case 42:
                        setFilterVisible(false);
                        keyRoot.setVisibility(View.VISIBLE);
                        keyHistoryRoot.setVisibility(View.VISIBLE);
                        signRoot.setVisibility(View.VISIBLE);
                        signHistoryRoot.setVisibility(View.VISIBLE);
                        break;
                    default:
                        setFilterVisible(false);
                        keyRoot.setVisibility(View.VISIBLE);
                        keyHistoryRoot.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        //热词
        ArrayAdapter<String> hot = new ArrayAdapter<>(signRoot.getContext(), R.layout.debug_plugin_page_filter_list_item, DebugPlugin.getInstance().getHotWordManager().getHotWords());
        tagInput.setAdapter(hot);
        // Caps the autocomplete dropdown at 180 dp, converted to pixels, so a long hot-word list
        // scrolls within that height.
        tagInput.setDropDownHeight(ScreenUtil.dp2px(180));
    }

    /**
     * Gives all seven input and history groups the same visibility; the state listener uses it as
     * a baseline before switching individual groups back on or off.
     */
    private void setFilterVisible(boolean haveNext) {
        if (!haveNext) {
            signRoot.setVisibility(View.GONE);
            keyRoot.setVisibility(View.GONE);
            tagRoot.setVisibility(View.GONE);
            customTagRoot.setVisibility(View.GONE);
            tagHistoryRoot.setVisibility(View.GONE);
            signHistoryRoot.setVisibility(View.GONE);
            keyHistoryRoot.setVisibility(View.GONE);
        } else {
            signRoot.setVisibility(View.VISIBLE);
            keyRoot.setVisibility(View.VISIBLE);
            tagRoot.setVisibility(View.VISIBLE);
            customTagRoot.setVisibility(View.VISIBLE);
            tagHistoryRoot.setVisibility(View.VISIBLE);
            signHistoryRoot.setVisibility(View.VISIBLE);
            keyHistoryRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示弹框
     */
    private PopupWindow hotWordPopup;

    /**
     * Returns without showing anything when there are no hot words, leaving the button enabled.
     * Otherwise builds a fresh popup on every call, lists the words with WordListAdapter, and
     * places it by the button's screen position. The button is disabled while the popup is up and
     * re-enabled 100 ms after dismissal, so the touch that dismissed the popup is over before the
     * button can be clicked again.
     */
    private void showHotWords(Activity act) {
        LinkedList<String> hotWords = DebugPlugin.getInstance().getHotWordManager().getHotWords();
        if (hotWords == null || hotWords.size() == 0)
            return;

        View contentView = LayoutInflater.from(act).inflate(R.layout.debug_plugin_page_tag_list_popwindow, null);
        contentView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
        ListView list = (ListView) contentView.findViewById(R.id.word_pop_lv);
        hotWordPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WordListAdapter adapter = new WordListAdapter(act, hotWords);
        adapter.setOnWordClickListener(new WordListAdapter.OnWordClickListener() {
            @Override
            public void onItemClick(View view) {
                // Dismisses first, then copies the tapped word, trimmed, into the tag input,
                // replacing its current text.
                hotWordPopup.dismiss();
                String content = ((TextView) view).getText().toString().trim();
                tagInput.setText("" + content);
            }
        });
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);

        // Outside touches dismiss the popup; the background drawable is set too because on older
        // Android versions a PopupWindow without one ignores outside touches and the back key.
        hotWordPopup.setOutsideTouchable(true);
        hotWordPopup.setBackgroundDrawable(new BitmapDrawable());
        hotWordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hotWordButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hotWordButton.setEnabled(true);
                    }
                }, 100);
            }
        });
        int[] location = new int[2];

        hotWordButton.getLocationOnScreen(location);
        hotWordButton.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
        // Left edge is the button's screen x plus half its width minus 44 dp; e.g. a button at
        // x=600 px, 80 px wide, with 44 dp = 132 px at 3x density, gives 600 + 40 - 132 = 508.
        int mainLeft = location[0] + hotWordButton.getWidth() / 2 - ScreenUtil.dp2px(44);
        // Top is 15 dp below the button's top edge, not below its bottom edge.
        int mainTop = location[1] + ScreenUtil.dp2px(15);


        hotWordButton.setEnabled(false);
        hotWordPopup.showAtLocation(hotWordButton, Gravity.NO_GRAVITY, mainLeft, mainTop);
    }


    @Override
    public void onDestroy() {
        // Clears the listener registered in createView so state changes no longer reach this
        // page's views.
        PageStateManager.getInstance().setListener(null);
    }

    @Override
    public void onClick(View v) {
        // Blank area and cancel both toggle the parent container, so tapping them while it is
        // hidden shows it again; with no parent nothing happens.
        if (v.getId() == R.id.debug_plugin_filter_item_blank || v.getId() == R.id.debug_plugin_filter_item_cancel) {
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (group == null) return;

            if (group.getVisibility() == View.VISIBLE) {
                group.setVisibility(View.GONE);
            } else {
                group.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.debug_plugin_filter_item_go) {
            String signstr = signInput.getText().toString().trim();
            int sign = -1;//为-1表示未设置

            // isDigitsOnly rejects signs and spaces, so input such as "-3" or "1 2" leaves sign at
            // -1 and the filter carries no sequence number.
            if (!TextUtils.isEmpty(signstr) && TextUtils.isDigitsOnly(signstr)) {
                try {
                    sign = Integer.parseInt(signstr);
                } catch (NumberFormatException e) {
                    // Too large for an int; stays -1.
                }
            }

            // Returns -1 when no radio button is checked; tagToLevel then falls back to level 1,
            // the same as the first button.
            int tagID = tagGroup.getCheckedRadioButtonId();

            String custag = tagInput.getText().toString().trim();
            String keyWords = keyInput.getText().toString().trim();
            boolean isWords = keyCheck.isChecked();

            // Sent with code 8, while reset sends code 9 with an empty bean, so a receiver tells
            // the two apart by the code alone.
            FilterBean bean = new FilterBean(sign, tagToLevel(tagID), custag, keyWords, isWords);
            EventSender sender = (EventSender) ServiceLocator.getInstance().getService(EventSender.class);
            // With no EventSender registered the request is dropped, yet the toast still shows and
            // the panel still hides.
            if (sender != null) {
                ActionMessage message = new ActionMessage(bean, 8);
                sender.send(message);
            }

            Toast.makeText(activity, "开始查询", Toast.LENGTH_SHORT).show();
            hidePanel();
        } else if (v.getId() == R.id.debug_plugin_filter_item_reset) {
            // Clears every input so the next go press starts from defaults; the empty FilterBean
            // sent below has sign -1, level 1 and empty strings.
            tagGroup.clearCheck();
            keyInput.setText("");
            tagInput.setText("");
            signInput.setText("");
            keyCheck.setChecked(false);

            EventSender sender = (EventSender) ServiceLocator.getInstance().getService(EventSender.class);
            if (sender != null) {
                ActionMessage message = new ActionMessage(new FilterBean(), 9);
                sender.send(message);
            }
            Toast.makeText(activity, "取消筛选", Toast.LENGTH_SHORT).show();
            hidePanel();
        } else if (v.getId() == R.id.debug_plugin_filter_item_hot_word) {
            showHotWords(activity);
        }
    }

    /**
     * Unlike the blank and cancel toggle, only hides: a panel already hidden stays hidden and one
     * without a parent is left alone.
     */
    private void hidePanel() {
        ViewGroup group = (ViewGroup) rootView.getParent();
        if (group == null) return;
        if (group.getVisibility() == View.VISIBLE) {
            group.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the checked radio id to a level from 1 to 5 in the order v, d, i, w, e; any other id,
     * including -1 for no selection, gives 1.
     */
    private int tagToLevel(int tagId) {
        int level = 1;
        if (tagId == R.id.debug_plugin_filter_item_tag_v) {
            level = 1;
        } else if (tagId == R.id.debug_plugin_filter_item_tag_d) {
            level = 2;
        } else if (tagId == R.id.debug_plugin_filter_item_tag_i) {
            level = 3;
        } else if (tagId == R.id.debug_plugin_filter_item_tag_w) {
            level = 4;
        } else if (tagId == R.id.debug_plugin_filter_item_tag_e) {
            level = 5;
        }
        return level;
    }


}
