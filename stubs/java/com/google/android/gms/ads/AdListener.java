// Stand-in for Google Mobile Ads (an ad service, not rebuilt): ad events; the app overrides onAdClosed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
