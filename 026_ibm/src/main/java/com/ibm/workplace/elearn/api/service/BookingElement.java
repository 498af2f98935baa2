package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.model.BookingHelper;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * This class takes an individual room reservation object and returns its 
 * corresponding xml element
 */
public class BookingElement
{
    // component state
    private ArrayList errors = new ArrayList(0);

    /* property name constants */
    private static final String ELEMENT_BOOKING      = "Booking";
    private static final String BOOKING_ID           = "Id";
    private static final String BOOKING_ROOMNAME     = "RoomName";
    private static final String BOOKING_LOCATIONNAME = "LocationName";
    private static final String BOOKING_DETAILS      = "DetailsURL";
    private static final String BOOKING_NAV = "roomLocationDetailsPopup.do?oid=";
    
    // property values
    private String mRoomName;
    private String mLocName;
    private String mId;

    /**
     * Hidden constructor
     */
    private BookingElement()
    {
    }

    /**
     * Constructor
     */
    public BookingElement(BookingHelper booking)
    {
        this();

        /* set the properties from the passed in data */
        mId        = booking.getOid();
        mRoomName  = booking.getRoomName();
        // Requires the booking to carry a location; a null location fails here.
        mLocName   = booking.getLocation().getName();
    }

    public boolean hasErrors()
    {
        return errors.size() > 0;
    }

    public List getErrors()
    {
        return errors;
    }

    /**
     * Builds a fresh element on each call. The Id attribute and the details URL both use the
     * booking oid.
     */
    public Element getElement(String baseUrl)
    {
        /* now create the top-level element with attribute */
        Element topelem = new Element(ELEMENT_BOOKING)
                          .setAttribute(BOOKING_ID, mId);

        topelem.addContent
            (new Element(BOOKING_ROOMNAME).addContent(mRoomName));

        topelem.addContent
            (new Element(BOOKING_LOCATIONNAME).addContent(mLocName));
        
        /* and add the Details URL */
        String detailsUrl = baseUrl + BOOKING_NAV + mId;
        topelem.addContent
            (new Element(BOOKING_DETAILS).addContent(detailsUrl));

        return topelem;
    }
}
