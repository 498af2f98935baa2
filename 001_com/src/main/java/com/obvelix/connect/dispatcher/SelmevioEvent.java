package com.obvelix.connect.dispatcher;

import java.util.EventObject;

@SuppressWarnings("serial")
public class SelmevioEvent extends EventObject
{

   // This constructor sets the source of the event.
   public SelmevioEvent(Object source)
   {
      super(source);
   }

   // This method is to verify if the given SelmevioEvent is assignable from this one.
   public boolean isAssignableFrom(SelmevioEvent event)
   {
      // True when the given event's runtime class is this event's class or a subclass of it.
      return (getClass().isAssignableFrom(event.getClass()));
   }

}
