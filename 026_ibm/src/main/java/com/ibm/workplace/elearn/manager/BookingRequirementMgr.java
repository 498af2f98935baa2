package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.BookingRequirementBean;

import java.sql.SQLException;
import java.util.List;

/**
 * The interface of booking requirement manager for CRUD action. It is specified
 * to BookingRequirementBean objects.
 */
public interface BookingRequirementMgr {

    // SERVICE_NAME
    final static String SERVICE_NAME = "com.ibm.workplace.elearn.manager.BookingRequirementMgr";

    // column of the persistable object
    final static String COL_OID = "OID";

    /**
     * Each name is a compile-time constant, so code using it holds its own copy of the string and
     * must be recompiled when one changes.
     */
    final static String COL_MASTER_OID = "MASTER_OID";

    final static String COL_METADATATREE_OID = "METADATATREE_OID";

    final static String COL_DISP_ORDER = "DISP_ORDER";

    final static String COL_BLOCKTYPE = "BLOCKTYPE";

    final static String COL_ACTIVITYTYPE = "ACTIVITYTYPE";

    final static String COL_DAYS = "DAYS";

    final static String COL_HRSPERDAY = "HRSPERDAY";

    final static String COL_INSTRUCTOR_COUNT = "INSTRUCTOR_COUNT";

    final static String COL_ROOMTYPE = "ROOMTYPE";

    final static String COL_COMMENTS = "COMMENTS";

    final static String COL_SCHEDULE_ON_DAY = "SCHEDULE_ON_DAY";
    
    /**
     * This is the only lower-case name here. String equality in Java is case-sensitive, so it
     * equals "status" only.
     */
    final static String COL_STATUS = "status";

    /**
     * Create booking requirement function which will insert an entry into
     * booking requirement table
     * 
     * @param bookingReqBean
     *            BookingRequirementBean An object returned from persistence
     *            layer.
     * @throws MappingException
     * @throws SQLException
     * @see com.ibm.workplace.elearn.model.BookingRequirementBean
     * @see com.ibm.workplace.db.persist.MappingException
     * @see java.sql.SQLException
     */
    public void create(BookingRequirementBean bookingReqBean)
            throws MappingException, SQLException;

    /**
     * Update booking requirement function
     * 
     * @param bookingReqBean
     *            BookingRequirementBean which encapsulates the data structure
     *            of booking requirement table
     * @throws MappingException
     * @throws SQLException
     * @see com.ibm.workplace.elearn.model.BookingRequirementBean
     * @see com.ibm.workplace.db.persist.MappingException
     */
    public void update(BookingRequirementBean bookingReqBean)
            throws MappingException, SQLException;

    /**
     * Delete booking requirement function
     * 
     * @param bookingReqBean
     *            BookingRequirementBean The booking requirement to be deleted
     * @throws MappingException
     * @throws SQLException
     * @see com.ibm.workplace.elearn.model.BookingRequirementBean
     * @see com.ibm.workplace.db.persist.MappingException
     */
    public void delete(BookingRequirementBean bookingReqBean)
            throws MappingException, SQLException;

    /**
     * Find booking requirement by OID
     * 
     * @param bookingReqOid
     *            Booking requirement OID used to identify a booking requirement
     * @return BookingRequirementBean
     * @throws MappingException
     * @throws SQLException
     * @see com.ibm.workplace.elearn.model.BookingRequirementBean
     */
    public BookingRequirementBean findByOid(String bookingReqOid)
            throws MappingException, SQLException;

    /**
     * @param masterOid
     *            The OID of course master
     * @return List of booking requirement
     */
    public List findListByMasterOid(String masterOid) throws MappingException,
            SQLException;
}
