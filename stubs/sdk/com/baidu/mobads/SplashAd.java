// Stand-in for the Baidu ad SDK's splash ad (an ad service, not rebuilt here): no ad is served,
// and the listener hears that.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {

    public SplashAd(Context context, ViewGroup parent, SplashAdListener listener, String adPlaceId, boolean canClick) {
        listener.onAdFailed("no ad");
    }
}
