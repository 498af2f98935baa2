package com.ibm.workplace.elearn.action.catalog;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class StudentCourseDetailsForm extends CatalogEntryDetailsForm {

        private static final long serialVersionUID = 1L;

        /**
         * Prepopulate the student details from the wizard.
         */
        public void prepopulate(HttpServletRequest request) {

                // Read directly from the "wizard" session attribute. It must be a
                // StudentOfferingsWizard and is not null-checked, so a missing wizard throws a
                // NullPointerException below.
                StudentOfferingsWizard wiz = (StudentOfferingsWizard)request.getSession().getAttribute("wizard");

                setHasContent(wiz.getHasContent());
                setTechDuration(wiz.getTechDuration());
                setTechInstallRemarks(wiz.getTechInstallRemarks());
                List techReqList = wiz.getTechnicalRequirements();
                
                // Display name for each tech requirement.
                guifyTechReqs(techReqList, request);
                setTechnicalRequirements(techReqList);
                setTechOtherplatformReqs(wiz.getTechOtherplatformReqs());
                setIsRenewable(wiz.getIsRenewable());
                setCertificateValidityPeriod(wiz.getCertificateValidityPeriod());
                setCertificateValidityDate(wiz.getCertificateValidityDate());
                setMaxTimeToComplete(wiz.getMaxTimeToComplete());
                // The wizard's offerings are stored as the courses shown in the details.
                setCourses(wiz.getOfferings());
                setShowAnonymousDownload(wiz.getShowAnonymousDownload());
                setShowEnroll(wiz.getShowEnroll());
                setShowPreview(wiz.getShowPreview());
                // Called after all wizard fields are copied. If the superclass reads or sets any
                // of them, moving this call changes the result.
                super.prepopulate(request);

        }

    /**
     * @param courses The mCourses to set.
     */
    public void setCourses(List courses) {
        mCourses = courses;
    }
    /**
     * @return Returns the mCourses.
     */
    public List getCourses() {
        return mCourses;
    }
    /**
     * @return Returns the mIsRenewable.
     */
    public boolean getIsRenewable() {
        return mIsRenewable;
    }
    /**
     * @param isRenewable The mIsRenewable to set.
     */
    public void setIsRenewable(boolean isRenewable) {
        mIsRenewable = isRenewable;
    }
    /**
     * @return Returns the mCertificateValidityPeriod.
     */
    public int getCertificateValidityPeriod() {
        return mCertificateValidityPeriod;
    }
    /**
     * @param certificateValidityDate The mCertificateValidityDate to set.
     */
    public void setCertificateValidityDate(Date certificateValidityDate) {
        mCertificateValidityDate = certificateValidityDate;
    }
    /**
     * @return Returns the mCertificateValidityDate.
     */
    public Date getCertificateValidityDate() {
        return mCertificateValidityDate;
    }
    /**
     * @param certificateValidityPeriod The mCertificateValidityPeriod to set.
     */
    public void setCertificateValidityPeriod(int certificateValidityPeriod) {
        mCertificateValidityPeriod = certificateValidityPeriod;
    }
    /**
     * @return Returns the mMaxTimeToComplete.
     */
    public int getMaxTimeToComplete() {
        return mMaxTimeToComplete;
    }
    /**
     * @param maxTimeToComplete The mMaxTimeToComplete to set.
     */
    public void setMaxTimeToComplete(int maxTimeToComplete) {
        mMaxTimeToComplete = maxTimeToComplete;
    }

	/**
	 * @param showAnonymousDownload The mShowAnonymousDownload to set.
	 */
	public void setShowAnonymousDownload(boolean showAnonymousDownload) {
		mShowAnonymousDownload = showAnonymousDownload;
	}

	/**
	 * @return Returns the mShowAnonymousDownload.
	 */
	public boolean getShowAnonymousDownload() {
		return mShowAnonymousDownload;
	}

	/**
	 * Set whether an 'Enroll' link is shown inside course details.
	 */
	public void setShowEnroll(boolean value) {
		mShowEnroll = value;
	}

	/**
	 * Do we need to display an 'Enroll' link above a course object?
	 */
	public boolean getShowEnroll() {
		return mShowEnroll;
	}

	/**
	 * Set whether a 'Preview' link is shown inside course details.
	 */
	public void setShowPreview(boolean value) {
		mShowPreview = value;
	}

	/**
	 * Do we need to display an 'Preview' link above a course object?
	 */
	public boolean getShowPreview() {
		return mShowPreview;
	}

	/**
	 * Defaults below apply only until prepopulate copies the wizard's values. A null mCourses
	 * means no offerings were set.
	 */
	private boolean mIsRenewable = false;

    private int mMaxTimeToComplete= 0;
    
    private int mCertificateValidityPeriod = 0;
    private Date mCertificateValidityDate = null;

	private List mCourses = null;

    private boolean mShowEnroll = false;
    private boolean mShowPreview = false;
	
	private boolean mShowAnonymousDownload = false;
}
