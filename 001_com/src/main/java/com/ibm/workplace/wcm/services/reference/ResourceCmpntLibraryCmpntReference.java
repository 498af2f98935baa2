package com.ibm.workplace.wcm.services.reference;

import com.ibm.workplace.wcm.data.DataLayerManager;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * <P>
 * This class represents a reference from a resource component referencing a
 * library component. This reference is clearable and replaceable with a
 * library component of the same class.
 * </P>
 */
public class ResourceCmpntLibraryCmpntReference extends AbstractControllableReference
{
  /**
    * Place holder for object deserialization.
    */
   private static final long serialVersionUID = 1L;

   /**
    * An array of the valid library component classes that a library 
    * component can be replaced with.
    */
   private final Class s_validClasses[];
   
   /**
    * <P>
    * Constructs a <CODE>ResourceCmpntLibraryCmpntReference</CODE>
    * with the supplied lineage. The first node of the lineage is used to
    * derive the library component class when generating the replacement choices.
    * </P>
    *
    * @param lineage       the lineage of this reference
    * @throws ItemNotFoundException 
    * @throws RepositoryException 
    * @throws AccessDeniedException 
    */
   public ResourceCmpntLibraryCmpntReference(ReferenceLineage lineage) throws ItemNotFoundException, AccessDeniedException, RepositoryException
   {
      // Label key for this reference type. The replacement class is set from the lineage after the
      // superclass constructor has run.
      super ( lineage, "LABEL_RESOURCE_CMPNT_LIBRARY_CMPNT_REFERENCE_1" ); //$NON-NLS-1$
      
    // The only valid replacement is the exact WCM class of the first lineage node. A library
    // component can therefore be swapped only for one of the same class.
    Class libCmpntClass = DataLayerManager.getTransformerUtils().getWCMClassForNode(lineage.getNode(0));

    // Built per instance, despite the s_ prefix, because each reference takes its class from its
    // own lineage.
    s_validClasses = new Class[] {libCmpntClass};
   }

   /**
     * Determines whether the source of this reference is clearable.
     *
     * @return      <CODE>true</CODE>, as the source is a resource component
     */
   public boolean isClearable()
   {
      return true;
   }

   /**
     * Determines whether the destination of this reference is replaceable.
     *
     * @return      <CODE>true</CODE>, as library component can be replaced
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
      // The internal array itself is returned, so a caller writing into it changes this
      // reference's replacement choices.
      return s_validClasses;
   }
}
