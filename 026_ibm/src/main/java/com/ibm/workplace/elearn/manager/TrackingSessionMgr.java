/*
 * Declares the persistence operations on tracking session records: create, update, delete by OID
 * or by tracking session ID, and look up by OID, tracking session ID or enrollment OID. The
 * service name is derived from the interface's own Class rather than written as a literal.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.TrackingSessionBean;

import java.sql.SQLException;
import java.util.List;

public interface TrackingSessionMgr {
    /**
     * On first use the interface is looked up through ClassLookup and the Class is cached there,
     * so the name always equals this interface's fully qualified name; a failed lookup raises
     * NoClassDefFoundError while the interface initializes.
     */
    public static final String SERVICE_NAME = (ClassLookup.trackingSessionMgrClass != null ? ClassLookup.trackingSessionMgrClass
            : (ClassLookup.trackingSessionMgrClass = ClassLookup
                    .classForName("com.ibm.workplace.elearn.manager.TrackingSessionMgr")))
            .getName();

    public static final String COL_OID = "OID";

    /**
     * These names are passed to TableInfo.getColumn by the implementation to build equality
     * criteria, so they must match the mapped column names.
     */
    public static final String COL_TRACKING_SESSION_ID = "TRACKING_SESSION_ID";

    public static final String COL_ENROLLMENT_OID = "ENROLLMENT_OID";

    public void createTrackingSession(TrackingSessionBean bean) throws MappingException, SQLException;

    public void deleteByTrackingSessionID(String id) throws MappingException, SQLException;

    public void deleteTrackingSessionByOID(String oid) throws MappingException, SQLException;

    public void updateTrackingSession(TrackingSessionBean bean) throws MappingException, SQLException;

    public TrackingSessionBean findTrackingSessionByOID(String oid) throws MappingException, SQLException;

    public TrackingSessionBean findByTrackingSessionID(String id) throws MappingException, SQLException;

    public List findByEnrollmentOid(String enrollmentOid) throws MappingException, SQLException;
}
