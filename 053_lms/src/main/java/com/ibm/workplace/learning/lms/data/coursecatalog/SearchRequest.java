/*
 * Carries a catalog search as an array of SearchRequestCriteria, together with shared constants
 * for status codes and searchable field names. Its text form joins the criteria with single
 * spaces.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

public final class SearchRequest extends BaseLearningDataObject {

    private static final long serialVersionUID = 1L;

    /**
     * Status codes as fixed int values; callers compare against these constants, not the raw
     * numbers.
     */
    public static final int STATUS_DRAFT = 1;
    public static final int STATUS_AVAILABLE = 2;
    public static final int STATUS_INACTIVE = 3;
    public static final int STATUS_CANCELLED = 6;
    
    /**
     * Field name strings used to say which field a criterion searches; FIELD_ALL is the upper-case
     * value "ALL", while the other names are lower case.
     */
    public static final String FIELD_ALL = "ALL";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_CODE = "code";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_KEYWORDS = "keyword";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_STATE = "state";
    public static final String FIELD_COUNTRY = "country";
    public static final String FIELD_START_DATE = "start_date";
    public static final String FIELD_END_DATE = "end_date";

 
    private SearchRequestCriteria[] _criteria;

    /**
     * Starts with an empty array, so getCriteria returns zero criteria rather than null unless
     * null is later passed in.
     */
    public SearchRequest() {
        _criteria = new SearchRequestCriteria[0];
    }
    
    public SearchRequest(SearchRequestCriteria[] criterias) {
        _criteria = criterias;
    }

    public final SearchRequestCriteria[] getCriteria() {
        return _criteria;
    }

    public final void setCriteria(SearchRequestCriteria[] criteria) {
        _criteria = criteria;
    }

    /**
     * Appends each criterion's string form with one space between entries: criteria printing as
     * "a" and "b" give "a b". A null array gives "", and a null element is appended as "null".
     */
    public String toString() {
        StringBuffer s = new StringBuffer(32);
        if (_criteria != null) {
            for (int i = 0, n = _criteria.length; i < n; i++) {
                SearchRequestCriteria crit = _criteria[i];
                if (i > 0) {
                    s.append(' ');
                }
                s.append(crit);
            }
        }
        return s.toString();
    }

}
