package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.sequencing.Activity;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Activity tree node.
 * <p>
 */
public interface ActivityTreeNode extends Activity {

    /**
     * Add a new user-attempt to the progress bean for this node with the specified start time.
     *
     * @param attempt user attempt
     * @param startTime start time.
     *
     * @return user-attempt.
     */
    public UserAttempt addUserAttempt(UserAttempt attempt, Date startTime);

    /**
     * Add the specified objective to the objective manager with setting the user-objective bean for
     * this node. This method is also returning the updated user-objective bean.
     *
     * @param objectiveBean objective bean.
     *
     * @return user-objective bean.
     *
     * @throws IOException on database failure.
     */
    public UserObjective addUserObjective(ObjectiveBean objectiveBean) throws IOException;

    /**
     * Add the specified user objective bean the objective bean already saved in the node.
     *
     * @param userObjectiveBean user objective bean.
     */
    public void addUserObjective(UserObjective userObjectiveBean);

    /**
     * Get the node's announcement URL.
     *
     * @return announcement URL.
    */
    public String getAnnouncementURL();

    /**
     * Get the node's content URL.
     *
     * @return content URL.
    */
    public String getContentURL();

    /**
     * Get the node's display description.
     *
     * @return display description; <code>null</code> if not defined.
    */
    public String getDisplayDescription();

    /**
     * Get the node's display title.
     *
     * @return display title; <code>null</code> if not defined.
    */
    public String getDisplayTitle();

    /**
     * Get the node's icon URL.
     *
     * @return icon URL.
    */
    public String getIconURL();

    /**
     * Get the latest user-attempt for this node.
     * <p>
     * If there are no attempts yet, <CODE>null</CODE> is returned.
     *
     * @return the latest user-attempt; <CODE>null</CODE> if not available.
     */
    public UserAttempt getLatestUserAttempt();

    /**
     * Get the launch URL for the node.
     * <p>
     * If the node has no content, <CODE>null</CODE> is returned.
     *
     * @return launch URL; <CODE>null</CODE> if not available.
     *
     * @throws DeliveryException on failure.
     */
    public String getLaunchURL() throws DeliveryException;

    /**
     * Get the primary objective for this activity.
     *
     * @return the primary objective; null if there is no such objective.
     */
    public UserObjective getPrimaryUserObjective();

    /**
     * Get the node's progress-node alternate key.
     * <p>
     * If node has no progress-node-alt-key assigned to it, a <CODE>null</CODE> string is returned.
     *
     * @return progress-node alternate key; <CODE>null</CODE> if not assigned.
     */
    public String getProgressNodeAltKey();

    /**
     * Get read-only static-tree view for this dynamic node.
     * <p>
     * This view should be used carefully as it makes no sense to expose read-only aspects of objects
     * such as content-URL when the real functionality is exposed via a derived method (<I>e.g</I>
     * {@link #getContentURL()}.
     *
     * @return static-tree node.
     */
    public StaticTreeNode getStaticNode();

    /**
     * Get the user objective for the current node, matching the specified developer ID.
     *
     * @param developerID objective developer ID
     *
     * @return user objective for this node and the specified developer ID; null if there is no such objective.
     */
    public UserObjective getUserObjectiveByDeveloperID(String developerID);

    /**
     * Get the user objective for the current node, matching the specified local objective identifier.
     *
     * @param oid local objective identifier
     *
     * @return user objective for this node and the specified local objective identifier; null if there is no such objective.
     */
    public UserObjective getUserObjectiveByLocalOid(String oid);

    /**
     * Get the user objectives for the current node.
     *
     * @return the user objectives for this node; <CODE>null</CODE> if no objectives are defined.
     */
    public List getUserObjectives();

    /**
     * Get current user progress for this activity.
     *
     * @return the user-progress.
     */
    public UserProgress getUserProgress();

    /**
     * Has displayable descendents?
     *
     * @return <CODE>true</CODE> if tree node has displayable descendents, else <CODE>false</CODE>.
    */
    public boolean hasDisplayableDescendents();

    /**
     * Has visible descendents?
     *
     * @return <CODE>true</CODE> if tree node has visible descendents, else <CODE>false</CODE>.
    */
    public boolean hasVisibleDescendents();

    /**
     * Is visible (expanded)?
     *
     * @return <CODE>true</CODE> if tree node is visible, else <CODE>false</CODE>.
    */
    public boolean isVisible();

    /**
     * Set the primary user objective for this activity.
     *
     * @param primaryUserObjective - an objective for this activity.
     */
    public void setPrimaryUserObjective(UserObjective primaryUserObjective);

    /**
     * Set user-objectives for current node.
     *
     * @param userObjectives user-objectives; <CODE>null</CODE> if no objectives currently are defined.
     */
    public void setUserObjectives(List userObjectives);

    /**
     * Update current user progress for this activity.
     *
     * @param userProgress user-progress.
     */
    public void setUserProgress(UserProgress userProgress);

    /**
     * Set the indention for this tree node. This value and the tree level can be combined to calculate
     * the true indent.
     * @param indent indent value for this tree node.
     */
    public void setIndent(int indent);

   /**
     * Get the node's indent value
     * @return the indent for this tree node.
     */
    public int getIndent();


}
