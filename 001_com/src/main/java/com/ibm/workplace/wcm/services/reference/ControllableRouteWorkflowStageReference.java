/*
 * Builds an unmodifiable reference from a controllable's route to a workflow stage, passing only a
 * fixed label key to the superclass for everything else.
 */
package com.ibm.workplace.wcm.services.reference;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class ControllableRouteWorkflowStageReference extends UnmodifiableReference
{
  private static final long serialVersionUID = 1L;

  ControllableRouteWorkflowStageReference(ReferenceLineage lineage)
      throws ItemNotFoundException, AccessDeniedException, RepositoryException
  {
    super(lineage, "LABEL_CONTROLLABLE_ROUTE_WORKFLOW_STAGE_REFERENCE_1");
  }
}
