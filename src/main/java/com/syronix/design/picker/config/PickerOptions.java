package com.syronix.design.picker.config;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.syronix.design.R;

/** The settings of a picker: its layout (or a customizer that wires a layout of its own), title, colours and listeners. */
public class PickerOptions {

    /** Wires a custom picker layout once it is inflated. */
    public interface CustomListener {
        void customize(View v);
    }

    /** The chosen positions on each level, with the picker's view. */
    public interface OnSubmitListener {
        void onSubmit(int first, int second, int third, View v);
    }

    public final Context context;
    public int layoutRes = R.layout.uxc_picker_region;
    public CustomListener customizer;
    public String title;
    public int titleColor;
    public int titleBarColor = Color.WHITE;
    public float titleSize = 17;
    public int optionsBackgroundColor = Color.WHITE;
    public int initialIndex;
    public boolean cancelable = true;
    public View.OnClickListener cancelListener;
    public OnSubmitListener submitListener;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
