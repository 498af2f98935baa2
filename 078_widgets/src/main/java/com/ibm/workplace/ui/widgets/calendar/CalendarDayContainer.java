package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.rcp.g11n.GlobalizationPreferences;
import com.ibm.rcp.swt.swidgets.SButton;
import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;
import com.ibm.workplace.ui.widgets.skins.CalendarSkin;
import com.ibm.workplace.ui.widgets.skins.CalendarSkinInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Sash;
import org.eclipse.swt.widgets.Slider;

/**
 * Lays out and paints the days of an SCalendar in one container. This covers the header row, the
 * time gutter for the primary zone and an optional alternate zone, the non-timed, task and timed
 * areas with their sliders, and the task sash with its collapse button. It creates these controls
 * on the parent and disposes them in dispose.
 */
class CalendarDayContainer
{
    private Rectangle _myRectangle = new Rectangle(0,0,0,0);
    /**
     * _daysRect is the full container width minus the header separator height. _justDaysRect also
     * excludes the gutters and the slider column.
     */
    private Rectangle _daysRect = new Rectangle(0,0,0,0);
    private Rectangle _justDaysRect = new Rectangle(0,0,0,0);
    private int _separatorHeight = 0;
    private int _verticalGridlineWidth = 0;
    

    private static final int SASHBAR_HEIGHT = 4;
    private static final int BUTTON_WIDTH = 75;
    /**
     * This holds CalendarDay objects in the order of the range given to setRange.
     */
    private List _calendarDays = new ArrayList();
    private boolean _isTimeSlotsDisplayed = true;
    private Slider _taskAreaSlider  = null;
    private Slider _nonTimedSlider = null;
    private Slider _timedSlider = null;
    private Sash  _taskAreaSash = null;
    
	private SButton _sashCollapseButton = null;
    /**
     * This is the task sash offset saved on collapse and restored on expand. 0 means expand to the
     * full task area.
     */
    private int _taskSaveYOff = 0;
    private static final String COLLAPSE_BUTTON_CSS_CLASS = "CollapseButton";
    private static final String COLLAPSE_BUTTON_UP_CSS_CLASS = "CollapseButtonUp";
            
    private static final String BUNDLE_NAME = "com.ibm.rcp.pim.ui.widgets"; //$NON-NLS-1$
    private static final String TASKS_ICON = "icons/Tasks_32x32_gray.png"; //$NON-NLS-1$
    private Image _taskIcon = null;
    
    private SCalendar _parent;
    private CalendarPresentation _presentation;
    final static String CALENDARDAYCONTAINER_KEY = "CALENDARDAYCONTAINER";
    CalendarHelper _helper = CalendarHelper.getInstance();

    ContainerMetrics _cm = null;
    private Date _startDate;
    private Date _endDate; 
    // the space (in pixels) that the top and bottom of a slot
    // to divide it from the slot above and below.
    final static int SLOT_VERTICAL_MARGIN = 1;
    /**
     * This is the share of the container height at which the non-timed area always gets a slider
     * when there are several areas.
     */
    final static double MAX_NONTIMED_PERCENT=.3d;
    private int _taskSliderMinimum = 0;
    private int _taskSliderMaximum = 0;
    private int _nonTimedSliderMinimum = 0;
    private int _nonTimedSliderMaximum = 0;
    private int _timedSliderMinimum = 0;
    private int _timedSliderMaximum = 0;
    Rectangle _parentClipRect;
    CalendarSkinInfo _gridSkinInfo;
    CalendarSkinInfo _verticalLinesInfo;
    CalendarSkinInfo _slotSkinInfo;
    CalendarSkinInfo _ampmSkinInfo;
    CalendarSkinInfo _dSTSkinInfo;
    CalendarSkinInfo _deadSpaceSkinInfo;
    CalendarSkinInfo _gridLineSkinInfo;
    CalendarSkinInfo _separatorBarInfo;
    CalendarSkinInfo _dayHeaderRuleInfo;
    CalendarSkinInfo _polishedLineInfo;
    CalendarSkinInfo _dSTTimeslotInfo;
    boolean _hasDSTStartOccurred = false;
    boolean _hasDSTEndOccurred = false;
    CalendarSkin _skin;
    boolean _bShowLabel = true;
//  variables to store number of entries in CalendarDayContainer
    int _numOfEntriesInContainer = 0;
    static final int NONTIMED_HEIGHT_ADJUST = 50000;
    static final int TASK_HEIGHT_ADJUST = 100000;
    
    int _gutterWidth;
    int _totalGutterWidth;
    int _minGutterHeight;
    Point _tdsSize = new Point(0,0); // task slider size
    Point _ntsSize = new Point(0,0); // non timed slider size
    Point _tsSize = new Point(0,0); // timed slider size
 
	// multiplier used to calculate the height of non timed slots
    // based on the number of rows they display
    private static final double LINES_PER_NONTIMED_SLOT = 1.0d;
    // multiplier used to calculate the height of 15 minute time slots
    // based on the number of rows they display
    private static final double LINES_PER_15MIN_SLOT = 1.5d;
    // multiplier used to calculate the height of 30 minute time slots
    // based on the number of rows they display
    private static final double LINES_PER_30MIN_SLOT =2.0d;
    /**
     * This is the same multiplier as for 30 minutes. It is used for every interval other than 15
     * and 30.
     */
    private static final double LINES_PER_60MIN_SLOT =2.0d;

    List _gutterSlots = new ArrayList();
    List _alternateTimezoneGutterSlots = new ArrayList();
    int _dayHeaderHeight = 0;

    private static final int SLOT_X_PADDING = 5;
    private static final int GUTTER_Y_PADDING = 5;
    
    /*
     * Supplies the accessible name for the sliders of the container.
     */
    private static final AccessibleListener _sliderAccListener = new AccessibleAdapter()
    {
        // One static listener serves all sliders of all containers, so every slider reports the
        // same accessible name.
        public void getName( AccessibleEvent e )
        {
            e.result = WidgetsMessages.getString( "str.calendar.scrollbar.name" );
        }
    };
    /**
     * Constructor.
     * @param parent
     * @param presentation
     */
    CalendarDayContainer( SCalendar parent,CalendarPresentation presentation, int numberOfDays ){
        _parent = parent;
        _presentation = presentation;
        // Time slots need both support from the presentation and the parent's setting. When they
        // are off, the gutter, timed slider and slot code are all skipped.
        _isTimeSlotsDisplayed = _presentation.isPropertySupported( CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY )
                                && _parent.isTimeSlotsDisplayed();
        
        _cm = new ContainerMetrics(_parent,this);
        // process the total time slots because we need that number during construction.
        _cm.calculateTotalTimeslots();
        calculateEachDayHeaderHeight();     
        // setRange changes these two Dates in place, and getStart and getEnd return them. Callers
        // that hold them see later range changes.
        _startDate = new Date();
        _endDate = new Date();
        
        _gridSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.GUTTER_GRID);
        _slotSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.TIME_SLOT_ITEM);
        _ampmSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.TIME_SLOT_AMPM_ITEM);
        _dSTSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.TIME_SLOT_DST_ITEM);
        _gridLineSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.MAJOR_GRID_LINE);
        _verticalLinesInfo = new CalendarSkinInfo(CalendarSkinInfo.MAJOR_GRID_LINE);
        _verticalLinesInfo.isVertical = true;
        _deadSpaceSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM);
        _separatorBarInfo = new CalendarSkinInfo(CalendarSkinInfo.SASH_BAR);
        _dayHeaderRuleInfo = new CalendarSkinInfo(CalendarSkinInfo.SDAYHEADER_RULE);
        _polishedLineInfo = new CalendarSkinInfo(CalendarSkinInfo.POLISHED_LINE);
        _polishedLineInfo.isVertical = true;
        _dSTTimeslotInfo = new CalendarSkinInfo(CalendarSkinInfo.TIME_SLOT_GRID);
        _skin = (CalendarSkin) _parent.getSkin();
        
        // Only a presentation with a header separator gets this line.
        if(_presentation.hasHeaderSeparator()){
        	// Without a header separator the days rectangle starts at the container top.
        	_separatorHeight = (_skin.getSize(_gridLineSkinInfo)).x;
        }
        
        _verticalGridlineWidth = (_skin.getSize(_verticalLinesInfo)).x;
        
        createDays(numberOfDays);        
        
    }
    
    void calculateHeaderHeight(){
        calculateEachDayHeaderHeight();
        _cm.setDayHeaderHeight(getDayHeaderHeight());
        
        int ruleSize = _skin.getSize(_dayHeaderRuleInfo).x; 
        _cm.setDayHeaderRuleHeight(ruleSize);
    
    }

    private void calculateEachDayHeaderHeight()
    {
        // If headers are hidden the stored header height is left as it was.
        if ( _parent.isHeadersDisplayed() )
        {
            int headerHeight = 0;
            int titleHeight = 0;
            int padding = 0;
            int subtitleHeight = 0;
            CalendarSkinInfo skinInfo = new CalendarSkinInfo();
            FontMetrics fontMetrics;
            if (_parent.getDisplayMode().equals( CalendarDisplayMode.ONE_MONTH) )
            {
                skinInfo.isInMonthView = true;
                skinInfo.part = CalendarSkinInfo.DAY_HEADER_MONTH_VIEW_DATE_ITEM;
                fontMetrics = _parent.getSkin().getFontMetrics( skinInfo );
                titleHeight = fontMetrics.getHeight();
                headerHeight = titleHeight;
            }
            else
            {
                skinInfo.part = CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM;
                fontMetrics = _parent.getSkin().getFontMetrics( skinInfo );
                titleHeight = fontMetrics.getHeight();
                skinInfo.property = "PADDING_TOP_PROPERTY";
                padding = _parent.getSkin().getSize( skinInfo ).y;
                skinInfo.part = CalendarSkinInfo.DAY_HEADER_DAY_ITEM;
                fontMetrics = _parent.getSkin().getFontMetrics( skinInfo );
                subtitleHeight = fontMetrics.getHeight();
                skinInfo.part = CalendarSkinInfo.DAY_HEADER_MONTH_ITEM;
                fontMetrics = _parent.getSkin().getFontMetrics( skinInfo );
                int sdTitleHeight = fontMetrics.getHeight();
                // In the non-month header the subtitle lines stack beside the title, and the
                // taller side wins. For example, padding 4, title 18, subtitle 12 and second title
                // 12 give 4 + max(18, 24) = 28, and 30 after the 2 added below.
                headerHeight = padding;
                headerHeight += Math.max( titleHeight, subtitleHeight + sdTitleHeight );
            }
            headerHeight += 2;
            setDayHeaderHeight( headerHeight );
        }
        
    }

    /**
     * paint.
     * 
     * @param gc
     */
    void paint(GC gc) {
//      save the parent clipping, so it can be
//      restored after the SCalendarDays have their
//      clips set
    	_parentClipRect = gc.getClipping();
		Rectangle myRect = getBounds();
		int numOfDays = getNumOfDays();
		
		// paint background only in time slots mode to draw !time slots mode
		// correctly
		if (_isTimeSlotsDisplayed) {
			_gridSkinInfo.isWorkTime = true;
			_skin.drawBackground(gc, _daysRect, _gridSkinInfo);
		}

		// do what can easily be drawn based on the entire container
		// such as the gutter area and the labels in the gutter.
		drawDeadSpace( gc, _daysRect );

		// Some days don't have non-timed slots or even actual days
		// so these extra rules are drawn.
		drawRules(gc, myRect);

		// Draw category differentiator bars
		createSeparator(gc);
		// Draw the TasksArea top & bottom border.
		drawSashBorder( gc );
		// now draw the days
		for (int n = 0; n < numOfDays; n++) {
			// Each day paints clipped to the day area intersected with the clip saved on entry.
			// This keeps day content out of the gutter and slider columns and inside the region
			// being repainted.
			gc.setClipping( _justDaysRect.intersection( _parentClipRect ));
			((CalendarDay) _calendarDays.get(n)).paintControl( gc );
			// now reset clipping to fill the entire area of the SCalendar so we
			// can fill the deadspace to the right in the isMonthView case or day key case
			gc.setClipping( _parentClipRect );
		}
		
		// re-draw lines and paint gutter (slot labels) - must be after 'days'
		// paint so gutter is not hidden
		if (_parent.isDisplayAlternateTimeZone()) {

			drawGutterAndLines(gc, myRect, getFirstGutterRect(),
					_alternateTimezoneGutterSlots, true, true);

			drawGutterAndLines(gc, myRect, getSecondGutterRect(),
					_gutterSlots, true, false);

		} else {
			drawGutterAndLines(gc, myRect, getFirstGutterRect(),
					_gutterSlots, false, false);
		}

		// must be after lines are drawn so lines don't show through
		splitDays(gc);

		// must be after 'days' paint so it's not clipped out
		for (int z = 0; z < numOfDays; z++) {
			((CalendarDay) _calendarDays.get(z)).paintEntries( gc );
		}

		// re-set the clip that was saved when we first entered SCalendar.paint()
		gc.setClipping(_parentClipRect);
	}
    
    /**
     * createDays.
     */
    void createDays( int numOfDays ) {
        // Every day starts with the same Date instance until setRange gives each its own date.
        Date d = new Date();
        for( int n = 0; n < numOfDays; n++ ) {
            _calendarDays.add( new CalendarDay( _parent,this, 0, d) );
        }
    }
    
    /**
     * createDayRects.
     */
    void createDayRects(Rectangle r ) {
        int numOfDays = getNumOfDays();
        int sliderWidth = getSliderWidth();
        
        if ( numOfDays > 0 )
        {
            createJustDaysRectangle(r);
            _presentation.createDayRects(_calendarDays,_verticalGridlineWidth,_justDaysRect );

            // A single extendable day gets its header widened by the slider width, so the header
            // spans the slider column.
            if ( numOfDays == 1 && _presentation.shouldExtendHeader() )
            {
                ((CalendarDay) _calendarDays.get( 0 )).setExpandedHeader( sliderWidth );
            }
        }
    }
    
    /**
     * Draw the bar between timed and non-timed areas (if applicable)
     * @param gc
     */
    void createSeparator(GC gc)
    {
        Rectangle r = _cm.getNonTimedAreaRect( _daysRect );
        
        // The bar is drawn only with more than one area and a non-empty non-timed area, at that
        // area's bottom edge. updateSeparatorBar uses the same test for its height.
        if (_presentation.getNumOfAreas() > 1 && r.height > 0)
        {
            int yPos = r.y + r.height;
            // The width and height slots hold end coordinates, the same form every drawDecoration
            // call here uses.
            Rectangle separatorRect = new Rectangle(r.x, yPos, r.x+r.width, yPos);
            _skin.drawDecoration( gc,separatorRect,_separatorBarInfo);
        }
   }
    
    void createTaskAreaSash()
    {
        _taskAreaSash = new Sash(_parent, SWT.HORIZONTAL );
        _taskAreaSash.setBounds( 0,0,0,0 );
        _taskAreaSash.setForeground( _skin.getCurColor( CalendarSkin.COLOR_SASH_FOREGROUND ));
        _taskAreaSash.setBackground( _skin.getCurColor( CalendarSkin.COLOR_SASH_BACKGROUND ));
        _taskAreaSash.addSelectionListener( new SelectionAdapter(){
            public void widgetSelected( SelectionEvent e)
            {
                //Set the sash so it is small enough to not cross into the deadspace area.
                Rectangle sashRect = _taskAreaSash.getBounds();
                sashRect.y =e.y;
                Rectangle taskDeadSpaceRect = _cm.getTaskAreaRect( _daysRect );
                int maxHeight = _cm.getTaskSliderMaximum();
                int sashDraggedToYOff = 0;
                // The drag is clamped between one pixel below the task area top and that point
                // plus the task slider maximum. With a top of 100 and a maximum of 80, a drop at
                // 150 gives offset 49, and a drop at 200 is held at 181 with offset 80. A drop at
                // or above 101 collapses the area with offset 0.
                if(sashRect.y <= (taskDeadSpaceRect.y + 1)){
                    sashRect.y = taskDeadSpaceRect.y + 1;
                    _parent.setTasksAreaCollapsed( true );
                    sashDraggedToYOff = 0;
                    // The saved offset is cleared, so a later expand through the button opens to
                    // the full task area rather than to an earlier drag.
                    _taskSaveYOff = sashDraggedToYOff;
                    _sashCollapseButton.setData( "class", COLLAPSE_BUTTON_CSS_CLASS );
                    
                }
                else if( sashRect.y > (taskDeadSpaceRect.y + maxHeight + 1)){
                    sashRect.y = taskDeadSpaceRect.y + maxHeight + 1;
                    _parent.setTasksAreaCollapsed( false );
                    sashDraggedToYOff = sashRect.y - 1 - taskDeadSpaceRect.y;
                }
                else
                {
                    _parent.setTasksAreaCollapsed( false );
                    sashDraggedToYOff = sashRect.y - 1 - taskDeadSpaceRect.y;
                }
                _taskAreaSash.setBounds( sashRect );
                _cm.setSashDraggedToYOff( sashDraggedToYOff );
                
                _parent.resize();
                _parent.redraw();
            }
        });
    }
    void updateTaskAreaSash( Rectangle rect ) {
        // Sash is only used in Agenda Views where the task area is visible.
        if ( _parent.showTasks() )
        {
            // need taskAreaSlot to be able to determine if the sash should be
            // displayed.
            int nSlotCount = _cm.getMaxTaskEntries();

            if (nSlotCount > 0)
            {
                // This method is where the interactive sash within
                // the non-TimedArea is managed and moved.
                // Creating the sash if it does not already exist.
                if(_taskAreaSash==null){
                    // The button is created first. The sash's drag listener sets the button's CSS
                    // class, so the button has to exist whenever the sash does.
                    createCollapseButton( _parent );
                    createTaskAreaSash();
                }else{
                    styleCollapseButton( _parent );
                }
                _cm.setSashBarHeight( SASHBAR_HEIGHT );
                // Get the TasksArea
                Rectangle nonTimedRect = _cm.getTaskAreaRect( rect );

                // the sash sits just below the bottom of the TasksArea
                Rectangle sashRect = new Rectangle( rect.x, nonTimedRect.y + nonTimedRect.height + 1,
                        rect.x + rect.width,SASHBAR_HEIGHT );
                
                // While collapsed the sash sits one pixel below the task area top and the dragged
                // offset is zeroed. Any offset to restore is kept only in _taskSaveYOff.
                if (_parent.getTasksAreaCollapsed()){
                    sashRect.y = nonTimedRect.y + 1;
                    _cm.setSashDraggedToYOff(0);
                }
                // center the collapse button on the midpoint of the sash
                int sashWidth = (sashRect.x + sashRect.width);
                // The button is centred on half of the sash's right edge. With rect.x 0 and width
                // 600 that is 300 - 37 = 263, because 75 / 2 is 37 in integer division.
                int startPoint = ((sashWidth /2) - (BUTTON_WIDTH/2));
                
                _sashCollapseButton.setBounds( startPoint, sashRect.y, BUTTON_WIDTH, sashRect.height );
                _sashCollapseButton.redraw();
                _taskAreaSash.setBounds( sashRect );
                _taskAreaSash.redraw();
            }
            // if there are no slots but there is a sash, dispose of it
            else if(_taskAreaSash != null && !_taskAreaSash.isDisposed())
            {
                // Removing the sash also removes the collapse button, zeroes the sash bar height
                // and clears the tab list.
                disposeTaskSash();
            }
        }
    }
    
    void createTaskSlider(){
        // create the Slider (Scroller)
        // created with zero size so it is not visible or active.
        _taskAreaSlider = new Slider(_parent, SWT.VERTICAL);
        // The slider is created disabled and hidden. updateTaskSlider enables and shows it once it
        // has bounds.
        _taskAreaSlider.setEnabled( false );
        // if size is 0,0 the slider might show up in the corner even if not enabled
        _taskAreaSlider.setVisible( false );

        _taskAreaSlider.getAccessible().addAccessibleListener( _sliderAccListener );
        computeTaskSliderMax();

        int selection = 0;
        int increment = 0;
        int pageIncrement = 0;
        int thumbSize = 0;
        // Until updateTaskSlider resizes it, one step, one page and the thumb all equal one
        // non-timed row plus entry spacing.
        increment = pageIncrement = thumbSize = _cm.getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing();
        _taskAreaSlider.setValues( selection, _taskSliderMinimum,_taskSliderMaximum, thumbSize, increment, pageIncrement );
        _cm.setTaskScrollPos( selection );

        _taskAreaSlider.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                _cm.setTaskScrollPos( _taskAreaSlider.getSelection() );
                _parent.redraw();
            }
        } );
    }

    void createNonTimedSlider(){
        // create the Slider (Scroller)
        // created with zero size so it is not visible or active.
        _nonTimedSlider = new Slider(_parent, SWT.VERTICAL);
        _nonTimedSlider.setEnabled( false );
        // if size is 0,0 the slider might show up in the corner even if not enabled
        _nonTimedSlider.setVisible( false );

        _nonTimedSlider.getAccessible().addAccessibleListener( _sliderAccListener );
        computeNonTimedSliderMax();

        int selection = 0;
        int increment = 0;
        int pageIncrement = 0;
        int thumbSize = 0;
        increment = pageIncrement = thumbSize = _cm.getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing();
        _nonTimedSlider.setValues( selection, _nonTimedSliderMinimum, _nonTimedSliderMaximum, thumbSize, increment, pageIncrement );
        _cm.setNonTimedScrollPos( selection );

        _nonTimedSlider.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                _cm.setNonTimedScrollPos( _nonTimedSlider.getSelection() );
                _parent.redraw();
            }
        } );
    }

    void createTimedSlider()
    {
        // create the Slider (Scroller)
        // created with zero size so it is not visible or active.
        _timedSlider = new Slider( _parent, SWT.VERTICAL );
        _timedSlider.setEnabled( false );
        // if size is 0,0 the slider might show up in the corner even if not
        // enabled
        _timedSlider.setVisible( false );

        _timedSlider.getAccessible().addAccessibleListener( _sliderAccListener );
        // The height of a full day of slots. For example, a 30 minute interval with 40 pixel slots
        // gives 24 * 60 / 30 * 40 = 1920. The initial selection is the work start divided by 60,
        // times slots per 60, times slot height. A work start of 480 or 510 both give 8 * 2 * 40 =
        // 640, because integer division drops the remainder.
        _timedSliderMaximum = 24 * 60 / _parent.getTimeSlotInterval()
                * _cm.getTimeSlotHeight();
        // position is based on the start of the work time
        int selection = _parent.getWorkTimeStart() / 60 * (60 / _parent.getTimeSlotInterval()) * _cm.getTimeSlotHeight();

        int increment = _cm.getTimeSlotHeight();
        int pageIncrement = _cm.getTimeSlotHeight();
        int thumbSize = 0;
        thumbSize = increment;
        _timedSlider.setValues( selection, _timedSliderMinimum, _timedSliderMaximum, thumbSize, increment, pageIncrement );
        _cm.setTimedScrollPos( selection );

        _timedSlider.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                _cm.setTimedScrollPos( _timedSlider.getSelection() );
                _parent.redraw();
            }
        } );
    }
    /**
     * Disposes of the images, sliders, sash, slots and days of this container.
     */
    void dispose(){
        // dispose of the task icon if necessary
        if( (_taskIcon != null) && !_taskIcon.isDisposed() )
        {
            // The fields are nulled, so the null checks elsewhere treat these controls as absent.
            _taskIcon.dispose();
            _taskIcon = null;
        }
        // If the _taskAreaSlider is used then dispose of it here.
        if( (_taskAreaSlider != null) && !_taskAreaSlider.isDisposed() ){
            _taskAreaSlider.dispose();
            _taskAreaSlider = null;
        }
        // If the _timedSlider is used then dispose of it here.
        if( (_timedSlider != null) && !_timedSlider.isDisposed() ){
            _timedSlider.dispose();
            _timedSlider = null;
        }
        // If the _nonTimedSlider is used then dispose of it here.
        if( (_nonTimedSlider != null) && !_nonTimedSlider.isDisposed() ){
            _nonTimedSlider.dispose();
            _nonTimedSlider = null;
        }
        // If the _taskAreaSash is used then dispose of it here.
        disposeTaskSash();
        
        // Dispose of the gutter slots.
        if( _gutterSlots != null){
            int size = _gutterSlots.size();            
            for (int n=0; n < size; n++) 
            {
            	((STimeSlot)_gutterSlots.get( n )).dispose();
            }    
        }
        
        if( _alternateTimezoneGutterSlots != null){
            int size = _alternateTimezoneGutterSlots.size();            
            for (int n=0; n < size; n++) 
            {
            	((STimeSlot)_alternateTimezoneGutterSlots.get( n )).dispose();    
            }
        }
        int numOfDays = getNumOfDays();
        for(int n=0; n<numOfDays;n++){
            ((CalendarDay) _calendarDays.get( n )).dispose();
        }
        // After this the container has no days, and getNumOfDays returns 0.
        _calendarDays.clear();
    }
    
    boolean contains(Point pt) {
        boolean b = false;
        Rectangle bounds = getBounds();
        b = bounds.contains(pt);
        return b;
    }
    
    boolean contains(SCalendarItem item) {
        boolean b = false;
        Date d = new Date(item.getStart());
        // An item belongs here when its start lies in the range from the start of the first day to
        // the end of the last day.
        b = CalendarHelper.getInstance().inRange(d, _startDate, _endDate);
        return b;
    }
    
    SCalendarItem getItem(Point pt) {
        SCalendarItem item = null;
        CalendarDay day = null;
        day = getCalendarDay(pt);
        if(day != null) {
            item = day.getItem(pt);
        }
        return item;
    }

    STimeSlot getTimeSlot(Point pt) {
        STimeSlot timeslot = null;
        CalendarDay day = null;
        day = getCalendarDay(pt);
        if(day != null) {
            timeslot = day.getTimeSlot(pt);
        }
        return timeslot;
    }

    /**
     * This returns the first day whose bounds contain the point, or null.
     */
    CalendarDay getCalendarDay(Point pt) {
        CalendarDay day = null;
        CalendarDay calday = null;
        int size = _calendarDays.size();
        for(int n=0; n<size; n++) {
            calday = (CalendarDay) _calendarDays.get( n );
            if(calday.contains(pt)) {
                day = calday;
                break;
            }
        }
        return day;
    }

    private int calculateTextHeight()
    {
        int textHeight = 0;
        FontMetrics fontMetrics = _skin.getFontMetrics( _slotSkinInfo );
        textHeight = fontMetrics.getHeight();
        
        // The slot text height is never below the parent's minimum entry height.
        textHeight = Math.max( textHeight, _parent.getMinimumEntryHeight() );
        return textHeight;
    }
    void calculateTimeSlotHeights()
    {
        int timeSlotHeight = 0;
        int timedSlotHeight = 0;
       
        int labelHeight = calculateTextHeight();
        _cm.setLabelHeight( labelHeight );
        int textHeight = labelHeight + (CalendarPaintHelper.getEntryPadding() + CalendarPaintHelper.getEntrySpacing());

        if( _isTimeSlotsDisplayed )
        {
            // The slot height is the text line height times a per-interval multiplier. For
            // example, a label of 16 with padding 2 and spacing 2 gives 20. That is round(20 *
            // 1.5) = 30 for 15 minutes and round(20 * 2.0) = 40 for 30 minutes or any other
            // interval.
            switch( _parent.getTimeSlotInterval() )
            {
            case 15:
                timeSlotHeight = (int) Math.round( textHeight * LINES_PER_15MIN_SLOT  );
                break;
            case 30:
                timeSlotHeight = (int) Math.round( textHeight * LINES_PER_30MIN_SLOT  );
                break;
            default:
                timeSlotHeight = (int) Math.round( textHeight * LINES_PER_60MIN_SLOT );
                break;
            }
            // A slot is never shorter than the gutter label (time plus am/pm line). Two pixels are
            // then added for the line, so 40 with a minimum gutter height of 30 gives 42.
            timedSlotHeight = Math.max( timeSlotHeight, _minGutterHeight );
            //Add 2 for the x line at the top of the slot.
            timeSlotHeight = timedSlotHeight + 2;
        }
        // When time slots are not displayed the timed slot height stays 0.
        _cm.setTimeSlotHeight( timeSlotHeight );

        // A minimum entry height of 0 means none is set, so the label height is used instead. The
        // result is one line plus entry padding, for example 16 * 1.0 + 2 = 18.
        int nonTimedHeight = _parent.getMinimumEntryHeight();
        if( nonTimedHeight == 0 )
        {
            nonTimedHeight = _cm.getLabelHeight();
        }
        timeSlotHeight = (int) (nonTimedHeight * LINES_PER_NONTIMED_SLOT) + CalendarPaintHelper.getEntryPadding();
        _cm.setnonTimedSlotHeight( timeSlotHeight );
    }
    
    private void calculateGutterSize(  )
    {
        if( !_isTimeSlotsDisplayed )
        {
            _gutterWidth = 0;
            _minGutterHeight = 0;
            _totalGutterWidth = 0;
        }
        else
        // if time slots displayed (false in list & task forms)
        {
            // gutter is actually the day schedule along the left side.
            GlobalizationPreferences g11nInfo = CalendarHelper.getInstance().getG11nInfo();

            // This GC is only for measuring text and is disposed at the end of this branch.
            GC gc1 = CalendarPaintHelper.getGC();

            // Set the temp calendar to noon so the measured string
            // is the 12:00 label of the current locale.
            _helper.tempCalendar.setTimeInMillis( System.currentTimeMillis() );
            _helper.tempCalendar.set( Calendar.HOUR_OF_DAY, 12 );
            _helper.tempCalendar.set( Calendar.MINUTE, 0 );
            Date midDate = _helper.tempCalendar.getTime();

            String dateStamp = CalendarHelper.getInstance().getTimeFormatHourMinute().format( midDate );

            gc1.setFont( _parent.getSkin().getFont( _slotSkinInfo ) );
            Point outPointTime = gc1.textExtent( dateStamp );

            // With the hour set to 12, AM_PM reads as PM, so only the pm string is measured.
            String amString = g11nInfo.getAmPmString()[_helper.tempCalendar.get( Calendar.AM_PM )];
            amString = UCharacter.toLowerCase(_helper.tempCalendar.getLocale(ULocale.VALID_LOCALE), amString);
            gc1.setFont( _parent.getSkin().getFont( _ampmSkinInfo ) );
            Point outPointAmPm = gc1.textExtent( amString );

            // The gutter fits the wider of the noon time label and the am/pm label, plus padding
            // on both sides. For example, "12:00" at 30 pixels and "pm" at 14 gives 30 + 5 + 5 =
            // 40. The minimum height stacks the two lines.
            _gutterWidth = Math.max( outPointTime.x, outPointAmPm.x ) + SLOT_X_PADDING
                    + SLOT_X_PADDING;
            _minGutterHeight = outPointTime.y + outPointAmPm.y;

            // add the line width for the gutter / container divider itself.
            _totalGutterWidth = _gutterWidth + _verticalGridlineWidth;
            // Account for the second gutter if an
            // an alternate time zone is being displayed.
            if (_parent.isDisplayAlternateTimeZone()) {
                // The doubling includes the divider line, so a 40 pixel gutter with a 1 pixel line
                // gives 41 * 2 = 82.
                _totalGutterWidth = _totalGutterWidth * 2;
            }

            gc1.dispose();
        }
    }
    private void updateNonTimedAreas(){
    	
        Date current = null;
        int max = 0;
        int taskSlots = 0;
        int numOfDays = getNumOfDays();
        // Find the maximumNumber of RawSlots in all the CalendarDays
        for ( int x = 0; x < numOfDays; x++)
        {
            current = ((CalendarDay) _calendarDays.get( x )).getStart();
            // The non-timed area is sized for the busiest day in the container.
            max = Math.max( max, _parent.getNumOfNonTimedEntries( current ));
            
            if(_parent.showTasks()){
                taskSlots = Math.max( taskSlots, _parent.getNumOfTaskEntries( current ));
            }
        }
        if(_parent.showTasks()){
            // When tasks are shown the task area always reserves at least 2 rows, even on days
            // without tasks.
            taskSlots = Math.max( taskSlots, 2 );
        }
        _cm.setMaxNonTimedEntries( max );
        _cm.setMaxTaskEntries( taskSlots );
    }

  //  Set the separator bar height.
    private void updateSeparatorBar(){
        Rectangle nonTimed = _cm.getNonTimedAreaRect( _daysRect );
        // The bar takes no height under the same conditions in which createSeparator draws
        // nothing.
        if (nonTimed.height <= 0 || _presentation.getNumOfAreas() <= 1) 
        {
            _cm.setSeparatorBarHeight( 0 );
        }
        else
        {
            _cm.setSeparatorBarHeight( _skin.getSize( _separatorBarInfo).x );
        }
    }
    
    
    void updateTimedSlider(Rectangle myRect){
      // Position the Slider
        if (_timedSlider == null)
        {
            createTimedSlider();
        }
        if (_timedSlider != null)
        {
            _tsSize = _timedSlider.computeSize( SWT.DEFAULT, SWT.DEFAULT, false );
            // first rectangle is the timed area area
            Rectangle r = _cm.getTimedAreaRect( myRect);
            _timedSlider.setBounds( myRect.x + myRect.width - _tsSize.x, r.y, _tsSize.x,
                    r.height );
            if ( _presentation.hasDSTEndDateForMultiDayView() )
            {
                // A DST end day has one extra hour of slots. With 30 minute slots of 40 pixels the
                // maximum becomes 25 * 60 / 30 * 40 = 2000 instead of 1920.
                _timedSliderMaximum = 25 * 60 / _parent.getTimeSlotInterval() * _cm.getTimeSlotHeight();
            }
            else
            {
            	_timedSliderMaximum = 24 * 60 / _parent.getTimeSlotInterval() * _cm.getTimeSlotHeight();
            }

            // sanity check, if there is no slider we do not need to scroll
            if (r.height >= _timedSliderMaximum)
            {
                // The whole day fits in the timed area, so scrolling is switched off and the view
                // is reset to the top. The slider stays visible.
                _timedSlider.setEnabled( false );
                _cm.setTimedScrollPos( 0 );
            }
            else
            {
                int selection = _timedSlider.getSelection();
                int increment = _timedSlider.getIncrement();
                int pageIncrement = r.height;
                int thumb = r.height;
                // The selection is pulled back so the view never runs past the end. With a maximum
                // of 1920, a height of 500 and a selection of 1600, 1600 + 500 >= 1920, so the
                // selection becomes 1420. Thumb and page increment equal the visible height.
                if ((selection + r.height) >= _timedSliderMaximum)
                    selection = Math.max( (_timedSliderMaximum - r.height), 0 );

                _timedSlider.setValues( selection, _timedSliderMinimum, _timedSliderMaximum, thumb, increment, pageIncrement );
                _timedSlider.setEnabled( true );
                _cm.setTimedScrollPos( _timedSlider.getSelection() );
            }
            _timedSlider.setVisible( true );
        }
    }
    
    void updateNonTimedSlider(Rectangle myRect){
    	int selection;
        int increment;
        int pageIncrement;
        int thumb;
        Rectangle nonTimedResizeWorkRect = _cm.getNonTimedAreaRect( myRect );

        computeNonTimedSliderMax();
        if ( isNonTimedSliderNeeded( myRect ) )
        {
            if ( (_nonTimedSlider == null) || _nonTimedSlider.isDisposed() )
            	createNonTimedSlider();
        }
		else if( ( _nonTimedSlider != null ) &&  !_nonTimedSlider.isDisposed() ) 
		{
			_nonTimedSlider.dispose();
			_nonTimedSlider = null;
			// The size is zeroed so getSliderWidth and the dead-space strip stop reserving room
			// for the removed slider.
			_ntsSize.x = _ntsSize.y = 0;
            _cm.setNonTimedScrollPos( 0 );
        }
        if(_nonTimedSlider != null){
            _ntsSize = _nonTimedSlider.computeSize( SWT.DEFAULT, SWT.DEFAULT, false );
            updateNonTimedSliderBounds( getBounds(),_presentation.getClipping( this ) );
            
            selection = _nonTimedSlider.getSelection();
            increment = _nonTimedSlider.getIncrement();
            pageIncrement = nonTimedResizeWorkRect.height;
            thumb = nonTimedResizeWorkRect.height;
            if ( (selection + nonTimedResizeWorkRect.height) >= _nonTimedSliderMaximum )
                selection = Math.max( (_nonTimedSliderMaximum - nonTimedResizeWorkRect.height), 0 );

            _nonTimedSlider.setValues( selection, _nonTimedSliderMinimum, _nonTimedSliderMaximum, thumb, increment, pageIncrement );
            _nonTimedSlider.setEnabled( true );
            _nonTimedSlider.setVisible( true );
            
            _cm.setNonTimedScrollPos( _nonTimedSlider.getSelection() );
        }
    }
    
    void updateTaskSlider(Rectangle myRect){
        int selection;
        int increment;
        int pageIncrement;
        int thumb;
        Rectangle taskResizeWorkRect = _cm.getTaskAreaRect( myRect );

        computeTaskSliderMax();
        if(isTaskSliderNeeded( myRect )){
            if((_taskAreaSlider == null)|| _taskAreaSlider.isDisposed())
                createTaskSlider();
        }
        else if((_taskAreaSlider != null) && !_taskAreaSlider.isDisposed()){
            _taskAreaSlider.dispose();
            _taskAreaSlider = null;
            // The task slider size is zeroed with the slider. getSliderWidth ignores it, so the
            // day area width does not depend on it.
            _tdsSize.x = _tdsSize.y = 0;
            _cm.setTaskScrollPos( 0 );
        }
        if(_taskAreaSlider != null){
            _tdsSize = _taskAreaSlider.computeSize( SWT.DEFAULT, SWT.DEFAULT, false );
            updateTaskSliderBounds( getBounds(),_presentation.getClipping( this ) );
            
            selection = _taskAreaSlider.getSelection();
            increment = _taskAreaSlider.getIncrement();
            pageIncrement = taskResizeWorkRect.height;
            thumb = taskResizeWorkRect.height;
            if ( (selection + taskResizeWorkRect.height) >= _taskSliderMaximum )
                selection = Math.max( (_taskSliderMaximum - taskResizeWorkRect.height), 0 );

            _taskAreaSlider.setValues( selection, _taskSliderMinimum, _taskSliderMaximum, thumb, increment, pageIncrement );
            _taskAreaSlider.setEnabled( true );
            _taskAreaSlider.setVisible( true );
            
            _cm.setTaskScrollPos( _taskAreaSlider.getSelection() );
        }
    }
    private void computeTaskSliderMax(){
        _taskSliderMaximum = _cm.getTaskSliderMaximum();
        _taskSliderMaximum = Math.max( _taskSliderMaximum - CalendarPaintHelper.getEntrySpacing(),0 );
    }
    private void computeNonTimedSliderMax()
    {
        // With a single area the non-timed content height is the entry count times row height plus
        // spacing, for example 12 * (18 + 2) = 240. With several areas the metric's maximum is
        // used minus one trailing spacing, floored at 0.
        if ( _presentation.getNumOfAreas() == 1 )
        {
            _nonTimedSliderMaximum = _numOfEntriesInContainer * (_cm.getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing());

        }
        else
        {
            _nonTimedSliderMaximum = _cm.getNonTimedSliderMaximum();
            _nonTimedSliderMaximum = Math.max( _nonTimedSliderMaximum - CalendarPaintHelper.getEntrySpacing(), 0 );
        }
    }
    
    private void updateSliders(Rectangle myRect){
        int numOfAreas = _presentation.getNumOfAreas();
        ContainerArea ca;
        for(int n=0;n<numOfAreas;n++){
            ca = _presentation.getContainerAreas()[n];
            if(ca.hasSlider()){
                if(ca.isTimed()){
                    updateTimedSlider(myRect);
                }
                else{
                    updateTaskSlider(myRect);
                    updateNonTimedSlider( myRect );
                }
            }
        }
    }
    
    private void drawDeadSpace(GC gc,Rectangle rect){
        Rectangle clipRect = null;

        _deadSpaceSkinInfo.isInMonthView = _parent.getDisplayMode().equals(CalendarDisplayMode.ONE_MONTH);
       
        if ( _isTimeSlotsDisplayed )
        {
        	Rectangle listRect = getTimedGutterRect();
            Rectangle rectClip = null;
            int availableTextWidth;
            int offsetToDrawText;
            Rectangle rectGutter;
            // draw dead space in the upper left corner
            if ( _parent.isDisplayAlternateTimeZone() )
            {
            	// With an alternate zone the top-left dead space covers both gutters and both
            	// divider lines.
            	rectGutter = new Rectangle( rect.x, rect.y, (_gutterWidth * 2) + (_skin.getSize( _verticalLinesInfo ).x * 2), _cm.getDayHeaderHeight() );
            	_skin.drawBackground( gc, rectGutter, _deadSpaceSkinInfo );
            	
             Point gutterTextSize;
             String alternateTimeZoneLabel;
             alternateTimeZoneLabel = _parent.getAlternateTimeZoneLabel();
             if ((_parent.isHeadersDisplayed()) && (alternateTimeZoneLabel != null)){
                    gc.setFont(_parent.getSkin().getFont(_slotSkinInfo));
                    gutterTextSize = gc.textExtent(alternateTimeZoneLabel);
                    
                    offsetToDrawText = getCenteredStartPositionInGutter(gutterTextSize.x);
                    
                    availableTextWidth = listRect.width-SLOT_X_PADDING-SLOT_X_PADDING;

                    Rectangle cllipingRect = new Rectangle(listRect.x + offsetToDrawText, 
                            rect.y + (_cm.getDayHeaderHeight() / 2) , availableTextWidth, gutterTextSize.y ); 
                    
                    // Only the first clip is saved, so the restore below returns to the clip in
                    // place before this method, not to one of the label clips.
                    if (rectClip == null)
                        rectClip = gc.getClipping();
                    gc.setClipping(cllipingRect);
                    
                      _slotSkinInfo.isAlternateTimezoneSlot = true; 
                      _skin.drawText( gc, cllipingRect, alternateTimeZoneLabel, 1, _slotSkinInfo );
               
                }
            }else{
        // draw dead space in the upper left corner

        	rectGutter = new Rectangle( rect.x, rect.y, _gutterWidth, _cm.getDayHeaderHeight() );
            _skin.drawBackground( gc, rectGutter, _deadSpaceSkinInfo );
            }
            
            Point gutterTextSize;
            // Draw the label of the primary time zone over its gutter.
            String primaryTimeZoneLabel = _parent.getPrimaryTimeZoneLabel();
            if ((_parent.isHeadersDisplayed()) &&
                    (primaryTimeZoneLabel != null))
            {
                gutterTextSize = gc.textExtent(primaryTimeZoneLabel);
                
                offsetToDrawText = getCenteredStartPositionInGutter(gutterTextSize.x);

                availableTextWidth = listRect.width-SLOT_X_PADDING-SLOT_X_PADDING;

                // The primary label is shifted one gutter width right, over the second gutter, and
                // vertically starts halfway down the header.
                Rectangle cllipingRect = new Rectangle(listRect.x + _gutterWidth + offsetToDrawText, 
                        rect.y + (_cm.getDayHeaderHeight() / 2) , availableTextWidth, gutterTextSize.y );
                
                if (rectClip == null)
                    rectClip = gc.getClipping();
                gc.setClipping(cllipingRect);
                
                
                _slotSkinInfo.isAlternateTimezoneSlot = false; 
                _skin.drawText( gc, cllipingRect, primaryTimeZoneLabel, 1, _slotSkinInfo );
            }
            
            if( _parent.showTasks() ){
                // make sure _taskIcon is created.
                if( _taskIcon == null ){
                    // The task icon is loaded once from the bundle and kept until dispose releases
                    // it.
                    _taskIcon = ImageDescriptor.createFromURL(Platform.getBundle( BUNDLE_NAME ).getResource( TASKS_ICON )).createImage( false );
                }
                Rectangle taskAreaRect = _cm.getTaskAreaRect( rect );
                // only draw if the task area is visible and _taskIcon is not null;
                if (taskAreaRect.height > 0 && _taskIcon != null ){
                    Rectangle taskIconRect = _taskIcon.getBounds();

                    int offsetToDrawTaskIcon = getCenteredStartPositionInGutter( taskIconRect.width );
                    availableTextWidth = listRect.width - offsetToDrawTaskIcon;

                    Rectangle clippingRect = new Rectangle(listRect.x + offsetToDrawTaskIcon, 
                    taskAreaRect.y + (GUTTER_Y_PADDING), availableTextWidth, taskAreaRect.height - (GUTTER_Y_PADDING) ); 

                    if (rectClip == null)
                    	rectClip = gc.getClipping();
                    gc.setClipping(clippingRect);
                    
                    gc.drawImage( _taskIcon, clippingRect.x, clippingRect.y );
                }
            }
            
        	// make sure nothing has been drawn outside of this bounds
            if (rectClip != null) 
                gc.setClipping(rectClip);

            // The polish is applied to the top-left gutter box in both layouts.
            CalendarPaintHelper.polish( gc, rectGutter, _skin, _polishedLineInfo ); 
        }
    // The strip above the widest vertical slider, header high, is filled as dead space. With no
    // slider it is skipped.
    int drawDeadSpaceWidth = Math.max(_ntsSize.x,_tsSize.x);
    if (drawDeadSpaceWidth > 0) {
        clipRect = new Rectangle (rect.x + rect.width -drawDeadSpaceWidth, rect.y ,drawDeadSpaceWidth , _cm.getDayHeaderHeight());
        if(_presentation.treatDaysInCurrentMonth()){
            _deadSpaceSkinInfo.isDateInCurrentMonth = getDay( _startDate ).isInCurrentMonth();
            _deadSpaceSkinInfo.isSystemDate = (_parent.getDisplayMode() == CalendarDisplayMode.ONE_MONTH ) &&
            	( CalendarHelper.getInstance().compareDays( _startDate, _parent.getToday() ) == 0 );
        }
        else{
            _deadSpaceSkinInfo.isDateInCurrentMonth = false;
        }
        _skin.drawBackground( gc, clipRect, _deadSpaceSkinInfo );
    }
	
}

    /**
	 * getFirstFullGutterRect.
	 *
	 * @return first full gutter rectangle
	 */
	private Rectangle getFirstFullGutterRect()
	{
		Rectangle rect;
		rect = new Rectangle( _daysRect.x, _daysRect.y, _gutterWidth, _daysRect.height);

		return rect;
	}
	
	/**
	 * getSecondFullGutterRect.
	 *
	 * @return second full gutter rectangle
	 */
	private Rectangle getSecondFullGutterRect()
	{
		Rectangle rect = getFirstFullGutterRect();		
		rect.x = rect.width + _parent.getSkin().getSize(_verticalLinesInfo).x;
		return rect;
	}
	
	/**
	 * getFirstGutterRect.
	 *
	 * @return first gutter rectangle
	 */
	private Rectangle getFirstGutterRect()
	{
		return getTimedGutterRect();
	}
	
	/**
	 * getSecondGutterRect.
	 *
	 * @return second gutter rectangle
	 */
	private Rectangle getSecondGutterRect()
	{
		Rectangle rect = getFirstGutterRect();		
		rect.x = rect.width + _parent.getSkin().getSize(_verticalLinesInfo).x;
		return rect;
	}
    
	private Rectangle getTimedGutterRect() {
		int y = _cm.getTimedAreaRect( _daysRect ).y;
		int height = _cm.getTimedAreaRect( _daysRect ).height;

		return new Rectangle(
				getBounds().x,
				y,
				_gutterWidth,
				height);
	}
	
	private void drawRules(GC gc,Rectangle rect){

        // draw separator line at top
        if( _presentation.hasHeaderSeparator() ){
            // The width and height slots are end coordinates, so this is a horizontal line across
            // the container top.
            Rectangle rectDrawArea = new Rectangle( rect.x, rect.y, rect.x + rect.width, rect.y);
            _skin.drawDecoration( gc, rectDrawArea, _gridLineSkinInfo );
            // draw the line under the day header row.
           Rectangle headerRuleRect = new Rectangle(_daysRect.x, _daysRect.y + _cm.getDayHeaderHeight(),
                   _daysRect.x + _daysRect.width, _daysRect.y + _cm.getDayHeaderHeight());
           _skin.drawDecoration( gc, headerRuleRect, _dayHeaderRuleInfo );
        }
	}
	
	private void drawGutterAndLines(GC gc,Rectangle myRect,Rectangle rLeftSideGrid,List slots,boolean showTimeZoneLabel,boolean isAlternateTimeZone){

		if ( _isTimeSlotsDisplayed ) {
			// If the DST End date occurs immediately after DST Start date,
			// then we need to mark the appropriate TimeSlots as DST End.
			updateForDSTCrossboundaryDates();
			
			// Update the alternate time zone gutter slots if the time zone
			// changed or a DST update is needed.
			if ( _parent.isDisplayAlternateTimeZone() && (!_parent.getAlternateTimeZone().equals(_parent.getOldAlternateTimeZone()) ||
				_presentation.isUpdateGutterSlotsForDSTNeeded()))
			{
						
							
				_cm.setSlotRanges( _presentation.getFocusedDate(), (ArrayList) _alternateTimezoneGutterSlots,
						STimeSlot.MAJOR_SLOT_TYPE,
						_presentation.hasDSTStartDateForMultiDayView(),
						_presentation.hasDSTEndDateForMultiDayView(),
						_presentation.getDSTChangeHourForMultiDayView(),
						_presentation.getDSTCrossBoundaryDateForMultiDayView(),
						_isTimeSlotsDisplayed,
						_isTimeSlotsDisplayed && _presentation.getNumOfDaysInContainer() > 1,
						_parent.getAlternateTimeZone()
	                    );
				
				// When DST ends two consecutive slots carry the same label;
				// mark the second one as DST End.
				if (_presentation.hasDSTEndDateForMultiDayView())
	            {
	                // The loop stops one short so get(i + 1) stays in range. Lists with fewer than
	                // two slots are not touched.
	                for (int i=0; i<_alternateTimezoneGutterSlots.size()-1;i++)
	                {
	                    if (((STimeSlot)_alternateTimezoneGutterSlots.get( i )).getSlotText().equals(((STimeSlot)_alternateTimezoneGutterSlots.get( i+1 )).getSlotText()))
	                    	((STimeSlot)_alternateTimezoneGutterSlots.get( i+1 )).setIsDSTEnd(true);
	                }
	            }
				// The flag is cleared so the alternate slots are rebuilt once per zone or DST
				// change, not on every paint.
				_presentation.setIsUpdateGutterSlotsForDSTNeeded(false);
			}
			
			// draw labels & hour lines for day grid in the gutter (left side)
			Rectangle rectGrid = new Rectangle( 0, 0, 0, 0 );
			// right side of the grid
	        int drawX2 = rLeftSideGrid.x + rLeftSideGrid.width + _daysRect.width;
			// Deduct the width of the Vertical Slider from the right side.
			int verticalSliderWidth = 0;

			if( _timedSlider != null ){
				Rectangle timeSliderBounds = _timedSlider.getBounds();
	            drawX2 = timeSliderBounds.x;
	            verticalSliderWidth = timeSliderBounds.width;
			}

			rectGrid.x = rLeftSideGrid.x + rLeftSideGrid.width;
			rectGrid.y = 0;
			rectGrid.width = 0;
			rectGrid.height = _daysRect.height;
			// draw the line between the time column and the date columns
			_skin.drawDecoration( gc, rectGrid, _verticalLinesInfo );

	        // this is the visible portion of the days rectangle minus the slider
			Rectangle rectClippedGrid = new Rectangle( myRect.x, myRect.y, myRect.width - verticalSliderWidth, myRect.height );
			
			boolean doesLabelExist = false;
			
			int slotCount = slots.size();
			for( int n = 0; n < slotCount; n++ ){ 
				STimeSlot slot = (STimeSlot) slots.get( n );
				Rectangle rectLine = slot.getBounds();
				rectGrid.x = rectLine.x;
				rectGrid.y = rectLine.y;
				rectGrid.width = rectClippedGrid.x + rectClippedGrid.width;
				rectGrid.height = rectLine.y;

				// draw the slot line only if it falls inside the gutter
				if (rectGrid.y >= rLeftSideGrid.y && rectGrid.y <= rLeftSideGrid.y + rLeftSideGrid.height){
					// The line spans from the slot to the right edge of the visible area minus the
					// slider, but only for slot tops within the gutter's vertical range.
					_skin.drawDecoration( gc, rectGrid, _gridLineSkinInfo );
				}
				/*
				 * Only draw the background or text of a slot that
				 * intersects the gutter.
				 */
				if( rectLine.intersects( rLeftSideGrid ) ){
					// Each slot intersecting the gutter is drawn clipped to the gutter, and the
					// old clip is restored afterwards. A slot reaching above the gutter top shows
					// its am/pm only if it carries one. The first slot starting inside the gutter
					// always shows am/pm, so the visible top tells day from night.
					Rectangle rectOldClip = gc.getClipping();
					gc.setClipping( rLeftSideGrid );
				    if( slot.isDSTStart() || slot.isDSTEnd()){
						_dSTTimeslotInfo.isDSTTimeSlot = true;
						_skin.drawBackground( gc, rectLine, _dSTTimeslotInfo );
					}

					// try to always show the first one so user knows if it's day or night
					if ( slot.showAmPmIndicator() && (rectLine.y < rLeftSideGrid.y) ){
						drawSlotLabel(gc, slot, rLeftSideGrid.x, true, true,
								showTimeZoneLabel, isAlternateTimeZone);
					}
					else if( rectLine.y >= rLeftSideGrid.y ){
						// Only the first slot starting inside the gutter passes true for
						// forceAmPm. Every later slot passes false.
						drawSlotLabel(gc, slot, rLeftSideGrid.x, ( doesLabelExist == false), false, showTimeZoneLabel, isAlternateTimeZone);
						doesLabelExist = true;
					}
					else{
						drawSlotLabel(gc, slot, rLeftSideGrid.x, false, false, showTimeZoneLabel, isAlternateTimeZone);
					}

					gc.setClipping(rectOldClip);
				}
			}

			// restore position to right grid line to calculate width
			// (since x position can be updated during drawing)
			rectGrid.x = drawX2;
			rectGrid.y = 0;
			rectGrid.width = verticalSliderWidth;
			rectGrid.height = myRect.height;
			_skin.drawDecoration( gc, rectGrid, _verticalLinesInfo );

		}
    }
    private void drawSlotLabel(GC gc, STimeSlot slot,int x,boolean forceAmPm,boolean hideAmPm,boolean showTimeZoneLabel, boolean isAlternateTimeZone){
    	Rectangle rectDraw = slot.getBounds();
    	GlobalizationPreferences g11nInfo = CalendarHelper.getInstance().getG11nInfo();

					// Nothing is drawn when labels are turned off.
					if( _bShowLabel ){
                String s = slot.getSlotText();                
				gc.setFont(  _parent.getSkin().getFont(_slotSkinInfo)  );
				Point ptExtent = gc.textExtent( s );
                // The slot text is right-aligned in the gutter. With x 0, a 40 pixel slot and 28
                // pixel text, it starts at 12 - 5 = 7. A text wider than the space starts at -5.
                int availableTextWidth = Math.max( (x + rectDraw.width) - (ptExtent.x), 0);

                if (showTimeZoneLabel && !isAlternateTimeZone) {
                    _slotSkinInfo.isAlternateTimezoneSlot = false;
                    _ampmSkinInfo.isAlternateTimezoneSlot = false;
                }
                else if (showTimeZoneLabel && isAlternateTimeZone) {
                    _slotSkinInfo.isAlternateTimezoneSlot = true;
                    _ampmSkinInfo.isAlternateTimezoneSlot = true;
                }
                else {
                    _slotSkinInfo.isAlternateTimezoneSlot = false;
                    _ampmSkinInfo.isAlternateTimezoneSlot = false;
                }
                
						// Move the text 1 pixel down to make a
						// clearer distinction between lines.
						Rectangle cliprect = new Rectangle(availableTextWidth - SLOT_X_PADDING, rectDraw.y+1, ptExtent.x, ptExtent.y);
						if(!slot.isDSTStart() && !slot.isDSTEnd())
							_skin.drawText( gc, cliprect, s, 1, _slotSkinInfo );
						else
							_skin.drawText( gc, cliprect, s, 1, _dSTSkinInfo );
						
							
					if(!slot.isDSTStart() && !slot.isDSTEnd()){
						// "a"/"p" or "am"/"pm"
							if( ( s != null ) && !s.equals( "" ) )
						{
							if ( !g11nInfo.is24HourClock() )
							{
	                        	if (!_parent.isDisplayAlternateTimeZone() && (slot.showAmPmIndicator() || forceAmPm) && !hideAmPm)
								{
	                        		drawSlotAmPmText(g11nInfo, slot, gc, rectDraw.x, rectDraw.y + ptExtent.y);
	                            }
	                        	else
	                        		if (_parent.isDisplayAlternateTimeZone()){
	                        			if (showTimeZoneLabel && isAlternateTimeZone){
	                        				// The shared helper calendar is switched to the
	                        				// gutter's zone only for the am/pm lookup. It is set
	                        				// back to the primary zone afterwards, because other
	                        				// code reads the same calendar.
	                        				_helper.tempCalendar.setTimeZone(_parent.getAlternateTimeZone());
	                                    }else{
	                        				_helper.tempCalendar.setTimeZone(_parent.getPrimaryTimeZone());
	                                    }
	                        			drawSlotAmPmText(g11nInfo, slot, gc, rectDraw.x, rectDraw.y + ptExtent.y);
	                        			_helper.tempCalendar.setTimeZone(_parent.getPrimaryTimeZone());
	                            }
							}
						}
							// Draw the time zone text below the slot text when the
							// headers, which would otherwise show it, are hidden.
	                        if(forceAmPm && !_parent.isHeadersDisplayed() && showTimeZoneLabel){
								String alternateTimeZone = null;
								alternateTimeZone = (isAlternateTimeZone) ?_parent.getAlternateTimeZoneLabel():_parent.getPrimaryTimeZoneLabel();
								if(alternateTimeZone != null)
								{
									if(!alternateTimeZone.equals(""))
									{
										gc.setFont( _parent.getSkin().getFont(_ampmSkinInfo)  );
										// With a 12 hour clock the am/pm text takes a second
										// line, so the time zone text goes on the line below it.
										int lines = 1;
										// With a 12 hour clock the am/pm text already takes the
										// line under the time, so the zone text moves down to the
										// third line.
										if(!g11nInfo.is24HourClock())
										{
											lines = 2;
										}
										int fullWidth =  getTimedGutterRect().width - 10;
										drawSlotTimeZoneText((!isAlternateTimeZone), gc , rectDraw.y + lines*ptExtent.y, fullWidth, alternateTimeZone);
									}
								}
						}
					}
						
					else{
						// DST start and end slots show the DST label under the time instead of
						// am/pm and time zone text. Nothing is drawn for an empty slot text.
						String dstString = "";
						dstString = WidgetsMessages.getString( "str.gutter.slot.dst.label" );
						gc.setFont( _parent.getSkin().getFont( _dSTSkinInfo ) );
						Point outPointDSTLabel = gc.textExtent( dstString );
						Rectangle rectDraw1 = null;
						int availableTimeZoneTextWidth = Math.max((getTimedGutterRect().x + getTimedGutterRect().width) - (outPointDSTLabel.x),0);

						rectDraw1 = new Rectangle(rectDraw.x + availableTimeZoneTextWidth - SLOT_X_PADDING,rectDraw.y + (ptExtent.y),
								outPointDSTLabel.x , outPointDSTLabel.y);
					
					if(!(s.equals("")))
						_skin.drawText( gc, rectDraw1, dstString, 1, _dSTSkinInfo );
					}

				}
    }
    
    private void splitDays(GC gc){
        Rectangle rOldClip = gc.getClipping();
        // used to clip individual slot backgrounds since they were stretched
        gc.setClipping( _justDaysRect );
        // Draw a line to demark the right side of each day.

        // Day vertical lines
        int numOfDays = getNumOfDays();

        // No line is drawn after the last day. Its right edge is the vertical line drawn by
        // drawGutterAndLines at the slider.
        for( int n = 0; n < numOfDays - 1; n++ ){
            CalendarDay day = ((CalendarDay) _calendarDays.get( n ));
            Rectangle rectDay = day.getBounds();
            Rectangle rectLine = new Rectangle(rectDay.x + rectDay.width, rectDay.y, 
                    rectDay.x + rectDay.width, rectDay.y + rectDay.height);
            _skin.drawDecoration( gc, rectLine, _verticalLinesInfo );
        }
        gc.setClipping(rOldClip);
    }

    void resize(Rectangle rect) {
        _myRectangle = rect;
        // The entry count for the start date drives the non-timed slider maximum when the
        // presentation has a single area. A null list counts as zero.
        ArrayList timedEntries =_parent.getCalendarEntries( _startDate );
        _numOfEntriesInContainer = timedEntries == null? 0:timedEntries.size();
        int tempx=0;
        
        int numOfDays = getNumOfDays();

        // _daysRect is a full width rectangle - so resize that first
        _daysRect = new Rectangle( rect.x, rect.y + _separatorHeight, rect.width, rect.height -_separatorHeight);
        // This must run before createJustDaysRectangle, which subtracts _totalGutterWidth. It must
        // also run before calculateTimeSlotHeights, which uses _minGutterHeight as the lower bound
        // of a timed slot.
        calculateGutterSize();

        //If the sliders already exist, then the just days rectangle must use
        //their width to determine the correct just days rectangle
        createJustDaysRectangle(_daysRect);
        
        // get width of vertical
        tempx = (_skin.getSize(_verticalLinesInfo)).x;
        
        if ( _isTimeSlotsDisplayed )
        	_presentation.setDayWidths(_calendarDays, tempx);
        
        setHorizontalScrollNeeded( _justDaysRect);
        // This has to follow setHorizontalScrollNeeded, because it reads the presentation's
        // isHorizontalScrollNeeded result that was just set from _justDaysRect.
        adjustDaysRectHeight();
        calculateTimeSlotHeights();
        calculateHeaderHeight();

        // The maximum non-timed and task entry counts are set here. The separator, the task sash
        // and the sliders below all read them, so this must come first.
        updateNonTimedAreas();
        updateSeparatorBar();        
        updateTaskAreaSash( _daysRect );

        // Sliders are created and sized before the day rectangles. createDayRects reads
        // getSliderWidth, which comes from the slider sizes measured here.
        updateSliders(_daysRect);
        createDayRects(_daysRect);
        
        createAndResizeSlots();
        // update each CalendarDay.
        for( int n = 0; n < numOfDays; n++ ) {
            ((CalendarDay) _calendarDays.get( n )).resize();
        }
    }


    Date getStart() {
        return _startDate;
    }
    /*
     * The start and end date are stored here to enable quick determination of
     * if a given date is in range of this container.
     */
    void setRange( Date[] range ) {
        int numOfDays;
        
        // A null or empty range leaves dates, days and slots as they are.
        if( range != null && range.length > 0 ){
        	// To ensure DST is treated properly, set the start date to the
            // first millisecond of the day
            _startDate.setTime(range[0].getTime());
            CalendarHelper.getInstance().setDateToStartOfDay(_startDate);
        	// To ensure DST is treated properly, set the end date to the
            // last millisecond of the day
        	_endDate.setTime(range[range.length - 1].getTime());
            CalendarHelper.getInstance().setDateToEndOfDay(_endDate);
            // update the CalendarDay.
            numOfDays = getNumOfDays();
            // The day list is rebuilt only when the range length changes. Otherwise the existing
            // CalendarDay objects are reused and given new dates.
            if(numOfDays != range.length){
                numOfDays = range.length;
                updateCalendarDays( numOfDays );
            }
            // here we let the CalendarDays know to what date it has been
            // restricting the actually testing of what entries are in
            // range to the CalendarDays.
            for( int n = 0; n < numOfDays; n++ ){
                // CalendarDay just expects the date.
                ((CalendarDay) _calendarDays.get( n )).setDate( range[n] );
            }
       
			// This must follow setDate, because it collects the new day starts for the DST
			// refresh.
			updateForDSTCrossboundaryDates();

            if(_isTimeSlotsDisplayed){
            	createOrUpdateCalendarDayTimeSlots( numOfDays );
            	createOrUpdateTimeSlotsForContainer( _parent.getAlternateTimeZone(), true);
	        }
        }
    }

    Date getEnd() {
        return _endDate;
    }

    int getNumOfDays() {
        // This returns 0 when the list is null.
        int d = 0;
        if(_calendarDays != null)
            d = _calendarDays.size();
        return d;
    }
    
    /**
     * @return the number of entries in the container
     */
    int getNumOfEntries(){
        return _numOfEntriesInContainer;
    }
    
    /**
     * This method updates the entry list maintained by 
     * the CalendarDay objects
     */
    void updateCalendarDayEntries() {
        for( int i = 0; i < getNumOfDays(); i++ ) {
            ((CalendarDay) _calendarDays.get( i )).resetEntries();
        }
    }
       
    void updateCalendarDays(int numOfDays) {
        _calendarDays.clear();
        createDays(numOfDays);
    }
    
    /**
     * This returns the first day on the same calendar day as startDate, or null.
     */
    CalendarDay getDay(Date startDate) {
        CalendarDay day = null;
        int numOfDays = getNumOfDays();
        for( int i = 0; i < numOfDays; i++ ) {
            if( _helper.isSameDay( ((CalendarDay) _calendarDays.get( i )).getStart(), startDate ) ){
                day = (CalendarDay) _calendarDays.get( i );
                break;
            }
        }
        return day;
    }

    /**
     * Returns null safe first day in list.
     * @return first day.
     */
    CalendarDay getFirstDay(){
        CalendarDay day = null;
        if(_calendarDays != null && _calendarDays.size() > 0){
             day = (CalendarDay) _calendarDays.get( 0 );
        }
        return day;
    }

    
    ArrayList getDays() {
        // This returns the live list, so changes through it alter this container's days.
        return (ArrayList)_calendarDays;
    }
    
    Rectangle getBounds() {
        return getPresentation().getBounds( this );
    }   
    Rectangle getAbsoluteBounds(){
        return _myRectangle;
    }
    /**
     * Returns the absolute bounds of the item.
     * @param item        The item for which to get bounds.
     * @return           The bounds.
     */
    Rectangle getBounds(SCalendarItem item) {
        Rectangle drawArea = item.getDrawArea();
        Rectangle rect;

        if ( item instanceof SDayHeader )
        {
            CalendarDay cd = getDay( new Date( item.getStart() ) );
            if( cd != null){
                rect = cd.getDayHeaderBounds();
            }
            else{
                // This is to account for the Day Header for the 
                //one, multi and day views when the presentation in ShortFormat
                rect = item.getAbsoluteBounds();
            }
        }
        else if ( (item instanceof SCalendarEntry) ||(item instanceof STimeSlot) )
        {
            rect = item.getAbsoluteBounds();
            Point origOrigin = item.getOrigin();
            // The item's origin is first moved to the container's scroll position for that item.
            // The bounds are then the absolute bounds minus that origin, shifted by the draw area.
            origOrigin.y = _cm.getScrollPos(item); 
            setOrigin(origOrigin, item);
            rect.x -= (item.getOrigin()).x;
            rect.y -= (item.getOrigin()).y;
                    // take into account the draw area offset.
                    rect.x += drawArea.x;
                    rect.y += drawArea.y;
        }
        else
        {
            // make sure it doesn't blow up if we get called with an item of
            // unknown type
            rect = new Rectangle(0, 0, 0, 0);
        }
        return rect;
    }

    /**
     * Items that are not time slots are measured with the minor slot type.
     */
    int getVirtualGridHeight(SCalendarItem item) {
        int type;
        if(item instanceof STimeSlot)
            type = ((STimeSlot)item).getSlotType();
        else
            type = STimeSlot.MINOR_SLOT_TYPE;
        return _cm.getVirtualGridHeight(item, type);
    }

    ContainerMetrics getCM() {
        return _cm;
    }

    // Finds the last item that is fully visible in the day.
    SCalendarItem getBottomFullyVisibleItem(CalendarDay day,boolean isTimedWorkSpace){
        // The bottom of the view is the scroll position plus the visible height of the timed or
        // non-timed area.
        if(isTimedWorkSpace)
            return day.getBottomItemFullyAbovePoint(_cm.getTimedScrollPos() + _cm.getTimedAreaRect(_daysRect).height);
        return day.getBottomNonTimedEntryFullyAbovePoint(_cm.getnonTimedScrollPos() + _cm.getNonTimedAreaRect(_daysRect).height);

    }
    // Finds the last item that is fully visible after scrolling down one page.
    SCalendarItem getBottomFullyVisibleItemOneScrollDown(CalendarDay day,boolean isTimedWorkSpace){
         // One page further down is the scroll position plus twice the visible height.
         if(isTimedWorkSpace)
             return day.getBottomItemFullyAbovePoint(_cm.getTimedScrollPos() + (2 * _cm.getTimedAreaRect(_daysRect).height));
         return day.getBottomNonTimedEntryFullyAbovePoint(_cm.getnonTimedScrollPos() + ( 2* _cm.getNonTimedAreaRect(_daysRect).height));

     }
     // Finds the first item that is fully visible in the day.
    SCalendarItem getTopFullyVisibleItem(CalendarDay day,boolean isTimedWorkSpace){
        if(isTimedWorkSpace)
            return day.getTopItemFullyBelowPoint( _cm.getTimedScrollPos() );
        return day.getTopNontimedEntryBelowPoint( _cm.getnonTimedScrollPos() );
    }
    SCalendarItem getTopItemOneScrollUp(CalendarDay day,boolean isTimedWorkSpace){
        int scrollPos;
        if(isTimedWorkSpace){
            // One page up is floored at 0, so the first item is returned near the top.
            scrollPos = _cm.getTimedScrollPos() - _cm.getTimedAreaRect(_daysRect).height;
            if(day == null)
                return null;
            return day.getTopItemBelowPoint( scrollPos > 0? scrollPos:0);
        }
        scrollPos = _cm.getnonTimedScrollPos() - _cm.getNonTimedAreaRect(_daysRect).height;
        return day.getTopNontimedEntryBelowPoint( scrollPos > 0? scrollPos:0 );
    }
    
    void scrollTo( SCalendarItem item, boolean bAlignTop ){

    	if ( item instanceof SDayHeader )
    	{
    		hScrollRectIntoView( item.getBounds() );
    		return;
		}
		else if ( !_isTimeSlotsDisplayed &&
				( item instanceof STimeSlot ) )
		{
    		return;
		}
		else
		{
			ContainerArea[] areas = _presentation.getContainerAreas();
			boolean hasTimedArea = false;
				int n = 0;
				for (n=0; n<areas.length && !hasTimedArea; n++)
				{
					hasTimedArea = !hasTimedArea && !areas[n].isTimed() ? false : true;
				}

			boolean bTimed = item instanceof STimeSlot;
			if ( item instanceof SCalendarEntry )
			{
				SCalendarEntry entry = (SCalendarEntry) item;
				bTimed = entry.isTimed();
			}
			// if view only has non-timed slots, we have nothing to do with slots
			if( !hasTimedArea && (item instanceof STimeSlot) ) return;

			// A timed item is scrolled to its top when it starts above the view or bAlignTop is
			// set. It is scrolled to its bottom when it ends below the view. For example, with a
			// view of 500 at 1000 and an item at 1400 high 200, the bottom 1600 exceeds 1500, so
			// the view moves to 1100.
			if( hasTimedArea && bTimed ){
				if( _timedSlider != null ){
					int max = _cm.getTimedAreaRect( _daysRect ).height;
					int top = _cm.getScrollPos( item );
					int bottom = top + max;
					int minTop = item.getAbsoluteBounds().y;
					int minBottom = (minTop + item.getAbsoluteBounds().height);

					if ( minTop < top || bAlignTop )
					{
						int value = minTop;
						_timedSlider.setSelection( value );
						_cm.setTimedScrollPos( value );
					}
					else if( minBottom > bottom ){
						int value = minBottom - max;
						_timedSlider.setSelection( value );
						_cm.setTimedScrollPos( value );
					}
				}
			} else if (item instanceof SCalendarEntry && ((SCalendarEntry) item).displayAsTask()) {
				if( _taskAreaSlider != null ){
					int max = _cm.getTaskAreaRect( _daysRect ).height;
					int top = _cm.getScrollPos( item );
					int bottom = top + max;
					int minTop = item.getAbsoluteBounds().y;
					int minBottom = (minTop + item.getAbsoluteBounds().height);
					if ( minTop < top || bAlignTop )
					{
						int value = minTop;
						_taskAreaSlider.setSelection( value );
						_cm.setTaskScrollPos( value );
					}
					else if( minBottom > bottom ){
						int value = minBottom - max;
						_taskAreaSlider.setSelection( value );
						_cm.setTaskScrollPos( value );
					}
				}
	        }
			else if ( _nonTimedSlider != null ) {
				int max = _cm.getNonTimedAreaRect( _daysRect ).height;
				int top = _cm.getScrollPos( item );
				int bottom = top + max;
				int minTop = item.getAbsoluteBounds().y;
				int minBottom = (minTop + item.getAbsoluteBounds().height);

				if( minTop < top || bAlignTop ){
					int value = minTop;
					_nonTimedSlider.setSelection( value );
					_cm.setNonTimedScrollPos( value );
				}
				else if ( minBottom > bottom ) {
					int value = minBottom - max;
					_nonTimedSlider.setSelection( value );
					_cm.setNonTimedScrollPos( value );
				}
			}

            // Horizontal only scroll
            Date date = new Date();
            date.setTime( item.getStart() );
            // Horizontally the item's day header is brought into view. When the header is wider
            // than the day area, the entry's own bounds are used instead.
            Rectangle rect = getDay( date ).getDayHeader().getBounds();

            if ( (item instanceof SCalendarEntry) && ( rect.width > _justDaysRect.width ) )
            {
                rect = item.getBounds();
            }

            hScrollRectIntoView( rect );
		}
	}

    void createOrUpdateTimeSlotsForContainer(TimeZone tzone, boolean useStartDateOfRange){
        if(_isTimeSlotsDisplayed){
        	if (tzone != null)
        	{
	        	if (isSlotsCreationNeeded(_alternateTimezoneGutterSlots))
	            {
	                Date d1 = new Date();
	                // The starting point here is the start of the range if
	                // update is invoked from method setRange.
	                if (useStartDateOfRange)
	                	d1.setTime(getStart().getTime());
	                else
	                	d1.setTime( _presentation.getFocusedDate().getTime());
	                _cm.createSlots( d1, d1,(ArrayList) _alternateTimezoneGutterSlots,STimeSlot.MAJOR_SLOT_TYPE,
	                		null,_presentation.hasDSTStartDateForMultiDayView(), _presentation.hasDSTEndDateForMultiDayView(),
	                        _presentation.getDSTChangeHourForMultiDayView(),_presentation.getDSTCrossBoundaryDateForMultiDayView(),
	                        _isTimeSlotsDisplayed, _isTimeSlotsDisplayed && (_presentation.getNumOfDaysInContainer() > 1),
	                        _parent.getAlternateTimeZone());
	            }
		        else
		        {
	            	// When slots are not recreated and the update does not come from setRange, the
	            	// alternate slot ranges are left unchanged. They are still resized below.
	            	if (useStartDateOfRange)
	            	_cm.setSlotRanges( getStart(),(ArrayList) _alternateTimezoneGutterSlots,STimeSlot.MAJOR_SLOT_TYPE,
	                		_presentation.hasDSTStartDateForMultiDayView(), _presentation.hasDSTEndDateForMultiDayView(),
	                        _presentation.getDSTChangeHourForMultiDayView(),_presentation.getDSTCrossBoundaryDateForMultiDayView(),
	                        _isTimeSlotsDisplayed, _isTimeSlotsDisplayed && (_presentation.getNumOfDaysInContainer() > 1),
	                        _parent.getAlternateTimeZone());
		        }
        
			_cm.resizeSlots( getFirstFullGutterRect(), (ArrayList) _alternateTimezoneGutterSlots );
        	}
        // The primary gutter slots span the parent's whole start to end range. The alternate slots
        // are built from a single date.
        if (isSlotsCreationNeeded(_gutterSlots))
	    _cm.createSlots(_parent.getStart(), _parent.getEnd(), (ArrayList) _gutterSlots,
	    	STimeSlot.MAJOR_SLOT_TYPE,null,
	    	_presentation.hasDSTStartDateForMultiDayView(),
	    	_presentation.hasDSTEndDateForMultiDayView(),
	        _presentation.getDSTChangeHourForMultiDayView(),
	        _presentation.getDSTCrossBoundaryDateForMultiDayView(),
	        _isTimeSlotsDisplayed,
	        _isTimeSlotsDisplayed &&
	        (_presentation.getNumOfDaysInContainer() > 1),
	        _parent.getPrimaryTimeZone());
	    else
	    	if (useStartDateOfRange)
        	_cm.setSlotRanges(getStart(), (ArrayList) _gutterSlots,STimeSlot.MAJOR_SLOT_TYPE,
        			_presentation.hasDSTStartDateForMultiDayView(),
        	    	_presentation.hasDSTEndDateForMultiDayView(),
        	        _presentation.getDSTChangeHourForMultiDayView(),
        	        _presentation.getDSTCrossBoundaryDateForMultiDayView(),
        	        _isTimeSlotsDisplayed,
        	        _isTimeSlotsDisplayed &&
        	        (_presentation.getNumOfDaysInContainer() > 1),
        	        _parent.getPrimaryTimeZone());

	    _cm.resizeSlots( getFirstFullGutterRect(), (ArrayList) _gutterSlots );
	    // The DST flags are saved after the slots match the presentation's current state, so the
	    // next isSlotsCreationNeeded sees no change.
	    _hasDSTStartOccurred = _presentation.hasDSTStartDateForMultiDayView();
	    _hasDSTEndOccurred = _presentation.hasDSTEndDateForMultiDayView();
        }
    }
    
	void createOrUpdateCalendarDayTimeSlots(int numOfDays ){
		
		Date d1 = new Date();
		CalendarDay day = null;
		List slots = null;
        
        for( int i = 0; i<numOfDays; i++ ){
			// Existing day slots are reused when the DST state is unchanged and no cross-boundary
			// date is set. Otherwise the day's slots are created again.
			if (!isSlotsCreationNeeded(((CalendarDay)_calendarDays.get( i )).getTimeSlots()) &&
			        (_presentation.getDSTCrossBoundaryDateForMultiDayView() == null) )
			// No create required as DST change has not occurred since last update.
			{
	    		day =  (CalendarDay)_calendarDays.get( i );
	            slots = day.getTimeSlots();
	            STimeSlot slot;
	            // Number of timeslots for each day.
	            int size = slots.size();
	            // To set bounds properly.
	    			d1.setTime(day.getStart().getTime());
		            // Each slot starts where the previous one ended, beginning at the day start.
		            // The chain therefore follows the real length of each interval.
		            for( int n = 0; n < size; n++ ){   			                
		                slot = (STimeSlot) slots.get( n );
			            _cm.setSlotRange(slot,d1,_parent.getTimeSlotInterval());
			            d1.setTime( slot.getEnd() );
		            }
			}
			else
				((CalendarDay)_calendarDays.get( i )).createCalendarDayTimeSlots(_presentation.hasDSTStartDateForMultiDayView(),
		    		_presentation.hasDSTEndDateForMultiDayView(),
		    		_presentation.getDSTChangeHourForMultiDayView(),
		    		_presentation.getDSTCrossBoundaryDateForMultiDayView(),
		    		_isTimeSlotsDisplayed,
		    		_isTimeSlotsDisplayed && (_presentation.getNumOfDaysInContainer() > 1));
        }
    }


	void updateForDSTCrossboundaryDates(){
		// In Month and Year views, we could have a Daylight Savings Cross-Boundary day
		// which could have two Daylight Savings transitions: One for start and another for end.
		// In order to figure this out, we need to update our
		// _hasDSTStartOccurred and _hasDSTEndOccurred first.
		int numOfDays = getNumOfDays();
		// Each day start is cloned, so the presentation gets its own Date objects and nothing it
		// does to them reaches the days.
		Date[] dateArr = new Date[numOfDays];
		for (int i=0;i<numOfDays;i++){
			if (_calendarDays.size() > 0)
				dateArr[i] = (Date)(((CalendarDay)_calendarDays.get(i)).getStart()).clone();
		}
		// The DST flags are copied from the presentation before refreshDSTInfoForMultiDayView
		// runs. isSlotsCreationNeeded later compares these saved values with the refreshed ones.
		// If this copy ran after the refresh, the two would always match and slots built for the
		// old DST state would be reused.
		_hasDSTStartOccurred = _presentation.hasDSTStartDateForMultiDayView();
		_hasDSTEndOccurred = _presentation.hasDSTEndDateForMultiDayView();
		if (_calendarDays.size() > 0)
			_presentation.refreshDSTInfoForMultiDayView(dateArr);		
	}
	
	boolean hasDSTStartOccurred(){
		return _hasDSTStartOccurred;
	}
    
    void setHasDSTStartOccurred(boolean val){
    	_hasDSTStartOccurred = val;
    }
    
    boolean hasDSTEndOccurred(){
    	return _hasDSTEndOccurred;
    }
    
    
    boolean isTimeSlotsDisplayed(){
    	return _isTimeSlotsDisplayed;
    }
    
    void setHasDSTEndOccurred(boolean val){
    	_hasDSTEndOccurred = val;
    }
 
    /**
     * Checks to see if NonTimed slider is needed.
     * 
     * @return <code>true</code> if it is needed <code>false</code> if not.
     */
	boolean isNonTimedSliderNeeded( Rectangle rectMyBounds ) {

        Rectangle r = _cm.getNonTimedAreaRect( rectMyBounds );
        boolean b = false;
        if ( _presentation.getNumOfAreas() == 1 )
        {
            if (_nonTimedSliderMaximum > r.height)
                b = true;
        }
        else
        {
            // With more than one area the slider is needed once the non-timed area reaches 30% of
            // the bounds, for example 180 of 600 pixels. It is also needed whenever the content is
            // taller than the area.
            if (r.height >= Math.round(MAX_NONTIMED_PERCENT * rectMyBounds.height))
            {
                b = true;
            }
            else if (r.height < _nonTimedSliderMaximum)
                b = true;
        }
        return b;
    }
    /**
     * Checks to see if the Task Slot slider is needed.
     * 
     * @return <code>true</code> if it is needed <code>false</code> if not.
     */
    boolean isTaskSliderNeeded( Rectangle rectMyBounds )
    {
        // A task slider is only needed when tasks are shown and the task content is taller than
        // the task area.
        Rectangle r = _cm.getTaskAreaRect( rectMyBounds );
        boolean b = false;
        // if the task area is smaller than its content, return true.
        if (_parent.showTasks() && r.height < _taskSliderMaximum )
        {
            b = true;
        }
        return b;
    }
    
    /*
     * This method is used to determine whether a new slot creation is needed.
     * @param list is the time slot list in question
     * @return true if slots update needed. false otherwise.
     */
    boolean isSlotsCreationNeeded(List list){
    	// Slots are rebuilt when the list is empty or when either DST flag saved on the container
    	// differs from the presentation's current value. Otherwise the existing slots are kept and
    	// only their ranges or bounds are updated by the callers.
    	boolean retVal = true;
    	
    	// If list is empty, the slots have to be created.
    	if (list.isEmpty()) return retVal;
    	
    	// Otherwise slots are only created again when the daylight savings
    	// state has changed.
		if((_hasDSTStartOccurred == _presentation.hasDSTStartDateForMultiDayView())&&
			(_hasDSTEndOccurred == _presentation.hasDSTEndDateForMultiDayView()))
				retVal = false;
    	
    	return retVal;
    }
    
    void scrollBy(boolean bTimed, int nWheelClicks ){

    	if ( bTimed )
		{
			// Positive wheel clicks scroll up. For example, 3 clicks with 40 pixel slots move the
			// timed view 120 pixels toward the top before scrollTo clamps it.
			scrollTo( 0, _cm.getTimedScrollPos() - (nWheelClicks * _cm.getTimeSlotHeight()), true );
		}
		else 
		{
			scrollTo( 0, _cm.getnonTimedScrollPos() - (nWheelClicks * _cm.getnonTimedSlotHeight()), false );
		}
    }
   
	// entry point for the scrollbar.
	void scrollBy( int x, int y, boolean bTimed ){
		scrollTo( x, (bTimed ? _cm.getTimedScrollPos() : _cm.getnonTimedScrollPos()) + y, bTimed );
	}

	/*
	 * The day scrollTo then just essentially manages a cursor around the timed and non-timed last positions.
	 */
	void scrollTo( int x, int y, boolean bTimed ){

		// no slider, no cry
		Slider slider = null;
		slider = bTimed ? _timedSlider : _nonTimedSlider;
		// Without a slider for that area there is nothing to scroll, and the scroll position is
		// left unchanged.
		if( slider == null ) return;

		// calc pixel position
		Rectangle rect = null;
		rect = bTimed ? _cm.getTimedAreaRect( _daysRect ) : _cm.getNonTimedAreaRect( _daysRect );

		// The maximum scroll position is the content height minus the visible height, so the last
		// page ends at the content end. For example, 1920 - 500 = 1420.
		int max = (bTimed ? _timedSliderMaximum : _nonTimedSliderMaximum) - rect.height;
		int min = bTimed ? _timedSliderMinimum : _nonTimedSliderMinimum;
		if( y < min ) y = min;
		if( y > max ) y = max;

		// save off pixel position on the slider (and in the day)
		slider.setSelection( y );
		if( bTimed ) _cm.setTimedScrollPos( y );
		else _cm.setNonTimedScrollPos( y );

		// redraw
		_parent.redraw( rect.x, rect.y, rect.width, rect.height,true );
	}
	
	// update the secondary calendar so the correct locale is used.
	void updateSecondaryCalendar(Calendar secondaryCalendar,boolean alternateCalendarInfoChanged){
		int numOfDays = getNumOfDays();
		for(int n=0; n<numOfDays; n++) {
            CalendarDay day = ((CalendarDay) _calendarDays.get( n ));
            day.updateSecondaryCalendar( secondaryCalendar,alternateCalendarInfoChanged );
		}
	}
	public List getGutterSlots() {
		return _gutterSlots;
	}

	public void setGutterSlots( List list ) {
		_gutterSlots = list;
	}
    /**
     * Get alternate time zone slots
     * @return slot list
     */
    public List getAlternateTimezoneGutterSlots() {
        return _alternateTimezoneGutterSlots;
    }

    /**
     * setAlternateTimezoneGutterSlots
     * @param list
     */
    public void setAlternateTimezoneGutterSlots(List list) {
        _alternateTimezoneGutterSlots = list;
    }

    public int getGutterSlotSize(  ) {
    	return _cm.getTotalTimeslots(STimeSlot.MAJOR_SLOT_TYPE);
    }
    
    /**
     * @param labelWidth the width of the label
     */
    int getCenteredStartPositionInGutter(int labelWidth){
        // The label is centred when it is narrower than the gutter, otherwise it is indented by
        // the padding. For example, a 40 pixel gutter and a 20 pixel label start at 10.
        int startPoint = SLOT_X_PADDING;
        int gutterWidth = getTimedGutterRect().width;
        if (gutterWidth > labelWidth){
            startPoint = (gutterWidth - labelWidth) / 2;
        }
        return startPoint;
    }
    /**
     * @param labelWidth the width of the label
     */
    int getStartPositionForSideCalendarTimezoneLabel(int labelWidth,boolean isLeftgutter){
        // The label is right-aligned with 5 pixels of padding, one gutter further right when
        // isLeftgutter is set. With the gutter at x 0 and width 40 and a 20 pixel label, that is 0
        // + 80 - 20 - 5 = 55 or 0 + 40 - 20 - 5 = 15. A label that does not fit gets a fixed
        // indent instead.
        int startPoint = SLOT_X_PADDING;
        int gutterWidth = getTimedGutterRect().width;
        if (gutterWidth-SLOT_X_PADDING > labelWidth){
        	if( isLeftgutter )
        		startPoint = (getTimedGutterRect().x + (2*gutterWidth)) - (labelWidth)- SLOT_X_PADDING;
        	else 
        		startPoint = (getTimedGutterRect().x + (gutterWidth)) - (labelWidth)- SLOT_X_PADDING;
        }
        else
        {
        	if( isLeftgutter ){
        		startPoint = gutterWidth + SLOT_X_PADDING;
        	}
        	else{
        		startPoint = SLOT_X_PADDING;
        	}
        }
                
        return startPoint;
    }
    
    private void drawSlotTimeZoneText(boolean isLeftGutter, GC gc, int yPos, int fullWidth, String alternateTimeZone)
    {
    	//draw the second label
		Point gutterTextSize = gc.textExtent(alternateTimeZone);
		int startXPos = getStartPositionForSideCalendarTimezoneLabel(gutterTextSize.x,isLeftGutter);
            
		Rectangle clipingRect = new Rectangle(startXPos,yPos, fullWidth, gutterTextSize.y );
		gc.setClipping(clipingRect);

		_skin.drawText( gc, clipingRect, alternateTimeZone, 1, _ampmSkinInfo );

    }
    
    private void drawSlotAmPmText(GlobalizationPreferences g11nInfo, STimeSlot slot,GC gc, int rectDrawX,int yPos){
    	// "AM" or "PM" text    
            String amString ;
            // This reads the shared helper calendar, so the am/pm shown follows whatever time zone
            // the caller set on it.
            _helper.tempCalendar.setTimeInMillis( slot.getStart() );
            amString = g11nInfo.getAmPmString()[_helper.tempCalendar.get( Calendar.AM_PM )];
		
            amString = UCharacter.toLowerCase(_helper.tempCalendar.getLocale(ULocale.VALID_LOCALE), amString);
        
		gc.setFont( _parent.getSkin().getFont(_ampmSkinInfo) );
			Point ptExtentAmPm = gc.textExtent( amString );
		// The text is right-aligned against the gutter's right edge minus the padding. For
		// example, gutter right edge 40 and text 14 give 26, placed at rectDrawX + 21.
		int startPoint = Math.max((getTimedGutterRect().x + getTimedGutterRect().width)
                        - (ptExtentAmPm.x), 0);
		
		Rectangle cliprect = new Rectangle( rectDrawX + startPoint - SLOT_X_PADDING, yPos, ptExtentAmPm.x, 
				ptExtentAmPm.y);
		_skin.drawText( gc, cliprect, amString, 1, _ampmSkinInfo );
    }
	Rectangle getDaysRectangle() {
		return _daysRect;
	}

    /**
     * Adjusts the height of the _daysRect if the horizontal slider is showing.
     */
    void adjustDaysRectHeight() {
        // A horizontal slider takes room only in time slot mode when horizontal scrolling is
        // needed.
        boolean timeSlotsAreShowing = _isTimeSlotsDisplayed && _presentation.isHorizontalScrollNeeded();
        // Height change the cells to account for the slider.
        _daysRect.height = timeSlotsAreShowing? _daysRect.height - _presentation.getHSliderHeight(): _daysRect.height;
    }

    void createJustDaysRectangle(Rectangle rect) {
        // Restrict the _justDaysRect by the width of the Vertical TimeSlot Slider.
        int slotSliderWidth = getSliderWidth();
        // If no slider exists yet, measure a temporary one to get the width.
    	if( (_isTimeSlotsDisplayed && slotSliderWidth == 0)) {
    		// No slider exists yet, so a temporary one is created only to measure the standard
    		// width and is disposed at once. The day area then already leaves room for the timed
    		// slider.
    		Slider slotSlider = new Slider(_parent, SWT.VERTICAL);
    		slotSliderWidth = slotSlider.computeSize( SWT.DEFAULT, SWT.DEFAULT, false ).x;
    		slotSlider.dispose();
    	}
        
        // The day area is the full rectangle minus both gutters and the slider column. For
        // example, x 0 and width 700 with a 41 pixel gutter and a 17 pixel slider give x 41 and
        // width 642.
        _justDaysRect = new Rectangle(rect.x+_totalGutterWidth, rect.y, rect.width - _totalGutterWidth - slotSliderWidth, rect.height);
    }
    
    void setHorizontalScrollNeeded( Rectangle rect) {
        if ( _isTimeSlotsDisplayed )
            _presentation.setHorizontalScrollNeeded( rect );
    }
    /**
     * getSliderWidth and use the most wide one.
     * This is used to determine the width available to the cells
     * and also to return the actual deadspace width.
     * @return the width to reduce the daysRect by.
     */
    int getSliderWidth() {
        // Only the non-timed and timed sliders count, and they share the right-hand column.
        return Math.max(_ntsSize.x,_tsSize.x);
    }
    CalendarPresentation getPresentation() {
        return _presentation;
    }
    /**
     * getClipping returns the clipping rectangle for the passed in child's Rectangle.
     * @param item 
     * @param currentClip is the current gc clipping rectangle so it can be sub-set by this method.
     * @return the clipping rectangle.
     */ 
    Rectangle getClipping(SCalendarItem item,Rectangle currentClip){
        Rectangle r= null;
        if(item instanceof SDayHeader){
            if(((SDayHeader)item).isShortFormat()){
                // A short-format header may extend over the gutter, so it is clipped to the full
                // days rectangle. Other headers, entries and slots are limited to the day columns.
                // Every result is also cut to the clip saved in paint, and other item types get
                // null.
                r= currentClip.intersection( _daysRect );
            }
            else
                r= currentClip.intersection( _justDaysRect );
        }
        else if ( (item instanceof SCalendarEntry) || (item instanceof STimeSlot ))
            r = _justDaysRect;
        if(r != null)
        	r = r.intersection( _parentClipRect );
        return r;    
    }
    /**
     * setDrawAreas.
     * @param rect
     * @param clipRect
     */
    void setDrawAreas(Rectangle rect,Rectangle clipRect){
        // This applies the same separator inset as resize.
        _daysRect.x = rect.x;            
        _daysRect.y = rect.y + _separatorHeight;
        _daysRect.width = rect.width;
        _daysRect.height = rect.height - _separatorHeight; 

        createJustDaysRectangle( rect);
        updateNonTimedSliderBounds( rect,clipRect );
        int numOfDays = getNumOfDays();
        for( int n = 0; n < numOfDays; n++ ){
            ((CalendarDay) _calendarDays.get( n )).setDrawArea( _justDaysRect );
        }    }
    /**
     * updateNonTimedSliderBounds
     * @param rect
     * @param clipRect
     */
    void updateNonTimedSliderBounds(Rectangle rect,Rectangle clipRect){
        Rectangle deadSpaceRect = null;
        // Position the Slider
        if(_nonTimedSlider != null){
            deadSpaceRect = new Rectangle(rect.x, rect.y + _separatorHeight,
                    rect.width, rect.height - _separatorHeight);
            
            // The slider sits at the right edge of the area and matches its height. It is clipped
            // only when the passed rectangle is not wholly inside clipRect, and setBounds is
            // skipped when nothing moved.
            Rectangle nontimedRect = _cm.getNonTimedAreaRect( deadSpaceRect );
            Rectangle currentBounds = _nonTimedSlider.getBounds();
            Rectangle newBounds = new Rectangle(nontimedRect.x + nontimedRect.width
                    - _ntsSize.x, nontimedRect.y, _ntsSize.x, nontimedRect.height);
            // Don't clip the slider if the clip rect contains
            // the entire passed in rect.
            if(!clipRect.contains( rect.x,rect.y) || !clipRect.contains( rect.x+(rect.width-1),rect.y+(rect.height-1))){
                newBounds = newBounds.intersection( clipRect );
            }
            if( !sameBounds( currentBounds, newBounds )) {
                _nonTimedSlider.setBounds( newBounds );
            }
        }
    }
    

    /**
     * updateTaskSliderBounds
     * @param rect
     * @param clipRect
     */
    void updateTaskSliderBounds(Rectangle rect,Rectangle clipRect){
        Rectangle deadSpaceRect = null;
        // Position the Slider
        if(_taskAreaSlider != null){
            deadSpaceRect = new Rectangle(rect.x, rect.y + _separatorHeight,
                    rect.width, rect.height - _separatorHeight);
            
            // This is the same placement as the non-timed slider, applied to the task area.
            Rectangle nontimedRect = _cm.getTaskAreaRect( deadSpaceRect );
            Rectangle currentBounds = _taskAreaSlider.getBounds();
            Rectangle newBounds = new Rectangle(nontimedRect.x + nontimedRect.width
                    - _tdsSize.x, nontimedRect.y, _tdsSize.x, nontimedRect.height);
            // Don't clip the slider if the clip rect contains
            // the entire passed in rect.
            if(!clipRect.contains( rect.x,rect.y) || !clipRect.contains( rect.x+(rect.width-1),rect.y+(rect.height-1))){
                newBounds = newBounds.intersection( clipRect );
            }
            if( !sameBounds( currentBounds, newBounds )) {
                _taskAreaSlider.setBounds( newBounds );
            }
        }
    }
    
    void createAndResizeSlots(){
    	if(_isTimeSlotsDisplayed){
            if(isSlotsCreationNeeded(_gutterSlots))
            	_cm.createSlots(_parent.getStart(), _parent.getEnd(), (ArrayList) _gutterSlots,
            		STimeSlot.MAJOR_SLOT_TYPE,null,
            		_presentation.hasDSTStartDateForMultiDayView(),
            		_presentation.hasDSTEndDateForMultiDayView(),
            		_presentation.getDSTChangeHourForMultiDayView(),
            		_presentation.getDSTCrossBoundaryDateForMultiDayView(),
            		_isTimeSlotsDisplayed,
            		_isTimeSlotsDisplayed &&
            		(_presentation.getNumOfDaysInContainer() > 1),
            		_parent.getPrimaryTimeZone());
    
            if (_parent.isDisplayAlternateTimeZone()) {
                // The alternate gutter is built around the presentation's focused date.
                Date d1 = _presentation.getFocusedDate();
            		if (isSlotsCreationNeeded(_alternateTimezoneGutterSlots))
	                _cm.createSlots(d1, d1,(ArrayList) _alternateTimezoneGutterSlots,
	            		STimeSlot.MAJOR_SLOT_TYPE,null,
	            		_presentation.hasDSTStartDateForMultiDayView(),
	            		_presentation.hasDSTEndDateForMultiDayView(),
	            		_presentation.getDSTChangeHourForMultiDayView(),
	            		_presentation.getDSTCrossBoundaryDateForMultiDayView(),
	            		_isTimeSlotsDisplayed,
	            		_isTimeSlotsDisplayed &&
	            		(_presentation.getNumOfDaysInContainer() > 1),
	                    _parent.getAlternateTimeZone());
            }
                
    		if (_parent.isDisplayAlternateTimeZone())
    		{
    			// With an alternate zone, its slots take the first gutter and the primary zone's
    			// slots move to the second.
    			_cm.resizeSlots( getFirstFullGutterRect(), (ArrayList) _alternateTimezoneGutterSlots );
    			_cm.resizeSlots( getSecondFullGutterRect(), (ArrayList) _gutterSlots );
    		}
    		else
    		{
    			_cm.resizeSlots( getFirstFullGutterRect(), (ArrayList) _gutterSlots );
    		}
    	}
    }
    
//  The dayHeaderHeight is only used primarily for the paint method.
    void setDayHeaderHeight( int h ) {
        _dayHeaderHeight = h;
    }
    
    int getDayHeaderHeight(  ) {
        return _dayHeaderHeight;
    }
    // Scroll the container in the X direction to ensure correct
    // day or all-day events visibility.
    void hScrollRectIntoView(Rectangle rect) {
        if ( _isTimeSlotsDisplayed && _presentation.isHorizontalScrollNeeded() ){
            // When the rectangle starts left of the day area, the scroll moves left by the gap.
            // When it ends past the right edge, a rectangle wider than the area is aligned on its
            // left edge. A narrower one is aligned on its right edge. For example, with the area
            // at 50 wide 500, a rectangle at 520 wide 100 ends at 620, so the scroll moves 70.
            int currScrollX = _presentation.getHorizontalScrollPos();
            // If this rect's x position is to the left of the justdays rect
            if (rect.x < _justDaysRect.x){
                // Calculate a new x value to make sure this rect is
                // completely visible
                int newx = (rect.x < 0) ? currScrollX + (rect.x - (_justDaysRect.x)) : currScrollX -
                        ((_justDaysRect.x) - rect.x);
                _presentation.updateHorizontalScrollPos( newx );
            }
            else if((rect.x > _justDaysRect.x) && (rect.x + rect.width > _justDaysRect.x + _justDaysRect.width)){
                // If this rect's x position + its width is to the right of the justdays rect
                int newx = rect.width > _justDaysRect.width ? currScrollX + (rect.x-(_justDaysRect.x)):
                    currScrollX + ((rect.x+rect.width) - (_justDaysRect.x+_justDaysRect.width));
			    _presentation.updateHorizontalScrollPos( newx );
            }
            
        }
    }
    
    void setOrigin( Point p, SCalendarItem item) {
        int modifiedX = p.x;
        int modifiedY = p.y;
        Point origin = item.getOrigin();
        int virtualHeight = getVirtualGridHeight( item );

        if ( modifiedX < 0 )
        {
            modifiedX = 0;
        }
        
        if ( modifiedY < 0 )
        {
            modifiedY = 0;
        }
        
        if (( modifiedY != origin.y ) || ( modifiedX != origin.x ))
        {
            // Negative coordinates become 0. If the whole virtual grid fits the draw area, y is
            // forced to 0. Otherwise y is capped so the area ends at the grid end; with a grid of
            // 1920, an area of 500 and y 1600, y becomes 1420. The origin is only replaced when x
            // or y changed.
            if ( virtualHeight <= item.getDrawArea().height)
            {
                modifiedY = 0;
            }
            else if ( (modifiedY + item.getDrawArea().height) > virtualHeight )
            {
                modifiedY = virtualHeight - item.getDrawArea().height;
            }
            
            item.setOrigin( new Point( modifiedX, modifiedY ));
        }
    }
    
    boolean sameBounds(Rectangle r1,Rectangle r2){
        boolean isSame = false;
        if(r1.x == r2.x && r1.y == r2.y && r1.width == r2.width && r1.height == r2.height){
            isSame = true;
        }
        return isSame;        
    }
    private void drawSashBorder(GC gc){
    	// The border lines run one pixel above the sash and on the row just below it. Nothing is
    	// drawn for a sash with zero height.
    	if(_taskAreaSash !=null && _taskAreaSash.getBounds().height > 0 ){
    		Color color = _skin.getCurColor( CalendarSkin.COLOR_SASH_BORDER );
    		if(color != null){
    			gc.setForeground( color );
    		}
    		else{
    			gc.setForeground( _parent.getForeground() );
    		}
    		Rectangle sashRect = _taskAreaSash.getBounds();
    		gc.drawLine( sashRect.x,sashRect.y-1,sashRect.x+sashRect.width,sashRect.y-1 );
    		gc.drawLine( sashRect.x,sashRect.y+sashRect.height,sashRect.x+sashRect.width,sashRect.y+sashRect.height );
    		
    	}
    }
    private class CollapseButtonListener implements SelectionListener{
        
        public void widgetDefaultSelected( SelectionEvent e ){
        }
        
        public void widgetSelected( SelectionEvent e ){
            if(isTaskSashCollapsed()){
                setTaskSashCollapsed(false);
            }
            else{
                setTaskSashCollapsed(true);
            }
        }
    }
    private class CollapseButtonKeyListener implements KeyListener
    {
        public void keyPressed(KeyEvent ke){
            SCalendarItem selectedItem = _presentation.getFocusItem();
            Rectangle buttonBounds = _sashCollapseButton.getBounds();
            switch(ke.keyCode){
                case SWT.ARROW_UP :
                    // Up from the button focuses the parent's focus item when the selected item
                    // lies above the button, otherwise the header of that item's day. Down focuses
                    // the selected item when it lies below the button, otherwise it scrolls to the
                    // default position.
                    if(selectedItem.getBounds().y < buttonBounds.y){
                        _parent.selectAndFocus( _parent.getFocusItem() );
                    }
                    else{
                        CalendarDay itemDay = _presentation.getDayInView(new Date(selectedItem.getStart()));
                        _parent.selectAndFocus(itemDay.getDayHeader());
                    }
                    _parent.setFocus();
                break;
                case SWT.ARROW_DOWN :
                    if(selectedItem.getBounds().y > buttonBounds.y )
                        _parent.selectAndFocus( selectedItem );
                    else
                        _presentation.scrollToDefault();
                    _parent.setFocus();
                break;
            }
        }

        public void keyReleased(KeyEvent ke){        
        }
        
    }
    public boolean isTaskSashCollapsed()
    {
        return _parent.getTasksAreaCollapsed();
    }
    /**
     * @param shouldBeCollapsed sets the sash collapsed if true paints the sash non collapsed if false.
     */
    public void setTaskSashCollapsed(boolean shouldBeCollapsed){
    	// Asking for the current state does nothing, so no resize or redraw happens.
    	if((isTaskSashCollapsed() && shouldBeCollapsed)){
            return;
    	}else if(!isTaskSashCollapsed() && !shouldBeCollapsed)
    		return;
    	_parent.setTasksAreaCollapsed( shouldBeCollapsed );

	    Rectangle taskDeadSpaceRect = _cm.getTaskAreaRect( _daysRect );
        Rectangle r = _taskAreaSash.getBounds();
        if(_parent.getTasksAreaCollapsed()){
            // This remembers how far the sash was dragged, measured from one pixel below the task
            // area top.
            _taskSaveYOff = r.y - 1 - taskDeadSpaceRect.y;
            _taskAreaSash.setBounds( r.x, taskDeadSpaceRect.y +1, r.width, r.height);
            _cm.setSashDraggedToYOff( 0 );
        }
        else{
            // Return to the prior adjusted y position.
            int h = taskDeadSpaceRect.y + taskDeadSpaceRect.height + 1;
            // A saved offset is restored only when it lies strictly between 0 and the task area
            // height. Otherwise the sash goes just below the full task area.
            if(_taskSaveYOff > 0 && _taskSaveYOff < taskDeadSpaceRect.height)
            {
                h = taskDeadSpaceRect.y + _taskSaveYOff + 1;
                _cm.setSashDraggedToYOff( _taskSaveYOff );
            }
            _taskAreaSash.setBounds( r.x, h, r.width, r.height);
        }
        styleCollapseButton( _parent );
        _parent.resize();       
        _parent.redraw();
    	
    }
    void createCollapseButton(SCalendar parent){
        // The button takes no focus on click, and the tab list set below makes it reachable by
        // keyboard.
        _sashCollapseButton = new SButton( parent, SWT.NO_FOCUS);
        styleCollapseButton( parent );
        final String name = WidgetsMessages.getString( "str.calendar.sashbar.collapsebutton.tooltip" );
        _sashCollapseButton.setToolTipText( name );
        _sashCollapseButton.getAccessible().addAccessibleListener( new AccessibleAdapter()
        {
            public void getName( AccessibleEvent e )
            {
                e.result = name;
            }
        });
        
        _sashCollapseButton.setAlignment(SWT.CENTER );
        _sashCollapseButton.addKeyListener( new CollapseButtonKeyListener());
        _sashCollapseButton.addSelectionListener( new CollapseButtonListener() );
        Control[] tabOrder = new Control[1];
        tabOrder[0] = _sashCollapseButton;
        // The tab list of the parent holds only this button while the sash exists.
        _parent.setTabList( tabOrder );
    }
    void styleCollapseButton(SCalendar parent){
        if(_sashCollapseButton != null){
            if(parent.getTasksAreaCollapsed()){
                _sashCollapseButton.setData( "class", COLLAPSE_BUTTON_CSS_CLASS );
            }
            else{
                _sashCollapseButton.setData( "class", COLLAPSE_BUTTON_UP_CSS_CLASS );
            }
        }
    }

//  If the _taskAreaSash is used then dispose of it here.
    private void disposeTaskSash(){
        if( (_taskAreaSash != null) && !_taskAreaSash.isDisposed() ){
            _taskAreaSash.dispose();
            _taskAreaSash = null;
        }
        if( (_sashCollapseButton != null) && !_sashCollapseButton.isDisposed() ){
            _sashCollapseButton.dispose();
            _sashCollapseButton = null;
        }

        // Remove sashBar height
        _cm.setSashBarHeight(0);

        // Must reset tab list since sash is disposed.
        Control[] controls = new Control[0];
        // Once the button is gone the tab list is emptied, so tabbing no longer points to the
        // disposed control.
        _parent.setTabList( controls );
    }
    void handleStyleChange()
    {
        // The container is resized first so sizes come from the new skin, then the sash colours
        // are reapplied.
        resize( getBounds() );

        if(_taskAreaSash != null ){
            _taskAreaSash.setForeground( _skin.getCurColor( CalendarSkin.COLOR_SASH_FOREGROUND ));
            _taskAreaSash.setBackground( _skin.getCurColor( CalendarSkin.COLOR_SASH_BACKGROUND ));
        }
    }
}
