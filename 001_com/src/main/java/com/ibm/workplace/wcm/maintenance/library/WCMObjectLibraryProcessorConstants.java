package com.ibm.workplace.wcm.maintenance.library;

/**
 * <p>
 * The interface <code>WCMObjectLibraryProcessorConstants</code> can be implemented by custom
 * processors and holds the constants used for export and other processing of objects in
 * a library.
 * </p>
 */
public interface WCMObjectLibraryProcessorConstants {

	// Top level Directories
	/** Directory where the <code>StandardWorkflow</code> instances will be stored */
	public static final String DIR_WORKFLOW = "Workflow";

	/** Directory where the <code>StandardWorkflowAction</code> instances will be stored */
	public static final String DIR_WORKFLOW_ACTIONS = "Actions";

	/** Directory where the <code>StandardWorkflowStage</code> instances will be stored */
	public static final String DIR_WORKFLOW_STAGES = "Stages";

	/** Directory where the <code>Component</code> instances will be stored */
	public static final String DIR_COMPONENTS = "Components";

	/** The directory where the <code>AuthoringTemplate</code> instances will be stored */
	public static final String DIR_AUTHORING_TEMPLATES = "AuthoringTemplates";

	/** The directory where the <code>PresentationTemplate</code> instances will be stored */
	public static final String DIR_PESENTATION_TEMPLATES = "Presentations";

	/** The directory where the <code>Category</code> instances will be stored */
	public static final String DIR_CATEGORIES = "Taxonomy";

	/** The directory where the <code>Site</code> instances will be stored */
	public static final String DIR_SITES = "Site";

}
