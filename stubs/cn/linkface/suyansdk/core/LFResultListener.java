// Stand-in for the Linkface "suyan" carrier one-key login SDK (not served by any registry): the
// result callback of each SDK step.
package cn.linkface.suyansdk.core;

public interface LFResultListener {
    void onResult(int errorCode, String message);
}
