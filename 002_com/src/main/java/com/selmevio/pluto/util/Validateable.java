package com.selmevio.pluto.util;

import com.selmevio.pluto.control.MessageContainer;

import java.util.Locale;

/**
 * <p>An implementor of Validateable may be validated.</p>
 */
public interface Validateable
{
   /**
    * Returns true if validation is required for this object.
    *
    * @return true if validation is required for this object, otherwise false.
    */
   public boolean isValidationRequired();


   /**
    * Sets whether validation is required for this object.
    *
    * @param p_bRequired true if validation is required for this object,
    * otherwise false.
    */
   public void setValidationRequired(boolean p_bRequired);


   /**
    * <p>Check the validity of the object. If there are problems, the error
    * messages are returned.</p>
    *
    * @param p_loc If not null, messages are localized according to the given
    * instance.
    * @return If the object is valid, the method returns null. Else it returns
    * a MessageContainer object containing the error messages.
    */
   public MessageContainer validate(Locale p_loc);

}    // interface Validateable
