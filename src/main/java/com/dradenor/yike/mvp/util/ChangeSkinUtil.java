package com.dradenor.yike.mvp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.model.v1.InClassSkin;
import com.baidu.homework.common.net.model.v1.PreSkin;
import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the preset skin (a folder with config.json, its images and Lottie files) and puts its
 * drawables and colours on views.
 */
public final class ChangeSkinUtil {
    private ChangeSkinUtil() {
    }

    private static String prePath;
    private static String preCurrencyPath;

    /** The lesson's preset skin and coin folders (PathFinder's), which the pages read from then on. */
    public static void initPrePath(String skinPath, String currencyPath) {
        prePath = skinPath;
        preCurrencyPath = currencyPath;
    }

    /** The folder of the preset skin. */
    public static String getPreSkinPath() {
        return prePath != null ? prePath : new File(BaseApplication.getApplication().getFilesDir(), "skin/pre").getPath();
    }

    /** Whether the preset skin's config is there. */
    public static boolean hasPreSkin() {
        return new File(getPreSkinPath(), "config.json").isFile();
    }

    /** The preset skin's config, or an empty one (no section named) when there is none or it can't be read. */
    public static PreSkin getPreByJsonObject() {
        String json = read(new File(getPreSkinPath(), "config.json"));
        try {
            PreSkin skin = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, PreSkin.class);
            return skin != null ? skin : new PreSkin();
        } catch (RuntimeException e) {
            return new PreSkin();
        }
    }

    /** The folder of the in-class skin. */
    public static String getInclassSkinPath() {
        return new File(BaseApplication.getApplication().getFilesDir(), "skin/inclass").getPath();
    }

    /** Whether a downloaded in-class skin is there to use. */
    public static boolean isOnlineSkinType() {
        return new File(getInclassSkinPath(), "config.json").isFile();
    }

    /** Colours of the skin's config: a colour that doesn't parse reads as white. */
    public static final class Color {
        private Color() {
        }

        public static int parseColor(String color) {
            try {
                return android.graphics.Color.parseColor(color);
            } catch (RuntimeException e) {
                return android.graphics.Color.WHITE;
            }
        }
    }

    /** 1 while a downloaded in-class skin is there, else 0 (the app's own pictures). */
    public static int getSkinsDownloadType() {
        return isOnlineSkinType() ? 1 : 0;
    }

    /** The in-class skin's config, or an empty one when there is none or it can't be read. */
    public static InClassSkin getInClassByJsonObject() {
        try {
            InClassSkin skin = new Gson().fromJson(read(new File(getInclassSkinPath(), "config.json")), InClassSkin.class);
            return skin != null && skin.courseWareLoadState != null ? skin : new InClassSkin();
        } catch (RuntimeException e) {
            return new InClassSkin();
        }
    }

    /**
     * Puts the skin's currency picture (a file of the in-class skin folder) on the view; false when
     * the skin has none, so the caller shows its own icon.
     */
    public static boolean changeCurrencySkinByViewAndImg(boolean inClass, ImageView view, String img) {
        if (view == null || TextUtils.isEmpty(img) || !isOnlineSkinType()) {
            return false;
        }
        Bitmap bitmap = loadPic(new File(getInclassSkinPath(), img).getPath());
        if (bitmap == null) {
            return false;
        }
        view.setImageBitmap(bitmap);
        return true;
    }

    /** Puts the coin's Lottie animation of the lesson's coin folder on the view; false when it has none. */
    public static boolean changeCurrencySkinByViewAndLottie(boolean inClass, LottieAnimationView view, String lottie) {
        if (view == null || TextUtils.isEmpty(lottie) || preCurrencyPath == null) {
            return false;
        }
        String json = loadLottie(preCurrencyPath, lottie);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        view.setAnimationFromJson(json, lottie);
        return true;
    }

    public static Bitmap loadPic(String path) {
        return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }

    /** The Lottie json "name.json" of the skin folder, or "" when missing. */
    public static String loadLottie(String dir, String name) {
        return read(new File(dir, name + ".json"));
    }

    /** Puts a state list on the image: pressed, selected, disabled, else the normal drawable. */
    public static void setIvDrawable(ImageView view, Drawable pressed, Drawable selected, Drawable disabled, Drawable normal) {
        if (view != null) {
            view.setImageDrawable(states(pressed, selected, disabled, normal));
        }
    }

    private static StateListDrawable states(Drawable pressed, Drawable selected, Drawable disabled, Drawable normal) {
        StateListDrawable states = new StateListDrawable();
        if (pressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (selected != null) {
            states.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        if (disabled != null) {
            states.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        }
        if (normal != null) {
            states.addState(new int[0], normal);
        }
        return states;
    }

    /** Puts a state list as the view's background: pressed, selected, disabled, else the normal drawable. */
    public static void setBgDrawable(View view, Drawable pressed, Drawable selected, Drawable disabled, Drawable normal) {
        if (view != null) {
            view.setBackground(states(pressed, selected, disabled, normal));
        }
    }

    /** A rounded background in the given colours ("#rrggbb"); empty ones are left out. */
    public static void setBgColor(View view, String normal, String pressed, String selected, String disabled,
                                  String stroke, int radius) {
        if (view == null) {
            return;
        }
        StateListDrawable states = new StateListDrawable();
        if (!TextUtils.isEmpty(pressed)) {
            states.addState(new int[]{android.R.attr.state_pressed}, shape(pressed, stroke, radius));
        }
        if (!TextUtils.isEmpty(selected)) {
            states.addState(new int[]{android.R.attr.state_selected}, shape(selected, stroke, radius));
        }
        if (!TextUtils.isEmpty(disabled)) {
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(disabled, stroke, radius));
        }
        if (!TextUtils.isEmpty(normal)) {
            states.addState(new int[0], shape(normal, stroke, radius));
        }
        view.setBackground(states);
    }

    public static void setBgColor(View view, String normal, String pressed, String selected, String disabled,
                                  String stroke, float radius) {
        setBgColor(view, normal, pressed, selected, disabled, stroke, Math.round(radius));
    }

    static GradientDrawable shape(String color, String stroke, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(color));
        shape.setCornerRadius(radius);
        if (!TextUtils.isEmpty(stroke)) {
            shape.setStroke(1, Color.parseColor(stroke));
        }
        return shape;
    }

    /** The value of key in the section of the skin folder's config.json, "" when it has none. */
    public static String getResJSONObjectKey(String skinPath, String section, String key) {
        try {
            org.json.JSONObject object = new org.json.JSONObject(read(new File(skinPath, "config.json"))).optJSONObject(section);
            return object == null ? "" : object.optString(key, "");
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** Gives the view a plain background of the color with the given corner radius. */
    public static void setNormalBgColor(View view, String color, float radius) {
        if (view != null && !TextUtils.isEmpty(color)) {
            view.setBackground(shape(color, null, radius));
        }
    }

    private static String read(File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }
}
