/*
 * Resolves a single action name, shareMyGains, to one class name, checking for a Robust patch
 * through changeQuickRedirect before reading its static one-entry table.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLMVP_PLUGIN implements WebActionContainer.IActionFinder {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final static HashMap<String, String> annoCaches = new HashMap<>();

  @Override public String findAction(String aAction) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{aAction}, this, changeQuickRedirect, false, 29461, new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }

    return annoCaches.get(aAction);
  }

  public ZYBActionFinder_IMPLMVP_PLUGIN() {
    // The only entry. findAction returns null for every other name, including those the other
    // finders resolve.
    annoCaches.put("shareMyGains", "com.dradenor.yike.mvp.plugin.plugin.pkshare.actions.MvpShareMyGainsAction");

  }

}
