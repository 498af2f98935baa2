package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.TechnicalRequirementBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Course details form.
 */

public class CourseDetailsForm extends BaseMasterDetailsForm
{
    private static final long serialVersionUID = 1L;

    /**
     * Offline player flag
     */
    protected boolean mIbmAllowOffline = false;

    /**
     * Whether the master's content can be previewed
     */
    protected boolean mIbmPreviewable = false;

    // Is Course Previewable
    protected boolean mPreviewable = false;

    protected String mPreviewableString = null;

    /**
     * This and the two flags below are set only through their setters. They are never computed
     * from the lists they describe.
     */
    protected boolean mHasMetaData = false;

    /**
     * Metadata contributors list
     */
    protected List mMetaDataContributors = new ArrayList(10);

    /**
     * metadata for course
     */
    protected String mRgtsConditionOfUse = null;
    protected boolean mRgtsCopyright = false;
    protected String mRgtsCopyrightString = null;
    protected boolean mRgtsCost = false;

    protected String mRgtsCostString = null;

    /**
     * metadata for courses estimated time to complete, duration
     */
    protected String mTechDuration = null;

    protected String mTechInstallRemarks = null;

    /**
     * Technical requirement for that course
     */
    protected List mTechnicalRequirements = new ArrayList(10);

    protected String mTechOtherplatformReqs = null;

    // fields for course package upload
    protected String mPackageName;
    protected String mPackageSize;
    protected String mPackageImportDir;

    protected boolean mHasTechReqMetaData;

    protected boolean mHasContributorMetaData;

    public boolean getIbmAllowOffline()
    {
        return mIbmAllowOffline;
    }

    public void setIbmAllowOffline(boolean ibmAllowOffline)
    {
        this.mIbmAllowOffline = ibmAllowOffline;
    }

    public boolean getIbmPreviewable()
    {
        return mIbmPreviewable;
    }

    public void setIbmPreviewable(boolean ibmPreviewable)
    {
        this.mIbmPreviewable = ibmPreviewable;
    }

    public boolean getHasMetaData()
    {
        return mHasMetaData;
    }

    public void setHasMetaData(boolean hasMetaData)
    {
        this.mHasMetaData = hasMetaData;
    }

    public List getMetaDataContributors()
    {
        return mMetaDataContributors;
    }

    public void setMetaDataContributors(List metaDataContributors)
    {
        // A null or empty list is ignored and the previous list is kept. This setter therefore
        // cannot clear the contributors.
        if (null != metaDataContributors && metaDataContributors.size() > 0)
        {
            this.mMetaDataContributors = metaDataContributors;
        }
    }

    public boolean getPreviewable()
    {
        return mPreviewable;
    }

    public void setPreviewable(boolean previewable)
    {
        this.mPreviewable = previewable;
    }

    public String getPreviewableString()
    {
        return mPreviewableString;
    }

    public void setPreviewableString(String previewableString)
    {
        this.mPreviewableString = previewableString;
    }

    public String getRgtsConditionOfUse()
    {
        return mRgtsConditionOfUse;
    }

    public void setRgtsConditionOfUse(String rgtsConditionOfUse)
    {
        this.mRgtsConditionOfUse = rgtsConditionOfUse;

    }

    public boolean getRgtsCopyright()
    {
        return mRgtsCopyright;
    }

    public void setRgtsCopyright(boolean rgtsCopyright)
    {
        this.mRgtsCopyright = rgtsCopyright;
    }

    public String getRgtsCopyrightString()
    {
        return mRgtsCopyrightString;
    }

    public void setRgtsCopyrightString(String rgtsCopyrightString)
    {
        this.mRgtsCopyrightString = rgtsCopyrightString;
    }

    public boolean getRgtsCost()
    {
        return mRgtsCost;
    }

    public void setRgtsCost(boolean rgtsCost)
    {
        this.mRgtsCost = rgtsCost;
    }

    public String getRgtsCostString()
    {
        return mRgtsCostString;
    }

    public void setRgtsCostString(String rgtsCostString)
    {
        this.mRgtsCostString = rgtsCostString;
    }

    public String getTechDuration()
    {
        return mTechDuration;
    }

    public void setTechDuration(String techDuration)
    {
        this.mTechDuration = techDuration;
    }

    public String getTechInstallRemarks()
    {
        return mTechInstallRemarks;
    }

    public void setTechInstallRemarks(String techInstallRemarks)
    {
        this.mTechInstallRemarks = techInstallRemarks;
    }

    public List getTechnicalRequirements()
    {
        return mTechnicalRequirements;
    }

    public void setTechnicalRequirements(List technicalRequirements)
    {
        // A null or empty list is ignored and the previous list is kept. This setter therefore
        // cannot clear the requirements.
        if (null != technicalRequirements && technicalRequirements.size() > 0)
            this.mTechnicalRequirements = technicalRequirements;
    }

    public String getTechOtherplatformReqs()
    {
        return mTechOtherplatformReqs;
    }

    public void setTechOtherplatformReqs(String techOtherplatformReqs)
    {
        this.mTechOtherplatformReqs = techOtherplatformReqs;
    }

    /**
     * Returns package name for course package upload
     * 
     * @return java.lang.String
     */
    public String getPackageName()
    {
        return mPackageName;
    }

    /**
     * Returns package size for course package upload
     * 
     * @return java.lang.String
     */
    public String getPackageSize()
    {
        return mPackageSize;
    }

    /**
     * Returns package import dir for course package upload
     * 
     * @return java.lang.String
     */
    public String getPackageImportDir()
    {
        return mPackageImportDir;
    }

    /**
     * Sets package name for course package upload
     * 
     */
    public void setPackageName(String packageName)
    {
        mPackageName = packageName;
    }

    /**
     * Sets package size for course package upload
     * 
     */
    public void setPackageSize(String packageSize)
    {
        mPackageSize = packageSize;
    }

    /**
     * Sets package import dir for course package upload
     * 
     */
    public void setPackageImportDir(String packageImportDir)
    {
        mPackageImportDir = packageImportDir;
    }

    /**
     * Validates contents of this form by delegating to the superclass.
     * 
     * @return A Hashtable containing error objects(FormlementError) for each field that failed validation
     */
    protected Hashtable validateInput()
    {
        new Hashtable();
        // Validation is left entirely to the superclass.
        return super.validateInput();
    }

    /**
     * Converts a list of TechnicalRequirementBeans with request type as integer values to type-String values. This is needed because the integer values are not user
     * friendly.
     */
    public static void guifyTechReqs(List requirements, HttpServletRequest req)
    {
        // A null or empty list does nothing. Otherwise each bean is changed in place, and every
        // element must be a TechnicalRequirementBean.
        if (null != requirements && requirements.size() > 0)
        {
            Iterator iter = requirements.iterator();
            while (iter.hasNext())
            {
                TechnicalRequirementBean requirement = (TechnicalRequirementBean) iter.next();
                int reqType = requirement.getReqType();
                String value = null;

                // Codes 0, 1 and 2 map to the OS, browser and other labels. Any other code leaves
                // the value null, and that null is then stored on the bean, replacing any earlier
                // value.
                switch (reqType)
                {
                case 0:
                    value = JspUtil.getLocalizedString(req, "catalog.attrib.course.techReqTypeOS");
                    break;
                case 1:
                    value = JspUtil.getLocalizedString(req, "catalog.attrib.course.techReqTypeBrowser");
                    break;
                case 2:
                    value = JspUtil.getLocalizedString(req, "catalog.attrib.course.techReqTypeOther");
                    break;
                }
                requirement.setReqTypeValue(value);
            }
        }
    }

    /**
     * Returns true if the course has metadata contributors
     * 
     * @return boolean
     */

    public boolean getHasContributorMetaData()
    {
        return mHasContributorMetaData;
    }

    public boolean getHasTechReqMetaData()
    {
        return mHasTechReqMetaData;
    }

    /**
     * Set value of mHasContributorMetaData
     * 
     * @param has new value of mHasContributorMetaData
     */
    public void setHasContributorMetaData(boolean has)
    {
        mHasContributorMetaData = has;
    }

    public void setHasTechReqMetaData(boolean has)
    {
        mHasTechReqMetaData = has;
    }

}
