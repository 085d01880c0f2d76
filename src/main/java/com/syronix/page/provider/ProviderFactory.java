package com.syronix.page.provider;

/** Hands a hybrid page its providers. */
public abstract class ProviderFactory {
    public abstract PageStatusProvider getPageStatusProvider();

    public abstract TitleBarProvider getTitleBarProvider();

    /** The page's loading, error and retry views, or null where the page shows its own. */
    public abstract LoadingProvider getLoadingProvider();

    /** What the back key does on the page, or null for the web view's own history. */
    public abstract BackPressedProvider getBackPressedProvider();

    /** Where the page's load events are logged, or null. */
    public abstract NlogProvider getNlogProvider();
}
