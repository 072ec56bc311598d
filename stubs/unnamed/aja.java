// Stand-in for the ad SDK's interstitial listener (the ad service is not rebuilt here).
package unnamed;

public interface aja {

    /** The ad has loaded. */
    void a();

    /** The ad has opened. */
    void b();

    /** The ad has closed. */
    void c();
}
