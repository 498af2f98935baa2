package com.ibm.workplace.elearn.sequencing;

import java.io.IOException;

/**
 * The Objective interface represents the runtime representation of an objective.
 * Optional interface part that represents the activity SPI.
 *
 * This interface encapsulates the attributes that are defined for an objective in
 * the SCORM 2004 documentation.
 * 
 */
public interface Objective {

	/**
	 * Gets the object identifier.
	 *
	 * @return The object identifier.
	 */
	public String getID();

	/**
	 * Gets the objective satisfied state.
	 *
	 * @return The objective satisfied state or null is returned when not defined.
	 */
	public Boolean getIsSatisfied();

	/**
	 * Sets the objective satisfied state.
	 *
	 * @param inIsSatisfied The new objective satisfied state or null when not defined.
	 */
	public void setIsSatisfied(Boolean inIsSatisfied);

	/**
	 * Gets the objective "satisfied by measure" state.
	 *
	 * @return The objective "satisfied by measure" state.
	 */
	public boolean getSatisfiedByMeasure();

	/**
	 * Gets the minimum satisfied measure.
	 *
	 * @return The minimum satisfied measure or null is returned when not defined.
	 */
	public Double getMinSatisfiedMeasure();

	/**
	 * Gets the normalized measure.
	 *
	 * @return The normalized measure or null is returned when not defined.
	 */
	public Double getNormalizedMeasure();

	/**
	 * Sets the normalized measure.
	 *
	 * @param inNormalizedMeasure The normalized measure.
	 */
	public void setNormalizedMeasure(Double inNormalizedMeasure);

	/**
	 * Sets the objective satisfied state from the normalized measure.
	 */
	public void setIsSatisfiedFromNormalizedMeasure();

	/**
	 * Commit any pending changes for this objective.
	 */
	public void commit() throws IOException;
}
