/*
 * STAND-IN for the ad network, which is a service that is not rebuilt here. Asked for an ad, it
 * answers at once: with the PNG file named by the system property ads.image and the link in
 * ads.url, or, when there is none, with an error, after which the game shows its bundled banner.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class AdNetwork {

    /*
     * error codes
     */
    public static final int NO_AD = 1;
    public static final int LOAD_FAILED = 2;

    public static void requestAd(AdCallback callback) {
        String file = System.getProperty("ads.image");
        if (file == null || file.length() == 0) {
            callback.adsReceivedError(NO_AD);
            return;
        }
        Vector ad = new Vector();
        try {
            InputStream in = new FileInputStream(file);
            try {
                ad.addElement(Image.createImage(in));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            callback.adsReceivedError(LOAD_FAILED);
            return;
        }
        ad.addElement(System.getProperty("ads.url"));
        callback.adsReceived(ad);
    }
}
