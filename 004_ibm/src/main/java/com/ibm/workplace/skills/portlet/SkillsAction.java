/*
 * Handles the New Skill dialog, choosing a branch from the form's skillAction value. Opening the
 * dialog stores the caller's forward name in the session. Save and cancel later read that name and
 * remove it, so it ties the opening request to the closing one. "newSet" keeps the whole form in
 * the session while the proficiency set is edited, and "newSetReturn" puts it back as
 * "skillsForm". A successful save creates or updates the skill through the skills service delegate
 * and exposes the stored skill to the next page.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <code>SkillsAction</code> processes actions on the Skills database.
 */
public class SkillsAction extends Action implements SkillsConst {

    // Skill actions, forwards and attribute names
    private static final String SKILLS_DB_NEW_SKILL = "skillsDBNewSkill";
    private static final String CANCEL = "cancel";
    private static final String SAVE = "save";
    private static final String NEW_SET_RETURN = "newSetReturn";
    private static final String STORED_SKILL_FORM = "storedSkillForm";
    private static final String NEW_SET = "newSet";
    private static final String DIALOG = "Dialog";
    /**
     * Session key for the forward name that the caller passes when it opens the dialog.
     */
    private static final String SKILLS_ACTION_RETURN_PAGE = "skillsActionReturnPage";
    private static final String FORWARD = "forward";
    private static final String NEW_SKILL = "newSkill";

    // Trace
    private static final Logger _logger = Logger.getLogger(SkillsAction.class.getName());
    
    // Debugging
    private boolean isDebugEnabled = false;
    private boolean isErrorEnabled = false;

	/**
	 * 
	 * Constructor
	 */
	public SkillsAction() {
		super();
        // Logging levels are read once, when the action is constructed, so later level changes do
        // not affect this instance's checks.
        isDebugEnabled = _logger.isLoggable(Level.FINE);
        isErrorEnabled = _logger.isLoggable(Level.SEVERE);
	}
	
	/**
	 * 
	 * @param mapping mapping
	 * @param form form
	 * @param request request
	 * @param response response
	 * @return ActionForward
	 * @throws IOException, ServletException
	 */
	public ActionForward execute(ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {

		HttpSession session = request.getSession();
		SkillsForm skillsForm = (SkillsForm)form;
        // A null action skips every branch and just shows the dialog.
        String action = skillsForm.getSkillAction();
        SkillsForm viewForm = null;
        
        //Record whether this is an interactive New Skills window.
		String returnKey = null;
		// Removed from the session again by a successful save or by cancel.
		if ((returnKey = request.getParameter("viewMode")) != null) {
            session.setAttribute("newSkillsSolo", returnKey);
        }

		if (action != null) {
		
            // Uses startsWith, so any action beginning with "newSkill" opens a fresh dialog.
            if (action.startsWith(NEW_SKILL)) {
	                    
				//Save skill return location
				String skillsReturn = request.getParameter(FORWARD);
				// Without a forward parameter, the return page stored earlier is kept.
				if (skillsReturn != null) {
				    session.setAttribute(SKILLS_ACTION_RETURN_PAGE, skillsReturn);
				}

				//Open the New Skill JSP
		        clearPage(request);
                // The text fields were reset just before, so the dialog opens blank.
                return mapping.findForward(DIALOG);
            } else if (action.equals(NEW_SET)) {

                // The whole form object is kept, so the entries survive the visit to the set page.
                session.setAttribute(STORED_SKILL_FORM, skillsForm);

				// Display and potentially edit the skill set.
                return mapping.findForward(NEW_SET);
            } else if (action.equals(NEW_SET_RETURN)) {

                // Restore the stored skill form.
                viewForm = (SkillsForm) session.getAttribute(STORED_SKILL_FORM);
                // The form is removed after it is read, so a second "newSetReturn" stores null
                // under "skillsForm", which removes that attribute.
                session.removeAttribute(STORED_SKILL_FORM);
                session.setAttribute("skillsForm", viewForm);
            } else if (SAVE.equals(action)) {

				//Save the skill in the database and return to the caller.
                request.removeAttribute("skillsForm");
                // On success the forward stored when the dialog opened is read before its session
                // entry is removed.
                if (save(skillsForm, request)) {  
		            String redirect = (String)session.getAttribute(SKILLS_ACTION_RETURN_PAGE);
                    session.removeAttribute(SKILLS_ACTION_RETURN_PAGE);
					session.removeAttribute("newSkillsSolo");
		            return mapping.findForward(redirect);
			    } 

				//Skill ID not unique.
                request.setAttribute("messageBoxBundle", "nls.Skills");
                // Any false from save, including a logged service error, shows this message and
                // falls through to redisplay the dialog.
                PortletUtil.displayError(request, "shared.uniqueSkillId");
            } else if (CANCEL.equals(action)) {

				//Return to the caller without storing the new skill.
                String redirect = null;
                // Cancel clears the same session keys as a successful save.
                request.removeAttribute("skillsForm");
		        redirect = (String)session.getAttribute(SKILLS_ACTION_RETURN_PAGE);
				session.removeAttribute(SKILLS_ACTION_RETURN_PAGE);
				session.removeAttribute("newSkillsSolo");
		        return mapping.findForward(redirect);
			}
        }
	        
        // Start up the New Skill Dialog JSP
        return mapping.findForward(DIALOG);
    }

	/**
	 * Creates or updates the skill described by the form.
	 * 
	 * @param form
	 * @param request
	 * @return true if the skill was stored
	 */
	private boolean save(SkillsForm form, HttpServletRequest request) {

        boolean result = false;
        // A null form returns false without calling the service.
        if (form == null) {
        
            return result;
        }
        
        if (isDebugEnabled){
            _logger.log(Level.FINE, "info_updating_skill",
                        new Object[]{form.getName()});	
        }

        try{
            
            // A new delegate is created for each save.
            SkillsServiceDelegate delegate = (SkillsServiceDelegate)
                (SkillsServiceDelegateFactory.INSTANCE.create());
			
			// Look for an existing skill.
			SearchSkillsCriteria searchCriteria = new SearchSkillsCriteria();
			searchCriteria.setName(form.getName());
			searchCriteria.setDescription(form.getDescription());
			searchCriteria.setProfSetOid(form.getProficiencySet());
			searchCriteria.setId(form.getId());
			
			// This search by name, description, proficiency set and ID decides between update and
			// create. Any non-null array, even an empty one, leads to an update.
			Skill[] skills = delegate.searchSkillsByCriteria(searchCriteria);
			
            // The skill is built entirely from the form values, including the system flag.
            Skill skill = new Skill();
            skill.setName(form.getName());
            skill.setDescription(form.getDescription());
            skill.setProficiencySetOid(form.getProficiencySet());
			skill.setSystem(form.getIsSystem());
			skill.setId(form.getId());
            
			if (skills != null) {
				delegate.updateSkill(skill);
			} else {
				delegate.createSkill(skill);
			}
			
			// Search again, for the new/updated skill.
			searchCriteria = new SearchSkillsCriteria();
			searchCriteria.setName(form.getName());
			searchCriteria.setDescription(form.getDescription());
			searchCriteria.setProfSetOid(form.getProficiencySet());
			searchCriteria.setId(form.getId());
			
			// Searches again with the same criteria to fetch the skill as stored.
			skills = delegate.searchSkillsByCriteria(searchCriteria);

			// The first match is passed to the next page as "skillsDBNewSkill". When the search
			// returns null the attribute is not set, yet the save still counts as successful.
			if (skills != null) {
				request.setAttribute(SKILLS_DB_NEW_SKILL,skills[0]);
			}
            result = true;
        } catch (LmsSecurityException e) {
            if (isErrorEnabled){
                _logger.log(Level.SEVERE, "err_updating_skill",
                            new Object[]{form.getName()});
            }
            result = false;
        } catch (LmsServiceException e) {
            if (isErrorEnabled){
                _logger.log(Level.SEVERE, "err_updating_skill",
                            new Object[]{form.getName()});
            }
            result = false;
		}
		return (result);
	}

    private void clearPage(HttpServletRequest request) {
        
        // Resets the name and ID entries and the description area on the "skills.newSkill.page"
        // page.
        clearItem(request, "name");
        clearItem(request,"id");
        clearArea(request,"description");
    }

	private void clearResult(HttpSession session) {
		
        session.removeAttribute("searchCoursesResult");
	}

    private void clearItem(HttpServletRequest request, String itemName) {
    
        WTextEntry item = (WTextEntry) WclStrutsUtils.getWCLObject(
				request, "skills.newSkill.page", itemName);
        // A component that is not found is skipped.
        if (item != null) {
            item.reset();
        }
    }
    
	private void clearArea(HttpServletRequest request, String areaName) {
    
        WTextArea area = (WTextArea) WclStrutsUtils.getWCLObject(
				request, "skills.newSkill.page", areaName);
        // A text area that is not found is skipped, as with the text entries.
        if (area != null) {
            area.reset();
        }
    }
}
