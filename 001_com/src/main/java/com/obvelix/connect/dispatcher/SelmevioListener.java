package com.obvelix.connect.dispatcher;

import java.util.EventObject;

/**
 * All SelmevioListeners must implement this interface.
 */
public interface SelmevioListener
{
   // This method defines the general contract for invoking an Event Listener.
   // All Event Listeners must have this method.
   public void eventNotify(EventObject object);

}
