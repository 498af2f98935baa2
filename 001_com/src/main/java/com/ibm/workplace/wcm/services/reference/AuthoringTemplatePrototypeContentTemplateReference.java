/*
 * Builds an unmodifiable reference from an authoring template prototype to a content template,
 * labelled with the title of the lineage's second node.
 */
package com.ibm.workplace.wcm.services.reference;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class AuthoringTemplatePrototypeContentTemplateReference extends
    UnmodifiableReference
{
  private static final long serialVersionUID = 1L;

  AuthoringTemplatePrototypeContentTemplateReference(ReferenceLineage lineage)
      throws ItemNotFoundException, AccessDeniedException, RepositoryException
  {
    // The title is evaluated as an argument to super, before any of this object's own setup runs.
    super(lineage, "LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CONTENT_TEMPLATE_REFERENCE_1",
        new String[]
        { lineage.getNodeTitle(1) });
  }
}
