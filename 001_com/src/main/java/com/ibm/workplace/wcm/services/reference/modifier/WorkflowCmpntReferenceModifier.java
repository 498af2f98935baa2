package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * A class for modifying reference properties in a WorkflowCmpnt component.
 */
public class WorkflowCmpntReferenceModifier extends BaseReferenceCmpntReferenceModifier 
{
	/**
	 * This class overrides nothing, so clearing and replacing behave exactly as in
	 * BaseReferenceCmpntReferenceModifier.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param p_lineage Lineage
     * @param p_child ReferenceModifier
     */
    public WorkflowCmpntReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_child)
    {
        super(p_lineage, p_child);
    }
}
