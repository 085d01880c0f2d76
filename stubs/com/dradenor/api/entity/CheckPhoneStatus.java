// Part of the API library stand-in (see ApiCore): what a phone number is to the login API. loginType 1: not
// registered (showEntry 1 offers the invite-code entry), 2: registered with a password, 3: registered, code only.
package com.dradenor.api.entity;

public class CheckPhoneStatus {
    public int loginType;
    public long showEntry;
}
