package com.ibm.workplace.elearn.module;

/**
 * Item Access Exception.
 */
public class ItemAccessException extends SystemBusinessException
{
   /**
    * Fixed so that serialized instances stay compatible across recompiles while the class shape is
    * unchanged.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Constructs a ItemAccessException object with the NLSID of the resource
    * bundle message that explains the exception in more detail.
    * 
    * @param nlsid
    *           the nlsid of the resource bundle message for this exception.
    */
   public ItemAccessException(String nlsid)
   {
      // Every constructor passes straight to SystemBusinessException, which handles the message
      // id, parameters and cause.
      super(nlsid);
   }

   /**
    * Constructs a ItemAccessException object with the NLSID of the resource
    * bundle message that explains the exception in more detail.
    * 
    * @param nlsid
    *           the nlsid of the resource bundle message for this exception.
    * @param params
    *           the optional parameters used in the resource bundle message.
    */
   public ItemAccessException(String nlsid, Object[] params)
   {
      super(nlsid, params);
   }

   /**
    * Constructs a ItemAccessException object with the NLSID of the resource
    * bundle message that explains the exception in more detail.
    * 
    * @param nlsid
    *           the nlsid of the resource bundle message for this exception.
    * @param cause
    *           the cause of this exception
    */
   public ItemAccessException(String nlsid, Exception cause)
   {
      super(nlsid, cause);
   }
}
