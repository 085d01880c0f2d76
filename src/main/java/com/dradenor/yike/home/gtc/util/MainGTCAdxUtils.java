/*
 * Gathers device, network, account and grade details into a MainGTCAdxAdExchange.Input ad request,
 * and fires tracking pings over Volley. The static block runs first. It resolves the WebView user
 * agent into UA and derives SECURE_UA from it by escaping non-printable characters. It also picks
 * the store package by ROM type and fills the grade-offset and carrier-code tables that
 * getEnrollYear and getPNSType read later. The sendPing overloads funnel every URL into a
 * non-cached PingRequest that sends UA as its User-Agent header. Each method first offers its call
 * to PatchProxy and returns a supported patched result instead of running its body.
 */
package com.dradenor.yike.home.gtc.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.baidu.device.DeviceIdentifier;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.utils.ConnectivityUtils;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.SpUtils;
import com.baidu.homework.common.utils.UrlEncoder;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.LiveNetHelper;
import com.baidu.homework.livecommon.util.RomUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebSettings;
import com.syronix.common.web.WebView;
import com.syronix.services.core.ServiceManager;
import com.syronix.services.api.user.UserInfoService;
import com.syronix.services.api.user.UserProfileService;
import com.dradenor.yike.home.gtc.bean.MainGTCAdxAdExchange;

import java.lang.reflect.Constructor;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MainGTCAdxUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Escaped copy of the user agent, fixed once when the class loads.
     */
    public static final String SECURE_UA;
    /**
     * Raw user agent; initUserAgent fills it and returns the cached value while it is non-empty.
     */
    public static String UA = "";
    /**
     * Carrier display name to numeric code, read by getPNSType.
     */
    private static final Map<String, Integer> carrierCodes;
    /**
     * Grade code to year offset used by getEnrollYear; codes outside the map keep the default
     * enroll year.
     */
    private static final Map<String, Integer> gradeYearMap;
    /**
     * Package of the ROM's own app store. It is empty for other ROMs, which makes getStoreVersion
     * return 0.
     */
    private static String OsMarketPkg;

    /**
     * Returns the installed versionCode of OsMarketPkg, or 0 when the package name is empty, the
     * package is absent, or the lookup throws anything.
     */
    private static int getStoreVersion() {
        int versionCode = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35448, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            String marketPkg = OsMarketPkg;
            if (!TextUtils.isEmpty(marketPkg)) {
                versionCode = AppContext.getContext().getPackageManager().getPackageInfo(marketPkg, 16384).versionCode;
            }
        } catch (Throwable th) {
        }
        return versionCode;
    }

    /**
     * Tries the WebSettings default agent first, then the agent of a freshly built WebView, and
     * returns an empty string when both throw.
     */
    private static String getDefaultUserAgent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35449, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable th) {
            th.printStackTrace();
            try {
                return new WebView(context).getSettings().getUserAgentString();
            } catch (Throwable fallbackError) {
                fallbackError.printStackTrace();
                return "";
            }
        }
    }

    /**
     * On API 17 and above this delegates to getDefaultUserAgent. Below that it reflectively builds
     * a platform android.webkit.WebSettings with a null WebView to read its agent, then falls back
     * to a new WebView, then to an empty string.
     */
    private static String getDefaultUserAgentString(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35450, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getDefaultUserAgent(context);
        }
        try {
            Constructor declaredConstructor = android.webkit.WebSettings.class.getDeclaredConstructor(Context.class, android.webkit.WebView.class);
            declaredConstructor.setAccessible(true);
            try {
                return ((android.webkit.WebSettings) declaredConstructor.newInstance(context, null)).getUserAgentString();
            } finally {
                // Restores the constructor to inaccessible even when newInstance throws.
                declaredConstructor.setAccessible(false);
            }
        } catch (Exception e) {
            try {
                return new WebView(context).getSettings().getUserAgentString();
            } catch (Throwable th) {
                th.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Looks up the carrier name in carrierCodes; an unknown or null name yields 0.
     */
    private static int getPNSType() {
        int type = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35451, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        String carrierName = DeviceUtils.getCarrierName();
        Integer code = carrierCodes.get(carrierName);
        return code != null ? code.intValue() : type;
    }

    private static int getPlatform() {
        return 2;
    }

    /**
     * Fills a Point with the full display size including system bars on API 17+, or the usable
     * size on older versions. On any failure the Point stays at 0,0.
     */
    public static Point getRealSize(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35452, new Class[]{Context.class}, Point.class);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        }
        Point point = new Point();
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
        } catch (Exception e) {
        }
        return point;
    }

    /**
     * Grade id of the logged-in user, or 0 when logged out or no user info is available.
     */
    private static int getGradeId() {
        LiveUserInfo userInfo;
        int gradeId = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35453, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (LiveUrlConfig.get().isLogin() && (userInfo = ServiceManager.getService(UserInfoService.class).getUserInfo()) != null) {
            gradeId = userInfo.gradeId;
        }
        return gradeId;
    }

    /**
     * Asks UserInfoService for the uid without a login check; createInput sends it as a string.
     */
    private static long getUid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35454, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return ServiceManager.getService(UserInfoService.class).getUid();
    }

    /**
     * Without a mapped grade code, the result is the current year minus 6, plus 1 on or after 15
     * July. With a mapped code, it is the current year minus the code's offset, minus 1 more when
     * the last stored grade change fell before 15 July. Any exception keeps the default.
     */
    private static int getEnrollYear(String gradeCode) {
        int beforeCutoff;
        boolean afterCutoff;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gradeCode}, null, changeQuickRedirect, true, 35455, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(1);
        // Calendar.MONTH is zero-based, so 6 is July and month < 6 means January to June.
        int month = now.get(2);
        int day = now.get(5);
        // 以 7 月 15 日为分界
        if (month < 6 || (month == 6 && day < 15)) {
            afterCutoff = false;
        } else {
            afterCutoff = true;
        }
        int enrollYear = afterCutoff ? (year - 6) + 1 : year - 6;
        try {
            Map<String, Integer> map = gradeYearMap;
            if (map.containsKey(gradeCode)) {
                // Stored in seconds, hence the multiplication by 1000 before it becomes Calendar
                // milliseconds.
                long changeTime = SpUtils.getLong(LivePreference.KEY_LIVE_LAST_CHANGE_GRADE_TIME);
                Calendar changeCalendar = Calendar.getInstance();
                changeCalendar.setTimeInMillis(changeTime * 1000);
                // One-based here, unlike month above, so the July test uses 7.
                int changeMonth = changeCalendar.get(2) + 1;
                int changeDay = changeCalendar.get(5);
                if (changeMonth < 7 || (changeMonth == 7 && changeDay < 15)) {
                    beforeCutoff = 1;
                } else {
                    beforeCutoff = 0;
                }
                Integer offset = map.get(gradeCode);
                // Example: in year Y, code "13" maps to 2. A change made in March gives Y - 2 - 1,
                // and one made in September gives Y - 2.
                enrollYear = (year - offset.intValue()) - beforeCutoff;
            }
        } catch (Exception e) {
        }
        return enrollYear;
    }

    /**
     * Caches the first resolved agent in UA. An empty result is not cached, so the next call tries
     * again.
     */
    private static String initUserAgent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35456, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(UA)) {
            return UA;
        }
        String defaultUserAgentString = getDefaultUserAgentString(AppContext.getContext());
        UA = defaultUserAgentString;
        return defaultUserAgentString;
    }

    /**
     * Keeps printable ASCII from space to '~' and rewrites every other char as a backslash, the
     * letter u and four lowercase hex digits. So a tab (0x09) ends in 0009, and DEL (0x7f) in
     * 007f.
     */
    static String filterUa(String ua) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ua}, null, changeQuickRedirect, true, 35457, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        int length = ua.length();
        for (int i = 0; i < length; i++) {
            char charAt = ua.charAt(i);
            if (charAt > '\u001f' && charAt < Byte.MAX_VALUE) {
                sb.append(charAt);
            } else {
                sb.append(String.format("\\u%04x", Integer.valueOf(charAt)));
            }
        }
        return sb.toString();
    }

    /**
     * One random UUID serves as both request id and trace id, and the trailing flag is sent as 0.
     */
    public static MainGTCAdxAdExchange.Input createInput(String slotId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotId}, null, changeQuickRedirect, true, 35458, new Class[]{String.class}, MainGTCAdxAdExchange.Input.class);
        if (proxy.isSupported) {
            return (MainGTCAdxAdExchange.Input) proxy.result;
        }
        String uuid = UUID.randomUUID().toString();
        return createInput(slotId, uuid, uuid, false);
    }

    /**
     * GET request whose responses are never cached and which sends the cached UA as User-Agent.
     */
    public static class PingRequest extends com.android.volley.toolbox.StringRequest {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PingRequest(String url, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
            super(url, responseListener, errorListener);
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35463, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            // Replaces any default headers with this single entry; UA is read when the request is
            // sent.
            hashMap.put("User-Agent", UA);
            return hashMap;
        }

        @Override
        public void deliverResponse(String response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 35464, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.deliverResponse(response);
        }
    }

    static {
        HashMap yearMap = new HashMap();
        gradeYearMap = yearMap;
        // UA already holds "" from its field initializer here, so initUserAgent resolves a fresh
        // agent. The tables below are filled afterwards, but only later method calls read them.
        SECURE_UA = filterUa(UA = initUserAgent());
        // Only the two ROM types checked here get a store package; every other ROM leaves it
        // empty.
        RomUtils.RomType romType = RomUtils.getRomType();
        if (romType == RomUtils.RomType.OPPO) {
            OsMarketPkg = "com.oppo.market";
        } else if (romType == RomUtils.RomType.VIVO) {
            OsMarketPkg = "com.bbk.appstore";
        } else {
            OsMarketPkg = "";
        }
        yearMap.put("62", -1);
        yearMap.put("11", 0);
        yearMap.put("12", 1);
        yearMap.put("13", 2);
        yearMap.put("14", 3);
        yearMap.put("15", 4);
        yearMap.put("16", 5);
        yearMap.put("21", 5);
        yearMap.put("2", 6);
        yearMap.put("3", 7);
        yearMap.put("4", 8);
        yearMap.put("5", 9);
        yearMap.put("6", 10);
        yearMap.put("7", 11);
        // Anonymous HashMap subclass whose instance initializer adds the four carrier entries,
        // including a 0 code for the unknown name.
        HashMap carrierMap = new HashMap() {
            {
                put("未知", 0);
                put("中国移动", 7012);
                put("中国联通", 70121);
                put("中国电信", 70123);
            }
        };
        carrierCodes = carrierMap;
    }

    /**
     * Applies each (old, new) pair to every URL in order before pinging it. A trailing unpaired
     * element is ignored, and pairs with an empty old value or a null new value are skipped. Later
     * pairs see earlier results: with pairs A to B and B to C, a URL containing A ends up
     * containing C.
     */
    public static void sendPing(List<String> list, String... replacements) {
        if (PatchProxy.proxy(new Object[]{list, replacements}, null, changeQuickRedirect, true, 35460, new Class[]{List.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                if (replacements != null) {
                    // replacements 按 (旧值, 新值) 成对排列
                    for (int j = 0; j + 2 <= replacements.length; j += 2) {
                        if (!TextUtils.isEmpty(replacements[j]) && replacements[j + 1] != null) {
                            url = url.replace(replacements[j], replacements[j + 1]);
                        }
                    }
                }
                sendPing(url);
            }
        }
    }

    /**
     * Builds the ad request from live device state at call time: brand, model, network type, UA,
     * carrier code, screen size, density, OS and SDK version, store version, grade, uid, enroll
     * year and school city. Wi-Fi is encoded as 2 and any other connection as 1, and flag as 1 or
     * 0. The ROM field holds "MIUI" only on MIUI devices and an empty string otherwise.
     */
    public static MainGTCAdxAdExchange.Input createInput(String slotId, String requestId, String traceId, boolean flag) {
        boolean isMiui;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{slotId, requestId, traceId, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 35459, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, MainGTCAdxAdExchange.Input.class);
        if (proxy.isSupported) {
            return (MainGTCAdxAdExchange.Input) proxy.result;
        }
        if (RomUtils.RomType.MIUI.equals(RomUtils.getRomType())) {
            isMiui = true;
        } else {
            isMiui = false;
        }
        String zero = "0";
        double firstValue = TextUtils.isEmpty(zero) ? 0.0d : Double.parseDouble(zero);
        double secondValue = TextUtils.isEmpty(zero) ? 0.0d : Double.parseDouble(zero);
        // The argument order must match MainGTCAdxAdExchange.Input.buildInput exactly, and many
        // slots are passed as empty strings or zeros. getRealSize runs twice, once for x and once
        // for y.
        MainGTCAdxAdExchange.Input buildInput = MainGTCAdxAdExchange.Input.buildInput(Build.BRAND, Build.MODEL, slotId, requestId, getPlatform(), 0, 0, "", 2, LiveNetHelper.getNetworkType(), 1, UA, AppContext.getChannel(), String.valueOf(0), 0, NetworkUtils.getDeviceId(), getPNSType(), getRealSize(AppContext.getContext()).x, getRealSize(AppContext.getContext()).y, AppContext.getContext().getPackageName(), 0, firstValue, secondValue, Build.VERSION.RELEASE, AppContext.getContext().getResources().getDisplayMetrics().density, "", "", AppContext.getAppVersion(), "", DeviceUtils.getOsVersion(), "", 0, 0, 0, traceId, isMiui ? RomUtils.RomType.MIUI.name() : "", AppContext.getAppKey(), 0, 0, "", flag ? 1 : 0, "", "", "", "", ConnectivityUtils.isWifiConnected(AppContext.getContext()) ? 2 : 1, "", getStoreVersion(), "", getGradeId(), "", "", Build.VERSION.SDK_INT, "", "", String.valueOf(getUid()), "", 0, "", "", 0, "", "", "", "", 0, 0, SpUtils.getLong(LivePreference.KEY_LIVE_LAST_CHANGE_GRADE_TIME), "", "", "", "", "", "", "", "", "", 0, 0, "", "", "", "", "", "", "", "", "", getEnrollYear(String.valueOf(ServiceManager.getService(UserProfileService.class).getEnrollYearCode())), SpUtils.getString(LivePreference.KEY_USER_EDUCATIONAL_SYSTEM), String.valueOf(SpUtils.getInt(LivePreference.KEY_USER_SCHOOL_CITY_ID)), "", 0L, 0L, 0L, "", DeviceIdentifier.Provider.get(), 0, AppContext.getAppId());
        return buildInput;
    }

    /**
     * Pings each URL unchanged; a null list sends nothing.
     */
    public static void sendPing(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 35461, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                sendPing(list.get(i));
            }
        }
    }

    /**
     * Empty URLs are skipped; the rest are queued on the shared NetCallbacks queue with no
     * listeners.
     */
    public static void sendPing(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 35462, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!UrlEncoder.isEmpty(url)) {
            PingRequest pingRequest = new PingRequest(url, null, null);
            // Volley DefaultRetryPolicy: a 10 s first timeout and up to 3 retries. Each timeout
            // grows by twice itself, so the attempts get 10 s, 30 s, 90 s and 270 s.
            pingRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 3, 2.0f));
            NetCallbacks.getInstance().addRequest(pingRequest);
        }
    }
}
