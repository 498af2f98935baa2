package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.Resettable;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Wraps a MasterBean and provides the shared text, keyword and
 * prerequisite handling for masters and distributions.
 */
public abstract class BaseMasterHelper implements Serializable, Resettable
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1337472082104469245L;

    // Logger instance
    private static LogMgr _logger = ModelLogMgr.get();

    // The master bean which is being wrapped
    protected MasterBean mMasterBean;

    // master text helper which looks up titles and descriptions
    private MasterTextHelper mMasterTextHelper;

    // oids of keywords removed from under the master bean
    private List mDeletedKeywordOids = new ArrayList(15);

    // user's preferred language
    protected String mUserPrefLang;

    /*
     * The following members track which text and keyword languages were last used
     * to read UI text, so that updates go to the matching master text and keyword objects.
     * 
     * NOTE: mTextLangPtr refers to the specific text lang in the MasterTextBean object; the MasterBean
     * object's lang is the base lang of the course and is the lang of last resort.
     */
    private String mTextLangPtr = null;

    /**
     * Set only by getKeywords(). updateKeywords() throws IllegalStateException while this is still
     * null.
     */
    private String mKeywordLangPtr = null;

    // prerequisites of this master/distribution
    private List mPrerequisites = null;

    // Original prerequisites
    private List mOriginalPrerequisites = null;

    // tracks whether the save() method has been 
    // explicitly called
    private boolean mExplicitlySaved = false;

    // keys for Master category data.
    public static final String TITLE = "TITLE";

    public static final String DESCRIPTION = "DESCRIPTION";

    // curriculum object code
    public static final String CODE = "CODE";

    // text/keyword multilingual language support
    public static final String LANGUAGE = "LANG";

    public static final String EXPIREDATE = "EXPIREDATE";

    // constants for requires for Master category data.
    public static final boolean TITLE_REQ = true;

    public static final boolean CODE_REQ = true;
    
    public static final int TITLE_LEN = 1000;

    public static final int DESCRIPTION_LEN = 2000;
    
    public static final int CODE_LEN = 20;
    
    public static final int LANG_LEN = 10;

    /**
     * This creates a fresh bean and binds the text helper to that same bean. Prerequisites start
     * as an empty list, not null.
     */
    public BaseMasterHelper()
    {
        // setup the decorator's master bean;
        // used when creating new beans
        mMasterBean = new MasterBean();

        // setup the prerequisites
        mPrerequisites = new ArrayList(15);

        // creating the new MasterTextHelper using the newly created mMasterBean.
        mMasterTextHelper = new MasterTextHelper(mMasterBean);
    }

    // constructor which wraps the bean provided
    public BaseMasterHelper(MasterBean bean)
    {
        // The given bean is stored by reference, so every setter on this helper changes the
        // caller's bean directly.
        mMasterBean = bean;

        // setup the prerequisites
        mPrerequisites = new ArrayList(15);

        // creating the new MasterTextHelper using the mMasterBean.
        mMasterTextHelper = new MasterTextHelper(mMasterBean);
    }

    /**
     * Reset dirty bits on this instance and on any related objects.
     *  
     */
    public void resetState()
    {
        // Both fields can be made null through setMasterBean and setPrerequisites, hence the
        // checks. The original prerequisites are not reset here.
        if (null != mMasterBean)
            mMasterBean.resetState();

        if (null != mPrerequisites)
        {
            Iterator prereqIterator = mPrerequisites.iterator();
            while (prereqIterator.hasNext())
            {
                PrerequisiteBean prereq = (PrerequisiteBean) prereqIterator.next();
                prereq.resetState();
            }
        }
    }

    /**
     * get whether this master/distribution bean has been explictly saved by
     * the user
     * 
     * @return boolean
     */
    public boolean getExplicitlySaved()
    {
        return mExplicitlySaved;
    }

    /** 
     * set whether this master/distribution bean has been explictly saved by
     * the user
     * 
     * @param pExplicitlySaved
     */
    public void setExplicitlySaved(boolean pExplicitlySaved)
    {
        mExplicitlySaved = pExplicitlySaved;
    }

    /**
     * get the master bean wrapped by this decorator 
     * 
     * @return the wrapped master bean
     */
    public MasterBean getMasterBean()
    {
        return mMasterBean;
    }

    /**
     * set the master bean on the this wrapper
     * 
     * @param pMasterBean The mMasterBean to set.
     */
    public void setMasterBean(MasterBean pMasterBean)
    {
        mMasterBean = pMasterBean;
        // The text helper must follow the new bean, or titles and descriptions would still be read
        // from the old one. The language pointers are not cleared, so they carry over to the new
        // bean.
        mMasterTextHelper.setMasterBean(pMasterBean);
    }

    /**
     * Helper method to create a proper static master keyword bean easily.
     *  
     */
    public static MasterKeywordBean createMasterKeyword(String keywordLang,
            String keyword)
    {
        MasterKeywordBean mkBean = new MasterKeywordBean();
        mkBean.setLang(keywordLang);
        // The locale is built from the same lang code stored on the bean, so the keyword text and
        // its lang always agree.
        Locale locale = LocaleUtil.createLocale(keywordLang);
        mkBean.setKeyword(keyword, locale);

        return mkBean;
    }

    /**
     * method to retrieve list of deleted keyword oids
     */
    public List getDeletedKeywordOids()
    {
        // This returns the live list. replaceKeywords appends to it on every call, and nothing
        // here ever clears it.
        return mDeletedKeywordOids;
    }

    /**
     * gets the description for this curr. attempts the user's preferred locale language and then
     * finally the base lang of the curr.
     *  
     */
    public String getDescription()
    {
        // The lookup order is the previous text lang, then the preferred lang, then the base lang,
        // then the literal fallback key. mTextLangPtr is shared with getTitle(), so a description
        // read after a title starts from the title's lang.
        String val = null;

        // if we have a text lang reference, use it for the lookup;
        if (null != mTextLangPtr)
        {
            val = getDescription(mTextLangPtr);
        }

        // see if we have a pref lang set; if so, use that lang;
        if (null == val)
        {
            if (null != mUserPrefLang)
            {
                mTextLangPtr = mUserPrefLang;
                val = getDescription(mTextLangPtr);
            }
        }

        // if no values returned, use base lang of curr (mLang) of the
        // curr.
        if (null == val)
        {
            mTextLangPtr = mMasterBean.getLang();

            val = getDescription(mTextLangPtr);
        }

        // if still nothing, fall back to the default text node
        if (null == val)
        {
            MasterBean bean = this.getMasterBean();
            val = getTitle("x_rytmtitg");

            // The pointer moves to the fallback key only when the delivery medium is 1. Otherwise
            // it keeps whatever an earlier step set.
            if (bean.getDeliveryMedium() == 1)
            {
                mTextLangPtr = "x_rytmtitg";
            }
        }

        return val;
    }

    /**
     * get the master-specific description for this curr. using the helper
     * 
     * @return String
     */
    private String getDescription(String lang)
    {
        return mMasterTextHelper.getDescription(lang);
    }

    /**
     * get the keywords for this master bean. If found, set it into the mKeywordLangPtr.
     *  
     */
    public List getKeywords()
    {
        // An empty list counts as "not found" at every step. getKeywords(String) never returns
        // null, only an empty list.
        List keywords = null;

        if (null != mKeywordLangPtr)
        {
            keywords = getKeywords(mKeywordLangPtr);
        }

        if (null == keywords || 0 == keywords.size())
        {
            if (null != mUserPrefLang)
            {
                // getKeywords(String) does an EXACT match on the lang,
                // so try each lookup lang derived from the preferred lang
                ArrayList langLookups = new ArrayList();
                String lang;
                // The candidate langs derived from the preferred locale are tried in list order.
                // The first one that has keywords wins and becomes the keyword pointer.
                Locale locale = LocaleUtil.createLocale(mUserPrefLang);
                TextHelper.addToLookupList(langLookups, locale);

                Iterator i = langLookups.iterator();
                while (i.hasNext())
                {
                    lang = (String) i.next();

                    keywords = getKeywords(lang);
                    if (null != keywords && keywords.size() > 0)
                    {
                        mKeywordLangPtr = lang;
                        break;
                    }

                }
            }
        }

        // can't find with user's pref lang --
        // check in the base lang of the curriculum
        if (null == keywords || 0 == keywords.size())
        {
            // This is the base lang of the master. The pointer moves here only if keywords were
            // found.
            keywords = getKeywords(getLang());

            if (null != keywords && keywords.size() > 0)
            {
                // set the mKeywordLangPtr if found here also
                mKeywordLangPtr = getLang();
            }
        }

        // still can't find -- finally, use the language of the first keyword
        if (null == keywords || 0 == keywords.size())
        {
            // Last resort: the lang of the first keyword. Because getKeywords(String) never
            // returns null, the pointer is always set here whenever the bean has any keyword.
            List masterKeywords = getMasterKeywords();
            if (null != masterKeywords && masterKeywords.size() > 0)
            {
                MasterKeywordBean mkBean = (MasterKeywordBean) masterKeywords
                        .get(0);
                String anyLang = mkBean.getLang();

                keywords = getKeywords(anyLang);
                if (null != keywords)
                    // set the mKeywordLangPtr to the last language
                    mKeywordLangPtr = anyLang;
            }
        }

        return keywords;
    }

    /**
     * gets all of the master bean's master keywords that match the given language.
     *  
     */
    public List getKeywords(String lang)
    {
        // This never returns null. The lang match ignores case, so "en" also picks up keywords
        // stored as "EN". A null lang matches only keywords whose lang is null.
        List filteredKeywords = new ArrayList(50);

        // filter the keywords for the given language
        List masterKeywords = getMasterKeywords();
        // make sure that there are masterKeywords before you try 
        // to iterate over them ...
        if (null != masterKeywords)
        {
            int nSize = masterKeywords.size();

            // a null lang matches keywords without a lang
            for (int n = 0; n < nSize; n++)
            {
                MasterKeywordBean curMasterKeyword = (MasterKeywordBean) masterKeywords
                        .get(n);
                if ((lang != null && lang.equalsIgnoreCase(curMasterKeyword
                        .getLang()))
                        || (lang == null && (curMasterKeyword.getLang() == null)))
                    filteredKeywords.add(curMasterKeyword);
            }
        }

        return filteredKeywords;
    }

    /**
     * gets the keyword lang which this master bean is using for its keywords. To get
     * the matching MasterKeywordBeans, pass the keyword lang returned from this method into
     * the method:
     * 
     * 		java.util.List getKeywords(java.lang.String)
     * 
     * @return java.lang.String
     */
    public String getKeywordLang()
    {
        return mKeywordLangPtr;
    }

    /**
     * get the Master text languages available
     * 
     * @return list of languages
     */
    public List getMasterTextLangs()
    {
        // The result has one entry per text bean in list order, and duplicate langs are kept.
        MasterTextBean masterTextBean = null;
        List masterTextBeans = getMasterTexts();
        int numMasterTextBeans = masterTextBeans.size();
        List masterTextLangs = new ArrayList(numMasterTextBeans);
        for (int i = 0; i < numMasterTextBeans; i++)
        {
            masterTextBean = (MasterTextBean) masterTextBeans.get(i);
            masterTextLangs.add(masterTextBean.getLang());
        }
        return masterTextLangs;
    }

    /**
     * gets the title for this master/distribution. attempts to return title in the following
     * order:
     * 
     * 1.) lang of a previous lookup
     * 2.) user's preferred lang
     * 3.) base lang of master/distribution bean
     * 4.) the default text node
     * 
     * @return String
     */
    public String getTitle()
    {
        // The pointer is assigned at each step even when that lookup finds nothing. For example,
        // with preferred "fr" that has no title and base "en", the pointer ends at "en", so a
        // following updateTitle() writes to "en".
        String title = null;

        // if we have a key from a previous lookup, use it
        if (null != mTextLangPtr)
            title = getTitle(mTextLangPtr);

        // if no value, use the user's preferred lang; set the lang ptr to this
        if (null == title)
        {
            if (null != mUserPrefLang)
            {
                title = getTitle(mUserPrefLang);
                mTextLangPtr = mUserPrefLang;
            }
        }

        // if no value, use the MasterBean's base lang
        if (null == title)
        {
            title = getTitle(mMasterBean.getLang());
            mTextLangPtr = mMasterBean.getLang();
        }

        // if still nothing, fall back to the default text node
        if (null == title)
        {
            title = getTitle("x_rytmtitg");

            if (mMasterBean.getDeliveryMedium() == 1)
            {
                mTextLangPtr = mMasterBean.getLang();
            }
        }

        return title;
    }

    /**
     * gets the title for this master/distribution. attempts to return title in the following
     * locales (in this order):
     * 
     * 1.) Passed value in.
     * 2.) base lang of master/distribution bean
     * 3.) null for anywhere else
     * 
     * @return String
     */
    public String getTitleForReadingOnly(String lang)
    {
        // This is read-only: unlike getTitle(), it never moves mTextLangPtr. Nothing falls back to
        // the preferred lang or the literal key.
        String title = mMasterTextHelper.getTitle(lang);
        // if no value, use the MasterBean's base lang
        if (null == title)
        {
            title = getTitle(mMasterBean.getLang());
        }

        return title;
    }

    /**
     * get the master-specific title for this curr. using the helper
     * 
     * @return String
     */
    private String getTitle(String lang)
    {
        return mMasterTextHelper.getTitle(lang);
    }

    /**
     * get the current text lang on the master text list
     * 
     * @return the text lang
     */
    public String getTextLang()
    {
        return mTextLangPtr;
    }

    /**
     * replaces the keywords for the given language
     */
    public void replaceKeywords(List keywords, String lang)
    {
        // remove the keywords of this lang and remember their oids
        List masterKeywords = mMasterBean.getMasterKeywords();
        {
            // Matches are collected first and removed afterwards, because removing from the list
            // inside its own iterator loop breaks the iteration. lang and the keyword list must be
            // non-null. The match is case-sensitive, unlike getKeywords(String).
            List deleteKeywords = new ArrayList(masterKeywords.size());
            Iterator i = masterKeywords.iterator();
            while (i.hasNext())
            {
                MasterKeywordBean mkBean = (MasterKeywordBean) i.next();
                if (lang.equals(mkBean.getLang()))
                {
                    deleteKeywords.add(mkBean);
                    // Only keywords that already have an oid are recorded in the deleted-oid list.
                    if (null != mkBean.getOid())
                        mDeletedKeywordOids.add(mkBean.getOid());
                }
            }

            // removeAll removes every element equal to a collected bean.
            masterKeywords.removeAll(deleteKeywords);
        }
        // add the passed in keywords
        {
            // Every element must be a String. Unlike setKeywords, null or empty strings are not
            // skipped, and duplicates are added as given.
            Iterator i = keywords.iterator();
            while (i.hasNext())
            {
                String keyword = (String) i.next();
                MasterKeywordBean bean = new MasterKeywordBean();

                Locale locale = LocaleUtil.createLocale(lang);
                bean.setKeyword(keyword, locale);
                bean.setLang(lang);
                masterKeywords.add(bean);
            }
        }
    }

    /**
     * sets the description on the master/distribution by setting it directly INTO the master text
     * list. if there is already a node for this language, will replace it.
     * if not, will create it.
     */
    public void setDescription(String lang, String description)
    {
        // lang must be non-null. The match is case-sensitive and only the first node with that
        // lang is updated. A new node is appended only when none matches, so this method never
        // creates a second node for the same lang.
        List masterText = getMasterTexts();
        if (null != masterText)
        {
            MasterTextBean mtBean;
            int numNodes = masterText.size();

            for (int i = 0; i < numNodes; i++)
            {
                mtBean = (MasterTextBean) masterText.get(i);

                // found node in master text list that matches lang
                if (lang.equals(mtBean.getLang()))
                {
                    Locale locale = LocaleUtil.createLocale(lang);
                    mtBean.setDescription(description, locale);
                    return;
                }
            }

            // couldn't find text node that already existed for passed in lang;
            // create one now and add to list
            MasterTextBean newText = new MasterTextBean();
            Locale locale = LocaleUtil.createLocale(lang);
            newText.setDescription(description, locale);
            newText.setLang(lang);
            masterText.add(newText);
        }
        else
        {
            // couldn't find master text list on master; 
            // create one and set it on the master with the passed in text
            MasterTextBean bean = new MasterTextBean();

            Locale locale = LocaleUtil.createLocale(lang);
            bean.setDescription(description, locale);
            bean.setLang(lang);

            // we have one now; set into new list
            List masterTextList = new ArrayList(10);
            masterTextList.add(bean);

            // set the masterText list onto the master.
            setMasterTexts(masterTextList);
        }
    }

    /**
     * performs the setup for a single keyword on the master or distribution.
     * 
     *  
     */
    public void setKeyword(String keywordLang, String keyword)
    {
        // This always appends, with no duplicate check: calling it twice with the same word adds
        // two keyword beans.
        MasterKeywordBean mkBean = createMasterKeyword(keywordLang, keyword);

        // add it to the master keywords list
        List masterKeywords = getMasterKeywords();

        if (null != masterKeywords)
            // add it to this list
            masterKeywords.add(mkBean);
        else
        {
            // don't have any!  let's create some
            List myKeywords = new ArrayList(50);
            myKeywords.add(mkBean);
            setMasterKeywords(myKeywords);
        }
    }

    /**
     * fully populate this master/distribution bean with keywords based on the provided
     * keywordLang. adds to master's master keyword set. 
     * 
     *  
     */
    public void setKeywords(String keywordLang, List keywords)
    {
        // if the keywordLang is null going into this method, use the base
        // lang on the master
        if (keywordLang == null)
            keywordLang = mMasterBean.getLang();

        // The keywords list must be non-null. Null and empty entries are skipped, and each
        // remaining entry is appended through setKeyword.
        int numKeyword = keywords.size();
        for (int i = 0; i < numKeyword; i++)
        {
            String keyword = (String) keywords.get(i);
            if (null != keyword && keyword.length() > 0)
            {
                setKeyword(keywordLang, keyword);
            }
        }
    }

    /**
     * sets the title on a master/distribution by setting it directly into the master text
     * list. if there is already a node for this language, will replace it.
     * if not, will create it.
     */
    public void setTitle(String lang, String title)
    {
        // Same rules as setDescription: lang must be non-null, the match is case-sensitive, the
        // first matching node is replaced, and a node is created only when none exists.
        List masterText = getMasterTexts();
        if (null != masterText)
        {
            MasterTextBean mtBean;
            int numNodes = masterText.size();

            for (int i = 0; i < numNodes; i++)
            {
                mtBean = (MasterTextBean) masterText.get(i);

                // found node in master text list that matches lang
                if (lang.equals(mtBean.getLang()))
                {
                    Locale locale = LocaleUtil.createLocale(lang);
                    mtBean.setTitle(title, locale);
                    return;
                }
            }

            // couldn't find text node that already existed for passed in lang;
            // create one now and add to list
            MasterTextBean newText = new MasterTextBean();
            Locale locale = LocaleUtil.createLocale(lang);
            newText.setTitle(title, locale);
            newText.setLang(lang);
            masterText.add(newText);
        }
        else
        {
            // couldn't find master text list on master; 
            // create one and set it on the master with the passed in text
            MasterTextBean bean = new MasterTextBean();

            Locale locale = LocaleUtil.createLocale(lang);
            bean.setTitle(title, locale);
            bean.setLang(lang);

            // we have one now; set into new list
            List masterTextList = new ArrayList(10);
            masterTextList.add(bean);

            // set the masterText list onto the master.
            setMasterTexts(masterTextList);
        }
    }

    /**
     * user's preferred lang
     * 
     * @param pUserPrefLang
     */
    public void setUserPrefLang(String pUserPrefLang)
    {
        mUserPrefLang = pUserPrefLang;
    }

    /**
     * user's preferred lang
     * 
     * @return String
     */
    public String getUserPrefLang()
    {
        return mUserPrefLang;
    }

    /**
     * updates the description on this master/distribution to the same language lookup
     * position that a getTitle() call would have pointed it to.
     */
    public void updateDescription(String description)
    {
        // getTitle() or getDescription() must run first to set the text pointer. The description
        // is then written to the same lang those reads resolved to.
        if (null == mTextLangPtr)
        {
            throw new IllegalStateException(_logger
                    .getString("err_inv_call_stack_sequence"));
        }

        setDescription(mTextLangPtr, description);
    }

    /**
     * replace the keywords for this master/distribution in the language found by
     * getKeywords(). getKeywords() MUST always be called
     * before updateKeywords() is called!
     *  
     */
    public void updateKeywords(List keywords)
    {
        // getKeywords() must run first. It leaves the pointer null only when the bean has no
        // keyword at all.
        if (null == mKeywordLangPtr)
        {
            Object[] params = new Object[]
            {
                    "getKeywords()", "replaceKeywords()"
            };
            throw new IllegalStateException(_logger.getString(
                    "err_inv_call_stack_sequence_general", params));
        }

        replaceKeywords(keywords, mKeywordLangPtr);
    }

    /**
     * updates the title on a master to the same language lookup
     * position that a getTitle() call would have pointed it to.
     */
    public void updateTitle(String title)
    {
        if (null == mTextLangPtr)
        {
            Object[] params = new Object[]
            {
                    "getTitle()", "updateTitle()"
            };
            throw new IllegalStateException(_logger.getString(
                    "err_inv_call_stack_sequence_general", params));
        }

        setTitle(mTextLangPtr, title);
    }

    /**
     * get all prerequisites 
     * 
     * @return list of prerequisites
     */
    public List getPrerequisites()
    {
        // This returns the live list, so callers' changes affect what resetState() iterates.
        return mPrerequisites;
    }

    /**
     * set a list of prerequisites onto this curr
     * 
     * @param pPrerequisites
     */
    public void setPrerequisites(List pPrerequisites)
    {
        mPrerequisites = pPrerequisites;
    }

    /**
     * get a list of the original prerequisites
     * 
     * @return List the original list of prerequisites
     */
    public List getOriginalPrerequisites()
    {
        return mOriginalPrerequisites;
    }

    /**
     * set a list of the original prerequisites
     * 
     * @param pOriginalPrerequisites the original prerequisites
     */
    public void setOriginalPrerequisites(List pOriginalPrerequisites)
    {
        mOriginalPrerequisites = pOriginalPrerequisites;
    }

    /**
     * object oid
     * 
     * @return java.lang.String
     */
    public String getOid()
    {
        return mMasterBean.getOid();
    }

    /**
     * object oid
     * 
     * @param pOid
     */
    public void setOid(String pOid)
    {
        mMasterBean.setOid(pOid);
    }

    /**
     * package id
     * 
     * @return String
     */
    public String getPackageid()
    {
        return mMasterBean.getPackageid();
    }

    /**
     * package id
     * 
     * @param pPackageid
     */
    public void setPackageid(String pPackageid)
    {
        mMasterBean.setPackageid(pPackageid);
    }

    /**
     * owner's oid for this Curriculum
     * 
     * @return the owner oid
     */
    public String getOwnerOid()
    {
        return mMasterBean.getOwnerOid();
    }

    /**
     * owner's oid for this Curriculum
     * 
     * @param pOwnerOid
     */
    public void setOwnerOid(String pOwnerOid)
    {
        mMasterBean.setOwnerOid(pOwnerOid);
    }

    /**
     * client-facing identifying code for the course
     * 
     * @return String
     */
    public String getCode()
    {
        return mMasterBean.getCode();
    }

    /**
     * client-facing identifying code set with a locale
     * 
     * @param pCode
     * @param pLocale
     */
    public void setCode(String pCode, java.util.Locale pLocale)
    {
        mMasterBean.setCode(pCode, pLocale);
    }

    /**
     * The type of this master/distribution
     * 
     * @return int
     */
    public int getType()
    {
        return mMasterBean.getType();
    }

    /**
     * The type of this master/distribution
     * 
     * @param pType
     */
    public void setType(int pType)
    {
        mMasterBean.setType(pType);
    }

    /**
     * status of a particular master
     * 
     * @return the status
     */
    public int getStatus()
    {
        return mMasterBean.getStatus();
    }

    /**
     * status of a particular master
     * 
     * @param pStatus
     */
    public void setStatus(int pStatus)
    {
        mMasterBean.setStatus(pStatus);
    }

    /**
     * the oid of the Metadata_node which this object uses
     * 
     * @return String
     */
    public String getMetadataTreeOid()
    {
        return mMasterBean.getMetadataTreeOid();
    }

    /**
     * the oid of the Metadata_node which this object uses
     * 
     * @param pMetadataTreeOid
     */
    public void setMetadataTreeOid(String pMetadataTreeOid)
    {
        mMasterBean.setMetadataTreeOid(pMetadataTreeOid);
    }

    /**
     * version of the content for this curr (string data)
     *  
     */
    public String getVersion()
    {
        return mMasterBean.getVersion();
    }

    /**
     * version of the content for this curr (string data)
     *  
     */
    public void setVersion(String pVersion)
    {
        mMasterBean.setVersion(pVersion);
    }

    /**
     * version of the structure for this class's content
     *  
     */
    public String getStructureVersion()
    {
        return mMasterBean.getStructureVersion();
    }

    /**
     * version of the structure for this class's content
     *  
     */
    public void setStructureVersion(String pStructureVersion)
    {
        mMasterBean.setStructureVersion(pStructureVersion);
    }

    /**
     * date this class was first created
     *  
     */
    public Timestamp getCreatedate()
    {
        return mMasterBean.getCreatedate();
    }

    /**
     * end date of the this class
     *  
     */
    public Timestamp getExpiredate()
    {
        return mMasterBean.getExpiredate();
    }

    /**
     * end date of the this class
     *  
     */
    public void setExpiredate(Timestamp expireDate)
    {
        mMasterBean.setExpiredate(expireDate);
    }

    /**
     * getter for whether this class has been registered or not
     * 
     * @return boolean
     */
    public boolean getRegistered()
    {
        return mMasterBean.getRegistered();
    }

    /**
     * class registration method 
     * 
     * @param pRegistered
     */
    public void setRegistered(boolean pRegistered)
    {
        mMasterBean.setRegistered(pRegistered);
    }

    /**
     * getter for the base language of the master/distribution node
     *  
     */
    public String getLang()
    {
        return mMasterBean.getLang();
    }

    /**
     * setter for the base language of the master/distribution node
     * 
     * @param pLang
     */
    public void setLang(String pLang)
    {
        mMasterBean.setLang(pLang);
    }

    /**
     * indicates whether this object is schedulable
     *  
     */
    public boolean getIsSchedulable()
    {
        return mMasterBean.getIsSchedulable();
    }

    public void setIsSchedulable(boolean isSchedulable)
    {
        mMasterBean.setIsSchedulable(isSchedulable);
    }

    /**
     * indicates whether this object has content underneath
     *  
     */
    public boolean getHasContent()
    {
        return mMasterBean.getHasContent();
    }

    public void setHasContent(boolean hasContent)
    {
        mMasterBean.setHasContent(hasContent);
    }

    /**
     * indicates whether this object has content updates available
     *  
     */
    public boolean getContentUpdateAvail()
    {
        return mMasterBean.getContentUpdateAvail();
    }

    public void setContentUpdateAvail(boolean curUpdateAvail)
    {
        mMasterBean.setContentUpdateAvail(curUpdateAvail);
    }

    /**
     * indicates whether the class object requires a discussion
     *  
     */
    public boolean getRequiresDiscussion()
    {
        return mMasterBean.getRequiresDiscussion();
    }

    public void setRequiresDiscussion(boolean requiresDiscussion)
    {
        mMasterBean.setRequiresDiscussion(requiresDiscussion);
    }

    /**
     * indicates whether the class object requires a chat facility
     *  
     */
    public boolean getRequiresChat()
    {
        return mMasterBean.getRequiresChat();
    }

    public void setRequiresChat(boolean requiresChat)
    {
        mMasterBean.setRequiresChat(requiresChat);
    }

    /**
     * mechanism for delivering content
     *  
     */
    public int getDeliveryMedium()
    {
        return mMasterBean.getDeliveryMedium();
    }

    public void setDeliveryMedium(int deliveryMedium)
    {
        mMasterBean.setDeliveryMedium(deliveryMedium);
    }

    /**
     * master keywords for the container object
     *  
     */
    public List getMasterKeywords()
    {
        return mMasterBean.getMasterKeywords();
    }

    /**
     * set the master keywords on this bean
     * 
     * @param masterKeywords
     */
    public void setMasterKeywords(List masterKeywords)
    {
        mMasterBean.setMasterKeywords(masterKeywords);
    }

    /**
     * master texts for the container object
     *  
     */
    public List getMasterTexts()
    {
        return mMasterBean.getMasterTexts();
    }

    /**
     * set the master texts on this bean
     * 
     * @param masterTexts
     */
    public void setMasterTexts(List masterTexts)
    {
        mMasterBean.setMasterTexts(masterTexts);
    }

    public List getMasterLangs()
    {
        return mMasterBean.getMasterLangs();
    }

    public void setMasterLangs(List masterLangs)
    {
        mMasterBean.setMasterLangs(masterLangs);
    }

    /**
     * validation data object validation method
     * 
     * @return Hashtable
     */
    public Hashtable validate()
    {
        // getTitle() and getDescription() move mTextLangPtr as a side effect, so calling
        // validate() can change where a later updateTitle() or updateDescription() writes.
        Hashtable errors = new Hashtable(25);

        // title
        String title = getTitle();
        if (null != title)
            title = title.trim();
        String[] rules = new String[]
        {
                "notNull", "required"
        };

        ValidationUtil.validate(errors, title, rules,
                TITLE);
        // A title longer than TITLE_LEN (1000) adds an error under TITLE. The same rules array is
        // reused for the code check below.
        ValidationUtil.validateLength(errors, title, TITLE_LEN, TITLE);

        // description
        String description = getDescription();
        // The description has only a length limit of 2000 and no required rule.
        ValidationUtil.validateLength(errors, description,
                DESCRIPTION_LEN, DESCRIPTION);

        // course code
        String code = getCode().trim();
        ValidationUtil.validate(errors, code, rules, CODE);
        // A code longer than CODE_LEN (20) adds an error under CODE.
        ValidationUtil.validateLength(errors, code, CODE_LEN, CODE);

        // Is the master/distribution code unique ?
        try
        {
            // The uniqueness check goes through the MastersModule service. If the lookup fails,
            // the exception is logged and the errors found so far are returned without a
            // uniqueness error.
            if (!((MastersModule) ServiceLocator
                    .getService("com.ibm.workplace.elearn.module.MastersModule"))
                    .isMasterCodeUnique(getMasterBean()))
            {
                // Add unique error to code
                ValidationError valError1 = new ValidationError("error.NOT_UNIQUE");
                // Each key maps to a List of ValidationError. The unique error is appended so that
                // the required and length errors already stored under CODE are kept.
                List codeList = (List) errors.get(CODE);

                if (codeList == null)
                {
                    codeList = new ArrayList();
                    errors.put(CODE, codeList);
                }

                codeList.add(valError1);
            }
        }
        catch (ServiceException e)
        {
            _logger.error(null, e);
        }
        catch (SystemBusinessException e)
        {
            _logger.error(null, e);
        }

        return errors;
    }
}
