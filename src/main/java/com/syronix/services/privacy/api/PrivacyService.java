package com.syronix.services.privacy.api;

/** Whether the user agreed to the privacy policy. */
public interface PrivacyService {
    boolean isPrivacyAgreed();

    /** Re-reads the stored consent. */
    void refresh();
}
