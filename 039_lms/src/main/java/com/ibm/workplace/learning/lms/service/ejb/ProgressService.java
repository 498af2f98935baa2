/*
 * Remote EJB interface for reading progress data. Each method takes a unit-of-study id and a
 * profile id, and may throw LmsServiceException or, as every remote EJB call must allow,
 * RemoteException.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ProgressService extends EJBObject {

    public TopLevelProgress getTopLevelProgress( String unitOfStudyId, String profileId)
        throws LmsServiceException, RemoteException;
    
    public CourseItemLevelProgress getCourseItemLevelProgress( String unitOfStudyId, String profileId)
        throws LmsServiceException, RemoteException;
    
    /**
     * Returns the same CourseItemLevelProgress type as the course and curriculum variants, so
     * callers can handle all three item-level results alike.
     */
    public CourseItemLevelProgress getCertificateItemLevelProgress( String unitOfStudyId, String profileId)
        throws LmsServiceException, RemoteException;
    
    public CourseItemLevelProgress getCurriculumItemLevelProgress( String unitOfStudyId, String profileId)
        throws LmsServiceException, RemoteException;

}
