package com.selmevio.pluto.event;

import com.selmevio.pluto.control.Controllable;
import com.obvelix.connect.dispatcher.SelmevioEvent;

/**
 * Removed event.
 */
public class RemovedEvent extends SelmevioEvent
{
    /**
     * The object getting removed.
     */
    private Controllable m_removedControllable;

   /**
    * Library Id.
    * @serial
    */
   private String m_library;

    /**
     * Creates a new RemovedEvent instance.
     * @param source The source object of the event
     * @param removedControllable The removedControllable object
     */
    public RemovedEvent(Object source, Controllable removedControllable)
    {
        super(source);

        // The removed object has no setter, so it is fixed for the life of the event.
        m_removedControllable = removedControllable;
    }

    /**
     * Provides the "removed" object.
     * @return The object removed
     */
    public Controllable getRemovedControllable()
    {
        return m_removedControllable;
    }
    
   /**
    * Provides the library ID.
    * @return  The library ID
    */
   public String getLibrary()
   {
      // Null unless setLibrary was called after construction.
      return m_library;
   }
   
   /**
    * Sets the library ID.
    * @param library the relevant library
    */
   public void setLibrary(String library)
   {
      m_library = library;
   }
    
}
