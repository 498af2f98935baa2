package com.ibm.workplace.ui.widgets.datepicker;

import com.ibm.rcp.swt.swidgets.StyleService;
import com.ibm.workplace.ui.widgets.events.DateChangedEvent;
import com.ibm.workplace.ui.widgets.events.IDateListener;

import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The SDatePickerPopup class is used to open a calendar as a separate shell. 
 * This class is an alternative for applications that cannot incorporate an SDateText 
 * control but still require a separate calendar to make a date selection.
 */

public class SDatePickerPopup {
	/**
	 * The parent shell associated with the popup.
	 */
	private Shell _parentShell = null;
	/**
	 * The child shell for this popup. This is where the SDatePicker control is created.
	 */
	private Shell _childShell = null;
	/**
	 * An SDatePicker control instance.
	 */
	private SDatePicker _picker = null;
	/**
	 * Keeps track of whether events should be fired on shell close.
	 */
	private boolean _fireDateChanged;
	/**
	 * a KeyListener to listen for events from the control this popup is associated with
	 */
	private KeyListener keyListener = null;
	/**
	 * this popup was forced to take the focus, and will need to relinquish it.
	 */
	private boolean _forcedFocus = false;

	/**
	 * Attach an SDatePickerPopup instance to the specified style class.
	 */
	private static final String POPUP_DATE_PICKER_STYLE_CLASS ="popUp"; //$NON-NLS-1$

	/**
	 * Constructs a new instance of this calendar by actually opening the calendar as a new shell. 
	 * If and when a new date is selected from the calendar, the specified dateListener is called.
	 * @param parentShell the parent Shell for this popup calendar
	 * @param parentLocation the parent location for this popup calendar
	 * @param currentDate this popup calendar will attempt to highlight this date
	 * @param dateListener the listener that is called when a new date is selected
	 */
	public SDatePickerPopup(Shell parentShell, Point parentLocation, Date currentDate, IDateListener dateListener) {
		// The point becomes a zero-size rectangle, so the popup opens at the point itself and a
		// right-edge flip aligns its right edge with that point.
		this(true, false, false, parentShell, new Rectangle(parentLocation.x, parentLocation.y, 0, 0), currentDate, dateListener); 
		} 
	
	/**
	 * Constructs a new instance of this calendar by actually opening the calendar as a new shell. 
	 * If and when a new date is selected from the calendar, the specified dateListener is called.
	 * @param disablePastDays whether to set past dates as disabled
	 * @param parentShell the parent Shell for this popup calendar
	 * @param parentLocation the parent location for this popup calendar
	 * @param currentDate this popup calendar will attempt to highlight this date
	 * @param dateListener the listener that is called when a new date is selected
	 */
	public SDatePickerPopup(boolean disablePastDays, Shell parentShell, Point parentLocation, Date currentDate, IDateListener dateListener) {
		this(true, false, disablePastDays, parentShell, new Rectangle(parentLocation.x, parentLocation.y, 0, 0), currentDate, dateListener); 
		} 
	
	/**
	 * Creates a new instance of SDatePickerPopup
	 * @param parentShell the parent Shell for this popup calendar
	 * @param parentLocation the parent location for this popup calendar
	 * @param currentDate this popup calendar will attempt to highlight this date
	 * @param dateListener the listener that is called when a new date is selected
	 */
	public SDatePickerPopup(Shell parentShell, Rectangle parentLocation, Date currentDate, IDateListener dateListener) {
		this(true, false, false, parentShell, parentLocation, currentDate, dateListener);
	}
	
	
	/**
	 * Creates a new instance of SDatePickerPopup
	 * @param disablePastDays whether to set past dates as disabled
	 * @param parentShell the parent Shell for this popup calendar
	 * @param parentLocation the parent location for this popup calendar
	 * @param currentDate this popup calendar will attempt to highlight this date
	 * @param dateListener the listener that is called when a new date is selected
	 */
	public SDatePickerPopup(boolean disablePastDays, Shell parentShell, Rectangle parentLocation, Date currentDate, IDateListener dateListener) {
		this(true, false, disablePastDays, parentShell, parentLocation, currentDate, dateListener);
	}
	

	/**
	 * Creates a new instance of SDatePickerPopup
 	 * @param setFocusOnOpen if you don't want the calendar to take the focus then set this to 'false'
	 * @param allowSelectingCurrentDate if true, closing the popup reports the selected date even when it is unchanged
	 * @param disablePastDays whether to set past dates as disabled
	 * @param parentShell the parent Shell for this popup calendar
	 * @param parentLocation the parent location for this popup calendar
	 * @param currentDate this popup calendar will attempt to highlight this date
	 * @param dateListener the listener that is called when a new date is selected
	 * 
	 */
	public SDatePickerPopup(boolean setFocusOnOpen, boolean allowSelectingCurrentDate, boolean disablePastDays, Shell parentShell, Rectangle parentLocation, Date currentDate, IDateListener dateListener) {
		this._parentShell = parentShell;
		final IDateListener _dateListener = dateListener;
		final Date _currentDate = currentDate;
		final boolean canSelectCurrentDate = allowSelectingCurrentDate;
		int style = SWT.BORDER;
		
		// Starts true so a normal close reports the selection. ESC, deactivation and
		// closeDatePicker clear it to suppress that report.
		_fireDateChanged = true;
		// Inherit right-to-left orientation from the parent. getStyle() would fail on a null parent.
		if( _parentShell != null &&
		   (_parentShell.getStyle() & SWT.RIGHT_TO_LEFT) == SWT.RIGHT_TO_LEFT) {
			style |= SWT.RIGHT_TO_LEFT;
		}
		
		//Create a new _childShell Parent is set to _parentShell
		this._childShell = new Shell(_parentShell, style);
		//Create a SDataPicker instance using as parent _childShell
		_picker = new SDatePicker(_childShell);
		_picker.setStyleClass(POPUP_DATE_PICKER_STYLE_CLASS);
				
		StyleService styleService = (StyleService) _picker.getDisplay().getData(StyleService.class.getName());
		if (styleService != null) {
			styleService.style(_picker, false, true);
		}
		
		Point datePickerSize = _picker.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		_picker.setSize(datePickerSize);
		_childShell.setSize(datePickerSize);

		// This must come before setControlSizes and the size measured below, because disabling
		// past days changes the layout.
		_picker.setDisabledDaysInPast(disablePastDays);  // need to set the number of disabled days before our child shell sets the bounds
		
		//given the disablePastDays setting we need to recalculate the bounds and resize appropriately
		_picker.setControlSizes();
		
		// Only fire if the dates are different
		boolean datesEqual = _picker.getSelectedDate().equals(_currentDate); 

		// Measured only after setControlSizes so the bounds reflect the disablePastDays setting.
		Point childShellSize = _childShell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		Rectangle displayRect = _childShell.getDisplay().getClientArea();

		_picker.setFocusMode(1);
		//Prevents firing and event if curretDate is null 
		if (_currentDate != null && !datesEqual) {
			// Runs only for a non-null date that differs from the picker's own selection. A null
			// currentDate keeps the picker's default selection.
			_picker.setSelectedDate(_currentDate);
			//lets fire the date listener to adjust offset
			_picker.fireDateChangeEvent(_currentDate);
		}
				
		_childShell.addShellListener(new ShellAdapter() {
			// Set on the first report, so a close followed by a deactivation, or the reverse,
			// notifies the listener at most once.
			private boolean shellClosed;

			public void shellClosed(ShellEvent e) {
				if (_fireDateChanged) {
					fireShellClosing();
				}
			}
			
			private void fireShellClosing() {
				// Already in the process of firing
				if (shellClosed) {
					return;
				}
				shellClosed = true;
				// Reads as (canSelectCurrentDate && _fireDateChanged) || date changed. On the
				// deactivation path _fireDateChanged is already false, so only a changed date is
				// reported there.
				if (canSelectCurrentDate && _fireDateChanged || !_picker.getSelectedDate().equals(_currentDate)){
					_picker.fireDateChangeEvent(_picker.getSelectedDate());
					// The event source is the parent shell, which may be null.
					DateChangedEvent event = new DateChangedEvent(_parentShell, _picker.getSelectedDate());
					_dateListener.dateChanged(event);
				}
			}

			public void shellDeactivated(ShellEvent e) {

				// If a popup menu is activated, then keep the child shell open
				// After the popup menu is disposed, we will get another
				// shellDeactivated event. Keep the child shell open
				if (_picker.isPopupMenuDisplayed()) {
					return;
				}
				// Keep date picker popup open on shell deactivate if this was forced focus.
				if (!setFocusOnOpen && _forcedFocus){
					// When focus was handed back to the parent control, that hand-back deactivates
					// this shell once. This swallows that single deactivation instead of closing.
					_forcedFocus = false;
					return;
				}
				// Deactivation counts as leaving without confirming, so an unchanged date is never
				// reported.
				_fireDateChanged = false;
				fireShellClosing();

				final Runnable asyncRunnable = new Runnable() {
					public void run() {
						_childShell.dispose();
					}
				};
				// Disposal is deferred until after the current event is dispatched, so the shell
				// is not destroyed from inside its own listener.
				_childShell.getDisplay().asyncExec(asyncRunnable);
			}
		});
		// Mouse Listener for picker
		MouseAdapter mouseListener = new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				// Closing triggers shellClosed, which reports the selection while _fireDateChanged
				// is still true.
				_childShell.close();
			}
		};
		
		//Key listener for child shell
		keyListener = new KeyListener() {
			
			public void keyReleased(KeyEvent e) {
				if (e.keyCode == SWT.ESC) {
					// Cleared before close so that ESC cancels without notifying the listener.
					_fireDateChanged = false;
					_childShell.close();
				}
			}
			
			public void keyPressed(KeyEvent e) {
				// Enter or space confirms the current selection by closing normally.
				if((e.keyCode == SWT.CR) || (e.character == ' ')){
					_childShell.close();
				}
			}

		};
		
		// The navigator's popup keys can only cancel with ESC. Enter does not confirm from there.
		KeyListener popupKeyListener = new KeyListener() {
			
			public void keyReleased(KeyEvent e) {
				if (e.keyCode == SWT.ESC) {
					_fireDateChanged = false;
					_childShell.close();
				}
			}
			
			public void keyPressed(KeyEvent e) {
			}

		};
		
		_picker.getDateNavigator().addPopupKeyListeners(popupKeyListener);
		
		_picker.addMouseListener(mouseListener);
		_picker.getTodayCanvas().addMouseListener(mouseListener);
		_picker.getTodayCanvas().addKeyListener(keyListener);
		_picker.getMonthCanvas().addMouseListener(mouseListener);
		_picker.getMonthCanvas().addKeyListener(keyListener);


		// By default the popup opens directly below the anchor rectangle.
		Point location = new Point(parentLocation.x, parentLocation.y + parentLocation.height);
		// Check X coordinates of the control
		if (location.x + childShellSize.x > displayRect.width) {
			// Right-align with the anchor when the popup would overflow the display width. For
			// example, with width 1024, anchor x 900 and width 100, and a shell width of 200: 900
			// + 200 > 1024, so x = 900 + 100 - 200 = 800.
			location.x = parentLocation.x + parentLocation.width - childShellSize.x;
		}
		// Check Y coordinates of the control
		if (location.y + childShellSize.y > displayRect.height) {
			// Place the popup above the anchor when it would run past the bottom of the display.
			location.y = parentLocation.y - childShellSize.y;
		}
		_childShell.setBounds(location.x, location.y, childShellSize.x, childShellSize.y);
		if (setFocusOnOpen){
			//open so that the SDatePicker takes focus
			_childShell.open();
			_picker.getMonthCanvas().setFocus();
		} else {
			//set visible so that the SDatePicker won't take focus
			Display parentDisplay = _parentShell == null ? null : _parentShell.getDisplay();
			// Focus owner captured before the shell is shown, so it can be restored if showing the
			// shell steals focus.
			Control parentControl = parentDisplay == null ? null : parentDisplay.getFocusControl(); 
			_childShell.setVisible(true);
			// If showing the shell moved focus away, give it back and flag _forcedFocus so the
			// resulting deactivation does not close the popup.
			if ((parentControl != null) && !parentControl.isFocusControl()){ 
				_forcedFocus = true;
				parentControl.setFocus();
			}
		}
	}
	
	/**
	 * Get the popup calendar control.
	 */
	SDatePicker getPopupControl() {
		return _picker;
	}

	
	/**
	 * Multiple date pickers can concurrently be displayed.
	 * closeDatePicker closes one currently open picker.
	 * additional date pickers would still be displayed.
	 **/
	public void closeDatePicker() {
		// Guards against an already disposed shell. Closing this way never notifies the listener.
		if (_childShell != null && !_childShell.isDisposed()) {
			_fireDateChanged = false;
			_childShell.close();
		}
	}
}
