package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.presentation.Template;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Site Detail - Style Mapping. Left member is the Authoring Template.
 */
public class SiteStyleMapAuthoringTemplateReference extends StyleMapReference
{

    /** Class ID for serialization */
    private static final long serialVersionUID = 1L;

    /** Allowed objects. */
    private static final Class[] s_validClasses = new Class[]
    { Template.class };

    /**
     * Creates the SiteStyleMapAuthoringTemplateReference instance.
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
    SiteStyleMapAuthoringTemplateReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // The base constructor works out the authoring template ID. Because the referee here is
        // expected to be a Template, it takes the direct branch.
        super(lineage, "LABEL_SITE_STYLE_MAP_AUTHORING_TEMPLATE_REFERENCE_1");
    }

    /**
     * Returns the valid replacement classes.
     * 
     * @return the valid replacement classes
     */
    @Override
    public Class[] getValidReplacementClasses()
    {
        // Only Template objects are valid replacements for the authoring side of a style mapping.
        // The array is shared by all instances.
        return s_validClasses;
    }

}
