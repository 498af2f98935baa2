/*
 * Builds an unmodifiable reference from a controllable's workflow control to a workflow action,
 * labelled with one node title taken from the lineage.
 */
package com.ibm.workplace.wcm.services.reference;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class ControllableWorkflowControlWorkflowActionReference extends
    UnmodifiableReference
{
  private static final long serialVersionUID = 1L;

  ControllableWorkflowControlWorkflowActionReference(ReferenceLineage lineage)
      throws ItemNotFoundException, AccessDeniedException, RepositoryException
  {
    super(lineage, "LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_ACTION_REFERENCE_1",
        null);

    // Use the second node's title when the lineage has more than one node
    int index = (lineage.getLineage().size() == 1) ? 0 : 1;
    // A one-node lineage reads index 0, its only node; a three-node lineage reads index 1.
    String title = lineage.getNodeTitle(index);
    setDisplayNameParms(title);
  }
}
