package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.search.PopupWizard;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerBean;

import java.util.List;

/**
 * State shared between a server lookup popup and the form that opened it: the servers to choose
 * from and the picked server of each kind. SelectServerAction sets the chat, discussion and video
 * conferencing servers by server type, but never the content server.
 */
public interface SelectServerWizard extends PopupWizard
{
	
	/**
	 * Return the list of available servers.
	 * @return List The list of available servers.
	 */
	public List getAvailableServers();

	/**
	 * Set the list of available servers.
	 * @param servers List of available servers.
	 */
	public void setAvailableServers(List servers);

	/**
	 * @return the current Content Server.
	 */
	public ContentServerBean getContentServer();

	/**
	 * @param contentServer replaces the current Content Server.
	 */
	public void setContentServer(ContentServerBean contentServer);

	/**
	 * @return the current chat server.
	 */
   	public ServerBean getChatServer();

	/**
	 * @param chatServer replaces the current chat server.
	 */   
	public void setChatServer(ServerBean chatServer);

	/**
	 * @return the current discussion server.
	 */
	public ServerBean getDiscussionServer();
	
	/**
	 * @param discussionServer replaces the current discussion server.
	 */
	public void setDiscussionServer(ServerBean discussionServer);

	/**
	 * @return the current Video Conferencing server.
	 */
	public ServerBean getVCServer();
	
	/**
	 * @param vcServer replaces the current Video Conferencing server.
	 */
	public void setVCServer(ServerBean vcServer);
	
}
