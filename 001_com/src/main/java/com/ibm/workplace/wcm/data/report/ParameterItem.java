package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;

import java.io.Serializable;

public class ParameterItem implements Serializable 
{


  /**
   * Both fields stay null when built by the persistence constructor; only the public constructor
   * sets them.
   */
  private ReportItemMessage m_key;
  private ReportItemMessage m_value;
  public static final String PARAMETER_KEY = "PARAM_COLUMN_NAME";
  public static final String PARAMETER_VALUE = "PARAM_COLUMN_VALUE";
  
  /**
   * For use only by the persistence engine 
   */
  protected ParameterItem(PersistencyConstructorArgument args)
  {
  }

  /**
   * Constructor for ParameterItem. 
   * @param key of the parameter
   * @param value of the parameter
   */
  public ParameterItem(ReportItemMessage key, ReportItemMessage value)
  {
    m_key = key;
    m_value = value;
  }

  /**
   * 
   * @return the key of the parameter
   */
  public ReportItemMessage getKey()
  {
    return m_key;
  }

  /**
   * 
   * @return the value of the parameter
   */
  public ReportItemMessage getValue()
  {
    return m_value;
  }

  /**
   * Returns the string representation of this object.
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // toString() is called on both key and value, so either one being null throws a
    // NullPointerException.
    StringBuilder sb = new StringBuilder(100);
    sb.append("KEY=").append(m_key.toString()).append("|VALUE=").append(m_value.toString());
    return sb.toString();
  }

}
