/*
 * Returns a string value, either a fixed one or one resolved by key.
 */
package com.syronix.EFs.api.provider;

public interface StringProvider {
    String getValue();

    String resolve(String key);
}
