package com.syronix.EFs.api.toggle;

/**
 * ServiceProvider supplies ToggleServiceImpl for this, and all callers share one cached instance.
 */
public interface ToggleSetting {
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
