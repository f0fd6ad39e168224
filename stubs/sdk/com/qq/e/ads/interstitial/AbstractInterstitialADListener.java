// Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): hears the interstitial ad.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {

    public void onADReceive() {
    }

    public void onNoAD(AdError error) {
    }
}
