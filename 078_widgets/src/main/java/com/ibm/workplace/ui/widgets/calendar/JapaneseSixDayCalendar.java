package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;

/**
 * The class to calculate Japanese Six Day Calendar.
 */

public class JapaneseSixDayCalendar extends ChineseCalendar
{

	private static final long serialVersionUID = -4567237240949362529L;
	/**
	 * The six values are the contiguous range 0..5 that handleComputeFields leaves in
	 * DAY_OF_MONTH.
	 */
	public static final int SENSHO = 0;
	public static final int TOMOBIKI = 1;
	public static final int SENBU = 2;
	public static final int BUTSUMETSO = 3;
	public static final int TAIAN = 4;
	public static final int SHAKKO = 5;

	/**
	 * Override handleComputeFields().
	 */
	protected void handleComputeFields(int julianDay) 
	{	
		// The Chinese MONTH and DAY_OF_MONTH must be computed first, because they are read below
		// and then overwritten.
		super.handleComputeFields(julianDay);
		
		// this is the value of chinese calendar, which can be used to calculate Japanese Six Day Calendar.
		// the original six day calendar: 先勝、友引、先負、吉滅、仏滅、大安、赤口  1, 2, 3, 4, 5, 6, 7
		// but the value we use are continuous integers, so plz be careful if use this value to display the text in UI.
		int days = (internalGet(Calendar.MONTH) + internalGet(Calendar.DAY_OF_MONTH) - 1) % 6;
		// Afterwards MONTH is 0 and DAY_OF_MONTH holds the six-day index. Example: MONTH 2,
		// DAY_OF_MONTH 5 gives (2+5-1)%6 = 0, SENSHO.
		internalSet(Calendar.MONTH, 0);
		internalSet(Calendar.DAY_OF_MONTH, days);
	}
}
