package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Base of the search results that may be cut off at the server's search limit.
 */
public class BaseSearchResult extends BaseLearningDataObject {

    /**
     * True when more matches were found than the result holds
     */
    private boolean searchResultLimitExceeded;

    /**
     * Default constructor
     */
    public BaseSearchResult() {
    }

    public boolean isSearchResultLimitExceeded() {
        return searchResultLimitExceeded;
    }

    public void setSearchResultLimitExceeded(boolean searchResultLimitExceeded) {
        this.searchResultLimitExceeded = searchResultLimitExceeded;
    }
}
