package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

/**
 * <b>Class summary</b>
 * The ViewCoursesForm holds the form selection of the Courses table
 * and the Courses add section.
 * 
 * <b>Content of this Form</b>
 * The viewCoursesForm extends ActionForm from Struts. In order to populate the form with values, the
 * event, selectedRows, and requiredComboBox array (for parsing the user
 * input from the various selction combo boxes from the DbTable Components) are set and get.
 */
public class ViewCoursesForm extends ActionForm
{
	private static final long serialVersionUID = 1L;

	private String mEvt;
	/**
	 * These arrays are not serialized with the form.
	 */
	private transient String[] mSelectedRows;
	private transient String[] mRequiredComboBox;
	
	public ViewCoursesForm()
	{
		super();
		
		// Empty defaults keep the getters from returning null before the form is populated.
		mEvt = "";
		mSelectedRows = new String[0];
		mRequiredComboBox = new String[0];
	}
	
	/**
	 * The property name matches the vca_evt request parameter read by ViewCoursesAction.
	 */
	public void setVca_evt(String evt)
	{
		mEvt = evt;
	}
	
	public String getVca_evt()
	{
		return mEvt;
	}
	
	public String[] getSelectedRows()
	{
		return mSelectedRows;
	}
	
	public void setSelectedRows(String[] rows)
	{
		mSelectedRows = rows;
	}
	
	public String[] getRequiredComboBox()
	{
		return mRequiredComboBox;
	}
	
	public void setRequiredComboBox(String[] values)
	{
		mRequiredComboBox = values;
	}
}
