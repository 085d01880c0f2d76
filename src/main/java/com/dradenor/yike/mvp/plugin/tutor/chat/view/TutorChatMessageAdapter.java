/*
 * Renders tutoring chat rows as one colored line of text. The adapter inflates a single row layout
 * for every view type and wraps it in an inner holder. The holder's bind step picks a prefix from
 * the message's attribute type and sender, then appends the message content in its own color. The
 * holder reads the adapter's context to load role tag strings, so it is a non-static inner class
 * tied to its adapter instance. Both overridden methods first offer the call to the patch redirect
 * and return its result when it reports support.
 */
package com.dradenor.yike.mvp.plugin.tutor.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.hx.chat.ChatBaseHolder;
import com.dradenor.yike.mvp.hx.chat.ChatMessageAdapter;

public class TutorChatMessageAdapter extends ChatMessageAdapter {
    /**
     * Static patch hook passed to each PatchProxy.proxy call in this class; the inner holder keeps
     * its own separate hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TutorChatMessageAdapter(Context context) {
        super(context);
    }

    @Override // com.dradenor.yike.mvp.hx.chat.ChatMessageAdapter
    public ChatBaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // When a patch handles this method, the holder it returns replaces the default one built
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 50558, new Class[]{ViewGroup.class, Integer.TYPE}, ChatBaseHolder.class);
        if (proxy.isSupported) {
            return (ChatBaseHolder) proxy.result;
        }
        // viewType plays no part, so every row shares one layout and holder; inflating with the
        // parent but attachToRoot false takes the parent's layout params while leaving attachment
        // to the list.
        return new TutorViewHolder(this.mContext, viewGroup, LayoutInflater.from(this.mContext).inflate(R.layout.record_tutor_chat_item_view, viewGroup, false));
    }

    public class TutorViewHolder extends ChatMessageAdapter.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView tvContent;

        public TutorViewHolder(Context context, ViewGroup viewGroup, View view) {
            super(context, viewGroup, view);
            // The content view is looked up once here and reused on every rebind of this holder.
            this.tvContent = (TextView) view.findViewById(R.id.tv_hx_chat_item_content);
        }

        @Override // com.dradenor.yike.mvp.hx.chat.ChatMessageAdapter.ViewHolder
        public void onBindViewHolder(ChatMsgInfo chatMsgInfo, int position) {
            if (PatchProxy.proxy(new Object[]{chatMsgInfo, new Integer(position)}, this, changeQuickRedirect, false, 50560, new Class[]{ChatMsgInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Starts empty and receives exactly two appended segments, a prefix and then the
            // content, from whichever branch matches.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
            // Branch order matters: types 1 and 2 are tested first, and type 0 only takes the me
            // tag when the sender uid equals the signed-in account's id; type 0 from anyone else,
            // and any other type, falls through to the final name branch.
            if (chatMsgInfo.getAttrType() == 1) {
                String string = TutorChatMessageAdapter.this.mContext.getResources().getString(R.string.chat_role_teacher_tag);
                SpannableString spannableString = new SpannableString(string);
                // Each segment gets its own span, so the tag
                // color stops where the content begins.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4CD0F5")), 0, string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString);
                String content = chatMsgInfo.getContent();
                SpannableString spannableString2 = new SpannableString(content);
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDAF5")), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString2);
            } else if (chatMsgInfo.getAttrType() == 2) {
                // Example: the name ab gives the label ab： of length 3, so the span covers indices
                // 0 to 3 and the full-width colon takes the name color.
                String nameLabel = chatMsgInfo.getName() + "：";
                SpannableString spannableString3 = new SpannableString(nameLabel);
                spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#35CFFF")), 0, nameLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString3);
                String content2 = chatMsgInfo.getContent();
                SpannableString spannableString4 = new SpannableString(content2);
                spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, content2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString4);
            } else if (chatMsgInfo.getAttrType() == 0 && chatMsgInfo.getUid() == LiveApp.getAccount().getUserId()) {
                String string2 = TutorChatMessageAdapter.this.mContext.getResources().getString(R.string.chat_role_me_tag);
                SpannableString spannableString5 = new SpannableString(string2);
                spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#F7CB00")), 0, string2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString5);
                String content3 = chatMsgInfo.getContent();
                SpannableString spannableString6 = new SpannableString(content3);
                spannableString6.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, content3.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString6);
            } else {
                // Uses the same name-plus-colon format as the type 2 branch but with different
                // colors, so these senders read differently from type 2 messages.
                String nameLabel = chatMsgInfo.getName() + "：";
                SpannableString spannableString7 = new SpannableString(nameLabel);
                spannableString7.setSpan(new ForegroundColorSpan(Color.parseColor("#A7ABED")), 0, nameLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString7);
                String content4 = chatMsgInfo.getContent();
                SpannableString spannableString8 = new SpannableString(content4);
                spannableString8.setSpan(new ForegroundColorSpan(Color.parseColor("#DED9F7")), 0, content4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString8);
            }
            // Setting the whole builder replaces any text left from an earlier bind, so a recycled
            // row shows only the current message.
            this.tvContent.setText(spannableStringBuilder);
        }
    }
}
