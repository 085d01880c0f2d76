// Stand-in for the Qiyu customer-service SDK's event registry (com.qiyukf.unicorn), which no
// registry serves: the SDK asks the app for the handler of each event type it raises.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    /** The SDK needs system permissions (camera, microphone, storage) for a chat feature. */
    int TYPE_REQUEST_PERMISSION = 1;

    UnicornEventBase eventOf(int eventType);
}
