/*
 * Parses a BookingInput XML element into typed booking fields, recording every problem in the
 * inherited errors list instead of throwing, so callers must check errors after construction. The
 * private constructor first loads the resource module and builds English display lists of activity
 * and room types, and ActivityType and RoomType values are validated against these lists.
 * Single-valued children may appear once, while Instructor may repeat. After the loop, Duration
 * defaults to 1 and each missing required field adds its own error.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.api.beans.BaseElement;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.Element;

/**
 * Element representing the input data for a room location booking.
 *
 */
public class BookingInputElement extends BaseElement
{
    private static final long serialVersionUID = 1L;
    /**
     * Used only for trace output in determineTypes.
     */
    private static LogMgr _logger = ServiceLogMgr.get();

    /**
     * The root element name the constructor expects.
     */
    public static final String ELEMENT_BOOKINGINPUT     = "BookingInput";

    private static final String BOOKING_ACTIVITYTYPE    = "ActivityType";
    private static final String BOOKING_TITLE           = "Title";
    private static final String BOOKING_DESCRIPTION     = "Description";

    private static final String BOOKING_STARTDATE       = "StartDate";
    private static final String BOOKING_STARTTIME       = "StartTime";
    private static final String BOOKING_ENDTIME         = "EndTime";
    private static final String BOOKING_DURATION        = "Duration";
    private static final String BOOKING_EQUIPREQUEST    = "EquipmentRequest";
    private static final String BOOKING_INSTRUCTOR      = "Instructor";
    private static final String BOOKING_ROOMID          = "RoomId";
    private static final String BOOKING_ROOMTYPE        = "RoomType";

    /**
     * This key is added to the module's room types, so its English text is an accepted RoomType
     * and the room type list is never empty.
     */
    private static final String SELECTION_NONE  = "select.none";
    
    public static final String ACTIVITY_EVENT = "Learning Event";
    public static final String ROOMTYPE_NONE = "None";

    // property values
    private String mActivityType;
    private String mTitle;
    private String mDescription;

    private Date mStartDate;
    private Date mStartTime;
    private Date mEndTime;
    /**
     * Kept as an Integer so null can mean "not seen yet" during parsing.
     */
    private Integer mDuration;
    private String mEquipRequest;
    /**
     * The only field that collects repeated elements, in document order.
     */
    private ArrayList mInstructors;
    private String mRoomId;
    private String mRoomType;

    private I18nFacade mI18nFacade;
    private ResourceModule mResourceModule = null;
    /**
     * Both lists hold two-element String arrays from determineTypes.
     */
    private ArrayList mActivityTypes;
    private ArrayList mRoomTypes;

    /**
     * A failed service lookup is thrown as ServiceException instead of being added to the errors
     * list.
     */
    private BookingInputElement() throws ServiceException
    {
        /* instantiate the fields */
        mInstructors     = new ArrayList(3);

        /* acquire the required services */
        mResourceModule = (ResourceModule)
            ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
            
        /* initialize an I18nFacade to handle all of the i18n issues */
        String resPath =
            "resources" + 
            CustomizationSet.TEXTPATH;
        // Resolves display strings from the ApplicationResources bundle under the customization
        // text path.
        mI18nFacade = new I18nFacade(resPath, "ApplicationResources");

        /* get the activity types */
        mActivityTypes = determineTypes(mResourceModule.getActivityTypes());

        /* get the room types */
        List types = mResourceModule.getRoomTypes();
        // A copy, so adding SELECTION_NONE leaves the module's own list untouched.
        types = new ArrayList(mResourceModule.getRoomTypes());
        types.add(SELECTION_NONE);
        mRoomTypes = determineTypes(types);
    }

    public BookingInputElement(Element element)
        throws IllegalArgumentException, ServiceException
    {
        // Runs first so the type lists exist before ActivityType and RoomType are checked.
        this();

        // A wrong root name is recorded, but its children are still parsed.
        if (!element.getName().equals(ELEMENT_BOOKINGINPUT))
            errors.add(new IllegalArgumentException
                       ("Incorrect " + ELEMENT_BOOKINGINPUT + ": " + element.getName()));

        List list = element.getChildren();
        // An empty element gets this error plus a Missing error for each required field.
        if (list.size() == 0)
            errors.add(new IllegalArgumentException
                       ("Missing " + ELEMENT_BOOKINGINPUT + " data"));

        /*
         * Go through all of the properties and validate them. 
         * Unknown and repeated properties are reported as errors.
         */
        for (Iterator iter = list.iterator(); iter.hasNext();)
        {

            Element child = (Element)iter.next();
            LMSAPIUtil.validateSimpleElement(errors, child);
            String eleName = child.getName();

            String content = child.getTextTrim();
            // Each single-valued field is taken only while still null, so a second Title, or any
            // unknown name, falls to the final branch and adds "Incorrect BookingInput data:
            // Title".
            if (eleName.equals(BOOKING_ACTIVITYTYPE) && mActivityType == null)
                mActivityType = LMSAPIUtil.getValidPrefID(errors, content, mActivityTypes);
            else if (eleName.equals(BOOKING_TITLE) && mTitle == null)
                mTitle = content;
            else if (eleName.equals(BOOKING_DESCRIPTION) && mDescription == null)
                mDescription = content;
            else if (eleName.equals(BOOKING_STARTDATE) && mStartDate == null)
                mStartDate = deserializeDate(content);
            else if (eleName.equals(BOOKING_STARTTIME) && mStartTime == null)
                mStartTime = deserializeDate(content);
            else if (eleName.equals(BOOKING_ENDTIME) && mEndTime == null)
                mEndTime = deserializeDate(content);
            else if (eleName.equals(BOOKING_DURATION) && mDuration == null)
                mDuration = deserializeInteger(content);
            else if (eleName.equals(BOOKING_EQUIPREQUEST) && mEquipRequest == null)
                mEquipRequest = content;
            else if (eleName.equals(BOOKING_INSTRUCTOR))
                mInstructors.add(content);
            else if (eleName.equals(BOOKING_ROOMID) && mRoomId == null)
                mRoomId = content;
            else if (eleName.equals(BOOKING_ROOMTYPE) && mRoomType == null)
                mRoomType = LMSAPIUtil.getValidPrefID(errors, content, mRoomTypes);
            else
                errors.add(new IllegalArgumentException
                           ("Incorrect " + ELEMENT_BOOKINGINPUT + " data: " + eleName));
        }
        
        // set default values if null
        if (null == mDuration) mDuration = new Integer(1);

        // make sure almost all of the required properties are non-null
        if (null == mActivityType)
            errors.add(new IllegalArgumentException
                 ("Missing " + BOOKING_ACTIVITYTYPE + " data"));
        // Description, EquipmentRequest, Instructor and RoomId are optional; Duration was already
        // defaulted to 1.
        if (null == mRoomType)
            errors.add(new IllegalArgumentException
                 ("Missing " + BOOKING_ROOMTYPE + " data"));
        if (null == mTitle)
            errors.add(new IllegalArgumentException
                 ("Missing " + BOOKING_TITLE + " data"));
        if (null == mStartDate)
            errors.add(new IllegalArgumentException
                 ("Missing " + BOOKING_STARTDATE + " data"));
        if (null == mStartTime)
            errors.add(new IllegalArgumentException
                 ("Missing " + BOOKING_STARTTIME + " data"));
        if (null == mEndTime)
            errors.add(new IllegalArgumentException
                 ("Missing " + BOOKING_ENDTIME + " data"));
            
    }

    /**
     * Determines the internationalized (presentation value) of all 
     * of the events.  Assumes that no two keys can have the same value
     * @param events the resource keys of the types
     * @return a list of value pairs, one for each key
     */
    public ArrayList determineTypes(List events)
    {
        // create the result list
        ArrayList internationalEvents = new ArrayList(events.size());
        
        // determine value for each event
        for (Iterator iter = events.iterator(); iter.hasNext();)
        {
            // Each key maps to its English text, and both array slots hold that text, so the key
            // itself is not kept; a key whose text is T becomes {T, T}.
            String type = (String) iter.next();
            // get the actual event string (not its key)
            String value = mI18nFacade.getString(Locale.ENGLISH, type);
            
            if (_logger.isTraceDebugEnabled()) 
                _logger.traceDebug ("BookingInputElement",
                                     "determineTypes",
                                     "Key " + type + " - Type " + value);
                                           
            // Matching the key and value slots is why two keys with the same text would be
            // indistinguishable.
            internationalEvents.add(new String[]{value, value});
        }
        
        // finally return the whole list of value pairs
        return internationalEvents;
    }
    
    /**
     * Returns the first activity type's text; an empty activity list from the module makes this
     * throw IndexOutOfBoundsException.
     */
    public String getDefaultActivityType()
    {
        return ((String[]) mActivityTypes.get(0))[0];
    }
        
    /**
     * Never empty: with no module room types this yields the text of SELECTION_NONE.
     */
    public String getDefaultRoomType()
    {
        return ((String[]) mRoomTypes.get(0))[0];
    }
        

    public String getActivityType()
    {
        return mActivityType;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public Integer getDuration()
    {
        return mDuration;
    }
 
    public Date getEndTime()
    {
        return mEndTime;
    }

    public String getEquipRequest()
    {
        return mEquipRequest;
    }

    public ArrayList getInstructors()
    {
        // Returns the internal list itself, so caller changes show in this element.
        return mInstructors;
    }

    public String getRoomId()
    {
        return mRoomId;
    }

    public String getRoomType()
    {
        return mRoomType;
    }

    public Date getStartDate()
    {
        return mStartDate;
    }

    public Date getStartTime()
    {
        return mStartTime;
    }

    public String getTitle()
    {
        return mTitle;
    }

}
