package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.taxonomy.Category;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Taxonomy Component - Select Or Restrict Categories
 */
public class TaxonomyCmpntSelectOrRestrictedCategoriesReference extends AbstractControllableReference
{
    /** Class ID for serialization */
    private static final long serialVersionUID = 1L;

    /** Allowed class list */
    private static final Class[] s_validClasses = new Class[]
    { Category.class };

    /**
     * Creates the TaxonomyCmpntSelectOrRestrictedCategoriesReference instance.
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
    TaxonomyCmpntSelectOrRestrictedCategoriesReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException

    {
        // The label key is passed to the base constructor as the display name ID.
        super(lineage, "LABEL_TAXONOMY_CMPNT_PROFILE_MAPPER_REFERENCE_1");
    }

    /**
     * Determines whether this reference makes sense for its object.
     * 
     * @return True if this reference supports a clear operation; false if its value should be a single valued object
     */
    @Override
    public boolean isClearable()
    {
        // Clearing is allowed, so the component may be left with no selected or restricted
        // categories.
        return true;
    }

    /**
     * Returns true if this reference supports a replace operation.
     * 
     * @return True if this reference supports a replace operation; false if its value should be read only, for example,
     *         for child references
     */
    @Override
    public boolean isReplaceable()
    {
        // Replacing is allowed, limited to the classes returned below.
        return true;
    }

    /**
     * Returns the valid replacement classes.
     * 
     * @return the valid replacement classes
     */
    @Override
    public Class[] getValidReplacementClasses()
    {

        // Only Category objects are valid replacements. The array is static and is shared by all
        // instances.
        return s_validClasses;

    }
}
