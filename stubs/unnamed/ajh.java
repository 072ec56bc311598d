// Stand-in for the ad SDK's interstitial ad (the ad service is not rebuilt here). A load request is
// answered at once with an ad, and showing it opens and closes it straight away.
package unnamed;

import android.content.Context;

public class ajh {

    String adUnitId;
    private aja listener;
    private boolean loaded;

    public ajh(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener told of loading, opening and closing. */
    public void a(aja listener) {
        this.listener = listener;
    }

    /** Requests an ad; the stand-in has one at once. */
    public void a(ajc request) {
        loaded = true;
        if (listener != null) listener.a();
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad: it opens and is closed at once. */
    public void b() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.b();
            listener.c();
        }
    }
}
