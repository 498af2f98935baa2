/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

public class ClassificationPredicate {
	
}
