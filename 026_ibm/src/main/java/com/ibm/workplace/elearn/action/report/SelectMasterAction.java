/*
 * Fits catalog entry selection to BaseSelectAction by creating an EntrySearchComponent, accepting
 * only that type, and taking oids from CatalogEntryHelper objects.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.EntrySearchComponent;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;

public class SelectMasterAction extends BaseSelectAction 
{
	protected BaseSearchComponent createSearchComponent()
	{			
		return new EntrySearchComponent();
	}

	protected boolean validateSearchComponent(BaseSearchComponent searchComponent) 
	{
		// A null component or any other search type gives false here.
		return (searchComponent instanceof EntrySearchComponent);
	}

	protected String getOidFromObject(Object obj) 
	{
		CatalogEntryHelper entry = (CatalogEntryHelper) obj;
		return entry.getOid();
	}
}
