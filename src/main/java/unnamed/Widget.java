/*
 * Base for drawable components: a subclass implements paint and is placed and sized through final
 * setters that only store x, y, width and height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Определяет API виджета.
 */
public abstract class Widget {
	
	boolean visible;

	protected int x;
	protected int y;
	protected int width;
	protected int height;
	
	protected Widget() {
		
	}

	protected final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
    
    protected abstract void paint(Graphics g);
    
	protected final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Final and constant, so no widget can report itself selectable.
	 */
	public final boolean isSelectable() {
		return false;
	}
}
