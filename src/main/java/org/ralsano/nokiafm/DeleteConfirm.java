/*
 * Asks the user to confirm deleting one path. "Да" deletes it and shows the current folder again,
 * while "Нет" only shows the folder again. The dialog displays itself from the constructor and is
 * its own command listener.
 */
package org.ralsano.nokiafm;

import com.nokia.mid.impl.jms.file.File;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class DeleteConfirm
		extends Alert
		implements CommandListener
{
	private String filePath;

	/**
	 * before is not used. The screen returned to is always the folder in FileBrowser.currentPath.
	 */
	public DeleteConfirm(String path, Displayable before) {
		super("Удаление", "Вы точно хотите удалить файл " + path, null,
				AlertType.WARNING);
		filePath = path;
		// FOREVER keeps the alert up until one of the two commands is chosen.
		super.setTimeout(Alert.FOREVER);
		Command yes = new Command("Да", Command.OK, 0);
		Command no = new Command("Нет", Command.CANCEL, 1);

		super.addCommand(yes);
		super.addCommand(no);
		super.setCommandListener(this);
		Display.getDisplay(MainFM.midlet).setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		// Commands are matched by label text, so these strings must stay equal to the labels given
		// to the Command constructors.
		if (c.getLabel().equals("Да")) {
			File f = File.getFile(filePath);
			f.delete(false);
			FileBrowser fb = new FileBrowser();
			fb.showDirectory(FileBrowser.currentPath.substring(0,
					FileBrowser.currentPath.length() - 1));
		}
		if (c.getLabel().equals("Нет")) {
			FileBrowser fb = new FileBrowser();
			fb.showDirectory(FileBrowser.currentPath.substring(0,
					FileBrowser.currentPath.length() - 1));
		}
	}
}
