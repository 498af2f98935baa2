/*
 * Builds an unmodifiable reference from a component to its authoring template; the class supplies
 * only the fixed label key and defers the rest to the superclass.
 */
package com.ibm.workplace.wcm.services.reference;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class CmpntAuthoringTemplateReference extends UnmodifiableReference
{
  private static final long serialVersionUID = 1L;

  CmpntAuthoringTemplateReference(ReferenceLineage lineage) throws ItemNotFoundException,
      AccessDeniedException, RepositoryException
  {
    super(lineage, "LABEL_CMPNT_AUTHORING_TEMPLATE_REFERENCE_1");
  }
}
