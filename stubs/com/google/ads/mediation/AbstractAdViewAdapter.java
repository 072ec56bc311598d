// Stand-in for the ad SDK's mediation adapter (the ad service is not rebuilt here): it only holds
// the listener that ad events are forwarded to.
package com.google.ads.mediation;

import unnamed.AdEvent;

public abstract class AbstractAdViewAdapter {

    /** Receives the adapter's ad events. */
    public interface Listener {
        void a(AbstractAdViewAdapter adapter, AdEvent event);

        void a(AbstractAdViewAdapter adapter, int errorCode);

        void b(AbstractAdViewAdapter adapter);

        void c(AbstractAdViewAdapter adapter);

        void d(AbstractAdViewAdapter adapter);

        void e(AbstractAdViewAdapter adapter);

        void f(AbstractAdViewAdapter adapter);

        void g(AbstractAdViewAdapter adapter);
    }

    private Listener listener;

    /** The listener the adapter holds. */
    public static Listener zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }

    /** Sets the listener the adapter holds. */
    public static void zza(AbstractAdViewAdapter adapter, Listener listener) {
        adapter.listener = listener;
    }
}
