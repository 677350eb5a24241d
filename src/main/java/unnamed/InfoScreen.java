/*
 * Draws a full-screen page: a gradient background, then the added lines wrapped to the current
 * screen width and stacked one font row apart, then the title bar and, when a back label is set, a
 * bottom bar over them. Lines build up through addLine and are wrapped again on every paint, so
 * the wrapping follows the width at paint time. When a listener is set, each key press goes to it
 * as event 3 with null data, and the listener decides what happens next.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A full-screen page of text under a title bar, with a back label at the right of the bottom bar.
 * Each line is wrapped to the screen's width. Keys go to the listener with event 3.
 */
public final class InfoScreen extends Canvas {
    private String title;
    private Vector lines = new Vector();
    private String backLabel;
    private EventListener listener;

    public InfoScreen(String title) {
        super();
        this.title = title;
    }

    public final void addLine(String line) { lines.addElement(line); }
    public final void setListener(EventListener listener) { this.listener = listener; }
    public final void setBackLabel(String label) { backLabel = label; }
    /**
     * Full-screen mode is set each time the screen is shown, so that getWidth and getHeight in
     * paint cover the whole display.
     */
    protected final void showNotify() { setFullScreenMode(true); }

    protected final void paint(Graphics g) {
        int rowHeight = Resources.font.getHeight();
        g.setFont(Resources.font);
        PopupMenu.drawGradient(g, Resources.topColor, Resources.bottomColor, 0, 0, getWidth(), getHeight(), 0);
        g.setColor(0);
        // Text starts one row down, under the title bar; with a row height of 12, the wrapped rows
        // land at y = 12, 24, 36 and so on.
        int y = rowHeight;
        for (int i = 0; i < lines.size(); i++) {
            Vector wrapped = PopupMenu.wrapText((String) lines.elementAt(i), getWidth());
            for (int j = 0; j < wrapped.size(); j++) {
                g.drawString((String) wrapped.elementAt(j), 0, y, Graphics.LEFT | Graphics.TOP);
                y += rowHeight;
            }
        }
        // The bars are painted after the text, so that with a back label the text rows reaching
        // the last row height end up under the bottom bar.
        g.setColor(Resources.titleBarColor);
        g.fillRect(0, 0, getWidth(), rowHeight);
        g.setColor(0);
        g.drawString(title, getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
        g.drawLine(0, rowHeight, getWidth(), rowHeight);
        if (backLabel != null) {
            g.setColor(Resources.bottomBarColor);
            g.fillRect(0, getHeight() - rowHeight, getWidth(), rowHeight);
            g.setColor(0);
            g.drawLine(0, getHeight() - rowHeight, getWidth(), getHeight() - rowHeight);
            g.drawString(backLabel, getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
        }
    }

    protected final void keyPressed(int keyCode) {
        if (listener != null) {
            listener.onEvent(keyCode, 3, null);
        }
    }
}
