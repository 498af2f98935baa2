package com.ibm.workplace.wcm.services.eventlog;

import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceException;

import java.io.Serializable;

/**
 * Class that provides basic locking. Locks are identified by strings and are
 * kept in a {@link MementoStore}.
 */
public class MementoLock extends Memento<MementoLock>
{

    private static final long serialVersionUID = 6496240267094827860L;

    public MementoLock(String name)
    {
        // The class name is used as the namespace, so every MementoLock shares one namespace. The
        // value starts null until lock is called.
        super(MementoLock.class.getName(), name, null);
    }

    /**
     * Lock the resource for the given future value. Returns true if it was
     * possible to lock the resource and false otherwise. If it was not possible
     * to lock the resource then getValue will indicate who the resource is
     * locked for.
     * 
     * @param futureValue
     *            the value the lock is taken for
     * @return true if lock was possible, false otherwise
     */
    public boolean lock(String futureValue)
    {
        // The value is set first so that, if this memento gets stored, it records futureValue as
        // the holder.
        setValue(futureValue);
        // A failure while looking up an existing lock is rethrown as
        // WCMServiceUnavailableException. A failure while storing is handled inside and reported
        // as false.
        try
        {
            // look for a lock
            MementoStore store = new MementoStore(getNamespace());
            MementoLock memento = (MementoLock) store.find(getName());
            if (memento != null)
            {
                // there is an existing lock
                final Serializable lockHolder = memento.getValue();
                if (!lockHolder.equals(futureValue))
                {
                    // the lock is held by somebody else
                    setValue(lockHolder);
                    return false;
                }
                else
                {
                    // the lock is already held for this value
                    return true;
                }
            }
            else
            {
                // no lock, so try to store ourself
                try
                {
                    // If the store rejects the write, the lock counts as not taken rather than as
                    // an error.
                    store.store(this);
                    return true;
                }
                catch (PersistenceManagerServiceException e)
                {
                    // the lock could not be stored
                    return false;
                }
            }
        }
        catch (PersistenceManagerServiceException e)
        {
            // serious problem with the store
            throw new WCMServiceUnavailableException("MementoStore failure", e);
        }
    }

    /**
     * Unlock the resource by deleting the memento stored under the lock name.
     * 
     * @param value
     *            the value the lock was taken for
     * @return true if we could do the unlock, false otherwise
     */
    public boolean unlock(String value)
    {
        // we can just delete the object
        try
        {
            // No holder check is made; whatever is stored under the lock name is removed.
            new MementoStore(getNamespace()).delete(getName());
        }
        catch (PersistenceManagerServiceException e)
        {
            // log at low level and return false, but do not let it propagate
            Trace.fine(MementoLock.class, e.getMessage(), new Object[]{e});
            // The failure is traced only at FINE and reported as false, never thrown.
            return false;
        }
        return true;
    }

}
