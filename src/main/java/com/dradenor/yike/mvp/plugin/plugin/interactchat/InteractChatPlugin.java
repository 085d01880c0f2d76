package com.dradenor.yike.mvp.plugin.plugin.interactchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.ChatMsgInfo;
import com.baidu.homework.common.net.model.v1.Submitmessage;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.delegate.ChatPluginDelegate;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.InteractButtonView;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.InteractHotChatView;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatControlView;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatRequestData;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room's interactive chat: the edit and hot-word buttons, the hot-word panel and the input over
 * the chat bar. A hot word, a typed text or a quick reply goes to the class chat
 * (/chat/ajax/submitmessage); once the server took it, the room's chat list shows it as the user's own.
 */
public class InteractChatPlugin extends PluginPresenterV2<Activity> implements ChatPluginDelegate {
    public static final int MSG_TYPE_TEXT = 1;

    protected final LiveBaseActivity mActivity;
    protected final IChatRequestData iChatRequestData;
    protected final IChatControlView iChatControlView;
    protected InteractButtonView editButtonView;
    protected InteractButtonView hotWordButtonView;
    private InteractHotChatView hotChatView;
    private View sendView;

    public InteractChatPlugin(LiveBaseActivity activity, IChatRequestData chatRequestData, IChatControlView chatControlView) {
        super(activity);
        this.mActivity = activity;
        this.iChatRequestData = chatRequestData;
        this.iChatControlView = chatControlView;
    }

    @Override
    public void addInteractEditButton(ViewGroup viewGroup, View longTouchView) {
        editButtonView = new InteractButtonView(mActivity, InteractButtonView.ButtonType.editButton, R.drawable.mvp_interact_edit);
        editButtonView.addInteractButton(viewGroup, longTouchView);
    }

    @Override
    public void addInteractHotWordButton(ViewGroup viewGroup, View longTouchView) {
        hotWordButtonView = new InteractButtonView(mActivity, InteractButtonView.ButtonType.hotWordButton, R.drawable.mvp_interact_hotword);
        hotWordButtonView.addInteractButton(viewGroup, longTouchView);
    }

    /** The hand goes up in place of the hot words: the open panels close. */
    @Override
    public void showHandsUp() {
        hideHotChatView();
        hideSendView();
    }

    /** Opens the hot-word panel over the chat bar; a tapped word is sent and the panel closes. */
    @Override
    public void showHotChatView(View anchor) {
        hideSendView();
        hideHotChatView();
        hotChatView = new InteractHotChatView(mActivity, iChatRequestData.getHotWords(), word -> {
            hideHotChatView();
            sendText(word);
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        params.bottomMargin = ScreenUtil.dp2px(44);
        iChatControlView.getPopContainer().addView(hotChatView, params);
    }

    public void hideHotChatView() {
        if (hotChatView != null && hotChatView.getParent() != null) {
            ((ViewGroup) hotChatView.getParent()).removeView(hotChatView);
        }
        hotChatView = null;
    }

    /** Opens the input over anchor (the chat bar): its send button sends the typed text and closes it. */
    @Override
    public void showSendView(ViewGroup anchor) {
        hideHotChatView();
        hideSendView();
        LinearLayout row = new LinearLayout(mActivity);
        row.setBackgroundColor(Color.WHITE);
        row.setGravity(Gravity.CENTER_VERTICAL);
        EditText input = new EditText(mActivity);
        input.setId(R.id.chat_send_input);
        input.setHint(R.string.mix_chat_input_hint);
        input.setSingleLine(true);
        row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(mActivity);
        send.setId(R.id.chat_send_button);
        send.setText(R.string.chat_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            hideSendView();
            sendText(text);
        });
        row.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        anchor.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sendView = row;
        input.requestFocus();
        keyboard().showSoftInput(input, 0);
    }

    public void hideSendView() {
        if (sendView != null && sendView.getParent() != null) {
            keyboard().hideSoftInputFromWindow(sendView.getWindowToken(), 0);
            ((ViewGroup) sendView.getParent()).removeView(sendView);
        }
        sendView = null;
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void sendText(String text) {
        sendMessage(new MessageModel(LiveApp.getInstance().getUserId(), MessageModel.uType_STUDENT, text, null, 0, 0, MSG_TYPE_TEXT));
    }

    /** Sends the message (its content, or a quick reply's message) as this user; the list shows it once sent. */
    public void sendMessage(MessageModel model) {
        String text = model.content != null ? model.content : model.message;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        long uid = LiveApp.getInstance().getUserId();
        SwitchRequestHelper.send(mActivity, Submitmessage.Input.buildInput(iChatRequestData.getLessonId(),
                iChatRequestData.getCourseId(), iChatRequestData.getLiveRoomId(), uid, text, model.msgType, model.from,
                model.isQuickReply, model.iconId, model.packId, iChatRequestData.getPathInfo()),
                new RequestSender.ResponseListener<Submitmessage>() {
                    @Override
                    public void onResponse(Submitmessage response) {
                        iChatControlView.showMessage(ownMessage(uid, text));
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        ToastUtil2.showToast("发送失败");
                    }
                });
    }

    private static ChatMsgInfo ownMessage(long uid, String text) {
        JSONObject data = new JSONObject();
        try {
            data.put("sendUid", uid);
            data.put("attrType", 0);
            data.put("sendContent", text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ChatMsgInfo.fromSignal(data);
    }
}
