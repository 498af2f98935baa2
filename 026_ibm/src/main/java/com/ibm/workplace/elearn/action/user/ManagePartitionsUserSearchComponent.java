/*
 * User search component for partition management; it adds nothing to UserSearchComponent and
 * passes singleUserSearch straight through.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.search.UserSearchComponent;

public class ManagePartitionsUserSearchComponent extends UserSearchComponent
{
    private static final long serialVersionUID = 1L;
 
    public ManagePartitionsUserSearchComponent(boolean singleUserSearch)
    {
        super(singleUserSearch);
    }
}
