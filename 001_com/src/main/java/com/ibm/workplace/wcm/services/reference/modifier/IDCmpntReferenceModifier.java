package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * ReferenceModifier for rendering components of type
 * Cmpnt.ID_IDCMPNT.
 * <p>This class inherits from BaseReferenceCmpntReferenceModifier which is,
 * in turn, an extension of AbstractReferenceModifier implementing
 * ReferenceModifier.
*/
public class IDCmpntReferenceModifier
	extends BaseReferenceCmpntReferenceModifier
{
    private static final long serialVersionUID = 1L;

    /**
     * Create new instance of this class with specified
     * ReferenceLineage and ReferenceModifier implementations.
     *
     * @param p_lineage       A ReferenceLineage implementation that
     *                        preserves the hierarchy of the ReferenceModifier
     *                        implementations.
     * @param p_refHandler    A ReferenceModifier implementation.
     */
    public IDCmpntReferenceModifier(ReferenceLineage p_lineage,
                                    ReferenceModifier p_refHandler)
    {
        // Only passes the lineage and child handler up. All behaviour is inherited from
        // BaseReferenceCmpntReferenceModifier.
        super(p_lineage, p_refHandler);
    }
}
