package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.BookingBean;
import com.ibm.workplace.elearn.model.FaceToFaceHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * The interface of booking manager for CRUD action. It is specified to
 * BookingBean objects.
 */
public interface BookingMgr {

    // SERVICE_NAME
    final static String SERVICE_NAME = "com.ibm.workplace.elearn.manager.BookingMgr";

    // projection
    final static String COL_OID = "OID";

    /**
     * Interface constants are implicitly public static final. Callers compile in a copy of each
     * string, so changing a value requires recompiling them.
     */
    final static String COL_BOOKING_REQUIREMENT_OID = "BOOKING_REQUIREMENT_OID";

    /**
     * This is the offering a booking belongs to. findBookingByOfferingOID and
     * findFaceToFaceHelperByOfferingOid both select bookings through this link.
     */
    final static String COL_OFFERING_OID = "OFFERING_OID";

    /**
     * findFaceToFaceHelperByOfferingOid outer joins the room, so a booking without a room still
     * yields a row with empty room and location fields.
     */
    final static String COL_ROOM_OID = "ROOM_OID";

    final static String COL_BLOCKTYPE = "BLOCKTYPE";

    /**
     * findFaceToFaceHelperByOfferingOid returns the calendar description as the helper's
     * description.
     */
    final static String COL_CALENDAR_DESCRIPTION = "CALENDAR_DESCRIPTION";

    /**
     * findFaceToFaceHelperByOfferingOid returns the calendar title as the helper's title.
     */
    final static String COL_CALENDAR_TITLE = "CALENDAR_TITLE";

    /**
     * Create booking function which will insert an entry into booking table
     * 
     * @param bookingBean
     *            BookingBean An object returned from persistence layer.
     * @throws MappingException
     * @throws SQLException
     * @see com.ibm.workplace.elearn.model.BookingBean
     * @see com.ibm.workplace.db.persist.MappingException
     * @see java.sql.SQLException
     */
    public void createBooking(BookingBean bookingBean) throws SQLException,
            MappingException;

    /**
     * Delete booking function which will delete booking by OID
     * 
     * @param bookingOid
     *            String OID of booking which identifies a booking
     * @throws MappingException
     * @throws SQLException
     * @see com.ibm.workplace.db.persist.MappingException
     */
    public void deleteBookingByOID(String bookingOid) throws MappingException,
            SQLException;

    /**
     * Update booking function
     * 
     * @param bookingBean
     *            BookingBean which encapsulates the data structure of booking
     *            table
     * @throws MappingException
     * @throws SQLException
     * @see com.ibm.workplace.elearn.model.BookingBean
     */
    public void updateBooking(BookingBean bookingBean) throws MappingException,
            SQLException;

    /**
     * Find booking by OID
     * 
     * @param bookingOid
     *            Booking OID used to identify a booking
     * @return BookingBean
     * @throws MappingException
     * @throws SQLException
     * @see com.ibm.workplace.elearn.model.BookingBean
     */
    public BookingBean findBookingByOID(String bookingOid)
            throws MappingException, SQLException;

    /**
     * @param offeringOid
     *            The OID of an offering
     * @return List of booking entry
     */
    public List findBookingByOfferingOID(String offeringOid)
            throws SQLException, MappingException;

    /**
     * 
     * @param bookingList
     *            The list of booking entry
     * @return The list of OIDs of catalogentry involved in booking entry
     */
    public ValueList findCatalogEntryOidsByBookingOids(List bookingList)
            throws SQLException, MappingException;

    /**
     * 
     * @param bookingList
     *            The list of booking entry
     * @return The list of OIDs of OfferingBean involved in booking entry
     */
    public ValueList findOfferingOidsByBookingOids(List bookingList)
            throws SQLException, MappingException;

    /**
     * 
     * @param offeringOid
     *            The offering id of a face to face entry
     * @return FaceToFaceHelper BO based on an offering id
     * @throws MappingException
     * @throws SQLException
     */
    public FaceToFaceHelper findFaceToFaceHelperByOfferingOid(String offeringOid)
            throws MappingException, SQLException;

}
