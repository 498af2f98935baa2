package com.selmevio.pluto.dds;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.UpdatedEvent;

/**
 * Record of object deletion.
 */
public class DeletionSummaryUpdateEvent
       extends UpdatedEvent
{

   private static final long serialVersionUID = 1L;
   
   /**
    * Constructor.
    * @param source The source object of the event.
    * @param old The old (previous) version of the object.
    * @param updated The updated (new) version of the object.
    */
   public DeletionSummaryUpdateEvent(Object source, Controllable old,
                               Controllable updated)
   {
      // The old version is fixed here for good; only the new version can later be replaced through
      // setUpdated.
      super(source, old, updated);
   }

}
