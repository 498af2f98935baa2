package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

/**
 * Form bean for the Calendar page.
 *
 */
public class ToolCalendarForm extends LMSActionForm
{
   /** Serial Version UID. */
	private static final long serialVersionUID = 1L;

	/**
	 * The list is a list of ScheduledActivitiesHelper object.
	 */
	private List mScheduledActivities = null;

	public List getScheduledActivities()
	{
	   return mScheduledActivities;
	}

	public void setScheduledActivities(List scheduledActivities)
	{
		mScheduledActivities = scheduledActivities;
	}
}
