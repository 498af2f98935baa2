package com.ibm.workplace.elearn.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Resolves an objective's name and description for one locale by handing the objective's text
 * beans and a language lookup list to the inherited findTextField. That method calls back into
 * getFieldFromBean to pull the named field from each bean. Both lists are built lazily on first
 * use and cached in fields.
 */
public final class ObjectiveTextHelper extends TextHelper {

    private static final long serialVersionUID = 1L;

    private static final String FIELD_DESCRIPTION = "objective_description";
    private static final String FIELD_NAME = "objective_name";

    private ObjectiveBean mObjective = null;
    private Locale mLanguage = null;

    private List mLanguageLookupList = null;
    private List mTextBeanList = null;

    public ObjectiveTextHelper(ObjectiveBean anObjective, Locale language) {
	mObjective = anObjective;
	mLanguage = language;
    }

    public String getDescription() {
	return findTextField(getTextBeanList(), getLanguageLookupList(),
		FIELD_DESCRIPTION);
    }

    /**
     * @see com.ibm.workplace.elearn.model.TextHelper#getFieldFromBean(com.ibm.workplace.elearn.model.TextBean,
     *      java.lang.String)
     */
    protected String getFieldFromBean(TextBean textBean, String fieldName) {
	// Any field name other than the two constants yields null; the bean must be an
	// ObjectiveTextBean, or the cast throws ClassCastException.
	String s = null;
	if (fieldName.equals(FIELD_NAME))
	    s = ((ObjectiveTextBean) textBean).getName();
	else if (fieldName.equals(FIELD_DESCRIPTION))
	    s = ((ObjectiveTextBean) textBean).getDescription();
	return s;
    }

    private List getLanguageLookupList() {
	if (mLanguageLookupList == null) {
	    mLanguageLookupList = new ArrayList(4);
	    addToLookupList(mLanguageLookupList, mLanguage);
	    // A null entry is appended after the locale-derived entries, so it always ends the list.
	    mLanguageLookupList.add(null);
	}
	return mLanguageLookupList;
    }

    public String getName() {
	return findTextField(getTextBeanList(), getLanguageLookupList(),
		FIELD_NAME);
    }

    private List getTextBeanList() {
	if (mTextBeanList == null) {
	    mTextBeanList = mObjective.getObjectiveTexts();
	}
	return mTextBeanList;
    }

}
