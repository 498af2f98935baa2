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

    public boolean isAdministratorByName(String roleName);
    public boolean isAdministrator(String roleName);
    public boolean isUser(String string);
    public boolean isContributor(String string);
    public boolean isManager(String string);
    public boolean isEditor(String string);
    public boolean isSecurityAdmin(String string);
    public boolean isDelegator(String roleName);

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
