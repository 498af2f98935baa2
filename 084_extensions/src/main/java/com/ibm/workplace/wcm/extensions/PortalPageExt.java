package com.ibm.workplace.wcm.extensions;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.PortalPage;
import com.ibm.workplace.wcm.api.security.Access;

import java.io.InputStream;

/**
 * Interface extension for PortalPage. This allows public APIs to be added to this interface without breaking
 * compatibility.
 */
public interface PortalPageExt extends PortalPage, Localized {

   /**
    * Sets the name of the PortalPage.
    * 
    * @param name
    *           the new name for the PortalPage
    */
   public void setPortalPageName(String name);

   /**
    * Sets the xml stream for this PortalPage.
    * 
    * @param stream
    *           the xml stream for this PortalPage
    * 
    */
   public void setPortalPageXmlStream(InputStream stream);

   /**
    * Gets the xml stream for this PortalPage. The caller is responsible for closing the stream once it has been
    * processed.
    * 
    * @return the xml stream for this PortalPage as InputStream or null if no xml is set
    * 
    */
   public InputStream getPortalPageXmlStream();

   /**
    * Returns whether the portal page xml has been changed after the portal page was loaded from the persisted data.
    * 
    * @return true if the portal page xml has been changed after the portal page was loaded from the persisted data.
    * 
    */
   public boolean isPortalPageXmlChanged();

   /**
    * Adds principals to the PRIVILEGED_USER writable role of the PortalPage. The principals can be Users or UserGroups.
    * 
    * @param userEntities
    *           is the array of entities (User or UserGroup) to be added
    */
   public void addPrivilegedUserAccessMembers(String[] userEntities);

   /**
    * Adds principals to the MARKUP_EDITOR writable role of the PortalPage. The principals can be Users or UserGroups.
    * 
    * @param userEntities
    *           is the array of entities (User or UserGroup) to be added
    */
   public void addMarkupEditorAccessMembers(String[] userEntities);

   /**
    * Adds principals to the SECURITY_ADMIN writable role of the PortalPage. The principals can be Users or UserGroups.
    * 
    * @param userEntities
    *           is the array of entities (User or UserGroup) to be added
    */
   public void addSecurityAdminAccessMembers(String[] userEntities);

   /**
    * Adds principals to the ADMINISTRATOR writable role of the PortalPage.
    * 
    * @param userEntities
    *           is the array of entities (User or UserGroup) to be added
    */
   public void addAdministratorAccessMembers(String[] userEntities);

   /**
    * Removes principals from the PRIVILEGED_USER writable role of the PortalPage. The principals can be Users or
    * UserGroups.
    * 
    * @param userEntities
    *           is the array of entities (User or UserGroup) to be removed
    */
   public void removePrivilegedUserAccessMembers(String[] userEntities);

   /**
    * Removes principals from the MARKUP_EDITOR writable role of the PortalPage. The principals can be Users or
    * UserGroups.
    * 
    * @param userEntities
    *           is the array of entities (User or UserGroup) to be removed
    */
   public void removeMarkupEditorAccessMembers(String[] userEntities);

   /**
    * Removes principals from the SECURITY_ADMIN writable role of the PortalPage. The principals can be Users or
    * UserGroups.
    * 
    * @param userEntities
    *           is the array of entities (User or UserGroup) to be removed
    */
   public void removeSecurityAdminAccessMembers(String[] userEntities);

   /**
    * Removes principals from the ADMINISTRATOR writable role of the PortalPage.
    * 
    * @param userEntities
    *           is the array of entities (User or UserGroup) to be removed
    */
   public void removeAdministratorAccessMembers(String[] userEntities);

   /**
    * Sets the inheritance value of the PRIVILEGED_USER Access role.
    *
    * @param inherited
    *      the inheritance state of the PRIVILEGED_USER Access role. true or false
    */
   public void setPrivilegedUserAccessInheritance(boolean inherited);

   /**
    * Sets the inheritance value of the MARKUP_EDITOR Access role.
    * 
    * @param inherited
    *      the inheritance state of the MARKUP_EDITOR Access role. true or false.
    */
   public void setMarkupEditorAccessInheritance(boolean inherited);

   /** 
    * Sets the inheritance value of the SECURITY_ADMIN Access role.
    *
    * @param inherited
    *      the inheritance state of the SECURITY_ADMIN Access role. true or false
    */
   public void setSecurityAdminAccessInheritance(boolean inherited);

   /**
    * Sets the inheritance value of the ADMINISTRATOR Access role.
    *
    * @param inherited
    *      the inheritance state of the ADMINISTRATOR Access role. true or false
    */
   public void setAdministratorAccessInheritance(boolean inherited);

   /**
    * Determines if the PRIVILEGED_USER role is inherited.
    *
    * @return
    *      true if the PRIVILEGED_USER role is inherited, false otherwise
    */
   public boolean isPrivilegedUserAccessInherited();

   /**
    * Determines if the MARKUP_EDITOR role is inherited.
    *
    * @return
    *      true if the MARKUP_EDITOR role is inherited, false
    *      otherwise
    */
   public boolean isMarkupEditorAccessInherited();

   /**
    * Determines if the SECURITY_ADMIN role is inherited.
    *
    * @return
    *      true if the SECURITY_ADMIN role is inherited, false
    *      otherwise
    */
   public boolean isSecurityAdminAccessInherited();

   /**
    * Determines if the ADMINISTRATOR role is inherited.
    *
    * @return
    *      true if the ADMINISTRATOR role is inherited, false
    *      otherwise
    */
   public boolean isAdministratorAccessInherited();

   /**
    * Sets the propagation of the USER role.
    *
    * @param propagate 
    * is true or false	
    *
    */
   public void setUserAccessPropagation(boolean propagate);

   /**
    * Sets the propagation of the PRIVILEGED_USER role.
    * 
    * @param propagate
    * is true or false
    * 
    */
   public void setPrivilegedUserAccessPropagation(boolean propagate);

   /**
    * Sets the propagation of the CONTRIBUTOR role.
    * 
    * @param propagate
    * is true or false
    * 
    */
   public void setContributorAccessPropagation(boolean propagate);

   /**
    * Sets the propagation of the EDITOR role.
    * 
    * @param propagate
    * is true or false
    * 
    */
   public void setEditorAccessPropagation(boolean propagate);

   /**
    * Sets the propagation of the MANAGER role.
    * 
    * @param propagate
    * is true or false
    * 
    */
   public void setManagerAccessPropagation(boolean propagate);

   /**
    * Sets the propagation of the MARKUP_EDITOR role.
    * 
    * @param propagate
    * is true or false
    * 
    */
   public void setMarkupEditorAccessPropagation(boolean propagate);

   /**
    * Sets the propagation of the SECURITY_ADMIN role.
    * 
    * @param propagate
    * is true or false
    */
   public void setSecurityAdminAccessPropagation(boolean propagate);

   /**
    * Sets the propagation of the ADMINISTRATOR role.
    * 
    * @param propagate
    * is true or false
    * 
    */
   public void setAdministratorAccessPropagation(boolean propagate);

   /**
    * Determines if the USER role propagates.
    * 
    * @return 
    * is true or false
    * 
    */
   public boolean isUserAccessPropagated();

   /**
    * Determines if the CONTRIBUTOR role propagates.
    * 
    * @return 
    * is true or false
    */
   public boolean isContributorAccessPropagated();

   /**
    * Determines if the EDITOR role propagates.
    * 
    * @return 
    * is true or false
    */
   public boolean isEditorAccessPropagated();

   /**
    * Determines if the MANAGER role propagates.
    * 
    * @return 
    * is true or false
    */
   public boolean isManagerAccessPropagated();

   /**
    * Determines if the PRIVILEGED_USER role propagates.
    * 
    * @return 
    * is true or false
    */
   public boolean isPrivilegedUserAccessPropagated();

   /**
    * Determines if the MARKUP_EDITOR role propagates.
    * 
    * @return 
    * is true or false	
    * 
    */
   public boolean isMarkupEditorAccessPropagated();

   /**
    * Determines if the SECURITY_ADMIN role propagates.
    * 
    * @return 
    * is true or false	
    *
    */
   public boolean isSecurityAdminAccessPropagated();

   /**
    * Determines if the ADMINISTRATOR role propagates.
    * 
    * @return 
    * is true or false	
    * 
    */
   public boolean isAdministratorAccessPropagated();

   /**
    * Determines if the role is propagated.
    * 
    * @param role is the role to be determined
    * @return  is true or false	
    */
   public boolean isPropagated(Access role);

   /**
    * Determines if role is inherited.
    * 
    * @param role is the role to be determined
    * 
    * @return  is true or false	
    */
   public boolean isInherited(Access role);

   /**
    * Sets the inheritance for a specified role.
    * @param role
    *      The role to be set.
    * @param inherited
    *      Indicate, if the role, for a specified role, is inherited.
    */
   public void setInheritance(Access role, boolean inherited);

   /**
    * Sets the propagation of a specified role.
    * 
    * @param role is the specified role
    * @param propagate 
    *   is true or false
    * 
    */
   public void setPropagation(Access role, boolean propagate);

   /**
    * Adds new members to role.
    *
    * @param role
    *      This role to which members are added.
    * @param members
    *      The new members to be added to role.
    */
   public void addMembersForAccess(Access role, String[] members);

   /**
    * Removes members from role.
    *
    * @param role
    *      This role from which members are removed.
    * @param members
    *      The members to be removed from role.
    */
   public void removeMembersForAccess(Access role, String[] members);
   
}
