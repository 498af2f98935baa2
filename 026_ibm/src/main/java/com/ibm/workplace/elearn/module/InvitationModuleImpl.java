package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.manager.InvitationMgr;
import com.ibm.workplace.elearn.model.InvitationBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Date;
import java.sql.SQLException;

/**
 * Implementation of InvitationModule
 */
public class InvitationModuleImpl
      extends BaseModule
      implements InvitationModule
{
   /**
    * Shared logger, also used to look up the keyed error texts when persistence exceptions are
    * wrapped.
    */
   private static LogMgr _logger=ModuleLogMgr.get();
   
   private InvitationMgr mInvitationMgr;
   private UserModule mUserModule;
   
   /**
    * Initialize.
    */
   public void init() throws Exception
   {
      super.init();
      // Services are resolved once here, after the base init. Every method below assumes init has
      // run; before that these fields are null.
      mInvitationMgr = (InvitationMgr)ServiceLocator.getService(InvitationMgr.SERVICE_NAME);
      // Looked up by its fully qualified interface name. It supplies the thread's current user for
      // all the "CurrentUser" methods.
      mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
   }

   /**
    * Create a new InvitationBean in the database.
    * 
    * @param aInvitationBean
    *           the InvitationBean to persist
    */
   public void createInvitationBean(InvitationBean aInvitationBean)
      throws MethodCheckException, SystemBusinessException
   {
      try
      {
         mInvitationMgr.createInvitationBean(aInvitationBean);
      }
      catch (MappingException e)
      {
         // Both persistence failures become SystemBusinessException with the original as cause, so
         // callers only deal with business exceptions. The same mapping repeats in every method of
         // this class.
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }
   }

   /**
    * Update an InvitationBean in the database.
    * 
    * @param aInvitationBean
    *           the InvitationBean to persist
    */
   public void updateInvitationBean(InvitationBean aInvitationBean)
      throws MethodCheckException, SystemBusinessException
   {
      try
      {
         mInvitationMgr.updateInvitationBean(aInvitationBean);
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }
   }

   /**
    * Find an InvitationBean.
    * 
    * @param oid
    *           InvitationBean identifier
    */
   public InvitationBean findInvitationBeanByOid(String oid)
      throws MethodCheckException, SystemBusinessException
   {
      InvitationBean bean;

      try
      {
         // Whatever the manager returns, including null for no match, is passed straight back.
         bean = mInvitationMgr.findInvitationBeanByOid(oid);
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }

      return bean;
   }
   
   /**
    * Create invitation to user on scheduled offering or course
    * 
    * @param catalogEntryOid
    *           the oid of the course
    * @param offeringOid
    *           the oid of the scheduled offering, or null
    * @param inviterOid
    *           the oid of the inviting user
    * @param inviteeOid
    *           the oid of the invited user
    * @param force
    *           create the invitation even if a conflict was found
    */
   private CreationStatus createInvitation(String catalogEntryOid, 
                                           String offeringOid,
                                           String inviterOid,
                                           String inviteeOid,
                                           boolean force)
      throws SystemBusinessException
   {
      try {
         int status = 0;
         String enrollmentOid = null;
         String itemName = null;
         ValueList invitationList = null;
         // An empty offering oid is treated like null, so the lookup falls back to the course
         // level.
         if ((offeringOid != null) && (offeringOid.length() > 0))
         {
            invitationList = mInvitationMgr.getScheduledOfferingInvitationStatus(offeringOid, inviteeOid);
         }
         else
         {
            invitationList = mInvitationMgr.getCourseInvitationStatus(catalogEntryOid, inviteeOid);
         }
         
         if ((invitationList != null) && (invitationList.size() > 0))
         {
            // Only the first row decides the status; any further rows are ignored.
            invitationList.first();
            
            // check if user is registered to course offering
            enrollmentOid = invitationList.getString(1);
            // Each later check overwrites the status, so 4 wins over 3 and 3 over 2. For example,
            // a row with an enrollment oid and column 3 equal to 110 yields 4.
            if (enrollmentOid != null)
            {
               status = 2;
            }
            
            itemName = invitationList.getString(2);
            // Status 3 needs both a non-null item name and column 3 equal to 100. Column 3 is read
            // again for the next check.
            if (itemName != null && invitationList.getInt(3) == 100)
            {
               status = 3;
            }
            
            if (invitationList.getInt(3) == 110)
            {
               status = 4;
            }
         }
         else
         {
            // nothing found for the course or offering
            status = 100;
            // Clearing force means a missing course or offering never gets an invitation, even
            // when the caller forces one.
            force = false;
         }
         
         // Without force, an invitation is created only when a row was found and none of the
         // checks above matched.
         if ((status == 0) || force)
         {
            // create invitation bean
            InvitationBean inviteBean = new InvitationBean();
            inviteBean.setActiveForInvitee(true);
            inviteBean.setActiveForInviter(true);
            inviteBean.setCatalogentryOid(catalogEntryOid);
            inviteBean.setOfferingOid(offeringOid);
            // The send date is the current time as a java.sql.Date.
            inviteBean.setDateSent(new Date(System.currentTimeMillis()));
            inviteBean.setInviteeOid(inviteeOid);
            inviteBean.setInviterOid(inviterOid);

            // create in database
            mInvitationMgr.createInvitationBean(inviteBean);
            
            // invitation sent
            status = 1;
         }
         
         // Status is 1 when an invitation was created, otherwise the code found above.
         // enrollmentOid and itemName stay null when no row was found.
         return new CreationStatus(inviteeOid, catalogEntryOid, enrollmentOid, itemName, status);
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }
   }
   
   /**
    * Create invitations to a course from the currently logged in user.
    * 
    * @param aInvitedToOids
    *           the oids of the learners to invite
    * @param aCatalogEntryOid
    *           the oid of the course to invite people to
    * @param aOfferingOid
    *           the oid of the scheduled offering to invite people to
    */
   public CreationStatus[] createInvitationsToCourseFromCurrentUser(String[] aInvitedToOids,
                                                                    String aCatalogEntryOid, 
                                                                    String aOfferingOid,
                                                                    boolean aForce)
      throws MethodCheckException, SystemBusinessException
   {
      // get current user's oid
      User inviter = mUserModule.getThreadContext();

      // create the creation status array
      CreationStatus[] status = new CreationStatus[aInvitedToOids.length];
      
      // invite people
      for (int i = 0; i < aInvitedToOids.length; i++)
      {
         // A null invitee array throws NullPointerException before any work is done. An exception
         // from one invitee stops the loop, and the statuses gathered so far are not returned.
         status[i] = createInvitation(aCatalogEntryOid,
                                      aOfferingOid,
                                      inviter.getOid(),
                                      aInvitedToOids[i],
                                      aForce);
      }
      
      return status;
   }
   
   /**
    * Create invitations to courses from the currently logged in user.
    * 
    * @param aInvitedToOid
    *           the oid of the learner to invite
    * @param aCatalogEntryOids
    *           the oids of the course to invite people to
    */
   public CreationStatus[] createInvitationsToCoursesFromCurrentUser(String aInvitedToOid, 
                                                                     String[] aCatalogEntryOids,
                                                                     String[] aOfferingOids,
                                                                     boolean aForce)
      throws MethodCheckException, SystemBusinessException
   {
      // get current user's oid
      User inviter = mUserModule.getThreadContext();
      
      // create the creation status array
      CreationStatus[] status = new CreationStatus[aCatalogEntryOids.length];
      
      // invite people
      for (int i = 0; i < aCatalogEntryOids.length; i++)
      {
         // aOfferingOids is indexed in step with aCatalogEntryOids, so it must be at least as
         // long. An empty offering oid is passed on as null, so the new invitation stores null
         // rather than an empty string.
         if ((aOfferingOids[i] == null) || (aOfferingOids[i].length() == 0))
         {
            status[i] = createInvitation(aCatalogEntryOids[i], 
                                         null, 
                                         inviter.getOid(), 
                                         aInvitedToOid, 
                                         aForce);
         }
         else
         {
            status[i] = createInvitation(aCatalogEntryOids[i], 
                                         aOfferingOids[i], 
                                         inviter.getOid(), 
                                         aInvitedToOid, 
                                         aForce);
         }
      }
      
      return status;
   }

   /**
    * Return all invitations for the currently logged in user.
    * 
    * @return a list of invitations
    */
   public ValueList getInvitationsActiveForCurrentUser()
      throws MethodCheckException, SystemBusinessException
   {
      // Results are always scoped to the user bound to the current thread, never to an oid from
      // the caller.
      try
      {
         // get current user's oid
         User current = mUserModule.getThreadContext();
         
         // get invitations
         return mInvitationMgr.getInvitationsActiveForInvitee(current.getOid());
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }
   }
   
   /**
    * Return all invitations from a course from the currently logged in user.
    * 
    * @return a list of invitations
    */
   public ValueList getInvitationsActiveFromCurrentUser(String aCatalogEntryOid)
      throws MethodCheckException, SystemBusinessException
   {
      // Filtered both by the current user as inviter and by the given catalog entry.
      try
      {
         // get current user's oid
         User current = mUserModule.getThreadContext();
         
         // get invitations
         return mInvitationMgr.getInvitationsActiveForInviter(current.getOid(), aCatalogEntryOid);
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }
   }
   
   /**
    * Return all invitations to a course from the currently logged in user.
    * 
    * @return a list of invitees
    */
   public ValueList getInviteesForCourseActiveFromCurrentUser(String aCatalogEntryOid)
      throws MethodCheckException, SystemBusinessException
   {
      try
      {
         // get current user's oid
         User current = mUserModule.getThreadContext();
         
         // get invitations
         return mInvitationMgr.getInviteesForCourseActiveForInviter(current.getOid(), aCatalogEntryOid);
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }
   }

   /**
    * Return all invitations to a scheduled offering from the currently logged in user.
    * 
    * @return a list of invitees
    */
   public ValueList getInviteesForScheduledOfferingActiveFromCurrentUser(String aOfferingOid)
      throws MethodCheckException, SystemBusinessException
   {
      try
      {
         // get current user's oid
         User current = mUserModule.getThreadContext();

         // get invitations
         return mInvitationMgr.getInviteesForScheduledOfferingActiveForInviter(current.getOid(), aOfferingOid);
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }
   }

   /**
    * Deactivate invitations on the invitee side.
    * 
    * @param aInvitationOids
    *           the oids of the invitations to de-activate
    */
   public void deactivateInvitationsForInvitee(String[] aInvitationOids)
      throws MethodCheckException, SystemBusinessException
   {
      // Invitee and inviter sides are deactivated separately, matching the two active flags set on
      // creation. The whole array goes to the manager in one call.
      try
      {
         // deactivate the invitations
         mInvitationMgr.deactivateInvitationsForInvitee(aInvitationOids);
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }   
   }
   
   /**
    * Deactivate invitations on the inviter side.
    * 
    * @param aInvitationOids
    *           the oids of the invitations to de-activate
    */
   public void deactivateInvitationsForInviter(String[] aInvitationOids)
      throws MethodCheckException, SystemBusinessException
   {
      try
      {
         // deactivate the invitations
         mInvitationMgr.deactivateInvitationsForInviter(aInvitationOids);
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[] { e.toString() }), e);
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[] { e.toString() }), e);
      }   
   }
}
