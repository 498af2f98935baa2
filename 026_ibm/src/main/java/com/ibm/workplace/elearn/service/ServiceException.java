package com.ibm.workplace.elearn.service;

import com.ibm.workplace.elearn.util.LMSException;

/**
 * Service Exception class
 */
public class ServiceException extends LMSException
{
   /**
    * ServiceException is an LMSException whose messages come from the bundle named below.
    */
   private static final long serialVersionUID = 1L;

   // Exception message bundle name
   private static final String EMSGBUNDLE = "com.ibm.workplace.elearn.service.ServiceExceptionMsgs";

   /**
    * return the bundle name
    * @return bundle name
    */
   public String getBundleName()
   {
      return(EMSGBUNDLE);
   }

   /**
    * Constructor
    * @param msgId  Message id
    * @param args   arguments to substitute in message
    * @param detail developer information
    */
   public ServiceException(String msgId, Object[] args, String detail)
   {
      super(msgId, args, detail);
   }
   
   public ServiceException(String errKey, Object[] msgVals, String message, Throwable cause)
   {
      // Callers pass already-resolved text, which is used here as both message id and detail.
      // errKey is not forwarded.
      super(message, msgVals, message, cause);
   }
}
