package com.syronix.services.privacy.api;

import com.dradenor.privacy.ContextHolder;

/** Consent as ContextHolder keeps it. */
public class PrivacyServiceImpl implements PrivacyService {
    private boolean agreed = ContextHolder.isInitUserPrivacy();

    @Override
    public boolean isPrivacyAgreed() {
        return agreed;
    }

    @Override
    public void refresh() {
        agreed = ContextHolder.isInitUserPrivacy();
    }
}
