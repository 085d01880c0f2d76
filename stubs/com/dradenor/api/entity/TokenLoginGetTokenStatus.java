// Part of the API library stand-in (see ApiCore): the answer to asking for a login code. show 1: the code is to be
// sent by the user's own SMS to the provider's number with the token; 0: the code comes by SMS.
package com.dradenor.api.entity;

public class TokenLoginGetTokenStatus {
    public int show;
    public String provider = "";
    public String token = "";
}
