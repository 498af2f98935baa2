package com.ibm.workplace.elearn.sequencing;

import com.ibm.workplace.elearn.sequencing.rollupprocess.RollupContext;

import java.util.Set;

/**
 * The SequencingContext interface exposes the runtime environment for the 
 * sequencing processes. An implementation for this interface is responsible
 * for creating the activity runtime objects.
 * 
 */
public interface SequencingContext {

	/**
	 * Gets a specific activity.
	 *
	 * @param inID The identfier for the activity.
	 * @return The activity or null when it is not available.
	 */
	public Activity getActivity(String inID);

	/**
	 * Gets a set of child activities that depend on the information in the
	 * specified activity.
	 * 
	 * @param inTargetID The identifier for the target activity.
	 * @return The set of dependent activities.
	 */
	public Set getDependentActivities(String inTargetID);

	/**
	 * Gets the rollup context for a specified activity.
	 * 
	 * @param inParentActivity The parent activity.
	 * @return The rollup context for the specified target activity.
	 */
	public RollupContext getRollupContext(Activity inParentActivity);

}
