package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterKeywordBean;
import com.ibm.workplace.elearn.model.MetaDataTextBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Details view of a catalog master; prepopulate copies display strings from the MasterHelper
 * request attribute.
 */
public class MasterDetailsForm extends LMSActionForm implements Prepopulate {
	
	/** Used for serialversionuid */
	private static final long serialVersionUID = 1L;
		/**
		 * String fields start as "" so the page shows blanks for values prepopulate skips.
		 */
		String mOid = "";
    	String mTitle = "";
    	String mDescription = "";
    	String mDelivery = "";	
    	String mLanguage = "";
    	String mDuration = "";
		String mCode = "";
		String mKeywords = "";
    	String mScheduled = "";
		String mPlatformReqs = "";
		String mInstallRemarks = "";
		List mCustom = null;
		List mTechnicalRequirements = null;
		boolean mIsSchedulable;
		/**
		 * The enroll button is shown unless the action sets this to false.
		 */
		private boolean mShowEnroll = true;
    	private String mOffrOid = null;
		private String mCatOid = null;
		private String mType = null;

    public MasterDetailsForm() {
    }

    public String getOid() {
        return mOid;
    }

    public void setOid(String string) {
        mOid = string;
    }

    /**
     * Returns the oid of the catalog object for which to display details.
     * 
     * @return the oid of the catalog object. 
     */
    public String getCatOid() {
        return mCatOid;
    }

    /**
     * Sets the oid of the catalog object for which to display details.
     * 
     * @param catOid the oid of the catalog object. 
     */
    public void setCatOid(String catOid) {
    	mCatOid = catOid;
    }

    /**
     * Returns the catalog type of the object for which to show details.
     * 
     * @return the catalog type of the object for which to show details. 
     */
    public String getType() {
        return mType;
    }

    /**
     * Sets the catalog type of the object for which to show details.
     * 
     * @param type The catalog type of the object for which to show details. 
     */
    public void setType(String type) {
    	mType = type;
    }

    /**
     * This boolean indicates if a user is allowed to view the 
     * enroll button. If the user doesn't have a launch privilege
     * on this course, then this should be set to FALSE.
     * @param value
     */
    public void setShowEnroll(boolean value){
    	mShowEnroll = value;	
    }

    /**
     * This boolean indicates if a user is allowed to view the 
     * enroll button. If the user doesn't have a launch privilege
     * on this course, then this should be set to FALSE.
     * @return whether the enroll button is shown
     */
    public boolean getShowEnroll(){
    	return mShowEnroll;	
    }

    public String getOffrOid() {
        return mOffrOid;
    }

    public void setOffrOid(String string) {
        mOffrOid = string;
    }

    public boolean getIsSchedulable() {
        return mIsSchedulable;
    }

    public void setIsSchedulable(boolean isSchedulable) {
        mIsSchedulable = isSchedulable;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDelivery() {
        return mDelivery;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getDuration() {
        return mDuration;
    }

    public String getCode() {
        return mCode;
    }

    public String getKeywords() {
        return mKeywords;
    }

    public String getScheduled() {
        return mScheduled;
    }

    public String getPlatformReqs() {
        return mPlatformReqs;
    }

    public String getInstallRemarks() {
        return mInstallRemarks;
    }

	public List getCustom() {
		return mCustom;
	}
	
	public List getTechnicalRequirements() {
		return mTechnicalRequirements;
	}

    /** Prepopulate this form.
     *
     * @param request HttpServletRequest from action.
     */
    public void prepopulate( HttpServletRequest request ) {
		// Expects the action to put a MasterHelper under "masterHelper" before the form is
		// prepopulated.
		MasterHelper masterHelper = (MasterHelper)request.getAttribute( "masterHelper" );
		// The user's language is passed to the helper before any of the reads below.
		masterHelper.setUserPrefLang(JspUtil.getLanguageAsString(request));
    	mTitle = JspUtil.processString(masterHelper.getTitle());
    	mDescription = JspUtil.processString(masterHelper.getDescription());
		
    	I18nFacade i18n = JspUtil.getFacade( request );
    	Locale locale = JspUtil.getLanguage( request );
    	// Delivery medium 1, 2 and 3 select the virtual, physical and blended message keys; any
    	// other value leaves mDelivery unchanged.
    	if( masterHelper.getDeliveryMedium() == 1 ) mDelivery = i18n.getString( locale, "catalog.attrib.course.deliveryMedium.virtual" );
    	else if( masterHelper.getDeliveryMedium() == 2 ) mDelivery = i18n.getString( locale, "catalog.attrib.course.deliveryMedium.physical" );
    	else if( masterHelper.getDeliveryMedium() == 3 ) mDelivery = i18n.getString( locale, "catalog.attrib.course.deliveryMedium.blended" );
    	
    	mLanguage = JspUtil.processString(masterHelper.getLang());
		mDuration = JspUtil.processString(masterHelper.getTechDuration());
		MetaDataTextBean md = masterHelper.getMetaDataText(JspUtil.getLanguageAsString(request));
		// Install remarks and platform requirements are only set when metadata text exists for the
		// language; otherwise they keep their previous value.
		if (null != md) {
		    mInstallRemarks = JspUtil.processString(md.getTechInstallRemarks());
		    mPlatformReqs = JspUtil.processString(md.getTechOtherplatformReqs());
		}
		mTechnicalRequirements = masterHelper.getMetaDataBean().getTechnicalRequirements();

    	// The schedulable flag is shown as the localized true or false text.
    	if( masterHelper.getIsSchedulable() ) mScheduled = i18n.getString( locale, "generic.true" );
    	else mScheduled = i18n.getString( locale, "generic.false" );
		
    	List keywords = masterHelper.getKeywords();
    	// Reset before the loop so a repeated prepopulate does not append to old keywords.
    	mKeywords = "";
    	for( int i=0; i<keywords.size(); i++ ) {
    		// Each keyword is followed by a space, so "java" and "xml" give "java xml " with a
    		// trailing space.
    		mKeywords += ((MasterKeywordBean)keywords.get(i)).getKeyword() + " ";
    	}

    	mCode = JspUtil.processString(masterHelper.getCode());
    }

}
