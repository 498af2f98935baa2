package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.content.Content;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * <P>
 * This class represents a reference from a site area referencing a content item
 * used to launch. This reference is clearable and replaceable with a content item.
 * </P>
 */
public class SiteAreaLaunchReference extends AbstractControllableReference
{
  /**
    * Place holder for object deserialization.
    */
   private static final long serialVersionUID = 1L;

   /**
    * One array shared by every instance. Content is the only class offered as a replacement.
    */
   private static final Class[] s_validClasses = new Class[]{Content.class};

   /**
    * <P>
    *   Constructs a <CODE>SiteAreaLaunchReference</CODE>
    * with the supplied lineage. The source is assumed to be a site area
    * node.
    * </P><P>
    * The constructor is package private to keep it from being
    * used by any class outside this package.
    * </P>
    *
    * @param lineage     The lineage of this reference.
    *
    * @throws ItemNotFoundException 
    * @throws RepositoryException 
    * @throws AccessDeniedException 
    */
   SiteAreaLaunchReference(final ReferenceLineage lineage) throws ItemNotFoundException, AccessDeniedException, RepositoryException
   {
      super (lineage, "LABEL_SITE_AREA_LAUNCH_REFERENCE_1"); //$NON-NLS-1$
   }

   /**
     * Determines whether the source of this reference is clearable.
     *
     * @return      <CODE>true</CODE>, as the source is a site area
     */
   public boolean isClearable()
   {
      // Clearing is allowed here, unlike the site area style map references, which keep their
      // template required.
      return true;
   }


   /**
     * Determines whether the destination of this reference is replaceable.
     *
     * @return      <CODE>true</CODE>, as the launch content can be replaced
     */
   public boolean isReplaceable()
   {
      return true;
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.wcm.services.reference.AbstractControllableReference#getValidReplacementClasses()
    */
   public Class[] getValidReplacementClasses()
   {
      // Returns the shared static array, so a caller writing into it changes the choices of every
      // SiteAreaLaunchReference.
      return s_validClasses;
   }

}
