/*
 * Get and set pair for one boolean skip flag.
 */
package com.syronix.EFs.api.toggle;

public interface GradeSkipSetting {
    void setSkipped(boolean skipped);

    boolean isSkipped();
}
