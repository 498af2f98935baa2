/*
 * Keeps a bounded set of reusable objects made by a PooledObjectFactory, with idle ones held in a
 * list and checked-out ones only counted. checkout reuses an idle object or creates one, and when
 * the limit is reached it fails, waits or grows as the config says; checkin passivates the object
 * and puts it back at the front. A daemon Reaper thread calls reap on a timer, and reap walks from
 * the tail of the list to destroy objects that have been idle too long or fail validation. The
 * list, the counters and the reaper reference are guarded by this pool's monitor, and
 * wait/notifyAll links checkin, invalidate and clear to blocked checkout callers.
 */
package com.ibm.workplace.util.pool;

import com.ibm.workplace.util.logging.Debug;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Generic, thread-safe object pool implementation.
 * <p>
 */
public class GeneralObjectPool implements ObjectPool {

    //* Inner classes *//
    class Reaper implements Runnable
    {
        /**
         * Set by cancel while the pool lock is held, and read only at the top of the loop, so a
         * cancelled reaper can still finish one more sleep and reap.
         */
        private boolean _cancelled = false;
        private long _sleepTime = 0L;

        public Reaper(long sleepTime)
        {
            _sleepTime = sleepTime;
        }
        void cancel()
        {
            _cancelled = true;
        }

        public void run()
        {
            while(!_cancelled)
            {
                try {
                    // An interrupt or any other exception from sleep is swallowed, so the reap
                    // still happens.
                    Thread.sleep(_sleepTime);
                } catch (Exception ignore) { }

                try
                {
                    // Exceptions from reap are ignored so that the thread keeps running on later
                    // cycles.
                    reap();
                } catch (Exception ignore) { }
            }
            // Takes the pool's monitor because startReaper and stopReaper change _reaper under the
            // same lock.
            synchronized(GeneralObjectPool.this)
            {
                if(_reaper != null)
                    _reaper = null;
            }

        }
    }

    //* Static members *//
    private static final Debug s_debug = Debug.factory(GeneralObjectPool.class.getName());

    //* Members *//
    private PoolConfig _config;
    private PooledObjectFactory _factory = null;
    /**
     * Idle objects wrapped in PoolValue. checkin adds at the front and reap scans from the back,
     * so the tail holds the entries that have been idle longest.
     */
    private LinkedList _pool = null;
    /**
     * Objects handed out by checkout and not yet returned through checkin or invalidate; added to
     * the idle count, it is compared with the maximum size.
     */
    private int _numActive = 0;
    /**
     * Non-null while a reaper thread is meant to run; startReaper checks it so that it never
     * starts a second thread.
     */
    private Reaper _reaper = null;
    /**
     * Callers currently inside checkout, including those queued for the lock or waiting in wait();
     * hasBlockedClients reads it.
     */
    private int _waiting = 0;

    //* Constructor *//
    public GeneralObjectPool(PoolConfig config, PooledObjectFactory factory) throws Exception
    {
        _pool = new LinkedList();
        _config = config;
        _factory = factory;
        // Fills the pool to the minimum size before any reaper thread exists.
        initPool();
        // A reap period of zero or less starts no thread.
        initReaper(config.getReapPeriod());
    }

    //* Implementation of ObjectPool interface. *//
    public final synchronized int getNumInPool()
    { return (_numActive + _pool.size()); }

    public final synchronized int getNumIdle()
    { return (_pool.size()); }

    /**
     * Loops until it can hand out an object that was activated and, when validation on checkout is
     * on, passes validate. A rejected candidate is passivated and destroyed, and the loop tries
     * the next idle object or creates a new one.
     */
    public Object checkout() throws Exception
    {
        try
        {
            // Counted before the lock is taken so callers waiting for the monitor also count; the
            // finally block undoes it on every exit, including exceptions.
            _waiting++;
            synchronized(this)
            {
                // Taken once, so the timeout covers the total time spent across several wake-ups,
                // not each wait separately.
                long beginTime = System.currentTimeMillis();
                while(true)
                {
                    PoolValue poolVal = null;
                    try
                    {
                        // Takes the object checked in most recently. An empty list throws and
                        // leaves poolVal null.
                        poolVal = (PoolValue)_pool.removeFirst();
                    }
                    catch (NoSuchElementException ignore) { }
                    if (poolVal == null)
                    {
                        // The idle list is empty at this point, so only the active count matters.
                        // Example: with max size 10, 9 active creates a tenth object, while 10
                        // active falls to the exhausted action.
                        if (_pool.size() + _numActive < _config.getMaxSize())
                        {
                            Object obj = _factory.create();
                            poolVal = new PoolValue(obj);
                        }
                        else
                        {
                            switch (_config.getExhaustedAction())
                            {
                            case PoolConfig.WHEN_EXHAUSTED_FAIL:
                                throw new NoSuchElementException("Pool "
                                                                 + _factory.getName()
                                                                 + " is exhausted");
                            case PoolConfig.WHEN_EXHAUSTED_BLOCK:
                                try
                                {
                                    // A max wait of zero or less (the default is -1) waits with no
                                    // time limit until notifyAll from checkin, invalidate or
                                    // clear.
                                    if (_config.getMaxWait() <= 0L)
                                        wait();
                                    else
                                        wait(_config.getMaxWait());
                                }
                                catch (InterruptedException ignore)
                                { }

                                // After any wake-up (notify, timeout or interrupt) it throws only
                                // once the total elapsed time reaches max wait, and otherwise
                                // retries from the top. Example: with max wait 500, a wake at 300
                                // ms that finds the pool still full calls wait(500) again and
                                // throws on the next wake.
                                if ((_config.getMaxWait() > 0L)
                                    && ((System.currentTimeMillis()
                                            - beginTime) >= _config.getMaxWait()))
                                    throw new NoSuchElementException("Timeout waiting in object pool "
                                                                     + _factory.getName());
                                else
                                    continue;
                            // Grow creates an object past the maximum, and checkin skips its size
                            // check for this action, so such objects are kept as idle afterwards.
                            case PoolConfig.WHEN_EXHAUSTED_GROW:
                                Object obj = _factory.create();
                                poolVal = new PoolValue(obj);
                                break;
                            default:
                                throw new IllegalArgumentException("Pool "
                                                                   + _factory.getName()
                                                                   + " has illegal when exhausted action: "
                                                                   + _config.getExhaustedAction());
                            }
                        }
                    }

                    // Runs on reused and new objects alike; an exception here reaches the caller
                    // and the object is not counted as active.
                    _factory.activate(poolVal.getObject());
                    if ((_config.isValidateOnCheckout() == false)
                        || _factory.validate(poolVal.getObject()))
                    {
                        // Counted only after passing validation, so a rejected candidate never
                        // appears in getNumInPool.
                        _numActive++;
                        return (poolVal.getObject());
                    }
                    else
                    {
                        // ignore an exception from passivate since we're
                        // already dealing with a failure of the object
                        try
                        {
                            _factory.passivate(poolVal.getObject());
                        }
                        catch (Exception ignore)
                        { }

                        // The candidate is already out of the idle list or was never in it, so
                        // destroying it needs no list change before the loop continues.
                        _factory.destroy(poolVal.getObject());
                    }
                }
            }
        }
        finally
        {
            _waiting--;
        }
    }

    /**
     * Validation and passivation run before the lock is taken, and destruction after it is
     * released, so factory calls do not hold up other callers.
     */
    public void checkin(Object obj) throws Exception
    {
        boolean destroyObject = false;

        // first, test the object outside of any lock
        if ((_config.isValidateOnCheckin() == true)
            && (_factory.validate(obj) == false))
            destroyObject = true;
        else
        {
            try
            {
                _factory.passivate(obj);
            }
            catch (Exception e)
            {
                // A passivate failure marks the object for destruction and is not passed on to the
                // caller.
                destroyObject = true;
            }
        }

        synchronized(this)
        {
            // Debug text
            s_debug.println("---> CHECKIN INTO POOL ENTER: size "
                            + _pool.size() + " numActive " + _numActive);
            // Decremented whether the object is kept or destroyed, since it is no longer checked
            // out either way.
            _numActive--;

            // now, before we return it, make sure we don't have too many
            // objects in the pool.
            if ((_config.getExhaustedAction()
                    != PoolConfig.WHEN_EXHAUSTED_GROW)
                    && (_pool.size() + _numActive > _config.getMaxSize()))

                destroyObject = true;
            else if(destroyObject == false)
            {
                // Example: with max size 10, 10 active and none idle, the decrement gives 9 + 0,
                // which is not above 10, so the object is kept. Adding at the front makes checkout
                // reuse it first and leaves older entries at the tail for the reaper.
                _pool.addFirst(new PoolValue(obj));
                // Restarts the reaper if reap stopped it after emptying the list; while a reaper
                // is running this does nothing.
                startReaper(_config.getReapPeriod());
            }
            // Wakes blocked checkout callers even when the object is destroyed, because the lower
            // active count may now allow a new object to be created.
            notifyAll();

            // Debug text
            s_debug.println("-----> CHECKIN INTO POOL EXIT: size "
                            + _pool.size() + " numActive " + _numActive);
        }

        //Destroy outside the synchronized block
        if (destroyObject == true)
        {
            try
            {
                _factory.destroy(obj);
            }
            catch (Exception ignore)
            { }
        }
    }

    /**
     * For a checked-out object that must not come back: the active count drops so checkout may
     * create a replacement, and waiting callers are woken.
     */
    public synchronized void invalidate(Object obj) throws Exception
    {
        _numActive--;
        _factory.destroy(obj);
        notifyAll();
    }

    /**
     * Destroys only idle objects, ignoring each failure so one bad object does not stop the rest;
     * checked-out objects keep counting in _numActive.
     */
    public synchronized void clear()
    {
        Iterator iter = _pool.iterator();
        while (iter.hasNext())
        {
            try
            {
                _factory.destroy(((PoolValue)iter.next()).getObject());
            }
            catch (Exception ignore)
            { }

            iter.remove();
        }
        _pool.clear();
        // Emptying the idle list lowers idle plus active, so woken callers may now create new
        // objects.
        notifyAll();
    }

    /**
     * Calls after close are not supported, since _pool and _factory are null from here on.
     */
    public synchronized void close() throws Exception
    {
        clear();
        _pool = null;
        _factory = null;
        // The reaper thread sees the cancel flag only after its current sleep and reap finish.
        stopReaper();
    }

    /**
     * Examines up to getNumObjectsPerReap entries, starting from the oldest check-ins, and removes
     * those idle longer than the minimum idle time. When validate-while-idle is on, the rest are
     * activated, validated and passivated, and any failed step destroys them. Runs under the pool
     * lock, so checkouts wait while these factory calls run.
     */
    public synchronized void reap() throws Exception
    {
        // One timestamp serves the whole pass.
        long sysTime = System.currentTimeMillis();
        s_debug.println(">>>> Start Reaper: pool size " + _pool.size()
                        + " time " + sysTime + " <<<<");

        try
        {
            if (!_pool.isEmpty())
            {
                // Starts past the last element, so previous() walks from the oldest entry toward
                // the front.
                ListIterator reapIter = _pool.listIterator(_pool.size());
                int m = _config.getNumObjectsPerReap();
                for (int i = 0; i < m; i++)
                {
                    if (!reapIter.hasPrevious())
                    {
                        s_debug.println(">>>> BREAK Reaper <<<<");
                        // The list holds fewer entries than the per-reap count, so the pass ends
                        // early.
                        i = m;
                        break;
                    }

                    PoolValue poolVal = (PoolValue)reapIter.previous();
                    // Example: with the default 30 minutes (1000*60*30 ms), an entry checked in 31
                    // minutes ago is destroyed, and one from 10 minutes ago is kept or validated.
                    // A value of zero or less turns this age check off.
                    if ((_config.getMinIdleTimeForReap() > 0L)
                        && ((sysTime - poolVal.getTime())
                            > _config.getMinIdleTimeForReap()))
                    {
                        try
                        {
                            // Removed before destroy, so the entry leaves the list even if destroy
                            // throws.
                            reapIter.remove();
                            _factory.destroy(poolVal.getObject());
                        }
                        catch (Exception ignore)
                        { }
                    }
                    else if (_config.isValidateWhileIdle())
                    {
                        boolean active = false;
                        try
                        {
                            _factory.activate(poolVal.getObject());
                            active = true;
                        }
                        catch (Exception e)
                        {
                            // if the object isn't even valid enough to
                            // activate, kill it
                            reapIter.remove();
                            try
                            {
                                _factory.passivate(poolVal.getObject());
                            }
                            catch (Exception ignore)
                            { }

                            _factory.destroy(poolVal.getObject());
                        }

                        // A kept object goes back to idle with its original timestamp, so
                        // validation does not delay its age-based removal.
                        if (active)
                        {
                            if (!_factory.validate(poolVal.getObject()))
                            {
                                reapIter.remove();
                                try
                                {
                                    _factory.passivate(poolVal.getObject());
                                }
                                catch (Exception ignore)
                                { }

                                _factory.destroy(poolVal.getObject());
                            }
                            else
                            {
                                try
                                {
                                    _factory.passivate(poolVal.getObject());
                                }
                                catch (Exception e)
                                {
                                    // An object that validates but cannot be passivated is dropped
                                    // as well.
                                    reapIter.remove();
                                    _factory.destroy(poolVal.getObject());
                                }
                            }
                        }
                    }
                }
            }

            // An empty idle list stops the reaper; checkin starts it again when an object comes
            // back.
            if (_pool.isEmpty())
                stopReaper();
        }
        finally
        {

            s_debug.println(">>>> End Reaper: pool size " + _pool.size()
                            + " <<<<");
        }
    }

    /**
     * Read without the lock; true while any caller is inside checkout, whether it is waiting or
     * about to return.
     */
    public boolean hasBlockedClients()
    { return (_waiting > 0); }

    public synchronized String debugInfo()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Pool      : ").append(_factory.getName()).append("\n");
        buf.append("Num Active: ").append(_numActive).append("\n");
        buf.append("Num Idle  : ").append(getNumIdle()).append("\n");
        buf.append("Pooled Objects:\n");
        Iterator iter = _pool.iterator();
        long time = System.currentTimeMillis();
        while (iter.hasNext())
        {
            PoolValue pv = (PoolValue)iter.next();
            // Each line shows the object and how many milliseconds have passed since its PoolValue
            // was created.
            buf.append("  ").append(pv.getObject()).append("  ").append(
                time - pv.getTime()).append("\n");
        }
        return buf.toString();
    }

    //* Private Implementation stuff *//
    private synchronized void initReaper(long period)
    {
        stopReaper();
        startReaper(period);
    }

    private void startReaper(long period)
    {
        // Callers hold the pool's lock, so the null check and the assignment below cannot
        // interleave with another start or stop.
        if ((period > 0L) && (_reaper == null))
        {
            s_debug.println(">>>> Pool Reaper starting");
            _reaper = new Reaper(period);
            Thread t = new Thread(_reaper);
            // As a daemon thread, the reaper does not keep the JVM alive.
            t.setDaemon(true);
            t.start();
        }
    }

    private void stopReaper()
    {
        if(_reaper != null)
        {
            s_debug.println(">>>> Pool Reaper shutting down");
            // cancel only sets a flag. Clearing _reaper here lets startReaper create a new thread
            // at once, while the old one ends after its current cycle.
            _reaper.cancel();
            _reaper = null;
        }
    }

    private synchronized void initPool() throws Exception
    {
        // Retries until minSize objects pass validation, so a factory whose objects always fail
        // activation or validation keeps this loop running. A create failure propagates.
        while (_pool.size() < _config.getMinSize())
        {
            Object obj = _factory.create();
            try
            {
                _factory.activate(obj);
                if (_factory.validate(obj))
                    _pool.add(new PoolValue(obj));
            }
            catch (Exception ignore)
            { }
        }
    }

}
