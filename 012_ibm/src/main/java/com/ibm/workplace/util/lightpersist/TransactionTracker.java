package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.Assert;
import com.ibm.workplace.util.logging.Debug;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Tracks at most one open transaction per thread, and only while debugging is enabled. Otherwise
 * every method does nothing.
 */
public class TransactionTracker {

    // statics deal with where we get the one true instance
    private static Debug s_debug = Debug.factory(TransactionTracker.class.getName());
    private HashSet _hs;         // set of outstanding transactions 
    private ThreadLocal _threadData = new ThreadLocal(); // thread local data for transactions

    private static TransactionTracker s_tracker = new TransactionTracker();

    /**
     * The single instance is created at class load, so there is no lazy-initialization race.
     */
    public static TransactionTracker get() {
        return s_tracker;
    }

    // singletons have to have private constructors
    private TransactionTracker() {
        _hs = new HashSet();
    }

    // this is where you call during the transaction to figure out
    // where things went wrong.
    // the checks are only done when debugging is enabled.

    public synchronized void annotate(String s) {
        if (s_debug.enabled()) {
            TransactionInfo ti = (TransactionInfo) _threadData.get();
            // Asserts when annotating on a thread with no start().
            Assert.it(ti != null, "NO TRANSACTION STARTED");
            ti.annotate(s);
        }
    }

    public synchronized void start() {
        if (s_debug.enabled()) {
            TransactionInfo ti = (TransactionInfo) _threadData.get();
            // Nested start() calls on one thread assert. A transaction must end() before the next
            // starts.
            Assert.it(ti == null, "MORE THAN ONE TRANSACTION ON THE SAME THREAD");
            ti = new TransactionInfo();
            _threadData.set(ti);
            s_debug.println(3, ti);
            synchronized(_hs) {
                _hs.add(ti);
            }
        }
    }

    public synchronized void end() {
        if (s_debug.enabled()) {
            TransactionInfo ti = (TransactionInfo) _threadData.get();
            // start() and end() must both run with debugging on. If debugging was turned on in
            // between, end() finds no transaction and asserts.
            Assert.it(ti != null, "INVALID TRANSACTION END");
            _threadData.set(null);
            s_debug.println(2, ti);
            synchronized(_hs) {
                _hs.remove(ti);
                // The old-transaction report runs on every end(), while holding the set's lock.
                reportOld();
            }
        }
    }

    // report outstanding transactions older than 10 seconds
    private void reportOld() {
        Iterator itr = _hs.iterator();
        while ( itr.hasNext()) {
            TransactionInfo ti = (TransactionInfo) itr.next();
            // 10000 ms is the 10-second threshold. Entries from threads that never call end() stay
            // in the set and are reported on each later end().
            if (ti.age() > 10000)
                s_debug.println("OLD TRANSACTION:\n" + ti);
        }
        
    }

}
