package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.ui.widgets.skins.CalendarSkin;
import com.ibm.workplace.ui.widgets.skins.Skin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * A calendar entry with per-column text, alt text, images, colors and fonts. The entry registers
 * itself with its parent calendar when constructed. Per-column arrays are created lazily, sized
 * from the parent's entry column count (at least 1).
 */
public class SCalendarEntry extends SCalendarItem {

    // logging class name
    private static final String CLAZZ_NAME = SCalendarEntry.class.getName();
    // logger for this class
    private static final Logger LOGGER = Logger.getLogger(CLAZZ_NAME);

    /**
     * Unset slots stay null. getAccessibleText prefers a non-null alt text over the column's
     * normal text.
     */
    private String _altTextStrings[] = null;  // Used if there is an Alternative Hover array of text
    private String _strings[] = null;  // text of each column
    private Image _images[]; // array of images
    private Color _foregroundColor = null;
    private Color _backgroundColor = null;
    private Font _font = null;
    private Font _cellFont[] = null;
    private Color _cellForegroundColor[] = null;
    private Color _cellBackgroundColor[] = null;
    /**
     * Holds the list given to setConflicts as is; null means no conflicts.
     */
    private ArrayList _conflicts = null;
    private boolean _isSelected;
    /**
     * Position used when stacking non-timed entries in a day.
     */
    private int _nonTimedEntryCounter = 0;
    private boolean _displaysAsFullDay = false;
    private boolean _displayAsTask = false;
    private static final String CLASS_NAME = SCalendarEntry.class.getName();
    private boolean _isShortDuration = false;
    private boolean _bIsTimed;
    private boolean _isVisibleConflictLine = false;
    private String _dataSourceId; // use as unique id for the calendar item
    private boolean _isMerged = false;
    private boolean _hasMergedEntryInline = false;


    /**
     * Used for creating SCalendarEntrys that are both Timed and/or NonTimed
     *
     * @param parent
     * @param style
     * @param start        A java.util.Date that is the start of the entry
     * @param end          A java.util.Date that is the end of the entry
     * @param isTimedEntry A boolean value that states whether this is a Timed entry or a NonTimed entry
     */


    public SCalendarEntry( SCalendar parent, int style, Date start, Date end, boolean isTimedEntry ) {
        // Defaults resize to true.
        this( parent, style, start, end, isTimedEntry, true );
    }

    /**
     * @param parent
     * @param style
     * @param start         A java.util.Date that is the start of the entry
     * @param end           A java.util.Date that is the end of the entry
     * @param isTimedEntry  A boolean value that states whether this is a Timed entry or a NonTimed entry
     * @param resize        A boolean passed on to the parent calendar when the entry is registered
     */

    public SCalendarEntry( SCalendar parent, int style, Date start, Date end, boolean isTimedEntry, boolean resize ) {
        super( parent, style, start, end );
        if ( LOGGER.isLoggable( Level.FINER ) ) {
            LOGGER.entering( CLASS_NAME, "Constructor" );
        }

        // setRange already notifies the parent through updateCalendarEntry, before _bIsTimed is
        // assigned and before the entry is added below.
        setRange( start, end, resize );
        _bIsTimed = isTimedEntry;

        // Registration comes last so the parent sees the range and the timed flag already set.
        parent.addCalendarEntry( this );
    }


    /**
     * @return String that represents the first column of text
     */

    @Override
    public String getText() {
        return getText( 0 ); // get first column text
    }

    /**
     * @param index column number
     * @return String that represents the column of text
     */

    public String getText( int index ) {

        return (getStringFromArray( index, _strings ));
    }


    /**
     * @return String that represents the first column of alternative hover text
     */

    public String getAltText() {
        return (getAltText( 0 )); // Alt text of first column
    }

    /**
     * @param index column number
     * @return String that represents the alternative hover text
     */

    public String getAltText( int index ) {
        return (getStringFromArray( index, _altTextStrings ));
    }

    /**
     * utility method. Get the String at position 'index' of the
     * array of Strings 'textStrings'
     *
     * @param columnIndex the position of the desired column
     * @param textStrings the string array
     * @return the String, or null if 'columnIndex' is out of bounds
     *         of the string array
     */
    private String getStringFromArray( int columnIndex, String textStrings[] ) {
        // Returns null for a null array, an index outside it, or a slot never set. Callers must
        // not treat null as "".
        String str = null;
        if ( textStrings != null &&
             columnIndex >= 0 && columnIndex < textStrings.length ) {
            String colStr = textStrings[columnIndex];
            if ( colStr != null ) {
                str = colStr;
            }
        }
        return (str);
    }

    /**
     * Sets the Text for the specified column
     *
     * @param index column index
     * @param text  String text for the column
     */

    public void setText( int index, String text ) {
        setText( index, text, true );
    }

    /**
     * @param text String that is the text of the first column to display
     */

    public void setAltText( String text ) {
        setAltText( 0, text ); // set alt text on first column
    }

    /**
     * @param index column index
     * @param text  String that is the text of the column to display
     */

    public void setAltText( int index, String text ) {

        // special handling for null
        String strVal = null;
        // A null text is compared as "", but the original value (possibly null) is what gets
        // stored.
        if ( text == null ) {
            strVal = "";
        } else {
            strVal = text;
        }

        // Perform range check on the index
        int numColumns = Math.max( 1, getParent().getCalendarEntryColumnCount() );
        // Out-of-range indexes are ignored silently rather than rejected.
        if ( (index < 0) ||
             (index > (numColumns - 1)) ) {
            return;
        }

        // Create the array of text if currently null
        if ( null == _altTextStrings ) {
            _altTextStrings = new String[numColumns];
        }

        // Create the array of text if the cols != number of text
        if ( _altTextStrings.length != numColumns ) {
            // A change in column count replaces the array, so all earlier alt text is dropped.
            _altTextStrings = new String[numColumns];
        }

        // Do nothing if the existing text is the same
        if ( strVal.equals( _altTextStrings[index] ) ) {
            return;
        }

        // set the new text in the alt array
        _altTextStrings[index] = text;

        return;
    }

    /**
     * Sets the Text for the specified column and optionally does a resize()
     * and redraw() on the entire SCalendar
     *
     * @param index   column index
     * @param text    String text for the column
     * @param doReset if true, resize and redraw the parent calendar.
     *                if false, neither resize nor redraw.
     */

    public void setText( int index, String text, boolean doReset ) {

        // special handling for null
        String strVal = (text == null) ? "" : text;

        // Perform range check on the index
        int numColumns = Math.max( 1, getParent().getCalendarEntryColumnCount() );
        // numColumns is at least 1, so index 0 is accepted even when the parent reports no
        // columns.
        if ((index < 0) ||
            (index >= numColumns) ) {
            return;
        }

        // Create the array of text if currently null
        if ( null == _strings ) {
            _strings = new String[numColumns];
        }

        // Create the array of text if the cols != number of text
        if ( _strings.length != getParent().getCalendarEntryColumnCount() ) {

            // Make our new string array (0-based)
            String newStrings[] = new String[numColumns];

            // Determine which has the fewest elements
            int numStrings = Math.min( _strings.length, getParent().getCalendarEntryColumnCount() );

            // Copy the existing strings to the new array
            for ( int ii = 0; ii < numStrings; ii++ ) {
                newStrings[ii] = _strings[ii];
            }

            _strings = newStrings;
        }

        // Do nothing if the text is the same
        if ( strVal.equals( _strings[index] ) ) {
            return;
        }

        // set the new text in the array
        _strings[index] = strVal;

        // Resize precedes redraw so the repaint uses the new layout.
        if ( doReset ) {
            getParent().resize();
            getParent().redraw();
        }

        return;
    }

    /**
     * @param str String that is the text of the first column to display
     */

    @Override
    public void setText( String str ) {
        setText( 0, str, true ); // default initial resize
    }

    /**
     * @param index column index
     * @param image Image that is to be displayed in the entry
     */

    public void setImage( int index, Image image ) {
        // Rejects a disposed image before any state changes. Null is allowed and clears the
        // column.
        if ( (image != null) && image.isDisposed() ) {
            throw new IllegalArgumentException();
        }
        setImage( index, image, true ); // default initial resize
    }

    /**
     * Sets the Image for the specified column and optionally does a resize()
     * and redraw() on the entire SCalendar
     *
     * @param index   column index
     * @param image   Image image for the column
     * @param doReset if true, resize and redraw the parent calendar.
     *                if false, neither resize nor redraw.
     */

    public void setImage( int index, Image image, boolean doReset ) {

        if ( image != null ) {
            if ( image.isDisposed() ) {
                SWT.error( SWT.ERROR_INVALID_ARGUMENT );
            }
        }

        // Perform range check on the index
        int numColumns = Math.max( 1, getParent().getCalendarEntryColumnCount() );
        if ( image != null ) {
            if ( image.isDisposed() ) {
                throw new IllegalArgumentException();
            }
        }
        // Out-of-range indexes are ignored silently; no error is raised.
        if ( (index < 0) ||
             (index > (numColumns - 1)) ) {
            return;
        }

        // Create the array of images
        if ( null == _images ) {
            // Sized for the column count at the time of the first call and not resized afterwards.
            _images = new Image[numColumns];
        }

        _images[index] = image;
        if ( doReset ) {
            getParent().resize();
            getParent().redraw();
        }


    }

    /**
     * @param image Image to be displayed in this entry
     */

    public void setImage( Image image ) {
        setImage( 0, image, true ); // default initial resize
    }

    /**
     * Gets the image for the specified column
     *
     * @param index column index
     * @return image appearing in this entry
     */
    public Image getImage( int index ) {
        Image img = null;
        // Null for an out-of-range index or a column without an image.
        if (_images != null && index >= 0 && index < _images.length) {
            img = _images[index];
        }
        return( img );
    }

    /**
     * Returns true if the specified column has no text or images
     *
     * @param index
     * @return true if the specified cell is empty
     */
    boolean isCellEmpty( int index ) {
        // Only a column whose text reads back as "" counts as empty. An unset column returns null
        // from getText, so it is not reported empty.
        boolean empty = false;
        if ( "".equals( getText( index ) ) ) {
            if ( (getImage( index ) == null) ) {
                empty = true;
            }
        }
        return( empty );
    }


    /**
     * Gets the first image appearing in this entry.
     *
     * @return the image appearing in this entry
     */

    public Image getImage() {
        return getImage( 0 ); // get first image
    }


    /**
     * Determines if this is a timed entry
     *
     * @return boolean - true if this is a timed entry, and false if not
     */

    public boolean isTimed() {
        return ( _bIsTimed );
    }


    /**
     * Sets whether this is a timed entry
     *
     * @param bIsTimed true if this is a timed entry
     */

    public void setTimed( boolean bIsTimed ) {
        this._bIsTimed = bIsTimed;
    }

    /**
     * returns an ArrayList of all the entries in the ArrayList parameter that conflict times with this entry,
     * or an empty list if there is no conflict
     *
     * @param events                the entries to check against this entry
     * @param minimumDurationMillis number of minutes used as the duration of this entry
     *                              when it has no duration of its own.
     * @return ArrayList of all the entries that conflict times with the SCalendarEntry in the ArrayList parameter
     */
    public ArrayList<SCalendarEntry> findConflicts( ArrayList events, int minimumDurationMillis ) {
        if ( LOGGER.isLoggable( Level.FINER ) ) {
            LOGGER.entering( CLASS_NAME, "findConflicts" );
        }

        ArrayList conflicts = new ArrayList();
        // Reused Date objects, reset with setTime on each event, so the loops allocate nothing.
        Date targetConflictStart = new Date();
        Date targetConflictEnd = new Date();
        Date eventStart = new Date();
        Date eventEnd = new Date();
        // A shared helper Calendar is mutated here and in adjustShortDurationEndTime.
        Calendar tempCalendar = CalendarHelper.getInstance().tempCalendar;
        int slotInterval = _parent.getTimeSlotInterval();

        if ( _bIsTimed ) {
            // initialize with current target start/end time.
            targetConflictStart.setTime( this._start.getTime() );
            targetConflictEnd.setTime( this._end.getTime() );

            // if the duration is 0, use the minimum duration to force conflicts
            if ( getDurationInMillisecond() == 0 ) {
                tempCalendar.setTime( targetConflictStart );
                tempCalendar.add( Calendar.MINUTE, minimumDurationMillis );
                targetConflictEnd.setTime( tempCalendar.getTimeInMillis() );
            }


            // scan from first element and find overlapping events

            // sort the event in ascending order with time start.
            Collections.sort( events, new EventComparatorByStartDate() );

            // Forward pass over events in start order. Each overlap widens the target window, so
            // later entries can chain onto it. For example, 10:00–11:00, then 10:30–12:00, then
            // 11:30–12:30 all become conflicts.
            for ( SCalendarEntry event : (ArrayList<SCalendarEntry>) events ) {

                // The contains check keeps duplicates out when the same entry appears twice.
                if ( event == this || !event._bIsTimed || conflicts.contains( event ) ) {
                    continue;
                }

                eventStart.setTime( event.getStart() );

                // Handle short events by adjusting their end times for the hidden area (time slot interval).
                long adjustedEnd = adjustShortDurationEndTime( event, slotInterval );
                eventEnd.setTime( adjustedEnd );

                if ( CalendarHelper.getInstance().datesOverlap( eventStart, eventEnd, targetConflictStart, targetConflictEnd ) ) {
                    if ( eventStart.before( targetConflictStart ) ) {
                        targetConflictStart.setTime( eventStart.getTime() );
                    }
                    if ( eventEnd.after( targetConflictEnd ) ) {
                        targetConflictEnd.setTime( eventEnd.getTime() );
                    }
                    // This entry is added only once, ahead of the first conflicting event.
                    if ( conflicts.size() == 0 ) {
                        conflicts.add( this );
                    }
                    conflicts.add( event );
                }
            }


            // scan the last element first and find overlapping events
            for ( int i = events.size() - 1; i >= 0; i-- ) {

                SCalendarEntry event = (SCalendarEntry) events.get( i );

                if ( event == this || !event._bIsTimed || conflicts.contains( event ) ) {
                    continue;
                }

                eventStart.setTime( event.getStart() );

                // Handle short events by adjusting their end times for the hidden area (time slot interval).
                long adjustedEnd = adjustShortDurationEndTime( event, slotInterval );
                eventEnd.setTime( adjustedEnd );

                if ( CalendarHelper.getInstance().datesOverlap( eventStart, eventEnd, targetConflictStart, targetConflictEnd ) ) {
                    if ( eventStart.before( targetConflictStart ) ) {
                        targetConflictStart.setTime( eventStart.getTime() );
                    }
                    if ( eventEnd.after( targetConflictEnd ) ) {
                        targetConflictEnd.setTime( eventEnd.getTime() );
                    }
                    if ( conflicts.size() == 0 ) {
                        conflicts.add( this );
                    }
                    conflicts.add( event );
                }
            }

            // Re-sorts by start because the backward pass appends in descending order.
            Object[] objs = conflicts.toArray();
            Arrays.sort( objs, new EventComparatorByStartDate() );
            conflicts.clear();
            for ( int i = 0; i < objs.length; i++ ) {
                conflicts.add( (SCalendarEntry) objs[i] );
            }
        }
        return ( conflicts );
    }


    /**
     * Reveals whether this entry overlaps with other entries
     *
     * @return boolean - true if this entry overlaps with other entries
     */

    public boolean hasConflicts() {
        // True as soon as the list set by setConflicts is non-empty. A list with only this entry
        // in it still counts.
        if ( getNumConflicts() > 0 ) {
            return ( true );
        }
        return ( false );
    }


    /**
     * Gets the number of conflicts
     *
     * @return int the number of conflicts in the _conflicts array list
     */

    int getNumConflicts() {
        int count = 0;
        if ( _conflicts != null ) {
            count = _conflicts.size();
        }

        return ( count );
    }


    /**
     * Sets an array list that stores the conflicts between this entry and others
     *
     * @param c an array that stores the SCalendarEntry conflicts
     */

    public void setConflicts( ArrayList c ) {
        _conflicts = c;
    }


    /**
     * Gets the array list that stores the conflicts between this entry and others
     *
     * @return _conflicts
     */

    public ArrayList<SCalendarEntry> getConflicts() {
        return ( _conflicts );
    }


    /**
     * Specify if the SCalendarEntry's conflict line will be drawn or not
     *
     * @return Boolean
     */
    public boolean isVisibleConflictLine() {
        return _isVisibleConflictLine;
    }


    /**
     * Specify if the SCalendarEntry's conflict line will be drawn or not
     *
     * @param isVisible indicating whether the SCalendarEntry's conflict line will be drawn
     */
    public void setIsVisibleConflictLine( boolean isVisible ) {
        _isVisibleConflictLine = isVisible;
    }

    /**
     * Sets the selection state of this SCalendarEntry
     *
     * @param selected - boolean
     */

    void setSelected( boolean selected ) {
        _isSelected = selected;
    }


    /**
     * Gets the selection state of this SCalendarEntry
     *
     * @return boolean
     */

    boolean isSelected() {
        return ( _isSelected );
    }


    /**
     * Gets the _nonTimedEntryCounter
     * for use in stacking of SCalendarEntries in SCalendarDays
     *
     * @return int
     */

    int getNonTimedEntryCounter() {
        return ( _nonTimedEntryCounter );
    }


    /**
     * Sets the int variable _nonTimedEntryCounter
     * for use in stacking of SCalendarEntries in SCalendarDays
     *
     * @param counter - integer
     */

    void setNonTimedEntryCounter( int counter ) {
        _nonTimedEntryCounter = counter;
    }


    /**
     * Gets the background color of the entry
     *
     * @param index column index
     */
    public Color getBackgroundColor( int index ) {
        Color color = null;
        // Falls back from the cell color to the entry color, then to the parent's background.
        if (_cellBackgroundColor != null && index >= 0 && index < _cellBackgroundColor.length) {
            color = _cellBackgroundColor[index];
        }
        if ( color == null ) {
            color = getBackgroundColor();
        }
        return ( color );
    }

    /**
     * Gets the background color of the entry
     */
    public Color getBackgroundColor() {
        Color color = (_backgroundColor != null) ? _backgroundColor : getParent().getBackground();
        return ( color );
    }


    /**
     * Sets the background color of the entry
     *
     * @param index column index
     * @param color the background color
     */

    public void setBackgroundColor( int index, Color color ) {
        // Check for an invalid color
        if ( color != null ) {
            // A disposed color is rejected through SWT.error. Null is allowed and restores the
            // fallback.
            if ( color.isDisposed() ) {
                SWT.error( SWT.ERROR_INVALID_ARGUMENT );
            }
        }

        // Perform range check on the index
        int numColumns = Math.max( 1, getParent().getCalendarEntryColumnCount() );
        if ( (index < 0) ||
             (index > (numColumns - 1)) ) {
            return;
        }

        // Create the array of Colors
        if ( null == _cellBackgroundColor ) {
            // Sized for the column count at the time of the first call.
            _cellBackgroundColor = new Color[numColumns];
        }

        _cellBackgroundColor[index] = color;
    }


    /**
     * Sets the background color of the entry
     *
     * @param color the background color
     */

    public void setBackgroundColor( Color color ) {
        // Check for an invalid color
        if ( color != null ) {
            if ( color.isDisposed() ) {
                SWT.error( SWT.ERROR_INVALID_ARGUMENT );
            }
        }

        _backgroundColor = color;

    }


    /**
     * @param index column index
     * @return the foreground color
     */
    public Color getForegroundColor( int index ) {
        Color color = null;
        // Falls back from the cell color to the entry color, then to the parent's foreground.
        if (_cellForegroundColor != null && index >= 0 && index < _cellForegroundColor.length) {
            color = _cellForegroundColor[index];
        }
        if ( color == null ) {
            color = getForegroundColor();
        }
        return ( color );
    }


    /**
     * @return the foreground color
     */
    public Color getForegroundColor() {
        Color color = (_foregroundColor != null) ? _foregroundColor : getParent().getForeground();
        return ( color );
    }


    /**
     * Sets the foreground color of the entry
     *
     * @param index column index
     * @param color the foreground color
     */

    public void setForegroundColor( int index, Color color ) {
        // Check for an invalid color
        if ( color != null ) {
            if ( color.isDisposed() ) {
                SWT.error( SWT.ERROR_INVALID_ARGUMENT );
            }
        }

        // Perform range check on the index
        int numColumns = Math.max( 1, getParent().getCalendarEntryColumnCount() );
        if ( (index < 0) ||
             (index > (numColumns - 1)) ) {
            return;
        }

        // Create the array of Colors
        if ( null == _cellForegroundColor ) {
            _cellForegroundColor = new Color[numColumns];
        }

        _cellForegroundColor[index] = color;

    }


    /**
     * Sets the foreground color of the entry
     *
     * @param color the foreground color
     */

    public void setForegroundColor( Color color ) {
        // Check for an invalid color
        if ( color != null ) {
            if ( color.isDisposed() ) {
                SWT.error( SWT.ERROR_INVALID_ARGUMENT );
            }
        }

        _foregroundColor = color;
    }


    /**
     * Gets the font used for the cell
     *
     * @param index column index
     * @return the Font for this cell
     */
    public Font getFont( int index ) {
        Font font = null;
        Skin s = _parent.getSkin();
        // A skin that overrides fonts or defines an entry font takes precedence over any per-cell
        // or entry font.
        if ( s instanceof CalendarSkin && (((CalendarSkin) s).shouldOverrideFonts() || ((CalendarSkin) s).styleDefinesEntryFont()) ) {
            font = ((CalendarSkin) s).getCurFont( 9 ); // entry font
        }
        else if (_cellFont != null && index >= 0 && index < _cellFont.length) {
            font = _cellFont[index];
        }
        if (font == null) {
            // Last fallback: the entry font, then the parent's font.
            font = (_font != null) ? _font : getParent().getFont();
        }

        return( font );
    }

    /**
     * Gets the font used for the entry
     *
     * @return the Font for this entry
     */
    public Font getFont() {
        Font font = null;
        Skin s = _parent.getSkin();
        if ( s instanceof CalendarSkin && (((CalendarSkin) s).shouldOverrideFonts() || ((CalendarSkin) s).styleDefinesEntryFont()) ) {
            font = ((CalendarSkin) s).getCurFont( 9 ); // entry font
        }
        if (font == null) {
            font = (_font != null) ? _font : getParent().getFont();
        }

        return( font );
    }


    /**
     * Sets the font used for the entry
     *
     * @param index column index
     * @param font  the font
     */
    public void setFont( int index, Font font ) {
        // Check for an invalid font
        if ( font != null ) {
            if ( font.isDisposed() ) {
                SWT.error( SWT.ERROR_INVALID_ARGUMENT );
            }
        }

        // Perform range check on the index
        int numColumns = Math.max( 1, getParent().getCalendarEntryColumnCount() );
        // Repeats the disposed check above, so a disposed font never reaches the array.
        if ( font != null ) {
            if ( font.isDisposed() ) {
                throw new IllegalArgumentException();
            }
        }
        if ( (index < 0) ||
             (index > (numColumns - 1)) ) {
            return;
        }

        // Create the array of Fonts
        if ( null == _cellFont ) {
            _cellFont = new Font[numColumns];
        }

        _cellFont[index] = font;
    }


    /**
     * Sets the font used for the entry
     *
     * @param font the font
     */
    public void setFont( Font font ) {
        // Check for an invalid font
        if ( font != null ) {
            if ( font.isDisposed() ) {
                SWT.error( SWT.ERROR_INVALID_ARGUMENT );
            }
        }

        _font = font;
    }


    /**
     * Gets a boolean representing whether this SCalendarEntry is displayed as full day
     */
    boolean displaysAsFullDay() {
        return ( _displaysAsFullDay );
    }


    /**
     * Sets a flag to display this SCalendarEntry as a full day
     *
     * @param fullDay - boolean
     */

    public void setDisplaysAsFullDay( boolean fullDay ) {
        _displaysAsFullDay = fullDay;
    }


    /**
     * Gets a flag indicating to display this SCalendarEntry as a task
     *
     * @return boolean
     */

    public boolean displayAsTask() {
        // Shown as a task only while the parent calendar also shows tasks.
        if ( _displayAsTask && _parent.showTasks() ) {
            return ( true );
        }
        return ( false );
    }


    /**
     * Determines if the SCalendarEntry should be displayed as a task
     *
     * @param displayAsTask - boolean
     */
    public void setDisplayAsTask( boolean displayAsTask ) {
        _displayAsTask = displayAsTask;
    }


    /**
     * Sets the start and end times of this SCalendarEntry,
     * updates the entry in the parent calendar and redraws it.
     *
     * @param start    START Date object
     * @param end      END Date object
     */

    @Override
    public void setRange( Date start, Date end ) {
        setRange( start, end, true );
    }


    /**
     * Sets the start and end times of this SCalendarEntry
     *
     * @param start    START Date object
     * @param end      END Date object
     * @param resize   - boolean true is resize
     */

    public void setRange( Date start, Date end, boolean resize ) {
        // The base range must be set first, because the parent reads it in updateCalendarEntry.
        super.setRange( start, end );
        _parent.updateCalendarEntry( this, resize );
        getParent().redraw();
    }

    @Override
    public String toString() {
        // Format: SCalendarEntry(Timed): start=... end=...{{col0}{col1}}. Unset columns print as
        // null.
        StringBuffer buf = new StringBuffer();
        buf.append( "SCalendarEntry" );
        buf.append( ( isTimed() ) ? "(Timed):" : "(NonTimed):" );
        buf.append( " start=" );
        buf.append( ( (_start != null) ? _start.toString() : "null" ) );
        buf.append( " end=" );
        buf.append( ( (_end != null) ? _end.toString() : "null" ) );
        buf.append( "{" );
        if ( _strings != null ) {
            int len = _strings.length;
            for ( int i = 0; i < len; i++ ) {
                buf.append( "{" );
                buf.append( _strings[i] );
                buf.append( "}" );
            }
        }
        buf.append( "}" );
        return ( buf.toString() );
    }

    @Override
    public String getAccessibleText() {
        StringBuffer buf = new StringBuffer();
        ArrayList colList = _parent.getCalendarEntryColumns();

        // Columns with no text slot are skipped entirely, so an entry with no text yields "".
        if ( _strings != null ) {
            for ( int i = 0; i < _strings.length; i++ ) {
                SCalendarEntryColumn col = null;
                if ( colList != null && colList.size() > i ) {
                    col = (SCalendarEntryColumn) colList.get( i );
                    // Hover-hidden columns are left out, along with their extended hover text.
                    if ( col.isHiddenFromHover() ) {
                        continue;
                    }
                }
                String str = getAltText( i );
                if ( str != null ) {
                    // Parts are joined with single spaces, with no leading space.
                    if ( buf.length() != 0 ) {
                        buf.append( " " );
                    }
                    buf.append( str );
                } else {
                    str = getText( i );
                    if ( str != null && !"".equals( str ) ) {
                        if ( buf.length() != 0 ) {
                            buf.append( " " );
                        }
                        buf.append( str );
                    }
                }

                // include collapsed extended hover text
                if ( col != null && col.isShowExtHover() ) {
                    int extCol = col.getExtHoverColumn();
                    // The extended hover column is used only when it is greater than -1.
                    if ( extCol > -1 ) {
                        str = CalendarPaintHelper.getHoverText( getText( extCol ), col.getExtHoverKeys(), this, true );
                        if ( !"".equals( str ) ) {
                            if ( buf.length() != 0 ) {
                                buf.append( " " );
                            }
                            buf.append( str );
                        }
                    }
                }
            }
        }
        return( buf.toString() );
    }

    /**
     * Looks at events that are 30 minute or less (or if calendar displays a day)
     * and adjusts their end times to the fake time slot display boundaries.
     *
     * @param entry
     * @param slotInterval
     * @return a new end time or the entry's end time
     */
    private long adjustShortDurationEndTime( SCalendarEntry entry, int slotInterval ) {
        long adjustedEnd = entry.getEnd();

        // Short entries are stretched to the height they visibly occupy. With 15- or 30-minute
        // slots, an entry of 15 minutes or less ends 15 minutes after its start. With 60-minute
        // slots, one of 30 minutes or less ends 30 minutes after its start. For example, a 10:00
        // entry lasting 5 minutes is treated as ending at 10:15 with 30-minute slots. Any other
        // interval leaves the end unchanged.
        if ( slotInterval == 15 || slotInterval == 30 ) {
            // adjust events that are 15 min or less
            if ( entry.getDurationMinutes() <= 15 ) {
                Calendar tempCalendar = CalendarHelper.getInstance().tempCalendar;
                tempCalendar.setTimeInMillis( entry.getStart() );
                tempCalendar.add( Calendar.MINUTE, 15 );
                adjustedEnd = tempCalendar.getTimeInMillis();
            }
        }
        else if ( slotInterval == 60 ) {
            // adjust events that are 30 min or less for day display
            if ( entry.getDurationMinutes() <= 30 ) {
                Calendar tempCalendar = CalendarHelper.getInstance().tempCalendar;
                tempCalendar.setTimeInMillis( entry.getStart() );
                tempCalendar.add( Calendar.MINUTE, 30 );
                adjustedEnd = tempCalendar.getTimeInMillis();
            }
        }

        return adjustedEnd;
    }

    public boolean isShortDuration() {
        return _isShortDuration;
    }

    void setIsShortDuration( boolean isShort ) {
        _isShortDuration = isShort;
    }

    /**
     * Sets the data source's id of this calendar entry.
     * This is used by the calendar to identify this database entry.
     * The value should be set by the data source.
     *
     * @param dataSourceId The data source's entry id.
     */
    public void setDataSourceId( String dataSourceId ) {
        _dataSourceId = dataSourceId;
    }

    /**
     * Gets the data source id.
     * (Unique id that the data source uses)
     *
     * @return data source id
     */
    public String getDataSourceId() {
        return( _dataSourceId );
    }

    /**
     * Returns the Calendar entry column displayed at the specified location.
     * If no visible column contains the point, the last column is returned,
     * or null if there are no columns.
     *
     * @param point the point where a column might be
     * @return the calendar entry column
     */
    public SCalendarEntryColumn getColumn( Point point ) {

        Rectangle entryBounds = getBounds();
        SCalendarEntryColumn calEntryCol = null;
        List cols = _parent.getCalendarEntryColumns();
        // startX moves to the right edge of each visible cell, so the next cell is computed after
        // it.
        int startX = entryBounds.x;
        if ( !cols.isEmpty() ) {
            int numCols = cols.size();
            boolean addBorder = false;
            boolean showEmptyCols = _parent.displayEmptyEntryCells();
            for ( int iCol = 0; iCol < numCols; iCol++ ) {
                // Assigned for hidden columns too. When no cell contains the point, the last
                // column is returned even if it is hidden.
                calEntryCol = (SCalendarEntryColumn) cols.get( iCol );
                if ( !CalendarPaintHelper.isColumnVisible( this, calEntryCol, iCol, false, showEmptyCols ) ) {
                    continue;
                }
                Rectangle rect = CalendarPaintHelper.computeCellBounds( entryBounds, this, iCol, cols, addBorder, showEmptyCols, startX );
                if ( rect.contains( point ) ) {
                    // we found the one
                    return (SCalendarEntryColumn) cols.get( iCol );
                }
                else {
                    startX = rect.x + rect.width;
                }
            }
        }

        // no matching
        return calEntryCol;
    }

    /**
     * Returns the image bounds for the specified column and this entry.
     *
     * @param currImage the image to get the bounds of
     * @param colIndex  the index of the column holding the image
     * @return Returns the image bounds for the specified image, or an empty
     *         rectangle if there is no image or its column is not visible.
     */
    public Rectangle getImageBounds( Image currImage, int colIndex ) {
        Rectangle imageBounds = new Rectangle( 0, 0, 0, 0 );
        List cols = _parent.getCalendarEntryColumns();
        boolean showEmptyCols = _parent.displayEmptyEntryCells();

        // start with the calendar entry column
        boolean addBorder = false;

        if ( null != currImage ) {
            // guess at the bounds of the entry
            Rectangle entryBounds = getBounds();

            // start with an empty rect
            Rectangle columnBounds = new Rectangle( 0, 0, 0, 0 );

            if ( cols != null && cols.size() > 0 ) {
                // get the image bounds
                int numCols = cols.size();
                // Only visible columns advance startX, matching the layout used when painting.
                int startX = entryBounds.x;
                for ( int iCol = 0; iCol < numCols; iCol++ ) {
                    if ( CalendarPaintHelper.isColumnVisible( this, (SCalendarEntryColumn) cols.get( iCol ), iCol, addBorder, showEmptyCols ) ) {
                        columnBounds = CalendarPaintHelper.computeCellBounds( entryBounds, this, iCol, cols, addBorder, showEmptyCols, startX );
                        startX += columnBounds.width;
                    }
                    else {
                        // if we don't have data in this column then just say it's 0 width and height
                        columnBounds.width = 0;
                        columnBounds.height = 0;
                    }

                    // if we found the best one then break
                    if ( iCol == colIndex ) {
                        // Stops at colIndex. If colIndex is past the last column, the last
                        // column's bounds are used.
                        break;
                    }
                }

                // make sure column is big enough for image
                if ( columnBounds.width > 0 && columnBounds.height > 0 ) {
                    Rectangle imgBounds = currImage.getBounds();
                    // The image is placed at the column's top-left at its own size, without
                    // clipping to the column.
                    imageBounds.x = columnBounds.x;
                    imageBounds.y = columnBounds.y;
                    imageBounds.width = imgBounds.width;
                    imageBounds.height = imgBounds.height;
                }
            }
        }

        return imageBounds;
    }

    /**
     * Gets flag indicating if this entry has been merged
     *
     * @return true if this entry has been merged
     */
    public boolean isMerged() {
        return _isMerged;
    }

    /**
     * Sets flag indicating if this entry has been merged
     *
     * @param _isMerged the merged state to set
     */
    public void setMerged( boolean _isMerged ) {
        this._isMerged = _isMerged;
    }

    /**
     * Sets flag indicating if this entry has another entry in the line
     * that has been merged.
     *
     * @param hasMergedInline true if this entry has another entry in the line
     *                        that has been merged.
     */
    public void setHasMergedEntryInLine( boolean hasMergedInline ) {
        this._hasMergedEntryInline = hasMergedInline;
    }

    /**
     * Gets flag indicating if this entry has another entry in the line that
     * has been merged.
     *
     * @return true if this entry has another entry in the line that has been merged.
     */
    public boolean hasMergedEntryInLine() {
        return _hasMergedEntryInline;
    }

}
