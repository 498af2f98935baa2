package com.ibm.workplace.ui.widgets.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.ui.widgets.events.DateChangedEvent;
import com.ibm.workplace.ui.widgets.events.IDateListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The date picker's selection rules: a click on a day of the grid selects it, tells the date
 * listeners, and moves the grid when the day belongs to the next month or year. Needs a display
 * (xvfb-run on a machine without one); skipped where none can be opened.
 */
public class SDatePickerSelectionTest {

	private Display _display;
	private Shell _shell;
	private SDatePicker _picker;
	private final List _fired = new ArrayList();

	@Before
	public void setUp() {
		try {
			_display = Display.getDefault();
		} catch (SWTError e) {
			Assume.assumeNoException(e);
		}
		_shell = new Shell(_display);
		_picker = new SDatePicker(_shell);
		_picker.setSize(_picker.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		_picker.addDateListener(new IDateListener() {
			public void dateChanged(DateChangedEvent event) {
				_fired.add(event._date);
			}
		});
	}

	@After
	public void tearDown() {
		if (_shell != null) {
			_shell.dispose();
		}
	}

	private static Calendar calendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	private static Date date(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, day);
		return cal.getTime();
	}

	/** Clicks the grid cell that shows the day (last cell of that day, so a trailing one). */
	private void click(int year, int month, int day) {
		Point size = _picker.getItemSize();
		Point at = null;
		for (int row = 1; row <= 6; row++) {
			for (int col = 0; col < 7; col++) {
				int x = col * size.x + size.x / 2;
				int y = row * size.y + size.y / 2;
				Date shown = _picker.getDateXY(x, y);
				if (shown != null) {
					Calendar cal = calendar(shown);
					if (cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == month && cal.get(Calendar.DATE) == day) {
						at = new Point(x, y);
					}
				}
			}
		}
		assertNotNull("no cell shows " + year + "-" + (month + 1) + "-" + day, at);
		Event event = new Event();
		event.x = at.x;
		event.y = at.y;
		event.button = 1;
		_picker.getMonthCanvas().notifyListeners(SWT.MouseUp, event);
	}

	private static void assertDay(int year, int month, int day, Date date) {
		Calendar cal = calendar(date);
		assertEquals(year, cal.get(Calendar.YEAR));
		assertEquals(month, cal.get(Calendar.MONTH));
		assertEquals(day, cal.get(Calendar.DATE));
	}

	@Test
	public void clickSelectsTheDayAndTellsTheListeners() {
		_picker.setSelectedDate(date(2026, Calendar.MARCH, 11));
		click(2026, Calendar.MARCH, 20);
		assertDay(2026, Calendar.MARCH, 20, _picker.getSelectedDate());
		assertEquals(1, _fired.size());
		assertDay(2026, Calendar.MARCH, 20, (Date) _fired.get(0));
	}

	@Test
	public void clickOnTheNextMonthsDayMovesTheGrid() {
		// 31 January 2026: the grid ends with days of February
		_picker.setSelectedDate(date(2026, Calendar.JANUARY, 31));
		click(2026, Calendar.FEBRUARY, 2);
		assertDay(2026, Calendar.FEBRUARY, 2, _picker.getSelectedDate());
		// the grid now shows February, and its own last days of the month
		click(2026, Calendar.FEBRUARY, 28);
		assertDay(2026, Calendar.FEBRUARY, 28, _picker.getSelectedDate());
	}

	@Test
	public void clickOnTheNextYearsDayMovesOneMonth() {
		_picker.setSelectedDate(date(2026, Calendar.DECEMBER, 15));
		click(2027, Calendar.JANUARY, 1);
		assertDay(2027, Calendar.JANUARY, 1, _picker.getSelectedDate());
		click(2026, Calendar.DECEMBER, 31);
		assertDay(2026, Calendar.DECEMBER, 31, _picker.getSelectedDate());
	}
}
