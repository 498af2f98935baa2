package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;

/**
 *  <p>
 *  This is the certificate action class for the create certificate action,
 *  it encapsulates all of the functionality you need for generating a catalog
 *  certificate item.  It is specific to the catalog certificate's wizard.
 *  </p>
 */
public abstract class CertificateDetailsAction extends CurriculumDetailsAction {
    /**
     * process the associated curriculum for a catalog item
     *
     * @param mh              BaseMasterHelper associated with the item
     * @param form            CurriculumDetailsForm passed in from the JSP
     * @param methodToCall    String passed in from the JSP
     * @param request         Http Servlet Request
     *
     * @return boolean corresponding to it being successfully or not process
     *         this one
     */
	protected boolean processForm(BaseMasterHelper mh, CurriculumDetailsForm form, String methodToCall, HttpServletRequest request) {
		// mh must be a CertificateMasterHelper and form a CertificateDetailsForm, or the casts
		// fail. When validateForm fails, the helper is left untouched and false is returned.
		boolean processed = false;
		CertificateMasterHelper helper = (CertificateMasterHelper) mh;
		CertificateDetailsForm cdForm = (CertificateDetailsForm) form;
		if (validateForm(cdForm, request)) {
			process(helper, cdForm, methodToCall, request);

			// 1.)Maximum time to complete -and- 2.)Certificates Validity Period
			int maxTime = 0;
			final String maxTimeField = cdForm.getMaxTimeToComplete();
			// A null or empty field stores 0. Any other text must parse as an int, or
			// Integer.parseInt throws NumberFormatException.
			if (null != maxTimeField && !"".equals(maxTimeField)) {
			    maxTime = Integer.parseInt(maxTimeField);
			}
			helper.setMaxTimeToComplete(maxTime);
            
			int cv = 0;
			final String completionValue = cdForm.getValidityPeriod();
			// This follows the same rule as the maximum time: a blank field gives 0.
			if (null != completionValue && !"".equals(completionValue)) {
			    cv = Integer.parseInt(completionValue);
			}
			helper.setCertificateValidityPeriod(cv);

			// The request's facade builds the timestamp from the separate day, month and year
			// strings.
			helper.setCertificateValidityPeriodDate(JspUtil.getFacade(request).getTimestamp(
			    cdForm.getValidityYear(),
			    cdForm.getValidityMonth(),
			    cdForm.getValidityDay()));
			    
			// 3.)Is certificate renewable
			helper.setIsRenewable(cdForm.getRenewable());
            
			//save changes to object
			if (validateBean(cdForm, helper)) {
				// The helper has already been updated by this point, so a false result from
				// validateBean still leaves these changes on it.
				processed = true;
			}
		}
		return processed;
	}
}
