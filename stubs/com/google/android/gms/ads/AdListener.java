// Stand-in for the ads SDK's ad listener: only the callback that the app overrides.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
