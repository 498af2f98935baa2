/*
 * Accepts audit entries, checks their required fields, resolves each action id to an oid and puts
 * the entry on a shared queue that a pool of worker threads drains. init builds the queue and the
 * workers from the XML settings and registers the instance that getInstance returns. audit starts
 * the workers on first use, and stop waits for the queue to empty before clearing each worker's
 * continue flag. All state is static, so every instance shares the queue, the workers and the
 * lazily looked-up AuditActionMgr and AuditStreamMgr services. The action and stream maintenance
 * methods hand their work to those services.
 */
package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.FullQueueException;
import com.ibm.workplace.elearn.util.Queue;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Hashtable;

import org.jdom.Element;

/**
 * Implementation of the AuditManager.
 */
public class AuditManagerImpl implements AuditManager, AuditConstants, SettingsComponent {

    private static LogMgr _logger = com.ibm.workplace.elearn.audit.AuditLmsLogMgr.get();

    /**
     * Read once per instance when it is constructed, so trace debug switched on later is not seen
     * by init or audit.
     */
    boolean isTraceDebugEnabled = _logger.isTraceDebugEnabled();
    private static final String WORKER_THREAD_COUNT = "workerThreadCount";
    private static final String AUDIT_DATABASE = "database";
    private static final String DEFAULT_AUDIT_DATABASE = "audit";

    private static Queue mQueue = null; //The Queue data structure that holds the incoming AuditData objects
    private static AuditWorker[] mWorkerArray = null; // Array of Audit worker Threads
    private static int mWorkerThreadCount = 1; //The Number of worker threads to be created.
    private static boolean mWorkerStarted = false; //Flag to indicate if the worker threads are already running.
    /**
     * Stays "audit" until a settings element supplies a non-empty database attribute;
     * getAuditDBName exposes it to the package and subclasses.
     */
    private static String mAuditDatabase = DEFAULT_AUDIT_DATABASE;
    private static AuditStreamMgr mASMgr = null;
    private static AuditActionMgr mAAMgr = null; //Cache the AuditActionMgr
    private static boolean mStopped = false;
    /**
     * Set at the end of init; until then getInstance throws IllegalStateException.
     */
    private static AuditManagerImpl mInstance = null;
    /**
     * Used as the key of every validation entry that configureSettings records.
     */
    private static final String VALIDATION_NOTUI = "This is not a UI error"; //$NON-NLS-1$
    private static final Object mStartLock = new Object(); // Guards the one time start of the workers

    /**
     * initialize 
     */
    public void init(Element config) throws SettingsException {
        //Create the Queue object
        mQueue = new Queue();
        //configure the settings.
        this.configureSettings(config);
        //Create the worker threads and put it in the array
        mWorkerArray = new AuditWorker[mWorkerThreadCount];
        // Workers are only created here. audit starts them on its first accepted entry.
        for (int i = 0; i < mWorkerThreadCount; i++) {
            // Every worker shares the one queue; with a count of 2 the names are AuditWorker.0 and
            // AuditWorker.1.
            AuditWorker worker = new AuditWorker("AuditWorker." + i, mQueue);
            mWorkerArray[i] = worker;
            if (isTraceDebugEnabled) {
                _logger.traceDebug("AuditManagerImpl", "init", worker.getName() + " created");
            }
        }

        // Published only after the worker array is filled, so anything reached through getInstance
        // finds the workers already built.
        mInstance = this;
        if (isTraceDebugEnabled)
            _logger.debug("info_audit_man_init");
    }

    /**
     * Reapplies the attributes to the static fields. The thread count is read only by init, so a
     * changed count affects the workers only when init runs again.
     */
    public Hashtable update(Element config) throws SettingsException {
        return configureSettings(config);
    }

    /**
     * Returns null when both attributes are accepted. Each rejected attribute adds an entry and
     * keeps the previous value; for example, workerThreadCount="0" on the first load leaves the
     * count at 1.
     */
    private Hashtable configureSettings(Element config) {
        Hashtable validation = null;

        // Database
        String tempString = config.getAttributeValue(AUDIT_DATABASE);
        if (tempString == null || tempString.equals("")) {
            _logger.error("err_audit_db_name_required", "Dependency.NOT MET");
            validation = ValidationUtil.updateValidation(validation, VALIDATION_NOTUI, "error.AUDITMANAGER_DB_NAME_ERROR");
        } else
            mAuditDatabase = tempString;

        tempString = config.getAttributeValue(WORKER_THREAD_COUNT);
        if (tempString == null || tempString.equals("")) {
            _logger.error("err_audit_thread_count_not_positive", "Dependency.NOT MET", new Object[] { tempString });
            validation = ValidationUtil.updateValidation(validation, VALIDATION_NOTUI,
                    "error.AUDITMANAGER_THREAD_COUNT_ERROR");
        } else {
            // A non-numeric value makes parseInt throw NumberFormatException, and nothing in this
            // method catches it.
            int count = Integer.parseInt(tempString);
            // Counts below one are rejected, so at least one worker drains the queue.
            if ((count < 1)) {
                _logger.error("err_audit_thread_count_not_positive", "Dependency.NOT MET", new Object[] { tempString });
                validation = ValidationUtil.updateValidation(validation, VALIDATION_NOTUI,
                        "error.AUDITMANAGER_THREAD_COUNT_ERROR");
            } else {
                mWorkerThreadCount = count;
            }
        }
        return validation;
    }

    /**
     * Get AuditManger Instance object
     */
    public static AuditManager getInstance() throws java.lang.IllegalStateException {
        if (null == mInstance) {
            throw new IllegalStateException();
        }
        return mInstance;
    }

    /**
     * Stops the audit manager.  
     */
    public static synchronized void stop() {
        if (_logger.isTraceDebugEnabled())
            _logger.traceDebug("AuditManagerImpl", "stop", "Stopping AuditManager");

        //Wait for the queue to drain.
        while (!mQueue.isQueueEmpty()) {
            // Polls every 500 ms and ignores interrupts, so stop returns only once the queue
            // reports empty. Calling it before init throws NullPointerException because the queue
            // is still null.
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignore) {
            }
        }

        //Stop worker threads
        for (int i = 0; i < mWorkerArray.length; i++) {
            // Each worker's flag is cleared even if audit never started the threads.
            mWorkerArray[i].setContinueExec(false);
        }

        mStopped = true;
        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_audit_stopped");
    }

    private synchronized boolean isStopped() {
        return mStopped;
    }

    protected static String getAuditDBName() {
        return mAuditDatabase;
    }

    /**
     * @see com.ibm.workplace.elearn.audit.AuditManager
     */
    public void audit(AuditData auditData) {
        // All checks run before returning, so every missing field of one entry is logged.
        boolean hasNulls = false;

        if (auditData.getActionId() == null) {
            _logger.error("err_audit_attrib_null", "Dependency.NOT MET", new String[] { "actionId" });
            hasNulls = true;
        }

        if (auditData.getSubjectType() == null) {
            _logger.error("err_audit_attrib_null", "Dependency.NOT MET", new String[] { "subjectType" });
            hasNulls = true;
        } else if (("P".equals(auditData.getSubjectType())) && (auditData.getSubjectId() == null)) {
            _logger.error("err_audit_subject_type_required", "Dependency.NOT MET", new String[] { "subjectId" });
            hasNulls = true;
        }

        // A rejected entry is only logged; audit never throws to its caller for it.
        if (hasNulls) {
            _logger.error("err_unable_to_complete_audit", "Dependency.NOT MET");
            return;
        }

        try {
            // Looked up once and cached in the static field that the action maintenance methods
            // also use.
            if (mAAMgr == null) {
                mAAMgr = (AuditActionMgr) ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditActionMgr");
            }
            String oid = mAAMgr.getActionOid(auditData.getActionId());
            // An action id with no stored oid drops the entry before the workers start or anything
            // is queued.
            if (oid != null) {
                auditData.setActionOid(oid);
            } else {
                _logger.error("err_invalid_actionid", "Dependency.NOT MET", new String[] { auditData.getActionId() });
                return;
            }
            
            //Spawn one time worker threads
            synchronized (mStartLock) {
                // Checked under mStartLock so concurrent first callers start each thread only
                // once. A second Thread.start on the same thread would throw
                // IllegalThreadStateException.
                if (!mWorkerStarted) {
                    if (isTraceDebugEnabled) {
                        _logger.traceDebug("AuditManagerImpl", "audit", "Starting Worker Threads");
                    }
                    for (int i = 0; i < mWorkerArray.length; i++) {
                        mWorkerArray[i].start();
                    }
                    mWorkerStarted = true;
                }
            }
            // populate runtime attributes
            auditData.setActionTime(new Timestamp(System.currentTimeMillis()));
            // Time and user are filled in on the calling thread before queuing, so they reflect
            // the caller at the moment audit was called.
            auditData.setUser(((UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule"))
                    .getThreadContext());

            // Add the AuditData object to the Queue.
            mQueue.addObject(auditData);

            if (isTraceDebugEnabled)
                _logger.traceDebug("AuditManagerImpl", "audit", "AuditData object added to the queue");

        } catch (ServiceException e) {
            _logger.error("err_service_excep", "Dependency.NOT MET",
                    new String[] { "com.ibm.workplace.elearn.audit.AuditActionMgr" }, e);
        } catch (FullQueueException fe) {
            // The entry is dropped without a retry and logged with the action oid it resolved.
            _logger.error("err_audit_queue_full", "Feature.NOT AVAILABLE", new Object[] {
                    auditData.getActionOid() }, fe);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.audit.AuditManager#getAllAuditActions()
     */
    public synchronized Collection getAllAuditActions() 
        throws ServiceException, MappingException, SQLException  
    {
        // Same lazy lookup as in audit; the first caller pays for the service lookup.
        if (mAAMgr == null) {
            mAAMgr = (AuditActionMgr) ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditActionMgr");
        }
        return mAAMgr.getAllAuditActions();
    }

    /**
     * @see com.ibm.workplace.elearn.audit.AuditManager#getListOfAuditActions(String)
     */
    public Collection getListOfAuditActions(String name)
        throws ServiceException, SQLException, MappingException
    {
        if (mAAMgr == null) {
            mAAMgr = (AuditActionMgr) ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditActionMgr");
        }
        return mAAMgr.getListOfAuditActions(name);
    }
    
    /**
     * Returns the oid that AuditActionMgr assigns. Any null argument throws AuditManagerException
     * before the service is looked up.
     */
    public String createAuditAction(String id, String description,
            String componentId) throws AuditManagerException, ServiceException,
            SQLException, MappingException
    {
        String oid = null;
        if ((id != null) && (description != null) && (componentId != null)) {
            if (mAAMgr == null) {
                mAAMgr = (AuditActionMgr) ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditActionMgr");
            }
            AuditAction aa = new AuditAction(id, description, componentId);
            oid = mAAMgr.createAuditAction(aa);
        } else {
            throw new AuditManagerException(_logger.getString("err_invalid_cons_args"));
        }
    
        return oid;
    }

    /**
     * The arguments are passed on unchecked; AuditActionMgr.updateAuditAction decides how nulls
     * are treated.
     */
    public void updateAuditAction(String oid, String id, String description,
            String componentId) throws NoSuchObjectException,
            ServiceException, SQLException, MappingException
    {
        if (mAAMgr == null) {
            mAAMgr = (AuditActionMgr) ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditActionMgr");
        }
        AuditAction aa = new AuditAction(id, description, componentId);
        mAAMgr.updateAuditAction(oid, aa);
    }

    public void deleteAuditAction(String oid) throws NoSuchObjectException,
            ServiceException, SQLException, MappingException {
        if (mAAMgr == null) {
            mAAMgr = (AuditActionMgr) ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditActionMgr");
        }
        mAAMgr.deleteAuditAction(oid);
    }

    /**
     * The stream service is looked up on first use and cached in the static mASMgr that all the
     * stream methods share.
     */
    public Collection getAllAuditStreams() 
        throws ServiceException, SQLException, MappingException
    {
        if (mASMgr == null) {
            mASMgr = (AuditStreamMgr) ServiceLocator.getService(AuditStreamMgr.SERVICE_NAME);
        }

        return mASMgr.getAllAuditStreams();
    }

    public String createAuditStream(String matchString, int matchType, String matchValue,
            String code) throws AuditManagerException, ServiceException,
            SQLException, MappingException
    {
        String oid = null;
        // Only matchString and code are required; matchValue may be null.
        if ((matchString != null) && (code != null)) {
            if (mASMgr == null) {
                mASMgr = (AuditStreamMgr) ServiceLocator.getService(AuditStreamMgr.SERVICE_NAME);
            }
            
            // The four-argument constructor also sets the stream's status to "A", which makes
            // isActive true.
            AuditStream as = new AuditStream(matchString, matchType, matchValue, code);
            oid = mASMgr.createAuditStream(as);
        } else {
            throw new AuditManagerException(_logger.getString(
            "err_arguments_cannot_be_null", new String[] { "AuditStream" }));
        }

        return oid;
    }

    public void updateAuditStream(String oid, String matchString, int matchType, String matchValue,
            String code) throws NoSuchObjectException,
            ServiceException, SQLException, MappingException {
        if (mASMgr == null) {
            mASMgr = (AuditStreamMgr) ServiceLocator.getService(AuditStreamMgr.SERVICE_NAME);
        }
        // With AuditStreamMgrImpl, null fields and a negative matchType leave the stored values
        // unchanged.
        AuditStream as = new AuditStream(matchString, matchType, matchValue, code);
        mASMgr.updateAuditStream(oid, as);
    }

    public void deleteAuditStream(String oid)
            throws NoSuchObjectException, ServiceException,
            SQLException, MappingException
    {
        if (mASMgr == null) {
            mASMgr = (AuditStreamMgr) ServiceLocator.getService(AuditStreamMgr.SERVICE_NAME);
        }

        mASMgr.deleteAuditStream(oid);
    }
}
