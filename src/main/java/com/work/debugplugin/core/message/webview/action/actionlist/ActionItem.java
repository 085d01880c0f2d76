package com.work.debugplugin.core.message.webview.action.actionlist;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

/**
 * A JS action of the web page: its name and parameters; two items with the same name and
 * parameters are the same action.
 */
public class ActionItem implements Serializable {
    private final String name;
    private final HashMap<String, String> params;
    private String description = "";
    private boolean history;
    private boolean favorite;

    public ActionItem(String name, HashMap<String, String> params) {
        this.name = name;
        this.params = params == null ? new HashMap<>() : params;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ActionItem)) {
            return false;
        }
        ActionItem other = (ActionItem) o;
        return Objects.equals(name, other.name) && params.equals(other.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, params);
    }
}
