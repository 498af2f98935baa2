/*
 * Fits location selection to BaseSelectAction by creating a LocationSearchComponent, accepting
 * only that type, and taking oids from LocationBean objects.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.LocationSearchComponent;
import com.ibm.workplace.elearn.model.LocationBean;

public class SelectLocationAction extends BaseSelectAction 
{
	protected BaseSearchComponent createSearchComponent()
	{			
		return new LocationSearchComponent();
	}

	protected boolean validateSearchComponent(BaseSearchComponent searchComponent) 
	{
		return (searchComponent instanceof LocationSearchComponent);
	}

	protected String getOidFromObject(Object obj) 
	{
		// Any object that is not a LocationBean makes this cast throw ClassCastException.
		LocationBean loc = (LocationBean) obj;
		return loc.getOid();
	}
}
