/*
 * Declares the remote form of the completed learning object service, which fetches a user's
 * completed learning objects either as one catalog collection or as separate arrays of courses,
 * certificates or curriculums. Because it extends Remote, every method declares RemoteException
 * alongside the service and security exceptions.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CompletedLobsAPI extends Remote {

    /**
     * Fixed service path string shared by every user of this interface.
     */
    public static final String SERVICE_NAME = "service/CompletedLobsAPIService";

    /**
     * Same signature as the local service's collection call, plus RemoteException.
     */
    public CompletedLearningCatalogCollection getCompletedLearningObects(String userId) throws LmsServiceException, LmsSecurityException, RemoteException;

    public CompletedCourse[] getCompletedCourses(String userId) throws LmsServiceException, LmsSecurityException, LmsSecurityException,
            RemoteException;

    public CompletedCertificate[] getCompletedCertificates(String userId) throws LmsServiceException, LmsSecurityException, RemoteException;

    public CompletedCurriculum[] getCompletedCurriculums(String userId) throws LmsServiceException, LmsSecurityException, RemoteException;

}
