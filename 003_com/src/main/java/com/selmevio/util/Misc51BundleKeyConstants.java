package com.selmevio.util;

/**
 * <p>Provides string keys for use in misc51bundle.properties</p>
 *
 */
public class Misc51BundleKeyConstants {
    /**
     * Constants only. The private constructor blocks instances and also keeps classes outside this
     * file from extending it, even though the class is not final.
     */
    private Misc51BundleKeyConstants() {
        // Prevent instantiation
    }

    /** The name of the misc51bundle. */
    public static final String BUNDLE_NAME = "com.selmevio.util.misc51bundle";

    /**
     * Values here are lookup keys, not display text. Each must match an entry in
     * misc51bundle.properties character for character, or lookup gives the "!KEY!" fallback.
     */
    public static final String FILES_TOO_LARGE_TO_UPLOAD_2 = "FILES_TOO_LARGE_TO_UPLOAD_2";

    /**
     * Module name keys resolve through the same bundle as the error messages.
     */
    public static final String MODULE_NAME_WORKFLOW_CONTROL_CHECKER = "MODULE_NAME_WORKFLOW_CONTROL_CHECKER";

    public static final String MODULE_NAME_WORKFLOW_ENABLEMENT = "MODULE_NAME_WORKFLOW_ENABLEMENT";

    /** <p>Missing workflow error</p> */
    public static final String SERV_WORKFLOW_NO_WORKFLOW = "SERV_WORKFLOW_NO_WORKFLOW";

    /** <p>Unable to retrieve workflow</p> */
    public static final String SERV_WORKFLOW_CANT_RETRIEVE_WORKFLOW = "SERV_WORKFLOW_CANT_RETRIEVE_WORKFLOW";

    /** <p>Must specify workflow</p> */
    public static final String SERV_WORKFLOW_MUST_SPECIFY_WORKFLOW = "SERV_WORKFLOW_MUST_SPECIFY_WORKFLOW";

    /** <p>Unable to retrieve workflow stage</p> */
    public static final String SERV_WORKFLOW_CANT_RETRIEVE_WORKFLOWSTAGE = "SERV_WORKFLOW_CANT_RETRIEVE_WORKFLOWSTAGE";

    /** <p>Workflow stage with specified name not found in workflow</p> */
    public static final String SERV_WORKFLOWSTAGE_NOT_FOUND_IN_WORKFLOW = "SERV_WORKFLOWSTAGE_NOT_FOUND_IN_WORKFLOW";

    /** <p>Cant't save Controllable to Workflow.</p> */
    public static final String SERV_CANT_SAVE_CONTROLLABLE = "SERV_CANT_SAVE_CONTROLLABLE";

    /** <p>Can't save to a draft workflow stage.</p> */
    public static final String SERV_DRAFT_WORKFLOWSTAGE_NOT_ALLOWED = "SERV_DRAFT_WORKFLOWSTAGE_NOT_ALLOWED";

    /** <p>Workflow has no Publish stage. Create one to use this item.</p> */
    public static final String WORKFLOW_HAS_NO_PUBLISH_STAGE = "WORKFLOW_HAS_NO_PUBLISH_STAGE";

    /** <p>Apply.</p> */
    public static final String SERV_JSP_ALTTAG_APPLY = "SERV_JSP_ALTTAG_APPLY";
}
