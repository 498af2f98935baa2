package com.ibm.workplace.util.statistics;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * This class keeps track of all statistics in one place. Statistics are
 * uniquely identifed by an id. If Statistic with the same id is registered
 * twice, the most recent one will hide the first one.
 * <p/>
 * 
 */

public class StatisticsCollector {
    /**
     * Get the singleton instance of this collector
     * 
     * @return singleton instance of this collector
     */
    public static StatisticsCollector getInstance() {
        return c_statisticsCollector;
    }

    /**
     * Created eagerly when the class initialises, so getInstance() returns the same object every
     * time.
     */
    private static StatisticsCollector c_statisticsCollector = new StatisticsCollector();
    /**
     * Keyed by statistic name. Hashtable rejects null keys and values, and synchronises each
     * single call.
     */
    private Hashtable s_stats = new Hashtable();

    /**
     * Private constructor for the singleton.
     */
    private StatisticsCollector() {
        super();
    }

    /**
     * Register a statistic with the global statistics manager.
     * <p/>
     * There could be more than one manager, but this is a global one. Duplicate
     * entries in name will replace the previous entry.
     * 
     * @param stat
     *            statistic to add
     */
    protected void register(Statistic stat) {
        // A second statistic with the same name silently replaces the first, which then no longer
        // takes part in reset or output.
        s_stats.put(stat.getName(), stat);
    }

    /**
     * Unregister a statistic with the global statistics manager.
     * 
     * @param name
     *            statistic to remove
     */
    protected void unregister(String name) {
        s_stats.remove(name);
    }

    /**
     * Get the named statistic from the global statistics manager.
     * 
     * @param name
     *            identifier for the statistic
     * @return the requested statistic object, if found
     */
    protected Statistic get(String name) {
        return (Statistic) s_stats.get(name);
    }

    /**
     * Reset all known statistics back to their default state. Names do not
     * change.
     */
    public void reset() {
        // iterate through all of the statistics
        Collection e = new Vector(s_stats.values());
        Iterator itr = e.iterator();
        while (itr.hasNext() == true) {
            Statistic s = (Statistic) itr.next();
            s.reset();
        }
    }

    /**
     * Reset only the stopwatch statistics
     */

    public void resetStopWatchStatistics() {
        // iterate through all of the statistics
        Collection e = new Vector(s_stats.values());
        Iterator itr = e.iterator();
        while (itr.hasNext() == true) {
            Statistic s = (Statistic) itr.next();

            // The test is by class, so subclasses of StopWatchStatistic are reset as well.
            if (s instanceof StopWatchStatistic) {
                s.reset();
            }
        }
    }

    protected Collection getAllStats() {
        // Snapshot of the names, sorted in case-sensitive String order so output is by name;
        // "Zeta" sorts before "alpha".
        Vector v = new Vector(s_stats.keySet());
        Collections.sort(v);
        Collection list = new LinkedList();
        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            list.add(s_stats.get(key));
        }
        return list;
    }

    public void resetCacheStatistics() {
        Enumeration e = s_stats.elements();

        while (e.hasMoreElements()) {
            Statistic stat = (Statistic) e.nextElement();
            // Same type test as in resetStopWatchStatistics, applied to CacheStatistic and its
            // subclasses.
            if (stat instanceof CacheStatistic) {
                stat.reset();
            }
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        Iterator itr = getAllStats().iterator();
        while (itr.hasNext() == true) {
            Statistic s = (Statistic) itr.next();
            s.toStringBuffer(sb);
        }

        return sb.toString();
    }

    /**
     * Returns a new StringBuffer in name order, or an empty one if nothing matches.
     */
    public StringBuffer find(final String startsWith) {
        StringBuffer sb = new StringBuffer();

        Iterator itr = getAllStats().iterator();
        while (itr.hasNext() == true) {
            Statistic s = (Statistic) itr.next();
            boolean bInclude = false;
            // A null or empty prefix matches everything, so find(null) gives the same text as
            // toString().
            if (startsWith == null) {
                bInclude = true;
            } else if (startsWith.length() == 0) {
                bInclude = true;
            } else if (s.getName().startsWith(startsWith)) {
                bInclude = true;
            }
            if (bInclude) {
                s.toStringBuffer(sb);
            }
        }
        return sb;
    }
}
