package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * The SearchRequest input object for searching the catalog for entries matching
 * a given set of criteria.
 */
public final class SearchRequest
  extends BaseLearningDataObject
{
  private static final long serialVersionUID = 1L;

  public static final String TYPE_ANY_COURSE      = "course";
  public static final String TYPE_BLENDED_COURSE  = "course_blended";
  public static final String TYPE_CLASSROOM_COURSE
                                                  = "course_classroom";
  public static final String TYPE_LVC_COURSE      = "course_lvc";
  public static final String TYPE_ONLINE_COURSE   = "course_online";
  public static final String TYPE_CURRICULUM      = "curriculum";
  public static final String TYPE_CERTIFICATE     = "certificate";
  public static final String TYPE_SCHEDULED       = "scheduled";
  public static final String FIELD_ALL            = "ALL";
  public static final String FIELD_TITLE          = "title";
  public static final String FIELD_CODE           = "code";
  public static final String FIELD_TYPE           = "type";
  public static final String FIELD_DESCRIPTION    = "description";
  public static final String FIELD_LANGUAGE       = "language";
  public static final String FIELD_KEYWORDS       = "keyword";
  public static final String FIELD_CITY           = "city";
  public static final String FIELD_STATE          = "state";
  public static final String FIELD_COUNTRY        = "country";
  public static final String FIELD_START_DATE     = "start_date";
  public static final String FIELD_END_DATE       = "end_date";


  /**
   * The search criteria.
   */
  private SearchRequestCriteria[] _criteria;


  /**
   * Construct a search filter configured as 'empty'.
   */
  public SearchRequest()
  {
    // An empty array, not null, so getCriteria on a default request can be looped over without a
    // null check.
    _criteria = new SearchRequestCriteria[ 0 ];
  }

  /**
   * Construct a search filter from an existing array of filter criteria.
   */
  public SearchRequest(SearchRequestCriteria[] criterias)
  {
    // Stores the given array as is. Null is accepted, which is why toString checks for it.
    _criteria = criterias;
  }

  /**
   * Return the search criteria.
   */
  public final SearchRequestCriteria[] getCriteria()
  {
    return _criteria;
  }

  /**
   * Set the search criteria.
   */
  public final void setCriteria(SearchRequestCriteria[] criterias)
  {
    // Keeps the caller's array, so later changes to it show in this request.
    _criteria = criterias;
  }

  /**
   * Get a debugging string for this filter.
   */
  public String toString()
  {
    // 32 is only the starting capacity; the buffer grows as needed.
    StringBuffer buffer = new StringBuffer(32);
    if (_criteria != null)
    {
      int length = _criteria.length;
      for (int i = 0; i < length; i++)
      {
        SearchRequestCriteria criteria = _criteria[ i ];
        if (i > 0)
        {
          // One space between criteria and none before the first: criteria printing "a" and "b"
          // give "a b". A null or empty array gives "".
          buffer.append(' ');
        }
        // A null element is appended as the text "null".
        buffer.append(criteria);
      }
    }
    return buffer.toString();
  }

}
