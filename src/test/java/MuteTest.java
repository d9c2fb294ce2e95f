/*
 * Fires Mute and then Sound on the name list, and checks that the player moves between PREFETCHED
 * and STARTED and that only the command undoing the current state is offered.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class MuteTest {
	@Test
	public void muteStopsTrackAndSoundStartsItAgain() {
		Emulator.start();
		Player player = MP3Player.player;
		Emulator.fire("Mute");
		assertEquals(Player.PREFETCHED, player.getState());
		assertTrue(Emulator.labels().contains("Sound"));
		assertFalse(Emulator.labels().contains("Mute"));
		Emulator.fire("Sound");
		assertEquals(Player.STARTED, player.getState());
		assertTrue(Emulator.labels().contains("Mute"));
		assertFalse(Emulator.labels().contains("Sound"));
	}
}
