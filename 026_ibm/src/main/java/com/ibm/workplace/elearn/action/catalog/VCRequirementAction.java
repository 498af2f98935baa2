package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.Requirement;
import com.ibm.workplace.elearn.model.VCRequirementBean;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shared save and update flow for VC requirement popups. Subclasses supply the bean type and copy
 * their own options.
 */
public abstract class VCRequirementAction extends LMSAction {
	/*
	 *  This method will run for every VC requirement.  You
	 *  should make a subclass for every VC requirement type
	 *  you plan to support. 
	 * 
	 * (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		
		String userEvent = "success";
		
		RequirementsWizard wizard = (RequirementsWizard) getWizard(request);
		VCRequirementForm reqForm = (VCRequirementForm) form;
		
		String event = reqForm.getUserEvent();
		
		Object req = null;
		
		String formName = request.getParameter("formName");
		if  (null != formName){
			wizard.setFormName(formName);
		}
		
		// The form's user event must be non-null. "save" builds a new bean, "update" edits one
		// already in the wizard, and anything else just redisplays the form.
		if (event.equals("save")) {
			VCRequirementBean vcReq = getNewVCRequirementBean();
			if (!processForm(vcReq,reqForm,request)) {
				//trim off invalid requirementOid
				if ("".equals(reqForm.getRequirementOid())) {
					// Validation failed and nothing was added to the wizard, so an empty OID is
					// turned back to null before the form is redisplayed.
					reqForm.setRequirementOid(null);
				}
				reqForm.postPrepopulate(request);
				return mapping.findForward("success");
			}
			
			addRequirementToWizard(wizard, request, vcReq);
			
			request.setAttribute("formName", wizard.getFormName());
			userEvent = "closePopupWithSubmit";

		}  else if ("update".equals(event)) {
			
			// If no requirement matches the form's OID, nothing is changed, but the popup still
			// closes as if the edit were saved.
			List rootReqs = wizard.getRequirements();
			Iterator iter = rootReqs.iterator();
			
			while (iter.hasNext()) {
				
				Requirement element = (Requirement) iter.next();
				
				// Find the requirement that matches up with the OID in the form.
				if (element.getOid().equals(reqForm.getRequirementOid())) {
					// okay - found the requirement
					if (!processForm((VCRequirementBean) element,reqForm, request)) {
						reqForm.postPrepopulate(request);
						return mapping.findForward("success");
					}
					break;
				}
				
			}
			request.setAttribute("formName", wizard.getFormName());
			userEvent = "closePopupWithSubmit";
		} else {
			userEvent = "success";
		}	
				
		return mapping.findForward(userEvent);
	}
	
	protected abstract VCRequirementBean getNewVCRequirementBean();
	
	/**
	 * Validation runs before any setter, so a failed update leaves the existing bean untouched.
	 */
	private boolean processForm(VCRequirementBean req,VCRequirementForm reqForm, HttpServletRequest request) {
		if (!validateForm(reqForm, request)){ 
			return false;
		}

		// now process the regular form stuff
		req.setDispOrder(reqForm.getIndex());
		req.setScheduleOnDay(reqForm.getScheduleOnDay());
		req.setSessionDuration(reqForm.getDuration());
		req.setInstructorCount(reqForm.getInstructorCount());
		
		// now process the options specific to this requirement type
		processOptions(reqForm,req);
		
		return true;
		
	}
	
	/**
	 * 
	 * This method takes the form fields for the specific requirement
	 * and puts them into the requirementBean of the subclass.
	 * 
	 * @param form
	 * @param req
	 */
	protected abstract void processOptions(VCRequirementForm form, VCRequirementBean req);
	
	/**
	 * This adds the requirement to the list in the appropriate position
	 * @param header the requirement list
	 * @param req the requirement Bean to add
	 */
	private void addRequirement(List header, Requirement req) {
	    // A non-negative display order overwrites the element at that index and must be below the
	    // list size. A negative one appends; with 3 entries, the new one gets display order 3.
	    if (req.getDispOrder() >= 0) {
	    	header.set(req.getDispOrder(), req);
	    } else {
	    	req.setDispOrder(header.size());
	    	header.add(req);
	    }
	}
	
	private void addRequirementToWizard(RequirementsWizard wizard, HttpServletRequest request, VCRequirementBean vcReq) {
		// The "single" parameter must be present. "true" replaces the wizard's single requirement
		// instead of adding to the list.
		String radio = request.getParameter("single");
		if (radio.equals("true")) {
			wizard.setRequirement(vcReq);
		} else {
			addRequirement(wizard.getRequirements(), vcReq);
		}
	}
	
	/**
	 * 
	 * Returns <code>true</code> if the form is valid, <code>false</code> otherwise.
	 * 
	 * @param form The ActionForm for this VC requirement
	 * @param request The HttpServeletRequest
	 * @return boolean
	 */
	protected boolean validateForm(VCRequirementForm form, HttpServletRequest request) {
		boolean retVal = true;
		Hashtable errors = form.validateInput(request);
		if (errors.size() > 0) {
			// This flag makes prepopulate skip reloading from the bean, so the rejected input is
			// shown again alongside its errors.
			request.setAttribute(VCRequirementForm.FRESH_INPUT_STALE_BEAN, "true");
			form.setErrorList(errors);
			retVal = false;
		}
		return retVal;
	}

	/**
	 * Checks whether any RequirementsWizard exists.
	 * 
	 * @param request
	 *            The HttpServeletRequest
	 * @return boolean
	 */
	public boolean validateWizard(HttpServletRequest request) {
		Object wizard = getWizard(request);
		// instanceof is already false for null.
		if (wizard != null && wizard instanceof RequirementsWizard) {
			return true;
		}
		return false;
	}
}
