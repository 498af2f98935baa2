/*
 * Drives the report-selection step of the wizard. On the first display ("none") it lists the
 * viewer's categories and the reports of the wizard's category, defaulting to the first category.
 * On "expansion" it switches to the chosen category. On "selection" it starts the wizard with the
 * chosen report and, for four room and instructor reports, stores their searchable custom fields
 * in it. The resulting navigation key goes into the request as "nav", and every path forwards to
 * "success".
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.reporter.CategoryBean;
import com.ibm.workplace.elearn.reporter.ReportBean;
import com.ibm.workplace.elearn.reporter.ReporterModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RunSelectAction extends LMSAction
{
	private static final String CLASSROOM_SCHDULE = "classroomScheduleList";
	private static final String CLASSROOM_UTILITY = "classroomUtilization";
	private static final String INSTRUCTOR_SCHEDULE = "instructorScheduleList";
	private static final String INSTRUCTOR_UTILITY = "instructorUtilization";
	
	protected ActionForward doPerform (ActionMapping mapping,
									   ActionForm form,
									   HttpServletRequest request,
									   HttpServletResponse response) throws Exception
	{
		ListForm listForm = (ListForm)form;
		ReportWizard wizard = (ReportWizard)getWizard(request);
		ReporterModule module = (ReporterModule)ServiceLocator.getService(ReporterModule.SERVICE_NAME);
		String userEvent = listForm.getUserEvent();
		User viewer = JspUtil.getUser(request);
		
		// This key stays in place for "none", "expansion" and any unknown event; only "selection"
		// replaces it.
		String nextNavKey = "reports.run";
		if (userEvent.equals("none"))
		{
			List categoryBeans = module.getCategoryBeans(viewer);			
			CategoryBean category = wizard.getCategory();
			if (category == null)
			{
				// Requires at least one category for the viewer, since an empty list makes get(0)
				// throw. The default is stored in the wizard so later displays keep it.
				category = (CategoryBean)categoryBeans.get(0);
				wizard.setCategory(category);
			}			
			listForm.setCategories(categoryBeans);
			listForm.setReports(module.getReportBeans(category,viewer));
			listForm.setSelectedId(category.getId());
		}
		else if (userEvent.equals("expansion"))
		{			
			// Here the selected id is a category id; under "selection" the same field holds a
			// report id.
			CategoryBean categoryBean = module.getCategoryBean(listForm.getSelectedId());			
			wizard.setCategory(categoryBean);
			listForm.setCategories(module.getCategoryBeans(viewer));
			listForm.setReports(module.getReportBeans(categoryBean, viewer));
			listForm.setSelectedId(categoryBean.getId());
		}
		else if (userEvent.equals("selection"))
		{
			ReportBean reportBean = module.getReportBean(listForm.getSelectedId(),viewer);
			wizard.initializeWizard(reportBean);
			nextNavKey = wizard.getNextSelectionNavKey();
			String reportId = reportBean.getId();
			List customFields = null;
			// All four reports first get room fields; the next check replaces them for the two
			// instructor reports.
			if (reportId.equals(CLASSROOM_SCHDULE) 
			|| reportId.equals(CLASSROOM_UTILITY) 
			|| reportId.equals(INSTRUCTOR_SCHEDULE) 
			|| reportId.equals(INSTRUCTOR_UTILITY))
			{
				CustomFieldModule customModule = (CustomFieldModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
				customFields = customModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_ROOM);
			}		
			// Runs after the room lookup, so the instructor reports end up with instructor fields
			// only and the room fields are dropped.
			if (reportId.equals(INSTRUCTOR_SCHEDULE) 
			|| reportId.equals(INSTRUCTOR_UTILITY))
			{
				CustomFieldModule customModule = (CustomFieldModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
				customFields = customModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_INSTRUCTOR);
			}
			if (customFields != null)
			{
				List searchableCustomFields = new ArrayList();
				for (int i=0; i < customFields.size(); i++)
				{
					CustomFieldHelper h = (CustomFieldHelper)customFields.get(i);
					// Only searchable fields are passed on, and the required flag is cleared on
					// the bean that each kept helper holds.
					if (h.getSearchable())
					{
						if (h.getCustomFieldBean()!=null)
						{
							h.getCustomFieldBean().setRequired(false);
						}
						searchableCustomFields.add(h);
					}
				}
				wizard.setCustomFields(searchableCustomFields);
			}
			// A null key means the wizard has no further selection step, so control goes straight
			// to the format key; otherwise the fixed list for the named step is prepared first.
			if (nextNavKey == null)
			{
				nextNavKey = "reports.run.format";
			}
			else
			{
				ReportUtil.prepareFixedList(request, wizard);
			}
		}
		request.setAttribute("nav", nextNavKey);
		return mapping.findForward("success");		
	}
	
    /**
     * Always returns true. When getWizard gives null or a non-ReportWizard, a new ReportWizard is
     * stored in the session attribute "wizard".
     */
    public boolean validateWizard(HttpServletRequest request) 
    {
		Object wizard = getWizard(request);
		if (wizard == null || !(wizard instanceof ReportWizard))
		{
			request.getSession().setAttribute("wizard", new ReportWizard());
		}
		return true;    
    }

}
