/*
 * Signals that restoring an item from a version failed. It builds a localized message from a
 * resource bundle key with the item identity and version name as arguments. It keeps the version
 * name for callers through getVersionName.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemStateException;

/**
 * This exception is thrown when an attempt to restore an Item from version 
 * fails.
 * 
 */
public class ItemRestoreFailedException extends ItemStateException
{
	private String m_versionName = null;
	
	public ItemRestoreFailedException(Identity p_itemId, 
		String p_versionName) 
	{
		// The formatted message gets the Identity object itself as its first argument, so its
		// rendering depends on that object's toString.
		super(p_itemId, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", 
				"ERROR_VERSION_RESTORE_FAILED_2", new Object[] { p_itemId, p_versionName }));
		setVersionName(p_versionName);
	}	
	
	/**
	 * Same message as the two-argument form, plus the underlying failure passed on as the cause.
	 */
	public ItemRestoreFailedException(Identity p_itemId, String p_versionName, Throwable p_cause)
	{
		super(p_itemId, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", 
				"ERROR_VERSION_RESTORE_FAILED_2", new Object[] { p_itemId, p_versionName }), p_cause);			    
		setVersionName(p_versionName);
	}
    /**
     * @return Returns the versionName.
     */
    public String getVersionName() {
        return m_versionName;
    }
    /**
     * @param p_versionName The versionName to set.
     */
    private void setVersionName(String p_versionName) {
        m_versionName = p_versionName;
    }
}
