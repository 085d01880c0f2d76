package com.baidu.homework.hybrids;

/**
 * What a tab's web page loads, as the suyang index hands it on ("hybridInfo"): the route's page
 * url, and "show" to show the loading view while it loads.
 */
public class HybridInfo extends com.baidu.homework.activity.live.web.HybridInfo {
    public String routeUrl;
    public String showMode;
}
