/*
 * Holds the master type SelectMasterTypeAction branches on, defaulting to the course type so the
 * course wizard starts unless another type is posted.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;

public class SelectMasterTypeForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;
	private String mMasterType = SelectMasterTypeAction.TYPE_COURSE;

	public String getMasterType()
	{
		return mMasterType;
	}

	public void setMasterType(String masterType)
	{
		mMasterType = masterType;
	}

}
