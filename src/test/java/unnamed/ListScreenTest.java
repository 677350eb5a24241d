/*
 * Checks that moving the highlight through a list taller than the screen scrolls it, so that the
 * highlighted row stays between the title and bottom bars. visibleHighlight renders the current
 * screen into an image and counts the pixels of highlight colour in the rightmost column between
 * the bars.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.ralsano.nokiafm.PhoneTest;

public class ListScreenTest extends PhoneTest {
	/** How many pixels of the highlight stand between the title and bottom bars, down the right edge. */
	static int visibleHighlight(ListScreen list) {
		Image screen = Image.createImage(list.getWidth(), list.getHeight());
		display().paint(screen.getGraphics());
		int row = Resources.font.getHeight();
		int[] column = new int[list.getHeight()];
		screen.getRGB(column, 0, 1, list.getWidth() - 1, 0, 1, list.getHeight());
		int count = 0;
		// The count skips the title bar with its line and the bottom bar; a row that shows in full
		// between them gives at least row - 1 pixels.
		for (int y = row + 1; y < list.getHeight() - row; y++) {
			count += ((column[y] & 0xFFFFFF) == Resources.highlightColor) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void upAndDownScrollALongListToKeepTheHighlightInView() throws Exception {
		for (int i = 10; i < 40; i++) {
			new File(root, "D/dir" + i).mkdirs();
		}
		open("D:");
		ListScreen list = (ListScreen) current();
		int row = Resources.font.getHeight();
		// Thirty rows plus the two bars are taller than the screen, so reaching the last rows
		// needs scrolling.
		assertTrue((30 + 2) * row > list.getHeight());
		for (int i = 1; i <= 30; i++) {
			press(DOWN);
			// The 30th down press stays on the last row, index 29; likewise the last up press
			// stays on index 0.
			assertEquals(Math.min(i, 29), list.getSelectedIndex());
			assertTrue("row " + i, visibleHighlight(list) >= row - 1);
		}
		for (int i = 28; i >= -1; i--) {
			press(UP);
			assertEquals(Math.max(i, 0), list.getSelectedIndex());
			assertTrue("row " + i, visibleHighlight(list) >= row - 1);
		}
	}
}
