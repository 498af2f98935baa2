/*
 * Fills the certificate details page from request attributes that must already be set:
 * masterHelper, catalogEntryHelper and type. prepopulate first clears the inherited button flags
 * and builds the course list from the flattened course tree. It then copies the catalog entry's
 * text fields and reads completion and validity details when the curriculum is a certificate.
 * Last, it derives the Enroll, Unenroll and approval flags through setupEnrollmentButtons.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.jsp.LMSCourse;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryKeywordBean;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * @see org.apache.struts.action.ActionForm
 */
public class CertificateDetailsForm extends BaseCourseDetailsForm {

    private static final long serialVersionUID = 1L;

    // ## attributes:

    String mTitle = "";
    /**
     * A mixed list: group nodes add their minimum set count as a String and other nodes add an
     * LMSCourse, so anything reading it sees both types.
     */
    List mCourses = null;

    String mMaxTime = "";
    String mRenewable = "";
    String mValidFor = "";
    Date mValidDate = null;
    /**
     * Set to 1 when a validity end date exists and 0 when it does not. Neither this field nor
     * mValidDate is cleared by resetForm or in the non-certificate branch, so both keep earlier
     * values there.
     */
    int mValidityFormat = 0;

    String mDescription = "";
    String mCode = "";
    String mKeywords = "";
    String mLanguage = "";

    private String mCatOid = null;
    private String mType = null;

    // ## operations:

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
    public String getCatOid() {

        return mCatOid;

    }
    public void setCatOid(String mCatOid) {

        this.mCatOid = mCatOid;

    }

    public String getTitle() {
        return mTitle;
    }

    public List getCourses() {
        return mCourses;
    }

    public String getMaxTime() {
        return mMaxTime;
    }
    public String getRenewable() {
        return mRenewable;
    }
    public String getValidFor() {
        return mValidFor;
    }
    public Date getValidDate() {
        return mValidDate;
    }
    public int getValidityFormat() {
        return mValidityFormat;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCode() {
        return mCode;
    }
    public String getKeywords() {
        return mKeywords;
    }
    public String getLanguage() {
        return mLanguage;
    }

    protected void resetForm() {

        super.resetForm();

        // Clears the inherited flags too. type becomes empty here and is later replaced with the
        // request's type attribute in prepopulate.
        mType = "";
    }

    public void prepopulate(HttpServletRequest request) {

        // The reset must come first because setupEnrollmentButtons at the end only ever sets flags
        // to true.
        resetForm();

        I18nFacade uiModuleI18nFacade = JspUtil.getFacade(request);
        JspUtil.getLocale(request);
        String buyerPrefLang = JspUtil.getLanguageAsString(request);

        // View of the curriculum
        CurriculumMasterHelper masterHelper =
            (CurriculumMasterHelper) request.getAttribute("masterHelper");

        // List of courses contained within the certificate
        mCourses = new ArrayList();

        // Acquire the flat course tree
        FlatMetaDataTreeHelper flatCourseTree =
            masterHelper.getFlatCourseTree();

        // Add each course to the list
        for (int i = 0; i < flatCourseTree.getSize(); i++) {
            // Each node of the flat tree becomes one entry, in tree order. Afterwards the first
            // entry is removed, and an empty tree leaves an empty list.
            MetaDataTreeNodeHelper node = flatCourseTree.getNode(i);
            if (node instanceof GroupCurriculumTreeNodeHelper) {

                GroupCurriculumTreeNodeHelper groupNode =
                    (GroupCurriculumTreeNodeHelper) node;

                // A group node with a minimum set of 2 adds the String "2".
                mCourses.add(groupNode.getMinimumSet() + "");
            } else {
                // Other nodes become an LMSCourse titled in the user's language. The third
                // argument is true for nodes below level 1.
                mCourses.add(
                    new LMSCourse(
                        node.findTitle(buyerPrefLang),
                        "",
                        node.countLevel() > 1,
                        "",
                        ""));
            }
        }

        // Drop the first element of the list
        if (mCourses.size() > 0)
            mCourses.remove(0);

        // Our curriculum object
        CatalogEntryHelper catEntry =
            (CatalogEntryHelper) request.getAttribute("catalogEntryHelper");
        // This is set before the getters below are called, so they are read once the helper has
        // the user's preferred language.
        catEntry.setUserPrefLang(buyerPrefLang);

        // Catalog entry oid for the certificate
        setCatOid(catEntry.getOid());

        // Title string
        mTitle = catEntry.getTitle();

        // Description string
        mDescription = JspUtil.processString(catEntry.getDescription());

        // Code string
        mCode = JspUtil.processString(catEntry.getCode());

        // Keywords string	
        List keywords = catEntry.getKeywords();
        // Each keyword is followed by a space; for example, java and xml give "java xml ". An
        // empty list gives "". getKeywords is expected to return a list, not null.
        mKeywords = "";
        for (int i = 0; i < keywords.size(); ++i) {
            mKeywords =
                mKeywords
                    + ((CatalogEntryKeywordBean) keywords.get(i)).getKeyword()
                    + " ";
        }

        // Language string
        mLanguage = JspUtil.processString(catEntry.getDisplayLang());

        // Cast the curriculum into a certificate and get its completion and validity details

        if (masterHelper instanceof CertificateMasterHelper) {

            CertificateMasterHelper certMasterHelper =
                (CertificateMasterHelper) masterHelper;

            // Maximum time in which to complete the certificate
            mMaxTime = certMasterHelper.getMaxTimeToComplete() + "";

            // Renewable if set to true
            if (certMasterHelper.getIsRenewable()) {
                // Renewable is shown as the localized generic.true or generic.false text for the
                // request's language, not as a raw boolean.
                mRenewable =
                    uiModuleI18nFacade.getString(
                        JspUtil.getLanguage(request),
                        "generic.true");
            } else {
                mRenewable =
                    uiModuleI18nFacade.getString(
                        JspUtil.getLanguage(request),
                        "generic.false");
            }

            mValidDate = certMasterHelper.getCertificateValidityPeriodDate();
            if (null != mValidDate) {
                mValidityFormat = 1;
            } else {
                mValidityFormat = 0;
            }

            // The validity period is stored as text whether or not an end date exists.
            mValidFor = certMasterHelper.getCertificateValidityPeriod() + "";

        } else {

            // Not a certificate object
            mMaxTime = "";
            // Non-certificate curricula blank the certificate-only strings.
            mRenewable = "";
            mValidFor = "";

        }

        // The type attribute may be absent, in which case null replaces the empty value that
        // resetForm set.
        setType((String) request.getAttribute("type"));

        // Set up the Enroll/Unenroll buttons
        setupEnrollmentButtons(request, catEntry);
    }

}
