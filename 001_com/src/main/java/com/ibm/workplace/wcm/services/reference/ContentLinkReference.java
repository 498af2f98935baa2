/*
 * Describes an unreplaceable link reference whose label and name come from the second node of a
 * lineage extended by one step. The reference can be cleared only when the referer has no
 * references left, as counted in the system workspace.
 */
package com.ibm.workplace.wcm.services.reference;

import com.ibm.workplace.wcm.services.ServiceLayerManager;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class ContentLinkReference extends UnreplaceableReference
{
  private static final long serialVersionUID = 1L;

  ContentLinkReference(ReferenceLineage lineage) throws ItemNotFoundException,
      AccessDeniedException, RepositoryException
  {
    super(lineage, "LABEL_CONTENT_LINK_REFERENCE_1", null);

    // The lineage is extended before index 1 is read, so the title and the name both come from the
    // extended path.
    lineage.extendPath(1);
    setDisplayNameParms(lineage.getNodeTitle(1));
    setName(lineage.getNodeName(1));
  }

  public boolean isClearable()
  {
    boolean isClearable = false;
    try
    {
      ReferenceCounts counts = ReferentialIntegrityUtils.getReferenceCounts(getRefererID(),
          ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());
      // Both counts must be zero; if either lookup fails, the exception is recorded with a code
      // and the method returns false.
      isClearable = ((counts.getTotalReferenceCount() == 0) && (counts
          .getAccessibleReferenceCount() == 0));
    }
    catch (ItemNotFoundException ex)
    {
      setException(ex, 13, "isClearable");
    }
    catch (RepositoryException ex)
    {
      setException(ex, 14, "isClearable");
    }

    return isClearable;
  }
}
