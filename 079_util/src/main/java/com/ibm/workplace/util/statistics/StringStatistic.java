package com.ibm.workplace.util.statistics;

/**
 * This statistic keeps a String as the current value.
 *
 */
public class StringStatistic extends Statistic
{
  ReadWriteLock _lock = new ReadWriteLock();
  private String _value = null;

  public StringStatistic(String name)
  {
    this(name, true);
  }

  protected StringStatistic(String name, boolean bRegister)
  {
    super(name, bRegister);
  }

  /**
   * Sets the current value
   *
   * @param value the value
   */
  public void set(String value)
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
   * Gets the current value
   *
   * @return the value
   */
  public String get()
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
   * Returns the value of this statistic.
   *
   * @return the current value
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
