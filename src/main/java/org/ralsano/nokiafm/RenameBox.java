/*
 * Text box prefilled with a file's current name. OK renames that file to the typed text and Back
 * cancels. Either way the browser is rebuilt on the current folder.
 */
package org.ralsano.nokiafm;

import com.nokia.mid.impl.jms.file.File;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class RenameBox
		extends TextBox
		implements CommandListener
{
	private Command okCommand;
	private Command backCommand;
	private File file;

	public RenameBox(String path) {
		super("Rename", File.getFile(path).getName(), 128,
				TextField.ANY);
		// The file is kept here so that OK renames the entry that was selected when the box
		// opened.
		file = File.getFile(path);
		okCommand = new Command("OK", Command.OK, 0);
		backCommand = new Command("Back", Command.BACK, 1);
		super.addCommand(okCommand);
		super.addCommand(backCommand);
		super.setCommandListener(this);
		Display.getDisplay(MainFM.midlet).setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		// Commands are compared by identity, so these fields must hold the same objects that were
		// added to the box.
		if (c == okCommand) {
			file.rename(super.getString());
			FileBrowser fb = new FileBrowser();
			// Drops the trailing backslash of currentPath, which showDirectory adds back.
			fb.showDirectory(FileBrowser.currentPath.substring(0,
					FileBrowser.currentPath.length() - 1));
		}
		if (c == backCommand) {
			FileBrowser fb = new FileBrowser();
			fb.showDirectory(FileBrowser.currentPath.substring(0,
					FileBrowser.currentPath.length() - 1));
		}
	}
}
