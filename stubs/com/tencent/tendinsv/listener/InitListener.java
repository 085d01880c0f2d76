// Stand-in for Tencent's carrier one-key login SDK (not served): the result listener of one step.
package com.tencent.tendinsv.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
