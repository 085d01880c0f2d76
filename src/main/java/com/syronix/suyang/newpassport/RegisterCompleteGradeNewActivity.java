/*
 * Lets the user pick one grade from a grid of radio buttons and, once a grade and an identity are
 * both set, finish the step. initData fills four rows of three buttons from the GradeCourseInfo
 * grade list and sets up a separate preschool row. Each button's view id is its position in its
 * row and its tag is the grade id. GradeCheckedListener keeps one button checked across all five
 * groups and records the row index, position and grade id in shared fields. onClick then either
 * calls onGradeChecked for a logged-in user, or stores the identity in preferences and returns
 * RESULT_CODE_4_RELOGIN to the caller.
 */
package com.syronix.suyang.newpassport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.homework.base.AppInfo;
import com.baidu.homework.base.Pair;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.suyang.base.CompatTitleActivity;
import com.syronix.suyang.common.UserCommon;
import com.syronix.suyang.lib_base_login_biz.R;
import com.syronix.suyang.login.bean.GradeCourseInfo;
import com.syronix.suyang.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class RegisterCompleteGradeNewActivity extends CompatTitleActivity implements View.OnClickListener {
    /**
     * RegisterCompleteIdentityActivity treats this result code, under request code 2001, as the
     * signal to finish itself too.
     */
    private static final int RESULT_CODE_4_RELOGIN = 1000;
    private static final String PARAM_GRADE_ID = "grade_id";
    private static final String PARAM_GRADE_GROUP_ID = "grade_group_id";
    private static final String PARAM_GRADE_CHECKED_ID = "grade_checked_id";
    private static final String PARAM_IDENTITY_ID = "identity_id";
    private int identityId = 0;
    private static final String PARAM_SOURCE = "source";
    private static final String SOURCE_LOGON_PROCESS_1 = "SOURCE_LOGON_PROCESS_1";
    private String source;
    /**
     * Holds 255 until a button is checked; after that it holds the Integer tag of the checked
     * button.
     */
    private Integer gradeId = 255;
    /**
     * Ranges from 0 to 3 for gradeRadioGroup1 to gradeRadioGroup4, is 4 for the preschool row, and
     * is -1 when nothing is chosen.
     */
    private int gradeGroupIndex = -1;
    /**
     * Position of the checked button inside its group, which is also its view id once initData has
     * run; -1 means none.
     */
    private int gradeCheckedId = -1;

    private RadioGroup preschoolRadioGroup;
    private RadioGroup gradeRadioGroup1;
    private RadioGroup gradeRadioGroup2;
    private RadioGroup gradeRadioGroup3;
    private RadioGroup gradeRadioGroup4;

    private ImageView backButton;
    private TextView completeButton;

    private TextView promptView;
    private TextView gradePromptView;

    /**
     * Shared by all five listener instances, so a clearCheck on one group is ignored by the
     * listeners of the others.
     */
    private Boolean suppressCheckEvents = false;
    private GradeCourseInfo gradeCourseInfo;

    private List<Pair<Integer, String>> grades = new ArrayList<>();
    /**
     * Scratch holder that initData overwrites on every loop pass.
     */
    private Pair<Integer, String> gradeItem = new Pair<>(-1, "");

    private DialogUtil dialog = new DialogUtil();

    /**
     * Carries the earlier selection so this screen can re-check it; the grade id itself is not
     * passed and is rebuilt from the button tag.
     */
    public static Intent createIntent(Context context, int gradeGroupIndex,
                                      int gradeCheckedId, int identityId, String source) {
        Intent intent = new Intent(context, RegisterCompleteGradeNewActivity.class);
        intent.putExtra(PARAM_GRADE_GROUP_ID, gradeGroupIndex);
        intent.putExtra(PARAM_GRADE_CHECKED_ID, gradeCheckedId);
        intent.putExtra(PARAM_IDENTITY_ID, identityId);
        intent.putExtra(PARAM_SOURCE, source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteGradeNewActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Saved state is read first, but when an intent exists its extras overwrite group,
        // position, identity and source, so in practice only gradeId comes from the bundle alone.
        if (savedInstanceState != null) {
            gradeId = savedInstanceState.getInt(PARAM_GRADE_ID, gradeId);
            gradeGroupIndex = savedInstanceState.getInt(PARAM_GRADE_GROUP_ID, -1);
            gradeCheckedId = savedInstanceState.getInt(PARAM_GRADE_CHECKED_ID, -1);
            identityId = savedInstanceState.getInt(PARAM_IDENTITY_ID, 0);
            source = savedInstanceState.getString(PARAM_SOURCE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            gradeGroupIndex = intent.getIntExtra(PARAM_GRADE_GROUP_ID, -1);
            gradeCheckedId = intent.getIntExtra(PARAM_GRADE_CHECKED_ID, -1);
            identityId = intent.getIntExtra(PARAM_IDENTITY_ID, 0);
            source = intent.getStringExtra(PARAM_SOURCE);
        }
        setContentView(R.layout.login_activity_register_complete_new_grade);
        setTitleVisible(false);
        preschoolRadioGroup = findViewById(R.id.larcng_register_info_grade_radiogroup);
        // Each group gets its own listener instance; they coordinate only through the activity's
        // fields.
        preschoolRadioGroup.setOnCheckedChangeListener(new GradeCheckedListener());
        gradeRadioGroup1 = findViewById(R.id.larcng_register_info_grade_radiogroup1);
        gradeRadioGroup1.setOnCheckedChangeListener(new GradeCheckedListener());
        gradeRadioGroup2 = findViewById(R.id.larcng_register_info_grade_radiogroup2);
        gradeRadioGroup2.setOnCheckedChangeListener(new GradeCheckedListener());
        gradeRadioGroup3 = findViewById(R.id.larcng_register_info_grade_radiogroup3);
        gradeRadioGroup3.setOnCheckedChangeListener(new GradeCheckedListener());
        gradeRadioGroup4 = findViewById(R.id.larcng_register_info_grade_radiogroup4);
        gradeRadioGroup4.setOnCheckedChangeListener(new GradeCheckedListener());
        backButton = findViewById(R.id.larcng_back);
        completeButton = findViewById(R.id.larcng_information_entry_completion);

        promptView = findViewById(R.id.larcng_tv_prompt);
        gradePromptView = findViewById(R.id.larcng_grade_prompt);
        // initData must run before checkGradeButton, because the listener triggered by setChecked
        // looks up buttons by the ids and reads the tags that initData assigns.
        updatePromptViews();
        bindClickListeners();
        initData();
        checkGradeButton(gradeGroupIndex, gradeCheckedId);

        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteGradeNewActivity", "onCreate", false);
    }

    /**
     * Identity 1 selects the student text, 2 the teacher text, and 3 to 6 the parent text; any
     * other value leaves the layout's text. The complete button starts disabled and is enabled
     * only by the listener.
     */
    private void updatePromptViews() {
        if (identityId == 1) {
            gradePromptView.setText(getString(R.string.grade_prompt_student));
        } else if (identityId == 2) {
            gradePromptView.setText(getString(R.string.grade_prompt_teacher));
        } else if (identityId == 3 || identityId == 5 || identityId == 4 || identityId == 6) {
            gradePromptView.setText(getString(R.string.grade_prompt_parent));
        }

        // A null or unknown source falls to the last branch and keeps the prompt visible.
        if ("SOURCE_REGISTRATION_PROCESS".equals(source)
                || "SOURCE_JIGUANG_LOGIN".equals(source)) {
            promptView.setVisibility(View.GONE);
        } else if (SOURCE_LOGON_PROCESS_1.equals(source)) {
            promptView.setVisibility(View.GONE);
        } else {
            promptView.setVisibility(View.VISIBLE);
        }

        completeButton.setText("完成，进入示例应用");
        completeButton.setEnabled(false);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    /**
     * Lays out the grades list in reading order across rows 1 to 4 and configures the preschool
     * row separately.
     */
    private void initData() {
        gradeCourseInfo = new GradeCourseInfo(this, true);
        grades = gradeCourseInfo.getGrades();
        int displayWidth = 0;
        try {
            // Subtracts two pairs of 15dp margins. For example, a 1080px screen where 15dp is 45px
            // gives 1080 - 180 = 900, so buttonWidth becomes 300. If this throws, the width stays
            // 0 and setButtonSize leaves every button at its layout size.
            displayWidth = getResources().getDisplayMetrics().widthPixels
                    - ScreenUtil.dp2px(15.0F) * 2 - ScreenUtil.dp2px(15.0F) * 2;
        } catch (Exception e) {
        }
        int buttonWidth = (int) (displayWidth / 3f);
        int buttonHeight = ScreenUtil.dp2px(40.0F);
        String gradeName;
        String gradeDisplayName;
        // Starts at index 1, so the first list entry never gets a button. With i = 1 the entry
        // goes to row 0, column 0; i = 4 goes to row 1, column 0; i = 12 goes to row 3, column 2.
        // Entries from i = 13 on reach the default case and are not shown.
        for (int i = 1; i < grades.size(); i++) {
            gradeItem = grades.get(i);
            // This local shadows the gradeId field, so the loop leaves the field unchanged.
            Integer gradeId = gradeItem.getFirst();
            gradeName = gradeItem.getSecond();
            int row = (i - 1) / 3;
            int col = (i - 1) % 3;
            gradeDisplayName = gradeName;
            // Grade ids 2, 3 and 4 show a string resource in place of their list name.
            if (gradeId == 2) {
                gradeDisplayName = getString(R.string.grade_display_name_junior11);
            } else if (gradeId == 3) {
                gradeDisplayName = getString(R.string.grade_display_name_junior22);
            } else if (gradeId == 4) {
                gradeDisplayName = getString(R.string.grade_display_name_junior33);
            }
            switch (row) {
                case 0:
                    RadioButton radioButton0 = (RadioButton) gradeRadioGroup1.getChildAt(col);
                    setButtonSize(radioButton0, buttonWidth, buttonHeight);
                    // Setting the id to the column is what lets the listener and checkGradeButton
                    // use a view id as a child index. Ids 0 to 2 repeat in every row, but each
                    // lookup stays within one group.
                    radioButton0.setId(col);
                    radioButton0.setTag(gradeId);
                    // The display name is parsed as HTML. The unparsed list name is kept under a
                    // separate tag key, apart from the grade id tag.
                    radioButton0.setText(Html.fromHtml(gradeDisplayName));
                    radioButton0.setTag(R.id.grade_raw_display_text, gradeName);
                    break;
                case 1:
                    RadioButton radioButton1 = (RadioButton) gradeRadioGroup2.getChildAt(col);
                    setButtonSize(radioButton1, buttonWidth, buttonHeight);
                    radioButton1.setId(col);
                    radioButton1.setTag(gradeId);
                    radioButton1.setText(Html.fromHtml(gradeDisplayName));
                    radioButton1.setTag(R.id.grade_raw_display_text, gradeName);
                    break;
                case 2:
                    RadioButton radioButton2 = (RadioButton) gradeRadioGroup3.getChildAt(col);
                    setButtonSize(radioButton2, buttonWidth, buttonHeight);
                    radioButton2.setId(col);
                    radioButton2.setTag(gradeId);
                    radioButton2.setText(Html.fromHtml(gradeDisplayName));
                    radioButton2.setTag(R.id.grade_raw_display_text, gradeName);
                    break;
                case 3:
                    RadioButton radioButton3 = (RadioButton) gradeRadioGroup4.getChildAt(col);
                    setButtonSize(radioButton3, buttonWidth, buttonHeight);
                    radioButton3.setId(col);
                    radioButton3.setTag(gradeId);
                    radioButton3.setText(Html.fromHtml(gradeDisplayName));
                    radioButton3.setTag(R.id.grade_raw_display_text, gradeName);
                    break;
                default:
                    break;
            }
        }
        // Only the first preschool button gets id 0 and grade tag 61 here; the other two buttons
        // are resized, and their ids and tags are whatever the layout gives them.
        RadioButton preschooler = (RadioButton) preschoolRadioGroup.getChildAt(0);
        setButtonSize(preschooler, buttonWidth, buttonHeight);
        preschooler.setId(0);
        preschooler.setText("学前班");
        preschooler.setTag(61);
        preschooler.setTag(R.id.grade_raw_display_text, "学前班");
        RadioButton upper = (RadioButton) preschoolRadioGroup.getChildAt(1);
        setButtonSize(upper, buttonWidth, buttonHeight);
        RadioButton lower = (RadioButton) preschoolRadioGroup.getChildAt(2);
        setButtonSize(lower, buttonWidth, buttonHeight);
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteGradeNewActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteGradeNewActivity", "onResume", false);
    }

    /**
     * Changes the existing LayoutParams in place without calling setLayoutParams. It is therefore
     * called from onCreate, before the first layout pass. A null button or a width of 0 or less
     * leaves the size unchanged.
     */
    private void setButtonSize(RadioButton radioButton, int buttonWidth, int buttonHeight) {
        if (radioButton != null) {
            if (buttonWidth > 0) {
                ViewGroup.LayoutParams params = radioButton.getLayoutParams();
                params.width = buttonWidth;
                params.height = buttonHeight;
            }
        }
    }

    /**
     * Does nothing unless both values are set. Indices 0 to 3 pick the grade rows, and any other
     * value picks the preschool row. Calling setChecked fires GradeCheckedListener, which stores
     * the grade id and can enable the complete button; for example, group 1 with position 2 checks
     * the third button of gradeRadioGroup2, the grade from list index 6.
     */
    private void checkGradeButton(int gradeGroupId, int gradeCheckedId) {
        RadioButton childAt;
        if (gradeGroupId != -1 && gradeCheckedId != -1) {
            if (gradeGroupId == 0) {
                childAt = (RadioButton) gradeRadioGroup1.getChildAt(gradeCheckedId);
                childAt.setChecked(true);
            } else if (gradeGroupId == 1) {
                childAt = (RadioButton) gradeRadioGroup2.getChildAt(gradeCheckedId);
                childAt.setChecked(true);
            } else if (gradeGroupId == 2) {
                childAt = (RadioButton) gradeRadioGroup3.getChildAt(gradeCheckedId);
                childAt.setChecked(true);
            } else if (gradeGroupId == 3) {
                childAt = (RadioButton) gradeRadioGroup4.getChildAt(gradeCheckedId);
                childAt.setChecked(true);
            } else {
                childAt = (RadioButton) preschoolRadioGroup.getChildAt(gradeCheckedId);
                childAt.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.larcng_back) {
            finish();
        } else if (id == R.id.larcng_information_entry_completion) {
            // A logged-in user goes to onGradeChecked. Otherwise the identity and a grade-set flag
            // are saved to preferences and two events with the same name are logged: one with the
            // role and one with the grade id.
            if (LoginManager.getInstance().isLoggedIn()) {
                onGradeChecked(gradeId, identityId);
            } else {
                PreferenceUtils.setInt(UserCommon.USER_IDENTITY_ID, identityId);
                PreferenceUtils.setBoolean(UserCommon.USER_IDENTITY_SET_GRADE_ID, true);
                StatisticsLogger.logEvent("MODIFY_IDENTITY_COMPLETE",
                        new String[]{"cuid", AppInfo.getCuid(), "playRole", identityId + ""});
                StatisticsLogger.logEvent("MODIFY_IDENTITY_COMPLETE",
                        new String[]{"cuid", AppInfo.getCuid(), "gradeId", gradeId + ""});
                finishWithResult();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller receives Android's default cancelled
        // result and stays open.
        finish();
    }

    private void onGradeChecked(int gradeId, int identityId) {
    }

    private void finishWithResult() {
        setResult(RESULT_CODE_4_RELOGIN);
        finish();
    }

    /**
     * Saves gradeId as well, since the intent extras that onCreate reapplies do not carry it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAM_GRADE_ID, gradeId);
        outState.putInt(PARAM_GRADE_GROUP_ID, gradeGroupIndex);
        outState.putInt(PARAM_GRADE_CHECKED_ID, gradeCheckedId);
        outState.putInt(PARAM_IDENTITY_ID, identityId);
        outState.putString(PARAM_SOURCE, source);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteGradeNewActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteGradeNewActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteGradeNewActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteGradeNewActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.RegisterCompleteGradeNewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Runs for any check change in any of the five groups and turns the user's tap into the
     * activity's selection fields.
     */
    class GradeCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (suppressCheckEvents) {
                return;
            }

            // Clearing the other groups fires this listener again; ignore those callbacks
            suppressCheckEvents = true;
            // This local shadows the field and is copied into it only after the checked button is
            // found.
            int gradeCheckedId = 0;
            if (group == gradeRadioGroup1) {
                preschoolRadioGroup.clearCheck();
                gradeRadioGroup2.clearCheck();
                gradeRadioGroup3.clearCheck();
                gradeRadioGroup4.clearCheck();
                // Read after the other groups are cleared, so the value is the id of the button
                // just checked in this group.
                gradeCheckedId = group.getCheckedRadioButtonId();
                gradeGroupIndex = 0;
            } else if (group == gradeRadioGroup2) {
                preschoolRadioGroup.clearCheck();
                gradeRadioGroup1.clearCheck();
                gradeRadioGroup3.clearCheck();
                gradeRadioGroup4.clearCheck();
                gradeCheckedId = group.getCheckedRadioButtonId();
                gradeGroupIndex = 1;
            } else if (group == gradeRadioGroup3) {
                preschoolRadioGroup.clearCheck();
                gradeRadioGroup1.clearCheck();
                gradeRadioGroup2.clearCheck();
                gradeRadioGroup4.clearCheck();
                gradeCheckedId = group.getCheckedRadioButtonId();
                gradeGroupIndex = 2;
            } else if (group == gradeRadioGroup4) {
                preschoolRadioGroup.clearCheck();
                gradeRadioGroup1.clearCheck();
                gradeRadioGroup2.clearCheck();
                gradeRadioGroup3.clearCheck();
                gradeCheckedId = group.getCheckedRadioButtonId();
                gradeGroupIndex = 3;
            } else if (group == preschoolRadioGroup) {
                gradeRadioGroup1.clearCheck();
                gradeRadioGroup2.clearCheck();
                gradeRadioGroup3.clearCheck();
                gradeRadioGroup4.clearCheck();
                gradeCheckedId = group.getCheckedRadioButtonId();
                gradeGroupIndex = 4;
            }
            suppressCheckEvents = false;
            // Because each id equals its child position, the id can be used as an index. An id of
            // -1, meaning nothing is checked, makes getChildAt return null, so the stored
            // selection is left alone.
            RadioButton gradeType = (RadioButton) group.getChildAt(gradeCheckedId);
            if (gradeType != null) {
                RegisterCompleteGradeNewActivity.this.gradeCheckedId = gradeCheckedId;
                RegisterCompleteGradeNewActivity.this.gradeId = (Integer) gradeType.getTag();
                suppressCheckEvents = false;
                // The button is enabled only when an identity was passed in; with identity 0 the
                // grade can still be picked, but the screen cannot be completed.
                if (identityId != 0) {
                    completeButton.setBackgroundResource(R.drawable.shape_corner33);
                    completeButton.setEnabled(true);
                }
            }
        }
    }
}
