package com.ibm.workplace.learning.portlet;

/***********************************************************************
 * Constants for use with catalog search mode.
 * 
 */
interface CatalogSearchConstants {

    /**
     * Name of the session attribute holding the PageIterator
     * object which is used to display appropriate portions of the search
     * results.
     */
    String SESSION_SEARCH_PAGE_ITERATOR = "catalogSearchPageIterator";

    /**
     * Name of the string holding the search text display.
     */
    String SESSION_SEARCH_RESULTS_TEXT = "catalogSearchResultsText";

}
