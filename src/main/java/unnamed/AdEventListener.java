package unnamed;

/**
 * The ad events of one ad view, from a click to its destruction.
 */
public interface AdEventListener {

    void onAdClicked(AdEvent event);

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdImpression();

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdOpened();

    void onDestroy();
}
