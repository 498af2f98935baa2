package com.ibm.workplace.elearn.model;

import java.util.ArrayList;

public class CatalogEntryTextHelper extends TextHelper {

    private static final long serialVersionUID = 1L;

    private static final String FIELD_TITLE = "catentry_title";
    private static final String FIELD_DESCRIPTION = "catentry_description";

    private CatalogEntryBean mCatEntryBean = null;
    
    public CatalogEntryTextHelper() {
    }
    
    public CatalogEntryTextHelper(CatalogEntryBean catBean) {
    	mCatEntryBean = catBean;
    }
    
    public void setCatalogEntryBean(CatalogEntryBean catBean) {
    	mCatEntryBean = catBean;
    }

    /*
     * returns the requested field, identified by a string
     */
    protected String getFieldFromBean(TextBean bean, String fieldName) {
        // Any other field name yields null. Because of the cast, every text bean handed in must be
        // a CatalogEntryTextBean.
        String field = null; 
   	
    	if(fieldName.equals(FIELD_TITLE)) {
            field = ((CatalogEntryTextBean)bean).getTitle(); 
    	} else if (fieldName.equals(FIELD_DESCRIPTION)) {
            field = ((CatalogEntryTextBean)bean).getDescription();            
    	}
        return field;
    }

    /*
     *  Get the title of the current catalog entry for the given language.
     */
    public String getTitle(String lang){ 
        ArrayList archive = new ArrayList();
        // The lookup list is built from lang alone.
        addToLookupList(archive, lang);
    	// The catalog entry bean must be set first. After the no-argument constructor with no
    	// setCatalogEntryBean call, this throws NullPointerException.
    	return findTextField(mCatEntryBean.getCatalogEntryTexts(), archive, FIELD_TITLE);
    }
    
    /*
     *  Get the description of the current catalog entry for the given language.
     */
    public String getDescription(String lang){ 
        ArrayList archive = new ArrayList();
        addToLookupList(archive, lang);
    	return findTextField(mCatEntryBean.getCatalogEntryTexts(), archive, FIELD_DESCRIPTION);
    }

}
