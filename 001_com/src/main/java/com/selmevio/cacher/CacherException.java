/*
 * Exception type for cacher failures, such as missing sites or negative delays; its constructors
 * pass the message and cause straight to PlutoException.
 */
package com.selmevio.cacher;

import com.selmevio.pluto.PlutoException;

public class CacherException extends PlutoException
{
   public CacherException()
   {
   }
   
   public CacherException(Exception e)
   {
      super(e);
   }
   
   public CacherException(String message)
   
   {
      super(message);
   }
   
   public CacherException(String message, Exception e)
   
   {
      super(message, e);
   }
}
