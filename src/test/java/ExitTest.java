/*
 * Fires Exit, checks that the static player is cleared and the captured one closed, then waits
 * until the host no longer runs this MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitReleasesPlayerAndDestroysMidlet() {
		MP3Player midlet = Emulator.start();
		// Kept first, because Exit sets the field to null.
		Player player = MP3Player.player;
		Emulator.fire("Exit ");
		assertNull(MP3Player.player);
		assertEquals(Player.CLOSED, player.getState());
		Emulator.await(() -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
