package com.ibm.workplace.util.statistics;

/**
 * Record multiple timings with the result of calculating the minimum,
 * maximum and average to a cumulated value (the total).
 */
public class StopWatchStatistic extends Statistic
{
  ReadWriteLock _lock = new ReadWriteLock();

  double _min;
  double _max;
  double _average;
  double _counter;
  double _total;
  boolean _bInitialized = false;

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
   * The sub-statistics must exist before reset runs, because reset writes zeros into them.
   */
  protected StopWatchStatistic(String name, boolean bRegister)
  {
    super(name, bRegister);

    _dsMin =
    new NumberStatistic(
      this.getName() + ".Min");

    _dsMax =
    new NumberStatistic(
      this.getName() + ".Max");

    _dsAverage =
    new NumberStatistic(
      this.getName() + ".Average");

    _dsCounter =
    new NumberStatistic(
      this.getName() + ".Count");

    _dsTotalTime =
    new NumberStatistic(
      this.getName() + ".TotalTime");

    this.reset();
  }

  /**
   * Clears _bInitialized so the next timing seeds the minimum again. Until then, every value reads
   * 0.0.
   */
  public void reset()
  {
    _lock.getWriteLock();
    try
    {
      _min = 0.0;
      _max = 0.0;
      _average = 0.0;
      _counter = 0.0;
      _total = 0.0;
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
   * Add a timing from a stopwatch
   *
   * @param stopWatch the stopwatch
   */
  public void add(StopWatch stopWatch)
  {
    this.add(stopWatch.elapsed());
  }

  /**
   * Add a timing in milliseconds
   *
   * @param elapsed a time in milliseconds
   */
  public void add(long elapsed)
  {
    _lock.getWriteLock();
    try
    {
      this.compute(elapsed);
    }
    finally
    {
     _lock.releaseLock();
    }
  }

  /**
   * Caller must hold the write lock. The average is a running mean. For example, an average of 10
   * over 2 timings plus a timing of 40 gives (10 * 2 + 40) / 3 = 20.
   */
  protected void compute(long elapsed)
  {
    if (!_bInitialized)
    {
      // Seeding the minimum high lets the first timing replace it. Starting from 0.0 would keep
      // the minimum at zero.
      _min = Integer.MAX_VALUE;
      _bInitialized = true;
    }

    _average = (_average * _counter + elapsed) / (_counter + 1);
    _total += elapsed;
    _min = Math.min(_min, elapsed);
    _max = Math.max(_max, elapsed);
    // The counter is incremented only after the average, because the formula uses the old count.
    _counter++;

    this.update();
  }

  public void update()
  {
    _dsMin.set(_min);
    _dsMax.set(_max);
    _dsAverage.set(_average);
    _dsCounter.set(_counter);
    _dsTotalTime.set(_total);
  }

  /**
   * Returns the average timing.
   */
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

  /**
   * Returns the number of timings recorded.
   */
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

  /**
   * Returns the maximum timing.
   */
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

  /**
   * Returns the minimum timing.
   */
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

  /**
   * Returns the sum of the timings.
   */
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

  /**
   * Returns the value of this statistic.
   */
  public Object getValue()
  {
    return "Stop Watch Statistic";
  }

  /**
   * Returns a verbose string representation of the component.
   *
   * @return the string
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    this.toStringBuffer(buffer);

    return buffer.toString();
  }

  /**
   * Appends the string representation of this component to a specified buffer.
   *
   * @param buffer the buffer
   */
  public void toStringBuffer(StringBuffer buffer)
  {
    buffer.append(_dsMin.toString());
    buffer.append(_dsMax.toString());
    buffer.append(_dsAverage.toString());
    buffer.append(_dsCounter.toString());
    buffer.append(_dsTotalTime.toString());
  }

}
