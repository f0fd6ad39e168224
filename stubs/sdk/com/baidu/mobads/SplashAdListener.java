// Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): hears the splash ad's fate.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
