package com.ibm.workplace.util.statistics;

import java.util.Date;

/**
 * This statistic keeps a date as the current value.
 *
 */
public class DateStatistic extends Statistic
{
  ReadWriteLock _lock = new ReadWriteLock();
  private java.util.Date _value = null;

  public DateStatistic(String name)
  {
    this(name, true);
  }

  protected DateStatistic(String name, boolean bRegister)
  {
    super(name, bRegister);
  }

  /**
   * Sets the current value
   *
   * @param value the value
   */
  public void set(java.util.Date value)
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
   * Sets the time to the current time
   *
   */
  public void set()
  {
    this.set(new Date());
  }

  /**
   * Gets the current value
   *
   * @return the value
   */
  public java.util.Date get()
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
   * Resets the statistic
   */
  public void reset()
  {
    _lock.getWriteLock();
    try
    {
      _value = null;
    }
    finally
    {
      _lock.releaseLock();
    }
  }

  /**
   * Returns the current statistical value of this component.
   */
  public Object getValue()
  {
    return this.get();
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
    buffer.append(this.getName());
    buffer.append(" = ");
    buffer.append(this.get());
    buffer.append("\n");
  }

}
