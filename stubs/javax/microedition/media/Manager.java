package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

/*
 * Stand-in for the phone's media player: microemu-midp's own Manager gives a player that
 * cannot loop, mute, resume or set a volume. Only the call the MIDlet makes is here.
 */
public final class Manager {
	public static Player createPlayer(InputStream stream, String type)
			throws IOException, MediaException {
		return new ClipPlayer(stream, type);
	}
}
