/*
 * Shows a full-screen list of text rows, each with an optional icon scaled to the font height,
 * under a title bar and above a bottom bar that carries labels and the popup's title. Items and
 * their images live in two parallel vectors that addItem and clear always change together, so
 * index i in one matches index i in the other. A key goes first to a visible popup. Otherwise it
 * moves the selection and scroll offset, opens the popup, or is passed to the listener with the
 * selected item. Every key press ends with a repaint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ListScreen extends Canvas {
    // List params
    private Vector items;
    private Vector images;
    private String title;
    private int selectedIndex;
    /**
     * Pixel y of row 0, so row i is drawn at scrollOffset + i * font height; e.g. with a 16px font
     * and offset 16, row 3 sits at y=64.
     */
    private int scrollOffset;    
    private String centerText;
    private String rightText;
    private EventListener listener;
    private PopupMenu popup;
    private int mode;

    public ListScreen(String title, int type) {
        super();
        this.title = title;
        // The list always starts in mode 1. The type argument is not used.
        this.mode = 1;
        items = new Vector();
        images = new Vector();
        // Starting one font height down keeps row 0 below the title bar, which is exactly one font
        // height tall.
        scrollOffset = Resources.font.getHeight();
        System.out.println("List initialized with parametrs: " + title +
                " and type: " + mode);
        this.repaint();
    }
    
    public final int getSelectedIndex() { return selectedIndex; }
    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
     */
    public final String getItem(int index) { return (String) items.elementAt(index); }
    /**
     * A null listener throws NullPointerException at getClass before anything is printed.
     */
    public final void setEventListener(EventListener listener) { this.listener = listener; System.out.println("EventListener setted: " + listener.getClass().getName()); }
    public final void setPopup(PopupMenu popup) { this.popup = popup; }    
    /**
     * Runs each time the canvas is shown, so getHeight in paint covers the whole display,
     * including the bottom bar rows.
     */
    protected final void showNotify() { setFullScreenMode(true); }
    
    // Adds image and item
    public final int addItem(String item, Image itemImage) {
        items.addElement(item);
        if (itemImage != null) {
            // Icons are squared to font height by font height so each one fits exactly in its row.
            images.addElement(scale(itemImage,
                    Resources.font.getHeight(),
                    Resources.font.getHeight()));
        } else {
            // A null placeholder keeps the image vector aligned with the item vector.
            images.addElement(null);
        }
        System.out.println("In list added Image and String: " + item +
                ". In vector " + items.size() + " components");
        repaint();
        return items.size();
    }
    
    public final void setRightText(String t) { rightText = t; }
    public final void setCenterText(String t) { centerText = t; }

    /**
     * Drawing order sets what covers what: background, highlight, rows, popup, then the title and
     * bottom bars, so both bars hide rows scrolled under them and overlap the popup.
     */
    protected final void paint(Graphics g) {
        g.setFont(Resources.font);
        // Type 0 draws one horizontal line per pixel row, so the colour changes from top to
        // bottom.
        PopupMenu.drawGradient(g, Resources.topColor, Resources.bottomColor, 0, 0, getWidth(), getHeight(), 0);
        if ((mode == 1) && !isEmpty()) {
            g.setColor(Resources.highlightColor);
            g.fillRect(0,
                    scrollOffset + selectedIndex * Resources.font.getHeight(),
                    getWidth(),
                    Resources.font.getHeight());
        }
        if (!isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (images.elementAt(i) != null) {
                    g.drawImage((Image) images.elementAt(i),
                            2,
                            scrollOffset + i * Resources.font.getHeight(),
                            Graphics.LEFT | Graphics.TOP);
                    g.setColor(0);
                    g.drawString((String) items.elementAt(i),
                            4 + Resources.font.getHeight(),
                            scrollOffset + i * Resources.font.getHeight(),
                            Graphics.LEFT | Graphics.TOP);
                } else {g.setColor(0);
                    g.drawString((String) items.elementAt(i),
                            0,
                            scrollOffset + i * Resources.font.getHeight(),
                            Graphics.LEFT | Graphics.TOP);
                }
            }
        }
        if (popup != null && popup.isVisible()) {
            popup.paint(g);
        }
        if (title != null) {
            g.setColor(Resources.titleBarColor);
            g.fillRect(0, 0, getWidth(), Resources.font.getHeight());
            g.setColor(0);
            g.drawString(title,
                    getWidth() / 2,
                    0,
                    Graphics.HCENTER | Graphics.TOP);
            g.drawLine(0,
                    Resources.font.getHeight(),
                    getWidth(),
                    Resources.font.getHeight());
        }
        // The bottom bar is drawn whenever any of its contents exists, including a popup that has
        // only a title.
        if ( (centerText != null) || (rightText != null) || (popup != null) ) {
            g.setColor(Resources.bottomBarColor);
            g.fillRect(0,
                    getHeight() - Resources.font.getHeight(),
                    getWidth(),
                    Resources.font.getHeight());
            g.setColor(0);
            g.drawLine(0,
                    getHeight()- Resources.font.getHeight(),
                    getWidth(),
                    getHeight() - Resources.font.getHeight());
            if (centerText != null) {
                g.drawString(centerText,
                        getWidth() / 2,
                        getHeight(),
                        Graphics.HCENTER | Graphics.BOTTOM);
            }            
            if (rightText != null) {
                g.drawString(rightText,
                        getWidth(),
                        getHeight(),
                        Graphics.RIGHT | Graphics.BOTTOM);
            }
        }
        // The popup's title is the bottom-left label, drawn over the bar when the bar is present.
        if ( (popup != null) && (popup.getTitle() != null) ) {
            g.drawString(popup.getTitle(),
                    0,
                    getHeight(),
                    Graphics.LEFT | Graphics.BOTTOM);
        }
    }
    
    public final void clear() {
        items.removeAllElements();
        images.removeAllElements();
        selectedIndex = 0;
        // Puts the offset back to its constructor value, since selectedIndex is already 0 here.
        scrollOffset = Resources.font.getHeight() + selectedIndex * Resources.font.getHeight();
        repaint();
    }
    
    public final boolean isEmpty() {
        // Both vectors grow and clear together, so checking either one gives the same answer; the
        // two checks only matter if they ever diverge.
        if (items.isEmpty() || images.isEmpty()) {return true;}
        else {return false;}
    }
    
    protected final void keyPressed(int keyCode) { 
        // While the popup is visible it takes every key, and the list neither moves nor notifies.
        if ((popup != null) && (popup.isVisible())) {
            popup.handleKey(keyCode);        
        }
        else if (keyCode == -1) {
            if (mode == 1) {
                if ((selectedIndex > 0) && !isEmpty()) {
                    selectedIndex--;
                    System.out.println("curIndex moved up, index is - " + selectedIndex);
                }
            }
            if ((scrollOffset < Resources.font.getHeight()) &&
                    (mode == 0) && !isEmpty()) {
                scrollOffset += Resources.font.getHeight();
                System.out.println("Screen moved up");
            }
            // Brings one row back down only while the list is shifted above its start and the
            // selection is more than eight rows from the end; e.g. 20 items with index 10
            // qualifies because 10 < 12.
            if ((scrollOffset < Resources.font.getHeight()) &&
                    (mode == 1) && (selectedIndex < items.size() - 8)) {
                scrollOffset += Resources.font.getHeight();
                System.out.println("Screen moved up");
            }
        }
        else if (keyCode == -2) {
            if (mode == 1) {
                if ((selectedIndex < items.size() - 1) && !isEmpty()) {
                    selectedIndex++;
                    System.out.println("curIndex moved down, index is - " + selectedIndex);
                }
            }
            if (((scrollOffset +
                    (items.size() * Resources.font.getHeight()) >
                    getHeight() - Resources.font.getHeight()) && (mode == 0)) &&
                    isEmpty()) {
                scrollOffset -= Resources.font.getHeight();
                System.out.println("Screen moved down");
            }
            // Shifts the list up one row when its bottom extends past the bottom bar's top and the
            // selection is past row 8; e.g. font 16, height 320, 30 items, offset 16: 16+480 >
            // 304, so with index 9 the offset becomes 0.
            if (((scrollOffset +
                    (items.size() * Resources.font.getHeight()) >
                    getHeight() - Resources.font.getHeight()) && (mode == 1)) &&
                    (selectedIndex > 8)) {
                scrollOffset -= Resources.font.getHeight();
                System.out.println("Screen moved down");
            }
        }
        else if ((keyCode == -6) && (popup != null)) {
            popup.show();
        }
        else if (listener != null) {
            // The listener receives null instead of an item when the list is empty.
            listener.onEvent(keyCode, mode, (isEmpty()) ? null : getItem(selectedIndex));
            System.out.println("ActionPerformed with keyCode " + keyCode + " and EventListener type - " + mode);
        }
        repaint();
    }
    
    /**
     * Holding a key repeats the same selection and scroll step on each repeat event.
     */
    protected final void keyRepeated(int keyCode) { keyPressed(keyCode); }
    
    /**
     * Nearest-neighbour scaling: each target pixel copies the source pixel at the proportionally
     * scaled position, rounded down by integer division; e.g. 32x32 to 16x16 maps target x=5 to
     * source x=5*32/16=10.
     */
    private static Image scale(Image sourceImage, int targetWidth, int targetHeight) {
        int sourceWidth = sourceImage.getWidth();
        int sourceHeight = sourceImage.getHeight();
        int[] sourceRGB = new int[sourceWidth * sourceHeight];
        sourceImage.getRGB(sourceRGB, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] targetRGB = new int[targetWidth * targetHeight];
        for (int y = 0; y < targetHeight; y++) {
            int sourceY = (y * sourceHeight / targetHeight);
            for (int x = 0; x < targetWidth; x++) {
                int sourceX = (x * sourceWidth / targetWidth);
                targetRGB[targetWidth * y + x] = sourceRGB[(sourceWidth * sourceY + sourceX)];
            }
        }
        // Passing true keeps the source's alpha channel in the scaled icon.
        return Image.createRGBImage(targetRGB, targetWidth, targetHeight, true);
    }
    /**
     * No repaint happens here, so a new title appears on the next paint.
     */
    public final void setTitle(String title) { this.title = title; }
    public final String getTitle() { return title; }
}
