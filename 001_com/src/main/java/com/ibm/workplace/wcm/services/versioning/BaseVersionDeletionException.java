package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemStateException;

/**
 * Custom exception to be thrown upon user trying to delete the base version of an item.
 * 
 */
public class BaseVersionDeletionException extends ItemStateException
{
	String m_baseVersionName= null;
	
	public BaseVersionDeletionException( Identity p_itemId,  
		String p_baseVersionName) 
	{
		// The message uses the item's ID string and the base version name. A null p_itemId fails
		// here, before the name is stored.
		super(p_itemId, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", 
				"ERROR_CANNOT_REMOVE_BASE_VERSION_2", new Object[] { p_itemId.getID(), p_baseVersionName }));
		setBaseVersionName(p_baseVersionName);		
	}	
	
	private void setBaseVersionName(String p_versionName) {
		m_baseVersionName= p_versionName;
	}
	
	/**
	 * @return Returns the baseVersionName.
	 */
	public String getBaseVersionName() {
		return m_baseVersionName;
	}
}
