package com.ibm.workplace.wcm.util;

import com.ibm.workplace.wcm.util.log.Trace;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps track, per thread, of the WcmThreadLocal instances that have a value
 * bound to that thread. Calling cleanupThread() removes every registered
 * WcmThreadLocal from the current thread, invoking the clean-up method defined
 * in each concrete WcmThreadLocal.
 * 
 * @see com.ibm.workplace.wcm.util.WcmThreadLocal
 */
public class ThreadLocalRegistry {


	/**
	 * Static and per thread, so every registry instance sees the same set for a given thread; the
	 * linked set keeps registration order and ignores repeat registrations.
	 */
	private static ThreadLocal<LinkedHashSet<WcmThreadLocal>> s_locals = new ThreadLocal<LinkedHashSet<WcmThreadLocal>>();

	/**
	 * Make a thread forget all about the WcmThreadLocals that are attached to it.
	 */
	public static void cleanupThread() {
		Trace.entering(ThreadLocalRegistry.class, "cleanupThread");
		Set<WcmThreadLocal> locals = s_locals.get();
		if (locals!=null) {
			// iterate over a copy: remove() deregisters from this set
			for (WcmThreadLocal threadLocal : new ArrayList<WcmThreadLocal>(locals)) {
				// A failing remove() is traced and swallowed so the remaining locals are still
				// removed.
				try {
					threadLocal.remove();
				} catch (Exception e) {
					Trace.fine(ThreadLocalRegistry.class, "exception thrown during thread local cleanup");
				}
			}
			s_locals.remove();
		} else {
			Trace.fine(ThreadLocalRegistry.class, "No WcmThreadLocal variables to remove");
		}
		// Runs on both paths, so the thread holds no set after cleanup.
		s_locals.remove();
		Trace.exiting(ThreadLocalRegistry.class, "cleanupThread");
	}

	/**
	 * Register a new thread local with this thread.
	 */
	void register(WcmThreadLocal tl) {
		getLocals().add(tl);
	}

	/**
	 * Deregister a thread local from this thread.
	 */
	void deregister(WcmThreadLocal tl) {
		// On a thread with no set, getLocals() first creates and binds an empty one.
		getLocals().remove(tl);
	}

	/**
	 * Return the Set of thread locals for this thread.
	 */
	private Set<WcmThreadLocal> getLocals() {
		LinkedHashSet<WcmThreadLocal> locals = s_locals.get();
		if (locals == null) {
			// Initial capacity of 20 entries.
			locals = new LinkedHashSet<WcmThreadLocal>(20);
			s_locals.set(locals);
		}
		return locals;
	}

}
