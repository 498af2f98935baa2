package com.selmevio.identity;

import com.selmevio.pluto.PlutoException;

/**
 * Defines an exception that occurs when an item that should be
 * present in the repository is not present.
 */
public class IdentityCorruptException extends PlutoException
{

   public IdentityCorruptException(String message)
   {
      super(message);
   }

   /**
    * Keeps the underlying failure as the cause, so its stack trace is not lost.
    */
   public IdentityCorruptException(String message, Throwable cause)
   {
      super(message, cause);
   }

}
