package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.services.ServiceLayerManager;

/**
 * Logs the user of a workspace in to the repository, and out again.
 */
class RepositoryConnectorImpl implements RepositoryConnector
{
	public void doLogin(WCM_Workspace pin_wcmWorkspace)
	{
		ServiceLayerManager.getWorkspaceManager().login(pin_wcmWorkspace.getUser());
	}

	public void doLogout(Workspace pin_workspace)
	{
		ServiceLayerManager.getWorkspaceManager().logout();
	}
}
