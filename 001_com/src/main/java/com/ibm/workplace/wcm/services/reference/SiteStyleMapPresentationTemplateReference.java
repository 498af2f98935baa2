package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.presentation.Style;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Site Detail - Style Mapping. Right member is the Presentation Template.
 */
public class SiteStyleMapPresentationTemplateReference extends StyleMapReference
{

    /** Class ID for serialization */
    private static final long serialVersionUID = 1L;

    /** Allowed objects. */
    private static final Class[] s_validClasses = new Class[]
    { Style.class };

    /**
     * Creates the SiteStyleMapPresentationTemplateReference instance.
     * 
     * 
     * @param lineage
     *            Reference-lineage information
     * @throws ItemNotFoundException
     *             If the item could not be found
     * @throws AccessDeniedException
     *             If the authenticated user cannot read the object
     * @throws RepositoryException
     *             For problems communicating with the repository
     */
    SiteStyleMapPresentationTemplateReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {

        // The base constructor works out the paired authoring template ID. A Style referee takes
        // the position-matching branch.
        super(lineage, "LABEL_SITE_STYLE_MAP_PRESENTATION_TEMPLATE_REFERENCE_1");

    }

    /**
     * Returns the valid replacement classes.
     * 
     * @return the valid replacement classes
     */
    @Override
    public Class[] getValidReplacementClasses()
    {
        // Only Style objects are valid replacements for the presentation side of a style mapping.
        // The array is shared by all instances.
        return s_validClasses;
    }

}
