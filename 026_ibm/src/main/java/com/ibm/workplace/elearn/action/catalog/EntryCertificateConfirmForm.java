/*
 * Fills the certificate wizard's confirmation form with the current catalog entry's title and
 * description. It sets the entry's preferred language before reading them, and picks up any
 * business exception the request carries so the page can show it.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.BusinessException;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for Create Certificate - Confirmation.
 */
public class EntryCertificateConfirmForm extends CatalogEntryDetailsForm {

	private static final long serialVersionUID = 1L;
	protected BusinessException mBusinessException; 
    
    /**
     * @see com.ibm.workplace.elearn.action.BaseForm#getBusinessException()
     */
    public BusinessException getBusinessException() {
        return mBusinessException;
    } 
    
    /**
     * @see com.ibm.workplace.elearn.action.BaseForm#setBusinessException(BusinessException)
     */
    public void setBusinessException(BusinessException pBusinessException) {
        mBusinessException = pBusinessException;
    } 	
	
    /**
     * @see com.ibm.workplace.elearn.action.BaseForm#prepopulate(HttpServletRequest)
     */
    public void prepopulate(HttpServletRequest pRequest) {
        
        // Requires a CreateCertificateWizard that already holds a current entry, such as the one
        // the select-master step stores.
        CreateCertificateWizard wizard = (CreateCertificateWizard)getWizard(pRequest);
        CatalogEntryHelper entry = wizard.getCurrentEntry();
        
        // The language is set on the entry before its title and description are read below.
        entry.setUserPrefLang(getLanguageCode(pRequest));
        
    	this.setTitle(entry.getTitle());
    	this.setDescription(entry.getDescription());
    	
    	// Read again on every call, so any value stored earlier through the setter is replaced,
    	// and it becomes null when the request has no such attribute.
    	mBusinessException = (BusinessException)pRequest.getAttribute("businessException");
        

    }
}
