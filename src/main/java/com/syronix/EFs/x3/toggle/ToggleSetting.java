package com.syronix.EFs.x3.toggle;

/**
 * ServiceProvider supplies ToggleServiceImpl for this, and all callers share one cached instance.
 */
public interface ToggleSetting {
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
