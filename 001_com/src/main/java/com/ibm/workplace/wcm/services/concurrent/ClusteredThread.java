/*
 * Thread subclass that only forwards its thread group, target and optional name to Thread's
 * constructors.
 */
package com.ibm.workplace.wcm.services.concurrent;

public class ClusteredThread extends Thread
{
   public ClusteredThread(ThreadGroup p, Runnable target)
   {
      super(p, target);
   }

   public ClusteredThread(ThreadGroup p, Runnable target, String name)
   {
      super(p, target, name);
   }
}
