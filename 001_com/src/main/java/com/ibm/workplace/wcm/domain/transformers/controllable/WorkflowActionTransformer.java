/*
 * Base transformer for workflow actions whose read and write hooks are empty, so a workflow action
 * gains nothing here beyond what AbstractControllableTransformer does; subclasses such as
 * VersionActionTransformer call these hooks through super.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class WorkflowActionTransformer<T extends Controllable>
extends AbstractControllableTransformer<T>  {
private static Logger s_log = WCMLogger.getLogger(WorkflowActionTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

@Override
public Class getObjectClass(Node node)
{
	// Reported for every node unless a subclass overrides it.
	return WorkflowAction.class;
}

@Override
public void implodeControllable(Node node, T controllable)
{
}

@Override
public void addControllableFields(Node node, T controllable)
throws RepositoryException
{
}

}
