package com.syronix.design.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.yayaxiezi.R;

/**
 * The design library's title bar: a back button, the title and a text button on the right. Pages that
 * build it in code inflate their title layout into it; one declared in a layout holds the common one.
 */
public class CommonTitleBar extends RelativeLayout {
    public CommonTitleBar(Context context) {
        super(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_common_title_bar, this);
    }

    public ImageButton getLeftButton() {
        return findViewById(R.id.left_layout_image_btn);
    }

    public TextView getTitleTextView() {
        return findViewById(R.id.title_name);
    }

    /** The right image button (a close button where the page shows one); asking for it shows it. */
    public ImageButton getRightButton() {
        ImageButton button = findViewById(R.id.right_layout_image_btn);
        if (button.getDrawable() == null) {
            button.setImageResource(R.drawable.login_close_x);
        }
        button.setVisibility(VISIBLE);
        return button;
    }

    public TextView getRightTextView() {
        return findViewById(R.id.right_layout_text_view);
    }

    /** Puts the first icon on the right image button and shows it; getFirstButton returns that button. */
    public CommonTitleBar setRightArrayButton(int[] icons) {
        ImageButton button = findViewById(R.id.right_layout_image_btn);
        if (icons != null && icons.length > 0) {
            button.setImageResource(icons[0]);
        }
        button.setVisibility(VISIBLE);
        return this;
    }

    public ImageButton getFirstButton() {
        return findViewById(R.id.right_layout_image_btn);
    }

    /** The line under the bar. */
    public View getBottomLine() {
        return findViewById(R.id.title_line);
    }
}
