package com.syronix.airclass.flutter.action;

import com.syronix.zyb_flutter_channel.action.FlutterAction;

/** A Flutter action that waits for the result of an activity it started; its host forwards onActivityResult. */
public abstract class ActivityResultFlutterAction extends FlutterAction {
}
