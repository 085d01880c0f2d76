/*
 * Single-method callback for reacting to the phone starting to ring.
 */
package com.dradenor.yk.js.record.impl.event;

public interface PhoneNotifyListener
{
    void onPhoneRinging();
}
