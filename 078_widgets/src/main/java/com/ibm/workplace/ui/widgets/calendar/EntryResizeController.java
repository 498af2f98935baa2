/*
 * Lets the user drag an edge of a calendar entry to change its start or end time. The constructor
 * installs mouse listeners on the calendar. When idle, pointer moves only switch the resize cursor
 * on or off; a press on a permitted edge starts a drag. A drag records the edge, limits movement
 * to the day area under the press, and captures the entry. While dragging, a borderless shell
 * shows the time under the pointer and a child canvas draws the entry at its new size. On release
 * the resulting start and end dates go to the registered listeners.
 */
package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.rcp.g11n.PlatformGlobalizationPreferences;
import com.ibm.workplace.ui.widgets.skins.CalendarSkinInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Drag state is shared through fields: mouseDown sets _trackingState, _entryResizing, the limits
 * and _trackDate, trackResize updates them on each move, and mouseUp clears them.
 */
public class EntryResizeController {
	/**
	 * Logger
	 */
	private static Logger _logger = Logger.getLogger(EntryResizeController.class.getName());

	/**
	 * Notified in registration order by fireResizeEvent; no duplicate check, so a listener added
	 * twice receives each event twice.
	 */
	private List<EntryResizeListener> _listeners = new ArrayList<EntryResizeListener>();

	/**
	 * When null, mouseDown accepts an entry only if it is timed; when set, mouseDown asks only the
	 * filter, while the hover cursor needs both isTimed and the filter.
	 */
	private Filter _filter;

	/**
	 * Skin information
	 */
	private CalendarSkinInfo _skinInfo = new CalendarSkinInfo(CalendarSkinInfo.TIME_SLOT_AMPM_ITEM);

	/**
	 * Edge codes held in _trackingState; TRACK_NONE (0) means no drag is in progress.
	 */
	public static final int TRACK_TOP = 1;

	public static final int TRACK_BOTTOM = 2;

	public static final int TRACK_NONE = 0;

	public static final int TRACK_LEFT = 3;

	public static final int TRACK_RIGHT = 4;

	/**
	 * Horizontal gap in pixels between the right side of the time label and the entry's left edge.
	 */
	private static final int TIMESHELL_DISTANCE = 10;

	/**
	 * Created on first use by get24hrFormatter and then reused.
	 */
	private SimpleDateFormat _dateFormatter = null;

	/**
	 * The AM and PM formatters are built once from the platform AM/PM strings and cached.
	 */
	private SimpleDateFormat _amStringFormatter = null;

	private SimpleDateFormat _pmStringFormatter = null;

	private PlatformGlobalizationPreferences _platformFormatter = (PlatformGlobalizationPreferences) PlatformGlobalizationPreferences
			.getInstance();

	/**
	 * Width in pixels of the band inside an entry's bounds where the pointer counts as on an edge.
	 */
	private static final int ON_EDGE_MARGIN = 4;

	private final SCalendar _calendar;

	private MouseListener _mouseListener;

	private MouseMoveListener _mouseMoveListener;

	private MouseTrackListener _mouseTrackListener;

	private Cursor _sizeNSCursor;

	private Cursor _sizeWECursor;

	/**
	 * Used both to measure the time label and to draw the entry on the drag canvas.
	 */
	private TextLayout _textlayout;

	/**
	 * True while the calendar shows a resize cursor; changeCursorForResize changes the cursor only
	 * when this flips.
	 */
	private boolean _lastIsResizeCursor = false;

	private int _trackingState = TRACK_NONE;

	/**
	 * Last pointer position in calendar coordinates, clamped to the limits on the drag axis; the
	 * other axis keeps the press coordinate. mouseUp sets both to -1.
	 */
	private int _trackX;

	private int _trackY;

	private String _trackTimeText;

	/**
	 * The vertical limits are set only for top or bottom drags, and the horizontal limits only for
	 * left or right drags.
	 */
	private int _trackYMax;

	private int _trackYMin;

	private int _trackXMax;

	private int _trackXMin;

	/**
	 * Time under the dragged edge, rounded to 5 minutes; mouseDown seeds it with the entry's
	 * current start or end.
	 */
	private Date _trackDate;

	/**
	 * Popup setting captured when a drag starts and restored by mouseUp.
	 */
	private boolean _savePopupsEnabled = true;

	/**
	 * Non-null exactly while a drag is in progress, which is what isTracking reports.
	 */
	private SCalendarEntry _entryResizing = null;

	private Shell _timeShell = null;

	/**
	 * Rectangle of the entry during a drag, reassigned on each drag step.
	 */
	private Rectangle _entryRect;

	/**
	 * Child of the calendar, so the rectangle given to setBounds is in calendar coordinates.
	 */
	private Canvas _entryCanvas;

	/**
	 * Inset in pixels kept on each side when the entry is drawn on the canvas.
	 */
	private static final int ENTRY_CANVAS_PADDING = 1;

	public interface Filter {
		/**
		 * return true to permit the item to be resized, false otherwise.
		 * 
		 * @param entry
		 * @param edgeType
		 * @return
		 */
		public boolean isResizable(SCalendarEntry entry, int edgeType);
	}

	/**
	 * 
	 * @param calendar
	 */
	public EntryResizeController(SCalendar calendar) {
		_calendar = calendar;
		// Must run after _calendar is assigned, since every resource and listener is created on
		// it.
		init();
	}

	/**
	 * 
	 * @param listener
	 */
	public void addResizeListener(EntryResizeListener listener) {
		_listeners.add(listener);
	}

	/**
	 * 
	 * @param listener
	 */
	public void removeResizeListener(EntryResizeListener listener) {
		_listeners.remove(listener);
	}

	/**
	 * 
	 * @param filter
	 */
	public void setFilter(Filter filter) {
		_filter = filter;
	}

	/**
	 * 
	 * @return
	 */
	public Filter getFilter() {
		return _filter;
	}

	private void init() {
		_sizeNSCursor = new Cursor(_calendar.getDisplay(), SWT.CURSOR_SIZENS);
		_sizeWECursor = new Cursor(_calendar.getDisplay(), SWT.CURSOR_SIZEWE);
		_textlayout = new TextLayout(_calendar.getDisplay());
		// Text direction follows the calendar's SWT.LEFT_TO_RIGHT style bit; any other style gives
		// right-to-left.
		int direction = ((_calendar.getStyle() & SWT.LEFT_TO_RIGHT) != 0) ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT;
		_textlayout.setOrientation(direction);

		// Top-level shell with no trim, kept above other windows and hidden until a drag step
		// finds a time.
		_timeShell = new Shell(_calendar.getDisplay(), SWT.NO_TRIM | SWT.ON_TOP);
		_timeShell.setVisible(false);
		_timeShell.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				paintTime(e);
			}
		});

		_entryCanvas = new Canvas(_calendar, SWT.NONE);
		_entryCanvas.setVisible(false);

		_entryCanvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {

				// use zero-origin coords since we're going to draw onto a
				// Canvas
				Rectangle bounds1 = new Rectangle(ENTRY_CANVAS_PADDING, ENTRY_CANVAS_PADDING, _entryCanvas.getSize().x - ENTRY_CANVAS_PADDING * 2, _entryCanvas
						.getSize().y
						- ENTRY_CANVAS_PADDING * 2);
				// Example: a 100x40 canvas draws the entry into (1, 1, 98, 38).
				paintResizingEntry(e.gc, bounds1);

			}
		});

		_mouseMoveListener = new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				EntryResizeController.this.mouseMove(e);
			}
		};

		_mouseListener = new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {
				EntryResizeController.this.mouseDown(e);
			}

			public void mouseUp(MouseEvent e) {
				EntryResizeController.this.mouseUp(e);
			}
		};

		_mouseTrackListener = new MouseTrackListener() {
			public void mouseEnter(MouseEvent e) {
				EntryResizeController.this.mouseEnter(e);
			}

			public void mouseExit(MouseEvent e) {
				EntryResizeController.this.mouseExit(e);
			}

			public void mouseHover(MouseEvent e) {
				EntryResizeController.this.mouseHover(e);
			}
		};

		// All listeners are registered on the calendar, so e.widget in the handlers is the
		// calendar, and the coordinates are relative to it.
		_calendar.addMouseTrackListener(_mouseTrackListener);
		_calendar.addMouseListener(_mouseListener);
		_calendar.addMouseMoveListener(_mouseMoveListener);
		// Releases the cursors, shell, text layout and canvas automatically along with the
		// calendar.
		_calendar.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent evt) {
				dispose();
			}
		});
	}

	/**
	 * Each resource is checked for null and disposed state first, so calling this again does
	 * nothing more; listener removal is skipped once the calendar is gone.
	 */
	public void dispose() {
		if (_calendar != null && !_calendar.isDisposed()) {
			_calendar.removeMouseTrackListener(_mouseTrackListener);
			_calendar.removeMouseListener(_mouseListener);
			_calendar.removeMouseMoveListener(_mouseMoveListener);
		}
		if (_sizeNSCursor != null && !_sizeNSCursor.isDisposed()) {
			_sizeNSCursor.dispose();
		}
		if (_sizeWECursor != null && !_sizeWECursor.isDisposed()) {
			_sizeWECursor.dispose();
		}
		if (_timeShell != null && !_timeShell.isDisposed()) {
			_timeShell.setVisible(false);
			_timeShell.dispose();
		}
		if (_textlayout != null && !_textlayout.isDisposed()) {
			_textlayout.dispose();
		}

		if (_entryCanvas != null && !_entryCanvas.isDisposed()) {
			_entryCanvas.setVisible(false);
			_entryCanvas.dispose();
		}
	}

	/**
	 * 
	 * @return
	 */
	public boolean isTracking() {
		if (_entryResizing != null) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @return
	 */
	public boolean isOnEdge() {
		// Reports the cursor state from the last move or release, not a fresh hit test.
		return _lastIsResizeCursor;
	}

	/**
	 * 
	 * @param e
	 */
	private void mouseMove(MouseEvent e) {
		// Moves during a drag resize the entry; otherwise they only update the cursor.
		if (_trackingState != TRACK_NONE) {
			trackResize(e);
		} else {
			changeCursorForResize(e);
		}
		return;
	}

	/**
	 * 
	 * @param e
	 */
	private void trackResize(MouseEvent e) {

		// Hides any feedback if a move arrives with no drag active.
		if (_trackingState == TRACK_NONE || _entryResizing == null) {
			_timeShell.setVisible(false);
			_entryCanvas.setVisible(false);

			_logger.finest("exiting trackResize, state = none or entry = null");
			return;
		}

		// keep in bounds of clipping rect
		Rectangle inBoundsRect = _entryResizing.getBounds();
		// Clips the entry's bounds in place to the day limits for the current axis before they are
		// used as the fixed side.
		limitRect((Control) e.widget, inBoundsRect);

		// Works on a copy so inBoundsRect keeps the unchanged opposite edge.
		Rectangle newBounds = new Rectangle(inBoundsRect.x, inBoundsRect.y, inBoundsRect.width, inBoundsRect.height);

		// The top edge moves only while the pointer stays above the bottom edge, and the bottom
		// stays fixed. Example: y=100, height=50, limits 0..479, pointer y=80 gives y=80 and
		// height 70.
		if (_trackingState == TRACK_TOP) {
			Point mouseLocationTop = new Point(_trackX, e.y);

			if (mouseLocationTop.y < inBoundsRect.y + inBoundsRect.height) {
				newBounds.y = Math.max(mouseLocationTop.y, _trackYMin);
				newBounds.y = Math.min(newBounds.y, _trackYMax);
				_trackY = newBounds.y;
				newBounds.height = inBoundsRect.y + inBoundsRect.height - newBounds.y;
			}
		} else if (_trackingState == TRACK_BOTTOM) {
			// Example: y=100 and pointer y=170 give _trackY=170 and height 70; the top stays at
			// 100.
			Point mouseLocationBottom = new Point(_trackX, e.y);

			if (mouseLocationBottom.y > inBoundsRect.y) {
				_trackY = Math.min(mouseLocationBottom.y, _trackYMax);
				_trackY = Math.max(_trackY, _trackYMin);
				newBounds.height = _trackY - inBoundsRect.y;
			}
		} else if (_trackingState == TRACK_LEFT) {
			// Same rule as the top edge, applied horizontally, so the right side stays fixed.
			Point mouseLocationLeft = new Point(e.x, _trackY);

			if (mouseLocationLeft.x < inBoundsRect.x + inBoundsRect.width) {
				newBounds.x = Math.max(mouseLocationLeft.x, _trackXMin);
				newBounds.x = Math.min(newBounds.x, _trackXMax);
				_trackX = newBounds.x;
				newBounds.width = inBoundsRect.x + inBoundsRect.width - newBounds.x;
			}
		} else if (_trackingState == TRACK_RIGHT) {
			// Same rule as the bottom edge, applied horizontally, so the left side stays fixed.
			Point mouseLocationLeft = new Point(e.x, _trackY);

			if (mouseLocationLeft.x > inBoundsRect.x) {
				_trackX = Math.min(mouseLocationLeft.x, _trackXMax);
				_trackX = Math.max(_trackX, _trackXMin);
				newBounds.width = _trackX - inBoundsRect.x;
			}
		}

		Point ucView1 = ((Control) e.widget).toControl(_entryRect.x, _entryRect.y);
		_entryRect.x = ucView1.x;
		_entryRect.y = ucView1.y;
		// rubberBandBounds
		Rectangle rubberBoundsBefore = new Rectangle(newBounds.x, newBounds.y, newBounds.width, newBounds.height);

		Point ucView = ((Control) e.widget).toDisplay(newBounds.x, newBounds.y);
		newBounds.x = ucView.x;
		newBounds.y = ucView.y;

		_entryRect = newBounds;

		// Null when no item lies under the tracked point; the shell and canvas then keep their
		// previous position.
		_trackDate = getDateAt(_trackX, _trackY);
		if (_trackDate != null) {

			// getDateFormatter reads _trackDate, so it has to be assigned first.
			_trackTimeText = getDateFormatter().format(_trackDate);

			Font font = _calendar.getSkin().getFont(_skinInfo);
			if (font != null) {
				_textlayout.setFont(font);
			}
			_textlayout.setText(_trackTimeText);
			// SWT.DEFAULT removes the wrap width, so the bounds give the text's natural size.
			_textlayout.setWidth(SWT.DEFAULT);

			Rectangle textRect = _textlayout.getBounds();

			Point location = getTimeShellLocation(newBounds, textRect);
			textRect.x = location.x;
			textRect.y = location.y;

			// The skin's label size is added to the text size as padding around the text.
			Point labelSize = _calendar.getSkin().getSize(_skinInfo);
			textRect.width += labelSize.x;
			textRect.height += labelSize.y;

			_timeShell.setBounds(textRect);
			_timeShell.setVisible(true);
			_timeShell.redraw();

			// entryCanvas takes rubberBoundsBefore into account
			_entryCanvas.setBounds(rubberBoundsBefore);
			_entryCanvas.setVisible(true);
			_entryCanvas.redraw();

		} else {
			_trackTimeText = null;
		}
	}

	/**
	 * 
	 * @return
	 */
	private SimpleDateFormat getDateFormatter() {
		// A 24-hour preference gives "H:mm". Otherwise hours 0-11 use the AM pattern and 12-23 use
		// the PM pattern. The choice depends on _trackDate, which must not be null.
		if (_platformFormatter.is24HourClock()) {
			return get24hrFormatter();
		}
		Calendar tempCal = CalendarHelper.getInstance().tempCalendar;
		tempCal.setTime(_trackDate);
		if (tempCal.get(Calendar.HOUR_OF_DAY) < 12) {
			return getAmFormatter();
		}

		// else
		return getPmFormatter();
	}

	/**
	 * 
	 * @return
	 */
	private SimpleDateFormat getPmFormatter() {
		if (_pmStringFormatter == null) {
			String[] amPmStrs = _platformFormatter.getAmPmString();
			// The marker is a quoted literal, and "hh" prints 01-12. Example: 14:05 prints "02:05
			// " followed by the second platform string.
			String pmStr = "hh:mm " + "'" + amPmStrs[1] + "'";
			_pmStringFormatter = new SimpleDateFormat(pmStr);
		}
		return _pmStringFormatter;
	}

	/**
	 * 
	 * @return
	 */
	private SimpleDateFormat getAmFormatter() {
		if (_amStringFormatter == null) {
			String[] amPmStrs = _platformFormatter.getAmPmString();
			// Uses the first platform AM/PM string as the literal marker for morning times.
			String amStr = "hh:mm " + "'" + amPmStrs[0] + "'";
			_amStringFormatter = new SimpleDateFormat(amStr);
		}
		return _amStringFormatter;
	}

	/**
	 * 
	 * @return
	 */
	private SimpleDateFormat get24hrFormatter() {
		if (_dateFormatter == null) {
			// "H" has no zero padding, so 9:05 prints as "9:05".
			_dateFormatter = new SimpleDateFormat("H:mm");
		}
		return _dateFormatter;
	}

	/**
	 * 
	 * @param bounds
	 * @param textRect
	 * @return
	 */
	private Point getTimeShellLocation(Rectangle bounds, Rectangle textRect) {

		// The label sits left of the entry, at its top edge for top drags and at its bottom edge
		// for all others. Example: x=300 with a 40-pixel text width puts it at x=250.
		if (_trackingState == TRACK_TOP) {
			// always around the top of the bounds
			return new Point(bounds.x - TIMESHELL_DISTANCE - textRect.width, bounds.y);
		} else {
			// always around the bottom of the bounds
			return new Point(bounds.x - TIMESHELL_DISTANCE - textRect.width, bounds.y + bounds.height);
		}

	}

	/**
	 * 
	 * @param e
	 */
	private void changeCursorForResize(MouseEvent e) {

		boolean isOnEdge = false;

		Point location = new Point(e.x, e.y);
		SCalendarItem item = _calendar.getItem(location);
		// Returns an edge only when the item is an SCalendarEntry, so the cast below cannot fail.
		int edgeType = isPointOnEdge(item, e.x, e.y);
		if (edgeType != TRACK_NONE) {
			// Ensure item is a resizable calendar entry.
			SCalendarEntry entry = (SCalendarEntry) item;
			// Only timed entries get the resize cursor, and a filter can still refuse them.
			isOnEdge = entry.isTimed();
			if (isOnEdge && _filter != null) {
				isOnEdge = _filter.isResizable(entry, edgeType);
			}
		}

		// Only touch the calendar cursor if a state change has occured.
		if (_lastIsResizeCursor != isOnEdge) {
			Cursor targetCursor = null;
			switch (edgeType) {
			case (TRACK_TOP):
			case (TRACK_BOTTOM):
				targetCursor = _sizeNSCursor;
				break;
			case (TRACK_LEFT):
			case (TRACK_RIGHT):
				targetCursor = _sizeWECursor;
				break;
			default:
				break;
			}
			// isOnEdge false restores the default cursor. The edge type is read only on a flip, so
			// sliding from one edge to another of the same entry keeps the first cursor.
			_calendar.setCursor(isOnEdge ? targetCursor : null);
			_lastIsResizeCursor = isOnEdge;
			if (_logger.isLoggable(Level.FINEST)) {
				_logger.finest("_lastIsResizeCursor = " + _lastIsResizeCursor);
			}
		}
	}

	/**
	 * 
	 * @param item
	 * @param mouseX
	 * @param mouseY
	 * @return
	 */
	private static int isPointOnEdge(SCalendarItem item, int mouseX, int mouseY) {
		// The vertical test runs first and the horizontal test can override it, so corners report
		// LEFT or RIGHT. Example: bounds (100,200,80,60) and pointer (140,202) give TOP, and
		// pointer (101,201) gives LEFT.
		int type = TRACK_NONE;

		if (item instanceof SCalendarEntry) {
			SCalendarEntry entry = (SCalendarEntry) item;
			Rectangle bounds = entry.getBounds();

			// Strict comparisons exclude the outermost column and row, so a point exactly on
			// bounds.x or bounds.y matches neither test.
			if (mouseX > bounds.x && mouseX < bounds.x + bounds.width) {
				if ((mouseY - bounds.y) < ON_EDGE_MARGIN || (bounds.y + bounds.height - 1 - mouseY) < ON_EDGE_MARGIN) {
					type = (Math.abs(bounds.y - mouseY) < Math.abs(bounds.y + bounds.height - mouseY)) ? TRACK_TOP
							: TRACK_BOTTOM;
				}
			}
			if (mouseY > bounds.y && mouseY < bounds.y + bounds.height) {
				if ((mouseX - bounds.x) < ON_EDGE_MARGIN || (bounds.x + bounds.width - 1 - mouseX) < ON_EDGE_MARGIN) {
					type = (Math.abs(bounds.x - mouseX) < Math.abs(bounds.x + bounds.width - mouseX)) ? TRACK_LEFT
							: TRACK_RIGHT;
				}
			}
		}
		return type;

	}

	/**
	 * 
	 * @param clippingControl
	 * @param inBoundsRect
	 */
	private void limitRect(Control clippingControl, Rectangle inBoundsRect) {
		// Clamps the rectangle in place on the current drag axis only. Example: limits 0..479 turn
		// y=-10, h=50 into y=0, h=40, and y=450, h=50 into h=29.
		if (_trackingState == TRACK_TOP || _trackingState == TRACK_BOTTOM) {
			// prevent inBoundsRect from extending beyond a cal. day
			if (inBoundsRect.y < _trackYMin) {
				int amount = _trackYMin - inBoundsRect.y;
				inBoundsRect.y = _trackYMin;
				inBoundsRect.height = inBoundsRect.height - amount;
			}
			if (inBoundsRect.y + inBoundsRect.height > _trackYMax) {
				int amount = inBoundsRect.y + inBoundsRect.height - _trackYMax;
				inBoundsRect.height = inBoundsRect.height - amount;
			}
		} else if (_trackingState == TRACK_LEFT || _trackingState == TRACK_RIGHT) {
			// prevent inBoundsRect from extending beyond a cal. day
			if (inBoundsRect.x < _trackXMin) {
				int amount = _trackXMin - inBoundsRect.x;
				inBoundsRect.x = _trackXMin;
				inBoundsRect.width = inBoundsRect.width - amount;
			}
			if (inBoundsRect.x + inBoundsRect.width > _trackXMax) {
				int amount = inBoundsRect.x + inBoundsRect.width - _trackXMax;
				inBoundsRect.width = inBoundsRect.width - amount;
			}
		}
		return;
	}

	/**
	 * 
	 * @param e
	 */
	private void mouseDown(MouseEvent e) {
		_logger.finest("mouseDown");

		Point hitLoc = new Point(e.x, e.y);
		SCalendarItem item = _calendar.getItem(hitLoc);
		boolean entryHit = false;

		int touchEdge = isPointOnEdge(item, e.x, e.y);
		if (touchEdge != TRACK_NONE) {
			// Ensure item is a resizable calendar entry.
			SCalendarEntry entry = (SCalendarEntry) item;
			// Without a filter only timed entries qualify; with one, the filter alone decides.
			if (_filter == null ? entry.isTimed() : _filter.isResizable(entry, touchEdge)) {
				// Seeds the time with the edge's current value, so a release without movement
				// reports the unchanged time.
				_trackDate = new Date((touchEdge == TRACK_TOP || touchEdge == TRACK_LEFT) ? entry.getStart() : entry
						.getEnd());
				// Returns false if this entry is already being resized; no drag starts, and the
				// reset below clears the state.
				if (setEntryResizing(entry)) {
					Rectangle bounds = entry.getBounds();
					startTracking((Control) e.widget, touchEdge, hitLoc, bounds);
					entryHit = true;
				}
			}
		}

		// Any press that does not start a drag clears the drag state.
		if (!entryHit) {
			_logger.finest("trackingState = TRACK_NONE");
			_trackingState = TRACK_NONE;
			_entryResizing = null;
		}
	}

	/**
	 * 
	 * @param control
	 * @param editType
	 * @param hitLoc
	 * @param bounds
	 */
	private void startTracking(Control control, int editType, Point hitLoc, Rectangle bounds) {

		// Disable popups.
		_savePopupsEnabled = _calendar.isPopupsEnabled();
		// The previous setting is saved first so mouseUp can restore it.
		_calendar.setPopupsEnabled(false);

		_trackingState = editType;
		if (_logger.isLoggable(Level.FINEST)) {
			_logger.finest("trackingState = " + (_trackingState == TRACK_TOP ? "TRACK_TOP" : "TRACK_BOTTOM"));
		}

		_trackX = hitLoc.x;
		_trackY = hitLoc.y;

		// Get the current calendar day bounds
		Rectangle clippingRect = _calendar.getDropTargetBounds(hitLoc);

		// Only the drag axis gets new limits; the other pair keeps earlier values. Example: a
		// clipping rectangle (0,0,200,480) gives limits 0..479.
		if (editType == TRACK_TOP || editType == TRACK_BOTTOM) {
			_trackYMin = clippingRect.y;
			_trackYMax = clippingRect.y + clippingRect.height - 1;
		} else if (editType == TRACK_LEFT || editType == TRACK_RIGHT) {
			_trackXMin = clippingRect.x;
			_trackXMax = clippingRect.x + clippingRect.width - 1;
		}

		// keep in bounds of clipping rect
		_entryRect = bounds;
		// limitRect reads _trackingState, so it must be set before this call; bounds and
		// _entryRect are the same object.
		limitRect(control, _entryRect);

		// Translation is done here as we need the clippingRect and bounds
		// to be in cal. coords.
		Point ucView = control.toDisplay(bounds.x, bounds.y);
		_entryRect.x = ucView.x;
		_entryRect.y = ucView.y;
	}

	/**
	 * 
	 * @param entryToResize
	 * @return
	 */
	private boolean setEntryResizing(SCalendarEntry entryToResize) {
		// Captures the entry only if it is non-null and differs from the current one.
		if (entryToResize != null && _entryResizing != entryToResize) {
			_entryResizing = entryToResize;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @param e
	 */
	private void mouseUp(MouseEvent e) {
		_logger.finest("mouseUp");

		// Feedback and cursor are reset on every release, even without a drag.
		_timeShell.setVisible(false);
		_entryCanvas.setVisible(false);

		_lastIsResizeCursor = false;
		if (_logger.isLoggable(Level.FINEST)) {
			_logger.finest("_lastIsResizeCursor = " + _lastIsResizeCursor);
		}
		_calendar.setCursor(null);

		// A release with no drag stops here, so the popup setting is not touched.
		if (_entryResizing == null) {
			_trackingState = TRACK_NONE;
			_logger.finest("trackingState = TRACK_NONE");
			return;
		}

		// Re-enable popups.
		_calendar.setPopupsEnabled(_savePopupsEnabled);

		// Null if the last drag step found no item; the date is recomputed from the last tracked
		// point and may still be null.
		if (_trackDate == null) {
			_trackDate = getDateAt(_trackX, _trackY);
		}

		// The dragged edge takes _trackDate and the other keeps the entry's current value.
		// Example: dragging the bottom of 10:00-11:00 to 11:30 gives 10:00 and 11:30.
		Date previousStart = (_trackingState == TRACK_TOP || _trackingState == TRACK_LEFT) ? _trackDate
				: new Date(_entryResizing.getStart());
		Date previousEnd = (_trackingState == TRACK_BOTTOM || _trackingState == TRACK_RIGHT) ? _trackDate : new Date(
				_entryResizing.getEnd());

		int editType = EntryResizeEvent.TYPE_NONE;
		switch (_trackingState) {
		case TRACK_TOP:
			editType = EntryResizeEvent.TYPE_TOP;
			break;
		case TRACK_BOTTOM:
			editType = EntryResizeEvent.TYPE_BOTTOM;
			break;
		case TRACK_LEFT:
			editType = EntryResizeEvent.TYPE_LEFT;
			break;
		case TRACK_RIGHT:
			editType = EntryResizeEvent.TYPE_RIGHT;
			break;
		}

		_trackX = -1;
		_trackY = -1;
		_trackTimeText = null;

		// An event is skipped only when a top or bottom drag ends at the original time; left and
		// right drags always fire. Example: a top drag of a 10:00 entry released at 10:00 fires
		// nothing.
		boolean trackedDateChanged = !((_trackingState == TRACK_TOP && _trackDate.getTime() == _entryResizing.getStart())
				|| (_trackingState == TRACK_BOTTOM && _trackDate.getTime() == _entryResizing.getEnd()));

		_trackingState = TRACK_NONE;
		_logger.finest("trackingState = TRACK_NONE");

		if (trackedDateChanged) {
			fireResizeEvent(new EntryResizeEvent(_calendar, _entryResizing, editType, previousStart, previousEnd));
		}
		// Cleared after listeners run, so isTracking stays true during their callbacks.
		_entryResizing = null;

	}

	/**
	 * 
	 * @param start1
	 * @param end1
	 * @param val
	 * @param start2
	 * @param end2
	 * @return
	 */
	private Date interpolateTime(int start1, int end1, int val, long start2, long end2) {
		// Maps val linearly from the pixel span onto the time span, with long arithmetic. Example:
		// 100..160 over 10:00..11:00 with val 130 gives 10:30. It returns null when the span is
		// zero and val is outside it.
		Date retDate = null;
		if (val == start1) {
			retDate = new Date(start2);
		} else if (val == end1) {
			retDate = new Date(end2);
		} else if (end1 != start1) {
			long diff = ((end2 - start2) * (val - start1)) / (end1 - start1);
			retDate = new Date(start2 + diff);
		}
		return retDate;
	}

	/**
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private Date getDateAt(int x, int y) {
		// Interpolates along the drag axis inside the item under the point, then drops the seconds
		// and rounds up to a 5-minute step. Example: 10:31:40 becomes 10:35. Minute 57 becomes 60,
		// which a lenient Calendar carries into the next hour.
		Date date = null;

		Point location = new Point(x, y);
		SCalendarItem item = _calendar.getItem(location);

		if (item != null) {
			Rectangle bounds = item.getBounds();

			if (_trackingState == TRACK_TOP || _trackingState == TRACK_BOTTOM) {
				date = interpolateTime(bounds.y, bounds.y + bounds.height, y, item.getStart(), item.getEnd());
			} else if (_trackingState == TRACK_LEFT || _trackingState == TRACK_RIGHT) {
				date = interpolateTime(bounds.x, bounds.x + bounds.width, x, item.getStart(), item.getEnd());
			}

			// Uses the shared temporary calendar, so the result is read back with getTime before
			// any other use.
			Calendar cal = CalendarHelper.getInstance().tempCalendar;
			cal.setTime(date);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);

			// round the minutes up to the next 5 minute step
			int minutes = cal.get(Calendar.MINUTE);
			if ((minutes % 5) == 0) {
				cal.set(Calendar.MINUTE, minutes);
			} else {
				cal.set(Calendar.MINUTE, ((minutes / 5) + 1) * 5);
			}

			date = cal.getTime();
		}
		return date;
	}

	/**
	 * 
	 * @param event
	 */
	private void fireResizeEvent(EntryResizeEvent event) {
		// Listeners are called in list order; an exception thrown by one stops the rest.
		Iterator<EntryResizeListener> it = _listeners.iterator();
		while (it.hasNext()) {
			EntryResizeListener listener = it.next();
			listener.entryResized(event);
		}
	}

	/**
	 * 
	 * @param e
	 */
	private void mouseEnter(MouseEvent e) {
	}

	/**
	 * 
	 * @param e
	 */
	private void mouseExit(MouseEvent e) {
	}

	/**
	 * 
	 * @param e
	 */
	private void mouseHover(MouseEvent e) {
		// Hover is handled like a move, so it also updates the cursor or the drag.
		mouseMove(e);
	}

	/**
	 * 
	 * @param gc
	 * @param bounds
	 */
	private void paintResizingEntry(GC gc, Rectangle bounds) {
		// Draws nothing once the drag has ended.
		if (_entryResizing == null)
			return;
		CalendarPaintHelper.paintCalendarEntry(gc, _entryResizing, bounds, _textlayout, false, true, true, false);
		return;
	}

	/**
	 * 
	 * @param e
	 */
	private void paintTime(PaintEvent e) {

		if (_timeShell == null) {
			return;
		}

		e.gc.setForeground(e.widget.getDisplay().getSystemColor(SWT.COLOR_BLACK));

		Rectangle bounds = new Rectangle(e.x, e.y, e.width, e.height);

		// Outside a drag, or when no time was found, only the black foreground is set and no label
		// or border is drawn.
		if (_entryResizing != null && _trackTimeText != null) {
			_calendar.getSkin().drawText(e.gc, bounds, _trackTimeText, 1, _skinInfo);
			_calendar.getSkin().drawBorder(e.gc, bounds, _skinInfo);
		}
	}

}
