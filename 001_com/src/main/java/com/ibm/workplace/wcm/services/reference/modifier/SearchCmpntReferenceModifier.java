package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * Reference modifier for all search components.
 *
 */
public class SearchCmpntReferenceModifier extends IndexCmpntReferenceModifier
{
    //
    // Private Members
    //
    private static final long serialVersionUID = 1l;

    /**
     * Create an instance of type SearchCmpntReferenceModifier.
     *
     * @param p_next  a reference to the next modifier in the chain, or null.
     */
    public SearchCmpntReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_next)
    {
        // Adds nothing to IndexCmpntReferenceModifier, so search components are handled exactly
        // like index components.
        super(p_lineage, p_next);
    }
}
