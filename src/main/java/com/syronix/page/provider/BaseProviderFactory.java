package com.syronix.page.provider;

/** Creates each provider once, on first use. */
public abstract class BaseProviderFactory extends ProviderFactory {
    private PageStatusProvider pageStatusProvider;
    private TitleBarProvider titleBarProvider;

    protected abstract PageStatusProvider createPageStatusProvider();

    protected abstract TitleBarProvider createTitleBarProvider();

    @Override
    public PageStatusProvider getPageStatusProvider() {
        if (pageStatusProvider == null) {
            pageStatusProvider = createPageStatusProvider();
        }
        return pageStatusProvider;
    }

    @Override
    public TitleBarProvider getTitleBarProvider() {
        if (titleBarProvider == null) {
            titleBarProvider = createTitleBarProvider();
        }
        return titleBarProvider;
    }
}
