package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.Trace;

import java.security.PrivilegedExceptionAction;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;

/**
 * This class is a fast in-memory cache that maps UUIDs to classes. It is used
 * to avoid fetching nodes from the repository when determining the proper
 * WCM element class to wrap a node.
 * 
 * This class uses the .size and .expansion.factor properties to control its
 * memory utilization. The max. size of the map will be determined by the following
 * formula:
 * <code>.size * .expansion.factor</code>. In the default case where
 * .size = 2000 and .expansion.factor = 1.5, the maximum size will be 2000 * 1.5 =
 * 3000 entries.
 * 
 * The expansion factor gives the queue some room to grow beyond the target size
 * when another thread is already evicting, so that not every insertion has to
 * force an eviction.
 */
public class UuidToClassMap
{
	/**
	 * The amount of entries the map should hold before evictions start.
	 */
	private static final int SIZE;
	
	/**
	 * The expansion factor multiplied by the target size SIZE to determine
	 * the size the map will grow to before forced eviction is triggered.
	 */
	private static final double EXPANSION_FACTOR;
	
	/**
	 * The number of entries to evict if the queue exceeds SIZE.
	 */
	private static final int EVICTION_SIZE;
	
	private static final int MAX_SIZE;

	private static ConcurrentHashMap<String, Class> s_map;
	
	/**
	 * Uuids in insertion order, oldest first. A key is offered only when putIfAbsent added it, and
	 * removed only by evictOne.
	 */
	private static Queue<String> s_queue;
	
	static
	{
		SIZE = WCMConfig.getInt("uuid.class.map.size", 2000);
		EVICTION_SIZE = WCMConfig.getInt("uuid.class.map.eviction.size", 100);
		EXPANSION_FACTOR = WCMConfig.getDouble("uuid.class.map.expansion.factor", 1.5D);
		// The cast truncates; the defaults give (int)(2000 * 1.5) = 3000.
		MAX_SIZE = (int) (SIZE * EXPANSION_FACTOR);
		s_map = new ConcurrentHashMap<String, Class>(SIZE, 0.8f);
		s_queue = new ConcurrentLinkedQueue<String>();
		if (Trace.doTrace(UuidToClassMap.class, Level.FINE))
		{
			final StringBuilder message = new StringBuilder();
			message.append("UuidToClassMap: ").append("SIZE=").append(SIZE);
			Trace.fine(UuidToClassMap.class, "init", new Object[] { message.toString() });
		}
	}

	/**
	 * One non-fair permit, so at most one thread at a time evicts by choice.
	 */
	private static Semaphore s_semaphore = new Semaphore(1, false);
	
	/**
	 * Get the class for a given uuid fetching the node from the repository
	 * if the result isn't cached.
	 * 
	 * @param uuid the uuid of the interested node.
	 * @return Class of the node if any, null otherwise.
	 */
	public static Class getClass(final String uuid)
	{
		// Rejected up front because ConcurrentHashMap does not accept null keys.
		if (uuid == null) {throw new IllegalArgumentException("uuid was null");}
		if (Trace.doTrace(UuidToClassMap.class, Level.FINER))
		{
			Trace.entering(UuidToClassMap.class, "getClass", new Object[] { uuid });
		}
		Class clazz = s_map.get(uuid);
		if (clazz == null)
		{
			if (Trace.doTrace(UuidToClassMap.class, Level.FINE))
			{
				Trace.fine(UuidToClassMap.class, "cache miss, fetching node");
			}
			try
			{
				final PACService pacService = WCMServiceManager.getService(PACService.class);
				clazz = pacService.runAsPrivileged(new PrivilegedExceptionAction<Class>()
				{
					public Class run() throws Exception
					{
						RepositoryService rs =
							WCMServiceManager.getService(RepositoryService.class);
						Node node = rs.getNodeByUUID(uuid);
						if (node != null)
						{
							return
								DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
						}
						return null;
					}
				});
				// Null results are not cached, so a uuid without a node goes to the repository on
				// every call.
				if (clazz != null)
				{
					setClass(uuid, clazz);
				}
			}
			catch (RepositoryException e)
			{
				// Every RepositoryException ends here and leaves clazz null, whatever its cause.
				// Nothing is cached.
				if (e.getCause() instanceof ItemNotFoundException)
				{
					// do nothing
				}
			}
			catch (SelmevioException e)
			{
				// fail if we cannot run the action
				throw new WCMServiceUnavailableException("repository service not available", e);
			}
		}
		if (Trace.doTrace(UuidToClassMap.class, Level.FINER))
		{
			Trace.exiting(UuidToClassMap.class, "getClass", clazz);
		}
		return clazz;
	}
	
	/**
	 * Cache the class for the given uuid.
	 * 
	 * @param uuid the unique identifier of the node
	 * @param clazz the clazz to cache
	 */
	public static void setClass(String uuid, Class clazz)
	{
		if (Trace.doTrace(UuidToClassMap.class, Level.FINER))
		{
			Trace.entering(UuidToClassMap.class, "setClass", new Object[] { uuid, clazz });
		}
		assert clazz != null;
		
		// Nothing is evicted until the map holds SIZE entries.
		if (s_map.size() >= SIZE)
		{
			// attempt to evict some, either forced by queue size or asynchronously if able
			evict();
		}
		
		// The first class stored for a uuid wins. A repeated setClass neither replaces it nor adds
		// a second queue entry.
		if (s_map.putIfAbsent(uuid, clazz) == null)
		{
			// always insert even if we are > MAX_SIZE to keep queue in sync with map
			s_queue.offer(uuid);
		}
		if (Trace.doTrace(UuidToClassMap.class, Level.FINER))
		{
			Trace.exiting(UuidToClassMap.class, "setClass");
		}
	}
	
	private static void evict()
	{
		// tryAcquire does not block. The thread that gets the permit evicts. Others evict only at
		// MAX_SIZE, so several may then evict at once.
		boolean asynch = s_semaphore.tryAcquire();
		try
		{
			if (asynch)
			{
				evictSome();
			}
			else
			{
				if (size() >= MAX_SIZE)
				{
					// if no more room force eviction
					if (Trace.doTrace(UuidToClassMap.class, Level.FINE))
					{
						Trace.fine(UuidToClassMap.class, "setClass",
							new Object[] { "reached MAX_SIZE - forcing eviction" });
					}
					evictSome();
				}
			}
		}
		finally
		{
			if (asynch)
			{
				s_semaphore.release();
			}
		}
	}
	
	private static void evictSome()
	{
		// Needs strictly more than SIZE. It then drops the EVICTION_SIZE oldest keys; with the
		// defaults, 2001 entries become 1901.
		if (size() > SIZE)
		{
			for (int i = 0; i < EVICTION_SIZE; i++)
			{
				evictOne();
			}
		}
	}
	
	private static void evictOne()
	{
		String keyToRemove = s_queue.poll();
		// An empty queue is only reported, and the calling loop goes on.
		if (keyToRemove == null)
		{
			System.err.println("queue empty! map size: " + s_map.size());
		}
		else
		{
			s_map.remove(keyToRemove);
		}
		if (Trace.doTrace(UuidToClassMap.class, Level.FINE))
		{
			Trace.fine(UuidToClassMap.class, "setClass",
				new Object[] { "evicted " + keyToRemove });
		}
	}
	
	/**
	 * @return the number of cached entries
	 */
	public static int size()
	{
		return s_map.size();
	}
}
