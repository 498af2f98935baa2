package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityConstants;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to connect Access Controller with Security Component
*/
class AccessConnectorImpl implements AccessConnector, Serializable
{
   /**
    * Builds the user profile and the access contexts for the given principal
    */
   public AccessConnectorImpl(PrincipalInformation p_principalInfo, WCM_Workspace p_workspace)
   {
      super();
      // All fields are set here once and never reassigned, so every getter returns the same
      // instance for the life of this object.
      initAccessContexts(p_principalInfo, p_workspace);
   }
        
   /**
    * This method sets up the user profile and an access context for each
    * role of the given principal
    */
   private void initAccessContexts(PrincipalInformation p_principalInfo,
                                   WCM_Workspace        p_workspace)
   {
      // The profile is built first because the closing log message reads the username from it.
      m_userProfile = new WCM_UserProfile(p_principalInfo, p_workspace);

      // get user's access profile
      UserManagementService userMgmtSvc = WCMServiceManager.getService(UserManagementService.class);
      // One access profile is fetched here and shared by all five contexts, which differ only in
      // the role number passed as the third argument, 0 to 4.
      AccessProfile accessProfile = userMgmtSvc.getAccessProfile(p_principalInfo);

      // set up user access context
      m_userAccessContext = new AccessContext(p_principalInfo, accessProfile, SecurityConstants.USER_ACCESS);

      // set up contributor access context
      m_contributorAccessContext = new AccessContext(p_principalInfo, accessProfile, SecurityConstants.CONTRIBUTOR_ACCESS);

      // set up editor access context
      m_editorAccessContext = new AccessContext(p_principalInfo, accessProfile, SecurityConstants.EDITOR_ACCESS);

      // set up manager access context
      m_managerAccessContext = new AccessContext(p_principalInfo, accessProfile, SecurityConstants.MANAGER_ACCESS);

      // set up approver access context
      m_approverAccessContext = new AccessContext(p_principalInfo, accessProfile, SecurityConstants.APPROVER_ACCESS);

      // The API context is the same object as the contributor context, not a separate one, so both
      // getters return one instance and any change to it shows through both.
      m_APIAccessContext = m_contributorAccessContext;
      
      // logging
      if (s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "WORKSPACE_CREATED_1", new Object[]{m_userProfile.getUsername()}));
   }

   // Access Contexts supported by this class
   
   /**
    * This method returns a context for the current call. The context will be
    * of a user with the user role
    * 
    * @return AccessContext
    */
   public AccessContext getUserAccessContext()
   {
      return m_userAccessContext;
   }
   /**
    * This method returns a context for the current call. The context will be
    * of a user with the contributor role
    * 
    * @return AccessContext
    */
   public AccessContext getContributorAccessContext()
   {
      return m_contributorAccessContext;
   }
   /**
    * This method returns a context for the current call. The context will be
    * of a user with the editor role
    * 
    * @return AccessContext
    */
   public AccessContext getEditorAccessContext()
   {
      return m_editorAccessContext;
   }
   /**
    * This method returns a context for the current call. The context will be
    * of a user with the manager role
    * 
    * @return AccessContext
    */
   public AccessContext getManagerAccessContext()
   {
      return m_managerAccessContext;
   }
   /**
    * This method returns a context for the current call. The context will be
    * of a user with the approver role
    * 
    * @return AccessContext
    */
   public AccessContext getApproverAccessContext()
   {
      return m_approverAccessContext;
   }
   /**
    * This method returns a context for the current call. The context will be
    * the contributor access context
    * 
    * @return AccessContext
    */
   public AccessContext getAPIAccessContext()
   {
      return m_APIAccessContext;
   }

   public WCM_UserProfile getUserProfile()
   {
      return m_userProfile;
   }

   // Static variables

   private static final long serialVersionUID = 1;
   /**
    * Static, so the logger is not part of the serialized state; the static initializer sets it
    * before any instance exists.
    */
   private static Logger s_log = null;

   // Member variables

   private AccessContext  m_userAccessContext;
   private AccessContext  m_contributorAccessContext;
   private AccessContext  m_editorAccessContext;
   private AccessContext  m_managerAccessContext;
   private AccessContext  m_approverAccessContext;
   private AccessContext  m_APIAccessContext;
   private WCM_UserProfile m_userProfile;

   // Static initializer

   static
   {
      // initialise logging
      s_log = WCMLogger.getLogger(AccessConnectorImpl.class);
   }
}
