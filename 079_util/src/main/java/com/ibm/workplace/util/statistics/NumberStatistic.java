package com.ibm.workplace.util.statistics;

/**
 * This statistic keeps a number (as double) as the current value.
 *
 * The value is reset to zero (0.0).
 */
public class NumberStatistic extends Statistic
{
  ReadWriteLock _lock = new ReadWriteLock();
  private double _value = 0.0;

  public NumberStatistic(String name)
  {
    this(name, true);
  }

  protected NumberStatistic(String name, boolean bRegister)
  {
    super(name, bRegister);
  }

  /**
   * Sets the current value
   *
   * @param value the value
   */
  public void set(double value)
  {
    _lock.getWriteLock();
    try
    {
       _value = value;
    }
    finally
    {
      _lock.releaseLock();
    }
  }

  /**
   * Adds a specified value to the current value.
   *
   * @param addend the value
   */
  public void add(double addend)
  {
    _lock.getWriteLock();
    try
    {
       _value += addend;
    }
    finally
    {
      _lock.releaseLock();
    }
  }

  /**
   * Gets the current value
   *
   * @return the value
   */
  public double get()
  {
    _lock.getReadLock();
    try
    {
       return _value;
    }
    finally
    {
      _lock.releaseLock();
    }

  }

  /**
   * Resets the statistic to the zero value.
   */
  public void reset()
  {
    _lock.getWriteLock();
    try
    {
      _value = 0.0;
    }
    finally
    {
      _lock.releaseLock();
    }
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
   * Returns the current statistical value of this component.
   */
  public Object getValue()
  {
    return new Double(this.get());
  }

  /**
   * Appends the string representation of this component to a specified buffer.
   *
   * @param buffer the buffer
   */
  public void toStringBuffer(StringBuffer buffer)
  {
    buffer.append(this.getName());
    buffer.append(" = ");
    buffer.append((new Double(this.get())).toString());
    buffer.append("\n");
  }

}
