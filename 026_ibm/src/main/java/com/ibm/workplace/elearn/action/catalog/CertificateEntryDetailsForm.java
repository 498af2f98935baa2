package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Certificate entry details form.
 */

public class CertificateEntryDetailsForm extends CurriculumEntryDetailsForm
{
    private static final long serialVersionUID = 1L;

    /**
     * time certificate maxTimeToComplete
     */
    protected String mMaxTimeToComplete = null;
    /**
     * time certificate renewable
     */
    protected boolean mRenewable = false;
    /**
     * time certificate validity_period
     */
    protected String mValidityPeriod = null;
    /**
     * time certificate validity_period_date
     */
    protected Date mValidityDate = null;

    public CertificateEntryDetailsForm()
    {
        // The bean class is CatalogEntryHelper, because this form is filled from a catalog entry.
        // The certificate fields come separately from the wizard's current master.
        super.mBeanName = CatalogEntryHelper.class;
    }

    /**
     * Gets the maximum time to complete a certificate.
     * 
     * @return time certificate maximum time to complete
     */
    public String getMaxTimeToComplete()
    {
        return mMaxTimeToComplete;
    }

    /**
     * Sets the maximum time to complete a certificate.
     * 
     * @param maxTimeToComplete time certificate maximum time to complete
     */
    public void setMaxTimeToComplete(String maxTimeToComplete)
    {
        this.mMaxTimeToComplete = maxTimeToComplete;
    }

    /**
     * Gets true if the certificate renewable.
     * 
     * @return true if the certificate renewable
     */
    public boolean getRenewable()
    {
        return mRenewable;
    }

    /**
     * Sets the time the certificate renewable.
     * 
     * @param renewable certificate renewable flag
     */
    public void setRenewable(boolean renewable)
    {
        this.mRenewable = renewable;
    }

    /**
     * Gets the validity period of a certificate.
     * 
     * @return time certificate validity_period
     */
    public String getValidityPeriod()
    {
        return mValidityPeriod;
    }

    /**
     * Sets the validity_period of a certificate.
     * 
     * @param validityPeriod certificate validity period
     */
    public void setValidityPeriod(String validityPeriod)
    {
        this.mValidityPeriod = validityPeriod;
    }

    /**
     * Gets the certificate's validity_period_date.
     * 
     * @return certificate validity period date
     */
    public Date getValidityDate()
    {
        return mValidityDate;
    }

    /**
     * Sets the certificate's validity_period_date.
     * 
     * @param date certificate validity period date
     */
    public void setValidityDate(Date date)
    {
        this.mValidityDate = date;
    }

    /**
     * Populates additional fields from the current certificate master of the wizard.
     * 
     * @param entry catalog entry to retrieve information from
     * @param req The HttpServletRequest, contains the wizard
     * @param isFreshInputStale True if the fresh input of the form was determined to be stale
     */
    protected void processMasterFields(CatalogEntryHelper entry, HttpServletRequest req, boolean isFreshInputStale)
        throws ServiceException, SystemBusinessException
    {
        // The superclass fills the shared curriculum fields first. The certificate fields below
        // are then added on top of them.
        super.processMasterFields(entry, req, isFreshInputStale);

        // The session must hold a CatalogOfferingsWizard under "wizard", and its current master
        // must be a CertificateMasterHelper. If the attribute is missing this throws
        // NullPointerException; any other type throws ClassCastException.
        CertificateMasterHelper master = (CertificateMasterHelper) ((CatalogOfferingsWizard) req.getSession().getAttribute("wizard"))
            .getCurrentMaster();

        // set certificate fields
        setMaxTimeToComplete(Integer.toString(master.getMaxTimeToComplete()));
        setRenewable(master.getIsRenewable());
        setValidityPeriod(Integer.toString(master.getCertificateValidityPeriod()));
        setValidityDate(master.getCertificateValidityPeriodDate());

    }

}
