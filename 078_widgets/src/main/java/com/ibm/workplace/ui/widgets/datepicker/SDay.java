package com.ibm.workplace.ui.widgets.datepicker;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.ui.widgets.skins.DatePickerSkinInfo;
import com.ibm.workplace.ui.widgets.skins.Skin;

import java.util.Date;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Item;

/**
 * An SDay is the class that represents the individual days in the calendar table on an SDatePicker.
 */
class SDay extends Item {
	
	/**
	 * Date represented by an SDay
	 */
	private Date _myDate = null;
	
	/**
	 * Parent SDatePicker that contains the SDay
	 */
	private SDatePicker _pickerInstance = null;
	
	/**
	 * Keeps track of whether the SDay is selected.
	 */
	private boolean _isSelected = false;
	
	/**
	 * Keeps track of whether the SDay is visible.
	 */
	private boolean _isVisible = true;
	
	/**
	 * Keeps track of whether the SDay is hovered. This is used for rendering.
	 */
	private boolean _isHovered = false;

	/**
	 * Keeps track of whether days in the past will be disabled
	 */
	private boolean _isDisablePast = false;
	
	/**
	 * Time within the day that represents midnight.
	 */
	private static final int  midnight = 0;
	
	/**
	 * Keeps track of the bounds of the SDay.
	 */
	private Rectangle _bounds = null;
	
	/**
	 * Constructor for an SDay.
	 * @param parent canvas that will house the day
	 * @param style style of the SDay
	 * @param parentPicker SDatePicker instance that will house the day
	 */
	SDay(Canvas parent, int style, SDatePicker parentPicker) {
		super(parent, style);
		_bounds = new Rectangle(0,0,0,0);
		_pickerInstance = parentPicker;
		// Each SDay owns its own Date. setDate later overwrites this instance in place.
		_myDate = _pickerInstance.getGlobalizationPreferences().getCalendar().getTime();
	}
	
	/**
	 * Handles the drawing a different calendar months based on SDay selection.
	 */
	protected void daySelected(){
		
		boolean sameYear = false;	
		int dateDiff = 0;

		Calendar tempCal = _pickerInstance.getGlobalizationPreferences().getCalendar();
		tempCal.setTime(_myDate);
		
		Calendar offsetCal = (Calendar)tempCal.clone();
		offsetCal.setTime(_pickerInstance.getSelectedDate());

		// Holds true when the years differ.
		sameYear = (tempCal.get(Calendar.YEAR) != offsetCal.get(Calendar.YEAR)) ? true : false;
		
		if(sameYear){		
			//if years are not the same get difference in years
			dateDiff = tempCal.get(Calendar.YEAR) - offsetCal.get(Calendar.YEAR);
			// When the years differ, the year difference (not a month difference) is passed to
			// updateMonth.
			_pickerInstance.updateMonth(dateDiff, tempCal.get(Calendar.DATE));
		}else{			
			//if years are the same get difference of month
			dateDiff = tempCal.get(Calendar.MONTH) - offsetCal.get(Calendar.MONTH);
			_pickerInstance.updateMonth(dateDiff, tempCal.get(Calendar.DATE));
		}	
	}
		

	/**
	 * Set the date this SDay represents
	 * @param date Date this SDay represents
	 */
	protected void setDate(Date date) {
		// Mutates the shared Date, so any reference obtained from getDate sees the change. A null
		// date throws.
		_myDate.setTime(date.getTime());
	}
	
	/**
	 * Get the date this SDay represents
	 * @return Date this SDay represents
	 */
	protected Date getDate(){
		return _myDate;
	}
	
	/**
	 * Marks the SDay as being selected or not
	 * @param value boolean indicating whether the SDay should be marked as selected
	 */
	protected void setSelected(boolean value) {
		_isSelected = value;
	}
	
	/**
	 * Indicates whether the SDay is selected.
	 * @return boolean which indicates whether the day is selected  
	 */
	protected boolean isSelected() {
		return _isSelected;
	}

	/**
	 * Marks the SDay as being visible or not
	 * @param value boolean indicating whether the SDay should be marked as visible
	 */
	protected void setVisible(boolean value) {
		_isVisible = value;
	}
	
	/**
	 * Indicates whether the SDay is visible
	 * @return boolean which indicates whether the day is visible  
	 */
	protected boolean getVisible() {
		return _isVisible;
	}
	
	/**
	 * Marks the SDay as being hovered or not
	 * @param value boolean indicating whether the SDay should be marked as hovered
	 */
	protected void setHovered(boolean value) {
		_isHovered = value;
	}
	
	/**
	 * Indicates whether the SDay is hovered
	 * @return boolean which indicates whether the day is hovered  
	 */
	protected boolean isHovered() {
		return _isHovered;
	}
	
	/**
	 * Sets whether dates in the past are disabled
	 * @param disablePast boolean which indicates whether dates occurring before today will be disabled
	 */
	protected void setDisablePast(boolean disablePast) {
		_isDisablePast = disablePast;
	}
	
	/**
	 * Gets whether the SDay is disabled. A date will only be disabled if past days are
	 * disabled and it falls before today.
	 * @return boolean which indicates whether the day is disabled
	 */
	protected boolean isDisabled() {
		//set to midnight today to compare for past days.
		Calendar cal = Calendar.getInstance();
		// Sets the time of day to midnight in the default calendar, so today is never disabled and
		// only earlier days count as past.
		cal.set(Calendar.MILLISECONDS_IN_DAY, midnight);
		Date midnight = cal.getTime();
		if (_isDisablePast && _myDate.before(midnight)) {
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * Sets the bounds for the SDay
	 * @param bounds the calculated bounds for the SDay
	 */
	protected void setBounds(Rectangle bounds)
	{	
		// Fields are copied, so the caller's rectangle stays independent. getBounds still returns
		// this live instance.
		_bounds.x = bounds.x;
		_bounds.y = bounds.y;
		_bounds.width = bounds.width;
		_bounds.height = bounds.height;
	}
	
	/**
	 * Gets the bounds for the SDay
	 * @return bounds the calculated bounds for the SDay
	 */
	protected Rectangle getBounds() {
		return _bounds;
	}
	
	/**
	 * paint method for actually drawing the SDay days on a skin.
	 */
	protected void paint(GC gc) {
		final Calendar tempCal = _pickerInstance.getGlobalizationPreferences().getCalendar();
		tempCal.setTime(this.getDate());
		Calendar offsetCal = (Calendar)tempCal.clone();
		offsetCal.setTime(_pickerInstance.getOffsetDate());

		boolean isSystemDate = containsCurrentDate(this.getDate());

		//allows no highlights if Offset month is different from temp month
		boolean isInMonth = (tempCal.get(Calendar.MONTH) == offsetCal.get(Calendar.MONTH))? true: false;
		
		Skin skin = _pickerInstance.getSkin();
		
		// An invisible day paints nothing at all, not even its background.
		if (this.getVisible()) {
	
			//lets initialize the skin info object
			DatePickerSkinInfo skinInfo = new DatePickerSkinInfo();
	
			// day part
			skinInfo.part = DatePickerSkinInfo.DAY_ITEM;
			String text = String.valueOf(tempCal.get(Calendar.DATE));
	
			skinInfo.isInMonth = isInMonth;
		
			//lets denote if a day is today's date
			skinInfo.isSystemDate = isSystemDate;
			
			//Highlight a secondary date
			skinInfo.isSecondaryDate = isSecondaryDate(this.getDate());
			
			// State flags are OR-ed together, so selected, hovered and disabled can combine.
			skinInfo.state = 0;
	
			// selected
			if (this.isSelected())
				skinInfo.state |= 4;
			
			// hovered
			if (this.isHovered())
				skinInfo.state |= 8;
			
			// disabled
			if (this.isDisabled())
				skinInfo.state |= 1;
	
			Rectangle bounds = this.getBounds();
			skin.drawBackground(gc, bounds, skinInfo);
			skin.drawDecoration(gc, bounds, skinInfo);
			skin.drawText(gc, bounds, text, 1, skinInfo);
			}
	}
	
	/**
	 * Returns true if a date matches what is set in secondaryDates
	 * 
	 * @param date to check 
	 * returns true if secondaryDates contains a date matched to date
	 */
	private boolean isSecondaryDate(Date date) {
		
		boolean result = false;
		//make sure we have secondaryDates available and highlighting is turned on
		if (_pickerInstance.isSecondaryHighlightingEnabled()) {
			Date [] secondaryDates = _pickerInstance.getSecondaryDates();
			boolean date1IsEqual = false;
			boolean date2IsEqual = false;
			boolean date3IsEqual = false;
			
			Calendar dateCal = _pickerInstance.getGlobalizationPreferences().getCalendar();
			dateCal.setTime(date);
			
			// An empty array yields false. A match needs equal day, month and year, so time of day
			// is ignored.
			int numDates = secondaryDates.length;
			Calendar secondaryCal = Calendar.getInstance();
			//check each secondary date to see if it is the same as this day
			for (int i=0;i<numDates;i++) {
				secondaryCal.setTime(secondaryDates[i]);
				date1IsEqual = (dateCal.get(Calendar.DATE) == secondaryCal.get(Calendar.DATE))? true: false;
				date2IsEqual = (dateCal.get(Calendar.MONTH) == secondaryCal.get(Calendar.MONTH))?true:false;
				date3IsEqual = (dateCal.get(Calendar.YEAR) == secondaryCal.get(Calendar.YEAR))?true:false;
			
				if (date1IsEqual && date2IsEqual && date3IsEqual) {
					return true;
				}
			}
		} 
		return result;
	}
	
	/**
	 * Returns true if the given date falls on the picker's current date
	 * 
	 * @param date date of the SDay
	 *
	 */
	private boolean containsCurrentDate(Date date){

		Date currentDate = _pickerInstance.getCurrentDate();
		Calendar dateCal = _pickerInstance.getGlobalizationPreferences().getCalendar();
		//prep temp calendars for evaluation
		dateCal.setTime(date);
		Calendar currentDateCal = (Calendar)dateCal.clone();
		currentDateCal.setTime(currentDate);
	
		// Day, month and year are compared so that time of day does not matter.
		boolean isCurrentDate = (
				(dateCal.get(Calendar.DATE) == currentDateCal.get(Calendar.DATE)) &&
				(dateCal.get(Calendar.MONTH) == currentDateCal.get(Calendar.MONTH)) &&
				(dateCal.get(Calendar.YEAR) == currentDateCal.get(Calendar.YEAR)));
		if (isCurrentDate)
			return true;
		
		return false;
		
		}
	
}
