/*
 * Opens entry 108, then checks that Next wraps to entry 1, that Previous wraps back to 108, and
 * that " List" returns to the name list.
 */
import javax.microedition.lcdui.List;

import org.junit.Test;

public class NextPreviousTest {
	@Test
	public void nextWrapsFrom108To1AndPreviousFrom1To108ThenListReturns() {
		Emulator.start();
		Emulator.select(107);
		Emulator.awaitDescription("108) Yoginampati - Lord of the Yogis");
		Emulator.fire("Next ");
		Emulator.awaitDescription("1) Achala- One Who Is Still");
		Emulator.fire("Previous ");
		Emulator.awaitDescription("108) Yoginampati - Lord of the Yogis");
		Emulator.fire(" List");
		Emulator.await(() -> Emulator.current() instanceof List);
	}
}
