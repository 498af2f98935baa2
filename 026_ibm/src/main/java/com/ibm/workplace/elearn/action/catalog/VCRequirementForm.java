package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.util.ValidationError;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Base form for VC requirement popups; subclasses add their own fields, validation and
 * prepopulation.
 */
public abstract class VCRequirementForm extends LMSActionForm {

	/*
	 * This form should be extended for every requirement
	 * that you want to support for VC
	 */
	
	protected static final long serialVersionUID = 1L;
	
	/**
	 * Null for a new requirement; "update" finds its requirement in the wizard by this OID.
	 */
	private String mRequirementOid = null;
	
	// the generic properties for all VC requirements follow
	// as well as some presupplied validation  
	// All sub classes of this form will contain
	// additional properties and validation as needed.
	
	protected int mIndex = -1;
	private int mDuration = 1;
	private int mInstructorCount = 1;   // Number of instructors, at least 1
	private int mScheduleOnDay = 1;
	
	/**
	 * Getter for the RequirementOid.
	 * @return requirementOid
	 */
	public String getRequirementOid() {
		return mRequirementOid;
	}

	/**
	 * Setter for the requirementOid.
	 * @param req
	 */
	public void setRequirementOid(String req) {
		mRequirementOid = req;
	}

	/**
	 * Getter for the duration value of this
	 * 
	 * @return int
	 */
	public int getDuration() {
		return mDuration;
	}

	/**
	 * @return int
	 */
	public int getIndex() {
		return mIndex;
	}

	/**
	 * @return int
	 */
	public int getInstructorCount() {
		return mInstructorCount;
	}

	/**
	 * @return int
	 */
	public int getScheduleOnDay() {
		return mScheduleOnDay;
	}

	public void setDuration(int i) {
		mDuration = i;
	}

	/**
	 * The default of -1 marks a new requirement: prepopulate resets the options to defaults, and
	 * save appends it to the list.
	 */
	public void setIndex(int i) {
		mIndex = i;
	}

	public void setInstructorCount(int i) {
		mInstructorCount = i;
	}

	public void setScheduleOnDay(int i) {
		mScheduleOnDay = i;
	}

	/**
	 * Validate the input form fields
	 * @param request
	 * @return errors
	 */
	public Hashtable validateInput(HttpServletRequest request) {
		// Returns an empty table when the input is valid; otherwise each failing field key maps to
		// a one-element error list.
		Hashtable errors = new Hashtable();
		List errorList;
		if (getInstructorCount() <= 0) {
			errorList = new ArrayList(1);
			errorList.add(new ValidationError("error.INT_NOT_POSITIVE"));
			errors.put("INSTRUCTOR_COUNT",errorList);
		}
		// A duration of zero passes; only negative values are rejected.
		if (getDuration() < 0) {
			errorList = new ArrayList(1);
			errorList.add(new ValidationError("error.INT_NOT_POSITIVE"));
			errors.put("SESSION_DURATION",errorList);
			
		}
		// Days count from 1.
		if (getScheduleOnDay() < 1) {
			errorList = new ArrayList(1);
			errorList.add(new ValidationError("error.INT_NOT_POSITIVE"));
			errors.put("SCHEDULE_ON_DAY",errorList);
			
		}
		return errors;
	}
	
	/**
	 * 
	 * override with main process to clear the internal fields for the specific extension
	 * 
	 */
	protected abstract void prepopulateOptionsToDefaults();
	
	/**
	 * 
	 * this method should set the internal fields contained in the form
	 * to the values found in the bean
	 * 
	 */
	protected abstract void prepopulateOptions(VCRequirementBean vcBean);
	
	/**
	 * Use this method for any special processing you want to do
	 * after the fields have been populated.
	 * @param request HttpServletRequest
	 */
	protected void postPrepopulate(HttpServletRequest request) {
		
	}
	
	/**
	 * @param request
	 */
	public void prepopulate(HttpServletRequest request) {
		// Skip prepopulating when freshly submitted input is being redisplayed
		Boolean submit = Boolean.valueOf((String) request.getAttribute(FRESH_INPUT_STALE_BEAN));
		// A missing attribute gives false, so prepopulation goes ahead.
		if (submit.booleanValue()) {
			return;
		}
		
		if (mIndex >= 0) {
			RequirementsWizard wizard = (RequirementsWizard) this.getWizard(request);
			List requirements = wizard.getRequirements();
			VCRequirementBean vcBean = null;
			// An index past the end of the list leaves the current fields unchanged, with no
			// defaults applied.
			if (mIndex >=0 && mIndex < requirements.size()) {
				vcBean = (VCRequirementBean) requirements.get(mIndex);
			}
			//Check vcBean for null.
			if (vcBean != null) {
				this.setScheduleOnDay(vcBean.getScheduleOnDay());
				this.setDuration(vcBean.getSessionDuration());
				this.setRequirementOid(vcBean.getOid());
				// Re-syncs the index with the bean's stored display order.
				this.setIndex(vcBean.getDispOrder());
				this.setInstructorCount(vcBean.getInstructorCount());
				
				// Now do the requirement specific fields
				prepopulateOptions(vcBean);
			}
			
		} else {
			// This will clear the attributes on the page.
			prepopulateOptionsToDefaults();
		}
		
		postPrepopulate(request);
	}

}
