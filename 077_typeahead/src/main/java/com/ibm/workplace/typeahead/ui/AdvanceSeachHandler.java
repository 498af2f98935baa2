/*
 * Gives the search bar a typeahead text field and reports that field's selected result type. The
 * field is kept in a static shared by every handler, so each getTypeaheadTextField call replaces
 * it and selectedType reads the latest one; selectedType needs that call to have run first.
 */
package com.ibm.workplace.typeahead.ui;

import com.ibm.rcp.csiviews.util.AppUtil;
import com.ibm.rcp.search.ui.IAdvanceSeachHandler;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;

/**
 * Implementation of the IAdvanceSeachHandler interface.
 */
public class AdvanceSeachHandler implements IAdvanceSeachHandler {
	/**
	 * @see com.ibm.rcp.search.ui.IAdvanceSeachHandler
	 */
	static TypeaheadStyleTextField tatField;
	/**
	 * 
	 * @see com.ibm.rcp.search.ui.IAdvanceSeachHandler#getTypeaheadTextField(org.eclipse.swt.widgets.Composite, int)
	 */
	public StyledText getTypeaheadTextField(Composite searchComposite, int style) {
		/**
		 * Create the typeahead field for the search bar 
		 */	
		tatField = new TypeaheadStyleTextField(searchComposite, style);
		// Width limit of 440, marked as not the native search bar and as a search UI field before
		// the styled text is returned.
		TypeaheadOptions options = new TypeaheadOptions();
		options.setLimitWidth(440);
		options.setNativeSearchBar(false);
		tatField.setTypeaheadOptions(options);
		tatField.setBIsSearchUIField(true);
		return tatField.getField();
	}
	
	/**
	 * see com.ibm.rcp.search.ui.IAdvanceSeachHandler
	 */
	public int selectedType() {
		// Throws NullPointerException if no field has been created yet.
		return tatField.getSelectedType();
	}

	/**
	 * see com.ibm.rcp.search.ui.IAdvanceSeachHandler
	 */
	public boolean isPIMApplication(String searchApp) {
			return AppUtil.isPIMApplication(searchApp) ;			
	}
}
