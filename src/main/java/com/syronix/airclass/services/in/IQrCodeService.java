package com.syronix.airclass.services.in;

import android.content.Context;
import android.content.Intent;

/** The QR-code scanner: the page to start for a scan (its result comes back as the "res" extra); null when none is installed. */
public interface IQrCodeService {
    Intent getScanIntent(Context context);
}
