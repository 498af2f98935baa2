/*
 * Describes a reference from a content profile control to a category, which may be cleared or
 * replaced by another category. When the property's parent path ends in the prototype node name,
 * the lineage is widened to its top, the owning authoring template becomes the referer, and the
 * prototype label is used. Otherwise the plain content profile label applies.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.taxonomy.Category;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class ContentProfileControlCategoryReference extends AbstractControllableReference
{
  private static final long serialVersionUID = 1L;

  private static final Class<?>[] s_validClasses =
  { Category.class };

  ContentProfileControlCategoryReference(ReferenceLineage lineage) throws ItemNotFoundException,
      AccessDeniedException, RepositoryException
  {
    super(lineage);

    // Map this to either an Authoring Template prototype or a Content profile
    if (lineage.getPropertyParent().getPath().endsWith("ibmcontentwcm:prototype"))
    {
      // Walking up the lineage lets its referer summary describe the outermost node.
      lineage.extendPathToTop();
      ObjectSummary sum = lineage.getRefererSummary();
      // A null summary leaves the existing referer summary unchanged.
      if (sum != null)
      {
        setRefererSummary(sum);
      }
      setDisplayNameID("LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CONTENT_PROFILE_CONTROL_CATEGORY_REFERENCE_1");
    }
    else
    {
      setDisplayNameID("LABEL_CONTENT_PROFILE_CONTROL_CATEGORY_REFERENCE_1");
    }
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
    return s_validClasses;
  }
}
