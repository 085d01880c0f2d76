/*
 * Pairs a payment entry point for an Activity, which reports back through a PayCallback, with an
 * onActivityResult hook that receives that Activity's request code, result code and Intent.
 */
package com.syronix.export;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultHandler {

    void handlePayment(Activity activity, PayParams params, PayCallback callback);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
