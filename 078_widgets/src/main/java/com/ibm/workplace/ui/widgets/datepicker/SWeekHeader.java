package com.ibm.workplace.ui.widgets.datepicker;

import com.ibm.workplace.ui.widgets.skins.DatePickerSkin;
import com.ibm.workplace.ui.widgets.skins.DatePickerSkinInfo;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Item;

/**
 * An SWeekHeader contains the abbreviated label for the week number displayed.
 */
class SWeekHeader extends Item {
	
	/**
	 * Keeps track of the bounds of the SWeekHeader.
	 */
	private Rectangle _bounds = null;
	
	/**
	 * Parent SDatePicker that contains the SWeekHeader
	 */
	private SDatePicker _pickerInstance = null;
	
	/**
	 * Constructor for an SWeekHeader.
	 * @param parent canvas that will house the headers
	 * @param style style of the SWeekHeader
	 * @param parentPicker SDatePicker that will be used to draw the SWeekHeader
	 */
	SWeekHeader(Canvas parent, int style, SDatePicker parentPicker) {
		super(parent, style);
		_bounds = new Rectangle(0,0,0,0);
		_pickerInstance = parentPicker;
	}
	
	/**
	 * Sets the bounds for the SWeekHeader
	 * @param bounds the bounds for the SWeekHeader
	 */
	protected void setBounds(Rectangle bounds) {	
		// Fields are copied into the existing rectangle. getBounds returns that live instance, so
		// edits to it move the header.
		_bounds.x = bounds.x;
		_bounds.y = bounds.y;
		_bounds.width = bounds.width;
		_bounds.height = bounds.height;
	}
	
	/**
	 * Gets the bounds for the SWeekHeader
	 * @return the bounds for the SWeekHeader
	 */
	protected Rectangle getBounds() {
		return _bounds;
	}
	
	/**
	 * Paint method for drawing a SWeekHeader.
	 * @param gc GC to paint on
	 */
	void paint(GC gc) {
		// Assumes the picker's skin is a DatePickerSkin. Any other skin throws a
		// ClassCastException here.
		DatePickerSkin skin = (DatePickerSkin) _pickerInstance.getSkin();
			
		//lets initialize the skin info object
		DatePickerSkinInfo skinInfo = new DatePickerSkinInfo();
		// week header part
		skinInfo.part = DatePickerSkinInfo.HEADER_ITEM;

		Rectangle itemBounds = this.getBounds();
		skin.drawBackground(gc, itemBounds, skinInfo);
		// Draws whatever text the owner set on this Item.
		skin.drawText(gc, itemBounds, this.getText(), 1, skinInfo);
		
	}
}
