package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryKeywordBean;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MetaDataTextBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This form is used when rendering a popup screen with course details in a student's workspace.
 *
 */
public class CourseDetailsForm extends BaseCourseDetailsForm {

    /**
     * Serialization version for this form bean.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text fields default to "" so the page renders blanks rather than "null".
     */
    String mTitle = "";

    String mDescription = "";

    String mDelivery = "";

    String mLanguage = "";

    String mDuration = "";

    String mCity = "";

    String mState = "";

    String mCountry = "";

    /**
     * List fields stay null until prepopulate fills them.
     */
    List mInstructor = null;

    String mCode = "";

    String mKeywords = "";

    Date mStartDate = null;

    Date mEndDate = null;

    Date mStartRegDate = null;

    Date mEndRegDate = null;

    String mScheduled = "";

    String mPlatformReqs = "";

    String mInstallRemarks = "";

    List mTechnicalRequirements = null;

    List mCustom = null;

    /**
     * resetForm does not touch this field. prepopulate always sets it from the catalog entry.
     */
    boolean mIsSchedulable;

    /**
     * Starts as null, but resetForm sets it to "". Code reading it must treat null and "" alike.
     */
    private String mOfferingOid = null;

    private String mCatOid = null;

    private List mOfferings = null;

    private String mType = null;

    private boolean mShowTable = false;

    private boolean mShowSpecificOfferingDetail = false;

    /**
     * <code>setShowTable</code> method
     *
     * @param showTable
     *            whether to show the table
     */
    public void setShowTable(boolean showTable) {
        mShowTable = showTable;
    }

    /**
     * <code>getShowTable</code> method
     *
     * @return whether to show the table
     */
    public boolean getShowTable() {
        return mShowTable;
    }

    /**
     * <code>setShowSpecificOfferingDetail</code> method
     *
     * @param showSpecificOfferingDetail
     *            whether to show specific offering detail
     */
    public void setShowSpecificOfferingDetail(boolean showSpecificOfferingDetail) {
        mShowSpecificOfferingDetail = showSpecificOfferingDetail;
    }

    /**
     * <code>getShowSpecificOfferingDetail</code> method
     *
     * @return whether to show specific offering detail
     */
    public boolean getShowSpecificOfferingDetail() {
        return mShowSpecificOfferingDetail;
    }

    /**
     * <code>getCatOid</code> method
     *
     * @return course uuid
     */
    public String getCatOid() {
        return mCatOid;
    }

    /**
     * <code>setCatOid</code> method
     *
     * @param catOid
     *            course uuid
     */
    public void setCatOid(String catOid) {
        mCatOid = catOid;
    }

    /**
     * <code>getType</code> method
     *
     * @return course type
     */
    public String getType() {
        return mType;
    }

    /**
     * <code>setType</code> method
     *
     * @param tp
     *            course type
     */
    public void setType(String tp) {
        mType = tp;
    }

    /**
     * <code>setOfferings</code> method
     *
     * @param offerings
     *            Offerings list
     */
    public void setOfferings(List offerings) {
        mOfferings = offerings;
    }

    /**
     * <code>getOfferings</code> method
     *
     * @return Offerings list
     */
    public List getOfferings() {
        return mOfferings;
    }

    /**
     * <code>getOfferingOid</code> method
     *
     * @return offering uuid
     */
    public String getOfferingOid() {
        return mOfferingOid;
    }

    /**
     * <code>setOfferingOid</code> method
     *
     * @param offeringOid
     *            offering uuid
     */
    public void setOfferingOid(String offeringOid) {
        mOfferingOid = offeringOid;
    }

    /**
     * <code>getTitle</code> method
     *
     * @return text for the Title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * <code>getDescription</code> method
     *
     * @return text for the Description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * <code>getDelivery</code> method
     *
     * @return text for the Delivery Method
     */
    public String getDelivery() {
        return mDelivery;
    }

    /**
     * <code>getLanguage</code> method
     *
     * @return text for the Language
     */
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * <code>getDuration</code> method
     *
     * @return text for the Duration
     */
    public String getDuration() {
        return mDuration;
    }

    /**
     * <code>getCity</code> method
     *
     * @return text for the City
     */
    public String getCity() {
        return mCity;
    }

    /**
     * <code>getState</code> method
     *
     * @return text for the State
     */
    public String getState() {
        return mState;
    }

    /**
     * <code>getCountry</code> method
     *
     * @return text for the Country
     */
    public String getCountry() {
        return mCountry;
    }

    /**
     * <code>getInstructor</code> method
     *
     * @return list of the Instructors
     */
    public List getInstructor() {
        return mInstructor;
    }

    /**
     * <code>getCode</code> method
     *
     * @return text for the Code
     */
    public String getCode() {
        return mCode;
    }

    /**
     * <code>getKeywords</code> method
     *
     * @return text for the Keywords
     */
    public String getKeywords() {
        return mKeywords;
    }

    /**
     * <code>getStartDate</code> method
     *
     * @return the StartDate
     */
    public Date getStartDate() {
        return mStartDate;
    }

    /**
     * <code>getEndDate</code> method
     *
     * @return the EndDate
     */
    public Date getEndDate() {
        return mEndDate;
    }

    /**
     * <code>getStartRegDate</code> method
     *
     * @return the StartRegDate
     */
    public Date getStartRegDate() {
        return mStartRegDate;
    }

    /**
     * <code>getEndRegDate</code> method
     *
     * @return the EndRegDate
     */
    public Date getEndRegDate() {
        return mEndRegDate;
    }

    /**
     * <code>getScheduled</code> method
     *
     * @return text for the scheduled attribute
     */
    public String getScheduled() {
        return mScheduled;
    }

    /**
     * <code>getPlatformReqs</code> method
     *
     * @return text for the PlatformReqs
     */
    public String getPlatformReqs() {
        return mPlatformReqs;
    }

    /**
     * <code>getInstallRemarks</code> method
     *
     * @return text for the InstallRemarks
     */
    public String getInstallRemarks() {
        return mInstallRemarks;
    }

    /**
     * <code>getCustom</code>
     *
     * @return the consumer defined values.
     */
    public List getCustom() {
        return mCustom;
    }

    /**
     * <code>getIsSchedulable</code> method
     *
     * @return boolean value for isSchedulable
     */
    public boolean getIsSchedulable() {
        return mIsSchedulable;
    }

    /**
     * <code>setIsSchedulable</code> method
     *
     * @param _isSchedulable
     */
    public void setIsSchedulable(boolean _isSchedulable) {
        mIsSchedulable = _isSchedulable;
    }

    /**
     * <code>getTechnicalRequirements</code>
     *
     * @return Technical Requirements.
     */
    public List getTechnicalRequirements() {
        return mTechnicalRequirements;
    }

    /**
     * <code>resetForm</code>
     *
     */
    protected void resetForm() {
        // Restores defaults. Note that mOfferingOid, mCatOid and mType become "" here, not the
        // null they start with. mTechnicalRequirements and mIsSchedulable are left as they are.
        super.resetForm();

        mTitle = "";

        mDescription = "";

        mDelivery = "";

        mLanguage = "";

        mDuration = "";

        mCity = "";

        mState = "";

        mCountry = "";

        mInstructor = null;

        mCode = "";

        mKeywords = "";

        mStartDate = null;

        mEndDate = null;

        mStartRegDate = null;

        mEndRegDate = null;

        mScheduled = "";

        mPlatformReqs = "";

        mInstallRemarks = "";

        mCustom = null;

        mShowTable = false;

        mShowSpecificOfferingDetail = false;

        mOfferingOid = "";

        mCatOid = "";
        mOfferings = null;

        mType = "";
    }

    /**
     * <code>prepopulate</code>
     *
     * @param request
     *            HttpServletRequest
     */
    public void prepopulate(HttpServletRequest request) {
        // Resets first so no value from an earlier use of this form survives. Requires the
        // catalogEntryHelper and masterHelper request attributes, or it throws. offeringHelper and
        // offerings are optional.
        resetForm();
        I18nFacade facade;

        // Obtain the request attributes
        CatalogEntryHelper catalogHelper = (CatalogEntryHelper) request
                .getAttribute("catalogEntryHelper");

        MasterHelper masterHelper = (MasterHelper) request.getAttribute("masterHelper");

        // Must run before the title and description are read, so they come back in the user's
        // language.
        catalogHelper.setUserPrefLang(JspUtil.getLanguageAsString(request));

        // Set catalog_oid
        mCatOid = catalogHelper.getOid();

        // Set the title
        mTitle = JspUtil.processString(catalogHelper.getTitle());

        // Set the description
        mDescription = JspUtil.processString(catalogHelper.getDescription());

        // Get the Delivery Method: 1 virtual, 2 physical, 3 blended
        facade = JspUtil.getFacade(request);
        Locale aLocale = JspUtil.getLocale(request);
        // Any medium other than 1, 2 or 3 leaves mDelivery empty.
        if (catalogHelper.getDeliveryMedium() == 1) {
            mDelivery = facade.getString(JspUtil.getLanguage(request),
                    "catalog.attrib.course.deliveryMedium.virtual");
        }
        else if (catalogHelper.getDeliveryMedium() == 2) {
            mDelivery = facade.getString(JspUtil.getLanguage(request),
                    "catalog.attrib.course.deliveryMedium.physical");
        }
        else if (catalogHelper.getDeliveryMedium() == 3) {
            mDelivery = facade.getString(JspUtil.getLanguage(request),
                    "catalog.attrib.course.deliveryMedium.blended");
        }

        // Get the Language
        mLanguage = JspUtil.processString(catalogHelper.getDisplayLang());

        // Get the Duration
        mDuration = JspUtil.processString(masterHelper.getTechDuration());

        // Platform Reqs & Install Remarks
        MetaDataTextBean meta = masterHelper.getMetaDataText(JspUtil.getLanguageAsString(request));
        // Without localized metadata text, install remarks and platform requirements stay empty.
        if (null != meta) {
            mInstallRemarks = JspUtil.processString(meta.getTechInstallRemarks());
            mPlatformReqs = JspUtil.processString(meta.getTechOtherplatformReqs());
        }
        mTechnicalRequirements = masterHelper.getMetaDataBean().getTechnicalRequirements();
        // Passes the list read above to the catalog form's guifyTechReqs along with the request.
        com.ibm.workplace.elearn.action.catalog.CourseDetailsForm.guifyTechReqs(mTechnicalRequirements, request);
        // Get the isSchedulable
        setIsSchedulable(catalogHelper.getIsSchedulable());

        // Get the Keywords
        List keywords = catalogHelper.getKeywords();
        // Keywords are joined with a space after each one. For example, "java" and "xml" give
        // "java xml ". No keywords give "".
        mKeywords = "";
        for (int i = 0; i < keywords.size(); i++) {
            mKeywords += ((CatalogEntryKeywordBean) keywords.get(i)).getKeyword() + " ";
        }

        boolean fullYearDisplayRequired = facade.fullYearDisplayRequired(aLocale);

        // Get the Code
        mCode = JspUtil.processString(catalogHelper.getCode());

        // Get the Customs Definition
        if (catalogHelper.getCustomFields() != null) {
            // Left null when the catalog entry has no custom fields.
            mCustom = catalogHelper.getCustomFields();
        }

        // Runs before the offerings table check below, which reads getShowUnenroll().
        setupEnrollmentButtons(request, catalogHelper);
        if (catalogHelper.getIsSchedulable()) {
            mScheduled = facade.getString(JspUtil.getLanguage(request), "generic.true");
            // Get the OfferingsHelper
            OfferingHelper offeringHelper = (OfferingHelper) request.getAttribute("offeringHelper");
            // Pre populate if offeringHelper exists
            if (offeringHelper != null) {

                // Set the startdate
                if (offeringHelper.getStartdate() != null)
                    mStartDate = offeringHelper.getStartdate();
                // Set the enddate
                if (offeringHelper.getEnddate() != null)
                    mEndDate = offeringHelper.getEnddate();
                // Set the start registration date
                if (offeringHelper.getStartRegPeriod() != null)
                    mStartRegDate = offeringHelper.getStartRegPeriod();
                // Set the end registration date
                if (offeringHelper.getEndRegPeriod() != null)
                    mEndRegDate = offeringHelper.getEndRegPeriod();
                // Replaces the "" from resetForm with the selected offering's OID.
                mOfferingOid = offeringHelper.getOid();
                // Get the City
                mCity = JspUtil.processString(offeringHelper.getCity());
                // Get the State
                mState = JspUtil.processString(offeringHelper.getState());
                // Get the Country
                mCountry = JspUtil.processString(offeringHelper.getCountry());
                // Get the Instructor
                mInstructor = offeringHelper.getInstructors();
                // Showing one offering's details keeps the offerings table hidden below.
                setShowSpecificOfferingDetail(true);
            }
            // Get the List of existing scheduled Offerings
            List offerings = (List) request.getAttribute("offerings");
            // A missing offerings attribute becomes an empty list, which also keeps the table
            // hidden.
            if (null == offerings) {
                offerings = new ArrayList();
            }
            setOfferings(offerings);
            // Show the offerings table when there are offerings and no specific offering is shown
            if (!getShowUnenroll() && offerings.size() > 0 && !getShowSpecificOfferingDetail())
            {
                // Requires no unenroll option, at least one offering, and no specific offering
                // shown.
                setShowTable(true);
            }
        }
        else {
            // Unscheduled entries get type "unscheduled". The catalog OID is set here again, with
            // the same value as above.
            setCatOid(catalogHelper.getOid());
            setType("unscheduled");
            mScheduled = facade.getString(JspUtil.getLanguage(request), "generic.false");
            // Get the Instructor
            mInstructor = catalogHelper.getInstructors();
        }
    }
}
