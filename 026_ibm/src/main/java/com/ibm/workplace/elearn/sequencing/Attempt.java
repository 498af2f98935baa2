package com.ibm.workplace.elearn.sequencing;

import java.util.Date;

/**
 * The Attempt interface represents the runtime representation of the attempt history for a specific activity.
 * Optional interface part that represents the activity SPI.
 *
 */
public interface Attempt {

	/**
	 * Gets the completion amount.
	 *
	 * @return The completion amount or null is returned when not defined.
	 */
	public Double getCompletionAmount();

	/**
	 * Sets the completion amount.
	 *
	 * @param inCompletionAmount The new completion amount or null when not defined.
	 */
	public void setCompletionAmount(Double inCompletionAmount);

	/**
	 * Gets the normalized score.
	 *
	 * @return The normalized score or null is returned when not defined.
	 */
	public Double getNormalizedScore();

	/**
	 * Gets the elapsed attempt duration time. 
	 *
	 * @return The elapsed attempt duration time or null when not defined.
	 */
	public Double getElapsedDuration();

	/**
	 * Gets the experienced attempt duration time. 
	 *
	 * @return The experienced attempt duration time or null when not defined.
	 */
	public Double getExperiencedDuration();

	/**
	 * Gets the attempt end time. 
	 *
	 * @return The attempt end time or null when not defined.
	 */
	public Date getEndTime();

	/**
	 * Gets the objective satisfied state for this activity.
	 *
	 * @return The objective satisfied state or null is returned when not defined.
	 */
	public Boolean getIsSatisfied();

	/**
	 * Sets the objective satisfied state.
	 *
	 * @param inIsSatisfied The new objective satisfied state or null when not defined.
	 */
	public void setIsSatisfied(Boolean inIsSatisfied) ;
}
