package com.baidu.homework.activity.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.stubserver.StubServer;
import com.syronix.airclass.sale.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** The course-sale screens on the replacement server, opened as the app opens them. */
public abstract class SaleTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        LoginManager.getInstance().setUserId(42);
    }

    @After
    public void stopServer() {
        System.clearProperty(HostResolver.PROPERTY);
        LoginManager.getInstance().logout();
        server.stop();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen that the approuter link opens, started. */
    protected static <T extends Activity> T openRoute(String path, Class<T> screen) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example" + path));
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The course names of the list's cards, once it has count of them. */
    protected static String cardTitles(ListView list, int count) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.ltv_lesson_card_title_view);
            sb.append(title.getText()).append(';');
        }
        return sb.toString();
    }

    protected static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_name)).getText().toString();
    }
}
