package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * ReferenceModifier for rendering components of type
 * Cmpnt.ID_CONTENTSPOTCMPNT.
 * <p>This class inherits from IndexCmpntReferenceModifier.
*/
public class ContentSpotCmpntReferenceModifier
	extends IndexCmpntReferenceModifier
{
    /**
     * Kept at 1 so that serialized instances of this type stay readable; change it only when the
     * serialized form changes.
     */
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
    public ContentSpotCmpntReferenceModifier(ReferenceLineage p_lineage,
                                             ReferenceModifier p_refHandler)
    {
        // Adds no behaviour of its own. doClear, doReplace and the layout lookup all come from
        // IndexCmpntReferenceModifier, so a content spot's layouts resolve exactly as an index
        // component's do.
        super(p_lineage, p_refHandler);
    }
}
