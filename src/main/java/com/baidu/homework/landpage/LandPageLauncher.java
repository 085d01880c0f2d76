package com.baidu.homework.landpage;

/** Opens landing pages by url; the launcher name of LandPageRouter (same open(activity, url)). */
public class LandPageLauncher extends LandPageRouter {
}
