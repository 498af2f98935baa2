/*
 * Re-sends approval notifications for recent requests. runTask calls processRenotificationCheck,
 * which takes the current timestamp from the enrollable manager. It loads approval requests that
 * have STATE 1, were sent within the last seven days and whose catalog entry has not expired, and
 * passes each one to the injected ApprovalRequestModule.resendNotification. Any failure stops the
 * loop and is caught and logged in runTask, so the caller never sees an exception.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.manager.EnrollableMgr;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class ApprovalRequestCheckTask implements TaskOwner
{

    private static LogMgr _logger = ModuleLogMgr.get();

    /**
     * Looked up when the task object is constructed; it is used only to get the current timestamp.
     */
    private EnrollableMgr mEnrollableMgr = (EnrollableMgr) ServiceLocator
	    .getService("com.ibm.workplace.elearn.manager.EnrollableMgr");

    private ApprovalRequestModule mApprovalRequestModule;

    private static final String OWNER_ID = "TS_module.ApprovalRequestCheckTask";

    public ApprovalRequestCheckTask(
	    ApprovalRequestModule requestModule)
	    throws ServiceException
    {
	mApprovalRequestModule = requestModule;
    }

    public void runTask()
    {
	// Catches Throwable, so errors as well as exceptions end here. Requests after a failing one
	// are not resent in that call.
	try
	{
	    this.processRenotificationCheck();
	}
	catch (Throwable E)
	{
	    _logger.error("err_min_enroll_check_task", "Other",
		    new Object[] {E.toString()}, E);
	}
    }

    public String getOwnerId()
    {
	return OWNER_ID;
    }

    private void processRenotificationCheck () throws MappingException, SQLException,
                            ApplicationBusinessException, SystemBusinessException,
                           MethodCheckException
    {
        PersistenceModule pm = PMSettings.getPersistenceModule();

        Timestamp now = mEnrollableMgr.getDBTimestamp();
        
        // 7 days × 24 h × 60 min × 60 s × 1000 ms = 604,800,000; the L suffixes keep the product
        // in long arithmetic.
        final long millisPerWeek = 1000L*60L*60L*24L*7L; // Total number of milliseconds per week
        
        // For example, a now of 1,000,000,000 ms gives a cutoff of 395,200,000 ms, and requests
        // sent at or after the cutoff qualify.
        Timestamp oneWeekBefore = new Timestamp(now.getTime() - millisPerWeek );
        
        TableInfo requestTI = pm.getTableInfo( ApprovalRequestBean.class );
        TableInfo catalogEntryTI = pm.getTableInfo( CatalogEntryBean.class );
        
        // Pending requests sent within the last week whose catalog entry has not expired
        Criteria criteria = new Criteria();
        // This column-to-column element joins each request to its catalog entry, which lets the
        // query test EXPIREDATE.
        criteria.addElement( requestTI.getColumn("CATALOGENTRY_OID"), catalogEntryTI.getColumn("OID") );
        criteria.addElement( requestTI.getColumn("STATE"), "=", 1 );
        criteria.addElement( requestTI.getColumn("DATESENT"), ">=", oneWeekBefore );
        // The explicit AND and the parentheses group the two expiry tests. SQL binds AND tighter
        // than OR, so without them the IS NULL branch could let in rows that fail the state and
        // date tests.
        criteria.addOperator( " AND" );
        criteria.addOperator( " (" );
        criteria.addElement( catalogEntryTI.getColumn("EXPIREDATE"), ">=", now);
        criteria.addOperator( Criteria.OR );
        // Catalog entries with no expiry date count as unexpired.
        criteria.addElement( catalogEntryTI.getColumn("EXPIREDATE"), " IS NULL" );
        criteria.addOperator( ")" );
        
        List requests = pm.getListOfObjects( ApprovalRequestBean.class, new SQLQuery( criteria ) );
        
        for( Iterator iter = requests.iterator(); iter.hasNext(); ){
            ApprovalRequestBean req = (ApprovalRequestBean) iter.next();
            
            this.mApprovalRequestModule.resendNotification(req);
        }
    }

}
