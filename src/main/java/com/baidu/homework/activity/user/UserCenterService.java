package com.baidu.homework.activity.user;

/** What the minor-mode dialog shows: the youth-guard text and the privacy pages it links to. */
public interface UserCenterService {
    String getYouthGuardContent();

    String getUserPrivacyUrl();

    String getChildPrivacyUrl();
}
