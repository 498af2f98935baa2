/*
 * Wraps a cached ICU calendar of a chosen type, zone and first weekday, and for one reference
 * instant precomputes the day, week and month boundaries a calendar view needs. get builds the
 * instance from CalendarStore, and setTime must then run: it fills every boundary date and count,
 * and it alone sets the mDaysInWeek and mFirstDayOfWeek that the week helpers read. Week starts
 * come from calculateStartOfWeek as a day of the month that may be zero or negative. The
 * calendar's lenient field handling turns such a day into one in the previous month.
 */
package com.ibm.workplace.elearn.locale;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class LocalCalendar implements Cloneable, Serializable{
    private static final long serialVersionUID = 1639167746382097960L;
    private com.ibm.icu.util.Calendar mCalendar;
	private TimeZone mTimezone;
	private String mType;

	// informations
	private Date mLastMonth;
	private Date mNextMonth;
	private Date mStartOfThisMonth;
	private Date mEndOfThisMonth;
	private Date mStartOfThisWeek;
	private Date mEndOfThisWeek;
	private Date mStartOfLastWeek;
	private Date mEndOfLastWeek;
	private Date mStartOfNextWeek;
	private Date mEndOfNextWeek;
	private Date mLastDay;
	private Date mNextDay;
	private Date mToday;
	private Date mStartOfToday;
	private Date mEndOfToday;

	private int mDaysInWeek;
	private int mFirstDayInMonth;
	private int mMinDay;
	private int mFirstDayOfWeek;
	private int mNumWeeks;
	private int mDaysInMonth;
	
	private static int SECONDS_IN_DAY = 24*3600; 
	
	private LocalCalendar(){
	}

	public static LocalCalendar get(String calendarType, String timezoneString, Locale locale, int firstDayOfWeek) {
		LocalCalendar localCalendar = new LocalCalendar();
		// With minimal days set to 1, the week holding the 1st of a month is always week 1, which
		// the mNumWeeks count below depends on.
		localCalendar.mCalendar = CalendarStore.get(calendarType, timezoneString, locale);
		localCalendar.mType = calendarType;
		localCalendar.mCalendar.setFirstDayOfWeek(firstDayOfWeek);
		localCalendar.mTimezone = TimeZone.getTimeZone(timezoneString);
		localCalendar.mCalendar.setMinimalDaysInFirstWeek(1);
		return localCalendar;
    }
	
	public void setTime(Date date){
		mCalendar.setTime(date);
		mCalendar.setTimeZone(mTimezone);
		mToday = date;

		Calendar day = (Calendar)mCalendar.clone();
		int orgEra = day.get(Calendar.ERA);
		int orgYear = day.get(Calendar.YEAR);
		int orgMonth = day.get(Calendar.MONTH);
		int orgDate = day.get(Calendar.DATE);
		// clear zeroes the time fields, so rebuilding from era, year, month and date gives
		// midnight at the start of the local day.
		day.clear();
		day.set(Calendar.ERA, orgEra);
		day.set(Calendar.YEAR, orgYear);
		day.set(Calendar.MONTH, orgMonth);
		day.set(Calendar.DATE, orgDate);
		mStartOfToday = day.getTime();
		// 86,399 seconds later is the last second of the day, e.g. 23:59:59 on a day with no clock
		// change.
		day.add(Calendar.SECOND, SECONDS_IN_DAY - 1);
		mEndOfToday = day.getTime();
		
		Calendar thisMonth = (Calendar)mCalendar.clone();
		thisMonth.clear();
		thisMonth.set(Calendar.ERA, orgEra);
		thisMonth.set(Calendar.YEAR, orgYear);
		thisMonth.set(Calendar.MONTH, orgMonth);
		thisMonth.set(Calendar.DATE, 1);
		mStartOfThisMonth = thisMonth.getTime();
		
		// ICU numbers the days of the week from 1 to 7, which gives mMinDay 1 and mDaysInWeek 7.
		mMinDay = thisMonth.getMinimum(Calendar.DAY_OF_WEEK);
		mDaysInWeek = thisMonth.getMaximum(Calendar.DAY_OF_WEEK)
			- mMinDay + 1;

		mFirstDayOfWeek = thisMonth.getFirstDayOfWeek();
		mFirstDayInMonth = thisMonth.get(Calendar.DAY_OF_WEEK);
		int firstWeek = thisMonth.get(Calendar.WEEK_OF_MONTH);
		// Rolling day 1 back by one day wraps within the month to its last day, so the date read
		// next is the month's length, e.g. 31.
		thisMonth.roll(Calendar.DATE, false);
		mDaysInMonth = thisMonth.get(Calendar.DATE);
		thisMonth.setTime(mStartOfThisMonth);
		thisMonth.add(Calendar.MONTH, 1);
		thisMonth.add(Calendar.SECOND, -1);
		mEndOfThisMonth = thisMonth.getTime();
		// Takes the week of the month's last second, subtracts the week of the 1st and adds one.
		// E.g. in a 31-day month whose 1st is a Saturday, with Sunday as first weekday, the 1st is
		// in week 1 and the 31st in week 6, so the count is 6.
		mNumWeeks = thisMonth.get(Calendar.WEEK_OF_MONTH) - firstWeek + 1;
		
		Calendar lastMonth = (Calendar)mCalendar.clone();
		lastMonth.setTime(mStartOfThisMonth);
		lastMonth.add(Calendar.MONTH, -1);
		mLastMonth = lastMonth.getTime();
		lastMonth.add(Calendar.MONTH, 2);
		mNextMonth = lastMonth.getTime();
		
		Calendar week = (Calendar)mCalendar.clone();
		// This must come after the month block, because calculateStartOfWeek reads mDaysInWeek and
		// mFirstDayOfWeek, which that block sets.
		int thisday = calculateStartOfWeek(week);
		week.clear();
		week.set(Calendar.ERA, orgEra);
		week.set(Calendar.YEAR, orgYear);
		week.set(Calendar.MONTH, orgMonth);
		week.set(Calendar.DATE, thisday);
		mStartOfThisWeek = week.getTime();
		// Starting from this week's start: adding 7 days less 1 second gives this week's end, and
		// 1 more second gives next week's start. Adding 7 days less 1 second gives next week's
		// end. Going back 14 days gives last week's end, one second before this week starts. Going
		// back 7 more days and adding 1 second gives last week's start.
		week.add(Calendar.SECOND, mDaysInWeek * SECONDS_IN_DAY-1);
		mEndOfThisWeek = week.getTime();
		week.add(Calendar.SECOND, 1);
		mStartOfNextWeek = week.getTime();
		week.add(Calendar.DATE, mDaysInWeek);
		week.add(Calendar.SECOND, -1);
		mEndOfNextWeek = week.getTime();
		week.add(Calendar.DATE, -(mDaysInWeek + mDaysInWeek));
		mEndOfLastWeek = week.getTime();
		week.add(Calendar.DATE, -mDaysInWeek);
		week.add(Calendar.SECOND, 1);
		mStartOfLastWeek = week.getTime();
		
		Calendar day2 = (Calendar)mCalendar.clone();
		day2.add(Calendar.DATE, -1);
		mLastDay = day2.getTime();
		day2.add(Calendar.DATE, 2);
		mNextDay = day2.getTime();
	}

	public Date getStartOfThisMonth(){
		return mStartOfThisMonth;
	}
	public Date getEndOfThisMonth(){
		return mEndOfThisMonth;
	}
	public Date getLastMonth(){
		return mLastMonth;
	}
	public Date getNextMonth(){
		return mNextMonth;
	}
	public Date getStartOfThisWeek(){
		return mStartOfThisWeek;
	}
	public Date getEndOfThisWeek(){
		return mEndOfThisWeek;
	}
	public Date getStartOfLastWeek(){
		return mStartOfLastWeek;
	}
	public Date getEndOfLastWeek(){
		return mEndOfLastWeek;
	}
	public Date getStartOfNextWeek(){
		return mStartOfNextWeek;
	}
	public Date getEndOfNextWeek(){
		return mEndOfNextWeek;
	}
	public Date getLastDay(){
		return mLastDay;
	}
	public Date getNextDay(){
		return mNextDay;
	}
	public Date getToday(){
		return mToday;
	}
	public Date getStartOfToday(){
		return mStartOfToday;
	}
	public Date getEndOfToday(){
		return mEndOfToday;
	}

	public int getMinDay(){
		return mMinDay;
	}
	public int getDaysInWeek(){
		return mDaysInWeek;
	}
	public int getFirstDayOfWeek(){
		return mFirstDayOfWeek;
	}
	public int getNumWeeks(){
		return mNumWeeks;
	}
	public int getDaysInMonth(){
		return mDaysInMonth;
	}
	public int getFirstDayInMonth(){
		return mFirstDayInMonth;
	}
	/**
	 * Returns the internal calendar, not a copy, so changing it alters what the later helpers
	 * compute.
	 */
	public com.ibm.icu.util.Calendar getCalendar(){
		return mCalendar;
	}
	/**
	 * Unlike setTime, the start keeps the time of day of date. The end is six days later at that
	 * same time, not the last second of the week. setTime must have run first.
	 */
	public Date[] getStartEndOfWeek(Date date){
		Date start = null;
		Date end = null;
		Calendar week = (Calendar)mCalendar.clone();
		week.setTime(date);
		int firstDate = calculateStartOfWeek(week);
		week.set(Calendar.DATE, firstDate);
		start = week.getTime();
		int minDays = week.getMinimum(Calendar.DAY_OF_WEEK);
		int weekDays = week.getMaximum(Calendar.DAY_OF_WEEK) - minDays + 1;
		week.add(Calendar.DATE, weekDays - 1);
		end = week.getTime();
		Date[] result = {start, end};
		return result;		
	}
	public String getCalendarType(){
		return mType;
	}
	/**
	 * The Date fields are assigned by reference, so both objects share them; only the wrapped
	 * calendar is copied.
	 */
	public Object clone(){
		LocalCalendar localCalendar = new LocalCalendar();
		localCalendar.mCalendar = (com.ibm.icu.util.Calendar) mCalendar.clone();
		localCalendar.mTimezone = mTimezone;
		localCalendar.mType = mType;
		localCalendar.mLastMonth = mLastMonth;
		localCalendar.mNextMonth = mNextMonth;
		localCalendar.mStartOfThisMonth = mStartOfThisMonth;
		localCalendar.mEndOfThisMonth = mEndOfThisMonth;
		localCalendar.mStartOfThisWeek = mStartOfThisWeek;
		localCalendar.mEndOfThisWeek = mEndOfThisWeek;
		localCalendar.mStartOfLastWeek = mStartOfLastWeek;
		localCalendar.mEndOfLastWeek = mEndOfLastWeek;
		localCalendar.mStartOfNextWeek = mStartOfNextWeek;
		localCalendar.mEndOfNextWeek = mEndOfNextWeek;
		localCalendar.mLastDay = mLastDay;
		localCalendar.mNextDay = mNextDay;
		localCalendar.mToday = mToday;
		localCalendar.mStartOfToday = mStartOfToday;
		localCalendar.mEndOfToday = mEndOfToday;
		localCalendar.mDaysInWeek = mDaysInWeek;
		localCalendar.mFirstDayInMonth = mFirstDayInMonth;
		localCalendar.mMinDay = mMinDay;
		localCalendar.mFirstDayOfWeek = mFirstDayOfWeek;
		localCalendar.mNumWeeks = mNumWeeks;
		localCalendar.mDaysInMonth = mDaysInMonth;
		return localCalendar;
	}
	/**
	 * Returns the day of the month on which the week containing the calendar's date begins. Each
	 * case shifts DAY_OF_WEEK so that, modulo the week length, the first weekday becomes 1 and the
	 * last becomes 0, which is then read as 7. E.g. with Monday first and a Thursday dated 3: 5 −
	 * 1 = 4, so 3 − 4 + 1 = 0, the last day of the previous month.
	 */
	private int calculateStartOfWeek(Calendar calendar){
		int date = calendar.get(Calendar.DATE);
		int daykey = calendar.get(Calendar.DAY_OF_WEEK);

		switch(mFirstDayOfWeek){
		case Calendar.MONDAY:
			daykey += -1;
			break;
		case Calendar.TUESDAY:
			daykey += 5;
			break;
		case Calendar.WEDNESDAY:
			daykey += 4;
			break;
		case Calendar.THURSDAY:
			daykey += 3;
			break;
		case Calendar.FRIDAY:
			daykey += 2;
			break;
		case Calendar.SATURDAY:
			daykey += 1;
			break;
		case Calendar.SUNDAY:
			daykey += 0;
			break;
		}
		daykey = daykey % mDaysInWeek;
		if(daykey==0) daykey = daykey==0?mDaysInWeek:daykey;
		daykey = date - daykey+1;
		return daykey;
	}
	/**
	 * The comparison uses the calendar system and zone of other itself, since only its clone is
	 * moved to the current instant.
	 */
	public boolean isToday(com.ibm.icu.util.Calendar other) {
		com.ibm.icu.util.Calendar calendar = (Calendar)other.clone();
		calendar.setTime(new Date());
		return (other.get(Calendar.ERA) == calendar.get(Calendar.ERA) &&
       			other.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
	    		other.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
		    	other.get(Calendar.DATE) == calendar.get(Calendar.DATE));
	}
	/**
	 * Both dates are read in this object's calendar type and zone, so they are compared as local
	 * days.
	 */
	public boolean isSameDay(Date one, Date other) {
		Calendar calendar = (Calendar)mCalendar.clone();
		calendar.setTime(one);
		Calendar otherCalendar = (Calendar)mCalendar.clone();
		otherCalendar.setTime(other);
		return (calendar.get(Calendar.ERA) == otherCalendar.get(Calendar.ERA) &&
       			calendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR) &&
	    		calendar.get(Calendar.MONTH )== otherCalendar.get(Calendar.MONTH) &&
		    	calendar.get(Calendar.DATE) == otherCalendar.get(Calendar.DATE));
	}
	/**
	 * Formats an English short date in this object's zone. Every instant of one local day
	 * therefore gives the same key, whatever the user's locale.
	 */
	public String calendarEntryHashKey(Date date){
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.ENGLISH);
		dateFormat.setTimeZone(mTimezone);
		return dateFormat.format(date);
	}
}
