package com.selmevio.deployment.subscriber;

import com.selmevio.pluto.event.UpdatedEvent;

/**
 * Event indicating that an update to a Subscriber has taken place.
 * <p>
 *
 */
public class SubscriberUpdatedEvent extends UpdatedEvent
{
   /**
    * Construct an event indicating that an object of type
    * Subscriber has been updated. 
    * <p>
    * @param source the source of the event.
    * @param oldObject the old object. 
    * @param newObject the new object.
    */
   public SubscriberUpdatedEvent(Object source,
                             PlutoSubscriber oldObject,
                             PlutoSubscriber newObject)
   {
      super(source, oldObject, newObject);
   }
}
