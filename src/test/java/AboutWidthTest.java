import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

public class AboutWidthTest {
	@Test
	public void aboutOnScreenBetween290And300WideShowsThe320Logo() {
		Emulator.start();
		// The screen is 295 wide before the About form is made.
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay())
				.setDisplayPaintable(new Rectangle(0, 22, 295, 176));
		Emulator.fire(" About Us");
		Emulator.await(() -> Emulator.current() instanceof Form);
		// The 320x62 asset at width - 5, its height scaled from the full width.
		Image logo = ((ImageItem) ((Form) Emulator.current()).get(6)).getImage();
		assertEquals(290, logo.getWidth());
		assertEquals(57, logo.getHeight());
	}
}
