package com.ibm.workplace.wcm.cache;

import com.ibm.workplace.wcm.concurrent.Computable;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.collections.map.LRUMap;

/**
 * Enhances the standard LRUMap using the {@link Computable} strategy pattern to 
 * compute data on demand.
 */
public class ConcurrentComputingLRUHashMap extends LRUMap
{
    private static final Logger s_log = WCMLogger.getLogger(ConcurrentComputingLRUHashMap.class);

    /** The serial version UID for this class. */
    private static final long serialVersionUID = 1L;

    /**  Stores the default {@link Computable} which is used to compute a new value for a key. */
    private Computable<?> m_defaultComputer = null;
    
    /** A {@link ConcurrentHashMap} that acts as place holder while the value is computed. */
    private ConcurrentHashMap<Object, Callable<?>> m_computingBarriers = new ConcurrentHashMap<Object, Callable<?>>();

    /** The mutex to synchronize put operations in this cache. */
    private Object m_mutex = this;

    /**
     * Defines the possible optimizations strategies while computing data on demand. 
     */
    public enum OptimisationStrategy
    {
        /**
         * Only one thread per key is allowed to execute the {@link Computable}, each other 
         * thread trying to get this key will be blocked until the value is computed.
         */
        BLOCK,
        /**
         * Each thread trying to get a key which doesnt exist in the cache will call the 
         * {@link Computable} to compute the data.<br>
         * If you use this optimisation please ensure, to only return equal or similar 
         * values otherwise an undefined value will be cached
         */
        OVERWRITE;
    }

    /** Stores the used strategy. */
    private OptimisationStrategy m_strategy = OptimisationStrategy.BLOCK;

    /**
     * Constructs a new empty <code>ConcurrentComputingLRUHashMap</code> with
     * the default maximum size.
     */
    public ConcurrentComputingLRUHashMap()
    {
        // Uses the LRUMap default maximum size, the BLOCK strategy and no default Computable.
        super();
    }
    
    /**
     * Constructs a new empty <code>ConcurrentComputingLRUHashMap</code> with
     * the specified maximum size.
     * @param maxSize the maximum number of elements in the <code>ConcurrentComputingLRUHashMap</code>
     */
    public ConcurrentComputingLRUHashMap(int maxSize)
    {
        super(maxSize);
    }
    
    /**
     * Constructs a new empty <code>ConcurrentComputingLRUHashMap</code> with
     * the specified maximum size and the specified {@link OptimisationStrategy}.
     * @param maxSize the maximum number of elements in the <code>ConcurrentComputingLRUHashMap</code>
     * @param strategy An {@link OptimisationStrategy} to optimize
     */
    public ConcurrentComputingLRUHashMap(int maxSize, OptimisationStrategy strategy)
    {
        super(maxSize);
        this.m_strategy = strategy;
    }
    
    /**
     * Gets the used {@link OptimisationStrategy}.
     * @return the used {@link OptimisationStrategy}.
     */
    public OptimisationStrategy getOptimizationStrategy() { return m_strategy; }
    /** @param strategy Sets the used {@link OptimisationStrategy} */
    public void setOptimizationStrategy(OptimisationStrategy strategy) { this.m_strategy = strategy; }
    
    /**
     * Constructs a new empty <code>ConcurrentComputingLRUHashMap</code> with
     * the specified maximum size and the specified default {@link Computable}.
     * @param maxSize the maximum number of elements in the <code>ConcurrentComputingLRUHashMap</code>
     * @param computer A {@link Computable} to compute data on demand which will be used as the default.
     */
    public ConcurrentComputingLRUHashMap(int maxSize, Computable<?> computer)
    {
        super(maxSize);
        // The default Computable is used only on the OVERWRITE path, and only when getOrCompute
        // receives a null Computable.
        this.m_defaultComputer = computer;
    }
    
    /**
     * Gets the default {@link Computable}.
     * @return the default {@link Computable}
     */
    public Computable<?> getComputer() { return m_defaultComputer; }
    
    /**
     * Sets the default {@link Computable}.
     * @param computable The {@link Computable} to use.
     */
    public void setComputer(Computable<?> computable) { this.m_defaultComputer = computable; }
    
    /**
     * Gets the value for the specified key.
     * <p>
     * @param key the key
     * @return the value
     */
    public Object get(Object key)
    {
        // A plain get always takes the locked retry on a miss.
        return get(key, true);
    }
    
    /**
     * Gets the value for the specified key.
     * @param key the key
     * @param moveToMru whether to move this entry to MRU position
     * @return the value
     */
    public Object get(Object key, boolean moveToMru)
    {
        return quickGet(key, moveToMru, true);
    }
    
    /**
     * Looks up the value without locking first and only retries under the mutex
     * if no value was found.
     * @param key the key
     * @param moveToMru whether to move this entry to MRU position on the locked retry
     * @param synch whether to retry the lookup under the mutex when no value was found
     * @return the value of a key
     */
    public Object quickGet(Object key, boolean moveToMru, boolean synch)
    {
        // Get the entry.
        LinkEntry entry = null;
        Object value = null;
        // The first read takes no lock. A hit here returns at once and leaves the recency order
        // unchanged. Only a miss followed by the locked re-read can move an entry to the MRU
        // position.
        final Object old = getEntry(key);
        
        // If the entry was found, then get the value.
        if (old != null)
        {
            entry = (LinkEntry) old;
            value = entry.getValue();
        }

        // If there is no value for the entry and therefore also no entry, then synchronize
        if (value == null && synch)
        {
            // Re-read under the mutex so a value put by another thread is seen, and recency is
            // updated while no put can run.
            synchronized (m_mutex)
            {
                // Try getting the entry again.
                final Object ld = getEntry(key);
                if (moveToMru && ld != null)
                    super.moveToMRU((LinkEntry) ld);
                    
                // Get the value again.
                if (ld != null)
                {
                    entry = (LinkEntry) ld;
                    value = entry.getValue();
                }
            }
        }

        // Return the value.
        return value;
    }

    /**
     * Put the value in the map for the given key.
     * 
     * @param key the key to use.
     * @param value the value to include.
     * 
     * @return the old value if any or <code>null</code>
     */
    public Object put(Object key, Object value)
    {
        synchronized (m_mutex)
        {
            // The inherited LRUMap.put evicts the least recently used entry when the map is full.
            // Holding the mutex keeps that eviction from interleaving with the locked reads.
            return super.put(key, value);
        }
    }
    
    /**
     * Gets the cached value for the given {@link Computable} used as key, if there is one.
     * If there is no value cached for it, use the given
     * {@link Computable} to compute the value.
     * 
     * @param computer A valid {@link Computable} to compute the requested data if not present.
     * @return the value.
     * 
     * @throws IllegalArgumentException If the given {@link Computable} doesnt exist or fails to compute data
     * @throws UnsupportedOperationException If the {@link Computable} throws it.
     * 
     * @see OptimisationStrategy#BLOCK
     */
    public Object getOrCompute(Computable<?> computer)
            throws IllegalArgumentException, UnsupportedOperationException
    {
        // The Computable is its own key, so its equals and hashCode decide which calls share a
        // cached value.
        return getOrCompute(computer, computer);
    }
    
    /**
     * Gets the cached value for the given key, if there is one.
     * If there is no value cached for the given key, use the given
     * {@link Computable} to compute the value according to the used
     * {@link OptimisationStrategy}.
     * 
     * @param key The key to store the requested element.
     * @param computer A valid {@link Computable} to compute the requested data if not present.
     * @return the value.
     * 
     * @throws IllegalArgumentException If the given {@link Computable} doesnt exist or fails to compute data
     * @throws UnsupportedOperationException If the {@link Computable} throws it.
     * 
     * @see OptimisationStrategy#BLOCK
     */
    public Object getOrCompute(Object key, Computable<?> computer)
            throws IllegalArgumentException, UnsupportedOperationException
    {
        // Try getting it from the cache.
        Object result = get(key);
        
        // Calculate the object with the correct locking strategy
        if (result == null)
            switch(m_strategy)
            {
                // A null strategy makes this enum switch throw NullPointerException, so
                // setOptimizationStrategy must not be given null.
                case BLOCK:
                    // The first caller for a key registers its Computable in m_computingBarriers,
                    // runs it and puts its value. Later callers for the same key wait on that
                    // Computable instead of computing again. The Computable must not be null,
                    // because ConcurrentHashMap rejects null values.
                    result = block(key, computer, result);
                    break;
                case OVERWRITE:
                    // Every caller that misses computes and puts its own value, so the last put
                    // wins.
                    result = overwrite(key, computer, result);
                    break;
            }
        // Return the result.
        return result;
    }

    /**
     * Compute a value which doesnt existi in the cache. Using the {@link OptimisationStrategy#BLOCK}
     * each call for this key will be blocked until the value was computed.
     * @param key  
     * The key by which to store the calculated object.
     *            
     * @param computer  
     * The <code>Computable</code> object used to calucalte the object.
     *            
     * @param result  
     * The result value if one could be found.
     *            
     * @return  
     * A freshly calculated value, null if it could not be calculated,  
     *         
     * 
     * @throws IllegalArgumentException  
     * @throws UnsupportedOperationException  
     */
    private Object block(Object key, Computable<?> computer, Object result)
            throws IllegalArgumentException, UnsupportedOperationException
    {
        // Try storing the calculator for concurrency to occur.
        final Computable<?> old = (Computable<?>) m_computingBarriers.putIfAbsent(key, computer);
        
        // If the old calculator was null, we can calculate the object, otherwise
        // we have to wait.
        if (old == null)
        {
            // you can now fully calculate the object for yourself
            try
            {
                // Calculate the object
                result = computer.call();            
                // Cache it before the barrier is dropped, so later callers find it in the map.
                if (result != null)
                    put(key, result);
            }
            catch (IllegalStateException e)
            {
                // new instance generated from a thread that had an already running Callable
            }
            catch (IllegalArgumentException e)
            {
                // IllegalArgumentException and UnsupportedOperationException pass through
                // unchanged. An IllegalStateException is swallowed, and the method then returns
                // null. In every case the finally block drops the barrier, so a failed computation
                // never leaves later callers waiting on it.
                throw e;
            }
            catch (UnsupportedOperationException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                // unexpected condition
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, e.getMessage(), e);
                // Any other exception from call() is logged only at FINER and reaches the caller
                // as IllegalArgumentException, with the original as its cause.
                throw new IllegalArgumentException(
                        "An error occured while computing the value", e);
            }
            finally
            {
                // Remove the generator from the map
                m_computingBarriers.remove(key);
            }
        }
        else
        {
            // Wait for the barrier to release or result not null
            result = get(key, false);
            // Re-check the map without touching recency before waiting, in case the value is
            // already there.
            if (result != null)
                return result;
            // Waits on the Computable registered by the thread that is computing this key.
            result = old.waitForValue();
        }
        return result;
    }

    /**
     * Compute a value which doesnt existi in the cache. Using the {@link OptimisationStrategy#OVERWRITE}
     * each call for this key computes the value itself and puts it into the map, overwriting earlier results.
     * @param key  
     * The key by which to store the calculated object.
     *            
     * @param computer  
     * The <code>Computable</code> object used to calucalte the object.
     *            
     * @param result  
     * The result value if one could be found.
     *            
     * @return  
     * A freshly calculated value, null if it could not be calculated,  
     *         
     * 
     * @throws IllegalArgumentException  
     * @throws UnsupportedOperationException  
     */
    private Object overwrite(Object key, Computable<?> computer, Object result)
        throws IllegalArgumentException, UnsupportedOperationException
    {
        // Stays null when an IllegalStateException is swallowed below.
        Object returnVal = null;
        // A null computer falls back to the default one. When both are null, result is still the
        // null passed in from getOrCompute, and the null-result IllegalArgumentException below is
        // thrown.
        try
        {
            //use the given computer
            if (computer != null)
                result = computer.compute();
            //use the default computer
            else if (m_defaultComputer != null)
                result = m_defaultComputer.compute();
            
            // Synchronize around the result assignment to add it to the map
            if(result != null)
            {
                // The put and the read-back share one hold of the mutex, so the value returned is
                // the one just stored and not one put in between by another thread. The locks
                // taken inside put and quickGet re-enter this same monitor.
                synchronized (m_mutex)
                {
                    //put the new value into the map
                    put(key, result);
                    returnVal = get(key,false);
                }
            }
            else
                throw new IllegalArgumentException("The computed value returned a null value, doesnt existing or could not be used");
        }
        catch (IllegalStateException e)
        {
            // new instance generated from a thread that had an already running Callable
        }
        catch (IllegalArgumentException e)
        {
            // This also rethrows the null-result exception raised inside the try.
            throw e;
        }
        catch (UnsupportedOperationException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // unexpected condition
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, e.getMessage(), e);
            throw new IllegalArgumentException("An error occured while computing the value", e);
        }
        return returnVal;
    }

    /**
     * Remove the eldest entry if map full. 
     * Overridden from {@link LRUMap#removeLRU(LinkEntry)}, delegating to it.
     * 
     * @param entry the entry to remove
     * @return true to discard key, false to keep it
     */
    protected boolean removeLRU(LinkEntry entry) 
    {
        // Delegating keeps LRUMap's own eviction of the eldest entry when a put finds the map
        // full.
        return super.removeLRU(entry);
    }
    
}
