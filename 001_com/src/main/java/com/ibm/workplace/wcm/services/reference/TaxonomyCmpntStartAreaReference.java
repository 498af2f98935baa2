package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * A reference to the start area of a taxonomy component, either a taxonomy or a category.
 */
public class TaxonomyCmpntStartAreaReference extends UnclearableReference
{
    /** Class ID for serialization */
    private static final long serialVersionUID = 1L;

    /** Allowed class list */
    private static final Class[] s_validClasses = new Class[]
    { Taxonomy.class, Category.class };

    /**
     * Creates the TaxonomyCmpntStartAreaReference instance.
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
    TaxonomyCmpntStartAreaReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException

    {
        // The base class makes this reference unclearable. A start area can be swapped for another
        // one but never removed.
        super(lineage, "LABEL_TAXONOMY_CMPNT_START_AREA_REFERENCE_1");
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
        // Replacement is allowed even though clearing is not, because the base class fixes only
        // the clear side.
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
        // Either a Taxonomy or a Category may replace the start area, in this listed order.
        return s_validClasses;
    }
}
