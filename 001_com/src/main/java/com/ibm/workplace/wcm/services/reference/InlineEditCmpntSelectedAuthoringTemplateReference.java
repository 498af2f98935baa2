/*
 * Describes a reference from an inline edit component to its selected authoring template; the
 * reference may be cleared, or replaced only by another authoring template.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.presentation.Template;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class InlineEditCmpntSelectedAuthoringTemplateReference extends AbstractControllableReference
{
  private static final long serialVersionUID = 1L;

  /**
   * Shared array returned directly by getValidReplacementClasses.
   */
  private static final Class[] s_validClasses =
  { Template.class };
  
  InlineEditCmpntSelectedAuthoringTemplateReference(ReferenceLineage linage) throws ItemNotFoundException, AccessDeniedException, RepositoryException
  {
    super(linage, "LABEL_CMPNT_AUTHORING_TEMPLATE_REFERENCE_1");
  }
  
  public boolean isClearable()
  {
    return true;
  }
  
  public boolean isReplaceable()
  {
    return true;
  }
  
  public Class[] getValidReplacementClasses()
  {
    return s_validClasses;
  }
}
