package com.syronix.common.datastorage.key;

/** A stored setting: its namespace, key and default. */
public interface StorageKey {
    String getNameSpace();

    String getKey();

    boolean isUser();

    Object getDefaultValue();
}
