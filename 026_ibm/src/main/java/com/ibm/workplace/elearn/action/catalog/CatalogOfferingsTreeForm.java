/*
 * Tree form for the offerings catalog that, after the base form's prepopulation, copies display
 * details of the selected catalog entry into the form: its title, offering type and the
 * enrollment, copies and is-copy flags. It also carries the list of searchable custom fields for
 * the page.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class CatalogOfferingsTreeForm extends CatalogTreeForm
{
    private static final long serialVersionUID = 1L;

    private String mCurrentTitle = null;
    private List mSearchableCustomFields;
    public String getCurrentTitle()
    {
        return mCurrentTitle;
    }
    public void setCurrentTitle(String aCurrentTitle)
    {
        mCurrentTitle = aCurrentTitle;
    }
    public List getSearchableCustomFields()
    {
    	return mSearchableCustomFields ;
    }
	public void setSearchableCustomFields(List  aSearchableCustomFields)
	{
		mSearchableCustomFields = aSearchableCustomFields;
	}


    public void prepopulate(HttpServletRequest aRequest)
    {
        super.prepopulate(aRequest);

        // Assumes the session wizard is a CatalogOfferingsWizard; any other wizard type throws
        // ClassCastException.
        Object selected = ((CatalogOfferingsWizard)getWizard(aRequest)).getSelectedNode();
        
        // When nothing or a non-entry node is selected, the title and flags keep their current
        // values.
        if (selected!=null && selected instanceof CatalogEntryHelper)
        {
            String userPrefLang = getLanguageCode(aRequest);

            CatalogEntryHelper ce = (CatalogEntryHelper) selected;
            ce.setUserPrefLang(userPrefLang);
            setCurrentTitle(ce.getTitle());
            setType(ce.getOfferingType());
            setHasEnrollments(ce.getHasEnrollments());
            setHasCopies(ce.getHasCopies());
            setIsCopy(ce.getIsCopy());
        }
    }
}
