package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.util.LSLocale;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Contains all the details pertaining to a BaseMaster.
 *
 */
public abstract class BaseMasterDetailsForm extends LMSActionForm
{
    //Document code for the Master
    protected String mOid = null;

    //Business code for the Master
    protected String mOwnerOid = null;

    //Content reference for the Master
    protected String mPackageid = null;

    //Master code
    protected String mCode = null;

    /**
     * The language (locale) in which the BaseMaster description is defined.
     */
    protected String mLang = null;

    /**
     * The list of all languages in which the BaseMaster description is defined.
     */
    protected List mLangBeans = new ArrayList();

    //course type -- instructor-led or e-learning (self-paced)
    protected int mType = 0;

    //Media of delivery for a Course
    protected int mDeliveryMedium = 0;

    //String representation of the delivery mode.
    protected String mDeliveryMediumString = null;

    //The create date for the Master.
    protected Date mCreateDate = null;

    //The expiration date for the Master.
    protected Date mExpireDate = null;

    //String representing the expiration date for the Master.
    protected String mExpireDateString = null;

    // String representing the expiration day for the Master.
    protected String mExpireDay = null;

    // String representing the expiration month for the Master.
    protected String mExpireMonth = null;

    // String representing the expiration year for the Master.
    protected String mExpireYear = null;

    //Indicates if the Master is schedulable.
    protected boolean mIsSchedulable = false;

    //String representation of the value of mIsSchedulable.
    protected String mIsSchedulableString = null;

    //Indicates if the Master requires discussion.
    protected boolean mRequiresDiscussion = false;

    /**
     * String form of mRequiresDiscussion for display.
     */
    protected String mRequiresDiscussionString = null;

    //Indicates if the Master requires chat.
    protected boolean mRequiresChat = false;

    /**
     * String form of mRequiresChat for display.
     */
    protected String mRequiresChatString = null;

    //Check if the Content during update is available or not
    protected boolean mContentUpdateAvail = false;

    //Flag that indicates  Course has Content
    protected boolean mHasContent = false;

    //Title of the Master
    protected String mTitle = null;

    //Description of a Master
    protected String mDescription = null;

    //List of keywords that describe a BaseMaster
    protected String mKeywords = null;

    //List of keywords before modification
    protected String mKeywordsInitial = null;

    //Keyword Example information
    protected String mKeywordSeperatorInfo = null;

    //Collection of all the prerequisite masters permissible for this master.
    protected PageIterator mPrerequisiteMasters = null;

    //List of languages to choose from.
    protected ArrayList mLanguageList = new ArrayList();

    /**
     * Gets the keywordSeperatorInfo string
     * @return String
     */
    public String getKeywordSeperatorInfo()
    {
        return mKeywordSeperatorInfo;
    }

    /**
     * Sets the mKeywordSeperatorInfo for the Master.
     * Replace single quoted  {0} with single quoted list separator.  If single
     * quoted {0} is not replaced, then just replace {0} with list separator
     *  and set the result to mKeywordSeperatorInfo.
     *
     * @param request - HttpServletRequest
     */

    protected void setKeywordSeperatorInfo(HttpServletRequest request)
    {
        String message = JspUtil.getLocalizedString(request, "catalog.attrib.course.keywordExample");
        I18nFacade facade = JspUtil.getFacade(request);
        Locale locale = JspUtil.getLocale(request);

        // get the locale specific list separator char
        char listSeparator = facade.getListSeparator(locale);
        String listSep = listSeparator + "";

        //check to see if the example contains single quoted {0}
        //-we'll retrieve the "'{0}'"  occurrence
        String substr = "'{" + 0 + "}'";
        String listSepReplacement = "'" + listSep + "'";
        // Only the first quoted occurrence is replaced. In this branch the text never passes
        // through MessageFormat, so any other placeholder stays as written.
        int iStart = message.indexOf(substr);
        if (iStart != -1)
        {
            //if this example contains a substitution parameter, replace it with the list separator
            StringBuffer sbExample = new StringBuffer(message);
            // The end index is iStart + 5, the length of "'{0}'".
            sbExample.replace(iStart, iStart + substr.length(), listSepReplacement);
            mKeywordSeperatorInfo = sbExample.toString();
        }
        else
        {
            // Here MessageFormat treats apostrophes as quoting, so a lone apostrophe elsewhere in
            // the message is dropped. With separator ';', "Separate with {0}" becomes "Separate
            // with ;".
            mKeywordSeperatorInfo = MessageFormat.format(message, new String[] { listSep });
        }
    }

    /**
     * Gets the code for the Master
     * @return String
     */
    public String getCode()
    {
        return this.mCode;
    }

    /**
     * Sets the code for the Master
     * @param value code
     */
    public void setCode(String value)
    {
        this.mCode = value;
    }

    /**
     * Checks if the content persisted during update is available for a Master.
     * @return boolean value indicating if content is available or not.
     */
    public boolean getContentUpdateAvail()
    {
        return this.mContentUpdateAvail;
    }

    /**
     * Sets a flag to indicate if content for the Master is available or not.
     * @param contentUpdateAvail
     */
    public void setContentUpdateAvail(boolean contentUpdateAvail)
    {
        this.mContentUpdateAvail = contentUpdateAvail;
    }

    /**
     * Sets the create date for the Master.
     * @param date java.util.Date
     */
    public void setCreateDate(Date date)
    {
        this.mCreateDate = date;
    }

    /**
     * Gets the create date for the Master.
     * @return Date
     */
    public Date getCreateDate()
    {
        return this.mCreateDate;
    }

    /**
     * Gets the method of delivery (e.g., Virtual) for a Course.
     * @return int
     */
    public int getDeliveryMedium()
    {
        return this.mDeliveryMedium;
    }

    /**
     * Sets the method of delivery (e.g., physical) for a Course.
     * @param deliveryMedium
     */
    public void setDeliveryMedium(int deliveryMedium)
    {
        this.mDeliveryMedium = deliveryMedium;
    }

    /**
     * Gets the delivery mode string for the Master.
     * @return String
     */
    public String getDeliveryMediumString()
    {
        return mDeliveryMediumString;
    }

    /**
     * Sets the delivery mode string for the Master.
     * @param deliveryMediumString
     */
    public void setDeliveryMediumString(String deliveryMediumString)
    {
        this.mDeliveryMediumString = deliveryMediumString;
    }

    /**
     * Gets the description for the Master.
     * @return String
     */
    public String getDescription()
    {
        return this.mDescription;
    }

    /**
     * Sets the description for the Master.
     * @param description string value representing master description.
     */
    public void setDescription(String description)
    {
        this.mDescription = description;
    }

    /**
     * Sets the expiration date for the Master.
     * @param date
     */
    public void setExpireDate(Date date)
    {
        this.mExpireDate = date;
    }

    /**
     * Gets the expiration date for the Master.
     * @return expire date instance of date (java.util.Date)
     */
    public Date getExpireDate()
    {
        return this.mExpireDate;
    }

    /**
     * Gets the expiration date string for the Master.
     * @return String
     */
    public String getExpirationDateString()
    {
        return this.mExpireDateString;
    }

    /**
     * Sets the expiration date string for the Master.
     * @param expDate
     */
    public void setExpirationDateString(String expDate)
    {
        this.mExpireDateString = expDate;
    }

    /**
     * Gets the expiration day for the Master.
     * @return String
     */
    public String getExpireDay()
    {
        return this.mExpireDay;
    }

    /**
     * Sets the expiration day for the Master.
     * @param expireDay
     */
    public void setExpireDay(String expireDay)
    {
        this.mExpireDay = expireDay;
    }

    /**
     * Gets the expiration month for the Master.
     * @return String
     */
    public String getExpireMonth()
    {
        return this.mExpireMonth;
    }

    /**
     * Sets the expiration month for the Master.
     * @param expireMonth
     */
    public void setExpireMonth(String expireMonth)
    {
        this.mExpireMonth = expireMonth;
    }

    /**
     * Gets the expiration year for the Master.
     * @return String
     */
    public String getExpireYear()
    {
        return this.mExpireYear;
    }

    /**
     * Sets the expiration year for the Master.
     * @param expireYear year for the expiration date
     */
    public void setExpireYear(String expireYear)
    {
        this.mExpireYear = expireYear;
    }

    /**
     * Checks if the Master for which this form has been submitted has content.
     * @return boolean value
     */
    public boolean getHasContent()
    {
        return this.mHasContent;
    }

    /**
     * Sets a flag on this form to indicate if the Master has content or not.
     * @param hasContent
     */
    public void setHasContent(boolean hasContent)
    {
        this.mHasContent = hasContent;
    }

    /**
     * Checks if the master is schedulable.
     * @return boolean value
     */
    public boolean getIsSchedulable()
    {
        return this.mIsSchedulable;
    }

    /**
     * Sets a flag indicating if the Master is schedulable.
     * @param isSchedulable
     */
    public void setIsSchedulable(boolean isSchedulable)
    {
        this.mIsSchedulable = isSchedulable;
    }

    /**
     * Gets the string representation of whether a BaseMaster is schedulable or not.
     * @return String
     */
    public String getIsSchedulableString()
    {
        return mIsSchedulableString;
    }

    /**
     * Sets the string representation of whether a BaseMaster is schedulable or not.
     * @param isSchedulableString
     */
    public void setIsSchedulableString(String isSchedulableString)
    {
        this.mIsSchedulableString = isSchedulableString;
    }

    /**
     * Gets a separated list of keywords that describe a BaseMaster.
     * @return a separated list of keywords.
     */
    public String getKeywords()
    {
        return mKeywords;
    }

    /**
     * Sets a separated list of keywords that describe a BaseMaster.
     * @param keywords separated list of keywords that describe a Master.
     */
    public void setKeywords(String keywords)
    {
        this.mKeywords = keywords;
    }

    /**
     * Gets the language of this master module.
     * @return language representing this BaseMaster
     */
    public String getLang()
    {
        return mLang;
    }

    /**
     * Sets the language of this BaseMaster module.
     * <p>
     * Strips off the country code unless the country is BR or TW, in which case
     * the full language code (e.g. pt_BR, zh_TW) is kept.
     *
     * @param language
     */
    public void setLang(String language)
    {
        // Only BR and TW keep their country, compared ignoring case. "pt_BR" keeps language,
        // separator and country, while "fr_CA" stores just "fr".
        String isoLanguage = LSLocale.getISOLanguage(language);
        String isoCountry = LSLocale.getISOCountry(language);
        if (isoCountry.equalsIgnoreCase("BR") || isoCountry.equalsIgnoreCase("TW"))
        {
            mLang = isoLanguage + LSLocale.LOCALE_SEPARATOR + isoCountry;
        }
        else
        {
            mLang = isoLanguage;
        }
    }

    /**
     * Gets a list of all the languages in which this Master's content is defined.
     * @return List of all the languages.
     */
    public List getLangBeans()
    {
        return mLangBeans;
    }

    /**
     * Sets a list of all the languages in which this Master's content is defined.
     * @param langBeans
     */
    public void setLangBeans(List langBeans)
    {
        this.mLangBeans = langBeans;
    }

    /**
     * Gets a String representing the document code for the BaseMaster.
     * @return the doc code that uniquely identifies this master in the system.
     */
    public String getOid()
    {
        return mOid;
    }

    /**
     * Sets a String representing document code for the BaseMaster.
     * @param id uniquely identifies a master in the system.
     */
    public void setOid(String id)
    {
        this.mOid = id;
    }

    /**
     * Gets the BaseMaster's business code.
     * @return String
     */
    public String getOwnerOid()
    {
        return mOwnerOid;
    }

    /**
     * Sets business code for the BaseMaster
     * @param busCode a user friendly code for the master not neccessarily in
     * a programatic format.
     */
    public void setOwnerOid(String busCode)
    {
        this.mOwnerOid = busCode;
    }

    /**
     * Gets the title of the BaseMaster
     * @return String
     */
    public String getTitle()
    {
        return mTitle;
    }

    /**
     * Sets the title of the BaseMaster.
     * @param title string value identifying the title for the master
     */
    public void setTitle(String title)
    {
        this.mTitle = title;
    }

    /**
     * Retrieves the course type (e.g., instructor-led or e-learning/self-paced)
     * @return int course type
     */
    public int getType()
    {
        return this.mType;
    }

    /**
     * Sets course type (e.g., instructor-led or e-learning/self-paced) 
     * @param type int indicating the type of course.
     *
     */
    public void setType(int type)
    {
        this.mType = type;
    }

    /**
     * Gets the list of keywords,without spaces, that describe a BaseMaster before any user modification.
     * @return String
     */
    public String getUnmodifiedKeywords()
    {
        return this.mKeywordsInitial;
    }

    /**
     * Sets the list of keywords, without spaces, that describe a BaseMaster before any modification by the user.
     * @param keywordsInitial
     */
    public void setUnmodifiedKeywords(String keywordsInitial)
    {
        this.mKeywordsInitial = keywordsInitial;
    }

    /**
     * Gets a collection of prerequisite Masters.
     * @return PageIterator of prerequisite Masters.
     */
    public PageIterator getPrerequisiteMasters()
    {
        return mPrerequisiteMasters;
    }

    /**
     * Sets a collection of prerequisite Masters.
     * @param prerequisites
     */
    public void setPrerequisiteMasters(PageIterator prerequisites)
    {
        this.mPrerequisiteMasters = prerequisites;
    }

    /**
     * Checks if a course requires chat.
     * @return boolean
     */
    public boolean getRequiresChat()
    {
        return this.mRequiresChat;
    }

    /**
     * Sets a flag indicating whether or not the course requires chat.
     * @param requires
     */
    public void setRequiresChat(boolean requires)
    {
        this.mRequiresChat = requires;
    }

    /**
     * Gets the string representation (e.g., YES) for the property
     * indicating if a course requires chat to be launched as part of the
     * module launch.
     * @return String
     */
    public String getRequiresChatString()
    {
        return mRequiresChatString;
    }

    /**
     * Sets the string representation (e.g., YES) for the property
     * indicating if a course requires chat to be launched as part of the
     * module launch.
     * @param requiresChat string representation indicating if a course requires chat.
     */
    public void setRequiresChatString(String requiresChat)
    {
        this.mRequiresChatString = requiresChat;
    }

    /**
     * Gets a flag indicating that a course requires discussion
     * @return boolean
     */
    public boolean getRequiresDiscussion()
    {
        return this.mRequiresDiscussion;
    }

    /**
     * Sets a flag indicating if the course requires discussion or not to be
     * started as part of the lauch of the module.
     * @param requiresDiscussion
     */
    public void setRequiresDiscussion(boolean requiresDiscussion)
    {
        this.mRequiresDiscussion = requiresDiscussion;
    }

    /**
     * Get a string representation of the flag indicating if a course needs to have discussion launched as part of module launch.
     * @return the string representation (e.g., YES) of the flag.
     */
    public String getRequiresDiscussionString()
    {
        return mRequiresDiscussionString;
    }

    /**
     * Sets the string representation of the flag indicating if a course needs to have discussion launched as part of module launch.
     * @param requiresDiscussion
     */
    public void setRequiresDiscussionString(String requiresDiscussion)
    {
        this.mRequiresDiscussionString = requiresDiscussion;
    }

    /**
     * Returns the language names for which courses can be created based on the preference store config values.
     *
     * @return a Collection of languages for which courses can be created.
     */
    public Collection getLanguageNames()
    {
        ArrayList arr = new ArrayList();

        // Each mLanguageList entry is a String[] with the id at index 0 and the display name at
        // index 1. Both getters walk the same list, so position i in one matches position i in the
        // other.
        for (int i = 0; i < mLanguageList.size(); i++)
        {
            arr.add(((String[]) mLanguageList.get(i))[1]);
        }

        return arr;
    }

    /**
     * Returns the language keys for which courses can be created based on the
     * preference store config values.
     *
     * @return a Collection of languages for which courses can be created.
     */
    public Collection getLanguageIds()
    {
        ArrayList arr = new ArrayList();

        for (int i = 0; i < mLanguageList.size(); i++)
        {
            arr.add(((String[]) mLanguageList.get(i))[0]);
        }

        return arr;
    }

    /**
     * Gets the languages for select.
     *
     * @param request
     *            The Http request.
     */
    protected void setLanguageList(HttpServletRequest request)
    {
        I18nFacade facade = JspUtil.getFacade(request);

        // The list is replaced for the request language. Until this runs, it is the empty initial
        // list and both getters return empty collections.
        mLanguageList = facade.getPreferenceStoreInstance(JspUtil.getLanguage(request)).getCourseLanguageList();
    }

    /**
     * This method is called from the <code>prepopulate</code>() method found in subclasses of this class.
     * It can contain any content common between subclasses.
     *
     * @param request
     *            The HTTP request.
     */
    public void prepopulate(HttpServletRequest request)
    {
        // Subclasses rely on this to fill the keyword hint and language choices. Without it,
        // getKeywordSeperatorInfo returns null and the language getters return empty collections.
        setKeywordSeperatorInfo(request);
        setLanguageList(request);
    }

    /**
     * A common validation routine for master attributes.
     * @return the validation messages, keyed by form field
     */
    protected Hashtable validateInput()
    {
        final String RULE_NUMERIC = "numeric";
        final String RULE_IS_DATETIME = "isDateTime";

        // The single-entry rule array is reused: numeric checks first, then overwritten with the
        // date-time rule.
        String[] rules = { RULE_NUMERIC };
        Hashtable formFieldMessages = new Hashtable();

        // Get date/times
        String day = getExpireDay();
        String month = getExpireMonth();
        String year = getExpireYear();

        // Validate individual elements of the expire date.

        ValidationUtil.validate(formFieldMessages, day, rules, "EXPIREDATE");
        ValidationUtil.validate(formFieldMessages, month, rules, "EXPIREDATE");
        ValidationUtil.validate(formFieldMessages, year, rules, "EXPIREDATE");

        // Built unconditionally but checked only when the parts pass the numeric rule.
        String dateString = ValidationUtil.toDateTimeString(year, month, day);

        // Validate the expire date preserving individual field data.
        // Skip validation if all date fields were left blank.
        if (formFieldMessages.size() == 0
            && (!"".equals(day)
                || !"".equals(month)
                || !"".equals(year)))
        {
            // The rule is swapped so the combined string is validated as a date rather than a
            // number.
            rules[0] = RULE_IS_DATETIME;
            ValidationUtil.validate(formFieldMessages, dateString, rules, "EXPIREDATE");
        }

        // An empty table means the expire date is valid or was left blank.
        return formFieldMessages;
    }

    /**
     * Convenience method - used to ease the maintenance of master attributes.
     * Call this method to set the value for mDeliveryMediumString.
     * @param request
     * @param mode
     * @return the localized delivery medium, or null for an unknown mode
     */
    protected String getDeliveryMediumAsString(HttpServletRequest request, int mode)
    {
        String msg = null;

        // Mode 1 is virtual, 2 physical, 3 blended. Any other value returns null, so callers
        // storing the result in mDeliveryMediumString must allow null.
        switch (mode)
        {
            case 1 :
                {
                    msg = JspUtil.getLocalizedString(request, "catalog.attrib.course.deliveryMedium.virtual");
                    break;
                }
            case 2 :
                {
                    msg = JspUtil.getLocalizedString(request, "catalog.attrib.course.deliveryMedium.physical");
                    break;
                }
            case 3 :
                {
                    msg = JspUtil.getLocalizedString(request, "catalog.attrib.course.deliveryMedium.blended");
                    break;
                }
            default :
                {
                }
        }
        return msg;
    }
}
