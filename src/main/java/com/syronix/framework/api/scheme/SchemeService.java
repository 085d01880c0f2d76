package com.syronix.framework.api.scheme;

/** Builds intents for the app's screens named by class name. */
public interface SchemeService {
    android.content.Intent createIntent(String target, android.os.Bundle extras);
}
