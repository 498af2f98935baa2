package com.ibm.workplace.util.portal.portlet;

import com.ibm.workplace.util.portal.Constants;

/**
 * Constants for use within Lwp portlets.
 */
public class LwpPortletConstants {

    /**
     * WCL internal.
     */
    public static final String WCL_FACADE_ID = "LwpFacade";
    
    /**
     * The action or forwarding URI to and from the View Portlet Mode.
     */
    public static String VIEW_FORWARD = "view_forward";

    /**
     * The action or forwarding URI to and from the Edit Portlet Mode.
     */
    public static String EDIT_FORWARD = "edit_forward";

    /**
     * The action or forwarding URI to and from the Config Portlet Mode.
     */
    public static String CONFIGURE_FORWARD = "configure_forward";

    /**
     * The action or forwarding URI to and from the Help Portlet Mode.
     */
    public static String HELP_FORWARD = "help_forward";

    /**
     * Default Portlet Help page.
     */
    public static String HELP_DEFAULT = "help_default";


    /**
     * Request parameter name for the current portlet mode.
     */
    public static String MODE = "mode";

    /**
     * Session attribute name containing the {@link com.ibm.workplace.util.portal.bean.HelpUriBean}.
     *
     */
    public static String HELP_CONTEXT_BEAN = Constants.HELP_CONTEXT_BEAN;

    /**
     * A link URL from within the help context will start with this String.
     */
    public static String HELP_LINK_START = Constants.HELP_LINK_START;

    /**
     * Request attribute.  If present, use the help link from the action URL.
     */
    public static String USE_HELP_LINK = "lwp_use_help_link";


    // HTTP Parameters
    /**
     * If "forward_action" is detected, forward to the specified match forward.
     */
    public static String FORWARD_ACTION = "forward_action";

}
