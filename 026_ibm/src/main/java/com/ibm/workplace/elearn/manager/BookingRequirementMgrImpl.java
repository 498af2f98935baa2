package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * Implementation class for the BookingRequirementMgr service interface.
 *
 */
public class BookingRequirementMgrImpl extends BaseLmsMgr
    implements BookingRequirementMgr {

    private static LogMgr _logger = ManagerLogMgr.get();

   /**
    * Default constructor.
    *
    */
 
    public BookingRequirementMgrImpl() {
        super();
    }

    /**
    * Initialize this manager.
    * @throws Exception
    *
    */
    public void init() throws Exception {
        super.init();
    }

    /**
    * Create a BookingRequirement
    * @param bean a BookingRequirementBean object
    *
    */
    public void create(BookingRequirementBean bean)
        throws MappingException, SQLException
    {
        // Create and update make the same save call, so both paths behave the same here.
        mPM.saveObject(bean);
    }

    /**
    * Update a BookingRequirement
    * @param bean a BookingRequirementBean object
    *
    */

    public void update(BookingRequirementBean bean)
        throws MappingException, SQLException
    {
        // Same call as create; keep the two in step if either changes.
        mPM.saveObject(bean);
    }

    /**
     * Delete a BookingRequirement by marking its status as deleted
     * and saving it.
     *
     */
    public void delete(BookingRequirementBean bean)
        throws MappingException, SQLException
    {
        // Soft delete: the row stays and only its status changes to 1. findListByMasterOid
        // requires status 0, so this bean drops out of that list. findByOid has no status filter
        // and still returns it.
        bean.setStatus(1);
        mPM.saveObject(bean);
    }

    /**
    * Find a BookingRequirement
    * @return BookingRequirementBean a BookingRequirementBean object
    * represent a row from database
    *
    */
    public BookingRequirementBean findByOid(String oid)
        throws MappingException, SQLException
    {
        // There is no status filter here, so a bean marked deleted by delete() is still found by
        // its oid.
        return (BookingRequirementBean)  this.mPM.findByKey(BookingRequirementBean.class, oid);
    }

    /**
     * Returns the non-deleted requirements of one master. This read can also write:
     * fixDisplayOrder may renumber and save every bean in the list before it is returned.
     */
    public List findListByMasterOid(String masterOid)
        throws MappingException, SQLException 
    {
        Criteria crit = new Criteria();
        crit.addElement(mC.ciBookingRequirement_MasterOid,"=", masterOid);
        // Only status 0 rows; delete() sets 1, so deleted requirements are excluded.
        crit.addElement(mC.ciBookingRequirement_Status ,"=", 0);
        SQLQuery q = new SQLQuery(crit);
        q.addSelect(mC.tiBookingRequirement);
        List reqList = mPM.getListOfObjects(BookingRequirementBean.class, q);
        // Must run after the query so the renumbered values are both saved and visible in the
        // returned list.
        fixDisplayOrder(reqList);
        return reqList;
    }

    /**
     * Only a repeated display order of 0 triggers renumbering; other duplicates, such as two beans
     * at 3, are left alone. Example: orders [0, 0, 5] become [0, 1, 2] by list position, while [0,
     * 2, 2] stay as they are. An empty list or one with a single 0 is never touched.
     */
    private void fixDisplayOrder(List reqList)
        throws MappingException, SQLException 
    {
        // check each of the BookingRequirementBeans within the
        // list.  If more than one of them has the disporder set to ZERO,
        // then we must reorder them within the list.
        int disporder;
        boolean isReorderNeeded = false;
        // Make a single pass through the list to ensure that the
        // displayOrder ZERO is unique (within the list).
    
        boolean foundZero = false;
        boolean foundDuplicateZero = false;
        BookingRequirementBean reqBean;
        for (int i=0;  i<reqList.size() && !isReorderNeeded; i++) {
            reqBean = (BookingRequirementBean) reqList.get(i);
            disporder=reqBean.getDispOrder();
            if (disporder==0) {
                if (foundZero) {
                    // the displayOrder ZERO is not unique.
                    isReorderNeeded = true;
                    // since we know that the list needs reordering, get out of the loop.
                    break;
                }
                // Get here if this is the first time the displayorder ZERO is found.
                foundZero = true;
            }
        }

        if (isReorderNeeded) {
            // Once we get here, we must reorder the list and save
            // the bean to the database.
            for (int i=0;  i<reqList.size();  i++) {
                reqBean = (BookingRequirementBean) reqList.get(i);
                // The new value is the bean's index in the list as returned by the query, starting
                // at 0.
                reqBean.setDispOrder(i);
                // Each bean is saved separately, one call per element.
                this.update(reqBean);
            }
        }

    }
}
