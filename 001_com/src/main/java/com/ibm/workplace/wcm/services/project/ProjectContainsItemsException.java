package com.ibm.workplace.wcm.services.project;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * This exception is thrown when the operation signals that
 * the content item should not be draft, but drafts still exist.
 */
public class ProjectContainsItemsException extends ItemStateException
{

	/**
	 * Constructor ProjectContainsItemsException.
	 * @param id
	 */
	public ProjectContainsItemsException(Identity id)
	{
		// The text comes from the content bundle, not the project bundle. It formats the identity
		// as the only argument, so its string form appears in the message.
		super(id, ResourceBundleUtils.getFormattedString(
				"com.ibm.workplace.wcm.services.content.content",
				"CONTENT_ITEM_DRAFT_EXISTS_1",
				new Object[]{id}));
	}
    private static Logger s_log =
        WCMLogger.getLogger(ProjectContainsItemsException.class);

}
