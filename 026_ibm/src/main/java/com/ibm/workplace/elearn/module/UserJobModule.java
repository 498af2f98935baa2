package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.List;

/**
 * Module for managing the jobs associated with users.
 */
public interface UserJobModule 
{
    /**
     * Key under which ServiceLocator returns this module; it matches the interface's fully
     * qualified name, so moving or renaming the interface needs this string changed with it. Both
     * add and remove pair every given user with every given job.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.UserJobModule";


    /**
     * Associate a variable number of users with each of a variable number 
     * of jobs. Because of the interrelations between users and jobs that can 
     * be achieved, this is the only function available for associating jobs 
     * with users.
     * 
     * @param userOids   List of string OIDs of user entries.
     * @param jobOids    List of string OIDs of job entries.
     * 
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     */
    public void addJobsToUsers(String [] userOids, String [] jobOids) 
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;   
    
    
    /**
     * Remove a variable number of jobs from each of a variable number 
     * of users. Because of the interrelations between users and jobs that can 
     * be achieved, this is the only function available for removing jobs 
     * from users.
     * 
     * @param userOids   List of string OIDs of user entries.
     * @param jobOids    List of string OIDs of job entries.
     * 
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    public void removeJobsFromUsers(String [] userOids, String [] jobOids) 
        throws MethodCheckException, SystemBusinessException;
    
 
    /**
     * Find all of the jobs associated with a specified user.
     * 
     * @param userOid the user's OID
     * 
     * @return  list of JobBeans
     * 
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    public List findJobsByUser(String userOid) 
        throws MethodCheckException, SystemBusinessException;


}
