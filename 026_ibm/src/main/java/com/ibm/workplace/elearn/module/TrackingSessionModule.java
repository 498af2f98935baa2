package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.TrackingSessionBean;

import java.util.List;

/**
    Service interface for managing tracking sessions.
*/
public interface TrackingSessionModule
{
    /**
     * This is the lookup key for ServiceLocator.getService, the same way SettingsModuleImpl looks
     * up ApplicationSettingModule.SERVICE_NAME. It equals the interface's fully qualified name.
     * The session ID and the OID are both Strings, so the compiler cannot catch one passed in
     * place of the other.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.TrackingSessionModule";
        
    /**
     * Create a TrackingSession
     * @param vo Value object with the data to add
     * @throws SystemBusinessException
     */
    public void createTrackingSession(TrackingSessionBean vo) 
    	throws SystemBusinessException;

	/**
	 * Delete TrackingSession.
	 * @param deleteSessionID delete SessionID
	 * @throws SystemBusinessException
	 */
	public void deleteByTrackingSessionID(String deleteSessionID) 
		throws SystemBusinessException;

	/**
	 * Delete TrackingSession.
	 * @param oid the tracking session oid to delete
	 * @throws SystemBusinessException
	 */
	public void deleteTrackingSessionByOID(String oid) 
		throws SystemBusinessException;

    /**
     * Update a TrackingSessionBean
     * @param vo Value object with updated data
     * @throws SystemBusinessException
     */	
    public void updateTrackingSession(TrackingSessionBean vo)
    	throws SystemBusinessException;

    /**
	 * find the TrackingSession Value object for a given primary key.
	 * @param oid Primary key
	 * @return TrackingSession value object corresponding to the oid 
	 */
	public TrackingSessionBean findTrackingSessionByOID(String oid) 
		throws SystemBusinessException;
	/**
	 * Insert a TrackingSession.
	 * @param tb Value object with the data to insert
	 */
	public void insertTrackingSession(TrackingSessionBean tb) 
		throws SystemBusinessException;
    
	/**
     * Finds the Session object by its id.
     * @param sessionID  the trackingSessionID
     * @return Session matching the trackingSessionID
     * @throws SystemBusinessException
     */
    public TrackingSessionBean findByTrackingSessionID(String sessionID)
        throws SystemBusinessException;

    /**
     * Find a list of Session for the given enrollment-oid 
     * @param enrollmentOid value of the enrollment oid to find
     * @return List of Session
     * @throws SystemBusinessException
     */
	public List findByEnrollmentOid(String enrollmentOid) 
	    throws SystemBusinessException;

}
