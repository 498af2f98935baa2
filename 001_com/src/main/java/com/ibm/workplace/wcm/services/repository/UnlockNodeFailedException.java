package com.ibm.workplace.wcm.services.repository;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemStateException;

/**
 * An exception to indicate that an attempt to unlock a node failed for some reason.
 */
public class UnlockNodeFailedException extends ItemStateException
{
	/**
	 * Construct an Exception for a particular identity.
	 * @param p_item Identity of the item for which unlocking failed.
	 */
	public UnlockNodeFailedException(Identity p_item)
	{
		// The message comes from the content resource bundle, with the item identity as its only
		// argument.
		super(p_item, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content", "CONTENT_FAILED_TO_UNLOCK_1", new Object[] {p_item}));		
	}	
	/**
	 * Construct an Exception for a particular identity.
	 * @param p_item Identity of the item for which unlocking failed.
	 * @param p_additionalDetail additional detail describing why unlocking failed.
	 */
	public UnlockNodeFailedException(Identity p_item, String p_additionalDetail)
	{
		// The detail is kept apart and not added to the message; getAddionalDetail returns null
		// when the one-argument constructor was used.
		super(p_item, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content", "CONTENT_FAILED_TO_UNLOCK_1", new Object[] {p_item}));
		m_additonalDetail = p_additionalDetail;		
	}	
	/**
	 * Get additonal detail describing why unlocking failed.
	 * @return Additional detail describing why unlocking failed, or null if no detail was provided.
	 */
	public String getAddionalDetail()
	{
		return m_additonalDetail;
	}
	/**
	 * Additional detail describing why unlocking failed.
	 */
	private String m_additonalDetail;
}
