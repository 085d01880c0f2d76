package com.syronix.page.provider;

/** The providers of a hybrid tab page. */
public class DefaultProviderFactory extends ProviderFactoryBase {
}
