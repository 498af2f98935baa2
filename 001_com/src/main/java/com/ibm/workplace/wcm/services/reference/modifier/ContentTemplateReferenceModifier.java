package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * ReferenceModifier for rendering components of type
 * Cmpnt.ID_CONTENTTEMPLATE.
 * <p>This class inherits from TemplateReferenceModifier
 * which is, in turn, descended from AbstractReferenceModifier
 * and implements ReferenceModifier.
*/
public class ContentTemplateReferenceModifier
	extends TemplateReferenceModifier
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
    public ContentTemplateReferenceModifier(ReferenceLineage p_lineage,
                                            ReferenceModifier p_refHandler)
    {
        // Only passes the lineage and child handler up. All clear and replace handling is
        // inherited from TemplateReferenceModifier, so any change belongs in that class.
        super(p_lineage, p_refHandler);
    }
}
