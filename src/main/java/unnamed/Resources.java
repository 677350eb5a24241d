package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The font and colours that the screens draw with; black text reads on each colour.
 */
final class Resources {
	static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	static final int topColor = 0xFFFFFF;
	static final int bottomColor = 0xC8DCF0;
	static final int highlightColor = 0x8CB4E6;
	static final int titleBarColor = 0xA0C0E0;
	static final int bottomBarColor = 0xA0C0E0;
	static final int popupStartColor = 0xFFFFE6;
	static final int popupEndColor = 0xE6E6C8;

	private Resources() {}
}
