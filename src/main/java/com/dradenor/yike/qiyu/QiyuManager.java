package com.dradenor.yike.qiyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.live.web.deer.LiveWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.dradenor.yike.qiyu.event.RequestPermissionEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the Qiyu customer-service SDK and opens its chat for the logged-in user. A chat's quick
 * entries open their links (the urls handed in with the source, one per entry) as web pages, and
 * the SDK's permission requests go through RequestPermissionEvent.
 */
public class QiyuManager {
    /** The app's key at the customer-service provider (the real key is not in the tree). */
    private static final String APP_KEY = "yayaxiezi";
    private static final String TITLE = "在线客服";
    private static final QiyuManager INSTANCE = new QiyuManager();

    private List<QuickEntry> quickEntries = new ArrayList<>();
    private List<String> quickEntryUrls = new ArrayList<>();

    public static QiyuManager getInstance() {
        return INSTANCE;
    }

    /** Initialises the SDK once; later calls do nothing. */
    public static synchronized void initQiyuSdk() {
        if (Unicorn.isInit()) {
            return;
        }
        YSFOptions options = new YSFOptions();
        options.quickEntryListener = (context, shopId, quickEntry) -> INSTANCE.openQuickEntry(context, quickEntry);
        options.eventProcessFactory = eventType -> eventType == EventProcessFactory.TYPE_REQUEST_PERMISSION ? new RequestPermissionEvent() : null;
        Unicorn.init(BaseApplication.getApplication(), APP_KEY, options);
    }

    /** Hands the logged-in user to the SDK and opens the chat from {@code source}. */
    public void setUserInfo(String userType, ConsultSource source, List<String> urls) {
        LiveUserInfo user = LoginManager.getInstance().getUserInfo();
        YSFUserInfo info = new YSFUserInfo();
        info.userId = user == null ? null : String.valueOf(user.uid);
        JSONArray data = new JSONArray();
        try {
            data.put(new JSONObject().put("key", "real_name").put("value", user == null ? "" : user.uname));
            data.put(new JSONObject().put("key", "mobile_phone").put("value", user == null ? "" : user.phone));
            data.put(new JSONObject().put("key", "userType").put("value", userType == null ? "" : userType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        info.data = data.toString();
        Unicorn.setUserInfo(info);

        quickEntries = source == null || source.quickEntryList == null ? new ArrayList<>() : source.quickEntryList;
        quickEntryUrls = urls == null ? new ArrayList<>() : urls;
        Activity top = BaseApplication.getTopActivity();
        Context context = top != null ? top : BaseApplication.getApplication();
        Unicorn.openServiceActivity(context, TITLE, source);
    }

    private void openQuickEntry(Context context, QuickEntry entry) {
        int index = quickEntries.indexOf(entry);
        if (context == null || index < 0 || index >= quickEntryUrls.size() || TextUtils.isEmpty(quickEntryUrls.get(index))) {
            return;
        }
        Intent intent = LiveWebActivity.createIntent(context, quickEntryUrls.get(index));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
