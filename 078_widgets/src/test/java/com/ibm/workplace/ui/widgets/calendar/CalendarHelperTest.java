/*
 * Exercises the shared CalendarHelper instance, using dates built in the calendar its G11n info
 * supplies. It covers start and end of day, day comparison and ranges, moving a calendar back to a
 * weekday, distances between weekdays, working-hour checks in minutes since midnight, and interval
 * overlaps.
 */
package com.ibm.workplace.ui.widgets.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.icu.util.Calendar;

import java.util.Date;

import org.junit.Test;

/**
 * The calendar's date arithmetic: day bounds, week-day moves, working hours and overlaps.
 */
public class CalendarHelperTest {

	private final CalendarHelper helper = CalendarHelper.getInstance();

	/**
	 * Clears the calendar first, so seconds and milliseconds are zero and the dates built here
	 * compare exactly. Months are zero-based, as with Calendar.MARCH.
	 */
	private Date date(int year, int month, int day, int hour, int minute) {
		Calendar cal = helper.getG11nInfo().getCalendar();
		cal.clear();
		cal.set(year, month, day, hour, minute);
		return cal.getTime();
	}

	@Test
	public void dayBoundsAndComparison() {
		Date noon = date(2026, Calendar.MARCH, 11, 12, 30);
		// setDateToStartOfDay changes its Date in place, so working on a clone keeps noon intact
		// for the later checks.
		Date start = (Date) noon.clone();
		helper.setDateToStartOfDay(start);
		assertEquals(date(2026, Calendar.MARCH, 11, 0, 0), start);
		// getEndOfDay returns milliseconds: the last millisecond before the next midnight.
		assertEquals(date(2026, Calendar.MARCH, 12, 0, 0).getTime() - 1, helper.getEndOfDay(noon));

		Date evening = date(2026, Calendar.MARCH, 11, 23, 59);
		assertTrue(helper.isSameDay(noon, evening));
		// compareDays gives -1 when the first date falls on an earlier day.
		assertEquals(-1, helper.compareDays(noon, date(2026, Calendar.MARCH, 12, 0, 0)));
		// inRange includes its end bound, since evening itself is in range; an hour on the
		// previous day is outside.
		assertTrue(helper.inRange(evening, start, evening));
		assertFalse(helper.inRange(date(2026, Calendar.MARCH, 10, 23, 0), start, evening));
	}

	@Test
	public void weekDayMoves() {
		// 11 March 2026 is a Wednesday
		Calendar cal = helper.getG11nInfo().getCalendar();
		cal.setTime(date(2026, Calendar.MARCH, 11, 9, 0));
		// From a Wednesday, backing up to Sunday goes three days back, from the 11th to the 8th.
		// Backing up to Friday goes five days back, to the 6th; in both cases the move is
		// backwards.
		helper.backupDateToDayOfWeek(cal, Calendar.SUNDAY);
		assertEquals(8, cal.get(Calendar.DAY_OF_MONTH));

		cal.setTime(date(2026, Calendar.MARCH, 11, 9, 0));
		helper.backupDateToDayOfWeek(cal, Calendar.FRIDAY);
		assertEquals(6, cal.get(Calendar.DAY_OF_MONTH));

		// The count runs forwards from the first weekday to the second, so Friday to Monday is 3,
		// not -4, and the same day gives 0.
		assertEquals(3, helper.daysDifference(Calendar.FRIDAY, Calendar.MONDAY));
		assertEquals(0, helper.daysDifference(Calendar.MONDAY, Calendar.MONDAY));
	}

	@Test
	public void workingHours() {
		// Bounds are minutes since midnight: 8:00 is 480 and 17:00 is 1020. The start itself is
		// inside the hours and the end is outside.
		int start = 8 * CalendarHelper.MINUTES_PER_HOUR;
		int end = 17 * CalendarHelper.MINUTES_PER_HOUR;
		assertTrue(helper.isTimeWithinWorkingHours(8, 0, start, end));
		assertFalse(helper.isTimeWithinWorkingHours(17, 0, start, end));
		// a night shift wraps over midnight
		assertTrue(helper.isTimeWithinWorkingHours(23, 0, end, start));
		assertFalse(helper.isTimeWithinWorkingHours(12, 0, end, start));
		// equal bounds mean no working hours at all
		assertFalse(helper.isTimeWithinWorkingHours(12, 0, start, start));
		// HOURS_PER_DAY times MINUTES_PER_HOUR is 24 times 60, or 1440 minutes.
		assertEquals(24 * 60, CalendarHelper.HOURS_PER_DAY * CalendarHelper.MINUTES_PER_HOUR);
	}

	@Test
	public void overlaps() {
		Date nine = date(2026, Calendar.MARCH, 11, 9, 0);
		Date ten = date(2026, Calendar.MARCH, 11, 10, 0);
		Date eleven = date(2026, Calendar.MARCH, 11, 11, 0);
		// The meetings from 9 to 11 and from 10 to 11 share the hour from 10 to 11.
		assertTrue(helper.datesOverlap(nine, eleven, ten, eleven));
		// back to back meetings do not conflict
		assertFalse(helper.datesOverlap(nine, ten, ten, eleven));
		// a point in time inside a meeting, and at its end
		assertTrue(helper.datesOverlap(ten, null, nine, eleven));
		// A point equal to the end of a meeting is outside, so the end is exclusive, and a null
		// start overlaps nothing.
		assertFalse(helper.datesOverlap(eleven, null, nine, eleven));
		assertFalse(helper.datesOverlap(null, null, nine, eleven));
	}
}
