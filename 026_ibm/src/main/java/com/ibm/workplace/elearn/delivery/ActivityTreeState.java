package com.ibm.workplace.elearn.delivery;

import java.io.Serializable;
import java.util.HashSet;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Session-bound state of a delivered activity tree.
 */
public class ActivityTreeState implements HttpSessionBindingListener,Serializable

{
	/**
	 * Keeps the serialized form's identity fixed so stored or replicated sessions still
	 * deserialize after compatible field changes; changing it makes existing serialized states
	 * unreadable. All fields are strings, primitives or HashSets of node-id strings, so the whole
	 * state serializes with the session.
	 */
	private static final long serialVersionUID = -4548592238080873986L;

	/**
	 * Catalog entry id.
	 */
	private String mCatalogEntryID = null;

	/**
	 * Scheduled Offering ID.
	 */
	private String mScheduledOfferingID = null;

	/**
	 * Node-id for the root of activity-tree.
	 */
	private String mCourseNodeID = null;

	/**
	 * Root node-id.
	 */
	private String mRootNodeID = null;

	/**
	 * Course-code.
	 */
	private String mCourseCode = null;

	/**
	 * Enrollment ID.
	 */
	private String mEnrollmentID = null;


	/**
	 * Instructor indicator.
	 */
	private boolean mInstructor = false;

	/**
	 * Enrolled-user indicator.
	 */
	private boolean mEnrolledUser = false;

	/**
	 * For credit. indicator.
	 */
	private boolean mForCredit = false;

	/**
	 * For preview indicator.
	 */
	private boolean mForPreview = false;

	/**
	 * Force launch in new window indicator.
	 */
	private boolean mForceLaunchInNewWindow = false;

	/**
	 * Node-id for the current activity.
	 */
	private String mCurrentNodeID = null;

	/**
	 * Node-id for a suspended activity.
	 */
	private String mSuspendedNodeID = null;

	/**
	 * Set of node-id's for active activities.
	 */
	private HashSet mActiveNodes = null;

	/**
	 * Exit request-type.
	 */
	private int mExitRequestType = 60;

	/**
	 * Node-id for activity launched in frame.
	 */
	private String mLaunchedNodeIDForFrame = null;

	/**
	 * Node-id for activity launched in window.
	 */
	private String mLaunchedNodeIDForWindow = null;

	/**
	 * Node-id for the selected activity.
	 */
	private String mSelectedNodeID = null;

	/**
	 * Set of node-id's for expanded activities.
	 */
	private HashSet mExpandedNodes = null;

    /**
     * Get the current node's course code.
     *
     * @return course-code; <code>null</code> if not created yet.
     */
    public String getCourseCode() {
        return (mCourseCode);
    }

    /**
     * Get the service API's course node-id.
     *
     * @return course node-id; <code>null</code> if not created yet.
     */
    public String getCourseNodeID() {
        return (mCourseNodeID);
    }

    /**
     * Get the service API's current activity node-id.
     *
     * Note: If there is no current activity, <code>null</code> is
     * returned.
     *
     * @return current node-id; <code>null</code> if not set.
     */
    String getCurrentNodeID() {
        return (mCurrentNodeID);
    }

    /**
     * Get the current node's enrollment ID.
     *
     * @return enrollment-id; <code>null</code> if not created yet.
     */
    public String getEnrollmentID() {
        return (mEnrollmentID);
    }
    
    /**
     * Get the exit request type associated with current user-interface request.
     *
     * @return exit request-type.
     */
    int getExitRequestType() {
        // Starts at 60 until setExitRequestType is called; this class never resets it.
        return (mExitRequestType);
    }

    /**
     * Force launch in new window?
     *
     * @return <code>true</code> if launch should be forced into new browser window else <code>false</code>.
     */
    boolean getForceLaunchInNewWindow() {
        return (mForceLaunchInNewWindow);
    }

    /**
     * If there is an activity-node that has been launched in the content
     * frame, get its id.
     *
     * Note: If there is no current activity, <code>null</code> is
     * returned.
     *
     * @return launched node-id; <code>null</code> if not set.
     */
    public String getLaunchedNodeIDForFrame() {
        return (mLaunchedNodeIDForFrame);
    }

    /**
     * If there is an activity-node that has been launched in a window,
     * get its id.
     *
     * Note: If there is no current activity, <code>null</code> is
     * returned.
     *
     * @return launched node-id; <code>null</code> if not set.
     */
    public String getLaunchedNodeIDForWindow() {
        return (mLaunchedNodeIDForWindow);
    }

    /**
     * Get the current node's catalog entry ID.
     *
     * @return catalog-entry-id; <code>null</code> if not created yet.
     */
    public String getCatalogEntryID() {
        return (mCatalogEntryID);
    }

    /**
     * Get the current node's scheduled offering ID.
     *
     * @return ID; <code>null</code> if not created yet.
     */
    public String getScheduledOfferingID() {
        return (mScheduledOfferingID);
    }

	/**
	 * Get the service API's root node-id.
	 *
	 * @return root node-id; <code>null</code> if not set.
	 */
	String getRootNodeID() {
		// Root node-id and course node-id are separate fields; setting one does not change the
		// other.
		return (mRootNodeID);
	}

	/**
	 * Get the user-interface request's selected activity node-id.
	 *
	 * Note: If there is no current activity, <code>null</code> is
	 * returned.
	 *
	 * @return selected node-id; <code>null</code> if not set.
	 */
	String getSelectedNodeID() {
		return (mSelectedNodeID);
	}

    /**
     * Get node-id for a suspended activity.
     *
     * Note: If there is no suspended activity, <code>null</code> is
     * returned.
     *
     * @return suspended node-id; <code>null</code> if not set.
     */
    String getSuspendedNodeID() {
        return (mSuspendedNodeID);
    }

    /**
     * Is current user an enrolled user?
     *
     * @return <code>true</code> if current user is an enrolled user; otherwise <code>false</code>.
     */

    public boolean isEnrolledUser() {
        // Defaults to false until setEnrolledUser(true); the other boolean flags likewise start
        // false.
        return (mEnrolledUser);
    }

    /**
     * Is the current enrollment for credit?
     *
     * @return <code>true</code> if enrollment is for credit; otherwise <code>false</code>.
     */

    public boolean isForCredit() {
        return (mForCredit);
    }

    /**
     * Is a preview in progress?
     *
     * @return <code>true</code> if preview is in progress; otherwise <code>false</code>.
     */

     public boolean isForPreview() {
         return (mForPreview);
     }


     /**
      * Is the current user an instructor
      *
      * @return <code>true</code> if user is an instructor; otherwise <code>false</code>.
      */

     public boolean isInstructor() {
         return (mInstructor);
     }

    /**
     * Is node marked active?
     *
     * @param nodeID metadata-tree node-id.
     *
     * @return <code>true</code> if current node is marked ACTIVE; otherwise <code>false</code>.
     */
    boolean isNodeActive(String nodeID) {

        // Initially assume that node is not active.
        boolean active = false;

        // Have active nodes?
        if (mActiveNodes != null) {

            // Yep ... check if node is included in the list of active nodes.
            active = mActiveNodes.contains(nodeID);
        }

        // mActiveNodes is either null or non-empty. setNodeActive creates it on the first add and
        // drops it when the last id is removed, so null here only means nothing is active.
        // Removing an unknown id does nothing, and adding an id twice keeps one entry, so a single
        // false call clears it.
        return (active);
    }

    /**
     * Is node expanded?
     *
     * @param nodeID metadata-tree node-id.
     *
     * @return <code>true</code> if current node is expanded; otherwise <code>false</code>.
     */
    boolean isNodeExpanded(String nodeID) {

        // Initially assume that node is not expanded.
        boolean expanded = false;

        // Have expanded nodes?
        if (mExpandedNodes != null) {

            // Yep ... check if node is included in the list of expanded nodes.
            expanded = mExpandedNodes.contains(nodeID);
        }

        // The expanded set follows the same null-or-non-empty rule. A node counts as expanded only
        // after setNodeExpanded(id, true), so with no calls every node reads as collapsed.
        return (expanded);
    }


    /**
     * Set the current node's course code.
     *
     * @param courseCode course code.
     */
    void setCourseCode(String courseCode) {
        mCourseCode = courseCode;
    }

    /**
     * Set the service API's course node-id.
     *
     * @param courseNodeID course node-id.
     */
    void setCourseNodeID(String courseNodeID) {
        mCourseNodeID = courseNodeID;
    }

    /**
     * Set the service API's current activity node-id.
     *
     * @param currentNodeID current node-id; <code>null</code> to unset.
     */
    void setCurrentNodeID(String currentNodeID) {
        mCurrentNodeID = currentNodeID;
    }
    
    /**
     * Set the user's enrolled user status
     *
     * @param enrolledUser <code>true</code> if user is an enrolled user.
     */
    void setEnrolledUser(boolean enrolledUser) {
        mEnrolledUser = enrolledUser;
    }
    
    /**
     * Set the current node's enrollment ID.
     *
     * @param enrollmentID enrollment id.
     */
    void setEnrollmentID(String enrollmentID) {
        mEnrollmentID = enrollmentID;
    }
    
    /**
     * Set the exit request-type.
     *
     * @param exitRequestType request-type.
     */
    public void setExitRequestType(int exitRequestType) {
        // This is the only public setter here, so code outside the package can change this value
        // while every other field is set from within the package.
        mExitRequestType = exitRequestType;   
    }

    /**
     * Set setting for force launch in new window.
     *
     * @param forceLaunchInNewWindow state of setting.
     */
    void setForceLaunchInNewWindow(boolean forceLaunchInNewWindow) {
        mForceLaunchInNewWindow = forceLaunchInNewWindow;
    }

    /**
     * Is the enrollment for credit?
     *
     * @param forCredit <code>true</code> if enrollment is for credit.
     */
    void setForCredit(boolean forCredit) {
        mForCredit = forCredit;
    }

    /**
     * Is a preview in progress?
     *
     * @param forPreview <code>true</code> if preview is in progress.
     */
    void setForPreview(boolean forPreview) {
        mForPreview = forPreview;
    }

    /**
     * Is the user an  instructor?
     *
     * @param instructor <code>true</code> if user is an  instructor.
     */
    void setInstructor(boolean instructor) {
        mInstructor = instructor;
    }

    /**
     * Set the node that has been launched in the primary content frame.
     *
     * @param launchNodeID launched node-id; <code>null</code> to unset.
     */
    void setLaunchedNodeIDForFrame(String launchNodeID) {
        // Frame and window launches are tracked in separate fields, so a node-id can be held in
        // each at the same time.
        mLaunchedNodeIDForFrame = launchNodeID;
    }

    /**
     * Set the node that has been launched in a browser window.
     *
     * @param launchNodeID launched node-id; <code>null</code> to unset.
     */
    void setLaunchedNodeIDForWindow(String launchNodeID) {
        mLaunchedNodeIDForWindow = launchNodeID;
    }

    /**
     * Mark node active?
     *
     * @param nodeID metadata-tree node-id.
     * @param active state to be set.
     */
    void setNodeActive(String nodeID, boolean active) {

        // Active state?
        if (active) {

            // Yep ... do we have a nodes list?
            if (mActiveNodes == null) {

                // Nope ... create one.
                mActiveNodes = new HashSet(10);
            }

            // Insert node-id into list.
            mActiveNodes.add(nodeID);
        } else {

            // Nope ... do we have a nodes list?
            if (mActiveNodes != null) {

                // Yep ... remove node-id from list.
                mActiveNodes.remove(nodeID);

                // No more nodes?
                if (mActiveNodes.size() == 0) {

                    // Nope ... delete nodes list.
                    mActiveNodes = null;
                }
            }
        }
    }
    /**
     * Mark node expanded?
     *
     * @param nodeID metadata-tree node-id.
     * @param expanded state to be set.
     */
    void setNodeExpanded(String nodeID, boolean expanded) {

        // Expanded state?
        if (expanded) {

            // Yep ... do we have a nodes list?
            if (mExpandedNodes == null) {

                // Nope ... create one.
                mExpandedNodes = new HashSet(10);
            }

            // Insert node-id into list.
            mExpandedNodes.add(nodeID);
        } else {

            // Nope ... do we have a nodes list?
            if (mExpandedNodes != null) {

                // Yep ... remove node-id from list.
                mExpandedNodes.remove(nodeID);

                // No more nodes?
                if (mExpandedNodes.size() == 0) {

                    // Nope ... delete nodes list.
                    mExpandedNodes = null;
                }
            }
        }
    }
    /**
     * Set the current node's catalog entry ID.
     *
     * @param catalogEntryID catalog entry id.
     */
    void setCatalogEntryID(String catalogEntryID) {
        mCatalogEntryID = catalogEntryID;
    }

    /**
     * Set the current node's scheduled offering ID.
     *
     * @param scheduledOfferingID ID.
     */
    void setScheduledOfferingID(String scheduledOfferingID) {
        mScheduledOfferingID = scheduledOfferingID;
    }

    /**
     * Set the current node's scheduled offering ID; same as {@link #setScheduledOfferingID(String)}.
     *
     * @param offeringID ID.
     */
    void setOfferingID(String offeringID) {
        // Writes the same field as setScheduledOfferingID, so whichever of the two runs last
        // decides what getScheduledOfferingID returns.
        mScheduledOfferingID = offeringID;
    }

    /**
     * Set the service API's root node-id.
     *
     * @param rootNodeID root node-id.
     */
    void setRootNodeID(String rootNodeID) {
        mRootNodeID = rootNodeID;
    }

    /**
     * Set the user-interface request's selected activity node-id.
     *
     * @param selectedNodeID selected node-id.
     */
    void setSelectedNodeID(String selectedNodeID) {
        mSelectedNodeID = selectedNodeID;
    }

    /**
     * Set node-id for a suspended activity.
     *
     * @param suspendedNodeID suspended node-id; <code>null</code> to unset.
     */
    void setSuspendedNodeID(String suspendedNodeID) {
        // This class never clears the suspended id by itself; it stays until set to null here.
        mSuspendedNodeID = suspendedNodeID;
    }

    /*
     * Default constructor.
     */
    ActivityTreeState() {
        
    }
    
	/**
	 * Value bound
	 */
	public void valueBound(HttpSessionBindingEvent event)
	{
		// The servlet container calls this each time the object is bound to a session attribute,
		// so binding the same instance under two names calls begin twice. The session and this
		// state are handed to DeliverySession.
		DeliverySession.begin(event.getSession(), this);
	}


	/**
	 * Value unbound.
	 */
	public void valueUnbound(HttpSessionBindingEvent event)
	{
		// Called on removal, on replacement by another value, and when the session is invalidated
		// or times out, so DeliverySession.end also runs when the session simply expires.
		DeliverySession.end(event.getSession(), this);
	}

}
