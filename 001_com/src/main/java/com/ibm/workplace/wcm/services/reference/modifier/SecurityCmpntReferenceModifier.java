package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * Reference modifier for Security Components
 *
 */
public class SecurityCmpntReferenceModifier extends BaseReferenceCmpntReferenceModifier
{
    //
    // Private Members
    //
    private static final long serialVersionUID = 1l;
    
    /**
     * Create an instance of type SecurityCmpntReferenceModifier.
     *
     * @param p_lineage the reference lineage.
     * @param p_next    the next modifier in the chain.
     */
    public SecurityCmpntReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_next)
    {
        // All handling comes from BaseReferenceCmpntReferenceModifier; this type adds no property
        // of its own.
        super(p_lineage, p_next);
    }
}
