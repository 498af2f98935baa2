package com.obvelix.connect.utils;

import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;

public class NoThreadsAvailableException extends SelmevioException
{

   /**
    * This is a constructor for the NoThreadsAvailableException
    */
   public NoThreadsAvailableException()
   {
      this(ResourceBundleUtils.getString("com.obvelix.connect.connect", "FRAM_NO_THREADS_IN_THIS_POOL"));
   }

   /**
    * This is a constructor for the NoThreadsAvailableException
    * 
    * @param msg  The exception message
    */
   public NoThreadsAvailableException(String msg)
   {
      super(msg);
   }

}
