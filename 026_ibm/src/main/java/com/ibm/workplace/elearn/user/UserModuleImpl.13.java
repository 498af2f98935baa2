package com.ibm.workplace.elearn.user;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.settings.WorkManagerService;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.FullQueueException;
import com.ibm.workplace.elearn.util.Queue;
import java.sql.SQLException;
import java.util.List;

public class UserModuleImpl extends BaseModule implements UserModule
{
    private WmmMgr mWmmManager = null;
    protected UserMgr mUserManager = null;
    protected PersistenceModule mPersistenceModule = null;

    // Pending isManager lookups, at most 300 at a time
    private Queue mIsManagerLookupQueue = new Queue(300);
    
    /**
     * Returns the first user whose COMMON_NAME matches, or null when the name is null, empty or
     * unmatched. Mapping and SQL errors are logged and rethrown as UserSystemBusinessException.
     */
    private UserBean getUserBeanByCommonName(String commonName)
    throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getUserBeanByCommonName",
                new Object[]{commonName});
        }
        UserBean userBean = null;
        try
        {
            if ((commonName != null) && (commonName.length() > 0))
            {
                ColumnInfo columnInfo = this.mPersistenceModule.getTableInfo(UserBean.class)
                	.getColumn("COMMON_NAME");

                Criteria criteria = new Criteria();
                criteria.addElement(columnInfo, "=", commonName);

                SQLQuery sqlQuery = new SQLQuery();
                sqlQuery.setCriteria(criteria);

                List usersList = this.mPersistenceModule.getListOfObjects(UserBean.class, sqlQuery);
                if ((usersList != null) && (!usersList.isEmpty()))
                {
                    // If several rows share the common name, only the first one returned is used.
                    userBean = (UserBean) usersList.get(0);
                }
            }
        }
        catch (MappingException mapExc)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_mapexc", 
                    "Configure", null, mapExc);
            }
            throw new UserSystemBusinessException(
                "err_usermod_unable_get_userbean_mapexc", mapExc);
        }
        catch (SQLException sqlExc)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_sqlexc", 
                    "Configure", null, sqlExc);
            }
            throw new UserSystemBusinessException(
                "err_usermod_unable_get_userbean_sqlexc", sqlExc);
        }
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getUserBeanByCommonName");
        }
        return userBean;
    }

    /**
     * Drains the lookup queue one entry at a time. Each lookup runs as separate async work so it
     * can be waited on with a limit and interrupted.
     */
    public class IsManagerLookupProcessor implements Work
    {    
      
        private boolean released = false;
    	public void run()
        {
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupProcessor","run");
        	
            // Runs until release() is called. A null from removeObject is skipped and the loop
            // tries again.
            while (UserModuleImpl.this.mIsManagerLookupQueue != null && !released )
            {
                // Get the IsManagerLookup object 
                IsManagerLookup isMgrLookup = (IsManagerLookup)UserModuleImpl.this.mIsManagerLookupQueue.removeObject();
                if (isMgrLookup != null)
                {
                    // Async start of the isManager user thread
                    IsManagerLookupThread userThread = new IsManagerLookupThread(isMgrLookup);
                    WorkManagerService workInstance = WorkManagerService.getInstance();
                    WorkItem wi = workInstance.startAsynchWork(userThread);
                    String userDN = isMgrLookup.getDN();
                
                    // Wait up to 300000 ms for the lookup to finish
                    workInstance.joinAsynchWork(wi, 300000);
                
                    // mIsDone is set only at the end of the lookup's run(), so false here means it
                    // did not finish within the 300000 ms wait.
                    if (!userThread.isDone())
                    {
                         // Timeout 
                         if ( _logger.isErrorEnabled() )
                             _logger.error("err_usermod_unable_setup_ismanager_timeout", 
                                           "Configure", new Object[] {userDN});
                        // A timed-out lookup is interrupted and put back on the queue for a later
                        // retry. If the queue already holds 300 entries, the lookup is dropped and
                        // only an error is logged.
                        workInstance.interruptAsynchWork(wi);
                        try
                        {
                            UserModuleImpl.this.mIsManagerLookupQueue.addObject(isMgrLookup);
                        } 
                        catch (FullQueueException fqe)
                        {
                            if ( _logger.isErrorEnabled() )
                                _logger.error("err_usermod_setup_ismanager_attr_fail", 
                                        "Configure", new Object[] {userDN}, fqe);
                         }
                    }
                }
            }
            
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupProcessor", "run");
        }
    
        public void release()
        {
            // The loop checks this flag only between lookups, so a lookup in progress still
            // finishes or times out first.
            this.released = true;
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupProcessor","release");        
        }
        
    }
    
    /**
     * The DN is what the directory is asked about; the oid finds the stored user to update.
     */
    public class IsManagerLookup
    {
        private String mDN = null;
        private String mOid = null;
        public IsManagerLookup(String dn, String oid)
        {
            this.mDN = dn;
            this.mOid = oid;
        }

        public String getDN()
        {
            return mDN;
        }

        public String getOid()
        {
            return mOid;
        }
    }    
    
    /**
     * Performs one isManager lookup and stores the result. release() stops the database write if
     * it comes before the result is known.
     */
    public class IsManagerLookupThread implements Work
    {
        IsManagerLookup mUser = null;
        boolean mIsDone = false;
        private boolean released = false;
       
        public IsManagerLookupThread(IsManagerLookup userLookup)
        {
            mUser = userLookup;
        }
        
        public boolean isDone()
        {
            return mIsDone;
        }
     
        public void run()
        {
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupThread","run");
        
            if ( mUser != null) {
                String userDN = mUser.getDN();
                String oid = mUser.getOid();
                
                if ( userDN != null && oid != null ) {

                    try
                    { 
                        // Setup the search option with a timeout
                        SearchOptions searchOptions = new SearchOptions();
                        // This limit matches the processor's 300000 ms join wait.
                        searchOptions.setMaximumSearchTime(300000);
                
                        // Determine if the user is the manager
                        boolean isUserTheManager = 
                                mWmmManager.getIsManager(userDN, searchOptions);

                        // If we are process halted or restarted don't save the user
                        if ( !released ) {
                            // Update the manager user in the db
                            UserBean manager = mUserManager.findUserByOid(oid);
                            // The user is written only when the stored flag differs from the
                            // directory's answer, so unchanged users are not updated.
                            if (manager != null && manager.getIsManager() != isUserTheManager )
                            {
                                manager.setIsManager(isUserTheManager);
                                // The update time comes from the database clock, not from the
                                // application server's clock.
                                manager.setUpdatetime(mPersistenceModule.getDBSystemTime());
                                mUserManager.updateUser(manager);
                
                            }
                        }
                    } 
                    catch (WmmException wmme)
                    {
                        if ( _logger.isErrorEnabled() )
                            _logger.error("err_usermod_unable_setup_ismanager_wmmexc", 
                                "Configure", null, wmme);
                    } 
                    catch (MappingException me)
                    {
                        if ( _logger.isErrorEnabled() )
                            _logger.error("err_usermod_unable_setup_ismanager_mapexc", 
                                "Configure", null, me);
                    } 
                    catch (SQLException sqle)
                    {
                        if ( _logger.isErrorEnabled() )
                            _logger.error("err_usermod_unable_setup_ismanager_sqlexc", 
                                "Configure", null, sqle);
                    }
                }
            }
            // This is set on every path that ends normally, including a missing user, DN or oid
            // and the caught exceptions. Otherwise the processor would treat those as timeouts and
            // requeue them.
            mIsDone = true;
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupThread","run");
                
        }
    
        public void release() 
        {
            // This only prevents the database update. It does not stop the directory search
            // already in progress.
            this.released = true;
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupThread","release");
        }
    }
}
