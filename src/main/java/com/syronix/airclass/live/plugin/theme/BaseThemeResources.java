/*
 * Holds the two values that every theme shares, filled in by subclass constructors. Both are
 * resource ids, so backgroundColor must be resolved through resources before it is used as a
 * colour, and an unset field reads as 0.
 */
package com.syronix.airclass.live.plugin.theme;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseThemeResources implements ThemeResourceSet {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected int backgroundColor;
    protected int eyeProtectIcon;

    @Override
    public int getEyeProtectIcon() {
        return eyeProtectIcon;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }
}
