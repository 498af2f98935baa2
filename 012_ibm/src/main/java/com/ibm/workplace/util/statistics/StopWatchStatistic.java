package com.ibm.workplace.util.statistics;

/**
 * StopWatchStatistic is used to represent the amount of time that a section
 * of code is takes to execute.  Every time a stopwatch is "stopped" it can
 * be added to a StopWatchStatistic to accumilate the "average" time.  Additionally
 * the min, max, count, and total times will be made available for 
 * user class to gain those statistics.
 * 
 * For example a StopWatchStatistic named "main.foo" will in fact be five pieces of
 * data with names like
 * 
 *     main.foo.Min
 *     main.foo.Max
 *     main.foo.Average
 *     main.foo.Count
 *     main.foo.TotalTime
 * 
 * Whenever a stopwatch is added to the StopWatchStatistic this data will be updated.
 */
public class StopWatchStatistic extends Statistic
{  
  ReadWriteLock _lock = new ReadWriteLock();

  double        _min;
  double        _max;
  double        _average;
  double        _counter;
  double        _total;

  /**
   * We need to track if we have been initialized because
   * the "min" value can not be initialized until the first
   * value is added
   */
  boolean       _bInitialized = false;
  
  NumberStatistic _dsMin;
  NumberStatistic _dsMax;
  NumberStatistic _dsAverage;
  NumberStatistic _dsCounter;
  NumberStatistic _dsTotalTime;

  public StopWatchStatistic(String name)
  {
    this(name, true);
  }

  /**
   * The sub-statistics must be created before reset runs, since reset writes to them.
   */
  protected StopWatchStatistic(String name, boolean enabled)
  {
    super(name, enabled);
   
    // Initialize a NumberStatistics to track each of our internal stats
    _dsMin = new NumberStatistic(name + ".Min");
    _dsMax = new NumberStatistic(name + ".Max");
    _dsAverage = new NumberStatistic(name + ".Average");
    _dsCounter = new NumberStatistic(name + ".Count");
    _dsTotalTime = new NumberStatistic(name + ".TotalTime");
   
    // Call reset so that our values get properly initialized
    this.reset();
  }

  public void reset()
  {
    _lock.getWriteLock();
    try
    {
      _min = 0;
      _max = 0;
      _average = 0;
      _counter = 0;
      _total = 0;
  
      // Makes the next add replace min instead of comparing it with 0. Until then, getMin returns
      // 0.
      _bInitialized = false;

      _dsMin.set(0.0);
      _dsMax.set(0.0);
      _dsAverage.set(0.0);
      _dsCounter.set(0.0);
      _dsTotalTime.set(0.0);
    }
    finally
    {
      _lock.releaseLock();
    }
  }

  /**
   * Adds the stopwatch's elapsed value as one sample.
   */
  public void add(StopWatch stopWatch)
  {
    long time = stopWatch.elapsed();
    this.add(time);
  }

  public void add(long time)
  {
    _lock.getWriteLock();
    try
    {
      this.compute(time);
    }
    finally
    {
      _lock.releaseLock();
    }
  }

  /**
   * Must run with the write lock held, which add(long) takes.
   */
  protected void compute(long time)
  {
    if (!_bInitialized)
    {
      // Starts high so the first sample sets min.
      _min = Integer.MAX_VALUE;
      _bInitialized = true;
    }

    double currentAverage = _average;
    
    // Running mean from the old mean and count: a mean of 10 over 2 samples plus a sample of 40
    // gives (20 + 40) / 3 = 20.
    _average = ((currentAverage * _counter) + time) / (_counter+1);
    
    _total += time;

    _min = Math.min(_min, time);

    _max = Math.max(_max, time);
    
    // The counter moves only after the average has used the old count.
    _counter++;

    update();
  }

  /**
   * Copies the fields to the sub-statistics. compute calls it with the write lock held.
   */
  public void update()
  {
    _dsMin.set(_min);
    _dsMax.set(_max);
    _dsAverage.set(_average);
    _dsCounter.set(_counter);
    _dsTotalTime.set(_total);
  }

  
  public double getAverage()
  {
    _lock.getReadLock();
    try
    {
      return _average;
    }
    finally
    {
      _lock.releaseLock();
    }
  }
  
  
  public double getCounter()
  {
    _lock.getReadLock();
    try
    {
      return _counter;
    }
    finally
    {
      _lock.releaseLock();
    }
  }
  public double getMax()
  {
    _lock.getReadLock();
    try
    {
      return _max;
    }
    finally
    {
      _lock.releaseLock();
    }
  }
  
  
  public double getMin()
  {
    _lock.getReadLock();
    try
    {
      return _min;
    }
    finally
    {
      _lock.releaseLock();
    }
  }
  
  
    public double getTotal()
  {
    _lock.getReadLock();
    try
    {
      return _total;
    }
    finally
    {
      _lock.releaseLock();
    }
  }
  

  public Object getValue()
  {
    return "Stop Watch Statistic";
  }

  public String toString()
  {
    StringBuffer sbuf = new StringBuffer();

    this.toStringBuffer(sbuf);

    return sbuf.toString();
  }

  public void toStringBuffer(StringBuffer sbuf)
  {
    sbuf.append(_dsMin.toString());
    sbuf.append(_dsMax.toString());
    sbuf.append(_dsAverage.toString());
    sbuf.append(_dsCounter.toString());
    sbuf.append(_dsTotalTime.toString());
  }
}
