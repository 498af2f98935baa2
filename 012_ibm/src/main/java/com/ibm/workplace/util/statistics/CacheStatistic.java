package com.ibm.workplace.util.statistics;

/**
 * Tracks cache tries, hits and displacements, and publishes them as five named NumberStatistics.
 */
public class CacheStatistic extends Statistic
{
  ReadWriteLock _lock = new ReadWriteLock();

  long _nTries;
  long _nHits;
  long _nDisplaces;

  NumberStatistic _statHitRate;
  NumberStatistic _statDisplaceRate;
  NumberStatistic _statCount;
  NumberStatistic _statMax;
  NumberStatistic _statTries;

  public CacheStatistic(String name)
  {
    this(name, true);
  }

  protected CacheStatistic(String name, boolean enabled)
  {
    super(name, enabled);
   
    // Initialize a NumberStatistics to track each of our internal stats
    _statHitRate = new NumberStatistic(name + ".HitRate");
    _statDisplaceRate = new NumberStatistic(name + ".DisplaceRate");
    _statCount = new NumberStatistic(name + ".Count");
    _statMax = new NumberStatistic(name + ".MaxSize");
    _statTries = new NumberStatistic(name + ".Tries");

    _nTries = 0;
    _nHits = 0;
    _nDisplaces = 0;
  }

  /**
   * Must run with the write lock held, and every caller here takes it first. Rates are percentages
   * of tries: 3 hits in 4 tries gives 75.0. Displacements do not add to tries.
   */
  protected void compute()
  {
    // Guards the division. With no tries, all three published values are 0.0.
    if (_nTries > 0)
    {
      _statHitRate.set(100.0 * (double)_nHits / (double)_nTries);
      _statDisplaceRate.set(100.0 * (double)_nDisplaces / (double)_nTries);
      _statTries.set((double)_nTries);
    }
    else
    {
      _statHitRate.set(0.0);
      _statDisplaceRate.set(0.0);
      _statTries.set(0.0);
    }
  }

  /**
   * Reset this statistic back to zero -- synchronized
   */
  public void reset()
  {
    _lock.getWriteLock();
    try
    {
      _nTries = 0;
      _nHits = 0;
      _nDisplaces = 0;
      compute();
    }
    finally
    {
      _lock.releaseLock();
    }
  }

  /**
   * Tell the statistic object how many items are in the cache
   */
  public void setCount(int count)
  {
    // No lock is taken here because the NumberStatistic takes its own.
    _statCount.set(count);
  }
  
  /**
   * Tell the statistic object how many items the cache can hold
   */
  public void setMax(int max)
  {
    _statMax.set(max);
  }
  
  /**
   * Get the number of displacements -- synchronized
   */
  public long getDisplaces()
  {
    _lock.getReadLock();
    try
    {
      return _nDisplaces;
    }
    finally
    {
      _lock.releaseLock();
    }
  } 

  
  /**
   * Get the number of hits -- synchronized
   */
  public long getHits()
  {
    _lock.getReadLock();
    try
    {
      return _nHits;
    }
    finally
    {
      _lock.releaseLock();
    }
  }
  
  /**
   * Get the number of tries -- synchronized
   */
  public long getTries()
  {
    _lock.getReadLock();
    try
    {
      return _nTries;
    }
    finally
    {
      _lock.releaseLock();
    }
  }
  
  /**
   * Update the Hit count.
   * 
   * Tries is incremented and Hit is incremented.
   * 
   * @see #miss
   * @see #displacement
   */
  public void hit()
  {
    _lock.getWriteLock();
    try
    {
      _nTries++;
      _nHits++;
      compute();
    }
    finally
    {
      _lock.releaseLock();
    }
  }
  
  /**
   * Update the miss count.
   * 
   * Tries is incremented and Hit is not touched.
   * 
   * @see #hit
   * @see #displacement
   */
  public void miss()
  {
    _lock.getWriteLock();
    try
    {
      _nTries++;
      compute();
    }
    finally
    {
      _lock.releaseLock();
    }
  }

  /**
   * Update the displacement count.
   * 
   * Displacements is incremented.
   * 
   * @see #hit
   * @see #miss
   */
  public void displacement()
  {
    _lock.getWriteLock();
    try
    {
      _nDisplaces++;
      compute();
    }
    finally
    {
      _lock.releaseLock();
    }
  }
  
  /**
   * Update for deferred hit removal.
   * 
   * When an item is found in cache, it may first be checked to see if it is invalid,
   * if this method is called, a "hit" must be counted as a "miss".
   * 
   * Hit is decremented and Tries is not touched.
   */
  public void hitWasMiss()
  {
    _lock.getWriteLock();
    try
    {
      // Tries stays the same, so the earlier hit now counts as a miss in the hit rate.
      _nHits--;
      compute();
    }
    finally
    {
      _lock.releaseLock();
    }
  }

  
  public String toString()
  {
    StringBuffer sbuf = new StringBuffer();
    
    this.toStringBuffer(sbuf);
    
    return sbuf.toString();
  }

  
  public Object getValue()
  {
    // This is a fixed label, and the figures live in the sub-statistics.
    return "Cache Statistic";
  }

  
  public void toStringBuffer(StringBuffer sbuf)
  {
    // Each sub-statistic writes one "name = value" line, so the output is five lines.
    sbuf.append(_statHitRate.toString());
    sbuf.append(_statDisplaceRate.toString());
    sbuf.append(_statCount.toString());
    sbuf.append(_statMax.toString());
    sbuf.append(_statTries.toString());    
  }
}
