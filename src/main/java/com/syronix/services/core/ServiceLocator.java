package com.syronix.services.core;

import com.baidu.homework.activity.user.AgreementUrlService;
import com.baidu.homework.activity.user.AgreementUrlServiceImpl;
import com.syronix.services.privacy.api.PrivacyService;
import com.syronix.services.privacy.api.PrivacyServiceImpl;

import java.util.HashMap;
import java.util.Map;

/** The start-up services (privacy consent, agreement pages): one instance per interface, made on first use. */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private ServiceLocator() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            if (type == PrivacyService.class) {
                service = new PrivacyServiceImpl();
            } else if (type == AgreementUrlService.class) {
                service = new AgreementUrlServiceImpl();
            } else if (type == com.syronix.services.api.user.UserInfoService.class) {
                service = new com.syronix.services.api.user.UserInfoServiceImpl();
            } else if (type == com.syronix.services.api.user.UserProfileService.class) {
                service = new com.syronix.services.api.user.UserProfileServiceImpl();
            } else {
                return null;
            }
            SERVICES.put(type, service);
        }
        return (T) service;
    }
}
