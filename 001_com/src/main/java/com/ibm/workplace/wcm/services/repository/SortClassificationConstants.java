package com.ibm.workplace.wcm.services.repository;

/**
 * This class defines the string constants used as value for the property of a node called
 * "icm:classification" in order to be able to sort in a particular order the children of a 
 * particular node in this case the children of libraries nodes.
 * Again due to JCR restrictions it is not possible to sort the items by their current types,
 * which is a very useful feature when displaying the list of items in the UI.
 * Therefore when creating/saveing/updating an item we always make sure we also set
 * the proper "icm:classification" value.
 */
public final class SortClassificationConstants {
	//Folders
	public static final String FOLDERS_CLASSIFICATION = "0_Folders"; 
	//Site Area
	public static final String SITE_AREA_CLASSIFICACTION = "1_Site_Area";
	// Portal Page
	public static final String PORTAL_PAGE_CLASSIFICACTION = "5_Portal_Page";
	// Convention used "9 - Anything else"
	public static final String CONTROLLABLE_CLASSIFICACTION = "9_Controllable";
	
}
