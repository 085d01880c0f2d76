/*
 * Renders each chat message as one styled line: an optional label image, then a role tag or sender
 * name, then the message text. onCreateViewHolder inflates half_chat_item_view into a
 * HalfViewHolder. Its bind builds a SpannableStringBuilder from the message's label id, attribute
 * type and sender uid. The label drawable comes from the parent adapter's labels collection. When
 * the message carries a label URL, the parent's loadLabelImage is called after the text is set.
 */
package com.dradenor.yike.mvp.chat.half;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.chat.half.render.CenterImageSpan;
import com.dradenor.yike.mvp.hx.chat.ChatBaseHolder;
import com.dradenor.yike.mvp.hx.chat.ChatMessageAdapter;

/**
 * attrType 1：老师；
 * 2：助教；
 * 0 且 uid 为登录用户：自己
 * <p>
 * 老师、助教：角色标签颜色 #4CD0F5, 消息文本颜色: #DDDAF5;
 * 自己：角色标签与消息文本颜色 #FFCB35;
 * 其他学生：姓名与冒号颜色 #A7ABED, 消息文本颜色: #DED9F7;
 */
public class HalfChatMessageAdapter extends ChatMessageAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HalfChatMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public ChatBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 39889, new Class[]{ViewGroup.class, Integer.TYPE}, ChatBaseHolder.class);
        if (proxyResult.isSupported) {
            return (ChatBaseHolder) proxyResult.result;
        }
        // Every view type gets the same holder and layout; viewType does not affect the result.
        return new HalfViewHolder(mContext, parent, LayoutInflater.from(mContext).inflate(R.layout.half_chat_item_view, parent, false));
    }

    public class HalfViewHolder extends ChatBaseHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The single TextView that receives the whole composed line.
         */
        TextView tvContent;

        public HalfViewHolder(Context context, ViewGroup parent, View itemView) {
            super(context, parent, itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_hx_chat_item_content);
        }

        @Override
        public void onBindViewHolder(ChatMsgInfo msg, int position) {
            if (PatchProxy.proxy(new Object[]{msg, new Integer(position)}, this, changeQuickRedirect, false, 39892, new Class[]{ChatMsgInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The lookup uses labelId cast to int; an id with no drawable yields null, and the
            // line then starts without an image.
            Drawable drawable = HalfChatMessageAdapter.this.labels.get((int) msg.labelId);
            // With a label, the text starts with one placeholder character and two spaces; only
            // the placeholder is spanned, so the image replaces it and the spaces separate it from
            // the tag.
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    drawable == null ? "" : "1  ");
            if (drawable != null) {
                // Bounds are fixed at 27 × 12 dp converted to pixels, so every label draws at that
                // size whatever the drawable's intrinsic size.
                drawable.setBounds(0, 0, ScreenUtil.dp2px(27.0f), ScreenUtil.dp2px(12.0f));
                CenterImageSpan imgSpan = new CenterImageSpan(drawable);
                // The exclusive end keeps text appended later outside the image span.
                builder.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Branch order matters: types 1 and 2 are checked first, so the uid comparison applies
            // only to type 0. For example, type 0 with the app's user id goes to the own-message
            // branch, while type 3, or type 0 from another uid, falls to the name branch.
            if (msg.getAttrType() == 1) {
                String roleTag = HalfChatMessageAdapter.this.mContext.getResources().getString(R.string.chat_role_teacher_tag);
                SpannableString ssTag = new SpannableString(roleTag);
                // The tag is appended directly before the content with no separator added here, so
                // any spacing must come from the string resource.
                ssTag.setSpan(new ForegroundColorSpan(Color.parseColor("#4CD0F5")), 0, roleTag.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(ssTag);
                // getContent must be non-null here, since the SpannableString constructor throws
                // on a null source; the same holds in every branch.
                String msgContent = msg.getContent();
                SpannableString ssContent = new SpannableString(msgContent);
                ssContent.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDAF5")), 0, msgContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(ssContent);
            } else if (msg.getAttrType() == 2) {
                String roleText = HalfChatMessageAdapter.this.mContext.getResources().getString(R.string.chat_role_assistant_tag);
                SpannableString roleSpan = new SpannableString(roleText);
                roleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#4CD0F5")), 0, roleText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(roleSpan);
                String msgContent = msg.getContent();
                SpannableString msgSpan = new SpannableString(msgContent);
                msgSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDAF5")), 0, msgContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(msgSpan);
            } else if (msg.getAttrType() == 0 && msg.getUid() == LiveApp.getInstance().getUserId()) {
                //自己
                String roleText = HalfChatMessageAdapter.this.mContext.getResources().getString(R.string.chat_role_me_tag);
                SpannableString roleSpan = new SpannableString(roleText);
                roleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCB35")), 0, roleText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(roleSpan);
                String msgContent = msg.getContent();
                SpannableString msgSpan = new SpannableString(msgContent);
                msgSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCB35")), 0, msgContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(msgSpan);
            } else {
                // Other senders get their name plus a full-width colon instead of a role-tag
                // resource; a null name would render as the text "null：".
                String namePart = msg.getName() + "：";
                SpannableString nameSpan = new SpannableString(namePart);
                nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#A7ABED")), 0, namePart.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(nameSpan);
                String msgContent = msg.getContent();
                SpannableString msgSpan = new SpannableString(msgContent);
                msgSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#DED9F7")), 0, msgContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(msgSpan);
            }
            // The text is set before any remote label load, so the line shows at once with
            // whatever local label drawable was found.
            tvContent.setText(builder);
            // Only a non-empty labelUrl triggers loadLabelImage, which receives both the message
            // and its adapter position.
            if (!TextUtils.isEmpty(msg.labelUrl)) {
                HalfChatMessageAdapter.this.loadLabelImage(msg, position);
            }
        }
    }
}
