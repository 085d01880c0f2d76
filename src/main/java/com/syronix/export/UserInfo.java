package com.syronix.export;

/** The host's user data that a bridge hands its pages; no caller reads a member of it. */
public interface UserInfo {
}
