/*
 * Adds a debug entry to a TestView whose handler registers eight buttons for simulating in-class
 * assistant events. The static AiBxTest.actionExt forwards to the Companion instance, which adds
 * one new click function; each time that function's handler runs, it adds the eight click
 * functions. Five of the buttons look up IAiBxService through ServiceLocator and call it directly.
 * The other three build MediaMessage objects flagged isFake with a JSON string and push them
 * through the MvpMessageDispather singleton.
 */
package com.dradenor.yike.mvp.playback.test;

import android.os.Handler;
import android.view.View;

import com.baidu.homework.livecommon.baseroom.component.service.locator.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.mvp.message.MvpMessageDispather;
import com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService;
import com.dradenor.yike.mvp.video.message.MediaMessage;

public final class AiBxTest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Companion's constructor is private, so this field holds the only instance created in the
     * shown code.
     */
    public static final Companion Companion = new Companion();

    public static final void actionExt(TestView testView) {
        if (PatchProxy.proxy(new Object[]{testView}, null, changeQuickRedirect, true, 45028, new Class[]{TestView.class}, Void.TYPE).isSupported) {
            return;
        }
        Companion.actionExt(testView);
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public final void actionExt(final TestView testView) {
            // A null testView registers nothing.
            if (PatchProxy.proxy(new Object[]{testView}, this, changeQuickRedirect, false, 45029, new Class[]{TestView.class}, Void.TYPE).isSupported || testView == null) {
                return;
            }

            // The handler's argument is ignored; the buttons are added inside it, so they are
            // registered each time it runs.
            testView.addNewClickFunction("Ai伴学&入场", o -> {
                if (PatchProxy.proxy(new Object[]{testView, o}, null, changeQuickRedirect, true, 45039, new Class[]{TestView.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Each button handler starts with the same patch check, so a loaded patch can
                // replace any single click action.
                testView.addClickFunction("奖励弹窗", view -> {
                    if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 45030, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The service is looked up on every click rather than once, so the click uses
                    // whatever is registered at that moment; with none registered, the click does
                    // nothing.
                    IAiBxService iAiBxService = ServiceLocator.getInstance().getService(IAiBxService.class);
                    if (iAiBxService != null) {
                        // ai奖励
                        iAiBxService.aiReward();
                    }
                });
                testView.addClickFunction("课中小结", view -> {
                    if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 45032, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // This uses the same signal number as the after-class button; only the type
                    // field in the body differs, 1 here and 2 there.
                    MediaMessage mediaMessage = new MediaMessage();
                    mediaMessage.isFake = true;
                    mediaMessage.sig_no = 36125;
                    mediaMessage.msg = "{\n" +
                            "    \"type\": 1,\n" +
                            "    \"url\": \"https://xxxxx/xq-plugin/ai-accompany-md5xxxxx.html\"\n" +
                            "  }\n";
                    MvpMessageDispather.getInstance().dispatchMessage(mediaMessage);

                    // new Handler() binds to the looper of the thread running this click, and the
                    // identical message object is dispatched a second time 2000 ms later.
                    new Handler().postDelayed(() -> {
                        if (PatchProxy.proxy(new Object[]{mediaMessage}, null, changeQuickRedirect, true, 45031, new Class[]{MediaMessage.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        MvpMessageDispather.getInstance().dispatchMessage(mediaMessage);
                    }, 2000L);
                });
                testView.addClickFunction("课后小结", view -> {
                    if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 45033, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The body differs from the in-class message only in type 2, and it is
                    // dispatched once with no delayed repeat.
                    MediaMessage mediaMessage = new MediaMessage();
                    mediaMessage.isFake = true;
                    mediaMessage.sig_no = 36125;
                    mediaMessage.msg = "{\n" +
                            "    \"type\":2,\n" +
                            "    \"url\": \"https://xxxxx/xq-plugin/ai-accompany-md5xxxxx.html\"\n" +
                            "  }\n";
                    MvpMessageDispather.getInstance().dispatchMessage(mediaMessage);
                });
                testView.addClickFunction("距离提醒", view -> {
                    if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 45034, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // This follows the same lookup-then-call pattern as the reward button: with no
                    // registered service, the click is a no-op.
                    IAiBxService iAiBxService = ServiceLocator.getInstance().getService(IAiBxService.class);
                    if (iAiBxService != null) {
                        // 距离提醒
                        iAiBxService.aiDistanceTip();
                    }
                });
                testView.addClickFunction("离席提醒", view -> {
                    if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 45035, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Without a registered service, nothing is called.
                    IAiBxService iAiBxService = ServiceLocator.getInstance().getService(IAiBxService.class);
                    if (iAiBxService != null) {
                        // 离席提醒
                        iAiBxService.aiLeaveTip();
                    }
                });
                testView.addClickFunction("错题收录", view -> {
                    if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 45036, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // A fixed note text and the value 1 are sent; no question data is gathered
                    // here.
                    IAiBxService iAiBxService = ServiceLocator.getInstance().getService(IAiBxService.class);
                    if (iAiBxService != null) {
                        // 错题收录
                        iAiBxService.aiErrorNote("已加入错题本", 1);
                    }
                });
                testView.addClickFunction("连续不互动提醒", view -> {
                    if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 45037, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The reminder text is passed literally; nothing here counts interactions.
                    IAiBxService iAiBxService = ServiceLocator.getInstance().getService(IAiBxService.class);
                    if (iAiBxService != null) {
                        // 连续不互动提醒
                        iAiBxService.aiInteractTip("你已经3次没有参与互动");
                    }
                });
                testView.addClickFunction("入场动效", view -> {
                    if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 45038, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    MediaMessage mediaMessage = new MediaMessage();
                    mediaMessage.isFake = true;
                    // This uses a different signal from the summary buttons, with a body holding
                    // display text, image urls and student fields.
                    mediaMessage.sig_no = 37020;
                    mediaMessage.msg = "{  // 消息体结构\n" +
                            "        \"displayText\": {\n" +
                            "            \"prefix\": \"最强小脑\",\n" +
                            "            \"suffix\": \"进入房间\"\n" +
                            "        },\n" +
                            "        \"urls\": {\n" +
                            "            \"json\": \"\",\n" +
                            "            \"png\": \"xxx\"\n" +
                            "        },\n" +
                            "        \"studentUid\": 123456, // 入场动效播放学生 uid\n" +
                            "        \"studentNickname\": \"大大大\" // 入场学生昵称\n" +
                            "\t" +
                            "}";
                    // Dispatched once, unlike the in-class summary, which is sent twice.
                    MvpMessageDispather.getInstance().dispatchMessage(mediaMessage);
                });
            });
        }
    }
}
