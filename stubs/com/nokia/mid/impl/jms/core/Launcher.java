/*
 * Stand-in for the phone's application launcher, which is not rebuilt here:
 * each call prints one line that names it and its arguments, then returns.
 */
package com.nokia.mid.impl.jms.core;

public class Launcher {
	private static final Launcher launcher = new Launcher();

	public static Launcher getLauncher() {
		System.out.println("Launcher.getLauncher()");
		return launcher;
	}

	public void launchMIDlet(String mainClass, String arguments, String name) {
		System.out.println("Launcher.launchMIDlet(" + mainClass + ", " + arguments + ", " + name + ")");
	}

	public static void handleContent(String path) {
		System.out.println("Launcher.handleContent(" + path + ")");
	}
}
