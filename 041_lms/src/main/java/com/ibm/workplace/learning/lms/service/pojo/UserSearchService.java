/*
 * Declares no members of its own and only inherits UserSearchServiceDelegate's methods.
 */
package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.UserSearchServiceDelegate;

public interface UserSearchService extends UserSearchServiceDelegate
{
    
}
