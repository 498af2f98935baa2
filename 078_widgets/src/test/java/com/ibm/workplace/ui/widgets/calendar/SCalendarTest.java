package com.ibm.workplace.ui.widgets.calendar;

import static org.junit.Assert.assertEquals;

import com.ibm.icu.util.Calendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.internal.registry.RegistryProviderFactory;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The calendar's selection listeners: one that is removed hears no more selections. Needs a
 * display (xvfb-run on a machine without one); skipped where none can be opened.
 */
public class SCalendarTest {

	private Shell _shell;

	/**
	 * A shell on the display, for calendars whose presentations come from the plug-in's
	 * descriptor; the platform's OS is the framework property that the host sets.
	 */
	static Shell openShell() throws Exception {
		Display display = null;
		try {
			display = Display.getDefault();
		} catch (SWTError e) {
			Assume.assumeNoException(e);
		}
		if (System.getProperty("osgi.os") == null) {
			System.setProperty("osgi.os", "linux");
		}
		if (RegistryFactory.getRegistry() == null) {
			Object token = new Object();
			final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
			registry.addContribution(SCalendarTest.class.getClassLoader().getResourceAsStream("plugin.xml"),
					new RegistryContributor("1", "com.ibm.rcp.pim.ui.widgets", null, null), false, null, null, token);
			RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {
				public IExtensionRegistry getRegistry() {
					return registry;
				}
			});
			// the formats are read once; the default registry is left for the tests that set their own
			ViewerFormatRegistry.getDefault();
			RegistryProviderFactory.releaseDefault();
		}
		return new Shell(display);
	}

	/** A one-day calendar of 12 May 2026, 400 by 600 pixels, opened on the working day. */
	static SCalendar newCalendar(Shell shell) {
		SCalendar calendar = new SCalendar(shell, SWT.V_SCROLL, time(0, 0), CalendarDisplayMode.ONE_DAY);
		calendar.setSize(400, 600);
		return calendar;
	}

	static Date time(int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(2026, Calendar.MAY, 12, hour, minute);
		return cal.getTime();
	}

	@Before
	public void setUp() throws Exception {
		_shell = openShell();
	}

	@After
	public void tearDown() {
		if (_shell != null) {
			_shell.dispose();
		}
	}

	@Test
	public void removedSelectionListenerHearsNoMore() {
		SCalendar calendar = newCalendar(_shell);
		final List<String> heard = new ArrayList<String>();
		SelectionAdapter kept = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				heard.add("kept");
			}
		};
		SelectionAdapter removed = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				heard.add("removed");
			}
		};
		calendar.addSelectionListener(kept);
		calendar.addSelectionListener(removed);
		calendar.removeSelectionListener(removed);
		calendar.notifyListeners(SWT.Selection, new Event());
		assertEquals("[kept]", heard.toString());
	}
}
