package com.baidu.homework.activity.user;

import com.baidu.homework.base.HostResolver;

/** The agreement pages on the API host. */
public class AgreementUrlServiceImpl implements AgreementUrlService {
    @Override
    public String getUserAgreementUrl() {
        return HostResolver.getHost() + "/static/agreement/user.html";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return HostResolver.getHost() + "/static/agreement/privacy.html";
    }

    @Override
    public String getChildPrivacyPolicyUrl() {
        return HostResolver.getHost() + "/static/agreement/child_privacy.html";
    }

    @Override
    public String getThirdPartySharingUrl() {
        return HostResolver.getHost() + "/static/agreement/third_party.html";
    }
}
