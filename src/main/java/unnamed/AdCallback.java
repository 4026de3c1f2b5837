package unnamed;

import java.util.Vector;

/**
 * Answer of the ad network to a request for an ad.
 */
public interface AdCallback {

    /**
     * Element 0 is the ad's Image and element 1 its link.
     */
    void adsReceived(Vector ad);

    void adsReceivedError(int errorCode);
}
