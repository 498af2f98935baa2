package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.rcp.g11n.PlatformGlobalizationPreferences;
import com.ibm.rcp.swt.events.CellEvent;
import com.ibm.rcp.swt.events.FocusChangedEvent;
import com.ibm.rcp.swt.events.ICellListener;
import com.ibm.rcp.swt.events.IFocusChangedListener;
import com.ibm.rcp.swt.swidgets.StyleService;
import com.ibm.rcp.swt.swidgets.StyledElement;
import com.ibm.rcp.swt.swidgets.StyledWidget;
import com.ibm.workplace.ui.widgets.CalendarStyledElement;
import com.ibm.workplace.ui.widgets.SWidget;
import com.ibm.workplace.ui.widgets.events.DataSourceChangedEvent;
import com.ibm.workplace.ui.widgets.events.DateChangedEvent;
import com.ibm.workplace.ui.widgets.events.DateRangeChangedEvent;
import com.ibm.workplace.ui.widgets.events.IDataSourceListener;
import com.ibm.workplace.ui.widgets.events.IDateListener;
import com.ibm.workplace.ui.widgets.events.IDateRangeListener;
import com.ibm.workplace.ui.widgets.events.SystemDateChangeTimer;
import com.ibm.workplace.ui.widgets.events.SystemDateChangedEvent;
import com.ibm.workplace.ui.widgets.hoverhandler.HoverHandler;
import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;
import com.ibm.workplace.ui.widgets.skins.CalendarSkin;
import com.ibm.workplace.ui.widgets.skins.CalendarSkinInfo;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleControlAdapter;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TypedListener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.themes.ITheme;
import org.osgi.framework.Bundle;

/**
 * This class represents the SWT widget for representing a Calendar.
 *
 * This is the primary public interface to the SWT Calendar.
 */
public class SCalendar extends SWidget implements StyledWidget, IDateListener
 {

    static final private String CLAZZ_NAME = SCalendar.class.getName();
    static final private Logger LOGGER = Logger.getLogger(CLAZZ_NAME );

    static final private String SYSTEM_DATE_CLASS = "systemDate";
    static final private String NOT_IN_MONTH_CLASS = "notInMonth";
    static final private String CAL_WIDGET = "calendar";
    static final private String TIME_SLOT = "timeSlot";
    static final private String TIME_SLOT_NON_WORKING = "timeSlotNonWorking";
    static final private String TIME_SLOT_DST = "timeSlotDST";
    static final private String CALENDAR_GRID_HOUR_BORDER = "hourBorder";
    static final private String CALENDAR_GRID_SUBHOUR_BORDER = "subHourBorder";
    static final private String CALENDAR_DAY = "day";
    static final private String DAY_HEADER = "header";
    static final private String DAY_HEADER_MONTH_MODE = "monthPresentation";
    static final private String DAY_HEADER_DATE_LABEL_MONTH_MODE="monthPresentationDateLabel";
    static final private String DAY_HEADER_DATE_LABEL = "dateLabel";
    static final private String DAY_HEADER_DOW_LABEL = "dowLabel";
    static final private String DAY_HEADER_MONTH_YEAR_LABEL = "monthYearLabel";
    static final private String CONFLICT_BAR = "conflictBar";
    static final private String CAL_ENTRY = "calEntry";
    static final private String CAL_ENTRY_SECONDARY_SELECTED = "secondarySelected";
    static final private String CAL_TASK = "task";
    static final private String CAL_SASH = "sash";
    static final private String CAL_SASH_CLASS  = "Preview";

    static final private String CALENDAR_GUTTER = "gutter";
    static final private String CALENDAR_GUTTER_TIME_LABEL = "timeLabel";
    static final private String CALENDAR_GUTTER_AMPM_LABEL = "ampmLabel";
    static final private String CALENDAR_GUTTER_ALTERNATE_TIMEZONE = "alternateTimezone";

    static final private int RED_MASK = 0xFF00;
    static final private int GREEN_MASK = 0xFF0000;
    static final private int BLUE_MASK = 0xFF000000;
    static final private int IMAGE_DEPTH = 32;

    /**
     * The highest DAY_OF_WEEK value of a default ICU calendar, which is 7 for the Gregorian
     * calendar.
     */
    public static final int MAX_DAYS_IN_WEEK = Calendar.getInstance().getMaximum(Calendar.DAY_OF_WEEK);
    /**
     * Six rows fit any month: a 31-day month starting on the last day of a week fills 1 + 7 + 7 +
     * 7 + 7 + 2 days.
     */
    static final int MAX_WEEKS_IN_MONTH = 6;    // this is max weeks needed to display an entire month
    /**
     * 7 * 6 = 42 day cells.
     */
    static final int MAX_DAYS_IN_CALENDAR = MAX_DAYS_IN_WEEK * MAX_WEEKS_IN_MONTH;

    static final int MINUTES_IN_HOUR = 60;
    static final int MINUTES_PER_HOUR = MINUTES_IN_HOUR;
    public static final int HOURS_IN_DAY = 24;
    static final int MINUTES_IN_DAY = HOURS_IN_DAY * 60;
    /**
     * 60 * 1000 = 60000. MINUTES_IN_HOUR serves as seconds per minute, since both are 60.
     */
    public static final int MILLIS_IN_A_MINUTE = MINUTES_IN_HOUR * 1000;
    static final int HOURS_IN_DST_END_DAY = HOURS_IN_DAY + 1;     // 24 Hours in a day + clock reset back 1 hour
    /**
     * 1440 + 60 = 1500 minutes, matching the 25 hours above.
     */
    static final int MINUTES_IN_DST_END_DAY = MINUTES_IN_DAY + 1 * MINUTES_IN_HOUR;     // 24 Hours in a day + clock reset back 1 hour
    static final int DST_DURATION_HOUR = 1;     // Duration of DST Time in hour.  Assume will be constant and set this globally (eventually we may need to ask the OS)

    final int ELEVEN_PM = 23;
    final int TWELVE_AM = 24;                // start entry at 12 am

    // default work times
    static final int DEFAULT_WORK_DAY_START = 8 * 60;         // 8:00 am
    /**
     * Work times are minutes since midnight: 8 * 60 = 480 and 17 * 60 = 1020.
     */
    static final int DEFAULT_WORK_DAY_END   = 17 * 60;        // 5:00 pm

    static final int DEFAULT_TIMESLOT_INTERVAL = 30;
    static final int FIFTEEN_MIN_INTERVAL = 15;
    static final int THIRTY_MIN_INTERVAL = 30;
    static final int SIXTY_MIN_INTERVAL = 60;

    static final CalendarDisplayMode DEFAULT_DISPLAY_MODE = CalendarDisplayMode.TWO_DAY;

    private TimeZone _primaryTimeZone;
    private TimeZone _alternateTimeZone;
    private boolean _displayAltTimeZone;
    private Calendar _secondaryCalendar = null;

    private Boolean _conflictBarOnRight = null;  // cache to avoid looking up preference every time we need it
    private Boolean _colorStriping = null;  // cache

    private String _secondaryCalendarType = "";

    private boolean _isSecondaryCalendarDisplayed = false;
    private boolean _isTimeSlotsDisplayed = true;

    private TimeZone _oldAlternateTimeZone;

    private String _primaryTimeZoneLabel;
    private String _alternateTimeZoneLabel;

    CalendarHelper _helper = CalendarHelper.getInstance();

    // how we skin our calendar
    private CalendarSkinInfo _calendarSkinInfo;

    private int[] defaultWorkDays = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY};

    // Has the user got Empty Entry Cells enabled.
    private boolean _displayEmptyEntryCells = false;

    // we also set the start and end date, as a convenience method, to the date the displayable entries
    Date _start = null;
    Date _end;

    private KeyListener _keyListener;

    private ArrayList _calendarEntryColumns = new ArrayList();

    // the gap in minutes between adjacent time slots
    private int _timeSlotInterval = THIRTY_MIN_INTERVAL;  // in minutes

    // default is 0 -- if set will make the heights of automatic timed entries match
    private int _minEntryHeight = 0;

    // true if we display headers using a graphic rendition at the top of the calendar
    private boolean _headersDisplayed;

    // set to true if we automatically resize the calendar entries when the calendar is redrawn
    private boolean _resize;

    // this class handles the actual painting of the calendar
    private ICalendarPresentation _presentation = null;

    // and this is the list of the calendar entries currently in the control
    private CalendarEntriesList _calendarEntries = new CalendarEntriesList(this);

    // list of all the registered datasources
    private CalendarDataSourcesList _calendarDataSourcesList = new CalendarDataSourcesList(this);

    private ListenerList _dataSourceListeners = new ListenerList();

    // work time and work days
    private int _workTimeStart = DEFAULT_WORK_DAY_START;
    private int _workTimeEnd = DEFAULT_WORK_DAY_END;
    private int[] _workDays = defaultWorkDays;
    private int _startWeekDay ;
    // display modes for the calendar 1day, 2day ...
    private CalendarDisplayMode _displayMode = null;
    private String _viewerFormat = null;

    private ListenerList _dateChangeListeners = new ListenerList();
    private ListenerList _dateRangeChangeListeners = new ListenerList();
    private ListenerList _focusChangedListeners = new ListenerList();
    private ListenerList _postFocusChangedListeners = new ListenerList();
    private ListenerList _cellListeners = new ListenerList();
    /**
     * Generation counter for post-focus notifications. Only the runnable holding the latest value
     * notifies.
     */
    private final int[] count = new int[1];
    /**
     * Delay in milliseconds before a keyboard-driven post-focus notification.
     */
    private static final int TIME = 500;

    private static final int DEFAULT_ROWLINES = 15;
    HoverHandler _hoverHandler;
    private StyledElement[] _styleElements = null;
    public Date _today = null;

    // maximum number of rows that can be displayed in a week/month view
    private int _maxRowLines = DEFAULT_ROWLINES;

    private static final String ISO_STRING_PATTERN = "MM'/'dd'/'yyyy hh:mm:ss.SSS aa";
    private java.text.SimpleDateFormat _timeStampFormat=null;

     //set to true when focus is changed through keyboard.
    private boolean _isChangeFocusThroKeyboard;

    /******************************* task related fields START ********************************/
    // is task management enabled
    private boolean _isTaskManagementEnabled = false;

    // task area collpased flag
    private boolean _isTaskAreaCollapsed = false;

    // object padding
    private int _objectPadding;

    private static final String BUNDLE_NAME  = "com.ibm.rcp.pim.ui.widgets";
    private static final String MERGE_ICON_PATH = "icons/hatching.gif";

    private static Image _hatchingImage = null;
    /********************************* task related fields END *******************************/

    /**
    * Constructs a calendar with the current date as a start date and
    * with the default presentation format TWO_DAY
    *
    * @see  CalendarDisplayMode#TWO_DAY
    *
    */
    public SCalendar(Composite parent, int style)
    {
       this(parent, style, new Date(), DEFAULT_DISPLAY_MODE);
    }

    /**
    * Constructs a calendar with the current date as a start date and
    * specified presentation format
    *
    * @param parent - container widget
    * @param style - style values SWt.V_SCROLL, SWT.H_SCROLL
    * @param mode - The layout of this calendar -eg. 1 day, 5 day, week etc.
    *
    * @see  SWT
    *
    */
    public SCalendar(Composite parent, int style, CalendarDisplayMode mode)
    {
       this(parent, style, new Date(), mode);
    }

    /**
    * Constructs a calendar with the given date as a start date and
    * specified presentation format
    *
    * @param parent - container widget
    * @param style - style values SWT.V_SCROLL, SWT.H_SCROLL
    * @param startDate- The date to display
    * @param mode - The layout of this calendar -eg. 1 day, 2 day, week etc.
    *
    * @see  SWT
    *
    */
    public SCalendar(Composite parent, int style, Date startDate, CalendarDisplayMode mode)
    {
        // NO_BACKGROUND skips the erase before each paint, since paintControl fills the whole
        // client area through the skin. DOUBLE_BUFFERED is always added, so paintControl normally
        // paints straight into event.gc.
        super(parent, style | SWT.NO_BACKGROUND | SWT.DOUBLE_BUFFERED );

        if (LOGGER.isLoggable(Level.FINER) )
            LOGGER.entering(CLAZZ_NAME , "Constructor" );

        //REVIEW need to better way   to initialize skin
        setRedraw(false);
        // Redraw stays off from the line above until the skin is set, so no paint runs before a
        // skin exists.
        CalendarSkin skin = new CalendarSkin();
        setSkin(skin);
        setRedraw(true);

        // right now, we really only need this for background
        _calendarSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.CALENDAR_CONTROL);

        // do this first.
        _displayMode = mode;
        // Mode and viewer format must be set before createPresentation, which looks both up in
        // ViewerFormatRegistry.
        _viewerFormat = ViewerFormatRegistry.getDefault().getFormatID ();
        // The reference day for dateChanged; it is replaced only when the system date moves to
        // another day.
        _today = new Date();

        //Init work days
        setWorkDaysOrder(defaultWorkDays);
        // setWorkDaysOrder reorders defaultWorkDays itself, so this field and any later null or
        // empty setWorkDays call share that one reordered array. The steps below depend on each
        // other: initDefaults sets the primary time zone before CalendarHelper.init, the
        // presentation needs dates and styles, and selectAndFocus and the listeners need the
        // presentation.
        _workDays = defaultWorkDays;

        // calendar element for styling pseudoclass
        initStyle ();

        // set all the defaults for the calendar.
        initDefaults();

        // create the dates to start with
        createDates(startDate);

        // then get the presentation layer set up
        createPresentation(startDate );

        // give the focus to the current date
        selectAndFocus(_presentation.getFocusItem ());

        // and initialize all events
        initListeners();

        // initialize the hover
        initHover();

        // clear the current tablist
        setTabList(new Control[0]);

        if (LOGGER.isLoggable(Level.FINER) )
            LOGGER.exiting(CLAZZ_NAME , "Constructor" );
    }

    /*
     *  Reorganizes the given work days array in place so that it
     *  always starts from the ui first work day of the week
     */
    private void setWorkDaysOrder(int[] workDays)
    {
        int tmpArray[] = null;
        int sHit = -1;
        int dayOfWeek = _helper.getG11nInfo().getUIFirstWorkDayOfWeek();

        if(workDays[0] == dayOfWeek)
            return;

        // copy the current array;
        tmpArray = workDays.clone ();

        int length = workDays.length;
        for(int i = 0; i < length; i ++) {
            if(tmpArray[i] == dayOfWeek) { //first work day
                sHit = i;
                break;
            } else if (tmpArray[i] > dayOfWeek) {
                sHit = i;
                break;
            }
        }
        // Reads from the clone because workDays is overwritten slot by slot. The modulo wraps past
        // the end, e.g. sHit 1 of 5 maps slot 4 to index 0.
        if(sHit != -1) {
            for(int i = 0; i < length; i ++)
                workDays[i] = tmpArray[(sHit + i) % length];
        }
    }


    /**
    * Sets the styleClass property on the calendar elements for styling.  This allows this control to be styled through CSS.
    *
    * @param cssClass the class name to be used for styling this calendar
    *
    */
    public void setStyleClass(String cssClass)
    {
        // Does nothing before initStyle has built the elements. Every element gets the class, the
        // sash included, which replaces its Preview class. Children are restyled only when a
        // StyleService is registered on the display.
        if (_styleElements == null)
            return;

        // this sets the styleClass property on all the elements
        for (int ii = 0; ii < _styleElements.length; ii++)
        {
                ((CalendarStyledElement)_styleElements[ii]).setClass(cssClass);
        }

        StyleService styleService = (StyleService)getDisplay().getData(StyleService.class.getName());
        if (styleService != null)
        {
            // set all children of composite
            styleService.style(this, false, true);
        }
    }


    /**
    * Adds a selection listener.
    *
    * If this Calendar control is a single selection and
    * the selected calendar entry changes the method
    * <code>widgetSelected</code> is called.
    * This method is typically used to acquire the
    * selection from the client, using the method
    * <code>getSelection()</code>
    *
    * <p>if widget default selected - the user presses <code>Return</code> on the selected
    * calendar entry or mouse double click on the entry.
    *
    * @param the selection listener
    *
    * @see	#removeSelectionListener(SelectionListener)
    */
    public void addSelectionListener(SelectionListener listener)
    {
        if (listener == null) {
            return;
        }
        TypedListener typedListener = new TypedListener(listener);
        addListener(SWT.Selection, typedListener);
        addListener(SWT.DefaultSelection,typedListener);
    }

    /**
    * Removes a selection listener.
    *
    * @param the selection listener
    *
    * @see	#addSelectionListener(SelectionListener)
    */
    public void removeSelectionListener(SelectionListener listener)
    {
        if (listener == null) {
            return;
        }
        removeListener(SWT.Selection, listener);
        removeListener(SWT.DefaultSelection, listener);
    }

    /**
     * Set the Alternate TimeZone for this calendar.
     * Setting a TimeZone of <code>null</code> will turns off the display
     * of the Alternate TimeZone if it was turned on.
     *
     * @param TimeZone the id of time zone.
     *
     * @see	#getAlternateTimeZone()
     */
    public void setAlternateTimeZone(TimeZone timeZone)
    {
       // validate and set the new Alternate Timezone for this calendar
       // if null turn if off
       if ( timeZone  != null) {
          // A null zone turns the alternate labels off and any other zone turns them on, before
          // the value is stored.
          displayAlternateTimeZone(true);
       } else {
          displayAlternateTimeZone(false);
       }

       // Save away the previous value and send the property changed event
       setOldAlternateTimeZone(_alternateTimeZone);
       TimeZone oldValue = _alternateTimeZone;
       _alternateTimeZone = timeZone;

       _presentation.calendarPropertyChanged(
	    CalendarProperty.ALT_TIMEZONE_PROPERTY,
	    oldValue,
	    _alternateTimeZone);
    }

    /**
     *
     * Returns the Alternate TimeZone  for this calendar
     *
     * @return the TimeZone for this Calendar
     *
     * @see	#setAlternateTimeZone(TimeZone)
     */
    public TimeZone getAlternateTimeZone()
    {
       return _alternateTimeZone;
    }
    /**
     * Set the Primary TimeZone for this calendar
     *
     * @param TimeZone the  time zone object
     *
     * @see	#getPrimaryTimeZone()
     */
    public void setPrimaryTimeZone(TimeZone timeZone)
    {
       // Keeps the same moment on screen. The focus item's start, or _today when nothing has
       // focus, is converted from the old zone to the new one. The new zone must be stored before
       // CalendarHelper.init, which depends on the primary time zone, and both must happen before
       // updateDate moves the range.
       SCalendarItem item = _presentation.getFocusItem ();
       Date date;
       if(item != null)
    	   date = item._start;
       else
    	   date = _today;

        Date newDate = CalendarHelper.getInstance().convertTimeZone(date, _primaryTimeZone, timeZone);

        //reset primary time zone
        _primaryTimeZone = timeZone;

        //reset the available time zone cache.
        CalendarHelper.getInstance().init();
        updateDate(newDate);

        if (_isSecondaryCalendarDisplayed)
        {
            // Cloned before setTimeZone, so the property event carries the old zone.
            Calendar oldSecondaryCalendar = (Calendar) _secondaryCalendar.clone();
            _secondaryCalendar.setTimeZone(timeZone);
            _presentation.calendarPropertyChanged(CalendarProperty.SECONDARY_CALENDAR_PROPERTY, oldSecondaryCalendar, _secondaryCalendar);
        }

        if (LOGGER.isLoggable(Level.FINEST) )
        LOGGER.logp(Level.FINEST, CLAZZ_NAME , "setPrimaryTimeZone", timeZone.getDisplayName ());

    }

    /**
     *  Returns the primary time zone.
     *
     * @return TimeZone
     *
     * @see	#setPrimaryTimeZone(TimeZone)
     */
    public TimeZone getPrimaryTimeZone()
    {
       return _primaryTimeZone;
    }

    public int getStartWorkDay()
    {
        return _startWeekDay ;
    }

    public void setStartWorkDay(int startDayOfWeek)
    {
        // The property event fires even when the value is unchanged; the work days are reordered
        // only on a real change.
        int oldStartWeekDay = _startWeekDay;
        // if there is real change
        if (_startWeekDay != startDayOfWeek)
        {
            // set the new value
            _startWeekDay = startDayOfWeek;
            // set Work Day Order
            setWorkDaysOrder(getWorkDays());
        }

        // fire property change event
        _presentation.calendarPropertyChanged(CalendarProperty.STARTDAYOFWEEK_PROPERTY, oldStartWeekDay, startDayOfWeek);

        if (LOGGER.isLoggable(Level.FINEST) )
        {
            String msg = "startDayOfWeek=" + (Integer.toString(startDayOfWeek) );
            LOGGER.logp(Level.FINEST, CLAZZ_NAME , "setStartWorkDay", msg );
        }
    }

    /**
     *  Returns an array of work days of Calendar.DAY_OF_WEEK constants
     *
     * @return <code> int[]</code>
     *
     * @see	#setWorkDays(int[])
     */
      public int[]  getWorkDays(){
         return _workDays;
      }

     /**
     *
     * Sets the work days
     *
     * @param int[] - An array of work days of Calendar.DAY_OF_WEEK constants
     *
     * @see	#getWorkDays()
     *
     */
    public void setWorkDays(int[] workDays)
    {
        boolean changed = false;
        int oldWorkDays[] = null;
        // null or empty falls back to the default array. The chosen array is reordered in place
        // and then stored by reference, so the caller's array is changed and later edits to it
        // reach the calendar.
        int newWorkDays[] = (workDays == null || workDays.length == 0 ? defaultWorkDays : workDays);

        // Compared before reordering, so an input that differs from the current days only by
        // rotation still counts as a change and fires the event.
        if(!Arrays.equals(_workDays, newWorkDays)) {
            changed = true;
            setWorkDaysOrder(newWorkDays);
            oldWorkDays = _workDays;
            _workDays = newWorkDays;
        }

        if(changed)
            _presentation.calendarPropertyChanged(CalendarProperty.WORKDAYS_PROPERTY, oldWorkDays, _workDays);

        if(changed && LOGGER.isLoggable(Level.FINEST)) {
            String msg = "workDays=";
            for(int i = 0; i < newWorkDays.length; i++)
                msg += newWorkDays[i] + " , ";
            LOGGER.logp(Level.FINEST, CLAZZ_NAME, "setWorkDays", msg);
        }
    }

    /**
     *
    * Show or hide the alternate timezone labels.
     * @param boolean true to show the alternate work time zone labels
     *
     * @see	#isDisplayAlternateTimeZone()
     *
     */
    public void displayAlternateTimeZone(boolean showTimeZone) {
        _displayAltTimeZone = showTimeZone;
    }

    /**
     *  Returns true if this calendar will display the alternate timezone labels.
     *
     * @return boolean  true if the alternate work time zone labels be shown
     *
     * @see	#displayAlternateTimeZone(boolean)
     */
    public boolean isDisplayAlternateTimeZone(){
        return _displayAltTimeZone;
    }

    /**
     * Set the secondary calendar using Calendar class
     *
     * @param Calendar Calendar
     *
     * @see	#getSecondaryCalendar()
     */
    public void setSecondaryCalendar(Calendar secondaryCalendar)
    {
        // A change is judged by display name in the first globalization locale, compared ignoring
        // case. Replacing a calendar with another of the same display name is not a change, so
        // nothing is stored and no event fires. null switches the secondary calendar off.
        Calendar oldCalendar = null;
        boolean changed = false;
        // FIXME: just combine these 2 if statements into a single one with specific if statements
        if (_isSecondaryCalendarDisplayed)
        {
            if (secondaryCalendar == null)
            {
                _isSecondaryCalendarDisplayed = false;
                _secondaryCalendarType = "";
                changed = true;
            }
            else if (!_secondaryCalendarType.equalsIgnoreCase(secondaryCalendar.getDisplayName(_helper.getG11nInfo().getLocale (0))))
            {
                _secondaryCalendarType = secondaryCalendar.getDisplayName(_helper.getG11nInfo().getLocale (0));
                changed = true;
            }
        }
        else
        {
            // if previously was not set to an null calendar
            if (secondaryCalendar != null)
            {
                _isSecondaryCalendarDisplayed = true;
                _secondaryCalendarType = secondaryCalendar.getDisplayName(_helper.getG11nInfo().getLocale(0));
                changed = true;
            }
        }

        if (changed)
        {
            // The old calendar is cloned so listeners see it as it was; it stays null when none
            // was set.
            if(_secondaryCalendar != null)
                oldCalendar = (Calendar) _secondaryCalendar.clone();
            _secondaryCalendar = secondaryCalendar;
            // Date formats are built only for a non-null calendar.
            if (_secondaryCalendar != null)
                _helper.createSecondaryCalendarDateFormats(_secondaryCalendar);
            _presentation.calendarPropertyChanged(CalendarProperty.SECONDARY_CALENDAR_PROPERTY, oldCalendar, _secondaryCalendar);
        }
        if (LOGGER.isLoggable(Level.FINEST) )
        {
            PlatformGlobalizationPreferences pref = _helper.getG11nInfo();
            String msg = "Secondary Calendar=" + (_secondaryCalendar==null ? null : _secondaryCalendar.getDisplayName (pref.getLocale (0)) );
            LOGGER.logp(Level.FINEST, CLAZZ_NAME , "setSecondaryCalendar", msg );
        }
    }

    /**
     *
     *  returns the SecondaryCalendar if one has been set, otherwise this method will return null
     *
     * @return Calendar The secondary calendar
     *
     * @see	#setSecondaryCalendar(Calendar secondaryCalendarType)
     *
     */
    public Calendar getSecondaryCalendar()
    {
        return _secondaryCalendar;
    }

    /**
     * Returns the flag indicating whether the secondary calendar is displayed or not.
     * @return boolean
     *
     * @see	 SCalendar#getSecondaryCalendar()
     */
    public boolean isSecondaryCalendarDisplayed()
    {
        return _isSecondaryCalendarDisplayed;
    }

    /**
     *
     * Initializes the HoverHandler and the text layout to be used by the HoverHandler
     */
    private void initHover()
    {
        // determine whether we should use the text layout for popup hover
        boolean useTextLayout = SWT.RIGHT_TO_LEFT == (getStyle() & SWT.RIGHT_TO_LEFT);

        // create the textLayout object and new CalendarHHPainter to be used by the Hover handler
        TextLayout textLayout = new TextLayout (getDisplay());
        // The same TextLayout is handed to both the painter and the handler. Right-to-left
        // controls get text layout in the popup.
        CalendarHHPainter calendarHHPainter= new CalendarHHPainter(textLayout);
        _hoverHandler = new HoverHandler(this, useTextLayout, textLayout, calendarHHPainter);

        // activate the hover help on the calendar
        _hoverHandler.activateHoverHelp(this);
    }

    /**
     * returns whether the hover popups are enabled.
     * @return boolean
     */
    boolean isPopupsEnabled()
    {
        // false when no hover handler exists, as after dispose.
        if (_hoverHandler != null) {
            return _hoverHandler.isEnabled();
        }
        return false;
    }

   /**
     * @param popupsEnabled whether the hover popups are enabled.
     */
    void setPopupsEnabled(boolean popupsEnabled)
    {
        // Without a handler, disabling does nothing and enabling creates one.
        if (_hoverHandler != null) {
            _hoverHandler.setEnabled(popupsEnabled);
        } else {            // no hover handler yet, so create one when popups get enabled
            if (popupsEnabled) {
                initHover();
            }
        }
    }

    /**
     *  updates the date range in the calendar
     *
     * @param date updates the date range of the table
     */
    public void updateDate(Date toDate)
    {
        // The range event fires only when the presentation reports display dates; redraw happens
        // either way.
        _presentation.updateRange(toDate);

        // fire the date range change event if there are display dates
        if (_presentation.getDisplayDates () != null) {
            fireDateRangeChange(_presentation.getDisplayDates());
        }
        redraw();
    }

    /**
     *  gotoTime - this is the smallest divisible of time that this calendar will go to (e.g. 12:01)
     *  after calling this method the focus item is the new timeslot of the calendar.
     *
     * @param date the date to go to
     */
    public void gotoTime(Date toDate)
    {
        _presentation.gotoTime(toDate);
    }

    /**
     *  Calls gotoDate - this is supposed to go to the fully qualified date (e.g. May 20, 2000)
     *  whichever is the first fully qualified date o fthe month
     *
     * @param date the date to go to
     */
    public void gotoDate(Date toDate)
    {
        _presentation.gotoDate(toDate);
    }

    /*
     * Date Range Listener interface
     */
    public void fireDateRangeChange(Date[] range)
    {
        fireDateRangeChange(range, false);
    }

    /**
     * Notifies all date range listeners about the new range.
     */
    public void fireDateRangeChange(Date[] range, boolean isPdmClose)
    {
        Object[] listeners = _dateRangeChangeListeners.getListeners();
        Event event = new Event();
        event.widget = this;
        event.display = getDisplay ();
        event.time = (int) System.currentTimeMillis();

        DateRangeChangedEvent e = new DateRangeChangedEvent(this, range, isPdmClose);

        for (int ii=0; ii<listeners.length; ii++) {
            ((IDateRangeListener)listeners[ii]).dateRangeChanged(e);
        }
    }

    /**
     *  Returns the calendars start date
     *
     * @return the calendars start date
     */
    public Date getStart()
    {
        return _start;
    }

    /**
     *  Returns the calendars end date
     *
     * @return the calendars end date
     */
    public Date getEnd()
    {
        return _end;
    }

    /**
     *  Returns the presentations' CalendarDisplayMode  eg CalendarDisplayMode.TWO_DAY
     *
     * @return the presentations' CalendarDisplayMode
     *
     * @see	#switchPresentation(Date, String, CalendarDisplayMode)
     */
    public CalendarDisplayMode getDisplayMode()
    {
        return _displayMode;
    }

    public String getViewerFormat()
    {
        return _viewerFormat;
    }

    /**
     *  Switches the presentation to the required presentation mode and viewer format.
     *  Unsupported modes are ignored; a null viewer format falls back to the default one.
     *
     * @param date- the date on which the presentation will center on
     * @param viewerFormat- the viewer format to use
     * @param CalendarDisplayMode mode- which mode will the presentation be set up in
     *
     * @see	#getDisplayMode()
     *
     * @see	CalendarDisplayMode
     */
    public void switchPresentation(Date date, String viewerFormat, CalendarDisplayMode mode)
    {
           // Only these five modes are accepted. Any other mode returns before the mode, format or
           // presentation changes. The old presentation is disposed before the new one is built.
           if (mode==CalendarDisplayMode.ONE_DAY ||
               mode==CalendarDisplayMode.TWO_DAY ||
               mode==CalendarDisplayMode.ONE_WEEK ||
               mode==CalendarDisplayMode.ONE_WORKWEEK ||
               mode==CalendarDisplayMode.ONE_MONTH){
               _displayMode = mode;
           } else {
               return;
           }
           _viewerFormat = viewerFormat;

           if(_viewerFormat == null) {
               _viewerFormat = ViewerFormatRegistry.getDefault ().getFormatID ();
           }

           // dispose of the old presentation
           if (_presentation != null) {
               _presentation.dispose();
           }

           // Create our new presentation
           createPresentation(date);
    }

    /**
     *  Adds the specified data source to this calendar. Based on the indexCalendarDataSource,
     *  the dataSource will be added in a collection, if indexCalendarDataSource is NULL then
     *  it is appended to the last already existing dataSource in the collection of
     *  CalendarDataSources
     *
     * @param SCalendarDataSource- the data source to be added
     * @param SCalendarItem- an optional item to use as an index for where to add the new dataSource
     *
     * @see	#getCalendarDataSource(String)
     * @see	#removeCalendarDataSource(String)
     * @see	#removeCalendarDataSources()
     */
    void addCalendarDataSource(SCalendarDataSource dataSource, SCalendarItem indexCalendarDataSource)
    {
        // if the calendar data source does not exist in the collection then insert as the last
        // data-source
        if (indexCalendarDataSource != null) {
            // With a data source as anchor, the new one goes right after it. An anchor not in the
            // list gives indexOf -1, so ++indexOf inserts at 0. A day header or time slot anchor
            // also inserts at the front, and any other item type adds nothing to the list.
            if (indexCalendarDataSource instanceof SCalendarDataSource) {
                SCalendarDataSource cds = (SCalendarDataSource)indexCalendarDataSource;
                int indexOf = _calendarDataSourcesList.indexOf(cds);
                _calendarDataSourcesList.add(++indexOf, dataSource);
            } else if (indexCalendarDataSource instanceof SDayHeader ||
                       indexCalendarDataSource instanceof STimeSlot) {
                     _calendarDataSourcesList.add (0, dataSource);
                   }
        } else {
            _calendarDataSourcesList.add(dataSource);
        }

        _presentation.setData(dataSource.getUniqueId(), dataSource);

        fireDataSourceChangedEvent (dataSource);
    }

    /**
     * Get the calendar data source with the specified the data source id
     *
     * @param datasourceID - the identifier of the required data source
     *
     * @return the SCalendarDatasource for the passed in object Id or null if not calendar dataSource cannot be
     * found
     *
     * @see	#removeCalendarDataSource(String)
     * @see	#removeCalendarDataSources()
     */
    public SCalendarDataSource getCalendarDataSource(String datasourceID){
        return _calendarDataSourcesList.get(datasourceID);
    }

    /**
     * Returns the calendar data sources of this calendar.
     *
     * @return a list of the calendar data sources
     *
     * @see	#getCalendarDataSource(String )
     * @see	#removeCalendarDataSource(String)
     * @see	#removeCalendarDataSources()
     */
    public List<SCalendarDataSource> getCalendarDataSources()
    {
        return _calendarDataSourcesList.getAll();
    }

    /**
     * Remove the specified calendar data source from the collection of CalendarDataSources and
     * clears the data stored under its identifier in the presentation.
     *
     * @param  id - the identifier of the data source which needs to be removed.
     *
     * @see	#removeCalendarDataSources()
     */
    public void removeCalendarDataSource(String id){
        // Unknown ids are ignored. The presentation's data for the id is cleared before the source
        // leaves the list.
        if (_calendarDataSourcesList.contains(id)) {
            _presentation.setData(id, null);
            _calendarDataSourcesList.remove(id);
        }
    }

    /**
     * <p>Remove all the calendar data source from the collection of CalendarDataSources.
     *
     * @see	#removeCalendarDataSource(String)
     */
    public void removeCalendarDataSources(){
        for (SCalendarDataSource cds : (Iterable<SCalendarDataSource>) _calendarDataSourcesList)
           removeCalendarDataSource(cds.getUniqueId());

        // now delete all the entries from the data source list
        _calendarDataSourcesList.clear();
    }
    /**
     * Methods to register and unregister data listeners
     */
    public void addDataSourceListener(IDataSourceListener listener)
    {
        _dataSourceListeners.add(listener);
    }

    public void removeDataSourceListener(IDataSourceListener listener)
    {
        _dataSourceListeners.remove(listener);
    }

    /**
     * Let all our subscribers know that the data source has changed
     */
    private void fireDataSourceChangedEvent(SCalendarDataSource dataSource)
    {
        // getListeners returns a snapshot, so a listener may unregister during the loop. Each
        // listener gets its own event object.
        Object listeners[] = _dataSourceListeners.getListeners();
        for (int ii=0; ii<listeners.length; ii++) {
            DataSourceChangedEvent e = new DataSourceChangedEvent(this, dataSource);
            ((IDataSourceListener)listeners[ii]).dataSourceChanged(e);
        }
    }

    /**
     * returns the gap in minutes between adjacent timeSlots
     *
     * @return the gap in minutes between adjacent timeSlots
     *
     * @see	#setTimeSlotInterval(int)
     */
    public int getTimeSlotInterval()
    {
       return _timeSlotInterval;
    }

    /**
     * Sets the gap in minutes between adjacent timeSlots.
     * <br>Default is 30 minutes.
     *
     * @param interval - the the gap in minutes between adjacent timeSlots
     *
     * @see	#getTimeSlotInterval()
     */
    public void setTimeSlotInterval(int interval)
    {
        // Any int is stored as given, and the event fires on every call, changed or not. The
        // interval constants are 15, 30 and 60.
        int oldInterval = _timeSlotInterval;
        _timeSlotInterval= interval;

        // fire property change event
        _presentation.calendarPropertyChanged(CalendarProperty.TIMESLOT_INTERVAL_PROPERTY, oldInterval, interval);

        if (LOGGER.isLoggable(Level.FINEST) )
        {
            String msg = "interval=" + (Integer.toString(interval) );
            LOGGER.logp(Level.FINEST, CLAZZ_NAME , "setTimeSlotInterval", msg );
        }
    }

    /**
     * Set the minimum height of an automatic calendar entry -- all the height of all automatic
     * calendar entries in the presentation will be set to this minimum value.
     *
     * @param height - the minimum height that all "automatic" entries will be
     *
     * @see	#getMinimumEntryHeight()
     */
    public void setMinimumEntryHeight(int height)
    {
        // Unlike most setters here, this one fires the event only when the height really changes.
        int oldMinimum = _minEntryHeight;
        _minEntryHeight = height;

        // fire property change event
        if(oldMinimum != _minEntryHeight)
            _presentation.calendarPropertyChanged(CalendarProperty.MINIMUM_ENTRY_HEIGHT_PROPERTY, oldMinimum, height);

        if (LOGGER.isLoggable(Level.FINEST) ) {
            String msg = "Minimum entry height =" +(Integer.toString(height) );
            LOGGER.logp(Level.FINEST, CLAZZ_NAME , "setMinimumEntryHeight", msg );
        }
    }

    /**
     * Returns the minumum height of an "automatic" calendar entry.
     *
     * @return - the minimum height that all "automatic" entries will be
     *
     * @see	#setMinimumEntryHeight(int)
     */
    public int getMinimumEntryHeight()
    {
        return _minEntryHeight;
    }

    /**
     * Sets the max rows displayed when rendering all entries in a day
     *
     * @param rowLines- the max rows displayed when rendering all entries in a day
     *
     * @see	#getMaxRowLines()
     */
     public void setMaxRowLines (int rowlines)
     {
         _maxRowLines = rowlines;
     }


     /**
     * returns the max rows displayed when rendering all entries in a day
     *
     * @return the max rows displayed when rendering all entries in a day
     *
     * @see	#setMaxRowLines (int)
     */
    public int getMaxRowLines()
    {
        return _maxRowLines;
    }

    /**
     *
     * @param  pointToCheck- the location to check - it needs to be in widget coordinates
     * Returns the side item at the supplied location. If the location does not map to an item
     * returns null
     *
     * @return the side item at pointToCheck
     */
    public SCalendarItem getItem(Point pointToCheck)
    {
        // getItem is used for both tooltips and mouse events
       SCalendarItem foundItem = null;

       foundItem = _presentation.getItem(pointToCheck);

       return foundItem;
    }

   /**
     * scrolls the calendar to show a particular date
    *
    * @param date to display
    */
    public void scrollToTime(Date date)
   {
	   _presentation.showDate(date);
   }

    /**
     * Get the current selected calendar item
    *
     * @return the currently selected calendar item
    *
    * @see	#setFocusItem(SCalendarItem)
    */
    public SCalendarItem getFocusItem()
    {
        SCalendarItem focusItem = null;

        // null before a presentation exists.
        if ( _presentation != null) {
            focusItem = _presentation.getFocusItem();
        }
        return focusItem;
    }

    /**
     * Set the current selected calendar item
    *
    * @param focusItem- the item to get focus - it can be a SCalendarEntry or a SCalendarTimeSlot
    *
    * @see	#getFocusItem()
    */
    public void setFocusItem(SCalendarItem newFocusItem)
    {
        _presentation.setFocusItem(newFocusItem);
    }

    /**
    * Returns the number of calendar entries in this calendar.
    * <p>
    *
    * @return the number of calendar entries
    *
    * @see	#getCalendarEntries()
    */
   public int getItemCount()
   {
       return _calendarEntries.size();
   }

   /**
     * Returns the array of items in this calendar.
    * <p>The caller of this method should not dispose the items in the array.
    *
    * @return the array of calendar entries
    *
    * @see	#getCalendarEntries()
    * @see	#getItemCount()
    * @see	#removeAll()
    */
   public SCalendarEntry[] getItems()
   {
     // Returns a new array, so changing it does not change the calendar.
     return (SCalendarEntry[])_calendarEntries.toArray(new SCalendarEntry[_calendarEntries.size()]);
   }

   /**
     * Removes all of the calendar entries.
    *
    * @see	#getCalendarEntries()
    * @see	#getItems()
    */
   public void removeAll()
   {
       // An exception in clear, layout update or deselect is logged at WARNING and swallowed; the
       // steps after the failing one are skipped.
       try {
         _calendarEntries.clear();
         _presentation.updateCalendarItems ();
         deselectAll ();
      }catch(Exception e){
         // the exception is suppressed and only logged
         if(LOGGER.isLoggable(Level.WARNING))
            LOGGER.logp(Level.WARNING, CLAZZ_NAME , "removeAll", WidgetsMessages.getString ("warning.calendar.view.removeall") );
       }
   }

  /**
    * Returns the calendar entries for all of the entries.
    *
    * @return a list of the calendar entries
    *
    * @see	#getItems()
    */
   public ArrayList getCalendarEntries()
   {
        return _calendarEntries.getAll();

   }

   /**
    * Returns the calendar entries for a conflict group.
    *
    * @return a list of the calendar entries
    *
    * @see	#getItems()
    */
   public ArrayList<SCalendarEntry> getCalendarEntries(Date dateForConflictGroup)
   {
      return _calendarEntries.getAll(dateForConflictGroup);
   }

   /**
     * Returns the calendar entries for a date that correspond to the supplied column id
     *
     * @return a list of the calendar entries that correspond to this column id for this date
     *
     * @see	#getItems()
     */
    public ArrayList<SCalendarEntry> getCalendarEntries(Date dateForColumn, String columnId)
     {
         ArrayList<SCalendarEntry> columnEntries = _calendarEntries.getAll(dateForColumn, columnId);
         return columnEntries;
     }

   /**
    * Returns number of non-timed span entries for a specific date
    * <p>
    *
    * @return the number of non-timed entries for this date
    * @param date
    *
    * @see	#getItems()
    * @see	#getItemCount()
    */
   int getNumOfNonTimedEntries(Date date)
    {
       return _calendarEntries.getNumNonTimed(date);
    }

    /**
     * Returns number of task entries for a specific date
     * <p>
     *
     * @return the number of task entries for this date
     * @param date
     *
     * @see	#getItems()
     * @see	#getItemCount()
     */
     int getNumOfTaskEntries(Date date)
     {
         return _calendarEntries.getNumTasks(date);
     }

     /**
      * Sets the work start and end times in minutes from the start of the day.
      *
      * @param start the work start minute
      * @param end the work end minute
      */
     public void setWorkTime(int start, int end)
    {
         _workTimeStart = start;
         _workTimeEnd = end;

         Integer[] oldValue = new Integer[2];
         oldValue[0] = new Integer(_workTimeStart);
         oldValue[1] = new Integer(_workTimeEnd);

         Integer[] newValue = new Integer[2];
         newValue[0] = new Integer(start);
         newValue[1] = new Integer(end);

         _presentation.calendarPropertyChanged(CalendarProperty.WORKTIME_PROPERTY, oldValue, newValue);

         if (LOGGER.isLoggable(Level.FINEST) )
         {
            StringBuffer   buf = new StringBuffer();
            buf.append ("workStart=").append (start);
             buf.append (" workEnd=").append (end);
             LOGGER.logp(Level.FINEST, CLAZZ_NAME , "setWorkTime", buf.toString());
         }
    }


    public int getWorkTimeStart()
    {
        return _workTimeStart;
    }

    public int getWorkTimeEnd()
    {
        return _workTimeEnd;
    }

    public ICalendarPresentation getPresentation()
    {
        return _presentation;
    }

    /**
     * Returns <code>true</code> if the calendar's headers are currently being displayed
     *
     * @return boolean <code>true</code> if the calendar's headers are currently being displayed, otherwise <code>false</code>
     *
     * @see	#setHeadersDisplayed(boolean)
     */
    public boolean isHeadersDisplayed()
    {
        return _headersDisplayed;
    }

     /**
      * Returns <code>true</code> if the timeslots are currently being displayed
      *
      * @return boolean <code>true</code> if the timeslots are currently being displayed, otherwise <code>false</code>
      */
    public boolean isTimeSlotsDisplayed() {
        return _isTimeSlotsDisplayed;
    }

    /**
     * Returns <code>true</code> if the calendar Empty Entry Cells are currently being displayed
     *
     * @return boolean <code>true</code> if the calendar Empty Entry Cells are currently being displayed, otherwise <code>false</code>
     */
    boolean displayEmptyEntryCells()
    {
        return _displayEmptyEntryCells;
    }

    /**
    * Turns the displayible headers on or off in the calendar. <code>true</code> if the calendar's headers are displayed default is true
    *
    * @param  boolean <code>true</code> if the calendar's headers are to be displayed, otherwise <code>false</code>
    *
    * @see	#isHeadersDisplayed()
    */
    public void setHeadersDisplayed(boolean dispHeaders)
    {
        // Fires on every call, even when the flag is unchanged.
        boolean oldHeadersDisplayed = _headersDisplayed;
        _headersDisplayed = dispHeaders;

        _presentation.calendarPropertyChanged(CalendarProperty.HEADERS_DISPLAYED_PROPERTY, oldHeadersDisplayed, _headersDisplayed);
    }

    /**
     * Set to true to force the calendar layout to be recalculated after every drawing option -- internal method
     */
    public void setResize(boolean resize)
    {
        // Switching resize on lays out the items once. With it off, addCalendarEntry and resize()
        // skip layout, so many entries can be added first and laid out by switching it back on.
        _resize = resize;

        // when turned on the calendar items have to be recomputed
        if (_resize) {
                _presentation.updateCalendarItems ();
        }
    }

   /**
    * Adds the calendar entry to the calendar. This is the internal method that actually ends up setting a calendar
    * entry to the currently serviced data source
    * <p>
    * If resizing is on, the calendar items are updated and laid out again.
    *
    * @param calEntry- the SCalendarEntry that is to be displayed in the calendar
    */
   void addCalendarEntry(SCalendarEntry calEntry)
   {
         // With resize on, each add lays out the whole presentation again.
         _calendarEntries.add(calEntry);
         // Auto layout or should we worry about it
         if (_resize)
         {
             _presentation.updateCalendarItems();
             resize();
         }
    }

   /**
    * Adds a column that calendar entries are displayed with.
    *
    * @param SCalendarEntryColumn  - the SCalendarEntryColumn that is to be displayed in the calendar entry area
    * @param index the position at which the column is inserted
    *
    * @see	#addCalendarEntry(SCalendarEntry)
    */
   void addCalendarEntryColumn(SCalendarEntryColumn entryColumn, int index)
   {
        // index must be between 0 and the current count, or ArrayList throws
        // IndexOutOfBoundsException.
        _calendarEntryColumns.add(index, entryColumn);
   }

   /**
    * Returns the number Calendar Entry Columns that a calendar entry can be displayed with
    *
    * @return the number of columns in a calendar entry
    *
    * @see	#addCalendarEntryColumn(SCalendarEntryColumn, int)
    * @see	#removeCalendarEntryColumns()
    */
   public int getCalendarEntryColumnCount()
    {
       return _calendarEntryColumns.size();
    }

    /**
     * Sets up the start and end date.
     *
     * @return void
     */
    private void createDates(Date startDate)
    {
        // set up the start and end date, as a convenience method
        if (startDate == null) {
            // The start date is cloned so later changes to the caller's Date do not move the
            // calendar. _end starts as a separate copy of _start.
            _start = new Date(); // default to "now" if they didn't supply us with a date to start the calendar off
        } else {
            _start = (Date)startDate.clone();  // create a new Date object for our own internal use
        }

        // the end date starts out the same as the start date
        _end = (Date)_start.clone ();
    }

    /**
     * Initializes instance variables for the calendar to their default values
     *
     * @return void
     */
    private void initDefaults()
    {
        // default work time is 8:00 am to 5:00 pm
        _workTimeStart = DEFAULT_WORK_DAY_START;
        _workTimeEnd = DEFAULT_WORK_DAY_END;

        // default presentation is to disply header
        _headersDisplayed = true;

        // default value
        _resize = true;

        // default time slot interval is 30 minutes
        _timeSlotInterval = DEFAULT_TIMESLOT_INTERVAL;

       // A null mode passed to the constructor ends up as TWO_DAY here.
       if (_displayMode == null)
            _displayMode = DEFAULT_DISPLAY_MODE;

       _primaryTimeZone = TimeZone.getDefault() ;

       // The alternate zone starts as the default zone, but its labels stay hidden until
       // setAlternateTimeZone is called.
       _alternateTimeZone = TimeZone.getDefault();

       // initialize the CalendarHelper because it is dependent on the primary time zone above.
       CalendarHelper.getInstance().init ();

       // The start day of the week comes from the globalization settings, while setWorkDaysOrder
       // uses the first work day.
       _startWeekDay = _helper.getG11nInfo().getUIFirstDayOfWeek ();

       setDefaultObjectPadding();

   }

    /**
    * Returns the value of the conflict bar on the right preference for the current skin
    *
    * @return boolean -- true if on the right
    */
    boolean isConflictBarOnRight()
    {
        // High contrast always wins and is checked on every call, ahead of the cache. The theme
        // value is read once and kept in _conflictBarOnRight. With no current theme, false is
        // returned without caching, so a later call looks again. Nothing in this class clears the
        // cache. Display.getCurrent() needs the UI thread.
        if ( Display.getCurrent ().getHighContrast()){
            return false;
        }
        else
        {
            if (null == _conflictBarOnRight)
            {
                boolean val = false;
                ITheme currTheme = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme();
                if(null != currTheme ){
                    val = currTheme.getBoolean ("com.ibm.notes.calendar.conflictBarOnRight");
                    _conflictBarOnRight = val;
                } else {
                  return false;
                }
                return _conflictBarOnRight;
            }
            return _conflictBarOnRight;
        }
    }

    /**
    * Returns the value of the color striping for the current skin
    *
    * @return boolean -- true if color striping is on
    */
    boolean isColorStriping()
    {
        // Same rules as isConflictBarOnRight: high contrast forces false, the theme value is
        // cached on first read, and a missing theme is not cached.
        if ( Display.getCurrent ().getHighContrast ()){
            return false;
        }
        else {
            if (null == _colorStriping)
            {
                boolean val = false;
                ITheme currTheme = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme();

                if(null != currTheme ){
                    val = currTheme.getBoolean ("com.ibm.notes.calendar.CalendarWithStripes");
                    _colorStriping = val;
                } else {
                    return false;
                }
                return _colorStriping;
            }
            return _colorStriping;
        }
    }

    /**
     * Creates presentation using calendar data source
     *
     * @return void
     */
    private void createPresentation(Date date)
    {
        // A viewer format with no presentation for the current mode is replaced by the default
        // format before creation. If creation throws, the exception is logged at SEVERE and
        // _presentation keeps what it held.
        if (!ViewerFormatRegistry.hasPresentation (_viewerFormat, _displayMode)){
            _viewerFormat = ViewerFormatRegistry.getDefault ().getFormatID ();
        }

        // create the viewer mode
        try{
            _presentation = (AbstractCalendarPresentation)ViewerFormatRegistry.createPresentation (this, date,
                                    _viewerFormat, _displayMode);
        }catch(Exception e){
            if (LOGGER.isLoggable(Level.SEVERE) )
                LOGGER.log(Level.SEVERE, WidgetsMessages.getString ("err.calendar.createpresentation.exception" ), e);
        }

        // Create presentations for all the calendar data sources currently in the calendar
        Iterator i = _calendarDataSourcesList.listIterator(0);
        while (i.hasNext())
        {
            SCalendarDataSource cds = (SCalendarDataSource) i.next();
            addCalendarDataSource(cds, null);
        }
    }

    /**
     *  Initializes the accessibility listeners that let screen readers such as Window-Eyes
     *  or JAWS query the calendar and its items.
     */
    protected void initAccessible()
    {
        getAccessible().addAccessibleListener (new AccessibleAdapter()
            {
                public void getHelp(AccessibleEvent e)
                {
                	super.getHelp(e);
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleListener:getHelp", e);
                }

                public void getKeyboardShortcut( AccessibleEvent e)
                {
                    super.getKeyboardShortcut( e);
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleListener:getKeyboardShortcut", e);
                }

                public void getName( AccessibleEvent e)
                {
                    // Non-negative ids are item children. Negative ids other than CHILDID_SELF
                    // leave the result as it came in.
                    if (e.childID >= 0)
                    {
                        SCalendarItem item = _presentation.accDecode(e.childID);
                        if (item != null)
                        {
                            e.result = item.getAccessibleText();
                        }
                    }
                    else if (e.childID == ACC.CHILDID_SELF)
                    {
                    	// the control itself gets an empty name
                    	e.result = "";
                    }
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleListener:getName", e);
                }

                public void getDescription (AccessibleEvent e)
                {
                	super.getDescription (e);
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleListener:getDescription", e);
                }
            });

        getAccessible().addAccessibleControlListener (new AccessibleControlAdapter()
            {
                public void getChildAtPoint(AccessibleControlEvent e)
                {
                    // default to CHILDID_NONE when no item is found at the point
                    e.childID = -2;
                    // Accessibility points arrive in display coordinates and are converted to
                    // control coordinates before the item lookup.
                    Point loc = toControl (new Point (e.x, e.y));
                    if (getBounds ().contains(loc.x,loc.y))
                    {
                        SCalendarItem item = SCalendar.this.getItem(loc);
                        if (item != null)
                        {
                            e.childID = _presentation.accEncode (item);
                        }
                    }
                    if (LOGGER.isLoggable(Level.FINER) )
                            debugAccessible("AccessibleControlListener:getChildAtPoint", e);
                }

                public void getDefaultAction(AccessibleControlEvent e)
                {
                    if (e.childID >= 0)
                    {
                        SCalendarItem item = _presentation.accDecode (e.childID);

                        if (item != null)
                            e.result = item.getAccessibleDefaultAction();
                    }
                    else if (e.childID == ACC.CHILDID_SELF)
                    {
                        e.result = null;
                    }
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getDefaultAction", e);
                }

                public void getLocation(AccessibleControlEvent e)
                {
                    Rectangle location = null;
                    if (e.childID == ACC.CHILDID_SELF)
                    {
                        location = getBounds ();
                    }
                    else
                    {
                        SCalendarItem item = _presentation.accDecode (e.childID);

                        if (item != null)
                            location = item.getBounds();
                    }
                    // Falls back to the whole control when the child id decodes to no item. x and
                    // y are reported in display coordinates.
                    if (location == null) location = getBounds ();
                    Point displayLocation = toDisplay (new Point (location.x, location.y));
                    e.x = displayLocation.x;
                    e.y = displayLocation.y;
                    e.width = location.width;
                    e.height = location.height;
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getLocation", e);
                }

                public void getFocus(AccessibleControlEvent e)
                {
                    SCalendarItem item = getFocusItem ();

                    // CHILDID_NONE when the calendar itself lacks keyboard focus, even if an item
                    // is marked as focused.
                    if (isFocusControl ())
                        e.childID = _presentation.accEncode(item);
                    else
                        e.childID = ACC.CHILDID_NONE;

                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getFocus", e);
                }

                public void getSelection(AccessibleControlEvent e)
                {
                    SCalendarItem item = getFocusItem ();

                    // The focus item is reported as the selection.
                    e.childID = _presentation.accEncode(item);
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getSelection", e);
                }

                  public void getChild(AccessibleControlEvent e)
                {
                      if (e.childID == ACC.CHILDID_SELF)
                    {
                        e.accessible = getAccessible ();
                    }
                    else
                    {
                        e.accessible = null;
                    }
                      if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getChild", e);
                }

                public void getChildCount(AccessibleControlEvent e)
                {
                    e.detail = _presentation.accCountChildren ();

                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getChildCount", e);
                }

                public void getState(AccessibleControlEvent e)
                {
                    if (e.childID != ACC.CHILDID_SELF)
                    {
                        e.detail = ACC.STATE_SELECTABLE;
                        e.detail |= ACC.STATE_FOCUSABLE;
                        if (_presentation.accDecode (e.childID) == getFocusItem ())
                            e.detail |= ACC.STATE_FOCUSED;
                    }

                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getState", e);
                }

                public void getRole(AccessibleControlEvent e)
                {
                     if (e.childID == ACC.CHILDID_SELF)
                    {
                        e.detail = ACC.ROLE_TABLE;
                    }
                    else
                    {
                        e.detail = ACC.ROLE_TABLECELL;
                    }
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getRole", e);
                }

                public void getChildren(AccessibleControlEvent e)
                {
                    // Children are reported as indices 0 to count - 1; with 5 children that is
                    // {0,1,2,3,4}.
                    int count = _presentation.accCountChildren ();
                    Integer[] children = new Integer[count];
                    for (int ii = 0; ii < count; ii++)
                    {
                        children[ii] = new Integer(ii);
                    }
                    e.children = children;
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getChildren", e);
                }

                public void getValue(AccessibleControlEvent e)
                {
                    super.getValue(e);
                    if (LOGGER.isLoggable(Level.FINER) )
                        debugAccessible("AccessibleControlListener:getValue", e);
                }
            });
    }

    /**
     * Initializes the accessibility, dispose, paint, resize, traverse, key, focus and mouse
     * listeners of the calendar.
     *
     * @return void
     */
    private void initListeners()
    {
        initAccessible();

        //add listener to date change, this will tell the calendar to re-paint itself when system date
        //is changed.
        SystemDateChangeTimer.getDefault().addDateChangeListener(this);

        addDisposeListener(new DisposeListener() {

            public void widgetDisposed(DisposeEvent event) {
                SCalendar.this.widgetDisposed(event);
            }
        });

        addPaintListener( new PaintListener() {

            public void paintControl(PaintEvent event) {
                SCalendar.this.paintControl(event);
            }

        });

        addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent e) {
                SCalendar.this.controlResized(e);
            }
        });

        /** Passes tab traversal to the presentation */
        addTraverseListener(new TraverseListener() {

            public void keyTraversed(TraverseEvent e) {
                switch (e.detail)
                {
                // Only tab traversal reaches the presentation, with e.detail passed as the event
                // type. Other traversals keep SWT's default handling.
                case SWT.TRAVERSE_TAB_NEXT:
                case SWT.TRAVERSE_TAB_PREVIOUS:
                    _presentation.handleKeyEvent(e, e.detail);
                    break;
                }
            }
        });

        /**
         * This listener passes the key event and its type (press/release) to the presentation
         */

        _keyListener = new KeyListener() {

            public void keyPressed(KeyEvent e) {
                // The flag is raised before the presentation handles the key and lowered right
                // after it. Only focus changes fired synchronously during this key press count as
                // keyboard-driven.
                setChangeFocusThroKeyboardFlag(e);
                _presentation.handleKeyEvent(e, SWT.KeyDown);
                _isChangeFocusThroKeyboard = false;
            }

            public void keyReleased(KeyEvent e) {
                _presentation.handleKeyEvent(e, SWT.KeyUp);
            }

        };
        addKeyListener(_keyListener);

        addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent event) {
                _presentation.handleFocusEvent(event, SWT.FocusIn);
            }

            public void focusLost(FocusEvent event) {
                _presentation.handleFocusEvent(event, SWT.FocusOut);
            }

        });

        addMouseListener(new MouseListener() {

            public void mouseDoubleClick(MouseEvent event) {
                _presentation.handleMouseEvent(event, SWT.MouseDoubleClick);
            }

            // The second press of a double click arrives with count 2 and is left to
            // mouseDoubleClick, so the presentation never sees it as a new single press.
            public void mouseDown(MouseEvent event) {
                // only single clicks are handled here
                if (event.count == 1)
                {
                    _presentation.handleMouseEvent(event, SWT.MouseDown);
                }
            }

            public void mouseUp(MouseEvent event) {
                // only single clicks are handled here
                if (event.count == 1)
                {
                    _presentation.handleMouseEvent(event, SWT.MouseUp);
                }
            }
        });

        addListener(SWT.MouseWheel, new Listener() {

            public void handleEvent(Event event) {

                 // Wheel events with Ctrl held are not scrolled here. The null check covers a
                 // wheel event arriving while no presentation exists.
                 if (_presentation != null && (event.stateMask & SWT.CTRL) == 0)
                   _presentation.handleMouseWheelEvent(event);

            }

        });

        addMouseTrackListener(new MouseTrackListener() {

               public void mouseEnter(MouseEvent e) {
               }

               public void mouseExit(MouseEvent e) {
               }

               /*
                *  asked to show hover help
                */
               public void mouseHover(MouseEvent event) {
                   // A cell event goes out only when cell listeners exist, the point is over an
                   // entry, and the column there is an image popup column. Everything else gets
                   // the normal hover popup.
                   Point ptTest  = new Point(event.x, event.y);
                   SCalendarItem item = getItem(ptTest);
                   SCalendarEntry entry = null;
                   SCalendarEntryColumn col = null;
                   // if the hover is on the calendar items
                    if (!_cellListeners.isEmpty() && item instanceof SCalendarEntry) {
                        entry = (SCalendarEntry)item;
                        col = entry.getColumn(ptTest);
                    }
                    if (col != null && col.isImagePopupCol())
                    {
                        Event e = new Event();
                        e.type = SWT.MouseHover;
                        e.x = event.x;
                        e.y = event.y;
                        e.widget = (Widget)event.getSource();
                        fireCellResponseEvent(e, col.getIndex(), item);
                    } else {
                        _hoverHandler.showHover(event.widget, new Point(event.x, event.y));
                    }
               }

        });

    }

    /**
    * Causes the calendar to automatically scroll itself to show the provided SCalendarItem.
    *
    * @param item the item to scroll to
    */
    public void scrollToItem(SCalendarItem item)
    {
        _presentation.showItem(item);
    }

    /**
     * package level method that allows changes to how the item is scrolled into view
     *
     * @param item the item to focus on
     * @param showPartialScroll whether or not to show partial view when scrolling
     */
    void scrollToItem(SCalendarItem item, boolean showPartialScroll)
    {
        // Unlike the public overload, this one tolerates a missing presentation.
        if ( _presentation != null) {
            _presentation.showItem(item, showPartialScroll );
        }
    }

    /**
    * This method will cause the calendar to scroll to the first timed entry or time slot.  The logic
    * that returns the first this is presentation specific
    *
    * @param item the start date of the item
    */
    public void scrollToFirstTimeSlotOrTimedEntry(Date item)
    {
        _presentation.scrollToDefault();
    }

    /**
    * Gives the specified item focus and selects it as well. The calendar will scroll if necessary to bring the item into
    * view.
    *
    * @param item the item to select and focus on
    */
    public void selectAndFocus(SCalendarItem item)
    {
        selectAndFocus(item, false);
    }

    /**
    * Selects the specified item and sets it as the combination of focus and selected item
    * for future modifications and scrolling
    *
    * @param item the item to select and focus on
    * @param scrollToTop whether or not to scroll the calendar so the item being selected is at the top of the display
    */
    public void selectAndFocus(SCalendarItem item, boolean scrollToTop)
    {
        // Order: scroll the item into view, make it the focus, clear the old selection, select it,
        // then fire SWT.Selection. item may be null, as in the constructor when nothing has focus;
        // the event then carries no data.
        _presentation.showItem(item, scrollToTop);
        _presentation.setFocusItem(item);

        deselectAll();
        _presentation.select(item);

        Event event = new Event ();
        event.widget = this;
        event.item = item;
        if (event.item != null)
            event.data = event.item.getData ();

        notifyListeners (SWT.Selection, event);
    }

    /***********************************************************************
     * Event handlers
     ***********************************************************************/

    /**
    * The handler called when the calendar control is resized.
    *
    * @param event the despatched event
    */
    private void controlResized(ControlEvent event) {
        resize();
    }

    /**
    * Lets the presentation recalculate its layout if resizing is turned on
    *
    * @return void
    */
    public void resize()
    {
        if (_resize) {
            _presentation.resize();
        }
    }

    /**
    * The handler called when the calendar control is disposed. This is how we can clean up memory and objects that
    * we've created.
    *
    * @param event the despatched event
    */
    private void widgetDisposed(DisposeEvent event)
    {
        // Releases what the calendar holds. Unregistering from the SystemDateChangeTimer singleton
        // below matters because that timer outlives this widget and would keep calling dateChanged
        // on it. The presentation is disposed last, after entries, columns, data sources and the
        // hover handler.
        if (getSkin() != null) {
            getSkin().dispose();
        }

        ListIterator it = _calendarEntries.listIterator (0);
        while (it.hasNext()) {
            SCalendarEntry entry = (SCalendarEntry)it.next();
            entry.dispose();
        }

        removeCalendarEntryColumns ();

        // The field is static; it is nulled after dispose so getHatchingImage loads a fresh image
        // on next use.
        if(_hatchingImage != null)
        {
            _hatchingImage.dispose();
            _hatchingImage = null;
        }

        for (SCalendarDataSource cds: (Iterable<SCalendarDataSource>) _calendarDataSourcesList)
            cds.dispose ();

        if (_hoverHandler != null) {
            _hoverHandler.dispose();
            _hoverHandler= null;
        }
        //get rid of the date listener
        SystemDateChangeTimer.getDefault().removeDateChangeListener(this);

        if (_presentation != null)
            _presentation.dispose ();
    }

    /*
     * Paints the calendar, using an offscreen image unless the control is double buffered
     */
    private void paintControl(PaintEvent event)
    {
        // Paints into event.gc directly when the control is double buffered. Otherwise it paints
        // into a 32-bit offscreen image the size of the client area, and only the damaged
        // rectangle given by event.x, event.y, event.width and event.height is copied back. The
        // background goes down before the presentation, so entries land on top.
        logIt("SCalendar.paintControl -- BEGINS");
        Image offscreenImage = null;
        GC offscreenGC = null;

        // do we need to allocate an offscreen image - it is valid to not have this style set
        boolean offscreenPaintingNeeded = ((getStyle() & SWT.DOUBLE_BUFFERED) == 0);

        try {
            Rectangle bounds = getClientArea();

            if (offscreenPaintingNeeded) {
                PaletteData palette = new PaletteData(RED_MASK, GREEN_MASK, BLUE_MASK); // 32 bit format
                ImageData id = new ImageData(bounds.width, bounds.height, IMAGE_DEPTH, palette);
                id.type = SWT.IMAGE_BMP;
                offscreenImage = new Image(null, id);
                offscreenGC = new GC(offscreenImage, getStyle() );
            } else {
                offscreenGC = event.gc;
            }

           // Paint the background image of calendar
            getSkin().drawBackground(offscreenGC, bounds, _calendarSkinInfo);

             // Paint the calendar widget
            _presentation.paint(offscreenGC);

            if (offscreenPaintingNeeded) {
                event.gc.drawImage(offscreenImage, event.x, event.y, event.width, event.height, event.x, event.y, event.width, event.height);
            }
        } finally {
            // Only the image and GC created here are disposed; event.gc belongs to SWT.
            if (offscreenPaintingNeeded) {
                    if (offscreenImage != null) {
                        offscreenImage.dispose();
                    }
                    if (offscreenGC != null) {
                        offscreenGC.dispose();
                    }
            }

        }
        logIt("SCalendar.paintControl -- ENDS");
    }

    /**
    *  Computes the preferred size of the calendar. If this control was
    * created as part of a layout, the return value will be
    * used as the basis for computing the location of this control as part of
    * the layout algorithm.
    * @param wHint width hint
    * @param hHint height hint
    *
    * @return Point the calculated size of the control
    */
    public Point computeSize(int wHint, int hHint)
    {
        return super.computeSize(wHint, hHint);
    }

    /**
    *  Gets all selected items
    *
    * @return selected items in widget
    */
    public SCalendarItem[] getSelection()
    {
        return _presentation.getSelection();
    }

    void debug(String msg)
    {
        if (LOGGER.isLoggable(Level.FINEST))
        {
            LOGGER.finest(msg);
        }
    }

   /**
     * This method will log the accessible event details at level FINER
     *
     * @param methodName The method name to log the entry under
     * @param event the accessible event
     */
    void debugAccessible(String methodName, AccessibleEvent  event)
    {
                    LOGGER.logp(Level.FINER, CLAZZ_NAME, methodName, event.toString ());
    }

   /**
     * This method will log the accessible event details at level FINER
     *
     * @param methodName The method name to log the entry under
     * @param event the accessible event
     */
    void debugAccessible(String methodName, AccessibleControlEvent  event)
    {
            LOGGER.logp(Level.FINER, CLAZZ_NAME, methodName, event.toString ());
    }

    /**
     * Causes all selected items on the calendar to be deselected.
     */
    public void deselectAll()
    {
        _presentation.deselectAll();
    }

    /**
     * Causes this control to obtain focus
     */
    public boolean setFocus()
    {
        // forceFocus keeps focus on the calendar itself. The constructor gives it an empty tab
        // list, so no child takes focus, and tab keys reach the presentation through the traverse
        // listener.
        return forceFocus ();
    }

    /**
     * Provides the equivalent of a multi-select facility in the calendar - if newly selected items is
     * null or the length of the selected item array is 0 then the present selection is cleared
     *
     * @param newSelectedItems the calendar items that are to be selected
     */
    public void setSelection(SCalendarItem[] newSelectedItems)
    {
        // if newly selected items is null, then just clear the present selection
        if (newSelectedItems == null || newSelectedItems.length == 0) {
            deselectAll();
            return;
        }

        // first clear the list of currently selected entries
        deselectAll();

        // then select only those set to be selected
        for (int ii = 0; ii < newSelectedItems.length; ii++)
        {
            _presentation.select(newSelectedItems[ii]);
        }
    }

    /**
     * Returns the Calendar Entry Display Columns
     *
     *  @return ArrayList the entry display columns
     */
    public ArrayList getCalendarEntryColumns()
    {
        // Returns the live list, not a copy.
        return _calendarEntryColumns;
    }

    /**
     * Returns the first visible column index
     *
     * @return int - the first column index visible to the user
     */
    int getFirstVisibleColumnIndex()
    {
        // -1 when there are no columns or all of them are hidden.
        int index = -1;
        for ( int i=0 ; i < _calendarEntryColumns.size(); i++)
        {
            SCalendarEntryColumn column = (SCalendarEntryColumn)_calendarEntryColumns.get(i);
            if (!column.isHidden ())
            {
               index = i;
               break;
            }
        }
        return index;
    }

    /**
     * Disposes and removes all the calendar entry columns
     */
    public void removeCalendarEntryColumns()
    {
        // Columns are disposed before the list is cleared; widgetDisposed relies on this.
        ListIterator i = _calendarEntryColumns.listIterator();

        while (i.hasNext())
            ((SCalendarEntryColumn)i.next()).dispose();

        _calendarEntryColumns.clear();
    }

    /**
     * Recalculates the position of an entry within the calendar entries list.
     *
     * @param updateLayout whether we recalculate / refresh the whole presentation based on this entry
     * being moved to a new location
     */
    void updateCalendarEntry(SCalendarEntry entry, boolean updateLayout)
    {
        // The entry is repositioned in the list even when updateLayout is false.
        // updateCalendarItems then runs whatever the resize flag, while resize() still honors it.
        _calendarEntries.move (entry);

        if (updateLayout)
        {
            _presentation.updateCalendarItems();
            resize();
        }
    }

    /**
     * Methods to register and unregister listeners
     **/
    public void addDateListener(IDateListener listener)
    {
        _dateChangeListeners.add(listener);
    }

    public void removeDateListener(IDateListener listener)
    {
        _dateChangeListeners.remove(listener);
    }

    /**
     * Methods to register and unregister listeners
     **/
    public void addDateRangeListener(IDateRangeListener listener)
    {
        _dateRangeChangeListeners.add(listener);
    }

    public void removeDateRangeListener(IDateRangeListener listener)
    {
        _dateRangeChangeListeners.remove(listener);
    }

   public void addFocusChangedListener(IFocusChangedListener listener)
    {
        _focusChangedListeners.add(listener);
    }

    public void removeFocusChangedListener(IFocusChangedListener listener)
    {
        _focusChangedListeners.remove(listener);
    }

     public void addPostFocusChangedListener(IFocusChangedListener listener)
    {
        _postFocusChangedListeners.add(listener);
    }

    public void removePostFocusChangedListener(IFocusChangedListener listener)
    {
        _postFocusChangedListeners.remove(listener);
    }

    /**
     * Methods to register and unregister listeners
     **/
    public void addCellListener(ICellListener listener)
    {
        // Accepted only while showTasks() is true, that is, task management is on and the mode is
        // not month. A listener offered at another time is dropped and is not added later when
        // that changes.
        if (showTasks()) _cellListeners.add(listener);
    }

    public void removeCellListener(ICellListener listener)
    {
        _cellListeners.remove(listener);
    }

    /**
     * Method to notify all cell listeners about a cell response
     */
    public void fireCellResponseEvent(Event event, int index, final SCalendarItem item)
    {
        // Once any cell listener exists, item must be non-null, since its data is read for the
        // event.
        Object listeners[] = _cellListeners.getListeners();
        if (listeners.length == 0)
            return;

        CellEvent e = new CellEvent(event, index, item, item.getData());

        for (int ii = 0; ii < listeners.length; ii++)
        {
            ((ICellListener)listeners[ii]).cellResponse(e);
        }
    }

    /**
     * notify all focus listeners about focus change event.
     * A focus listener is notified if this calendar receives or losses focus or
     * currently focused calendar entry changed.
     *
     * @param newFocusItem the newly focused item
     */
    public void fireFocusChangedEvent(SCalendarItem newFocusItem)
    {
        // Plain focus listeners are told at once, with a null drawing area when the item is null.
        // Post-focus listeners follow through firePostFocusChangedEvent.
        Object listeners[] = _focusChangedListeners.getListeners();

        for (int ii = 0; ii < listeners.length; ii++)
        {
            ((IFocusChangedListener)listeners[ii]).focusChanged(new FocusChangedEvent(this, newFocusItem, newFocusItem == null ? null : newFocusItem._myDrawarea));
        }

        firePostFocusChangedEvent();
    }

    /**
     * Notifies post-focus listeners once focus settles. Nothing happens when the focus item is
     * null or disposed, or when no post-focus listener is registered. Each call bumps count[0],
     * and the runnable keeps the value it saw. When it runs, it notifies only if no later call has
     * bumped the counter, so a burst of focus moves yields one notification, for the last item.
     */
    private void firePostFocusChangedEvent()
    {
        final SCalendarItem newFocusItem = getFocusItem();
        if((newFocusItem == null) || newFocusItem.isDisposed()) {
            return;
        }
        if(_postFocusChangedListeners != null && _postFocusChangedListeners.size() > 0) {
            count[0] ++;

            //create a runnable contains the notify operation
            Runnable postFocusRun = new Runnable() {
                // Set by the instance initializer when the runnable is created, which is right
                // after the increment above.
                private int id;
                {
                    this.id = count[0];
                }
                public void run() {
                    // only the latest focus change gets notified
                    if(id == count[0]) {
                        FocusChangedEvent e = new FocusChangedEvent(this, newFocusItem,
                                                     newFocusItem == null ? null : newFocusItem._myDrawarea);

                        Object listeners[] = _postFocusChangedListeners.getListeners();

                        for (int ii = 0; ii < listeners.length; ii++)
                        {
                                ((IFocusChangedListener)listeners[ii]).focusChanged(e);
                        }
                    }
                }
            };

            // Keyboard moves are delayed. asyncExec lets the current key event finish, then
            // timerExec waits TIME (500 ms), so a held arrow key notifies only after the keys
            // pause that long. Display.getCurrent() is only non-null on the UI thread.
            if(_isChangeFocusThroKeyboard) {//focus is changed through keyboard
                Display.getCurrent().asyncExec(new Runnable() {
                    public void run()
                    {
                        Display.getCurrent().timerExec(TIME, postFocusRun);
                    }
                });
           } else { //focus does NOT change through keyboard
                // Mouse and programmatic focus changes notify at once; syncExec called from the UI
                // thread runs the runnable before returning.
                Display.getCurrent().syncExec(postFocusRun);
           }
        }
    }

    //set the flag to indicate whether the focus change event happens through keyboard
    private void setChangeFocusThroKeyboardFlag(KeyEvent e)
    {
        // Only arrow and page keys mark a move as keyboard-driven; every other key takes the
        // immediate path in firePostFocusChangedEvent.
        switch (e.keyCode)
        {
            case SWT.ARROW_DOWN:
            case SWT.ARROW_UP:
            case SWT.ARROW_LEFT:
            case SWT.ARROW_RIGHT:
            case SWT.PAGE_DOWN:
            case SWT.PAGE_UP:
                _isChangeFocusThroKeyboard = true;
                break;
            default:
                break;
        }
    }

    /**
     * Method to notify all subscribers than the date has changed
     */
    public void fireDateChangeEvent()
    {
        // Returns before touching the focus item when nobody listens; otherwise a focus item must
        // exist. The date sent is the focus item's start, truncated to the start of its day.
        Object listeners[] = _dateChangeListeners.getListeners();
        if (listeners.length == 0)
            return;

        Event event = new Event();
        event.widget = this;
        event.display = getDisplay ();
        event.time = (int) System.currentTimeMillis();

        Date date= new Date(getFocusItem().getStart());
        CalendarHelper.getInstance().setDateToStartOfDay(date);

        final DateChangedEvent e = new DateChangedEvent(event, date);

        for (int ii=0; ii<listeners.length; ii++) {
            ((IDateListener)listeners[ii]).dateChanged(e);
        }
    }

    /**
     * Print all the SCalendar Entries in the SCalendar at FINEST level (DEBUG)
     */
    void dumpEntries()
    {
        if (LOGGER.isLoggable(Level.FINEST) )
            dumpEntries("SCalendarEntries currently in the SCalendar", this.getItems());
    }

    /**
     * Dump entry information to the logger
     * @param msg
     * @param entries
     */
    private void dumpEntries(String msg, SCalendarItem[] entries)
    {
        if (LOGGER.isLoggable(Level.FINEST) ) {
            StringBuffer buf = dumpEntriesToBuffer(msg, entries);
            LOGGER.logp (Level.FINEST, null, null, buf.toString ());
        }
    }

    /**
     * Dump entries
     * @param msg
     * @param entries
     */
    StringBuffer dumpEntriesToBuffer(String msg, SCalendarItem[] entries)
    {
        StringBuffer buf = new StringBuffer ();
        buf.append (msg);

        int size = entries.length;
        // The count follows msg directly; with 3 entries the header is msg followed by "3
        // Entries", then one line per entry.
        buf.append(size);
        buf.append(" Entries");
        if (size > 0) {
            buf.append("\n");
            for (int i=0; i<size; i++)
            {
                buf.append (entries[i].toString ());
                buf.append ("\n");
            }
        }
        return buf;
    }

    public StyledElement[] getStyledElements()
    {
       return _styleElements;
    }

    /**
     * Initializes the style elements
     */
    private void initStyle ()
    {
        // CAL_WIDGET style is defined now to handle background
        final CalendarStyledElement calendar = new CalendarStyledElement(this, CAL_WIDGET) {
             // Every element follows the same rule: a null style map restores the native value of
             // its skin slots, and otherwise the slots take their values from the map.
             public void setStyles (Map oStyleMap)
             {
                 CalendarSkin skin = (CalendarSkin)getSkin();
                 if (null == oStyleMap)
                 {
                     skin.setColorToNative(CalendarSkin.COLOR_CALENDAR_BACKGROUND);
                 } else {
                     skin.setCurColor(CalendarSkin.COLOR_CALENDAR_BACKGROUND, (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                 }
             }
        };

        final CalendarStyledElement hourBorder = new CalendarStyledElement(this, CALENDAR_GRID_HOUR_BORDER) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();

                if (null == oStyleMap)
                {
                   skin.setColorToNative(CalendarSkin.COLOR_MAJOR_GRIDLINE);
                } else {
                   skin.setCurColor(CalendarSkin.COLOR_MAJOR_GRIDLINE, (Color)oStyleMap.get("TOP_BORDER_COLOR_PROPERTY"));
                }
            }
        };
        hourBorder.setParent(calendar);

        final CalendarStyledElement subHourBorder = new CalendarStyledElement(this, CALENDAR_GRID_SUBHOUR_BORDER) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap) {
                    skin.setColorToNative(CalendarSkin.COLOR_MINOR_GRIDLINE);
                } else {
                    skin.setCurColor(
                        CalendarSkin.COLOR_MINOR_GRIDLINE,
                        (Color)oStyleMap.get("TOP_BORDER_COLOR_PROPERTY"));
                }
            }
        };
        subHourBorder.setParent(calendar);

        final CalendarStyledElement gutter = new CalendarStyledElement(this, CALENDAR_GUTTER) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative (14);
                    skin.setColorToNative (6);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_GUTTER_BACKGROUND,
                              (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                    skin.setCurColor(CalendarSkin.COLOR_TIMESLOT_FONT,
                            (Color)oStyleMap.get("COLOR_PROPERTY"));
                }
            }
        };
        gutter.setParent(calendar);

        final CalendarStyledElement alternateTimezone = new CalendarStyledElement(this, CALENDAR_GUTTER_ALTERNATE_TIMEZONE) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative(CalendarSkin.COLOR_GUTTER_BACKGROUND);
                    skin.setColorToNative(CalendarSkin.COLOR_ALTERNATE_TIMEZONE_TIMESLOT_FONT);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_GUTTER_BACKGROUND,
                            (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                    skin.setCurColor(CalendarSkin.COLOR_ALTERNATE_TIMEZONE_TIMESLOT_FONT, (Color)oStyleMap.get("COLOR_PROPERTY"));
                }
            }
        };
        alternateTimezone.setParent(gutter);

        // required for NATIVE font CSS support
        final CalendarStyledElement timeLabel = new CalendarStyledElement(this, CALENDAR_GUTTER_TIME_LABEL) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_SLOT);
                } else {
                    skin.setCurFont(CalendarSkin.FONT_SLOT,
                             (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                // Metrics for this font slot are set to null after every font change, native or
                // styled.
                skin.setCurFontMetrics(6, null);
            }
        };
        timeLabel.setParent(gutter);

        // required for NATIVE font CSS support
        final CalendarStyledElement ampmLabel = new CalendarStyledElement(this, CALENDAR_GUTTER_AMPM_LABEL) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_AM_PM);
                } else {
                    skin.setCurFont(CalendarSkin.FONT_AM_PM,
                            (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                skin.setCurFontMetrics(7, null);
            }
        };
        ampmLabel.setParent(gutter);

        final CalendarStyledElement day = new CalendarStyledElement(this, CALENDAR_DAY) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative (17);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_DAY_BACKGROUND,
                             (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                }
            }
        };
        day.setParent(calendar);

        final CalendarStyledElement dayNotInMonth = new CalendarStyledElement(this, CALENDAR_DAY, NOT_IN_MONTH_CLASS) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative (18);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_DAY_BACKGROUND_NOT_IN_MONTH,
                               (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                }
            }
        };
        dayNotInMonth.setParent(calendar);

        final CalendarStyledElement daySystemDate = new CalendarStyledElement(this, CALENDAR_DAY, SYSTEM_DATE_CLASS) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative (19);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_DAY_BACKGROUND_SYSDATE,
                             (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                }
            }
        };
        daySystemDate.setParent(calendar);

        final CalendarStyledElement header = new CalendarStyledElement(this, DAY_HEADER) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative (1);
                    skin.setColorToNative (0);
                    skin.setColorToNative (4);
                    skin.setSizeToNative (0);
                    skin.setSizeToNative (1);
                } else {
                    // Set the gradient colors
                    Color[] gradColors= (Color[])oStyleMap.get("BACKGROUND_GRADIENT_COLOR_PROPERTY");
                    if (null == gradColors)
                    {
                        skin.setColorToNative (1);
                        skin.setColorToNative (0);
                    } else {
                        // Both gradColors[0] and gradColors[1] are read, so a gradient here needs
                        // two colors.
                        skin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM, gradColors[0]);
                        skin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP, gradColors[1]);
                    }
                    // Set the font color
                    skin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_FONT,
                               (Color)oStyleMap.get("COLOR_PROPERTY"));

                    // Set the padding values
                    Point paddingTop= (Point)oStyleMap.get("PADDING_TOP_PROPERTY");
                    if (null == paddingTop )
                    {
                        skin.setSizeToNative (0);
                    } else {
                        skin.setCurSize(CalendarSkin.SIZE_DAY_HEADER_PADDING_TOP, paddingTop);
                    }
                    Point paddingLeft= (Point)oStyleMap.get("PADDING_LEFT_PROPERTY");

                    if (null == paddingLeft) {
                        skin.setSizeToNative (1);
                    } else {
                        skin.setCurSize(CalendarSkin.SIZE_DAY_HEADER_PADDING_LEFT, paddingLeft);
                    }

                }
            }
        };
        header.setParent(day);

        final CalendarStyledElement headerMonthPresentation = new CalendarStyledElement(this, DAY_HEADER, DAY_HEADER_MONTH_MODE) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_MONTH_ONLY_DOW_HEADER);
                } else {
                    skin.setCurFont(CalendarSkin.FONT_MONTH_ONLY_DOW_HEADER,
                             (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                skin.setCurFontMetrics(8,  null);
            }
        };
        headerMonthPresentation.setParent(day);

        final CalendarStyledElement headerSystemDate = new CalendarStyledElement(this, DAY_HEADER) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE);
                    skin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE);
                    skin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_FONT_SYSDATE);
                } else {
                    // Set the gradient colors
                    Color[] gradColors= (Color[])oStyleMap.get("BACKGROUND_GRADIENT_COLOR_PROPERTY");
                    if (null == gradColors)
                    {
                        skin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE);
                        skin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE);
                    } else {
                        skin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_BOTTOM_SYSDATE, gradColors[0]);
                        skin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_BACKGROUND_TOP_SYSDATE, gradColors[1]);
                    }
                    // Set the font color
                    skin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_FONT_SYSDATE,
                              (Color)oStyleMap.get("COLOR_PROPERTY"));
                }
            }
        };
        // Shares the name DAY_HEADER with header; hanging it under daySystemDate instead of day is
        // what tells the two apart. The same holds for the system-date labels and time slots
        // below.
        headerSystemDate.setParent(daySystemDate);

        final CalendarStyledElement dowLabel = new CalendarStyledElement(this, DAY_HEADER_DOW_LABEL) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_DAY_HEADER_DOW );
                } else {
                    skin.setCurFont(CalendarSkin.FONT_DAY_HEADER_DOW ,
                                    (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                skin.setCurFontMetrics(1, null);

                // Header specific change
                _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
             }
        };

        dowLabel.setParent(header);

        final CalendarStyledElement monthYearLabel = new CalendarStyledElement(this, DAY_HEADER_MONTH_YEAR_LABEL) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin) getSkin();
                if (oStyleMap == null) {
                    skin.setFontToNative(CalendarSkin.FONT_DAY_HEADER_MONTH);
                    skin.setColorToNative(CalendarSkin.COLOR_DAY_HEADER_MONTH_FONT);
                } else {
                    skin.setCurFont(
                        CalendarSkin.FONT_DAY_HEADER_MONTH,
                        (Font)oStyleMap.get("FONT_PROPERTY"));
                    Color curColor = (Color) oStyleMap.get("COLOR_PROPERTY");
                    if (curColor == null) {
                        // Without a COLOR_PROPERTY, the month and year label takes the color in
                        // slot 4, the slot the header element sets from its own COLOR_PROPERTY.
                        curColor = skin.getCurColor(CalendarSkin.COLOR_DAY_HEADER_FONT);
                    }
                    skin.setCurColor(CalendarSkin.COLOR_DAY_HEADER_MONTH_FONT,
                        curColor);
                }
                 skin.setCurFontMetrics (2, null);
                 _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
            }
        };
        monthYearLabel.setParent(header);

        final CalendarStyledElement dateLabel = new CalendarStyledElement(this, DAY_HEADER_DATE_LABEL) {
            public void setStyles (Map oStyleMap)
            {
               CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_DAY_HEADER_DATE);
                } else {
                    skin.setCurFont(CalendarSkin.FONT_DAY_HEADER_DATE,
                                (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                skin.setCurFontMetrics(0, null);

                // Header specific change
                _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
            }
        };
        dateLabel.setParent(header);

        final CalendarStyledElement monthPresentationDateLabel = new CalendarStyledElement(this, DAY_HEADER_DATE_LABEL_MONTH_MODE) {
            public void setStyles (Map oStyleMap)
            {
               CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_DAY_HEADER_MONTHVIEW_DATE);
                } else {
                    skin.setCurFont(CalendarSkin.FONT_DAY_HEADER_MONTHVIEW_DATE,
                                (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                skin.setCurFontMetrics(10, null);

                _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
            }
        };
        monthPresentationDateLabel.setParent(header);

        final CalendarStyledElement dowLabelSystemDate = new CalendarStyledElement(this, DAY_HEADER_DOW_LABEL) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_DAY_HEADER_DOW_SYSDATE);
                } else {
                    skin.setCurFont(CalendarSkin.FONT_DAY_HEADER_DOW_SYSDATE,
                                   (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                skin.setCurFontMetrics(4, null);

                // Header specific change
                _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
            }
        };
        dowLabelSystemDate.setParent(headerSystemDate);

        final CalendarStyledElement monthYearLabelSystemDate = new CalendarStyledElement(this, DAY_HEADER_MONTH_YEAR_LABEL) {
            public void setStyles (Map oStyleMap)
            {
               CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_DAY_HEADER_MONTH_SYSDATE);
                } else {
                    skin.setCurFont(CalendarSkin.FONT_DAY_HEADER_MONTH_SYSDATE,
                                (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                skin.setCurFontMetrics(5, null);

                // Header specific change
                _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
            }
        };
        monthYearLabelSystemDate.setParent(headerSystemDate);

        final CalendarStyledElement dateLabelSystemDate = new CalendarStyledElement(this, DAY_HEADER_DATE_LABEL) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();

                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_DAY_HEADER_DATE_SYSDATE);
                } else {
                    skin.setCurFont(CalendarSkin.FONT_DAY_HEADER_DATE_SYSDATE,
                             (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                skin.setCurFontMetrics(3, null);

                // Header specific change
                _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
            }
        };
        dateLabelSystemDate.setParent(headerSystemDate);

        final CalendarStyledElement monthPresentationDateLabelSystemDate = new CalendarStyledElement(this, DAY_HEADER_DATE_LABEL_MONTH_MODE) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();

                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_DAY_HEADER_MONTHVIEW_SYSDATE);
                } else {
                    skin.setCurFont(CalendarSkin.FONT_DAY_HEADER_MONTHVIEW_SYSDATE,
                             (Font)oStyleMap.get("FONT_PROPERTY"));
                }
                skin.setCurFontMetrics(11, null);

                // Header specific change
                _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
            }
        };
        monthPresentationDateLabelSystemDate.setParent(headerSystemDate);

        final CalendarStyledElement timeSlotDST = new CalendarStyledElement(this, TIME_SLOT_DST) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                   skin.setColorToNative (20);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_DST_SLOT_BACKGROUND,
                              (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                }
            }
        };
        timeSlotDST.setParent(day);

        final CalendarStyledElement timeSlot = new CalendarStyledElement(this, TIME_SLOT) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative (10);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_TIMESLOT_BACKGROUND,
                             (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                }
            }
        };
        timeSlot.setParent(day);

        final CalendarStyledElement timeSlotNonWorking = new CalendarStyledElement(this, TIME_SLOT_NON_WORKING) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative (9);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_TIMESLOT_BACKGROUND_NONWORK,
                            (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                }
            }
        };
        timeSlotNonWorking.setParent(day);

        final CalendarStyledElement timeSlotSystemDate = new CalendarStyledElement(this, TIME_SLOT) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative (12);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_TIMESLOT_BACKGROUND_SYSDATE,
                            (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                }
            }
        };
        timeSlotSystemDate.setParent(daySystemDate);

        final CalendarStyledElement timeSlotNonWorkingSystemDate = new CalendarStyledElement(this, TIME_SLOT_NON_WORKING) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
                if (null == oStyleMap)
                {
                    skin.setColorToNative (11);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_TIMESLOT_BACKGROUND_NONWORK_SYSDATE,
                           (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                }
            }
        };
        timeSlotNonWorkingSystemDate.setParent(daySystemDate);

        final CalendarStyledElement conflictBar = new CalendarStyledElement(this, CONFLICT_BAR) {
            public void setStyles (Map oStyleMap) {
                CalendarSkin skin = (CalendarSkin)getSkin();
                Point  conflictBarMargin= null;

                if (null == oStyleMap)
                {
                    skin.setColorToNative (13);
                    skin.setConflictBarMargin(-1);
                } else {
                    skin.setCurColor(CalendarSkin.COLOR_CONFLICT_BAR,
                                (Color)oStyleMap.get("COLOR_PROPERTY"));

                    conflictBarMargin = (Point)oStyleMap.get("MARGIN_LEFT_PROPERTY");
                    // -1 is stored when there is no style map or no left margin.
                    skin.setConflictBarMargin(conflictBarMargin == null ? -1 : conflictBarMargin.x);
                 }
            }
        };
        conflictBar.setParent(calendar);

        final CalendarStyledElement calEntry = new CalendarStyledElement(this, CAL_ENTRY) {
             public void setStyles (Map oStyleMap)
             {
                CalendarSkin skin = (CalendarSkin)getSkin();
                Point  borderWidth= null;
                Point  borderHeight= null;

                if (null == oStyleMap)
                {
                    skin.setFontToNative(CalendarSkin.FONT_CALENTRY);
                    skin.setStyleDefinesEntryFont(false);

                    skin.setColorToNative(CalendarSkin.COLOR_CALENDAR_ENTRY_BACKGROUND);
                } else {
                    borderWidth = (Point)oStyleMap.get("MARGIN_LEFT_PROPERTY");
                    borderHeight = (Point)oStyleMap.get("MARGIN_TOP_PROPERTY");
                    Font testFont= (Font)oStyleMap.get("FONT_PROPERTY");
                    if (null == testFont) {
                        skin.setFontToNative(CalendarSkin.FONT_CALENTRY);
                        skin.setStyleDefinesEntryFont(false);
                    } else {
                        skin.setCurFont(CalendarSkin.FONT_CALENTRY, testFont);
                        skin.setStyleDefinesEntryFont(true);
                    }

                    skin.setCurColor(CalendarSkin.COLOR_CALENDAR_ENTRY_BACKGROUND,
                            (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY"));
                }

                // -1 is stored when the style map is null or gives no margin.
                skin.setCalendarEntryBorderWidth (borderWidth == null ? -1 : borderWidth.x);
                skin.setCalendarEntryBorderHeight (borderHeight == null ? -1 : borderHeight.y);

                skin.setCurFontMetrics (9,  null);

                _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
             }
        };

        calEntry.setParent(calendar);

        final CalendarStyledElement calEntrySelected = new CalendarStyledElement(this, CAL_ENTRY) {
             public void setStyles (Map oStyleMap)
             {
                 CalendarSkin skin = (CalendarSkin)getSkin();
                 Color[] gradColors = null;
                 Color curColor = null;
                 Color topBorder = null;

                 if (null != oStyleMap)
                 {
                     // Set the gradient colors
                     gradColors= (Color[])oStyleMap.get("BACKGROUND_GRADIENT_COLOR_PROPERTY");
                     curColor = (Color)oStyleMap.get("COLOR_PROPERTY");

                     topBorder = (Color)oStyleMap.get("TOP_BORDER_COLOR_PROPERTY");
                 }

                 // A gradient with fewer than two colors falls back to native for both ends.
                 if (null == gradColors || gradColors.length < 2)
                 {
                     skin.setColorToNative(CalendarSkin.COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_TOP);
                     skin.setColorToNative(CalendarSkin.COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_BOTTOM);
                 } else {
                     skin.setCurColor(CalendarSkin.COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_TOP, gradColors[0]);
                     skin.setCurColor(CalendarSkin.COLOR_SELECTED_CALENDAR_ENTRY_BACKGROUND_BOTTOM, gradColors[1]);
                 }

                 // Color and top border are set even when null, unlike the gradient, which falls
                 // back to native.
                 skin.setCurColor(CalendarSkin.COLOR_SELECTED_CALENDAR_ENTRY_FOREGROUND, curColor);
                 skin.setCurColor(CalendarSkin.COLOR_SELECTED_CALENDAR_ENTRY_BORDER, topBorder);
             }
        };
        // Same name as calEntry; the selected pseudoclass is what separates the two.
        calEntrySelected.setPseudoclass("selected");
        calEntrySelected.setParent(calendar);

        /** Style for secondary selected mode */
        final CalendarStyledElement secondarySelected = new CalendarStyledElement(this, CAL_ENTRY_SECONDARY_SELECTED) {
             public void setStyles (Map oStyleMap)
             {
                CalendarSkin skin = (CalendarSkin)getSkin();
                Color bgColor = null;
                Color curColor = null;

                if (null != oStyleMap)
                {
                    bgColor = (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY");
                    curColor = (Color)oStyleMap.get("COLOR_PROPERTY");
                }

                skin.setCurColor(CalendarSkin.COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_BACKGROUND, bgColor);
                skin.setCurColor(CalendarSkin.COLOR_SECONDARY_SELECTED_CALENDAR_ENTRY_FOREGROUND, curColor);
             }
        };
        secondarySelected.setParent(calEntry);

        final CalendarStyledElement task = new CalendarStyledElement(this, CAL_TASK) {
            public void setStyles (Map oStyleMap)
            {
                CalendarSkin skin = (CalendarSkin)getSkin();
               if (null == oStyleMap)
               {
                    skin.setColorToNative(CalendarSkin.COLOR_TASK_BORDER);
               } else {
                    skin.setCurColor(CalendarSkin.COLOR_TASK_BORDER,
                            (Color)oStyleMap.get("TOP_BORDER_COLOR_PROPERTY"));
            }

            }
        };
        task.setParent(calendar);

        final CalendarStyledElement sash = new CalendarStyledElement(this, CAL_SASH) {
             public void setStyles (Map oStyleMap)
           {
                CalendarSkin skin = (CalendarSkin) getSkin();
                Color curColor = null;
                Color topBorder = null;
                Color backgroundColor = null;

                if (null != oStyleMap)
                {
                    backgroundColor = (Color)oStyleMap.get("BACKGROUND_COLOR_PROPERTY");
                    curColor = (Color)oStyleMap.get("COLOR_PROPERTY");
                    topBorder = (Color)oStyleMap.get("TOP_BORDER_COLOR_PROPERTY");
                }

                skin.setCurColor(CalendarSkin.COLOR_SASH_BACKGROUND, backgroundColor);
                skin.setCurColor(CalendarSkin.COLOR_SASH_FOREGROUND, curColor);

                skin.setCurColor(CalendarSkin.COLOR_SASH_BORDER, topBorder);

                // sash specific property
                _presentation.calendarPropertyChanged(CalendarProperty.STYLE_PROPERTY, null, null);
            }
        };
        // The sash gets no parent, only the Preview class.
        sash.setClass(CAL_SASH_CLASS);

        // calendar must stay first, because getTopStyle returns element 0 as the root of the style
        // tree.
        _styleElements = new StyledElement[] {
                    calendar,
                    hourBorder,
                    subHourBorder,
                    gutter,
                    alternateTimezone,
                    timeLabel,
                    ampmLabel,
                    day,
                    daySystemDate,
                    dayNotInMonth,
                    header,
                    headerMonthPresentation,
                    headerSystemDate,
                    dateLabel,
                    dowLabel,
                    monthYearLabel,
                    dateLabelSystemDate,
                    dowLabelSystemDate,
                    monthYearLabelSystemDate,
                    timeSlotDST,
                    timeSlot,
                    timeSlotNonWorking,
                    timeSlotSystemDate,
                    timeSlotNonWorkingSystemDate,
                    conflictBar,
                    calEntry,
                    calEntrySelected,
                    secondarySelected,
                    task,
                    sash,
                    monthPresentationDateLabel,
                    monthPresentationDateLabelSystemDate};
    }


    /**
     * Retrieve the top element of the  style hierarchy.
     */
    public StyledElement getTopStyle()
    {
        if (null != _styleElements && _styleElements.length>0)
            return _styleElements[0];
        else
            return null;
    }

    /**
     * Switching native mode changes fonts, so the entry font size event follows, with null old and
     * new values.
     */
    public void setNative(boolean bNative)
    {
        ((CalendarSkin)getSkin()).setNative(bNative);

        // fire font size change event
        _presentation.calendarPropertyChanged(CalendarProperty.ENTRY_FONT_SIZE_PROPERTY, null, null);
    }

    /*
    * this is implemented in order to re-render the calendar if the system date changes in order to update
    * the calendar material
    */
    public void dateChanged(DateChangedEvent event)
    {
        // Only system date events count, and only when the new date falls on a different day from
        // _today. Ticks within the same day neither change _today nor redraw.
        if (event instanceof SystemDateChangedEvent)
        {
            SystemDateChangedEvent sysEvent = (SystemDateChangedEvent) event;
            if (SystemDateChangeTimer.getDefault().isSystemDateChanged(sysEvent)
                && !CalendarHelper.getInstance().isSameDay(_today, event._date))
            {
                setToday(event._date);
                redraw();
            }
        }
    }

    /**
     * Return the current date of the calendar
     * @return Date The Date for the calendar
     */
    Date getToday()
    {
        return _today;
    }

    /**
     * Set the current date of the calendar
     */
    void setToday(Date cal)
    {
        _today = cal;
    }

    /**
     * Get the LABEL of the primary time zone
     */
    public String getPrimaryTimeZoneLabel() {
        return _primaryTimeZoneLabel;
    }

    /**
     * Get the LABEL of the alternate time zone.
     */
    public String getAlternateTimeZoneLabel() {
        return _alternateTimeZoneLabel;
    }

    /**
     * Set the LABEL of the primary timezone (e.g. "London (GMT +00:00)")
     * @param tzLabel - label to use
     */
    public void setPrimaryTimeZoneLabel(String tzLabel) {
        String oldValue = _primaryTimeZoneLabel;
        _primaryTimeZoneLabel = tzLabel;

        // now send off and invalidate
        _presentation.calendarPropertyChanged(CalendarProperty.PRIMARY_TIMEZONE_LABEL_PROPERTY, oldValue, _primaryTimeZoneLabel);
    }
    /**
     * Set the LABEL of the alternate timezone (e.g. "New York (GMT -05:00)")
     * @param tzLabel - label to use for alternate timezone
     */
    public void setAlternateTimeZoneLabel(String tzLabel) {
        String oldValue = _alternateTimeZoneLabel;
        _alternateTimeZoneLabel = tzLabel;

        // now send off and invalidate
        _presentation.calendarPropertyChanged(CalendarProperty.ALT_TIMEZONE_LABEL_PROPERTY, oldValue, _alternateTimeZoneLabel);
    }

    TimeZone getOldAlternateTimeZone() {
        return _oldAlternateTimeZone;
    }

    void setOldAlternateTimeZone(TimeZone timeZone) {
        _oldAlternateTimeZone = timeZone;
    }

    private void logIt(String string)
    {
        // Timestamps are built only at FINE. The format is created on first use and reused. It
        // renders month, day and four-digit year with literal slashes, then 12-hour time with
        // milliseconds and the am/pm marker.
        if(LOGGER.isLoggable (Level.FINE) && string != null )
        {
            StringBuffer timeStampMsg = new StringBuffer();
            timeStampMsg.append("[PERF LOG]: ");
            timeStampMsg.append(string);
            timeStampMsg.append(" at ");

            if(_timeStampFormat == null)
                _timeStampFormat = new java.text.SimpleDateFormat(ISO_STRING_PATTERN);

            Date dateStamp = new Date();
            timeStampMsg.append(_timeStampFormat.format(dateStamp));

            LOGGER.log (Level.FINE, timeStampMsg.toString ());
        }
    }


    /**
     * Returns the Item that is at the supplied <code>point</code> location, as found by
     * the presentation.
     */
    public Item getDropTarget(Point point) {
        return _presentation.getDropTarget(point);
    }

    /**
     * Gets the dirty rectangle for drawing item that corresponds to the supplied
     * <code>point</code> which is over a drop target.
     *
     * @param point The point which is over a drop target
     * @return Rectangle the drawing rect for <code>item</code>
     */
    public Rectangle getDropTargetBounds(Point point) {
        return _presentation.getDropTargetBounds(point);
    }

    /*
     * Checks if the drop target has been validated or not.
     *
     * @param item The item for which drop target has to be validated
     * @return boolean the result of the presentation's validation
     */
    public boolean validateDropTarget(Object item) {
        return _presentation.validateDropTarget(item);
    }

    /**
     * Gets the list of the time slots.
     *
     * @param date The date that represents the first grid time slot
     * @return ArrayList The array list of first grid time slots for
     */
    private ArrayList getTimeSlots(Date date) {
        // Check if the the presentation is available and is it one which supports time slots drawing
        if ((_presentation != null) &&
                _presentation.isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY) &&
                (_presentation instanceof PIMCalendarPresentation)) {
            // Get the time slots
            return ((PIMCalendarPresentation)_presentation).getTimeSlots(date);
        }

        // Presentations without time slot support, or of another type, give null.
        return null;
    }

    public void scrollBy(int dx, int dy) {
        this._presentation.scrollBy(dx, dy);
    }


    /**
     * Returns <code>true</code> if the tasks rectangles are to be shown in this calendar.
     *
     * @return boolean True if tasks are to be shown otherwise false
     */
    boolean showTasks() {

        // Month mode never shows tasks, whatever the task management flag.
        if (isTaskManagementEnabled()  && !_displayMode.equals(CalendarDisplayMode.ONE_MONTH))
            return true;

        return false;
    }

    /**
     * Sets whether the task management is enabled or not.
     *
     * @param enable true if task management is to be enabled, otherwise false
     */
    public void setIsTaskManagementEnabled(boolean enable) {
        _isTaskManagementEnabled = enable;
    }

    /**
     * Gets whether task management is enabled or not.
     * @return boolean <code>true</code> if task management is enabled, otherwise <code>false</code>
     */
    boolean isTaskManagementEnabled() {
        return _isTaskManagementEnabled;
    }

    /**
     * Gets the object padding which gives the padding of a start time or a merge icon with respect
     * to the linked task rect.
     * @return int The object padding. Value should be greater than or equal to 0.
     */
    public int getObjectPadding() {
        return _objectPadding;
    }

    /*
     * Sets the object padding which gives the padding of a start time or a merge icon with respect
     * to the linked task rect.
     *
     * @param padding    int The object padding. Value should be greater than or equal to 0.
     * @return void
     */
    public void setObjectPadding(int padding) {
        this._objectPadding = padding;
    }

    public void setDefaultObjectPadding() {
        /**
         * Sets the object padding as the width of the space,
         * the width of the space is retrieved from GC.
         */
        GC gc = null;
        // The padding is the advance width of a space in the control's current font, measured
        // once. The GC is disposed even if measuring throws, and later font changes do not update
        // the padding in this class.
        int objectPadding = 0;
        try {
            gc = new GC(this);
            if (gc != null) {
                objectPadding = gc.getAdvanceWidth(' ');
            }
        }
        finally {
            if (gc != null) {
                gc.dispose();
            }
        }
        setObjectPadding(objectPadding);
    }

    /**
     * Sets the collapsed property of task management.
     *
     * @param collapsed true if collapsed, otherwise false
     */
    public void setTasksAreaCollapsed(boolean collapsed) {
        this._isTaskAreaCollapsed = collapsed;
    }

    /**
     * Gets the collapsed property of task management.
     * @return boolean <code>true</code> if task area is collapsed, otherwise <code>false</code>
     */
    public boolean getTasksAreaCollapsed() {
        return _isTaskAreaCollapsed;
    }

    /**
     * Gets the hatching image, loading it from the bundle on first use.
     *
     * @return  the image
     */
    public Image getHatchingImage() {

        // Loaded once from the bundle and cached. Platform.getBundle returns null when the bundle
        // is not installed. createImage(false) returns null instead of a placeholder when loading
        // fails, in which case the next call tries again.
        if(_hatchingImage == null)
        {
            Bundle bundle = Platform.getBundle(BUNDLE_NAME);
            URL url = bundle.getResource(MERGE_ICON_PATH);
            ImageDescriptor imgDesc = ImageDescriptor.createFromURL(url);
            _hatchingImage = imgDesc.createImage(false);
        }
        return _hatchingImage;
    }

    /*
     * Notifies the IME listeners.
     */
    protected void notifyIMEEvent() {
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.entering(CLAZZ_NAME, "notifyIMEEvent");
        // Listeners must register for the IME type to receive this event. doit starts true and
        // count repeats the type.
        Event e = new Event();
        e.doit = true;
        e.count = IME;
        notifyListeners(IME, e);
    }

    private static final short IME = 1234; //must be less than Short.MAX_VALUE, and greater than any SWT event
}
// class SCalendar
