/*
 * Component-reference modifier that inherits every clear and replace rule, sourceContent handling
 * included, unchanged from the base reference component modifier.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

public class CmpntReferenceReferenceModifier extends
        BaseReferenceCmpntReferenceModifier
{
    // Version for serialization.
    private static final long serialVersionUID = 1L;

    public CmpntReferenceReferenceModifier(ReferenceLineage lineage, ReferenceModifier child)
    {
        super(lineage, child);
    }

}
