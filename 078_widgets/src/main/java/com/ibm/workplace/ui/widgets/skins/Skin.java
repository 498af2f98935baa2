/*
 * Rendering contract for widget skins: widgets ask for size, font, metrics and a layout rectangle,
 * and paint border, background, decoration, text and image through these calls. Each call carries
 * an AbstractSkinInfo, and the skins here cast it to their own subclass, so passing a mismatched
 * info type fails at the cast.
 */
package com.ibm.workplace.ui.widgets.skins;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

public interface Skin {

	public Point getSize(AbstractSkinInfo preferredSizeInfo);

	public Font getFont(AbstractSkinInfo fontInfo);

	public FontMetrics getFontMetrics(AbstractSkinInfo metricsInfo);

	public Rectangle getRect(AbstractSkinInfo rectInfo);

	public void drawBorder(GC gc, Rectangle r, AbstractSkinInfo skinInfo);
	
	public void drawBackground(GC gc, Rectangle r, AbstractSkinInfo skinInfo);
	
	public void drawDecoration(GC gc, Rectangle r, AbstractSkinInfo skinInfo);
	
	public void drawText(GC gc, Rectangle r, String text, int style, AbstractSkinInfo skinInfo);
	
	public void drawImage(GC gc, Rectangle r, Image image, AbstractSkinInfo skinInfo);

	public void dispose();

}
