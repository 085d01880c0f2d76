package com.syronix.airclass.serviceimpl.storage;

import android.content.Context;
import android.content.SharedPreferences;
import com.baidu.homework.base.BaseApplication;
import com.syronix.EFs.api.storage.PreferenceStore;
import java.util.HashSet;

/** Account values kept in preferences. */
public class PreferenceStoreImpl implements PreferenceStore {
    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences("airclass_store", Context.MODE_PRIVATE);
    }

    @Override
    public String getToken() {
        return prefs().getString("token", "");
    }

    @Override
    public void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    @Override
    public String getAccount() {
        return prefs().getString("account", "");
    }

    @Override
    public void setAccount(String account) {
        prefs().edit().putString("account", account).apply();
    }

    @Override
    public HashSet<String> getTags() {
        return new HashSet<>(prefs().getStringSet("tags", new HashSet<>()));
    }

    @Override
    public void addTag(String tag) {
        HashSet<String> tags = getTags();
        tags.add(tag);
        setTags(tags);
    }

    @Override
    public void setTags(HashSet<String> tags) {
        prefs().edit().putStringSet("tags", tags).apply();
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        prefs().edit().putBoolean("sync", enabled).apply();
    }

    @Override
    public String getClickedMallActiveId() {
        return prefs().getString("phone", "");
    }

    @Override
    public void setClickedMallActiveId(String activeId) {
        prefs().edit().putString("phone", activeId).apply();
    }

    @Override
    public String getEmail() {
        return prefs().getString("email", "");
    }

    @Override
    public void setEmail(String email) {
        prefs().edit().putString("email", email).apply();
    }
}
