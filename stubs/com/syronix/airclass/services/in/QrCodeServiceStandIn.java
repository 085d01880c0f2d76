package com.syronix.airclass.services.in;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the QR-code scanner module (a camera scanner outside this build): no scanner is
 * installed, so there is no scan page to start.
 */
public class QrCodeServiceStandIn implements IQrCodeService {
    @Override
    public Intent getScanIntent(Context context) {
        return null;
    }
}
