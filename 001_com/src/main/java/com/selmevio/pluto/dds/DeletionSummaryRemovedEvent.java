package com.selmevio.pluto.dds;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.RemovedEvent;

/**
 * Record of object deletion.
 */
public class DeletionSummaryRemovedEvent
       extends RemovedEvent
{

   private static final long serialVersionUID = 1L;

   /**
    * Constructor.
    * @param source The source object of the event.
    * @param removedControllable The object that has been removed.
    */
   public DeletionSummaryRemovedEvent(Object source, Controllable removedControllable)
   {
      // The library id stays null until setLibrary on the inherited RemovedEvent is called.
      super(source, removedControllable);
   }

}
