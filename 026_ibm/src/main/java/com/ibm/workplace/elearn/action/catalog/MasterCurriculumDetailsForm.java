/*
 * Backs the master curriculum details page. prepopulate reads the curriculum master from the
 * session wizard. Unless the request says the form already holds the user's latest input, it
 * copies the master's title, description, code, discussion flag, language, keywords and expiry
 * date into the form. Each call also reloads the localized keyword separator hint and the course
 * language list. preValidate checks that code, title and language are present and that any expiry
 * date is numeric, a real date and in the future, collecting all errors into one table keyed by
 * property.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.util.LSLocale;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class MasterCurriculumDetailsForm
extends LMSActionForm
implements ActionConstants
{
	private static final long serialVersionUID = 1L;
	/**
	 * The key to access the setting on the http request.
	 */
    public static String FRESH_INPUT_STALE_BEAN = "fresh_input_stale_bean"; //$NON-NLS-1$

    private String      mCode           = null;
    private String      mDescription    = null;
    private String      mKeywords       = null;
    /**
     * Keyword text as first loaded from the master. MasterDetailsAction.processForm compares the
     * edited keywords with it and leaves the master's keywords alone when they are equal.
     */
    protected String    mKeywordsInitial= null;
    private Boolean     mRequiresDiscussion = Boolean.FALSE;
    private String      mTitle          = null;
    private String      mExpireDay      = null;
    private String      mExpireMonth    = null;
    private String      mExpireYear     = null;
    private Date        mCreateDate     = null;
    private String      mLang           = null;
    protected List      mLangBeans =  null;

    private String      mKeywordSeperatorInfo = null;
    /**
     * Each element is a two-entry String array, with the id at index 0 and the display name at
     * index 1; it stays null until setLanguageList runs.
     */
    protected ArrayList mLanguageList = null;
    /**
     * Property names that label the errors preValidate records for the code, title and language
     * fields.
     */
    public static String VALIDATION_PROPERTY_CODE        = "code"; //$NON-NLS-1$
    public static String VALIDATION_PROPERTY_DESCRIPTION = "description"; //$NON-NLS-1$
    public static String VALIDATION_PROPERTY_TITLE       = "title"; //$NON-NLS-1$
    public static String VALIDATION_PROPERTY_EXPIREDAY   = "expireDay"; //$NON-NLS-1$
    public static String VALIDATION_PROPERTY_EXPIREMONTH = "expireMonth"; //$NON-NLS-1$
    public static String VALIDATION_PROPERTY_EXPIREYEAR  = "expireYear"; //$NON-NLS-1$
    public static String VALIDATION_PROPERTY_LANGUAGE  = "lang"; //$NON-NLS-1$

    public MasterCurriculumDetailsForm() {
        // Records the helper class in the inherited mBeanName field.
        mBeanName = CurriculumMasterHelper.class;
    }

    /**
     * Collects index 1 of each language entry in list order, so the n-th name matches the n-th id
     * from getLanguageIds. It throws NullPointerException if called before setLanguageList has
     * filled the list.
     */
    public Collection getLanguageNames() {
        ArrayList result = new ArrayList();
        for (int i = 0; i < mLanguageList.size(); ++i ) {
            String[] temp = (String[])mLanguageList.get(i);
            result.add(temp[1]);
        }
        return result;
    }

    /**
     * Walks the list the same way as getLanguageNames but takes index 0, the id.
     */
    public Collection getLanguageIds() {
        ArrayList result = new ArrayList();
        for (int i = 0; i < mLanguageList.size(); ++i ) {
            String[] temp = (String[])mLanguageList.get(i);
            result.add(temp[0]);
        }
        return result;
    }

    public List getLangBeans() {
        return mLangBeans;
    }

    public void setLangBeans(List langBeans) {
        mLangBeans = langBeans;
    }

    /**
     * Loads the course language list from the preference store of the active user's language.
     */
    protected void setLanguageList(HttpServletRequest request) {
        mLanguageList =
            JspUtil.getFacade( request ).getPreferenceStoreInstance( JspUtil.getLanguage( request ) ).getCourseLanguageList();
    }

    public String getKeywordSeperatorInfo() {
		return mKeywordSeperatorInfo;
	}

	/**
	 * Loads the localized keyword example text and puts the locale's list separator into its {0}
	 * placeholder; for example, a separator of ';' fills {0} with ";".
	 */
	protected void setKeywordSeperatorInfo(HttpServletRequest request) {
		mKeywordSeperatorInfo = JspUtil.getLocalizedString(request, "catalog.attrib.course.keywordExample"); //$NON-NLS-1$
		char separator = JspUtil.getFacade(request).getListSeparator(JspUtil.getLocale(request));
		// The argument array is a String array, so the char is first made a one-character string.
		String sepirator = "" + separator; //$NON-NLS-1$
		mKeywordSeperatorInfo = MessageFormat.format(mKeywordSeperatorInfo, new String[] {sepirator});
	}

	public String getCode()
    {
        return mCode;
    }

    public void setCode( String code )
    {
        mCode = code;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription( String description )
    {
        mDescription = description;
    }

    public String getKeywords()
    {
        return mKeywords;
    }

    public void setKeywords( String keywords )
    {
        mKeywords = keywords;
    }

    public String getUnmodifiedKeywords() {
        return mKeywordsInitial;
    }

    public void setUnmodifiedKeywords( String unmodifiedKeywords ) {
        mKeywordsInitial = unmodifiedKeywords;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle( String title )
    {
        mTitle = title;
    }

    public Boolean getRequiresDiscussion() {
        return mRequiresDiscussion;
    }

    public void setRequiresDiscussion( Boolean requiresDiscussion ) {
        mRequiresDiscussion = requiresDiscussion;
    }

    public String getExpireDay()
    {
        return mExpireDay;
    }

    public void setExpireDay( String expireDay )
    {
        mExpireDay = expireDay;
    }

    public String getExpireMonth()
    {
        return mExpireMonth;
    }

    public void setExpireMonth( String expireMonth )
    {
        mExpireMonth = expireMonth;
    }

    public String getExpireYear()
    {
        return mExpireYear;
    }

    public void setExpireYear( String expireYear )
    {
        mExpireYear = expireYear;
    }

    public void setCreateDate ( Date createDate )
    {
        mCreateDate = createDate;
    }

    public Date getCreateDate()
    {
        return mCreateDate;
    }

    public String getLang()
    {
        return mLang;
    }

    public void setLang( String lang )
    {
        // The stored value is rebuilt from these two parts: pt with country BR becomes pt, then
        // LOCALE_SEPARATOR, then BR, while a language with country FR keeps only the language
        // part.
        String isoLang = LSLocale.getISOLanguage(lang);
        String isoCtry = LSLocale.getISOCountry(lang);

        // Brazilian Portuguese and Traditional Chinese keep their country code; all other languages
        // are stored as the generic language only.
        if (   isoCtry.equalsIgnoreCase("BR") //$NON-NLS-1$
        	|| isoCtry.equalsIgnoreCase("TW")) //$NON-NLS-1$
        {
        	mLang = isoLang + LSLocale.LOCALE_SEPARATOR + isoCtry;
        }
        else
        {
        	mLang = isoLang;
        }
    }

    protected Hashtable preValidate( Hashtable errors )
    {
        // Both the "required" and "notNull" rules are applied to each of code, title and language.
        String[] ruleSet = {"required", "notNull"}; //$NON-NLS-1$ //$NON-NLS-2$

        // A null table is replaced, so callers may pass null and still get a table back.
        if (null == errors) {
            errors = new Hashtable();
        }

        // try to validate the required fields
        ValidationUtil.validate( errors, getCode(), ruleSet,                VALIDATION_PROPERTY_CODE );
        ValidationUtil.validate( errors, getTitle(), ruleSet,               VALIDATION_PROPERTY_TITLE );
        ValidationUtil.validate( errors, getLang(), ruleSet,               VALIDATION_PROPERTY_LANGUAGE );

        // validate the expire date.
        String[] numericRuleSet = {"numeric"}; //$NON-NLS-1$
        String day = getExpireDay();
        String month = getExpireMonth();
        String year = getExpireYear();
        ValidationUtil.validate( errors, day, numericRuleSet,               "EXPIREDATE" );
        ValidationUtil.validate( errors, month, numericRuleSet,             "EXPIREDATE" );
        ValidationUtil.validate( errors, year, numericRuleSet,              "EXPIREDATE" );
        String expireDate = ValidationUtil.toDateTimeString( year, month, day );
        // if there are no format errors then check the value of the field
        if ( errors.size() == 0 &&
             ( !"".equals( day ) || !"".equals( month ) || !"".equals( year ) ) ) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // Reuses the one-element rule array by swapping its single rule in place.
            numericRuleSet[0] = "isDateTime"; //$NON-NLS-1$
            ValidationUtil.validate( errors, expireDate, numericRuleSet, "EXPIREDATE" ); //$NON-NLS-1$
        }
        // Rechecks the error count, so the future-date rule only runs on a value that already
        // passed isDateTime.
        if ( errors.size() == 0 &&
             ( !"".equals( day ) || !"".equals( month ) || !"".equals( year ) ) ) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            numericRuleSet[0] = "isFutureDate"; //$NON-NLS-1$
            ValidationUtil.validate( errors, expireDate, numericRuleSet, "EXPIREDATE" ); //$NON-NLS-1$
        }

        // Returns the table it filled, which may be the one passed in.
        return errors;
    }

    public void prepopulate(HttpServletRequest request) {
        // The separator hint and language list are refreshed on every call, even when the master's
        // fields are not reloaded.
        setKeywordSeperatorInfo(request);
        setLanguageList( request );
        // Boolean.valueOf yields true only for the string "true", ignoring case. A missing
        // attribute yields false, so the master's values are reloaded.
        boolean freshInput = Boolean.valueOf((String) request.getAttribute(FRESH_INPUT_STALE_BEAN)).booleanValue();

        // Expects a MasterCurriculumWizard stored in the session as "wizard"; if none is there,
        // the next line throws NullPointerException.
        MasterCurriculumWizard wizard = (MasterCurriculumWizard)request.getSession().getAttribute("wizard"); //$NON-NLS-1$
        CurriculumMasterHelper curriculum = wizard.getCurrentMaster();

        processMasterFields(curriculum, request, freshInput);
    }

    /**
     * Obtain all of the data to populate the bean.  If the fresh_input_stale_bean is set to true then
     * the form already has the most recent data in it and only the user's preferred language is set on the master.
     * @param HttpServletRequest
     * @param boolean
     */
    protected void processMasterFields(CurriculumMasterHelper curriculummaster, HttpServletRequest request, boolean freshinput) {
        // The user's preference language is set on the master on every call, before any of its
        // values are read.
        String uilang = getLanguageCode(request);
        curriculummaster.setUserPrefLang(uilang);
        if (!freshinput) {
            setTitle(curriculummaster.getTitle());
            setDescription(curriculummaster.getDescription());
            setCode(curriculummaster.getCode());

            setRequiresDiscussion( new Boolean( curriculummaster.getRequiresDiscussion() ) );

            List langBeans = curriculummaster.getMasterLangs();
            setLangBeans( langBeans );

            // The language is loaded only when the master has no content. The first language
            // bean's language wins; otherwise the UI language is used. Either value goes through
            // setLang's country normalization.
            if ( !curriculummaster.getHasContent() ) {
                if ( null != langBeans && langBeans.size() > 0 ) {
                    setLang(((MasterLangBean)langBeans.get(0)).getLang());
                }
                else {
                    setLang( uilang );
                }
            }

            // The master's keywords are joined with the locale's list separator into one text
            // field.
            char listSeparator = JspUtil.getFacade( request ).getListSeparator( JspUtil.getLocale( request ) );
            String keywords = CatalogUtil.delimitKeywords(curriculummaster.getKeywords(), listSeparator);
            setKeywords(keywords);
            // Both copies get the same text, so an unedited field compares equal in processForm.
            setUnmodifiedKeywords(keywords);

            // date array holds day, month and year in that order
            String[] expireTimestamp = CatalogUtil.getDateArray(curriculummaster.getExpiredate());
            // When getDateArray returns null, the three expiry fields keep their current values.
            if (null != expireTimestamp) {
                setExpireDay(expireTimestamp[0]);
                setExpireMonth(expireTimestamp [1]);
                setExpireYear(expireTimestamp [2]);
            }

            setCreateDate(curriculummaster.getCreatedate());
        }
    }

}
