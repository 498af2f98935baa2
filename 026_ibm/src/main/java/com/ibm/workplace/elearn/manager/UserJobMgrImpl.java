/*
 * Maintains links between users and job categories, stored as UserInProfileCategoryBean rows
 * through the inherited persistence module mPM. init must run before any other method, because it
 * resolves the table and column metadata that every query here uses. Adding first asks which
 * requested categories are already linked and saves only the rest. Removing deletes the matching
 * link rows in one deleteObjects call. Listing joins the link table to the category table and
 * returns category beans.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.UserInProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.util.BaseManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class UserJobMgrImpl
    extends BaseManager
    implements UserJobMgr
{
    private static com.ibm.workplace.util.logging.LogMgr _logger =
        ManagerLogMgr.get();

    /*****************************************************************
     * Constants
     *****************************************************************/
    
    private static boolean       _constAvail = false;
    /**
     * These are static, so they are shared by every instance; the first successful initConsts
     * fills them for all.
     */
    private static TableInfo     USERJOB_TABLEINFO;
    private static ColumnInfo    USERJOB_OID_COL;
    private static ColumnInfo    USERJOB_USER_OID_COL;
    private static ColumnInfo    USERJOB_CATEGORY_OID_COL;

    private void initConsts()
        throws MappingException, ServiceException
    {
        // Later calls return at once and keep the metadata resolved first.
        if (_constAvail) {
            return;
        }
        
        USERJOB_TABLEINFO        = mPM.getTableInfo(UserInProfileCategoryBean.class);
        USERJOB_OID_COL          = USERJOB_TABLEINFO.getColumn(COL_OID);
        USERJOB_USER_OID_COL     = USERJOB_TABLEINFO.getColumn(COL_USER_OID);
        USERJOB_CATEGORY_OID_COL = USERJOB_TABLEINFO.getColumn(COL_CATEGORY_OID);

        _constAvail = true;
    }

    public void init()
        throws Exception
    {
        // Base initialization runs first, then initConsts reads the table metadata through mPM.
        super.init();
        initConsts();
    }
    
    /**
     * Adds the jobs specified by the given list of job OID's to the
     * user specified by the given user OID.
     */
    public void addJobsToUser(String userOid,
    		                  List categoryOids)
        throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.UserJobMgrImpl", "addJobsToUser", new Object[] { userOid, categoryOids });
        }
        // This returns the subset of categoryOids already linked to this user. Example: a request
        // for [A, B, C] with A already linked yields [A], so only B and C are saved below.
        List existingCategories = findJobOidsByUserJobOids(userOid, categoryOids);
        // Working on a copy leaves the caller's list unchanged. List.remove(Object) drops one
        // matching occurrence per existing category.
        List newCategoryOids = new ArrayList(categoryOids);
        Iterator it = existingCategories.iterator();
        while (it.hasNext()) {
            Object categoryOid = it.next();
            newCategoryOids.remove(categoryOid);
        }
        
        it = newCategoryOids.iterator();
        while (it.hasNext()) {
            // One new link bean is saved per remaining category OID, each in its own saveObject
            // call.
            UserInProfileCategoryBean userInProfileCategory = new UserInProfileCategoryBean();
            userInProfileCategory.setCategoryOid((String)it.next());
            userInProfileCategory.setUserOid(userOid);
            mPM.saveObject(userInProfileCategory);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.UserJobMgrImpl", "addJobsToUser");
        }
    }

    /**
     * Removes the jobs specified by the given list of job OIDs from the
     * user specified by the supplied user OID.
     */
    public void removeJobsFromUser(String userOid,
                                   List categoryOids)
        throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.UserJobMgrImpl", "removeJobsFromUser", new Object[] { userOid, categoryOids });
        }
        Criteria removeJobsFromUserCri = new Criteria();
        // Both conditions must hold, so categories not linked to this user are simply not matched.
        removeJobsFromUserCri.addElement(USERJOB_USER_OID_COL, "=", userOid);
        removeJobsFromUserCri.addElement(USERJOB_CATEGORY_OID_COL, " IN ", categoryOids);
        mPM.deleteObjects(USERJOB_TABLEINFO, removeJobsFromUserCri);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.UserJobMgrImpl", "removeJobsFromUser");
        }
    }

    /**
     * Finds the UserProfileCategoryBeans to which the user with the
     * given OID is linked by a job. If none are found, returns a list
     * with zero elements.
     */
    public List findJobsByUser(String userOid)
        throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.UserJobMgrImpl", "findJobsByUser", new Object[] { userOid });
        }
        // Matching the link row's category column to the category table's OID column acts as a
        // join. Only categories linked to this user come back.
        TableInfo categoryTableInfo = mPM.getTableInfo(UserProfileCategoryBean.class);
        Criteria findJobsByUserCri = new Criteria();
        findJobsByUserCri.addElement(USERJOB_USER_OID_COL, "=", userOid);
        findJobsByUserCri.addElement(USERJOB_CATEGORY_OID_COL, "=", categoryTableInfo.getColumn("OID"));
        SQLQuery findJobsByUserQuery = new SQLQuery(findJobsByUserCri);
        // Selecting the category table's columns lets each row map to a UserProfileCategoryBean.
        findJobsByUserQuery.addSelect(categoryTableInfo);

        //fetch the categories
        List categories = mPM.getListOfObjects(UserProfileCategoryBean.class, findJobsByUserQuery);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.UserJobMgrImpl", "findJobsByUser");
        }
        // A null result from the persistence layer becomes an empty list, as the method's contract
        // promises.
        if (categories != null)
            return categories;
        return new ArrayList();
    }

    /**
     * Selects only the category OID column of this user's link rows whose category is in the given
     * collection. It returns those values, or an empty list when none come back as null.
     */
    private List findJobOidsByUserJobOids(String userOid, Collection categoryOids)
        throws MappingException, SQLException
    {
        Criteria findJobsByUserJobOids = new Criteria();
        findJobsByUserJobOids.addElement(USERJOB_USER_OID_COL, "=", userOid);
        findJobsByUserJobOids.addElement(USERJOB_CATEGORY_OID_COL, " IN ", categoryOids);
        SQLQuery findJobsByUserJobOidsQuery = new SQLQuery(findJobsByUserJobOids);
        findJobsByUserJobOidsQuery.addSelect(USERJOB_CATEGORY_OID_COL);

        //fetch the categories
        List categories = mPM.getListOfValues(findJobsByUserJobOidsQuery).getValues();

        if (categories != null)
            return categories;
        return new ArrayList();
    }
}
