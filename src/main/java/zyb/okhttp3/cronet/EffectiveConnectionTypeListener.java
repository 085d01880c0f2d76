/*
 * Callback that receives the new effective connection type as an integer.
 */
package zyb.okhttp3.cronet;

public interface EffectiveConnectionTypeListener {
  void onEffectiveConnectionTypeChanged(int effectiveConnectionType);
}
