package com.syronix.services.privacy.api;

import com.dradenor.privacy.ContextHolder;

/** Consent as ContextHolder keeps it, read at each call. */
public class PrivacyServiceImpl implements PrivacyService {
    @Override
    public boolean isPrivacyAgreed() {
        return ContextHolder.isInitUserPrivacy();
    }

    /** Nothing is cached, so there is nothing to re-read. */
    @Override
    public void refresh() {
    }
}
