package com.syronix.page.model;

import java.io.Serializable;

/** What a hybrid fragment page is opened with; carried in its arguments as "PageParams", or as a "url". */
public class PageParams implements Serializable {
    public String url;
    /** "show": the loading view shows at each page start; "auto": unless the page is a cached one. */
    public String loadingMode = "auto";
    /** The page's own route ("zyb:..."), and the route that opened it. */
    public String routeUrl;
    public String sourceRoute;
}
