package com.ibm.workplace.wcm.api;

/**
 * Callback for work against the WCM repository: doLogin receives the WCM workspace,
 * doLogout receives the workspace to log out of.
 */
public interface RepositoryConnector
{
	/**
	 * Login takes a WCM_Workspace, while logout takes a Workspace.
	 */
	public abstract void doLogin(WCM_Workspace pin_wcmWorkspace);

	public abstract void doLogout(Workspace pin_workspace);
}
