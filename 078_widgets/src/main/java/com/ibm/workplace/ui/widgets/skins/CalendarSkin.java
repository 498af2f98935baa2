package com.ibm.workplace.ui.widgets.skins;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * The CalendarSkin is used by the Calendar control to retrieve colors and
 * fonts that are used in drawing the Calendar.  Each part type is handled in
 * the main skinning methods.
 */
public class CalendarSkin implements Skin{
	
	/*
	 * Gridlines
	 */
	private static final int MAJOR_GRIDLINE_WIDTH = 1;
	private static final int VERTICAL_GRIDLINE_WIDTH = 1;
	private static final int MINOR_GRIDLINE_WIDTH =  1;
	
	/*
	 * Border sizes
	 */
	private static final int DEFAULT_CALENDAR_ENTRY_BORDER_WIDTH = 1;
	private static final int DEFAULT_CALENDAR_ENTRY_BORDER_HEIGHT = 1;
	
	private static final int CALENDAR_ENTRY_CONFLICT_BAR_DEFAULT_WIDTH = 2;

	
	private static final int SDAYHEADER_RULE_WIDTH = 2;
	
	private static final int SEPARATOR_BAR_WIDTH = 3;
	
	public static final String STYLE_ELEMENT_NAME = "Calendar";  //$NON-NLS-1$
	
	/**
	 * These map ids select which array the getColorMap, getFontMap, getFontMetricsMap and
	 * getSizesMap methods return. Any other value yields null.
	 */
	public static final int NATIVE = 0;
	
	public static final int HIGH_CONTRAST = 1;
	
	public static final int CURRENT = 2;
	
	/**
	 * These ids index every color map. NUM_COLORS must stay one more than the highest id (33 + 1 =
	 * 34). A new id needs an entry in both the native and high-contrast branches of initColorMap.
	 */
	public static final int COLOR_DAY_HEADER_BACKGROUND_TOP = 0;
	public static final int COLOR_DAY_HEADER_BACKGROUND_BOTTOM = 1;
	public static final int COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE = 2;
	public static final int COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE = 3;
	public static final int COLOR_DAY_HEADER_FONT = 4;
	public static final int COLOR_DAY_HEADER_FONT_SYSDATE = 5;
	public static final int COLOR_TIMESLOT_FONT = 6;
	public static final int COLOR_MINOR_GRIDLINE = 7;
	public static final int COLOR_MAJOR_GRIDLINE = 8;
	public static final int COLOR_TIMESLOT_BACKGROUND_NONWORK = 9;
	public static final int COLOR_TIMESLOT_BACKGROUND = 10;
	public static final int COLOR_TIMESLOT_BACKGROUND_NONWORK_SYSDATE = 11;
	public static final int COLOR_TIMESLOT_BACKGROUND_SYSDATE = 12;
	public static final int COLOR_CONFLICT_BAR = 13;
	public static final int COLOR_GUTTER_BACKGROUND = 14;
	public static final int COLOR_CALENDAR_BACKGROUND = 15;
	public static final int COLOR_WHITE_RULE = 16;
	public static final int COLOR_DAY_BACKGROUND = 17;
	public static final int COLOR_DAY_BACKGROUND_NOT_IN_MONTH = 18;
	public static final int COLOR_DAY_BACKGROUND_SYSDATE = 19;
	public static final int COLOR_DST_SLOT_BACKGROUND = 20;
	public static final int COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_TOP = 21;
	public static final int COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_BOTTOM = 22;
	public static final int COLOR_SELECTED_CALENDAR_ENTRY_FOREGROUND = 23;
	public static final int COLOR_SELECTED_CALENDAR_ENTRY_BORDER = 24;
	public static final int COLOR_ALTERNATE_TIMEZONE_TIMESLOT_FONT = 25;
	public static final int COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_BACKGROUND = 26;
	public static final int COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_FOREGROUND = 27;
	public static final int COLOR_SASH_FOREGROUND = 28;
	public static final int COLOR_SASH_BACKGROUND = 29;
	public static final int COLOR_SASH_BORDER = 30;
	public static final int COLOR_TASK_BORDER = 31;
	public static final int COLOR_DAY_HEADER_MONTH_FONT = 32;
    public static final int COLOR_CALENDAR_ENTRY_BACKGROUND = 33;
	public static final int NUM_COLORS = 34;
	
	/**
	 * A map is allocated only when first requested. For example, outside high contrast
	 * _colorMapHighContrast stays null until something asks for it, so read these through
	 * getColorMap rather than directly.
	 */
	public Color[] _colorMapNative = null;
	public Color[] _colorMapHighContrast = null;
	public Color[] _colorMapCurrent = null;
	
	
	/**
	 * These ids index the font and font-metrics maps. NUM_FONTS must stay one more than the
	 * highest id (11 + 1 = 12).
	 */
	public static final int FONT_DAY_HEADER_DATE = 0;
	public static final int FONT_DAY_HEADER_DOW = 1;
	public static final int FONT_DAY_HEADER_MONTH = 2;
	public static final int FONT_DAY_HEADER_DATE_SYSDATE = 3;
	public static final int FONT_DAY_HEADER_DOW_SYSDATE = 4;
	public static final int FONT_DAY_HEADER_MONTH_SYSDATE = 5;
	public static final int FONT_SLOT = 6;
	public static final int FONT_AM_PM = 7;
	public static final int FONT_MONTH_ONLY_DOW_HEADER = 8;
    public static final int FONT_CALENTRY = 9;
    public static final int FONT_DAY_HEADER_MONTHVIEW_DATE = 10; //fonts for day header in month view
    public static final int FONT_DAY_HEADER_MONTHVIEW_SYSDATE = 11;
    
	public static final int NUM_FONTS = 12;
	
	public static final float BORDER_COLOR_VAL_FACTOR = .5f;
	public static final float BORDER_COLOR_SAT_FACTOR = .8f;
	
	private Font[] _fontMapNative;
	private Font[] _fontMapHighContrast;
	private Font[] _fontMapCurrent;

	private FontMetrics[] _fontMetricsMapNative;
	private FontMetrics[] _fontMetricsMapHighContrast;
	private FontMetrics[] _fontMetricsMapCurrent;

	// skin sizes
	public static final int  SIZE_DAY_HEADER_PADDING_TOP = 0;
	public static final int  SIZE_DAY_HEADER_PADDING_LEFT = 1;
	
	// the number of sizes needed by this skin
	private static final int NUM_SIZES = 2;
	
	//the actual size array
	private Point [] _sizeMap;
	// the native size array, shared by native and high contrast
	private Point [] _sizeMapNative;
	
	/**
	 * The same arc sizes shape the entry background, border, shadow and month-view conflict bar,
	 * and getSize reports them for part 18.
	 */
	public int _entryArcW = 5;
	public int _entryArcH = 5;
	/**
	 * This offset is public and mutable, and drawCalendarEntryShadow reads it on every call.
	 */
	public Point shadowOffset = new Point(2,2);
	
	private Color _oldBackgroundColor;
	private Color _oldForegroundColor;
	private Font  _oldFont;
	private int   _oldLineWidth;
	private Rectangle _oldClipRect;
	private boolean _oldAdvanced;
	private int     _oldAntiAlias;
	private int     _oldTextAntiAlias;
	
	private int     _conflictBarWidth;
	private int     _calendarEntryBorderWidth;
	private int     _calendarEntryBorderHeight;
	private boolean _entryNativeColoring = false;
	private boolean _entryNativeFonts = false;
	private boolean _styleDefinesEntryFont = false;
	
	/**
	 * Constructor for the Calendar skin
	 */
	public CalendarSkin(){
		// All three maps are filled from the high-contrast or native sources according to the
		// display setting at construction time. Display.getCurrent() must be non-null, so the skin
		// must be built on a UI thread.
		setColorsToNative();
		setFontsToNative();
		setSizesToNative();
		// Passing -1 selects the defaults: a conflict bar of 2 and an entry border of 1 by 1.
		setConflictBarMargin(-1);//use default
		setCalendarEntryBorderWidth(-1);
		setCalendarEntryBorderHeight(-1);
	}
	
	/**
	 * Sets the specified color in the current color map.
	 * @param id The corresponding color identifier
	 * @param c The color to set
	 */
	public void setCurColor (int id, Color c)
	{
		// Ids at or above NUM_COLORS are ignored without error.
		if (id < NUM_COLORS)
		{
			// Null restores the NATIVE entry, even when the display is in high contrast. Use
			// setColorToNative to follow the display setting.
			if (c == null)
			{
				getColorMap(CURRENT)[id] = getColorMap(NATIVE)[id];
			}
			else
			{
				getColorMap(CURRENT)[id] = c;
			}
		}
	}
	
	/**
	 * Sets the specified font in the current font map.
	 * @param id The corresponding font identifier
	 * @param f The font to set
	 */
	public void setCurFont (int id, Font f)
	{
		if (id < NUM_FONTS)
		{
			if (f == null)
			{
				getFontMap(CURRENT)[id] = getFontMap(NATIVE)[id];
			}
			else
			{
				getFontMap(CURRENT)[id] = f;
			}
		}
	}

	/**
	 * Sets the specified font metrics in the current font metrics map.
	 * @param id The corresponding font identifier
	 * @param fm The font metrics to set
	 */
	public void setCurFontMetrics (int id, FontMetrics fm)
	{
		if (id < NUM_FONTS)
		{
			// Storing null clears the cache entry, so the next getCurFontMetrics call measures the
			// font again.
			getFontMetricsMap(CURRENT)[id] = fm;
		}
	}

	/**
	 * Returns the current color set for the specified identifier.
	 * @param id The color identifier
	 * @return The color that is currently being used by the drawing code
	 */
	public Color getCurColor (int id)
	{
		// The id is not range-checked, so an id outside 0 to 33 throws
		// ArrayIndexOutOfBoundsException.
		return getColorMap(CURRENT)[id];
	}
	
	/**
	 * Returns the current font used for the specified identifier.
	 * @param id The font identifier
	 * @return The font that is currently being used by the drawing code
	 */
	public Font getCurFont (int id)
	{
		return getFontMap(CURRENT)[id];
	}
	
	/**
	 * Returns the current font metric used for the specified identifier.
	 * @param id The font identifier
	 * @return The font metrics that is currently being used by the drawing code
	 */
	public FontMetrics getCurFontMetrics (int id)
	{
		// Metrics are measured on first request with a temporary GC on the current Display and
		// then cached. A cached entry survives setCurFont. Clear it with setCurFontMetrics(id,
		// null) so the next call measures the new font. This must run on a thread that owns a
		// Display.
		if (getFontMetricsMap(CURRENT)[id] == null)
		{
			GC gc = new GC(Display.getCurrent());
			gc.setFont (getCurFont(id));
			setCurFontMetrics (id, gc.getFontMetrics());
			gc.dispose();
		}

		return getFontMetricsMap(CURRENT)[id];
	}

	/**
	 * Sets the specified color back to its native color value.
	 * @param id The corresponding color identifier
	 */
	public void setColorToNative (int id)
	{
		if (id < NUM_COLORS)
		{
			Display display = Display.getCurrent();		
			// High contrast is checked at call time, so the restored value follows the current
			// system setting, not the one at construction.
			if (display.getHighContrast()) {
				setCurColor(id, getColorMap(HIGH_CONTRAST)[id]);
			} else {
				setCurColor(id, getColorMap(NATIVE)[id]);
			}
		}
	}

	/**
	 * Sets the specified font back to its native font value.
	 * @param id The corresponding font identifier
	 */
	public void setFontToNative (int id)
	{
		if (id < NUM_FONTS)
		{
			Display display = Display.getCurrent();		
			if (display.getHighContrast()) {
				setCurFont(id, getFontMap(HIGH_CONTRAST)[id]);
			} else {
				setCurFont(id, getFontMap(NATIVE)[id]);
			}
		}
	}
	
	/**
	 * Sets all of the colors back to their native color values.
	 */
	public void setColorsToNative ()
	{
		Display display = Display.getCurrent();

		int srcClrIndx = NATIVE;
		if (display.getHighContrast()) {
			srcClrIndx = HIGH_CONTRAST;
		}

		Color[] dstM = getColorMap(CURRENT);
		Color[] srcM = getColorMap(srcClrIndx);
		// Copies references only. The current map then holds the same Color objects as the source
		// map, and later setCurColor calls replace entries in the current map alone.
		System.arraycopy(srcM, 0, dstM, 0, NUM_COLORS);
	}

	/**
	 * Sets all the fonts back to their native font values.
	 */
	public void setFontsToNative ()
	{
		Display display = Display.getCurrent();

		int srcFntIndx = NATIVE;
		if (display.getHighContrast()) {
			srcFntIndx = HIGH_CONTRAST;
		}

		Font[] dstM = getFontMap(CURRENT);
		Font[] srcM = getFontMap(srcFntIndx);
		System.arraycopy(srcM, 0, dstM, 0, NUM_FONTS);
	}
	
	/**
	 *  Use this to get the color maps so that the lazy init 
	 *  is enacted.
	 */
	protected Color[] getColorMap(int mapID) {
		// Only NATIVE, HIGH_CONTRAST and CURRENT produce a map. Any other id returns null, and
		// indexing the result then throws.
		Color[] colorMap = null;
		switch(mapID){
		case NATIVE:
			colorMap = _colorMapNative;
			break;
		case HIGH_CONTRAST:
			colorMap = _colorMapHighContrast;
			break;
		case CURRENT:
			colorMap = _colorMapCurrent;
			break;
		default:
			//nothing
		}
		if(colorMap == null){
			colorMap = initColorMap(mapID);
		}
		return colorMap;
	}

	/**
	 *  Use this to get the font maps so that the lazy init 
	 *  is enacted.
	 */
	protected Font[] getFontMap(int mapID) {
		Font[] fontMap = null;
		switch(mapID){
		case NATIVE:
			fontMap = _fontMapNative;
			break;
		case HIGH_CONTRAST:
			fontMap = _fontMapHighContrast;
			break;
		case CURRENT:
			fontMap = _fontMapCurrent;
			break;
		default:
			//nothing
		}
		if (fontMap == null){
			fontMap = initFontMap(mapID);
		}	
		return fontMap;
	}

	/**
	 *  Use this to get the font metrics maps so that the lazy init 
	 *  is enacted.
	 */
	protected FontMetrics[] getFontMetricsMap(int mapID) {
		FontMetrics[] fontMetricsMap = null;
		switch(mapID){
		case NATIVE:
			fontMetricsMap = _fontMetricsMapNative;
			break;
		case HIGH_CONTRAST:
			fontMetricsMap = _fontMetricsMapHighContrast;
			break;
		case CURRENT:
			fontMetricsMap = _fontMetricsMapCurrent;
			break;
		default:
			//nothing
		}
		if (fontMetricsMap == null){
			fontMetricsMap = initFontMetricsMap(mapID);
		}	
		return fontMetricsMap;
	}


	protected Font[] initFontMap(int mapID) {
		Font[] fontMap = null;

		switch(mapID){
		case NATIVE:
			_fontMapNative = new Font[NUM_FONTS];

			Display display = Display.getCurrent();
			// The same system font object fills every slot. It belongs to the Display and must not
			// be disposed.
			Font sysfont = display.getSystemFont();
			for (int i=0; i<NUM_FONTS; i++){
				_fontMapNative[i] = sysfont;
			}
			fontMap = _fontMapNative;
			break;

		case HIGH_CONTRAST:
			_fontMapHighContrast = new Font[NUM_FONTS];

			Display display2 = Display.getCurrent();
			Font sysfont2 = display2.getSystemFont();
			FontData[] fontData2 = sysfont2.getFontData();
			// Picks the style for today's fonts so they differ from the rest. If any FontData of
			// the system font is not bold, today's fonts become bold. If every entry is already
			// bold, they become normal instead.
			boolean useCurrentStyle = false;
			for(int i=0; i<fontData2.length; i++){
				if((fontData2[i].getStyle() & SWT.BOLD) == 0){
					useCurrentStyle = true;
					break;
				}
			}
			for (int i=0; i<NUM_FONTS; i++){
				if ((i == FONT_DAY_HEADER_DATE_SYSDATE) || (i == FONT_DAY_HEADER_MONTHVIEW_SYSDATE)){  //Special cased
					// Only the two sysdate fonts get a new Font from applyFontStyle. Every other
					// slot shares the system font object.
					_fontMapHighContrast[i] = applyFontStyle(sysfont2, (useCurrentStyle ? SWT.BOLD : SWT.NORMAL));
				}else{
					_fontMapHighContrast[i] = sysfont2;
				}
			}
			fontMap = _fontMapHighContrast;
			break;

		case CURRENT:
			// The current maps start all null. The constructor fills the font and color maps by
			// copying from the native or high-contrast source.
			_fontMapCurrent = new Font[NUM_FONTS];
			fontMap = _fontMapCurrent;
			break;
			
		default:
			//nothing
		}
		
		return fontMap;
	}

	protected FontMetrics[] initFontMetricsMap(int mapID) {
		FontMetrics[] fontMetricsMap = null;
		
		switch(mapID){
		case NATIVE:
			// All entries start null. Metrics are measured on demand through getCurFontMetrics,
			// which uses only the CURRENT map.
			_fontMetricsMapNative = new FontMetrics[NUM_FONTS];
			for (int i=0; i<NUM_FONTS; i++){
				_fontMetricsMapNative[i] = null;
			}
			
			fontMetricsMap = _fontMetricsMapNative;
			break;

		case HIGH_CONTRAST:
			_fontMetricsMapHighContrast = new FontMetrics[NUM_FONTS];
			for (int i=0; i<NUM_FONTS; i++){
				_fontMetricsMapHighContrast[i] = null;
			}
			
			fontMetricsMap = _fontMetricsMapHighContrast;
			break;

		case CURRENT:
			_fontMetricsMapCurrent = new FontMetrics[NUM_FONTS];
			fontMetricsMap = _fontMetricsMapCurrent;
			break;
			
		default:
			//nothing
		}

		return fontMetricsMap;
	}

	/**
	 * Given a base Font, returns a font with the given style but otherwise identical.
	 * @param fontStyle	(SWT.BOLD, SWT.NORMAL, etc.)
	 * @return	new font identical to the base font but with the given style
	 */
	private static Font applyFontStyle(Font baseFont, int fontStyle){
		// Returns null for a null base font. The style replaces the style of every FontData entry.
		// The result is a new Font that must be disposed by whoever keeps it.
		Font retFont = null;
		if (baseFont != null){
			FontData[] fds = baseFont.getFontData();
			if (fds != null){
				for (int i=0; i<fds.length; i++){
					fds[i].setStyle(fontStyle);
				}
				retFont = new Font(baseFont.getDevice(), fds);
			}
		}
		return retFont;
	}
	
	/**
	 *  Use this to get the color maps so that the lazy init 
	 *  is enacted.
	 */
	protected Color[] initColorMap(int mapID) {
		Color[] colorMap = null;
		Display display = Display.getCurrent();

		switch(mapID){
		case NATIVE:
			_colorMapNative = new Color[NUM_COLORS];
			// All native colors are Display system colors, which belong to the display and must
			// not be disposed. Slots that name the same system color share one object.
			_colorMapNative[COLOR_DAY_HEADER_BACKGROUND_TOP] =				display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapNative[COLOR_DAY_HEADER_BACKGROUND_BOTTOM] =			display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapNative[COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE] =		display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			_colorMapNative[COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE] =	display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			_colorMapNative[COLOR_DAY_HEADER_FONT] = 						display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapNative[COLOR_DAY_HEADER_FONT_SYSDATE] =				display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapNative[COLOR_DAY_HEADER_MONTH_FONT] =				    display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapNative[COLOR_TIMESLOT_FONT] = 							display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapNative[COLOR_ALTERNATE_TIMEZONE_TIMESLOT_FONT] =		display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapNative[COLOR_MINOR_GRIDLINE] =							display.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);
			_colorMapNative[COLOR_MAJOR_GRIDLINE] =							display.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);
			_colorMapNative[COLOR_TASK_BORDER] =				display.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);
			_colorMapNative[COLOR_TIMESLOT_BACKGROUND_NONWORK] = 			display.getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW);
			_colorMapNative[COLOR_TIMESLOT_BACKGROUND] = 					display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);		
			_colorMapNative[COLOR_TIMESLOT_BACKGROUND_NONWORK_SYSDATE] =	display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND); 	
			_colorMapNative[COLOR_TIMESLOT_BACKGROUND_SYSDATE] =			display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND); 		
			_colorMapNative[COLOR_CONFLICT_BAR] =				display.getSystemColor(SWT.COLOR_WIDGET_BORDER);
			_colorMapNative[COLOR_GUTTER_BACKGROUND] =						display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapNative[COLOR_CALENDAR_BACKGROUND] =					display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapNative[COLOR_WHITE_RULE] = 							display.getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW);
			_colorMapNative[COLOR_DAY_BACKGROUND] = 						display.getSystemColor(SWT.COLOR_LIST_BACKGROUND); 
			_colorMapNative[COLOR_DAY_BACKGROUND_NOT_IN_MONTH] = 			display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND); 
			_colorMapNative[COLOR_DAY_BACKGROUND_SYSDATE] = 				display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND); 
			_colorMapNative[COLOR_DST_SLOT_BACKGROUND] =					display.getSystemColor(SWT.COLOR_GRAY);
			_colorMapNative[COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_TOP] = 			display.getSystemColor(SWT.COLOR_LIST_SELECTION);
			_colorMapNative[COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_BOTTOM] =			display.getSystemColor(SWT.COLOR_LIST_SELECTION);
			_colorMapNative[COLOR_SELECTED_CALENDAR_ENTRY_FOREGROUND] =				display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
			_colorMapNative[COLOR_SELECTED_CALENDAR_ENTRY_BORDER] =					display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
			_colorMapNative[COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_BACKGROUND] = display.getSystemColor(SWT.COLOR_GRAY);
			_colorMapNative[COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_FOREGROUND] = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
            _colorMapNative[COLOR_CALENDAR_ENTRY_BACKGROUND] =          			display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		
            _colorMapNative[COLOR_SASH_BORDER] =							display.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);
            _colorMapNative[COLOR_SASH_FOREGROUND] =						display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
            _colorMapNative[COLOR_SASH_BACKGROUND] =						display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

            colorMap = _colorMapNative;
			break;
			
		case HIGH_CONTRAST:
			// This differs from the native map in a few places. Gridlines, task and sash borders
			// use the widget border color. Non-work slots use the normal shadow. The conflict bar
			// uses the highlight shadow. Today's day background uses the highlight shadow instead
			// of the widget background.
			_colorMapHighContrast = new Color[NUM_COLORS];
			_colorMapHighContrast[COLOR_DAY_HEADER_BACKGROUND_TOP] =				display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapHighContrast[COLOR_DAY_HEADER_BACKGROUND_BOTTOM] =				display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapHighContrast[COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE] =		display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			_colorMapHighContrast[COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE] =		display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			_colorMapHighContrast[COLOR_DAY_HEADER_FONT] = 							display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapHighContrast[COLOR_DAY_HEADER_FONT_SYSDATE] =					display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapHighContrast[COLOR_DAY_HEADER_MONTH_FONT] =				    display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapHighContrast[COLOR_TIMESLOT_FONT] = 							display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapHighContrast[COLOR_ALTERNATE_TIMEZONE_TIMESLOT_FONT] =			display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			_colorMapHighContrast[COLOR_MINOR_GRIDLINE] =							display.getSystemColor(SWT.COLOR_WIDGET_BORDER);
			_colorMapHighContrast[COLOR_MAJOR_GRIDLINE] =							display.getSystemColor(SWT.COLOR_WIDGET_BORDER);
			_colorMapHighContrast[COLOR_TASK_BORDER] =							display.getSystemColor(SWT.COLOR_WIDGET_BORDER);
			_colorMapHighContrast[COLOR_TIMESLOT_BACKGROUND_NONWORK] = 				display.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);
			_colorMapHighContrast[COLOR_TIMESLOT_BACKGROUND] = 						display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapHighContrast[COLOR_TIMESLOT_BACKGROUND_NONWORK_SYSDATE] =		display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			_colorMapHighContrast[COLOR_TIMESLOT_BACKGROUND_SYSDATE] =				display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			_colorMapHighContrast[COLOR_CONFLICT_BAR] =								display.getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW);
			_colorMapHighContrast[COLOR_GUTTER_BACKGROUND] =						display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapHighContrast[COLOR_CALENDAR_BACKGROUND] =						display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapHighContrast[COLOR_WHITE_RULE] = 								display.getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW);
			_colorMapHighContrast[COLOR_DAY_BACKGROUND] = 							display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			_colorMapHighContrast[COLOR_DAY_BACKGROUND_NOT_IN_MONTH] = 				display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			_colorMapHighContrast[COLOR_DAY_BACKGROUND_SYSDATE] = 					display.getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW);
			_colorMapHighContrast[COLOR_DST_SLOT_BACKGROUND] =						display.getSystemColor(SWT.COLOR_GRAY);
			_colorMapHighContrast[COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_TOP] = 				display.getSystemColor(SWT.COLOR_LIST_SELECTION);
			_colorMapHighContrast[COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_BOTTOM] =			display.getSystemColor(SWT.COLOR_LIST_SELECTION);
			_colorMapHighContrast[COLOR_SELECTED_CALENDAR_ENTRY_FOREGROUND] =					display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
			_colorMapHighContrast[COLOR_SELECTED_CALENDAR_ENTRY_BORDER] =				display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
			_colorMapHighContrast[COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_BACKGROUND] = display.getSystemColor(SWT.COLOR_GRAY);
			_colorMapHighContrast[COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_FOREGROUND] = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
            _colorMapHighContrast[COLOR_CALENDAR_ENTRY_BACKGROUND] =            display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);

            _colorMapHighContrast[COLOR_SASH_BORDER] =							display.getSystemColor(SWT.COLOR_WIDGET_BORDER);
            _colorMapHighContrast[COLOR_SASH_FOREGROUND] =							display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
            _colorMapHighContrast[COLOR_SASH_BACKGROUND] =						display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

            colorMap = _colorMapHighContrast;
			break;

		case CURRENT:
			_colorMapCurrent = new Color[NUM_COLORS];
			
			int numColorsNative = getColorMap(NATIVE).length;
			for(int i = 0; i < numColorsNative; i++){				
				_colorMapCurrent = new Color[NUM_COLORS];
			}
			
			colorMap = _colorMapCurrent;
			break;
			
		default:
			//nothing
		}

		return colorMap;
	}
	
	/**
	 * Copies the specified color map into the current color map.
	 * @param mapID The corresponding map ID
	 */
	public void setColors (int mapID)
	{
		// Copies the whole source map. Passing CURRENT copies the map onto itself and changes
		// nothing.
		Color[] srcM = getColorMap(mapID);
		Color[] dstM = getColorMap(CURRENT);
		System.arraycopy(srcM, 0, dstM, 0, NUM_COLORS);
	}
	
	/**
	 * Gets the appropriate size for the specified Skin Part
	 * 
	 * @param info The subclassed SkinInfo object. Digested and 
	 * 		   options extracted from the CalendarSkinInfo.
	 * 
	 * @return The properly sized {@link Point}
	 */
	public Point getSize(AbstractSkinInfo info){
		// Parts without a case get (0, 0). SWT.DEFAULT as the second value leaves that extent to
		// the caller. The conflict bar (part 12) is a square of the current bar width.
		Point sz;
		switch(info.part){
		//Bottom & Right Gridline
		case CalendarSkinInfo.MAJOR_GRID_LINE:{
			sz = new Point(VERTICAL_GRIDLINE_WIDTH, SWT.DEFAULT);
			break;
		}
		//HalfHour Marks & Decorations
		case CalendarSkinInfo.MINOR_GRID_LINE:{
			sz = new Point(MINOR_GRIDLINE_WIDTH, SWT.DEFAULT);
			break;
		}
		case CalendarSkinInfo.SDAYHEADER_RULE:{
			sz = new Point(SDAYHEADER_RULE_WIDTH, SWT.DEFAULT);
			break;
		}
		case CalendarSkinInfo.CALENDAR_ENTRY_BORDER:{
			sz = getCalendarEntryBorderSize();
			break;
		}
		case CalendarSkinInfo.CALENDAR_ENTRY_CONFLICT_BAR:{
			sz = new Point(_conflictBarWidth, _conflictBarWidth);
			break;
		}
		case CalendarSkinInfo.SASH_BAR:{
			sz = new Point(SEPARATOR_BAR_WIDTH, SWT.DEFAULT);
			break;
		}
		case CalendarSkinInfo.POLISHED_LINE:{
			sz = new Point(VERTICAL_GRIDLINE_WIDTH, SWT.DEFAULT);
			break;
		}
		case CalendarSkinInfo.BORDER_CORNER_ARC:{
			sz = new Point(_entryArcW, _entryArcH);
			break;
		}
		case CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM:{
			// Part 1 requires a CalendarSkinInfo. An unknown property string gives (0, 0).
			CalendarSkinInfo calInfo = (CalendarSkinInfo) info;
			if("PADDING_TOP_PROPERTY".equals(calInfo.property)){ //$NON-NLS-1$
				// getCurSize hands back the stored Point itself, so a caller that changes its
				// fields changes the skin's padding.
				sz = getCurSize(SIZE_DAY_HEADER_PADDING_TOP);
			}else if("PADDING_LEFT_PROPERTY".equals(calInfo.property)){ //$NON-NLS-1$
				sz = getCurSize(SIZE_DAY_HEADER_PADDING_LEFT);
			}else{
				sz = new Point(0,0);
			}
			break;
		}
		default:{
			sz = new Point(0, 0);
		}
		}
		
		return sz;
	}
		
	/**
	 * Gets the specified font.
	 * @param info - 
	 * 		The subclassed SkinInfo object.
	 * 		Digested and options extracted from the CalendarSkinInfo.
	 * @return 
	 * 		The specified {@link Font} or null if no valid font
	 * is specified
	 */
	public Font getFont(AbstractSkinInfo info){
		// Parts without a case return null. Parts 1 and 22 choose today's font only when the info
		// is a CalendarSkinInfo with isSystemDate set.
		Font f = null;
		switch(info.part){
		case CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM:{
			if(info instanceof CalendarSkinInfo && ((CalendarSkinInfo) info).isSystemDate){
				f = getCurFont(FONT_DAY_HEADER_DATE_SYSDATE);
			}else{
				f = getCurFont(FONT_DAY_HEADER_DATE);
			}
			break;
		}
		case CalendarSkinInfo.DAY_HEADER_DAY_ITEM:{f = getCurFont(FONT_DAY_HEADER_DOW);break;}
		case CalendarSkinInfo.DAY_HEADER_MONTH_ITEM:{f = getCurFont(FONT_DAY_HEADER_MONTH);break;}
		case CalendarSkinInfo.TIME_SLOT_ITEM:{f = getCurFont(FONT_SLOT);break;}
		case CalendarSkinInfo.TIME_SLOT_AMPM_ITEM:{f = getCurFont(FONT_AM_PM);break;}
		case CalendarSkinInfo.CALENDAR_ENTRY_TEXT:{f = getCurFont(FONT_CALENTRY);break;}
		case CalendarSkinInfo.DAY_HEADER_MONTH_VIEW_DATE_ITEM:{
			if(info instanceof CalendarSkinInfo && ((CalendarSkinInfo) info).isSystemDate){
				f = getCurFont(FONT_DAY_HEADER_MONTHVIEW_SYSDATE);
			}else{
				f = getCurFont(FONT_DAY_HEADER_MONTHVIEW_DATE);
			}
			break;
		}
		case CalendarSkinInfo.MONTH_DOW_HEADER:{f = getCurFont(FONT_MONTH_ONLY_DOW_HEADER);break;}
	}
		return f;
	}
	
	/**
	 * This switch mirrors getFont part for part and must be kept in step with it. Other parts
	 * return null.
	 */
	public FontMetrics getFontMetrics(AbstractSkinInfo info){
		FontMetrics fm = null;
		switch(info.part){
		case CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM:{
			if(info instanceof CalendarSkinInfo && ((CalendarSkinInfo) info).isSystemDate){
				fm = getCurFontMetrics(FONT_DAY_HEADER_DATE_SYSDATE);
			}else{
				fm = getCurFontMetrics(FONT_DAY_HEADER_DATE);
			}
			break;
		}
		case CalendarSkinInfo.DAY_HEADER_DAY_ITEM:{
			fm = getCurFontMetrics(FONT_DAY_HEADER_DOW);
			break;
		}
		case CalendarSkinInfo.DAY_HEADER_MONTH_ITEM:{
			fm = getCurFontMetrics(FONT_DAY_HEADER_MONTH);
			break;
		}
		case CalendarSkinInfo.TIME_SLOT_ITEM:{
			fm = getCurFontMetrics(FONT_SLOT);
			break;
		}
		case CalendarSkinInfo.TIME_SLOT_AMPM_ITEM:{
			fm = getCurFontMetrics(FONT_AM_PM);
			break;
		}
		case CalendarSkinInfo.CALENDAR_ENTRY_TEXT:{
			fm = getCurFontMetrics(FONT_CALENTRY);
			break;
		}
		case CalendarSkinInfo.DAY_HEADER_MONTH_VIEW_DATE_ITEM:{
			if(info instanceof CalendarSkinInfo && ((CalendarSkinInfo) info).isSystemDate){
				fm = getCurFontMetrics(FONT_DAY_HEADER_MONTHVIEW_SYSDATE);
			}else{
				fm = getCurFontMetrics(FONT_DAY_HEADER_MONTHVIEW_DATE);
			}
			break;
		}
		case CalendarSkinInfo.MONTH_DOW_HEADER:{
			fm = getCurFontMetrics(FONT_MONTH_ONLY_DOW_HEADER);
			break;
		}
	}
		return fm;
	}

	/**
	 * Gets the specified Rectangle or null
	 * 
	 * @param info The subclassed SkinInfo object. 
	 * 		   Digested and options extracted from the CalendarSkinInfo.
	 * @return The specified Rectangle or null
	 */
	public Rectangle getRect(AbstractSkinInfo info){
		return null;
	}
	
	/**
	 * Draws the border for the specified part.
	 * @param gc the GC to use
	 * @param bounds bounds of the skin part to draw
	 * @param info The AbstractSkinInfo object for the region to draw
	 */
	public void drawBorder(GC gc, Rectangle bounds, AbstractSkinInfo info){
		// Every public draw method brackets its work with saveGc and restoreGc, so colors, fonts,
		// line width, clipping and antialias changed below do not leak to the caller's GC.
		saveGc(gc);
		// The cast happens before the switch, so every info passed here must be a
		// CalendarSkinInfo, even for parts with nothing to draw.
		CalendarSkinInfo calInfo = (CalendarSkinInfo) info;
		switch(calInfo.part){
			case CalendarSkinInfo.CALENDAR_ENTRY_BORDER:{
				RGB borderRGB = calInfo.borderRGB;
				// In native-coloring or high-contrast mode, the entry's own border color gives way
				// to the list foreground system color.
				if (shouldOverrideColors()) {
					borderRGB = getEntryForegroundOverride().getRGB();
				}
				drawCalendarEntryBorder(gc, bounds, borderRGB);
				break;
			}
			default:{/* nothing */}
		}
		restoreGc(gc);
	}
	
	/**
	 * Draws the border of the calendar entry as a rounded rectangle.
	 * @param gc The gc used for drawing
	 * @param bounds The bounds of the gc.
	 * @param color  The RGB used for the border or null if default.
	 */
	private void drawCalendarEntryBorder(GC gc, Rectangle bounds, RGB color){
		// A null RGB falls back to the black system color, which is not disposed. Any other RGB
		// gets a new Color for this call only, and it is disposed after drawing.
		RGB     borderRGB = color;
		Color   borderToSet;
		boolean mustDispose;

		if (borderRGB == null){
			borderToSet = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
			mustDispose = false;
		}else{
			borderToSet = new Color(Display.getCurrent(), borderRGB);
			mustDispose = true;
		}
		
		// Drawn with a line width of 1 and the same corner arcs as the entry background and
		// shadow, so the outlines meet.
		SkinHelper.getInstance().drawRoundedRectangleByPath(gc, bounds, _entryArcW, _entryArcH, borderToSet, 1);
			
		if (mustDispose){
			borderToSet.dispose();
		}
	}
	
	/**
	 * Draw the conflict bar for the calendar entries.
	 * @param gc The GC used for drawing
	 * @param bounds The bounds of the gc 
	 * @param isMonthView If the conflict bar is being drawn in month view
	 */
	private void drawCalendarEntryConflictBar(GC gc, Rectangle bounds, boolean isMonthView){
		gc.setBackground(getCurColor(COLOR_CONFLICT_BAR));
		if (isMonthView){
			// The fill is clipped to bounds and the previous clip is put back at once, so later
			// drawing in the same call is not cut to the bar.
			Rectangle oldClip = gc.getClipping();
			gc.setClipping(bounds);
			gc.fillRoundRectangle(bounds.x, bounds.y, bounds.width, bounds.height, _entryArcW, _entryArcH);
			gc.setClipping(oldClip);
		}else{
			gc.fillRectangle(bounds);
		}
	}
	
	/**
	 * Draws the background for the specified Skin Part.  
	 * Additionally digests, extracts and checks the subclassed 
	 * AbstractSkinInfo.
	 * 
	 * @param gc The gc used for drawing.
	 * @param bounds The bounding box of the skin part to be drawn
	 * @param info The AbstractSkinInfo object for the region to draw.
	 */	
	public void drawBackground(GC gc, Rectangle bounds, AbstractSkinInfo info){
		saveGc(gc);
		CalendarSkinInfo calInfo = (CalendarSkinInfo) info;
		switch (info.part){
			// Part 1 falls through to part 17, so both draw the date header background.
			case CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM: ;
			case CalendarSkinInfo.MONTH_DOW_HEADER:{
				drawDateHeaderBackground(gc, bounds, calInfo);
				break;
			}
			case CalendarSkinInfo.DAY_BACKGROUND:{
				drawDayBackground(gc, bounds, calInfo);
				break;
			}
			case CalendarSkinInfo.CALENDAR_ENTRY_BACKGROUND:{
				drawCalendarEntryBackground(gc, bounds);
				break;
			}
			case CalendarSkinInfo.TIME_SLOT_GRID:{
				drawTimeSlotGridBackground(gc, bounds, calInfo.isWorkTime, calInfo.isSystemDate, calInfo.isDSTTimeSlot);
				break;
			}
			case CalendarSkinInfo.GUTTER_GRID:{
				drawGutterBackground(gc, bounds);
				break;
			}
			case CalendarSkinInfo.CALENDAR_CONTROL:{
				drawCalendarBackground(gc, bounds);
				break;
			}
			case CalendarSkinInfo.MAJOR_GRID_LINE:{
				drawMajorGridLine(gc, bounds, calInfo.isVertical);
				break;
			}
			case CalendarSkinInfo.MINOR_GRID_LINE:{
				drawMinorGridLine(gc, bounds);
				break;
			}
			default:{
				/* Nothing to do */
			}
		}
		restoreGc(gc);
	}
	
	/**
	 * Draws the drop shadow for a calendar entry.
	 * @param gc The GC used for drawing
	 * @param bounds
	 */
	private void drawCalendarEntryShadow(GC gc, Rectangle bounds){
		// The shadow is the entry's size shifted by shadowOffset. For example, bounds (10, 10,
		// 100, 20) give a shadow at (12, 12, 100, 20). Drawing the background afterwards leaves
		// only a 2-pixel strip visible at the right and bottom.
		gc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		gc.fillRoundRectangle(bounds.x + shadowOffset.x, bounds.y + shadowOffset.y, bounds.width, bounds.height, _entryArcW, _entryArcH);
	}
	
	/**
	 * Draws the background for the calendar entry.
	 * @param gc The GC used for drawing
	 * @param bounds The bounds 
	 *
	 */
	private void drawCalendarEntryBackground(GC gc, Rectangle bounds){
		gc.setBackground(getCurColor(COLOR_CALENDAR_ENTRY_BACKGROUND));
		gc.fillRoundRectangle(bounds.x, bounds.y, bounds.width, bounds.height, _entryArcW, _entryArcH);
	}
	
	/**
	 * Draws the calendar background
	 * @param gc The GC used for drawing
	 * @param bounds The bounds of the GC
	 *
	 */
	private void drawCalendarBackground(GC gc, Rectangle bounds){
		gc.setBackground(getCurColor(COLOR_CALENDAR_BACKGROUND));
		gc.fillRectangle(bounds);
	}
	
	/**
	 * Draws the background for a time slot in the calendar.
	 * @param gc The GC used for drawing
	 * @param bounds The bounds of the GC
	 * @param isWorkTime If the time slot is during work time
	 * @param isSysDate If the time slot is during the system date
	 * @param isDSTTimeSlot Whether the time slot is used to represent to DST time setting
	 */
	private void drawTimeSlotGridBackground(GC gc, Rectangle bounds, boolean isWorkTime, boolean isSysDate, boolean isDSTTimeSlot){
		// Work-time slots ignore the DST flag. For non-work slots, DST takes precedence over the
		// system date.
		if(isWorkTime){
			gc.setBackground(getCurColor(isSysDate ? COLOR_TIMESLOT_BACKGROUND_SYSDATE : COLOR_TIMESLOT_BACKGROUND));
		}else{
			if (isDSTTimeSlot){
				gc.setBackground(getCurColor(COLOR_DST_SLOT_BACKGROUND));
			}else{
				gc.setBackground(getCurColor(isSysDate ? COLOR_TIMESLOT_BACKGROUND_NONWORK_SYSDATE : COLOR_TIMESLOT_BACKGROUND_NONWORK));
			}
		}
		gc.fillRectangle(bounds);
	}
	
	/**
	 * Draws the background for the time gutter.
	 * @param gc The GC used for drawing.
	 * @param bounds The bounds of the GC.
	 *
	 */
	private void drawGutterBackground(GC gc, Rectangle bounds){
		gc.setBackground(getCurColor(COLOR_GUTTER_BACKGROUND));
		gc.fillRectangle(bounds);
	}
	
	/**
	 * Draws decorations for the cell.  Additionally digests, extracts and checks the 
	 * subclassed AbstractSkinInfo
	 * 
	 * @param gc The gc used for drawing
	 * @param bounds The bounds of the GC
	 * @param info The AbstractSkinInfo object for the region to draw.
	 */	
	public void drawDecoration(GC gc, Rectangle bounds, AbstractSkinInfo info){
		saveGc(gc);
		CalendarSkinInfo calInfo = (CalendarSkinInfo) info;
		// Parts 7 and 8 are also handled in drawBackground, and either entry point draws the same
		// line.
		switch (info.part){			
			case CalendarSkinInfo.SDAYHEADER_RULE: 
				drawDayHeaderRule(gc, bounds);
				break;
			case CalendarSkinInfo.CALENDAR_ENTRY_CONFLICT_BAR:
				drawCalendarEntryConflictBar(gc, bounds, calInfo.isInMonthView);
				break;				
			case CalendarSkinInfo.MAJOR_GRID_LINE:				
				drawMajorGridLine(gc, bounds, calInfo.isVertical);
				break;				 
			case CalendarSkinInfo.SASH_BAR:
				drawSeparator(gc, bounds);
				break;
			case CalendarSkinInfo.MINOR_GRID_LINE:
				drawMinorGridLine(gc, bounds);
				break;
			case CalendarSkinInfo.POLISHED_LINE:
				drawPolishedLine(gc, bounds, calInfo.isVertical);
				break;
			case CalendarSkinInfo.CALENDAR_ENTRY_SHADOW:
				drawCalendarEntryShadow(gc, bounds);
				break;
			default:
				/* Nothing to do */
		}
		restoreGc(gc);
	}
	
	/**
	 * Draws a 3 pixel high line used as a category separator 
	 * used in month view.
	 * @param gc The GC used for drawing
	 * @param bounds The bounds of the GC	 
	 */
	private void drawSeparator(GC gc, Rectangle bounds){
		// Three 1-pixel lines at y, y+1 and y+2 (shadow, highlight, shadow) fill the 3-pixel
		// height that getSize reports for part 16.
		int lineWidth = 1;
		gc.setLineWidth(lineWidth);
		gc.setForeground(getCurColor(COLOR_MAJOR_GRIDLINE));
		gc.drawLine(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y);
		gc.setForeground(getCurColor(COLOR_WHITE_RULE));
		gc.drawLine(bounds.x, bounds.y + lineWidth, bounds.x + bounds.width, bounds.y + lineWidth);
		gc.setForeground(getCurColor(COLOR_MAJOR_GRIDLINE));
		gc.drawLine(bounds.x, bounds.y + (lineWidth * 2), bounds.x + bounds.width, bounds.y + (lineWidth * 2));
	}
	
	/**
	 * Draws a one pixel line using the color used on a white ish surface
	 * @param gc The gc used for drawing
	 * @param bounds The bounds of the GC
	 *
	 */
	private void drawPolishedLine(GC gc, Rectangle bounds, boolean isVertical){
		int horizontal = 1;
		int vertical = 1;
		// Both choices are 1, so the width is 1 either way. Only the vertical case draws anything.
		gc.setLineWidth(isVertical ? horizontal : vertical);
		gc.setForeground(getCurColor(COLOR_WHITE_RULE));
		if (isVertical){
			gc.drawLine(bounds.x, bounds.y, bounds.x, bounds.y + bounds.height);
		}
	}
	
	/**
	 * Draws a 2 pixel rule at the bottom of the day header region.
	 * @param gc The gc used for drawing
	 * @param bounds The bounds of the gc
	 *
	 */
	private void drawDayHeaderRule(GC gc, Rectangle bounds){
		// Two 1-pixel lines at y and y+1 (highlight, then major gridline) fill the 2-pixel width
		// that getSize reports for part 13.
		int lineWidth = 1;
		gc.setLineWidth(lineWidth); //Line width 1 since there are really 2 pixels here (the glarebar)
		gc.setForeground(getCurColor(COLOR_WHITE_RULE));
		gc.drawLine(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y);				
		gc.setForeground(getCurColor(COLOR_MAJOR_GRIDLINE));
		gc.drawLine(bounds.x, bounds.y + lineWidth, bounds.x + bounds.width, bounds.y + lineWidth);	
	}
	
	/**
	 * Draws a major grid line a the edge of the day.
	 * @param gc The GC used for drawing
	 * @param bounds The bounds of the GC
	 *
	 */
	private void drawMajorGridLine(GC gc, Rectangle bounds, boolean isVertical){
		int horizontal = 1;
		int vertical = 1;
		gc.setLineWidth(isVertical ? horizontal : vertical);  
		gc.setForeground(getCurColor(COLOR_MAJOR_GRIDLINE));
		if(isVertical){
			// Vertical lines run down the left edge of bounds. Horizontal lines run along the top
			// edge.
			gc.drawLine(bounds.x, bounds.y, bounds.x, bounds.y + bounds.height);	
		}else{
			gc.drawLine(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y);
		}
	}

	/**
	 * Draws a minor grid line in the day view separating the 
	 * hours into 1/2 hour increments.  
	 * @param gc The gc used for drawing
	 * @param bounds The bounds used for drawing
	 *
	 */
	private void drawMinorGridLine(GC gc, Rectangle bounds){
		gc.setLineWidth(MINOR_GRIDLINE_WIDTH); 
		gc.setForeground(getCurColor(COLOR_MINOR_GRIDLINE));
		gc.drawLine(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y);
	}
	
	/**
	 * Draws the specified text in the calendar.  Additionally digests, extracts and
	 * checks the subclassed AbstractSkinInfo.
	 * 
	 * @param gc The gc used for drawing
	 * @param bounds The bounds of the GC
	 * @param text The String to be drawn.
	 * @param style The int style to be used.
	 * @param info the AbstractSkinInfo object for the region to draw.
	 */
	public void drawText(GC gc, Rectangle bounds, String text, int style, AbstractSkinInfo info){
		saveGc(gc);
		CalendarSkinInfo calInfo = (CalendarSkinInfo) info;
		switch (calInfo.part){
			case CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM:
				drawDateHeaderNumber(gc, bounds, text, style, calInfo.isSystemDate, calInfo.isInMonthView);
				break;				
			case CalendarSkinInfo.DAY_HEADER_DAY_ITEM:
			// All four parts draw through drawDateHeaderText, which picks both color and font from
			// the part.
			case CalendarSkinInfo.DAY_HEADER_MONTH_VIEW_DATE_ITEM:
			case CalendarSkinInfo.MONTH_DOW_HEADER:
			case CalendarSkinInfo.DAY_HEADER_MONTH_ITEM:
				drawDateHeaderText (gc, bounds, text, style, calInfo);
				break;
			case CalendarSkinInfo.TIME_SLOT_AMPM_ITEM:
			case CalendarSkinInfo.TIME_SLOT_ITEM:
				drawTimeSlotText(gc, bounds, text, style, calInfo);
				break;
			case CalendarSkinInfo.TIME_SLOT_DST_ITEM:
				drawTimeSlotDSTText(gc, bounds, text, style, calInfo);				
				break;
			default:
				/* Nothing to do */
		}
		restoreGc(gc);
	}
	
	/**
	 * Draws the number string of the date in the date header.
	 * @param gc The gc used for drawing
	 * @param bounds The bounds of the gc
	 * @param text The date number
	 * @param style The style used when drawing
	 * @param isSystemTime Whether the date is the systemTime.
	 *
	 */
	private void drawDateHeaderNumber(GC gc, Rectangle bounds, String text, int style, boolean isSystemTime, boolean isInMonthView){
		// With SWT.DRAW_TRANSPARENT set, drawString leaves the background under the text unfilled.
		boolean isTransparent = (style & SWT.DRAW_TRANSPARENT) != 0;
		gc.setForeground(getCurColor(isSystemTime ? COLOR_DAY_HEADER_FONT_SYSDATE : COLOR_DAY_HEADER_FONT));
		gc.setFont(isSystemTime ? getCurFont(FONT_DAY_HEADER_DATE_SYSDATE) : getCurFont(FONT_DAY_HEADER_DATE));
		// Text antialiasing is forced on here. restoreGc sets it back afterwards.
		gc.setTextAntialias(SWT.ON);		
        gc.drawString(text, bounds.x, bounds.y, isTransparent);
	}
	
	/**
	 * Draws the string for date header text
	 * @param gc The gc used for drawing
	 * @param bounds The bounds of the gc
	 * @param text The date text
	 * @param style The style used when drawing
	 * @param calInfo The CalendarSkinInfo object.
	 *
	 */
	private void drawDateHeaderText(GC gc, Rectangle bounds, String text, int style, CalendarSkinInfo calInfo){
		boolean isTransparent = (style & SWT.DRAW_TRANSPARENT) != 0;
		// Today's color takes precedence. The month font color applies only to part 3 on other
		// dates.
		int dayHeaderColorType = COLOR_DAY_HEADER_FONT;
		
		if (calInfo.isSystemDate){
			dayHeaderColorType = COLOR_DAY_HEADER_FONT_SYSDATE;
		}else{
			if (calInfo.part == CalendarSkinInfo.DAY_HEADER_MONTH_ITEM){
				dayHeaderColorType = COLOR_DAY_HEADER_MONTH_FONT;
			}
		}
		
		gc.setForeground(getCurColor(dayHeaderColorType));
		// The font comes from getFont. If it returns null, the GC keeps its current font.
		if (calInfo.part == CalendarSkinInfo.MONTH_DOW_HEADER || 
			calInfo.part == CalendarSkinInfo.DAY_HEADER_MONTH_VIEW_DATE_ITEM || 
			calInfo.part == CalendarSkinInfo.DAY_HEADER_DAY_ITEM ||
			calInfo.part == CalendarSkinInfo.DAY_HEADER_MONTH_ITEM){
			Font f = getFont(calInfo);
			if (f != null){
			    gc.setFont(f);
			}
		}
		gc.drawString(text, bounds.x, bounds.y, isTransparent);
	}
	
	/**
	 * Draws the text for time slots.
	 * @param gc The gc used for drawing.
	 * @param bounds The bounds of the gc
	 * @param text The time string
	 * @param style The style used when drawing
	 * @param calInfo The CalendarSkinInfo object
	 *
	 */
	private void drawTimeSlotText(GC gc, Rectangle bounds, String text, int style, CalendarSkinInfo calInfo){
		boolean isTransparent = (style & SWT.DRAW_TRANSPARENT) != 0;
		if (calInfo.isAlternateTimezoneSlot){
			gc.setForeground(getCurColor(COLOR_ALTERNATE_TIMEZONE_TIMESLOT_FONT));
		}else{
			gc.setForeground(getCurColor(COLOR_TIMESLOT_FONT));
		}
		if (calInfo.part == CalendarSkinInfo.TIME_SLOT_AMPM_ITEM){
			gc.setFont(getCurFont(FONT_AM_PM));
		}else{
			gc.setFont(getCurFont(FONT_SLOT));
		}
		gc.drawString(text, bounds.x, bounds.y, isTransparent);
	}

	/**
	 * Draws the text for the daylight savings slot.
	 * @param gc The gc used for drawing.
	 * @param bounds The bounds of the gc
	 * @param text The text string
	 * @param style The style used when drawing
	 * @param calInfo The CalendarSkinInfo object
	 *
	 */
	private void drawTimeSlotDSTText(GC gc, Rectangle bounds, String text, int style, CalendarSkinInfo calInfo){
		boolean isTransparent = (style & SWT.DRAW_TRANSPARENT) != 0;
		// DST text uses the highlight-rule color and the AM/PM font. drawText sends only part 19
		// here, so the font is always set.
		gc.setForeground(getCurColor(COLOR_WHITE_RULE));
		if (calInfo.part == CalendarSkinInfo.TIME_SLOT_DST_ITEM){
			gc.setFont(getCurFont(FONT_AM_PM));
		}
		gc.drawString(text, bounds.x, bounds.y, isTransparent);
	}
	
	/**
	 * Returns the correct color fill to use based on the current calendar unit
	 * @param calInfo The CalendarSkinInfo object
	 * @return The correct color from the Calendar color map used to fill the background.
	 */
	private Color getDayHeaderBackgroundColor(CalendarSkinInfo calInfo){
		// The system date takes precedence over the not-in-month shade.
		Color fo = null;
		if (calInfo.isSystemDate){
			fo = getCurColor(COLOR_DAY_BACKGROUND_SYSDATE);
		}else{
			if (calInfo.isInMonthView && !calInfo.isDateInCurrentMonth){
				fo = getCurColor(COLOR_DAY_BACKGROUND_NOT_IN_MONTH);				
			}else{
				fo = getCurColor(COLOR_DAY_BACKGROUND);				
			}
		}
		return fo;
	}	
	
	/**
	 * Returns the correct color fill to use based on the current calendar unit
	 * @param calInfo The CalendarSkinInfo object
	 * @return The correct color from the Calendar color map used to fill the background.
	 */
	private Color getDayBackgroundColor(CalendarSkinInfo calInfo){
		Color fo = null;
		// Unlike the header, the day body has no system-date color, so today is not shaded
		// differently here.
		if (calInfo.isInMonthView && !calInfo.isDateInCurrentMonth){
			fo = getCurColor(COLOR_DAY_BACKGROUND_NOT_IN_MONTH);				
		}else{
			fo = getCurColor(COLOR_DAY_BACKGROUND);				
		}
		return fo;
	}	

	/**
	 * Draws the background of a Date header.
	 * @param gc The gc used for drawing
	 * @param bounds The bounds of the GC
	 * @param calInfo The CalendarSkinInfo object
	 *
	 */
	private void drawDateHeaderBackground(GC gc, Rectangle bounds, CalendarSkinInfo calInfo){
		// Month view uses a flat fill. Other views draw a vertical gradient from the top color to
		// the bottom color. Both native maps give top and bottom the same color, so the gradient
		// only shows after setCurColor changes one of them.
		if(calInfo.isInMonthView){
			gc.setBackground(getDayHeaderBackgroundColor(calInfo));
			gc.fillRectangle(bounds);
		}else{
			if(calInfo.isSystemDate){
				gc.setForeground(getCurColor(COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE));
				gc.setBackground(getCurColor(COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE));
			}else{
				gc.setForeground(getCurColor(COLOR_DAY_HEADER_BACKGROUND_TOP));
				gc.setBackground(getCurColor(COLOR_DAY_HEADER_BACKGROUND_BOTTOM));
			}
			gc.fillGradientRectangle(bounds.x, bounds.y, bounds.width, bounds.height, true);
		}
	}
	
	/**
	 * Draws a non gradient background to be used in the day of the 
	 * month view. 
	 *
	 */
	private void drawDayBackground(GC gc, Rectangle bounds, CalendarSkinInfo calInfo){
		gc.setBackground(getDayBackgroundColor(calInfo));
		gc.fillRectangle(bounds);
	}	
	
	/**
	 * Draws the image at the specified location. Does nothing in this skin.
	 * 
	 * @param gc The gc used for drawing
	 * @param location its position
	 * @param image The Image to draw.
	 * @param info The AbstractSkinInfo object for the region to draw.
	 */
	public void drawImage(GC gc, Rectangle location, Image image, AbstractSkinInfo info){
		// Nothing to do
	}
	
	/**
	 * Gets the current GC's color and font settings so they 
	 * can be restored later.
	 */
	private void saveGc(GC gc){
		// The saved state lives in one set of fields, not on a stack. A second saveGc before the
		// matching restoreGc overwrites the first, so draw calls on this skin must not nest or run
		// from several threads at once.
		_oldBackgroundColor = gc.getBackground();
		_oldForegroundColor = gc.getForeground();
		_oldFont 			= gc.getFont();
		_oldClipRect		= gc.getClipping();
		_oldLineWidth		= gc.getLineWidth();
		_oldAdvanced		= gc.getAdvanced();
		_oldAntiAlias		= gc.getAntialias();
		_oldTextAntiAlias   = gc.getTextAntialias();
	}
	
	/**
	 * Restores the GC's color and font settings.
	 */
	private void restoreGc(GC gc){
		// Restores what saveGc recorded. Advanced mode is set after the two antialias settings
		// because setting antialias can switch advanced mode on, which would undo the saved value.
		// Null colors or fonts are skipped and leave the GC as the drawing left it.
		if (_oldBackgroundColor != null){
		    gc.setBackground(_oldBackgroundColor);
		}
		if (_oldForegroundColor != null){
 		    gc.setForeground(_oldForegroundColor);
		}
		if (_oldFont != null){
 		    gc.setFont(_oldFont);
		}
		gc.setLineWidth(_oldLineWidth);
		gc.setAntialias(_oldAntiAlias);
		gc.setTextAntialias(_oldTextAntiAlias);
		gc.setAdvanced(_oldAdvanced);
		if (_oldClipRect != null){
		    gc.setClipping(_oldClipRect);
		}
	}
	
	/**
	 * Nothing to dispose.
	 */
	public void dispose() {
		// Nothing to do
	}
	
	/**
	 * Sets the margin of the conflict bar.
	 * @param width If negative, use the default, else use the passed in value.
	 */
	public void setConflictBarMargin(int width){
		// A negative width selects the default of 2. Zero is accepted and gives a zero-size bar in
		// getSize.
		if (width < 0){
			_conflictBarWidth = CALENDAR_ENTRY_CONFLICT_BAR_DEFAULT_WIDTH;
		}else{
			_conflictBarWidth = width;
		}
	}
	
	/**
	 * Sets the width of the calendar entry border.
	 * @param width If negative, will use a default value, otherwise will use value passed in.
	 */
	public void setCalendarEntryBorderWidth(int width){
		if (width < 0){
			_calendarEntryBorderWidth = DEFAULT_CALENDAR_ENTRY_BORDER_WIDTH;
		}else{
			_calendarEntryBorderWidth = width;
		}
	}
	
	/**
	 * @return The size of the border for calendar entries
	 */
	public Point getCalendarEntryBorderSize(){
		// Returns a new Point on each call, so callers may change it freely.
		return new Point(_calendarEntryBorderWidth, _calendarEntryBorderHeight);
	}
	
	/**
	 * Sets the height of the calendar entry border.
	 * @param height If negative, will use a default value, otherwise will use value passed in.
	 */
	public void setCalendarEntryBorderHeight(int height){
		if (height < 0){
			_calendarEntryBorderHeight = DEFAULT_CALENDAR_ENTRY_BORDER_HEIGHT;
		}else{
			_calendarEntryBorderHeight = height;
		}
	}
	
	/**
	 * Whether or not calendar entries should use native coloring.
	 * @param nativeColoring whether or not the calendar should use native coloring for calendar entries
	 */
	public void setEntryNativeColoring(boolean nativeColoring){
		_entryNativeColoring = nativeColoring;
	}
	
	/**
	 * High contrast forces overrides regardless of setEntryNativeColoring, and it is checked on
	 * every call.
	 */
	public boolean shouldOverrideColors(){
		if (_entryNativeColoring || Display.getCurrent().getHighContrast()){
			return true;
		}
		return false;
	}
	
	/**
	 * As with colors, high contrast forces font overrides whatever setNative chose.
	 */
	public boolean shouldOverrideFonts(){
		if (_entryNativeFonts || Display.getCurrent().getHighContrast()){
			return true;
		}
		return false;
	}
	
	public boolean styleDefinesEntryFont(){
		return _styleDefinesEntryFont;
	}
	
	public void setStyleDefinesEntryFont(boolean styleDefines){
		_styleDefinesEntryFont = styleDefines;
	}
	
	/**
	 * Null means the entry keeps its own color, so callers must handle null.
	 */
	public Color getEntryBackgroundOverride(){	
		if (shouldOverrideColors()) {
			return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		}
		return null;
	}
	
	public Color getEntryForegroundOverride(){
		if (shouldOverrideColors()) {
			return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		}
		return null;
	}
	
	/**
	 * Always the list foreground, with no check of the override settings.
	 */
	public Color getTaskForeground(){
			return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
	}
	
	/**
	 * If the preference set in the properties defines native theming, tell the skin
	 * to theme itself native, otherwise use custom colors and fonts.
	 */
	public void setNative(boolean native_) {
		String prefId = "com.ibm.rcp.ui"; //$NON-NLS-1$
		String stringKey = "WED_THEME_PREFERENCE"; //$NON-NLS-1$
		String suffix = ""; //$NON-NLS-1$
		String preference = 
			Platform.getPreferencesService().getString(prefId, 
													   stringKey, 
													   suffix, null);
		String currentPreference = null;
		if (preference != null)
			currentPreference = preference.toString();

		// Entry colors are overridden only when native_ is true and the theme preference names
		// neither native theme id. The comparison ignores case.
		if (!native_ || currentPreference == null || currentPreference.equalsIgnoreCase("com.ibm.notes.branding.theme.native") || currentPreference.equalsIgnoreCase("com.ibm.rcp.ui.themes.native")) { //$NON-NLS-1$ //$NON-NLS-2$
			_entryNativeColoring = false;
		} else {
			_entryNativeColoring = true;
		}
		
		// Font overriding follows native_ alone, whatever the theme preference says.
		_entryNativeFonts = native_;
	}
	
	public void setCurSize(int id, Point size){
		if (id < NUM_SIZES){
			// Stores the given Point itself. Null makes getCurSize fall back to the native size.
			getSizesMap(CURRENT)[id] = size;
		}
	}
	
	public void setSizeToNative(int id){		
		if (id < NUM_SIZES){
			setCurSize(id, getSizesMap(NATIVE)[id]);
		}
	}
	
	private void setSizesToNative(){
		int     srcIndx = Display.getCurrent().getHighContrast() ? HIGH_CONTRAST : NATIVE;
		Point[] dstMap  = getSizesMap(CURRENT);
		Point[] srcMap  = getSizesMap(srcIndx);
		System.arraycopy(srcMap, 0, dstMap, 0, NUM_SIZES);
	}
	
	public Point getCurSize(int id){
		// A null current entry falls back to the native size. The id is not range-checked here.
		Point size = getSizesMap(CURRENT)[id];
		if (size == null){
			size = getSizesMap(NATIVE)[id];
		}
		return size;
	}
	
	private Point[] getSizesMap(int map){
		Point[] sizeMap = null;
		switch(map){
			case NATIVE:
			case HIGH_CONTRAST: {
				// NATIVE and HIGH_CONTRAST resolve to the same array, so sizes never differ
				// between the two modes, and changing one changes both.
				sizeMap = _sizeMapNative;
				break;
			}
			case CURRENT: {
				sizeMap = _sizeMap;
				break;
			}
			default: {
				/* Nothing to do */
			}
		}
		if (sizeMap == null){
			sizeMap = initSizeMap(map);
		}
		return sizeMap;
	}
	
	private Point[] initSizeMap(int map){
		Point [] sizeMap = null;
		switch(map){
			case NATIVE:
			case HIGH_CONTRAST: {
				_sizeMapNative = new Point[NUM_SIZES];
				_sizeMapNative[SIZE_DAY_HEADER_PADDING_TOP]  = new Point (0, 0);
				// Default padding: top (0, 0) and left (4, 4).
				_sizeMapNative[SIZE_DAY_HEADER_PADDING_LEFT] = new Point (4, 4);
				sizeMap = _sizeMapNative;
				break;
			}
			case CURRENT: {
				_sizeMap = new Point[NUM_SIZES];
				sizeMap = _sizeMap;
				break;
			}
			default: {
				/* Nothing to do */
			}
		}
		return sizeMap;
	}
}
