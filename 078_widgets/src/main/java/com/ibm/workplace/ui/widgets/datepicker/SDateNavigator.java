/*
 * Shows one date as a row of clickable canvases centred between a previous arrow and a next arrow,
 * and lets the user move that date. In navigation format mode 0, the formatter's pattern is split
 * into field tokens, and month, year, day-of-month and day-of-week canvases are built, each
 * opening a popup menu of nearby values. In mode 1, one canvas shows the whole formatted date or
 * date range, and clicking it opens a date picker popup. Every change adds an offset to the shared
 * _calBuffer calendar, then updateDateNavigator reformats and redraws each canvas and
 * fireDateChangeEvent notifies the registered IDateListeners. Each canvas is sized from the widest
 * value its formatter can produce plus padding, and setFormat and handleStyleChange redo that
 * measuring.
 */
package com.ibm.workplace.ui.widgets.datepicker;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icux.text.DateRangeFormat;
import com.ibm.rcp.g11n.PlatformGlobalizationPreferences;
import com.ibm.rcp.swt.events.FocusChangedEvent;
import com.ibm.rcp.swt.events.IFocusChangedListener;
import com.ibm.rcp.swt.swidgets.StyledElement;
import com.ibm.rcp.swt.swidgets.StyledWidget;
import com.ibm.rcp.swt.swidgets.skins.styled.DefaultStyledElement;
import com.ibm.workplace.ui.widgets.SWidget;
import com.ibm.workplace.ui.widgets.calendar.CalendarHelper;
import com.ibm.workplace.ui.widgets.events.DateChangedEvent;
import com.ibm.workplace.ui.widgets.events.IDateListener;
import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;
import com.ibm.workplace.ui.widgets.skins.DateNavigatorSkin;
import com.ibm.workplace.ui.widgets.skins.DateNavigatorSkinInfo;
import com.ibm.workplace.ui.widgets.skins.StoredStyleElement;

import java.util.ArrayList;
import java.util.Date;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleControlAdapter;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * <code>SDateNavigator</code> is a UI component that displays the currently
 * selected date and provides a menu for selecting neighboring dates. An
 * attached arrow button to either side may be optionally used to advance or
 * regress to the next or previous date.
 * 
 */
public class SDateNavigator extends SWidget implements IDateListener, StyledWidget {

	// Use bit flags to retrieve color values.
	private static final int RED_MASK = 0x0000FF00;
	/**
	 * Together with RED_MASK and BLUE_MASK, these are the channel masks given to PaletteData in
	 * createOffImage, which builds IMAGE_DEPTH-bit off-screen images.
	 */
	private static final int GREEN_MASK = 0x00FF0000;
	private static final int BLUE_MASK = 0xFF000000;
	private static final int IMAGE_DEPTH = 32;

	/**
	 * Item counts of the four popup menus. Each menu is centred on the current value, so the year
	 * menu holds offsets -3..4, the day menu -15..15, the month menu -5..7 and the weekday menu
	 * -3..3.
	 */
	private static final int YEAR_MENU_TOTAL = 8;
	private static final int DAY_MENU_TOTAL = 31;
	private static final int MONTH_MENU_TOTAL = 13;
	private static final int DAY_OF_WEEK_MENU_TOTAL = 7;

	// Need to refer to the skin when resizing controls. Initial values taken
	// from default skin.
	private static final int WIDTH_PADDING = 6;
	/**
	 * Defaults used when the skin's item padding reports zero in either direction.
	 */
	private static final int HEIGHT_PADDING = 4;
	/**
	 * These are static, so a skin change handled by resizeControls on any navigator changes the
	 * padding used by every navigator created or resized afterwards.
	 */
	private static int paddingWidth = WIDTH_PADDING;
	private static int paddingHeight = HEIGHT_PADDING;

	/**
	 * Default number of days added to the range start when setFormat switches a plain navigator
	 * into date-range mode, so the range spans the start day plus 6 more.
	 */
	private static final int END_DATE_RANGE = 6;

	/**
	 * Listeners told through fireDateChangeEvent whenever the date is moved by an arrow, a menu
	 * choice or an incoming dateChanged call.
	 */
	private ListenerList _dateChangeListeners = null;
	/**
	 * Every interactive canvas in creation order (arrows and field or date-format controls), which
	 * addPopupKeyListeners walks to attach one key listener to all of them.
	 */
	private ArrayList _controlList = null;// used to keep track of controls
	/**
	 * Listeners that get the focused canvas and its bounds through fireFocusChangedEvent.
	 */
	private ListenerList _focusChangedListeners = new ListenerList();

	/**
	 * The instance returned by getDate; updateDateNavigator overwrites its time in place, so
	 * callers that keep the reference see later changes.
	 */
	private Date _newDate = null;
	/**
	 * The working calendar that every navigation step adds to; _selectedDate is always read back
	 * from it.
	 */
	private Calendar _calBuffer = null;
	/**
	 * Scratch calendars shared by menu handlers, fill methods, measuring and range formatting;
	 * each user resets them with setTime or setTimeInMillis, so nothing may rely on their contents
	 * across calls.
	 */
	private Calendar _tempCal1 = null;
	private Calendar _tempCal2 = null;
	private Calendar _tempCal3 = null;
	private TimeZone _timeZone = null;
	/**
	 * The date currently displayed; replaced by a fresh Date from _calBuffer on each update.
	 */
	private Date _selectedDate = null;
	/**
	 * When both this and _endDate are set (through the three-argument setFormat), month navigation
	 * in range mode formats the range from them instead of from the selected date.
	 */
	private Date _startDate = null;
	private Date _endDate = null;
	/**
	 * The previously displayed date, copied from _selectedDate at the start of each update.
	 */
	private Date _oldDate = null;
	private Composite _rowComposite = null;
	private Menu _yearPopupMenu = null;
	private Menu _monthPopupMenu = null;
	private Menu _dayOfMonthPopupMenu = null;
	private Menu _dayOfWeekPopupMenu = null;
	/**
	 * Targets written by the menu selection handlers just before the matching *Selected method
	 * turns them into an offset from _calBuffer.
	 */
	private int _newYear = 0;
	private int _newMonth = 0;
	private int _newDayOfMonth = 0;
	private int _newDayOfWeek = 0;
	private int _newWeekOfYear = 0;

	private Canvas _monthControl = null;
	/**
	 * Hover flags; the paint methods draw the hover decoration when the mouse is inside or the
	 * canvas has focus.
	 */
	private boolean _isMouseInMonthControl = false;
	private boolean _isMouseInPrevArrow = false;
	private boolean _isMouseInNextArrow = false;

	private Canvas _yearControl = null;
	private boolean _isMouseInYearControl = false;

	private Canvas _dateFormatControl = null;
	private boolean _isMouseInDateFormatControl = false;

	private Canvas _dayOfMonthControl = null;
	private boolean _isMouseInDayOfMonthControl = false;

	private Canvas _dayOfWeekControl = null;
	private boolean _isMouseInDayOfWeekControl = false;

	/**
	 * Formatter whose pattern decides which field canvases exist and which formats the single
	 * date-format canvas.
	 */
	private DateFormat _currentDateFormatter = null;

	/**
	 * Default formatter from the globalization preferences, cloned when no formatter is passed to
	 * the constructor.
	 */
	private DateFormat _df = null;
	private DateFormat _monthFormatter = null;
	private DateFormat _yearFormatter = null;
	private DateFormat _dayOfMonthFormatter = null;
	private DateFormat _dayOfWeekFormatter = null;
	private DateFormat _dayWeekFomatter = null;
	private DateFormat _yearMonthFormatter = null;

	/**
	 * Text drawn by each canvas and reported as its accessible name; refreshed by
	 * updateDateNavigator.
	 */
	private String _dateFormatString = null;
	private String _dayOfMonthString = null;
	private String _dayOfWeekString = null;
	private String _monthString = null;
	private String _yearString = null;

	/**
	 * 0 builds one canvas per date field, 1 builds one canvas for the whole date; decideFormat
	 * branches on these two values.
	 */
	private int _navFormatMode;
	/**
	 * Calendar field and amount added or subtracted by the arrows, set through setNavigationBy.
	 */
	private int _field;
	/**
	 * In range mode the range starts on this day of the week and ends _endDateRange days later.
	 */
	private int _startDayOfWeek;
	private int _endDateRange;
	private int _numOfNav = 1;

	/**
	 * Largest text extents measured for each field, used to give the canvases a fixed width that
	 * fits any value.
	 */
	private Point _monthStringSize = null;
	private Point _dayOfMonthStringSize = null;
	private Point _yearStringSize = null;
	private Point _dayOfWeekStringSize = null;
	private Point _dateFormatStringSize = null;

	// each individual control does not need to have its own custom listener
	// We can set a general listener here to re-used for all controls

	private FocusAdapter _controlFocusListener = null;

	/**
	 * Picker inside the popup opened from the date-format canvas; registered as a date listener so
	 * it follows navigation.
	 */
	private com.ibm.workplace.ui.widgets.datepicker.SDatePicker _picker = null;
	private PlatformGlobalizationPreferences _g11nFormatter;

	/**
	 * Selects range text (DateRangeFormat) instead of single-date text in the date-format canvas.
	 */
	private boolean _isDateRange;
	/**
	 * True only while setFormat runs decideFormat again; the create methods then just resize and
	 * skip adding menus and listeners a second time.
	 */
	private boolean _isFormatChanged;
	private DateRangeFormat _dateRange = null;

	private Canvas _arrowPrev = null;
	private Canvas _arrowNext = null;

	/**
	 * Tracks whether any field popup menu is showing, set by the menus' show and hide listeners.
	 */
	private boolean _popupMenuDisplayed = false;
	//for Widget MirroredOrientation RTL support
	boolean _isRTL = false;
	/**
	 * Used together with _isRTL when the navigator sits inside a picker: if the two directions
	 * differ, the arrows swap sides in updateRowCompositeData.
	 */
	boolean _isPickerRTL = false;
	boolean _isWrapperPicker = false;

	/**
	 * Parent given to the first skin element in getStyledElements.
	 */
	private StyledElement _styleParent = null;

	private TraverseListener _controlTraverseListener = null;

	/**
	 * Labels reported to accessibility for the arrows; null means the default message is looked up
	 * on first use.
	 */
	private String _nextButtonLabel = null;
	private String _prevButtonLabel = null;

	/**
	 * Guards setupDragListeners so drop targets are added to the arrows only once.
	 */
	public boolean _isDnDTargetSet = false;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent Composite of this component.
	 * @param field
	 *            Calendar.[ field ]
	 */
	public SDateNavigator(Composite parent, int field) {
		// Defaults: navigation format mode 1, the default formatter, today's date, single-date
		// text and no picker wrapping.
		this(parent, field, null, 1, null, false, false, false);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent Composite of this component.
	 * @param field
	 *            Calendar.[ field ]
	 * @param navFormatMode
	 *            the navigation format mode.
	 */
	public SDateNavigator(Composite parent, int field, int navFormatMode) {
		// Same as above but with the caller's navigation format mode.
		this(parent, field, null, navFormatMode, null, false, false, false);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent Composite of this component.
	 * @param field
	 *            Calendar.[ field ]
	 * @param currentDateFormatter
	 *            *
	 */
	public SDateNavigator(Composite parent, int field, DateFormat currentDateFormatter) {
		// Same defaults, with the caller's formatter deciding the displayed pattern.
		this(parent, field, currentDateFormatter, 1, null, false, false, false);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param field
	 * @param currentDateFormatter
	 * @param navFormatMode
	 * @param date
	 */
	public SDateNavigator(Composite parent, int field, DateFormat currentDateFormatter, int navFormatMode, Date date) {
		// Same as the full constructor with date-range mode and both RTL flags off.
		this(parent, field, currentDateFormatter, navFormatMode, date, false, false, false);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param field
	 * @param currentDateFormatter
	 * @param navFormatMode
	 * @param date
	 * @param isDateRange
	 */
	public SDateNavigator(Composite parent, int field, DateFormat currentDateFormatter, int navFormatMode, Date date, boolean isDateRange, boolean isPickerRTL,
			boolean isWrapperPicker) {
		// Only the right-to-left bit is taken from the parent's style, so the navigator mirrors
		// with its parent.
		super(parent, parent.getStyle() & SWT.RIGHT_TO_LEFT);
		FormLayout layout = new FormLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.spacing = 0;
		layout.marginTop = 0;
		layout.marginBottom = 0;
		this.setLayout(layout);
		// Source of every formatter, locale, first day of week and date range format used below.
		_g11nFormatter = (PlatformGlobalizationPreferences) PlatformGlobalizationPreferences.getInstance();

		// Four separate calendars so that measuring and formatting can work on scratch copies
		// without moving the working calendar.
		_calBuffer = Calendar.getInstance();
		_tempCal1 = Calendar.getInstance();
		_tempCal2 = Calendar.getInstance();
		_tempCal3 = Calendar.getInstance();
		CalendarHelper calHelper = CalendarHelper.getInstance();
		_timeZone = calHelper.getG11nInfo().getTimeZone();

		// Zero margins and spacing above let the row and arrows fill the navigator exactly.
		_df = _g11nFormatter.getDateFormat(0, 1, -1, 4);
		_isFormatChanged = false;
		_navFormatMode = navFormatMode;
		// Stores the field with the current step of 1; the arrows read these on every click.
		setNavigationBy(field, _numOfNav);

		_dateChangeListeners = new ListenerList();
		_controlList = new ArrayList(0);

		// Read after super so it reflects the style actually applied.
		_isRTL = (this.getStyle() & SWT.RIGHT_TO_LEFT) != 0;
		_isPickerRTL = isPickerRTL;
		_isWrapperPicker = isWrapperPicker;

		_isDateRange = isDateRange;
		// The caller's date is copied into a new Date, so later changes here do not touch the
		// caller's object. In range mode, the range format and first day come from preferences,
		// and the range end is 1 day after the start.
		if (date != null) {
			if (_isDateRange) {
				_newDate = Calendar.getInstance().getTime();
				_newDate.setTime(date.getTime());
				_dateRange = _g11nFormatter.getDateRangeFormat(1, 1);
				_startDayOfWeek = _g11nFormatter.getUIFirstDayOfWeek();
				_endDateRange = 1;
			} else {
				_newDate = Calendar.getInstance().getTime();
				_newDate.setTime(date.getTime());
			}
		} else {
			// With no date given, the navigator starts at the current time.
			_newDate = Calendar.getInstance().getTime();
			if (_isDateRange) {
				_dateRange = _g11nFormatter.getDateRangeFormat(1, 1);
				_startDayOfWeek = _g11nFormatter.getUIFirstDayOfWeek();
				_endDateRange = 1;
			}
		}
		// _calBuffer must hold the start date before decideFormat and updateDateNavigator read it.
		_calBuffer.setTime(_newDate);

		// Separate copies so that updating _selectedDate or _oldDate never changes _newDate by
		// aliasing.
		_selectedDate = (Date) _newDate.clone();
		_oldDate = (Date) _newDate.clone();

		// A clone keeps later changes to this formatter, such as the time zone set in
		// updateTimeZone, away from the shared default.
		if (currentDateFormatter == null) {
			_currentDateFormatter = (DateFormat) _df.clone();
		} else {
			_currentDateFormatter = currentDateFormatter;
		}

		// The skin must be set before createChildControls, because decideFormat reads fonts and
		// updateRowCompositeData reads arrow sizes from it.
		DateNavigatorSkin skin = new DateNavigatorSkin(this);
		this.setSkin(skin);
		// The shared focus and traverse listeners must exist before the create methods attach them
		// to each canvas.
		initListeners();
		createChildControls();
		// Runs after all children exist, since it equalises their heights and attaches the arrows
		// to the row.
		updateRowCompositeData();
		initPaintListener();
	}

	/**
	 * Fills the navigator's own background with the skin's date-format background on every paint.
	 */
	protected void initPaintListener() {
		this.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Rectangle rect = getClientArea();
				DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
				DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
				skinInfo.part = DateNavigatorSkinInfo.DATEFORMAT;
				skin.drawBackground(e.gc, rect, skinInfo);
			}
		});
	}

	/**
	 * Returns the date being referenced by this SDateNavigator.
	 * 
	 * @return The current date of the navigator.
	 */
	public Date getDate() {
		// Returns the live instance, which later navigation updates in place.
		return _newDate;
	}

	/**
	 * Makes every child of the row as tall as the tallest child or the previous-arrow skin size,
	 * whichever is larger, then centres the row and places square arrows on both sides of it.
	 */
	private void updateRowCompositeData() {
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		// The width is measured before the heights are changed, so the centring below uses the
		// row's preferred width.
		Point rowSize = _rowComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		skinInfo.part = DateNavigatorSkinInfo.PREV_ARROW;
		int maxHeight = ((DateNavigatorSkin) getSkin()).getSize(skinInfo).y;
		int tempHeight;
		int childCount = _rowComposite.getChildren().length;
		for (int i = 0; i < childCount; i++) {
			tempHeight = ((RowData) _rowComposite.getChildren()[i].getLayoutData()).height;
			maxHeight = (maxHeight >= tempHeight) ? maxHeight : tempHeight;
		}
		// A second pass is needed because the maximum is only known after all children are
		// checked.
		for (int i = 0; i < childCount; i++) {
			((RowData) _rowComposite.getChildren()[i].getLayoutData()).height = maxHeight;
		}

		_rowComposite.pack();

		FormData data = new FormData();
		// Centres the row: it is attached at 50% of the width minus half its own width, so a
		// 120-pixel row starts 60 pixels left of the middle.
		data.left = new FormAttachment(50, -(rowSize.x / 2));
		data.top = new FormAttachment(0);
		data.bottom = new FormAttachment(100);
		data.width = rowSize.x;
		data.height = maxHeight;
		_rowComposite.setLayoutData(data);

		// Each arrow is a square whose side equals the row height, attached to the row's left or
		// right edge.
		FormData leftArrowData = new FormData();
		leftArrowData.right = new FormAttachment(_rowComposite);
		data.top = new FormAttachment(0);
		data.bottom = new FormAttachment(100);
		leftArrowData.width = maxHeight;
		leftArrowData.height = maxHeight;
		// Outside a picker, the previous arrow is always on the left. Inside a picker, the arrows
		// trade sides when exactly one of the navigator and the picker is right-to-left.
		if (!_isWrapperPicker) {
			_arrowPrev.setLayoutData(leftArrowData);
		} else {
			if ((_isPickerRTL && !_isRTL) || (!_isPickerRTL && _isRTL)) {
				_arrowNext.setLayoutData(leftArrowData);
			} else {
				_arrowPrev.setLayoutData(leftArrowData);
			}
		}

		FormData rightArrowData = new FormData();
		rightArrowData.left = new FormAttachment(_rowComposite);
		data.top = new FormAttachment(0);
		data.bottom = new FormAttachment(100);
		rightArrowData.width = maxHeight;
		rightArrowData.height = maxHeight;
		if (!_isWrapperPicker) {
			_arrowNext.setLayoutData(rightArrowData);
		} else {
			if ((_isPickerRTL && !_isRTL) || (!_isPickerRTL && _isRTL)) {
				_arrowPrev.setLayoutData(rightArrowData);
			} else {
				_arrowNext.setLayoutData(rightArrowData);
			}
		}
	}

	/**
	 * The order matters: both arrows and the row must exist before updateRowCompositeData, and
	 * decideFormat needs the row as the parent of the field canvases.
	 */
	private void createChildControls() {
		createArrowPrevious();
		createRowComposite();
		decideFormat();
		createArrowNext();
	}

	public Canvas getArrowPrevious() {
		return _arrowPrev;
	}

	public Canvas getArrowNext() {
		return _arrowNext;
	}

	/**
	 * Holds the field or date-format canvases side by side, with no margins or spacing, so its
	 * preferred width is the sum of the canvas widths.
	 */
	private void createRowComposite() {
		_rowComposite = new Composite(this, getStyle() & SWT.RIGHT_TO_LEFT);
		RowLayout layout = new RowLayout();
		layout.marginLeft = 0;
		layout.marginBottom = 0;
		layout.marginRight = 0;
		layout.marginTop = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.spacing = 0;
		_rowComposite.setLayout(layout);
		_rowComposite.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Rectangle rect = _rowComposite.getClientArea();
				boolean isNeedToDraw = true;
				// A canvas created DOUBLE_BUFFERED is painted directly. Otherwise the skin paints
				// into an off-screen image, which is then copied in one step and disposed together
				// with its GC.
				if ((_rowComposite.getStyle() & SWT.DOUBLE_BUFFERED) != 0) {
					isNeedToDraw = false;
				}
				if (!isNeedToDraw) {
					paintRowCompositeControl(e.gc, rect);
				} else {
					Image img = createOffImage(rect);
					GC gc = new GC(img, _rowComposite.getStyle() & SWT.RIGHT_TO_LEFT);
					paintRowCompositeControl(gc, rect);
					e.gc.drawImage(img, 0, 0);
					img.dispose();
					gc.dispose();
				}
			}
		});
	}

	//this method tokenizes and parses the date-time pattern 
	//to determine the format of the date navigator
	private void decideFormat() {
		// Splits the localized pattern into tokens of field letters, then matches each token
		// against the month, year, day-of-month and day-of-week formatters. In mode 0 it builds
		// and sizes a canvas per matched field; in mode 1 it builds the single date-format canvas.
		Point size = new Point(0, 0);
		_monthStringSize = new Point(0, 0);
		_dayOfWeekStringSize = new Point(0, 0);
		_yearStringSize = new Point(0, 0);
		_dayOfMonthStringSize = new Point(0, 0);

		// The formatter is cast to SimpleDateFormat, so the method needs a pattern-based
		// formatter.
		String pattern = ((SimpleDateFormat) _currentDateFormatter).toLocalizedPattern();
		char tempPatternCharArray[] = pattern.toCharArray();

		String[] patternList = new String[9];

		// Letters that count as field characters in the current locale; any other character ends
		// the current token.
		char a[] = new DateFormatSymbols(_g11nFormatter.getLocale(0)).getLocalPatternChars().toCharArray();
		boolean foundPattern = false;
		int count = 0;
		int control = 0;

		int month = 0;
		int year = 0;
		int maxDay = 0;
		int dayOfWeek = 0;

		// Measuring starts from the current date so that the largest day of month and the year
		// come from the displayed month.
		_tempCal1.setTime(_newDate);
		_tempCal2.setTimeInMillis(getSelectedDate());
		month = _tempCal2.get(Calendar.MONTH);
		year = _tempCal2.get(Calendar.YEAR);
		maxDay = _tempCal2.getActualMaximum(Calendar.DATE);
		dayOfWeek = _tempCal2.get(Calendar.DAY_OF_WEEK);

		// Field canvases are flat and take only the RTL bit of the navigator's style.
		int style = SWT.FLAT | (getStyle() & SWT.RIGHT_TO_LEFT);

		// The single quote opens and closes a literal in the pattern.
		int dirChar = "\'".charAt(0);
		int length = pattern.length();

		// When the locale uses the standard letters, "MMM d, yyyy" yields the tokens "MMM", "d"
		// and "yyyy". A run of letters grows the current token, the first separator after it moves
		// to the next slot, and further separators do not, because an empty slot is given back.
		for (int i = 0; i < length; i++) {
			for (int t = 0, c = a.length; t < c; t++) {
				if (tempPatternCharArray[i] == a[t]) {
					if (patternList[count] == null) {
						patternList[count] = String.valueOf(tempPatternCharArray[i]);
					} else {
						patternList[count] = patternList[count].concat(String.valueOf(tempPatternCharArray[i]));
					}
					foundPattern = true;
					break;
				}
			}
			// A non-field character ends the token that is being built.
			if (foundPattern == false) {
				// string literal
				if (tempPatternCharArray[i] == dirChar) {
					if (patternList[count] == null)
						patternList[count] = String.valueOf(tempPatternCharArray[i]);
					else
						patternList[count] = patternList[count].concat(String.valueOf(tempPatternCharArray[i]));
					i++;
					do {
						if (patternList[count] == null)
							patternList[count] = String.valueOf(tempPatternCharArray[i]);
						else
							patternList[count] = patternList[count].concat(String.valueOf(tempPatternCharArray[i]));
						if (tempPatternCharArray[i] == dirChar) {
							break;
						}
						i++;
					} while (i <= pattern.length());
				}

				control++;
				foundPattern = false;
				// Two separators in a row would leave an empty slot, so control steps back and the
				// next letters reuse it.
				if (patternList[control - 1] == null) {
					control--;
				}
			} else {
				foundPattern = false;
			}
			count = control;
		}

		int patternLength = patternList.length;
		GC gc = new GC(this);

		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		// Tokens fill the array from the start, so the first null slot ends the list.
		for (int i = 0; i < patternLength; i++) {
			String token = patternList[i];
			if (token == null) {
				break;
			}
			DateFormat df = null;
			String curPattern = null;
			boolean startWithSingleQuote = true;

			// The function below will return the date formatter that formats
			// the month
			df = getMonthFormatter();
			// A formatter pattern that starts with a quoted literal is matched on its last
			// character, which is then a field letter; otherwise it is matched on its first
			// character.
			startWithSingleQuote = getPatternStringStartWithSingleQuote(df);
			curPattern = ((SimpleDateFormat) df).toLocalizedPattern();
			// A token matches when it starts (or ends) with the same field letter as the month
			// formatter's pattern; a token can match more than one field test.
			if ((startWithSingleQuote == false && token.startsWith(curPattern.substring(0, 1))) || (startWithSingleQuote == true && token.endsWith(curPattern
					.substring(curPattern.length() - 1, curPattern.length())))) {
				// The canvas is created only once; on a later setFormat the existing one is reused
				// and resized.
				if (_navFormatMode == 0 && _monthControl == null) {
					_monthControl = new Canvas(_rowComposite, style);
				}
				skinInfo.part = DateNavigatorSkinInfo.MONTH;
				gc.setFont(skin.getFont(skinInfo));
				// Formats every month of the year to find the widest name. For example, if
				// "September" is widest, _monthStringSize takes its width, and month records it
				// for the sample date in getMaxDateString.
				_tempCal1.set(Calendar.MONTH, _tempCal1.getActualMinimum(Calendar.MONTH));
				int max = _tempCal1.getActualMaximum(Calendar.MONTH);
				// Runs from the minimum month up to getActualMaximum, so all 12 months of a
				// Gregorian year are measured.
				for (int m = 0; m <= max; m++) {
					size = gc.stringExtent(df.format(_tempCal1.getTime()));
					if (m == 0) {
						_monthStringSize.x = size.x;
						_monthStringSize.y = size.y;
					}
					// The first value seeds the size, and later values only raise it.
					if (_monthStringSize.x < size.x) {
						_monthStringSize.x = size.x;
						month = _tempCal1.get(Calendar.MONTH);
					}
					if (_monthStringSize.y < size.y) {
						_monthStringSize.y = size.y;
					}
					_tempCal1.add(Calendar.MONTH, 1);
				}
				// the month control is only created in navigation format mode 0
				if (_navFormatMode == 0) {
					createMonth(token);
				}
			}

			//determine the year	
			df = getYearFormatter();
			// The year is measured once on the displayed date, since year strings rarely differ in
			// width within a format.
			startWithSingleQuote = getPatternStringStartWithSingleQuote(df);
			curPattern = ((SimpleDateFormat) df).toLocalizedPattern();
			if ((startWithSingleQuote == false && token.startsWith(curPattern.substring(0, 1))) || (startWithSingleQuote == true && token.endsWith(curPattern
					.substring(curPattern.length() - 1, curPattern.length())))) {
				if (_navFormatMode == 0 && _yearControl == null) {
					_yearControl = new Canvas(_rowComposite, style);
				}
				skinInfo.part = DateNavigatorSkinInfo.YEAR;
				gc.setFont(skin.getFont(skinInfo));
				_yearStringSize = gc.stringExtent(df.format(_selectedDate));
				year = _tempCal1.get(Calendar.YEAR);
				// the year control is only created in navigation format mode 0
				if (_navFormatMode == 0) {
					createYear(token);
				}
			}

			// determine day of month
			df = getDayOfMonthFormatter();
			startWithSingleQuote = getPatternStringStartWithSingleQuote(df);
			curPattern = ((SimpleDateFormat) df).toLocalizedPattern();
			if ((startWithSingleQuote == false && token.startsWith(curPattern.substring(0, 1))) || (startWithSingleQuote == true && token.endsWith(curPattern
					.substring(curPattern.length() - 1, curPattern.length())))) {
				// Day of month is measured on the last day of the displayed month, such as 31, as
				// the longest number.
				if (_navFormatMode == 0 && _dayOfMonthControl == null) {
					_dayOfMonthControl = new Canvas(_rowComposite, style);
				}
				skinInfo.part = DateNavigatorSkinInfo.DAY_OF_MONTH;
				gc.setFont(skin.getFont(skinInfo));
				_tempCal1.set(Calendar.DATE, _tempCal1.getActualMaximum(Calendar.DATE));
				_dayOfMonthStringSize = gc.stringExtent(df.format(_tempCal1.getTime()));
				maxDay = _tempCal1.get(Calendar.DATE);

				// if the format contains the DAY_OF_MONTH pattern, we will create
				// a day of month control in navigation format mode 0
				if (_navFormatMode == 0) {
					createDayOfMonth(token);
				}
			}

			// determine day of week
			df = getDayOfWeekFormatter();
			startWithSingleQuote = getPatternStringStartWithSingleQuote(df);
			curPattern = ((SimpleDateFormat) df).toLocalizedPattern();
			if ((startWithSingleQuote == false && token.startsWith(curPattern.substring(0, 1))) || (startWithSingleQuote == true && token.endsWith(curPattern
					.substring(curPattern.length() - 1, curPattern.length())))) {
				if (_navFormatMode == 0 && _dayOfWeekControl == null) {
					_dayOfWeekControl = new Canvas(_rowComposite, style);
				}
				skinInfo.part = DateNavigatorSkinInfo.DAY_OF_WEEK;
				gc.setFont(skin.getFont(skinInfo));
				// Starts at the first weekday value and formats each of the 7 days, keeping the
				// widest name in dayOfWeek for sizing the date-format canvas.
				_tempCal1.set(Calendar.DAY_OF_WEEK, _tempCal1.getActualMinimum(Calendar.DAY_OF_WEEK));
				int max = _tempCal1.getActualMaximum(Calendar.DAY_OF_WEEK);
				String str;
				for (int w = 0; w < max; w++) {
					str = df.format(_tempCal1.getTime());
					size = gc.stringExtent(str);
					if (w == 0) {
						_dayOfWeekStringSize = gc.stringExtent(str);
					}
					if (_dayOfWeekStringSize.x < size.x) {
						_dayOfWeekStringSize.x = size.x;
						dayOfWeek = _tempCal1.get(Calendar.DAY_OF_WEEK);
					}
					if (_dayOfWeekStringSize.y < size.y) {
						_dayOfWeekStringSize.y = size.y;
					}
					_tempCal1.add(Calendar.DAY_OF_WEEK, 1);
				}
				// if the format contains the DAY_OF_WEEK pattern, we will create
				// a day of week control in navigation format mode 0
				if (_navFormatMode == 0) {
					createDayOfWeek(token);
				}
			}
		}
		// The measuring GC holds a native resource, so it is disposed once all tokens are done.
		if (gc != null) {
			gc.dispose();
			gc = null;
		}
		// In mode 1 the month and weekday with the widest names are passed on, so the date-format
		// canvas is sized for the longest date.
		if (_navFormatMode == 1) {
			createDateFormat(month, year, maxDay, dayOfWeek);
		}
	}

	/**
	 * Sets the weekday text and size; on first creation it also builds the 7-item menu, paint,
	 * accessibility, mouse, key and focus handling for the weekday canvas.
	 */
	private void createDayOfWeek(String token) {
		_dayOfWeekString = getDayOfWeekFormatter().format(_selectedDate);
		// Width and height are the widest measured weekday plus the shared padding, so the canvas
		// does not resize as the day changes.
		_dayOfWeekControl.setLayoutData(new RowData(_dayOfWeekStringSize.x + paddingWidth, _dayOfWeekStringSize.y + paddingHeight));

		_dayOfWeekControl.redraw();
		// Menus and listeners are added only once, when the method is not called from setFormat.
		if (!_isFormatChanged) {
			_dayOfWeekPopupMenu = new Menu(_dayOfWeekControl);
			_dayOfWeekControl.setMenu(_dayOfWeekPopupMenu);

			MenuItem item = null;
			// Item i carries the offset i - 3, so the items stand for three days before through
			// three days after the current day.
			for (int i = 0; i < DAY_OF_WEEK_MENU_TOTAL; i++) {
				item = new MenuItem(_dayOfWeekPopupMenu, SWT.PUSH);
				item.setData(new Integer(i - 3));
				item.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						int selected = ((Integer) ((MenuItem) e.getSource()).getData()).intValue();
						// Works on a copy of _calBuffer, then stores the resulting weekday and
						// week of year for dayOfWeekSelected to turn into an offset.
						_tempCal1.setTime(_calBuffer.getTime());
						_tempCal1.add(Calendar.DAY_OF_WEEK, selected);
						int newDayOfWeek = _tempCal1.get(Calendar.DAY_OF_WEEK);
						setNewDayOfWeek(newDayOfWeek);
						int newWeekOfYear = _tempCal1.get(Calendar.WEEK_OF_YEAR);
						setWeekOfYear(newWeekOfYear);
						dayOfWeekSelected();
					}

					public void widgetDefaultSelected(SelectionEvent e) {}
				});
			}

			// Keeps _popupMenuDisplayed in step with the menu's visibility, for
			// isPopupMenuDisplayed.
			_dayOfWeekPopupMenu.addMenuListener(new MenuListener() {

				public void menuShown(MenuEvent e) {
					setPopupMenuDisplayed(true);
				}

				public void menuHidden(MenuEvent e) {
					setPopupMenuDisplayed(false);
				}
			});

			_dayOfWeekControl.addPaintListener(new PaintListener() {
				public void paintControl(PaintEvent e) {
					Rectangle rect = _dayOfWeekControl.getClientArea();
					boolean isNeedToDraw = true;
					if ((_dayOfWeekControl.getStyle() & SWT.DOUBLE_BUFFERED) != 0) {
						isNeedToDraw = false;
					}
					if (!isNeedToDraw) {
						paintDayOfWeekControl(e.gc, rect);
					} else {
						Image img = createOffImage(rect);
						GC gc = new GC(img, _dayOfWeekControl.getStyle() & SWT.RIGHT_TO_LEFT);
						paintDayOfWeekControl(gc, rect);
						e.gc.drawImage(img, 0, 0);
						img.dispose();
						gc.dispose();
					}
				}
			});

			//initialize the AccessibleProperties
			_dayOfWeekControl.getAccessible().addAccessibleListener(new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					e.result = _dayOfWeekString;
				}
			});

			// Describes the canvas as a push button that can take focus and be selected.
			_dayOfWeekControl.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter() {
				public void getRole(AccessibleControlEvent e) {
					e.detail = ACC.ROLE_PUSHBUTTON;
				}

				public void getState(AccessibleControlEvent e) {
					e.detail = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;
					if (_dayOfWeekControl.isFocusControl()) {
						e.detail |= ACC.STATE_FOCUSED;
					}

				}

				public void getDefaultAction(AccessibleControlEvent e) {
					e.result = WidgetsMessages.getString("str.accessible.default.action.press"); //$NON-NLS-1$
				}

			});

			// Left click, Enter or Space refills the labels for the current date before showing
			// the menu, since the labels go stale after each navigation.
			_dayOfWeekControl.addMouseListener(new MouseAdapter() {

				public void mouseDown(MouseEvent e) {
					if (e.button == 1) {
						fillDayOfWeekMenu(_dayOfWeekPopupMenu);
						_dayOfWeekPopupMenu.setVisible(true);
					}
				}
			});

			_dayOfWeekControl.addMouseTrackListener(new MouseTrackAdapter() {

				public void mouseEnter(MouseEvent e) {
					_isMouseInDayOfWeekControl = true;
					_dayOfWeekControl.redraw();
				}

				public void mouseExit(MouseEvent e) {
					_isMouseInDayOfWeekControl = false;
					_dayOfWeekControl.redraw();
				}

			});

			// Shared listeners: focus repaints the canvas and reports its bounds, and Tab
			// traversal is allowed to leave it.
			_dayOfWeekControl.addFocusListener(_controlFocusListener);
			_dayOfWeekControl.addTraverseListener(_controlTraverseListener);

			_dayOfWeekControl.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.keyCode == SWT.CR || e.character == ' ') {
						fillDayOfWeekMenu(_dayOfWeekPopupMenu);
						_dayOfWeekPopupMenu.setVisible(true);
					}
				}
			});

			// Only added on first creation, so the list keeps one entry per canvas.
			_controlList.add(_dayOfWeekControl);
		}
	}

	// This method is called when we need to update the menu before displaying
	// it
	private void fillDayOfWeekMenu(Menu m) {
		// Labels item k (0..6) with the date k - 3 days from the current one, matching the offsets
		// stored in the items.
		_tempCal1.setTime(_calBuffer.getTime());
		DateFormat formatter = getDayWeekFormatter();
		String item;
		// The first step jumps back 3 days, and each later step moves forward 1 day.
		for (int i = -3; i < 4; i++) {
			if (i == -3) {
				// shift the first day of the menu to be 3 days before
				// the selected day of the week
				_tempCal1.add(Calendar.DAY_OF_WEEK, i);
			} else {
				//move 1 day in the future to display next day in the menu
				_tempCal1.add(Calendar.DAY_OF_WEEK, 1);
			}

			item = formatter.format(_tempCal1);
			_dayOfWeekPopupMenu.getItem(i + 3).setText(item);
		}
	}

	/**
	 * Turns the chosen weekday and its week of year into a day offset from _calBuffer, using the
	 * week number to tell whether the choice lies in the previous, same or next week.
	 */
	private void dayOfWeekSelected() {
		int currentDayOfWeek = 0;
		int newDayOfWeek = 0;
		int dayOfWeekOffset = 0;
		// The number of weekdays, 7 in a Gregorian calendar, is the size of one week's jump.
		int maxDOWOfMonth = getOffsetDate().getActualMaximum(Calendar.DAY_OF_WEEK);
		int currentWeekOfYear = getOffsetDate().get(Calendar.WEEK_OF_YEAR);
		currentDayOfWeek = getOffsetDate().get(Calendar.DAY_OF_WEEK);

		// The next week is either one more than the current week or week 1 after a late week,
		// which covers the year turning over.
		boolean forwardWeek = _newWeekOfYear == currentWeekOfYear + 1 || (_newWeekOfYear == 1 && currentWeekOfYear > 2);
		// Any other week number counts as the previous week.
		boolean backWeek = _newWeekOfYear != currentWeekOfYear && !forwardWeek;

		// Choosing the current day changes nothing and fires no event.
		if (currentDayOfWeek == _newDayOfWeek) {
			return;
		}
		newDayOfWeek = _newDayOfWeek;
		// Previous week: current Monday (2) in week 10, picking Friday (6) of week 9 gives 6 - 2 -
		// 7 = -3. Next week: current Friday (6), picking Monday (2) of the next week gives 2 - 6 +
		// 7 = 3.
		if (backWeek) {
			dayOfWeekOffset = newDayOfWeek - currentDayOfWeek - maxDOWOfMonth;

		} else if (forwardWeek) {
			dayOfWeekOffset = newDayOfWeek - currentDayOfWeek + maxDOWOfMonth;

		} else {
			dayOfWeekOffset = newDayOfWeek - currentDayOfWeek;

		}
		updateDayOfWeek(dayOfWeekOffset);
	}

	/**
	 * Moves the working calendar, refreshes every displayed string and notifies listeners, in that
	 * order, so listeners see the updated date.
	 */
	private void updateDayOfWeek(int dayOfWeekOffset) {
		_calBuffer.add(Calendar.DAY_OF_WEEK, dayOfWeekOffset);
		updateDateNavigator(); // do all the formatting
		fireDateChangeEvent(_newDate); // always need to notify the listeners
	}

	/**
	 * Same structure as createDayOfWeek, with a 31-item menu for the days around the current day.
	 */
	private void createDayOfMonth(String pattern) {
		_dayOfMonthString = getDayOfMonthFormatter().format(_selectedDate);
		_dayOfMonthControl.setLayoutData(new RowData(_dayOfMonthStringSize.x + paddingWidth, _dayOfMonthStringSize.y + paddingHeight));

		_dayOfMonthControl.redraw();
		if (!_isFormatChanged) {
			_dayOfMonthPopupMenu = new Menu(_dayOfMonthControl);
			_dayOfMonthControl.setMenu(_dayOfMonthPopupMenu);

			MenuItem item = null;
			for (int i = 0; i < DAY_MENU_TOTAL; i++) {
				item = new MenuItem(_dayOfMonthPopupMenu, SWT.PUSH);
				// Item i carries offset i - 15, so the menu runs from 15 days before to 15 days
				// after the current day.
				item.setData(new Integer(i - 15));
				item.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						int selected = ((Integer) ((MenuItem) e.getSource()).getData()).intValue();
						// Records the day, month and year of the chosen date; dayOfMonthSelected
						// needs all three to tell a change of month from a change of day.
						_tempCal1.setTime(_calBuffer.getTime());
						_tempCal1.add(Calendar.DATE, selected);
						int day = _tempCal1.get(Calendar.DATE);
						setNewDayOfMonth(day);
						int month = _tempCal1.get(Calendar.MONTH);
						setNewMonth(month);
						int year = _tempCal1.get(Calendar.YEAR);
						setNewYear(year);
						dayOfMonthSelected();
					}

					public void widgetDefaultSelected(SelectionEvent e) {}
				});
			}

			_dayOfMonthPopupMenu.addMenuListener(new MenuListener() {
				public void menuShown(MenuEvent e) {
					setPopupMenuDisplayed(true);
				}

				public void menuHidden(MenuEvent e) {
					setPopupMenuDisplayed(false);
				}
			});

			_dayOfMonthControl.addPaintListener(new PaintListener() {
				public void paintControl(PaintEvent e) {
					Rectangle rect = _dayOfMonthControl.getClientArea();
					boolean isNeedToDraw = true;
					if ((_dayOfMonthControl.getStyle() & SWT.DOUBLE_BUFFERED) != 0) {
						isNeedToDraw = false;
					}
					if (!isNeedToDraw) {
						paintDayOfMonthControl(e.gc, rect);
					} else {
						Image img = createOffImage(rect);
						GC gc = new GC(img, _dayOfMonthControl.getStyle() & SWT.RIGHT_TO_LEFT);
						paintDayOfMonthControl(gc, rect);
						e.gc.drawImage(img, 0, 0);
						img.dispose();
						gc.dispose();
					}
				}
			});

			//initialize the AccessibleProperties
			_dayOfMonthControl.getAccessible().addAccessibleListener(new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					e.result = _dayOfMonthString;
				}
			});

			_dayOfMonthControl.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter() {
				public void getRole(AccessibleControlEvent e) {
					e.detail = ACC.ROLE_PUSHBUTTON;
				}

				public void getState(AccessibleControlEvent e) {
					e.detail = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;
					if (_dayOfMonthControl.isFocusControl()) {
						e.detail |= ACC.STATE_FOCUSED;
					}
				}

				public void getDefaultAction(AccessibleControlEvent e) {
					e.result = WidgetsMessages.getString("str.accessible.default.action.press"); //$NON-NLS-1$
				}

			});

			_dayOfMonthControl.addMouseListener(new MouseAdapter() {

				public void mouseDown(MouseEvent e) {
					if (e.button == 1) {
						fillDayOfMonthMenu(_dayOfMonthPopupMenu);
						_dayOfMonthPopupMenu.setVisible(true);
					}
				}
			});

			_dayOfMonthControl.addMouseTrackListener(new MouseTrackAdapter() {

				public void mouseEnter(MouseEvent e) {
					_isMouseInDayOfMonthControl = true;
					_dayOfMonthControl.redraw();
				}

				public void mouseExit(MouseEvent e) {
					_isMouseInDayOfMonthControl = false;
					_dayOfMonthControl.redraw();
				}

			});

			_dayOfMonthControl.addFocusListener(_controlFocusListener);
			_dayOfMonthControl.addTraverseListener(_controlTraverseListener);

			_dayOfMonthControl.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.keyCode == SWT.CR || e.character == ' ') {
						fillDayOfMonthMenu(_dayOfMonthPopupMenu);
						_dayOfMonthPopupMenu.setVisible(true);
					}
				}
			});

			_controlList.add(_dayOfMonthControl);
		}
	}

	// This method is called when we need to update the menu before displaying
	// it
	private void fillDayOfMonthMenu(Menu m) {
		// Labels item k (0..30) with the day number k - 15 days from the current date, matching
		// the stored offsets.
		_tempCal1.setTime(_calBuffer.getTime());
		DateFormat formatter = getDayOfMonthFormatter();
		String item;
		for (int i = -15; i < 16; i++) {
			if (i == -15) {
				// the first day in the menu is always 15 days before the selected day
				_tempCal1.add(Calendar.DATE, i);
			} else {
				//move 1 day in the future to display next day in the menu
				_tempCal1.add(Calendar.DATE, 1);
			}

			item = formatter.format(_tempCal1.getTime());
			_dayOfMonthPopupMenu.getItem(i + 15).setText(item);
		}
	}

	/**
	 * Turns the chosen day, month and year into a day offset from _calBuffer, taking month and
	 * year changes into account.
	 */
	private void dayOfMonthSelected() {
		int currentDayOfMonth = 0;
		int newDayOfMonth = 0;
		int dayOfMonthOffset = 0;
		int maxDayOfMonth = getOffsetDate().getActualMaximum(Calendar.DATE);
		int currentDate = getOffsetDate().get(Calendar.DATE);
		int currentYear = getOffsetDate().get(Calendar.YEAR);
		int currentMonth = getOffsetDate().get(Calendar.MONTH);
		int newYear = _newYear;

		// A month number lower than the current one in a different year means the choice is in the
		// next year's January, so month and year are read together.
		boolean sameYear = newYear == currentYear;
		boolean diffYear = newYear != currentYear;
		boolean forwardMonth = _newMonth > currentMonth;
		boolean backMonth = _newMonth < currentMonth;

		currentDayOfMonth = currentDate;

		// Choosing the current day number returns without change, even if that day is in another
		// month.
		if (currentDayOfMonth == _newDayOfMonth) {
			return;
		}

		newDayOfMonth = _newDayOfMonth;

		// The previous month, in the same year or as December of the previous year. For example,
		// current March 3 with chosen February 26 in a 28-day February gives 26 - 3 - 28 = -5.
		// Current January 2 with chosen December 28 gives 28 - 2 - 31 = -5.
		if ((backMonth && sameYear) || (forwardMonth && diffYear)) {
			Calendar prevMonth = (Calendar) getOffsetDate().clone();
			prevMonth.add(Calendar.MONTH, -1);
			dayOfMonthOffset = newDayOfMonth - currentDayOfMonth - prevMonth.getActualMaximum(Calendar.DATE);
		} else if ((forwardMonth && sameYear) || (backMonth && diffYear)) {
			// The next month, in the same year or as January of the next year. For example,
			// current January 30 with chosen February 4 gives 4 - 30 + 31 = 5, and current
			// December 30 with chosen January 4 gives the same 5.
			dayOfMonthOffset = newDayOfMonth - currentDayOfMonth + maxDayOfMonth;
		} else {
			dayOfMonthOffset = newDayOfMonth - currentDayOfMonth;
		}
		updateDayOfMonth(dayOfMonthOffset);
	}

	/**
	 * Protected, unlike its siblings, so subclasses can move the day and get the same refresh and
	 * notify steps.
	 */
	protected void updateDayOfMonth(int dayOfMonthOffset) {
		_calBuffer.add(Calendar.DAY_OF_MONTH, dayOfMonthOffset);
		updateDateNavigator(); // do all the formatting
		fireDateChangeEvent(_newDate); // always need to notify the listeners
	}

	/**
	 * Same structure as the other field canvases, with an 8-item year menu.
	 */
	private void createYear(String pattern) {
		_yearString = getYearFormatter().format(_selectedDate);
		_yearControl.setLayoutData(new RowData(_yearStringSize.x + paddingWidth, _yearStringSize.y + paddingHeight));

		_yearControl.redraw();
		if (!_isFormatChanged) {
			_yearPopupMenu = new Menu(_yearControl);
			_yearControl.setMenu(_yearPopupMenu);

			MenuItem item = null;
			for (int i = 0; i < YEAR_MENU_TOTAL; i++) {
				item = new MenuItem(_yearPopupMenu, SWT.PUSH);
				// YEAR_MENU_TOTAL / 2 - 1 is 3, so the items carry offsets -3..4.
				item.setData(new Integer(i - (YEAR_MENU_TOTAL / 2 - 1)));
				item.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						int selected = ((Integer) ((MenuItem) e.getSource()).getData()).intValue();
						// Stores the chosen year; yearSelected converts it into a month offset.
						_tempCal1.setTime(_calBuffer.getTime());
						_tempCal1.add(Calendar.YEAR, selected);
						int newYear = _tempCal1.get(Calendar.YEAR);
						setNewYear(newYear);
						yearSelected();
					}

					public void widgetDefaultSelected(SelectionEvent e) {}
				});
			}

			_yearPopupMenu.addMenuListener(new MenuListener() {
				public void menuShown(MenuEvent e) {
					setPopupMenuDisplayed(true);
				}

				public void menuHidden(MenuEvent e) {
					setPopupMenuDisplayed(false);
				}
			});

		// Paint, accessibility, mouse, focus and key handling follow the same pattern as the other
		// field canvases, still inside the first-creation branch.
		_yearControl.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Rectangle rect = _yearControl.getClientArea();
				boolean isNeedToDraw = true;
				if ((_yearControl.getStyle() & SWT.DOUBLE_BUFFERED) != 0) {
					isNeedToDraw = false;
				}
				if (!isNeedToDraw) {
					paintYearControl(e.gc, rect);
				} else {
					Image img = createOffImage(rect);
					GC gc = new GC(img, _yearControl.getStyle() & SWT.RIGHT_TO_LEFT);
					paintYearControl(gc, rect);
					e.gc.drawImage(img, 0, 0);
					img.dispose();
					gc.dispose();
				}
			}
		});

		//initialize the AccessibleProperties
		_yearControl.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = _yearString;
			}
		});

		_yearControl.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter() {
			public void getRole(AccessibleControlEvent e) {
				e.detail = ACC.ROLE_PUSHBUTTON;
			}

			public void getState(AccessibleControlEvent e) {
				e.detail = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;
				if (_yearControl.isFocusControl()) {
					e.detail |= ACC.STATE_FOCUSED;
				}
			}

			public void getDefaultAction(AccessibleControlEvent e) {
				e.result = WidgetsMessages.getString("str.accessible.default.action.press"); //$NON-NLS-1$
			}

		});

		_yearControl.addMouseListener(new MouseAdapter() {

			public void mouseDown(MouseEvent e) {
				if (e.button == 1) {
					fillYearMenu(_yearPopupMenu);
					_yearPopupMenu.setVisible(true);
				}
			}
		});

		_yearControl.addMouseTrackListener(new MouseTrackAdapter() {

			public void mouseEnter(MouseEvent e) {
				_isMouseInYearControl = true;
				_yearControl.redraw();
			}

			public void mouseExit(MouseEvent e) {
				_isMouseInYearControl = false;
				_yearControl.redraw();
			}

		});

		_yearControl.addFocusListener(_controlFocusListener);
		_yearControl.addTraverseListener(_controlTraverseListener);

		_yearControl.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR || e.character == ' ') {
					fillYearMenu(_yearPopupMenu);
					_yearPopupMenu.setVisible(true);
				}
			}
		});

		_controlList.add(_yearControl);
		}
	}

	// This method is called when we need to update the menu before displaying
	// it
	private void fillYearMenu(Menu m) {
		// Labels item k (0..7) with the current year plus k - 3, formatted with the year formatter
		// on a copy of the current date.
		_tempCal1.setTime(_calBuffer.getTime());
		DateFormat formatter = getYearFormatter();
		for (int i = -3; i <= 4; i++) {
			String item = String.valueOf(_calBuffer.get(Calendar.YEAR) + i);
			_tempCal1.setTime(_calBuffer.getTime());
			// The year is set on the copy, not added, so each label reuses the current month and
			// day.
			_tempCal1.set(Calendar.YEAR, Integer.parseInt(item));
			item = formatter.format(_tempCal1);
			_yearPopupMenu.getItem(i + 3).setText(item);
		}
	}

	/**
	 * Converts a year change into a month offset so that it goes through updateMonth.
	 */
	private void yearSelected() {
		int monthCount = 0;
		int yearOffset = 0;
		// Months per year (12 for Gregorian), read before the offset so the multiplier matches the
		// calendar.
		monthCount = getOffsetDate().getActualMaximum(Calendar.MONTH) + 1;
		_tempCal1.setTimeInMillis(getSelectedDate());
		int currentYear = _tempCal1.get(Calendar.YEAR);
		if (currentYear == _newYear) {
			return;
		}
		// For example, two years forward with 12 months gives updateMonth(24), which keeps the
		// month and moves the year.
		yearOffset = _newYear - currentYear;
		updateMonth(yearOffset * monthCount);
	}

	/**
	 * Same structure as the other field canvases, with a 13-item month menu formatted as year and
	 * month.
	 */
	private void createMonth(String pattern) {
		_monthString = getMonthFormatter().format(_selectedDate);
		_monthControl.setLayoutData(new RowData(_monthStringSize.x + paddingWidth, _monthStringSize.y + paddingHeight));

		_monthControl.redraw();
		if (!_isFormatChanged) {
			_monthPopupMenu = new Menu(_monthControl);
			_monthControl.setMenu(_monthPopupMenu);

			MenuItem item = null;
			for (int i = 0; i < MONTH_MENU_TOTAL; i++) {
				item = new MenuItem(_monthPopupMenu, SWT.PUSH);
				// Item i carries offset i - 5, so the menu runs from 5 months before to 7 months
				// after the current month.
				item.setData(new Integer(i - 5));
				item.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						int selected = ((Integer) ((MenuItem) e.getSource()).getData()).intValue();
						// Stores both month and year, since the menu can cross a year boundary.
						_tempCal1.setTime(_calBuffer.getTime());
						_tempCal1.add(Calendar.MONTH, selected);
						int showMonth = _tempCal1.get(Calendar.MONTH);
						int showYear = _tempCal1.get(Calendar.YEAR);
						setNewMonth(showMonth);
						setNewYear(showYear);
						monthSelected();
					}

					public void widgetDefaultSelected(SelectionEvent e) {}
				});
			}
			_monthPopupMenu.addMenuListener(new MenuListener() {

				public void menuShown(MenuEvent e) {
					setPopupMenuDisplayed(true);
				}

				public void menuHidden(MenuEvent e) {
					setPopupMenuDisplayed(false);
				}
			});

			_monthControl.addPaintListener(new PaintListener() {
				public void paintControl(PaintEvent e) {
					Rectangle rect = _monthControl.getClientArea();
					boolean isNeedToDraw = true;
					if ((_monthControl.getStyle() & SWT.DOUBLE_BUFFERED) != 0) {
						isNeedToDraw = false;
					}
					if (!isNeedToDraw) {
						paintMonthControl(e.gc, rect);
					} else {
						Image img = createOffImage(rect);
						GC gc = new GC(img, _monthControl.getStyle() & SWT.RIGHT_TO_LEFT);
						paintMonthControl(gc, rect);
						e.gc.drawImage(img, 0, 0);
						img.dispose();
						gc.dispose();
					}
				}
			});

			//initialize the AccessibleProperties
			_monthControl.getAccessible().addAccessibleListener(new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					e.result = _monthString;
				}
			});

			_monthControl.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter() {
				public void getRole(AccessibleControlEvent e) {
					e.detail = ACC.ROLE_PUSHBUTTON;
				}

				public void getState(AccessibleControlEvent e) {
					e.detail = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;
					if (_monthControl.isFocusControl()) {
						e.detail |= ACC.STATE_FOCUSED;
					}
					if (_isMouseInMonthControl) {
						e.detail |= ACC.STATE_HOTTRACKED;
					}
				}

				public void getDefaultAction(AccessibleControlEvent e) {
					e.result = WidgetsMessages.getString("str.accessible.default.action.press"); //$NON-NLS-1$
				}

			});

			_monthControl.addMouseListener(new MouseAdapter() {

				public void mouseDown(MouseEvent e) {
					if (e.button == 1) {
						fillMonthMenu(_monthPopupMenu);
						_monthPopupMenu.setVisible(true);
					}
				}
			});

			_monthControl.addMouseTrackListener(new MouseTrackAdapter() {

				public void mouseEnter(MouseEvent e) {
					_isMouseInMonthControl = true;
					_monthControl.redraw();
				}

				public void mouseExit(MouseEvent e) {
					_isMouseInMonthControl = false;
					_monthControl.redraw();
				}
			});

			_monthControl.addFocusListener(_controlFocusListener);
			_monthControl.addTraverseListener(_controlTraverseListener);

			_monthControl.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.keyCode == SWT.CR || e.character == ' ') {
						fillMonthMenu(_monthPopupMenu);
						_monthPopupMenu.setVisible(true);
					}
				}

			});

			_controlList.add(_monthControl);
		}
	}

	// This method fills in the menu items with the previous and future months
	// of the month in focus
	private void fillMonthMenu(Menu m) {
		// Labels item k (0..12) with the month k - 5 months from the current one, using the
		// year-month formatter so items in other years can be told apart.
		String item;
		DateFormat formatter = getYearMonthFormatter();
		_tempCal1.setTime(_calBuffer.getTime());

		for (int i = -5; i < 8; i++) {
			if (i == -5) {
				_tempCal1.add(Calendar.MONTH, i);
			} else {
				//move 1 month in the future to display next month in the menu
				_tempCal1.add(Calendar.MONTH, 1);
			}

			item = formatter.format(_tempCal1);
			_monthPopupMenu.getItem(i + 5).setText(item);
		}
	}

	/**
	 * Turns the chosen month and year into a month offset, adding or subtracting a full year when
	 * the year differs.
	 */
	private void monthSelected() {
		int currentMonth = 0;
		int monthOffset = 0;
		int monthCount = getOffsetDate().getActualMaximum(Calendar.MONTH) + 1;
		currentMonth = getOffsetDate().get(Calendar.MONTH);
		// Only the year's direction matters, because the menu spans at most one year on each side.
		boolean forward = _newYear > getOffsetDate().get(Calendar.YEAR);
		boolean back = _newYear < getOffsetDate().get(Calendar.YEAR);
		if (currentMonth == _newMonth) {
			return;
		}
		// For example, current November (10) with chosen February (1) of next year gives 1 - 10 +
		// 12 = 3. Current February (1) with chosen November (10) of last year gives 10 - 1 - 12 =
		// -3.
		if (back) {
			monthOffset = _newMonth - currentMonth - monthCount;
		} else if (forward) {
			monthOffset = _newMonth - currentMonth + monthCount;
		} else {
			monthOffset = _newMonth - currentMonth;
		}
		updateMonth(monthOffset);
	}

	/**
	 * Month steps let the calendar pin the day: a day past the end of the target month becomes
	 * that month's last day.
	 */
	private void updateMonth(int monthOffset) {
		_calBuffer.add(Calendar.MONTH, monthOffset);
		updateDateNavigator(); // do all the formatting
		fireDateChangeEvent(_newDate); // always need to notify the listeners
	}

	/**
	 * The single place the selection handlers read the current date from.
	 */
	private Calendar getOffsetDate() {
		return _calBuffer;
	}

	private void setNewYear(int newYear) {
		_newYear = newYear;
	}

	private void setNewMonth(int newMonth) {
		_newMonth = newMonth;
	}

	private void setNewDayOfMonth(int newDayOfMonth) {
		_newDayOfMonth = newDayOfMonth;
	}

	void setNewDayOfWeek(int newDayOfWeek) {
		_newDayOfWeek = newDayOfWeek;
	}

	private void setWeekOfYear(int newWeekOfYear) {
		_newWeekOfYear = newWeekOfYear;
	}

	// This arrow will increment the selected date by one unit determined
	// by the field type being active
	private void createArrowNext() {
		// NO_FOCUS on the arrow canvas, yet its accessible state still reports focusable and the
		// shared focus listener is attached.
		_arrowNext = new Canvas(this, SWT.NO_FOCUS);
		_arrowNext.setToolTipText(WidgetsMessages.getString("str.datenavigator.next.next")); //$NON-NLS-1$

		// initialize the AccessibleProperties
		_arrowNext.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = getNameOfNextArrow();
			}

			public void getDescription(AccessibleEvent e) {
				e.result = getNameOfNextArrow();
			}
		});

		_arrowNext.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter() {
			public void getRole(AccessibleControlEvent e) {
				e.detail = ACC.ROLE_PUSHBUTTON;
			}

			public void getState(AccessibleControlEvent e) {
				e.detail = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;
				if (_arrowNext.isFocusControl()) {
					e.detail |= ACC.STATE_FOCUSED;
				}
				if (_isMouseInNextArrow) {
					e.detail |= ACC.STATE_HOTTRACKED;
				}
			}

			public void getDefaultAction(AccessibleControlEvent e) {
				e.result = WidgetsMessages.getString("str.accessible.default.action.click"); //$NON-NLS-1$
			}
		});

		_arrowNext.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Rectangle rect = _arrowNext.getClientArea();
				boolean isNeedToDraw = true;
				if ((_arrowNext.getStyle() & SWT.DOUBLE_BUFFERED) != 0) {
					isNeedToDraw = false;
				}
				if (!isNeedToDraw) {
					paintNextArrowControl(e.gc, rect);
				} else {
					Image img = createOffImage(rect);
					GC gc = new GC(img);
					paintNextArrowControl(gc, rect);
					e.gc.drawImage(img, 0, 0);
					img.dispose();
					gc.dispose();
				}
			}
		});

		// Any mouse button moves the date, unlike the field canvases, which react only to button
		// 1.
		_arrowNext.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				arrowNextSelected(true);
			}
		});

		// Hover sets the flag and repaints through highlightNextArrow; redrawing the event source
		// again repeats that repaint.
		_arrowNext.addMouseTrackListener(new MouseTrackAdapter() {

			public void mouseEnter(MouseEvent e) {
				highlightNextArrow(true);
				Canvas ctrl = (Canvas) e.getSource();
				ctrl.redraw();
			}

			public void mouseExit(MouseEvent e) {
				highlightNextArrow(false);
				Canvas ctrl = (Canvas) e.getSource();
				ctrl.redraw();
			}
		});

		_arrowNext.addFocusListener(_controlFocusListener);
		_arrowNext.addTraverseListener(_controlTraverseListener);

		_arrowNext.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR || e.character == ' ') {
					arrowNextSelected(true);
				}
			}
		});
		// The arrows go into _controlList after any field canvases, so addPopupKeyListeners
		// reaches them too.
		_controlList.add(_arrowNext);
	}

	private void createArrowPrevious() {
		// Mirror of createArrowNext: same accessibility, painting, hover and key handling, but it
		// steps backwards.
		_arrowPrev = new Canvas(this, SWT.NO_FOCUS);
		_arrowPrev.setToolTipText(WidgetsMessages.getString("str.datenavigator.prev.prev")); //$NON-NLS-1$

		//initialize the AccessibleProperties
		_arrowPrev.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = getNameOfPrevArrow();
			}

			public void getDescription(AccessibleEvent e) {
				e.result = getNameOfPrevArrow();
			}
		});

		_arrowPrev.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter() {
			public void getRole(AccessibleControlEvent e) {
				e.detail = ACC.ROLE_PUSHBUTTON;
			}

			public void getState(AccessibleControlEvent e) {
				e.detail = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;
				if (_arrowPrev.isFocusControl()) {
					e.detail |= ACC.STATE_FOCUSED;
				}
				if (_isMouseInPrevArrow) {
					e.detail |= ACC.STATE_HOTTRACKED;
				}
			}

			public void getDefaultAction(AccessibleControlEvent e) {
				e.result = WidgetsMessages.getString("str.accessible.default.action.click"); //$NON-NLS-1$
			}
		});

		_arrowPrev.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Rectangle rect = _arrowPrev.getClientArea();
				boolean isNeedToDraw = true;
				if ((_arrowPrev.getStyle() & SWT.DOUBLE_BUFFERED) != 0) {
					isNeedToDraw = false;
				}
				if (!isNeedToDraw) {
					paintPrevArrowControl(e.gc, rect);
				} else {
					Image img = createOffImage(rect);
					GC gc = new GC(img);
					paintPrevArrowControl(gc, rect);
					e.gc.drawImage(img, 0, 0);
					img.dispose();
					gc.dispose();
				}
			}
		});

		_arrowPrev.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				arrowPreviousSelected(true);
			}
		});

		_arrowPrev.addMouseTrackListener(new MouseTrackAdapter() {

			public void mouseEnter(MouseEvent e) {
				highlightPrevArrow(true);
				Canvas ctrl = (Canvas) e.getSource();
				ctrl.redraw();
			}

			public void mouseExit(MouseEvent e) {
				highlightPrevArrow(false);
				Canvas ctrl = (Canvas) e.getSource();
				ctrl.redraw();
			}
		});

		_arrowPrev.addFocusListener(_controlFocusListener);
		_arrowPrev.addTraverseListener(_controlTraverseListener);

		_arrowPrev.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR || e.character == ' ') {
					arrowPreviousSelected(true);
				}
			}
		});
		_controlList.add(_arrowPrev);
	}

	/** Do not use. This method used internally. Highlight the previous arrow
	 * 
	 * @param b
	 * 
	 */
	public void highlightPrevArrow(boolean b) {
		// Sets the hover state the paint method reads and repaints the arrow so the change shows
		// immediately.
		_isMouseInPrevArrow = b;
		_arrowPrev.redraw();
	}

	/** Do not use. This method used internally. Highlight the next arrow
	 * 
	 * @param b
	 * 
	 */
	public void highlightNextArrow(boolean b) {
		_isMouseInNextArrow = b;
		_arrowNext.redraw();
	}

	/**
	 * Falls back to the default message only while no label has been set, and caches it.
	 */
	private String getNameOfPrevArrow() {
		if (_prevButtonLabel == null) {
			_prevButtonLabel = WidgetsMessages.getString("str.datenavigator.prev.prev");
		}
		return _prevButtonLabel;
	}

	/** Set the tooltip label for the previous arrow
	 * 
	 * @param label
	 * 
	 */
	public void setNameOfPrevArrow(String label) {
		// Changes the accessible name and description only; the tooltip set at creation is
		// untouched.
		_prevButtonLabel = label;
	}

	private String getNameOfNextArrow() {
		if (_nextButtonLabel == null) {
			_nextButtonLabel = WidgetsMessages.getString("str.datenavigator.next.next");
		}
		return _nextButtonLabel;
	}

	/** Set the tooltip label for the next arrow
	 * 
	 * @param label
	 * 
	 */
	public void setNameOfNextArrow(String label) {
		_nextButtonLabel = label;
	}

	/** Regress the date by the navigation amount of the field type.
	 * 
	 * @param fireEvent
	 */
	public void arrowPreviousSelected(boolean fireEvent) {
		// Moves back by _numOfNav units of _field. With fireEvent false, the display updates
		// silently, for callers that already know about the change.
		_calBuffer.add(_field, -_numOfNav);
		updateDateNavigator(); // do all the formatting
		if (fireEvent) {
			fireDateChangeEvent(_newDate); // always need to notify the listeners
		}
	}

	/** Advance the date by the navigation amount of the field type.
	 *  
	 * @param fireEvent
	 */
	public void arrowNextSelected(boolean fireEvent) {
		// Moves forward by _numOfNav units of _field; for example, field DATE with a step of 7
		// moves one week.
		_calBuffer.add(_field, _numOfNav);
		updateDateNavigator(); // do all the formatting
		if (fireEvent) {
			fireDateChangeEvent(_newDate); // always need to notify the listeners
		}
	}

	/** Set the increment amount for the next and previous arrows
	 * 
	 * @param field
	 */
	public void setNavigationBy(int field) {
		setNavigationBy(field, _numOfNav);
	}

	/** Set the increment amount for the next and previous arrows
	 * 
	 * @param field
	 * @param numOfNav
	 */
	public void setNavigationBy(int field, int numOfNav) {
		// The values take effect on the next arrow click; the display does not change here.
		_field = field;
		_numOfNav = numOfNav;
	}

	/**
	 * Reads the date from _calBuffer, rebuilds the text of each existing canvas and requests
	 * repaints. At the end it copies the date into _newDate, so getDate and listeners see the new
	 * value.
	 */
	protected void updateDateNavigator() {
		// The old value is saved before _selectedDate is replaced.
		_oldDate.setTime(_selectedDate.getTime());
		_selectedDate = _calBuffer.getTime();

		// The date-format canvas exists only in mode 1; disposed canvases are skipped.
		if (_dateFormatControl != null && !_dateFormatControl.isDisposed()) {
			if (!_isDateRange) {
				_dateFormatString = CalendarHelper.getInstance().applyDirectionMarkers(_currentDateFormatter.format(_selectedDate));
			} else {
				// A step of one month formats a month-like range; other single steps format a week
				// range, and larger steps format a range from the selected day.
				if (_numOfNav == 1) {
					if (_field == Calendar.MONTH) {
						if (_startDate != null && _endDate != null) {
							// With explicit bounds, each end is pulled in by one week minus a day,
							// 6 days in a 7-day week.
							int dayOfWeekInterval = CalendarHelper.getInstance().tempCalendar.getActualMaximum(Calendar.DAY_OF_WEEK) - 1;
							_tempCal1.setTime(_startDate);
							_tempCal1.add(Calendar.DAY_OF_YEAR, dayOfWeekInterval);
							_tempCal2.setTime(_endDate);
							_tempCal2.add(Calendar.DAY_OF_YEAR, -dayOfWeekInterval);
						} else {
							_tempCal1.setTime(_selectedDate);
							_tempCal2.setTime(_selectedDate);
						}
						_dateFormatString = getDateRangeText(_dateRange, _tempCal1, _tempCal2);
					} else {
						_tempCal1.setTimeInMillis(getSelectedDate());
						Calendar startCal = (Calendar) _tempCal1.clone();
						if (startCal.get(Calendar.DAY_OF_WEEK) != _startDayOfWeek) {
							startCal.set(Calendar.DAY_OF_WEEK, _startDayOfWeek);
						}
						Calendar endCal = (Calendar) startCal.clone();
						endCal.add(Calendar.DATE, _endDateRange);

						// The start is rebuilt from the selected day and, if needed, moved back to
						// the configured first day of the same week.
						startCal.setTime(_selectedDate);
						int currentDayOfWeek = startCal.get(Calendar.DAY_OF_WEEK);
						if (currentDayOfWeek != _startDayOfWeek) {
							// Shifts back to the configured first day of the same week. For
							// example, first day 1 (Sunday) and current 4
							// (Wednesday) give -3 days. The range then ends _endDateRange days
							// later.
							int offset = _startDayOfWeek - currentDayOfWeek;
							// A positive offset would land in the next week, so a full week is
							// subtracted. For example, first day Monday (2) and current Sunday (1)
							// give 1 - 7 = -6.
							if (offset > 0) {
								offset -= startCal.getActualMaximum(Calendar.DAY_OF_WEEK);
							}
							if (offset != 0) {
								startCal.add(Calendar.DATE, offset);
							}
						}

						endCal.setTime(startCal.getTime());
						endCal.add(Calendar.DATE, _endDateRange);
						_dateFormatString = getDateRangeText(_dateRange, startCal, endCal);
					}
				} else {
					// With a step other than one, the range simply starts at the selected day and
					// ends _endDateRange days later.
					_tempCal1.setTimeInMillis(getSelectedDate());
					Calendar startCal = (Calendar) _tempCal1.clone();
					Calendar endCal = (Calendar) startCal.clone();
					endCal.add(Calendar.DATE, _endDateRange);
					_dateFormatString = getDateRangeText(_dateRange, startCal, endCal);
				}
			}
			_dateFormatControl.redraw();
		}

		// Field canvases exist only in mode 0; each one is reformatted from the new date and
		// repainted.
		if (_dayOfWeekControl != null && !_dayOfWeekControl.isDisposed()) {
			_dayOfWeekString = getDayOfWeekFormatter().format(_selectedDate);
			_dayOfWeekControl.redraw();
		}
		if (_monthControl != null && !_monthControl.isDisposed()) {
			_monthString = getMonthFormatter().format(_selectedDate);
			_monthControl.redraw();
		}
		if (_dayOfMonthControl != null && !_dayOfMonthControl.isDisposed()) {
			_dayOfMonthString = getDayOfMonthFormatter().format(_selectedDate);
			_dayOfMonthControl.redraw();
		}
		if (_yearControl != null && !_yearControl.isDisposed()) {
			_yearString = getYearFormatter().format(_selectedDate);
			_yearControl.redraw();
		}
		_newDate.setTime(_selectedDate.getTime());
	}

	/**
	 * Formats the range and adds the helper's direction markers so the text keeps its order in
	 * right-to-left layouts.
	 */
	private String getDateRangeText(DateRangeFormat dateRangeFormat, Calendar startCal, Calendar endCal) {
		String dateFormatString = dateRangeFormat.format(startCal, endCal);
		dateFormatString = CalendarHelper.getInstance().applyDirectionMarkers(dateFormatString);
		return dateFormatString;
	}

	/**
	 * Builds the single canvas for mode 1, computes its text and its fixed size, and on first
	 * creation adds painting, hover, focus and key handling and the popup launch.
	 */
	private void createDateFormat(int month, int year, int maxDay, int dayOfWeek) {
		if (!_isFormatChanged) {
			int style = SWT.FLAT | (getStyle() & SWT.RIGHT_TO_LEFT);
			_dateFormatControl = new Canvas(_rowComposite, style);

			_dateFormatStringSize = new Point(0, 0);
			_dateFormatControl.getAccessible().addAccessibleListener(new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					e.result = _dateFormatString;
				}
			});

			_dateFormatControl.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter() {
				public void getRole(AccessibleControlEvent e) {
					e.detail = ACC.ROLE_PUSHBUTTON;
				}

				public void getState(AccessibleControlEvent e) {
					e.detail = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;
					if (_dateFormatControl.isFocusControl()) {
						e.detail |= ACC.STATE_FOCUSED;
					}
				}

				public void getDefaultAction(AccessibleControlEvent e) {
					e.result = WidgetsMessages.getString("str.accessible.default.action.press"); //$NON-NLS-1$
				}
			});
		}

		// Finds the range start on or before the selected day: set moves within the calendar's
		// week, and if that lands after the selected day, a whole week is subtracted.
		_tempCal1.setTimeInMillis(getSelectedDate());
		Calendar startCal = (Calendar) _tempCal1.clone();
		if (startCal.get(Calendar.DAY_OF_WEEK) != _startDayOfWeek) {
			startCal.set(Calendar.DAY_OF_WEEK, _startDayOfWeek);
			if (startCal.getTimeInMillis() > _tempCal1.getTimeInMillis()) {
				startCal.add(Calendar.DATE, -startCal.getActualMaximum(Calendar.DAY_OF_WEEK));
			}
		}

		Calendar endCal = (Calendar) startCal.clone();
		endCal.add(Calendar.DATE, _endDateRange);

		// Single dates are sized from a sample date built with the widest month and weekday, so
		// later dates fit without resizing.
		if (!_isDateRange) {
			_dateFormatString = getMaxDateString(_currentDateFormatter, month, dayOfWeek);
			GC gc = new GC(_dateFormatControl);
			DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
			skinInfo.part = DateNavigatorSkinInfo.DATEFORMAT;
			gc.setFont(((DateNavigatorSkin) getSkin()).getFont(skinInfo));
			_dateFormatStringSize = gc.stringExtent(_dateFormatString);
			if (gc != null) {
				gc.dispose();
				gc = null;
			}
		} else {
			// Range text is sized from the widest range over all months of the year.
			_dateFormatStringSize = getDateRangeSize();
			_dateFormatString = getDateRangeText(_dateRange, startCal, endCal);
		}

		// The size is fixed here and changes only on setFormat or a style change.
		RowData data = new RowData();
		data.height = _dateFormatStringSize.y + paddingHeight;
		data.width = _dateFormatStringSize.x + paddingWidth;
		_dateFormatControl.setLayoutData(data);
		_dateFormatControl.redraw();

		if (!_isFormatChanged) {
			// the method below will handle the hot control effect

			_dateFormatControl.addPaintListener(new PaintListener() {
				public void paintControl(PaintEvent e) {
					Rectangle rect = _dateFormatControl.getClientArea();
					boolean isNeedToDraw = true;
					if ((_dateFormatControl.getStyle() & SWT.DOUBLE_BUFFERED) != 0) {
						isNeedToDraw = false;
					}
					if (!isNeedToDraw) {
						paintDateFormatControl(e.gc, rect);
					} else {
						Image img = createOffImage(rect);
						GC gc = new GC(img, _dateFormatControl.getStyle() & SWT.RIGHT_TO_LEFT);
						paintDateFormatControl(gc, rect);
						e.gc.drawImage(img, 0, 0);
						img.dispose();
						gc.dispose();
					}
				}
			});

			_dateFormatControl.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {

					// Only launch the popup on a button1 click
					if (e.button == 1) {
						// Opens the date picker popup on left click, Enter or Space.
						displayDatepickerPopup();
					}
				}
			});

			_dateFormatControl.addMouseTrackListener(new MouseTrackAdapter() {

				public void mouseEnter(MouseEvent e) {
					_isMouseInDateFormatControl = true;
					_dateFormatControl.redraw();
				}

				public void mouseExit(MouseEvent e) {
					_isMouseInDateFormatControl = false;
					_dateFormatControl.redraw();
				}

			});

			_dateFormatControl.addFocusListener(_controlFocusListener);
			_dateFormatControl.addTraverseListener(_controlTraverseListener);

			_dateFormatControl.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.keyCode == SWT.CR || e.character == ' ') {
						displayDatepickerPopup();
					}

				}

			});
			_controlList.add(_dateFormatControl);

		}

	}

	/**
	 * Adds the same key listener to every interactive canvas, so key handling covers all of them
	 * whichever has focus.
	 */
	void addPopupKeyListeners(KeyListener listener) {
		int sz = _controlList.size();
		for (int i = 0; i < sz; i++) {
			if (_controlList.get(i) instanceof Canvas) {
				((Canvas) _controlList.get(i)).addKeyListener(listener);
			}
		}
	}

	/**
	 * Opens the popup at the mouse pointer with the selected date, using the popup's first-day
	 * preference, and registers the picker so later navigation reaches it.
	 */
	private void displayDatepickerPopup() {
		Display display = Display.getCurrent();
		_picker = new SDatePickerPopup(_dateFormatControl.getShell(), display.getCursorLocation(), new Date(getSelectedDate()), this).getPopupControl();
		_picker.setFirstDayOfWeek(_g11nFormatter.getPopUpCalendarFirstDayOfWeek());
		addDateListener(_picker);
	}

	/**
	 * Measures the widest range text so the range canvas never needs to grow; returns the largest
	 * width and height found.
	 */
	private Point getDateRangeSize() {
		Point size = new Point(0, 0);
		Point maxSize = new Point(0, 0);
		GC gc = new GC(_dateFormatControl);
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		skinInfo.part = DateNavigatorSkinInfo.DATEFORMAT;
		gc.setFont(((DateNavigatorSkin) getSkin()).getFont(skinInfo));
		_tempCal1.setTime(_newDate);
		// Starts at the first month of the current year and advances one month per loop.
		_tempCal1.set(Calendar.MONTH, _tempCal1.getActualMinimum(Calendar.MONTH));
		Calendar startCal = _tempCal1;
		Calendar endCal = (Calendar) startCal.clone();
		endCal.add(Calendar.DATE, _endDateRange);
		// The end is also pushed one year on, so each measured range spans two years.
		endCal.add(Calendar.YEAR, 1);
		int max = startCal.getActualMaximum(Calendar.MONTH);

		for (int i = 0; i <= max; i++) {
			// Each sample starts _endDateRange days before the month's last day, so the range
			// crosses into the next month; for example, 31 - 6 = 25 for a 31-day month.
			startCal.set(Calendar.DATE, startCal.getActualMaximum(Calendar.DATE) - _endDateRange);
			endCal.setTime(startCal.getTime());
			endCal.add(Calendar.DATE, _endDateRange);
			endCal.add(Calendar.YEAR, 1);
			size = gc.stringExtent(_dateRange.format(startCal, endCal));
			if (maxSize.x < size.x) {
				maxSize.x = size.x;
			}
			if (maxSize.y < size.y) {
				maxSize.y = size.y;
			}
			startCal.add(Calendar.MONTH, 1);
		}
		if (gc != null) {
			gc.dispose();
			gc = null;
		}
		return maxSize;
	}

	/** Gets the date of the focused field
	 * 
	 * @return long date in milliseconds
	 */
	public long getSelectedDate() {
		// Milliseconds of the displayed date, read fresh from _selectedDate.
		return _selectedDate.getTime();
	}

	/** Add a listener to handle date changes
	 * 
	 * @param listener
	 * 
	 */
	public void addDateListener(IDateListener listener) {
		_dateChangeListeners.add(listener);
	}

	/** Remove a date listener
	 * 
	 * @param listener
	 * 
	 */
	public void removeDateListener(IDateListener listener) {
		_dateChangeListeners.remove(listener);
	}

	/** Add a listener to handle focus changes
	 * 
	 * @param listener
	 * 
	 */
	public void addFocusChangedListener(IFocusChangedListener listener) {
		_focusChangedListeners.add(listener);
	}

	/** Remove a focus listener
	 * 
	 * @param listener
	 * 
	 */
	public void removeFocusChangedListener(IFocusChangedListener listener) {
		_focusChangedListeners.remove(listener);
	}

	/**
	 * The bounds are passed with each event so listeners can position something next to the
	 * focused canvas.
	 */
	private void fireFocusChangedEvent(Canvas control, Rectangle coord) {
		Object[] listeners = _focusChangedListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((IFocusChangedListener) listeners[i]).focusChanged(new FocusChangedEvent(this, control, coord));
		}
	}

	/** Set the current date of the navigator. 
	 * 
	 * @param date
	 */
	public void setSelectedDate(Date date) {
		// Updates the display without firing a date change event; dateChanged fires one itself
		// after calling this.
		_calBuffer.setTime(date);
		updateDateNavigator();
	}

	/**
	 * A new event is built for each listener, so no listener sees an event object another one has
	 * already handled.
	 */
	private void fireDateChangeEvent(Date date) {
		Object[] listeners = _dateChangeListeners.getListeners();
		int listenerCnt = listeners.length;
		if (listenerCnt > 0) {
			for (int i = 0; i < listenerCnt; i++) {
				DateChangedEvent dateEvent = createEvent(date);
				((IDateListener) listeners[i]).dateChanged(dateEvent);
			}
		}
	}

	private DateChangedEvent createEvent(Date date) {
		Event event = new Event();
		event.widget = this;
		event.display = getDisplay();
		// The millisecond clock is cast to int, so only its low 32 bits are kept.
		event.time = (int) System.currentTimeMillis();

		return new DateChangedEvent(event, date);

	}

	/**
	 * Builds the listeners shared by all canvases; it must run before any canvas is created.
	 */
	private void initListeners() {

		_controlFocusListener = new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				if (e.getSource() instanceof Canvas) {
					Canvas ctrl = (Canvas) e.getSource();
					ctrl.redraw();

					Rectangle control = ctrl.getBounds();
					Composite parent = ctrl.getParent();
					Rectangle parentBounds = parent.getBounds();
					// Shifts the canvas bounds by its parent's position; for a field canvas inside
					// the row this gives coordinates relative to the navigator.
					Rectangle rect = new Rectangle(control.x + parentBounds.x, control.y + parentBounds.y, control.width, control.height);
					fireFocusChangedEvent(ctrl, rect);
				}
			}

			public void focusLost(FocusEvent e) {
				if (e.getSource() instanceof Canvas) {
					Canvas ctrl = (Canvas) e.getSource();
					ctrl.redraw();
				}
			}
		};

		// Lets Tab and Shift+Tab move focus out of a canvas, which would otherwise keep these
		// keys.
		_controlTraverseListener = new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS)
					e.doit = true;
			}
		};

		this.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {}

			public void focusLost(FocusEvent e) {}

		});

	}

	/** 
	 * Sets the date format for this SDateNavigator component.
	 * 
	 * @param dateRangeFormat
	 *            new DateRangeFormat
	 */
	public void setFormat(DateRangeFormat dateRangeFormat) {

		// Switching a plain navigator into range mode picks the preference's first day and a 6-day
		// span. Callers that set range mode first keep their own values.
		if (!_isDateRange) {
			_startDayOfWeek = _g11nFormatter.getUIFirstDayOfWeek();
			_endDateRange = END_DATE_RANGE;
			_isDateRange = true;
		}

		_dateRange = dateRangeFormat;

		// Capture formatting changes from application
		_isFormatChanged = true;

		// Runs with _isFormatChanged true, so the existing canvases are resized instead of getting
		// a second set of menus and listeners.
		decideFormat();
		_rowComposite.layout();
		updateRowCompositeData();
		this.layout();
		// Relayout happens before the text refresh so the new sizes are in place when the text is
		// redrawn.
		updateDateNavigator();

		// Cleared again so that later calls into the create methods behave as on first creation.
		_isFormatChanged = false;
	}

	/**
	 * Sets the date format for this SDateNavigator component.
	 * 
	 * @param dateRangeFormat
	 * @param startDayOfWeek
	 * @param endDateRange
	 */
	public void setFormat(DateRangeFormat dateRangeFormat, int startDayOfWeek, int endDateRange) {
		// Range mode is set first, so the given start day and span are not replaced by the
		// defaults in setFormat.
		_isDateRange = true;
		_startDayOfWeek = startDayOfWeek;
		_endDateRange = endDateRange;
		setFormat(dateRangeFormat);
	}

	/** 
	 * Sets the date format for this SDateNavigator component.
	 * 
	 * @param dateFormat
	 *            new DateFormat
	 */
	public void setFormat(DateFormat dateFormat) {
		// Returns to single-date text with the new pattern; the field tokens are decided again
		// from it.
		_isDateRange = false;
		_currentDateFormatter = dateFormat;

		// Capture formatting changes from application
		_isFormatChanged = true;

		decideFormat();
		_rowComposite.layout();
		updateRowCompositeData();
		this.layout();
		updateDateNavigator();

		_isFormatChanged = false;
	}

	/** 
	 * Sets the date format for this SDateNavigator component.
	 * @param dateRangeFormat
	 *            new DateRangeFormat
	 * @param startDate
	 *            the beginning date of the formated date range.
	 * @param endDate
	 *            the end date of the formated date range.
	 */
	public void setFormat(DateRangeFormat dateRangeFormat, Date startDate, Date endDate) {
		// The bounds are stored for month navigation in updateDateNavigator, and the previous
		// start day and span are kept.
		_isDateRange = true;
		_startDate = startDate;
		_endDate = endDate;
		setFormat(dateRangeFormat);
	}

	private void setPopupMenuDisplayed(boolean popupMenuDisplayed) {
		_popupMenuDisplayed = popupMenuDisplayed;
	}

	boolean isPopupMenuDisplayed() {
		return _popupMenuDisplayed;
	}

	void showPrevArrow(boolean visible) {
		// Calls setVisible only when the requested state differs from the current one.
		if (!_arrowPrev.isVisible() == visible) {
			_arrowPrev.setVisible(visible);
		}
	}

	void showNextArrow(boolean visible) {
		if (!_arrowNext.isVisible() == visible) {
			_arrowNext.setVisible(visible);
		}
	}

	/**
	 * Builds a blank image the size of the canvas for off-screen painting; callers dispose it
	 * after drawing.
	 */
	private Image createOffImage(Rectangle rect) {
		PaletteData palette = new PaletteData(RED_MASK, GREEN_MASK, BLUE_MASK);
		ImageData data = new ImageData(rect.width, rect.height,//
				IMAGE_DEPTH,// the colour depth of this image in bits per pixel
				palette);
		data.type = SWT.IMAGE_BMP;
		return new Image(null, data);
	}

	/**
	 * Paints only the skin's background for the row area.
	 */
	private void paintRowCompositeControl(GC gc, Rectangle rect) {
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();

		skinInfo.part = DateNavigatorSkinInfo.ROWCOMPOSITE_AREA;
		skin.drawBackground(gc, rect, skinInfo);
	}

	/**
	 * Background, then the text, then the hover or focus decoration when the mouse is inside or
	 * the canvas has focus.
	 */
	private void paintDayOfWeekControl(GC gc, Rectangle rect) {
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		skinInfo.part = DateNavigatorSkinInfo.DAY_OF_WEEK;

		skin.drawBackground(gc, rect, skinInfo);
		skin.drawText(gc, rect, _dayOfWeekString, 1, skinInfo);
		if (_isMouseInDayOfWeekControl || _dayOfWeekControl.isFocusControl()) {
			skin.drawDecoration(gc, rect, skinInfo);
		}
	}

	private void paintDayOfMonthControl(GC gc, Rectangle rect) {
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		skinInfo.part = DateNavigatorSkinInfo.DAY_OF_MONTH;

		skin.drawBackground(gc, rect, skinInfo);
		skin.drawText(gc, rect, _dayOfMonthString, 1, skinInfo);
		if (_isMouseInDayOfMonthControl || _dayOfMonthControl.isFocusControl()) {
			skin.drawDecoration(gc, rect, skinInfo);
		}
	}

	private void paintYearControl(GC gc, Rectangle rect) {
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		skinInfo.part = DateNavigatorSkinInfo.YEAR;

		skin.drawBackground(gc, rect, skinInfo);
		skin.drawText(gc, rect, _yearString, 1, skinInfo);
		if (_isMouseInYearControl || _yearControl.isFocusControl()) {
			skin.drawDecoration(gc, rect, skinInfo);
		}
	}

	private void paintMonthControl(GC gc, Rectangle rect) {
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		skinInfo.part = DateNavigatorSkinInfo.MONTH;

		skin.drawBackground(gc, rect, skinInfo);
		skin.drawText(gc, rect, _monthString, 1, skinInfo);
		if (_isMouseInMonthControl || _monthControl.isFocusControl()) {
			skin.drawDecoration(gc, rect, skinInfo);
		}
	}

	/**
	 * Picks which arrow image to paint: right-to-left layouts use the next-arrow part on the
	 * previous button, and inside a picker the picker's direction decides instead.
	 */
	private void paintPrevArrowControl(GC gc, Rectangle rect) {
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		if (!_isWrapperPicker) {
			if (_isRTL) {
				skinInfo.part = DateNavigatorSkinInfo.NEXT_ARROW;
			} else {
				skinInfo.part = DateNavigatorSkinInfo.PREV_ARROW;
			}
		} else {
			if (_isPickerRTL) {
				skinInfo.part = DateNavigatorSkinInfo.NEXT_ARROW;
			} else {
				skinInfo.part = DateNavigatorSkinInfo.PREV_ARROW;
			}
		}
		skinInfo.state = 0;
		skin.drawBackground(gc, rect, skinInfo);
		// The arrow image is always drawn; the hover rectangle is added on top when hovered or
		// focused.
		skin.drawDecoration(gc, rect, skinInfo);
		if (_isMouseInPrevArrow || _arrowPrev.isFocusControl()) {
			skinInfo.part = DateNavigatorSkinInfo.ARROW_HOVER_REC;
			skin.drawDecoration(gc, rect, skinInfo);
		}
	}

	/**
	 * Mirror of paintPrevArrowControl, with the two arrow parts swapped.
	 */
	private void paintNextArrowControl(GC gc, Rectangle rect) {
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		if (!_isWrapperPicker) {
			if (_isRTL) {
				skinInfo.part = DateNavigatorSkinInfo.PREV_ARROW;
			} else {
				skinInfo.part = DateNavigatorSkinInfo.NEXT_ARROW;
			}
		} else {
			if (_isPickerRTL) {
				skinInfo.part = DateNavigatorSkinInfo.PREV_ARROW;
			} else {
				skinInfo.part = DateNavigatorSkinInfo.NEXT_ARROW;
			}
		}
		skinInfo.state = 0;
		skin.drawBackground(gc, rect, skinInfo);
		skin.drawDecoration(gc, rect, skinInfo);
		if (_isMouseInNextArrow || _arrowNext.isFocusControl()) {
			skinInfo.part = DateNavigatorSkinInfo.ARROW_HOVER_REC;
			skin.drawDecoration(gc, rect, skinInfo);
		}
	}

	/**
	 * Same layering as the field canvases, using the date-format skin part.
	 */
	private void paintDateFormatControl(GC gc, Rectangle rect) {
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		skinInfo.part = DateNavigatorSkinInfo.DATEFORMAT;

		skin.drawBackground(gc, rect, skinInfo);
		skin.drawText(gc, rect, _dateFormatString, 1, skinInfo);
		if (_isMouseInDateFormatControl || _dateFormatControl.isFocusControl()) {
			skin.drawDecoration(gc, rect, skinInfo);
		}
	}

	/**
	 * Receives changes from the picker popup, updates the display, then passes the same date on to
	 * this navigator's listeners.
	 */
	public void dateChanged(DateChangedEvent e) {
		Date date = e._date;
		setSelectedDate(date);
		fireDateChangeEvent(date);
	}

	public void setParentStyle(StyledElement parent) {
		_styleParent = parent;
	}

	/**
	 * Links the first skin element to the parent set by setParentStyle, so style lookups continue
	 * up to that parent.
	 */
	public StyledElement[] getStyledElements() {
		StyledElement[] elements = ((DateNavigatorSkin) getSkin()).getStyledElements();

		((StoredStyleElement) elements[0]).setParentElement(_styleParent);

		return elements;
	}

	/**
	 * Only relays out the parent.
	 */
	public void setNative(boolean isNative) {
		this.getParent().layout(true);
	}

	/**
	 * Each formatter is created on first use and cached; updateTimeZone updates only those already
	 * created.
	 */
	private DateFormat getMonthFormatter() {
		if (_monthFormatter == null) {
			_monthFormatter = _g11nFormatter.getDateFormat(6, 1, -1, 4);
		}
		return _monthFormatter;
	}

	private DateFormat getYearFormatter() {
		if (_yearFormatter == null) {
			_yearFormatter = _g11nFormatter.getDateFormat(3, 1, -1, 4);
		}
		return _yearFormatter;
	}

	private DateFormat getDayOfMonthFormatter() {
		if (_dayOfMonthFormatter == null) {
			_dayOfMonthFormatter = _g11nFormatter.getDateFormat(8, 1, -1, 4);
		}
		return _dayOfMonthFormatter;
	}

	private DateFormat getDayOfWeekFormatter() {
		if (_dayOfWeekFormatter == null) {
			_dayOfWeekFormatter = _g11nFormatter.getDateFormat(9, 1, -1, 4);
		}
		return _dayOfWeekFormatter;
	}

	private DateFormat getDayWeekFormatter() {
		if (_dayWeekFomatter == null) {
			_dayWeekFomatter = _g11nFormatter.getDateFormat(7, 1, -1, 4);
		}
		return _dayWeekFomatter;
	}

	private DateFormat getYearMonthFormatter() {
		if (_yearMonthFormatter == null) {
			_yearMonthFormatter = _g11nFormatter.getDateFormat(2, 1, -1, 4);
		}
		return _yearMonthFormatter;
	}

	/**
	 * True when the formatter's localized pattern begins with a quote, so decideFormat matches
	 * tokens on the pattern's last character.
	 */
	private boolean getPatternStringStartWithSingleQuote(DateFormat df) {
		boolean startWithSingleQuote = false;
		String curPattern = ((SimpleDateFormat) df).toLocalizedPattern();
		if (curPattern.startsWith("'")) {
			startWithSingleQuote = true;
		}
		return startWithSingleQuote;
	}

	/**
	 * Responds to a style change by re-measuring and resizing every canvas.
	 */
	public void handleStyleChange() {
		resizeControls();
	}

	/**
	 * Reloads padding from the skin, measures every field again with the skin's current fonts,
	 * resizes the existing canvases, then redoes the row layout and the top and bottom margins.
	 */
	private void resizeControls() {

		DateNavigatorSkinInfo skinInfo = new DateNavigatorSkinInfo();
		DateNavigatorSkin skin = (DateNavigatorSkin) getSkin();
		skinInfo.part = DateNavigatorSkinInfo.DATENAVIGATOR_ITEM_PADDING;

		// A zero size in either direction means the skin defines no padding there, so the defaults
		// are used.
		Point size = skin.getSize(skinInfo);

		if (size.x != 0) {
			paddingWidth = DefaultStyledElement.DIP2DDP(size.x);
		} else {
			paddingWidth = WIDTH_PADDING;
		}
		if (size.y != 0) {
			paddingHeight = DefaultStyledElement.DIP2DDP(size.y);
		} else {
			paddingHeight = HEIGHT_PADDING;
		}

		Point size2 = new Point(0, 0);
		_monthStringSize = new Point(0, 0);
		_dayOfWeekStringSize = new Point(0, 0);
		_yearStringSize = new Point(0, 0);
		_dayOfMonthStringSize = new Point(0, 0);
		DateFormat df = null;

		int month = Calendar.JANUARY;
		int dayOfWeek = 0;

		// Starts from the displayed date; month and dayOfWeek end up as the widest names, used for
		// the sample date below.
		_tempCal2.setTimeInMillis(getSelectedDate());
		month = _tempCal2.get(Calendar.MONTH);
		dayOfWeek = _tempCal2.get(Calendar.DAY_OF_WEEK);
		GC gc = new GC(this);
		String str = null;

		df = getMonthFormatter();
		skinInfo.part = DateNavigatorSkinInfo.MONTH;
		gc.setFont(skin.getFont(skinInfo));
		_tempCal2.set(Calendar.MONTH, _tempCal2.getActualMinimum(Calendar.MONTH));
		int max = _tempCal2.getActualMaximum(Calendar.MONTH);
		for (int m = 0; m <= max; m++) {
			size2 = gc.stringExtent(df.format(_tempCal2.getTime()));
			if (m == 0) {
				_monthStringSize.x = size2.x;
				_monthStringSize.y = size2.y;
			}
			if (_monthStringSize.x < size2.x) {
				_monthStringSize.x = size2.x;
				month = _tempCal2.get(Calendar.MONTH);
			}
			if (_monthStringSize.y < size2.y) {
				_monthStringSize.y = size2.y;
			}
			_tempCal2.add(Calendar.MONTH, 1);
		}
		// Only canvases that exist are resized, so the method works in both modes.
		if (_monthControl != null) {
			_monthControl.setLayoutData(new RowData(_monthStringSize.x + paddingWidth, _monthStringSize.y + paddingHeight));
		}

		df = getYearFormatter();
		skinInfo.part = DateNavigatorSkinInfo.YEAR;
		gc.setFont(skin.getFont(skinInfo));
		_yearStringSize = gc.stringExtent(df.format(_selectedDate));
		if (_yearControl != null) {
			_yearControl.setLayoutData(new RowData(_yearStringSize.x + paddingWidth, _yearStringSize.y + paddingHeight));
		}

		df = getDayOfMonthFormatter();
		skinInfo.part = DateNavigatorSkinInfo.DAY_OF_MONTH;
		gc.setFont(skin.getFont(skinInfo));
		// Measures the last day of the month reached after the month loop.
		_tempCal2.set(Calendar.DATE, _tempCal2.getActualMaximum(Calendar.DATE));
		_dayOfMonthStringSize = gc.stringExtent(df.format(_tempCal2.getTime()));
		if (_dayOfMonthControl != null) {
			_dayOfMonthControl.setLayoutData(new RowData(_dayOfMonthStringSize.x + paddingWidth, _dayOfMonthStringSize.y + paddingHeight));
		}

		df = getDayOfWeekFormatter();
		skinInfo.part = DateNavigatorSkinInfo.DAY_OF_WEEK;
		gc.setFont(skin.getFont(skinInfo));
		// Measures the 7 weekday names from the first weekday on, as decideFormat does.
		_tempCal2.set(Calendar.DAY_OF_WEEK, _tempCal2.getActualMinimum(Calendar.DAY_OF_WEEK));
		int max2 = _tempCal2.getActualMaximum(Calendar.DAY_OF_WEEK);
		for (int w = 0; w < max2; w++) {
			str = df.format(_tempCal2.getTime());
			size2 = gc.stringExtent(str);
			if (w == 0) {
				_dayOfWeekStringSize = gc.stringExtent(str);
			}
			if (_dayOfWeekStringSize.x < size2.x) {
				_dayOfWeekStringSize.x = size2.x;
				dayOfWeek = _tempCal2.get(Calendar.DAY_OF_WEEK);
			}
			if (_dayOfWeekStringSize.y < size2.y) {
				_dayOfWeekStringSize.y = size2.y;
			}
			_tempCal2.add(Calendar.DAY_OF_WEEK, 1);
		}
		if (_dayOfWeekControl != null) {
			_dayOfWeekControl.setLayoutData(new RowData(_dayOfWeekStringSize.x + paddingWidth, _dayOfWeekStringSize.y + paddingHeight));
		}

		// The date-format canvas is sized from the widest sample date or, in range mode, from
		// getDateRangeSize, as in createDateFormat.
		if (_dateFormatControl != null) {
			if (!_isDateRange) {
				str = getMaxDateString(_currentDateFormatter, month, dayOfWeek);
				skinInfo.part = DateNavigatorSkinInfo.DATEFORMAT;
				gc.setFont(((DateNavigatorSkin) getSkin()).getFont(skinInfo));
				_dateFormatStringSize = gc.stringExtent(str);
			} else {
				_tempCal1.setTimeInMillis(getSelectedDate());
				Calendar startCal = (Calendar) _tempCal1.clone();
				if (startCal.get(Calendar.DAY_OF_WEEK) != _startDayOfWeek) {
					startCal.set(Calendar.DAY_OF_WEEK, _startDayOfWeek);
					if (startCal.getTimeInMillis() > _tempCal1.getTimeInMillis()) {
						startCal.add(Calendar.DATE, -startCal.getActualMaximum(Calendar.DAY_OF_WEEK));
					}
				}

				Calendar endCal = (Calendar) startCal.clone();
				endCal.add(Calendar.DATE, _endDateRange);

				_dateFormatStringSize = getDateRangeSize();
				_dateFormatString = getDateRangeText(_dateRange, startCal, endCal);
			}

			RowData data = new RowData();
			data.height = _dateFormatStringSize.y + paddingHeight;
			data.width = _dateFormatStringSize.x + paddingWidth;
			_dateFormatControl.setLayoutData(data);
		}

		if (gc != null) {
			gc.dispose();
			gc = null;
		}

		// Row heights and arrow sizes are recomputed after the new widths and heights are set.
		updateRowCompositeData();
		// Inside a picker the margins stay as they are; otherwise they come from the skin's
		// navigator area.
		if (!_isWrapperPicker) {
			skinInfo.part = DateNavigatorSkinInfo.DATENAVIGATOR_AREA;
			skinInfo.property = StoredStyleElement.MARGIN_TOP;
			((FormLayout) this.getLayout()).marginTop = skin.getSize(skinInfo).y;
			skinInfo.property = StoredStyleElement.MARGIN_BOTTOM;
			((FormLayout) this.getLayout()).marginBottom = skin.getSize(skinInfo).y;
		}

	}

	/**
	 * Builds a sample date in the given month, in the week before its last week and on the given
	 * weekday, at noon, and formats it with the current formatter to size the date-format canvas.
	 */
	private String getMaxDateString(DateFormat format, int month, int dayOfWeek) {
		String str = null;
		// Noon is used so time-zone shifts in formatting stay on the same calendar day.
		_tempCal1.set(_tempCal1.get(Calendar.YEAR), month, 1, 12, 0, 0);
		_tempCal2.setTime(_tempCal1.getTime());
		// For example, a month that spans 5 weeks gives week 4, a week that is full in most
		// months.
		_tempCal2.set(Calendar.WEEK_OF_MONTH, _tempCal2.getActualMaximum(Calendar.WEEK_OF_MONTH) - 1);
		_tempCal3.setTime(_tempCal2.getTime());
		_tempCal3.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		// Direction markers are added so the measured text matches the displayed text.
		str = CalendarHelper.getInstance().applyDirectionMarkers(_currentDateFormatter.format(_tempCal3));
		return str;
	}

	/**
	 * Makes both arrows drop targets for the given transfer types, with default and move
	 * operations, at most once until the flag is reset.
	 */
	public void setupDragListeners(Transfer[] transfer, DropTargetListener dropListener) {
		if (!_isDnDTargetSet) {
			int operations = DND.DROP_DEFAULT | DND.DROP_MOVE;
			DropTarget dropTarget1 = new DropTarget(getArrowPrevious(), operations);
			dropTarget1.setTransfer(transfer);
			dropTarget1.addDropListener(dropListener);

			DropTarget dropTarget2 = new DropTarget(getArrowNext(), operations);
			dropTarget2.setTransfer(transfer);
			dropTarget2.addDropListener(dropListener);

			_isDnDTargetSet = true;
		}

	}

	public boolean isDnDTargetSet() {
		return _isDnDTargetSet;
	}

	/**
	 * Resetting the flag lets setupDragListeners add drop targets again.
	 */
	public void setIsDnDTargetSet(boolean b) {
		_isDnDTargetSet = b;
	}

	// Change date navigator when time zone changes
	public void updateTimeZone(TimeZone tz) {

		// Does nothing when the zone is unchanged.
		if (!_timeZone.equals(tz)) {
			_timeZone = tz;
			_calBuffer.setTimeZone(tz);
			_tempCal1.setTimeZone(tz);
			_tempCal2.setTimeZone(tz);
			_tempCal3.setTimeZone(tz);
			_currentDateFormatter.setTimeZone(tz);
			// Formatters still null are skipped here.
			if (_monthFormatter != null) {
				_monthFormatter.setTimeZone(tz);
			}
			if (_yearFormatter != null) {
				_yearFormatter.setTimeZone(tz);
			}
			if (_dayOfMonthFormatter != null) {
				_dayOfMonthFormatter.setTimeZone(tz);
			}
			if (_dayOfWeekFormatter != null) {
				_dayOfWeekFormatter.setTimeZone(tz);
			}
			if (_dayWeekFomatter != null) {
				_dayWeekFomatter.setTimeZone(tz);
			}
			if (_yearMonthFormatter != null) {
				_yearMonthFormatter.setTimeZone(tz);
			}

			// The first day is read again from preferences before the display is refreshed in the
			// new zone.
			_startDayOfWeek = _g11nFormatter.getUIFirstDayOfWeek();
			updateDateNavigator();
		}

	}
}
