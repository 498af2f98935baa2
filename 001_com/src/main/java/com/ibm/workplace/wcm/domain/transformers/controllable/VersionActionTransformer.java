/*
 * Handles VersionAction objects by reusing WorkflowActionTransformer for both reading and writing;
 * the only behaviour it changes is the class reported for a node.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.VersionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class VersionActionTransformer extends WorkflowActionTransformer
{
    private static Logger s_log = WCMLogger.getLogger(VersionActionTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public void addControllableFields(Node node, Controllable controllable) throws RepositoryException
    {
        // Only the inherited write runs; nothing VersionAction-specific is added to the node
        // afterwards.
        super.addControllableFields(node, controllable);
        
        VersionAction versionAction = (VersionAction)controllable;
        
    }
    
    @Override
    public Class getObjectClass(Node node)
    {
        // Replaces the WorkflowAction class the parent reports, regardless of the node.
        return VersionAction.class;
    }
    
    @Override
    public void implodeControllable(Node node, Controllable controllable)
    {
        super.implodeControllable(node, controllable);
    }
}
