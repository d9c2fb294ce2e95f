/*
 * Unlike an MMAPI Player on a device, this one posts no STARTED, STOPPED, CLOSED or VOLUME_CHANGED
 * events to its listeners.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.control.VolumeControl;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/*
 * Stand-in for the phone's media player: the Player that Manager.createPlayer gives. realize
 * decodes the stream through javax.sound (MP3 by mp3spi), prefetch opens it in a Clip, and the
 * MMAPI states follow start, stop, deallocate and close. Listeners are told END_OF_MEDIA when
 * the clip plays to its end. It is its own VolumeControl, whose level sets the clip's gain.
 */
class ClipPlayer implements Player, VolumeControl, LineListener {
	private InputStream stream;
	private String contentType;
	private int state = UNREALIZED;
	private AudioFormat format;
	private byte[] data;
	private Clip clip;
	private int level = 100;
	private boolean muted;
	private Vector listeners = new Vector();

	ClipPlayer(InputStream stream, String contentType) {
		this.stream = stream;
		this.contentType = contentType;
	}

	public synchronized void realize() throws MediaException {
		if (state == CLOSED) {
			throw new IllegalStateException("Player is closed");
		}
		if (state != UNREALIZED) {
			return;
		}
		try {
			AudioInputStream in = AudioSystem
					.getAudioInputStream(new BufferedInputStream(stream));
			AudioFormat f = in.getFormat();
			format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
					f.getSampleRate(), 16, f.getChannels(), f.getChannels() * 2,
					f.getSampleRate(), false);
			in = AudioSystem.getAudioInputStream(format, in);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			data = out.toByteArray();
		} catch (Exception e) {
			throw new MediaException(e.toString());
		}
		state = REALIZED;
	}

	public synchronized void prefetch() throws MediaException {
		realize();
		if (state != REALIZED) {
			return;
		}
		try {
			clip = AudioSystem.getClip();
			clip.open(format, data, 0, data.length);
		} catch (Exception e) {
			throw new MediaException(e.toString());
		}
		clip.addLineListener(this);
		setLevel(level);
		state = PREFETCHED;
	}

	public synchronized void start() throws MediaException {
		prefetch();
		if (state != STARTED) {
			state = STARTED;
			clip.start();
		}
	}

	public synchronized void stop() {
		if (state == CLOSED) {
			throw new IllegalStateException("Player is closed");
		}
		if (state == STARTED) {
			state = PREFETCHED;
			clip.stop();
		}
	}

	public synchronized void deallocate() {
		stop();
		if (clip != null) {
			clip.close();
			clip = null;
			state = REALIZED;
		}
	}

	public synchronized void close() {
		if (state != CLOSED) {
			deallocate();
			state = CLOSED;
			data = null;
		}
	}

	/* A clip that stops at its last frame while started has played to its end. */
	public synchronized void update(LineEvent event) {
		if (event.getType() == LineEvent.Type.STOP && state == STARTED
				&& event.getLine() == clip
				&& event.getFramePosition() >= clip.getFrameLength()) {
			state = PREFETCHED;
			Long time = new Long(getMediaTime());
			for (int i = 0; i < listeners.size(); i++) {
				((PlayerListener) listeners.elementAt(i)).playerUpdate(this,
						PlayerListener.END_OF_MEDIA, time);
			}
		}
	}

	/**
	 * MMAPI throws IllegalStateException here when the player is UNREALIZED or CLOSED. This stub
	 * makes no such check: with no clip it moves nothing and returns TIME_UNKNOWN.
	 */
	public synchronized long setMediaTime(long now) throws MediaException {
		if (clip != null) {
			clip.setMicrosecondPosition(now);
		}
		return getMediaTime();
	}

	public long getMediaTime() {
		Clip c = clip;
		return c == null ? TIME_UNKNOWN : c.getMicrosecondPosition();
	}

	public int getState() {
		return state;
	}

	public long getDuration() {
		Clip c = clip;
		return c == null ? TIME_UNKNOWN : c.getMicrosecondLength();
	}

	public String getContentType() {
		return contentType;
	}

	/* Not called by the MIDlet: the clip always plays once. */
	public void setLoopCount(int count) {
	}

	public void addPlayerListener(PlayerListener listener) {
		listeners.addElement(listener);
	}

	public void removePlayerListener(PlayerListener listener) {
		listeners.removeElement(listener);
	}

	/**
	 * getControls and getControl answer in any state here, whereas MMAPI throws
	 * IllegalStateException for a player that is UNREALIZED or CLOSED.
	 */
	public Control[] getControls() {
		return new Control[] { this };
	}

	public Control getControl(String type) {
		return type.endsWith("VolumeControl") ? this : null;
	}

	public synchronized int setLevel(int level) {
		this.level = Math.max(0, Math.min(100, level));
		if (clip != null) {
			FloatControl gain = (FloatControl) clip
					.getControl(FloatControl.Type.MASTER_GAIN);
			float db = (float) (20 * Math.log10(this.level / 100.0));
			gain.setValue(muted ? gain.getMinimum() : Math.max(db, gain.getMinimum()));
		}
		return this.level;
	}

	public int getLevel() {
		return level;
	}

	public void setMute(boolean mute) {
		muted = mute;
		setLevel(level);
	}

	public boolean isMuted() {
		return muted;
	}
}
