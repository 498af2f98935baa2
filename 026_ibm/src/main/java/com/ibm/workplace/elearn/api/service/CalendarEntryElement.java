package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.module.DeliverySessionFacade;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * The CalendarEntryElement creates elements for the list of user calendars,
 * and for the calendar of an individual user.  It extracts necessary
 * information from the CalendarElement attributes, and formats the output.
 */
public class CalendarEntryElement
{
    /** The Logger to be used in this class */
    private Logger _logger = Logger.getLogger( CalendarEntryElement.class.getName());

    // names of elements
    public static final String ELEMENT_USERCALENDAR   = "UserCalendar";
    public static final String ELEMENT_COURSECALENDAR = "CourseCalendar";
    public static final String ELEMENT_CALENDARENTRY  = "CalendarEntry";

    // attributes of the CalendarEntry object
    private static final String CALENDAR_ID          = "Id";
    private static final String CALENDAR_TITLE       = "Title";
    private static final String CALENDAR_DESCRIPT    = "Description";
    private static final String CALENDAR_LAUNCH      = "LaunchOnlineURL";
    private static final String CALENDAR_START       = "Start";
    private static final String CALENDAR_END         = "End";

    /**
     * Nothing in this class adds to this list, so hasErrors stays false unless a caller adds
     * through the list returned by getErrors.
     */
    private ArrayList errors = new ArrayList(0);
    private String   mId;
    private String   mTitle;
    private String   mDescription;
    private Date     mStart;
    private Date     mEnd;
    
    private String  mActivityId;        // resourceref from calendar item
    private String  mActivityType;      // event type of the scheduleableRef item
    
    private String  mEventId;           // resource ref within the refd activity
    private String  mEventType;         // event type of the calendar element, CS, LVC

    private int     mDeployStatus;      // 2 - running
    private String  mEnrollmentId;
    private String  mInstructorUrl;

    /** Default constructor, leaves all data empty
      */
    public CalendarEntryElement() { }

    /** Constructor, which extracts data using property methods
     * @param calentry - the Calendar element to be parsed
     */
    public CalendarEntryElement(CalendarElementBean calentry )
    {
        // Every field is read from the bean once, here; getElement and getActivityUrl use only
        // these fields and never go back to the bean.
        mId             = calentry.getOid();
        mTitle          = calentry.getTitle();
        mDescription    = calentry.getDescription();
        mStart          = calentry.getStartTime();
        mEnd            = calentry.getEndTime();
        
        mActivityId     = calentry.getSchedulableRefOid();
        mActivityType   = calentry.getSchedulableType();

        mEventId        = calentry.getSchedulableEventRefOid();
        mEventType      = calentry.getSchedulableEventType();

        mDeployStatus   = calentry.getDeployStatus();
        mEnrollmentId   = calentry.getEnrollmentOid();
        mInstructorUrl  = calentry.getInstructorURL();
    }

    /**
     * @return true if the object creation resulted in errors
     */
    public boolean hasErrors()
    {
        return (errors.size() > 0);
    }

    /**
     * Return a list of errors that occured during the course of parsing the
     * response elements.
     */
    public List getErrors()
    {
        return errors;
    }

    /**
     * Create an Element based on the schedulable element attributes.
     */
    public Element getElement()
    {
        // Children are added in a fixed order: Title, Description, Start, End, then
        // LaunchOnlineURL when present.
        Element schElement = new Element( ELEMENT_CALENDARENTRY );

        // Id is an attribute rather than an element
        schElement.setAttribute( CALENDAR_ID, mId );

        // Create other attributes as elements as string data
        schElement.addContent( new Element(CALENDAR_TITLE   ).addContent( mTitle        ) );
        schElement.addContent( new Element(CALENDAR_DESCRIPT).addContent( mDescription  ) );
        // A null start or end time gives an empty element, because getxsddate returns "" for null.
        schElement.addContent( new Element(CALENDAR_START   ).addContent( LMSAPIUtil.getxsddate(mStart )   ) );
        schElement.addContent( new Element(CALENDAR_END     ).addContent( LMSAPIUtil.getxsddate(mEnd )   ) );

        // add the online url for online activities that are running
        if ( "LVCSESSION".equals( mEventType )
             && mDeployStatus == 2)
        {
            // Reached only when the event type is exactly "LVCSESSION" and the deploy status is 2.
            // A null event type fails the equals test.
            schElement.addContent( new Element( CALENDAR_LAUNCH ).addContent( getActivityUrl() ) );
        }
        return schElement;
    }

/**
 * Picks the launch URL by who is asking. A null or empty enrollment id returns the instructor URL
 * as stored, which may be null. Any other id returns the URL from the delivery service for this
 * enrollment and event.
 */
protected String getActivityUrl()
{
    String url = null;

    // Always passed as true. This method is reached from getElement only for virtual classroom
    // sessions.
    boolean isVC = true;

    // for instructor-led, use the instructor provided url
    if ( mEnrollmentId == null
         || mEnrollmentId.length() == 0 )
    {
        url = mInstructorUrl;
    }
    // otherwise, this is for a student, use delivery service to provide url
    else
    {
        DeliverySessionFacade delivFacade = null;
        try
        {
            delivFacade = (DeliverySessionFacade)ServiceLocator.getService(DeliverySessionFacade.SERVICE_NAME);
        }
        catch (ServiceException ex)
        {
            _logger.log(Level.SEVERE, ex.getMessage(), ex);
        }

        url = delivFacade.getLaunchURLForActivity( mEnrollmentId, mEventId, isVC );
    }

    return url;
}

}
