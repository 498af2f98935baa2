/*
 * Helpers for transaction steps: building a string key for a repository node from its workspace
 * and UUID, and wrapping a Runnable as a step that only acts in postExecute.
 */
package com.ibm.workplace.wcm.services.transaction;

import javax.jcr.Node;
import javax.jcr.Workspace;

public class TransactionUtils
{

    public final static String getNodeKey(Node node)
    {
        return getNodeKey(node.getWorkspace(), node.getUUID());
    }

    public final static String getNodeKey(Workspace workspace, String uuid)
    {
        StringBuilder sb = new StringBuilder();
        // Key form is prefix:workspaceName:uuid, with the prefix chosen by whether the
        // credentials' user id is null; null user, workspace "ws", uuid "abc" gives "U:ws:abc".
        boolean system = (workspace.getTicket().getCredentials().getUserId() == null);
        sb.append(system ? "U" : "S").append(":");
        sb.append(workspace.getName()).append(":");
        sb.append(uuid);
        return sb.toString();
    }

    public static TransactionStep createPostExecuteStep(final Runnable action)
    {
        return new AbstractTransactionStep()
        {
            public void execute() throws Exception
            {}

            // execute is empty, so the Runnable runs only during the post-execute phase, after the
            // main steps.
            public void postExecute() throws Exception
            {
                action.run();
            }
        };
    }

}
