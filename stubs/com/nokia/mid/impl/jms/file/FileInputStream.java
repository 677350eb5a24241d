/*
 * Stand-in for the phone firmware's file input stream: reads a phone path from under fm.root.
 */
package com.nokia.mid.impl.jms.file;

import java.io.FileNotFoundException;

public class FileInputStream extends java.io.FileInputStream {
	public FileInputStream(String path) throws FileNotFoundException {
		super(File.getFile(path).local);
	}
}
