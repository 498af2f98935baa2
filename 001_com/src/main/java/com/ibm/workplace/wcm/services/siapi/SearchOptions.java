package com.ibm.workplace.wcm.services.siapi;

import java.io.Serializable;

/**
 * This class is a JavaBean that represents a search option value with its
 * display string.
 */
public class SearchOptions implements Serializable {

  private String m_value;
  private String m_displayString;

  /**
   * Intializes a new instance.
   * 
   * @param value
   */
  public SearchOptions(String value) {
    // With no display string given, the value is shown as its own label.
    m_value = value;
    m_displayString = value;
  }

  /**
   * Intializes a new instance.
   * 
   * @param value
   * @param displayString
   */
  public SearchOptions(String value, String displayString) {
    m_value = value;
    m_displayString = displayString;
  }

  /**
   * Retrieves the display string.
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return m_displayString;
  }

  /**
   * Retrieves the value.
   * 
   */
  public String getValue() {
    return m_value;
  }

  /**
   * Standard equals implementation.
   */
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Comparing classes means an instance of a subclass never equals a plain SearchOptions.
    if (getClass() != obj.getClass())
      return false;
    final SearchOptions other = (SearchOptions) obj;
    // Only the value takes part in equality. Two options with the same value but different display
    // strings are equal, and two null values are equal.
    if (m_value == null) {
      if (other.m_value != null)
        return false;
    } else if (!m_value.equals(other.m_value))
      return false;
    return true;
  }
}
