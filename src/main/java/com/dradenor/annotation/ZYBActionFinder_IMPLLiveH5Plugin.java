/*
 * Resolves nine H5 plugin action names to class names, using the same patch check and static-table
 * lookup as the other finders. Each class holds its own table, so these keys never collide with
 * theirs.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLiveH5Plugin implements WebActionContainer.IActionFinder {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Shared by all instances and refilled with identical pairs on every construction. It holds nine
   * distinct keys, so its size stays at nine.
   */
  private final static HashMap<String, String> annoCaches = new HashMap<>();

  @Override public String findAction(String aAction) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{aAction}, this, changeQuickRedirect, false, 29459, new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }

    // Unknown names give null. getStorageValue here is a different key from getStorageValueEx in
    // the live-common table.
    return annoCaches.get(aAction);
  }

  public ZYBActionFinder_IMPLLiveH5Plugin() {
    annoCaches.put("canClickableWholeH5Page", "com.syronix.plugin.action.CanClickaleWholeH5PageAction");
    annoCaches.put("pageLoadingComplete", "com.syronix.plugin.action.PageLoadingCompleteAction");
    annoCaches.put("disableWebScroll", "com.syronix.plugin.action.DisableWebScrollAction");
    annoCaches.put("getStorageValue", "com.syronix.plugin.action.GetStorageValueAction");
    annoCaches.put("webExit", "com.syronix.plugin.action.WebExitAction");
    annoCaches.put("changeH5PlugLevel", "com.syronix.plugin.action.ChangeH5PlugLevelAction");
    annoCaches.put("resizeH5PlugFrame", "com.syronix.plugin.action.ResizeH5PlugFrameAction");
    annoCaches.put("storage", "com.syronix.plugin.action.StorageAction");
    annoCaches.put("requestDataFromNative", "com.syronix.plugin.action.RequestDataFromNativeAction");

  }

}
