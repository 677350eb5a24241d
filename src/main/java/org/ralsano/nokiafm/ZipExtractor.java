/*
 * Unpacks a zip archive into a target folder, creating the folder if needed, then shows it with a
 * success alert. Any error shows an error alert instead. Entries are read in order: directory
 * entries become folders, and file entries are read whole into a byte array and written in one
 * call. Entries whose names fail isWithinTarget are not written. Both streams are closed in
 * finally whatever the outcome.
 */
package org.ralsano.nokiafm;

import com.nokia.mid.impl.jms.file.File;
import com.nokia.mid.impl.jms.file.FileInputStream;
import com.nokia.mid.impl.jms.file.FileSystem;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

import unnamed.ZipEntry;
import unnamed.ZipInput;

public class ZipExtractor {
	private FileInputStream inputStream = null;
	private ZipInput zipInput = null;

	public ZipExtractor(String zipName, String dirname) {
		try {
			File file = File.getFile(dirname);
			if (!file.exists() || !file.isDirectory()) {
				FileSystem.getFileSystem().mkdir(dirname);
			}

			inputStream = new FileInputStream(zipName);
			zipInput = new ZipInput(inputStream);

			ZipEntry zipEntry = null;

			while ((zipEntry = zipInput.nextEntry()) != null) {

				// Names are checked before any data is handled, so a rejected entry creates no
				// folder or file.
				boolean inside = isWithinTarget(zipEntry.getName());

				if (zipEntry.isDirectory()) {

					if (inside) {
						FileSystem.getFileSystem().mkdir(
								dirname + "\\" + zipEntry.getName());
					}

				} else {

					// The whole entry is held in memory with its size cast to int. Its data is
					// read whether or not the entry is written.
					byte[] data = new byte[(int) zipEntry.getSize()];
					zipInput.read(data);

					if (inside) {
						FileSystem.getFileSystem().createFile(
								dirname + "\\" + zipEntry.getName(), data, 0,
								(int) zipEntry.getSize());
					}
				}
			}

			FileBrowser fb = new FileBrowser();
			fb.showDirectory(dirname);

			Alert al = new Alert("Разархивирование",
					"Разархивирование закончилось успешно.", null,
					AlertType.INFO);
			al.setTimeout(Alert.FOREVER);
			Display.getDisplay(MainFM.midlet).setCurrent(al);

		} catch (Throwable e) {
			// Throwable is caught, so any failure ends extraction with this alert. Entries already
			// written stay on disk.
			Alert al = new Alert("Ошибка", "Ошибка разархивирования", null,
					AlertType.ERROR);
			al.setTimeout(Alert.FOREVER);
			Display.getDisplay(MainFM.midlet).setCurrent(al);
		} finally {
			try {
				if (zipInput != null) {
					zipInput.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	public ZipExtractor() {
	}

	/**
	 * Rejects a name that starts with a separator after slashes become backslashes, contains a
	 * colon, or has any ".." segment. "a/../b" fails on its second segment, while
	 * "docs/readme.txt" passes.
	 */
	private static boolean isWithinTarget(String name) {
		String n = name.replace('/', '\\');
		if (n.startsWith("\\") || n.indexOf(':') != -1) {
			return false;
		}
		int start = 0;
		// Letting start reach the length means an empty last segment is checked too. For "a\", "a"
		// is checked, then "", and the loop ends at start 3.
		while (start <= n.length()) {
			int end = n.indexOf('\\', start);
			if (end == -1) {
				end = n.length();
			}
			if (n.substring(start, end).equals("..")) {
				return false;
			}
			start = end + 1;
		}
		return true;
	}
}
