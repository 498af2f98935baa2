/*
 * Exposes one method that hands back a WCM_Workspace to its caller.
 */
package com.ibm.workplace.wcm.api;

public interface WCM_WorkspaceRetriever {
  WCM_Workspace getWorkspace();
}
