package com.ibm.workplace.ui.widgets.calendar;

import org.eclipse.swt.widgets.Item;

/**
 * Describes one column shown inside calendar entries. The constructor registers it with the parent
 * calendar at its index.
 */
public class SCalendarEntryColumn extends Item {

    private SCalendar _parent;
    private int _width;
    /**
     * Width in eighths of a character. For example, 16 means two character widths. It is kept
     * separately from the width set by setWidth.
     */
    private int _numberOfOneEighthChars = 0;
    private int _horizAlignment;
    private int _vertAlignment;
    private boolean _hidden;
    private boolean _hiddenFromHover;
    private boolean _isIconColumn = false;
    private boolean _showInTasks;
    private boolean _isExtendable;
    private boolean _isImagePopup;
    private boolean _showExtHover;
    /**
     * Defaults to 0. getAccessibleText uses it whenever it is greater than -1, so column 0 is read
     * unless it is set to -1.
     */
    private int _extHoverColumn;
    private int _index;
    private String _extHoverKeys;



    /**
     * Initializes an SCalendarEntryColumn that takes an SCalendar object and a style int for the parent object.
     * A SCalendarEntryColumn object is an organized storage system for the information in the SCalendar
     *
     * @param parent the SCalendar this column is added to
     * @param style
     */

    public SCalendarEntryColumn( SCalendar parent, int style ) {
        // Using the current column count as the index appends the column after the existing ones.
        this( parent, style, parent.getCalendarEntryColumnCount() );
    }

    /**
     * @param parent
     * @param style
     * @param index  index of this column
     */
    public SCalendarEntryColumn( SCalendar parent, int style, int index ) {
        // The Item superclass receives the same index used to register with the calendar.
        super( parent, style, index );
        _parent = parent;

        // register this column with the parent calendar
        _parent.addCalendarEntryColumn( this, index );
        // Recorded after registration. It stays at the creation index even if other columns are
        // added or removed later.
        _index = index;
    }


    /**
     * @return int that represents the horizontal alignment of this SCalendarEntryColumn
     */
    public int getHorizAlignment() {
        return ( _horizAlignment );
    }


    /**
     * @param horizAlignment int that represents the horizontal alignment for the entry to be set to
     */
    public void setHorizAlignment( int horizAlignment ) {
        _horizAlignment = horizAlignment;
    }


    /**
     * @return an int representing the vertical alignment of this entry
     */
    public int getVertAlignment() {
        return ( _vertAlignment );
    }


    /**
     * Sets the vertical alignment of this entry
     *
     * @param vertAlignment int that represents the vertical alignment to be passed into this SCalendarEntryColumn object
     */
    public void setVertAlignment( int vertAlignment ) {
        _vertAlignment = vertAlignment;
    }


    /**
     * @return an int that represents the width of this SCalendarEntryColumn
     */
    public int getWidth() {
        return ( _width );
    }


    /**
     * Sets the width of the SCalendarEntryColumn in one-eight character widths
     *
     * @param numberOfOneEighCharWidths number of one-eight character widths
     */
    public void setWidthInOneEighthChars( int numberOfOneEighCharWidths ) {
        // Stored as given; it is not converted into the value set by setWidth.
        _numberOfOneEighthChars = numberOfOneEighCharWidths;
    }


    /**
     * Gets the width of the SCalendarEntryColumn in one-eight character widths
     *
     * @return number of one-eight character widths
     */
    public int getWidthInOneEighthChars() {
        return ( _numberOfOneEighthChars );
    }


    /**
     * Sets the width of this SCalendarEntryColumn object
     *
     * @param width an int that represents the width
     */
    public void setWidth( int width ) {
        _width = width;
    }


    /**
     * Sets the visibility of this SCalendarEntryColumn object
     *
     * @param hidden boolean - if true visibility is set to hidden
     */
    public void setHidden( boolean hidden ) {
        _hidden = hidden;
    }


    /**
     * Gets the visibility of this SCalendarEntryColumn object
     *
     * @return boolean
     */
    public boolean isHidden() {
        return ( _hidden );
    }

    /**
     * Sets the hiddenFromHover state of this SCalendarEntryColumn object
     *
     * @param hiddenFromHover true will make this col invisible when showing hover pop-ups
     */
    public void setHiddenFromHover( boolean hiddenFromHover ) {
        _hiddenFromHover = hiddenFromHover;
    }


    /**
     * Gets the hiddenFromHover state of this SCalendarEntryColumn object
     *
     * @return boolean
     */
    public boolean isHiddenFromHover() {
        return ( _hiddenFromHover );
    }

    /**
     * Setting this column as an icon column will cause an entry to paint an X icon
     * if there are next or previous entries in that column.
     *
     * @param isIconColumn the iconColumn to set
     */
    public void setIsIconColumn( boolean isIconColumn ) {
        this._isIconColumn = isIconColumn;
    }

    /**
     * Setting this column as an icon column will cause an entry to paint an X icon
     * if there are next or previous entries in that column.
     *
     * @return the iconColumn state
     */
    public boolean isIconColumn() {
        return _isIconColumn;
    }


    /**
     * Showing entries in tasks
     *
     * @param showInTasks if true, column will show text in tasks view, else not
     */
    public void setShowInTasks( boolean showInTasks ) {
        _showInTasks = showInTasks;
    }


    /**
     * Gets the showInTasks state of this SCalendarEntryColumn object
     *
     * @return true or false
     */
    public boolean isShownInTasks() {
        return ( _showInTasks );
    }


    /**
     * Sets this SCalendarEntryColumn object as extendable
     *
     * @param isExtendable if true, column will be extended to view grid to fill the remaining space, else not
     */
    public void setIsExtendable( boolean isExtendable ) {
        _isExtendable = isExtendable;
    }


    /**
     * Gets extendable state of this SCalendarEntryColumn object
     *
     * @return true or false
     */
    public boolean isExtendable() {
        return ( _isExtendable );
    }

    /**
     * Makes this column the image column that contains the standard Notes
     * image that is used to pop-up a summary window.
     * The column also has the extended hover assigned to where a '*' is allowed.
     * If this column is visible, the space will be set aside for the image, otherwise.
     * the image will floated to the upper right corner. The default is set to false.
     *
     * @param isImagePopup is true if this col has the image for a pop-up summary window
     */
    public void setIsImagePopupCol( boolean isImagePopup ) {
        _isImagePopup = isImagePopup;
    }


    /**
     * Determines if this column is the image column that displays an image
     * that is used to bring up a summary window.
     * The default is set to false.
     *
     * @return true if this column displays the popup summary image
     */
    public boolean isImagePopupCol() {
        return ( _isImagePopup );
    }

    /**
     * If not empty, the columns collapsed contents will be included as part of the hover text.
     */
    public void setShowExtHover( boolean showExtHover ) {
        _showExtHover = showExtHover;
    }

    /**
     * If not empty, the columns collapsed contents will be included as part of the hover text.
     */
    public boolean isShowExtHover() {
        return _showExtHover;
    }

    /**
     * Column index that hold the collapsed contents that will be included as part of the hover text.
     */
    public void setExtHoverColumn( int col ) {
        _extHoverColumn = col;
    }


    /**
     * Column keys that holds the collapsed contents that will be included as part of the hover text.
     */
    public String getExtHoverKeys()
    {
        // Passed to CalendarPaintHelper.getHoverText along with the text of the extended hover
        // column.
        return _extHoverKeys;
    }

    /**
     * Column keys that holds the collapsed contents that will be included as part of the hover text.
     */
    public void setExtHoverKeys( String keys )
    {
        _extHoverKeys = keys;
    }

    /**
     * The column index that contains the text that will be extended into this column if its empty.
     */
    public int getExtHoverColumn() {
        return _extHoverColumn;
    }

    /**
     * Index used to create this column. This will not change.
     */
    public int getIndex()
    {
        return _index;
    }
}
