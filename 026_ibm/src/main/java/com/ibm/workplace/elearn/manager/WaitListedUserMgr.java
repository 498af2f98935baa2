/*
 * Declares the contract for wait-list entries that link a user to an offering with a numeric list
 * order, together with the table and column names those rows use. Callers add, change, find and
 * remove entries by OID or by user-and-offering pair, and read a wait list per offering or per
 * user. WaitListedUserMgrImpl sorts these reads by LISTORDER.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.WaitListedUserBean;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.List;

public interface WaitListedUserMgr
{
   static final String SERVICE_NAME =
      "com.ibm.workplace.elearn.manager.WaitListedUserMgr";

   static final String OIDCAPTION = "WLUR";
   static final String TABLENAME = "WAITLISTEDUSER";

   static final String COL_OID = "OID";
   static final String COL_USER_OID = "USER_OID";
   static final String COL_OFFERING_OID = "OFFERING_OID";
   /**
    * WaitListedUserMgrImpl builds its "max(LISTORDER)" select from this name in getLastListOrder.
    */
   static final String COL_LISTORDER = "LISTORDER";

   public void createWaitListedUser(WaitListedUserBean pWaitListedUserBean)
   throws MappingException,
          SQLException;

   public void deleteWaitListedUserByOID(String pOid)
   throws MappingException,
          SQLException;

   public void updateWaitListedUser(WaitListedUserBean pWaitListedUserBean)
   throws MappingException,
          SQLException;

   public WaitListedUserBean findWaitListedUserBeanByOID(String pOid)
   throws MappingException,
          SQLException;

   public PageIterator findStudentsWaitListedForOffering(String pOfferingOid)
   throws MappingException,
          SQLException;

   public PageIterator findOfferingsForWaitListedForStudents(String pUserOid)
   throws MappingException,
          SQLException;

   /**
    * In WaitListedUserMgrImpl this method and deleteWaitListedCourses run the same delete of every
    * row matching both OIDs.
    */
   public void deleteWaitListedUser(String pUserOid, String pOfferingOid)
   throws MappingException,
          SQLException;

   /**
    * If several rows match, only the first is returned; if none match, the result is null.
    */
   public WaitListedUserBean findWaitListedUserBean(String pUserOid,
                                                    String pOfferingOid)
   throws MappingException,
          SQLException;

   /**
    * Reads the highest LISTORDER among the offering's rows; for example, orders 1, 2 and 5 give 5.
    */
   public long getLastListOrder(String pOfferingOid)
   throws MappingException,
          SQLException;

   public List getWaitListedUsersForOffering(String pOfferingOid)
   throws MappingException,
          SQLException;

   public List getCoursesForWaitListedUser(String pUserOid)
   throws MappingException,
          SQLException;

   public void deleteWaitListedCourses(String pUserOid, String pOfferingOid)
   throws MappingException,
          SQLException;

   public List getCoursesForWaitListedUserByInstructor(User pUser, User pInstructor)
   throws MappingException, SQLException;
}
