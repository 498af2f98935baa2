package com.selmevio.pluto.dds;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;

/**
 * Record of object deletion.
 */
public class DeletionSummaryAddedEvent
       extends AddedEvent
{

   private static final long serialVersionUID = 1L;
   
   /**
    * Constructor.
    * @param source The source object of the event.
    * @param added The object that has been added.
    */
   public DeletionSummaryAddedEvent(Object source, Controllable added)
   {
      // Library and parent id start null; callers fill them afterwards through the inherited
      // AddedEvent setters.
      super(source, added);
   }

}
