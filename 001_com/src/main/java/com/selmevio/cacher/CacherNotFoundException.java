/*
 * Raised by CacherManager when a key has no registered cacher.
 */
package com.selmevio.cacher;

public class CacherNotFoundException extends CacherException
{
   public CacherNotFoundException(String message)
   {
      super(message);
   }
}
