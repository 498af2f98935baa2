package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.workflow.Workflow;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class ControllableWorkflowControlWorkflowReference extends
    AbstractControllableReference
{
  private static final long serialVersionUID = 1L;
  /**
   * Set only in the prototype branch. It alone decides both isClearable and isReplaceable.
   */
  private boolean m_isTemplatePrototype;
  private Class<?>[] m_validReplacementClasses =
  { Workflow.class };

  ControllableWorkflowControlWorkflowReference(ReferenceLineage lineage)
      throws ItemNotFoundException, AccessDeniedException, RepositoryException
  {
    super(lineage);

    // check the lineage
    String extendedLineage = lineage.getPropertyParent().getPath();

    // determine if this is a prototype LFI or a regular field LFI
    if (extendedLineage.endsWith("ibmcontentwcm:prototype")
        || extendedLineage.endsWith("ibmcontentwcm:hierarchicalPrototype"))
    {
      // if prototype then get the owning Authoring Template
      m_isTemplatePrototype = true;
      // If no summary is found at the top, the current referer is kept. The prototype label, which
      // takes no parameters, still applies.
      lineage.extendPathToTop();
      ObjectSummary sum = lineage.getRefererSummary();
      if (sum != null)
      {
        setRefererSummary(sum);
      }
      setDisplayNameID("LABEL_AUTHORING_TEMPLATE_PROTOTYPE_WORKFLOW_CONTROL_WORKFLOW_REFERENCE_1");
    }
    else
    {

      setDisplayNameID("LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_REFERENCE_1");

      // Use the second node's title when the lineage has more than one node
      int index = (lineage.getLineage().size() == 1) ? 0 : 1;
      // For example, a lineage of three nodes shows node 1's title, and a one-node lineage shows
      // node 0's.
      String title = lineage.getNodeTitle(index);
      setDisplayNameParms(title);
    }
  }

  /**
   * A workflow on a regular item can be neither cleared nor replaced. Only the prototype form
   * allows both, with Workflow as the replacement type.
   */
  public boolean isClearable()
  {
    return m_isTemplatePrototype;
  }

  public boolean isReplaceable()
  {
    return m_isTemplatePrototype;
  }

  public Class<?>[] getValidReplacementClasses()
  {
    return m_validReplacementClasses;
  }
}
