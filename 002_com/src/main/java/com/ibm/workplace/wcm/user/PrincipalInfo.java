package com.ibm.workplace.wcm.user;

import com.selmevio.persistency.xml.XMLisable;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.um.Principal;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An interface to represent an authenticated portal user.
 * <p>
 * The principal includes all involved security information of the user like id, name, roles, groups... 
 *
 */
public interface PrincipalInfo extends Serializable, XMLisable, Comparable<PrincipalInfo>
{
    public void loadAttributes();
    public String getDistinguishedName();
    public void setDistinguishedName(String p_string);
    public String getMemberID();
    public void setMemberID(String p_userID);
    /**
     * Since this interface extends Serializable, whatever an implementation holds for these
     * accessors must be serializable or transient.
     */
    public java.util.Locale getLocale();
    public void setLocale(java.util.Locale p_userLocale);
    public String getDisplayName();
    public String getDisplayName(Locale p_locale);
    public void setDisplayName(String p_userLongName);

    public String getName();

    /**
     * User and group flags are set separately. The interface does not make them exclusive.
     */
    public boolean isUser();
    public boolean isGroup();
    public void setUser();
    public void setGroup();

    public java.util.Locale getUserConfiguredLocale();

    public List<String> getKeywords();

    /**
     * Get the user category titles
     * @return
     */

    public List<String> getCategories();
    /**
     * Get the user category ids
     * @return
     */
    public List<String> getCategoryIDs();

    /**
     * Writes the ids read by getCategoryIDs. Note the differing capitalisation of the two names.
     */
    public void setCategoryIds(java.util.List<String> categories);

    /**
     * Keywords are written as an array but read back as a List.
     */
    public void setKeywords(String[] keywords);
    /**
     * For getting to the user data. Only works if the Principal is created by the login user.
     * @return
     */
    public java.util.Map<String, String> getUserData();
    public void setUserData(java.util.Map<String, String> udata);

    public Principal getPrincipal();

    public String getMail();

    /**
     * The RS user will call setValidUser to identify if the user has to be changed.
     * @param p_isValidUser A modified user or not
     */
    void setValidUser(boolean p_isValidUser);

    public LocalizedContext getLocalizedContext();
    public void setLocalizedContext(LocalizedContext lc);
}
