/*
 * Declares the remote EJB interface for looking up a user's completed items. One method returns
 * all three kinds in a CompletedLearningCatalogCollection, and three methods return one kind each
 * as an array. Clients get an instance through CompletedLobsServiceHome.create.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface CompletedLobsService extends EJBObject
{
  /**
   * Every method takes a userOid string. Each can throw RemoteException when the remote call
   * fails, and LmsServiceException from the service itself.
   */
  public CompletedLearningCatalogCollection  getCompletedLearningObects(String userOid) 
                                             throws RemoteException,LmsServiceException;
  public CompletedCourse []  getCompletedCourses(String userOid) 
                                              throws RemoteException,LmsServiceException;
  public CompletedCertificate []  getCompletedCertificates(String userOid) 
                                                 throws RemoteException,LmsServiceException;
  public CompletedCurriculum []  getCompletedCurriculums(String userOid) 
                                                 throws RemoteException,LmsServiceException;
  
}
