// Part of the API library stand-in (see ApiCore): the login with a code: whether it registered a new user, and
// the session token.
package com.dradenor.api.entity;

public class TokenLoginStatus {
    public int isNewUser;
    public String zybuss = "";
}
