/*
 * Keeps a process-wide map from state names to string values, reached through the single instance
 * from getInstance. Every read and write of the map locks mLock, so setState, appendState,
 * getState and get may be called from several threads. appendState grows a value into a
 * hyphen-joined trail and trims it from the front once it exceeds a length limit. getState reads
 * only the KEY_STATUS entry, and get turns a missing entry into an empty string.
 */
package com.dradenor.voice.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class VoiceState {
    // 状态key
    public static final String KEY_STATUS = "VOICE_STATUS";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final VoiceState sVoiceState = new VoiceState();

    private final HashMap<String, String> mStateMap = new HashMap<>();
    private final Object mLock = new Object();

    private VoiceState() {
    }

    public static VoiceState getInstance() {
        return sVoiceState;
    }

    public void setState(String key, String state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, state}, this, changeQuickRedirect, false, 36764, new Class[]{String.class, String.class}, Void.TYPE);
        // A null state is dropped and the old value stays; a null key is stored, as HashMap allows
        // one.
        if (proxy.isSupported || state == null) {
            return;
        }
        synchronized (mLock) {
            mStateMap.put(key, state);
        }
    }

    public void setState(String key, int state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(state)}, this, changeQuickRedirect, false, 36765, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized (mLock) {
            // Stores the decimal text, e.g. 42 becomes "42", so get and appendState treat it like
            // any other string value.
            mStateMap.put(key, "" + state);
        }
    }

    public void appendState(String key, String state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, state}, this, changeQuickRedirect, false, 36766, new Class[]{String.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Uses a limit of 1000 characters.
        appendState(key, state, 1000);
    }

    public void appendState(String key, String state, int MAX_LENGTH) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, state, new Integer(MAX_LENGTH)}, this, changeQuickRedirect, false, 36767, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized (mLock) {
            StringBuilder sb = null;

            // An existing non-empty value gets a '-' and then the new part, e.g. "start" then
            // "stop" gives "start-stop"; a missing or empty value is replaced by the new part
            // alone.
            if (mStateMap.containsKey(key) && (!TextUtils.isEmpty(mStateMap.get(key)))) {
                sb = new StringBuilder(mStateMap.get(key));
                sb.append('-');
                sb.append(state);
            } else {
                sb = new StringBuilder(state);
            }

            // 截断更新
            if (MAX_LENGTH > 0 && sb.length() > MAX_LENGTH) {
                sb.delete(0, MAX_LENGTH / 2);
            }

            mStateMap.put(key, sb.toString());
        }
    }

    public String getState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36768, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        synchronized (mLock) {
            // Returns null when no status was set, unlike get, which gives an empty string.
            return mStateMap.get(KEY_STATUS);
        }
    }

    public String get(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 36769, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        synchronized (mLock) {
            String value = mStateMap.get(key);
            return (value == null) ? "" : value;
        }
    }
}
