package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.security.AccessContext;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * A single valued reference that is not clearable.
 */
public abstract class UnclearableReference extends AbstractControllableReference
{
    /**
     * Constructor for the UnclearableReference class.
     * 
     * <p>
     * Implementations should provide a public constructor with the same signature that delegates to the protected
     * constructor.
     * </p>
     * 
     * @param lineage
     *            Lineage information
     * 
     * @throws ItemNotFoundException
     *             If the item could not be found
     * @throws AccessDeniedException
     *             If the authenticated user cannot read the object
     * @throws RepositoryException
     *             For problems communicating with the repository
     */
    protected UnclearableReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // This adds nothing to the base constructor. The class exists only to fix the clear
        // behaviour.
        super(lineage);
    }

    /**
     * Constructor for the UnclearableReference class.
     * 
     * <p>
     * Implementations should provide a public constructor with the same signature that delegates to the protected
     * constructor.
     * </p>
     * 
     * @param lineage
     *            Lineage information
     * @param refName
     *            Name of the reference
     * 
     * @throws ItemNotFoundException
     *             If the item could not be found
     * @throws AccessDeniedException
     *             If the authenticated user cannot read the object
     * @throws RepositoryException
     *             For problems communicating with the repository
     */
    protected UnclearableReference(ReferenceLineage lineage, String refName) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // The refName value is passed to the base constructor as its second argument.
        super(lineage, refName);
    }

    /**
     * Constructor for the UnclearableReference class.
     * 
     * <p>
     * Implementations should provide a public constructor with the same signature that delegates to the protected
     * constructor.
     * </p>
     * 
     * @param lineage
     *            Lineage information
     * @param refName
     *            Name of the reference
     * @param validClasses
     *            List of valid classes for the replacement reference.
     * 
     * @throws ItemNotFoundException
     *             If the item could not be found
     * @throws AccessDeniedException
     *             If the authenticated user cannot read the object
     * @throws RepositoryException
     *             For problems communicating with the repository
     */
    protected UnclearableReference(ReferenceLineage lineage, String refName, String[] validClasses)
            throws ItemNotFoundException, AccessDeniedException,
            RepositoryException
    {
        // These valid classes reach the base class. Whether they are used depends on what the
        // subclass returns from getValidReplacementClasses, which this class does not fix.
        super(lineage, refName, validClasses);
    }

    /**
     * Always returns false because this reference does not support a clear operation.
     * 
     * @return False because this reference does not support a clear operation
     */
    @Override
    public final boolean isClearable()
    {
        // Final, so no subclass can make this reference clearable again. isReplaceable and
        // getValidReplacementClasses remain for subclasses to decide.
        return false;
    }

    /**
     * Do not implement; this method is not called because this reference is not clearable.
     * 
     * @param action
     *            Clear action to perform
     * 
     * @return Status unique identifier
     */
    @Override
    final protected int doClear(AccessContext action)
    {
        // Final, so subclasses cannot add a clear action. It returns the same status that
        // UnmodifiableReference.doClear returns.
        return 7;
    }
}
