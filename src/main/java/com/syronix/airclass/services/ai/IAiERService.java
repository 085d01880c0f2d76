package com.syronix.airclass.services.ai;

import android.app.Activity;
import android.content.Context;

/** The AI course room's download service: opens the page that fetches a room's resources. */
public interface IAiERService {
    void init(Context context);

    void enterDownloadPage(Activity activity, long productId, long roomId);

    /** The interface's default bodies, as its Kotlin callers reach them. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The service needs nothing set up. */
        public static void init(IAiERService service, Context context) {
        }
    }
}
