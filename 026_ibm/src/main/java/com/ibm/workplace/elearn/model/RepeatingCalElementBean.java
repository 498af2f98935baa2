package com.ibm.workplace.elearn.model;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
	 * The RepeatingCalElementBean class is used to contain a repeating calendar event.
	 * A repeating calendar element may represent more than one actual calendar event.
	 * @see CalendarElementBean
	 */
	public class RepeatingCalElementBean extends AbstractCalendarEntry {
		
	private static final long serialVersionUID = 1L;

	//Start of custom fields
	/** Indicates the first date of the first CalendarItem represented by this CalendarItem. */	
	private Date mStartDate;


	/**
	 * Indicates the final date of the final CalendarItem represented by this CalendarItem.
	 */
	private Date mEndDate;



	/**
	 * Indicates the number of days worth of CalendarItems that this object may represent.
	 */
	private int mDuration;
	


	/** Indicates the frequency (in days) at which the calendar item repeats. */
	private int mFrequency;


	/** The time (hour, minute) during the calendar day that the class starts. */
	private Date mStartTime;


	/** The time (hour, minute) during the calendar day that the class ends. */
	private Date mEndTime;

	/** Index that can be used by subclasses to further specialize the fields used in this bean */
	public static final int UNUSEDBIT = 13;
	//End of custom fields

	public RepeatingCalElementBean() {
		//constructor intentionally empty
	}

	public RepeatingCalElementBean(final String oid) {
		super(oid);
	}


	public Date getStartDate()
{
	return mStartDate;
}

public boolean isStartDateDirty ()
{
	return getBit(1);
}
/**
 * Bits 1 to 12 cover this class's fields and the inherited ones it overrides, and subclasses begin
 * at UNUSEDBIT, 13. Date.equals compares millisecond values.
 */
public void setStartDate( Date startDate )
{
	if (( startDate == null && mStartDate != null ) || (startDate != null && !startDate.equals(mStartDate))) {
		mStartDate = startDate;
		setBit( 1 , true);
	}
}

	public Date getEndDate()
{
	return mEndDate;
}

public boolean isEndDateDirty ()
{
	return getBit(2);
}
public void setEndDate( Date endDate )
{
	if (( endDate == null && mEndDate != null ) || (endDate != null && !endDate.equals(mEndDate))) {
		mEndDate = endDate;
		setBit( 2 , true);
	}
}

public int getDuration() {
	return mDuration;
}

public boolean isDurationDirty() {
	return getBit(3);
}

public void setDuration( int duration ) {
	// As in the other primitive setters, a new object raises bit 3 even when the value is
	// unchanged.
	if (( duration != mDuration) || isNew()) {
		mDuration = duration;
		setBit(3, true);
	}
}

	public int getFrequency() {
	return mFrequency;
}

public boolean isFrequencyDirty() {
	return getBit(4);
}

public void setFrequency( int frequency ) {
	if (( frequency != mFrequency) || isNew()) {
		mFrequency = frequency;
		setBit(4, true);
	}
}

	public Date getStartTime()
{
	return mStartTime;
}

public boolean isStartTimeDirty ()
{
	return getBit(5);
}
public void setStartTime( Date startTime )
{
	if (( startTime == null && mStartTime != null ) || (startTime != null && !startTime.equals(mStartTime))) {
		mStartTime = startTime;
		setBit( 5 , true);
	}
}

	public Date getEndTime()
{
	return mEndTime;
}

public boolean isEndTimeDirty ()
{
	return getBit(6);
}
public void setEndTime( Date endTime )
{
	if (( endTime == null && mEndTime != null ) || (endTime != null && !endTime.equals(mEndTime))) {
		mEndTime = endTime;
		setBit( 6 , true);
	}
}

		public String getSchedulableRefOid()
	{
		return super.getSchedulableRefOid();
	}

	public boolean isSchedulableRefOidDirty()
	{
		return getBit(7);
	}

	/**
	 * The value is stored in the superclass. This override only adds dirty bit 7, comparing
	 * against the inherited getter before storing.
	 */
	public void setSchedulableRefOid( String schedulableRefOid )
	{
		if (( schedulableRefOid == null && getSchedulableRefOid() != null ) || (schedulableRefOid != null && !schedulableRefOid.equals(getSchedulableRefOid()))) {
			super.setSchedulableRefOid( schedulableRefOid);
			setBit( 7 , true);
		}
	}

			public String getSchedulableType()
	{
		return super.getSchedulableType();
	}

	public boolean isSchedulableTypeDirty()
	{
		return getBit(8);
	}

	public void setSchedulableType( String schedulableType )
	{
		if (( schedulableType == null && getSchedulableType() != null ) || (schedulableType != null && !schedulableType.equals(getSchedulableType()))) {
			super.setSchedulableType( schedulableType);
			setBit( 8 , true);
		}
	}

			public String getSchedulableEventRefOid()
	{
		return super.getSchedulableEventRefOid();
	}

	public boolean isSchedulableEventRefOidDirty()
	{
		return getBit(9);
	}

	public void setSchedulableEventRefOid( String schedulableEventRefOid )
	{
		if (( schedulableEventRefOid == null && getSchedulableEventRefOid() != null ) || (schedulableEventRefOid != null && !schedulableEventRefOid.equals(getSchedulableEventRefOid()))) {
			super.setSchedulableEventRefOid( schedulableEventRefOid);
			setBit( 9 , true);
		}
	}

			public String getSchedulableEventType()
	{
		return super.getSchedulableEventType();
	}

	public boolean isSchedulableEventTypeDirty()
	{
		return getBit(10);
	}

	public void setSchedulableEventType( String schedulableEventType )
	{
		if (( schedulableEventType == null && getSchedulableEventType() != null ) || (schedulableEventType != null && !schedulableEventType.equals(getSchedulableEventType()))) {
			super.setSchedulableEventType( schedulableEventType);
			setBit( 10 , true);
		}
	}

			public String getDescription()
	{
		return super.getDescription();
	}

	public boolean isDescriptionDirty()
	{
		return getBit(11);
	}

	public void setDescription( String description )
	{
		if (( description == null && getDescription() != null ) || (description != null && !description.equals(getDescription()))) {
			super.setDescription( description);
			setBit( 11 , true);
		}
	}

			public String getTitle()
	{
		return super.getTitle();
	}

	public boolean isTitleDirty()
	{
		return getBit(12);
	}

	public void setTitle( String title )
	{
		if (( title == null && getTitle() != null ) || (title != null && !title.equals(getTitle()))) {
			super.setTitle( title);
			setBit( 12 , true);
		}
	}

		
	
	

	/**
	 * Returns a date incremented by the given number of days
	 * @param date the date to increment
	 * @param days the number of days to add to the given date
	 * @return the date incremented by the specified number of days
	 */
	private Date addDays (Date date, int days) {
		// Adding to DAY_OF_YEAR carries into month and year, so 30 December plus 5 days gives 4
		// January. Negative days move backwards.
		Calendar cal = CalendarStore.getUniversalCalendar();
		cal.setTime (date);
		cal.add (Calendar.DAY_OF_YEAR, days);
		return cal.getTime();
	}



	/**
	 * Returns a List of CalendarElementBeans which this RepeatingCalElementBean specifies
	 * @return a List of CalendarElementBeans which this RepeatingCalElementBean specifies
	 */
	public List getCalendarElements (Date startRange, Date endRange) {
		// Occurrence i starts mFrequency*i days after mStartTime, and only starts within
		// [startRange, endRange) are returned. mStartTime and mEndTime must be set.
		List elements = new ArrayList (5);
		Calendar cal = CalendarStore.getUniversalCalendar();
		cal.setTime (mStartTime);
		Calendar endCal = CalendarStore.getUniversalCalendar();
		endCal.setTime (mEndTime);
		// Each end keeps the date and seconds of mStartTime but takes the hour and minute of
		// mEndTime, so it falls on the start's day. For example, 1 March 09:00, end 10:30,
		// frequency 7 and duration 3 give 09:00 to 10:30 on 1, 8 and 15 March.
		cal.set (Calendar.HOUR_OF_DAY, endCal.get(Calendar.HOUR_OF_DAY));
		cal.set (Calendar.MINUTE, endCal.get(Calendar.MINUTE));
		// A duration of 0 or less yields an empty list.
		for (int i = 0; i < mDuration; i++) {
			CalendarElementBean calEl = new CalendarElementBean ();
			
			calEl.setStartTime (addDays (mStartTime, mFrequency * i));
			calEl.setEndTime (addDays (cal.getTime(), mFrequency * i));
			// Stops at the first start at or after endRange. This relies on starts growing with i,
			// which holds for a positive frequency.
			if (calEl.getStartTime().compareTo(endRange) >= 0)
				break;
			if (calEl.getStartTime().compareTo(startRange) >= 0) {
				calEl.setSchedulableRefOid (getSchedulableRefOid());
				calEl.setSchedulableEventRefOid (getSchedulableEventRefOid());
				calEl.setTitle (getTitle());
				calEl.setDescription (getDescription());
				calEl.setSchedulableType (getSchedulableType());
				calEl.setSchedulableRefOid (getSchedulableRefOid());
				calEl.setSchedulableEventType (getSchedulableEventType());
				calEl.setSchedulableEventRefOid (getSchedulableEventRefOid());
				
				calEl.setHasEquipmentReq(getHasEquipmentReq());
				calEl.setEquipmentReqCompleted(getEquipmentReqCompleted());
				calEl.setHasRoom(getHasRoom());
				calEl.setBaseURL(getBaseURL());
				calEl.setInstructorURL(getInstructorURL());
				calEl.setStudentURL(getStudentURL());
				calEl.setMasterHasContent(getMasterHasContent());
				calEl.setDeliveryMedium(getDeliveryMedium());
				calEl.setDeployStatus(getDeployStatus());
				calEl.setEnrollmentOid(getEnrollmentOid());
				calEl.setOfferingOid(getOfferingOid());
				calEl.setOfferingDescription(getOfferingDescription());
				calEl.setOfferingTitle(getOfferingTitle());
				calEl.setCity(getCity());
				calEl.setLocation(getLocation());
				calEl.setRoom(getRoom());
				// Every generated element carries this bean's oid, so they all share one oid.
				calEl.setOid(getOid());
				elements.add (calEl);
			}
		}
		return elements;
	}



	/**
	 * Returns a List of CalendarElementBeans which this RepeatingCalElementBean specifies
	 * @return a List of CalendarElementBeans which this RepeatingCalElementBean specifies
	 */
	public List getCalendarElements () {
		// Builds the same series as the ranged overload, unfiltered, and without copying the
		// schedulable type and schedulable event type.
		List elements = new ArrayList (5);
		Calendar cal = CalendarStore.getUniversalCalendar();
		cal.setTime (mStartTime);
		Calendar endCal = CalendarStore.getUniversalCalendar();
		endCal.setTime (mEndTime);
		cal.set (Calendar.HOUR_OF_DAY, endCal.get(Calendar.HOUR_OF_DAY));
		cal.set (Calendar.MINUTE, endCal.get(Calendar.MINUTE));
		for (int i = 0; i < mDuration; i++) {
			CalendarElementBean calEl = new CalendarElementBean ();
			
			calEl.setStartTime (addDays (mStartTime, mFrequency * i));
			calEl.setEndTime (addDays (cal.getTime(), mFrequency * i));
			
			calEl.setSchedulableRefOid (getSchedulableRefOid());
			calEl.setSchedulableEventRefOid (getSchedulableEventRefOid());
			calEl.setTitle (getTitle());
			calEl.setDescription (getDescription());
			
			calEl.setHasEquipmentReq(getHasEquipmentReq());
			calEl.setEquipmentReqCompleted(getEquipmentReqCompleted());
			calEl.setHasRoom(getHasRoom());
			calEl.setBaseURL(getBaseURL());
			calEl.setInstructorURL(getInstructorURL());
			calEl.setStudentURL(getStudentURL());
			calEl.setMasterHasContent(getMasterHasContent());
			calEl.setDeliveryMedium(getDeliveryMedium());
			calEl.setDeployStatus(getDeployStatus());
			calEl.setEnrollmentOid(getEnrollmentOid());
			calEl.setOfferingOid(getOfferingOid());
			calEl.setOfferingDescription(getOfferingDescription());
			calEl.setOfferingTitle(getOfferingTitle());
			calEl.setCity(getCity());
			calEl.setLocation(getLocation());
			calEl.setRoom(getRoom());
			calEl.setOid(getOid());
			elements.add (calEl);
		}
		return elements;
	}



	////////////////////////////////////////////////////////////////////////////
	//Validation code
	////////////////////////////////////////////////////////////////////////////

	/** Contains a list of predicate names to apply to duration value */
	private String [] durationRules = { "isIntPositive" };


	/**
	 * Validates this bean's fields.
	 * @return a Hashtable of error messages, keyed by field name, that
	 * need to be displayed. A zero-size Hashtable indicates
	 * no validation errors.
	 */
	public Hashtable validate () {
		// Duration is passed as its string form to the "isIntPositive" predicate, and any errors
		// are keyed "DURATION".
		Hashtable attributes = ValidationUtil.validate (new Hashtable(), String.valueOf (mDuration), durationRules, "DURATION");
		String field = "START_TIME";
		// Compares full date-times, so equal start and end count as invalid. Both must be
		// non-null.
		if (mStartTime.compareTo (mEndTime) >= 0) {
			Collection errList = new ArrayList();
			errList.add (new ValidationError("error.CALENDAR_INVALID_TIME_RANGE"));
			attributes.put (field, errList);
		}
		return attributes;
	}
	
	/**
	 * Utility method to derive the date of the last event from the date of the first and the repetition
	 * information.
	 * <b>NOTE:</b> this object's startDate, frequency and duration fields <b>MUST</b> be valid
	 * @return the date of the last event of this event sequence
	 */
	public Date generateEndDate () {
		// Stays null when no start date is set.
		Date date = null;
		
		if (null != mStartDate) { 
			Calendar cal = CalendarStore.getUniversalCalendar();
			cal.setLenient (true);
			cal.setTime (mStartDate);
			// Start plus frequency*(duration-1) days gives the date of the last occurrence. For
			// example, 1 March, frequency 7 and duration 3 give 15 March, and a duration of 1
			// returns the start date itself.
			cal.add (Calendar.DAY_OF_YEAR, mFrequency * (mDuration - 1));
			date = cal.getTime();
		}
		return date;
	}	
}
