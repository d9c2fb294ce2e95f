/*
 * Checks that the splash screen shows first, then the 108-entry name list with its first and last
 * names, and that the track plays at volume level 100.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;

public class StartTest {
	@Test
	public void startAdHandsOnToSplashThenNameListAndTrack() {
		// It uses launch rather than start, because start waits for the list and would miss the
		// splash screen.
		Emulator.launch();
		Emulator.await(() -> Emulator.current() instanceof SplashScreen);
		Emulator.await(() -> Emulator.current() instanceof List && Emulator.playing());
		List list = (List) Emulator.current();
		assertEquals(" Name List", list.getTitle());
		assertEquals(108, list.size());
		assertEquals("1) Achala- One Who Is Still", list.getString(0));
		assertEquals("108) Yoginampati - Lord of the Yogis", list.getString(107));
		assertEquals(100, ((VolumeControl) MP3Player.player.getControl("VolumeControl")).getLevel());
	}
}
