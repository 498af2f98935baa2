package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Holds the values used when editing and creating jobs. 
 *
 */
public class JobEditForm extends ActionForm
{	
	// ------------- CONSTANTS ---------------//

	/** Serial version id */	
	private static final long serialVersionUID = 1;
	
	// ------------- INSTANCE VARIABLES ---------------//

	private String mEvt;
	private String mOid;
	private int mIsSystem;
	private String mVendorId;
	private String mJobId;
	private String mName;
	private String mDescription;    
    private String mDescriptionLower;
    
    /** Job edit action field for evt request parameter
    * @return String Job edit action evt string
    */
	public String getEvt() {
		return mEvt;
	}

	/** Job edit action field for evt request parameter
	 * @param pEvt Job edit action evt string
	 */	
	public void setEvt(String pEvt) {
		mEvt = pEvt;
	}

	/** Job edit action field for oid request parameter
	 * @return job OID string
	 */	
	public String getOid() {
		return mOid;
	}

	/** Job edit action field for oid request parameter
	 * @param pOid job OID string
	 */	
	public void setOid(String pOid) {
		mOid = pOid;
	}

	/** Job edit action field for isSystem request parameter
	 * @return is-system flag
	 */	
	public int getIsSystem() {
		return mIsSystem;
	}

	/** Job edit action field for isSystem request parameter
	 * @param pIsSystem is-system flag
	 */	
	public void setIsSystem(int pIsSystem) {
		mIsSystem = pIsSystem;
	}

	/** Job edit action field for vendor ID request parameter
	 * @return vendor id string
	 */	
	public String getVendorId() {
		return mVendorId;
	}

	/** Job edit action field for vendor ID request parameter
	 * @param pVendorId vendor id string
	 */	
	public void setVendorId(String pVendorId) {
		mVendorId = pVendorId;
	}

	/** Job edit action field for jobID request parameter
	 * @return jobId string
	 */	
	public String getJobId() {
		return mJobId;
	}

	/** Job edit action field for job ID request parameter
	 * @param pJobId jobId string
	 */	
	public void setJobId(String pJobId) {
		mJobId = pJobId;
	}

	/** Job edit action field for job name request parameter
	 * @return job name string
	 */	
	public String getName() {
		return mName;
	}

	/** Job edit action field for job name request parameter
	 * @param pName job name string
	 */	
	public void setName(String pName) {
		mName = pName;
	}

	/** Job edit action field for job description request parameter
	 * @return job description string
	 */	
	public String getDescription() {
		return mDescription;
	}

	/** Job edit action field for job description request parameter
	 * @param pDescription  job description string
	 */	
	public void setDescription(String pDescription) {
		mDescription = pDescription;
	}

    /** Returns lower case representation of description text.
     * 
     * @return lower case representation of description
     */
    public String getDescriptionLower() {
        return mDescriptionLower;
    }

    /** Sets lower case representation of description text.
     * 
     * @param pDescriptionLower lower case representation of description
     */
    public void setDescriptionLower(String pDescriptionLower) {
        this.mDescriptionLower = pDescriptionLower;
    }

	/** Checks for proper Job name and ID values.
	 *
	 * @param pMapping Struts action mapping instance
	 * @param pRequest servlet request with portlet parameters
	 * @return ActionErrors list of errors
	 */
	public ActionErrors validate(ActionMapping pMapping, HttpServletRequest pRequest) 
	{
		// Returning null tells Struts validation passed. The list is created only when the first
		// error is found.
		ActionErrors errors = null;
		
		// Only the save event is validated. Cancel and any other event skip all checks, even when
		// the fields are empty.
		if ((getEvt() == null) || (!getEvt().equals ("save")))
			return errors;
		
		// Only null and empty names are rejected. A name of spaces passes.
		if (getName() == null || getName().equals("") )
		{
			if (errors == null)
				errors = new ActionErrors();

			// Both checks add under the same "error" key, so a missing name and a missing job ID
			// are reported together.
			errors.add("error",		
					new ActionError("shared.field.validation",			
									PortletUtil.getString(pRequest, "str.search.jobs.label1", "nls.Skills")));
		}


		if (getJobId() == null || getJobId().equals("") )
		{
			if (errors == null)
				errors = new ActionErrors();

			errors.add("error",		
					new ActionError("shared.field.validation",			
									PortletUtil.getString(pRequest, "sd.jobId.colon", "nls.Skills")));
		}
		
		// The window state is changed only when there are errors and the request is a
		// PortletRequest. Other request types just get the errors back.
		if ((errors != null) && (pRequest instanceof PortletRequest))
		{
			PortletRequest portletRequest = (PortletRequest)pRequest;
			
			PortletWindow pWindow = portletRequest.getWindow();
				try {
					pWindow.setWindowState(PortletWindow.State.SOLO);
				} catch (AccessDeniedException e) {
					// If the switch to SOLO is denied, the window keeps its state. Validation
					// still returns the errors.
					;
				}
		}

		
		return errors;
	}
	
	
}
