/*
 * Defines the user search operations a delegate offers: one returns results for given criteria,
 * the other also applies a sort field, a sort order and a selected-list string, and both can fail
 * with security or service exceptions.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.common.SortOrder;
import com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria;
import com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult;
import com.ibm.workplace.learning.lms.data.usersearch.UserSortField;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public interface UserSearchServiceDelegate extends Delegate {

    /**
     * Sorted variant; the meaning of selectedList is left to the implementing delegate.
     */
    UserSearchResult sortedSearchUsersByCriteria(SearchUsersCriteria criteria,
                                                 UserSortField field,
                                                 SortOrder order,
                                                 String selectedList)
        throws LmsSecurityException, LmsServiceException;

    /**
     * Unsorted variant taking only the criteria.
     */
    UserSearchResult searchUsersByCriteria(SearchUsersCriteria criteria)
        throws LmsSecurityException, LmsServiceException;

}
