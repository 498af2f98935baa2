/*
 * Stores, deletes and reads bookings through the shared persistence module, and answers lookups
 * that join bookings to offerings, catalog entries, rooms, locations and calendar elements. Create
 * and update both hand the bean to saveObject, and the finders by oid and by offering load each
 * booking together with its InstructorBookingBean association. The two oid-list lookups return raw
 * ValueLists whose column order is the order of the addSelect calls.
 * findFaceToFaceHelperByOfferingOid copies the first row of its join into a FaceToFaceHelper. init
 * must run before any query so that the static mC and mPM from the base classes are set.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.BookingBean;
import com.ibm.workplace.elearn.model.FaceToFaceHelper;
import com.ibm.workplace.elearn.model.InstructorBookingBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * The implementation of booking interface for CRUD action. It is specified to
 * BookingBean objects.
 */
public class BookingMgrImpl extends BaseLmsMgr implements BookingMgr {
    private static LogMgr _logger = ManagerLogMgr.get();

    /**
     * The flag is static, so once any instance sets it, initConsts returns at once for every
     * instance.
     */
    private static boolean _constAvail = false;

    private void initConsts() throws MappingException {
        if (_constAvail)
            return;
        {

            _constAvail = true;

        }
    }

    /**
     * @see com.ibm.workplace.elearn.service.Initializable#init()
     */
    public void init() throws Exception {
        // The base init must come first so that mC and mPM are set before any query here uses
        // them.
        super.init();
        initConsts();
    }

    /**
     * @see com.ibm.workplace.elearn.manager.BookingMgr#createBooking(com.ibm.workplace.elearn.model.BookingBean)
     */
    public void createBooking(BookingBean bookingBean) throws SQLException,
            MappingException {

        // createBooking and updateBooking both pass the bean to the same saveObject call.
        mPM.saveObject(bookingBean);

    }

    /**
     * @see com.ibm.workplace.elearn.manager.BookingMgr#deleteBookingByOID(java.lang.String)
     */
    public void deleteBookingByOID(String bookingOid) throws MappingException,
            SQLException {
        // Deletes by class and oid without loading the booking first.
        mPM.deleteByOID(BookingBean.class, bookingOid);
    }

    /**
     * @see com.ibm.workplace.elearn.manager.BookingMgr#updateBooking(com.ibm.workplace.elearn.model.BookingBean)
     */
    public void updateBooking(BookingBean bookingBean) throws MappingException,
            SQLException {

        mPM.saveObject(bookingBean);

    }

    /**
     * @see com.ibm.workplace.elearn.manager.BookingMgr#findBookingByOID(java.lang.String)
     */
    public BookingBean findBookingByOID(String bookingOid)
            throws MappingException, SQLException {

        Criteria crit = new Criteria();
        crit.addElement(mC.ciBooking_Oid, "=", bookingOid);

        // Loads matching bookings with their instructor bookings attached. No match gives null;
        // otherwise only the first list element is returned.
        List rrlist = mPM.getFullAssociation(BookingBean.class,
                InstructorBookingBean.class, crit, null);

        if (rrlist.size() == 0)
            return null;
        else
            return (BookingBean) rrlist.get(0);
    }

    /**
     * @see com.ibm.workplace.elearn.manager.BookingMgr#findBookingByOfferingOID(java.lang.String)
     */
    public List findBookingByOfferingOID(String offeringOid)
            throws SQLException, MappingException {

        initConsts();

        Criteria crit = new Criteria();

        crit.addElement(mC.ciBooking_OfferingOid, "=",
                offeringOid);

        // Returns the full list, which is empty when the offering has no bookings.
        return mPM.getFullAssociation(BookingBean.class,
                InstructorBookingBean.class, crit, null);

    }

    /**
     * @see com.ibm.workplace.elearn.manager.BookingMgr#findCatalogEntryOidsByBookingOids(java.util.List)
     */
    public ValueList findCatalogEntryOidsByBookingOids(List bookingList)
            throws SQLException, MappingException {

        SQLQuery query = new SQLQuery();

        // Result columns in ValueList order: 0 catalog entry oid, 1 booking oid, 2 room oid, 3
        // room name, 4 location name, 5 city.
        query.addSelect(mC.ciCatalogEntry_Oid);
        query.addSelect(mC.ciBooking_Oid);
        query.addSelect(mC.ciBooking_RoomOid);
        query.addSelect(mC.ciRoom_Name);
        query.addSelect(mC.ciLocation_Name);
        query.addSelect(mC.ciLocation_City);

        Criteria criteria = new Criteria();

        // These column-to-column elements chain catalog entry to offering to booking to room to
        // location, so a booking appears only when each link finds a row.
        criteria.addElement(mC.ciCatalogEntry_Oid, mC.ciOffering_CatalogentryOid);
        criteria
                .addElement(mC.ciOffering_Oid, mC.ciBooking_OfferingOid);

        criteria.addElement(mC.ciBooking_RoomOid, mC.ciRoom_Oid);

        criteria.addElement(mC.ciRoom_LocationOid, mC.ciLocation_Oid);

        // An empty list becomes IS NULL on the booking oid, because SQL does not accept an empty
        // IN list.
        if (bookingList.size() == 0)
        {
            criteria.addElement(mC.ciBooking_Oid, " IS NULL");
        } else {
            criteria.addElement(mC.ciBooking_Oid, " IN ", bookingList);
        }

        query.setCriteria(criteria);

        return mPM.getListOfValues(query);
    }

    /**
     * @see com.ibm.workplace.elearn.manager.BookingMgr#findOfferingOidsByBookingOids(java.util.List)
     */
    public ValueList findOfferingOidsByBookingOids(List bookingList)
            throws SQLException, MappingException {

        Criteria criteria = new Criteria();

        SQLQuery query = new SQLQuery(criteria);

        // Columns are 0 offering oid and 1 booking oid, with one row per matching booking.
        query.addSelect(mC.ciBooking_OfferingOid);
        query.addSelect(mC.ciBooking_Oid);

        // An empty list uses IS NULL here as well, instead of an empty IN list.
        if (bookingList.size() == 0)
        {
            criteria.addElement(mC.ciBooking_Oid, " IS NULL");
        } else {
            criteria.addElement(mC.ciBooking_Oid, " IN ", bookingList);
        }

        return mPM.getListOfValues(query);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.manager.BookingMgr#findFaceToFaceHelperByOfferingOid(java.lang.String)
     */
    public FaceToFaceHelper findFaceToFaceHelperByOfferingOid(String offeringOid)
            throws MappingException, SQLException {
        // The argument array is built only when entry/exit tracing is on.
        if (_logger.isTraceEntryExitEnabled()) {
            Object theArgs[] = { offeringOid };
            _logger.traceEntry("com.ibm.workplace.elearn.manager.BookingMgrImpl",
                    "findFaceToFaceHelperByOfferingOid",
                    theArgs);
        }

        // This local mC hides the inherited field and is taken straight from the LmmConst
        // singleton.
        LmmConst mC = LmmConst.getInstance();

        // A booking reaches its calendar element through CalendarElementRef: the booking oid
        // equals col1, and col2 equals the calendar element oid.
        ColumnInfo col1 = mC.ciCalendarElementRef_SchedulableEventRefOid;
        ColumnInfo col2 = mC.ciCalendarElementRef_RefersToRefOid;

        SQLQuery query = new SQLQuery();

        // The selection order fixes the indexes read below: 0-2 booking, 3-4 calendar times, 5-12
        // location, 13-15 room contact.
        query.addSelect(mC.ciBooking_OfferingOid);
        query.addSelect(mC.ciBooking_CalendarTitle);
        query.addSelect(mC.ciBooking_CalendarDescription);

        query.addSelect(mC.ciCalendarElement_StartTime);
        query.addSelect(mC.ciCalendarElement_EndTime);

        query.addSelect(mC.ciLocation_Name);
        query.addSelect(mC.ciLocation_AddrLine1);
        query.addSelect(mC.ciLocation_AddrLine2);
        query.addSelect(mC.ciLocation_Zipcode);
        query.addSelect(mC.ciLocation_DrivingDirections);
        query.addSelect(mC.ciLocation_City);
        query.addSelect(mC.ciLocation_State);
        query.addSelect(mC.ciLocation_Country);
        query.addSelect(mC.ciRoom_ContactName);
        query.addSelect(mC.ciRoom_ContactPhone);
        query.addSelect(mC.ciRoom_ContactEmail);

        Criteria criteria = new Criteria();
        criteria.addElement(mC.ciBooking_Oid, col1);
        criteria.addElement(col2, mC.ciCalendarElement_Oid);
        criteria.addElement(mC.ciBooking_OfferingOid, "=",
                offeringOid);

        query.setCriteria(criteria);

        // left outer joins to room and location
        query.addOuterJoin((short) 2, mC.ciBooking_RoomOid, "=",
                mC.ciRoom_Oid);
        // Location is outer-joined through the room's location oid. A booking with no room, or a
        // room with no location, still gives a row, with those columns null.
        query.addOuterJoin((short) 2, mC.ciRoom_LocationOid,
                "=", mC.ciLocation_Oid);

        ValueList vl = mPM.getListOfValues(query);
        FaceToFaceHelper p = null;
        // Only the first row is read. If the offering has two calendar elements, the times come
        // from whichever row is first, because the query sets no order. When there is no row, p
        // stays null.
        if (vl.first()) {
            p = new FaceToFaceHelper();
            p.setOfferingOid(vl.getString(0));
            p.setTitle(vl.getString(1));
            p.setDescription(vl.getString(2));
            p.setStartTime(vl.getTimestamp(3));
            p.setEndTime(vl.getTimestamp(4));
            p.setName(vl.getString(5));
            p.setAddrLine1(vl.getString(6));
            p.setAddrLine2(vl.getString(7));
            p.setZipcode(vl.getString(8));
            p.setDrivingDirections(vl.getString(9));
            p.setCity(vl.getString(10));
            p.setState(vl.getString(11));
            p.setCountry(vl.getString(12));
            p.setContactName(vl.getString(13));
            p.setContactPhone(vl.getString(14));
            p.setContactEmail(vl.getString(15));

        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.BookingMgrImpl",
                    "findFaceToFaceHelperByOfferingOid");
        }
        return p;

    }

}
