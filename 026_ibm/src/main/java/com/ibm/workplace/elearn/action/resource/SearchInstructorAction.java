/*
 * Runs an instructor search and, when it finds a match, opens that instructor in the session
 * ManageInstructorWizard. Before the search, custom field values from the request are copied into
 * the wizard's custom field helpers and given to the form, so the search sees them. On success the
 * first result replaces the wizard's instructor, but the current instructor's groups, zones and
 * skills are copied onto it. The custom fields are then reloaded for the instructor that was
 * found. The next page is chosen through the nav request attribute.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.InstructorSearchComponent;
import com.ibm.workplace.elearn.action.search.InstructorSearchForm;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SearchInstructorAction extends LMSAction
{

    protected ActionForward doPerform(ActionMapping mapping,
        ActionForm      baseform,
        HttpServletRequest request,
        HttpServletResponse response) throws Exception
    {
         request.getSession();
         String forward = "success";
         InstructorSearchForm form = (InstructorSearchForm)baseform;

         String nextState = "resources.searchInstructor";
         InstructorSearchComponent searchComponent = null;
         CustomFieldModule cfService = (CustomFieldModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");

         // get wizard object and t search component
         ManageInstructorWizard wizard = (ManageInstructorWizard) getWizard(request);
         searchComponent = wizard.getSearchComponent();
         if(searchComponent==null)
         {
             searchComponent = new InstructorSearchComponent();
             wizard.setSearchComponent(searchComponent);
         }

         // updateWizard reads the session wizard again and copies request values into its custom
         // fields. The form then shares those same helper objects.
         wizard = updateWizard(request);
         form.setCustomFields(wizard.getCustomFields());

         // do search and set attributes
         if(searchComponent.process(form, request))
         {

             List  instructorGroups = null;
             List  zoneList = null;
             List skillList = null;

             // The wizard must already hold an instructor, because its groups, zones and skills
             // are read on the next lines.
             InstructorHelper instructor = wizard.getInstructor();

             //Keep the groups, zones and skills of the current instructor
             instructorGroups = instructor.getInstructorGroups();
             zoneList = instructor.getAllZones();
             skillList = instructor.getAllSkills();
             List searchResults = searchComponent.getResults();

             // Only the first result is used. get(0) relies on the results list being non-empty
             // whenever process returns true.
             InstructorHelper helper = (InstructorHelper)searchResults.get(0);

             //Add instructor groups back
             helper.setAllSkills(skillList);
             helper.setAllZones(zoneList);
             helper.setInstructorGroups(instructorGroups);

             // The custom fields are replaced with the stored values for the found instructor, so
             // values typed into the search form do not carry over.
             wizard.setInstructor(helper);
             wizard.setCustomFields(cfService.findCustomFieldsByRefOid(helper.getOid(), CustomFieldConst.DOMAIN_INSTRUCTOR));
             
             // Reset once a result is chosen, so the next search does not start from this one's
             // state.
             searchComponent.reset();
             nextState = "resources.searchInstructor.viewInstructor";        
         }

         // set next state in session
         request.setAttribute("nav", nextState);
         return mapping.findForward(forward);
     }

     /**
     * Validate the session ManageInstructorWizard object.
     */
     public boolean validateWizard(HttpServletRequest request)
     {
       // Never rejects the request: a missing or differently typed wizard is replaced with a new
       // ManageInstructorWizard, and true is always returned.
       Object wizardObject = getWizard(request);
       if ((wizardObject == null) || (!(wizardObject instanceof ManageInstructorWizard)))
         request.getSession().setAttribute("wizard", new ManageInstructorWizard());
       return true;
     }

     /**
      * Copies submitted values into the helpers, looking each one up under "LMS_CF-" plus its
      * parameter name. Inactive fields and fields missing from the request keep their current
      * values. setVal also receives the request locale.
      */
     private void updateCustomFields(HttpServletRequest request, List customFields)
     {
         for (int i=0; i<customFields.size(); i++)
         {
             CustomFieldHelper helper = (CustomFieldHelper) customFields.get(i);
             String parameterName = "LMS_CF-" + helper.getParameterName();
             //its possible some custom fields weren't rendered in the page
             if (helper.getActive() && request.getParameterMap().containsKey(parameterName))
             {
                 String value = request.getParameter(parameterName);
                 helper.setVal(value,JspUtil.getLocale(request));
             }
         }
     }
    /**
     * Returns the session wizard after updating its custom fields from the request. A null wizard
     * is returned as is, with nothing updated.
     */
    private ManageInstructorWizard updateWizard(HttpServletRequest request) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, ServiceException {
        ManageInstructorWizard wizard = (ManageInstructorWizard)getWizard(request);

        if (wizard != null)
            updateCustomFields(request, wizard.getCustomFields());
        return wizard;
    }
}
