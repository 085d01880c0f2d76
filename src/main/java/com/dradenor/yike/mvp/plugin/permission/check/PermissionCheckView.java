package com.dradenor.yike.mvp.plugin.permission.check;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.PreSkin;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.yike.mvp.util.AiSkinHelper;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

/**
 * Asks for the class's permissions: a line telling which are missing and a button that asks for
 * them. Hidden while nothing is missing.
 */
public class PermissionCheckView extends FrameLayout {
    private final TextView hintText;
    private final Button grantButton;

    public PermissionCheckView(Context context) {
        this(context, null);
    }

    public PermissionCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        hintText = new TextView(context);
        hintText.setTextColor(Color.WHITE);
        hintText.setGravity(Gravity.CENTER);
        grantButton = new Button(context);
        grantButton.setText("去开启");
        column.addView(hintText);
        column.addView(grantButton);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }

    public void show(String hint, View.OnClickListener onGrant) {
        hintText.setText(hint);
        grantButton.setOnClickListener(onGrant);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Colours the button as the preset skin's download page does its buttons. */
    public void changeSkin() {
        if (!AiSkinHelper.INSTANCE.getHasPreSkin()) {
            return;
        }
        PreSkin.DownloadPage page = ChangeSkinUtil.getPreByJsonObject().downloadPage;
        if (page != null && !TextUtils.isEmpty(page.refreshBtnBgColor)) {
            ChangeSkinUtil.setBgColor(grantButton, page.refreshBtnBgColor, "", "", "", "", ScreenUtil.dp2px(22f));
        }
    }
}
