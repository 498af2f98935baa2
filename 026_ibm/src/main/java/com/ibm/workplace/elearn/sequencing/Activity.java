package com.ibm.workplace.elearn.sequencing;

import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;

import java.util.Iterator;
import java.util.List;

/**
 * The Activity interface represents the runtime representation of an activity.
 * Optional interface part that represents the activity SPI.
 *
 * This interface encapsulates the attributes that are defined for an activity in
 * the SCORM 2004 documentation.
 *
 */
public interface Activity {

	/**
	 * Gets the object identifier.
	 *
	 * @return The object identifier or null when not defined.
	 */
	public String getID();

	/**
	 * Indicates if this activity is a leaf node.
	 *
	 * @return True this activity is a leaf node. Otherwise this activity is a cluster node.
	 */
	public boolean isLeafNode();

	/**
	 * Gets an iterator for all the children of this activity.
	 *
	 * @return The iterator for all the children.
	 */
	public Iterator children() ;

	/**
	 * Gets an iterator for all the available children of this activity.
	 *
	 * @return The iterator for all the available children.
	 */
	public Iterator getAvailableChildren();

	/**
	 * Gets the parent activity.
	 *
	 * @return The parent activity. Null is returned for the root activity.
	 */
	public Activity getParent();

	/**
	 * Gets the randomize indicator.
	 *
	 * @return The randomize indicator.
	 */
	public boolean getRandomize();

	/**
	 * Gets the list of sequencing rules.
	 *
	 * @return The list of sequencing rules.
	 */
	public List getSequencingRules();

 	/**
 	 * Indicates if this activity is controlled in flow mode.
 	 *
 	 * @return True when this activity is controlled is flow mode. Otherwise false is returned.
 	 */
 	public boolean isControlModeFlow();

 	/**
 	 * Indicates if this activity is controlled in forward only mode.
 	 *
 	 * @return True when this activity is controlled is forward only mode. Otherwise false is returned.
 	 */
 	public boolean isControlModeForwardOnly();

 	/**
 	 * Indicates if this activity is controlled in choice mode.
 	 *
 	 * @return True when this activity is controlled is choice mode. Otherwise false is returned.
 	 */
 	public boolean isControlModeChoice();

 	/**
 	 * Indicates if this activity is controlled in choice exit mode.
 	 *
 	 * @return True when this activity is controlled is choice exit mode. Otherwise false is returned.
 	 */
 	public boolean isControlModeChoiceExit();

	/**
	 * Gets the limit conditions.
	 *
	 * @return The limit conditions.
	 */
	public LimitConditions getLimitConditions();

	/**
	 * Gets the rollup rules.
	 *
	 * @return The rollup rules.
	 */
	public List getRollupRules();

	/**
	 * Gets the rollup measure weight.
	 *
	 * @return The rollup measure weight.
	 */
	public Double getRollupMeasureWeight();

	/**
	 * Gets the rollup completion amount.
	 *
	 * @return The rollup completion amount.
	 */
	public boolean getRollupCompletionAmount();

	/**
	 * Gets the rollup objective satisfied status.
	 *
	 * @return The rollup objective satisfied status.
	 */
	public boolean getRollupSatisfiedStatus();

	/**
	 * Gets the objectives.
	 *
	 * @return The objectives.
	 */
	public List getObjectives();

	/**
	 * Gets a specific objective.
	 *
	 * @return The objective with the specified identifier.
	 */
	public Objective getObjective(String inID);

	/**
	 * Gets the primary objective.
	 *
	 * @return The primary objective.
	 */
	public Objective getPrimaryObjective();

	/**
	 * Indicates if the objective is maintained by the content.
	 *
	 * @return True when the objective is maintained by the content. Otherwise false.
	 */
	public boolean isObjectiveSetByContent();

	/**
	 * Indicates if the completion is maintained by the content.
	 *
	 * @return True when the completion is maintained by the content. Otherwise false.
	 */
	public boolean isCompletionSetByContent();

	/**
	 * Gets the attempt progress information.
	 *
	 * @return The attempt progress information.
	 */
	public Progress getProgress();

	/**
	 * Gets the latest attempt information.
	 *
	 * @return The latest attempt information.
	 */
	public Attempt getLatestAttempt();

	/**
	 * Indicates if this activity is currently active.
	 *
	 * @return True when this activity is currently active. Otherwise false.
	 */
	public boolean isActive();

	/**
	 * Sets the active state for this activity.
	 *
	 * @param inActive True when this activity is active. Otherwise false.
	 */
	public void setActive(boolean inActive);

	/**
	 * Indicates if this activity is currently suspended.
	 *
	 * @return True when this activity is currently suspended. Otherwise false.
	 */
	public boolean isSuspended();

	/**
	 * Sets the suspend state for this activity.
	 *
	 * @param inSuspend True when this activity is suspended. Otherwise false.
	 */
	public void setSuspended(boolean inSuspend);

	/**
	 * Indicates if this activity is tracked.
	 *
	 * @return True when this activity is tracked. Otherwise false is returned.
	 */
	public boolean isTracked();

	/**
	 * Begin a attempt for this activity.
	 * This method will create the initial status information.
	 *
	 * @exception SequencingException An error has occurred.
	 */
    public void beginAttempt() throws SequencingException;

	/**
	 * End a attempt for this activity.
	 * This method will store the current status information and restore the initial status information.
	 *
	 * @exception SequencingException An error has occurred.
	 */
    public void endAttempt(boolean inRestoreStatus) throws SequencingException;

}
