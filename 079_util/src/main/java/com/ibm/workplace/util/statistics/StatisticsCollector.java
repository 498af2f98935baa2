package com.ibm.workplace.util.statistics;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * This class collects statistics. These should be registered at all creation
 * points.
 *
 */
public class StatisticsCollector
{
  /**
   * Created eagerly when the class loads, so every statistic shares this single registry.
   */
  private static StatisticsCollector c_statisticsCollector = new StatisticsCollector();
  
  public static StatisticsCollector getInstance()
  {
    return c_statisticsCollector;
  }
  
  /**
   * Keyed by statistic name. Hashtable rejects null keys and values, so a statistic with a null
   * name cannot be registered.
   */
  private java.util.Hashtable s_stats = new java.util.Hashtable();

  private StatisticsCollector()
  {
  }

  /**
   * Registers a statistic.
   *
   * Must be unique by Statistic name.
   *
   * @param stat the statistic
   */
  protected void register(Statistic stat)
  {
    s_stats.put(stat.getName(), stat);
  }

  /**
   * Removes a registered statistic.
   *
   * @param name the statistic name
   */
  protected void unregister(String name)
  {
    s_stats.remove(name);
  }

  /**
   * Gets a registered Statistic.
   *
   * @param name the name
   */
  protected Statistic get(String name)
  {
    return (Statistic) (s_stats.get(name));
  }

  /**
   * Resets all Statistics.
   */
  public void reset()
  {
    java.util.Enumeration e = s_stats.elements();
    while (e.hasMoreElements())
    {
      ((Statistic) e.nextElement()).reset();
    }
  }

  /**
   * Resets all StopWatchStatistics.
   */
  public void resetStopWatchStatistics()
  {
    java.util.Enumeration e = s_stats.elements();
    while (e.hasMoreElements())
    {
      Statistic stat = ((Statistic) e.nextElement());

      if (stat instanceof StopWatchStatistic)
      {
          stat.reset();
      }

    }
  }

  /**
   * Resets all CacheStatistics.
   */
  public void resetCacheStatistics()
  {
    java.util.Enumeration e = s_stats.elements();
    while (e.hasMoreElements())
    {
      Statistic stat = ((Statistic) e.nextElement());

      if (stat instanceof CacheStatistic)
      {
          stat.reset();
      }

    }
  }

  /**
   * Gets the list of statistics with sorted by statistic's name
   *
   */
  public Collection getAllStats()
  {
    Vector vector = new Vector(s_stats.keySet());
    Collections.sort(vector);

    Collection collection = new LinkedList();
    Enumeration e = vector.elements();
    while ( e.hasMoreElements() )
    {
      String key = (String)(e.nextElement());
      collection.add( s_stats.get( key ) );
    }
    return collection;

  }

  /**
   * Returns a verbose string representation of the collected statistics
   */
  public String toString()
  {
     StringBuffer buffer = new StringBuffer();

     for( Iterator iterator = this.getAllStats().iterator();
           iterator.hasNext(); )
     {
        ((Statistic)iterator.next()).toStringBuffer(buffer);
     }
     return buffer.toString();
  }

  /**
   * Returns a string representation of the statistics matching the specified
   * name prefix. Only those starting with the specified string will be
   * included.
   *
   * @param prefix the prefix
   */
  public StringBuffer find(String prefix)
  {
    StringBuffer buffer = new StringBuffer();

    for( Iterator iterator = this.getAllStats().iterator();
         iterator.hasNext(); )
    {
      Statistic stat = (Statistic)iterator.next();

      boolean bInclude = false;

      if (prefix == null)
        bInclude = true;
      else if (prefix.length() == 0)
        bInclude = true;
      else if (stat.getName().startsWith(prefix))
        bInclude = true;

      if (bInclude)
        stat.toStringBuffer(buffer);
    }
    return buffer;
  }
}
