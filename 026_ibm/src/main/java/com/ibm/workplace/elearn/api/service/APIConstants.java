package com.ibm.workplace.elearn.api.service;

/**
 * This class is a placeholder for constants defined for the Enterprise 
 * Learning APIs.
 *
 *
 */
public class APIConstants {
    //
    //Max # results to be retrieved by single list
    //
    static final int MAX_RESULTS = 1000;

    // 
    // Generic constants
    //
    static final String URL_PROTOCOL = "http://";
    

	//
	// XML Element names
	//
    static final String ELEMENT_COURSES = "Courses";
    static final String ELEMENT_OFFERINGS = "Offerings";

   
    

}
