/*
 * Relays each ad lifecycle callback to the object that the static AbstractAdViewAdapter.zza
 * returns for the wrapped adapter, passing that adapter along. No state is kept beyond the adapter
 * reference, which every callback reads.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Forwards ad events to the listener held by the adapter.
 */
public final class ForwardingBannerListener
  implements AdEventListener
{
  /**
   * The receiver is looked up through zza on every event rather than cached, so each event goes to
   * whatever zza returns at that moment.
   */
  private final AbstractAdViewAdapter adapter;

  public ForwardingBannerListener(AbstractAdViewAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onAdClicked(AdEvent event)
  {
    // Only clicks and load failures pass an argument through; all other events send the adapter
    // alone.
    AbstractAdViewAdapter.zza(this.adapter).a(this.adapter, event);
  }

  @Override
  public final void onAdClosed()
  {
    AbstractAdViewAdapter.zza(this.adapter).d(this.adapter);
  }

  @Override
  public final void onAdFailedToLoad(int errorCode)
  {
    AbstractAdViewAdapter.zza(this.adapter).a(this.adapter, errorCode);
  }

  @Override
  public final void onAdImpression()
  {
    AbstractAdViewAdapter.zza(this.adapter).g(this.adapter);
  }

  @Override
  public final void onAdLeftApplication()
  {
    AbstractAdViewAdapter.zza(this.adapter).f(this.adapter);
  }

  @Override
  public final void onAdLoaded()
  {
    AbstractAdViewAdapter.zza(this.adapter).b(this.adapter);
  }

  @Override
  public final void onAdOpened()
  {
    AbstractAdViewAdapter.zza(this.adapter).c(this.adapter);
  }

  @Override
  public final void onDestroy()
  {
    // The destroy notice is sent first because the two-argument zza call with null comes after it;
    // swapping the two lines would do the lookup after that call.
    AbstractAdViewAdapter.zza(this.adapter).e(this.adapter);
    // Clear the adapter's listener once it has been notified
    AbstractAdViewAdapter.zza(this.adapter, null);
  }
}
