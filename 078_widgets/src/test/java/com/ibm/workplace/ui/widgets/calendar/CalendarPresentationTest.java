package com.ibm.workplace.ui.widgets.calendar;

import static org.junit.Assert.assertSame;

import com.ibm.icu.util.Calendar;

import java.io.InputStream;
import java.util.Date;

import org.eclipse.core.internal.registry.RegistryProviderFactory;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The month view's keyboard moves between entries (Ctrl+period, Ctrl+comma), from a day of any
 * week. Needs a display (xvfb-run on a machine without one); skipped where none can be opened.
 */
public class CalendarPresentationTest {

	private static boolean _ownRegistry;

	private Shell _shell;
	private SCalendar _calendar;

	/** The presentations come from the plug-in's descriptor, read into a registry of its own. */
	@BeforeClass
	public static void registry() throws Exception {
		// the framework's property that the presentations read, as a host sets it
		if (System.getProperty("osgi.os") == null) {
			System.setProperty("osgi.os", Platform.OS_LINUX);
		}
		if (RegistryFactory.getRegistry() == null) {
			Object token = new Object();
			final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
			RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {
				public IExtensionRegistry getRegistry() {
					return registry;
				}
			});
			_ownRegistry = true;
			InputStream in = CalendarPresentationTest.class.getClassLoader().getResourceAsStream("plugin.xml");
			registry.addContribution(in, new RegistryContributor("1", "com.ibm.rcp.pim.ui.widgets", null, null), false, null, null, token);
		}
	}

	/** Gives the default registry back, so that another test may set its own. */
	@AfterClass
	public static void releaseRegistry() {
		if (_ownRegistry) {
			RegistryProviderFactory.releaseDefault();
		}
	}

	@Before
	public void setUp() {
		Display display = null;
		try {
			display = Display.getDefault();
		} catch (SWTError e) {
			Assume.assumeNoException(e);
		}
		_shell = new Shell(display);
		_calendar = new SCalendar(_shell, SWT.V_SCROLL, date(2026, Calendar.MARCH, 11, 0), CalendarDisplayMode.ONE_MONTH);
		_calendar.setSize(800, 600);
	}

	@After
	public void tearDown() {
		if (_shell != null) {
			_shell.dispose();
		}
	}

	private static Date date(int year, int month, int day, int hour) {
		Calendar cal = CalendarHelper.getInstance().getG11nInfo().getCalendar();
		cal.clear();
		cal.set(year, month, day, hour, 0);
		return cal.getTime();
	}

	private SCalendarEntry entry(int day) {
		SCalendarEntry entry = new SCalendarEntry(_calendar, SWT.NONE, date(2026, Calendar.MARCH, day, 9),
				date(2026, Calendar.MARCH, day, 10), true);
		entry.setText("entry " + day);
		return entry;
	}

	private void ctrl(char key) {
		Event event = new Event();
		event.character = key;
		event.keyCode = key;
		event.stateMask = SWT.CTRL;
		_calendar.notifyListeners(SWT.KeyDown, event);
	}

	@Test
	public void ctrlPeriodAndCommaMoveBetweenEntriesOfALaterWeek() {
		// 17 and 19 March 2026 lie in the third week of the month's grid
		SCalendarEntry first = entry(17);
		SCalendarEntry second = entry(19);
		_calendar.selectAndFocus(first);

		ctrl('.');
		assertSame(second, _calendar.getFocusItem());
		assertSame(second, _calendar.getSelection()[0]);
		ctrl(',');
		assertSame(first, _calendar.getFocusItem());
	}
}
