package com.work.debugplugin.api.action;

/**
 * Runs a JS action of the web page by name, with its parameters as a JSON object text.
 */
public interface ActionRequest {
    void onAction(String name, String params);
}
