package com.selmevio.deployment.subscriber;

import com.selmevio.pluto.event.RemovedEvent;

/**
 * Event to signal that an object of type Subscriber has been removed.
 * <p>
 *
 */
public class SubscriberRemovedEvent extends RemovedEvent
{
   /**
    * Construct an event indicating that an object of type
    * Subscriber has been removed. 
    * <p>
    * @param source the source of the event.
    * @param oldObject the removed object.
    */
   public SubscriberRemovedEvent(Object source, PlutoSubscriber oldObject)
   {
      super(source, oldObject);
   }
}
