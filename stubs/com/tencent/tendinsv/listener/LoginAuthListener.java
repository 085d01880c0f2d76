// Stand-in for Tencent's carrier one-key login SDK (not served): the result listener of one step.
package com.tencent.tendinsv.listener;

public interface LoginAuthListener {
    void getLoginTokenStatus(int code, String result);
}
