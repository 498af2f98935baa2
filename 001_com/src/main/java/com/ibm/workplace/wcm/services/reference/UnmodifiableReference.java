package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * A single valued reference that is not clearable and is not replaceable.
 * 
 * The default behavior is to do not do anything (doReplace() and doClear() only return a status code).
 * 
 * @see Reference
 */
public abstract class UnmodifiableReference extends AbstractControllableReference
{

    /**
     * Constructor for the UnmodifiableReference class.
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
    protected UnmodifiableReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // This adds nothing to the base constructor. The class exists only to fix clear and
        // replace behaviour.
        super(lineage);
    }

    /**
     * Constructor for the UnmodifiableReference class.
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
    protected UnmodifiableReference(ReferenceLineage lineage, String refName) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // The refName value is passed to the base constructor as its second argument.
        super(lineage, refName);
    }

    /**
     * Constructor for the UnmodifiableReference class.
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
    protected UnmodifiableReference(ReferenceLineage lineage, String refName, String[] validClasses)
            throws ItemNotFoundException, AccessDeniedException,
            RepositoryException
    {
        // Any valid classes given here have no effect on replacement, because
        // getValidReplacementClasses is final and always returns the empty list.
        super(lineage, refName, validClasses);
    }

    /**
     * Returns a failure status because the reference is not clearable.
     * 
     * @param action
     *            Clear action to perform
     * 
     * @return Status unique identifier
     */
    @Override
    final protected int doClear(AccessContext action)
    {
        // Final, and it never changes the reference. The status is the same one
        // UnclearableReference.doClear returns.
        return 7;
    }

    /**
     * Returns a failure status because the reference is not replaceable.
     * 
     * @param action
     *            Replace action to perform
     * @param controllable
     *            Value of the replacement reference
     * 
     * @return Status unique identifier
     */
    @Override
    final protected int doReplace(AccessContext action, Controllable controllable)
    {
        // Final, and it never changes the reference. The status is the same one
        // UnreplaceableReference.doReplace returns.
        return 8;
    }

    /**
     * Always returns false because this reference does not support a clear operation.
     * 
     * @return False because this reference does not support a clear operation
     */
    @Override
    public final boolean isClearable()
    {
        // Final, so no subclass can enable clearing.
        return false;
    }

    /**
     * Returns true if this reference supports a replace operation.
     * 
     * @return False because this reference does not support replace operation
     */
    @Override
    public final boolean isReplaceable()
    {
        // Final, so no subclass can enable replacing. This matches the fixed doReplace above.
        return false;
    }

    /**
     * Returns the valid replacement classes.
     * 
     * @return the valid replacement classes (an empty list)
     */
    @Override
    public final Class[] getValidReplacementClasses()
    {
        // This returns the shared empty array from the base class. It is final, so it stays
        // consistent with isReplaceable being false.
        return s_noValidClasses;
    }
}
