/*
 * Project template modifier that reuses the project workflow action clear and replace handling of
 * ProjectReferenceModifier unchanged.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

public class ProjectTemplateReferenceModifier extends ProjectReferenceModifier
{
    public ProjectTemplateReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_next)
    {
        super(p_lineage, p_next);
    }
}
