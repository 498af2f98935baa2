package com.ibm.workplace.elearn.sequencing;

import java.util.List;
import java.util.ListIterator;

/**
 * The GlobalState interface represents the runtime representation of the global state.
 * Optional interface part that represents the activity SPI.
 *
 */
public interface GlobalState {

	/**
	 * Gets the current activity.
	 *
	 * @return The current activity.
	 */
	public Activity getCurrentActivity();

	/**
	 * Sets the current activity.
	 *
	 * @param inCurrentActivity The current activity.
	 */
	public void setCurrentActivity(Activity inCurrentActivity);

	/**
	 * Gets the root activity.
	 *
	 * @return The root activity.
	 */
	public Activity getRootActivity();

	/**
	 * Gets the suspended activity.
	 *
	 * @return The suspended activity.
	 */
	public Activity getSuspendedActivity();

	/**
	 * Sets the suspended activity.
	 *
	 * @param inSuspendedActivity The suspended activity.
	 */
	public void setSuspendedActivity(Activity inSuspendedActivity);

	/**
	 * Gets the common ancestor of two activities.
	 *
	 * @param inFirstActivity The first activity.
	 * @param inSecondActivity The second activity.
	 * @return The common ancestor.
	 */
	public Activity getCommonAncestor(Activity inFirstActivity, Activity inSecondActivity);

	/**
	 * Gets the path from an activity, up to the root activity.
	 *
	 * @param inToActivity The activity.
	 * @return The path from the specified activity, up to the root activity.
	 */
	public List getActivityPath(Activity inToActivity);

	/**
	 * Gets a preorder tree iterator.
	 *
	 * @param inActivity The initial activity.
	 * @param inForward The iteration direction.
	 * @return The preorder tree iterator.
	 */
    public ListIterator getPreorderTreeIterator(Activity inActivity, boolean inForward);

    
}
