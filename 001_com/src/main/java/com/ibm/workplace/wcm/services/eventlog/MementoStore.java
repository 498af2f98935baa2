package com.ibm.workplace.wcm.services.eventlog;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceException;

import java.io.Serializable;
import java.util.logging.Level;

/**
 * Persistence manager wrapper. This class stores mementos in the persistence
 * manager under a namespace.
 */
public class MementoStore implements Serializable
{

    /**
     * The service is looked up on first use and then reused by every MementoStore.
     */
    private static PersistenceManagerService s_service;

    private String m_namespace;

    /**
     * Find a Memento stored in the persistence manager under the given name in
     * this store's namespace.
     * 
     * @param name
     * @param <M>
     * @return the memento or null if it could not be found
     */
    public <M extends Memento<M>> M find(String name) throws PersistenceManagerServiceException
    {
        // The cast is unchecked, so a stored object of another type only fails with a
        // ClassCastException where the caller assigns the result.
        @SuppressWarnings("unchecked")
        M memento = (M) getService().getObject(m_namespace, name);
        // The guard avoids building the trace strings when FINE tracing is off.
        if (Trace.doTrace(MementoStore.class, Level.FINE))
        {
            if (memento == null)
            {
                Trace.fine(MementoStore.class, "memento not found {" + m_namespace + ":" + name + "}");
            }
            else
            {
                Trace.fine(MementoStore.class, "found memento " + memento);
            }
        }
        return memento;
    }


    public MementoStore(String namespace)
    {
        this.m_namespace = namespace;
    }

    public String getNamespace()
    {
        return m_namespace;
    }

    /**
     * Delete the memento stored under the given name.
     * 
     * @throws PersistenceManagerServiceException
     *             if it cannot be deleted
     */
    public void delete(String name) throws PersistenceManagerServiceException
    {
        getService().removeObject(m_namespace, name);
        if (Trace.doTrace(MementoStore.class, Level.FINE))
        {
            String split = "deleted memento " + name;
            Trace.fine(MementoStore.class, split);
        }
    }

    private static PersistenceManagerService getService()
    {
        if (s_service == null)
        {
            s_service = WCMServiceManager.getService(PersistenceManagerService.class);
        }
        return s_service;
    }

    public void store(MementoLock memento) throws PersistenceManagerServiceException
    {
        // A memento from another namespace is rejected before anything is written.
        if (!memento.getNamespace().equals(m_namespace))
        {
            throw new IllegalArgumentException("wrong namespace");
        }
        // The memento's name is the key, so storing another memento with the same name replaces
        // it.
        getService().setObject(m_namespace, memento.getName(), memento); // persist the name as key
        if (Trace.doTrace(MementoStore.class, Level.FINE))
        {
            String split = "stored memento " + memento;
            Trace.fine(MementoStore.class, split);
        }
    }
}
