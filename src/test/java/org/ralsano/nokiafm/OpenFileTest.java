/*
 * Checks what fire does on a file in E:, by kind of file. A zip is unpacked into a folder named
 * after it, beside it, with entries whose names would leave that folder skipped and broken
 * archives reported in an alert. A jar or jad ends the MIDlet and launches the MIDlet its
 * attributes name, and any other file is passed to the launcher. Launcher calls are checked
 * through the lines they print to System.out.
 */
package org.ralsano.nokiafm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class OpenFileTest extends PhoneTest {
	/** Adds an entry with its sizes in its header, as the zip tool writes it. */
	static void entry(ZipOutputStream zip, String name, String text, int method) throws IOException {
		// Size, compressed size and CRC are all set before putNextEntry, so ZipOutputStream writes
		// them into the entry's local header instead of a data descriptor after the data.
		byte[] data = text.getBytes("UTF-8");
		ZipEntry entry = new ZipEntry(name);
		entry.setMethod(method);
		entry.setSize(data.length);
		CRC32 crc = new CRC32();
		crc.update(data);
		entry.setCrc(crc.getValue());
		// This deflater is set up the way ZipOutputStream sets up its own (default level, no zlib
		// wrapper), so its output length matches the compressed size that closeEntry checks the
		// entry against.
		Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
		deflater.setInput(data);
		deflater.finish();
		// Stored bytes are written unchanged, so their compressed size is the plain length; the 64
		// spare bytes make room for deflated output that comes out longer than short input.
		entry.setCompressedSize((method == ZipEntry.STORED) ? data.length : deflater.deflate(new byte[data.length + 64]));
		zip.putNextEntry(entry);
		zip.write(data);
		zip.closeEntry();
	}

	/** Fires on this row of E: and gives what that printed. */
	static String printedOpening(String row) throws InterruptedException {
		open("E:");
		select(row);
		// System.out is swapped only around the key press and is put back in finally, so a failing
		// press does not leave later output captured.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer straight away.
		System.setOut(new PrintStream(printed, true));
		try {
			press(FIRE);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	static String[] list(String folder) {
		// The names are sorted because File.list gives no fixed order and the asserts compare
		// ordered lists.
		String[] names = new File(root, folder).list();
		Arrays.sort(names);
		return names;
	}

	@Test
	public void fireOnAZipUnpacksItBesideItSkippingNamesThatLeaveTheFolder() throws Exception {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "E/a.zip")));
		entry(zip, "sub/", "", ZipEntry.STORED);
		entry(zip, "sub/h.txt", "hello, hello, hello", ZipEntry.DEFLATED);
		entry(zip, "t.txt", "top", ZipEntry.STORED);
		// These last three names climb out with .., start from a backslash root, or carry a drive
		// prefix, so none of them may be written.
		entry(zip, "../x.txt", "out", ZipEntry.STORED);
		entry(zip, "\\y.txt", "out", ZipEntry.STORED);
		entry(zip, "C:z.txt", "out", ZipEntry.STORED);
		zip.close();
		open("E:", "a.zip");

		assertEquals("Разархивирование закончилось успешно.", ((Alert) current()).getString());
		// The title shows that the list has moved into the new folder a.
		assertEquals("a", FileBrowser.fileList.getTitle());
		assertEquals(asList("sub", "t.txt"), rows());
		// E: holds only the new folder and the archive, so none of the three escaping entries
		// landed beside it.
		assertEquals(asList("a", "a.zip"), asList(list("E")));
		assertEquals(asList("sub", "t.txt"), asList(list("E/a")));
		assertEquals("hello, hello, hello", new String(Files.readAllBytes(new File(root, "E/a/sub/h.txt").toPath()), "UTF-8"));
	}

	@Test
	public void aZipCutShortShowsAnError() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		char[] text = new char[1000];
		Arrays.fill(text, 'a');
		entry(zip, "t.txt", new String(text), ZipEntry.STORED);
		zip.close();
		// file() first makes E: and an empty a.zip; the stream then overwrites it with the
		// truncated bytes.
		OutputStream out = new FileOutputStream(file("E/a.zip", ""));
		// Keeping 500 of the bytes leaves the header of the 1000-byte stored entry intact but cuts
		// its data short, so unpacking runs out of bytes partway through the entry.
		out.write(bytes.toByteArray(), 0, 500);
		out.close();
		open("E:", "a.zip");

		assertEquals("Ошибка разархивирования", ((Alert) current()).getString());
	}

	@Test
	public void aFileThatIsNotAZipShowsAnErrorAndIsClosed() throws Exception {
		file("E/a.zip", "not an archive");
		open("E:", "a.zip");

		assertEquals("Ошибка разархивирования", ((Alert) current()).getString());
		// /proc/self/fd lists this process's open file descriptors on Linux, so finding none for
		// a.zip shows the archive was closed after the error.
		for (File open : new File("/proc/self/fd").listFiles()) {
			assertFalse(open.getCanonicalPath().endsWith("a.zip"));
		}
	}

	@Test
	public void fireOnAJarEndsTheFileManagerAndLaunchesTheManifestsMIDlet() throws Exception {
		Manifest manifest = new Manifest();
		Attributes attributes = manifest.getMainAttributes();
		attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		attributes.putValue("MIDlet-Name", "Puzzle");
		// MIDlet-1 holds name, icon and class; the expected launch line takes the class from the
		// field after the last comma and the name from MIDlet-Name.
		attributes.putValue("MIDlet-1", "Puzzle, /icons/puzzle.png, com.example.games.puzzle.PuzzleMIDlet");
		new JarOutputStream(new FileOutputStream(new File(root, "E/puzzle.jar")), manifest).close();

		assertTrue(printedOpening("puzzle.jar").contains(
				"Launcher.launchMIDlet(com.example.games.puzzle.PuzzleMIDlet, null, Puzzle)"));
		assertTrue(destroyed());
	}

	@Test
	public void fireOnAJadEndsTheFileManagerAndLaunchesItsMIDlet() throws Exception {
		// The icon field is empty here, and the class is still taken from after the last comma.
		file("E/puzzle.jad", "MIDlet-1: Puzzle, , com.example.Puzzle\nMIDlet-Jar-URL: puzzle.jar\nMIDlet-Name: Puzzle\n");

		assertTrue(printedOpening("puzzle.jad").contains("Launcher.launchMIDlet(com.example.Puzzle, null, Puzzle)"));
		assertTrue(destroyed());
	}

	@Test
	public void fireOnAnyOtherFileHandsItToTheLauncher() throws Exception {
		file("E/note.txt", "text");

		// The launcher gets the phone path with a backslash, and the MIDlet keeps running.
		assertTrue(printedOpening("note.txt").contains("Launcher.handleContent(E:\\note.txt)"));
		assertFalse(destroyed());
	}
}
