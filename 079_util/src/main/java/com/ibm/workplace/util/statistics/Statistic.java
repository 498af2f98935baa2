package com.ibm.workplace.util.statistics;

/**
 * This base class defines a statistic.
 *
 * The statistic is uniquely bound by name and must be registered with a static
 * collector. It may be reset at anytime so computations are started over.
 *
 */
public abstract class Statistic
{
  String _name;

  /**
   * Registration runs before any subclass field initialisers, so the collector holds the object
   * before its construction ends. A second statistic with the same name replaces the first. With
   * bRegister false, the collector never sees it.
   */
  protected Statistic(String name, boolean bRegister)
  {
    _name = name;

    if (bRegister)
    {
      StatisticsCollector.getInstance().register(this);
    }
  }

  public Statistic(String name)
  {
    this(name, true);
  }

  /**
   * The unique name or the statistic.
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Reset the statistic. All computations of prior data are gone.
   */
  public abstract void reset();

  /**
   * Returns the statistical value of this component.
   *
   * @return the current value
   */
  public abstract Object getValue();

  /**
   * Returns a verbose string representation of the component.
   *
   * @return the string
   */
  public abstract String toString();

  /**
   * Appends the string representation of this component to a specified buffer.
   *
   * @param buffer the buffer
   */
  public abstract void toStringBuffer(StringBuffer buffer);

}
