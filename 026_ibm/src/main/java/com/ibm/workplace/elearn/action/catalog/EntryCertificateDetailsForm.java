package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CertificateMasterHelper;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for Create Certificate - Enter Details.
 * 
 */
public class EntryCertificateDetailsForm extends CreateCatalogEntryDetailsForm {

	private static final long serialVersionUID = 1L;
    private String mCompletionPeriod = null;
    private String mValidityPeriod = null;
    private Date mValidityDate = null;
    /**
     * Starts as FALSE rather than null, and setRenewable never replaces it with null.
     */
    private Boolean mRenewable = Boolean.FALSE;

    /**
     * Gets the isRenewable attribute of this form
     * 
     * @return mRenewable
     */
    public Boolean getRenewable() {
        return mRenewable;
    }

    /**
     * Sets the isRenewable attribute of this form; null is ignored
     * 
     * @param pIsRenewable
     *            Set isRenewable attribute
     */
    public void setRenewable(Boolean pIsRenewable) {
        // A null argument keeps the current value, so getRenewable never returns null.
        if (null != pIsRenewable) {
            mRenewable = pIsRenewable;
        }
    }

    /**
     * Gets the validity period in days.
     * 
     * @return period in days
     */
    public String getValidityPeriod() {
        return mValidityPeriod;
    }

    /**
     * Sets the validity period in days.
     * 
     * @param pVP
     *            validity period in days.
     */
    public void setValidityPeriod(String pVP) {
        mValidityPeriod = pVP;
    }

    /**
     * Gets the validity expiration date
     * 
     * @return date.
     */
    public Date getValidityDate() {
        return mValidityDate;
    }

    /**
     * Sets the validity expiration date
     * 
     * @param pVD
     *            validity expiration date.
     */
    public void setValidityDate(Date pVD) {
        mValidityDate = pVD;
    }

    /**
     * Gets the maximum time to completion period
     * 
     * @return String.
     */
    public String getMaxTimeToComplete() {
        return mCompletionPeriod;
    }

    /**
     * Sets the maximum time to completion period
     * 
     * @param pCP
     *            maximum time to completion period.
     */
    public void setMaxTimeToComplete(String pCP) {
        mCompletionPeriod = pCP;
    }
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.CreateCatalogEntryDetailsForm#prepopulate(HttpServletRequest)
     */
    public void prepopulate(HttpServletRequest pRequest) {
        super.prepopulate(pRequest);

        // Reads the session "wizard" attribute directly; it must be a CreateCertificateWizard
        // whose parent master was set in the select-master step.
        CreateCertificateWizard wizard = (CreateCertificateWizard)pRequest.getSession().getAttribute("wizard");
        CertificateMasterHelper master = wizard.getParentMaster();
        // The integer periods are held as strings for the form, so a period of 30 is stored as
        // "30".
        setValidityPeriod(Integer.toString( master.getCertificateValidityPeriod() ));
        setValidityDate(master.getCertificateValidityPeriodDate());
        setMaxTimeToComplete(Integer.toString( master.getMaxTimeToComplete() ));
        // The wrapped value is never null, so this always overwrites the FALSE default with the
        // master's setting.
        setRenewable(new Boolean(master.getIsRenewable()));
    }  
}
