package com.syronix.page.provider;

/** Creates each provider once, on first use. */
public abstract class BaseProviderFactory extends ProviderFactory {
    private PageStatusProvider pageStatusProvider;
    private TitleBarProvider titleBarProvider;
    private LoadingProvider loadingProvider;
    private BackPressedProvider backPressedProvider;
    private NlogProvider nlogProvider;

    protected abstract PageStatusProvider createPageStatusProvider();

    protected abstract TitleBarProvider createTitleBarProvider();

    public LoadingProvider createLoadingProvider() {
        return null;
    }

    public BackPressedProvider createBackPressedProvider() {
        return null;
    }

    public NlogProvider createNlogProvider() {
        return null;
    }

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

    @Override
    public LoadingProvider getLoadingProvider() {
        if (loadingProvider == null) {
            loadingProvider = createLoadingProvider();
        }
        return loadingProvider;
    }

    @Override
    public BackPressedProvider getBackPressedProvider() {
        if (backPressedProvider == null) {
            backPressedProvider = createBackPressedProvider();
        }
        return backPressedProvider;
    }

    @Override
    public NlogProvider getNlogProvider() {
        if (nlogProvider == null) {
            nlogProvider = createNlogProvider();
        }
        return nlogProvider;
    }
}
