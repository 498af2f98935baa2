/*
 * Paints an SDatePicker from eleven style elements kept in one array: a root element for the whole
 * picker and ten children for day states, the heading, the separator and the today text. The
 * constructor seeds each element with system colors and sizes, and loaded styles can override
 * them. Callers ask getSize and getFont for metrics, then call drawBackground, drawBorder,
 * drawDecoration and drawText with a DatePickerSkinInfo. Its part picks a private helper, and its
 * state bits and flags pick the style element. Each public draw method brackets its work with
 * saveGc and restoreGc, which share one set of fields, so these calls must not nest on one skin.
 * Construction and font lookups use Display.getCurrent and need the UI thread.
 */
package com.ibm.workplace.ui.widgets.skins;

import com.ibm.rcp.swt.swidgets.StyledElement;
import com.ibm.workplace.ui.widgets.datepicker.SDatePicker;

import java.util.Map;

import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * For internal use only. This is a SDatePicker skin used to customize the look of SDatePicker.
 * To customize the SDatePicker by using style properties, you don't need to reimplement this skin.
 */
public class DatePickerSkin implements Skin
{
	/**
	 * Default thickness in pixels of the picker border, read back through getSize and drawBorder.
	 */
	private static final int DEFAULT_BORDER_THICKNESS = 1;
	private static final int DEFAULT_SEPARATOR_THICKNESS = 1;
	private static final int DEFAULT_MARGIN_THICKNESS = 1;
	/**
	 * Fixed inset returned by getSize for DATEPICKER_AREA_INSET; unlike the other sizes, no style
	 * element holds it, so it cannot be restyled.
	 */
	private static final int BORDER_INSET = 2;
	
	/**
	 * Zero arcs give the outer border and background square corners unless a style sets a radius.
	 */
	private final int DEFAULT_BORDER_ARC_W = 0;
	private final int DEFAULT_BORDER_ARC_H = 0;
	
	/**
	 * Arc size for the rounded outline of selected and hovered days.
	 */
	private final int DEFAULT_DAY_ARC_W = 5;
	private final int DEFAULT_DAY_ARC_H = 5;
	
	
	private LocalResourceManager _resourceManager = null;
	/**
	 * Indexed by the element constants below; its length is NUM_STYLE_ELEMENTS, so every index
	 * must stay under that count.
	 */
	private StoredStyleElement[] styleElements;
	
	
	/**
	 * Index of the root element, which the constructor passes as first argument to every other
	 * element.
	 */
	public static final int DATE_PICKER_ELEMENT = 0;
	private static final int DATE_NORMAL_ELEMENT = 1;
	private static final int DATE_SELECTED_ELEMENT = 2;
	private static final int DATE_SECONDARY_ELEMENT = 3;
	private static final int DATE_NOT_IN_MONTH_ELEMENT = 4;
	private static final int DATE_HEADING_ELEMENT = 5;
	private static final int DATE_MOUSE_OVER_ELEMENT = 6;
	private static final int DATE_SYSTEM_DATE_ELEMENT = 7;
	private static final int CUR_DATE_STR_ELEMENT = 8;
	private static final int SEPARATOR_LINE_ELEMENT = 9;
	private static final int DATE_DISABLED_ELEMENT = 10;
	
	/**
	 * Equals the highest index plus one; adding an element means raising this count.
	 */
	private static final int NUM_STYLE_ELEMENTS = 11;
	
	private static final String DATE_PICKER = "datePicker";
	private static final String CUR_DATE_TEXT = "currentDateText";
	private static final String DATE = "date";
	private static final String OTHER_MONTH_DAY = "otherMonth";
	private static final String SYS_DATE = "systemDate";
	private static final String HEADING = "heading";
	private static final String SEPARATOR = "separator";
	private static final String DIABLED = "disabled";
	
	/**
	 * GC state captured by saveGc and written back by restoreGc; there is one set per skin, so
	 * each save overwrites the last.
	 */
	private Color _oldBackgroundColor;
	private Color _oldForegroundColor;
	private Font _oldFont;
	private int _oldLineWidth;
	private Rectangle _oldClipRect;
	private boolean _oldAdvanced;
	private int _oldAntiAlias;
	private int _oldTextAntiAlias;
	
	/**
	 * Picker told through handleStyleChange when the root element receives new styles.
	 */
	private SDatePicker _control;

	/**
	 * Constructor.
	 * 
	 * @param control Current SDatePicker
	 */
	public DatePickerSkin(SDatePicker control)
	{
		_control = control;
		styleElements = new StoredStyleElement[NUM_STYLE_ELEMENTS];
		// Only the root overrides setStyles: after storing the styles it calls handleStyleChange
		// so the picker can react; the child elements make no such call from here.
		styleElements[DATE_PICKER_ELEMENT] = new StoredStyleElement(null,
				DATE_PICKER)
		{
			public void setStyles(Map styles)
			{
				super.setStyles(styles);
				_control.handleStyleChange();
			}
		};
		// The four date variants share the root and the date selector and differ only in the last
		// string; the secondary-date element uses pressed.
		styleElements[DATE_NORMAL_ELEMENT] = new StoredStyleElement(
				styleElements[DATE_PICKER_ELEMENT], DATE,
				null, "normal");
		styleElements[DATE_SELECTED_ELEMENT] = new StoredStyleElement(
				styleElements[DATE_PICKER_ELEMENT], DATE,
				null, "selected");
		styleElements[DATE_SECONDARY_ELEMENT] = new StoredStyleElement(
				styleElements[DATE_PICKER_ELEMENT], DATE,
				null, "pressed");
		styleElements[DATE_MOUSE_OVER_ELEMENT] = new StoredStyleElement(
				styleElements[DATE_PICKER_ELEMENT], DATE,
				null, "hover");
		styleElements[DATE_NOT_IN_MONTH_ELEMENT] = new StoredStyleElement(
				styleElements[DATE_PICKER_ELEMENT], DATE, OTHER_MONTH_DAY);
		styleElements[DATE_SYSTEM_DATE_ELEMENT] = new StoredStyleElement(
				styleElements[DATE_PICKER_ELEMENT], DATE, SYS_DATE);
		styleElements[DATE_HEADING_ELEMENT] = new StoredStyleElement(
				styleElements[DATE_PICKER_ELEMENT], HEADING);
		styleElements[CUR_DATE_STR_ELEMENT] = new StoredStyleElement(styleElements[DATE_PICKER_ELEMENT],CUR_DATE_TEXT);
		styleElements[SEPARATOR_LINE_ELEMENT] = new StoredStyleElement(
				styleElements[DATE_PICKER_ELEMENT], SEPARATOR);
		styleElements[DATE_DISABLED_ELEMENT] = new StoredStyleElement(
				styleElements[DATE_PICKER_ELEMENT], DIABLED);
		
		// Color slots: 0 background, 1 foreground, 2 border.
		// Value slots: 0 thickness, 4 margin.
		styleElements[DATE_PICKER_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_LIST_BACKGROUND);
		// Border and margin defaults of 1 are what getSize returns for the border and margin parts
		// until a style overrides them.
		styleElements[DATE_PICKER_ELEMENT].setNativeValue(
				StoredStyleElement.BORDER_TOP, DEFAULT_BORDER_THICKNESS);
		styleElements[DATE_PICKER_ELEMENT].setNativeValue(
				StoredStyleElement.MARGIN_TOP, DEFAULT_MARGIN_THICKNESS);
		styleElements[DATE_PICKER_ELEMENT].setNativeColor(StoredStyleElement.BORDER_TOP_COLOR, SWT.COLOR_LIST_FOREGROUND);
		
		styleElements[DATE_PICKER_ELEMENT].setNativeBorderRadius(new Point(
				DEFAULT_BORDER_ARC_W, DEFAULT_BORDER_ARC_H));

		styleElements[DATE_NORMAL_ELEMENT].setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_LIST_FOREGROUND);
		styleElements[DATE_NORMAL_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_LIST_BACKGROUND);
		// Zero thickness makes drawDayItemDecoration draw no outline for normal days; the
		// secondary, system-date and not-in-month elements below are set the same way.
		styleElements[DATE_NORMAL_ELEMENT].setNativeValue(StoredStyleElement.BORDER_TOP, 0);

		styleElements[DATE_SELECTED_ELEMENT].setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_LIST_SELECTION_TEXT);
		styleElements[DATE_SELECTED_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_LIST_SELECTION);
		// Border in the selection color with a 5-pixel arc; drawDayItemBackground strokes it over
		// the gradient fill.
		styleElements[DATE_SELECTED_ELEMENT].setNativeColor(StoredStyleElement.BORDER_TOP_COLOR, SWT.COLOR_LIST_SELECTION);
		styleElements[DATE_SELECTED_ELEMENT].setNativeValue(
				StoredStyleElement.BORDER_TOP, DEFAULT_BORDER_THICKNESS);
		styleElements[DATE_SELECTED_ELEMENT].setNativeBorderRadius(new Point(
				DEFAULT_DAY_ARC_W, DEFAULT_DAY_ARC_H));
		
		styleElements[DATE_SECONDARY_ELEMENT].setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_LIST_FOREGROUND);
		// The secondary background depends on high contrast mode; Display.getCurrent is null off
		// the UI thread, so the skin must be built there.
		if(Display.getCurrent().getHighContrast())
			styleElements[DATE_SECONDARY_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW);
		else
			styleElements[DATE_SECONDARY_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_WIDGET_LIGHT_SHADOW);
		styleElements[DATE_SECONDARY_ELEMENT].setNativeValue(StoredStyleElement.BORDER_TOP, 0);

		
		styleElements[DATE_SYSTEM_DATE_ELEMENT].setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_LIST_FOREGROUND);
		styleElements[DATE_SYSTEM_DATE_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_LIST_BACKGROUND);
		styleElements[DATE_SYSTEM_DATE_ELEMENT].setNativeValue(StoredStyleElement.BORDER_TOP, 0);
		

		styleElements[DATE_MOUSE_OVER_ELEMENT].setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_LIST_FOREGROUND);
		styleElements[DATE_MOUSE_OVER_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_LIST_BACKGROUND);
		// Hover is the only day element, other than selected, with a visible default outline: one
		// pixel in the list foreground color.
		styleElements[DATE_MOUSE_OVER_ELEMENT].setNativeColor(StoredStyleElement.BORDER_TOP_COLOR, SWT.COLOR_LIST_FOREGROUND);
		styleElements[DATE_MOUSE_OVER_ELEMENT].setNativeValue(
				StoredStyleElement.BORDER_TOP, DEFAULT_BORDER_THICKNESS);
		styleElements[DATE_MOUSE_OVER_ELEMENT].setNativeBorderRadius(new Point(
				DEFAULT_DAY_ARC_W, DEFAULT_DAY_ARC_H));

	
		styleElements[DATE_NOT_IN_MONTH_ELEMENT].setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_INFO_FOREGROUND);
		styleElements[DATE_NOT_IN_MONTH_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_LIST_BACKGROUND);
		styleElements[DATE_NOT_IN_MONTH_ELEMENT].setNativeValue(StoredStyleElement.BORDER_TOP, 0);

		
		styleElements[DATE_HEADING_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_LIST_BACKGROUND);
		styleElements[DATE_HEADING_ELEMENT].setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_LIST_FOREGROUND);

		// The separator color sits in the background slot; drawSeparator reads that slot and uses
		// it as the line's foreground.
		styleElements[SEPARATOR_LINE_ELEMENT].setNativeColor(StoredStyleElement.BACKGROUND_COLOR, SWT.COLOR_LIST_FOREGROUND);
		styleElements[SEPARATOR_LINE_ELEMENT].setNativeValue(
				StoredStyleElement.BORDER_TOP, DEFAULT_SEPARATOR_THICKNESS);

		styleElements[CUR_DATE_STR_ELEMENT].setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_LIST_FOREGROUND);
		styleElements[CUR_DATE_STR_ELEMENT].setNativeColor(StoredStyleElement.BORDER_TOP_COLOR, SWT.COLOR_LIST_FOREGROUND);
		// This thickness of 1 is what drawRect subtracts when outlining the today string.
		styleElements[CUR_DATE_STR_ELEMENT].setNativeValue(StoredStyleElement.BORDER_TOP, 1);
	}

	public Point getSize(AbstractSkinInfo skinInfo)
	{
		// Returns a square Point whose x and y hold the same thickness; for example the default
		// border gives (1, 1) and the inset is always (2, 2). Parts not handled here, such as
		// DAY_ITEM, get null.
		Point result = null;
		StoredStyleElement mainStyleElement = styleElements[DATE_PICKER_ELEMENT];
		switch (skinInfo.part)
		{
			case DatePickerSkinInfo.DATEPICKER_AREA_BORDER:
			{
				int borderThickness = mainStyleElement
						.getValue(StoredStyleElement.BORDER_TOP);
				result = new Point(borderThickness, borderThickness);
				break;
			}
			case DatePickerSkinInfo.DATEPICKER_AREA_INSET:
			{
				result = new Point(BORDER_INSET, BORDER_INSET);
				break;
			}
			case DatePickerSkinInfo.DATEPICKER_AREA_SEPARATOR:
			{
				int separatorThickness = styleElements[SEPARATOR_LINE_ELEMENT]
						.getValue(StoredStyleElement.BORDER_TOP);
				result = new Point(separatorThickness, separatorThickness);
				break;
			}					
			case DatePickerSkinInfo.DATEPICKER_AREA_MARGIN:
			{
				int margins = mainStyleElement
						.getValue(StoredStyleElement.MARGIN_TOP);
				result = new Point(margins, margins);
				break;
			}
			default:
				break;
		}
		return result;
	}

	public Font getFont(AbstractSkinInfo skinInfo)
	{
		DatePickerSkinInfo datePickerSkinInfo = (DatePickerSkinInfo) skinInfo;
		Font result;
		// In high contrast mode every part gets the system font and the style elements are
		// ignored.
		if(Display.getCurrent().getHighContrast())
			result = Display.getCurrent().getSystemFont();
		else{
			StoredStyleElement element;
			switch (skinInfo.part)
			{
				case DatePickerSkinInfo.DAY_ITEM:
				{
					// Checks run in order, so state bit 4 wins over bit 1: state 5 picks the
					// selected element. The hover and secondary flags do not affect the font.
					if ((datePickerSkinInfo.state & 4) != 0)
					{
						element = styleElements[DATE_SELECTED_ELEMENT];
					}
					else if ((datePickerSkinInfo.state & 1) != 0)
					{
						element = styleElements[DATE_NOT_IN_MONTH_ELEMENT];
					}
					else if (datePickerSkinInfo.isSystemDate)
					{
						element = styleElements[DATE_SYSTEM_DATE_ELEMENT];
					}
					else if (!datePickerSkinInfo.isInMonth)
					{
						element = styleElements[DATE_NOT_IN_MONTH_ELEMENT];
					}
					
					else
					{
						element = styleElements[DATE_NORMAL_ELEMENT];
					}
					break;
				}
				case DatePickerSkinInfo.HEADER_ITEM:
				{
					element = styleElements[DATE_HEADING_ELEMENT];
					break;
				}
				case DatePickerSkinInfo.TODAY_STRING:
				{
					element = styleElements[CUR_DATE_STR_ELEMENT];
					break;
				}
				default:
					element = styleElements[DATE_PICKER_ELEMENT];
			}
			result = element.getFont();
		}	
		return result;
	}

	public FontMetrics getFontMetrics(AbstractSkinInfo skinInfo)
	{
		FontMetrics fontMetrics = null;
		// A temporary GC on the display measures the chosen font and is disposed before returning.
		GC gc = new GC(Display.getCurrent());
		Font newFont = getFont(skinInfo);
		gc.setFont(newFont);
		fontMetrics = gc.getFontMetrics();
		gc.dispose();
		return fontMetrics;

	}

	public Rectangle getRect(AbstractSkinInfo skinInfo)
	{
		// No part defines a rectangle, so this is always null.
		Rectangle result = null;
		return result;
	}

	public void drawBorder(GC gc, Rectangle bounds, AbstractSkinInfo skinInfo)
	{
		saveGc(gc);
		StoredStyleElement styleElement = styleElements[DATE_PICKER_ELEMENT];
		// Width and height shrink by the thickness so the stroke stays inside bounds: bounds of
		// 100 by 80 with thickness 1 draw a 99 by 79 path.
		int thickness = styleElement.getValue(StoredStyleElement.BORDER_TOP);
		Point borderRadius = styleElement.getBorderRadius();
		
		SkinHelper.getInstance().drawRoundedRectangleByPath(gc, bounds.x,
				bounds.y, bounds.width - thickness, bounds.height - thickness, borderRadius.x,
				borderRadius.y, styleElement.getColor(StoredStyleElement.BORDER_TOP_COLOR), thickness);
		restoreGc(gc);
	}

	public void drawBackground(GC gc, Rectangle bounds, AbstractSkinInfo skinInfo)
	{
		saveGc(gc);
		DatePickerSkinInfo datePickerSkinInfo = (DatePickerSkinInfo) skinInfo;
		// Parts without a case, such as the arrows, draw nothing but still pass through save and
		// restore.
		switch (skinInfo.part)
		{
			case DatePickerSkinInfo.DATEPICKER_AREA:
			{
				drawDatePickerBackground(gc, bounds);
				break;
			}
			case DatePickerSkinInfo.DAY_ITEM:
			{
				drawDayItemBackground(gc, bounds, datePickerSkinInfo);
				break;
			}
			case DatePickerSkinInfo.MONTH_AREA:
			{
				drawMonthAreaBackground(gc, bounds);
				break;
			}
			case DatePickerSkinInfo.HEADER_ITEM:
			{
				drawHeaderItemBackground(gc, bounds);
				break;
			}
			case DatePickerSkinInfo.TODAY_STRING:
			{
				drawTodayCanvasBackground(gc, bounds);
				break;
			}
			default:
				break;
		}
		restoreGc(gc);
	}

	private void drawTodayCanvasBackground(GC gc, org.eclipse.swt.graphics.Rectangle bounds) 
	{
		// Uses the root background rather than the today-text element, so the today area matches
		// the picker.
		gc.setBackground(styleElements[DATE_PICKER_ELEMENT].getColor(StoredStyleElement.BACKGROUND_COLOR));
		gc.fillRectangle(bounds);
	}

	/**
	 * Fills the background of a day-of-week header item.
	 * @param gc
	 * @param bounds
	 */
	private void drawHeaderItemBackground(GC gc, org.eclipse.swt.graphics.Rectangle bounds) 
	{
		gc.setBackground(styleElements[DATE_HEADING_ELEMENT].getColor(StoredStyleElement.BACKGROUND_COLOR));
		gc.fillRectangle(bounds);
	}

	/**
	 * @param gc
	 * @param bounds
	 */
	private void drawDatePickerBackground(GC gc, Rectangle bounds)
	{
		StoredStyleElement styleElement = styleElements[DATE_PICKER_ELEMENT];
		Point radius = styleElement.getBorderRadius();
		gc.setBackground(styleElement.getColor(StoredStyleElement.BACKGROUND_COLOR));
		// With the default zero arcs this fills a plain rectangle.
		gc.fillRoundRectangle(bounds.x, bounds.y, bounds.width, bounds.height,
				radius.x, radius.y);
	}

	/**
	 * @param gc
	 * @param bounds
	 */
	//fill extra rectangles to fill to skin background color.
	private void drawMonthAreaBackground(GC gc, Rectangle bounds)
	{
		// Uses the same root background as the picker area but always fills square, whatever
		// radius is styled.
		StoredStyleElement styleElement = styleElements[DATE_PICKER_ELEMENT];
		gc.setBackground(styleElement.getColor(StoredStyleElement.BACKGROUND_COLOR));
		gc.fillRectangle(bounds);
	}

	/**
	 * @param gc
	 * @param bounds
	 */
	private void drawDayItemBackground(GC gc, Rectangle bounds,
			DatePickerSkinInfo datePickerSkinInfo)
	{
		// Days with state bit 4 get the gradient and a rounded border, and days with bit 8 a flat
		// hover fill. All others get a flat fill picked by secondary, then not-in-month, then
		// system date, then normal. A day with both bits 4 and 8 is painted as selected here.
		if ((datePickerSkinInfo.state & 4) != 0)
		{
			StoredStyleElement styleElement = styleElements[DATE_SELECTED_ELEMENT];
			Point radius = styleElement.getBorderRadius();
			int borderThickness = styleElement.getValue(StoredStyleElement.BORDER_TOP);
			drawGradientRoundedRectangle(gc, bounds, radius.x, radius.y,
					styleElement.getBackgroundGradientTop(),
					styleElement.getBackgroundGradientBottom());
			// The path is offset by half the thickness and shrunk by all of it, so a centered
			// stroke stays in bounds. Thickness 3 offsets by 1 and shrinks by 3; thickness 1
			// offsets by 0 and shrinks by 1.
			SkinHelper.getInstance().drawRoundedRectangleByPath(gc,
					bounds.x + borderThickness / 2,
					bounds.y + borderThickness / 2, bounds.width
							- borderThickness, bounds.height - borderThickness,
					radius.x, radius.y,
					styleElement.getColor(StoredStyleElement.BORDER_TOP_COLOR),
					borderThickness);
		}
		else if ((datePickerSkinInfo.state & 8) != 0)
		{
			StoredStyleElement styleElement = styleElements[DATE_MOUSE_OVER_ELEMENT];
			gc.setBackground(styleElement.getColor(StoredStyleElement.BACKGROUND_COLOR));
			gc.fillRectangle(bounds.x, bounds.y, bounds.width, bounds.height);
		}
		else
		{
			StoredStyleElement styleElement;
			if (datePickerSkinInfo.isSecondaryDate == true)
			{
				styleElement = styleElements[DATE_SECONDARY_ELEMENT];
			}
			else if (!datePickerSkinInfo.isInMonth)
			{
				styleElement = styleElements[DATE_NOT_IN_MONTH_ELEMENT];
			}
			else if(datePickerSkinInfo.isSystemDate)
			{
				styleElement = styleElements[DATE_SYSTEM_DATE_ELEMENT];
			}
			else
			{
				styleElement = styleElements[DATE_NORMAL_ELEMENT];
			}
			
			gc.setBackground(styleElement.getColor(StoredStyleElement.BACKGROUND_COLOR));
			gc.fillRectangle(bounds.x, bounds.y, bounds.width, bounds.height);
		}
	}

	/**
	 * Fills a rounded rectangle with a vertical gradient.
	 * @param gc
	 * @param bounds
	 * @param x arc width
	 * @param y arc height
	 * @param top color at the top edge
	 * @param bottom color at the bottom edge
	 */
	private void drawGradientRoundedRectangle(GC gc, Rectangle bounds, int x,
			int y, Color top, Color bottom)
	{
		// Start and end share the horizontal center, so the gradient runs straight down from the
		// top color at bounds.y to the bottom color at the bottom edge.
		int startX = bounds.x + bounds.width / 2;
		int startY = bounds.y;
		int endX = bounds.x + bounds.width / 2;
		int endY = bounds.y + bounds.height;

		Pattern backgroundPattern = new Pattern(Display.getCurrent(), startX,
				startY, endX, endY, top, bottom);
		gc.setBackgroundPattern(backgroundPattern);
		gc.fillRoundRectangle(bounds.x, bounds.y, bounds.width, bounds.height,
				x, y);
		// The pattern is detached from the GC before it is disposed, so the GC does not keep a
		// disposed pattern.
		gc.setBackgroundPattern(null);
		backgroundPattern.dispose();
	}

	public void drawDecoration(GC gc, Rectangle bounds,
			AbstractSkinInfo skinInfo)
	{
		saveGc(gc);
		DatePickerSkinInfo datePickerSkinInfo = (DatePickerSkinInfo) skinInfo;
		// Only the separator, day items and today string get decorations; other parts fall through
		// to default.
		switch (skinInfo.part)
		{
			case DatePickerSkinInfo.DATEPICKER_AREA_SEPARATOR:
			{
				drawSeparator(gc, bounds);
				break;
			}
			case DatePickerSkinInfo.DAY_ITEM:
			{
				drawDayItemDecoration(gc, bounds, datePickerSkinInfo);
				break;
			}
			case DatePickerSkinInfo.TODAY_STRING:
			{
				drawRect(gc, bounds, datePickerSkinInfo);
				break;
			}
			default:
				break;
		}
		restoreGc(gc);
	}

	/**
	 * Draws a rectangle around the given bounds, e.g. around the today string.
	 * @param gc
	 * @param bounds
	 * @param datePickerSkinInfo
	 */
	private void drawRect(GC gc, Rectangle bounds,
			DatePickerSkinInfo datePickerSkinInfo) 
	{
		// The today-text element serves TODAY_STRING, and the root element serves any other part
		// passed in.
		StoredStyleElement styleElement;
		if(datePickerSkinInfo.part == DatePickerSkinInfo.TODAY_STRING){
			styleElement = styleElements[CUR_DATE_STR_ELEMENT];
		}else{
			styleElement = styleElements[DATE_PICKER_ELEMENT];
		}
		int thickness = styleElement
				.getValue(StoredStyleElement.BORDER_TOP);
		gc.setForeground(styleElement.getColor(StoredStyleElement.BORDER_TOP_COLOR));
		// SWT's drawRectangle covers width plus one pixels, so subtracting a 1-pixel thickness
		// keeps the outline inside: bounds width 50 gives 49, which covers exactly 50 pixels. The
		// line width is whatever the GC already has.
		gc.drawRectangle(bounds.x, bounds.y,
				bounds.width - thickness, bounds.height - thickness);	
	}
	/**
	 * @param gc
	 * @param bounds
	 */
	private void drawSeparator(GC gc, Rectangle bounds)
	{
		// The line runs along the top edge of bounds and stops short by the root border thickness;
		// with x 0, width 200 and border 1 it ends at 199.
		StoredStyleElement borderElement = styleElements[DATE_PICKER_ELEMENT];
		int borderThickness = borderElement
				.getValue(StoredStyleElement.BORDER_TOP);
		StoredStyleElement styleElement = styleElements[SEPARATOR_LINE_ELEMENT];
		int lineWidth = styleElement.getValue(StoredStyleElement.BORDER_TOP);
		gc.setForeground(styleElement.getColor(StoredStyleElement.BACKGROUND_COLOR));
		gc.setLineWidth(lineWidth);
		gc.drawLine(bounds.x, bounds.y, bounds.x + bounds.width
				- borderThickness, bounds.y);
	}

	/**
	 * @param gc
	 * @param bounds
	 * @param datePickerSkinInfo
	 */
	private void drawDayItemDecoration(GC gc, Rectangle bounds,
			DatePickerSkinInfo datePickerSkinInfo)
	{
		StoredStyleElement styleElement;
		// Bit 4 is not checked, because drawDayItemBackground already outlined those days. Hover
		// wins next, so a hovered selected day also gets the hover outline on top.
		if ((datePickerSkinInfo.state & 8) != 0)
		{
			styleElement = styleElements[DATE_MOUSE_OVER_ELEMENT];
		}
		else if (datePickerSkinInfo.isSecondaryDate == true)
		{
			styleElement = styleElements[DATE_SECONDARY_ELEMENT];
		}
		else if (!datePickerSkinInfo.isInMonth)
		{
			styleElement = styleElements[DATE_NOT_IN_MONTH_ELEMENT];
		}
		else if(datePickerSkinInfo.isSystemDate)
		{
			styleElement = styleElements[DATE_SYSTEM_DATE_ELEMENT];
		}
		else
		{
			styleElement = styleElements[DATE_NORMAL_ELEMENT];
		}

		int thickness = styleElement
				.getValue(StoredStyleElement.BORDER_TOP);
		// With the default styles only hover passes this test, since the other elements chosen
		// here have zero thickness; a missing border color also skips the outline.
		if (thickness > 0)
		{
			Point radius = styleElement.getBorderRadius();
			Color color = styleElement.getColor(StoredStyleElement.BORDER_TOP_COLOR);
			if (color != null)
			{
				SkinHelper.getInstance().drawRoundedRectangleByPath(gc,
						bounds.x + thickness / 2,
						bounds.y + thickness / 2, bounds.width - thickness,
						bounds.height - thickness, radius.x, radius.y, color,
						thickness);
			}
		}
	}

	public void drawText(GC gc, Rectangle bounds, String text, int style,
			AbstractSkinInfo skinInfo)
	{
		saveGc(gc);
		DatePickerSkinInfo datePickerSkinInfo = (DatePickerSkinInfo) skinInfo;
		// Each text helper sets its own font and color, and restoreGc afterwards puts back the
		// caller's.
		switch (skinInfo.part)
		{
			case DatePickerSkinInfo.DAY_ITEM:
			{
				drawDayItemText(gc, bounds, text, datePickerSkinInfo);
				break;
			}
			case DatePickerSkinInfo.HEADER_ITEM:
			{
				drawHeaderItemText(gc, bounds, text, style, datePickerSkinInfo);
				break;
			}
			case DatePickerSkinInfo.TODAY_STRING:
			{
				drawTodayStringText(gc, bounds, text, datePickerSkinInfo);
				break;
			}
			default:
				break;
		}
		restoreGc(gc);
	}

	/**
	 * @param gc
	 * @param bounds
	 * @param text
	 * @param datePickerSkinInfo
	 */
	private void drawTodayStringText(GC gc, Rectangle bounds, String text,
			DatePickerSkinInfo datePickerSkinInfo)
	{
		int xPos = 0;
		int yPos = 0;
		Font curFont = getFont(datePickerSkinInfo);
		gc.setFont(curFont);
		Point txtSize = gc.stringExtent(text);
		// Each axis is centered only when the text fits; otherwise that coordinate stays 0 in GC
		// space rather than bounds.x. Example: bounds x 10, width 100 and text width 60 give x 30.
		if (txtSize.x < bounds.width)
		{
			xPos = bounds.x + (bounds.width - txtSize.x) / 2;
		}
		if (txtSize.y < bounds.height)
		{
			yPos = bounds.y + (bounds.height - txtSize.y) / 2;
		}
		gc.setForeground(styleElements[CUR_DATE_STR_ELEMENT].getColor(StoredStyleElement.FOREGROUND_COLOR));
		// DRAW_TRANSPARENT leaves the pixels behind the glyphs unpainted, so the fill already
		// drawn shows through.
		gc.drawText(text, xPos, yPos,SWT.DRAW_TRANSPARENT);
	}

	/**
	 * @param gc
	 * @param bounds
	 * @param text
	 * @param style
	 * @param datePickerSkinInfo
	 */
	private void drawHeaderItemText(GC gc, Rectangle bounds, String text,
			int style, DatePickerSkinInfo datePickerSkinInfo)
	{
		int xPos = 0;
		int yPos = 0;

		Font curFont = getFont(datePickerSkinInfo);
		gc.setFont(curFont);
		Point txtSize = gc.stringExtent(text);

		if (txtSize.y < bounds.height)
		{
			yPos = bounds.y + (bounds.height - txtSize.y) / 2;
		}
		if (txtSize.x < bounds.width)
		{
			xPos = bounds.x + (bounds.width - txtSize.x) / 2;
		}
		gc.setForeground(styleElements[DATE_HEADING_ELEMENT].getColor(StoredStyleElement.FOREGROUND_COLOR));
		// The true flag draws with a transparent background, so the header fill shows through.
		gc.drawText(text, xPos, yPos, true);
	}

	/**
	 * @param gc
	 * @param bounds
	 * @param text
	 * @param datePickerSkinInfo
	 */
	private void drawDayItemText(GC gc, Rectangle bounds, String text,
			DatePickerSkinInfo datePickerSkinInfo)
	{
		Point txtSize = null;
		org.eclipse.swt.graphics.Point fixSize = null;
		Font curFont = getFont(datePickerSkinInfo);
		int xPos = 0;
		int yPos = 0;
		gc.setFont(curFont);
		txtSize = gc.textExtent(text);
		// The two-digit reference width lets one- and two-digit days share a right edge. With
		// bounds x 0, width 30 and reference width 14, a 14-wide 25 starts at 8 and a 7-wide 5
		// starts at 15; both end at 22.
		fixSize = gc.textExtent("33");

		// Vertical placement tests the reference height but centers by the actual text height;
		// when the reference is too tall, the text is top-aligned.
		if (fixSize.y >= bounds.height)
		{
			yPos = bounds.y;
		}
		else
		{
			yPos = bounds.y + (bounds.height - txtSize.y) / 2;
		}
		if (fixSize.x >= bounds.width)
		{
			// When even the reference does not fit, the text is right-aligned to bounds, and
			// Math.max keeps x from going negative.
			xPos = Math.max(0, bounds.x + bounds.width - txtSize.x);
		}
		else
		{
			xPos = Math.max(0, (bounds.x + (bounds.width - fixSize.x) / 2)
					+ fixSize.x - txtSize.x);
		}
		// Clipping keeps wide or tall text inside its day cell; the clip is cleared after drawing,
		// and restoreGc then reapplies the caller's clip.
		gc.setClipping(bounds);
		StoredStyleElement styleElement;
		// Color priority is bit 4, then bit 1, then not-in-month, then state 0 as normal. The
		// secondary color applies only when state is nonzero and none of those matched, for
		// example state 8 on a secondary date.
		if ((datePickerSkinInfo.state & 4) != 0)
		{
			styleElement = styleElements[DATE_SELECTED_ELEMENT];
		}
		else if ((datePickerSkinInfo.state & 1) != 0)
		{
			styleElement = styleElements[DATE_NOT_IN_MONTH_ELEMENT];
		}
		else if (!datePickerSkinInfo.isInMonth)
		{
			styleElement = styleElements[DATE_NOT_IN_MONTH_ELEMENT];
		}
		else if (datePickerSkinInfo.state == 0)
		{
			styleElement = styleElements[DATE_NORMAL_ELEMENT];
		}
		else if (datePickerSkinInfo.isSecondaryDate == true)
		{
			styleElement = styleElements[DATE_SECONDARY_ELEMENT];
		}
		else
		{
			styleElement = styleElements[DATE_NORMAL_ELEMENT];
		}
		Color color = styleElement.getColor(StoredStyleElement.FOREGROUND_COLOR);
		// A missing foreground leaves the GC's current color in use.
		if (color != null)
		{
			gc.setForeground(color);
		}
		gc.drawText(text, xPos, yPos, true);
		gc.setClipping((Rectangle) null);
		// Strike through disabled dates.
		if ((datePickerSkinInfo.state & 1) != 0)
		{
			gc.setLineWidth(1);
			// The strike runs from one fifth to four fifths of the cell, less the chosen element's
			// thickness: width 30 at x 0 gives 6 to 24 with thickness 0. Integer division rounds
			// each fifth down.
			int yMid = bounds.y + bounds.height / 2;
			int xMinStart = bounds.x + bounds.width / 5;
			int xMinEnd = bounds.x + 4 * (bounds.width / 5)
					- styleElement.getValue(StoredStyleElement.BORDER_TOP);
			// High contrast uses a 2-pixel line in the selection color that reaches the right
			// edge, minus the thickness.
			if(Display.getCurrent().getHighContrast()){
				gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION));
				gc.setLineWidth(2);
				xMinEnd = bounds.x + bounds.width - styleElement.getValue(StoredStyleElement.BORDER_TOP);
			}
			gc.drawLine(xMinStart, yMid, xMinEnd, yMid);

		}
	}

	/**
	 * Draws nothing for any part.
	 */
	public void drawImage(GC gc, Rectangle bounds, Image image,
			AbstractSkinInfo skinInfo)
	{
	}

	/**
	 * Releases nothing; the GC and Pattern this skin creates are disposed in the methods that make
	 * them.
	 */
	public void dispose()
	{
	}

	/**
	 * Gets the styled elements.
	 * 
	 * @return the styled elements
	 */
	public StyledElement[] getStyledElements()
	{
		// Copies into a new array so callers cannot replace entries in the skin's own array; the
		// elements themselves are shared and come in index-constant order.
		StyledElement[] elements = new StyledElement[styleElements.length];
		for (int i = 0; i < styleElements.length; i++)
		{
			elements[i] = styleElements[i];
		}
		return elements;
	}

	/**
	 * Sets the style class.
	 * 
	 * @param styleClass the style class
	 */
	public void setStyleClass(String styleClass)
	{
		// Only the root element gets the class name.
		styleElements[DATE_PICKER_ELEMENT].setClassName(styleClass);
	}

	private void saveGc(GC gc)
	{
		// Colors and font are saved as references; restoreGc skips any that were null.
		_oldBackgroundColor = gc.getBackground();
		_oldForegroundColor = gc.getForeground();
		_oldFont = gc.getFont();
		_oldClipRect = gc.getClipping();
		_oldLineWidth = gc.getLineWidth();
		// The advanced and anti-alias flags are saved too, so whatever the pattern and path
		// drawing leave set is undone by restoreGc.
		_oldAdvanced = gc.getAdvanced();
		_oldAntiAlias = gc.getAntialias();
		_oldTextAntiAlias = gc.getTextAntialias();
	}

	/**
	 * @param gc
	 */
	private void restoreGc(GC gc)
	{
		if (_oldBackgroundColor != null)
		{
			gc.setBackground(_oldBackgroundColor);
		}
		if (_oldForegroundColor != null)
		{
			gc.setForeground(_oldForegroundColor);
		}

		if (_oldFont != null)
		{
			gc.setFont(_oldFont);
		}
		// Line width and the anti-alias settings are restored before the advanced flag; the clip
		// comes last and only when one was saved.
		gc.setLineWidth(_oldLineWidth);
		gc.setAntialias(_oldAntiAlias);
		gc.setTextAntialias(_oldTextAntiAlias);
		gc.setAdvanced(_oldAdvanced);

		if (_oldClipRect != null)
		{
			gc.setClipping(_oldClipRect);
		}
	}
}
