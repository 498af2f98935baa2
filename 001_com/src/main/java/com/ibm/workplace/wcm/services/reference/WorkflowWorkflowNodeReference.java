package com.ibm.workplace.wcm.services.reference;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * A workflow node reference.
 */
public class WorkflowWorkflowNodeReference extends UnmodifiableReference
{
    /** Class id for serialization */
    private static final long serialVersionUID = 1L;

    /**
     * Creates the WorkflowWorkflowNodeReference instance.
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
    WorkflowWorkflowNodeReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // The base class makes this reference neither clearable nor replaceable. Only the display
        // name is set here.
        super(lineage, "LABEL_WORKFLOW_WORKFLOW_NODE_REFERENCE_1");
    }
}
