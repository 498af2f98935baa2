/*
 * Builds an unmodifiable reference from an authoring template prototype's component to an
 * authoring template, labelled with two node titles from the lineage.
 */
package com.ibm.workplace.wcm.services.reference;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class AuthoringTemplatePrototypeCmpntAuthoringTemplateReference extends
    UnmodifiableReference
{
  private static final long serialVersionUID = 1L;

  AuthoringTemplatePrototypeCmpntAuthoringTemplateReference(ReferenceLineage lineage)
      throws ItemNotFoundException, AccessDeniedException, RepositoryException
  {
    super(lineage, "LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CMPNT_AUTHORING_TEMPLATE_REFERENCE_2", null);

    // The lineage is extended by one node before the titles are read, because index 2 is read from
    // the extended path.
    lineage.extendPath(1);
    setDisplayNameParms(lineage.getNodeTitle(0), lineage.getNodeTitle(2));
  }
}
