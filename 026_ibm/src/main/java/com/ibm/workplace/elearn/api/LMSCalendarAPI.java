package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * Remote calendar queries. Both methods limit entries to a start and end date and return the root
 * of a DOM tree, not a list of beans.
 */
public interface LMSCalendarAPI 
    extends Remote 
{
    /**
     * Returns the calendar entries of the logged-in user as an XML Element
     * which conforms to the CalendarElement.dtd
     * @param startDate - The Earliest date for the events
     * @param endDate - The Latest date for the events
     * @return The Root Element
     */
    public Element getUserCalendar( Date startDate, Date endDate )
    throws RemoteException;
    
    /**
     * Gets the calendar entries for a course
     * @param rootId - The root Id of the offering. The root
     * Id is found by looking up the OfferingDetails method
     * @param startDate - The Earliest date for the events
     * @param endDate - The Latest date for the events
     * @return The Root Element
     */
    public Element getCourseCalendar( String rootId, Date startDate, Date endDate )
    throws RemoteException;
    

}
