/*
 * Selects the planner part to paint and whether it is the system date.
 */
package com.ibm.workplace.ui.widgets.skins;

public class PlannerSkinInfo extends AbstractSkinInfo {
	public final static int DAY_HEADER = 0;

	public boolean isSystemDate = false;

	public PlannerSkinInfo(int part) {
		this.part = part;
	}
}
