package com.ibm.workplace.wcm.api.editions.query;

import com.ibm.workplace.wcm.api.query.Selector;
import com.ibm.workplace.wcm.api.query.Sort;
import com.ibm.workplace.wcm.services.query.object.QueryObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds and manages the data for an Editions query.
 */
public class WCM_EditionQuery implements EditionQuery {
    // long that holds the maximum number of results.
    long m_maxResults = -1;

    /**
     * Selectors and sorts are stored here, and the typed getters filter them back out.
     */
    QueryObject queryObject = new QueryObject();

    /**
     * Add an edition selector to the query.
     * 
     * @param p_selector
     *            An edition selector, such as aggregate edition or select edition by creation date.
     * 
     * @return This query.
     */
    public EditionQuery addSelector(EditionSelector p_selector) {
        queryObject.addSelector(p_selector);
        // Returning this lets selector calls be chained.
        return this;
    }

    /**
     * Add edition selectors to the query.
     * 
     * @param p_selectors
     *            A set of edition selectors, such as aggregate edition or select edition by creation date.
     * 
     * @return This query.
     */
    public EditionQuery addSelectors(EditionSelector... p_selectors) {
        queryObject.addSelectors(p_selectors);

        return this;
    }

    /**
     * Get all the selectors for the query.
     * 
     * @return All the selectors for the query.
     */
    @SuppressWarnings("unused")
    public List<EditionSelector> getSelectors() {

        // A new list is built on every call, so adding to or removing from it does not change this
        // query; with no selectors it is empty.
        List<EditionSelector> selectors = new ArrayList<EditionSelector>();

        // Only EditionSelector entries are kept, so any other Selector held by the shared query
        // object is left out of the result.
        for (Selector selectorItem : queryObject.getSelectors()) {
            if (selectorItem instanceof EditionSelector) {
                EditionSelector selector = (EditionSelector) selectorItem;
                selectors.add(selector);
            }
        }
        return selectors;
    }

    /**
     * Add an edition sort to the query.
     * 
     * @param p_sort
     *            An edition sort, such as edition due date.
     * 
     * @return This query.
     */
    public EditionQuery addSort(EditionSort p_sort) {
        queryObject.addSort(p_sort);
        return this;
    }

    /**
     * Get the sorts for the query.
     * 
     * @return All the sorts for the query.
     */
    @SuppressWarnings("unused")
    public List<EditionSort> getSorts() {
        List<EditionSort> sorts = new ArrayList<EditionSort>();

        // Only EditionSort entries are kept; other Sort types in the query object are skipped.
        for (Sort sortItem : queryObject.getSorts()) {
            if (sortItem instanceof EditionSort) {
                EditionSort editionSort = (EditionSort) sortItem;
                sorts.add(editionSort);
            }
        }
        return sorts;
    }

    /**
     * Clear all the sort specifications for this query.
     */
    public void clearSorts() {
        queryObject.clearSorts();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.workplace.wcm.api.editions.query.EditionQuery#setMaximumResults(long)
     */
    @Override
    public void setMaximumResults(long p_maxResults) {
        // The value is stored as given, with no range check, so zero or negative values are kept;
        // it stays -1 until this is called.
        m_maxResults = p_maxResults;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.editions.query.EditionQuery#getMaximumResults()
     */
    public long getMaximumResults() {

        return m_maxResults;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WCM_EditionQuery [m_maxResults=");
        builder.append(m_maxResults);
        builder.append(", queryObject=");
        builder.append(queryObject);
        builder.append("]");
        return builder.toString();


    }

}
