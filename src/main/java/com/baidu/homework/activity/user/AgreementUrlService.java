package com.baidu.homework.activity.user;

/** The addresses of the agreement pages that the privacy dialog links to. */
public interface AgreementUrlService {
    String getUserAgreementUrl();

    String getPrivacyPolicyUrl();

    String getChildPrivacyPolicyUrl();

    String getThirdPartySharingUrl();
}
