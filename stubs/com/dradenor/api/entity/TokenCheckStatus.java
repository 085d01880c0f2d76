// Part of the API library stand-in (see ApiCore): the upstream-SMS check; veri is the code once the SMS arrived,
// else 0 with the seconds to wait before asking again.
package com.dradenor.api.entity;

public class TokenCheckStatus {
    public int veri;
    public int time;
}
