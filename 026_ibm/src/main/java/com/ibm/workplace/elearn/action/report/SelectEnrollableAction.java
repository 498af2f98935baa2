/*
 * Lets the report wizard pick an enrollable item through EnrollableSearchComponent, and turns each
 * search result into its oid for the selection.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.EnrollableSearchComponent;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;

public class SelectEnrollableAction extends BaseSelectAction
{
    /**
     * 
     * @see com.ibm.workplace.elearn.action.search.BaseSearchAction#createSearchComponent()
     */
    protected BaseSearchComponent createSearchComponent()
    {
        return new EnrollableSearchComponent();
    }

    /**
     * @see com.ibm.workplace.elearn.action.BaseStatefulLMSAction#validateSearchComponent(com.ibm.workplace.elearn.action.search.BaseSearchComponent)
     */
    protected boolean validateSearchComponent(BaseSearchComponent component)
    {
        // Any other component type is rejected for this action.
        return (component instanceof EnrollableSearchComponent);
    }
    
    /**
     * 
     * @see com.ibm.workplace.elearn.action.search.BaseSearchAction#getOidFromObject(java.lang.Object)
     */
    protected String getOidFromObject(Object obj)
    {
        String oid = null;
        // A result that is not a CatalogEntryHelper is cast to OfferingHelper; any other type
        // makes the cast throw ClassCastException.
        if (obj instanceof CatalogEntryHelper)
        {
            oid = ((CatalogEntryHelper) obj).getOid();
        }
        else
        {
            oid = ((OfferingHelper) obj).getOid();
        }
        
        return oid;
    }
}
