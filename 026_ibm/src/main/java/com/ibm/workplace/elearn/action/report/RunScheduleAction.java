/*
 * Supplies the two navigation keys that ScheduleAction uses: one for staying on the page, one
 * after a save.
 */
package com.ibm.workplace.elearn.action.report;

public class RunScheduleAction extends ScheduleAction {

	protected String getDefaultNavKey() {
		return "reports.run.schedule";
	}
	protected String getSaveNavKey() {
		return "reports";
	}

}
