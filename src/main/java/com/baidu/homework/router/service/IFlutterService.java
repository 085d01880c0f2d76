package com.baidu.homework.router.service;

/** Opens Flutter pages by tag. */
public interface IFlutterService {
    void init(android.content.Context context);

    void setup(android.app.Application app);

    void openPage(android.app.Activity activity, String tag, java.util.HashMap<String, Object> urlParams);

    android.content.Intent buildIntent(android.app.Activity fromActivity, String tag, java.util.Map<String, Object> params);
}
