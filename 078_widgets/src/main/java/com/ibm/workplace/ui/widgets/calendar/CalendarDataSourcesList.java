package com.ibm.workplace.ui.widgets.calendar;

import java.util.AbstractSequentialList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;

/**
 * This is a special List class that keeps track of both a List and Map based on
 * the CalendarDataSource unique key values. The purpose of keeping a Map is to
 * allow fast access of a CalendarDataSource by unique key. Note that while this
 * does implement the List API in the derived class, it is not necessary
 * externally to treat this like a List. However, internally this CAN be treated
 * like a List and obeys all List rules (add, delete, remove, etc..).
 */
class CalendarDataSourcesList extends AbstractSequentialList
{

    // The current list of data sources
    private LinkedList _list;

    // The current map of unique keys to data sources
    private Map _map;

    // The parent calendar
    private SCalendar _parent;

    /**
     * Creates a new Data Sources List for a given calendar.
     */
    CalendarDataSourcesList( SCalendar parent ) 
    {
        _list = new LinkedList();
        _map = new HashMap();

        _parent = parent;
    }

    /**
     * Returns the listIterator.
     * 
     * @return ListIterator The ListIterator of this list.
     */
    public ListIterator listIterator( int iterator ) 
    {
        return _list.listIterator( iterator );
    }

    /**
     * Returns the number of source in this list.
     * 
     * @return int The number of data source in this list.
     */
    public int size() 
    {
        return _list.size();
    }

    /**
     * Returns true if there is already a data source at the unique id.
     */
    public boolean contains( String uniqueId ) 
    {
        return _map.containsKey( uniqueId );
    }

    /**
     * Adds a new data source to the list and map.
     * 
     * @param dataSource The data source (replaces an existing one with the same key).
     */
    public void add( SCalendarDataSource dataSource ) 
    {
        String uniqueId = dataSource.getUniqueId();
        // An existing id is replaced at the old entry's position, so list order is kept.
        if ( _map.containsKey( uniqueId ) ) 
        {
            // Remove old value and add new one in it's place
            int index = indexOf( dataSource );
            this.set( index, dataSource );
        } 
        else 
        {
            _list.add( dataSource );
            _map.put( uniqueId, dataSource );

        }
    }

    /**
     * Adds a new data source to the map and at a given location in the list.
     * 
     * @param source The data source (replaces an existing one with the same key).
     * @param index Location in the list.
     */
    public void add( int index, SCalendarDataSource source ) 
    {
        // Look to see if the key is already added
        String uniqueId = source.getUniqueId();
        if ( _map.containsKey( uniqueId ) ) 
        {
            // The old entry is removed first, so index counts positions after removal. For
            // example, re-adding B at 2 in [A,B,C] gives [A,C,B]. The recursive call takes the
            // else branch because the id is gone.
            this.remove( uniqueId );
            this.add( index, source );
        } 
        else 
        {
            _list.add( index, source );
            _map.put( uniqueId, source );
        }
    }

    /**
     * Sets a data source at the given index.
     * 
     * @param index Location in the list to set.
     * @param source The data source to set.
     */
    public void set( int index, SCalendarDataSource source ) 
    {
        _list.set( index, source );

        // Make sure the map is updated
        String uniqueId = source.getUniqueId();
        _map.put( uniqueId, source );
    }

    /**
     * Removes a calendar data source based on the unique id value.
     * 
     * @param uniqueId
     */
    public void remove( String uniqueId ) 
    {
        // First remove from the map
        if ( _map.containsKey( uniqueId ) ) 
        {
            _map.remove( uniqueId );

            // Also remove it from the list.
            SCalendarDataSource cds = null;
            // Relies on the id appearing only once in the list.
            for ( int ii = 0 ; ii < _list.size() ; ii++ ) 
            {
                cds = (SCalendarDataSource) _list.get( ii );
                if ( cds.getUniqueId().equals( uniqueId ) ) 
                {
                    _list.remove( ii );
                }
            }
        }
    }

    /**
     * Locates and returns the calendar data source based on unique id value
     * (null if not found).
     * 
     * @param uniqueId
     */
    public SCalendarDataSource get( String uniqueId ) 
    {
        SCalendarDataSource source = null;
        // Returns null for an unknown id.
        if ( _map.containsKey( uniqueId ) ) 
        {
            source = (SCalendarDataSource) _map.get( uniqueId );
        }
        return source;
    }

    /**
     * Gets all of the calendar data source.
     */
    public LinkedList getAll() 
    {
        // Returns the live internal list. Changes made through it bypass the map.
        return _list;
    }

    /**
     * Overloads IndexOf to be based on the unique id value.
     */
    public int indexOf( SCalendarDataSource source ) 
    {
        // Matches by unique id rather than object identity. Returns -1 when the id is absent.
        int index = -1;
        String uniqueId = source.getUniqueId();
        SCalendarDataSource cds = null;
        for ( int ii = 0 ; ii < _list.size() ; ii++ ) 
        {
            cds = (SCalendarDataSource) _list.get( ii );
            if ( cds.getUniqueId().equals( uniqueId ) ) 
            {
                index = ii;
                break;
            }
        }

        return index;
    }

}
