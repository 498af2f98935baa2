/*
 * Carries the learning-history filter; LearningHistoryController sets it when a filter is chosen,
 * and it defaults to completedCourses.
 */
package com.ibm.workplace.learning.portlet;

import org.apache.struts.action.ActionForm;

public class LearningHistoryForm extends ActionForm
{
  private static final long serialVersionUID = 1L;
  private String _filter = "completedCourses";

  public String getFilter()
  {
    return this._filter;
  }

  public void setFilter(String filter)
  {
    this._filter = filter;
  }
}
