package com.syronix.airclass.flutter.action;

import android.app.Activity;
import android.content.Intent;

/** An action that handles an activity result for its host; true when it took the result. */
public interface ActivityResultAction {
    boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
