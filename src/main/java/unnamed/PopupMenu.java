/*
 * Draws a menu overlay three font rows below the top and keeps a selection inside it. It stays
 * hidden until show(); while visible, its owning screen passes every key to handleKey. There, -1
 * and -2 move the selection, -5 reports the selected item to the listener, and any other code
 * closes the menu. The class also provides static helpers: a fixed-point gradient filler that
 * ListScreen uses for its background, and a word wrapper measured with the shared font.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class PopupMenu {
    
    private Vector items;
    private int top;
    /**
     * -1 means no items; the first addItem sets it to 0, and setSelected keeps it within 0..size-1
     * afterwards.
     */
    private int selected = -1;
    private EventListener listener;
    private boolean visible;
    private String title;
    
    public PopupMenu(String title) {
        super();
        this.title = title;
        items = new Vector();
        top = Resources.font.getHeight() * 3; // menu starts three rows below the top
    }
    
    public final String getTitle() { return title; }
    public final void addItem(String item) {
        items.addElement(item);
        if (items.size() == 1) {selected = 0;}
    }
    public final boolean isVisible() { return visible; }
    public final void show() { visible = true; }
    public final void paint(Graphics g) {
        if (visible == false) {return;}
        g.setFont(Resources.font);
        drawGradient(g, Resources.popupStartColor, Resources.popupEndColor, 0,
                top, g.getClipWidth() - top, items.size() * Resources.font.getHeight(),
                1);
        if (!items.isEmpty()) {
            g.setColor(Resources.highlightColor);
            g.fillRect(0,
                    top + (selected * Resources.font.getHeight()),
                    g.getClipWidth() - top,
                    Resources.font.getHeight());
        }
        if (!items.isEmpty()) {
            g.setColor(0);
            for (int i = 0; i < items.size(); i++) {
                g.drawString((String) items.elementAt(i),
                        0,
                        top + (Resources.font.getHeight() * i),
                        Graphics.LEFT | Graphics.TOP);
            }
        }
    }
    
    private void setSelected(int i) { if ((i < items.size()) && (i >= 0)) {selected = i;} }
    public final void setListener(EventListener listener) { this.listener = listener; }
    
    public final void handleKey(int keyCode) {
        if (visible == false) {return;}
        if (keyCode == -1) {
            setSelected(selected - 1);
            return;
        } else if (keyCode == -2) {
            setSelected(selected + 1);
            return;
        } else if ((keyCode == -5) && (listener != null) && (selected != -1)) {
            // After reporting, control falls through to the line below, so choosing an item also
            // hides the menu.
            listener.onEvent(-5, 5, items.elementAt(selected));
        }
        // Any key other than -1 or -2 closes the menu, whether or not an event was sent.
        visible = false;
    }
    
    private PopupMenu() {}
 
    public static void drawGradient(Graphics g,
            int startColor,
            int endColor,
            int x,
            int y,
            int width,
            int height,
            int type) {
        int c1r = (startColor >> 16) & 0xff;
        int c1g = (startColor >> 8) & 0xff;
        int c1b = startColor & 0xff;
        int c2r = (endColor >> 16) & 0xff;
        int c2g = (endColor >> 8) & 0xff;
        int c2b = endColor & 0xff;
        int deltaR;
        int deltaG;
        int deltaB;
        // The number of steps is the height for type 0 and the width otherwise; a zero value makes
        // the divisions below throw ArithmeticException.
        int i = (type == 0 ? (height) : (width));
        // The per-step change uses 16.16 fixed point; e.g. red 0 to 255 over 100 steps gives
        // 167116, and step 50 yields (167116*50)>>16 = 127.
        deltaR = ((c2r - c1r) << 16) / i;
        deltaG = ((c2g - c1g) << 16) / i;
        deltaB = ((c2b - c1b) << 16) / i;
        // Counting down to 0 draws steps+1 lines, covering both end colours.
        for (; i >= 0; i--) {
            int r = c1r + ((deltaR * i) >> 16);
            int g2 = c1g + ((deltaG * i) >> 16);
            int b = c1b + ((deltaB * i) >> 16);
            g.setColor((r << 16) | (g2 << 8) | b);
            if (type == 0) {
                g.drawLine(0, y + i, width - 1, y + i);
            } else {
                g.drawLine(i, y, i, y + height - 1);
            }
        }
    }
    
    static Vector wrapText(String text, int width) {
        Vector result = new Vector();
        // Null text gives an empty vector; width is in pixels of Resources.font.
        if (text == null) { return result; }
        int from = 0;
        boolean fit = true;
        // i holds the index of the last space found, starting at -1 so the first search begins at
        // index 0.
        for (int i = -1; fit;) {
            int last = i;
            if (i == text.length() - 1) {
                fit = false;
                // the rest of the text forms the last line
                result.addElement(text.substring(from, last + 1));
                break;
            }
            // The line grows one word at a time. Once the span reaches past the width, the text up
            // to the previous space, including that space, becomes a line. A line's first word stays on
            // it even when it is wider than that.
            i = text.indexOf(' ', i + 1);
            // With no spaces left, the span reaches the final character, and the next pass emits
            // the remainder and ends the loop.
            if (i == -1) { i = text.length() - 1; }
            if ((last >= from) && (Resources.font.substringWidth(text, from, i - from) > width)) {
                result.addElement(text.substring(from, last + 1));
                from = last + 1;
            }
        }
        return result;
    }
}
