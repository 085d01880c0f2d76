/*
 * Runs the nickname, sex and class edit flows over one shared instance that holds the activity,
 * the user info, a DialogEvents helper and the in-flight request. Each show method overwrites
 * these fields, so a second flow started before the first ends takes over the shared state. Each
 * flow builds its dialog, validates input, shows a waiting or loading dialog, and sends one
 * request whose cancel listener cancels it. On success the edited LiveUserInfo is written back
 * through LoginController, and every path that finishes a flow calls release. Most methods first
 * ask PatchProxy whether a patch replaces them, and return the patched result if it does.
 */
package com.baidu.homework.router.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.base.Pair;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.ResponseError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.NapiClassUpdate;
import com.baidu.homework.common.net.model.v1.UserNameUpdate;
import com.baidu.homework.common.net.model.v1.UserSexUpdate;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.DialogModifier;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.util.DateFormatUtils;
import com.baidu.homework.router.service.ModifyCallback;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.LoginController;
import com.dradenor.yayaxiezi.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Shows the nickname, sex and class edit dialogs. Each sends one update request, writes the result
 * into the user info cache held by LoginController, and reports to a ModifyCallback.
 */
public class UserProfileEditor {

    /**
     * Read by each PatchProxy.proxy call in this class. While it has no patch attached, every
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by each show method and cleared by release. isDialogAvailable treats null or a finishing
     * activity as the point at which dialogs must no longer be touched.
     */
    private Activity activity;

    /**
     * The cached user info read from LoginController when a dialog opens. It is edited in place on
     * success and handed back with setUserInfo.
     */
    private LiveUserInfo userInfo;
    private static UserProfileEditor instance;
    /**
     * Static, and written only by the nickname dialog's button handler. It records whether the
     * last confirm press had a 2 to 12 character nickname.
     */
    private static boolean nicknameValid;
    /**
     * The sex the user has before the sex dialog. It is compared with the picked item so that an
     * unchanged choice sends no request.
     */
    private Sex sex = Sex.UNKNOWN;
    /**
     * Non-null only between a show method and release. Several steps check it for null to tell
     * whether the flow has already ended.
     */
    private DialogEvents dialogHelper;
    /**
     * The request started by the latest update. It is kept so that cancelling the waiting dialog
     * or calling release can cancel it.
     */
    private Request pendingRequest;

    /**
     * Creates the instance lazily on the first call and returns the same object afterwards, so all
     * callers share the fields above.
     */
    public static UserProfileEditor getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15455, new Class[0], UserProfileEditor.class);
        if (result.isSupported) {
            return (UserProfileEditor) result.result;
        }
        if (instance == null) {
            instance = new UserProfileEditor();
        }
        return instance;
    }

    private UserProfileEditor() {
    }

    /**
     * Builds a custom nickname dialog with live whitespace filtering and a 2 to 12 character rule.
     * Confirm calls updateNickname, while cancel and dismissal call release.
     */
    public void showNicknameDialog(final Activity activity, final ModifyCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 15456, new Class[]{Activity.class, ModifyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity = activity;
        // The user info is taken once, here, and is later used for the summary text and for the
        // cached update.
        userInfo = ServiceProvider.getService(LoginController.class).getUserInfo();
        dialogHelper = new DialogEvents();
        String dialogTitle = this.activity.getResources().getString(R.string.user_nickname_set_title);
        String cancelText = this.activity.getResources().getString(com.dradenor.ai.R.string.user_dialog_cancel);
        String okBtnStr = this.activity.getResources().getString(com.dradenor.ai.R.string.user_dialog_confirm);
        RelativeLayout relativeLayout = (RelativeLayout) this.activity.getLayoutInflater().inflate(R.layout.user_dialog_update_nickname, null);
        final EditText etNickname = (EditText) relativeLayout.findViewById(R.id.user_et_nickname_input);
        final TextView tvNickname = (TextView) relativeLayout.findViewById(R.id.user_tv_nickname_promopt);
        // The prompt text first shows the summary, and it is replaced by a red error message when
        // confirm finds a bad length.
        tvNickname.setText(buildNicknameSummary(this.activity));
        etNickname.setHint(R.string.user_nickname_input_hint);
        etNickname.setHintTextColor(Color.parseColor("#afafaf"));
        etNickname.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 15470, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Rewrites the field whenever the filtered text differs, for example "a b" becomes
                // "ab". setText fires this watcher again, but on that pass the text already equals
                // its filtered form, so the recursion stops after one round.
                String text = etNickname.getText().toString();
                String filterStr = filterNickname(text);
                if (!text.equals(filterStr)) {
                    etNickname.setText(filterStr);
                }
                // Puts the cursor at the end after each change, including after the rewrite, which
                // would otherwise reset it.
                etNickname.setSelection(etNickname.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etNickname.setSingleLine();
        final DialogEvents.DialogClickListener dialogListener = new DialogEvents.DialogClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15476, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The helper is null once release has run, so the dismiss is skipped for a flow
                // that has already ended.
                if (dialogHelper != null) {
                    dismissDialog();
                }
                if (callback != null) {
                    callback.onModifyCancel();
                }
                release();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15477, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // An empty nickname is allowed and is sent as an empty string. Non-empty text must
                // be 2 to 12 characters long: "a" (length 1) stops here with the red prompt, while
                // "ab" passes.
                String text = etNickname.getText().toString();
                int length = text.length();
                if (!TextUtils.isEmpty(text) && (length < 2 || length > 12)) {
                    tvNickname.setText(R.string.user_nickname_input_invalid);
                    tvNickname.setTextColor(Color.parseColor("#fe6a66"));
                    return;
                }
                // text is never null here, so the conditional always produces text itself. Empty
                // text stays empty.
                updateNickname(TextUtils.isEmpty(text) ? "" : text, callback);
            }
        };
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
        if (!TextUtils.isEmpty(dialogTitle)) {
            alertDialogBuilder.setTitle(dialogTitle);
        }
        alertDialogBuilder.setView(relativeLayout);
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 15478, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A which value of -1 marks the dialog's mShowing as true, so the press closes it,
                // and then runs the left-button cancel handler.
                if (which == -1) {
                    try {
                        Field field = dialog.getClass().getSuperclass().getDeclaredField(
                                "mShowing");
                        field.setAccessible(true);
                        // 通过反射设置mShowing，控制点击按钮后对话框是否关闭
                        field.set(dialog, true);
                    } catch (Exception e) {
                        // If reflection fails the dialog keeps its default behaviour, and the
                        // button handler below still runs.
                        e.printStackTrace();
                    }
                    if (dialogListener != null) {
                        dialogListener.OnLeftButtonClick();
                    }
                } else if (which == -2) {
                    // A which value of -2 computes the length rule again, this time to decide
                    // whether the dialog may close. Empty text counts as not valid here, so the
                    // dialog stays open even though OnRightButtonClick sends the empty name.
                    String text = etNickname.getText().toString();
                    int length = text.length();
                    nicknameValid = false;
                    if (length >= 2 && length <= 12) {
                        nicknameValid = true;
                    }
                    try {
                        Field field = dialog.getClass().getSuperclass().getDeclaredField(
                                "mShowing");
                        field.setAccessible(true);
                        // 通过反射设置mShowing，昵称不合法时对话框保持打开
                        field.set(dialog, nicknameValid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listener runs after the mShowing decision, so validation and sending
                    // happen while the dialog's close state is already set.
                    if (dialogListener != null) {
                        dialogListener.OnRightButtonClick();
                    }
                }
            }
        };
        // 设置对话框取消时触发的监听器
        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 15479, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissing by back or outside touch ends the flow without calling the callback.
                release();
            }
        });
        alertDialogBuilder.setLeftButton(cancelText, onClickListener);
        alertDialogBuilder.setRightButton(okBtnStr, onClickListener);
        alertDialogBuilder.show();
    }

    /**
     * Returns the summary string. When the user info has a non-zero lastChangeTime, it adds the
     * formatted date of the last change and a follow-up phrase. A userInfo that is present must
     * have a non-null checkInfo.
     */
    private String buildNicknameSummary(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15457, new Class[]{Activity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(activity.getString(R.string.user_nickname_set_summary));
        if (userInfo != null && userInfo.checkInfo.lastChangeTime != 0) {
            builder.append(" ");
            // lastChangeTime is multiplied by 1000 before formatting, so it is held in seconds.
            // For example, 1000 becomes 1000000 milliseconds.
            builder.append(DateFormatUtils.formatDate(userInfo.checkInfo.lastChangeTime * 1000L, 60));
            builder.append(activity.getString(R.string.user_nickname_set_summary_subcontent));
        }
        return builder.toString();
    }

    // 过滤空格字符,不过滤中文
    private String filterNickname(String text) throws PatternSyntaxException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 15458, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // "\\s*" also matches empty runs, but replacing those with "" changes nothing. The net
        // effect is that every whitespace run is removed, for example "a \t b" becomes "ab".
        String regEx = "\\s*";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(text);
        // 将空白字符替换为""
        return matcher.replaceAll("");
    }

    /**
     * Sends the nickname update while a waiting dialog is shown. On success it caches the new name
     * and ends the flow. On failure it keeps the nickname dialog open and does not release, so the
     * user can confirm again.
     */
    private void updateNickname(final String nickname, final ModifyCallback callback) {
        if (PatchProxy.proxy(new Object[]{nickname, callback}, this, changeQuickRedirect, false, 15459, new Class[]{String.class, ModifyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early if release has already run, for example after a cancel, so no request
        // starts without a helper to show its progress.
        if (dialogHelper == null) {
            return;
        }

        // The waiting dialog is cancelable. Cancelling it cancels the in-flight request, which
        // stops the listeners below from acting on this send.
        dialogHelper.showWaitingDialog(activity, null, activity.getString(R.string.user_nickname_update_waiting), true, false, new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15480, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (pendingRequest != null) {
                    pendingRequest.cancel();
                }
            }
        });
        UserNameUpdate.Input parameter = UserNameUpdate.Input.buildInput(nickname);
        // The returned request is stored before any response can arrive, so the cancel listener
        // above and release can both reach it.
        pendingRequest = RequestSender.send(activity, parameter,
                new RequestSender.ResponseListener<UserNameUpdate>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onResponse(UserNameUpdate response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15482, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleResponse(response);
                    }
                    public void handleResponse(UserNameUpdate response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15481, new Class[]{UserNameUpdate.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Both dialogs are dismissed before the toast, and each dismiss is skipped
                        // if the activity is finishing or the flow was released.
                        dismissLoadingDialog();
                        dismissDialog();
                        StatisticsLogger.log("USER_NICKNAME_UPDATE");
                        // unameChecking equal to 1 together with a non-empty name shows the
                        // pending-review message. Any other value, or clearing the name, shows the
                        // plain success message.
                        if (response.unameChecking == 1 && !TextUtils.isEmpty(nickname)) {
                            DialogEvents.showToast(activity, activity.getString(R.string.user_nickname_update_checking), false);
                        } else {
                            DialogEvents.showToast(activity, activity.getString(R.string.user_nickname_checking_success), false);
                        }
                        // The time of this change is stored whether or not the user info cache
                        // exists.
                        PreferenceUtils.setLong(UserPreference.KEY_LATEST_CHANGED_NICKNAME_TIME,TimeUtils.getCurrentDate().getTime());
                        // Without cached user info, this path ends without the success callback
                        // and without release.
                        if (userInfo == null) {
                            return;
                        }
                        // 缓存修改的值
                        userInfo.uname = nickname;
                        // The checking state is updated only for a non-empty name. An empty name
                        // is cached with the previous checkInfo left as it was.
                        if (!TextUtils.isEmpty(nickname)) {
                            userInfo.checkInfo.unameChecking = response.unameChecking;
                        }
                        // 放入缓存中
                        ServiceProvider.getService(LoginController.class).setUserInfo(userInfo);
                        if (callback != null) {
                            callback.onModifySuccess();
                        }
                        release();
                    }
                }, new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onErrorResponse(ApiResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15483, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only the loading dialog is closed, so the nickname dialog stays
                        // available for another attempt.
                        dismissLoadingDialog();
                        // The limit error shows a fixed message. Every other error shows the
                        // server's message for its error code.
                        if (response.getErrorCode().getCode() == ResponseError.NICKNAME_CHANGE_LIMITED.getCode()) {
                            DialogEvents.showToast(activity, "60天内只能修改一次昵称哦～", false);
                        } else {
                            DialogEvents.showToast(activity, response.getErrorCode().getMessage(), false);
                        }
                        // The limit error also stores the current time, as a success does, and
                        // other errors leave the stored time unchanged.
                        if (response.getErrorCode().getCode() == ResponseError.NICKNAME_CHANGE_LIMITED.getCode()) {
                            PreferenceUtils.setLong(UserPreference.KEY_LATEST_CHANGED_NICKNAME_TIME,TimeUtils.getCurrentDate().getTime());
                        }
                        if (callback != null) {
                            callback.onModifyFail();
                        }
                    }
                });
    }

    /**
     * Shows a three-item list dialog of sex choices. Picking the current value only closes the
     * dialog. Picking another value sends an update and, on success, caches it.
     */
    public void showSexDialog(Activity activity, ModifyCallback changeListener){
        if (PatchProxy.proxy(new Object[]{activity, changeListener}, this, changeQuickRedirect, false, 15460, new Class[]{Activity.class, ModifyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity = activity;
        userInfo = ServiceProvider.getService(LoginController.class).getUserInfo();
        dialogHelper = new DialogEvents();
        final Activity curActivity = activity;
        final ModifyCallback listener = changeListener;
        final List<Pair<Sex, String>> sexList = new ArrayList<>();
        // The list was just created, so it is always empty at this check and all three entries are
        // added in male, female, unknown order.
        if (sexList.size() == 0) {
            sexList.add(new Pair<Sex, String>(Sex.MALE, this.activity.getString(R.string.user_sex_boy)));
            sexList.add(new Pair<Sex, String>(Sex.FEMALE, this.activity.getString(R.string.user_sex_girl)));
            sexList.add(new Pair<Sex, String>(Sex.UNKNOWN, this.activity.getString(R.string.list_user_sex_unknown)));
        }

        // Converts each pair's Sex into its integer sex type, so the list dialog hands that
        // integer back to onItemClick.
        final List<Pair<Integer, String>> sexInts = new ArrayList<>();
        sexInts.clear();
        for (Pair<Sex, String> item : sexList) {
            sexInts.add(new Pair<Integer, String>(item.getFirst().getSexType(), item.getSecond()));
        }
        // Reads the sex from a fresh getUserInfo call, not from the userInfo field, and does not
        // check it for null.
        sex = ServiceProvider.getService(LoginController.class).getUserInfo().sex;
        String dialogTitle = this.activity.getResources().getString(R.string.user_sex_choose);
        dialogHelper.showListDialog(activity, dialogTitle, sexInts, new DialogEvents.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onItemClick(int sexType) {
                if (PatchProxy.proxy(new Object[]{new Integer(sexType)}, this, changeQuickRedirect, false, 15484, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Sex.getSex maps the clicked integer back to a Sex, so it can be compared by
                // identity with the stored value.
                final Sex itemSex = Sex.getSex(sexType);
                // 当选中的类型与原来的一致时不调用接口
                if (itemSex == sex) {
                    dismissDialog();
                    release();
                    return;
                }
                // The stored sex takes the new value before the request is sent. A later click in
                // the same dialog compares against this choice, not the original one.
                sex = itemSex;
                dialogHelper.showWaitingDialog(curActivity, null, curActivity.getString(R.string.user_sex_update_waiting), true, false, new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15485, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (pendingRequest != null) {
                            pendingRequest.cancel();
                        }
                    }
                });
                // The raw integer from the list is sent, not the mapped Sex.
                UserSexUpdate.Input parameter = UserSexUpdate.Input.buildInput(sexType);
                pendingRequest = RequestSender.send(curActivity, parameter,
                        new RequestSender.ResponseListener<UserSexUpdate>() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onResponse(UserSexUpdate response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15487, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleResponse(response);
                            }
                            public void handleResponse(UserSexUpdate response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15486, new Class[]{UserSexUpdate.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                StatisticsLogger.log("USER_GENDER_UPDATE");
                                dismissLoadingDialog();
                                DialogEvents.showToast(curActivity, curActivity.getString(R.string.user_sex_update_success), false);
                                // The userInfo field is used here and is not checked for null. If
                                // release ran before this response arrived, the field is null at
                                // this point.
                                userInfo.sex = itemSex;
                                // The local copy shadows the field only for the setUserInfo call
                                // that follows.
                                LiveUserInfo userInfo = UserProfileEditor.this.userInfo;
                                ServiceProvider.getService(LoginController.class).setUserInfo(userInfo);
                                if (dialogHelper != null) {
                                    dismissDialog();
                                }
                                // 修改成功
                                if (listener != null) {
                                    listener.onModifySuccess();
                                }
                                release();
                            }
                        },
                        new RequestSender.ErrorListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onErrorResponse(ApiResponse response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15488, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Closing and the error toast happen only while the flow is still
                                // active. The callback and release run in either case.
                                if (dialogHelper != null) {
                                    dismissDialog();
                                    dismissLoadingDialog();
                                    DialogEvents.showToast(curActivity, curActivity.getString(R.string.user_sex_update_error), false);
                                }

                                if (listener != null) {
                                    listener.onModifyFail();
                                }
                                release();
                            }
                        });
            }
        }, null, new DialogModifier().setListNavigate(false));
    }

    /**
     * Shows a numeric class dialog. An empty value or a number of 1 to 3 digits above zero is
     * sent, and on success the text is cached as classId.
     */
    public void showClassDialog(final Activity activity, final ModifyCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 15461, new Class[]{Activity.class, ModifyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity = activity;
        userInfo = ServiceProvider.getService(LoginController.class).getUserInfo();
        dialogHelper = new DialogEvents();
        View view = activity.getLayoutInflater().inflate(R.layout.user_my_profile_student_number_dialog_view, null, false);
        final EditText studentNumberInput = (EditText) view.findViewById(R.id.user_my_profile_student_number_text);
        // The key listener lets only the ten ASCII digits be typed into the field.
        studentNumberInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // Used by the loading dialog, so cancelling it calls release, which also cancels the
        // pending request.
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15489, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                release();
            }
        };
        dialogHelper.showViewDialog(activity, "填写班级", "取消", "确定", new DialogEvents.DialogClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15471, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dismissDialog();
                if (callback != null) {
                    callback.onModifyCancel();
                }
                release();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15472, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                final String classText = studentNumberInput.getEditableText().toString();
                // Non-empty input must be all digits, at most 3 characters and above zero. "12"
                // passes, "1234" and "000" are rejected. Because the checks short-circuit,
                // parseInt only sees digit strings of at most 3 characters and cannot overflow.
                if (!TextUtils.isEmpty(classText) && (!TextUtils.isDigitsOnly(classText) || classText.length() > 3 || Integer.parseInt(classText) <= 0)) {
                    DialogEvents.showToast(activity, "请输入三位以内的数字", false);
                    return;
                }
                // The class dialog is closed before the loading dialog opens, so on error the user
                // has to reopen the flow to try again.
                if (dialogHelper != null) {
                    dismissDialog();
                    dialogHelper.showLoadingDialog(activity, "班级修改中...", cancelListener);
                }
                // An empty input is sent as an empty string, which clears the class.
                pendingRequest = RequestSender.send(activity, NapiClassUpdate.Input.buildInput(TextUtils.isEmpty(classText) ? "" : classText),
                        new RequestSender.ResponseListener<NapiClassUpdate>() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onResponse(NapiClassUpdate response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15474, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleResponse(response);
                            }
                            public void handleResponse(NapiClassUpdate response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15473, new Class[]{NapiClassUpdate.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dismissLoadingDialog();
                                // Stores the exact text that was entered, so an empty entry leaves
                                // classId empty.
                                userInfo.classId = classText;
                                ServiceProvider.getService(LoginController.class).setUserInfo(userInfo);
                                DialogEvents.showToast(activity, "班级修改成功！", false);
                                if (callback != null) {
                                    callback.onModifySuccess();
                                }
                                release();
                            }
                        },
                        new RequestSender.ErrorListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onErrorResponse(ApiResponse response) {

                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15475, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dismissLoadingDialog();
                                DialogEvents.showToast(activity, "班级修改失败，重新试试吧！", false);
                                if (callback != null) {
                                    callback.onModifyFail();
                                }
                                release();
                            }
                        });
            }
        }, view);
    }

    /**
     * True only while the flow is unreleased and its activity is not finishing. Both dismiss
     * helpers depend on it, so dismissing after release or during shutdown does nothing.
     */
    private boolean isDialogAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15462, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return dialogHelper != null && activity != null && !activity.isFinishing();
    }

    /**
     * Closes the helper's view dialog.
     */
    private void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isDialogAvailable()) {
            dialogHelper.dismissViewDialog();
        }
    }

    /**
     * Closes the helper's waiting or loading dialog.
     */
    private void dismissLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isDialogAvailable()) {
            dialogHelper.dismissWaitingDialog();
        }
    }

    /**
     * Ends a flow by clearing the shared fields and cancelling any in-flight request. Listeners
     * that run afterwards see a null helper and skip their dialog work. Calling it again does
     * nothing more, since each field is already null.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity = null;
        userInfo = null;
        dialogHelper = null;
        // The request is cancelled and then cleared, so a second release does not cancel it again.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }
}
