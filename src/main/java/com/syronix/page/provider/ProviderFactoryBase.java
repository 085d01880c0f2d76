package com.syronix.page.provider;

/**
 * The providers of a page that shows its load state through a LoadingProvider: a plain title bar,
 * the native loading and error views, and the web view's own back history.
 */
public class ProviderFactoryBase extends BaseProviderFactory {
    @Override
    protected PageStatusProvider createPageStatusProvider() {
        return null;
    }

    @Override
    protected TitleBarProvider createTitleBarProvider() {
        return new TitleBarProvider();
    }

    @Override
    public LoadingProvider createLoadingProvider() {
        return new LoadingProvider();
    }

    @Override
    public BackPressedProvider createBackPressedProvider() {
        return new BackPressedProvider();
    }

    @Override
    public NlogProvider createNlogProvider() {
        return new NlogProvider();
    }
}
