import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/*
 * The first screen: the app's name on a plain background. After about three seconds it shows
 * the name list and starts the track.
 */
public class SplashScreen extends Canvas implements Runnable {
	private MP3Player midlet;

	public SplashScreen(MP3Player midlet) {
		this.midlet = midlet;
		new Thread(this).start();
	}

	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x000000);
		g.drawString("108 Names of Krishna", getWidth() / 2, getHeight() / 2,
				Graphics.HCENTER | Graphics.BASELINE);
	}

	public void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
		midlet.switchDisplayable(null, midlet.getLstNameList());
		midlet.processPlay();
	}
}
