/*
 * Wraps a sentence to the pixel width of its first three words, then checks that each line, with
 * its spaces trimmed, fits that width, that the lines joined back give the original text, and that
 * the wrap needed at least three lines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.ralsano.nokiafm.PhoneTest;

/** PopupMenu.wrapText, which InfoScreen wraps its lines with; the font needs the emulator. */
public class WrapTextTest extends PhoneTest {
	@Test
	public void wrapsAtSpacesWithinTheWidthAndKeepsAllTheText() {
		String text = "Будьте осторожны, файловый менеджер может удалить ваши стандартные приложения.";
		int width = Resources.font.stringWidth("Будьте осторожны, файловый");
		Vector lines = PopupMenu.wrapText(text, width);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			assertTrue(line, Resources.font.stringWidth(line.trim()) <= width);
			joined.append(line);
		}
		assertEquals(text, joined.toString());
		assertTrue(lines.size() >= 3);
	}
}
