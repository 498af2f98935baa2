/*
 * Describes a reference from an authoring template to a style sheet component; the reference may
 * be cleared, or replaced only by another style sheet component.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.cmpnt.StyleSheetCmpnt;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class AuthoringTemplateStyleSheetReference extends AbstractControllableReference
{
  private static final long serialVersionUID = 1L;

  /**
   * getValidReplacementClasses returns this shared array directly, so a change to it would affect
   * every instance.
   */
  private static final Class[] s_validClasses =
  { StyleSheetCmpnt.class };

  AuthoringTemplateStyleSheetReference(ReferenceLineage lineage) throws ItemNotFoundException,
      AccessDeniedException, RepositoryException
  {
    super(lineage, "LABEL_AUTHORING_TEMPLATE_STYLE_SHEET_REFERENCE_1");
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
