/*
 * Checks that ForwardingBannerListener hands each AdEventListener call to the listener set on its
 * AbstractAdViewAdapter, naming that adapter as the source. It also checks that onDestroy leaves
 * the adapter with no listener. The recorder logs one label per call it receives, and the log is
 * compared with the order in which the events are fired.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.ads.mediation.AbstractAdViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ForwardingBannerListenerTest {

    /**
     * An empty subclass, since the test needs only an adapter object to carry the listener.
     */
    private final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
    };
    private final List<String> calls = new ArrayList<>();

    private final AbstractAdViewAdapter.Listener recorder = new AbstractAdViewAdapter.Listener() {
        private void record(String call, AbstractAdViewAdapter from) {
            // Any call that names a different adapter fails the test at once.
            assertEquals(adapter, from);
            calls.add(call);
        }

        @Override
        public void a(AbstractAdViewAdapter from, AdEvent event) {
            record("clicked " + event, from);
        }

        @Override
        public void a(AbstractAdViewAdapter from, int errorCode) {
            record("failed " + errorCode, from);
        }

        @Override
        public void b(AbstractAdViewAdapter from) {
            record("loaded", from);
        }

        @Override
        public void c(AbstractAdViewAdapter from) {
            record("opened", from);
        }

        @Override
        public void d(AbstractAdViewAdapter from) {
            record("closed", from);
        }

        @Override
        public void e(AbstractAdViewAdapter from) {
            record("destroyed", from);
        }

        @Override
        public void f(AbstractAdViewAdapter from) {
            record("left", from);
        }

        @Override
        public void g(AbstractAdViewAdapter from) {
            record("impression", from);
        }
    };

    @Test
    public void eachEventReachesTheAdaptersListenerAndDestroyClearsIt() {
        // Installs the recorder as the adapter's listener; the one-argument zza reads it back at
        // the end.
        AbstractAdViewAdapter.zza(adapter, recorder);
        AdEventListener listener = new ForwardingBannerListener(adapter);
        // toString is overridden so the log shows which event object arrived, as "clicked event".
        AdEvent event = new AdEvent() {
            @Override
            public String toString() {
                return "event";
            }
        };

        listener.onAdClicked(event);
        listener.onAdClosed();
        listener.onAdFailedToLoad(3);
        listener.onAdImpression();
        listener.onAdLeftApplication();
        listener.onAdLoaded();
        listener.onAdOpened();
        listener.onDestroy();

        // There is one label per call, in firing order, so each event reached its own listener
        // method exactly once.
        assertEquals(List.of("clicked event", "closed", "failed 3", "impression", "left", "loaded", "opened",
                "destroyed"), calls);
        assertNull(AbstractAdViewAdapter.zza(adapter));
    }
}
