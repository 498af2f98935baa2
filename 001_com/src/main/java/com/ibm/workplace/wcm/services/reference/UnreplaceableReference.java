package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * A single valued reference that is clearable but not replaceable.
 */
public abstract class UnreplaceableReference extends AbstractControllableReference
{
    /**
     * Constructor for the UnreplaceableReference class.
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
    protected UnreplaceableReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // This adds nothing to the base constructor. The class exists only to fix the replace
        // behaviour.
        super(lineage);
    }

    /**
     * Constructor for the UnreplaceableReference class.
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
    protected UnreplaceableReference(ReferenceLineage lineage, String refName) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // The refName value is passed to the base constructor as its second argument.
        super(lineage, refName);
    }

    /**
     * Constructor for the UnreplaceableReference class.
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
    protected UnreplaceableReference(ReferenceLineage lineage, String refName, String[] validClasses)
            throws ItemNotFoundException, AccessDeniedException,
            RepositoryException
    {
        // Any valid classes given here have no effect on replacement, because
        // getValidReplacementClasses is final and always returns the empty list.
        super(lineage, refName, validClasses);
    }

    /**
     * Always returns false because this reference does not support a replace operation.
     * 
     * @return False because this reference does not support a replace operation
     */
    @Override
    public final boolean isReplaceable()
    {
        // Final, so no subclass can enable replacing. isClearable is left for subclasses to
        // decide.
        return false;
    }

    /**
     * Do not invoke; this method is not called because this reference is not replaceable.
     * 
     * @param action
     *            Replace action to perform
     * @param controllable
     *            Value of the replacement reference
     * @return Status unique identifier
     */
    @Override
    final protected int doReplace(AccessContext action, Controllable controllable)
    {
        // Final, and it never changes the reference. The status is the same one
        // UnmodifiableReference.doReplace returns.
        return 8;
    }

    /**
     * Returns list of allowed classes when replacing the reference.
     * 
     * @return empty list because the reference is not re-assignable.
     */
    @Override
    final public Class[] getValidReplacementClasses()
    {
        // Final, and it always returns the shared empty array, keeping it consistent with
        // isReplaceable being false.
        return s_noValidClasses;
    }

}
