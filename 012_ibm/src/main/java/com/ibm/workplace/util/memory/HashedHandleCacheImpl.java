package com.ibm.workplace.util.memory;

import com.ibm.workplace.util.Assert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Hashed handle cache implementation.
 *
 */
public class HashedHandleCacheImpl implements HashedHandleCache, RepairObserver
{
	private long _age = 0; //age
	private HashMap _map = null; //where reference goes there is a bucket
	private HandleCache _cache = null;
	private Repairable _rep = null;
	private boolean _initDone = false;

	/**
	 * Constructs a hashed handle implementation cache.
	 */
	public HashedHandleCacheImpl()
	{
	}

	/**
	 * Initialize the cache - only to be called once.
	 * @param factory to get initial obects on-ret
	 * @param min minimum number of initial buckets and preserved buckets
	 * @param max maximum number of buckets
	 * @param age maximum age of entries
	 */
	public void initialize(ContentFactory factory, int min, int max, long age)
	{
		if(!_initDone) {
			_age = age;
			_map = new HashMap(max);
			if(_cache != null) {
				_cache.terminate();
			}
			_cache = HandleCacheFactory.get();
			Assert.it(_cache != null,"HandleCacheFactory did not return a handle cache");
			// age doubles as the inner cache's repair cycle, so with age 60000 an entry expires
			// between 60 and 120 seconds after alloc.
			_cache.initialize(factory,min,max,age);
			if(_cache instanceof Repairable) {
				_rep = (Repairable)_cache;
				// Expiry runs only when the inner cache is Repairable; otherwise entries never
				// expire by age.
				_rep.addRepairObserver(this);
			}
			_initDone = true;
		}
	}

	/**
	 * Terminate the cache and recycles resources
	 */
	public void terminate()
	{
		if(_initDone) {
			_initDone = false;
			if(_rep != null) {
				_rep.removeRepairObserver(this);
			}
			_map.clear();
			_cache.terminate();
			_rep = null;
			_map = null;
			_cache = null;
		}
	}

	/**
	 * Allocate an initial bucket handle.
	 * @param key key.
	 * @return null or an allocated bucket handle.
	 */
	public Handle alloc(Object key)
	{
		//must not dup keys
		Handle handle = get(key);
		// A duplicate key returns null and keeps the existing entry; the caller then falls back to
		// uncached use.
		Assert.it(handle == null, "Duplicate key cache");
		if(handle != null) {
			return null;
		}

		//find a bucket - if none then return null
		handle = _cache.alloc();
		if(handle == null) {
			return null;
		}

		//save the locked bucket handle
		synchronized(_map) {
			if(getMapEntry(key) != null) {
				handle.free();
				return null;
			}
			// The entry's expiry clock starts here.
			MapEntry me = new MapEntry(handle);
			_map.put(key,me);
		}
		return handle;
	}

	/**
	 * Get a bucket handle
	 * @param key key to lookup item..
	 * @return bucket handle
	 */
	public Handle get(Object key)
	{
		MapEntry me = null;
		synchronized(_map) {
			me = getMapEntry(key);
		}
		if(me == null) {
			return null;
		} else {
			return me.handle;
		}
	}

	/**
	 * Remove an item from the cache.
	 * @param key key to lookup item to remove.
	 */
	public void remove(Object key)
	{
		synchronized(_map) {
			MapEntry me = (MapEntry)_map.remove(key);
			if(me != null) {
				// Returns the bucket handle to the inner cache's free list.
				me.handle.free();
			}
			Assert.it(_map.get(key) == null, "Remove did not remove");
		}
	}

	/**
	 * Get a map entry by key.
	 * @param key to lookup.
	 * @return map entry.
	 */
 	private MapEntry getMapEntry(Object key)
 	{
		return (MapEntry)_map.get(key);
 	}


 	public void repair()
 	{
 		_cache.repair();
 	}

 	/**
 	 * Map entry.
 	 *
 	 */
	private static class MapEntry
	{
		Handle handle; //handle to bucket
		long start; //start time

		MapEntry(Handle h)
		{
			handle = h;
			start = System.currentTimeMillis();
		}
	}

	public void repairPoint()
	{
 		// Keys are collected under the map lock, then removed one at a time, so the lock is not
 		// held for the whole pass.
 		freeList(getExpiredEntries(getExpiredAge()));
	}

	/**
 	 * Get a list of expired entries.
 	 * @param age entries started at or before this time are expired.
 	 * @return keys of expired entries.
 	 */
 	private List getExpiredEntries(long age)
 	{
 		synchronized(_map) {
 			ArrayList list = new ArrayList();
 			Iterator itr = null;
 			Set set = _map.keySet();
 			itr = set.iterator();
 			while(itr.hasNext()) {
 				Object key = itr.next();
 				MapEntry me = getMapEntry(key);
 				// For example, with age 60000 and a current time of 100000, entries started at or
 				// before 40000 expire.
 				if(me.start <= age) {
 					list.add(key);
 				}
 			}
 			return list;
 		}
 	}

 	/**
 	 * Free list.
 	 * @param list list of items to free.
 	 */
 	private void freeList(List list)
 	{
 		Iterator itr = list.iterator();
 		while(itr.hasNext()) {
 			Object key = itr.next();
 			remove(key); //remove one at a time to minimize blocking
 		}
 	}

 	/**
 	 * Get the expired age long.
 	 * @return expire time as long.
 	 */
 	private long getExpiredAge()
 	{
 		long time = System.currentTimeMillis();
 		// An age of zero expires every entry on the next pass.
 		long expireAge = time - _age;
 		return expireAge;
 	}
}
