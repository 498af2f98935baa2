package com.ibm.workplace.learning.portlet;

import org.apache.struts.action.ActionForm;

/**
 * This form contains the user's viewing choice of scheduled activities
 */
public class ScheduledActivitiesForm extends ActionForm
{
  /**
   * Starts as "all".
   */
  private static final long serialVersionUID = 1L;

  /** the period user wants to see its scheduled activities */
  private String _period = "all";

  /**
   * Returns how user wants to view scheduled activities
   * 
   * @return the view period, one of: all, thisWeek, thisMonth, today
   */
  public String getViewPeriod()
  {
    return _period;
  }

  /**
   * Sets how user wants to view scheduled activities
   * 
   * @param viewPeriod one of: all, thisWeek, thisMonth, today
   */
  public void setViewPeriod(String viewPeriod)
  {
    // Stored exactly as given, with no check against the four period names.
    _period = viewPeriod;
  }
}
