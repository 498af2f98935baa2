/*
 * Adds to the delegate contract a single call that returns a user's completed learning objects
 * together as one catalog collection, rather than as separate arrays by kind.
 */
package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CompletedLobsServiceDelegate;

public interface CompletedLobsService extends CompletedLobsServiceDelegate {

    public CompletedLearningCatalogCollection getCompletedLearningObects(String userId) throws LmsServiceException, LmsSecurityException;

}
