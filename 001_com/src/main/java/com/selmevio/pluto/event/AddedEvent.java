package com.selmevio.pluto.event;

import com.selmevio.pluto.control.Controllable;
import com.obvelix.connect.dispatcher.SelmevioEvent;

/**
 * Added event.
 */
public class AddedEvent
   extends SelmevioEvent
{

   /**
    * The object getting added.
    * @serial
    */
   private Controllable m_added;

   /**
    * Library Id.
    * @serial
    */
   private String m_library;
   
   /**
    * The parent id.
    * @serial
    */
   private String m_parentId;

   /**
    * Creates a new AddedEvent instance.
    * @param source The source object of the event
    * @param added  The object added
    */
   public AddedEvent(Object source, Controllable added)
   {
      super(source);
      // Only the added object is fixed at construction. Library and parent id stay null until
      // their setters run, so readers must allow for null.
      m_added = added;
   }

   /**
    * Provides the "added" object.
    * @return  The object added
    */
   public Controllable getAdded()
   {
      return m_added;
   }
   
   /**
    * Provides the library ID.
    * @return  The library ID
    */
   public String getLibrary()
   {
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
   
   /**
    * Provides the parent Id.
    * @return  The parent id.
    */
   public String getParentId()
   {
      // Null unless setParentId was called; the constructor never sets it.
      return m_parentId;
   }
   
   /**
    * Sets the parent id.
    * @param parentId the parent id
    */
   public void setParentId(String parentId)
   {
      m_parentId = parentId;
   }

}
