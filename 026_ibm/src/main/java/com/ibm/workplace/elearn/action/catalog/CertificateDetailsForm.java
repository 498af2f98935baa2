package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * <p>
 * This class holds the certificate details information entered in the
 * certificate attribute information form.
 * </p>
 */

public class CertificateDetailsForm extends CurriculumDetailsForm {
    private static final long serialVersionUID = 1L;
    
    /**
     * these are the input fields for this form
     */
    protected String mMaxTimeToComplete = null;
    /**
     * Defaults to false until the form sets it.
     */
    protected boolean mRenewable = false;
    /**
     * Kept as text. validateInput checks it, and CertificateDetailsAction parses it, treating
     * blank as 0.
     */
    protected String mValidityPeriod = null;
    
    
    protected Date mValidityDate = null;
    
    /**
     * Day, month and year stay separate strings. CertificateDetailsAction passes them to the
     * facade to build the validity timestamp.
     */
    protected String mValidityDay = null;
    protected String mValidityMonth = null;
    protected String mValidityYear = null;
    
    
    /**
     * the following option parameters are the dynamic fields that will display
     * information for the user to be able to select from generated objects
     */
    protected List[] mValidityTypeOptions = null;
    protected List mValidityTypeOptionNames = null;
    protected List mValidityTypeOptionVals = null;
    /**
     * Defaults to 0 until set.
     */
    protected int mSelectedValidityFormat;

    /**
     * @return Returns the maxTimeToComplete.
     */
    public String getMaxTimeToComplete() {
        return mMaxTimeToComplete;
    }

    /**
     * @param timeToComplete The timeToComplete to set.
     */
    public void setMaxTimeToComplete(String timeToComplete) {
        mMaxTimeToComplete = timeToComplete;
    }

    /**
     * @return Returns the renewable.
     */
    public boolean getRenewable() {
        return mRenewable;
    }
    
    /**
     * @param isRenewable
     */
    public void setRenewable(boolean isRenewable) {
        mRenewable = isRenewable;
    }

    /**
     * @return Returns the validityPeriod.
     */
    public String getValidityPeriod() {
        return mValidityPeriod;
    }

    /**
     * @param period The validityPeriod to set.
     */
    public void setValidityPeriod(String period) {
        mValidityPeriod = period;
    }

    /**
     * @return Returns the validityDay.
     */
    public String getValidityDay() {
        return mValidityDay;
    }
    /**
     * @param day The validityDay to set.
     */
    public void setValidityDay(String day) {
        mValidityDay = day;
    }

    /**
     * @return Returns the validityMonth.
     */
    public String getValidityMonth() {
        return mValidityMonth;
    }
    /**
     * @param month The validityMonth to set.
     */
    public void setValidityMonth(String month) {
        mValidityMonth = month;
    }

    /**
     * @return Returns the validityYear.
     */
    public String getValidityYear() {
        return mValidityYear;
    }
    /**
     * @param year The validityYear to set.
     */
    public void setValidityYear(String year) {
        mValidityYear = year;
    }

    /**
     * @return Returns the mValidityTypeOptions.
     */
    public List[] getValidityTypeOptions() {
        return mValidityTypeOptions;
    }

    /**
     * @param typeOptions The List to set.
     */
    public void setValidityTypeOptions(List[] typeOptions) {
        mValidityTypeOptions = typeOptions;
    }
    
    // error attributes
    public static String VALIDATION_PROPERTY_COMPLETIONPERIOD = "completionPeriod";

    /**
     * @return Returns the selectedValidityFormat.
     */
    public int getSelectedValidityFormat() {
        return mSelectedValidityFormat;
    }
    /**
     * @param validityFormat The validityFormat to set.
     */
    public void setSelectedValidityFormat(int validityFormat) {
        mSelectedValidityFormat = validityFormat;
    }

    /**
     * @return Returns the mValidityTypeOptionVals.
     */
    public List getValidityTypeOptionVals() {
        return mValidityTypeOptionVals;
    }
    /**
     * @param validityTypeOptionVals The mValidityTypeOptionVals to set.
     */
    public void setValidityTypeOptionVals(List validityTypeOptionVals) {
        mValidityTypeOptionVals = validityTypeOptionVals;
    }

    /**
     * @return Returns the mValidityTypeOptionNames.
     */
    public List getValidityTypeOptionNames() {
        return mValidityTypeOptionNames;
    }
    /**
     * @param validityTypeOptionNames The mValidityTypeOptionNames to set.
     */
    public void setValidityTypeOptionNames(List validityTypeOptionNames) {
        mValidityTypeOptionNames = validityTypeOptionNames;
    }
    /**
     * @return Returns the validityDate.
     */
    public Date getValidityDate() {
        return mValidityDate;
    }
    /**
     * @param validityDate The validityDate to set.
     */
    public void setValidityDate(Date validityDate) {
        mValidityDate = validityDate;
    }
    
    //////////////////////////////////////////////////////////////////////////////////
    // VALIDATE INPUT
    //////////////////////////////////////////////////////////////////////////////////

    protected Hashtable validateInput() {

        // always call super.validateInput()
        Hashtable hError = super.validateInput();

        // hError already holds the parent class's errors, and the checks below only add to it.
        final String maxTTC = getMaxTimeToComplete();
        final String period = getValidityPeriod();
        // The same "isIntPositiveOrZero" rule is applied to both fields.
        final String VALID_FLOAT_POSITIVE_OR_ZERO[] = {"isIntPositiveOrZero"};

        // 1.)Maximum time to complete
        if (maxTTC != null && maxTTC.length() > 0) {
            // Blank fields skip validation, so this field is optional. A non-empty value is
            // checked under the key "MAX_TIME_TO_COMPLETE".
            ValidationUtil.validate(
                hError,
                maxTTC,
                VALID_FLOAT_POSITIVE_OR_ZERO,
                "MAX_TIME_TO_COMPLETE");
        }

        // 2.)Certificates Validity Period
        if (period != null && period.length() > 0) {
            // This field is also optional. A non-empty value is checked under the key
            // "CERTIFICATE_VALIDITY_PERIOD".
            ValidationUtil.validate(
                hError,
                period,
                VALID_FLOAT_POSITIVE_OR_ZERO,
                "CERTIFICATE_VALIDITY_PERIOD");
        }
        // The caller receives the parent's errors and these together in one table.
        return hError;
    }

}
