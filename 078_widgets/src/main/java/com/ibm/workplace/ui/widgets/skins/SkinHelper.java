/*
 * Shared drawing utility, reached through a lazily created single instance, that outlines a
 * rounded rectangle as an SWT Path of four straight edges joined by quarter arcs.
 */
package com.ibm.workplace.ui.widgets.skins;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Rectangle;

public class SkinHelper {

	private static SkinHelper _instance = null;

	/**
	 * Creates the instance on the first call and returns that same one afterward.
	 */
	public static SkinHelper getInstance() {
		if (_instance == null) {
			_instance = new SkinHelper();
		}
		return _instance;
	}

	private SkinHelper() {		
	}
	
	protected void drawRoundedRectangleByPath(GC gc, Rectangle r, int arcWidth,
					       int arcHeight, Color fc, int fw) {
		drawRoundedRectangleByPath(gc, r.x, r.y, r.width, r.height,
				    arcWidth, arcHeight, fc, fw);
	}

	/**
	 * Traces down the left edge, then along the bottom, up the right and across the top, with a
	 * 90-degree arc at each corner; the path is disposed after drawing. A null fc or zero fw keeps
	 * the GC's current color or line width.
	 */
	protected void drawRoundedRectangleByPath(GC gc, int x, int y, int width,
					       int height, int arcWidth,
					       int arcHeight, Color fc, int fw) {
		Path p = new Path(gc.getDevice());
		p.moveTo(x, y + arcHeight / 2);
		p.lineTo(x, y + height - arcHeight / 2);
		p.addArc(x, y + height - arcHeight, arcWidth, arcHeight, 180, 90);
		p.lineTo(x + width - arcWidth / 2, y + height);
		p.addArc(x + width - arcWidth, y + height - arcHeight,
			 arcWidth, arcHeight, -90, 90);
		p.lineTo(x + width, y + arcHeight / 2);
		p.addArc(x + width - arcWidth, y, arcWidth, arcHeight, 0, 90);
		p.lineTo(x + arcWidth / 2, y);
		p.addArc(x, y, arcWidth, arcHeight, 90, 90);
		if (fc != null) {
			gc.setForeground(fc);
		}
		if (fw != 0) {
			gc.setLineWidth(fw);
		}
		gc.drawPath(p);
		p.dispose();
	}
}
