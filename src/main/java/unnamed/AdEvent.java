package unnamed;

/**
 * An ad event, as passed to AdEventListener.onAdClicked and forwarded unchanged.
 */
public class AdEvent {
}
