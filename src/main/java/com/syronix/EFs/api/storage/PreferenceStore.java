/*
 * Persisted account data: token, account, email, a set of tags, a mall active id and a sync
 * switch.
 */
package com.syronix.EFs.api.storage;

import java.util.HashSet;

public interface PreferenceStore {
    String getToken();

    void setToken(String token);

    String getAccount();

    void setAccount(String account);

    /**
     * Typed as the concrete HashSet rather than Set, so implementations and callers exchange that
     * class.
     */
    HashSet<String> getTags();

    void addTag(String tag);

    void setTags(HashSet<String> tags);

    void setSyncEnabled(boolean enabled);

    String getClickedMallActiveId();

    void setClickedMallActiveId(String activeId);

    String getEmail();

    void setEmail(String email);
}
