/*
 * Fills the confirmation page's form from the certificate master held by the session wizard, and
 * carries any business exception the current request reports so the page can show it.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.module.BusinessException;

import javax.servlet.http.HttpServletRequest;

public class MasterCertificateConfirmForm extends MasterCertificateDetailsForm
{
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced on every prepopulate call, and set to null there when the request has no
	 * "businessException" attribute.
	 */
	protected BusinessException mBusinessException = null;
	
	/**
	 * @return BusinessException : returns the exception
	 */
	public BusinessException getBusinessException()
	{
		return mBusinessException;
	}

	/**
	 * @param aBusinessException : the exception thrown
	 */
	public void setBusinessException(BusinessException aBusinessException)
	{
		mBusinessException = aBusinessException;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.BaseForm#prepopulate(javax.servlet.http.HttpServletRequest)
	 */
	public void prepopulate(HttpServletRequest aRequest)
	{
		// The session must hold a MasterCertificateWizard under "wizard". If it is absent the call
		// on the null cast throws NullPointerException, and another type throws
		// ClassCastException.
		CertificateMasterHelper aMasterHelper = 
			((MasterCertificateWizard)aRequest.getSession().getAttribute(
				"wizard")).getCurrentMaster();
		
        setTitle(aMasterHelper.getTitle());
        setDescription(aMasterHelper.getDescription());
        
        // this request attribute is limited in scope to this request
        mBusinessException = 
        	(BusinessException)aRequest.getAttribute("businessException");
	}
}
