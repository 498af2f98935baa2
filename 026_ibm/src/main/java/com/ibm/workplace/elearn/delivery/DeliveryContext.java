package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.sequencing.SequencingContext;
import com.ibm.workplace.elearn.user.User;

import java.util.Date;
import java.util.logging.Logger;

/**
 * This interface defines methods available to tools running in the web delivery user interface.
 *
 */
public interface DeliveryContext extends SequencingContext {

    /** 
     * Logger used by DeliveryContext implementations. The name of the 
     * resource bundle that contains the localized strings is passed to
     * the Logger so that localized strings contained in logging methods can
     * be loaded automatically. 
     */
    public static final Logger LOGGER = Logger.getLogger(DeliveryContext.class.getName(), DeliveryConstants.RESOURCE_BUNDLE);
    
    /**
     * Returns the enrollment id for the current enrollment wherein the context exists.
     *
     * @return  String representing the enrollment id.
     */
    public String getEnrollmentID();
    
    /**
     * Returns the catalog entry id for the current entry wherein the context exists.
     *
     * @return  String representing the catalog entry id.
     */
    public String getCatalogEntryID();
    
    /**
     * Returns the scheduled offering id for the current enrollment wherein the context exists.
     *
     * @return  String representing the scheduled offering id.
     */
    public String getScheduledOfferingID();
    
    /**
     * Returns the id of the course for which this context was created.
     *
     * @return   String representing the course id.
     */
    public String getCourseCode();
    
    /**
     * Returns the node ID of the root course node for which this context was created.
     *
     * @return  String representing the course node ID.
     */
    public String getCourseNodeID();
    
    /**
     * Returns the activity tree node with the given identifier.
     * 
     * @param   nodeID      Identifier of the node.
     * 
     * @return  Activity tree node.
     */
    public ActivityTreeNode getActivityTreeNode(String nodeID);
    
    /**
     * Returns the identifier of the current node.
     *
     * @return   String representing the current node id.
     */
    public String getCurrentNodeID();

    /**
     * Returns identifier of the launched node.
     *
     * @return   String representing the launched node id.
     */
    public String getLaunchedNodeID();
    
    /**
     * Returns true if the node represented by the nodeID is active, false otherwise.
     * 
     * @param   nodeID      Identifier of the node to check.
     * 
     * @return  true if the node is active, false otherwise.
     */
    public boolean isNodeActive(String nodeID);
    
    /**
     * Returns the flag set through setForCredit. The interface gives no default, so the value
     * before that call depends on the implementation.
     */
    public boolean isForCredit();
    
    /**
     * Returns the User instance for this delivery context.
     */
    public User getUser();
    
    /**
     * Returns true if the user is an enrolled user, false otherwise.  
     */
    public boolean isEnrolledUser();
    
    /**
     * Returns true if the user was granted instructor role, false otherwise.  
     */
    public boolean isInstructor();
   
    /**
     * Counterpart of addActivityTreeNode. It takes the node object rather than a node ID, unlike
     * getActivityTreeNode, so a caller holding only an ID must look the node up first.
     */
    public void removeActivityTreeNode(ActivityTreeNode node);

    /**
     * The setters below fill the values read by the getters above. Nothing in this interface ties
     * the course code to the course node ID, so a caller that changes one must set the other as
     * well.
     */
    public void setCourseCode(String courseCode);

    public void setCourseNodeID(String courseNodeID);

    /**
     * Enrolled user and instructor are two independent flags, and nothing in this interface stops
     * both from being true.
     */
    public void setEnrolledUser(boolean enrolledUser);

    public void setEnrollmentID(String enrollmentID);

    public void setInstructor(boolean instructor);

    public void setCatalogEntryID(String catalogEntryID);

    public void setScheduledOfferingID(String scheduledOfferingID);

    public void setForCredit(boolean forCredit);

    public void setUser(User user);

    /**
     * Sets the activity node to the given <code>isActive</code> value.
     * 
     * @param nodeID The unique identifier of the activity node.
     * @param isActive If true, the activity node is active, otherwise 
     * the activity node is inactive.
     */
    public void setNodeActive(String nodeID, boolean isActive);
    
    /**
     * Unlike restoreDeliveryState, which takes a tracking ID and a state string, this takes no
     * arguments and returns nothing. Where the suspended state is kept is left to the
     * implementation.
     */
    public void suspendDeliveryState();
    
    /**
     * Sets the end time of the current attempt.
     * 
     * @param attemptEndTime End time of the current attempt.
     */
    public void setAttemptEndTime(Date attemptEndTime);

    /**
     * Returns the end time of the current attempt.
     * 
     * @return  End time of the current attempt.
     */
    public Date getAttemptEndTime();

    /**
     * Sets the session time of the current attempt.
     * 
     * @param attemptSessionTime Session time of the current attempt.
     */
    public void setAttemptSessionTime(Double attemptSessionTime);

    /**
     * Returns the session time of the current attempt.
     * 
     * @return  Session time of the current attempt.
     */
    public Double getAttemptSessionTime();

    /**
     * Sets the start time of the current attempt.
     * 
     * @param attemptStartTime Start time of the current attempt.
     */
    public void setAttemptStartTime(Date attemptStartTime);

    /**
     * Returns the start time of the current attempt.
     * 
     * @return  Start time of the current attempt.
     */
    public Date getAttemptStartTime();
    
    /**
     * Returns the tracking ID of this context.
     * 
     * @return Tracking ID.
     */
    public String getTrackingID();
    
    /**
     * Resets the activity tree state data.
     */
    public void initializeActivityTreeState();

    /**
     * Adds an activity tree node to the activity state tree.
     * 
     * @param node The ActivityTreeNode object to add to the activity state tree.
     */
    public void addActivityTreeNode(ActivityTreeNode node);
    
    /**
     * Sets the exit request type (e.g. SuspendAll, Exit, etc.).
     * 
     * @param exitRequestType The exit request type.
     */
    public void setExitRequestType(int exitRequestType);
    
    /**
     * Restores the activity tree state information from a suspended
     * sequencing session.
     * 
     * @param trackingID
     * @param state
     *
     * @return true if the restore succeeded, false otherwise.
     */  
    public boolean restoreDeliveryState(String trackingID, String state);

	/**
	 * Sets whether this context is used for preview.
	 */
	public void setForPreview(boolean forPreview) ;
	/**
	 * Reads the flag written by setForPreview.
	 */
	public boolean isForPreview() ;
}
