/*
 * Plugs the master held by the offerings wizard and the curriculum course-list navigation key into
 * the inherited course-list action. getMaster reads the "wizard" session attribute directly, so
 * that attribute must be a CatalogOfferingsWizard or the call throws.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ManageCurriculumEntryCourseListAction extends MasterCourseListAction
{
    protected String getNavKey()
    {
        return "catalog.manageOfferings.curriculumCourseList";
    }

    protected BaseMasterHelper getMaster(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        CatalogOfferingsWizard wizard = (CatalogOfferingsWizard)session.getAttribute("wizard");
        return wizard.getCurrentMaster();      
    }
    
	public boolean validateWizard(HttpServletRequest request)
	{
		Object wizardObject = getWizard(request);
		return wizardObject != null && wizardObject instanceof CatalogOfferingsWizard;
	}
}
