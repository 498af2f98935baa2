/*
 * Wraps the tracking session manager service behind the module interface. Each public method
 * traces entry when tracing is on and makes one call to the manager. It turns MappingException and
 * SQLException into SystemBusinessException, with the caught exception as the cause, and traces
 * exit only when the manager returns normally. The manager is fetched once in init and kept in a
 * static field, so init must run before any other method, or every call fails with
 * NullPointerException. Create, update, delete and the lookups by OID, tracking session ID or
 * enrollment OID all follow this one pattern.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.TrackingSessionMgr;
import com.ibm.workplace.elearn.model.TrackingSessionBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * @see  com.ibm.workplace.elearn.module.TrackingSessionModule
 */
public class TrackingSessionModuleImpl extends BaseModule implements TrackingSessionModule  {
    /**
     * Static, so every instance shares whichever manager the most recent init call fetched. It is
     * null until init has run.
     */
    private static TrackingSessionMgr mTSMgr;
    private static LogMgr _logger = ModuleLogMgr.get();

    /**
     * Calls BaseModule's init first, then looks up the manager by TrackingSessionMgr.SERVICE_NAME.
     * Business methods depend on this having completed.
     */
    public void init() throws Exception {
        super.init();
        mTSMgr = (TrackingSessionMgr)ServiceLocator.getService(TrackingSessionMgr.SERVICE_NAME);
    }

    public void createTrackingSession(TrackingSessionBean bean) throws SystemBusinessException
    {
        // The isTraceEntryExitEnabled guard means the argument array is built only when tracing is
        // on. Every trace call in this class uses the same guard.
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "createTrackingSession", new Object[] {bean});
        try
        {
            mTSMgr.createTrackingSession(bean);
        }
        catch(MappingException me)
        {
            // Passing the caught exception as the cause keeps the mapping or SQL detail reachable
            // from the wrapped error. The message text itself is looked up through
            // _logger.getString.
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid258"), me);
        }
        catch(SQLException se)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid259"), se);
        }        

        // Reached only when the manager returned normally. If a catch block throws, the method
        // exits without an exit trace.
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "createTrackingSession");
    }

    /**
     * Deletes by tracking session ID, while deleteTrackingSessionByOID below deletes by OID. Both
     * report failures with messages 260 and 261, so the message alone does not show which key was
     * used.
     */
    public void deleteByTrackingSessionID(String trackingSessionID) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "deleteByTrackingSessionID",
                new Object[] { trackingSessionID });

        try
        {
            mTSMgr.deleteByTrackingSessionID(trackingSessionID);
        }
        catch(MappingException me)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid260"), me);            
        }
        catch(SQLException se)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid261"), se);            
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "deleteByTrackingSessionID");
    }    

    public void deleteTrackingSessionByOID(String oid) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "deleteTrackingSessionByOID",
                new Object[] { oid });

        try
        {
            mTSMgr.deleteTrackingSessionByOID(oid);
        }
        catch(MappingException me)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid260"), me);            
        }
        catch(SQLException se)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid261"), se);            
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "deleteTrackingSessionByOID");
    }    

    /**
     * Always calls update, whatever the bean's isNew state. Use insertTrackingSession when the
     * choice between create and update should follow the bean.
     */
    public void updateTrackingSession(TrackingSessionBean bean) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "updateTrackingSession",
                new Object[] {bean});
        try
        {
            mTSMgr.updateTrackingSession(bean);
        }
        catch(MappingException me)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid262"), me);                        
        }
        catch(SQLException se)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid263"), se);            
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "updateTrackingSession");
    }

    /**
     * Returns whatever the manager returns. The null that ret starts with is never returned on its
     * own, because a failure throws instead of reaching the return.
     */
    public TrackingSessionBean findTrackingSessionByOID(String oid) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "findTrackingSessionByOID",
                new Object[] {oid});

        TrackingSessionBean ret = null;
        try
        {            
            ret = mTSMgr.findTrackingSessionByOID(oid);
            // The exit trace sits inside the try, before the return, so it is logged only for a
            // lookup that did not throw.
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "findTrackingSessionByOID");       
            return ret;
        }
        catch(MappingException me)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid264"), me);                                    
        }
        catch(SQLException se)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid265"), se);                        
        }
    }     

    /**
     * A save-or-update entry point: the bean's own isNew flag picks between createTrackingSession
     * and updateTrackingSession, so callers need not choose.
     */
    public void insertTrackingSession(TrackingSessionBean bean) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "insertTrackingSession",
                               new Object[] {bean});
        try
        {
            // Example: a bean whose isNew() returns true goes to createTrackingSession, and one
            // returning false goes to updateTrackingSession. A null bean fails here with
            // NullPointerException before any manager call.
            if(bean.isNew())
                mTSMgr.createTrackingSession(bean);
            else
                mTSMgr.updateTrackingSession(bean);
        }
        catch(MappingException me)
        {
            // Both branches share messages 266 and 267, so the text does not tell whether the
            // create or the update failed.
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid266"), me);            
        }
        catch(SQLException se)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid267"), se);            
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "insertTrackingSession");
    }     

    /**
     * The same lookup shape and error messages as findTrackingSessionByOID, but keyed by tracking
     * session ID. The exit trace again appears only on success.
     */
    public TrackingSessionBean findByTrackingSessionID(String trackingSessionID) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "findByTrackingSessionID",
                               new Object[] {trackingSessionID});

        TrackingSessionBean ret = null;
        try
        {            
            ret = mTSMgr.findByTrackingSessionID(trackingSessionID);
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "findByTrackingSessionID");       
            return ret;
        }
        catch(MappingException me)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid264"), me);                                    
        }
        catch(SQLException se)
        {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid265"), se);                        
        }
    }

    /**
     * Returns the manager's untyped List as it is. The element type and any empty-result behavior
     * are set by the manager.
     */
    public List findByEnrollmentOid(String enrollmentOid)  throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "findByEnrollmentOid",
                               new Object[] {enrollmentOid});

        List ret = null;
        try
        {
            ret = mTSMgr.findByEnrollmentOid(enrollmentOid);
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.TrackingSessionModuleImpl", "findByEnrollmentOid");
            return ret;
        }
        catch(MappingException me)
        {
            throw new SystemBusinessException("err_general_exceptionid265", me);
        }
        catch(SQLException se)
        {
            throw new SystemBusinessException("err_general_exceptionid266", se);
        }
    }
}
