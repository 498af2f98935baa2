package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for equipment requests.
 *
 */
public class EquipmentRequestForm extends LMSActionForm 
{
	private static final long serialVersionUID = 1L;
		
	private String mOid;
	private String mBookingOid;
	private String mRequestorOid;
	private String mRequestorName;
	private String mRequestorComment;
	private String mSetupComment;
	private boolean mCompleted;
	
	
	/**
	 * Get oid
	 * @return oid
	 */
	public String getOid()
	{
		return mOid;
	}
	
	/**
	 * Set oid
	 * @param val new oid
	 */
	public void setOid(String val)
	{
		this.mOid = val;
	}
	
	
	/**
	 * Get the booking oid
	 * @return booking oid
	 */
	public String getBookingOid()
	{
		return mBookingOid;
	}
	
	/**
	 * Set the booking oid
	 * @param val new booking oid
	 */
	public void setBookingOid(String val)
	{
		// Assigns only when the value changes, with null counted as a value. The end state is the
		// same as a plain assignment. The other string setters below follow the same rule.
		if ((val == null && mBookingOid != null) || (val != null && !val.equals(mBookingOid)))
		{
			this.mBookingOid = val;
		}
	}
	
	
	/**
	 * Get the requestor oid
	 * @return requestor oid
	 */
	public String getRequestorOid()
	{
		return mRequestorOid;
	}
	
	/**
	 * Set the requestor oid
	 * @param val new requestor oid
	 */
	public void setRequestorOid(String val)
	{
		if ((val == null && mRequestorOid != null) || (val != null && !val.equals(mRequestorOid)))
		{
			this.mRequestorOid = val;
		}
	}
	
	
	/**
	 * Get the requestor's name
	 * @return requestor's name
	 */
	public String getRequestorName()
	{
		return mRequestorName;
	}
	
	/**
	 * Set the requestor's name
	 * @param val new requestor name
	 */
	public void setRequestorName(String val)
	{
		if ((val == null && mRequestorName != null) || (val != null && !val.equals(mRequestorName)))
		{
			this.mRequestorName = val;
		}
	}
	
	
	/**
	 * Get the requestor's comment
	 * @return requestor's comment
	 */
	public String getRequestorComment()
	{
		return mRequestorComment;
	}
	
	/**
	 * Set the requestor's comment
	 * @param val new requestor's comment
	 */
	public void setRequestorComment(String val)
	{
		if ((val == null && mRequestorComment != null) || (val != null && !val.equals(mRequestorComment)))
		{
			this.mRequestorComment = val;
		}
	}
	
		
	/**
	 * Get the setup comment
	 * @return setup comment
	 */
	public String getSetupComment()
	{
		return mSetupComment;
	}
	
	/**
	 * Set the setup comment
	 * @param val new setup comment
	 */
	public void setSetupComment(String val)
	{
		if ((val == null && mSetupComment != null) || (val != null && !val.equals(mSetupComment)))
		{
			this.mSetupComment = val;
		}
	}
	
	
	/**
	 * Get completed
	 * @return completed
	 */
	public boolean getCompleted()
	{
		return mCompleted;
	}
	
	/**
	 * Set completed
	 * @param val new completed
	 */
	public void setCompleted(boolean val)
	{
		this.mCompleted = val;
	}
		
	
	/**
	 * Copies the equipment request kept on a ManageRoomWizard into this form. With any other
	 * wizard, or none, every field keeps its value. The oid is never copied here.
	 */
	public void prepopulate(HttpServletRequest aRequest) 
	{
		// The result is discarded. The call still creates a session if the request has none.
		aRequest.getSession();
		Object aWizard = ((com.ibm.workplace.elearn.action.LMSActionForm)this).getWizard(aRequest);
		EquipmentRequestForm request;
		
		if ((aWizard != null) && (aWizard instanceof ManageRoomWizard)) 
		{
			// Assumes the wizard already holds an equipment request, as stored by
			// EquipmentRequestPrepopulateAction. A null one fails on the next line.
			request = ((ManageRoomWizard)aWizard).getEquipmentRequest();
			setBookingOid(request.getBookingOid());
			setCompleted(request.getCompleted());
			setRequestorComment(request.getRequestorComment());
			setRequestorOid(request.getRequestorOid());
			setSetupComment(request.getSetupComment());
			setRequestorName(request.getRequestorName());
		}
	}
}
