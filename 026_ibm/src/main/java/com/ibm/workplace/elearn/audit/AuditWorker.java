/*
 * Runs on its own thread, takes audit data off a queue and writes one audit log entry for each
 * audit stream that matches the item's user. run first fetches four services from ServiceLocator;
 * if any lookup fails it logs the error and returns, so the loop never starts. Each pass waits on
 * the queue, reloads the list of all streams, finds the action by OID and formats its description
 * template with the item's arguments. It then asks the match service which streams fit the user
 * and creates an entry per match. The loop repeats until setContinueExec(false) is called; the
 * flag is read and written under the instance lock.
 */
package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.MatchService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.Queue;
import com.ibm.workplace.elearn.util.StringUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.List;

/**
 * Worker thread that takes audit data from a queue and writes audit log
 * entries for every matching audit stream.
 */
public class AuditWorker extends Thread {

    /**
     * Shared by every worker instance; it also supplies the message keys used in the error and
     * warning calls below.
     */
    private static LogMgr _logger = AuditLmsLogMgr.get();

    /**
     * Starts true so run enters its loop; it is accessed only through the synchronized methods so
     * that a change made on another thread is seen here.
     */
    private boolean mContinueExec = true;
    /**
     * These four service references stay null until run resolves them, so no other method can rely
     * on them before the thread has started.
     */
    private AuditActionMgr mActionMgr = null;
    private AuditStreamMgr mStreamMgr = null;
    private AuditLogMgr mLogMgr = null;
    private MatchService mMatchService = null;

    private Queue mQueue = null;

    /**
     * Create a AuditWorker.
     * 
     * @param name The name of the AuditWorker.
     * @param queue The queue the audit data is taken from.
     */
    public AuditWorker(String name, Queue queue) {
        // The name becomes the thread name.
        super(name);
        mQueue = queue;
    }

    /**
     * Returns whether this loop should continue execution.
     * 
     * @return True if this loop should continue execution; false otherwise.
     */
    private synchronized boolean continueExec() {
        // Synchronized on the same lock as setContinueExec, which makes a stop request from
        // another thread visible to the loop.
        return mContinueExec;
    }

    /**
     * Sets whether this loop should continue execution.
     * 
     * @param value True if this loop should continue execution; false otherwise.
     */
    protected synchronized void setContinueExec(boolean value) {
        // Passing false ends the loop only once the current item is done, or once the pending
        // queue wait returns.
        mContinueExec = value;
    }

    /**
     * Run the worker thread.
     */
    public void run() {
        AuditData data = null;
        AuditAction action = null;
        AuditLog entry = null;
        // Declared outside the loop so it keeps its last value; if a later refresh fails, the
        // earlier stream list is reused, but a failure on the first item leaves it null.
        List streamCache = null;

        try {
            // Each lookup has its own try block, so the logged error names the one service that
            // could not be found.
            mActionMgr = (AuditActionMgr) ServiceLocator
                    .getService("com.ibm.workplace.elearn.audit.AuditActionMgr");
        } catch (ServiceException se) {
            _logger.error("err_service_init_error", "Dependency.MET", new Object[] { "AuditWorker", //$NON-NLS-1$
                    "com.ibm.workplace.elearn.audit.AuditActionMgr" }, se); //$NON-NLS-1$
            return;
        }

        try {
            mStreamMgr = (AuditStreamMgr) ServiceLocator
                    .getService("com.ibm.workplace.elearn.audit.AuditStreamMgr");
        } catch (ServiceException se) {
            _logger.error("err_service_init_error", "Dependency.MET", new Object[] { "AuditWorker", //$NON-NLS-1$
                    "com.ibm.workplace.elearn.audit.AuditStreamMgr" }, se); //$NON-NLS-1$
            return;
        }

        try {
            mLogMgr = (AuditLogMgr) ServiceLocator
                    .getService("com.ibm.workplace.elearn.audit.AuditLogMgr");
        } catch (ServiceException se) {
            _logger.error("err_service_init_error", "Dependency.MET", new Object[] { "AuditWorker", //$NON-NLS-1$
                    "com.ibm.workplace.elearn.audit.AuditLogMgr" }, se); //$NON-NLS-1$
            return;
        }

        try {
            mMatchService = (MatchService) ServiceLocator
                    .getService("com.ibm.workplace.elearn.user.MatchService");
        } catch (ServiceException se) {
            _logger.error("err_service_init_error", "Dependency.MET", new Object[] { "AuditWorker", //$NON-NLS-1$
                    "com.ibm.workplace.elearn.user.MatchService" }, se); //$NON-NLS-1$
            return;
        }

        // Perform the AuditWorker loop.
        while (continueExec()) {

            try {
                // A null result means no item was taken, and the loop goes back to check the stop
                // flag.
                data = (AuditData) mQueue.removeObject(1000L);
                if (data != null) {

                    // Get all registered audit streams
                    try {
                        // A failure here is only a warning, and the item is still processed
                        // against whatever list streamCache already holds.
                        streamCache = mStreamMgr.getAllAuditStreams();
                    } catch (Exception e) {
                        _logger.warn("warn_infoAuditAction_cache_refresh_excep", "Feature.NOT AVAILABLE", new Object[] { //$NON-NLS-1$
                                e.getClass().getName(), e.getMessage(), }, e);
                    }

                    // OID of Action, not name
                    String actionName = data.getActionOid();

                    // Find action by OID.
                    try {
                        // An unknown action OID skips this item, and the loop moves on to the
                        // next queue item.
                        action = mActionMgr.findAuditActionByOid(actionName);
                    } catch (NoSuchObjectException e) {
                        _logger.error("err_no_action_match", "Dependency.NOT MET",
                                new Object[] { data.getActionOid() }, e);
                        // Skips the rest of this item, so no entries are written for it.
                        continue;
                    }

                    String oid = action.getOid();

                    String descriptionTemplate = action.getDescriptionTemplate();

                    // Format the action.
                    String actionDescription = StringUtil.formatString(descriptionTemplate, data
                            .getTemplateArguments());

                    // The formatted description above is built once per item and reused by every
                    // entry written for it.
                    StringBuffer userBuff = null;

                    User theUser = data.getUser();

                    // Find matches for user
                    List matchingStreams = (List) mMatchService.findMatches(streamCache, theUser);

                    // Works on an array copy of the matches, and each element is cast to
                    // AuditStream; an element of another type throws, and the outer catch ends
                    // this item.
                    Object[] ar = matchingStreams.toArray();

                    for (int i = 0; i < ar.length; i++) {
                        if (_logger.isTraceDebugEnabled()) {
                            _logger
                                    .traceDebug("AuditWorker",
                                            "run",
                                            "creating AuditLog entry for matching string: " + ((AuditStream) ar[i]).getMatchString()); //$NON-NLS-1$ //$NON-NLS-2$
                        }

                        // A fresh entry for each matching stream; entries for one item differ only
                        // in their stream OID.
                        entry = new AuditLog();
                        entry.setAuditactionOid(action.getOid());
                        entry.setAuditstreamOid(((AuditStream) ar[i]).getOid());
                        entry.setActiontime(data.getActionTime());
                        entry.setActionDescription(actionDescription);
                        entry.setUserId(theUser.getLdapId());
                        entry.setUserFirstName(theUser.getFirstName());
                        entry.setUserLastName(theUser.getLastName());
                        entry.setSubjectType(data.getSubjectType());
                        // Subject ID and names are copied only for subject type "P"; for any other
                        // type the entry holds just the type.
                        if ("P".equals(data.getSubjectType())) {
                            entry.setSubjectId(data.getSubjectId());
                            entry.setSubjectFirstName(data.getSubjectFirstName());
                            entry.setSubjectLastName(data.getSubjectLastName());
                        }

                        // If this call throws, the outer catch stops the item, so streams later in
                        // the array get no entry for it.
                        mLogMgr.createAuditLogEntry(entry);
                    }
                }
            } catch (Exception e) {
                // Any failure while handling an item is logged here and the loop goes on to the
                // next item, so one bad item never stops the thread.
                if (_logger.isTraceDebugEnabled())
                    _logger.traceDebug("AuditWorker", "run", e.toString());
                _logger.error("err_create_auditLogEnt_excep", "Dependency.NOT MET", new Object[] {
                        e.getClass(), e.getMessage() }, e);
            }
        }
    }
}
