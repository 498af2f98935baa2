/*
 * Paints a text label with an optional image after it, switching font, colors and a rounded
 * outline and fill when LabelSkinInfo reports hover, and adding a focus rectangle when it reports
 * focus. Each setter falls back to a Display system font or color on null, so after construction
 * every font and color field holds a value.
 */
package com.ibm.workplace.ui.widgets.skins;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class LabelSkin implements Skin {

	/**
	 * Gap in pixels between the right end of the centered text and the image drawn after it.
	 */
	private final static int TEXT_IMAGE_MARGIN_X = 5;

	protected Display _display;
	protected Font _font;
	protected Font _hoverFont;
	protected Color _backgroundColor;
	protected Color _hoverBackgroundColor;
	protected Color _foregroundColor;
	protected Color _hoverForegroundColor;
	protected Color _borderColor;
	protected int _borderRadius;

	/**
	 * Passes null to every setter so each field takes its system default; _display is assigned
	 * first because the setters read it. A radius of -1 is the starting value until
	 * setBorderRadius is called.
	 */
	public LabelSkin(Display display) {
		_display = display;
		setFont(null);
		setForegroundColor(null);
		setBackgroundColor(null);
		setHoverFont(null);
		setHoverForegroundColor(null);
		setHoverBackgroundColor(null);
		setBorderRadius(-1);
		setBorderColor(null);
	}

	public Point getSize(AbstractSkinInfo skinInfo) {
		return null;
	}

	public Font getFont(AbstractSkinInfo skinInfo) {
		return _font;
	}

	public FontMetrics getFontMetrics(AbstractSkinInfo skinInfo) {
		FontMetrics m = null;
		// Display.getCurrent() is only non-null on the UI thread, so this must be called from
		// there; the temporary GC is disposed before the metrics are returned.
		GC gc = new GC(Display.getCurrent());
		gc.setFont(getFont(skinInfo));
		m = gc.getFontMetrics();
		gc.dispose();
		return m;
	}

	public Rectangle getRect(AbstractSkinInfo skinInfo) {
		return null;
	}

	public void drawBorder(GC gc, Rectangle r, AbstractSkinInfo skinInfo) {
		LabelSkinInfo info = (LabelSkinInfo) skinInfo;
		if (info.isHover) {
			// The hover outline sits at the widget origin and is one pixel smaller than r, so its
			// right and bottom edges fall inside r; a null color and zero width keep the GC's
			// current ones.
			SkinHelper.getInstance().drawRoundedRectangleByPath(gc, 
									    0, 0,
									    r.width - 1,
									    r.height - 1,
									    _borderRadius,
									    _borderRadius,
									    null,
									    0);
		}
		// Focus is checked on its own, so a hovered label can show both outline and focus.
		if (info.isFocus) {
			gc.drawFocus(r.x, r.y, r.width, r.height);
		}
	}

	public void drawBackground(GC gc, Rectangle r, AbstractSkinInfo skinInfo) {
		// The plain background always covers r; the hover fill is painted over it at 0,0 with r's
		// width and height.
		gc.setBackground(_backgroundColor);
		gc.fillRectangle(r);
		LabelSkinInfo info = (LabelSkinInfo) skinInfo;
		if (info.isHover) {
			gc.setBackground(_hoverBackgroundColor);
			gc.fillRoundRectangle(0, 0, r.width, r.height,
					      _borderRadius,
					      _borderRadius);
		}
	}

	public void drawDecoration(GC gc, Rectangle r, AbstractSkinInfo skinInfo) {
	}

	public void drawText(GC gc, Rectangle r, String text, int flags, AbstractSkinInfo skinInfo) {
		LabelSkinInfo info = (LabelSkinInfo) skinInfo;
		if (info.isHover) {
			gc.setFont(_hoverFont);
			gc.setForeground(_hoverForegroundColor);
		}
		else {
			gc.setFont(_font);
			gc.setForeground(_foregroundColor);
		}
		// Centers on r's size: with r.width 100 and a 40-pixel-wide string, textX = 50 - 20 = 30;
		// r.x and r.y are not added.
		Point p = gc.stringExtent(text);
		int textX = r.width / 2 - p.x / 2;
		int textY = r.height / 2 - p.y / 2;
		gc.drawString(text, textX, textY);
		if (info.image != null) {
			org.eclipse.swt.graphics.Rectangle ir = info.image.getBounds();
			int imageY = r.height / 2 - ir.height / 2 + 1;
			// The image starts just past the text's right end, 50 + 20 + 5 = 75 in that example,
			// and is centered vertically one pixel lower.
			int imageX = r.width / 2 + p.x / 2 + TEXT_IMAGE_MARGIN_X;
			gc.drawImage(info.image, imageX, imageY);
		}
	}
	
	public void drawImage(GC gc, Rectangle r, Image image, AbstractSkinInfo skinInfo) {

	}

	public void setFont(Font f) {
		_font = (f != null) ? f : _display.getSystemFont();
	}

	public void setForegroundColor(Color fc) {
		_foregroundColor = (fc != null) ? fc : _display
				.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
	}

	public void setBackgroundColor(Color bc) {
		_backgroundColor = (bc != null) ? bc : _display
				.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
	}

	public void setHoverFont(Font f) {
		_hoverFont = (f != null) ? f : _display.getSystemFont();
	}

	public void setHoverForegroundColor(Color fc) {
		_hoverForegroundColor = (fc != null) ? fc : _display
				.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
	}

	public void setHoverBackgroundColor(Color bc) {
		_hoverBackgroundColor = (bc != null) ? bc : _display
				.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
	}

	/**
	 * Used as both arc width and arc height for the hover outline and fill.
	 */
	public void setBorderRadius(int borderRadius) {
		_borderRadius = borderRadius;
	}

	public void setBorderColor(Color bc) {
		_borderColor = (bc != null) ? bc : _display
				.getSystemColor(SWT.COLOR_WIDGET_BORDER);
	}

	public void dispose() {
	}

}
