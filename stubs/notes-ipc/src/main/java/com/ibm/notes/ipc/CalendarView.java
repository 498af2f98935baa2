/*
 * Stand-in for the desktop mail client host: its calendar view, made of the PIM widgets. The month
 * shows the entries the host names (framework property notes.calendar: "yyyy-MM-dd HH:mm HH:mm
 * title" entries separated by ";"), beside the date picker, the date navigator, a label, the
 * status bar and the image picker of the calendar (its button opens the picker with the
 * platform's images).
 */
package com.ibm.notes.ipc;

import com.ibm.workplace.ui.widgets.SLabel;
import com.ibm.workplace.ui.widgets.calendar.CalendarDisplayMode;
import com.ibm.workplace.ui.widgets.calendar.SCalendar;
import com.ibm.workplace.ui.widgets.calendar.SCalendarEntry;
import com.ibm.workplace.ui.widgets.datepicker.SDateNavigator;
import com.ibm.workplace.ui.widgets.datepicker.SDatePicker;
import com.ibm.workplace.ui.widgets.imagepicker.IElementSelected;
import com.ibm.workplace.ui.widgets.imagepicker.ImagePickerHoverHandler;
import com.ibm.workplace.ui.widgets.imagepicker.ImagePickerPopup;
import com.ibm.workplace.ui.widgets.statusbar.SMultiStatusBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;


public class CalendarView extends ViewPart {

	private SCalendar _calendar;

	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(2, false));
		String[] entries = property("notes.calendar").split(";"); //$NON-NLS-1$ //$NON-NLS-2$
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm"); //$NON-NLS-1$
		Date first = null;
		Date[][] times = new Date[entries.length][];
		for (int i = 0; i < entries.length; i++) {
			String[] fields = entries[i].trim().split("\\s+", 4); //$NON-NLS-1$
			try {
				if (fields.length == 4) {
					times[i] = new Date[] { format.parse(fields[0] + ' ' + fields[1]), format.parse(fields[0] + ' ' + fields[2]) };
					first = first == null ? times[i][0] : first;
				}
			} catch (ParseException e) {
				System.err.println("calendar entry not read: " + entries[i]); //$NON-NLS-1$
			}
		}
		_calendar = new SCalendar(parent, SWT.V_SCROLL, first == null ? new Date() : first, CalendarDisplayMode.ONE_MONTH);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.verticalSpan = 5;
		_calendar.setLayoutData(data);
		for (int i = 0; i < entries.length; i++) {
			if (times[i] != null) {
				SCalendarEntry entry = new SCalendarEntry(_calendar, SWT.NONE, times[i][0], times[i][1], true);
				entry.setText(entries[i].trim().split("\\s+", 4)[3]); //$NON-NLS-1$
			}
		}
		SDatePicker picker = new SDatePicker(parent);
		picker.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		SDateNavigator navigator = new SDateNavigator(parent, Calendar.MONTH);
		navigator.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		SLabel label = new SLabel(parent, SWT.NONE, entries.length + " entries"); //$NON-NLS-1$
		label.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		SMultiStatusBar status = new SMultiStatusBar(parent, SWT.NONE);
		status.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		final Button pick = new Button(parent, SWT.PUSH);
		pick.setText("Image..."); //$NON-NLS-1$
		pick.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		final ImagePickerPopup popup = new ImagePickerPopup();
		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		popup.setImageArray(new Image[] { images.getImage(ISharedImages.IMG_OBJ_FILE), images.getImage(ISharedImages.IMG_OBJ_FOLDER),
				images.getImage(ISharedImages.IMG_OBJ_ELEMENT), images.getImage(ISharedImages.IMG_OBJS_INFO_TSK) });
		final ImagePickerHoverHandler handler = new ImagePickerHoverHandler(parent, false, new TextLayout(parent.getDisplay()), popup,
				new IElementSelected() {
					public void ElementSelected(int index) {
						pick.setText("Image " + index); //$NON-NLS-1$
					}
				});
		// the picker takes its images for an entry of the calendar
		handler.activateHoverHelp(_calendar);
		handler.setEnabled(true);
		pick.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				handler.showHover(_calendar, pick.toDisplay(0, pick.getSize().y));
			}
		});
	}

	private static String property(String key) {
		// the host's settings are properties of the framework, read through the host's bundle (this
		// view may show before its own bundle starts)
		String value = Platform.getBundle("com.ibm.rcp.platform").getBundleContext().getProperty(key); //$NON-NLS-1$
		return value == null ? "" : value; //$NON-NLS-1$
	}

	public void setFocus() {
		_calendar.setFocus();
	}
}
