package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * ReferenceModifier for rendering components of type
 * Cmpnt.ID_HTMLCMPNT.
 * <p>This class inherits from ArrayCmpntReferenceModifier
 * which is, in turn, descended from AbstractReferenceModifier
 * and implements ReferenceModifier.
*/
public class HTMLCmpntReferenceModifier
	extends ArrayCmpntReferenceModifier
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
    public HTMLCmpntReferenceModifier(ReferenceLineage p_lineage,
                                      ReferenceModifier p_refHandler)
    {
        // Only passes the lineage and child handler up. HTML components reuse the
        // ArrayCmpntReferenceModifier handling unchanged.
        super(p_lineage, p_refHandler);
    }
}
