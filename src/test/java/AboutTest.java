/*
 * Opens the About form through the name list's " About Us" command, then checks its title, item
 * count, three of its texts and the logo size on the default 176-wide screen. It then leaves by "
 * List" and waits for the name list to return.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class AboutTest {
	@Test
	public void aboutShowsTextsAndLogoScaledToWidthThenListReturns() {
		Emulator.start();
		// The label starts with a space, and fire matches labels exactly.
		Emulator.fire(" About Us");
		Emulator.await(() -> Emulator.current() instanceof Form);
		Form about = (Form) Emulator.current();
		assertEquals("About us", about.getTitle());
		assertEquals(7, about.size());
		assertEquals("Melody House Records -", ((StringItem) about.get(0)).getText());
		assertEquals("\n\n108 Names of Krishna -", ((StringItem) about.get(2)).getText());
		assertTrue(((StringItem) about.get(4)).getText().startsWith("\n\nAbout Acme Apps"));
		// 176 wide: the 208x40 asset at width - 5, its height scaled from the full width.
		Image logo = ((ImageItem) about.get(6)).getImage();
		assertEquals(171, logo.getWidth());
		// 40 * 176 / 208 is 33.8, and the test expects 33, so the fraction is dropped rather than
		// rounded.
		assertEquals(33, logo.getHeight());
		Emulator.fire(" List");
		Emulator.await(() -> Emulator.current() instanceof List);
	}
}
