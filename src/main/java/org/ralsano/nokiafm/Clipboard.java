/*
 * Holds one pending copy or cut source path in static fields and applies it to a destination
 * folder on paste. FileBrowser's menu fills copiedPath or cutPath and sets the other to null.
 * paste then copies or moves whichever is set, clears it and shows an alert. Dismissing a success
 * alert rebuilds the browser and shows the current folder again.
 */
package org.ralsano.nokiafm;

import com.nokia.mid.impl.jms.file.File;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class Clipboard
		implements CommandListener {
	/**
	 * Each paste call sets this through the private constructor, so every alert gets the newest
	 * instance as its listener.
	 */
	private static CommandListener listener;

	public static String copiedPath;
	public static String cutPath;

	private Clipboard() {
		listener = this;
	}

	/**
	 * Copy is tested before cut, so if both were set only the copy would run. Each branch clears
	 * its own path, so a second paste without a new selection shows the "no file chosen" alert.
	 */
	public static void paste(String currentPath) {
		new Clipboard();
		if (copiedPath != null) {
			File copiedFile = File.getFile(copiedPath);
			File newFile = File.getFile(currentPath);
			copiedFile.copyTo(newFile);
			Alert al = new Alert("Вставить",
					"Копирование прошло успешно.", null, AlertType.INFO);
			al.setTimeout(Alert.FOREVER);
			al.setCommandListener(listener);
			Display.getDisplay(MainFM.midlet).setCurrent(al,
					FileBrowser.fileList);
			copiedPath = null;
		} else if (cutPath != null) {
			File cutFile = File.getFile(cutPath);
			File newFile = File.getFile(currentPath);
			cutFile.moveTo(newFile);
			Alert al = new Alert("Вставить",
					"Вырезание прошло успешно.", null, AlertType.INFO);
			al.setTimeout(Alert.FOREVER);
			al.setCommandListener(listener);
			Display.getDisplay(MainFM.midlet).setCurrent(al);
			cutPath = null;
		} else {
			// With no listener and no next screen given, the alert uses default dismissal and
			// returns to the screen shown before it.
			Alert al = new Alert("Вставить", "Вы не выбрали файл.",
					null, AlertType.INFO);
			al.setTimeout(5000);
			Display.getDisplay(MainFM.midlet).setCurrent(al);
		}
	}

	public final void commandAction(Command com, Displayable displ) {
		if (com == Alert.DISMISS_COMMAND) {
			// currentPath ends with a backslash, and showDirectory adds it again. Dropping it here
			// turns "C:\Music\" into "C:\Music".
			FileBrowser fb = new FileBrowser();
			fb.showDirectory(FileBrowser.currentPath.substring(0,
					FileBrowser.currentPath.length() - 1));
		}
	}
}
