package com.selmevio.pluto.event;

import com.selmevio.pluto.control.Controllable;
import com.obvelix.connect.dispatcher.SelmevioEvent;

/**
 * Updated event.
 */
public class UpdatedEvent
   extends SelmevioEvent
{

   /**
    * The old (previous) version of the object.
    * @serial
    */
   private Controllable m_old;

   /**
    * The updated (new) version of the object.
    * @serial
    */
   private Controllable m_updated;

   /**
    * Library Id.
    * @serial
    */
   private String m_library;
   
   /**
    * Creates a new UpdatedEvent instance.
    * @param source The source object of the event
    * @param old    The old (previous) version of the object
    * @param updated The updated (new) version of the object
    */
   public UpdatedEvent(Object source, Controllable old, Controllable updated)
   {
      super(source);
      m_old = old;
      // Both versions are stored as given, with no null check, so either getter may return null.
      m_updated = updated;
   }

   /**
    * Provides the "old" (previous) object.
    * @return  The old object
    */
   public Controllable getOld()
   {
      return m_old;
   }

   /**
    * Provides the "updated" object.
    * @return  The updated object
    */
   public Controllable getUpdated()
   {
      return m_updated;
   }

   /** 
    * Sets the "updated" object. 
    * @param updated updated object 
    */ 
   public void setUpdated(Controllable updated) 
   { 
      // Replaces only the new version. The old version has no setter, so listeners that compare
      // the two always see the baseline given at construction.
      m_updated = updated; 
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
