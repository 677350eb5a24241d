package org.ralsano.nokiafm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts MainFM in MicroEmulator's headless mode on a fresh folder as fm.root, and works it
 * with the phone's keys.
 */
public abstract class PhoneTest {
	protected static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	protected static final File root;

	static {
		try {
			root = Files.createTempDirectory("fm-root").toFile();
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		System.setProperty("fm.root", root.getPath());
	}

	@Before
	public void startMIDlet() throws Exception {
		delete(root);
		root.mkdir();
		Clipboard.copiedPath = null;
		Clipboard.cutPath = null;
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", MainFM.class.getName()});
		press();
	}

	private static void delete(File file) {
		File[] contents = file.listFiles();
		for (int i = 0; contents != null && i < contents.length; i++) {
			delete(contents[i]);
		}
		file.delete();
	}

	/** Writes a file under fm.root, making the folders it needs. */
	protected static File file(String path, String text) throws IOException {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	protected static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses the keys, then waits until the MIDlet has handled them and what they set off. */
	protected static void press(int... keys) throws InterruptedException {
		Display display = Display.getDisplay(MainFM.midlet);
		for (int key : keys) {
			display().keyPressed(key);
		}
		for (int round = 0; round < 3; round++) {
			final CountDownLatch ran = new CountDownLatch(1);
			display.callSerially(new Runnable() {
				public void run() {
					ran.countDown();
				}
			});
			for (int wait = 0; !ran.await(10, TimeUnit.MILLISECONDS) && !destroyed() && wait < 500; wait++) {
			}
		}
	}

	/** Fires the current screen's command with this label, as its soft key does. */
	protected static void command(String label) throws InterruptedException {
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			Command command = ((CommandUI) ui).getCommand();
			if (command.getLabel().equals(label)) {
				display().commandAction(command, current());
				press();
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + current());
	}

	protected static Displayable current() {
		return display().getCurrent();
	}

	/** Moves the highlight down from the top to the row with this name. */
	protected static void select(String row) throws InterruptedException {
		List<String> rows = rows();
		for (int i = FileBrowser.fileList.getSelectedIndex(); i < rows.indexOf(row); i++) {
			press(DOWN);
		}
	}

	protected static void open(String... rows) throws InterruptedException {
		for (String row : rows) {
			select(row);
			press(FIRE);
		}
	}

	/** Runs the "Опции" popup's item at this place. */
	protected static void option(int item) throws InterruptedException {
		press(LEFT_SOFT, UP, UP, UP, UP, UP, UP);
		for (int i = 0; i < item; i++) {
			press(DOWN);
		}
		press(FIRE);
	}

	protected static List<String> rows() {
		List<String> rows = new ArrayList<String>();
		try {
			for (int i = 0;; i++) {
				rows.add(FileBrowser.fileList.getItem(i));
			}
		} catch (ArrayIndexOutOfBoundsException end) {
			return rows;
		}
	}

	protected static boolean destroyed() {
		return MIDletBridge.getMIDletContext(MainFM.midlet) == null;
	}
}
