package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <code>MyLearningInterestsAction</code> gets the information used to display
 * the Interests page of the Profile Portlet:
 * <ul>
 * <li>user's learning interests</li>
 * <li>target profile</li>
 * </ul>
 * 
 */
public class MyLearningInterestsAction extends Action implements MyLearningConst {

	private static LogMgr _logger = Log.get(MyLearningInterestsAction.class);
	
	public static final String INFO_RETRIEVING_INTERESTS = "info_retrieving_learning_interests";
	public static final String ERROR_RETRIEVING_INTERESTS = "err_retrieving_learning_interests";
    
    /**
     * Loads the job categories and the profiles of the selected category into
     * the session and, on the "apply" event, saves the profile selections the
     * user changed.
     * 
     * @see org.apache.struts.action.Action#execute(ActionMapping,
     * ActionForm, HttpServletRequest, HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
    		HttpServletRequest request, HttpServletResponse response)
    								throws IOException, ServletException {
        
 	    boolean errorOccurred = false;
	    
        try {
        	//get the handle to struts form
        	ProfilesForm prof = (ProfilesForm)form;
        	
        	// Get the ltpa token
        	PortletUtil.getLtpaToken(request);
        	
        	//get the handle to workspace api
        	SkillsServiceDelegate dlgt =
                    (SkillsServiceDelegate) 
                        SkillsServiceDelegateFactory.INSTANCE.create();
        	
        	//get the current event
        	String evt = prof.getEvt();
        	        	
        	//get the current job category
        	String selCat = prof.getSelectedCatOid();
        	
        	//get list of selected checkboxes (profiles)
        	String[] selProfiles = prof.getSelectedProfiles();
        
        	
        	//-------- Get all Categories -----------------//
        	
			Job[] allCats = dlgt.getAllJobs();
			
			ArrayList al = new ArrayList();
			
			if(allCats != null)
				for(int i=0;i<allCats.length;i++)
					al.add(allCats[i]);
			
			//put categories into session
        	request.getSession().setAttribute(MYINTERESTS_CATEGORIES, al);        	
			
        	//note: Checks to see if there are categories (jobs) to display info for
			//		if none, skip the following logic
        	if(al != null && al.size() > 0){

			//-true- means user is in defaul - select first category			
        	if(selCat == null){
        		// Reset the value of the combo box in the design pattern portal
        		WComboBox cb = (WComboBox) WclStrutsUtils.getWCLObject(request,
        				"learningInterestsPage", "learningInterestsMode");
        		if (cb != null) {
        			cb.reset();
        		}
        		
        		selCat = ((Job)al.get(0)).getOid();
        	}
    		
        	//get all profiles for selected category 
    		Skill[] profiles = dlgt.getSkillsForUserByJob(selCat);
    		
    		//pass profiles info to jsp
        	al = new ArrayList();
        	
			if(profiles != null)
				for(int i=0;i<profiles.length;i++)
					al.add(profiles[i]);
        	
        	request.getSession().setAttribute(MYINTERESTS_PROFILES, al);
        	
        	//					 -------- Process Event -----------//
        	
        	if("apply".equals(evt)){
        		
        		//build array of ProfileItems to send to workspace
        		Skill[] skillsD = new Skill[al.size()];
        		
        		//counter for actual amount of skills in skillsD changed by user
        		int p = 0;
        		
        		for(int i=0;i<al.size();i++){
        			
        			//get profile from team/category	
        			Skill skill = (Skill)al.get(i);
        			
        			//don't add profile if isAdminAssign is true
        			if(skill.isAdminAssign())
        				continue;

        			//used to mark profile as checked or not
        			boolean isProChecked = false;
        			
        			//check is profile has been selected
        			for(int r=0;r<selProfiles.length;r++)
        				if(skill.getOid().equals(selProfiles[r]))
        					isProChecked = true;

        			//indicates whether there has been a selection change
        			//true - change has occurred or false - no change
        			boolean transaction =
        				(isProChecked != skill.isUserIn());
        			
        			//if there has been a change, add it too workspace array
        			if(transaction){
        				skill.setUserIn(isProChecked);
        				//add profile with change to workspace array of profiles
        				skillsD[p] = skill;
        				//increment actual counter
        				p++;
        			}
        			
        		}//end of "for"
        		
        		//if actual size is > 0, the array was filled and passed to workspace					
        		if(p > 0)
        			dlgt.saveSkillAssignments("",skillsD);
        		
        	
        	}//end of "if apply"
        	
        }//end of "if there are categories"

        }//end of try
        catch (LmsSecurityException se) {
            errorOccurred = true;
            PortletUtil.displayWarning(request,se.getLocalizedMessage());
        }
        catch (Throwable t) {
            errorOccurred = true;
            PortletUtil.displayException(request,GENERIC_ERROR, t);
        }

        if(errorOccurred && _logger.isErrorEnabled()){
            		_logger.error(ERROR_RETRIEVING_INTERESTS, "Configure", new Object[] {
					PortletUtil.getDisplayName(request) });
        }
        
        return mapping.findForward(MYINTERESTS_SUCCESS);
    }
}
