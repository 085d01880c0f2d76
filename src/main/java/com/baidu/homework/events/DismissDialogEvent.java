package com.baidu.homework.events;

/** Posted on the event bus to close the open start-up dialogs. */
public class DismissDialogEvent {
}
