/*
 * Implements the tracking session manager on the persistence module inherited from BaseManager.
 * Create and update both go straight to saveObject. Deletes and lookups need the
 * TrackingSessionBean class, which is loaded by name on first use and cached in a static field
 * that every method shares. Queries on one column fetch the table metadata for that class, add an
 * equality criterion, and either delete the matching rows or run them as an SQLQuery. Each public
 * method writes entry and exit trace calls only when tracing is enabled; if the persistence call
 * throws, the exit trace is skipped.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.TrackingSessionBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class TrackingSessionMgrImpl extends BaseManager implements TrackingSessionMgr {
    private static LogMgr _logger = ManagerLogMgr.get();

    
    /**
     * Null until the first method that needs it calls loadClass. The check-then-assign is not
     * synchronized, so concurrent first calls may each load the class and store it.
     */
    static Class trackingSessionBeanClass;
    
    /**
     * constructor
     */
    public TrackingSessionMgrImpl() {
        super();
    }

    /**
     * @see com.ibm.workplace.elearn.manager.TrackingSessionMgr#createTrackingSession(TrackingSessionBean)
     */
    public void createTrackingSession(TrackingSessionBean bean) throws MappingException, SQLException {
        // The argument array is built only inside this check, so nothing is allocated when tracing
        // is off.
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "createTrackingSession", new Object[] { bean });
        }

        // Uses the same call as updateTrackingSession; nothing here forces an insert rather than
        // an update.
        mPM.saveObject(bean);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "createTrackingSession");
        }
    }

    /**
     * @see com.ibm.workplace.elearn.manager.TrackingSessionMgr#deleteByTrackingSessionID(String)
     */
    public void deleteByTrackingSessionID(String id) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "deleteByTrackingSessionID", new Object[] { id });
        }

        // Table metadata is needed to turn the COL_TRACKING_SESSION_ID name into the column object
        // the criterion expects.
        TableInfo table = mPM.getTableInfo(trackingSessionBeanClass != null ? trackingSessionBeanClass
                : (trackingSessionBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingSessionBean")));
        Criteria criteria = new Criteria();

        // Every row whose tracking session ID equals id matches, so if several rows share the ID,
        // all of them are deleted.
        criteria.addElement(table.getColumn(COL_TRACKING_SESSION_ID), "=", id);

        mPM.deleteObjects(table, criteria);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "deleteByTrackingSessionID");
        }
    }

    /**
     * @see com.ibm.workplace.elearn.manager.TrackingSessionMgr#deleteTrackingSessionByOID(String)
     */
    public void deleteTrackingSessionByOID(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "deleteTrackingSessionByOID", new Object[] { oid });
        }

        // Deletes by primary key directly, without table metadata or criteria.
        mPM.deleteByOID(trackingSessionBeanClass != null ? trackingSessionBeanClass
                : (trackingSessionBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingSessionBean")), oid);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "deleteTrackingSessionByOID");
        }
    }

    /**
     * @see com.ibm.workplace.elearn.manager.TrackingSessionMgr#updateTrackingSession(TrackingSessionBean)
     */
    public void updateTrackingSession(TrackingSessionBean bean) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "updateTrackingSession", new Object[] { bean });
        }

        mPM.saveObject(bean);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "updateTrackingSession");
        }
    }

    /**
     * @see com.ibm.workplace.elearn.manager.TrackingSessionMgr#findTrackingSessionByOID(String)
     */
    public TrackingSessionBean findTrackingSessionByOID(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "findTrackingSessionByOID", new Object[] { oid });
        }

        // The result of findByKey is cast, so whatever the persistence module returns for this
        // class must be a TrackingSessionBean.
        TrackingSessionBean session = (TrackingSessionBean) mPM.findByKey(trackingSessionBeanClass != null ? trackingSessionBeanClass
                : (trackingSessionBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingSessionBean")), oid);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "findTrackingSessionByOID");
        }

        return session;
    }

    /**
     * @see com.ibm.workplace.elearn.manager.TrackingSessionMgr#findByTrackingSessionID(String)
     */
    public TrackingSessionBean findByTrackingSessionID(String id) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "findByTrackingSessionID", new Object[] { id });
        }

        TableInfo table = mPM.getTableInfo(trackingSessionBeanClass != null ? trackingSessionBeanClass
                : (trackingSessionBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingSessionBean")));
        Criteria criteria = new Criteria();

        SQLQuery query = new SQLQuery();
        // The criterion has to be attached to the query before getListOfObjects runs; otherwise
        // the query carries no filter.
        criteria.addElement(table.getColumn(COL_TRACKING_SESSION_ID), "=", id);
        query.setCriteria(criteria);

        List sessions = mPM.getListOfObjects(trackingSessionBeanClass != null ? trackingSessionBeanClass
                : (trackingSessionBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingSessionBean")), query);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "findByTrackingSessionID");
        }

        // An empty result gives null. With several matches, for example two rows with ID "s1",
        // only the first in list order is returned and the rest are ignored.
        if (sessions.size() == 0)
            return null;
        else
            return (TrackingSessionBean) sessions.get(0);
    }

    /**
     * @see com.ibm.workplace.elearn.manager.TrackingSessionMgr#findByEnrollmentOid(String)
     */
    public List findByEnrollmentOid(String enrollmentOid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "findByEnrollmentOid", new Object[] { enrollmentOid });
        }

        // Goes through getPersistenceModule() rather than the mPM field that the other methods
        // use.
        TableInfo table = getPersistenceModule().getTableInfo(trackingSessionBeanClass != null ? trackingSessionBeanClass
                : (trackingSessionBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingSessionBean")));
        Criteria criteria = new Criteria();
        SQLQuery query = new SQLQuery();
        criteria.addElement(table.getColumn(COL_ENROLLMENT_OID), "=", enrollmentOid);
        query.setCriteria(criteria);
        // The list is returned as the persistence module built it. One enrollment can match many
        // sessions, or none.
        List enrollmentsList = getPersistenceModule().getListOfObjects(
                trackingSessionBeanClass != null ? trackingSessionBeanClass
                        : (trackingSessionBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingSessionBean")), query);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.TrackingSessionMgrImpl", "findByEnrollmentOid");
        }

        return enrollmentsList;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * original as its cause, so callers need not declare it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
