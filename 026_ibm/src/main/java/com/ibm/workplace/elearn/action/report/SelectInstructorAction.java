/*
 * Fits instructor selection to BaseSelectAction by supplying an InstructorSearchComponent,
 * accepting only that component type, and reading oids from InstructorHelper objects.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.InstructorSearchComponent;
import com.ibm.workplace.elearn.model.InstructorHelper;

public class SelectInstructorAction extends BaseSelectAction
{
	protected BaseSearchComponent createSearchComponent()
	{			
		return new InstructorSearchComponent();
	}

	protected boolean validateSearchComponent(BaseSearchComponent searchComponent) 
	{
		// instanceof yields false for null, so a missing component fails this check.
		return (searchComponent instanceof InstructorSearchComponent);
	}

	protected String getOidFromObject(Object obj) 
	{
		InstructorHelper instr = (InstructorHelper) obj;
		return instr.getOid();
	}
}
