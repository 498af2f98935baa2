/*
 * Implements named locks by binding a serializable lock object under "wcm/lock/<name>" in the
 * WebSphere cell persistent JNDI namespace. Holding the lock means one's bound object is present
 * there; the owner is the client id stored in that bound copy. lock looks up any existing binding,
 * compares owners, and otherwise tries to bind itself; a concurrent binder is detected through
 * NameAlreadyBoundException. unlock unbinds only when the caller's id matches the bound owner.
 */
package com.ibm.workplace.wcm.util;

import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.util.log.Trace;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * Locking manager of the distributed persistent resources.
 */
public class JndiLockManager
{

    /**
     * Creates the shared manager on the first call and returns the same instance afterwards.
     */
    public static JndiLockManager getInstance()
    {
        if (s_instance == null)
        {
            synchronized (JndiLockManager.class)
            {
                s_instance = new JndiLockManager();
            }
        }
        return s_instance;
    }

    /**
     * Gets a distributed lock.
     * @param lockName The lock name; must not be null.
     * @return The lock object.
     * @throws NamingException naming exception
     */
    public JndiLock getDistributedLock(String lockName) throws NamingException
    {
        if (lockName == null)
        {
            throw new NullPointerException("lockName was null");
        }

        // Each call returns a fresh, unbound lock object; nothing is written to JNDI until lock is
        // called.
        return new JndiLockImpl(lockName);
    }

    /**
     * Lock bound in the cell persistent JNDI namespace.
     */
    static class JndiLockImpl implements JndiLock, Serializable
    {
        JndiLockImpl(String l_lockName)
        {
            m_lockName = l_lockName;
        }

        public boolean lock(String clientId)
        {
            try
            {
                String query = getName();
                JndiLock lock = null;
                try
                {
                    lock = lookup(query);
                } 
                catch (NameNotFoundException e)
                {
                    // log debug - it's ok, nothing there
                }
                // An existing binding returns true only for the same client, so a client can lock
                // again what it already holds; for a different owner, that owner's id is copied
                // here so getClientId reports who holds the lock.
                if (lock != null)
                {
                    String otherOwner = lock.getClientId();
                    boolean ret = clientId.equals(otherOwner);
                    if (!ret)
                    {
                        setClientId(otherOwner);
                    }
                    return ret;
                }
                try
                {
                    // The owner must be set before bind, because the bound value is this
                    // serialized object and other clients read the owner from it.
                    setClientId(clientId);
                    getSubContext().bind(m_lockName, this);
                    return true;
                } 
                catch (NameAlreadyBoundException e)
                {
                    // Another client bound the name between the lookup and this bind, so it holds
                    // the lock.
                    return false;
                }
            } 
            catch (Exception e)
            {
                // Every other failure, including naming errors, is rethrown unchecked as a
                // service-unavailable error.
                throw new WCMServiceUnavailableException("problem obtaining JNDI lock", e);
            }
        }

        private Context getSubContext() throws NamingException
        {
            Context created = null;
            try
            {
                // Any lookup failure falls through to creating the subcontext, so the first lock
                // ever taken creates "wcm/lock".
                created = (Context) getCellContext().lookup("wcm/lock");
            } catch (NamingException ne)
            {
            }
            if (created == null)
            {
                created = getCellContext().createSubcontext("wcm/lock");
            }
            return created;
        }

        private JndiLock lookup(String name) throws NamingException
        {
            return (JndiLock) getCellContext().lookup(name);
        }

        public String getClientId()
        {
            return m_clientId;
        }

        public void unlock(String clientId)
        {
            String name = null;
            try
            {
                name = getName();
                // Unbinds only when the bound lock is owned by clientId. Failures are only traced
                // at fine level, never rethrown.
                JndiLock lock = lookup(name);
                if (lock != null && (clientId == null ? lock.getClientId() == null
                                : clientId.equals(lock.getClientId())))
                {
                    getCellContext().unbind(name);
                }
            } 
            catch (Exception e)
            {
                Trace.fine(JndiLockImpl.class, "problem unbinding lock " + name, e);
            }
        }

        private void setClientId(String clientId)
        {
            m_clientId = clientId;
        }

        private String getName() throws InvalidNameException
        {

            // Matches the name bound through the subcontext in lock, since binding m_lockName
            // relative to "wcm/lock" yields this full name.
            return "wcm/lock/" + m_lockName;
        }

        private Context getCellContext()
        {
            if (m_cellContext == null)
            {
                try
                {
                    Hashtable<String, String> env = new Hashtable<String, String>();
                    // Turns off the client-side JNDI object cache so each lookup sees the current
                    // binding instead of a cached lock.
                    env.put("com.ibm.websphere.naming.jndicache.cacheobject", "none");
                    env.put("com.ibm.websphere.naming.namespaceroot",
                                    "cellpersistentroot");
                    Context context = new InitialContext(env);

                    // Resolved once per object and kept; lookup failures surface as unchecked
                    // service-unavailable errors.
                    m_cellContext = (Context) context.lookup("cell/persistent");
                } 
                catch (NamingException e)
                {
                    throw new WCMServiceUnavailableException(e.getMessage(), e);
                }
            }
            return m_cellContext;
        }

        private static final long serialVersionUID = 4103330825877976265L;
        private String m_lockName;
        private String m_clientId;

        /**
         * Transient so the context is not serialized into the bound lock; a deserialized copy
         * rebuilds it lazily in getCellContext.
         */
        private transient Context m_cellContext;
    }

    // class fields
    private static JndiLockManager s_instance;
}
