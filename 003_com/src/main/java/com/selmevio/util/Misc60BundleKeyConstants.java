package com.selmevio.util;

/**
 * <p>Provides string keys for use in misc60bundle.properties.</p>
 * 
 *
 */
public class Misc60BundleKeyConstants {
	/** Do not allow direct instantiation */
	private Misc60BundleKeyConstants() {
		//Prevent instantiation
	}

        /** <p>The name of the Misc60bundle.</p> */
        public static final String BUNDLE_NAME = "com.selmevio.util.misc60bundle";

    /**
     * Each value is the property key itself. MessageFormat fills {n} from params[n], so for texts
     * that start at {1}, as several comments below show, the first array element fills {0} and the
     * second fills {1}.
     */
    public static final String API_CANNOT_CREATE_OBJECT_ID_INVALID_WF_STATUS = "API_CANNOT_CREATE_OBJECT_ID_INVALID_WF_STATUS";

    /**<p>Word doc can't be located at {1}</p>**/
    public static final String API_CANT_LOCATE_DOC_1 = "API_CANT_LOCATE_DOC_1";

    /**
     * <p>Can't update the document because {1}'s draft version is the live version, probably
     * because it has not been reworked in a Draft workflow stage.</p>
     */
    public static final String API_ID_NOT_DRAFT = "API_ID_NOT_DRAFT";

    /** <p>Can't update the document because {1} is not in a Published workflow stage.</p> */
    public static final String API_ID_NOT_PUBLISHED = "API_ID_NOT_PUBLISHED";

    /**<p>Exception while restarting a workflow for {1}. {2}</p>**/
    public static final String AUTHOR_EXCEPTION_RESTARTING_WORKFLOW_2 = "AUTHOR_EXCEPTION_RESTARTING_WORKFLOW_2";

    /**<p>Exception while modifying a workflow for {1}. {2}</p>**/
    public static final String AUTHOR_EXCEPTION_MODIFYING_WORKFLOW_2 = "AUTHOR_EXCEPTION_MODIFYING_WORKFLOW_2";

    /**<p>A destination must be specified to process your request.</p>**/
    public static final String AUTHOR_DESTINATION_NOT_SPECIFIED = "AUTHOR_DESTINATION_NOT_SPECIFIED";

    /**<p>Author360Services is not compatible with {1}</p>**/
    public static final String AUTHOR_UNSUPPORTED_TYPE_1 = "AUTHOR_UNSUPPORTED_TYPE_1";

    /**<p>No items specified to process.</p>**/
    public static final String AUTHOR_NO_ITEMS_TO_PROCESS = "AUTHOR_NO_ITEMS_TO_PROCESS";

    /**<p>Unable to locate assigned workflow for {1}.</p>**/
    public static final String AUTHOR_CANT_LOCATE_WORKFLOW_1 = "AUTHOR_CANT_LOCATE_WORKFLOW_1";

    /**<p>{1} in Read mode.</p>**/
    public static final String AUTHOR_JSP_READ_MODE_1 = "AUTHOR_JSP_READ_MODE_1";

    /**<p>{1} in Edit mode.</p>**/
    public static final String AUTHOR_JSP_EDIT_MODE_1 = "AUTHOR_JSP_EDIT_MODE_1";

    /**<p>Unable to locate the parent folder for {1}.</p>**/
    public static final String AUTHOR_CANT_LOCATE_PARENT_1 = "AUTHOR_CANT_LOCATE_PARENT_1";

    /**<p>No acceptable parents were located.</p>**/
    public static final String AUTHOR_NO_PARENT_SPECIFIED = "AUTHOR_NO_PARENT_SPECIFIED";


}
