/*
 * An IceException whose code info always carries 300 and the given message, optionally chained to
 * a root exception.
 */
package com.selmevio.syndication.messaging;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;

public class GenericPayloadException extends IceException
{

   public GenericPayloadException(String message)
   {
      super(new IceCodeInfo(300, message));
   }

   public GenericPayloadException(String message, Exception root)
   {
      super(new IceCodeInfo(300, message), root);
   }
}
