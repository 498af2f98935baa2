package com.ibm.workplace.util.statistics;

/**
 * This statistic measures the effectiveness of a cache.
 *
 */
public class CacheStatistic extends Statistic
{
  ReadWriteLock _lock = new ReadWriteLock();

  // hold the true count of tries and hits to calculate the hit rate
  long _nTries;
  long _nHits;
  long _nDisplaces;

  NumberStatistic _statHitRate;
  NumberStatistic _statDisplaceRate;

  NumberStatistic _statCount;
  NumberStatistic _statMax;
  NumberStatistic _statTries;

  /**
   * Constructor
   * @param name the statistic name
   */
  public CacheStatistic(String name)
  {
    this(name, true);
  }

  /**
   * The sub-statistics always register themselves under derived names such as "name.HitRate",
   * whatever bRegister is.
   */
  protected CacheStatistic(String name, boolean bRegister)
  {
    super(name, bRegister);

    // Create the sub-statistics
    _statHitRate =
      new NumberStatistic(
        _name + ".HitRate");

    _statDisplaceRate =
      new NumberStatistic(
        _name + ".DisplaceRate");

    _statCount =
      new NumberStatistic(
        _name + ".Count");

    _statMax =
      new NumberStatistic(
        _name + ".MaxSize");

    _statTries =
      new NumberStatistic(
        _name + ".Tries");

    _nTries = 0;
    _nHits = 0;
    _nDisplaces = 0;
  }

  /**
   * Caller must hold the write lock. Rates are percentages of tries. For example, 3 hits in 4
   * tries gives 75.0. Displacements do not add tries, so the displace rate can pass 100.
   */
  protected void compute()
  {
    // With no tries, 100.0 * 0 / 0 would give NaN, so everything is reported as zero instead.
    if (_nTries > 0)
    {
      _statHitRate.set(100.0 * _nHits/_nTries);
      _statDisplaceRate.set(100.0 * _nDisplaces/_nTries);
      _statTries.set(_nTries);
    }
    else
    {
      _statHitRate.set(0.0);
      _statDisplaceRate.set(0.0);
      _statTries.set(0.0);
    }
  }

  /**
   * Only the counters are cleared. Count and MaxSize keep their last values.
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
   * Sets the count of elements in the cache.
   *
   * @param count 
   */
  public void setCount(int count)
  {
    _statCount.set(count);
  }

  /**
   * Sets the size of the cache
   * @param max maximum number of elements in the cache.
   */
  public void setMax(int max)
  {
    _statMax.set(max);
  }

  /**
   * Gets the number of displacements.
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
   * Gets the number of cache hits.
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
   * Gets the number of cache tries.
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
  *  Record a cache hit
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
   * Record a cache miss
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
   * Records a cache displacement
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
   * Records about a cache hit that was really a miss.
   */
  public void hitWasMiss()
  {
    _lock.getWriteLock();
    try
    {
      _nHits--;
      compute();
    }
    finally
    {
      _lock.releaseLock();
    }
  }

  /**
   * Returns a verbose string representation of the statistic
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    this.toStringBuffer(buffer);

    return buffer.toString();
  }

  /**
   * Returns the current statistical value of this statistic.
   *
   * @return the value
   */
   public Object getValue()
   {
    return "Cache Statistic";
   }

  /**
   * Appends the string representation of this statistic to a specified buffer.
   *
   * @param buffer the buffer
   */
  public void toStringBuffer(StringBuffer buffer)
  {
    buffer.append(_statHitRate.toString());
    buffer.append(_statDisplaceRate.toString());
    buffer.append(_statCount.toString());
    buffer.append(_statMax.toString());
    buffer.append(_statTries.toString());
  }
}
