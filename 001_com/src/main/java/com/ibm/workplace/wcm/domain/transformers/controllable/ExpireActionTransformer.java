/*
 * Maps an ExpireAction to and from a JCR node by delegating both directions to the
 * scheduled-action superclass, adding no properties of its own. getObjectClass always reports
 * ExpireAction, whatever node it is given.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.ExpireAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * @arch Persistence.Transformation
 * 
 * Transformation from ExpireAction object to JCR Node and back.
 */
public class ExpireActionTransformer extends ScheduledActionTransformer
{
    /**
     * Logger
     */
    private static Logger s_log = WCMLogger.getLogger(ExpireActionTransformer.class,  "com.ibm.workplace.wcm.domain.transformers.transformers");

    public ExpireActionTransformer()
    {
        super();
    }

    @Override
    public void addControllableFields(Node node, Controllable controllable) throws RepositoryException
    {
        super.addControllableFields(node, controllable);
        // This cast throws ClassCastException when the controllable is not an ExpireAction, but
        // only after the superclass has already written its fields to the node.
        ExpireAction expireAction = (ExpireAction) controllable;
    }

    @Override
    public Class getObjectClass(Node node)
    {
        // The node argument is ignored, so every node handled by this transformer is treated as an
        // ExpireAction.
        return ExpireAction.class;
    }

    @Override
    public void implodeControllable(Node node, Controllable controllable)
    {
        super.implodeControllable(node, controllable);
    }
}
