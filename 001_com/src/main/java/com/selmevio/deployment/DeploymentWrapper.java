/*
 * Wraps any object as a controllable so it can be passed where the pluto control layer expects
 * one. The object is set by the public constructor or by setObject and read back through
 * getObject. All three event factory methods return null, so a wrapper never produces added,
 * updated or removed events.
 */
package com.selmevio.deployment;

import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.util.PersistencyConstructorArgument;

public class DeploymentWrapper extends AbstractControllable
{
    private static final long serialVersionUID = 1L;
    private Object m_object;

    public DeploymentWrapper(Object object)
    {
        super(false);
        m_object = object;
    }

    /**
     * The persistence constructor leaves m_object null, so getObject returns null until setObject
     * is called.
     */
    protected DeploymentWrapper(PersistencyConstructorArgument pca) {}

    /*
     * @see com.selmevio.pluto.control.AbstractControllable#createAddedEvent(java.lang.Object)
     */
    public AddedEvent createAddedEvent(Object source)
    {
        return null;
    }

    /*
     * @see com.selmevio.pluto.control.AbstractControllable#createUpdatedEvent(java.lang.Object, com.selmevio.pluto.control.Controllable)
     */
    public UpdatedEvent createUpdatedEvent(Object source, Controllable oldControllable)
    {
        return null;
    }

    /*
     * @see com.selmevio.pluto.control.AbstractControllable#createRemovedEvent(java.lang.Object)
     */
    public RemovedEvent createRemovedEvent(Object source)
    {
        return null;
    }

    /**
     * @return Returns the object.
     */
    public Object getObject()
    {
        // Returns the object typed as Object. Subclasses such as the deletion summary wrapper cast
        // it, so calling setObject with another type makes that cast throw ClassCastException.
        return m_object;
    }

    /**
     * @param object The object to set.
     */
    public void setObject(Object object)
    {
        m_object = object;
    }
    
    public String toString()
    {
        return ("DeploymentWrapper ( wrappedObject: " + m_object + " )");
    }
}
