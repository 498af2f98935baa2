package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * Style sheet component reference modifier that adds no behaviour of its own; every clear and
 * replace step comes from the component reference modifier it extends.
 */
public class StyleSheetCmpntReferenceReferenceModifier
    extends CmpntReferenceReferenceModifier
{
    private static final long serialVersionUID = 1L;

    public StyleSheetCmpntReferenceReferenceModifier(ReferenceLineage p_lineage,
                                                     ReferenceModifier p_child)
    {
        super(p_lineage, p_child);
    }
    
}
