/*
 * Callback whose sole argument is the event, set through setEvent before each invocation, as
 * EventDispatcher.launch does.
 */
package com.obvelix.connect.dispatcher;

import java.lang.reflect.Method;
import java.util.EventObject;

@SuppressWarnings("unused")
public class EventCallback extends Callback
{
   public EventCallback(Object p_client, Method p_callback)
   {
      super(p_client, p_callback, null);
   }

   public void setEvent(EventObject p_event)
   {
      super.setParam(new EventObject[]{p_event});
   }
}
