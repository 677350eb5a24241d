/*
 * Stand-in for the phone firmware's file system, which can't be had off the phone.
 * Phone paths are mapped onto files under the folder that the system property fm.root names.
 */
package com.nokia.mid.impl.jms.file;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileSystem {
	private static final FileSystem fileSystem = new FileSystem();

	public static FileSystem getFileSystem() {
		return fileSystem;
	}

	/** The roots that FileBrowser lists: 8, 11 and 14 are the drives C:, D: and E:, made where missing. */
	public String getSystemFilePath(int id) {
		String path = (char) ('C' + (id - 8) / 3) + ":";
		File.getFile(path).local.mkdirs();
		return path;
	}

	public void mkdir(String path) {
		File.getFile(path).local.mkdir();
	}

	public void createFile(String path, byte[] data, int offset, int length) {
		try {
			OutputStream out = new FileOutputStream(File.getFile(path).local);
			try {
				out.write(data, offset, length);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}
}
