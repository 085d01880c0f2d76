/*
 * Lets a user compose an action by hand, as a name plus key/value rows, and send it through the
 * core's ActionRequest as a name and a JSON string. The first row's fields are held in paramInput
 * and valueInput, while each row added later is tracked in paramPairs, and Go reads both. When
 * DebugHistoryStore publishes an action, the editor is rebuilt as a fresh empty first row followed
 * by one filled row per param. Reset leaves a single empty row.
 */
package com.work.debugplugin.core.message.webview.action.debug;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.api.action.ActionRequest;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.Observable;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugPage extends BasePage implements View.OnClickListener {

    private Button resetButton;
    private Button addButton;
    private Button goButton;
    private EditText paramInput;
    private EditText nameInput;
    private EditText valueInput;
    /**
     * Looked up from the core on each Go click rather than once when the page is built.
     */
    private ActionRequest request;

    /**
     * Maps the key field to the value field for each row added after the first one; the first row
     * is never put in here.
     */
    final HashMap<EditText, EditText> paramPairs = new HashMap<>();

    private LinearLayout paramsRoot;

    public DebugPage(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        this.view = (ViewGroup) inflater.inflate(R.layout.debug_plugin_page_message_web_debug, null);
        this.nameInput = view.findViewById(R.id.debug_plugin_action_test_item_name);
        this.paramsRoot = view.findViewById(R.id.debug_plugin_action_test_item_params_root);

        this.goButton = view.findViewById(R.id.debug_plugin_action_test_item_go);
        this.resetButton = view.findViewById(R.id.debug_plugin_action_test_item_reset);
        this.addButton = view.findViewById(R.id.debug_plugin_action_test_item_add);

        initFirstRow();

        DebugHistoryStore.getInstance().addListener(new Observable.ListListener<ActionItem>() {
            @Override
            public void onItemsChanged(ArrayList<ActionItem> data) {
                // The store only notifies with a one-entry list, so index 0 is the action to load.
                ActionItem testItem = data.get(0);
                String name = testItem.getName();
                HashMap<String, String> params = testItem.getParams();

                // Old rows are dropped before rebuilding, and paramPairs is cleared with them so
                // Go never reads fields that are no longer on screen.
                paramsRoot.removeAllViews();
                paramPairs.clear();
                initFirstRow();
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    View view = addParamRow();
                    EditText paramsEt = view.findViewById(R.id.debug_plugin_action_test_item_params);
                    EditText valueEt = view.findViewById(R.id.debug_plugin_action_test_item_value);
                    paramsEt.setText("" + next.getKey());
                    valueEt.setText("" + next.getValue());
                    paramPairs.put(paramsEt, valueEt);
                }
                nameInput.setText("" + name);
            }

            @Override
            public boolean isActive() {
                // Reported as active only while the page is visible, via isPageVisible().
                return isPageVisible();
            }
        });

        this.goButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
    }

    /**
     * Creates the leading row and points paramInput and valueInput at it. Any caller that removes
     * all rows must call this again so those fields exist on screen.
     */
    private void initFirstRow() {
        View mainRow = addParamRow();
        this.paramInput = mainRow.findViewById(R.id.debug_plugin_action_test_item_params);
        this.valueInput = mainRow.findViewById(R.id.debug_plugin_action_test_item_value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.debug_plugin_action_test_item_go) {
            // Rows from paramPairs go in first and the first row goes in last, so if both use the
            // same key, the first row's value wins. For example, an added row a=1 and a first row
            // a=2 send {"a":"2"}.
            JSONObject params = new JSONObject();
            Iterator<Map.Entry<EditText, EditText>> iterator = paramPairs.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<EditText, EditText> next = iterator.next();
                String key = next.getKey().getText().toString();
                String value = next.getValue().getText().toString();
                try {
                    // A row is skipped only when TextUtils.isEmpty holds for both key and value. A row with
                    // just one of them filled in is still sent.
                    if (TextUtils.isEmpty(key) && TextUtils.isEmpty(value)) {
                        continue;
                    }
                    params.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The name and first-row fields are trimmed, unlike the added rows above. An empty
            // name stops the send with a toast before the ActionRequest is looked up.
            String nameStr = nameInput.getText().toString().trim();
            String paramStr = paramInput.getText().toString().trim();
            String valueStr = valueInput.getText().toString().trim();
            if (TextUtils.isEmpty(nameStr)) {
                Toast.makeText(resetButton.getContext(), "action 名称为空", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The first row is sent when either of its fields is filled.
                if (!TextUtils.isEmpty(paramStr) || !TextUtils.isEmpty(valueStr)) {
                    params.put(paramStr, valueStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.request = DebugPlugin.getInstance().getCore().getActionRequest();

            if (request != null) {
                request.onAction(nameStr, params.toString());
                Toast.makeText(valueInput.getContext(), "调试成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(valueInput.getContext(), "请初始化 ActionRequest", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.debug_plugin_action_test_item_reset) {
            // Clearing nameInput is what matters here, because the first-row fields are removed
            // along with all other rows and replaced by initFirstRow.
            this.paramInput.setText("");
            this.nameInput.setText("");
            this.valueInput.setText("");
            this.paramsRoot.removeAllViews();
            this.paramPairs.clear();
            initFirstRow();
        } else if (v.getId() == R.id.debug_plugin_action_test_item_add) {
            // A new row starts empty, and a row with both fields still empty is skipped on Go.
            View view = addParamRow();
            EditText paramsEt = view.findViewById(R.id.debug_plugin_action_test_item_params);
            EditText valueEt = view.findViewById(R.id.debug_plugin_action_test_item_value);
            paramPairs.put(paramsEt, valueEt);
        }
    }

    private View addParamRow() {
        LayoutInflater inflater = LayoutInflater.from(this.view.getContext());
        // Inflating against paramsRoot without attaching gives the row the parent's layout params.
        // The row is then attached explicitly and returned so the caller can look up its two
        // fields.
        View itemView = inflater.inflate(R.layout.debug_plugin_page_message_web_debug_item, paramsRoot, false);
        paramsRoot.addView(itemView);
        return itemView;
    }

    @Override
    public void release() {
        // The store is a shared singleton, so only its observer is unset here and its entry is
        // left in place.
        DebugHistoryStore.getInstance().setObserver(null);
    }
}
