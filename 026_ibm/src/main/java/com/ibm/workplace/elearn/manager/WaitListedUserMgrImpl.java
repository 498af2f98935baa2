package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedObjectList;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.WaitListedUserBean;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.PagedUserList;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * The persistence work goes through mPM, and the column and table info comes from mC and mCC, all
 * inherited from BaseLmsMgr.
 */
public class WaitListedUserMgrImpl extends BaseLmsMgr
                                   implements WaitListedUserMgr

{

   public WaitListedUserMgrImpl()
   {
      super();
   }

   /**
    * Create and update make the same saveObject call.
    */
   public void createWaitListedUser(WaitListedUserBean waitListedUserBean)
   throws MappingException,
          SQLException
   {
      mPM.saveObject(waitListedUserBean);
   }

   public void deleteWaitListedUserByOID(String waitListedUserOid)
   throws MappingException,
          SQLException
   {
      mPM.deleteByOID(WaitListedUserBean.class, waitListedUserOid);
   }

   public void updateWaitListedUser(WaitListedUserBean waitListedUserBean)
   throws MappingException,
          SQLException
   {
      mPM.saveObject(waitListedUserBean);
   }

   public WaitListedUserBean findWaitListedUserBeanByOID(String waitListedUserOid)
   throws MappingException,
          SQLException
   {
      WaitListedUserBean bean = null;

      bean = (WaitListedUserBean)
         mPM.findByKey(WaitListedUserBean.class, waitListedUserOid);

      return bean;
   }

   public PageIterator findStudentsWaitListedForOffering(String offeringOid)
   throws MappingException,
          SQLException
   {
      // Create the criteria for the query
      Criteria criteria = new Criteria();
      // Add the offering oid to the where clause
      criteria.addElement(mC.ciWaitListedUser_OfferingOid, "=", offeringOid);
      // Link to the user table
      criteria.addElement(mC.ciWaitListedUser_UserOid, mCC.ciUser_Oid);
      // Create the iterator that orders by list order
      PagedUserList studentIter =
         new PagedUserList(criteria,
                           new ColumnInfo[] {mC.ciWaitListedUser_Listorder});
      studentIter.toCacheAll();

      return studentIter;
   }

   public PageIterator findOfferingsForWaitListedForStudents(String userOid)
   throws MappingException, SQLException
   {
      // Create the criteria for the query
      Criteria criteria = new Criteria();
      // Add the user oid to the where clause
      criteria.addElement(mC.ciWaitListedUser_UserOid, "=", userOid);
      // Link to the offering table
      criteria.addElement(mC.ciWaitListedUser_OfferingOid, "=",
                          mC.ciOffering_Oid);
      // Create the iterator of the offerings that orders by list order
      SQLQuery query = new SQLQuery(criteria);
      query.addSelect(mC.tiOffering);
      query.addOrderBy(mC.ciWaitListedUser_Listorder);
      PagedObjectList offeringIter =
         mPM.getPagedObjectList(new Class[] {OfferingBean.class}, query, 10,
                                PMSettings.getMaxRecordsPerPageIterator());
      offeringIter.toCacheAll();

      return offeringIter;
   }

   /**
    * Delete all rows matching the user and offering oids
    */
   public void deleteWaitListedUser(String userOid, String offeringOid)
   throws MappingException, SQLException
   {
      Criteria criteria = new Criteria();
      criteria.addElement(mC.ciWaitListedUser_UserOid, "=", userOid);
      criteria.addElement(mC.ciWaitListedUser_OfferingOid, "=", offeringOid);

      // Deletes by criteria, so every row for the pair is removed, duplicates included, not just
      // one.
      mPM.deleteObjects(mC.tiWaitListedUser, criteria);
   }

   /**
    * Search the database for a row matching the user and offering oids
    */
   public WaitListedUserBean findWaitListedUserBean(String userOid, String offeringOid)
   throws MappingException, SQLException
   {
      Criteria criteria = new Criteria();
      criteria.addElement(mC.ciWaitListedUser_UserOid, "=", userOid);
      criteria.addElement(mC.ciWaitListedUser_OfferingOid, "=", offeringOid);

      List waitListedUsers = mPM.getListOfObjects(WaitListedUserBean.class,
                                                  new SQLQuery(criteria));

      WaitListedUserBean waitListedUserBean = null;
      // Returns null when nothing matches. The query has no ORDER BY, so when duplicates exist,
      // which one comes first is not fixed.
      if ( waitListedUsers.size() > 0 )
      {
         // Only the first matching row is returned
         waitListedUserBean = (WaitListedUserBean) waitListedUsers.get(0);
      }

      return waitListedUserBean;
   }

   /**
    * Get the last list order value from all rows matching the offering oids
    */
   public long getLastListOrder(String offeringOid)
   throws MappingException, SQLException
   {
      Criteria criteria = new Criteria();
      SQLQuery query = new SQLQuery(criteria);
      // The aggregate comes back as DECIMAL and is read as a long. For stored orders 1, 2 and 5,
      // this yields 5.
      query.addSelect(new ColumnInfo(mC.tiWaitListedUser, "max(" +
                                     COL_LISTORDER + ")",
                                     Types.DECIMAL, Long.TYPE));
      criteria.addElement(mC.ciWaitListedUser_OfferingOid, "=", offeringOid);
      ValueList list = mPM.getListOfValues(query);
      // Stays 0 when the value list has no row to read.
      long lastOrder = 0;
      if ( list.next() )
      {
         lastOrder = list.getLong(0);
      }

      return lastOrder;
   }

   /**
    * Return a list of all users that are wait listed for an offering, ordered by list order
    */
   public List getWaitListedUsersForOffering(String offeringOid)
   throws MappingException, SQLException
   {
      // Create the criteria and select for the query
      Criteria criteria = new Criteria();
      criteria.addElement(mC.ciWaitListedUser_OfferingOid, "=", offeringOid);
      SQLQuery query = new SQLQuery(criteria);
      // This ordering lets callers read the list as the queue, front first.
      query.addOrderBy(mC.ciWaitListedUser_Listorder);

      return mPM.getListOfObjects(WaitListedUserBean.class, query);
   }

   /**
    * Return a list of all courses that user is waitlisted for, ordered by list order
    */
   public List getCoursesForWaitListedUser(String userOid)
   throws MappingException, SQLException
   {
      // Create the criteria and select for the query
      Criteria criteria = new Criteria();
      SQLQuery query;

      criteria.addElement(mC.ciWaitListedUser_UserOid, "=", userOid);
      // Joins through the offering to its catalog entry, so wait list rows whose offering or
      // catalog entry is missing are left out.
      criteria.addElement(mC.ciWaitListedUser_OfferingOid, "=", mC.ciOffering_Oid);
      criteria.addElement(mC.ciOffering_CatalogentryOid, "=", mC.ciCatalogEntry_Oid);
      query = new SQLQuery(criteria);
      // Only the wait list table's columns are selected, so each row maps to a WaitListedUserBean
      // despite the joins.
      query.addSelect(mC.tiWaitListedUser);
      query.addOrderBy(mC.ciWaitListedUser_Listorder);

      return mPM.getListOfObjects(WaitListedUserBean.class, query);
   }

   /**
    * Delete user from wait list
    */
   public void deleteWaitListedCourses(String userOid, String offeringOid)
   throws MappingException, SQLException
   {
      // Same criteria as deleteWaitListedUser; all matching rows for the pair are removed.
      Criteria criteria = new Criteria();
      criteria.addElement(mC.ciWaitListedUser_UserOid, "=", userOid);
      criteria.addElement(mC.ciWaitListedUser_OfferingOid, "=", offeringOid);

      mPM.deleteObjects(mC.tiWaitListedUser, criteria);
   }

   public List getCoursesForWaitListedUserByInstructor(User student, User instructor)
   throws MappingException, SQLException
   {
      // Create the criteria and select for the query
      Criteria criteria = new Criteria();
      SQLQuery query;

      // Both student and instructor must be non-null, since getOid() is called on them directly.
      criteria.addElement(mC.ciWaitListedUser_UserOid, "=", student.getOid());
      criteria.addElement(mC.ciWaitListedUser_OfferingOid, "=", mC.ciOffering_Oid);
      criteria.addElement(mC.ciOffering_CatalogentryOid, "=", mC.ciCatalogEntry_Oid);
      // The two-column addElement form links instructor to assignment and assignment to the wait
      // listed offering. Only offerings this instructor is assigned to remain.
      criteria.addElement(mC.ciInstructor_Oid, mC.ciInstructorAssignment_InstructorOid);
      criteria.addElement(mC.ciInstructorAssignment_OfferingOid, mC.ciWaitListedUser_OfferingOid);
      criteria.addElement(mC.ciInstructor_UserOid, "=", instructor.getOid());
      query = new SQLQuery(criteria);
      query.addSelect(mC.tiWaitListedUser);
      query.addOrderBy(mC.ciWaitListedUser_Listorder);

      return mPM.getListOfObjects(WaitListedUserBean.class, query);
   }
}
