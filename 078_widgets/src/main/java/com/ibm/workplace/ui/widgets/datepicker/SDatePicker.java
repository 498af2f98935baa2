package com.ibm.workplace.ui.widgets.datepicker;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.rcp.g11n.GlobalizationPreferences;
import com.ibm.rcp.g11n.PlatformGlobalizationPreferences;
import com.ibm.rcp.swt.events.FocusChangedEvent;
import com.ibm.rcp.swt.events.IFocusChangedListener;
import com.ibm.rcp.swt.swidgets.StyleService;
import com.ibm.rcp.swt.swidgets.StyledElement;
import com.ibm.rcp.swt.swidgets.StyledWidget;
import com.ibm.workplace.ui.widgets.SWidget;
import com.ibm.workplace.ui.widgets.calendar.CalendarHelper;
import com.ibm.workplace.ui.widgets.events.DateChangedEvent;
import com.ibm.workplace.ui.widgets.events.IDateListener;
import com.ibm.workplace.ui.widgets.events.SystemDateChangeTimer;
import com.ibm.workplace.ui.widgets.events.SystemDateChangedEvent;
import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;
import com.ibm.workplace.ui.widgets.skins.DatePickerSkin;
import com.ibm.workplace.ui.widgets.skins.DatePickerSkinInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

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
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TypedListener;

/**
 * A customizable date picker widget made of a date navigator, a month grid
 * and an optional today control.
 */
public class SDatePicker extends SWidget implements IDateListener, StyledWidget
{
    /**
     * Class name constant
     */
    private static final String CLAZZ_NAME = SDatePicker.class.getName();
    
    /**
     * Our logger
     */
    private static final Logger LOGGER = Logger.getLogger(CLAZZ_NAME);
    
    /**
     * Constant for PICK_POP_MODE
     * Set the picking mode to popup, 0 for embedded.
     */
    public static final int PICK_POP_MODE = 1;

    /**
     * Constant for PICK_EMBED_MODE
     * Set the picking mode to embedded.
     */
    public static final int PICK_EMBED_MODE = 0;
    
    /**
     * Masks for the direct palette of the 32-bit offscreen images used when a control is not
     * double buffered.
     */
    private static final int RED_MASK = 0xFF00;
    private static final int GREEN_MASK = 0xFF0000;
    private static final int BLUE_MASK = 0xFF000000;
    private static final int IMAGE_DEPTH = 32;
    
    // components
    /**
     * The display canvas.
     */
    private Canvas _monthCanvas = null;
    
    /**
     * The date navigator.
     */
    private SDateNavigator _navigator = null;
    private DateFormat _navFormatter = null;
    
    /**
     * TODAY canvas.
     */
    private Canvas _todayStringCanvas = null;
    
    private String _todayString = null;
    
    //flag to let the month canvas disable the days in the past
    private boolean _disableDaysInPast = false;
        
    // item arrays
    /**
     * Day items.
     */
    private SDay[] _monthArray = null;
    
    /**
     * Day of week header items.
     */
    private SWeekHeader[] _dayOfWeekArray = null;
    private ArrayList _monthList = new ArrayList(0);
    
    // The rectangle to draw
    //a rect for drawing all border
    private Rectangle _borderRect;
    
    // Variables saving the decoration coordinate
    private int _x1;
    private int _x2;
    private int _y1;
    private int _y2;

    // Default item sizes.
    private Point _defaultItemSize = new Point(0, 0);
    private Point _itemSize = new Point(0, 0);
    
    // various variables
    
    private PlatformGlobalizationPreferences _g11nInfo = null;
    private Date _currentDate = null;
    private Date _selectedDate = null;
    private Date _oldDate = null;
    /**
     * Normally on day 1 of the shown month. updateMonthArray leaves it on the focused date
     * instead.
     */
    private Calendar _calBuffer = null;
    /**
     * Scratch calendar, which also holds the date focused by the keyboard.
     */
    private Calendar _tempCalendar = null;
    private TimeZone _timeZone = null;
    private int _maxDaysPerWeek;
    private int _maxWeeksPerMonth;
    private DateFormat _todayFormatter;
    private int _defaultSecondaryHighlightingDatesNum = 1;
    private Date[] _secondaryHighlightingDates = null;

    // Controls whether the date picker will show secondary highlighting
    private boolean _secondaryHighlightingEnabled = true;
    
    private static final int MINIMUM_DATENAVIGATOR_WIDTH = 130;
    private int _firstDayOfWeek;
    boolean _isRTL = false; 

    private boolean _todayVisible;
    private boolean _navPreArrowVisible;
    private boolean _navNextArrowVisible;
    
    /**
     * 0 lets updateMonth rebuild and redraw the grid. Other values skip that.
     */
    private int _focusMode;
    
    protected boolean _isMouseEnter;
    
    /**
     * True after a keyboard navigation step. It decides whether navigate starts from the hot cell
     * and whether Enter or space can select.
     */
    private boolean _isPreviousActionKeyboard;
    
    /**
     * -1 means no cell is hovered or keyboard focused. Otherwise it is an index into _monthArray.
     */
    private int _hotDayIndex = -1;
    
    private ListenerList _dateChangeListeners = new ListenerList();
    
    private FocusAdapter _controlFocusListener = null;
    
    // Listeners notified when the keyboard focus moves to another day.
    private ListenerList _focusChangedListeners = new ListenerList();
    
    private IDateListener _dateNavListener;
    
    /**
     * Forwards navigator date changes: it selects the date in the picker, then notifies the
     * picker's own date listeners. It is removed from the navigator on dispose.
     */
    private static class DateNavigatorListener implements IDateListener
    {
        private final SDatePicker _thePicker;
        
        DateNavigatorListener(SDatePicker picker)
        {
            _thePicker = picker;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.workplace.ui.widgets.events.IDateListener#dateChanged(com.ibm.workplace.ui.widgets.events.DateChangedEvent)
         */
        @Override
        public void dateChanged(DateChangedEvent event)
        {
            Date date = event._date;
            _thePicker.setSelectedDate(date);
            _thePicker.fireDateChangeEvent(date);
        }
    }
    
    /**
     * Constructs a date picker widget.
     * @param parent the control for the date picker's parent
     */
    public SDatePicker(Composite parent)
    {
        this(parent, true, true, true);
    }

    /**
     * Constructs a date picker widget.
     * @param parent the control for the date picker's parent
     * @param todayVisible true if the calendar is to display today's date at the bottom of the picker (today control)
     */
    public SDatePicker(Composite parent, boolean todayVisible)
    {
        this(parent, todayVisible, true, true);
    }
    
    /**
     * Constructor on parent and the top left and top right arrow present flag.
     * @param parent the control for the date picker's parent
     * @param leftArrowPresent true if the top left arrow is present
     * @param rightArrowPresent true if the top right arrow is present
     */
    public SDatePicker(Composite parent, boolean leftArrowPresent, boolean rightArrowPresent)
    {
        this (parent, true, leftArrowPresent, rightArrowPresent);
    }
    
    /**
     * Constructor on parent, today control presence, and the top left and top right arrow present flag.
     * @param parent the control for the date picker's parent
     * @param todayVisible true if today control is present
     * @param leftArrowPresent true if the top left arrow is present
     * @param rightArrowPresent true if the top right arrow is present
     */
    public SDatePicker(Composite parent, boolean todayVisible, boolean leftArrowPresent, boolean rightArrowPresent)
    {
        super(parent, SWT.NO_BACKGROUND);
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLAZZ_NAME, "Constructor");
        }
        
        // The flag indicates if mouse enter the month canvas
        _isMouseEnter = false;
        
        _isPreviousActionKeyboard = false;
        
        _focusMode = 0;
        
        // Decide if the navigator's left and right arrow are visible
        _navPreArrowVisible = leftArrowPresent;
        _navNextArrowVisible = rightArrowPresent;
        
        // Today visibility flag
        _todayVisible = todayVisible;

        // creating handle to globalization preference
        _g11nInfo = (PlatformGlobalizationPreferences)PlatformGlobalizationPreferences.getInstance();
        
        // Check the writing direction and set _isRTL if the
        // writing direction is right to left.
        _isRTL = (_g11nInfo.getDatePickerDirection() == 1);
        
        _timeZone = CalendarHelper.getInstance().getG11nInfo().getTimeZone();
        _currentDate = com.ibm.icu.util.Calendar.getInstance().getTime();
        _calBuffer = com.ibm.icu.util.Calendar.getInstance();
        _selectedDate = (Date)_currentDate.clone();

        _secondaryHighlightingDates = new Date[_defaultSecondaryHighlightingDatesNum];
        for (int index = 0; index < _defaultSecondaryHighlightingDatesNum; index++) {
            // Each entry refers to the same Date object as _selectedDate at this point, not to a
            // copy.
            _secondaryHighlightingDates[index] = _selectedDate;
        }
        
        _oldDate = (Date)_currentDate.clone();
        _tempCalendar = (Calendar)_calBuffer.clone();
        _maxDaysPerWeek = _tempCalendar.getMaximum(com.ibm.icu.util.Calendar.DAY_OF_WEEK);
        // The maximum number of weeks per month is taken from the JSE calendar.
        _maxWeeksPerMonth = java.util.Calendar.getInstance(_tempCalendar.getLocale(ULocale.ACTUAL_LOCALE).toLocale()).getMaximum(java.util.Calendar.WEEK_OF_MONTH); 
        _todayFormatter = _g11nInfo.getDateFormat(1, 1, -1, 4);

        _firstDayOfWeek = _g11nInfo.getDatePickerStartDay();

        //draw the default date picker
        createChildControls();
        setSkin(new DatePickerSkin(this));
        
        StyleService style = (StyleService) _navigator.getDisplay().getData(StyleService.class.getName());
        if (style != null) {
            StyledElement[] elements = ((DatePickerSkin)getSkin()).getStyledElements();
            // Element 0 of the skin's styled elements is used as the navigator's parent style.
            _navigator.setParentStyle(elements[0]);
            style.style(_navigator, false, true);
        }

        setControlSizes();
        
        // adding listeners to different widgets of date picker
        initListeners();
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLAZZ_NAME, "Constructor");
        }
    }

    /**
     * Resize the SDatePicker
     */
    public void resize()
    {
        setControlSizes();
    }
    
    /**
     * Add listeners to different widgets/controls of date picker.
     *
     */
    private void initListeners()
    {
        SystemDateChangeTimer.getDefault().addDateChangeListener(this);
        
        addDisposeListener(new DisposeListener()
        {
            public void widgetDisposed(DisposeEvent e)
            {
                SDatePicker.this.widgetDisposed(e);
            }
        });

        addPaintListener(new PaintListener()
        {
            public void paintControl(PaintEvent e)
            {
                Rectangle r = SDatePicker.this.getClientArea();
                
                // Already double buffered controls are painted directly
                boolean direct = (getStyle() & SWT.DOUBLE_BUFFERED) != 0;
                DatePickerSkin skin = (DatePickerSkin)SDatePicker.this.getSkin();
                
                DatePickerSkinInfo info = new DatePickerSkinInfo();
                
                if (direct)
                {
                    e.gc.setBackground(SDatePicker.this.getBackground());
                    e.gc.fillRectangle(r);
                    
                    info.part = DatePickerSkinInfo.DATEPICKER_AREA;
                    skin.drawBackground(e.gc, _borderRect, info);
                    
                    info.part = DatePickerSkinInfo.DATEPICKER_AREA_SEPARATOR;
                    Rectangle rect = new Rectangle(_x1, _y1, _x2 - _x1, _y2 - _y1);
                    skin.drawDecoration(e.gc, rect, info);
                    skin.drawBorder(e.gc, _borderRect, info);
                }
                else
                {
                    // Without SWT.DOUBLE_BUFFERED, the picker is drawn into a 32-bit offscreen
                    // image and copied in one drawImage call. Both the image and its GC are
                    // disposed on every paint.
                    PaletteData paldata = new PaletteData(RED_MASK, GREEN_MASK, BLUE_MASK);
                    ImageData id = new ImageData(r.width, r.height, IMAGE_DEPTH, paldata);
                    id.type = SWT.IMAGE_BMP;
                    Image image = new Image(null, id);
    
                    GC gc = new GC(image);
                    gc.setBackground(SDatePicker.this.getBackground());
                    gc.fillRectangle(r);
                    
                    info.part = DatePickerSkinInfo.DATEPICKER_AREA;
                    skin.drawBackground(gc, _borderRect, info);
                    
                    info.part = DatePickerSkinInfo.DATEPICKER_AREA_SEPARATOR;
                    skin.drawDecoration(gc,
                                        new Rectangle(_x1, _y1, _x2 - _x1, _y2 - _y1),
                                        info);
                    skin.drawBorder(gc, _borderRect, info);
                    
                    e.gc.drawImage(image, 0, 0);
                    image.dispose();
                    gc.dispose();
                }
            }
        });
        
        // accessibility of the picker itself
        getAccessible().addAccessibleControlListener(new AccessibleControlAdapter()
        {
            public void getRole(AccessibleControlEvent e)
            {
                e.detail = ACC.ROLE_WINDOW;
            }
            
            public void getState(AccessibleControlEvent e)
            {
                e.detail = ACC.STATE_FOCUSABLE;
                
                if (SDatePicker.this.isFocusControl())
                    e.detail |= ACC.STATE_FOCUSED;
            }
        });

        _controlFocusListener = new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                if ((e.getSource()) instanceof Canvas)
                {
                    // On gaining focus, the previously hot cell is restored. Otherwise navigate
                    // with amount 0 puts the hover on the selected day without moving it.
                    // DAY_OF_MONTH and DATE are the same calendar field, so the day-based path is
                    // taken.
                    if (_hotDayIndex != -1)
                    {
                        _monthArray[_hotDayIndex].setHovered(true);
                        _monthCanvas.getAccessible().setFocus(_hotDayIndex);
                    }
                    else
                    {
                        navigate(com.ibm.icu.util.Calendar.DAY_OF_MONTH, 0);
                    }
                    
                    ((Canvas)e.getSource()).redraw();
                }
            }
            
            public void focusLost(FocusEvent e)
            {
                if ((e.getSource()) instanceof Canvas)
                {
                    if (_hotDayIndex != -1)
                        _monthArray[_hotDayIndex].setHovered(false);
                    
                    ((Canvas)e.getSource()).redraw();
                }
            }
        };
        
        // adding listeners to the month canvas.
        _monthCanvas.addPaintListener(new PaintListener()
        {
            /**
             * Instead of sending the paint request to all the method items, the canvas
             * handles the painting for all of them.
             */
            public void paintControl(PaintEvent e)
            {
                Rectangle r = _monthCanvas.getClientArea();
                
                boolean direct = (_monthCanvas.getStyle() & SWT.DOUBLE_BUFFERED) != 0;
                
                if (direct)
                {
                    paintMonthCanvas(e.gc, r);
                }
                else
                {
                    PaletteData paldata = new PaletteData(RED_MASK, GREEN_MASK, BLUE_MASK);
                    ImageData id = new ImageData(r.width, r.height, IMAGE_DEPTH, paldata);
                    id.type = SWT.IMAGE_BMP;
    
                    Image image = new Image(null, id);
                    GC gc = new GC(image);
                    paintMonthCanvas(gc, r);
                    e.gc.drawImage(image, 0, 0);
                    image.dispose();
                    
                    gc.dispose();
                }
            }
        });
        
        _monthCanvas.addMouseTrackListener(new MouseTrackAdapter()
        {
            /**
             * Mouse enter the widget
             */
            public void mouseEnter(MouseEvent e)
            {
                _isMouseEnter = true;
            }
            
            /**
             * Mouse exit the widget
             */
            public void mouseExit(MouseEvent e)
            {
                clearHighlight();
                _isMouseEnter = false;
            }
        });
        
        _monthCanvas.addMouseMoveListener(new MouseMoveListener()
        {
            /**
             * Mouse move on the widget
             */
            public void mouseMove(MouseEvent e)
            {
                if (_isMouseEnter)
                {
                    // Get the day index which the mouse get on
                    int index = getDayIndex(e.x, e.y);
                    
                    // Days that are disabled are skipped by this block.
                    if (index != -1 && _hotDayIndex != index)
                    {
                        SDay day = _monthArray[index];
                        
                        if (!day.isDisabled())
                        {
                            day.setHovered(true);
                            _monthCanvas.getAccessible().setFocus(index);
                            
                            if (_hotDayIndex != -1) _monthArray[_hotDayIndex].setHovered(false);
                            
                            _hotDayIndex = index;
                            updateMonthCanvas();
                        }
                    }
                }
                
                if (_isMouseEnter)
                    highlightDay(e.x, e.y);
            }
        });
        
        _monthCanvas.addMouseListener(new MouseAdapter()
        {
            /**
             * Mouse up on the widget
             */
            public void mouseUp(MouseEvent e)
            {
                int index = getDayIndex(e.x, e.y);
                
                if (index != -1)
                {
                    SDay day = _monthArray[index];
                    
                    // Clicks on disabled days are ignored.
                    if (day.isDisabled()) return;
                    
                    day.setSelected(true);
                    day.daySelected();
                    updateMonthCanvas();
                }
            }
        });
        
        _monthCanvas.addFocusListener(_controlFocusListener);
        
        _monthCanvas.getAccessible().addAccessibleListener(new AccessibleAdapter()
        {
            public void getName(AccessibleEvent e)
            {
                DateFormat formatter = _g11nInfo.getDateFormat(1, 1, -1, 4);
                // A non-negative childID is used directly as an index into _monthArray.
                if (e.childID >= 0)
                {
                    Date date = _monthArray[e.childID].getDate();
                    e.result = CalendarHelper.getInstance().applyDirectionMarkers(formatter.format(date));
                }
                else if (e.childID == ACC.CHILDID_SELF)
                {
                    e.result = WidgetsMessages.getString("str.datepicker.accname"); //$NON-NLS-1$
                }
            }
        });

        _monthCanvas.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter()
        {
            public void getLocation(AccessibleControlEvent e)
            {
                // The location reported is always the hot cell's, in display coordinates, whatever
                // childID was asked for.
                if (_hotDayIndex != -1)
                {
                    Rectangle rect = _monthArray[_hotDayIndex].getBounds();
                    Point pt = _monthCanvas.toDisplay(rect.x, rect.y); 
                    e.x = pt.x;
                    e.y = pt.y;
                    e.height = rect.height;
                    e.width = rect.width;
                }
            }
            
            public void getRole(AccessibleControlEvent e)
            {
                if (e.childID != ACC.CHILDID_SELF)
                    e.detail = ACC.ROLE_TABLECELL;
                else
                    e.detail = ACC.ROLE_TABLE;
            }
            
            public void getState(AccessibleControlEvent e)
            {
                e.detail = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;
                
                if (_hotDayIndex != -1)
                {
                    e.detail |= ACC.STATE_HOTTRACKED;
                    
                    if (_monthArray[_hotDayIndex].isSelected())
                        e.detail |= ACC.STATE_SELECTED;
                }
            }
            
            public void getDefaultAction(AccessibleControlEvent e)
            {
                e.result = WidgetsMessages.getString("str.accessible.default.action.press");
            }
        });

        _monthCanvas.addTraverseListener(new TraverseListener()
        {
            @Override
            public void keyTraversed(TraverseEvent e)
            {
                // Only tab traversal leaves the month canvas
                if (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS)
                {
                    // Tab leaves the month canvas. A hover set by the mouse is cleared, but a
                    // keyboard focus is kept.
                    e.doit = true;
                    
                    if (_hotDayIndex != -1 && !_isPreviousActionKeyboard)
                    {
                        _monthArray[_hotDayIndex].setHovered(false);
                        _hotDayIndex = -1;
                    }
                }
                else
                {
                    // Every other traversal is cancelled so arrows, Page Up and Page Down, and
                    // Return reach handleKeyAction.
                    e.doit = false;
                }
            }
        });
        
        _monthCanvas.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                handleKeyAction(e);
            }
        });
        
        // adding listeners to the canvas used for today text
        _todayStringCanvas.addPaintListener(new PaintListener()
        {
            /**
             * Paint the today control
             */
            public void paintControl(PaintEvent e)
            {
                Rectangle r = _todayStringCanvas.getClientArea();
         
                boolean direct = (_todayStringCanvas.getStyle() & SWT.DOUBLE_BUFFERED) != 0;
                
                if (direct)
                {
                    paintTodayStringCanvas(e.gc, r);
                }
                else
                {
                    PaletteData paldata = new PaletteData(RED_MASK, GREEN_MASK, BLUE_MASK);
                    ImageData id = new ImageData(r.width, r.height, IMAGE_DEPTH, paldata);
                    id.type = SWT.IMAGE_BMP;
    
                    Image image = new Image(null, id);
                    GC gc = new GC(image, _todayStringCanvas.getStyle() & SWT.RIGHT_TO_LEFT);
                    paintTodayStringCanvas(gc, r);
                    e.gc.drawImage(image, 0, 0);
                    image.dispose();
                    
                    gc.dispose();
                }
            }
        });

        _todayStringCanvas.addMouseListener(new MouseAdapter()
        {
            public void mouseDown(MouseEvent e) 
            {
            	int offset = 0;
            	
                // The cached current date is refreshed if the clock has moved since it was last
                // read.
                if (!_currentDate.equals(com.ibm.icu.util.Calendar.getInstance().getTime()))
                    updateTodayControl();

                // If the selected date is already today, don't fire the event.
                Date selectedDate = getSelectedDate();
                Date currentDate = getCurrentDate();
                if (selectedDate.equals(currentDate))
                    return;

                _calBuffer.setTime(getCurrentDate());
                // _calBuffer is put on today and offset 0 is used, so the selection becomes today
                // in the current month.
                updateMonth(offset, _calBuffer.get(Calendar.DAY_OF_MONTH));
            }
        });
        
        // add mouse track listener
        _todayStringCanvas.addMouseTrackListener(new MouseTrackAdapter()
        {
            public void mouseEnter(MouseEvent e)
            {
                _isMouseEnter = true;
                
                if ((e.getSource()) instanceof Canvas)
                    ((Canvas)e.getSource()).redraw();
            }
            
            public void mouseExit(MouseEvent e)
            {
                _isMouseEnter = false;
                
                if ((e.getSource()) instanceof Canvas)
                    ((Canvas)e.getSource()).redraw();
            }
        });
        
        _todayStringCanvas.addFocusListener(_controlFocusListener);
        
        _todayStringCanvas.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if (e.keyCode == SWT.CR || e.character == ' ')
                {
                	int offset = 0;
                	
                    // The cached current date is refreshed if the clock has moved since it was last
                    // read.
                    if (!_currentDate.equals(com.ibm.icu.util.Calendar.getInstance().getTime()))
                        updateTodayControl();

                    // If the selected date is already today, don't fire the event.
                    Date selectedDate = getSelectedDate();
                    Date currentDate = getCurrentDate();
                    if (selectedDate.equals(currentDate))
                        return;

                    _calBuffer.setTime(getCurrentDate());
                    // _calBuffer is put on today and offset 0 is used, so the selection becomes
                    // today in the current month.
                    updateMonth(offset, _calBuffer.get(Calendar.DAY_OF_MONTH));
                }
            }
        });
        
        _todayStringCanvas.addFocusListener(_controlFocusListener);
        
        _todayStringCanvas.getAccessible().addAccessibleListener(new AccessibleAdapter()
        {
            public void getName(AccessibleEvent e)
            {
                e.result = CalendarHelper.getInstance().applyDirectionMarkers(_todayFormatter.format(_currentDate));
            }
        });

        _todayStringCanvas.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter()
        {
            public void getRole(AccessibleControlEvent e)
            {
                e.detail = ACC.ROLE_PUSHBUTTON;
            }
            
            public void getState(AccessibleControlEvent e)
            {
                e.detail = ACC.STATE_FOCUSABLE | ACC.STATE_SELECTABLE;
                
                if (_todayStringCanvas.isFocusControl())
                    e.detail |= ACC.STATE_FOCUSED;
            }

            public void getDefaultAction(AccessibleControlEvent e)
            {
                e.result = WidgetsMessages.getString("str.accessible.default.action.press");
            }
        });
        
        addTraverseListener(new TraverseListener()
        {
            @Override
            public void keyTraversed(TraverseEvent e)
            {
                // Allow tab traversal
                if (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS)
                {
                    e.doit = true;
                }
            }
        });
    }

    public void handleStyleChange()
    {
        resize();
    }
        
    /**
     * Get the date of the day at the position x, y within the canvas.
     * 
     * @param x
     * @param y
     * @return the day's time in milliseconds, or the current time if there is no day at x, y
     */
    public long getDate(int x, int y)
    {
        Date date = null;
        int dayIndex = getDayIndex(x, y);
        
        if (dayIndex != -1)
            date = _monthArray[dayIndex].getDate();
        
        if (date != null)
            return date.getTime();
        
        // When no day is at x, y, the present time is returned rather than a sentinel.
        return System.currentTimeMillis();
    }

    /**
     * Get the day date which x, y locates
     * @param x
     * @param y
     * @return a copy of the day date, or null if there is no day at x, y
     */
    public Date getDateXY(int x, int y)
    {
        Date date = null;
        int dayIndex = getDayIndex(x, y);
        if (dayIndex != -1)
            date = _monthArray[dayIndex].getDate();
        // A copy is returned, so callers cannot change the cell's date.
        if (date != null) date = (Date)date.clone();
        return date;
    }

    /**
     * Highlight the day at location x, y
     * @param x
     * @param y
     */
    public void highlightDay(int x, int y)
    {
        // Retrieve the index of the day under the mouse
        int dayIndex = getDayIndex(x, y);
        
        // Check to see if we indeed moved over another day while still within the canvas.
        if (dayIndex != -1 && _hotDayIndex != dayIndex)
        {
            // Update the new hovered day
            _monthArray[dayIndex].setHovered(true);
            
            // Update the formerly hovered day (if any)
            if (_hotDayIndex != -1)
                _monthArray[_hotDayIndex].setHovered(false);
            
            _hotDayIndex = dayIndex;
            
            // Repaint the canvas because of the change
            updateMonthCanvas();
        }
    }
    
    /**
     * Clear the highlight previously set
     *
     */
    public void clearHighlight()
    {
        if (_hotDayIndex != -1)
        {
            _monthArray[_hotDayIndex].setHovered(false);
            updateMonthCanvas();
        }
        
        // The hot index is reset even when nothing was hovered.
        _hotDayIndex = -1;
    }
    
    /**
     * Creates all the child controls for the Date Picker.
     */
    private void createChildControls()
    {
        // creating date navigator control
        createDateNavigator();

        _monthCanvas = new Canvas(this, SWT.NO_BACKGROUND);
        
        // create items and initialize them with dates centered on current date
        createItems();
        
        // The grid starts on the month of the current date.
        _calBuffer.setTime(_currentDate);
        setCalBufferSrtDay(_calBuffer.getTime());
        setDayItemDates();
        
        // create calendar status line
        createTodayControl();
    }

    /**
     * Creates the canvas showing today's date.
     */
    private void createTodayControl()
    {
        int rlMask = getStyle() & SWT.RIGHT_TO_LEFT;
        // The today canvas takes only the RIGHT_TO_LEFT bit from the picker's style. When hidden
        // it is still created and laid out.
        int style = rlMask | 0x800000;
        _todayStringCanvas = new Canvas(this, style);
        _todayStringCanvas.setVisible(_todayVisible);
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.widgets.Control#computeSize(int, int, boolean)
     */
    public Point computeSize(int wHint, int hHint, boolean changed)
    {
        Point dim = new Point(0, 0);
        Point navigatorSize = null;
        if (_navigator != null)
        {
            navigatorSize = _navigator.computeSize(-1, -1);
            if (navigatorSize.x < MINIMUM_DATENAVIGATOR_WIDTH)
                navigatorSize.x = MINIMUM_DATENAVIGATOR_WIDTH;
        }
        else
        {
            navigatorSize = new Point(0,0);
        }
        
        DatePickerSkinInfo info = new DatePickerSkinInfo();
        info.part = DatePickerSkinInfo.DATEPICKER_AREA_MARGIN;
        Point size = getSkin().getSize(info);
        info.part = DatePickerSkinInfo.DATEPICKER_AREA_SEPARATOR;
        Point size1 = getSkin().getSize(info);
        info.part = DatePickerSkinInfo.DATEPICKER_AREA_INSET;
        Point size2 = getSkin().getSize(info);
        info.part = DatePickerSkinInfo.DATEPICKER_AREA_BORDER;
        Point size3 = getSkin().getSize(info);
        
        Point ItemSize = getDefaultItemSize();
        int width = ItemSize.x * _maxDaysPerWeek;
        if (width < navigatorSize.x)
        {
            // This repeats the widening done in setControlSizes so the reported size matches the
            // layout. The hint arguments are not used.
            int extra = (navigatorSize.x - width) / _maxDaysPerWeek;
            ItemSize.x = ItemSize.x + extra;
        }

        // Compute the size of the month canvas
        Point monthCanvasSize = computeMonthCanvasSize(ItemSize.x, ItemSize.y);
        // maxY holds the widest of the month canvas, the navigator and the today control.
        int maxY = Math.max(monthCanvasSize.x, navigatorSize.x);
        Point todayStringCanvasSize = computeTodayCanvasSize(maxY);
        if (maxY < todayStringCanvasSize.x)
            maxY = todayStringCanvasSize.x;
        
        //Compute the date picker size
        dim.x = maxY + (size.x * 2 + size2.x * 2);
        dim.y = navigatorSize.y + size1.y +  monthCanvasSize.y + size3.y + todayStringCanvasSize.y + (size.x * 2 + size2.y * 2);
        return dim;
    }

    /**
     * Size and position all the widgets constituting the date picker.
     */
    public void setControlSizes()
    {
        //add elements for drawing purpose
        DatePickerSkinInfo info = new DatePickerSkinInfo();
        info.part = DatePickerSkinInfo.DATEPICKER_AREA_MARGIN;
        Point offset = getSkin().getSize(info);
        info.part = DatePickerSkinInfo.DATEPICKER_AREA_SEPARATOR;
        Point decorOffset = getSkin().getSize(info);
        info.part = DatePickerSkinInfo.DATEPICKER_AREA_INSET;
        Point itemOffset = getSkin().getSize(info);
        
        _navigator.setFormat(getNavFormatter());
        Point prefSize = _navigator.computeSize(-1, -1);
        if (prefSize.x < MINIMUM_DATENAVIGATOR_WIDTH)
            prefSize.x = MINIMUM_DATENAVIGATOR_WIDTH;
        _navigator.setBounds(offset.x + itemOffset.x, offset.y + itemOffset.y,
                                  prefSize.x, prefSize.y);
        
        _x1 = offset.x;
        _x2 = offset.x + prefSize.x + itemOffset.x * 2;
        // _y1 equals _y2, so the decoration rectangle has zero height and sits on the navigator's
        // bottom edge.
        _y2 = _y1 = offset.y + itemOffset.y + prefSize.y;

        setDefaultItemSize();
        
        Point ItemSize = getDefaultItemSize();
        int width = ItemSize.x * _maxDaysPerWeek;
        if (width < prefSize.x)
        {
            // Widens the cells so the grid is at least as wide as the navigator. With a 16-pixel
            // cell, 7 days give 112 < 130, so extra is 18 / 7 = 2 and cells become 18 wide. The
            // remainder is dropped.
            int extra = (prefSize.x - width) / _maxDaysPerWeek;
            ItemSize.x = ItemSize.x + extra;
        }

        // The cell height is raised to at least the navigator's height.
        if (ItemSize.y < prefSize.y) ItemSize.y += prefSize.y - ItemSize.y;
        setItemSizes(ItemSize.x, ItemSize.y);
        
        // Set the canvas size to (number of days * item size) x (number of weeks per month * item size)
        Point monthCanvasSize = computeMonthCanvasSize(ItemSize.x, ItemSize.y);
        int maxX = Math.max(monthCanvasSize.x, prefSize.x);

        // Move the month canvas to position below the date navigator.
        _monthCanvas.setBounds(offset.x + itemOffset.x, offset.y + itemOffset.y + prefSize.y + decorOffset.y,
                maxX, monthCanvasSize.y);
        
        // Set the today control size to (number of days * item size) x (item size)
        Point todayCanvasSize = computeTodayCanvasSize(maxX);

        if (maxX < todayCanvasSize.x)
            maxX = todayCanvasSize.x;
        // The navigator and the month canvas are widened to the today text's width so all three
        // line up.
        if (_navigator.getBounds().width < todayCanvasSize.x)
        	_navigator.setBounds(_navigator.getBounds().x, _navigator.getBounds().y, todayCanvasSize.x, _navigator.getBounds().height);
        if (_monthCanvas.getBounds().width < todayCanvasSize.x)
        	_monthCanvas.setBounds(_monthCanvas.getBounds().x, _monthCanvas.getBounds().y, todayCanvasSize.x, _monthCanvas.getBounds().height);
        _borderRect = new Rectangle(0, 0, 0, 0);
        _borderRect.x = offset.x;
        _borderRect.y = offset.y;
        _borderRect.width = maxX + itemOffset.x * 2;
        _borderRect.height = prefSize.y + decorOffset.y + monthCanvasSize.y +
        				      (itemOffset.y * 2);
        // The today control is placed just below the bordered area, outside _borderRect.
        _todayStringCanvas.setBounds(offset.x + itemOffset.x,
                                     offset.y + _borderRect.height + _borderRect.y,
                                     todayCanvasSize.x, todayCanvasSize.y);
    }

    /**
     * Get the day index within the month array at the location x, y within the canvas.
     * This method is used in the mouse event handlers.
     * 
     * @param x
     * @param y
     * @return the day index in the array
     */
    private int getDayIndex(int x, int y)
    {
        int dayIndex = -1;
        
        int weeks = _maxWeeksPerMonth;
        int days = _maxDaysPerWeek;
        
        for (int day = 0; day < weeks * days; day++)
        {
            if (_monthArray[day].getBounds().contains(x, y))
            {
            	boolean direct = (getStyle() & SWT.RIGHT_TO_LEFT) == 0;
                if (direct)
                {
                    dayIndex =  day;
                }
                else
                {
                    int r = day / days;
                    // Mirrors the column within its row when the picker has the RIGHT_TO_LEFT
                    // style. With 7 days, cell 9 is row 1, column 2, so it maps to 7 + 6 - 2 = 11.
                    // The row is kept and only the column is reversed.
                    dayIndex = r * days + (days - 1) - (day - r * days);
                }
                break;
            }
        }

        return dayIndex;
    }

    /**
     * Get the focused day index within the month array.
     * 
     * @return the focused day index in the array
     */
    private int getFocusedDayIndex()
    {
        int index = -1;
        
        int days = _monthArray.length;
        
        // Cells are compared to _tempCalendar by exact milliseconds. The result is -1 when the
        // focused date is not in the grid or differs in time of day.
        long mcaltime = _tempCalendar.getTimeInMillis();
        
        for (int day = 0; day < days; day++)
        {
            long calTime = _monthArray[day].getDate().getTime();
            if (calTime == mcaltime)
            {
                index = day;
                break;
            }
        }

        return index;
    }

    /**
     * Moves the selection by the given number of months.
     */
    void updateMonth(int offset)
    {
        // 40 is larger than any maximum day of month, so this always takes the branch that keeps
        // the selected day of month, clamped to the length of the target month.
        updateMonth(offset, 40);
    }
    
    /**
     * Moves the selection by the given number of months to the given day of month
     * and updates the month array.
     */
    void updateMonth(int offset, int day)
    {
        // initialize the _tempCalendar to the current calendar's date
        // in order to check for month rollover later
        _tempCalendar.setTime(_calBuffer.getTime());
        
        // copy of the current date
        Date date = (Date)_currentDate.clone();

        // updating _oldDate and fireDateChange Event
        _oldDate.setTime(_selectedDate.getTime());

        // setting _calBuffer to our required date
        //      clients pass an offset in months
        _calBuffer.add(Calendar.MONTH, offset);
        
        // make sure we only update the selection if it is valid. If invalid then leave
        // calendar as is.
        if (day <= _calBuffer.getMaximum(Calendar.DAY_OF_MONTH))
        {
            _calBuffer.set(Calendar.DAY_OF_MONTH, day);
            _selectedDate = _calBuffer.getTime();
        }
        else
        {
            _tempCalendar.setTime(_selectedDate);
            if (_tempCalendar.get(Calendar.DAY_OF_MONTH) > _calBuffer.getActualMaximum(Calendar.DAY_OF_MONTH))
            {
            	_tempCalendar.set(Calendar.DAY_OF_MONTH, _calBuffer.getActualMaximum(Calendar.DAY_OF_MONTH));
            	_selectedDate = _tempCalendar.getTime();
            }
            else
            {
            	_tempCalendar.set(Calendar.DAY_OF_MONTH, _calBuffer.get(Calendar.DAY_OF_MONTH));
            	_selectedDate = _tempCalendar.getTime();
            }
        }
        
        _tempCalendar.setTime(_selectedDate);
        
        // Month and year always come from _calBuffer after the offset was applied. The day was
        // already fixed on _tempCalendar above, so it is never rolled into the following month
        // here.
        _tempCalendar.set(Calendar.MONTH, _calBuffer.get(Calendar.MONTH));
        _tempCalendar.set(Calendar.YEAR, _calBuffer.get(Calendar.YEAR));
       
        _selectedDate = _tempCalendar.getTime();

        date.setTime(_selectedDate.getTime());
        _navigator.setSelectedDate(date);
        fireDateChangeEvent(date);
        setCalBufferSrtDay(_selectedDate);
        // The month grid is rebuilt and redrawn only in focus mode 0. In any other mode only the
        // navigator and the date listeners see the new date.
        if (getFocusMode() == 0)
        {
            setDayItemDates();
            redraw();
            _monthCanvas.redraw();
        }
    }

    /**
     * Updates today control status line on various actions.
     */
    private void updateTodayControl()
    {
        _todayString = CalendarHelper.getInstance().applyDirectionMarkers(_todayFormatter.format(getCurrentDate()));
        _todayStringCanvas.redraw();
    }

    /**
     * Returns the current focus mode of the date picker.
     * @return the focus mode
     */
    private int getFocusMode()
    {
        return _focusMode;
    }
    
    /**
     * Handle keyboard operation.
     * Ctrl + page up key -- previous year
     * Ctrl + page down key -- next year
     * page up key -- previous month
     * page down key -- next month
     * left key -- previous day (next day for right to left)
     * right key -- next day (previous day for right to left)
     * up key -- previous week
     * down key -- next week
     * @param e Key event
     */
    private void handleKeyAction(KeyEvent e)
    {
        boolean ctrl = (e.stateMask & SWT.CTRL) != 0;
        boolean noModifier = e.stateMask == 0;

        // The Ctrl variants also fire when other modifiers are held together with Ctrl. The plain
        // variants require no modifier at all.
        if (e.keyCode == SWT.PAGE_UP & ctrl)
            navigate(Calendar.YEAR, -1);

        if (e.keyCode == SWT.PAGE_DOWN & ctrl)
            navigate(Calendar.YEAR, 1);
        
        if (e.keyCode == SWT.PAGE_UP & noModifier)
            navigate(Calendar.MONTH, -1);
        
        if (e.keyCode == SWT.PAGE_DOWN & noModifier)
            navigate(Calendar.MONTH, 1);
        
        // In right-to-left layout, Left moves forward in time and Right moves backward.
        if (e.keyCode == SWT.ARROW_LEFT & noModifier)
            navigate(Calendar.DATE, _isRTL ? 1 : -1);
        
        if (e.keyCode == SWT.ARROW_RIGHT & noModifier)
            navigate(Calendar.DATE, _isRTL ? -1 : 1);
        
        // Up and Down move by one full week of days.
        if (e.keyCode == SWT.ARROW_UP & noModifier)
            navigate(Calendar.DATE, -_maxDaysPerWeek);

        if (e.keyCode == SWT.ARROW_DOWN & noModifier)
            navigate(Calendar.DATE, _maxDaysPerWeek);

        /*
         * Enter and space keys select the day focused by keyboard
         * navigation. The selected date doesn't change if the same
         * date is set again.
         */
        if ((e.keyCode == SWT.CR || e.character == ' ') && _isPreviousActionKeyboard)
        {
            if (!_tempCalendar.getTime().equals(getSelectedDate()))
            {
                if (_hotDayIndex != -1)
                    _monthArray[_hotDayIndex].setHovered(false);

                // The keyboard flag is cleared before the selection changes, so the next Enter
                // needs a new navigation first.
                _isPreviousActionKeyboard = false;
                setSelectedDate(_tempCalendar.getTime());
                fireDateChangeEvent(getSelectedDate());
            }
        }
    }
    
    /**
     * Used to check to see if we are below the 'disable days in past' threshold
     * date and thus block navigation of the control if we are. 
     * @param element the calendar field to navigate by
     * @param index the index of the focused day in the month array
     * @param amount the #of units of the *new* element we are navigating to 
     * @return True if we can navigate to the new element, False if we would go below
     */
    private boolean navigateIfDisabled(int element, int index, int amount)
    {
        if ( this.isDisabledForDaysInPast())
        {
            // Get a threshold date which is today at midnight
            Calendar thresholdDate = Calendar.getInstance();
            // Setting the milliseconds in the day to 0 puts the threshold at midnight at the start
            // of today. Any target date earlier than that is rejected.
            thresholdDate.set(Calendar.MILLISECONDS_IN_DAY, 0);
            Date todaysDate = thresholdDate.getTime();

            // Get a calendar set to the current position within the month
            thresholdDate.setTime(_monthArray[index].getDate());
            
            // Navigate to the next selected date
            thresholdDate.add(element, amount);
            Date nextDate = thresholdDate.getTime();            

            // Ensure that the next date is not before today's date
            return !nextDate.before(todaysDate);
        }
        // When days in the past are not disabled, every step is allowed.
        return true;
    }
    
    private void navigate(int element, int amount)
    {
        // Keyboard navigation continues from the hovered cell. Otherwise it starts from the
        // selected date.
        if (_isPreviousActionKeyboard && _hotDayIndex != -1)
        {
            _tempCalendar.setTime(_monthArray[_hotDayIndex].getDate());
        }
        else
        {
            _tempCalendar.setTime(getSelectedDate());
        }

        int index = getFocusedDayIndex();
        int nextIndex = index;
        // If the start date has no cell in the grid, nothing moves and no hover changes. A focus
        // event is still fired for an existing hot cell.
        if (index != -1)
        {
            if (_hotDayIndex != -1)
                _monthArray[_hotDayIndex].setHovered(false);
            
            // Block navigation into disabled days in the past
            boolean amIViable = navigateIfDisabled( element, index, amount );

            // If the element is days based, try to set focus locally.
            if (element == Calendar.DATE && amIViable)
            {
                // When the day step stays within the same month, the target cell is index +
                // amount, because cells run one day apart. A step that leaves the month rebuilds
                // the grid around the new date.
                nextIndex = index + amount;
                int month = _tempCalendar.get(Calendar.MONTH);
                _tempCalendar.add(element, amount);
                // If add() changed month then we must update the calendar
                if (month != _tempCalendar.get(Calendar.MONTH))
                    nextIndex = updateMonthArray();
            }
            else
            {
                if (amIViable)
                    _tempCalendar.add(element, amount);
                else
                {
                    // A step blocked by the past-days rule resets the focus to the current moment
                    // instead of moving.
                    _tempCalendar = com.ibm.icu.util.Calendar.getInstance();
                }
                
                nextIndex = updateMonthArray();
            }
            
            _monthArray[nextIndex].setHovered(true);
            _hotDayIndex = nextIndex;
            _monthCanvas.getAccessible().setFocus(_hotDayIndex);
            _isPreviousActionKeyboard = true;
            updateMonthCanvas();
        }
        
        // The day's bounds are relative to the month canvas, so offset them
        // by the height of the date navigator.
        if (_hotDayIndex != -1)
        {
            SDay day = _monthArray[_hotDayIndex];
            Rectangle bounds = day.getBounds();
            Rectangle toDisp = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);
            // Day bounds are relative to the month canvas. This shifts them down by the navigator
            // height plus one pixel before they are reported to focus listeners.
            toDisp.y += getDateNavigator().getBounds().height + 1;
            fireFocusChangedEvent(day, toDisp);
        }
    }
    
    /**
     * Update the calendar month array after navigation.
     * @return the HotDayIndex
     */
    private int updateMonthArray()
    {
        setCalBufferSrtDay(_tempCalendar.getTime());
        int focalDate = _tempCalendar.get(Calendar.DAY_OF_MONTH);
        int calDate = _calBuffer.get(Calendar.DAY_OF_MONTH);
        setDayItemDates();
        // _calBuffer is on day 1 after setCalBufferSrtDay. Adding focalDate - calDate moves it
        // onto the focused date with the same time of day. For example, focus on the 17th means
        // adding 16. _calBuffer is then left on that date rather than on day 1.
        _calBuffer.add(Calendar.DATE, focalDate - calDate);
        // _tempCalendar is resynced from _calBuffer so getFocusedDayIndex can find a cell whose
        // time matches to the millisecond.
        _tempCalendar.setTime(_calBuffer.getTime());
        _navigator.setSelectedDate(_tempCalendar.getTime());
        return getFocusedDayIndex();
    }
    
    /**
     * Get the current date.
     * @return the curent date
     */
    Date getCurrentDate()
    {
        // This always overwrites the shared _currentDate with the present time and returns that
        // same object, not a copy.
        _currentDate.setTime(System.currentTimeMillis());
        return _currentDate;
    }
        
    /**
     * Refresh the today string and redraw the month canvas.
     */
    private void updateMonthCanvas()
    {
        _todayString = CalendarHelper.getInstance().applyDirectionMarkers(_todayFormatter.format(getCurrentDate()));
        _monthCanvas.redraw();
    }
        
    /**
     * Set the calendar buffer, which is used to load the calendar, to the first day of the date's month.
     * @param date the source date
     */
    private void setCalBufferSrtDay(Date date)
    {
        // Sets the buffer to day 1 of the date's month, keeping the date's time of day.
        _calBuffer.setTime(date);
        _calBuffer.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, 1);
    }
    
    /**
     * Create days of week headers and days.
     *
     */
    private void createItems()
    {
        int itemCount = _maxWeeksPerMonth * _maxDaysPerWeek;
        _monthArray = new SDay[itemCount];
        _monthList = new ArrayList(itemCount);
        _dayOfWeekArray = new SWeekHeader[_maxDaysPerWeek];
        
        SDay day = null;
        for (int loop = 0; loop < _maxDaysPerWeek; loop++)
        {
            _dayOfWeekArray[loop] = new SWeekHeader(_monthCanvas, SWT.NULL, this);
        }
        
        setWeekHeader();
        
        // The days get no dates here. setDayItemDates fills them afterwards.
        _calBuffer.setTime(_currentDate);
        for (int loop = 0; loop < itemCount; loop++)
        {
            day = new SDay(_monthCanvas, SWT.NULL, this);
            _monthArray[loop] = day;
            _monthList.add(day);
        }
    }
    
    /**
     * Set the days of week headers.
     *
     */
    private void setWeekHeader()
    {
        // Get the day of week names
        String[] dayofweek = _g11nInfo.getWeekdays(2);
        int day = getFirstDayOfWeek();
        
        for (int loop = 0; loop < _maxDaysPerWeek; loop++)
        {
            _dayOfWeekArray[loop].setText(dayofweek[day]);
            day++;
            // This keeps day in the range 1 to the number of days per week. With 7 days, 7 + 1 = 8
            // wraps to 1, and 6 + 1 = 7 gives 0, which is turned back into 7. Starting at 2 yields
            // 2, 3, 4, 5, 6, 7, 1.
            day -= day / _maxDaysPerWeek * _maxDaysPerWeek;
            if (day == 0) day = _maxDaysPerWeek;
        }
    }
    
    /**
     * Set the default item size as the minimum cell size used for drawing.
     *
     */
    private void setDefaultItemSize()
    {
        Point defaultSize = new Point(0, 0); 
        // set the default font and check the item's width and height
        GC gc = new GC(getDisplay());

        DatePickerSkinInfo info = new DatePickerSkinInfo();
        info.part = DatePickerSkinInfo.DAY_ITEM;
        Font font = getSkin().getFont(info);
        info.part = DatePickerSkinInfo.HEADER_ITEM;
        Font wfont = getSkin().getFont(info);
        
        Point headerSize = new Point(0, 0);
        gc.setFont(wfont);
 
        int length = _dayOfWeekArray.length;
        for (int i = 0; i < length; i++)
        {
            Point ndp = gc.textExtent(_dayOfWeekArray[i].getText());
            // The whole extent of a header is taken when it beats the current one in either
            // dimension. Width and height are not maximised separately.
            if (ndp.x > headerSize.x || ndp.y > headerSize.y)
            {
                headerSize.x = ndp.x;
                headerSize.y = ndp.y;
            }
        }
        
        gc.setFont(font);
        
        // set the default maximum size
        String maxDayNum = "33";        //$NON-NLS-1$
        // "33" is measured as a sample two-digit day number. Below, the cell size is raised to the
        // header extent when a header text is wider or taller.
        Point p = gc.textExtent(maxDayNum);
        
        // The GC is disposed as soon as the measuring is done, because each call here allocates a
        // new one.
        gc.dispose();
        
        if (headerSize.x > p.x || headerSize.y > p.y)
        {
            p.x = headerSize.x;
            p.y = headerSize.y;
        }
        defaultSize = p; 
        
        _defaultItemSize = defaultSize;
    }
    
    /**
     * Get the default item size.
     * @return the default item size
     */
    private Point getDefaultItemSize()
    {
        return _defaultItemSize;
    }
    
    /**
     * Lay out the week header row and the day cells in a grid of the given cell size.
     * @param width day cell width
     * @param height day cell height
     */
    private void setItemSizes(int width, int height)
    {
        _itemSize.x = width;
        _itemSize.y = height;

        int weeks = _maxWeeksPerMonth;
        int days = _maxDaysPerWeek;
        
        int y = 0;
        
        Rectangle rect = new Rectangle(0, 0, 0, 0);
        for (int idx = 0; idx < days; idx++)
        {
            rect.x = idx * width;
            rect.y = y;
            rect.width = width;
            rect.height = height;
            
            if (_isRTL)
            {
                _dayOfWeekArray[days - 1 - idx].setBounds(rect);
            }
            else
            {
                _dayOfWeekArray[idx].setBounds(rect);
            }
        }
        
        // the day rows start below the header row
        int rowY = height;
        for (int week = 0; week < weeks; week++)
        {
            if (week != 0)
            {
                rowY += height;
            }
            
            for (int day = 0; day < days; day++)
            {
                rect.x = day * width;
                rect.y = rowY;
                rect.width = width;
                rect.height = height;
                int idx2;
                if (_isRTL)
                {
                    // In right-to-left layout, the cell for a column is taken from the mirrored
                    // position in its week. The array order stays in date order while the columns
                    // on screen are reversed.
                    idx2 = week * days + (days - 1) - day;
                }
                else
                {
                    idx2 = week * days + day;
                }
                
                _monthArray[idx2].setBounds(rect);
            }
        }
    }
    
    /**
     * Set the items' dates.
     *
     */
    private void setDayItemDates()
    {
        Calendar focused = (Calendar)_calBuffer.clone();
        _tempCalendar.setTime(_calBuffer.getTime());
        
        dateForwardToDayOfWeek(focused, getFirstDayOfWeek());
       
        // If moving forward passed the first day of the month, back up a week
        // so the first row contains the first day.
        if ((focused.get(Calendar.MONTH) == _calBuffer.get(Calendar.MONTH)) && (focused.get(Calendar.DAY_OF_MONTH) > _calBuffer.get(Calendar.DAY_OF_MONTH)) )
        {
            focused.add(Calendar.WEEK_OF_YEAR, -1); // backup a week
        }
        
        int daysInMonth = _calBuffer.getActualMaximum(Calendar.DAY_OF_MONTH);
        // dayIndex is how many leading cells come from the previous month, from 0 to one less than
        // the days per week. If the month starts on a Wednesday and weeks start on Sunday, this is
        // 3, so cells 0 to 2 hold the previous month and cell 3 holds day 1.
        int dayIndex = focused.fieldDifference(_calBuffer.getTime(), Calendar.DAY_OF_WEEK);        
        // last is the index of the first cell in the bottom row. With 7 days and 6 weeks it is 7 *
        // 5 = 35.
        int last = _maxDaysPerWeek * (_maxWeeksPerMonth - 1);
        
        int length = _monthArray.length;
        for (int i = 0; i < length; i++)
        {
            // The first cell starts dayIndex days before day 1. Every later cell is exactly one
            // day after the one before it.
            if (i == 0)
                _tempCalendar.add(Calendar.DATE, (i - dayIndex));
            else
                _tempCalendar.add(Calendar.DATE, 1);
            
            _monthArray[i].setDate(_tempCalendar.getTime());         
            
            // A cell counts as selected only on an exact millisecond match. The cell dates carry
            // the time of day of the date _calBuffer was last set from, which is why callers set
            // _calBuffer from _selectedDate itself.
            if (_monthArray[i].getDate().equals(_selectedDate))
                _monthArray[i].setSelected(true);
            else
                _monthArray[i].setSelected(false);
            
            // hide the last (lowest) row of the month grid IF it is not needed to display parts of
            // previous or next month.
            if ( (daysInMonth + dayIndex <= last) && (i > last-1))
                _monthArray[i].setVisible(false);
            else
                _monthArray[i].setVisible(true);
        }
    }
    
    /**
     * Get size of the month canvas
     * @param width day cell width
     * @param height day Cell height
     * @return the canvas size
     */
    private Point computeMonthCanvasSize(int width, int height)
    {
        Point computedSize = new Point(0, 0);
        // One extra row is counted for the week header, and one pixel is added in each direction.
        // With 7 days, 6 weeks and 20 x 18 cells, the size is 141 x 127.
        int weeks = _maxWeeksPerMonth + 1;
        computedSize.x = _maxDaysPerWeek * width + 1;
        computedSize.y = weeks * height + 1;
        return computedSize;
    }
    
    /**
     * Get the size of the calendar status line
     * @param width suggest width
     * @return calendar status line size
     */
    private Point computeTodayCanvasSize(int width)
    {
        Point calculatedSize = new Point(0, 0);
        
        DatePickerSkinInfo info = new DatePickerSkinInfo();
        info.part = DatePickerSkinInfo.TODAY_STRING;
        Font wfont = getSkin().getFont(info);
        
        GC gc = new GC(_todayStringCanvas);
        gc.setFont(wfont);
        
        Point extent1 = gc.textExtent(_todayFormatter.format(_currentDate));
        gc.dispose();
        
        // The result is at least the requested width. Only the height comes purely from the today
        // text.
        if (extent1.x < width)
            extent1.x = width;
        
        calculatedSize = extent1;
        
        return calculatedSize;
    }
    
    /**
     * Move the date forward to the next day of the week supplied, where Sunday = 1.
     * @param date The date to move forward
     * @param week int constant of SDatePicker representing the day of week
     */
    private void dateForwardToDayOfWeek(Calendar date, int week)
    {
        int currentDay = date.get(Calendar.DAY_OF_WEEK);
        if (currentDay == week)
            return;

        // This moves forward only, wrapping around the week. From Friday (6) to Monday (2), diff
        // is -4 + 7 = 3 days.
        int diff = week - currentDay;

        if (diff < 0)
            diff = _maxDaysPerWeek + diff;

        if (diff != 0)
            date.add(Calendar.DAY_OF_MONTH, diff);
    }
    
    /**
     * Paint the month canvas.
     * @param gc graphics context
     * @param rect the area to cover
     */
    private void paintMonthCanvas(GC gc, Rectangle rect)
    {
        //draw background
        DatePickerSkin skin = (DatePickerSkin)getSkin();
        DatePickerSkinInfo info = new DatePickerSkinInfo();
        info.part = DatePickerSkinInfo.MONTH_AREA;
        skin.drawBackground(gc, rect, info);
        
        int length = _dayOfWeekArray.length;
        for (int i = 0; i < length; i++)
        {
            _dayOfWeekArray[i].paint(gc);
        }
        
        length = _monthArray.length;
        for (int i = 0; i < length; i++)
        {
            SDay day = _monthArray[i];
            // Each day is given the current past-days flag right before it paints.
            day.setDisablePast(this._disableDaysInPast);
            day.paint(gc);
        }
    }
    
    /**
     * Paint the status line.
     * @param gc graphics context
     * @param rect the area to cover
     */
    private void paintTodayStringCanvas(GC gc, Rectangle rect)
    {
        DatePickerSkin skin = (DatePickerSkin)getSkin();
        DatePickerSkinInfo info;
        
        info = new DatePickerSkinInfo();
        info.part = DatePickerSkinInfo.TODAY_STRING;
        
        gc.setBackground(getBackground());
        gc.fillRectangle(rect);
        
        _todayString = CalendarHelper.getInstance().applyDirectionMarkers(_todayFormatter.format(_currentDate));
        skin.drawText(gc, rect, _todayString, 0, info);
        
        // The hover decoration depends on _isMouseEnter, which the month canvas also sets.
        if (_isMouseEnter)
        {
            skin.drawDecoration(gc, rect, info);
        }
    }
    
    /**
     * Creates the date navigator shown above the month grid.
     */
    private void createDateNavigator()
    { 
        // Uses the navigator formatter, so getNavFormatter must be able to build it before any
        // layout.
        _navigator = new SDateNavigator(this, 2, getNavFormatter(), 0, null, false, _isRTL, true);
        _navigator.setSize(_navigator.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        _navigator.showPrevArrow(_navPreArrowVisible);
        _navigator.showNextArrow(_navNextArrowVisible);
        _navigator.setNameOfPrevArrow(WidgetsMessages.getString("str.datenavigator.prev.prevmonth"));
        _navigator.setNameOfNextArrow(WidgetsMessages.getString("str.datenavigator.next.nextmonth"));
        
        _dateNavListener = new DateNavigatorListener(this);
        _navigator.addDateListener(_dateNavListener);
    }
    
    private DateFormat getNavFormatter()
    {
        // Created once on first use. createDateNavigator needs it while the constructor is still
        // running.
        if (_navFormatter == null)
        {
            _navFormatter = _g11nInfo.getDateFormat(2, 1, -1, 4);
        }
        return _navFormatter;
    }

    /**
     * Add the SelectionListener to the SDatePicker
     * @param listener
     */
    public void addSelectionListener(SelectionListener listener)
    {
        if (listener == null)
            return;
       
        // One TypedListener receives both Selection and DefaultSelection. A null listener is
        // ignored.
        TypedListener typedListener = new TypedListener(listener);    
        this.addListener(SWT.Selection, typedListener);
        this.addListener(SWT.DefaultSelection, typedListener);
    }
    
    /**
     * Get the offset date.
     * @return the offset date.
     */
    Date getOffsetDate()
    {
        return _calBuffer.getTime();
    }

    /**
     * Changes the current focus mode for the date picker.
     * @param mode the new focus mode
     */
    void setFocusMode(int mode)
    {
        this._focusMode = mode;
    }
    
    /**
     * Get the selected date, which is the day the end user has
     * selected in the calendar.
     * @return the selected date
     */
    public Date getSelectedDate()
    {
        return _selectedDate;
    }

    /**
     * Add a listener to the widget.
     * @param listener IDateListener to add
     */
    public void addDateListener(IDateListener listener)
    {
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLAZZ_NAME, "addDateListener");
            dumpDateChangeListeners();
        }
        
        // Add the listener
        _dateChangeListeners.add(listener);
        
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLAZZ_NAME, "addDateListener");
            dumpDateChangeListeners();
        }
    }
    
    /**
     * Remove a listener from the widget.
     * @param listener IDateListener to remove
     */
    public void removeDateListener(IDateListener listener)
    {
        // Remove the listener
        _dateChangeListeners.remove(listener);
    }

    /**
     * Fire off a date changed event
     * @param date the new date
     */
    void fireDateChangeEvent(Date date)
    {
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLAZZ_NAME, "fireDateChangeEvent date=" + date); //$NON-NLS-1$
            dumpDateChangeListeners();
        }
        
        // Create the DateChangeEvent parms
        Object[] list = _dateChangeListeners.getListeners();

        // If there are no listeners, don't bother firing the event
        if (list.length == 0)
            return;

        Event ev = new Event();
        ev.widget = this;
        ev.display = getDisplay();
        // The cast keeps only the low 32 bits of the millisecond time.
        ev.time = (int) System.currentTimeMillis();
        
        // Create the DateChangeEvent
        DateChangedEvent chngEv = new DateChangedEvent(ev, date);

        // Fire off the event to the listeners
        for (int i=0; i < list.length; i++)
            ((IDateListener)list[i]).dateChanged(chngEv);
        
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLAZZ_NAME, "fireDateChangeEvent date=" + date); //$NON-NLS-1$
        }
    }
    
    /**
     * Adds a focus changed listener. 
     * @param listener IFocusChangedListener
     */
    public void addFocusChangedListener(IFocusChangedListener listener)
    {
        _focusChangedListeners.add(listener);
    }
    
    /**
     * Removes a focus changed listener. 
     * @param listener IFocusChangedListener
     */
    public void removeFocusChangedListener(IFocusChangedListener listener)
    {
        _focusChangedListeners.remove(listener);
    }
    
    /**
     * Fires a new FocusChangedEvent
     * @param source The source of the event
     * @param rect The rectangle of the focused widget
     */
    private void fireFocusChangedEvent(SDay source, Rectangle rect)
    {
        Object[] snapshot = _focusChangedListeners.getListeners();
        for (int i = 0; i < snapshot.length; i++) {
            ((IFocusChangedListener) snapshot[i]).focusChanged(new FocusChangedEvent(this, source, rect));
        }
    }

    /**
     * Sets the date that will be selected by the widget.
     * @param date Set the date to select
     */
    public void setSelectedDate(Date date)
    {
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLAZZ_NAME, "setSelectedDate date=" + date); //$NON-NLS-1$
        }

        // Set the date
        _selectedDate.setTime(date.getTime());
        
        // Set the calendar buffer
        setCalBufferSrtDay(_selectedDate);
        
        // Set the day item dates
        setDayItemDates();
        
        // Set the navigator date
        _navigator.setSelectedDate(_selectedDate);
        
        // Only the month canvas is redrawn here. The today control is left as it is.
        _monthCanvas.redraw();
        
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLAZZ_NAME, "setSelectedDate date=" + date); //$NON-NLS-1$
        }
    }
    
    /**
     * Set the dates to appear with secondary highlighting.
     * @param secondaryDates array of dates to highlight
     */
    public void setSecondaryDates(Date[] secondaryDates)
    {
        this._defaultSecondaryHighlightingDatesNum = secondaryDates.length;
        this._secondaryHighlightingDates = secondaryDates;
        
        this._monthCanvas.redraw();
    }

    Date[] getSecondaryDates()
    {
        return _secondaryHighlightingDates;
    }
    
    /**
     * Returns the globalization preferences used by the picker.
     * @return the globalization preferences
     */
    GlobalizationPreferences getGlobalizationPreferences()
    {
        return _g11nInfo;
    }

    /**
     * @return true if a popup menu is currently displayed else false
     */
    boolean isPopupMenuDisplayed()
    {
        boolean popupMenuDisplayed = false;
        if ((_navigator != null) && (!_navigator.isDisposed()))
            popupMenuDisplayed = _navigator.isPopupMenuDisplayed();

        return popupMenuDisplayed;
    }

    /**
     * Provides the date navigator.
     * @return SDateNavigator
     */
    public SDateNavigator getDateNavigator()
    {
        return _navigator;
    }

    /**
     * Get the current size of the day cells.
     * @return the size of the day cells
     */
    public Point getItemSize()
    {
        return _itemSize;
    }

    /**
     * Sets whether the days in the past are disabled.
     *
     * @param disablePast true to disable the days in the past
     */
    protected void setDisabledDaysInPast(boolean disablePast)
    {
        this._disableDaysInPast = disablePast;
    }
    
    /**
     * Checks if is disabled for days in past.
     *
     * @return true, if is disabled for days in past
     */
    protected boolean isDisabledForDaysInPast()
    {
        return this._disableDaysInPast;
    }
    
    /**
     *
     * @return the canvas that displays calendar dates
     */
    public Canvas getMonthCanvas()
    {
        return _monthCanvas;
    }

    /**
     * Get the today canvas.
     * @return today canvas.
     */
    Canvas getTodayCanvas()
    {
        return _todayStringCanvas;
    }

    /**
     * Debug method that logs all the listeners.
     *
     */
    private void dumpDateChangeListeners() {
        if (LOGGER.isLoggable(Level.FINEST)) {
            StringBuffer sb = new StringBuffer();
            sb.append(CLAZZ_NAME);
            sb.append(":IDateListeners="); //$NON-NLS-1$
            
            if (_dateChangeListeners == null || _dateChangeListeners.isEmpty()) {
                sb.append("Empty"); //$NON-NLS-1$
            } else {
                Object[] list = _dateChangeListeners.getListeners();
                int size = list.length;
                for (int i = 0; i < size; i++) {
                    sb.append("{"); //$NON-NLS-1$
                    sb.append(list[i].toString());
                    sb.append("}"); //$NON-NLS-1$
                }
            }
            
            LOGGER.logp(Level.FINEST, CLAZZ_NAME, "dumpDateChangeListeners", sb.toString()); //$NON-NLS-1$
        }
    }

    @Override
    public void dateChanged(DateChangedEvent e)
    {
        // A real system date change only refreshes the today text and the grid. Any other event
        // sets the selected date in place, without rebuilding the grid or notifying listeners.
        if ((e instanceof SystemDateChangedEvent) && (SystemDateChangeTimer.getDefault().isSystemDateChanged((SystemDateChangedEvent)e)))
        {
            // current date has changed at system time
            // udpating the today control
            updateTodayControl();
            
            //updating the month canvas
            updateMonthCanvas();
        }
        else
        {
            // getting date from the event and updating it
            Date date = e._date;
            // updating the _selectedDate variable to the changed date
            _selectedDate.setTime(date.getTime());
        }
    }
    
    /**
     * Unregisters from the shared timer and the navigator so neither calls into a disposed picker.
     */
    private void widgetDisposed(DisposeEvent e)
    {
        // removing listener from the date navigator
        _navigator.removeDateListener(_dateNavListener);
        
        // removing listener from the system date change timer
        SystemDateChangeTimer.getDefault().removeDateChangeListener(this);
    }

    /* (non-Javadoc)
     * @see com.ibm.rcp.swt.swidgets.StyledWidget#getStyledElements()
     */
    @Override
    public StyledElement[] getStyledElements() 
    {
        return ((DatePickerSkin)getSkin()).getStyledElements();
    }

    public void setNative(boolean skinpiece) 
    {
    }

    public void setStyleClass(String styleClass) 
    {
        ((DatePickerSkin)getSkin()).setStyleClass(styleClass);
    }
    
    private int getFirstDayOfWeek()
    {
        return _firstDayOfWeek;
    }
    
    public void setFirstDayOfWeek(int day)
    {
        // Setting the same first day again does nothing. Otherwise the headers and cell dates are
        // rebuilt.
        if (getFirstDayOfWeek() != day)
        {
            _firstDayOfWeek = day;
            setWeekHeader();
            setDayItemDates();
            getMonthCanvas().redraw();
        }
    } 

    /**
     * Add the drop listener to the calendar.
     * @param transferTypes the type of transfer.
     * @param dropListener The drop listener.
     */
    public void setupDragListeners(Transfer[] transferTypes, DropTargetListener dropListener)
    {
        int ops = DND.DROP_MOVE | DND.DROP_DEFAULT;
        
        DropTarget dt = new DropTarget (getMonthCanvas(), ops);
        dt.setTransfer(transferTypes);
        dt.addDropListener(dropListener);
        
        // The navigator arrows become drop targets only once. The flag stops later calls from
        // adding more targets to them.
        if(getDateNavigator() != null && !getDateNavigator().isDnDTargetSet()){
            DropTarget dtarrowp = new DropTarget (getDateNavigator().getArrowPrevious(), ops);
            dtarrowp.setTransfer(transferTypes);
            dtarrowp.addDropListener(dropListener);
            
            DropTarget dtarrown = new DropTarget (getDateNavigator().getArrowNext(), ops);
            dtarrown.setTransfer(transferTypes);
            dtarrown.addDropListener(dropListener);        
            
            getDateNavigator().setIsDnDTargetSet(true);
        }
    }

    public void updateTimeZone(TimeZone newTz)
    {
        // An equal time zone changes nothing. Otherwise all calendars and formatters switch before
        // setSelectedDate rebuilds the grid from _selectedDate.
        if (!_timeZone.equals(newTz))
        {
                
                // updating _timeZone and setting it in all instances of its dependent or associated classes
                _timeZone = newTz;
                _calBuffer.setTimeZone(_timeZone);
                _tempCalendar.setTimeZone(_timeZone);
                _todayFormatter.setTimeZone(_timeZone);
                _navFormatter.setTimeZone(_timeZone);
                // The first day of the week is read again from the preferences, but the week
                // headers are not rebuilt here.
                _firstDayOfWeek = _g11nInfo.getDatePickerStartDay();

                // updating today string and month array
                
                updateTodayControl();
                updateMonthCanvas();
                
                // setting this date will update the calendar buffer and use it to set the various controls
                setSelectedDate(_selectedDate);
        }
    }

    /**
     * Returns the status of secondary highlighting
     * @return true if secondary highlighting is on, false otherwise
     */
    public boolean isSecondaryHighlightingEnabled()
    {
        return _secondaryHighlightingEnabled;
    }

    /**
     * Switches on or off the secondary highlighting
     * @param status true to sets the secondary highlighting on, false otherwise
     */
    public void setSecondaryHighlighting(boolean status)
    {
        this._secondaryHighlightingEnabled = status;
    }
}
