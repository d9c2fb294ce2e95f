import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.ui.CommandUI;

/* Test helper: runs the MIDlet in MicroEmulator's headless host and acts as its user. */
class Emulator {

	/* Starts the MIDlet as the host does, without waiting for it. */
	static void launch() {
		Thread host = new Thread(() -> Headless.main(new String[] { "--rms", "memory",
				"--appclassloader", "system", "MP3Player" }));
		host.setDaemon(true);
		host.start();
	}

	/* Starts the MIDlet and waits until the name list shows and the track plays. */
	static MP3Player start() {
		launch();
		await(() -> current() instanceof List && playing());
		return (MP3Player) MIDletBridge.getCurrentMIDlet();
	}

	static boolean playing() {
		return MP3Player.player != null && MP3Player.player.getState() == Player.STARTED;
	}

	static DisplayAccess display() {
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		return midlet == null ? null : MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static Displayable current() {
		DisplayAccess display = display();
		return display == null ? null : display.getCurrent();
	}

	/* The labels of the soft-key commands the current screen offers. */
	static ArrayList<String> labels() {
		ArrayList<String> labels = new ArrayList<String>();
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			labels.add(((CommandUI) commands.elementAt(i)).getCommand().getLabel());
		}
		return labels;
	}

	/* Fires the current screen's command with this label, as its soft key does. */
	static void fire(String label) {
		Displayable screen = current();
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			if (command.getLabel().equals(label)) {
				display().commandAction(command, screen);
				return;
			}
		}
		fail("no command \"" + label + "\" on " + screen + ", only " + labels());
	}

	/* Moves to this entry of the name list and presses the select key, which fires "Open". */
	static void select(int index) {
		((List) current()).setSelectedIndex(index, true);
		display().keyPressed(DeviceFactory.getDevice().getInputMethod().getKeyCode(Canvas.FIRE));
	}

	/* Waits for the description form of this list entry. */
	static Form awaitDescription(String entry) {
		await(() -> current() instanceof Form
				&& ((StringItem) ((Form) current()).get(0)).getText().equals(entry));
		return (Form) current();
	}

	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
