/*
 * Single access point for the handlers the bridge depends on, such as event reporting, image
 * fetching, payment results, JavaScript messages and sharing. Because HybridWebBridge extends this
 * interface, a bridge implementation must supply every one of these getters.
 */
package com.syronix.export;

public interface ServiceProvider {

    EventReporter getEventReporter();

    ImageFetchHandler getImageFetchHandler();

    ImageFetcher getImageFetcher();

    UserInfo getUserInfo();

    FileHandler getFileHandler();

    ExportHandler getExportHandler();

    ActivityResultHandler getActivityResultHandler();

    JsBridgeHandler getJsBridge();

    CallbackParams getCallbackParams();

    ShareHandler getShareHandler();
}
