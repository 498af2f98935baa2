/*
 * Keeps the audit stream rows in an in-memory list loaded through the persistence module, and
 * writes creates, updates and deletes through that module. init must run first, because every
 * method uses mPM. create and delete adjust the cached list only when it is loaded. A failed load
 * leaves the list null, and getAllAuditStreams retries on its next call. An update copies only the
 * supplied fields onto the stored object found by oid.
 */
package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * implementation for audit stream manager
 */
public class AuditStreamMgrImpl implements AuditStreamMgr, Initializable {

    private PersistenceModule mPM;

    private static LogMgr _logger = com.ibm.workplace.elearn.audit.AuditLmsLogMgr.get();

    public static final String OIDCAPTION = "AUST";
    public static final String TABLENAME = "AUDITSTREAM";

    /**
     * Null means not loaded. getAllAuditStreams returns this list itself, so callers see later
     * adds and removes.
     */
    private List mStreams = null;

    /**
     * @see com.ibm.workplace.elearn.service.Initializable#init()
     */
    public void init() throws ServiceException {
        mPM = PMSettings.getPersistenceModule();
        refresh();
    }

    private void refresh() {
        try {
            // Any load failure leaves the cache null, so getAllAuditStreams reloads it later.
            mStreams = mPM.getRecursiveFullAssociation(AuditStream.class);
        } catch (Exception e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("AuditStreamMgrImpl", "refresh", 
                                       "unable to load audit streams: " + e);
            }
            mStreams = null;
        }
    }

    public List getAllAuditStreams() 
        throws MappingException, SQLException 
    {   
        if (mStreams == null) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("AuditStreamMgrImpl", "getAllAuditStreams", 
                                       "need to initialize local streams cache");
            }
            refresh();
            if (mStreams == null) {
                // The empty fallback is not cached, so the next call tries the load again.
                return new ArrayList();
            }
        }
        return mStreams;
    }
    
    public String createAuditStream(AuditStream stream) 
        throws MappingException, SQLException 
    {
        mPM.saveObject(stream);
        
        if (_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("AuditStreamMgrImpl", "createAuditStream", 
                                   "audit stream " + stream.getOid() + " has been created");
        }

        // When the cache is not loaded, the new row is skipped here and picked up by the next
        // load.
        if (mStreams != null) {
            mStreams.add(stream);
        }
        
        return stream.getOid();
    }

    public void updateAuditStream(String oid, AuditStream stream) 
        throws NoSuchObjectException, MappingException, SQLException 
    {
        // An unknown oid throws NoSuchObjectException before anything is written.
        AuditStream originalobj = findAuditStreamByOid(oid);
        updateObject(originalobj, stream);
        mPM.saveObject(originalobj);

        if (_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("AuditStreamMgrImpl", "updateAuditStream", 
                                   "audit stream " + oid + " has been updated");
        }
    }

    public void deleteAuditStream(String oid) 
        throws NoSuchObjectException, MappingException, SQLException 
    {
        AuditStream originalobj = findAuditStreamByOid(oid);
        mPM.deleteObject(originalobj);

        if (_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("AuditStreamMgrImpl", "deleteAuditStream", 
                                   "audit stream " + oid + " has been deleted");
        }
        
        if (mStreams != null) {
            // The row leaves the cache only after deleteObject returns without throwing.
            mStreams.remove(originalobj);
        }
    }

    public AuditStream findAuditStreamByOid(String oid)
        throws NoSuchObjectException, MappingException, SQLException
    {
        AuditStream originalobj = (AuditStream) mPM.findByKey(AuditStream.class, oid);
        if (originalobj == null) {
            throw new NoSuchObjectException("AuditStream", oid);
        }

        return originalobj;
    }

    /**
     * A null string or a negative match type means leave that field unchanged. The setters mark a
     * field dirty only when the new value differs from the stored one.
     */
    private void updateObject(AuditStream originalobj, AuditStream newobj) {
        if (newobj.getMatchString() != null) {
            originalobj.setMatchString(newobj.getMatchString());
        }

        if (newobj.getMatchType() >= 0) {
            originalobj.setMatchType(newobj.getMatchType());
        }

        if (newobj.getMatchValue() != null) {
            originalobj.setMatchValue(newobj.getMatchValue());
        }

        if (newobj.getCode() != null) {
            originalobj.setCode(newobj.getCode());
        }

        // A stream built with the four-argument constructor carries status "A", so an update made
        // through AuditManagerImpl also sets the stored status to "A".
        if (newobj.getStatus() != null) {
            originalobj.setStatus(newobj.getStatus());
        }
    }
}
