/*
 * Turns one servlet request and its session into the delivery context that sequencing and display
 * code use as a learner moves through a course. Per-request values such as the display node,
 * frames to reload, error key, attempt times, pending bifurcated request and activity tree nodes
 * are request attributes and are gone after the request. Course and navigation state is kept in an
 * ActivityTreeState stored in the session under "activity_tree_state". The constructor caches
 * three shared service modules, requires a language and I18n facade, and creates the session tree
 * state if absent, which every state-backed accessor then relies on.
 */
package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.module.CatalogEntryBehaviorModule;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequest;
import com.ibm.workplace.elearn.sequencing.rollupprocess.RollupContext;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class HttpDeliveryContextImpl implements HttpDeliveryContext,
                                                FrameContext,
                                                DeliveryConstants {

   /**
    * Keys for request attributes; anything stored under them lasts only for the current request,
    * unlike the tree state held in the session.
    */
   private static final String DISPLAY_NODE = "display_node";
   private static final String DISPLAY_INDENT_LEVEL = "display_indent_level";
   private static final String FRAMES_TO_RELOAD = "frames_to_reload";
   private static final String ACTIVITY_TREE_NODE_MAP = "activity_tree_node_map";
   private static final String ERROR_MESSAGE_KEY = "error_message_key";
   private static final String ACTION_FRAME = "action_frame";
   private static final String OPEN_CONTENT_WINDOW = "open_content_window";
   private static final String BIFURCATED_REQUEST_TARGET = "bifurcated_request_target";
   private static final String BIFURCATED_REQUEST_TYPE = "bifurcated_request_type";
   private static final String ATTEMPT_START_TIME = "attempt_start_time";
   private static final String ATTEMPT_END_TIME = "attempt_end_time";
   private static final String ATTEMPT_SESSION_TIME = "attempt_session_time";
   private static final String TRACKING_ID = "tracking_id";

   /**
    * Looked up once and shared by every instance; a field stays null when its lookup fails, so the
    * next construction tries again.
    */
   private static ActivityTreeModule mActivityTreeModule = null;
   private static StaticTreeModule mStaticTreeModule = null;
   private static CatalogEntryBehaviorModule mBehaviorModule = null;

   /**
    * Every getter and setter goes through this request, either to its attributes or to its
    * session, so it must be non-null, which the constructor enforces.
    */
   private HttpServletRequest mRequest = null;
   private HttpServletResponse mResponse = null;

   /**
    * Constructs a HttpDeliveryContextImpl
    * @param context The ServletContext 
    * @param request The HttpServletRequest 
    * @param response The HttpServletResponse 
    * @throws DeliveryException if this HttpDeliveryContextImpl cannot be
    * constructed 
    */
   public HttpDeliveryContextImpl (ServletContext context,
                                   HttpServletRequest request,
                                   HttpServletResponse response)
      throws DeliveryException {
      // Passes no locale or facade, so construction only succeeds when the request already carries
      // a language and an I18n facade; otherwise the checks below throw.
      this(context, request, response, null, null);
   }

   /**
    * Constructs a HttpDeliveryContextImpl
    * @param context The ServletContext 
    * @param request The HttpServletRequest 
    * @param response The HttpServletResponse 
    * @param locale The Locale the session should use 
    * @param facade The I18nFacade the session should use 
    * @throws DeliveryException if this HttpDeliveryContextImpl cannot be
    * constructed 
    */
   public HttpDeliveryContextImpl (ServletContext context,
                                   HttpServletRequest request,
                                   HttpServletResponse response, Locale locale,
                                   I18nFacade facade)
      throws DeliveryException {
      // The request is stored before the service lookups and checks, because getLanguage,
      // getI18nFacade and getActivityTreeState all read it.
      mRequest = request;
      mResponse = response;

      // Obtain local module for managing the activity tree.
      if (mActivityTreeModule == null) {
         try {

            // Only the first successful construction fetches the module; later instances reuse the
            // cached static reference.
            mActivityTreeModule = (ActivityTreeModule)ServiceLocator.getLocalService(ActivityTreeModule.SERVICE_NAME);
         }
         catch (ServiceException se) {
            LOGGER.log(Level.WARNING, "warn_service_not_avail",
                       ActivityTreeModule.SERVICE_NAME);
            throw new DeliveryException("LS-DEL0011");
         }
      }

      // Obtain local module for navigating through the static activity tree.
      if (mStaticTreeModule == null) {
         try {

            mStaticTreeModule = (StaticTreeModule)ServiceLocator.getLocalService(StaticTreeModule.SERVICE_NAME);
         }
         catch (ServiceException se) {
            LOGGER.log(Level.WARNING, "warn_service_not_avail",
                       StaticTreeModule.SERVICE_NAME);
            throw new DeliveryException("LS-DEL0011");
         }
      }

      // Same lazy lookup for the module that supplies content window features by catalog entry ID.
      if (mBehaviorModule == null) {
         try {
            mBehaviorModule = (CatalogEntryBehaviorModule)ServiceLocator.getLocalService(CatalogEntryBehaviorModule.SERVICE_NAME);
         }
         catch (ServiceException se) {
            LOGGER.log(Level.WARNING, "warn_service_not_avail",
                       CatalogEntryBehaviorModule.SERVICE_NAME);
            throw new DeliveryException("LS-DEL0011");
         }
      }

      // The service lookups above run even for a null request, which is rejected only here, after
      // them.
      if (mRequest != null) {

         // Obtain the user locale
         if (getLanguage() == null) {
            if (locale == null) {
               LOGGER.log(Level.WARNING, "warn_inv_locale");
               throw new DeliveryException("LS-DEL0011");
            }
            else {
               setLanguage(locale);
            }
         }

         // Obtain the user I18n facade
         if (getI18nFacade() == null) {
            if (facade == null) {
               LOGGER.log(Level.WARNING, "warn_I18n_facade");
               throw new DeliveryException("LS-DEL0011");
            }
            else {
               JspUtil.setFacade(mRequest, facade);
            }
         }

         // Initialize the activity tree state
         if (getActivityTreeState() == null) {
            initializeActivityTreeState();
         }
      }
      else {
         LOGGER.log(Level.WARNING, "warn_inv_req");
         throw new DeliveryException("LS-DEL0011");
      }
   }

   /**
    * Nodes are keyed by their ID in a request-scoped map created on first use; adding a second
    * node with the same ID replaces the first, and a null node is ignored.
    */
   public void addActivityTreeNode (ActivityTreeNode node) {
      if (node != null) {
         Map atnMap = (Map)mRequest.getAttribute(ACTIVITY_TREE_NODE_MAP);

         if (atnMap == null) {
            atnMap = new HashMap();
            mRequest.setAttribute(ACTIVITY_TREE_NODE_MAP, atnMap);
         }
         atnMap.put(node.getID(), node);
      }
   }

   /**
    * Frame identifiers are collected in a set, so adding the same frame twice still reloads it
    * once.
    */
   public void addFrameToReload (String frameIdentifier) {
      Set framesToReload = (Set)mRequest.getAttribute(FRAMES_TO_RELOAD);

      if (framesToReload == null) {
         framesToReload = new HashSet(5);
         mRequest.setAttribute(FRAMES_TO_RELOAD, framesToReload);
      }
      framesToReload.add(frameIdentifier);
   }

   public String getActionFrame() {
      return (String)mRequest.getAttribute(ACTION_FRAME);
   }

   /**
    * Resolves through the request-scoped node map, so it returns null for an ID whose node was not
    * added during this request.
    */
   public Activity getActivity (String activityNodeID) {
      return getActivityTreeNode(activityNodeID);
   }

   /**
    * Builds the list from the activity itself up through each parent to the root; for example a
    * lesson L under module M under course C yields [L, M, C]. A null activity gives an empty list.
    */
   public List getActivityPath (Activity activity) {
      List path = new ArrayList(8);

      if (activity != null) {
         path.add(activity);

         Activity iterActivity;

         for (iterActivity = activity.getParent(); iterActivity != null; iterActivity=iterActivity.getParent()) {
            path.add(iterActivity);
         }
      }
      return path;
   }

   /**
    * Returns null when no node has been added in this request or none matches the ID.
    */
   public ActivityTreeNode getActivityTreeNode (String activityNodeID) {
      ActivityTreeNode node = null;
      Map atnMap = (Map)mRequest.getAttribute(ACTIVITY_TREE_NODE_MAP);

      if (atnMap != null) {
         node = (ActivityTreeNode)atnMap.get(activityNodeID);
      }
      return node;
   }

   /**
    * May return null only before the constructor has created the state; the many methods that
    * dereference its result depend on that initialization.
    */
   private ActivityTreeState getActivityTreeState() {
      return (ActivityTreeState)mRequest.getSession().getAttribute("activity_tree_state");
   }

   public Date getAttemptEndTime() {
      return (Date)mRequest.getAttribute(ATTEMPT_END_TIME);
   }

   public Double getAttemptSessionTime() {
      return (Double)mRequest.getAttribute(ATTEMPT_SESSION_TIME);
   }

   public Date getAttemptStartTime() {
      return (Date)mRequest.getAttribute(ATTEMPT_START_TIME);
   }

   public String getBifurcatedNavigationRequestTarget() {
      return (String)mRequest.getAttribute(BIFURCATED_REQUEST_TARGET);
   }

   /**
    * True only when the open-window flag was explicitly set to false; with no flag set, both this
    * and getOpenContentWindow report false.
    */
   public boolean getCloseContentWindow() {
      boolean shouldCloseWindow = false;
      Boolean shouldOpenWindow = (Boolean)mRequest.getAttribute(OPEN_CONTENT_WINDOW);

      if (shouldOpenWindow != null) {
         shouldCloseWindow = !shouldOpenWindow.booleanValue();
      }
      return shouldCloseWindow;
   }

   /**
    * Walks the first activity's path from itself upward and returns the first entry also on the
    * second's path, compared with equals. With paths [L1, M, C] and [L2, M, C] the result is M; if
    * the second is an ancestor of the first, that ancestor itself is returned. Null input or
    * disjoint trees yield null.
    */
   public Activity getCommonAncestor (Activity firstActivity,
                                      Activity secondActivity) {
      Activity ancestor = null;

      if ((firstActivity != null) && (secondActivity != null)) {
         if (firstActivity.equals(secondActivity)) {
            ancestor = firstActivity;
         }
         else {
            List activityPath = getActivityPath(firstActivity);
            List commonAncestorPath = getActivityPath(secondActivity);
            Iterator pathIter = activityPath.iterator();

            while ((ancestor == null) && pathIter.hasNext()) {

               Activity nextActivity = (Activity)pathIter.next();

               if (commonAncestorPath.contains(nextActivity)) {
                  ancestor = nextActivity;
               }
            }
         }
      }
      return ancestor;
   }

   /**
    * Features are looked up by the catalog entry ID held in the session tree state.
    */
   public String getContentWindowFeatures() {
      return mBehaviorModule.getContentWindowFeatures(getCatalogEntryID());
   }

   public String getCourseCode() {
      return getActivityTreeState().getCourseCode();
   }

   public String getCourseNodeID() {
      return getActivityTreeState().getCourseNodeID();
   }

   /**
    * The session stores only the node ID; the activity is resolved through this request's node
    * map, so it is null when that node was not added.
    */
   public Activity getCurrentActivity() {
      ActivityTreeNode currentNode = null;
      String currentNodeID = getCurrentNodeID();

      if (currentNodeID != null) {
         currentNode = getActivityTreeNode(currentNodeID);
      }
      return currentNode;
   }

   public String getCurrentNodeID() {
      return getActivityTreeState().getCurrentNodeID();
   }

   /**
    * Dependents are looked up within the course identified by the session's course node ID.
    */
   public Set getDependentActivities (String dependencyID) {
      return mStaticTreeModule.getDependentActivities(getCourseNodeID(),
                                                      dependencyID);
   }

   /**
    * Defaults to 0 when no level has been stored for this request.
    */
   public Integer getDisplayIndentLevel() {
      Integer indentLevel = (Integer)mRequest.getAttribute(DISPLAY_INDENT_LEVEL);

      if (indentLevel == null) {
         indentLevel = new Integer(0);
      }
      return indentLevel;
   }

   public ActivityTreeNode getDisplayNode() {
      return (ActivityTreeNode)mRequest.getAttribute(DISPLAY_NODE);
   }

   public String getDisplayRootNodeID() {
      return getActivityTreeState().getRootNodeID();
   }

   public String getEnrollmentID() {
      return getActivityTreeState().getEnrollmentID();
   }

   public String getErrorMessageKey() {
      return (String)mRequest.getAttribute(ERROR_MESSAGE_KEY);
   }

   public boolean getForceLaunchInNewWindow() {
      return getActivityTreeState().getForceLaunchInNewWindow();
   }

   /**
    * Null when no frame has been added during this request, rather than an empty set.
    */
   public Set getFramesToReload() {
      return (Set)mRequest.getAttribute(FRAMES_TO_RELOAD);
   }

   private I18nFacade getI18nFacade() {
      return JspUtil.getFacade(mRequest);
   }

   public Locale getLanguage() {
      return JspUtil.getLanguage(mRequest);
   }

   public String getLaunchedNodeID() {
      // A node launched in a window takes precedence over one launched in a frame
      String launchedNodeID = getLaunchedNodeIDForWindow();

      if (launchedNodeID == null) {
         launchedNodeID = getLaunchedNodeIDForFrame();
      }
      return launchedNodeID;
   }

   public String getLaunchedNodeIDForFrame() {
      return getActivityTreeState().getLaunchedNodeIDForFrame();
   }

   public String getLaunchedNodeIDForWindow() {
      return getActivityTreeState().getLaunchedNodeIDForWindow();
   }

   public Locale getLocale() {
      return JspUtil.getLocale(mRequest);
   }

   public String getCatalogEntryID() {
      return getActivityTreeState().getCatalogEntryID();
   }

   public String getScheduledOfferingID() {
      return getActivityTreeState().getScheduledOfferingID();
   }

   /**
    * False when no flag has been stored, so a request that never launched or cleared a window node
    * neither opens nor closes the content window.
    */
   public boolean getOpenContentWindow() {
      boolean shouldOpenWindow = false;
      Boolean shouldOpen = (Boolean)mRequest.getAttribute(OPEN_CONTENT_WINDOW);

      if (shouldOpen != null) {
         shouldOpenWindow = shouldOpen.booleanValue();
      }
      return shouldOpenWindow;
   }

   /**
    * The module receives this context along with the root's ID, and a null root is passed through
    * as a null ID.
    */
   public ListIterator getPreorderTreeIterator (Activity rootNode,
                                                boolean includeHiddenChildren) {
      String rootNodeID = null;

      if (rootNode != null) {
         rootNodeID = rootNode.getID();
      }
      return mActivityTreeModule.getPreorderTreeIterator(this, rootNodeID,
                                                         includeHiddenChildren);
   }

   /**
    * @see com.ibm.workplace.elearn.delivery.HttpDeliveryContext#getRequest()
    */
   public HttpServletRequest getRequest() {
      return mRequest;
   }

   /**
    * Returns the response.
    * @return HttpServletResponse
    */
   public HttpServletResponse getResponse() {
      return mResponse;
   }

   /**
    * Returns null when the session is not for credit, so callers must handle a missing rollup
    * context.
    */
   public RollupContext getRollupContext (Activity activity) {
      RollupContextImpl rollupContext = null;

      if (isForCredit()) {
         rollupContext = new RollupContextImpl(this, getEnrollmentID(),
                                               activity);
      }
      return rollupContext;
   }

   /**
    * The course node is resolved like any other node, so this is null when the course node was not
    * added to the map in this request.
    */
   public Activity getRootActivity() {
      return getActivityTreeNode(getCourseNodeID());
   }

   public String getSelectedNodeID() {
      return getActivityTreeState().getSelectedNodeID();
   }

   /**
    * Maps a failed navigation request to a message key that is never null. The two exception codes
    * tested first override the request type. For every other code, the request type decides the
    * key, and only choice and exit requests look at the code again. For example, TYPE_CHOICE with
    * ERROR_HIDDEN gives "error.sequencing.choose.hidden", while TYPE_START with the same code
    * gives "error.sequencing.start.failed".
    */
   public String getSequencingErrorKey (int requestType, int exceptionCode) {
      String errorMessageKey = null;

      if (exceptionCode == SequencingException.ERROR_INITIALIZATION) {
         errorMessageKey = "error.sequencing.open.failed";
      }
      else if (exceptionCode == SequencingException.ERROR_INVALID_RESOURCE) {
         errorMessageKey = "error.sequencing.choose.invalidResource";
      }
      else {
         switch (requestType) {
            case NavigationRequest.TYPE_START :
               errorMessageKey = "error.sequencing.start.failed";
               break;

            case NavigationRequest.TYPE_RESUME_ALL :
               errorMessageKey = "error.sequencing.resumeAll.failed";
               break;

            case NavigationRequest.TYPE_CONTINUE :
               errorMessageKey = "error.sequencing.continue.failed";
               break;

            case NavigationRequest.TYPE_PREVIOUS :
               errorMessageKey = "error.sequencing.previous.failed";
               break;

            case NavigationRequest.TYPE_CHOICE :
               switch (exceptionCode) {
                  case SequencingException.ERROR_CONTINUE :
                     errorMessageKey = "error.sequencing.continue.failed";
                     break;

                  case SequencingException.ERROR_CHOICE_EXIT :
                     errorMessageKey = "error.sequencing.exit.failed";
                     break;

                  case SequencingException.ERROR_DISABLED :
                     errorMessageKey = "error.sequencing.choose.disabled";
                     break;

                  case SequencingException.ERROR_HIDDEN :
                     errorMessageKey = "error.sequencing.choose.hidden";
                     break;

                  case SequencingException.ERROR_FORWARD_DENY :
                     errorMessageKey = "error.sequencing.choose.forwardDeny";
                     break;

                  case SequencingException.ERROR_MAX_ATTEMPTS :
                     errorMessageKey = "error.sequencing.choose.maxAttempts";
                     break;

                  case SequencingException.ERROR_MAX_ATTEMPT_DURATION :
                     errorMessageKey = "error.sequencing.choose.maxAttemptDuration";
                     break;

                  case SequencingException.ERROR_MAX_ACTIVITY_DURATION :
                     errorMessageKey = "error.sequencing.choose.maxActivityDuration";
                     break;

                  case SequencingException.ERROR_MAX_ACTIVITY_TIMESPAN :
                     errorMessageKey = "error.sequencing.choose.maxActivityTimespan";
                     break;

                  case SequencingException.ERROR_MIN_ATTEMPT_TIMESPAN :
                     errorMessageKey = "error.sequencing.choose.minAttemptTimespan";
                     break;

                  case SequencingException.ERROR_OUTSIDE_AVAILABLE_TIME :
                     errorMessageKey = "error.sequencing.choose.outsideAvailableTime";
                     break;

                  // Any choice failure code not listed above falls back to the generic choose key.
                  default :
                     errorMessageKey = "error.sequencing.choose";
                     break;
               }
               break;

            case NavigationRequest.TYPE_EXIT :
               // An exit can fail while sequencing the follow-on step, so continue and previous
               // codes reuse their own keys and a retry code reuses the generic choose key.
               switch (exceptionCode) {
                  case SequencingException.ERROR_CONTINUE :
                     errorMessageKey = "error.sequencing.continue.failed";
                     break;

                  case SequencingException.ERROR_PREVIOUS :
                     errorMessageKey = "error.sequencing.previous.failed";
                     break;

                  case SequencingException.ERROR_RETRY :
                     errorMessageKey = "error.sequencing.choose";
                     break;

                  default :
                     errorMessageKey = "error.sequencing.exit.failed";
                     break;
               }
               break;

            case NavigationRequest.TYPE_EXIT_ALL :
               errorMessageKey = "error.sequencing.exitAll.failed";
               break;

            case NavigationRequest.TYPE_SUSPEND_ALL :
               errorMessageKey = "error.sequencing.suspendAll.failed";
               break;

            case NavigationRequest.TYPE_ABANDON :
               errorMessageKey = "error.sequencing.abandon.failed";
               break;

            case NavigationRequest.TYPE_ABANDON_ALL :
               errorMessageKey = "error.sequencing.abandonAll.failed";
               break;

            // Any request type not handled above is reported as an invalid request type.
            default :
               errorMessageKey = "error.sequencing.request.invalidType";
               break;
         }
      }
      return errorMessageKey;
   }

   /**
    * The facade and the language both come from the request, which the constructor guaranteed to
    * carry them.
    */
   public String getString (String localeKey) {
      return getI18nFacade().getString(getLanguage(), localeKey);
   }

   public Activity getSuspendedActivity() {
      ActivityTreeNode suspendedNode = null;
      String suspendedNodeID = getActivityTreeState().getSuspendedNodeID();

      if (suspendedNodeID != null) {
         suspendedNode = getActivityTreeNode(suspendedNodeID);
      }
      return suspendedNode;
   }

   /**
    * Falls back to the HTTP session ID when no tracking ID was set for this request; getSession()
    * creates a session if none exists.
    */
   public String getTrackingID() {
      String trackingID = (String)mRequest.getAttribute(TRACKING_ID);

      if (trackingID == null) {
         HttpSession session = getRequest().getSession();

         trackingID = session.getId();
      }
      return trackingID;
   }

   public User getUser() {
      return JspUtil.getUser(mRequest);
   }

   /**
    * Replaces any existing tree state with a fresh one, discarding the session's course and
    * navigation state.
    */
   public void initializeActivityTreeState() {
      mRequest.getSession().setAttribute("activity_tree_state",
                                         new ActivityTreeState());
   }

   /**
    * A stored bifurcated type matches only when it equals the tested navigation type; with none
    * stored, all four of these checks are false.
    */
   public boolean isBifurcatedChoiceRequest() {
      boolean hasBifurcatedRequest = false;
      Integer requestType = (Integer)mRequest.getAttribute(BIFURCATED_REQUEST_TYPE);

      if ((requestType != null)
         && (requestType.intValue() == NavigationRequest.TYPE_CHOICE)) {
         hasBifurcatedRequest = true;
      }
      return hasBifurcatedRequest;
   }

   public boolean isBifurcatedContinueRequest() {
      boolean hasBifurcatedRequest = false;
      Integer requestType = (Integer)mRequest.getAttribute(BIFURCATED_REQUEST_TYPE);

      if ((requestType != null)
         && (requestType.intValue() == NavigationRequest.TYPE_CONTINUE)) {
         hasBifurcatedRequest = true;
      }
      return hasBifurcatedRequest;
   }

   public boolean isBifurcatedExitRequest() {
      boolean hasBifurcatedRequest = false;
      Integer requestType = (Integer)mRequest.getAttribute(BIFURCATED_REQUEST_TYPE);

      if ((requestType != null)
         && (requestType.intValue() == NavigationRequest.TYPE_EXIT)) {
         hasBifurcatedRequest = true;
      }
      return hasBifurcatedRequest;
   }

   public boolean isBifurcatedPreviousRequest() {
      boolean hasBifurcatedRequest = false;
      Integer requestType = (Integer)mRequest.getAttribute(BIFURCATED_REQUEST_TYPE);

      if ((requestType != null)
         && (requestType.intValue() == NavigationRequest.TYPE_PREVIOUS)) {
         hasBifurcatedRequest = true;
      }
      return hasBifurcatedRequest;

   }

   public boolean isEnrolledUser() {
      return getActivityTreeState().isEnrolledUser();
   }

   public boolean isForCredit() {
      return getActivityTreeState().isForCredit();
   }

   public boolean isForPreview() {
      return getActivityTreeState().isForPreview();
   }

   public boolean isInstructor() {
      return getActivityTreeState().isInstructor();
   }

   public boolean isNodeActive (String nodeID) {
      return getActivityTreeState().isNodeActive(nodeID);
   }

   public boolean isNodeExpanded (String nodeIdentifier) {
      return getActivityTreeState().isNodeExpanded(nodeIdentifier);
   }

   /**
    * Removal is by node ID, so it also drops a different node object stored under the same ID;
    * null input or a missing map does nothing.
    */
   public void removeActivityTreeNode (ActivityTreeNode node) {
      Map atnMap = (Map)mRequest.getAttribute(ACTIVITY_TREE_NODE_MAP);

      if ((atnMap != null) && (node != null)) {
         atnMap.remove(node.getID());
      }
   }

   /**
    * Reports false for every input and touches no state.
    */
   public boolean restoreDeliveryState (String fileContext, String fileName) {
      return false;
   }

   public void setActionFrame (String actionFrame) {
      mRequest.setAttribute(ACTION_FRAME, actionFrame);
   }

   public void setAttemptEndTime (Date date) {
      mRequest.setAttribute(ATTEMPT_END_TIME, date);
   }

   public void setAttemptSessionTime (Double time) {
      mRequest.setAttribute(ATTEMPT_SESSION_TIME, time);
   }

   public void setAttemptStartTime (Date date) {
      mRequest.setAttribute(ATTEMPT_START_TIME, date);
   }

   public void setBifurcatedNavigationRequestTarget (String nodeID) {
      mRequest.setAttribute(BIFURCATED_REQUEST_TARGET, nodeID);
   }

   /**
    * Stored boxed so the isBifurcated checks can tell an absent type (null) from a set one.
    */
   public void setBifurcatedNavigationRequestType (int requestType) {
      mRequest.setAttribute(BIFURCATED_REQUEST_TYPE, new Integer(requestType));
   }

   public void setCourseCode (String courseCode) {
      getActivityTreeState().setCourseCode(courseCode);
   }

   public void setCourseNodeID (String courseNodeID) {
      getActivityTreeState().setCourseNodeID(courseNodeID);
   }

   /**
    * A null activity clears the current node ID in the session rather than leaving the old one.
    */
   public void setCurrentActivity (Activity currentActivity) {
      String currentNodeID = null;

      if (currentActivity != null) {
         currentNodeID = currentActivity.getID();
      }
      getActivityTreeState().setCurrentNodeID(currentNodeID);
   }

   public void setDisplayIndentLevel (Integer indentLevel) {
      mRequest.setAttribute(DISPLAY_INDENT_LEVEL, indentLevel);
   }

   public void setDisplayNode (ActivityTreeNode displayNode) {
      mRequest.setAttribute(DISPLAY_NODE, displayNode);
   }

   public void setDisplayRootNodeID (String displayRootNodeID) {
      getActivityTreeState().setRootNodeID(displayRootNodeID);
   }

   public void setEnrolledUser (boolean enrolledUser) {
      getActivityTreeState().setEnrolledUser(enrolledUser);
   }

   public void setEnrollmentID (String enrollmentID) {
      getActivityTreeState().setEnrollmentID(enrollmentID);
   }

   public void setErrorMessageKey (String errorMessageKey) {
      mRequest.setAttribute(ERROR_MESSAGE_KEY, errorMessageKey);
   }

   public void setExitRequestType (int requestType) {
      getActivityTreeState().setExitRequestType(requestType);
   }

   public void setForceLaunchInNewWindow (boolean forceLaunchInNewWindow) {
      getActivityTreeState().setForceLaunchInNewWindow(forceLaunchInNewWindow);
   }

   public void setForCredit (boolean forCredit) {
      getActivityTreeState().setForCredit(forCredit);
   }

   public void setForPreview (boolean forPreview) {
      getActivityTreeState().setForPreview(forPreview);
   }

   public void setInstructor (boolean isInstructor) {
      getActivityTreeState().setInstructor(isInstructor);
   }

   public void setLanguage (Locale language) {
      JspUtil.setLanguage(mRequest, language);
   }

   public void setLaunchedNodeIDForFrame (String launchedNodeIDForFrame) {
      getActivityTreeState().setLaunchedNodeIDForFrame(launchedNodeIDForFrame);
   }

   /**
    * The old window node is read before it is overwritten so that a change can be signalled to the
    * page. A non-null ID requests opening the content window. A null ID requests closing it only
    * when a node was open before. Setting null when none was open leaves the flag unset, so
    * neither open nor close is signalled.
    */
   public void setLaunchedNodeIDForWindow (String launchedNodeIDForWindow) {
      ActivityTreeState state = getActivityTreeState();
      String currentLaunchedNodeID = state.getLaunchedNodeIDForWindow();

      state.setLaunchedNodeIDForWindow(launchedNodeIDForWindow);
      if (launchedNodeIDForWindow != null) {
         mRequest.setAttribute(OPEN_CONTENT_WINDOW, Boolean.TRUE);
      }
      else if (currentLaunchedNodeID != null) {
         mRequest.setAttribute(OPEN_CONTENT_WINDOW, Boolean.FALSE);
      }
   }

   public void setLocale (Locale locale) {
      JspUtil.setLocale(mRequest, locale);
   }

   public void setNodeActive (String nodeID, boolean active) {
      getActivityTreeState().setNodeActive(nodeID, active);
   }

   public void setNodeExpanded (String nodeIdentifier, boolean expanded) {
      getActivityTreeState().setNodeExpanded(nodeIdentifier, expanded);
   }

   public void setCatalogEntryID (String elementID) {
      getActivityTreeState().setCatalogEntryID(elementID);
   }

   public void setScheduledOfferingID (String offeringID) {
      getActivityTreeState().setScheduledOfferingID(offeringID);
   }

   public void setSelectedNodeID (String selectedNodeID) {
      getActivityTreeState().setSelectedNodeID(selectedNodeID);
   }

   /**
    * Only the node ID is kept in the session; getSuspendedActivity later resolves it through the
    * current request's node map.
    */
   public void setSuspendedActivity (Activity suspendedActivity) {
      String suspendedNodeID = null;

      if (suspendedActivity != null) {
         suspendedNodeID = suspendedActivity.getID();
      }
      getActivityTreeState().setSuspendedNodeID(suspendedNodeID);
   }

   public void setTrackingID (String trackingID) {
      mRequest.setAttribute(TRACKING_ID, trackingID);
   }

   /**
    * The user must be non-null, because its display name is read for the log message before it is
    * stored on the request.
    */
   public void setUser (User user) {
      LOGGER.log(Level.FINE, "debug.deliverySession.assigned",
                 user.getDisplayName());
      JspUtil.setUser(mRequest, user);
   }

   public void suspendDeliveryState() {
   }
}
