/*
 * Remote interface for user search: a caller passes search criteria and gets back a
 * UserSearchResult, and the sorted variant also takes a sort field, a sort order and a locale
 * string. Each method declares RemoteException, as java.rmi.Remote requires, plus the service's
 * security and service exceptions.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria;
import com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public interface UserSearchAPI extends java.rmi.Remote
{
    public static final String SERVICE_NAME = "service/UserSearchAPIService";

    /**
     * The stub sends these four arguments over the wire in this parameter order.
     */
    public UserSearchResult sortedSearchUsersByCriteria(
        com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria searchCriteria, 
        com.ibm.workplace.learning.lms.data.usersearch.UserSortField sortField, 
        com.ibm.workplace.learning.lms.data.common.SortOrder sortOrder, 
        java.lang.String locale
        ) 
        throws java.rmi.RemoteException, 
               com.ibm.workplace.learning.lms.exception.LmsSecurityException, 
               com.ibm.workplace.learning.lms.exception.LmsServiceException;
               
     public UserSearchResult searchUsersByCriteria(
       SearchUsersCriteria searchCriteria)
       throws java.rmi.RemoteException,
              LmsSecurityException,
              LmsServiceException;
}
