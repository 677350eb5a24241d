/*
 * Checks that item 6 of the options popup opens an InfoScreen, that down, fire and the left soft
 * key leave it showing, and that the right soft key brings back the same folder list.
 */
package org.ralsano.nokiafm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import unnamed.InfoScreen;

public class AboutTest extends PhoneTest {
	@Test
	public void aboutShowsTheInfoScreenUntilTheRightSoftKeyReturnsToTheList() throws Exception {
		new File(root, "D/a").mkdirs();
		new File(root, "D/b").mkdirs();
		open("D:");
		select("b");
		option(6);
		assertTrue(current() instanceof InfoScreen);
		press(DOWN, FIRE, LEFT_SOFT);
		assertTrue(current() instanceof InfoScreen);

		press(RIGHT_SOFT);
		assertSame(FileBrowser.fileList, current());
		assertEquals("D:", FileBrowser.fileList.getTitle());
		assertEquals(asList("a", "b"), rows());
		// Row b, which was highlighted before the popup opened, is still the highlighted row.
		assertEquals(1, FileBrowser.fileList.getSelectedIndex());
	}
}
