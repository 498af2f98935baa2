/*
 * Entry point for persistence work. It resolves an entity manager factory from a static registry
 * keyed by persistence unit name, gets this thread's entity manager for that factory from a shared
 * ManagerMap, and chooses a managed or unmanaged TransactionContext from that manager. begin then
 * delegates to the chosen context. Static helpers look up the UOWSynchronizationRegistry through
 * JNDI once and cache it, and they register completion callbacks or run them at once when no
 * transaction is active.
 */
package com.ibm.workplace.wcm.data.transaction;

import com.ibm.websphere.uow.UOWSynchronizationRegistry;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Synchronization;

import org.apache.openjpa.persistence.OpenJPAEntityManager;
import org.apache.openjpa.persistence.OpenJPAEntityManagerFactory;

public class WcmPersistence
{
	private static final String REGISTRY_JNDI =
		"java:comp/websphere/UOWSynchronizationRegistry";

    private static UOWSynchronizationRegistry s_synchronizationRegistry;
    
	private OpenJPAEntityManagerFactory m_factory;
	
	private TransactionContext m_context;
	
	private static String s_defaultPersistenceUnitName;
	private static Map<String, OpenJPAEntityManagerFactory> s_factories =
		new HashMap<String, OpenJPAEntityManagerFactory>();

    public WcmPersistence()
    {
        this((OpenJPAEntityManagerFactory) null);
    }

    public WcmPersistence(String persistenceUnitName)
    {
        // An unregistered name gives a null factory, which means no entity manager and a managed
        // context.
        this(s_factories.get(persistenceUnitName));
    }

    public WcmPersistence(boolean useDefaultEntityManagerFactory)
    {
        this(useDefaultEntityManagerFactory ? s_factories.get(s_defaultPersistenceUnitName) : null);
    }

    public WcmPersistence(OpenJPAEntityManagerFactory entityManagerFactory)
    {
        m_factory = entityManagerFactory;
        OpenJPAEntityManager manager = getEntityManager();
        // With no factory the manager is null and the managed path is taken; ManagedContext still
        // begins datastore work, and joinManager skips the null manager.
        boolean isManaged = manager == null || manager.isTransactionManaged();
        m_context = isManaged
            ? new ManagedContext(manager)
            : new UnmanagedContext(manager);
    }
    
    /**
     * Forces the registry lookup early, so a missing JNDI entry fails here as
     * WCMServiceUnavailableException rather than at the first registration.
     */
    public static void init()
    {
    	UOWSynchronizationRegistry registry = getRegistry();
    	if (Trace.doTrace(WcmPersistence.class, Level.FINE))
    	{
    		Trace.fine(WcmPersistence.class, "loaded UOWSynchronizationRegistry: " + registry);
    	}
    }
    
    public static void registerEntityManagerFactory(
    	String persistenceUnitName,
    	OpenJPAEntityManagerFactory factory,
    	boolean makeDefault)
    {
    	if (makeDefault)
    	{
    		s_defaultPersistenceUnitName = persistenceUnitName;
    	}
    	else if (s_defaultPersistenceUnitName == persistenceUnitName)
    	{
    		s_defaultPersistenceUnitName = null;
    	}
    	// A later registration under the same name replaces the earlier factory; the last call
    	// with makeDefault true sets the default name.
    	s_factories.put(persistenceUnitName, factory);
    }
    
    public OpenJPAEntityManagerFactory getEntityManagerFactory()
    {
    	return m_factory;
    }
    
    public OpenJPAEntityManager getEntityManager()
    {
        return s_managerMap.getEntityManager(m_factory);
    }

    public WcmTransaction begin()
    {
    	Trace.entering(WcmPersistence.class, "begin");
		WcmTransaction result = m_context.begin();
		Trace.exiting(WcmPersistence.class, "begin", result);
		return result;
    }
    
	private static ManagerMap s_managerMap = new ManagerMap();
    
    public static void clear()
    {
        s_managerMap.remove();
    }
    
    public static void registerTransactionSynchronization(Synchronization cleanup)
    {
    	// Callbacks go to the registry while either the thread's scope or the datastore
    	// transaction is active; otherwise afterCompletion runs at once with the current datastore
    	// status.
    	if (isActive())
    	{
    		getRegistry().registerInterposedSynchronization(cleanup);
    	}
    	else
		{
			int status = ManagedContext.getDatastoreWrapper().getStatus();
			if (Trace.doTrace(WcmPersistence.class, Level.FINEST))
			{
				Trace.finest(WcmPersistence.class, "running afterCompletion immediately; status " + status);
			}
			cleanup.afterCompletion(status);
		}
    }

    private static UOWSynchronizationRegistry getRegistry()
    {
    	// The registry is cached in a static field after the first successful lookup; a failed
    	// lookup is rethrown and tried again on the next call.
    	if (s_synchronizationRegistry == null)
    	{
			try
			{
				Context jndi = new InitialContext();
				s_synchronizationRegistry = (UOWSynchronizationRegistry)jndi.lookup(REGISTRY_JNDI);
			}
			catch (NamingException ex)
			{
				throw new WCMServiceUnavailableException("failed to load the synchronization registry", ex);
			}
    	}
		return s_synchronizationRegistry;
    }
    
    public static boolean isActive()
    {
    	return TransactionScope.isActive() || ManagedContext.isActive();
    }
}
