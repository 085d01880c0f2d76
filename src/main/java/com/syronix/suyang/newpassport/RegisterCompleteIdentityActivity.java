/*
 * Shows student, parent and teacher choices, turns the tapped label into an identity id through
 * GradeCourseInfo's identity map, and opens RegisterCompleteGradeNewActivity with request code
 * 2001. A parent choice first opens a list of parent titles, and the chosen title becomes both the
 * button label and the map key. When the grade screen returns 1000, this screen finishes with a
 * result that depends on source. The back key is ignored for the registration and Jiguang sources.
 */
package com.syronix.suyang.newpassport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.suyang.base.CompatTitleActivity;
import com.syronix.suyang.lib_base_login_biz.R;
import com.syronix.suyang.login.bean.GradeCourseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegisterCompleteIdentityActivity extends CompatTitleActivity implements View.OnClickListener {
    /**
     * Holds 0 until a choice is made; after that it holds the value from identityMap, which is
     * forwarded to the grade screen.
     */
    private int identityId = 0;
    private static final String PARAM_GRADE_ID = "grade_id";
    private static final String PARAM_GRADE_GROUP_ID = "grade_group_id";
    private static final String PARAM_GRADE_CHECKED_ID = "grade_checked_id";
    /**
     * Only passes through the saved state; it is neither set from a selection nor sent to the
     * grade screen.
     */
    private Integer gradeId = 255;
    private int gradeGroupIndex = -1;
    private int gradeCheckedId = -1;
    private String source;
    private TextView promptView;
    private TextView identityPromptSubView;
    private TextView studentView;
    private TextView parentView;
    private TextView teacherView;

    private DialogUtil dialog;

    /**
     * Every label looked up below must be a key in this map, because each Integer is unboxed into
     * the int identityId.
     */
    private HashMap<String, Integer> identityMap;

    /**
     * List order fixes the dialog positions that onItemClick maps back to titles.
     */
    private List<String> parentTitles;

    /**
     * Sends no source, so the prompt stays visible, back finishes the screen, and the result is
     * 203.
     */
    public static Intent createIntent(Context context, int gradeGroupId, int gradeCheckedId) {
        Intent intent = new Intent(context, RegisterCompleteIdentityActivity.class);
        intent.putExtra(PARAM_GRADE_GROUP_ID, gradeGroupId);
        intent.putExtra(PARAM_GRADE_CHECKED_ID, gradeCheckedId);
        return intent;
    }

    public static Intent createIntent(Context context, int gradeGroupId, int gradeCheckedId, String source) {
        Intent intent = new Intent(context, RegisterCompleteIdentityActivity.class);
        intent.putExtra(PARAM_GRADE_GROUP_ID, gradeGroupId);
        intent.putExtra(PARAM_GRADE_CHECKED_ID, gradeCheckedId);
        intent.putExtra("source", source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteIdentityActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // As in the grade screen, extras from an existing intent overwrite the restored group,
        // position and source.
        if (savedInstanceState != null) {
            gradeId = savedInstanceState.getInt(PARAM_GRADE_ID, gradeId);
            gradeGroupIndex = savedInstanceState.getInt(PARAM_GRADE_GROUP_ID, -1);
            gradeCheckedId = savedInstanceState.getInt(PARAM_GRADE_CHECKED_ID, -1);
            source = savedInstanceState.getString("source");
        }

        Intent intent = getIntent();
        if (intent != null) {
            gradeGroupIndex = intent.getIntExtra(PARAM_GRADE_GROUP_ID, -1);
            gradeCheckedId = intent.getIntExtra(PARAM_GRADE_CHECKED_ID, -1);
            source = intent.getStringExtra("source");
        }
        setContentView(R.layout.login_activity_register_complete_identity);
        setTitleVisible(false);

        promptView = (TextView) findViewById(R.id.larci_tv_prompt);
        identityPromptSubView = (TextView) findViewById(R.id.larci_identity_prompt_sub);
        studentView = (TextView) findViewById(R.id.larci_identity_student);
        parentView = (TextView) findViewById(R.id.larci_identity_parent);
        teacherView = (TextView) findViewById(R.id.larci_identity_teacher);
        dialog = new DialogUtil();
        updatePromptVisibility();
        bindClickListeners();
        initData();
        // Logged on every create, including recreation; the source value may be null.
        StatisticsLogger.logEvent("MODIFY_GRADE_AND_IDENTITY", new String[]{"source", source});

        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteIdentityActivity", "onCreate", false);
    }

    /**
     * These three sources hide the prompt, the same set that RegisterCompleteGradeNewActivity
     * hides.
     */
    private void updatePromptVisibility() {
        if ("SOURCE_REGISTRATION_PROCESS".equals(source)
                || "SOURCE_LOGON_PROCESS_1".equals(source)
                || "SOURCE_JIGUANG_LOGIN".equals(source)) {
            promptView.setVisibility(View.GONE);
        } else {
            promptView.setVisibility(View.VISIBLE);
        }
    }

    private void bindClickListeners() {
        studentView.setOnClickListener(this);
        parentView.setOnClickListener(this);
        teacherView.setOnClickListener(this);
    }

    private void initData() {
        identityMap = GradeCourseInfo.getIdentitysMap();
        parentTitles = new ArrayList<>();
        parentTitles.add("爸爸");
        parentTitles.add("妈妈");
        parentTitles.add("其他亲属");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clears any parent title left on the parent button from an earlier choice and closes an
        // open list dialog before moving to the grade screen.
        if (id == R.id.larci_identity_student) {
            identityPromptSubView.setText(getString(R.string.identity_prompt_student));
            studentView.setBackgroundResource(R.drawable.classical_choice_grade_selected_bg2);
            parentView.setBackgroundResource(R.drawable.skin_dialog_choose_grade_item_bg_p6);
            teacherView.setBackgroundResource(R.drawable.skin_dialog_choose_grade_item_bg_p6);
            studentView.setTextColor(Color.parseColor("#ffffff"));
            parentView.setTextColor(Color.parseColor("#333333"));
            teacherView.setTextColor(Color.parseColor("#333333"));
            dialog.dismissDialog();
            parentView.setText("家长");
            identityId = identityMap.get("学生");
            // Passes the current grade row and position so the grade screen can pre-check them.
            startActivityForResult(RegisterCompleteGradeNewActivity.createIntent(this,
                    gradeGroupIndex, gradeCheckedId, identityId, source), 2001);
        } else if (id == R.id.larci_identity_parent) {
            identityPromptSubView.setText(getString(R.string.identity_prompt_parent));
            parentView.setBackgroundResource(R.drawable.classical_choice_grade_selected_bg2);
            studentView.setBackgroundResource(R.drawable.skin_dialog_choose_grade_item_bg_p6);
            teacherView.setBackgroundResource(R.drawable.skin_dialog_choose_grade_item_bg_p6);
            parentView.setTextColor(Color.parseColor("#ffffff"));
            studentView.setTextColor(Color.parseColor("#333333"));
            teacherView.setTextColor(Color.parseColor("#333333"));
            // This generic parent id is replaced by the chosen title's id in onItemClick; the
            // grade screen is opened only from that callback.
            identityId = identityMap.get("家长");
            dialog.showListDialog(this, null, null, null, parentTitles, new DialogUtil.OnListItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position indexes parentTitles, and that title is both the new label and the
                    // identityMap key.
                    String posString = parentTitles.get(position);
                    parentView.setText(posString);
                    identityId = identityMap.get(posString);
                    dialog.dismissDialog();
                    startActivityForResult(RegisterCompleteGradeNewActivity.createIntent(
                            RegisterCompleteIdentityActivity.this,
                            gradeGroupIndex, gradeCheckedId, identityId, source), 2001);
                }
            });
        } else if (id == R.id.larci_identity_teacher) {
            // Mirrors the student branch with the teacher label and style.
            identityPromptSubView.setText(getString(R.string.identity_prompt_teacher));
            teacherView.setBackgroundResource(R.drawable.classical_choice_grade_selected_bg2);
            studentView.setBackgroundResource(R.drawable.skin_dialog_choose_grade_item_bg_p6);
            parentView.setBackgroundResource(R.drawable.skin_dialog_choose_grade_item_bg_p6);
            teacherView.setTextColor(Color.parseColor("#ffffff"));
            studentView.setTextColor(Color.parseColor("#333333"));
            parentView.setTextColor(Color.parseColor("#333333"));
            dialog.dismissDialog();
            parentView.setText("家长");
            identityId = identityMap.get("老师");
            startActivityForResult(RegisterCompleteGradeNewActivity.createIntent(this, gradeGroupIndex, gradeCheckedId, identityId, source), 2001);
        }
    }

    @Override
    public void onBackPressed() {
        // For registration and Jiguang sources, back does nothing; any other source, including
        // null, finishes with a result.
        if ("SOURCE_REGISTRATION_PROCESS".equals(source)
                || "SOURCE_JIGUANG_LOGIN".equals(source)) {
            // 强制不中断注册，用户必须填写身份信息
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onLeftButtonClicked(View v) {
        finishWithResult();
    }

    /**
     * The logon sources return result 1 with IS_SKIP set to true; every other source returns 203.
     * This method runs both when the user leaves this screen and after the grade screen completes,
     * so callers get the same result in both cases.
     */
    private void finishWithResult() {
        if ("SOURCE_LOGON_PROCESS".equals(source) || "SOURCE_LOGON_PROCESS_1".equals(source)) {
            Intent intent = new Intent();
            intent.putExtra("IS_SKIP", true);
            setResult(1, intent);
        } else {
            setResult(203);
        }
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAM_GRADE_ID, gradeId);
        outState.putInt(PARAM_GRADE_GROUP_ID, gradeGroupIndex);
        outState.putInt(PARAM_GRADE_CHECKED_ID, gradeCheckedId);
        outState.putString("source", source);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the grade screen's RESULT_CODE_4_RELOGIN. Any other result, such as a back press
        // there, leaves this screen open for a new choice.
        if (requestCode == 2001 && resultCode == 1000) {
            finishWithResult();
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteIdentityActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteIdentityActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteIdentityActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteIdentityActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteIdentityActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteIdentityActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteIdentityActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
