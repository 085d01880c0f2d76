package com.baidu.homework.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private IntroActivity openIntro(int gradeId) {
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 7;
        user.uname = "小明";
        user.gradeId = gradeId;
        LoginManager.getInstance().saveUserInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/intro"));
        Intent intro = shadowOf(host).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        return Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
    }

    @Test
    public void aNewUserIsOfferedTheGiftAdOfTheExchange() throws Exception {
        server.store().getAsJsonObject("core").add("ads", JsonParser.parseString(
                "{\"\":[{\"adurl\":\"https://example.org/gift\",\"thirdadurl\":\"\",\"rdposturl\":\"\"}]}"));
        IntroActivity intro = openIntro(0);
        assertEquals("小明", ((TextView) intro.findViewById(R.id.name)).getText().toString());
        intro.findViewById(R.id.btn_entry).performClick();
        Intent next = InitActivityTest.next(intro);
        assertNotNull(server.last("/adx/ad/exchange"));
        assertNotNull(next);
        assertEquals("https://example.org/gift", next.getData().getQueryParameter("url")); // in the app's web page
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aUserWithAGradeGoesStraightToTheIndex() throws Exception {
        IntroActivity intro = openIntro(3);
        intro.findViewById(R.id.btn_entry).performClick();
        Intent next = InitActivityTest.next(intro);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertNull(server.last("/adx/ad/exchange"));
    }
}
