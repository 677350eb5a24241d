/*
 * Checks the popup's file commands on the folders under fm.root: making, renaming, copying,
 * cutting, pasting and deleting, each reached by its place in the popup, together with the alerts
 * and text boxes they show. Most tests check both the rows the list shows and the files on disk,
 * so a command that changes only one of them fails.
 */
package org.ralsano.nokiafm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class FileOperationsTest extends PhoneTest {
	/**
	 * Places of the items in the options popup, counted down from the top, in the form option()
	 * takes them.
	 */
	static final int NEW_FOLDER = 0, RENAME = 1, COPY = 2, CUT = 3, PASTE = 4, DELETE = 5;

	/**
	 * The current screen must be a TextBox, or the cast throws.
	 */
	static void type(String text) {
		((TextBox) current()).setString(text);
	}

	static String alert() {
		return ((Alert) current()).getString();
	}

	@Test
	public void newFolderMakesTheTypedFolderAndCancelChangesNothing() throws Exception {
		open("D:");
		option(NEW_FOLDER);
		type("photos");
		command("Создать");
		assertTrue(new File(root, "D/photos").isDirectory());
		assertSame(FileBrowser.fileList, current());
		assertEquals(asList("photos"), rows());

		option(NEW_FOLDER);
		type("other");
		command("Отмена");
		assertSame(FileBrowser.fileList, current());
		assertEquals(asList("photos"), rows());
	}

	@Test
	public void renameShowsTheNameAndOkRenamesWhileBackLeavesIt() throws Exception {
		file("D/a.txt", "text");
		open("D:");
		option(RENAME);
		assertEquals("a.txt", ((TextBox) current()).getString());
		type("b.txt");
		command("OK");
		assertEquals(asList("b.txt"), rows());
		// Reading the old contents under the new name shows the file itself was renamed.
		assertEquals("text", new String(Files.readAllBytes(new File(root, "D/b.txt").toPath()), "UTF-8"));

		option(RENAME);
		type("c.txt");
		command("Back");
		assertEquals(asList("b.txt"), rows());
	}

	/** Copies or cuts the only row of C:, then pastes it in D:, checking what each step says. */
	static void pasteFromCToD(int item, String taken, String pasted) throws Exception {
		// option acts on the highlighted row, which is the first row right after C: is opened, so
		// C: should hold just one entry.
		open("C:");
		option(item);
		assertEquals(taken + " Используйте команду вставить.", alert());
		command("OK");
		// The right soft key goes back up to the root list so that D: can be opened next.
		press(RIGHT_SOFT);
		open("D:");
		option(PASTE);
		assertEquals(pasted, alert());
		command("OK");
		assertSame(FileBrowser.fileList, current());
	}

	@Test
	public void copyThenPasteElsewhereCopiesAFolderWithAllItHolds() throws Exception {
		file("C/music/old/song.mp3", "la la");
		pasteFromCToD(COPY, "Скопировано.", "Копирование прошло успешно.");
		assertEquals(asList("music"), rows());
		assertTrue(new File(root, "C/music/old/song.mp3").exists());
		assertEquals("la la", new String(Files.readAllBytes(new File(root, "D/music/old/song.mp3").toPath()), "UTF-8"));
	}

	@Test
	public void cutThenPasteElsewhereMovesIt() throws Exception {
		file("C/a.txt", "text");
		pasteFromCToD(CUT, "Вырезано.", "Вырезание прошло успешно.");
		assertEquals(asList("a.txt"), rows());
		assertFalse(new File(root, "C/a.txt").exists());
	}

	@Test
	public void pasteTakesWhatWasCutAfterACopy() throws Exception {
		file("C/a.txt", "text");
		open("C:");
		option(COPY);
		command("OK");
		press(RIGHT_SOFT);
		// The copy comes first and the later cut has to take its place, so paste moves the file
		// and C:\a.txt is gone.
		pasteFromCToD(CUT, "Вырезано.", "Вырезание прошло успешно.");
		assertFalse(new File(root, "C/a.txt").exists());
	}

	@Test
	public void pasteWithNothingCopiedOrCutChangesNothing() throws Exception {
		file("D/a.txt", "text");
		open("D:");
		option(PASTE);
		assertEquals("Вы не выбрали файл.", alert());
		// Listing the folder on disk, not only the rows, shows that paste made no file.
		assertEquals(asList("a.txt"), asList(new File(root, "D").list()));
	}

	@Test
	public void deleteAsksThenYesDeletesAFolderWithAllItHoldsAndNoLeavesIt() throws Exception {
		file("D/music/song.mp3", "la la");
		open("D:");
		option(DELETE);
		// The question names the full phone path, with a backslash between the drive and the
		// folder.
		assertEquals("Вы точно хотите удалить файл D:\\music", alert());
		command("Нет");
		assertEquals(asList("music"), rows());
		assertTrue(new File(root, "D/music/song.mp3").exists());

		option(DELETE);
		command("Да");
		assertSame(FileBrowser.fileList, current());
		assertEquals(Collections.emptyList(), rows());
		assertFalse(new File(root, "D/music").exists());
	}

	@Test
	public void newFolderRenameAndDeleteDoNothingAtTheRoots() throws Exception {
		// At the root list the highlighted row is a drive; these three items leave the list on
		// screen, and the root folder still holds only the three drive folders.
		for (int item : new int[] {NEW_FOLDER, RENAME, DELETE}) {
			option(item);
			assertSame(FileBrowser.fileList, current());
		}
		assertEquals(3, root.list().length);
	}
}
