package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.InstructorGroupBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SelectInstructorGroupAction extends SelectFixedListAction
{
	protected List getSelectedOids(SelectFixedListForm form, HttpServletRequest request, ReportWizard reportWizard)
	throws MappingException, java.sql.SQLException 
	{
		ArrayList localObjects = null;

		// find out whether the selection is from single or multiple selection pane; single if from the popup window
		String selOid = form.getSelectedOid();
		// handle from single selection of popup window
		if (selOid != null && selOid.length() > 0) {
			localObjects = new ArrayList(1);
			localObjects.add(selOid);
		} else {
			localObjects = new ArrayList(20);
			InstructorGroupBean curObj = null; 
			String curkey = null;
			// A null available list would throw NullPointerException at the iterator call.
			List ao = reportWizard.getAvailableObjectsList();
			Iterator li = ao.iterator();
			while (li.hasNext()) {
				curObj = (InstructorGroupBean)li.next();
				curkey = curObj.getOid();
				// Each checkbox is named "_" plus the oid, so oid 42 is read from "_42". Only the
				// value "on" selects it. The result follows the list order and may be empty.
				String v = request.getParameter("_"+curkey);
				if (v != null && v.equals("on")) localObjects.add(curkey);
			}
		}

		return (List)localObjects;
	}
}
