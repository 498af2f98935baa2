package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.action.BaseAction;
import com.ibm.workplace.elearn.delivery.ActivityTreeDisplayIterator;
import com.ibm.workplace.elearn.delivery.ActivityTreeModule;
import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.DeliveryConstants;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContextImpl;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.VCDeliveryHelper;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SSLSettings;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LSURLEncoder;
import com.ibm.workplace.elearn.view.JspUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base action class for all the course delivery actions. Provides common
 * functionality for course delivery actions. All actions that the course
 * delivery module needs should be implemented as subclasses of this class (indirectly if needed).
 * 
 */

public abstract class DeliveryAction extends BaseAction implements
        DeliveryConstants
{

    private static final String CLASS_NAME = DeliveryAction.class.getName();
    
    private static final String METHOD_CHECK_SSL_TRANSITION = "checkSSLTransition";
    private static final String METHOD_INITIALIZE_REQUEST = "initializeRequest";

    // constants associated with this LS application
    private static final String DELIVERY_PATH = "/jsp/delivery";

    protected static final Logger LOGGER = Logger.getLogger(CLASS_NAME,
            "com.ibm.workplace.elearn.action.delivery.delivery");

    // Delivery Server Actions will perform actions in this method
    protected static final String METHOD_DO_PERFORM = "doPerform";

    // -- Struts framework forwards to define in global-forwards
    public static final String FORWARD_BLANK = "blank";

    protected static final String FORWARD_ERROR = "error";

    private static final String FORWARD_DELIVERY_SESSION_ERROR = "deliverySessionError";

    protected static final String LAUNCH_ACTION_ATTRIBUTE = "isLaunchAction";

    protected static final String AUTHENTICATED_ANONYMOUS_ATTRIBUTE = "authenticated_anonymous";

    // SSL
    protected static final String FORWARD_DS_SSL_TRANSITION = "deliveryServerTransitionToSSL";
    
    protected static final String DS_SSL_TRANSITION_URL_ATTRIBUTE = "DeliveryServerSSLTransitionURL";
    
    // this will cause the return to course link to be hidden
    public static final String HIDE_RETURN_LINK_ATTRIBUTE = "hideReturnLink";

    /**
     * Both module references are static, so one looked-up instance is shared by every action
     * instance and request. Each is fetched on first use and then reused.
     */
    private static VCModule mVCModule = null;
    
    private static ActivityTreeModule mActivityTreeModule = null;
    
    /**
     * A second call replaces the key from the first call.
     */
    protected void addErrorMessage(HttpDeliveryContext deliveryContext,
            String errorMessageKey)
    {
        // NOTE: only a single error message key is stored
        deliveryContext.setErrorMessageKey(errorMessageKey);
    }

    // method for adding node to delivery context if existing in database

    protected void addNodeToDeliveryContext(
            HttpDeliveryContext deliveryContext, String activityTreeNodeID)
            throws DeliveryException
    {

        // A null node ID does nothing: no lookup and no node added.
        if (activityTreeNodeID != null)
        {
            try
            {
                // This path looks the module up with getLocalService, but initializeActivityTree
                // uses getService. Whichever runs first fills the shared field for both.
                if (mActivityTreeModule == null)
                {
                    // doesn't exist yet, so retrieve it from the service locator
                    mActivityTreeModule = (ActivityTreeModule) ServiceLocator
                            .getLocalService(ActivityTreeModule.SERVICE_NAME);
                }
                ActivityTreeNode treeNode = mActivityTreeModule.getTreeNode(
                        activityTreeNodeID, deliveryContext);
                deliveryContext.addActivityTreeNode(treeNode);

            }
            catch (ServiceException se)
            {
                LOGGER.log(Level.SEVERE, "err_req_service_not_avail", ActivityTreeModule.SERVICE_NAME);
                // Only a ServiceException is wrapped, as LS-DEL0018. A DeliveryException from
                // getTreeNode passes through unchanged.
                throw new DeliveryException("LS-DEL0018", se);
            }

        }
    }

    /**
     * Checks the ApplicationStatus to see if the application unavailable flag
     * is on. If the flag is on, then no further checking will be performed,
     * since there is no use in performing any further checks.
     */
    protected ActionForward checkApplicationUnavailable(
            ActionMapping actionMapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws ServletException
    {
        ActionForward actionForward = null;
        if (SettingsManager.applicationFailure())
        {
            // ensure loading of session settings so that fetching of user name will work
            initializeSession(request, null);
            
            // this will ensure that the i18n and css fields are initialized, so
            // that the page will properly
            // display all needed information (watch out - request must have
            // valid session attached or this will fail).
            initializeLightweightRequest(request, response);

            // send user to unavailable page
            actionForward = actionMapping
                    .findForward("applicationUnavailable");
        }

        // Null means the application is available and the caller should carry on with its normal
        // processing.
        return actionForward;
    }

    // checks the session, returns a boolean indicating if it timed out or not
    protected boolean checkSessionTimeout(HttpServletRequest request)
    {
        // now, check the session...
        boolean sessionTimedOut = false;

        // check the request for a launch...
        Boolean isLaunch = (Boolean) request
                .getAttribute(DeliveryAction.LAUNCH_ACTION_ATTRIBUTE);
        // Launch requests are exempt, because a launch is expected to start a fresh session.
        // request.getSession() creates a session when none exists, so a missing session shows up
        // here as isNew() and counts as a timeout.
        if ((isLaunch == null) || (isLaunch.booleanValue() == false))
        {
            // get the Http Session object from the request...
            HttpSession session = request.getSession();
            // if we don't specifically detect a launch case, then this should
            // be a valid session.  If it does not exist, or is new, then we know the session has timed out.
            if ((session == null) || (session.isNew()))
            {
                sessionTimedOut = true;
            }
        }
        return sessionTimedOut;
    }
    
    /**
     * Initializes the request attributes to perform a redirect to the delivery
     * servlet with https. https should be required in the configuration settings
     * as well as in the instance the transition is performed.
     * 
     * @param isSSLRequested
     *            determines if SSL transition should occur, provided the
     *            configuration settings also support it
     * @return returns false if a transition must be made to
     *         https://servpath/doAction|actionName.do?commands (where doAction
     *         and actionName is the same as in the original request), true otherwise.
     */
    protected boolean checkSSLTransition(HttpServletRequest request,
            HttpServletResponse response, boolean isSSLRequested)
    {
        // returns true if no SSL transition required, if need to do a
        // transition returns false.
        boolean returnValue = true;

        // the request scheme tells whether this request needs a transition to SSL
        String scheme = request.getScheme(); // http or https
        if (LOGGER.isLoggable(Level.FINER))
        {
            Object args[] = { request, response, new Boolean(isSSLRequested) };
            LOGGER.entering(CLASS_NAME, METHOD_CHECK_SSL_TRANSITION, args);
            LOGGER.log(Level.FINER, "info_DeliveryAction_checkSSLTransition_req_scheme", scheme);
        }
        
        // If required, but using http for this request, then perform the transition to https
        if (isSSLRequested && (isSSLRequested) && 
                (-1 == scheme.indexOf("https")) && 
                (-1 != scheme.indexOf("http"))) {
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.finer("info_DeliveryAction_checkSSLTransition_ssl_transition");
            }
            // build the URL as the request was originally, and set it as a request data element
            StringBuffer  originalRequestURL = request.getRequestURL();
            // get the query string
            String queryString = request.getQueryString();
            // if there was a query string, then put a '?' only if there is something after it..
            if (null != queryString) {
                originalRequestURL.append('?');
                originalRequestURL.append(queryString);
            }
            
            // swap the leading 'http' for 'https'
            originalRequestURL.replace(0, "http".length(), "https");
            
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.log(Level.FINER, "info_DeliveryAction_checkSSLTransition_set_attribute", originalRequestURL);
                LOGGER.exiting(CLASS_NAME, METHOD_CHECK_SSL_TRANSITION);
            }
            // A false result means the caller must send the user to the URL stored under
            // DS_SSL_TRANSITION_URL_ATTRIBUTE instead of doing normal delivery work.
            returnValue = false;
            request.setAttribute(DS_SSL_TRANSITION_URL_ATTRIBUTE, originalRequestURL.toString());
        }
        
        return returnValue;
    }
    
    // collapse a node
    protected void collapseNode(HttpDeliveryContext deliveryContext,
            FrameContext frameContext, String activityTreeNodeID)
    {
        // set this to be collapsed
        deliveryContext.setNodeExpanded(activityTreeNodeID,
                false);

        // check if selected node is a child of the node we just collapsed...
        // get the selected Node ID
        String selectedNodeID = deliveryContext.getSelectedNodeID();
        // With no selected node there is nothing that could have been hidden, so the selection is
        // left alone.
        if ((selectedNodeID != null) && (selectedNodeID.length() > 0))
        {
            // now ensure selectedNodeID hasn't been cut out of the display...
            boolean found = false;
            // Walks the nodes still displayed after the collapse and stops at the first match. If
            // the selected node is no longer among them, it was inside the collapsed subtree, so
            // selection moves to the collapsed node.
            ActivityTreeDisplayIterator iterator = new ActivityTreeDisplayIterator(
                    deliveryContext, null);
            
            while((!found) && (iterator.hasNext()))
            {
                ActivityTreeNode treeNode = iterator.nextTreeNode();
                String treeNodeID = treeNode.getID(); // get the base ID
                if (treeNodeID.equals(selectedNodeID))
                {
                    found = true;
                }
            }
            if (!found)
            {
                // then, set the collapsed node as the selected node
                selectNode(deliveryContext, frameContext, activityTreeNodeID);
            }
        }
    }

    /**
     * Creates ActionForward from activity tree node.
     *
     * @param deliveryContext
     *            context containing delivery parameters
     * @param activityTreeNodeID
     *            ID of node for which ActionForward is created.
     */
    protected ActionForward createContentForward(
            HttpDeliveryContext deliveryContext, String activityTreeNodeID)
            throws DeliveryException
    {
        ActionForward contentFrameForward = null;

        // Returns null when the ID is null or the context holds no node for it.
        if (activityTreeNodeID != null)
        {
            // create JSP URL with launch URL as parameter
            ActivityTreeNode initialDisplayedNode = deliveryContext
                    .getActivityTreeNode(activityTreeNodeID);
            if (initialDisplayedNode != null)
            {
                String userID = deliveryContext.getUser().getUserId();

                // our forward will ALWAYS be set to redirect (except for CMI).
                // this way, we 'hide' the launch URL from the user
                boolean launchWithRedirect = true;
                
                // for launch path, determine if this is a CMI activity, Web activity or VC Activity
                String launchURL;
                int activityType = initialDisplayedNode.getStaticNode().getMetaData().getIbmActivityType();
                // Type 8 takes the CMI branch: the CMI adapter JSP in this application is
                // forwarded to. Type 6 uses the virtual classroom URL, and every other type uses
                // the node's web launch URL.
                if (activityType == 8) {
                	CustomizationSet customizationSet = JspUtil.getCustomizationSet(deliveryContext.getRequest());
                    // create URL which causes the application to send the CMI page
                    launchURL = getJSPPath(customizationSet) + "/cmiAdapter.jsp";
                	// NOTE: MUST NOT BE A REDIRECT
            		launchWithRedirect = false;
                } else if (activityType == 6) {
                    // use the virtual classroom launch URL
                	launchURL = getLVCLaunchURL(deliveryContext, initialDisplayedNode);
                } else{
                    launchURL = getWebLaunchURL(deliveryContext, initialDisplayedNode);
                }

                // now, verify the URL (CMI launches are not checked)
                if (launchWithRedirect)
                {
                    try
                    {
                        // validate URL
                        new URL(launchURL);
                    }
                    catch (MalformedURLException e)
                    {
                        Object args[] = { initialDisplayedNode.getID(),
                                launchURL, e.getMessage() };
                        LOGGER.log(Level.WARNING, "info_DeliveryAction_createContentForward_inv_launch_url", args);
                        throw new DeliveryException("LS-DEL0017", e);
                    }
                }
                if (LOGGER.isLoggable(Level.FINER)) {
                    Object args[] = { userID, deliveryContext.getCourseCode(),
                            initialDisplayedNode.getID(), launchURL };
                    LOGGER.log(Level.FINER, "DEBUG0001", args);
                }

                // create ActionForward, redirecting unless this is a CMI launch
                contentFrameForward = new ActionForward(launchURL,
                        launchWithRedirect);
            }
        }
        return contentFrameForward;
    }

    // expand a node within the students activity context
    protected void expandNode(HttpDeliveryContext deliveryContext,
            String activityTreeNodeID)
    {
        // set this to be expanded
        deliveryContext.setNodeExpanded(activityTreeNodeID,
                true);
    }

    /**
     * Recurses through the whole subtree below the given node. Nodes with children are expanded
     * only if visible, but the children of hidden nodes are still visited. Leaf nodes are never
     * marked expanded. The ID must name a node held by the context.
     */
    protected void expandVisibleNodesAndChildren(
            HttpDeliveryContext deliveryContext, String activityTreeNodeID)
    {
        // return the nodes children
        ActivityTreeNode parentTreeNode = deliveryContext
                .getActivityTreeNode(activityTreeNodeID);

        // get list of children for this node
        Iterator iterator = parentTreeNode.children();

        if (iterator.hasNext())
        {
            if (parentTreeNode.isVisible())
            {
                // don't expand if not visible
                deliveryContext.setNodeExpanded(
                        activityTreeNodeID, true);
            }
            // here down will only happen if children exist, else leaf node
            while (iterator.hasNext())
            {
                ActivityTreeNode childTreeNode = (ActivityTreeNode) iterator
                        .next();
                // recursively expand
                expandVisibleNodesAndChildren(deliveryContext, childTreeNode
                        .getID());
            }
        }
    }

    /**
     * Method used to determine which ActionForward this Action will return. The
     * setting passed in by forwardName can be overridden by a request parameter
     * called "forward". This would be setup by a form having a hidden field
     * called "forward", and the value of the ActionForward is then set. The
     * form does all that is necessary to let the action know the correct
     * ActionForward definition to use.
     */
    protected ActionForward getActionForward(ActionMapping mapping,
            HttpServletRequest request, String forwardName)
    {
        ActionForward af = null;

        // check if 'forward' is set in request.getParameter for the
        // 'forward' parameter
        String forward = null;
        // A "forward" request parameter always wins over forwardName. If it names an unknown
        // forward, whatever findForward returns for it is used, with no fallback to forwardName.
        forward = request.getParameter("forward");
        if (forward != null)
        {
            // use the forwardName passed in by the form that called this
            // action
            af = mapping.findForward(forward);
        }
        else
        {
            // else use the default forward passed in
            af = mapping.findForward(forwardName);
        }

        return af;
    }
    
    /**
     * Returns null when there is no customization set; there is no default CSS path.
     */
    protected String getCustomCssPath(CustomizationSet customizationSet) {
    	String customCSSPath = null;
    	
    	if(null != customizationSet) {
    		customCSSPath = customizationSet.getDSCssPath();
    	}
    	
    	return customCSSPath;
    }

    protected HttpDeliveryContext getDeliveryContext(HttpServletRequest request)
    {
        return (HttpDeliveryContext) request.getAttribute("delivery_context");
    }

    protected FrameContext getFrameContext(HttpServletRequest request)
    {
        // NOTE: this is just the HttpDeliveryContext casted to a new name.
        return (FrameContext) request.getAttribute("frame_context");
    }

    protected String getImagesPath(CustomizationSet customizationSet) 
    {
        if(null != customizationSet) {
    		return customizationSet.getDSImagesPath();
    	}
    	
        return super.getImagesPath(customizationSet);
    }
    
    /**
     * A customization set's delivery JSP path is used as is. Without one, "/delivery" is appended
     * to the base JSP path.
     */
    protected String getJSPPath(CustomizationSet customizationSet) {
    	if(null != customizationSet) {
    		return customizationSet.getDSJspPath();
    	}
        
    	return super.getJSPPath(customizationSet) + DELIVERY_PATH;
    }
    
    /**
     * Returns null when the context has no scheduled offering, or when any exception occurs before
     * a URL is chosen. A user whose OID matches any instructor on the offering gets the instructor
     * URL; everyone else gets the student URL.
     */
    private String getLVCLaunchURL(HttpDeliveryContext deliveryContext,
            ActivityTreeNode initialDisplayedNode)
    {
        String webPinURL = null;
        try
        {
			// Cached in its own static field after the first lookup, like the activity tree
			// module.
			if (mVCModule == null) {
				// doesn't exist yet, so retrieve it from the service locator
				mVCModule = (VCModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule");
			}
            
            String activityID = initialDisplayedNode.getID();
            String scheduleOfferingID = deliveryContext.getScheduledOfferingID();

            if (scheduleOfferingID != null) {
                
                // take list of Instructors from the VCDeliveryHelper, to determine if currently an Instructor or not,
                // then get either Instructor or student URL
                VCDeliveryHelper vcDeliveryHelper =
                            mVCModule.findVCDeliveryHelperByOfferingOidAndActivity(scheduleOfferingID, activityID);

                // ok, now compare this user's OID against the list of InstructorBean's in the vcDeliveryHelper
                // set true if found, otherwise will remain false and result in setting the launch URL to the Student URL
                boolean getInstructorURL = false;
                List instructors = vcDeliveryHelper.getInstructors();
                // get this User OID once here
                String userOID = deliveryContext.getUser().getOid();
                for (Iterator it = instructors.iterator(); it.hasNext(); ) {
                    InstructorBean instructor = (InstructorBean) it.next();
                    if (userOID.equals(instructor.getUserOid())) {
                        // this user is one of the instructors
						getInstructorURL = true;
						break;
                    }
                }

                // student case
                if (!getInstructorURL) {
                    webPinURL = vcDeliveryHelper.getStudentUrl();
                		
						} else {// instructor case
						webPinURL = vcDeliveryHelper.getInstructorUrl();
						}
					if (vcDeliveryHelper.getCurrentState(initialDisplayedNode
							.getStaticNode().getIsPreviewable()) == 1) {
                    // the launch URL is the same whatever the current state is
					}
            }

        }
        catch (Exception e)
        {
            // errors are ignored; the URL resolved so far is returned
        }

        return webPinURL;
    }

    // return the resourceBundle classpath
    protected String getResourceClasspath()
    {
        return "resources";
    }

    // ask the servlet (not the application) to return the name of the Resource
    // Bundle to use.
    protected String getResourceFilename()
    {
        // The bundle name comes from the servlet init parameter "delivery". It is null if that
        // parameter is not configured.
        return servlet.getInitParameter("delivery");

    }
    
    protected String getTextPath(CustomizationSet customizationSet) {
    	if(null != customizationSet) {
    		return customizationSet.getDSTextPath();
    	}
    	
    	// Without a customization set this falls back to CustomizationSet.TEXTPATH rather than to
    	// the superclass.
    	return CustomizationSet.TEXTPATH;
    }

    private String getWebLaunchURL(HttpDeliveryContext deliveryContext,
            ActivityTreeNode initialDisplayedNode) throws DeliveryException
    {
        String webLaunchURL = initialDisplayedNode.getLaunchURL();

        // add the tracking ID as part of URL.
        // 'aicc_sid' is a required AICC parameter that is parsed out.
        String trackingID = deliveryContext.getTrackingID();
        
        webLaunchURL = webLaunchURL + "&aicc_sid=" + LSURLEncoder.encode(trackingID);
        return webLaunchURL;
    }

    protected ActionForward handleSessionTimeout(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
    {
        // Requires that initializeRequest stored a delivery context for this request; otherwise
        // there is nothing to put the error key on.
        HttpDeliveryContext deliveryContext = getDeliveryContext(request);

        // just set the error message here
        deliveryContext.setErrorMessageKey("error.sessionTimeout");

        return mapping.findForward(FORWARD_DELIVERY_SESSION_ERROR);

    }

    // pass in the DeliveryContext so that you can get the
    // activityTreeID from it
    protected void initializeActivityTree(HttpDeliveryContext deliveryContext)
            throws DeliveryException
    {
        try
        {
            if (mActivityTreeModule == null)
            {
                // doesn't exist yet, so retrieve it from the service locator
                mActivityTreeModule = (ActivityTreeModule) ServiceLocator
                .getService(ActivityTreeModule.SERVICE_NAME);
            }
            
            // note, this will return activity tree initialed
            // correctly for an enrolled user
            mActivityTreeModule.initializeActivityTree(
                    deliveryContext, deliveryContext.getCourseNodeID(),
                    deliveryContext.getEnrollmentID());

            // determine if we want to expand the course node and/or any node.
            switch (mActivityTreeModule.getExpansionState())
            {
            case 1:
            {
                // user isn't enrolled - just set the course node to be
                // displayed directly under the root
                deliveryContext.setNodeExpanded(
                        deliveryContext.getCourseNodeID(), true);
                break;
            }
            case 2:
            {
                // this will mean user is enrolled in the course, and is viewing
                // a node somewhere deeper in the tree.
                expandVisibleNodesAndChildren(deliveryContext,
                        deliveryContext.getDisplayRootNodeID());
                break;
            }
            default:
            {
                // don't do anything here - we want activity tree initialized
                // with all base states.
                break;
            }

            }
        }
        catch (ServiceException se)
        {
            LOGGER.log(Level.SEVERE, "err_req_service_not_avail", ActivityTreeModule.SERVICE_NAME);
            throw new DeliveryException("LS-DEL0040", se);
        } catch (DeliveryException e)
        {
        	// Logged here and rethrown unchanged, so the caller sees the original exception.
        	LOGGER.log(Level.SEVERE, "err_DeliveryAction_initializeActivityTree_no_acttree_create", e);
        	throw e;
        }

    }

    /**
     * Initialize the ServletRequest. Ensure request has some data here
     */
    protected void initializeRequest(HttpServletRequest request,
            HttpServletResponse response) throws ServletException
    {
        // must set this first, the super class may append specific stuff to the
        // id later, this way, by default, everything uses this css
    	 request.setAttribute("isDSRequest", "true");
    	
        super.initializeRequest(request, response);

        // check for SSL transition, if a transition is needed, then all work with the delivery
        // context should NOT be done.

        // check for SSL transition
        boolean useNotSSL = SSLSettings.httpsApplicationOn();
        if (useNotSSL && (LOGGER.isLoggable(Level.FINER))) {
        	LOGGER.entering(CLASS_NAME, METHOD_INITIALIZE_REQUEST);
        	LOGGER.finer("info_enclosing_type_enclosing_method_check_ssl_on");
        }
        
        // also checks to see if the ssl is in fact being used
        boolean checkSSLResult = checkSSLTransition(request, response, useNotSSL);
        
        if (LOGGER.isLoggable(Level.FINER)) {
        	LOGGER.log(Level.FINER, "info_DeliveryAction_initializeRequest_ssl_tran_res", new Boolean(checkSSLResult));
        }
        
        // When a transition is needed, no delivery or frame context is stored, so
        // getDeliveryContext returns null for this request. The DS user is not set either.
        if (checkSSLResult) {
            // proceeding with initialization steps
            ServletContext servletContext = null;
            servletContext = getServlet().getServletContext();

            try
            {
            	// adapt user to Delivery Server specific format
            	setDSUser(request);
            	
            	// instantiate a delivery request
                HttpDeliveryContext deliveryServerContext = new HttpDeliveryContextImpl(
                    servletContext, request, response);
                // The activity tree is built only when the context names a course node and the
                // subclass asks for it.
                String activityTreeNodeID = deliveryServerContext.getCourseNodeID();
                if (activityTreeNodeID != null)
                {
                    if (needsActivityTree(deliveryServerContext))
                    {
                        // initialize the activity tree
                        initializeActivityTree(deliveryServerContext);
                    }
                }

                // ------------------------------------------------
                // initialize the request with the delivery context object
                // ------------------------------------------------
                request.setAttribute("delivery_context", deliveryServerContext);
                // The same object is stored under both names, so the frame context and the
                // delivery context always agree.
                request.setAttribute("frame_context", deliveryServerContext);
                
            }
            catch (DeliveryException e)
            {
            	LOGGER.log(Level.SEVERE, "err_DeliveryAction_initializeRequest_nodel_context", e);
                throw e;
            }
        }
        else {
        	if (LOGGER.isLoggable(Level.FINER)) {
        		LOGGER.finer("info_DeliveryAction_initializeRequest_ssl_forward");
        		LOGGER.exiting(CLASS_NAME, METHOD_INITIALIZE_REQUEST);
        	}
        }
    }

    // simple predicate to determine if an activity tree is required or not for this request.
    protected abstract boolean needsActivityTree(HttpDeliveryContext deliveryContext);
    
    // show the parent node and the this node expanded
    protected void selectNode(HttpDeliveryContext deliveryContext,
            FrameContext frameContext, String activityTreeNodeID)
    {

        // Stays null if the path has no visible node, in which case the selected node ID is
        // cleared.
        String parentNodeID = null;

        // get list of parents (stored as fields in the activityTreeNode activityPath object
        ActivityTreeNode activityTreeNode = deliveryContext.getActivityTreeNode(activityTreeNodeID);
        List parentTreeList = deliveryContext.getActivityPath(
                activityTreeNode);
        if (parentTreeList != null)
        {
            Iterator iterator = parentTreeList.iterator();

            while (iterator.hasNext())
            {
                // The first visible node in the path becomes the selection. Later visible nodes
                // are expanded until one is found already expanded; the nodes past that one are
                // left untouched.
                ActivityTreeNode parentTreeNode = (ActivityTreeNode) iterator
                        .next();

                // all we'll 'show' is the next visible parent and ourself -
                // expand all else
                if (parentTreeNode.isVisible())
                {
                    String nodeID = parentTreeNode.getID();
                    // if no parentNode set, then set it this one
                    if (parentNodeID == null)
                    {
                        // first parent, make it the parent
                        parentNodeID = nodeID;
                    }
                    else
                    {
                        // just expand this node
                        if (!deliveryContext.isNodeExpanded(nodeID))
                        {
                            expandNode(deliveryContext, nodeID);
                        }
                        else
                        {
                            // we're done if we get into here - our parent IS already expanded
                            break;
                        }
                    }
                }
            }
        }
        // set this to be selected
        deliveryContext.setSelectedNodeID(parentNodeID);
        // reload the frames unless a node was launched for the frame
        
        if (deliveryContext.getLaunchedNodeIDForFrame() == null) {
            // Frames are reloaded only when no node has been launched for the frame.
            frameContext.addFrameToReload("courseTree");
            frameContext.addFrameToReload("activityTools");
            frameContext.addFrameToReload("content");
        }
    }
    
    // stores a minimal amount of stuff as a session attribute so that scripts may be able to reference it
    private void setDSUser(HttpServletRequest request) {

    	// With no user nothing is stored, and any earlier "dsUser" attribute stays in the session.
    	// getSession() creates a session if none exists.
    	User aUser = JspUtil.getUser(request);
    	if (aUser != null) {
    		HttpSession session = request.getSession();
    		
    		DSUser dsUser = new DSUser(aUser);
    		
    		session.setAttribute("dsUser", dsUser);
    	}
    }
}
