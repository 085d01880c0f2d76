package com.syronix.page.provider;

/** Hands a hybrid page its providers. */
public abstract class ProviderFactory {
    public abstract PageStatusProvider getPageStatusProvider();

    public abstract TitleBarProvider getTitleBarProvider();
}
