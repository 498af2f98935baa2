package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.presentation.Style;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * <P>
 * This class represents a reference from a site area node to its referenced
 * "style map" presentation template. This reference is not clearable but it is
 * replaceable with another presentation template.
 * </P>
 */
public class SiteAreaStyleMapPresentationTemplateReference extends StyleMapReference
{
   /**
    * Place holder for object deserialization.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The array of classes that are valid replacements for a site area's
    * presentation template, i.e. styles
    */
   private final Class<?>[] m_validReplacementClasses = new Class<?>[]{Style.class};

   /**
    * <P>
    *   Constructs a <CODE>SiteAreaStyleMapPresentationTemplateReference</CODE>
    * with the supplied lineage. The source is assumed to be a site area.
    * </P><P>
    * The constructor is package private to keep it from being
    * used by any class outside this package.
    * </P>
    *
    * @param lineage       the lineage of this reference
    * @throws ItemNotFoundException 
    * @throws RepositoryException 
    * @throws AccessDeniedException 
    */
   SiteAreaStyleMapPresentationTemplateReference(final ReferenceLineage lineage) throws ItemNotFoundException, AccessDeniedException, RepositoryException
   {
      // Label key for this reference type. All other setup is left to StyleMapReference.
      super (lineage, "LABEL_SITE_AREA_STYLE_MAP_PRESENTATION_TEMPLATE_REFERENCE_1"); //$NON-NLS-1$
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.workplace.wcm.services.reference.Reference#isClearable()
    */
   public boolean isClearable()
   {
      // Not clearable because a site area requires a presentation template. Callers must replace
      // the reference rather than remove it.
      return false;
   }

   /**
     * Determines whether the destination of this reference is replaceable.
     *
     * @return      <CODE>true</CODE>, as a presentation template can be replaced
     *              with another presentation template.
     */
   public boolean isReplaceable()
   {
      return true;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.workplace.wcm.services.reference.AbstractControllableReference#getValidReplacementClasses()
    */
   public Class<?>[] getValidReplacementClasses()
   {
      // Only Style is offered. The array is per instance but returned directly, so a caller
      // writing into it changes this reference's choices.
      return m_validReplacementClasses;
   }
}
