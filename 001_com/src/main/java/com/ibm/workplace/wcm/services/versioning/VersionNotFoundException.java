package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemStateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Thrown when a requested version cannot be read from the version store. It sits under
 * ItemStateException, not under VersioningException.
 */
public class VersionNotFoundException extends ItemStateException
{
    //Holds the errors that occurred while attempting to retrieve an item from the version store
    private List         m_errors      = new ArrayList();
    /**
     * Stays null when the identity-only constructor is used.
     */
    private String m_versionName = null;
    
    /**
     * Returns a no-data exception with a message indicating the missing version which was to be restored
     * @param p_identity The identity of the version which was to be restored
     * @param p_versionName The name (label) of the version which was to be restored
     */
    public VersionNotFoundException(Identity p_identity, String p_versionName)
    {
        // The message is resolved from the bundle once, at construction. The two-argument key
        // receives the identity and then the version name.
        super(p_identity, ResourceBundleUtils.getFormattedString(
        		"com.ibm.workplace.wcm.services.versioning.versioning", 
                "ERROR_COULD_NOT_RETRIEVE_REQUESTED_VERSION_2",
                new Object[] { p_identity, p_versionName }));
        
        // Only this constructor records the version name.
        setVersionName(p_versionName);
    }
    
    /**
     * Returns a no-data exception with a message indicating the missing version which was to be restored
     * @param p_identity The identity of the version which was to be restored
     */
    public VersionNotFoundException(Identity p_identity)
    {
        // No version name is recorded here, so getVersionName returns null.
        super(p_identity, ResourceBundleUtils.getFormattedString(
        		"com.ibm.workplace.wcm.services.versioning.versioning", 
                "ERROR_COULD_NOT_RETRIEVE_REQUESTED_VERSION_1",
                new Object[] { p_identity }));
    }
    
    /**
     * A list of the errors that occurred in the process of retrieving the version
     * @return An list of the exceptions that were thrown when trying to retrieve the version.
     */
    public List getErrors()
    {
        // Until setErrors is called, this is an empty ArrayList handed out directly, not a copy,
        // so callers can add to it.
        return m_errors;
    }

    public void setErrors(List errors)
    {
        // Replaces the list outright. A null argument is stored and later returned by getErrors.
        m_errors = errors;
    }

    /**
     * The name of the version that is missing
     * @return The version label
     */
    public String getVersionName()
    {
        return m_versionName;
    }

    private void setVersionName(String p_versionName)
    {
        m_versionName = p_versionName;
    }
}
