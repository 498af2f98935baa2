/*
 * Maintains links between users and jobs. When jobs are added, it enrolls the users into the
 * catalog entries that the profile manager returns for those jobs. init fetches four services into
 * static fields that the methods rely on. Each public method first passes a permission check named
 * after itself, then calls the user-job manager. addJobsToUsers also resolves the users and hands
 * them to the enrollment module. Mapping and SQL failures become SystemBusinessException with a
 * fixed error key.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.UserJobMgr;
import com.ibm.workplace.elearn.manager.UserProfileMgr;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.util.BaseModule;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of the User-Job Module.
 */
public class UserJobModuleImpl extends BaseModule
  implements UserJobModule
{
    /**
     * Static and shared by all instances. Each stays null until init runs, so init must come
     * before any business call.
     */
    private static UserMgr mUserMgr;
    private static UserJobMgr mUserJobMgr;
    private static UserProfileMgr mUserProfileMgr;
    private static EnrollmentModule mEnrollmentModule;
    

    public void init() throws Exception
    {
        super.init();
        mUserMgr = (UserMgr)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
        mUserJobMgr = (UserJobMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.UserJobMgr");
        mUserProfileMgr = (UserProfileMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.UserProfileMgr"); 
        mEnrollmentModule = (EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
    }


    /**
     * @see com.ibm.workplace.elearn.module.UserJobModule#addJobsToUsers(String[], String[])
     */
    public void addJobsToUsers(String[] userOids, String[] jobOids) 
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        // Runs before any data access, so a failed check throws MethodCheckException with nothing
        // changed.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.UserJobModuleImpl.addJobsToUsers");
        
        // A fixed-size list view over the jobOids array. It is built once and passed unchanged to
        // the manager for every user and to the catalog lookup.
        List jobOidsList = Arrays.asList(jobOids);
        try 
        {
            // associate each user with the specified jobs
            for (int m = 0; m < userOids.length; m++ )
                mUserJobMgr.addJobsToUser(userOids[m], jobOidsList);
            
            // check to see if there are any courses that
            // should now be auto-enrolled for users...
            List autoEnrollCatalogEntries = mUserProfileMgr.findAutoEnrollCatalogEntriesForJobs(jobOidsList);
            // Skips user lookup and enrollment when no catalog entry matches or the user array is
            // empty. Example: 2 users and 3 jobs that yield 1 catalog entry means addJobsToUser
            // ran twice with the same 3-job list, and one enrollment call below then carries both
            // users.
            if (autoEnrollCatalogEntries.size() > 0 && userOids.length > 0)
            {
                ArrayList users = new ArrayList();
                for (int m = 0; m < userOids.length; m++ )
                {
                    // OIDs that resolve to no user are dropped without an error, so the enrollment
                    // list can be shorter than userOids, or empty.
                    UserBean ub = mUserMgr.findUserByOid(userOids[m]);
                    if (ub != null)
                        users.add(mUserMgr.getUserFromUserBean(ub));
                }

                for (Iterator catalogIter = autoEnrollCatalogEntries.iterator(); catalogIter.hasNext(); )
                {
                    String catalogEntryOid = (String)catalogIter.next();
                    // The whole user list is enrolled into each catalog entry in turn, with true
                    // as the third argument.
                    mEnrollmentModule.adminEnrollIntoNonScheduledEntry(users, catalogEntryOid, true);
                }
            }
        }
        catch (MappingException mex)
        {
            throw new SystemBusinessException("error.MAPPING_ERROR", mex);
        }
        catch (SQLException sqlex)
        {
            throw new SystemBusinessException("error.SQL_ERROR", sqlex);
        }
    }


    /**
     * @see com.ibm.workplace.elearn.module.UserJobModule#removeJobsFromUsers(String[], String[])
     */
    public void removeJobsFromUsers(String [] userOids, String [] jobOids)
        throws MethodCheckException, SystemBusinessException
    {
        // Unlike addJobsToUsers, removal makes no enrollment calls.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.UserJobModuleImpl.removeJobsFromUsers");

        List jobOidsList = Arrays.asList(jobOids);
        try 
        {
            // remove the specified jobs from each user
            for (int m = 0; m < userOids.length; m++ )
                mUserJobMgr.removeJobsFromUser(userOids[m], jobOidsList);
        }
        catch (MappingException mex)
        {
            throw new SystemBusinessException("error.MAPPING_ERROR", mex);
        }
        catch (SQLException sqlex)
        {
            throw new SystemBusinessException("error.SQL_ERROR", sqlex);
        }
    }

    
    /**
     * @see com.ibm.workplace.elearn.module.UserJobModule#findJobsByUser(String)
     */
    public List findJobsByUser(String userOid) 
        throws MethodCheckException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.UserJobModuleImpl.findJobsByUser");
        // The empty list is only a starting value. The manager's result replaces it, and a failure
        // throws rather than returning it.
        List rv = new ArrayList();
        try 
        {
            rv = mUserJobMgr.findJobsByUser(userOid);
        }
        catch (MappingException mex)
        {
            throw new SystemBusinessException("error.MAPPING_ERROR", mex);
        }
        catch (SQLException sqlex)
        {
            throw new SystemBusinessException("error.SQL_ERROR", sqlex);
        }
        return rv;
    }


}
