/*
 * Builds an unmodifiable reference from content to its authoring template; the class supplies only
 * the fixed label key and defers the rest to the superclass.
 */
package com.ibm.workplace.wcm.services.reference;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class ContentTemplateReference extends UnmodifiableReference
{
  private static final long serialVersionUID = 1L;

  ContentTemplateReference(ReferenceLineage lineage) throws ItemNotFoundException,
      AccessDeniedException, RepositoryException
  {
    super(lineage, "LABEL_CONTENT_AUTHORING_TEMPLATE_REFERENCE_1");
  }
}
