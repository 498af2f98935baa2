package com.ibm.workplace.ui.widgets.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;

import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The date navigator's jobs: a range navigator built without a date, the day and weekday menus
 * across a month's and a year's end, and a format set again on a navigator of one control per
 * field. Needs a display (xvfb-run on a machine without one); skipped where none can be opened.
 */
public class SDateNavigatorTest {

	private Display _display;
	private Shell _shell;

	@Before
	public void setUp() {
		try {
			_display = Display.getDefault();
		} catch (SWTError e) {
			Assume.assumeNoException(e);
		}
		_shell = new Shell(_display);
	}

	@After
	public void tearDown() {
		if (_shell != null) {
			_shell.dispose();
		}
	}

	private static Calendar calendar(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, day);
		return cal;
	}

	/** The field control of a navigator of one control per field whose menu has that many items. */
	private static Control fieldControl(SDateNavigator navigator, int items) {
		Control[] children = navigator.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Composite) {
				Control[] fields = ((Composite) children[i]).getChildren();
				for (int f = 0; f < fields.length; f++) {
					Menu menu = fields[f].getMenu();
					if (menu != null && menu.getItemCount() == items) {
						return fields[f];
					}
				}
			}
		}
		return null;
	}

	/** Picks the menu item of the given offset from the current value; the menu is centred on it. */
	private static void pick(SDateNavigator navigator, int items, int offset) {
		Control field = fieldControl(navigator, items);
		assertNotNull("no field with a menu of " + items, field);
		field.getMenu().getItem(items / 2 + offset).notifyListeners(SWT.Selection, new Event());
	}

	private static void assertDay(Calendar expected, long actual) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(actual);
		assertEquals(expected.get(Calendar.YEAR), cal.get(Calendar.YEAR));
		assertEquals(expected.get(Calendar.MONTH), cal.get(Calendar.MONTH));
		assertEquals(expected.get(Calendar.DATE), cal.get(Calendar.DATE));
	}

	@Test
	public void rangeWithoutDateNavigatesByDay() {
		SDateNavigator navigator = new SDateNavigator(_shell, Calendar.DATE, null, 1, null, true, false, false);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.setTimeInMillis(navigator.getSelectedDate());
		tomorrow.add(Calendar.DATE, 1);
		navigator.arrowNextSelected(true);
		assertDay(tomorrow, navigator.getSelectedDate());
	}

	@Test
	public void dayMenuAndWeekdayMenuCrossTheMonthAndTheYear() {
		// 5 March 2026, 13 days back: 20 February (a month of 28 days)
		SDateNavigator navigator = new SDateNavigator(_shell, Calendar.DATE, new SimpleDateFormat("cccc d MMMM yyyy"), 0,
				calendar(2026, Calendar.MARCH, 5).getTime());
		pick(navigator, 31, -13);
		assertDay(calendar(2026, Calendar.FEBRUARY, 20), navigator.getSelectedDate());

		// the last day of December's last week, and the next day, in week 1 of the next year
		Calendar day = calendar(2026, Calendar.DECEMBER, 31);
		while (day.get(Calendar.WEEK_OF_YEAR) == 1) {
			day.add(Calendar.DATE, -1);
		}
		navigator.setSelectedDate(day.getTime());
		pick(navigator, 7, 1);
		day.add(Calendar.DATE, 1);
		assertDay(day, navigator.getSelectedDate());
	}

	@Test
	public void formatSetAgainAddsNoSecondYearMenu() {
		SDateNavigator navigator = new SDateNavigator(_shell, Calendar.MONTH, new SimpleDateFormat("MMMM yyyy"), 0, new Date());
		int listeners = fieldControl(navigator, 8).getListeners(SWT.MouseDown).length;
		navigator.setFormat(new SimpleDateFormat("MMMM yyyy"));
		assertEquals(listeners, fieldControl(navigator, 8).getListeners(SWT.MouseDown).length);
	}
}
