package com.ibm.workplace.elearn.sequencing;

import java.io.IOException;

/**
 * The Progress interface represents the runtime representation of the attempt progress for a specific activity.
 * Optional interface part that represents the activity SPI.
 *
 */
public interface Progress {

	/**
	 * Gets the completion amount.
	 *
	 * @return The completion amount or null is returned when not defined.
	 */
	public Double getCompletionAmount();

	/**
	 * Sets the completion amount.
	 *
	 * @param inCompletionAmount The completion amount or null when not defined.
	 */
	public void setCompletionAmount(Double inCompletionAmount);

	/**
	 * Gets the elapsed duration time. 
	 *
	 * @return The elapsed duration time or null when not defined.
	 */
	public Double getElapsedDuration();

	/**
	 * Gets the experienced duration time. 
	 *
	 * @return The experienced duration time or null when not defined.
	 */
	public Double getExperiencedDuration();

	/**
	 * Gets the attempt count. 
	 *
	 * @return The attempt count.
	 */
	public int getAttemptCount();

	/**
	 * Commit any pending changes for this progress.
	 */
	public void commit() throws IOException;
}
