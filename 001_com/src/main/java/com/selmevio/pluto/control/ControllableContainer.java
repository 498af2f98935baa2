package com.selmevio.pluto.control;

import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.util.PersistencyConstructorArgument;

/**
 * Wraps an arbitrary object as a Controllable, so controls can be attached to something that is
 * not itself controllable. The wrapped object can be replaced at any time through setObject.
 */
public class ControllableContainer extends AbstractControllable
{
   private static final long serialVersionUID = 1L;

   private Object m_object;

   private ControllableContainer(PersistencyConstructorArgument a_persistencyConstructorArgument)
   {
      super(a_persistencyConstructorArgument);
   }

   public ControllableContainer(Object a_object)
   {
      m_object = a_object;
   }

   public Object getObject()
   {
      return m_object;
   }

   public void setObject(Object object)
   {
      m_object = object;
   }

   /**
    * All three event factories return null, so callers that fire these events must handle a null
    * event for this type.
    */
   public AddedEvent createAddedEvent(Object a_callSite)
   {
      return null;
   }

   public RemovedEvent createRemovedEvent(Object a_callSite)
   {
      return null;
   }

   public UpdatedEvent createUpdatedEvent(Object a_callSite,
         Controllable a_oldControlledObject)
   {
      return null;
   }
}
