/*
 * Calls the host's pauseApp and startApp directly and checks three cases. After a plain pause the
 * track plays again on resume. While muted it stays PREFETCHED. If the player fails during the
 * pause, an Error alert appears, and its OK leads back to the list.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseResumeTest {
	@Test
	public void pauseStopsTrackAndResumeRestartsItUnlessMutedOrFailing() throws Exception {
		MIDletAccess host = MIDletBridge.getMIDletAccess(Emulator.start());
		Player player = MP3Player.player;
		host.pauseApp();
		assertEquals(Player.PREFETCHED, player.getState());
		host.startApp();
		assertEquals(Player.STARTED, player.getState());

		Emulator.fire("Mute");
		host.pauseApp();
		host.startApp();
		assertEquals(Player.PREFETCHED, player.getState());

		// A restart that fails shows the error, then the screen that was current.
		Emulator.fire("Sound");
		host.pauseApp();
		// A closed player makes the restart fail, because start reaches realize, which throws on
		// CLOSED.
		player.close();
		host.startApp();
		Emulator.await(() -> Emulator.current() instanceof Alert);
		assertEquals("Error", ((Alert) Emulator.current()).getTitle());
		Emulator.fire("OK");
		Emulator.await(() -> Emulator.current() instanceof List);
	}
}
