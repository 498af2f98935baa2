package com.selmevio.deployment.subscriber;

import com.selmevio.syndication.data.FailedUpdateException;

/**
 * Generic intermediate wrapper exception to free up the signature of assembly or
 * transformation leaving the <code>transformDocument</code> method to throw.
 * <p>
 *
 */
public class TransformationException extends FailedUpdateException
{
   /**
    * Constructor using another exception to include its identity
    * message and stack trace with the exception message when this
    * exception is also caught and reported on.
    * <p>
    * @param message the exception message
    * @param e exception
    */
   public TransformationException(String message, Exception e)
   {
      super(message, e);
   }
   
   /**
    * Construct exception with the message.
    * <p>
    * @param message the exception message.
    */   
   public TransformationException(String message)
   {
      super(message);
   }
}
