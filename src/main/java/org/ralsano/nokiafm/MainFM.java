/*
 * Entry point of the MIDlet. It stores itself in a static field that every screen uses for Display
 * access, and on start it shows the root list.
 */
package org.ralsano.nokiafm;

import javax.microedition.midlet.MIDlet;

public class MainFM extends MIDlet {
	public static MainFM midlet;

	public MainFM() {
		midlet = this;
	}

	public void startApp() {
		FileBrowser fb = new FileBrowser();
		fb.showRoots();
	}
 
	public void pauseApp() {

	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
