/*
 * Records each effective connection type change it is notified of, logs it, and passes it to every
 * listener CronetConfig returns; the last value stays readable.
 */
package zyb.okhttp3.cronet;

import android.util.Log;

import com.dradenor.org.chromium.net.NetworkQualityEffectConnTypeListener;

import java.util.concurrent.Executor;

public class NetworkQualityListener extends NetworkQualityEffectConnTypeListener {
  /**
   * 0 until the first change arrives.
   */
  private int effectiveConnectionType = 0;

  public NetworkQualityListener(Executor executor) {
    super(executor);
  }

  @Override
  public void onEffectiveConnectionTypeChanged(int effectiveConnectionType) {
    this.effectiveConnectionType = effectiveConnectionType;
    Log.i("zybnetwork", "onEffectiveConnectionTypeChanged: " + effectiveConnectionType);

    // Listeners run synchronously on the notifying thread, in the order CronetConfig returns them.
    for (EffectiveConnectionTypeListener listener : CronetConfig.getEffectiveConnectionTypeListeners()) {
      listener.onEffectiveConnectionTypeChanged(effectiveConnectionType);
    }
  }

  public int getEffectiveConnectionType() {
    return effectiveConnectionType;
  }
}
