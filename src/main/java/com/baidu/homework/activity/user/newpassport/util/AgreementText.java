package com.baidu.homework.activity.user.newpassport.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.homework.activity.user.AgreementUrlService;
import com.syronix.airclass.usercenter.R;
import com.syronix.services.core.ServiceLocator;

/**
 * The agreement line under the login forms: "I have read and agree to" and the two agreements,
 * each a link that opens its page on the app's host (as the consent dialog's links).
 */
public final class AgreementText {
    private AgreementText() {
    }

    public static CharSequence build(final Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.user_login_agreement_prefix));
        appendLink(text, context, context.getString(R.string.user_login_agreement_user), ServiceLocator.get(AgreementUrlService.class).getUserAgreementUrl());
        text.append(context.getString(R.string.user_login_agreement_and));
        appendLink(text, context, context.getString(R.string.user_login_agreement_privacy), ServiceLocator.get(AgreementUrlService.class).getPrivacyPolicyUrl());
        return text;
    }

    private static void appendLink(SpannableStringBuilder text, final Context context, String label, final String url) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Lets the agreement links take clicks. */
    public static class LinkMovement extends LinkMovementMethod {
        private static LinkMovement instance;

        public static LinkMovement getInstance() {
            if (instance == null) {
                instance = new LinkMovement();
            }
            return instance;
        }
    }
}
