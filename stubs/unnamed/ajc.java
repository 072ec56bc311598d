// Stand-in for the ad SDK's ad request (the ad service is not rebuilt here).
package unnamed;

public class ajc {

    private ajc() {
    }

    /** Builds a request. */
    public static class a {

        public ajc a() {
            return new ajc();
        }
    }
}
