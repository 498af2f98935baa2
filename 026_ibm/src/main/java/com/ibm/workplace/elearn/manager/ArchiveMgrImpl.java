/*
 * Finds every enrollment whose archive state is pending (1), sets each one to archived (2) and
 * saves it back, one enrollment at a time. init relies on the base init to set up the shared
 * persistence module and constants, then registers the instance with the TaskScheduler, which
 * later calls runTask. runTask runs the archive pass and logs failures instead of throwing them.
 * handleArchivedEnrollments reads the static mC and mPM fields, so init has to run before it.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.archive.ErrorConstants;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The Impl class for ArchiveMgr. It runs as a scheduled task and handles enrollments whose archive state 
 * is PENDING ARCHIVE.
 */
public class ArchiveMgrImpl extends BaseLmsMgr implements
        ArchiveMgr, TaskOwner, ErrorConstants {
    private static LogMgr _logger = ManagerLogMgr.get();
    private static final String ARCHIVE_LOGGING_MESSAGES = "com.ibm.workplace.elearn.archive.ArchiveResources";
    
    /**
     * Archive state for enrollment: ARCHIVE_STATE_PENDING
     */
    public final static int ARCHIVE_STATE_PENDING = 1;
    /**
     * Archive state for enrollment: ARCHIVE_STATE_ARCHIVED
     */
    public final static int ARCHIVE_STATE_ARCHIVED = 2;

    private final Locale mLocale = Locale.getDefault();
    private final ResourceBundle mBundle = ResourceBundle.getBundle(
            ARCHIVE_LOGGING_MESSAGES, mLocale);

    /**
     * @see com.ibm.workplace.elearn.settings.TaskOwner#getOwnerId()
     */
    public String getOwnerId() {
        return "TS_manager.ArchiveMgrImpl";
    }

    /**
     * @see com.ibm.workplace.elearn.manager.ArchiveMgr#handleArchivedEnrollments()
     */
    public void handleArchivedEnrollments() throws SystemBusinessException {
        try {
            Criteria crit = new Criteria();
            // Selects only rows whose archive state equals ARCHIVE_STATE_PENDING, so enrollments
            // that are already archived are not read again on the next run.
            crit.addElement(mC.ciEnrollment_ArchiveState, "=",
                    ARCHIVE_STATE_PENDING);
            SQLQuery sql = new SQLQuery();
            sql.setCriteria(crit);
            List pendingList = mPM.getListOfObjects(EnrollmentBean.class, sql);
            // An empty result skips the loop, and the method returns without saving anything.
            if (!pendingList.isEmpty()) {
                ListIterator iter = pendingList.listIterator();
                EnrollmentBean eb = null;
                while (iter.hasNext()) {
                    eb = (EnrollmentBean) iter.next();
                    eb.getOid();
                    // Failures are caught per enrollment, so one bad save is logged and the loop
                    // moves on. Example: with three pending enrollments where the second save
                    // fails, the first and third are stored as 2 and the second keeps state 1, so
                    // the next run picks it up again.
                    try {
                    	eb.setArchiveState(ARCHIVE_STATE_ARCHIVED);
                        mPM.saveObject(eb);
                    } catch (MappingException me) {
                        _logger.error("err_handle_enroll_pending_arch",
                        		"Dependency.NOT MET",
                                new Object[] { me.toString() }, me);
                    } catch (SQLException se) {
                        _logger.error("err_handle_enroll_pending_arch",
                        		"Dependency.NOT MET",
                                new Object[] { se.toString() }, se);
                    }
                }
            }
        } catch (MappingException me) {
        	// A failure while loading the pending list is logged and rethrown as
        	// SystemBusinessException, because no enrollment can be processed without that list.
        	_logger.error("err_finding_enrollments",
        			"Configure", null, me);
            throw new SystemBusinessException(_logger
                    .getString("err_finding_enrollments"), me);
        } catch (SQLException se) {
        	_logger.error("err_finding_enrollments",
        			"Configure", null, se);
            throw new SystemBusinessException(_logger
                    .getString("err_finding_enrollments"), se);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.service.Initializable#init()
     */
    public void init() throws Exception {
        // This must run first, because the base init sets the static mPM and mC that
        // handleArchivedEnrollments reads.
        super.init();

        // register ArchiveMgr as a task
        TaskScheduler ts = TaskScheduler.getInstance();
        ts.activateTask(this);
    }

    /**
     * This method will not throw any business exception and is called by TaskScheduler.
     */
    public void runTask() {
        try {
            // A BusinessException from the archive pass is logged here, so runTask returns
            // normally to the scheduler.
            this.handleArchivedEnrollments();
        } catch (BusinessException be) {
        	_logger.error("err_running_arch_task_mgr",
        			"Feature.NOT AVAILABLE", null, be);
        }
    }

}
