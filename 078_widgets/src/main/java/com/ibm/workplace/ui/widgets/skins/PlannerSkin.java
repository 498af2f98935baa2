/*
 * Skins the day header of a planner widget, delegating to a CalendarSkin whose colors and fonts
 * are set through a tree of seven styled elements. The elements are built once in the constructor;
 * their setStyles overrides push style-map values into the shared CalendarSkin, or reset entries
 * to native values when the map is null. Drawing and font lookup act only for the DAY_HEADER part:
 * header colors come from the CalendarSkin or the date navigator element, and getRect sizes the
 * header from the font height.
 */
package com.ibm.workplace.ui.widgets.skins;

import com.ibm.rcp.swt.swidgets.StyledElement;
import com.ibm.workplace.ui.widgets.CalendarStyledElement;
import com.ibm.workplace.ui.widgets.SWidget;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

public class PlannerSkin implements Skin {

	private static final String DATE_NAVIGATOR_ELEM = "dateNavigator"; //$NON-NLS-1$
	private static final String CALENDAR_ELEM = "calendar"; //$NON-NLS-1$
	private static final String DAY_ELEM = "day"; //$NON-NLS-1$
	private static final String HEADER_ELEM = "header"; //$NON-NLS-1$

	private static final String SYSTEM_DATE_CLASS = "systemDate"; //$NON-NLS-1$
	private static final String MONTH_PRESENTAION_DATE_LABEL_CLASS = "monthPresentationDateLabel"; //$NON-NLS-1$

	/**
	 * Length of _styleElems; each index constant below must stay under it.
	 */
	private static final int STYLE_ELEMENTS_NUM = 7;

	private static final int DATE_NAVIGATOR_ELEM_IDX = 0;
	private static final int CALENDAR_ELEM_IDX = 1;
	private static final int DAY_ELEM_IDX = 2;
	private static final int HEADER_ELEM_IDX = 3;
	private static final int DAY_SYSTEM_DATE_ELEM_IDX = 4;
	private static final int HEADER_SYSTEM_DATE_ELEM_IDX = 5;
	private static final int MONTH_HEADER_SYSTEM_DATE_ELEM_IDX = 6;

	/**
	 * Extra pixels added to the font height to get the header height in getRect.
	 */
	private static final int DAY_HEADER_TEXT_MERGIN = 4;

	/**
	 * Target of every styled element's setStyles callback and source of the day header colors.
	 */
	private CalendarSkin _calSkin;
	private StyledElement[] _styleElems;
	/**
	 * Both infos are reused on each paint; drawDayHeaderBackground copies isSystemDate into them,
	 * and only _monthSkinInfo, flagged as month view below, is handed to the CalendarSkin.
	 */
	private CalendarSkinInfo _daySkinInfo;
	private CalendarSkinInfo _monthSkinInfo;

	private SWidget _widget;

	public PlannerSkin(SWidget widget) {
		_widget = widget;
		_calSkin = new CalendarSkin();
		_daySkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM);
		_monthSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.MONTH_DOW_HEADER);
		_monthSkinInfo.isInMonthView = true;
		// Runs after _widget is assigned, because each calendar element is created with it.
		initStyle();
	}

	private void initStyle() {
		_styleElems = new StyledElement[STYLE_ELEMENTS_NUM];
		// The date navigator element only stores values; its foreground starts as the native
		// widget foreground, and getFont and the header text read back from it.
		StoredStyleElement styleElem = new StoredStyleElement(null, DATE_NAVIGATOR_ELEM);
		styleElem.setNativeColor(StoredStyleElement.FOREGROUND_COLOR, SWT.COLOR_WIDGET_FOREGROUND);
		_styleElems[DATE_NAVIGATOR_ELEM_IDX] = styleElem;

		_styleElems[CALENDAR_ELEM_IDX] = new CalendarStyledElement(_widget, CALENDAR_ELEM);
		CalendarStyledElement calStyleElem = new CalendarStyledElement(_widget, DAY_ELEM);
		// Parent links form two chains: calendar, day, header; and calendar, system-date day,
		// system-date header, month date label.
		calStyleElem.setParent(_styleElems[CALENDAR_ELEM_IDX]);
		_styleElems[DAY_ELEM_IDX] = calStyleElem;

		calStyleElem = new CalendarStyledElement(_widget, HEADER_ELEM) {
			// A null map resets all three day header entries to native; otherwise gradient index 0
			// is the bottom color and index 1 the top, a missing gradient resets just those two,
			// and the font color is read from COLOR_PROPERTY whether or not that key is present.
			public void setStyles(Map styleMap) {
				if (styleMap == null) {
					_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM);
					_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP);
					_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_FONT);
				} else {
					Color[] colors = ((Color[]) styleMap.get("BACKGROUND_GRADIENT_COLOR_PROPERTY")); //$NON-NLS-1$
					if (colors == null) {
						_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM);
						_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP);
					} else {
						_calSkin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM, colors[0]);
						_calSkin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP, colors[1]);
					}
					_calSkin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_FONT, (Color) styleMap
							.get("COLOR_PROPERTY")); //$NON-NLS-1$
				}
			}
		};
		calStyleElem.setParent(_styleElems[DAY_ELEM_IDX]);
		_styleElems[HEADER_ELEM_IDX] = calStyleElem;

		calStyleElem = new CalendarStyledElement(_widget, DAY_ELEM, SYSTEM_DATE_CLASS) {
			// Styles only the system-date day background, from BACKGROUND_COLOR_PROPERTY, or
			// resets it to native.
			public void setStyles(Map styleMap) {
				if (styleMap == null) {
					_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_BACKGROUND_SYSDATE);
				} else {
					_calSkin.setCurColor(
						CalendarSkin.COLOR_DAY_BACKGROUND_SYSDATE,
						(Color) styleMap.get("BACKGROUND_COLOR_PROPERTY")); //$NON-NLS-1$
				}
			}
		};
		calStyleElem.setParent(_styleElems[CALENDAR_ELEM_IDX]);
		_styleElems[DAY_SYSTEM_DATE_ELEM_IDX] = calStyleElem;

		calStyleElem = new CalendarStyledElement(_widget, HEADER_ELEM) {
			// Same rules as the plain header element, applied to the system-date header entries.
			public void setStyles(Map styleMap) {
				if (styleMap == null) {
					_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE);
					_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE);
					_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_FONT_SYSDATE);
				} else {
					Color[] colors = ((Color[]) styleMap.get("BACKGROUND_GRADIENT_COLOR_PROPERTY")); //$NON-NLS-1$
					if (colors == null) {
						_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE);
						_calSkin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE);
					} else {
						_calSkin.setCurColor(
							CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE,
							colors[0]);
						_calSkin.setCurColor(
							CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE,
							colors[1]);
					}
					_calSkin.setCurColor(
						CalendarSkin.COLOR_DAY_HEADER_FONT_SYSDATE,
						(Color) styleMap.get("COLOR_PROPERTY")); //$NON-NLS-1$
				}
			}
		};
		calStyleElem.setParent(_styleElems[DAY_SYSTEM_DATE_ELEM_IDX]);
		_styleElems[HEADER_SYSTEM_DATE_ELEM_IDX] = calStyleElem;

		calStyleElem = new CalendarStyledElement(_widget, MONTH_PRESENTAION_DATE_LABEL_CLASS) {
			// Sets only the month-view system-date header font, from FONT_PROPERTY, or resets it
			// to native.
			public void setStyles(Map styleMap) {
				if (styleMap == null) {
					_calSkin.setFontToNative(CalendarSkin.FONT_DAY_HEADER_MONTHVIEW_SYSDATE);
				} else {
					_calSkin.setCurFont(CalendarSkin.FONT_DAY_HEADER_MONTHVIEW_SYSDATE, (Font) styleMap
							.get("FONT_PROPERTY")); //$NON-NLS-1$
				}
			}
		};
		calStyleElem.setParent(_styleElems[HEADER_SYSTEM_DATE_ELEM_IDX]);
		_styleElems[MONTH_HEADER_SYSTEM_DATE_ELEM_IDX] = calStyleElem;
	}

	public void dispose() {
	}

	public Point getSize(AbstractSkinInfo skinInfo) {
		return null;
	}

	public Font getFont(AbstractSkinInfo skinInfo) {
		Font f = null;
		// Only DAY_HEADER has a font, taken from the date navigator element; any other part yields
		// null.
		switch (((PlannerSkinInfo) skinInfo).part) {
			case PlannerSkinInfo.DAY_HEADER: {
				StyledElement styleElem = _styleElems[DATE_NAVIGATOR_ELEM_IDX];
				f = ((StoredStyleElement) styleElem).getFont();
				break;
			}
			default: {
				break;
			}
		}
		return f;
	}

	public FontMetrics getFontMetrics(AbstractSkinInfo skinInfo) {
		FontMetrics m = null;
		// Measures with a GC on the widget itself and disposes it before returning.
		GC gc = new GC(_widget);
		gc.setFont(getFont(skinInfo));
		m = gc.getFontMetrics();
		gc.dispose();
		return m;
	}

	public Rectangle getRect(AbstractSkinInfo skinInfo) {
		// Spans the parent's client area horizontally; the height is font height plus margin, so a
		// 15-pixel font gives 15 + 4 = 19.
		Rectangle r = _widget.getParent().getClientArea();
		return new Rectangle(r.x, r.y, r.width, getFontMetrics(skinInfo).getHeight()
				+ DAY_HEADER_TEXT_MERGIN);
	}

	public void drawBorder(GC gc, Rectangle r, AbstractSkinInfo skinInfo) {
	}

	public void drawBackground(GC gc, Rectangle r, AbstractSkinInfo skinInfo) {
		PlannerSkinInfo info = (PlannerSkinInfo) skinInfo;
		switch (info.part) {
			case PlannerSkinInfo.DAY_HEADER: {
				drawDayHeaderBackground(gc, r, info);
				break;
			}
		}
	}

	private void drawDayHeaderBackground(GC gc, Rectangle r, PlannerSkinInfo info) {
		// Both reused infos get this paint's system-date flag before the CalendarSkin reads one of
		// them.
		_daySkinInfo.isSystemDate = _monthSkinInfo.isSystemDate = info.isSystemDate;
		// System dates use the CalendarSkin's month-view header drawing; other dates get a
		// vertical gradient whose two ends are both the top color, so it fills as one flat color.
		if (info.isSystemDate) {
			_calSkin.drawBackground(gc, r, _monthSkinInfo);
		} else {
			gc.setForeground(_calSkin.getCurColor(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP));
			gc.setBackground(_calSkin.getCurColor(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP));
			gc.fillGradientRectangle(r.x, r.y, r.width, r.height, true);
		}
	}

	public void drawDecoration(GC gc, Rectangle r, AbstractSkinInfo skinInfo) {
	}

	public void drawText(GC gc, Rectangle r, String text, int style, AbstractSkinInfo skinInfo) {
		PlannerSkinInfo info = (PlannerSkinInfo) skinInfo;
		switch (info.part) {
			case PlannerSkinInfo.DAY_HEADER: {
				drawDayHeaderText(gc, r, text, style, info);
				break;
			}
		}
	}

	private void drawDayHeaderText(GC gc, Rectangle r, String text, int style, PlannerSkinInfo info) {
		gc.setFont(getFont(info));
		// System dates take the CalendarSkin's system-date header font color; others take the date
		// navigator foreground.
		if (info.isSystemDate) {
			gc.setForeground(_calSkin.getCurColor(CalendarSkin.COLOR_DAY_HEADER_FONT_SYSDATE));
		} else {
			gc.setForeground(((StoredStyleElement) _styleElems[DATE_NAVIGATOR_ELEM_IDX])
					.getColor(StoredStyleElement.FOREGROUND_COLOR));
		}
		Point p = gc.textExtent(text);
		// Text starts at r.x and is centered vertically only when shorter than r: r.y 10, height
		// 20, text height 14 gives y = 10 + 3 = 13; otherwise y stays 0.
		int x = r.x;
		int y = 0;
		if (p.y < (r.height)) {
			y = r.y + (r.height - p.y) / 2;
		}
		gc.drawText(text, x, y, style);
	}

	public void drawImage(GC gc, Rectangle r, Image image, AbstractSkinInfo skinInfo) {

	}

	/**
	 * Returns the array itself, so callers share it with this skin.
	 */
	public StyledElement[] getStyledElements() {
		return _styleElems;
	}

	/**
	 * Passes the flag straight to the shared CalendarSkin.
	 */
	public void setNative(boolean isNative) {
		_calSkin.setNative(isNative);
	}
}
