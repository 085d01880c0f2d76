package com.dradenor.yayaxiezi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.dradenor.privacy.ContextHolder;
import com.dradenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (not part of the test run): starts the replacement server, runs the launcher
 * InitActivity with the manifest's Application to its next screen, prints what that screen shows
 * and saves it as target/start/&lt;screen&gt;.png. {@code -Dapp.user=new} (the default) starts as a
 * new user, who agrees to the privacy policy and reaches the login screen; {@code -Dapp.user=loggedin}
 * starts as a logged-in user, who reaches the index.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        boolean loggedIn = "loggedin".equalsIgnoreCase(System.getProperty("app.user", "new"));
        try {
            if (loggedIn) {
                ContextHolder.setIsInitUserPrivacy(true, true);
                LoginManager.getInstance().setUserId(10001);
                server.store().getAsJsonObject("user").addProperty("current", 10001);
            }
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            InitActivity init = Robolectric.buildActivity(InitActivity.class, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                System.out.println("== consent dialog ==");
                print(consent.getWindow().getDecorView());
                consent.findViewById(R.id.tv_agree).performClick();
            }
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(init).getNextStartedActivity();
                Thread.sleep(5);
            }
            if (next == null) {
                System.out.println("InitActivity started no screen");
                return;
            }
            String name = next.getComponent().getClassName();
            System.out.println("== next screen: " + name + " ==");
            Class<?> screen;
            try {
                screen = Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println("(" + name + " is not in this build)");
                return;
            }
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            print(root);
            File png = new File("target/start/" + screen.getSimpleName() + ".png");
            save(root, png);
            System.out.println("saved " + png.getAbsolutePath());
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File png) throws Exception {
        int w = 1080;
        int h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
