package com.ibm.workplace.wcm.user;

import com.selmevio.pluto.control.Controllable;
import com.ibm.portal.um.User;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface for the user profile object.
 * <p>
 * It includes all information the application needs for permission checks like the user id,
 * the membership in roles, and the permission itself.
 * 
 */
public interface Profile extends Serializable
{
    //all data for this user
    public PrincipalInfo getPrincipalInformation();
    /**
     * Profile is Serializable, so implementations must keep the User and PrincipalInfo they return
     * serializable or transient.
     */
    public User getUser();

    public boolean isSystemUser();
    public boolean isVersionAdministrator();

    public boolean isAdministratorByName(String libraryName);
    public boolean isAdministrator(String libraryId);
    public boolean isUser(String libraryId);
    public boolean isContributor(String libraryId);
    public boolean isManager(String libraryId);
    public boolean isEditor(String libraryId);
    public boolean isSecurityAdmin(String libraryId);
    public boolean isDelegator(String libraryId);

    public List<String> getMemberships();

    /**
     * Scoped checks take either a Controllable subclass or a role name, plus an item id. The
     * single-string forms take no id.
     */
    public boolean isUser(Class<? extends Controllable> p_class, String id);

    /**
     * Interface methods are public without the modifier, so these overloads are as visible as the
     * others.
     */
    boolean isUser(String rolename, String id);
    public Map<String, Set<String>> getEditableAccess();
    public Map<String, Set<String>> getLibraryAccess();
    public boolean isEditor(Class<? extends Controllable> p_class, String id);

    boolean isEditor(String rolename, String id);
    public boolean isManager(Class<? extends Controllable> p_class, String id);

    boolean isManager(String rolename, String id);

    public boolean hasComputedMemberships();

    public boolean isContributor(Class<? extends Controllable> p_class, String id);

    boolean isContributor(String rolename, String id);
}
