package com.ibm.workplace.util.memory;

import com.ibm.workplace.util.Assert;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Cache of soft references.
 *
 */
public class HandleCacheImpl implements HandleCache, Repairable, RepairObserver
{
	private boolean       _initDone = false; //initialization done
	private boolean       _terminate = false; //termination
	private int           _min = 0;          //minimum to cache
	private int           _max = 0;          //max initial buckets
	private ContentFactory   _factory = null; //object callback
	private ArrayList     _handles = null;   //array of handles
	private LinkedList    _used = null;      //used linked list
	private LinkedList    _free = null;      //free linked list
	private LinkedList    _bad = null;       //bad handles
	private ReferenceQueue   _refQueue;      //reference queue
	private ArrayList	  _observers;		//list of repair observers
	private RepairEngine  _repairEngine;  //repair engine

	/**
	 * Create an initial bucket handler.
	 */
	public HandleCacheImpl()
	{
		_initDone = false;
		_terminate = false;
		_observers = new ArrayList();
		// The engine iterates this same list, so adding and removing observers lock it to avoid
		// changes during a repair pass.
		_repairEngine = new RepairEngine(_observers);
	}

	public void addRepairObserver(RepairObserver ro) {
		synchronized(_observers) {
			_observers.add(ro);
		}
	}
		
	public void removeRepairObserver(RepairObserver ro) {
		synchronized(_observers) {
			_observers.remove(ro);
		}
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[HandleCacheImpl:");
		sb.append(" min=");
		sb.append(_min);
		sb.append(" max=");
		sb.append(_max);
		sb.append(" used=");
		sb.append(_used.size());
		sb.append(" free=");
		sb.append(_free.size());
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Initialize the cache - only to be called once.
	 * @param factory to get initial obects on-ret
	 * @param min minimum number of initial buckets and preserved buckets
	 * @param max maximum number of buckets
	 * @param cycle repair cycle in milliseconds
	 */
	public synchronized void initialize(ContentFactory factory, int min, int max, long cycle)
	{
		if(!_initDone) {
			//verify arguments
			_min = min;
			_max = max;
			// A max below min is raised to min, so the pool always has room for the pre-filled
			// handles.
			if(_max < _min) {
				_max = min;
			}
			Assert.it(cycle >= 500, "Cycle too short");
			// Cycles under 500 ms are raised to 500 whatever the assertion does.
			if(cycle < 500) {
				cycle = 500;
			}

			//complete initialization
			_factory = factory;
			_handles = new ArrayList(_max);
			_refQueue = new ReferenceQueue();
			// Pre-fill min handles; all of them start on the free list.
			for(int i=0;i<_min;i++) {
				HandleImpl bb = createFilled();
				_handles.add(bb);
			}
			_used = new LinkedList();
			_free = new LinkedList(_handles);
			_bad = new LinkedList();
			_initDone = true;
			_terminate = false;
			//set up repair engine
			_observers.add(this);
			_repairEngine = new RepairEngine(_observers);
			_repairEngine.setInterval(cycle);
			_repairEngine.start();
		}
	}

	/**
	 * Terminate the cache and free resources.
	 */
	public synchronized void terminate()
	{
		if(_initDone) {
			_terminate = true; //set terminate

			//stop repair engine
			_repairEngine.term();
			removeRepairObserver(this);

			//cleanup to help garbage collector
			synchronized(_handles) {
				Iterator itr = _handles.iterator();
				while(itr.hasNext()) {
					HandleImpl bb = (HandleImpl)itr.next();
					if(bb != null) {
						bb.clear();
					}
				}
				_handles.clear();
				_used.clear();
				_free.clear();
				_bad.clear();
				_handles = null;
				_used = null;
				_free = null;
				_bad = null;
			}

			//done with termination
			_initDone = false;
		}
	}

	/**
	 * Pop first free bucket handle from list.
	 * @return null or the first free bucket
	 */
	private HandleImpl popFree()
	{
		try {
			return (HandleImpl)_free.removeFirst();
		} catch (NoSuchElementException nsee) {
			return null;
		}
	}

	/**
	 * Allocate a bucket handle.
	 * @return null or a free item.
	 */
	public Handle alloc()
	{
		// The _handles lock guards the free, used and bad lists as well as growth of the pool.
		synchronized(_handles) {
			HandleImpl h = null;
			boolean isBad = false;
			// Skip free handles whose object the garbage collector already cleared, parking them
			// on the bad list until a repair pass refills them.
			do { //determine if bad
				isBad = false;
				h = popFree();
				if(h != null && h.wasReclaimed()) {
					_bad.add(h); //move to bad list and continue
					isBad = true;
				}
			} while (isBad);

			// Grow only when the free list is empty and the pool is under max; for example, min=2
			// and max=5 allow three more handles to be created on demand.
			if(h == null && _handles.size() < _max) { //grow list
				h = createFilled();
				_handles.add(h);
			}
			//allocate from free list or null for no more
			if(h == null) {
				return null;
			} else {
				// The returned handle is not locked; the caller must lock it to keep its object
				// from being reclaimed.
				_used.add(h);
				return h;
			}
		}
	}

	/**
	 * Find by reference
	 * @param ref reference to find.
	 * @return null or the bucket that was found.
	 */
	private HandleImpl findByReference(Reference ref)
	{

		Iterator itr = _handles.iterator();
		while(itr.hasNext()) {
			HandleImpl bb = (HandleImpl)itr.next();
			if(bb.contains(ref)) {
				return bb;
			}
		}
		return null;
	}

	/**
	 * Find in list.
	 * @param list to search.
	 * @param target to find.
	 * @return null or the bucket that was found.
	 */
	private HandleImpl find(List list, HandleImpl target)
	{

		Iterator itr = list.iterator();
		while(itr.hasNext()) {
			HandleImpl item = (HandleImpl)itr.next();
			if(item == target) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Free handle.
	 * @param handle to free.
	 */
	public void free(HandleImpl handle)
	{
		synchronized(_handles) {
			HandleImpl found = find(_used,handle);
			Assert.it(found != null, "Call to free with non cached Handle");
			// Dropping the lock makes the object only softly reachable again before the handle
			// returns to the free list.
			handle.unlock();
			_used.remove(handle);
			_free.add(handle);
		}
	}

	/**
	 * Return the reference queue.
	 * @return reference queue.
	 */
	ReferenceQueue getRefQueue()
	{
		return _refQueue;
	}

	/**
	 * Create and fill a base bucket.
	 * @return bucket to use.
	 */
	private HandleImpl createFilled()
	{
		// The new handle's soft reference is registered with _refQueue so a repair pass can detect
		// reclamation.
		return new HandleImpl(this, _factory.create());
	}

	/**
	 * Fill a bucket
	 * @param handle to refill.
	 */
	private void refill(HandleImpl handle)
	{
		handle.set(_factory.create());
	}

	/**
	 * Perform a repair - do not use unless truely needed.
	 */
	public void repair()
	{
		_repairEngine.doRepairs();
	}

	public void repairPoint()
	{
		ArrayList handles = _handles;
		if(handles == null) {
			return;
		}
		synchronized(handles) {
			if(_handles != handles) {
				return;
			}
			List bad = findReclaimed();
			resurrect(bad);
		}
	}
	
	/**
	 * Find a list of reclaimed items.
	 * @return list of found items.
	 */
	private List findReclaimed()
	{

		//look for any items...
		LinkedList reclaimed = new LinkedList();
		Reference ref = null;
		// Each cleared soft reference appears on the queue; a reference already replaced by set()
		// matches no handle and is dropped.
		while((ref = _refQueue.poll()) != null) {
			HandleImpl h = findByReference(ref);
			if(h != null) {
				reclaimed.add(h);
			}
		}
		return reclaimed;
	}

	/**
	 * Refill reclaimed handles.
	 * @param reclaimed reclaimed handles.
	 */
	private void resurrect(List reclaimed)
	{
		synchronized(_handles) {
			Iterator itr = reclaimed.iterator();
			while(itr.hasNext()) {
				HandleImpl h = (HandleImpl)itr.next();
				//see if we just mark good as free
				if(_free.contains(h)) { //refresh a free bucket
					refill(h);
				} else { //refresh a bad bucket
					if(_bad.contains(h)) {
						refill(h);
						_free.add(h); //moved to free
						_bad.remove(h); //no longer bad
					}
				}
			}
		}
	}

	private static class RepairEngine extends Thread 
	{
		private boolean _stop = false;
		private List _observers;
		private long _interval;
		
		RepairEngine(List list)
		{
			super("RepairEngine");
			_observers = list;
			// Thirty seconds until setInterval() is called.
			_interval = 30000L;
			// A daemon thread does not keep the JVM alive.
			setDaemon(true);
		}
		
		private void setInterval(long interval) {
			_interval = interval;
		}
		
		private void term()
		{
			_stop = true;
			if(isAlive()) {
				interrupt();
			}
		}
		
		public synchronized void repair()
		{
			// Interrupting ends the sleep early, so a repair pass runs at once.
			interrupt();
		}

		private void doRepairs() {
			synchronized(_observers) {
				Iterator itr = _observers.iterator();
				while(itr.hasNext()) {
					RepairObserver ro = (RepairObserver)itr.next();
					ro.repairPoint();
				}
			}
		}
		
		public void run() 
		{
			while(!_stop) {
				try {
					// One pass runs right at start, then one per interval.
					doRepairs();
					Thread.sleep(_interval);
				} catch (InterruptedException ie) {
					//watch for term rather than interruption
				}
			}
			_stop = false;
			
		}
	}
}
