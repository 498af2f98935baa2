package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerBean;

import java.util.List;

/**
 * This is the wizard contract used by CatalogEntryDetailsAction. The server getters may return
 * null when nothing is selected, and the clear events set them to null. Implementations are also
 * cast to SelectServerWizard and UserSearchWizard when a wizard update is handled.
 */
public interface CatalogEntryDetailsWizard extends CourseMasterDetailsWizard {

	/**
	 * Get the core catalog entry.
	 */
	public CatalogEntryHelper getCatalogEntry();

	/**
	 * Whether the content of the entry's master can be previewed.
	 */
	public boolean getIbmPreviewable();

	// ============================================================================
	// these methods deal with a user selection of content
	// server
	// ============================================================================

	/**
	 * Get the selected content server.
	 * 
	 * @return ContentServerBean the selected content server
	 */
	public ContentServerBean getContentServer();

	/**
	 * Get list of content server oids.
	 * 
	 * @return List return list of content server oids
	 */
	public List getContentServerOids();

	/**
	 * Set the list of content server oids.
	 * 
	 * @param contentServerOids
	 *           the contentServerOids to set
	 */
	public void setContentServerOids(List contentServerOids);

	/**
	 * Get list of content server names.
	 * 
	 * @return List the contentServerNames
	 */
	public List getContentServerNames();

	/**
	 * Set the list of content server names.
	 * 
	 * @param contentServerNames
	 *           the contentServerNames to set
	 */
	public void setContentServerNames(List contentServerNames);

	/**
	 * Set the selected content server.
	 */
	public void setContentServer(ContentServerBean serverBean);

	// ============================================================================
	// these methods deal with a user selection of chat
	// server
	// ============================================================================

	/**
	 * Get the selected chat server ServerBean to get at server data.
	 * 
	 * @return ServerBean.
	 */
	public ServerBean getChatServer();

	/**
	 * Set the chat server bean.
	 * 
	 * @param serverBean
	 *           the {@link ServerBean} to set.
	 */
	public void setChatServer(ServerBean serverBean);

	// ============================================================================
	// these methods deal with a user selection of discussion
	// database server
	// ============================================================================

	/**
	 * Get the selected database server ServerBean.
	 * 
	 * @return ServerBean.
	 */
	public ServerBean getDiscussionServer();

	/**
	 * Set the discussion server bean.
	 * 
	 * @param serverBean
	 *           the {@link ServerBean} to set.
	 */
	public void setDiscussionServer(ServerBean serverBean);

}
