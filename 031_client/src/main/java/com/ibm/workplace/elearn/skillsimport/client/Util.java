/*
 * Package-visible names of XML elements, kept in one place so that other classes in this package
 * share the same spellings.
 */
package com.ibm.workplace.elearn.skillsimport.client;

public class Util {
	
	final static String ELEMENT_NAME = "Name";
	final static String ELEMENT_VENDORID = "VendorId";
	final static String ELEMENT_ID = "Id";
	final static String ELEMENT_DESCRIPTION = "Description";
	
	final static String ELEMENT_VALUE = "Value";
	final static String ELEMENT_PROFLEVEL = "ProficiencyLevel";
	
	final static String ELEMENT_COMPINJOBDDESC = "CompetencyInJobDescription";	
	
}
