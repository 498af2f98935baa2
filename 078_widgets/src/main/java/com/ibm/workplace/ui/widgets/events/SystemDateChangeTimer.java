package com.ibm.workplace.ui.widgets.events;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * This class handles the listener for detecting system date changes.
 * 
 */
public class SystemDateChangeTimer implements Runnable {

    private static final String CLAZZ_NAME = SystemDateChangeTimer.class.getName();

    private static Logger LOGGER = Logger.getLogger(CLAZZ_NAME);

    /**
     * The singleton is created lazily without locking, so getDefault should only be called from
     * one thread, such as the UI thread.
     */
    private static SystemDateChangeTimer _theTimer = null;

    private Display _display;

    private ListenerList _listeners;

    private int _todayDay;

    private int _todayMonth;

    private int _todayYear;

    private Calendar _currentDate;

    private boolean _systemDateChanged = false;

    /**
     * Hide the constructor. Must get the timer singleton from this class.
     */
    private SystemDateChangeTimer() {
        // The display is captured once, from the thread that first calls getDefault, and every
        // timer run is scheduled on it.
        _display = Display.getDefault();
        _currentDate = Calendar.getInstance();
        _listeners = new ListenerList();
    }

    /**
     * Returns the default timer object.
     * 
     * @return default timer
     */
    public static SystemDateChangeTimer getDefault() {
        if (_theTimer == null) {
            _theTimer = new SystemDateChangeTimer();
        }
        return _theTimer;
    }

    /**
     * This method is used to register a date change listener on this timer. A
     * timer will run every minute to detect if the date has changed. This timer
     * will not run if there are no listeners registered. If the current date
     * has changed, this timer will fire a DateChangedEvent to all of its
     * listeners.
     * 
     * @param listener
     *            DateChangedListener
     */
    public void addDateChangeListener(IDateListener listener) {
        // ListenerList and timerExec are used here without locks, so callers are limited to a UI
        // thread.
        if (Display.getCurrent() == null) {
            SWT.error(SWT.ERROR_THREAD_INVALID_ACCESS);
        }

        _listeners.add(listener);
        // Only the first listener starts the timer. Later listeners share the one already running.
        if (_listeners.size() == 1) {
            startTimer();
        }
    }

    /**
     * This unregisters a date change listener from the timer.
     * 
     * @param listener
     *            DateChangeListener to remove
     */
    public void removeDateChangeListener(IDateListener listener) {
        if (Display.getCurrent() == null) {
            SWT.error(SWT.ERROR_THREAD_INVALID_ACCESS);
        }

        _listeners.remove(listener);
        // Removing the last listener cancels the pending run.
        if (_listeners.isEmpty()) {
            killTimer();
        }
    }

    /**
     * kick off the timer if the display is not disposed
     */
    private void startTimer() {
        if (!_display.isDisposed()) {
            // Today's date becomes the baseline, so the first run fires only on a real change.
            _currentDate.setTimeInMillis(System.currentTimeMillis());
            setDateInfo(_currentDate);
            restartTimer();
        } else {
            if (LOGGER.isLoggable(Level.WARNING)) {
                LOGGER.log(Level.WARNING,
                        WidgetsMessages.getString("warning.start.timer.disposed.display")); //$NON-NLS-1$
            }
        }
    }

    /**
     * Kill the timer immediately, typically when there are no more listeners
     */
    private void killTimer() {
        // A negative delay makes SWT cancel the scheduled run of this Runnable.
        _display.timerExec(-1, this);
    }

    /**
     * Timer function: Restarts itself if necessary.
     */
    public void run() {
        // Only log this on FINEST debug level because this timer thread runs
        // non-stop and could spam the log.
        if (LOGGER.isLoggable(Level.FINEST)) {
            LOGGER.logp(Level.FINEST, "SystemDateChangeTimer", "run", "SystemDateChangeTimer has fired."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        // This covers a run that was already queued when the last listener left.
        if (_listeners.isEmpty()) {
            return;// Don't reschedule self
        }

        _currentDate.setTimeInMillis(System.currentTimeMillis());

        int newDay = _currentDate.get(Calendar.DAY_OF_MONTH);
        int newMonth = _currentDate.get(Calendar.MONTH);
        int newYear = _currentDate.get(Calendar.YEAR);
        // Day, month and year are compared as values. A clock set back a day fires too, not only a
        // midnight rollover.
        if (newDay != _todayDay || newMonth != _todayMonth ||
                newYear != _todayYear) {
            if (LOGGER.isLoggable(Level.FINEST)) {
                // New Date
                LOGGER.log(Level.FINEST, "System date has changed, notifying listeners."); //$NON-NLS-1$
            }
            // Listeners are notified before the baseline moves. While their callbacks run,
            // isSystemDateChanged reports true.
            fireDateChangedEvent();
            setDateInfo(_currentDate);
        } else {
            // The flag is cleared on the first later run that finds the date unchanged, about one
            // minute after the change.
            setSystemDateChanged(false);
        }
        restartTimer();
    }

    /**
     * Notify listeners of a calendar date change.
     */
    private void fireDateChangedEvent() {
        // Fire a new DateChangedEvent to all registered listeners
        SystemDateChangedEvent event = new SystemDateChangedEvent(this, _currentDate.getTime());
        // The flag is set before dispatch so listeners can query isSystemDateChanged from inside
        // dateChanged.
        _systemDateChanged = true;

        // This iterates a snapshot array, so a listener may remove itself while it is being
        // notified.
        Object[] listeners = _listeners.getListeners();
        for (Object lis : listeners) {
            IDateListener listener = (IDateListener) lis;
            listener.dateChanged(event);
        }
    }

    /**
     * Returns system date has changed flag
     * 
     * @param event
     *            DateChangedEvent
     * @return true if system Date has changed, false otherwise
     */
    public boolean isSystemDateChanged(SystemDateChangedEvent event) {
        // Only events sent by this timer count. A SystemDateChangedEvent from any other source
        // gives false.
        if (event.getSource().equals(this) && _systemDateChanged) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the system date flag
     * 
     * @param systemDateChanged
     *            true if the system has changed, false otherwise
     */
    public void setSystemDateChanged(boolean systemDateChanged) {
        _systemDateChanged = systemDateChanged;
    }

    /**
     * Loop forever, check the date every minute. Don't loop forever while the
     * display is holding up, sucking cpu, but do check the time every minute.
     */
    private void restartTimer() {
        // The timer re-arms one minute ahead, so a date change is noticed up to about a minute
        // late.
        _display.timerExec(TIMER_INTERVAL_MILLIS, this);
    }

    private void setDateInfo(Calendar calendar) {
        _todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        _todayMonth = calendar.get(Calendar.MONTH);
        _todayYear = calendar.get(Calendar.YEAR);
    }

    /**
     * 1000 ms x 60 = 60,000 ms.
     */
    private static final int TIMER_INTERVAL_MILLIS = 1000 * 60;// One Minute in
                                                               // milliseconds
}
