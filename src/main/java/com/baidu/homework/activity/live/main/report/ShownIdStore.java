/*
 * Process-wide singleton that collects long ids in a set and renders them as one comma-separated
 * string. It also stores two boolean flags for callers, enabled (false by default) and active
 * (true by default); nothing in this class reads them.
 */
package com.baidu.homework.activity.live.main.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

public class ShownIdStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ShownIdStore INSTANCE = new ShownIdStore();
    /**
     * A HashSet collapses duplicate ids, and its iteration order, used by buildIdString, need not
     * match the order ids were added.
     */
    private Set<Long> ids;
    private boolean enabled = false;
    private boolean active = true;

    private ShownIdStore(){
        ids = new HashSet<>();
    }

    public static ShownIdStore getInstance(){
        return INSTANCE;
    }

    public String getIdString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1660, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each id is followed by a comma, so ids 3 and 7 build "3,7," and the trailing comma is
        // cut to give "3,7".
        String ids = buildIdString();
        if (ids.endsWith(",")){
            return ids.substring(0, ids.length()-1);
        }else{
            // With an empty set the built string has no comma, so an empty string is returned
            // unchanged.
            return ids;
        }
    }

    public void addId(long id){
        if (PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 1661, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ids.add(id);
    }

    private String buildIdString(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1662, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder idBuilder = new StringBuilder();
        for (Long id: ids) {
            idBuilder.append(id).append(",");
        }
        return idBuilder.toString();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
