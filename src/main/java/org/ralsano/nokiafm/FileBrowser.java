/*
 * Drives the browser through one static list screen and a static currentPath that every other
 * screen returns to. showRoots lists three system folders and sets currentPath to empty.
 * showDirectory either fills the list with a folder's entries, setting currentPath to that folder
 * plus a trailing backslash, or opens a file by launching, unpacking or handing it to the system.
 * onEvent maps list and menu events to navigation and to the dialog classes. Those dialogs come
 * back by calling showDirectory on currentPath minus its final backslash.
 */
package org.ralsano.nokiafm;

import com.nokia.mid.impl.jms.core.Launcher;
import com.nokia.mid.impl.jms.file.File;
import com.nokia.mid.impl.jms.file.FileSystem;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import unnamed.EventListener;
import unnamed.JadFile;
import unnamed.JarSuite;
import unnamed.ListScreen;
import unnamed.Navigator;
import unnamed.PopupMenu;

public final class FileBrowser
		implements EventListener
{
	/**
	 * Shared by all instances and by the dialogs, which return to it.
	 */
	public static ListScreen fileList = new ListScreen("FileManager", 1);
	/**
	 * This is "" while the root list is shown, otherwise a folder path ending in a backslash.
	 * Appending an item name gives that item's full path.
	 */
	public static String currentPath;

	/**
	 * Each call replaces the list's listener and popup with this instance, so the FileBrowser
	 * created last handles all events.
	 */
	public FileBrowser() {
		PopupMenu popup = new PopupMenu("Опции");
		popup.setListener(this);
		popup.addItem("Создать папку");
		popup.addItem("Переименовать");
		popup.addItem("Копировать");
		popup.addItem("Вырезать");
		popup.addItem("Вставить");
		popup.addItem("Удалить");
		popup.addItem("О программе");
		fileList.setCenterText("Открыть");
		fileList.setEventListener(this);
		fileList.setPopup(popup);
		Navigator.init(MainFM.midlet);
		Navigator.setRoot(fileList);
	}

	private void goUp() {
		// An empty path means the root list is shown, so going up from there exits the
		// application.
		if (currentPath.equalsIgnoreCase("")) {
			MainFM.midlet.destroyApp(true);
		} else if (currentPath.equalsIgnoreCase(
				FileSystem.getFileSystem().getSystemFilePath(8)
						+ "\\")) {
			// The three system folders are the tops of the tree, so going up from any of them
			// returns to the root list that showRoots builds.
			showRoots();
		} else if (currentPath.equalsIgnoreCase(
				FileSystem.getFileSystem().getSystemFilePath(11)
						+ "\\")) {
			showRoots();
		} else if (currentPath.equalsIgnoreCase(
				FileSystem.getFileSystem().getSystemFilePath(14)
						+ "\\")) {
			showRoots();
		} else {
			// The search for the last backslash starts at length minus 2, which skips the trailing
			// one. "C:\Music\Rock\" becomes "C:\Music".
			showDirectory(currentPath.substring(
					0,
					currentPath.lastIndexOf('\\',
							currentPath.length() - 2)));
		}
	}

	public final void showDirectory(String path) {
		fileList.setRightText("Назад");

		try {
			// path arrives without a trailing backslash. It is added here to address the path as a
			// folder.
			File f = File.getFile(path + "\\");
			if (f.exists() && f.isDirectory()) {
				// The title is the last path segment, so "C:\Music" gives "Music".
				fileList.setTitle(path.substring(path.lastIndexOf(
						'\\', path.length() - 1) + 1));
				fileList.clear();
				// currentPath changes only for an existing folder. Opening a file leaves it on the
				// folder that holds the file.
				currentPath = path + "\\";
				File[] contents = f.listContents(false, "*");
				if (contents.length != 0) {
					for (int i = 0; i < contents.length; i++) {
						if (contents[i].isDirectory()) {
							fileList.addItem(contents[i].getName(),
									Image.createImage(getClass()
											.getResourceAsStream("/res/dir.png")));
						} else {
							fileList.addItem(contents[i].getName(),
									Image.createImage(getClass()
											.getResourceAsStream("/res/file.png")));
						}
					}
				}
			} else {
				// Not a directory: launch a MIDlet, unpack an archive or hand the file to the system
				try {
					// Errors in this block are caught and dropped, and this method shows no
					// message for them.
					path = f.getPath();
					// The suffix test is case-sensitive, so ".JAR" falls through to the system
					// handler.
					if (path.endsWith(".jar")) {
						JarSuite jarSuite = new JarSuite(path);
						// The file manager is destroyed before the suite's main class is launched
						// under its MIDlet-Name attribute.
						MainFM.midlet.destroyApp(true);
						Launcher.getLauncher().launchMIDlet(
								jarSuite.getMainClass(), null,
								jarSuite.getAttribute("MIDlet-Name"));
					} else if (path.endsWith(".jad")) {
						JadFile jadFile = new JadFile(path);
						MainFM.midlet.destroyApp(true);
						Launcher.getLauncher().launchMIDlet(
								jadFile.getMainClass(), null,
								jadFile.getAttribute("MIDlet-Name"));
					} else if (path.endsWith(".zip")) {
						// The archive unpacks into a folder beside it, named after the file minus
						// its extension. "C:\Docs\pack.zip" extracts into "C:\Docs\pack".
						new ZipExtractor(path, path.substring(0,
								path.lastIndexOf('\\',
										path.length() - 1))
								+ "\\"
								+ path.substring(path.lastIndexOf(
										'\\', path.length() - 1) + 1,
										path.lastIndexOf('.')));
					} else {
						Launcher.handleContent(path);
					}
				} catch (Throwable t) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The items are full folder paths, so with currentPath "" selecting one passes that path
	 * straight to showDirectory.
	 */
	public final void showRoots() {
		try {
			currentPath = "";
			fileList.clear();
			fileList.setTitle("Корень");
			fileList.setRightText("Выход");
			fileList.addItem(FileSystem.getFileSystem()
					.getSystemFilePath(8), Image.createImage(getClass()
					.getResourceAsStream("/res/dir.png")));
			fileList.addItem(
					FileSystem.getFileSystem().getSystemFilePath(11),
					Image.createImage(getClass().getResourceAsStream(
							"/res/dir.png")));
			fileList.addItem(
					FileSystem.getFileSystem().getSystemFilePath(14),
					Image.createImage(getClass().getResourceAsStream(
							"/res/dir.png")));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void onEvent(int component, int event, Object data) {
		// Selecting an item opens it, except an item named "..", which goes up a level.
		if ((component == -5) && (event == 1) && (!fileList.isEmpty())) {
			if (fileList.getItem(fileList.getSelectedIndex())
					.equalsIgnoreCase("..")) {
				goUp();
			} else {
				showDirectory(currentPath
						+ fileList.getItem(fileList.getSelectedIndex()));
			}
		}
		// Goes up one level, or exits when the root list is shown.
		if ((component == -7) && (event == 1)) {
			goUp();
		}
		if ((component == -5) && (event == 5)
				&& (data.equals("Переименовать"))) {
			// The root list is recognised by its title, and rename, delete and new folder do
			// nothing there.
			if (!fileList.getTitle().equals("Корень"))
				new RenameBox(currentPath
						+ fileList.getItem(fileList.getSelectedIndex()));
		}
		if ((component == -5) && (event == 5)
				&& (data.equals("Удалить"))) {
			if (!fileList.getTitle().equals("Корень"))
				new DeleteConfirm(currentPath
						+ fileList.getItem(fileList.getSelectedIndex()), fileList);
		}
		if ((component == -5) && (event == 5)
				&& (data.equals("Создать папку"))) {
			if (!fileList.getTitle().equals("Корень"))
				new NewFolderBox(currentPath);

		}
		if ((component == -5) && (event == 5)
				&& (data.equals("Копировать"))) {
			// Copy and cut store the selected item's full path and clear the other field, so only
			// the latest choice is pasted.
			Clipboard.copiedPath = currentPath + fileList.getItem(fileList.getSelectedIndex());
			Clipboard.cutPath = null;
			Alert al = new Alert("Копировать", "Скопировано. " +
					"Используйте команду вставить.", null, AlertType.INFO);
			al.setTimeout(5000);
			Display.getDisplay(MainFM.midlet).setCurrent(al);
		}
		if ((component == -5) && (event == 5)
				&& (data.equals("Вставить"))) {
			// Pastes into the folder currently shown.
			Clipboard.paste(currentPath);
		}
		if ((component == -5) && (event == 5)
				&& (data.equals("Вырезать"))) {
			Clipboard.cutPath = currentPath + fileList.getItem(fileList.getSelectedIndex());
			Clipboard.copiedPath = null;
			Alert al = new Alert("Вырезать", "Вырезано. " +
					"Используйте команду вставить.", null, AlertType.INFO);
			al.setTimeout(5000);
			Display.getDisplay(MainFM.midlet).setCurrent(al);
		}
		if ((component == -5) && (event == 5)
				&& (data.equals("О программе"))) {
			new AboutForm();
		}
	}
}
