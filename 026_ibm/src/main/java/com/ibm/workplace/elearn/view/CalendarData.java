/*
 * Lets an object receive and return the CalendarDataBean for its calendar request.
 */
package com.ibm.workplace.elearn.view;

public interface CalendarData {

  public void setCalendarDataBean(CalendarDataBean cdb);
  public CalendarDataBean getCalendarDataBean();
}
