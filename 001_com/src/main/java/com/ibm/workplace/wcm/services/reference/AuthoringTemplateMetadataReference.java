/*
 * Describes a reference from an authoring template to one of its metadata settings, which may be
 * cleared or replaced only by an object of the referee's own type. The constructor takes the
 * referee summary from the lineage. If the lineage has none, it looks the referee node up by UUID
 * in the system workspace and builds a summary from that node. The summary's type class then
 * becomes the only valid replacement class. setDisplayName picks a workflow, category or
 * default-style label from that class, and falls back to the unrecognized label.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.workflow.Workflow;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Represents a Reference from an {@link com.selmevio.pluto.presentation.Template AuthoringTemplate} to its metadata settings
 */
public class AuthoringTemplateMetadataReference extends AbstractControllableReference
{
  private static final long serialVersionUID = 1L;

  private static final Logger s_log = WCMLogger
      .getLogger(AuthoringTemplateMetadataReference.class);

  /**
   * Holds the shared default until the constructor resolves the referee's type, then a one-element
   * array with that type.
   */
  private Class<?>[] m_validRefClasses = s_noValidClasses;

  public AuthoringTemplateMetadataReference(ReferenceLineage lineage) throws ItemNotFoundException,
      AccessDeniedException, RepositoryException
  {
    super(lineage);

    RepositoryService svc = WCMServiceManager
        .getService(RepositoryService.class);

    ObjectSummary refereeSummary = lineage.getRefereeSummary();

    Node referee = null;
    // The UUID lookup runs only when the lineage carries no summary; a missing UUID or node leaves
    // the summary null.
    if (null == refereeSummary)
    {
      String refereeUUID = lineage.getRefereeUUID();
      if (null != refereeUUID)
      {
        referee = svc.getNodeByUUID(
            ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), refereeUUID);

        if (referee != null)
        {
          refereeSummary = References.getObjectSummary(referee);
        }
      }
    }

    // The only valid replacement is an object of the same type as the referee
    if (null != refereeSummary)
    {
      // The identity reference supplies the concrete class, so the replacement must match the
      // referee exactly, e.g. a Category referee accepts only Category.
      Class<?> refereeClass = refereeSummary.getIdentityReference().getTypeClass();
      m_validRefClasses = new Class[]
      { refereeClass };
    }
    else
    {
      // In this case the replacement classes keep their default value.
      s_log.warning(AuthoringTemplateMetadataReference.class.getSimpleName()
          + " could not determine ReferenceLineage type");
    }
    // Must run after the class is resolved, because the label is chosen from m_validRefClasses.
    setDisplayName();
  }

  /**
   * Sets the display name of the reference.
   */
  private void setDisplayName()
  {
    // Kept when no branch below matches the class.
    String resourceKey = "LABEL_UNRECOGNIZED_REFERENCE";

    // Pick the label matching the type of the referenced metadata object
    if (m_validRefClasses != null)
    {
      Class<?> refClass = m_validRefClasses[0];
      // isAssignableFrom is true when the referee class is Workflow or a supertype of it, so a
      // Workflow referee gets the allowed-workflow label.
      if (refClass.isAssignableFrom(Workflow.class))
      {
        resourceKey = "LABEL_AUTHORING_TEMPLATE_METADATA_ALLOWED_WORKFLOW_REFERENCE_1";
      }
      else if (refClass.isAssignableFrom(Category.class))
      {
        resourceKey = "LABEL_AUTHORING_TEMPLATE_METADATA_ALLOWED_CATEGORY_REFERENCE_1";
      }
      else if (refClass.isAssignableFrom(Style.class))
      {
        resourceKey = "LABEL_AUTHORING_TEMPLATE_DEFAULT_STYLE_REFERENCE_1";
      }
    }
    setDisplayNameID(resourceKey);
  }

  public boolean isClearable()
  {
    return true;
  }

  public boolean isReplaceable()
  {
    return true;
  }

  public Class<?>[] getValidReplacementClasses()
  {
    return m_validRefClasses;
  }
}
