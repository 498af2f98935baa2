package com.ibm.workplace.wcm.services.reference;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * A reference between a workflow stage and its postaction.
 */
public class WorkflowStagePostActionReference extends AbstractControllableReference
{
    /** Class id for serialization */
    private static final long serialVersionUID = 1L;

    /**
     * Creates the WorkflowStagePostActionReference instance.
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
    WorkflowStagePostActionReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // The label key is passed to the base constructor as the display name ID.
        super(lineage, "LABEL_WORKFLOW_STAGE_POST_ACTION_REFERENCE_1");
    }

    /**
     * Determines whether this reference makes sense for its object.
     * 
     * @return True if this reference supports a clear operation; false if its value should be a single valued object
     */
    @Override
    public boolean isClearable()
    {
        // Clearing is allowed, so a stage may be left without a post action.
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
        // Replacing is allowed, limited to the base class's controllable class list.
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
        // This list is inherited from the base class and is shared, not copied. It is the same
        // list the pre-action reference returns.
        return s_controllableValid;
    }
}
