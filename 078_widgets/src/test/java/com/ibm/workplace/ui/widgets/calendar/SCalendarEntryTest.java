package com.ibm.workplace.ui.widgets.calendar;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * What a screen reader reads of an entry: the texts of its columns, without the columns that
 * have none. Needs a display; skipped where none can be opened.
 */
public class SCalendarEntryTest {

	private Shell _shell;

	@Before
	public void setUp() throws Exception {
		_shell = SCalendarTest.openShell();
	}

	@After
	public void tearDown() {
		if (_shell != null) {
			_shell.dispose();
		}
	}

	@Test
	public void accessibleTextSkipsColumnsWithoutText() {
		SCalendar calendar = SCalendarTest.newCalendar(_shell);
		new SCalendarEntryColumn(calendar, SWT.NONE);
		new SCalendarEntryColumn(calendar, SWT.NONE);
		new SCalendarEntryColumn(calendar, SWT.NONE);
		SCalendarEntry entry = new SCalendarEntry(calendar, SWT.NONE, SCalendarTest.time(10, 0), SCalendarTest.time(11, 0), true);
		entry.setText(0, "Team meeting");
		entry.setText(2, "Room 4");
		assertEquals("Team meeting Room 4", entry.getAccessibleText());
	}
}
