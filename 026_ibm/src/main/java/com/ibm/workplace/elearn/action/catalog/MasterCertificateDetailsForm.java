/*
 * Backs the certificate details page: it holds the page's fields as strings, checks the numeric
 * fields before the action uses them, and fills itself from the wizard's current master.
 * prepopulate loads locale helpers and the validity option lists, then copies the master's fields
 * into the form. It skips that copy when the request carries the fresh-input flag set by
 * MasterCertificateDetailsAction, so the submitted values stay. Dates are split into day, month
 * and year strings, and keywords are joined with the locale's list separator, the reverse of what
 * the action does on submit.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>This class has a one-to-one mapping between its datamembers and the 
 * fields on the JSP display.</p>
 * 
 * <p><b>Key Responsibilities</b>
 * <ul><li>Carrying input into the back end for processing
 * <li>Displaying prior input to user
 * <li>Field validation.
 * </ul>
 * <p><b>Collaborators</b>
 * <ul><li>It communicates with the Action associated with the page(s) it
 * represents.</li></ul>
 */

public class MasterCertificateDetailsForm extends MasterCurriculumDetailsForm
{
	private static final long serialVersionUID = 1L;
	
	// request attribute signifying that the form holds fresh user input and the model is stale
	public static String FRESH_INPUT_STALE_BEAN = "fresh_input_stale_bean";
	/**
	 * These three stay null until prepopulate sets them from the request's language.
	 */
	private I18nFacade mFacade = null;	
	private PreferenceStore mPreferenceStore = null; 
	private Locale mLanguage = null;
	private String mCompletionPeriod = null;
	private String mValidityPeriod = null;
	private String mValidityDay = null;
	private String mValidityMonth = null;
	private String mValidityYear = null;
	private List[] mValidityTypeOptions = null; 
	private List mValidityTypeOptionNames = null;
	private List mValidityTypeOptionVals = null;
    private int mSelectedValidityFormat;
    /**
     * Starts as FALSE, and setRenewable ignores null, so getRenewable never returns null.
     */
    private Boolean mRenewable = Boolean.FALSE;
    
    public Boolean getRenewable()
    {
        return mRenewable;
    }
    public void setRenewable(Boolean aRenewable)
    {
        if (null != aRenewable)
            mRenewable = aRenewable;
    }

    /**
     * Note: all validation property values must be declared static with 'VALIDATION_PROPERTY_' prefix. 
     */
    public static String VALIDATION_PROPERTY_VALIDITYPERIOD = "validityPeriod";
	/**
	 * Raw text from the page; an empty value means no period was given, and the action parses
	 * non-empty text as an int.
	 */
	public String getValidityPeriod()
	{
	    return mValidityPeriod;
	}
	public void setValidityPeriod(String aValidityPeriod)
	{
	    mValidityPeriod = aValidityPeriod;
	}

	public String getValidityDay()
	{
	    return mValidityDay;
	}
	public void setValidityDay(String aValidityDay)
	{
	    mValidityDay = aValidityDay;
	}
	public String getValidityMonth()
	{
	    return mValidityMonth;
	}
	public void setValidityMonth(String aValidityMonth)
	{
	    mValidityMonth = aValidityMonth;
	}
	public String getValidityYear()
	{
	    return mValidityYear;
	}
	public void setValidityYear(String aValidityYear)
	{
	    mValidityYear = aValidityYear;
	}
    public List[] getValidityTypeOptions()
    {
        return mValidityTypeOptions;
    }
    public void setValidityTypeOptions(List[] aValidityTypeOptions)
    {
        mValidityTypeOptions = aValidityTypeOptions;
    }
    /**
     * Note: all validation property values must be declared static with 'VALIDATION_PROPERTY_' prefix. 
     */
    public static String VALIDATION_PROPERTY_COMPLETIONPERIOD = "completionPeriod";
    
    public int getSelectedValidityFormat()
    {
        return mSelectedValidityFormat;
    }
    public void setSelectedValidityFormat(int aSelectedValidityFormat)
    {
        mSelectedValidityFormat = aSelectedValidityFormat;
    }
    public List getValidityTypeOptionVals()
    {
        return mValidityTypeOptionVals;
    }
    public void setValidityTypeOptionVals(List aValidityTypeOptionVals)
    {
        mValidityTypeOptionVals = aValidityTypeOptionVals;
    }
    /**
     * @return Returns the validityTypeOptionNames list.
     */
    public List getValidityTypeOptionNames()
    {
        return mValidityTypeOptionNames;
    }
    /**
     * @param validityTypeOptionNames The validityTypeOptionNames to set.
     */
    public void setValidityTypeOptionNames(List validityTypeOptionNames)
    {
        this.mValidityTypeOptionNames = validityTypeOptionNames;
    }
    public String getCompletionPeriod()
    {
        return mCompletionPeriod;
    }
    public void setCompletionPeriod(String aCompletionPeriod)
    {
        mCompletionPeriod = aCompletionPeriod;
    }
    
    /**
     * Starts from the parent's error table (passing null) and adds one isIntPositiveOrZero check
     * for each non-empty period field, keyed by its VALIDATION_PROPERTY_ name. Blank fields are
     * not checked at all, so "" passes while "-3" or "abc" are checked.
     */
    protected Hashtable preValidate()
	{
		Hashtable lErrorList = super.preValidate(null);
		String[] lPropValidationList = {"isIntPositiveOrZero"};
		String lValidityPeriod = getValidityPeriod();
        String lCompletionPeriod = getCompletionPeriod();
        if(null!=lValidityPeriod && lValidityPeriod.length() > 0)
    		ValidationUtil.validate(lErrorList, lValidityPeriod, lPropValidationList,
    		VALIDATION_PROPERTY_VALIDITYPERIOD);
        if(null!=lCompletionPeriod && lCompletionPeriod.length() > 0)
            ValidationUtil.validate(lErrorList, lCompletionPeriod, lPropValidationList,
            VALIDATION_PROPERTY_COMPLETIONPERIOD);
		
		return lErrorList;
	}

    /* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.BaseForm#prepopulate(javax.servlet.http.HttpServletRequest)
	 */
    public void prepopulate(HttpServletRequest aRequest)
	{
   		// The keyword separator and the language list are set on every display, whether or not the
   		// fields are reloaded from the master.
   		setKeywordSeperatorInfo(aRequest);
        setLanguageList(aRequest);
        HttpSession lSession = aRequest.getSession();
        
        mFacade = JspUtil.getFacade(aRequest);
        mLanguage = JspUtil.getLanguage(aRequest);
        mPreferenceStore = mFacade.getPreferenceStoreInstance(mLanguage);
        // Index 0 of the returned array holds the option names and index 1 the matching values.
        List[] lOptions = CatalogUtil.determineValidityOptions(aRequest);
        setValidityTypeOptionNames(lOptions[0]);
        setValidityTypeOptionVals(lOptions[1]);
        
        // Boolean.valueOf returns false for a missing attribute, so the fields are reloaded from
        // the master unless the action set the flag to "true".
        boolean lStale = Boolean.valueOf((String)aRequest.getAttribute(FRESH_INPUT_STALE_BEAN)).booleanValue();
        // The session must hold a MasterCertificateWizard under "wizard", or this cast or the call
        // on it fails.
        MasterCertificateWizard lWizard = (MasterCertificateWizard)lSession.getAttribute("wizard");
		processMasterFields(lWizard.getCurrentMaster(), aRequest, lStale);
	}
	
	/**
	 * Copy set of fields shared by Course and CM from catalog object model into PN. 
	 * Needed for initialization and reformatting prior to display by JSP 
	 * @param aHelper
	 * @param aRequest
	 * @param aFormStdInput
	 */
	protected void processMasterFields(CertificateMasterHelper aHelper, HttpServletRequest aRequest, boolean aFormStdInput)
	{
		// The user's preferred language is passed to the helper before the flag is checked, so it
		// is set in both cases.
		String lLanguage = getLanguageCode(aRequest);
		
		aHelper.setUserPrefLang(lLanguage);
		
		// With fresh input nothing more is copied, so the submitted values and any error list stay
		// on the page.
		if (!aFormStdInput)
		{
		    setTitle(aHelper.getTitle()); 
		    setDescription(aHelper.getDescription());
		    setCode(aHelper.getCode());
		    setRequiresDiscussion(new Boolean(aHelper.getRequiresDiscussion()));
			List lLangBeans = aHelper.getMasterLangs();
		    setLangBeans(lLangBeans);
		    // The language field is set only for a master without content: it takes the first
		    // bean's language, or the request language when there are no beans.
		    if (!aHelper.getHasContent())
		    {
		        if (null != lLangBeans && lLangBeans.size() > 0)
		        {
		            setLang(((MasterLangBean)lLangBeans.get(0)).getLang());
		        } 
		        else 
		        {
		            setLang(lLanguage);
		        }
		    }

			char lIsoListSeparator = JspUtil.getFacade(aRequest).getListSeparator(JspUtil.getLocale(aRequest));
			String lKeywords = CatalogUtil.delimitKeywords(aHelper.getKeywords(), lIsoListSeparator);
		    setKeywords(lKeywords);
			// The unmodified copy is what processForm compares against to tell whether the user
			// edited the keywords.
			setUnmodifiedKeywords(lKeywords);
			
		    // A null array leaves the date fields as they are; otherwise elements 0, 1 and 2 are
		    // the day, month and year.
		    String [] lExpireDate = CatalogUtil.getDateArray(aHelper.getExpiredate());
		    if (null != lExpireDate)
		    {
		        setExpireDay(lExpireDate[0]);
		        setExpireMonth(lExpireDate[1]);
		        setExpireYear(lExpireDate[2]);
		    }
		    
		    String [] lDeterminationDate = CatalogUtil.getDateArray(aHelper.getCertificateValidityPeriodDate());
		    if (null != lDeterminationDate)
		    {
		        setValidityDay(lDeterminationDate[0]);
		        setValidityMonth(lDeterminationDate[1]);
		        setValidityYear(lDeterminationDate[2]);
		    }
		    
		    // The periods are always overwritten with their number as text, so a zero period shows
		    // as "0" rather than blank.
		    setValidityPeriod(Integer.toString(aHelper.getCertificateValidityPeriod()));
		    setCompletionPeriod(Integer.toString(aHelper.getMaxTimeToComplete()));
		    setRenewable(new Boolean(aHelper.getIsRenewable()));
		}	
	}
}
