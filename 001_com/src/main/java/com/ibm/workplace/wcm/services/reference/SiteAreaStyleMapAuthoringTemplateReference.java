package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.presentation.ContentTemplate;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * <P>
 * This class represents a reference from a site area node to its referenced
 * "style map" authoring template. This reference is not clearable but it is
 * replaceable with another authoring template.
 * </P>
 */
public class SiteAreaStyleMapAuthoringTemplateReference extends StyleMapReference
{
   /**
    * Place holder for object deserialization.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The array of classes that are valid replacements for a site area's
    * authoring template, i.e. content templates
    */
   private final Class<?>[] m_validReplacementClasses = new Class<?>[]{ContentTemplate.class};

   /**
    * <P>
    *   Constructs a <CODE>SiteAreaStyleMapAuthoringTemplateReference</CODE>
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
   SiteAreaStyleMapAuthoringTemplateReference(final ReferenceLineage lineage) throws ItemNotFoundException, AccessDeniedException, RepositoryException
   {
      // Label key for this reference type. All other setup is left to StyleMapReference.
      super (lineage, "LABEL_SITE_AREA_STYLE_MAP_AUTHORING_TEMPLATE_REFERENCE_1"); //$NON-NLS-1$
   }

   /**
     * Determines whether the source of this reference is clearable.
     *
     * @return      <CODE>false</CODE>, as the authoring template is a
     *              required property of a site area
     */
   public boolean isClearable()
   {
      // Not clearable because a site area requires an authoring template. Callers must replace the
      // reference rather than remove it.
      return false;
   }

   /**
     * Determines whether the destination of this reference is replaceable.
     *
     * @return      <CODE>true</CODE>, as an authoring template can be replaced
     *              with another authoring template.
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
      // Only ContentTemplate is offered. The array is per instance but returned directly, so a
      // caller writing into it changes this reference's choices.
      return m_validReplacementClasses;
   }
}
