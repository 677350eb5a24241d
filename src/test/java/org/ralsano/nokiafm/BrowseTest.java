/*
 * Drives the file manager through the emulator to check browsing: the start list shows the drives
 * as folders, fire opens the highlighted folder under its own name as title, and the right soft
 * key goes up one level, ending the MIDlet from the root list.
 */
package org.ralsano.nokiafm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class BrowseTest extends PhoneTest {
	@Test
	public void startShowsTheRootsAsFolders() {
		assertSame(FileBrowser.fileList, current());
		assertEquals("Корень", FileBrowser.fileList.getTitle());
		assertEquals(Arrays.asList("C:", "D:", "E:"), rows());
		for (String drive : new String[] {"C", "D", "E"}) {
			assertTrue(new File(root, drive).isDirectory());
		}
	}

	@Test
	public void fireOpensAFolderAndBackGoesUpToTheRootsAndThenEnds() throws Exception {
		new File(root, "D/music/old").mkdirs();
		new File(root, "D/notes.txt").createNewFile();
		open("D:");
		assertEquals("D:", FileBrowser.fileList.getTitle());
		assertEquals(Arrays.asList("music", "notes.txt"), rows());
		open("music");
		assertEquals("music", FileBrowser.fileList.getTitle());
		assertEquals(Arrays.asList("old"), rows());

		press(RIGHT_SOFT);
		assertEquals("D:", FileBrowser.fileList.getTitle());
		press(RIGHT_SOFT);
		assertEquals("Корень", FileBrowser.fileList.getTitle());
		// Reaching the root list must not end the MIDlet yet; only the next right soft key does.
		assertFalse(destroyed());
		press(RIGHT_SOFT);
		assertTrue(destroyed());
	}

	@Test
	public void optionsPopupTakesUpAndDownAndAnyOtherKeyClosesIt() throws Exception {
		new File(root, "D/a").mkdirs();
		new File(root, "D/b").mkdirs();
		open("D:");
		select("a");
		// Down, up and down come to a net one step, so fire runs item 1, which shows the
		// RenameBox.
		press(LEFT_SOFT, DOWN, UP, DOWN, FIRE);
		assertTrue(current() instanceof RenameBox);

		command("Back");
		// The key '1' is neither up, down nor fire, so it closes the popup, and the next down
		// moves the list highlight from a to b.
		press(LEFT_SOFT, DOWN, '1', DOWN);
		assertSame(FileBrowser.fileList, current());
		assertEquals(1, FileBrowser.fileList.getSelectedIndex());
	}
}
