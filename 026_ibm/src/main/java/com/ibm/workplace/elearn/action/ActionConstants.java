package com.ibm.workplace.elearn.action;

/**
 * BaseAction implements this interface, so every action sees these constants unqualified.
 */
public interface ActionConstants {
	/**
	 * Resource bundle used for actions.
	 */
	String ACTION_RESOURCES = "com.ibm.workplace.elearn.action.ActionResources";
	
    /**
     * Static value for the empty string.
     */
    String EMPTY_STRING = "";

	public static final int NOT_AMPM = 3; 

}
