import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/*
 * Stand-in for the ad network's SDK: no ad is fetched or shown. showAtStart hands on to the
 * app at once, and showAtEnd ends the MIDlet.
 */
public class VservManager {
	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		((MP3Player) midlet).constructorMainApp();
		((MP3Player) midlet).startMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
