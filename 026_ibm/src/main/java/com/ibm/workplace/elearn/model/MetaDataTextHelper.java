/*
 * Resolves localized text for one metadata entry: title, description, installation remarks and
 * other platform requirements. Each public getter passes three things to the inherited
 * findTextField: the metadata's text beans, a language lookup list and a field key.
 * getFieldFromBean turns a field key into the matching getter call on a MetaDataTextBean. Both
 * lists are built on first use and kept for the helper's lifetime.
 */
package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MetaDataTextHelper extends TextHelper implements Serializable

{
    private static final long serialVersionUID = 2610183297040635740L;

    private MetaDataBean mMetadata = null;

    private Locale mLanguage = null;

    private List mLanguageLookupList = null;

    private List mTextBeanList = null;
    
    /**
     * These are private keys that getFieldFromBean maps to getters; a key not listed there yields
     * null.
     */
    private static final String FIELD_DESCRIPTION = "metadata_description";
    private static final String FIELD_TITLE = "metadata_title";
	private static final String FIELD_INSTALLATION_REMARKS = "installation_remarks";
	private static final String FIELD_OTHER_PLATFORM_REQS = "other_platform_reqs";

    public MetaDataTextHelper(MetaDataBean metadata, Locale language)

    {
        mMetadata = metadata;
        mLanguage = language;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription()
    {
    	return findTextField(getTextBeanList(), getLanguageLookupList(), FIELD_DESCRIPTION);
    }

    /**
     * Each bean is cast to MetaDataTextBean, so a bean of another TextBean type throws
     * ClassCastException when a known key is asked for. An unrecognized key returns null without
     * touching the bean.
     */
    protected String getFieldFromBean(TextBean bean, String fieldName)
    {
        String returnValue = null;
        if (fieldName.equals(FIELD_TITLE))
        {
            returnValue = ((MetaDataTextBean) bean).getTitle();
        }
        else if (fieldName.equals(FIELD_DESCRIPTION))
        {
            returnValue = ((MetaDataTextBean) bean).getDescription();
        }
        else if (fieldName.equals(FIELD_INSTALLATION_REMARKS))
        {
            returnValue = ((MetaDataTextBean) bean).getTechInstallRemarks();
        }
        else if (fieldName.equals(FIELD_OTHER_PLATFORM_REQS))
        {
            returnValue = ((MetaDataTextBean) bean).getTechOtherplatformReqs();
        }
        return returnValue;
    }

    /**
     * @return Returns the installationRemarks.
     */
    public String getInstallationRemarks() {
        return findTextField(getTextBeanList(), getLanguageLookupList(), FIELD_INSTALLATION_REMARKS);
    }

    protected final List getLanguageLookupList()
    {
        // Built once. It holds first whatever the inherited addToLookupList adds for the requested
        // locale, then the metadata's own language appended at the end. The capacity of 7 only
        // sizes the backing array.
        if (mLanguageLookupList == null)
        {
            mLanguageLookupList = new ArrayList(7);
            addToLookupList(mLanguageLookupList, mLanguage);
            mLanguageLookupList.add(mMetadata.getMetadataLang());
        }
        return mLanguageLookupList;
    }

    /**
     * @return Returns the otherPlatformRequirements.
     */
    public String getOtherPlatformRequirements() {
        return findTextField(getTextBeanList(), getLanguageLookupList(), FIELD_OTHER_PLATFORM_REQS);
    }

    private List getTextBeanList()
    {
        if (mTextBeanList == null)
        {
            // Fetched from the metadata bean on first use; later calls reuse the same reference.
            mTextBeanList = mMetadata.getMetaDataTexts();
        }
        return mTextBeanList;
    }

    /**
     * @return Returns the title.
     */
    public String getTitle()
    {
        String title = findTextField(getTextBeanList(), getLanguageLookupList(), FIELD_TITLE);
        // Falls back to the metadata's item title when the text beans give no title or an empty
        // one, so an empty string is treated the same as a missing title.
        if (title == null || title.length() == 0)
        {
            title = mMetadata.getItemTitle();
        }
        return title;
    }

}
