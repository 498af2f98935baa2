package com.ibm.workplace.elearn.lvcremote;

import com.ibm.workplace.elearn.module.BusinessException;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * <p>
 * LVCRemoteAPI provides means to integrate Sametime Collaborative Learning &amp;
 * Sametime Meeting Center Server capabilities to Lotus Workplace LMS.
 * LVCRemoteAPI provides capabilities for external applications to interact with
 * the Live Virtual Classroom by using SOAP/XML Web Services.
 * <p>
 * The interactions allow to:
 * <ul>
 *      <li>Create courses</li>
 *      <li>Delete courses</li>
 *      <li>Modify course properties</li>
 *      <li>Upload course meeting materials</li>
 *      <li>Create sessions</li>
 *      <li>Delete sessions</li>
 *      <li>Modify session properties</li>
 *      <li>Upload session meeting materials</li>
 *      <li>Ping the service</li>
 * </ul>
 */

public interface LVCRemoteAPI
{
   /**
    * Equals the fully qualified name of this interface, so moving or renaming the interface
    * changes this value.
    */
   public static final String SERVICE_NAME = LVCRemoteAPI.class.getName();


   /**
    * Creates a Live Course.
    * <p>
    * @param ownerName
    *            Owner Username.
    * @param courseName
    *            Course Name.
    * @param courseNumber
    *            Course Number.
    * @param courseDesc
    *            Course Description.
    * @param expDate
    *            Course expiration date.
    * @throws BusinessException
    *             System-wide exception.
    * @return Vector of course properties.Else throws corresponding Exceptions.
    */
   public Vector createCourse(String ownerName, String courseName,
      String courseNumber, String courseDesc, String expDate)
         throws BusinessException, RemoteException;

   /**
    * Deletes the specified course.
    * <p>
    * 
    * @param courseID
    *            must<br> be the correct course id.
    * @return true, if the specified course id exists.Else throws corresponding Exceptions.
    * @throws BusinessException 
    *             System-wide exception.
    */
   public boolean deleteCourse(String courseID) throws BusinessException,RemoteException;

   /**
    * Setting Room Properties for the course.
    * <p>
    * @param courseID                 The course identifier
    * @param roomProperties   <tt>Vector</tt>, A SOAP vector object passed in with
    *                                      key value pairs describing the room properties.
    * @throws BusinessException  System-wide exception.
    * @return true, if the specified course id exists.Else throws corresponding Exceptions.
    */
   public boolean setCourseProperties(String courseID,
         Vector roomProperties)  throws BusinessException,RemoteException;
         
   /**
    * Sending meeting materials for the course
    * <p>
    * @param courseID                     The course identifier
    * @param sourceFilePath       The fully qualified path of the uploaded 
    *                                              file containing the course meeting materials 
    * @throws BusinessException System-wide exception.
    * @return true, if the specified course id exists.Else throws corresponding Exceptions.
    */
   public boolean sendCourseMaterials(String courseID,
         String sourceFilePath) throws BusinessException,RemoteException;

   
   /**
    * Creates a Live Session.
    * <p>
    * @param courseID    Course ID. Note: It must be a valid and live course.    
    * @param ownerId    owner Id
    * @param sessionTitle   Live Session Title. 
    * @param sessionDesc   Live Session Description.  
    * @param beginDate   Session start date and time.
    * @param duration    Duration of the live session.  
    * @param sessionCreateInterval   Session Create Interval.  
    * @throws BusinessException System-wide exception.
    * @return Vector returned by the service, or else throws corresponding exception.
    */
   public Vector createLiveSession(String courseID, String ownerId,
      String sessionTitle, String sessionDesc, String beginDate,
       int duration,
          int sessionCreateInterval)  throws BusinessException,RemoteException;

   /**
    * Deletes the specified session.
    * 
    * @param sessionID must<br>
    *          be the correct session id.
    * @throws BusinessException System-wide exception.
    * @return true, if the specified session id exists.Else throws corresponding Exceptions.
    */
   public boolean deleteLiveSession(String sessionID) throws BusinessException,RemoteException;

   /**
    * Setting Room Properties for the Session.
    * <p>
    * @param sessionID                 The session identifier
    * @param roomProperties   <tt>Vector</tt>, A SOAP vector object passed in 
    *    							 with key value pairs describing the room properties.
    * @throws BusinessException System-wide exception.
    * @return true, if properties are set.Else throws corresponding Exceptions.
    */
   public boolean setSessionProperties(String sessionID,
         Vector roomProperties) throws BusinessException,RemoteException;         
   

   /**
    * Sending meeting materials for the session
    * <p>
    * @param sessionID    The session identifier
    * @param sourceFilePath    The fully qualified path of the uploaded 
    *                                               file containing the session meeting materials 
    * @throws BusinessException System-wide exception.
    * @return true, if the specified session id exists.Else throws corresponding Exceptions.
    */
   public boolean sendSessionMaterials(String sessionID,
         String sourceFilePath) throws BusinessException,RemoteException;

   /**
    * Checks that the service answers. It takes no arguments and returns the boolean the service
    * replies with. A missing endpoint or a failure to build the call is reported as
    * BusinessException, and transport failures as RemoteException.
    */
   public boolean ping() throws BusinessException, RemoteException;


}
