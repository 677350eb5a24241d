/*
 * Stand-in for the phone firmware's file: a phone path such as C:\a\b, with '\' between names,
 * stands for the file fm.root/C/a/b of this machine. A trailing '\' names the same file.
 */
package com.nokia.mid.impl.jms.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class File {
	// The emulator's class loader only passes on the one-argument System.getProperty.
	private static final String rootName = System.getProperty("fm.root");
	private static final java.io.File root = new java.io.File((rootName == null) ? "fm-root" : rootName);

	private final String path;
	final java.io.File local;

	private File(String path) {
		this.path = path.endsWith("\\") ? path.substring(0, path.length() - 1) : path;
		local = new java.io.File(root, this.path.replace(":", "").replace('\\', java.io.File.separatorChar));
	}

	public static File getFile(String path) {
		return new File(path);
	}

	public boolean exists() {
		return local.exists();
	}

	public boolean isDirectory() {
		return local.isDirectory();
	}

	/** The entries of this folder whose names match the pattern, in which '*' matches any run of characters. */
	public File[] listContents(boolean flag, String pattern) {
		String[] names = local.list();
		Arrays.sort(names);
		String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q");
		File[] found = new File[names.length];
		int count = 0;
		for (int i = 0; i < names.length; i++) {
			if (names[i].matches(regex)) {
				found[count++] = new File(path + "\\" + names[i]);
			}
		}
		return Arrays.copyOf(found, count);
	}

	public String getName() {
		return path.substring(path.lastIndexOf('\\') + 1);
	}

	public String getPath() {
		return path;
	}

	public void rename(String name) {
		local.renameTo(new java.io.File(local.getParentFile(), name));
	}

	/** Copies this file, or this folder with all it holds, into the folder under its own name. */
	public void copyTo(File folder) {
		try {
			copy(local, new java.io.File(folder.local, local.getName()));
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	private static void copy(java.io.File from, java.io.File to) throws IOException {
		if (from.isDirectory()) {
			to.mkdir();
			String[] names = from.list();
			for (int i = 0; i < names.length; i++) {
				copy(new java.io.File(from, names[i]), new java.io.File(to, names[i]));
			}
		} else {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public void moveTo(File folder) {
		local.renameTo(new java.io.File(folder.local, local.getName()));
	}

	/** Deletes this file, or this folder with all it holds. */
	public void delete(boolean flag) {
		delete(local);
	}

	private static void delete(java.io.File file) {
		java.io.File[] contents = file.listFiles();
		for (int i = 0; contents != null && i < contents.length; i++) {
			delete(contents[i]);
		}
		file.delete();
	}
}
