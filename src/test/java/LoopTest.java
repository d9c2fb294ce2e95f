import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.Test;

public class LoopTest {
	@Test
	public void trackRewindsAndPlaysAgainAtEndOfMedia() {
		Emulator.start();
		Player player = MP3Player.player;
		int[] ends = { 0 };
		player.addPlayerListener((p, event, data) -> {
			if (PlayerListener.END_OF_MEDIA.equals(event)) {
				ends[0]++;
			}
		});
		// A track that was not rewound would stay at its end and never end a second time.
		Emulator.await(() -> ends[0] >= 2);
		assertSame(player, MP3Player.player);
		assertEquals(Player.STARTED, player.getState());
	}
}
