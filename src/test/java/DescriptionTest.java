/*
 * Selects the 24th list entry and checks its description form: the title, four items, the entry
 * text first, two newline spacers and then the description text.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class DescriptionTest {
	@Test
	public void openShowsEntryThenTextAfterFirstLineWithBytesMapped() {
		Emulator.start();
		// The index is zero-based, so 23 opens the entry numbered 24.
		Emulator.select(23);
		Form form = Emulator.awaitDescription("24) Devakinandan - Devakis dear son");
		assertEquals("108 Names of Krishna", form.getTitle());
		assertEquals(4, form.size());
		assertEquals("\n", ((StringItem) form.get(1)).getText());
		assertEquals("\n", ((StringItem) form.get(2)).getText());
		// 24.txt has byte 150 after "Devaki" and byte 146 before "s dear son".
		assertEquals("Devaki nandan means Devaki's dear son.", ((StringItem) form.get(3)).getText());
	}
}
