package com.ibm.workplace.typeahead;

/**
 * Interface for adding functionality to the Typeahead contributor plugin during startup.
 *
 */
public interface IDynamicContributorStartup {

/**
 * Method where startup functionality can be implemented.
 */
	void startup();
}
