/*
 * Text box that asks for a folder name. "Создать" makes that folder under the base path. Both
 * commands then rebuild the browser and show the current folder again.
 */
package org.ralsano.nokiafm;

import com.nokia.mid.impl.jms.file.FileSystem;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class NewFolderBox
		extends TextBox
		implements CommandListener
{
	private String basePath;
	/**
	 * basepath must end with a backslash, as currentPath does, because the name is appended
	 * directly: "C:\Music\" plus "New" gives "C:\Music\New".
	 */
	public NewFolderBox(String basepath) {
		// Input is limited to 128 characters of any kind.
		super("Создать папку:", "", 128, TextField.ANY);
		basePath = basepath;
		Command create = new Command("Создать", Command.OK, 0);
		Command back = new Command("Отмена", Command.CANCEL, 1);

		super.addCommand(create);
		super.addCommand(back);
		super.setCommandListener(this);
		Display.getDisplay(MainFM.midlet).setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		// Labels are compared as text, so they must match the Command labels set above.
		if (c.getLabel().equals("Создать")) {
			FileSystem.getFileSystem().mkdir(basePath + super.getString());
			FileBrowser fb = new FileBrowser();
			fb.showDirectory(FileBrowser.currentPath.substring(0,
					FileBrowser.currentPath.length() - 1));
		} else if(c.getLabel().equals("Отмена")) {
			FileBrowser fb = new FileBrowser();
			fb.showDirectory(FileBrowser.currentPath.substring(0,
					FileBrowser.currentPath.length() - 1));
		}
	}
}
