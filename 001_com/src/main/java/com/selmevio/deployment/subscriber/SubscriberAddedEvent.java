package com.selmevio.deployment.subscriber;

import com.selmevio.pluto.event.AddedEvent;

/**
 * Event indicating that a new subscriber has been added.
 * <p>
 *
 */
public class SubscriberAddedEvent extends AddedEvent
{
   /**
    * Construct an event indicating that an object of type
    * Subscriber has been added. 
    * <p>
    * @param source the source of the event.
    * @param newObject the new object.
    */
   public SubscriberAddedEvent(Object source, PlutoSubscriber newObject )
   {
      super(source, newObject);
   }
}
