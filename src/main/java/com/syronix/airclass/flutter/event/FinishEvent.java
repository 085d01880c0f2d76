package com.syronix.airclass.flutter.event;

/** Posted to close the open Flutter pages. */
public class FinishEvent {
}
