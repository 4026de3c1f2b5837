/*
 * Taps just inside the fourth menu row, Exit, and passes once the emulator's current MIDlet is no
 * longer the booted one.
 */
package MelnoVio;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheGame() {
        ApplicationMidlet midlet = Phone.boot();
        MenuCanvas menu = midlet.menuCanvas;
        menu.pointerPressed(120, menu.firstRowY + 3 * menu.rowHeight + 1);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
