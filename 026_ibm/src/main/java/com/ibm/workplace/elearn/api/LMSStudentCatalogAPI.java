package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * The Student Catalog API provides methods for searching for and
 * retrieving information on courses and scheduled offerings. Some
 * methods return synopsis-level information about courses and offerings;
 * each of these have corresponding "details" methods that 
 * return extended information. For the searchCourses() method, the 
 * search criteria are specified in a parameters object whose XML schema is
 * specified in SearchParameters.xsd.
 */
public interface LMSStudentCatalogAPI 
    extends Remote 
{
    /**
     * Search criteria come in an Element whose structure follows SearchParameters.xsd, as the
     * interface comment states.
     */
    public Element searchCourses( Element queryParams )
    throws RemoteException; 
    
    /**
     * Returns a list of courses open for self-registration.
     * 
     * @param queryParams Search parameters
     * @return A Courses element containing a list of available courses.
     * @throws RemoteException
     */
    public Element searchEnrollable( Element queryParams )
    throws RemoteException;
    
    /**
     * Returns the scheduled offerings of one course as an Element, looked up by course id.
     */
    public Element getScheduledOfferings( String courseId )
    throws RemoteException;
        
    /**
     * Returns a list of recommended courses for the logged-in user. 
     * Recommendation is based upon currently enrolled courses, their related
     * courses, learning resources, etc., as well as the user's learning 
     * history, learning profile, etc. Courses for which the user is registered
     * in are omitted.
     * 
     * @return A Courses element containing a list of recommended courses.
     * @throws RemoteException
     */
    public Element getRecommendedCourses()
    throws RemoteException;
}
