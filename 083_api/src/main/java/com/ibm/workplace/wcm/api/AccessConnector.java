package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.security.AccessContext;

/**
 * Supplies the access contexts for the various roles and the user profile.
 */
interface AccessConnector 
{
  /**
   * There is one getter per role, and the caller chooses which context to act under.
   */
  public AccessContext getUserAccessContext();
  
  public AccessContext getContributorAccessContext();
  
  public AccessContext getEditorAccessContext();
  
  public AccessContext getManagerAccessContext();
  
  public AccessContext getApproverAccessContext();
  
  public AccessContext getAPIAccessContext();
  
  public WCM_UserProfile getUserProfile();
}
