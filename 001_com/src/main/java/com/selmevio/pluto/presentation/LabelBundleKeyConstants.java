/*
 * String keys for looking up UI labels in the bundle named by BUNDLE_NAME, each key's value equal
 * to its field name, with no behaviour.
 */
package com.selmevio.pluto.presentation;

/**
 *	The class contains all string constants used as keys to get the labels from properties
 *	bundle specified in {@link #BUNDLE_NAME}.
 *  
 */
public class LabelBundleKeyConstants {
	/**
	 * Bundle base name that, per the class comment, the labels for the keys below come from.
	 */
	public static final String BUNDLE_NAME = "com.selmevio.pluto.presentation.label";
	
	/**
	 * These are compile-time constants, so their values are inlined into the classes that use
	 * them, and changing one means those classes must be recompiled.
	 */
	public static final String READ = "READ"; 
	
	public static final String EDIT_MEDIA = "EDIT_MEDIA";
	
	public static final String EDIT = "EDIT";
	
	public static final String DELETE = "DELETE";
	
	public static final String LIBRARY = "LIBRARY"; 
	
	public static final String PARENT = "PARENT";
	
	/**
	 * Keys for workflow and stage labels.
	 */
	public static final String WORKFLOW = "WORKFLOW";
	
	public static final String WORKFLOW_STAGE = "WORKFLOW_STAGE";
	
	/**
	 * Keys for paging between result pages.
	 */
	public static final String PREVIOUS_PAGE = "PREVIOUS_PAGE";
	
	public static final String NEXT_PAGE = "NEXT_PAGE";
	
	/**
	 * Keys for template and element labels.
	 */
	public static final String SITEAREA_TEMPLATE = "SITEAREA_TEMPLATE";
	
	public static final String CONTENT_TEMPLATE = "CONTENT_TEMPLATE";
	
	public static final String ELEMENTS = "ELEMENTS";
	
	public static final String ADD_ATTACHMENT = "ADD_ATTACHMENT";
	
	/**
	 * Keys for stage movement and publishing actions.
	 */
	public static final String NEXT_STAGE = "NEXT_STAGE";
	
	public static final String PREVIOUS_STAGE = "PREVIOUS_STAGE";
	
	public static final String DEFAULT_CONTENT = "DEFAULT_CONTENT";
	
	public static final String CHANGE_TO_DRAFT = "CHANGE_TO_DRAFT";
	
	public static final String PUBLISH = "PUBLISH";
	
	public static final String PROJECT_PUBLISH = "PROJECT_PUBLISH";
	
	public static final String APPROVE = "APPROVE"; 
	
	public static final String RESTART = "RESTART";
	
	/**
	 * Keys for drafts, projects and versions.
	 */
	public static final String CREATE_DRAFT = "CREATE_DRAFT"; 
	
	public static final String PROJECT = "PROJECT"; 
	
	public static final String DRAFT_OF = "DRAFT_OF"; 
	
	public static final String DRAFT = "DRAFT"; 
	
	public static final String VERSIONS = "VERSIONS";
	
	public static final String VERSIONED_ITEM = "VERSIONED_ITEM";
	
	/**
	 * Keys for adding and removing items in a list.
	 */
	public static final String ADD_ITEM = "ADD_ITEM";
	
	public static final String REMOVE_ITEM = "REMOVE_ITEM";
	
	public static final String REFERENCED_CMPNT = "REFERENCED_CMPNT";
	
	public static final String QUERY_RESULTS = "QUERY_RESULTS";
	
	public static final String PROJECT_ITEMS = "PROJECT_ITEMS";
	
	/**
	 * Keys for the review and approval actions.
	 */
	public static final String WITHDRAW_APPROVAL = "WITHDRAW_APPROVAL";
	
	public static final String SUBMIT_FOR_REVIEW = "SUBMIT_FOR_REVIEW";
	
	public static final String WITHDRAW_FROM_REVIEW = "WITHDRAW_FROM_REVIEW";
	
	/**
	 * Keys for creating items and for access control.
	 */
	public static final String NEW_CONTENT = "NEW_CONTENT";
	
	public static final String NEW_SITEAREA = "NEW_SITEAREA";
	
	public static final String ACCESS_CONTROL = "ACCESS_CONTROL";
	
	public static final String MEMBERS = "MEMBERS";

	/**
	 * Keys for creating projects and project templates.
	 */
	public static final String NEW_PROJECT = "NEW_PROJECT"; 
	
	public static final String NEW_PROJECT_TEMPLATE = "NEW_PROJECT_TEMPLATE"; 
	

}
