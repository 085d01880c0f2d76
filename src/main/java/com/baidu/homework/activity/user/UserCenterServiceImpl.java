package com.baidu.homework.activity.user;

import com.baidu.homework.base.BaseApplication;
import com.dradenor.yayaxiezi.R;

/** The youth-guard text from the app's strings; the privacy pages are the agreement pages on the API host. */
public class UserCenterServiceImpl implements UserCenterService {
    private final AgreementUrlService agreements = new AgreementUrlServiceImpl();

    @Override
    public String getYouthGuardContent() {
        return BaseApplication.getApplication().getString(R.string.minor_step_youth_guard_content);
    }

    @Override
    public String getUserPrivacyUrl() {
        return agreements.getPrivacyPolicyUrl();
    }

    @Override
    public String getChildPrivacyUrl() {
        return agreements.getChildPrivacyPolicyUrl();
    }
}
