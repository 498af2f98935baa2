package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.user.PrincipalInfo;

/**
 * Indicates that an operation on a content item failed
 * because it is locked.
 * 
 *
 */
@SuppressWarnings("serial")
public class ItemLockedException extends ItemStateException {
	
	/**
	 * Stays null when the one-argument constructor is used, so getLockOwner can return null.
	 */
	private PrincipalInfo m_lockOwner = null;
	
	/**
	 * Indicates that an operation on a content item
	 * failed because it is locked.
	 *
	 * @param item the content item which is locked.
	 */
	public ItemLockedException(Identity item) {
		super(item, ResourceBundleUtils.getFormattedString(ContentServiceBundleKeyConstants.BUNDLE_NAME, ContentServiceBundleKeyConstants.CONTENT_ITEM_IS_LOCKED_1, new Object[]{item}));
	}

	/**
	 * lockOwner is stored without a check; null gives the same result as the one-argument form.
	 */
	public ItemLockedException(PrincipalInfo lockOwner, Identity item) {
		super(item, ResourceBundleUtils.getFormattedString(ContentServiceBundleKeyConstants.BUNDLE_NAME, ContentServiceBundleKeyConstants.CONTENT_ITEM_IS_LOCKED_1, new Object[]{item}));
		m_lockOwner = lockOwner;
	}

	public PrincipalInfo getLockOwner() {
		return m_lockOwner;
	}
}
