/*
 * Lets the logged-in user enter a QQ number and save it, or see the saved one and go back to
 * entering it. initViews wires the button, closes the screen when there is no user info, and picks
 * a layout from the stored qq. The mode field records which layout is showing, and submit()
 * branches on it. In submit mode it checks the input's length, sends an update request, and on
 * success writes the number into the LoginController's shared user info before showing it. In
 * modify mode the button only returns to the entry layout.
 */
package com.baidu.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.UserQQUpdate;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.LoginController;
import com.dradenor.yayaxiezi.R;

/**
 * 用户提交qq号界面
 */
public class UserQQActivity extends LiveBaseActivity {
    /**
     * Each method first hands its arguments to PatchProxy with this field and its own distinct
     * number; if the result reports isSupported, the method returns that result and its own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds "submit" or "modify", set only by showSubmitMode and showModifyMode; submit() acts
     * only for these two values.
     */
    private String mode;
    private View divider;
    EditText qqInput;
    private TextView qqText;
    private TextView errorHint;
    private Button submitButton;

    public static Intent createIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 399, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Builds an explicit intent for this screen; the caller must start it.
        return new Intent(context, UserQQActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 400, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_qq);
        setTitleText("我的QQ号");
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        qqInput    = findViewById(R.id.qq_et);
        qqText     = findViewById(R.id.qq_tv);
        errorHint  = findViewById(R.id.error_hint);
        // The divider id comes from a different R class than the other views.
        divider    = findViewById(com.dradenor.ai.R.id.line);
        submitButton = findViewById(R.id.user_qq_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 405, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                submit();
            }
        });
        // With no user info there is nothing to show or update, so the activity finishes before
        // choosing a mode.
        if (ServiceProvider.getService(LoginController.class).getUserInfo() == null) {
            finish();
            return;
        }
        // Only an empty string selects submit mode, so a null qq takes the modify branch.
        if ("".equals(ServiceProvider.getService(LoginController.class).getUserInfo().qq)) {
            showSubmitMode();
        } else {
            showModifyMode(ServiceProvider.getService(LoginController.class).getUserInfo().qq);
        }
    }

    private void showSubmitMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mode = "submit";
        // Hidden views are INVISIBLE, so they keep their layout space.
        errorHint.setVisibility(View.INVISIBLE);
        qqInput.setVisibility(View.VISIBLE);
        // Clears any earlier text so each entry starts from an empty field.
        qqInput.setText("");
        qqText.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.VISIBLE);
        submitButton.setText("提交");
    }

    void showModifyMode(String qq) {
        if (PatchProxy.proxy(new Object[]{qq}, this, changeQuickRedirect, false, 403, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mode = "modify";
        errorHint.setVisibility(View.INVISIBLE);
        qqInput.setVisibility(View.INVISIBLE);
        qqText.setVisibility(View.VISIBLE);
        // The stored number is inserted into the user_qq string resource, not shown as raw text.
        qqText.setText(String.format(getResources().getString(R.string.user_qq), qq));
        divider.setVisibility(View.INVISIBLE);
        submitButton.setText("修改");
    }

    void submit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mode.equals("submit")) {
            int length = qqInput.getText().toString().length();
            // Only the character count is checked, not whether the characters are digits. For
            // example, 4 characters shows the hint, 5 through 12 are sent, and 13 shows the hint.
            // The hint stays visible until the layout changes.
            if (length < 5 || length > 12) {
                errorHint.setVisibility(View.VISIBLE);
                return;
            } else {
                // The text is read once into a final local so the listener stores exactly what was
                // sent, even if the field is edited while the request is pending.
                final String submittedQQ = qqInput.getText().toString();
                RequestSender.sendRequest(this, UserQQUpdate.Input.buildInput(submittedQQ), new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 407, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The response is cast to UserQQUpdate without a check; its contents are
                        // not read, and arrival alone counts as success.
                        handleUpdate((UserQQUpdate) response);
                    }

                    public void handleUpdate(UserQQUpdate userQQUpdate) {
                        if (PatchProxy.proxy(new Object[]{userQQUpdate}, this, changeQuickRedirect, false, 406, new Class[]{UserQQUpdate.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On success the submitted text is written into the shared user info, and the
                        // modify view is then rebuilt from that stored value.
                        LiveUserInfo userInfo = ServiceProvider.getService(LoginController.class).getUserInfo();
                        userInfo.qq = submittedQQ;
                        // The modified object is passed back through setUserInfo so the
                        // LoginController holds the new number.
                        ServiceProvider.getService(LoginController.class).setUserInfo(userInfo);
                        showModifyMode(ServiceProvider.getService(LoginController.class).getUserInfo().qq);
                    }
                }, new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 408, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed request leaves the screen in submit mode with the typed text
                        // intact and shows the error's string form in a dialog.
                        DialogEvents.showMessage(error.toString());
                    }
                });
            }
        } else if (mode.equals("modify")) {
            // Switching back to submit mode clears the input, and the stored number stays
            // unchanged until a new one is sent.
            showSubmitMode();
        }
    }
}
