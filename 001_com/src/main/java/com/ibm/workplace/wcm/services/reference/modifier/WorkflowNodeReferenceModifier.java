/*
 * Refuses to clear or replace a WorkflowNode's stageRef by throwing UnsupportedOperationException.
 * For any other property it reports false without touching the target. Unlike the other modifiers
 * here, its methods call neither debugClear/debugReplace nor the child modifier.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * A class for modifying the reference to WorkflowStage in a WorkflowNode.
 */
public class WorkflowNodeReferenceModifier extends AbstractReferenceModifier
{
	private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param p_lineage Lineage
     * @param p_child ReferenceModifier
     */
    public WorkflowNodeReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_child)
    {
        super(p_lineage, p_child);
    }

    /**
     * @see com.ibm.workplace.wcm.services.reference.modifier.AbstractReferenceModifier#doClear(ControllableReference, Object)
     */
    public boolean doClear(ControllableReference p_ref, Object p_oTgt) throws Exception 
    {
        String l_strPropName = getPropertyName();
        if (l_strPropName.equals("ibmcontentwcm:stageRef"))
        {
            // The exception propagates to the caller instead of a false result, so callers must
            // handle it for stageRef.
            throw new UnsupportedOperationException("WorkflowNode property stageRef is not clearable.");
        }
        
        // False means nothing was cleared; p_ref and p_oTgt are not read at all.
        return false;
    }

    /**
     * @see com.ibm.workplace.wcm.services.reference.modifier.AbstractReferenceModifier#doReplace(ControllableReference, Object, Controllable)
     */
    public boolean doReplace(ControllableReference p_ref, Object p_oTgt, Controllable p_ctrl) throws Exception 
    {
        String l_strPropName = getPropertyName();
        if (l_strPropName.equals("ibmcontentwcm:stageRef"))
        {
            throw new UnsupportedOperationException("WorkflowNode property stageRef is not replaceable.");
        }
        
        // False means nothing was replaced; p_ref, p_oTgt and p_ctrl are not read.
        return false;
    }
}
