/*
 * Struts form bean that holds a single view-mode string, null until a setter or request binding
 * fills it.
 */
package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

public class ViewForm extends ActionForm {
	private static final long serialVersionUID = 1L;
	private String	mViewMode;

	public ViewForm() {
		mViewMode = null;
	}

	public String getViewMode() {
		return mViewMode;
	}
	
	public void setViewMode(String newMode) {
		mViewMode = newMode;
	}
}
