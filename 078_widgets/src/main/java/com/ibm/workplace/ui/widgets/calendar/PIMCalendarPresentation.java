package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Widget;

/**
 * Base presentation.  All CalendarPresentations derive from this class.
 */
public abstract class PIMCalendarPresentation extends AbstractCalendarPresentation {
	
	// Logging info
	protected final static String CLAZZ_NAME = PIMCalendarPresentation.class.getName();
	protected final static Logger LOGGER = Logger.getLogger(CLAZZ_NAME);

	//Item under the mouse when a selected item was pressed
	protected SCalendarItem _mouseDownItem = null;

	//Sizes required
	protected int _totalMinimumWidth = 0;
	protected int _totalDaysWidth = 0; 
	protected int _narrowDayWidth = 0;
	protected int _maxDayWidth = 0;
	protected boolean _stickToFirstDayOfWeek = false;
	protected boolean _isHorizontalScrollNeeded = false;
	boolean _isUpdateGutterSlotsForDSTNeeded = false;
	
	/* ------------------------- */
	/* --- Abstract Methods --- */
	/* ------------------------- */
	/**
	 * Negotiate the width for rectangles that represent each 
	 * day of the calendar view presentation.
	 * 
	 * @param daysInPresentation the calendar days
	 * @param widthOfAllDays the calculated width available for all days
	 * @param rowRect the rectangle representing the header row of a presentation.
	 * This will be either the top header or day header.
	 */
	public abstract void createDayRects(List daysInPresentation, int widthOfAllDays, Rectangle rowRect);
	
	/**
	 * Get the number of days in the presentation.
	 * 
	 * @return The number of days in the presentation.
	 */
	public abstract int getNumOfDaysInContainer();
	
	/**
	 * Compute if horizontal scroll is needed.
	 * 
	 * @param r the client area.
	 */
	public abstract void setHorizontalScrollNeeded(Rectangle r);

	/**
	 * Compute the widths required to layout the day cells.
	 * 
	 * @param l list of days to compute the width for.
	 * @param minDayHeaderGap the minimum size that the header can shrink.
	 */
	public abstract void setDayWidths(List l, int minDayHeaderGap);

	/**
	 * Go to the specified date
	 *
	 * @param startDate
	 * @param targetDate
	 */
	protected abstract void gotoDate(Date startDate, Date targetDate) ;
	
	/**
	 * Scroll to the given item
	 * 
	 * @param data
	 * @param withinView
	 */
	protected abstract void scrollToItem(SCalendarItem data, boolean withinView);
	
	//Update gutter slots row of time slots for DST change
	protected abstract void updateGutterSlotsForDST(Date focusedDate, Date changedDate);

	
	/* ------------------------ */
	/* --- Calendar Events --- */
	/* ------------------------ */
	/**
	 * Calendar listener for focus events
	 * 
	 * @param event
	 * @param type
	 */
	public void handleFocusEvent(FocusEvent event, int type) {
		// Other event types are ignored.
		switch (type) {
			case SWT.FocusIn:
				focusGained(event);
				break;

			case SWT.FocusOut:
				focusLost(event);
				break;
		}
	}
	
	/**
	 * Pass the focus gained event to the contained items
	 * 
	 * @param event
	 */
	private void focusGained(FocusEvent event) {
		SCalendarItem item = getFocusItem();
		if (item != null) {
			item.setFocus(true);
			_parent.getAccessible().setFocus(accEncode(item));
			Rectangle rect = item.getBounds();
			_parent.redraw( rect.x, rect.y, rect.width, rect.height, false );			
		}
		
		// The focus item was already redrawn above, so it is skipped here. With no focus item,
		// every selected item is redrawn.
		redrawSelectedItems(item);
	}

	/**
	 * Pass the focus lost event to the contained items
	 * 
	 * @param event
	 */
	private void focusLost(FocusEvent event) {
		SCalendarItem item = getFocusItem();
		if (item != null) {
			item.setFocus(false);
			Rectangle rect = item.getBounds();
			_parent.redraw( rect.x, rect.y, rect.width, rect.height, false );			
		}
		
		redrawSelectedItems(item);
	}

	/**
	 * Redraw items that are currently selected on the parent 
	 * 
	 * @param focusItem
	 */
	private void redrawSelectedItems(SCalendarItem focusItem) {
		SCalendarItem[] items = _parent.getSelection();
		for (SCalendarItem selectc : items) {
			if (selectc != focusItem) {
				Rectangle rect = selectc.getBounds();
				_parent.redraw(rect.x, rect.y, rect.width, rect.height, false);
			}
		}
	}

	
	/* ---------------------------- */
	/* --- Protected Utilities --- */
	/* ---------------------------- */


	/**
	 * Get the date that is currently being viewed
	 * 
	 * @return
	 */
	protected Date getFocusedDate() {
	
		// The start is copied, so callers can move the returned date without shifting the parent's
		// start. A focus item's start, when there is one, takes priority over the range start.
		Date focusDate = new Date(_parent.getStart().getTime());
		if (getFocusItem() != null) {
			focusDate = new Date(getFocusItem().getStart());
		}
		return focusDate;
	}

	/**
	 * Set the start date to the given date
	 * 
	 * @param when
	 */
	protected void setStart(Date when) {
		_parent.getStart().setTime(when.getTime());
	}
	
	/**
	 * Set the end date to the given date
	 * 
	 * @param when
	 */
	protected void setEnd(Date when) {
		_parent.getEnd().setTime(when.getTime());
	}
	
	
	/* ---------------------------- */
	/* --- Mouse Event Handling --- */
	/* ---------------------------- */

	/**
	 * Notify the presentation of the given mouse event
	 * 
	 * @param event
	 * @param type
	 */
	public void handleMouseEvent(MouseEvent event, int type) {
		switch (type) {
			case SWT.MouseDown:
				mouseDown(event);
				break;
	
			case SWT.MouseUp:
				mouseUp(event);
				break;
			case SWT.MouseDoubleClick:
				mouseDoubleClick(event);
				break;
			
		}
	}

	/**
	 * @param event
	 */
	protected void mouseDoubleClick(MouseEvent event) {
		
		SCalendarItem item = getItem(new Point( event.x, event.y ));
		if (item != null) {
			Event e = new Event();
			e.button = event.button;
			e.widget = (Widget)event.getSource();
			e.time = event.time;
			e.item = item;
			_parent.notifyListeners(SWT.DefaultSelection, e);
		}
	}

	/**
	 * Select the calendar item under the mouse
	 * 
	 * @param event
	 */
	private void mouseDown(MouseEvent event) {

		// Give the control focus
		if( !_parent.isFocusControl() ) {
			_parent.setFocus();
		}

		SCalendarItem item = getItem(new Point( event.x, event.y ));

		// Alt-click dumps the entries for debugging
		if( ( event.stateMask & SWT.ALT ) != 0 ) {
			// Selection handling still goes ahead after the dump.
			_parent.dumpEntries();
		}

		if (item != null) {
			
			// Check for range and/or toggle select: shift, ctrl
			boolean rangeSelect = ((event.stateMask & SWT.SHIFT) != 0);
			boolean toggleSelect = ((event.stateMask & SWT.CONTROL) != 0);
			mouseDownAction(item, rangeSelect, toggleSelect);
		}
	}

	private void mouseDownAction(SCalendarItem item, boolean rangeSelect, boolean toggleSelect) {

		/*
		 * Clicking on a selected item should not change selection
		 * unless shift or control is used on a data source; the
		 * entry branch below takes neither key.
		 */
		if (isSelected(item) && (item instanceof SCalendarEntry ||
				                 item instanceof SCalendarDataSource && !rangeSelect && !toggleSelect)) {
			// The selection is left unchanged on press. The item is remembered so that mouseUp
			// acts only if the button is released over this same item.
			_mouseDownItem = item;
			return;
		}
		
		Date newFocusDate = null;
		// Data sources carry no day, so they never change the focused date. newFocusDate stays
		// null when the item is on the focused day, and updateGutterSlotsForDST then receives
		// null.
		if (item != null && !(item instanceof SCalendarDataSource)) {
			Date selectedDate = new Date(item.getStart());
			if (!CalendarHelper.getInstance().isSameDay(getFocusedDate(),selectedDate) ){
				newFocusDate = selectedDate;
			} 
			
			// Update the DST gutter slots when an alternate time zone is shown
			if(_parent.getAlternateTimeZone() != null){
				updateGutterSlotsForDST(getFocusedDate(), newFocusDate);
			}
		}

		//Update focusItem and redraw
		if ((item instanceof STimeSlot && 
			(((STimeSlot) item).isDSTStart() || ((STimeSlot) item).isDSTEnd()))) {
			// do nothing ; DST gutter slot cannot get focus 
			
		}else if (item instanceof STimeSlot || item instanceof SDayHeader) {
			// With an existing selection the slot is selected and focused; otherwise it only gets
			// focus.
			boolean somethingSelected = getSelectionCount() > 0;
			if(somethingSelected) {
				// Select and focus the item
				_parent.selectAndFocus(item);
			} else {
				setFocusItem(item);
			}

			//Mouse actions should not eat up keyboard focus.
			//This is needed to reset the keyboard focus properly so that
			//keyboard commands work on single click selections.
			_parent.redraw();
			
		} else if( item instanceof SCalendarEntry ) {
			
			/*
			 * If the user made a multi selection and clicks into one of the 
			 * selected entries, then we don't do a single select.
			 * 
			 * In either case we set the focus so to keep the accessibility API happy.
			 */
			SCalendarItem[] selArray = getSelection();
			// The entry is reselected unless it is the focus item and the selection is not exactly
			// one other item. Clicking the focused entry of a multi-selection keeps that
			// selection.
			if (selArray == null || (selArray.length == 1 && selArray[0] != item) || item != _focusItem)
				_parent.selectAndFocus(item);
			
		} else if( item instanceof SCalendarDataSource ) {
			SCalendarItem[] selArray = _parent.getSelection();
			// Shift-click extends from the first selected item as the anchor, and does nothing if
			// that item is not a data source. With the anchor at index 2, a click at 5 selects 2
			// through 5, and a click at 0 selects 0 through 2. Each internalSelect fires its own
			// selection event.
			if (rangeSelect && selArray.length != 0) {
				if (selArray[0] instanceof SCalendarDataSource) {
					SCalendarDataSource startDS = (SCalendarDataSource) selArray[0];
					int startPos = _parent.getCalendarDataSources().indexOf(startDS);
					int newPos = _parent.getCalendarDataSources().indexOf(item);
					_parent.deselectAll();
					internalSelect(startDS, false, true, true);
					if (startPos > newPos) {
						for (int index = newPos; index < startPos; index++) {
							SCalendarDataSource ds = _parent.getCalendarDataSources().get(index);
							internalSelect(ds, false, true, true);
						}
					} else if (startPos < newPos) {
						for (int index = startPos + 1; index < newPos + 1; index++) {
							SCalendarDataSource ds = _parent.getCalendarDataSources().get(index);
							internalSelect(ds, false, true, true);
						}
					}
					setFocusItem(item);
				}
			} else if (toggleSelect && selArray.length != 0) {
				// Control-click toggles the data source in or out of the selection.
				List selList = Arrays.asList(selArray);
				if (selList.contains(item)) {
					internalDeselect(item);
				} else {
					internalSelect(item, false, true, true);
				}
				setFocusItem(item);
			} else {
				SCalendarItem[] selArray2 = _parent.getSelection();
				if (selArray2 == null || (selArray2.length == 1 && selArray2[0] != item) || item != _focusItem)
					_parent.selectAndFocus(item);	
			}
		}
		
		if (newFocusDate != null) {
			// This is fired only after the selection has been updated.
			_parent.fireDateChangeEvent();
		}

		_parent.getAccessible().setFocus(accEncode(item));
	}

	/**
	 * @param event
	 */
	private void mouseUp(MouseEvent event) {
		SCalendarItem item = getItem(new Point( event.x, event.y ));
		// Only a release over the item stored on press counts. A release with button 3 also opens
		// the context menu.
		if( item != null && item == _mouseDownItem ) {
			boolean isAdd    = ( ( event.stateMask & SWT.SHIFT   ) != 0 );
			boolean isRemove = ( ( event.stateMask & SWT.CONTROL ) != 0 );
			mouseDownAction(item, isAdd, isRemove);
			if( event.button == 3 ) {
				Menu menu = _parent.getMenu();
				if( menu != null ) {
					menu.setVisible( true );
				}
			}
		}
		// Cleared on every release, so the next press starts fresh.
		_mouseDownItem = null;
	}

	
	
	/* ------------------------- */
	/* --- Selection Methods --- */
	/* ------------------------- */

	/**
	 * Helper method to add a selection and coordinate
	 * displaying its associated data source.
	 * 
	 * @param item
	 * @param unselectFirst If true, then all selections will be
	 *        cleared before the addition. If false, we allow
	 *        multi-selection
	 * @param selectAssociated currently unused.
	 * @param sendEvent If true, a selection event is fired to the parent.
	 */
	protected void internalSelect(SCalendarItem item, boolean unselectFirst, boolean selectAssociated, boolean sendEvent) {
		//Time slots without data cannot be selected.
		if( ( item instanceof STimeSlot ) && ( item.getData() == null ) ) {
			// Such slots count as a null item. Nothing is added, but existing selections may still
			// be cleared and an event sent.
			item = null;
		}
				

		/* 
		 * If our new item is null, and we have nothing already selected...
		 * then we have nothing to do!
		 */
		if (item == null && _selectionList.size() == 0) {
			// Returns before any event is fired.
			return;
		}

		//If we are told to unselect, we need to clear out the selected list
		if (unselectFirst) {
			deselectAll();
		}

		/* Add the item to the selection.
		 */
		if ( item instanceof SCalendarEntry ) {
			// Only entries and data sources enter _selectionList; no other item is ever recorded
			// as selected.
			SCalendarEntry ec = (SCalendarEntry)item;
			_selectionList.add(item);
			ec.setSelected(true);
			// Also select the data source the entry belongs to.
			internalSelectEntry(ec, true);

		} else if( item instanceof SCalendarDataSource ) {
			SCalendarDataSource ds = (SCalendarDataSource)item;
			_selectionList.add(item);
			ds.setSelected(true);
		} 
		
		/*
		 * If appropriate, fire an event to the parent
		 */
		if (sendEvent) {
			// The event is fired even for a null item, with data left unset.
			Event selEvent = new Event();
			selEvent.widget = _parent;
			selEvent.item = item;
			if (selEvent.item != null) {
				selEvent.data = selEvent.item.getData();
			}
	
			_parent.notifyListeners( SWT.Selection, selEvent );
		}
		
		// The guard avoids building the dump buffer when the level is off.
		if (LOGGER.isLoggable(Level.FINEST)) {
			StringBuffer buf = _parent.dumpEntriesToBuffer("RESULTING selection ", getSelection());
			LOGGER.logp(Level.FINEST, CLAZZ_NAME, "internalSelect", buf.toString());
		}
		
		//Mouse actions and keyboard actions must redraw or items won't get focus on first click.
		_parent.redraw();		
		
	}

	/**
	 * 
	 * @param entry
	 * @param select
	 */
	private void internalSelectEntry(SCalendarEntry entry, boolean select) {
		// Data sources with protocol ID "myNotesCalendar" match entries that have no data source
		// id; all others match by unique id. Every matching source is updated, and getProtocolID
		// must not return null.
		String id = entry.getDataSourceId();
		List list = _parent.getCalendarDataSources();
		
		//Set the selection state of the data sources matching the entry's data source id
		for (int count = 0; count < list.size(); count++){
			SCalendarDataSource source = (SCalendarDataSource)list.get(count);
			String ref = null;
			String idSrc = source.getProtocolID();
			if (!idSrc.equals("myNotesCalendar")) {
				ref = source.getUniqueId();
			}
			
			if ((ref == null && id == null) || (ref != null && ref.equals(id))) {
				source.setSelected(select);
			}
		}
	}

	/**
	 * Deselect everything. 
	 */
	public void deselectAll() {
		/*
		 * Iterate over the selection list and deselect each
		 * item in it
		 */
		Iterator i = _selectionList.iterator();
		// Items are only flagged inside the loop, and the list is cleared afterwards so the
		// iterator stays valid. No event is fired and nothing is redrawn.
		while (i.hasNext()) {
			SCalendarItem item = (SCalendarItem) i.next();

			if( item instanceof SCalendarEntry ) {
				SCalendarEntry ec = (SCalendarEntry)item;
				ec.setSelected(false);
				internalSelectEntry(ec, false);

			} else if( item instanceof SCalendarDataSource ) {

				SCalendarDataSource ds = (SCalendarDataSource)item;
				ds.setSelected(false);
			}
		}

		/*
		 * Clear all the selection lists
		 */
		_selectionList.clear();
	}

	/**
	 * Overloaded version of select (without having to specify all params)
	 * @param item
	 */
	public void select( SCalendarItem item ) {
		// No selection event is sent.
		internalSelect(item, false, true, false);
	}
	
	/**
	 * Update the selection counts and component selection lists
	 * when an item is deselected
	 * 
	 * @param item
	 */
	protected void internalDeselect(SCalendarItem item) {
		if (item != null) {
			if( item instanceof SCalendarEntry ) {
				_selectionList.remove(item);
				((SCalendarEntry)item).setSelected(false);
				internalSelectEntry((SCalendarEntry)item, false);

			} else if( item instanceof SCalendarDataSource ) {

				_selectionList.remove(item);
				((SCalendarDataSource)item).setSelected(false);
			}
		}
		// Redraws even when item is null.
		_parent.redraw();
	}

	/**
	 * @return
	 */
	protected int getSelectionCount() {
		// Returns 0 when the selection list is null.
		int count = 0;
		if (_selectionList != null) {
			count = _selectionList.size();
		}
		return count;
	}


	/**
	 * Return the total width of the days.
	 */
	public int getTotalDaysWidth() {
		return _totalDaysWidth;
	}
	
	boolean isUpdateGutterSlotsForDSTNeeded() {
		return _isUpdateGutterSlotsForDSTNeeded;
	}
	
	protected void setIsUpdateGutterSlotsForDSTNeeded(boolean flag) {
		_isUpdateGutterSlotsForDSTNeeded = flag;
	}
	
	
	/* ---------------------------- */
	/* --- DST changes -------------*/
	/* ---------------------------- */
	
	private Date _dSTCrossBoundaryDate;
	private int _dSTChangeHour;
	private boolean _isDSTStart;
	private boolean _isDSTEnd;
	
	/**
	 * Checks if a DST change is going to cross the day boundary.
	 * @param date
	 */
	void refreshDSTCrossBoundaryDate(Date date){
		// Compares the zone offset late on the previous day with the same time one day later; a
		// rise marks a DST start day, a drop a DST end day. Offsets come from tempCalendar's zone,
		// and the shared calendar's time is overwritten.
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		
		cal.setTime(date);
		cal.add(Calendar.DATE, -1);

		cal.set(Calendar.HOUR, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		
		// copy previous
		Calendar cal1 = (Calendar) cal.clone();
		 
		// move the copy to the next day
		cal1.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
		
		//fetch offset for before
		int offsetBefore = CalendarHelper.getInstance().tempCalendar.getTimeZone().getOffset(cal.getTimeInMillis());
		//fetch offset for after
		int offsetAfter = CalendarHelper.getInstance().tempCalendar.getTimeZone().getOffset(cal1.getTimeInMillis());
		
		//to verify whether there's a DST change
		if (offsetAfter - offsetBefore > 0){
			setIsDSTStart(true);
			setIsDSTEnd(false);
			
			//reset cal 
			cal.setTime(date);
			cal.set(Calendar.HOUR, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			
			//walk through up to 25 hours of the day
			for (int i=0; i< DST_START_DAY_MAX_HOUR; i++){
				if ( i - cal.get(Calendar.HOUR_OF_DAY) == -1){
					setDSTChangeHour(i);
					setDSTCrossBoundaryDate(date);
					break;
				} else if( i - cal.get(Calendar.HOUR_OF_DAY) == 23){
					setDSTChangeHour(i);
					setDSTCrossBoundaryDate(date);
					break;
				} else 
					cal.add(Calendar.HOUR_OF_DAY, 1);
			}
			
		 }
		
		if (offsetAfter - offsetBefore < 0){			
			setIsDSTStart(false);
			setIsDSTEnd(true);
			//reset cal 
			cal.setTime(date);
			cal.set(Calendar.HOUR, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			
			//walk through up to 25 hours of the day
			for (int i=0; i< DST_START_DAY_MAX_HOUR; i++){
				// On an end day an hour repeats, so i runs one ahead: a fall from 2:00 back to
				// 1:00 reads 0, 1, 1 and gives change hour 2.
				if (i - cal.get(Calendar.HOUR_OF_DAY)==1){
					setDSTChangeHour(i);
					break;
				} else 
					cal.add(Calendar.HOUR_OF_DAY, 1);
			}
			// Set even when the loop found no repeated hour.
			setDSTCrossBoundaryDate(date);
		}
		
		if (offsetAfter - offsetBefore == 0){
			setIsDSTStart(false);
			setIsDSTEnd(false);
			// A change hour of -1 and a null date mark a day without a DST change.
			setDSTChangeHour(-1);
			setDSTCrossBoundaryDate(null);
		}
	}
	
	private void setDSTCrossBoundaryDate(Date date){
		_dSTCrossBoundaryDate = date;
	}
	
	private Date getDSTCrossBoundaryDate(){
		return _dSTCrossBoundaryDate;
	}

	private void setDSTChangeHour(int  hour){
		_dSTChangeHour = hour;
	}
	
	private int getDSTChangeHour(){
		return _dSTChangeHour;
	}

	private boolean isDSTStart(){
		return _isDSTStart;
	}
	
	private void setIsDSTStart(boolean b){
		_isDSTStart = b;
	}

	private boolean isDSTEnd(){
		return _isDSTEnd;
	}
	
	private void setIsDSTEnd(boolean b){
		_isDSTEnd = b;
	}
	
	
	private Date _dSTCrossBoundaryDateForMultiDayView = null;
	private int _dSTChangeHourForMultiDayView;
	private boolean _hasDSTEndDateForMultiDayView = false;
	private boolean _hasDSTStartDateForMultiDayView = false;
	
	/**
	 * A DST end day has 25 hours.
	 */
	private static final  int  DST_START_DAY_MAX_HOUR = 25;
	
	protected void refreshDSTInfoForMultiDayView(Date[] dates){
		boolean isDSTEndDate = false;
		boolean isDSTStartDate = false;
		Date dSTCrossBoundaryDateForMultiDayView = null;
		// Each call overwrites the single-day DST fields. The flags stay true once any date
		// matches, and the change hour and boundary date come from the last matching date. Those
		// two are not reset when nothing matches, so check the flags first.
		for ( int i = 0; i < dates.length; i++){
			refreshDSTCrossBoundaryDate(dates[i]);
			
			if (isDSTEnd()){
				isDSTEndDate = true;
				_dSTChangeHourForMultiDayView = getDSTChangeHour();
				dSTCrossBoundaryDateForMultiDayView = getDSTCrossBoundaryDate(); 
			}
			_hasDSTEndDateForMultiDayView = isDSTEndDate || isDSTEnd();
			
			if(dSTCrossBoundaryDateForMultiDayView != null){
				_dSTCrossBoundaryDateForMultiDayView = dSTCrossBoundaryDateForMultiDayView;
			}
			
			if (isDSTStart()){
				isDSTStartDate = true;
				_dSTChangeHourForMultiDayView = getDSTChangeHour();
				dSTCrossBoundaryDateForMultiDayView = getDSTCrossBoundaryDate(); 
			}
			_hasDSTStartDateForMultiDayView = isDSTStartDate || isDSTStart() ;
			
			if(dSTCrossBoundaryDateForMultiDayView != null){
				_dSTCrossBoundaryDateForMultiDayView = dSTCrossBoundaryDateForMultiDayView;
			}
		}
	}

	int getDSTChangeHourForMultiDayView(){
		return _dSTChangeHourForMultiDayView ;
	}
	
	protected boolean hasDSTEndDateForMultiDayView(){
		return _hasDSTEndDateForMultiDayView;
	}
	
	protected boolean hasDSTStartDateForMultiDayView(){
		return _hasDSTStartDateForMultiDayView;
	}
	
	protected Date getDSTCrossBoundaryDateForMultiDayView(){
		return _dSTCrossBoundaryDateForMultiDayView;
	}
	
	protected ArrayList getTimeSlots(Date now){
		// Returns null here.
		return null;
		
	}
	
}
