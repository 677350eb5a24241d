/*
 * Keeps the MIDlet given to init so that setRoot can show a screen on its display; init must run
 * before setRoot.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Shows the MIDlet's root screen.
 */
public final class Navigator {
	private static MIDlet midlet;

	private Navigator() {}

	public static void init(MIDlet m) { midlet = m; }
	public static void setRoot(Displayable root) { Display.getDisplay(midlet).setCurrent(root); }
}
