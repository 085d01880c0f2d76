// Stand-in for the Qiyu customer-service SDK's options (com.qiyukf.unicorn), which no registry
// serves: the handlers that the app gives the SDK at init.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.api.event.EventProcessFactory;

public class YSFOptions {
    /** Called when the user taps one of a chat's quick entries. */
    public QuickEntryListener quickEntryListener;
    /** Gives the SDK the app's handler of each SDK event. */
    public EventProcessFactory eventProcessFactory;

    public interface QuickEntryListener {
        void onClick(Context context, String shopId, QuickEntry quickEntry);
    }
}
