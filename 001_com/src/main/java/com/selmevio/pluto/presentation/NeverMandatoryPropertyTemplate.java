package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

/**
 * A non-mandatory property template.
 * 
 */
public class NeverMandatoryPropertyTemplate extends AbstractPropertyTemplate
{
   /**
    * Hook for Java serialization
    * 
    * @param p_args
    *           PersistencyConstructorArgument argument
    */
   public NeverMandatoryPropertyTemplate(PersistencyConstructorArgument p_args)
   {
      super(p_args);
   }

   /**
    * Create a property template
    */
   public NeverMandatoryPropertyTemplate()
   {
   }

   /**
    * Get whether this property is mandatory.
    * 
    * @return the property mandatory
    */
   public final boolean isMandatory()
   {
      // Final, so subclasses cannot make this property mandatory.
      return false;
   }

   /**
    * Get whether or not the property is mandatory. This is a tri-state return
    * value. If null, the default value is assumed.
    * 
    * @return the property mandatory
    */
   public final Boolean getMandatory()
   {
      return Boolean.FALSE;
   }

   /**
    * Set whether this property is mandatory.
    * 
    * @param p_mandatory
    *           the property mandatory
    */
   public final void setMandatory(Boolean p_mandatory)
   {
      // Always throws, even for Boolean.FALSE or null. Callers must not try to set the mandatory
      // flag on this template.
      throw new UnsupportedOperationException();
   }

   /**
    * Validate template
    * 
    * @param p_object
    *           the property value
    * @param p_resourceDesc
    *           resource name
    * @param p_requestLocale
    *           locale to be used
    * @return the validation
    */
   public MessageContainer validateTemplate(Object p_object, String p_resourceDesc, Locale p_requestLocale)
   {
      // Always returns an empty container, so neither the settings nor a hidden value are checked.
      return new MessageContainer();
   }
}
