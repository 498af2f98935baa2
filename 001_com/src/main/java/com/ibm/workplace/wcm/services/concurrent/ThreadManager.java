package com.ibm.workplace.wcm.services.concurrent;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.concurrent.Computable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Registry of in-process work, keyed by type and by identity.
 *
 */
public class ThreadManager 
{
	private static Logger s_log = WCMLogger.getLogger(ThreadManager.class);
	
	private ConcurrentHashMap<Class<?>, ConcurrentHashMap<String, Computable<?>>> m_registeredDelegators = null;		
	
	ThreadManager()
	{		
		// Controllable, Cmpnt[] and List work without registration; any other type must go through
		// registerThreadDelegate first.
		m_registeredDelegators = new ConcurrentHashMap<Class<?>, ConcurrentHashMap<String, Computable<?>>>(); 
		m_registeredDelegators.put(Controllable.class, new ConcurrentHashMap<String, Computable<?>>());	
		m_registeredDelegators.put(Cmpnt[].class, new ConcurrentHashMap<String, Computable<?>>());
		m_registeredDelegators.put(List.class, new ConcurrentHashMap<String, Computable<?>>());					
	}
	
	public void destroy()
	{
		// Afterwards no type is registered, not even the three preset ones, so lookups and
		// getNotify return null.
		for (Class<?> clazz : m_registeredDelegators.keySet())
		{
			ConcurrentHashMap<String, Computable<?>> delegators = m_registeredDelegators.get(clazz);
			delegators.clear();			
		}	
		m_registeredDelegators.clear();
	}
	
	/**
	 * Register another typed delegate. This is used to to manage the addition of elements to be 
	 * processed in conjunction with the existing contributions. Without blocking the existing 
	 * queue to process. 
	 * @param clazz The class by which the delegation is made.
	 */
	@SuppressWarnings("unchecked")
	public<T> void registerThreadDelegate(Class<T> clazz)
	{	
		ConcurrentHashMap<String, Computable<?>> delegate = new ConcurrentHashMap<String, Computable<?>>();
		// Replaces any map already held for this class, dropping work registered under it.
		m_registeredDelegators.put(clazz, delegate);
		
		if (s_log.isLoggable(Level.INFO))
		{
			s_log.info("Registered Work Synchronizer for type : " + clazz);	
		}		
	}
				
	/**
	 * Retrieve the in process work registered for the given identity.
	 * @param clazz the class by which the delegator was registered.
	 * @param id The owning process id by which the work is comprised e.g. parent
	 *  library identity of the work being processed 
	 * @return The inbound extracted from the managed process.
	 */
	@SuppressWarnings("unchecked")
	public<T> Computable<T> getActive(Class<T> clazz, String id)
	{					
		// Lookup uses the exact Class object, so subclasses do not match and Cmpnt differs from
		// Cmpnt[]. Returns null when the type or the id is unknown.
		ConcurrentHashMap<String, Computable<?>> delegators = m_registeredDelegators.get(clazz);		
		Computable<T> inBound = null;
		if (delegators != null)
		{						
			inBound = (Computable<T>)delegators.get(id);
		}
		return inBound;
	}
	
	/**
	 * Retrieve the in process work registered for the given Controllable identity.
	 * @param item_i The objects identity reference
	 * @return The inbound extracted from the managed process.
	 */	
	public Computable<Controllable> getActive(IdentityReference item_i)
	{					
		// A null item_i throws NullPointerException.
		return getActive(Controllable.class,item_i.getID());                   						
	}
	
	/*
	 * ---------------------------------------------------------------------
	 *  INBOUND 
	 * ---------------------------------------------------------------------	
	 */
	/**
	 * Remove the inbound.
	 * @param clazz the class by which the delegator was registered.
	 * @param id The identity the work was registered with
	 * @return The inbound extracted from the managed process.
	 */
	@SuppressWarnings("unchecked")
	public<T> Computable<T> remove(Class<T> clazz, String id)
	{					
		ConcurrentHashMap<String, Computable<?>> delegators = m_registeredDelegators.get(clazz);		
		Computable<T> inbound = null;
		if (delegators != null)
		{						
			inbound = (Computable<T>)delegators.remove(id);
		}
		return inbound;
	}		
			   
	/**
	 * Link the inbound to the object id unless work is already registered for it.
	 * @param clazz the class by which the delegator was registered.
	 * @param id The identity to register the work with
	 * @param inBound The work to register
	 * @return The work already registered for the id, or null.
	 */	    
    @SuppressWarnings("unchecked")
	public<T> Computable<T> getNotify(Class<T> clazz, String id, Computable<T> inBound)
    {
    	ConcurrentHashMap<String, Computable<?>> delegators = m_registeredDelegators.get(clazz);		
		Computable<T> outBound = null;
		if (delegators != null)
		{						
			// putIfAbsent is atomic: the first caller for an id gets null and its work is stored;
			// later callers get the existing work and theirs is not stored. A null id or inBound
			// throws NullPointerException. For an unregistered type null also comes back but
			// nothing is stored.
			outBound = (Computable<T>)delegators.putIfAbsent(id, inBound);
		}
		return outBound;        
    }
    
    
}
