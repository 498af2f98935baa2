/*
 * Keeps, per thread, one OpenJPA entity manager per factory, created on first request and reused
 * after that. When the thread-local value is cleaned up, the managers are cleared and closed at
 * once if no managed transaction is active. Otherwise a Synchronization is registered, so closing
 * waits until the transaction completes. WcmPersistence holds the instance that serves its
 * getEntityManager.
 */
package com.ibm.workplace.wcm.data.transaction;

import com.ibm.workplace.wcm.util.WcmThreadLocal;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.transaction.Synchronization;

import org.apache.openjpa.persistence.OpenJPAEntityManager;
import org.apache.openjpa.persistence.OpenJPAEntityManagerFactory;

class ManagerMap extends WcmThreadLocal<ManagerMap.LocalMap>
{
    private static ManagerMap s_map;
    
    static
    {
    	s_map = new ManagerMap();	
    }
    	
    static class LocalMap
    {
        private Map<OpenJPAEntityManagerFactory, OpenJPAEntityManager> m_map;
        
        public LocalMap()
        {
            m_map = new HashMap<OpenJPAEntityManagerFactory, OpenJPAEntityManager>();
        }
        
        /**
         * A null factory is refused here; the outer getEntityManager returns null first, so it
         * never reaches this check.
         */
        public OpenJPAEntityManager getEntityManager(OpenJPAEntityManagerFactory factory)
        {
            if (factory == null)
            {
                throw new IllegalArgumentException();
            }
            OpenJPAEntityManager result = m_map.get(factory);
            if (result == null)
            {
                // The new manager is cached under its factory, so later calls on this thread for
                // that factory get the same instance until clearEntityManagers runs.
                result = factory.createEntityManager();
                if (Trace.doTrace(ManagerMap.class, Level.FINE))
				{
					Trace.fine(ManagerMap.class, "created entity manager: " + result);
				}
                m_map.put(factory, result);
            }
            return result;
        }
        
        private void clearEntityManagers()
        {
        	Trace.entering(ManagerMap.class, "clearEntityManagers");
        	if (m_map.isEmpty())
        	{
        		Trace.fine(ManagerMap.class, "no managers to clear");
        	}
        	else
        	{
	            for (OpenJPAEntityManagerFactory factory : m_map.keySet())
	            {
	                OpenJPAEntityManager em = m_map.get(factory);
	                if (em != null)
	                {
						if (Trace.doTrace(ManagerMap.class, Level.FINER))
						{
							Trace.finer(ManagerMap.class, "clearing EntityManager for factory " + factory.toString());
						}
	                    // A failure in clear or close is only logged, so one bad manager does not
	                    // stop the rest from being closed.
	                    try
	                    {
	                        em.clear();
	                        em.close();
	                    }
	                    catch (Exception ex)
	                    {
	                        Trace.log(ManagerMap.class.getName(), Level.FINE, ex.getMessage(), ex);
	                    }
	                }
	            }
	            // Emptying the map makes the next getEntityManager call create a fresh manager.
	            m_map.clear();
        	}
            Trace.exiting(ManagerMap.class, "clearEntityManagers");
        }
    }
    
    private static class CleanupCallback implements Synchronization
    {
    	private LocalMap m_map;
    	
    	public CleanupCallback(LocalMap map)
    	{
    		m_map = map;
    	}
    	
    	@Override
        public void beforeCompletion()
        {
        }

    	/**
    	 * Runs once the managed transaction has finished, whatever its status, so the managers
    	 * stay open for the whole transaction.
    	 */
    	@Override
        public void afterCompletion(int theStatus)
        {
    		Trace.fine(ManagerMap.class, "afterCompletion - clearing entity managers");
    		m_map.clearEntityManagers();
        }
    }
    
    protected LocalMap create()
    {
        return new LocalMap();
    }    
    
    protected void cleanup(LocalMap map)
    {
        Trace.entering(ManagerMap.class, "cleanup", map);
        // While a managed transaction is active, the managers are left open and closed later from
        // the callback. registerTransactionSynchronization runs the callback immediately if
        // nothing is active by then.
        if (ManagedContext.isActive())
        {
        	Trace.fine(ManagerMap.class, "Transaction still active - deferring cleanup to UOWSynchronizationRegistry");
        	WcmPersistence.registerTransactionSynchronization(new CleanupCallback(map));
        }
        else
		{
        	map.clearEntityManagers();
		}
        Trace.exiting(ManagerMap.class, "cleanup");
    }
        
    public OpenJPAEntityManager getEntityManager(OpenJPAEntityManagerFactory factory)
    {
    	return factory != null ? get().getEntityManager(factory) : null;
    }
}
