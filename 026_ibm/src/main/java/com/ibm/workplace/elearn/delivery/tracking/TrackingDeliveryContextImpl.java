package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.db.persist.DuplicateKeyException;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.delivery.ActivityTreeModule;
import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.ActivityTreeState;
import com.ibm.workplace.elearn.delivery.DeliveryConstants;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.LimitConditionsImpl;
import com.ibm.workplace.elearn.delivery.RollupContextImpl;
import com.ibm.workplace.elearn.delivery.StaticTreeModule;
import com.ibm.workplace.elearn.delivery.UserObjective;
import com.ibm.workplace.elearn.manager.ObjectiveMgr;
import com.ibm.workplace.elearn.manager.ProgressMgr;
import com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgr;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.TrackingSessionBean;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.TrackingSessionModule;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.rollupprocess.RollupContext;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class TrackingDeliveryContextImpl implements TrackingDeliveryContext,
      DeliveryConstants
{
   /**
    * Unexpected request while tracking session is out of scope
    */
   private static final String RESOURCE_DEBUG_INVALID_OUT_OF_SESSION_REQUEST = "debug01";

   /**
    * Catalog entry not found
    */
   private static final String RESOURCE_ERROR_CATALOG_ENTRY_NOT_FOUND = "err_offer_not_found";

   /**
    * Catalog master not found
    */
   private static final String RESOURCE_ERROR_CATALOG_MASTER_NOT_FOUND = "err_master_not_found";

   /**
    * Enrollment information for user could not be accessed
    */
   private static final String RESOURCE_ERROR_ENROLLMENT_ACCESS = "err_LS-DEL0051";

   /**
    * Enrollment not found
    */
   private static final String RESOURCE_ERROR_ENROLLMENT_NOT_FOUND = "err_LS-DEL0050";

   /**
    * User objective could not be created
    */
   private static final String RESOURCE_ERROR_OBJECTIVE_CREATION = "err_objective_create";

   /**
    * User preferences could not be found
    */
   private static final String RESOURCE_ERROR_PREFERENCES_NOT_FOUND = "err_preferences_not_found";

   /**
    * User preferences could not be updated
    */
   private static final String RESOURCE_ERROR_PREFERENCES_NOT_UPDATED = "err_preferences_not_updated";

   /**
    * Invalid activity tree state
    */
   private static final String RESOURCE_WARNING_INVALID_ACTIVITY_TREE_STATE = "warn_inv_tracking_request";

   /**
    * Invalid objective node ID
    */
   private static final String RESOURCE_WARNING_INVALID_OBJECTIVE_ID = "warn_invalid_objective_id";

   /**
    * Required service not available
    */
   private static final String RESOURCE_WARNING_SERVICE_NOT_AVAILABLE = "warn_service_not_avail";

   /**
    * Logger for tracking delivery context
    */
   private static Logger s_logger = Logger.getLogger(
         TrackingDeliveryContext.class.getName(),
         "com.ibm.workplace.elearn.delivery.delivery");

   /**
    * Activity tree module service
    */
   private static ActivityTreeModule s_activityTreeModule = null;

   /**
    * Enrollment module interface
    */
   private static EnrollmentModule s_enrollmentModule = null;

   /**
    * Objective manager
    */
   private static ObjectiveMgr s_objectiveManager = null;

   /**
    * Offerings module
    */
   private static OfferingsModule s_offeringsModule = null;

   /**
    * Progress manager
    */
   private static ProgressMgr s_progressManager = null;

   /**
    * Resources module
    */
   private static ResourceModule s_resourceModule = null;

   /**
    * Runtime user preference manager
    */
   private static RuntimeUserPreferenceMgr s_preferenceManager = null;

   /**
    * Static tree module service
    */
   private static StaticTreeModule s_staticTreeModule = null;

   /**
    * Tracking session module
    */
   private static TrackingSessionModule s_trackingSessionModule = null;

   /**
    * User module
    */
   private static UserModule s_userModule = null;

   /**
    * Runtime current state
    */
   private ActivityTreeState _activityTreeState = null;

   /**
    * Catalog entry
    */
   private CatalogEntryBean _catalogEntry = null;

   /**
    * enrollment to which the catalog entry is related
    */
   private EnrollmentBean _enrollment = null;

   /**
    * Activity associated with the context
    */
   private TrackingActivity _activity;

   /**
    * Attempt end time
    */
   private Date _attemptEndTime;

   /**
    * Attempt session time
    */
   private Double _attemptSessionTime;

   /**
    * Attempt start time
    */
   private Date _attemptStartTime;

   /**
    * Catalog entry ID
    */
   private String _catalogEntryId;

   /**
    * Course code
    */
   private String _courseCode;

   /**
    * Course node identifier
    */
   private String _courseNodeId;

   /**
    * Enrollment ID
    */
   private String _enrollmentId;

   /**
    * Launched node identifier
    */
   private String _launchedNodeId;

   /**
    * Scheduled offering ID
    */
   private String _scheduledOfferingId;

   /**
    * Tracking session ID
    */
   private String _trackingSessionId;

   /**
    * Current user
    */
   private User _user;

   /**
    * Activity tree nodes
    */
   private Map _nodes;

   /**
    * Current HTTP request
    */
   private HttpServletRequest _request;

   /**
    * indicates if user is enrolled for course
    */
   private Boolean _enrolledUser;

   /**
    * indicates if user is for credit
    */
   private Boolean _forCredit;

   /**
    * indicates if user is in preview mode
    */
   private Boolean _forPreview;

   /**
    * indicates if user is the instructor
    */
   private Boolean _instructor;

   /**
    * Creates a new TrackingDeliveryContextImpl.
    *
    * @param sessionID Tracking session ID
    * @throws DeliveryException is thrown when invocation parameters are invalid
    */
   public TrackingDeliveryContextImpl(HttpServletRequest request, String sessionID)
         throws DeliveryException
   {
      // Every field starts null so the lazy getters can tell a value that has not been resolved
      // yet from one that has.
      _attemptEndTime = null;
      _attemptSessionTime = null;
      _attemptStartTime = null;
      _catalogEntry = null;
      _catalogEntryId = null;
      _courseCode = null;
      _courseNodeId = null;
      _enrolledUser = null;
      _enrollment = null;
      _enrollmentId = null;
      _activityTreeState = null;
      _launchedNodeId = null;
      // Nodes are keyed by ID. The map grows past its initial capacity as child nodes are added.
      _nodes = new HashMap(3);
      _request = null;
      _scheduledOfferingId = null;
      _trackingSessionId = null;
      _user = null;
      _forCredit = null;
      _forPreview = null;
      _instructor = null;

      // If module is not already initialized, initialize it
      initializeServices();

      // Place items in local context
      _request = request;
      _trackingSessionId = sessionID;

      // A null or empty tracking ID, or one that differs from the current HTTP session ID, counts
      // as out of session. In that case enrollment and launched node come from the stored tracking
      // session record instead of the HTTP session.
      if( isOutOfSession() )
      {
         //
         // If tracking far calls do not share a session then
         // retieve enrollmentID and course node ID from database
         //
         TrackingSessionBean session = null;

         // Read session from database
         try
         {
            session = s_trackingSessionModule.findByTrackingSessionID(sessionID);
         }
         catch( Exception e )
         {
            // Any lookup failure is treated like a missing record, so both end in the LS-DEL0011
            // exception below.
            session = null;
         }

         if( session == null )
         {
            s_logger.log(Level.FINE, RESOURCE_DEBUG_INVALID_OUT_OF_SESSION_REQUEST);

            // Unable to find tracking session, indicate error
            throw new DeliveryException("LS-DEL0011");
         }

         // Record enrollment and course node data in context
         _enrollmentId = session.getEnrollmentOid();
         // Only enrollment and launched node are known on this path. Catalog entry, offering,
         // course data, user and the flags stay null and are resolved lazily from the enrollment
         // by the getters.
         _launchedNodeId = session.getMetadataTreeOid();
      }
      else
      {
         //
         // If tracking session is shared then attempt get the
         // specific course node and enrollment information
         //
         // If there is a missing parameter then it is not safe
         // to continue with execution of the request
         HttpSession httpSession = _request.getSession(false);

         if( httpSession != null )
         {
            // The activity tree state must already be in the HTTP session under this attribute
            // name. Without it the request is refused below.
            _activityTreeState = (ActivityTreeState) httpSession
                  .getAttribute("activity_tree_state");
         }

         if( _activityTreeState == null )
         {
            s_logger.log(Level.WARNING, RESOURCE_WARNING_INVALID_ACTIVITY_TREE_STATE);

            throw new DeliveryException("LS-DEL0011");
         }

         // Use the frame launch node if no window launch node is set
         _enrollmentId = _activityTreeState.getEnrollmentID();
         // The window launch node takes precedence; the frame launch node is used only when no
         // window node is set.
         _launchedNodeId = _activityTreeState.getLaunchedNodeIDForWindow();

         if( _launchedNodeId == null )
         {
            _launchedNodeId = _activityTreeState.getLaunchedNodeIDForFrame();
         }

         // Both values are required. The lazy getters resolve everything else from the enrollment
         // ID, and getTrackingActivity loads the launched node.
         if( (_enrollmentId == null) || (_launchedNodeId == null) )
         {
            s_logger.log(Level.WARNING, RESOURCE_WARNING_INVALID_ACTIVITY_TREE_STATE);

            throw new DeliveryException("LS-DEL0011");
         }
         else
         {
            // Prime data for NLS conversions, this make certain that the enrollment
            // information is known in case the runtime user information is not
            // available
            setCatalogEntryID(_activityTreeState.getCatalogEntryID());
            setScheduledOfferingID(_activityTreeState.getScheduledOfferingID());
            setInstructor(_activityTreeState.isInstructor());
            setEnrolledUser(_activityTreeState.isEnrolledUser());
            setForCredit(_activityTreeState.isForCredit());
            setForPreview(_activityTreeState.isForPreview());
            setCourseNodeID(_activityTreeState.getCourseNodeID());
            setCourseCode(_activityTreeState.getCourseCode());
            // If no user is found on the request, getUser later resolves one from the enrollment.
            setUser(JspUtil.getUser(_request));
         }
      } // end of if...else not out of session
   }

   public void addActivityTreeNode(ActivityTreeNode node)
   {
      // Update local map of activity tree nodes
      // Note:  Since all children go through this, long running session
      // may contain a large number of records
      if( node != null )
      {
         // A node with an ID already in the map replaces the earlier one.
         _nodes.put(node.getID(), node);
      }
   }

   public void destroy()
   {
      // Destroy all data associated with the context data
      try
      {
         HttpSession httpSession = _request.getSession(false);

         // The exit request type only reaches the activity tree state on the in-session path. Out
         // of session _activityTreeState is null and setExitRequestType does nothing. It is set
         // before invalidation so the state object receives it while still reachable.
         setExitRequestType(70);

         if( httpSession != null )
         {
            // After invalidation this HTTP session no longer holds the activity tree state for
            // later requests.
            httpSession.invalidate();
         }
      }
      catch( IllegalStateException e )
      {
         // Session has already been invalidated
      }
   }

   /**
    * createUserObjective accepts an objective node ID and
    * retrieves (or creates if necessary) a new objective record for
    * the the activity tree node and associated objective node.
    *
    * @param objectiveNodeID Associated with node
    * @return objective object
    */
   private UserObjective createUserObjective(String objectiveNodeID)
         throws MappingException, SQLException, IOException

   {
      ObjectiveBean objective = getObjective(objectiveNodeID);

      if( objective == null )
      {
         // No objective found create new one
         String mid = _activity.getID();

         objective = new ObjectiveBean();
         objective.setMetadataTreeOid(mid);
         objective.setObjId(objectiveNodeID);
         objective.setIsPrimary(false);


         // Create or update objective with status value 4
         try
         {
            // Status 4 is passed through as given. A DuplicateKeyException means a record for this
            // tree node and objective ID already exists, so that record is read back instead.
            s_objectiveManager.createOrUpdateObjective(
                  objective,
                  new Short((short) 4));
         }
         catch( DuplicateKeyException e )
         {
            // Objective already exists, reget it
            objective = s_objectiveManager.findObjectiveByMetaDataTreeOidAndObjectiveID(
                  mid,
                  objectiveNodeID);
         }

         // Add the objective to the static node
         List list = _activity.getStaticNode().getObjectives();
         // The bean is added to the static node list so later getObjective calls find it without a
         // database round trip. If the list is null it is not cached, and the next call goes
         // through creation again and ends in the duplicate-key path.
         if( list != null )
         {
            list.add(objective);
         }
      }

      // Add the user objective
      return _activity.addUserObjective(objective);
   }

   public Activity getActivity(String id)
   {
      return getActivityTreeNode(id);
   }

   public ActivityTreeNode getActivityTreeNode(String id)
   {
      return (ActivityTreeNode) _nodes.get(id);
   }

   public java.util.Date getAttemptEndTime()
   {
      return _attemptEndTime;
   }

   public Double getAttemptSessionTime()
   {
      return _attemptSessionTime;
   }

   public java.util.Date getAttemptStartTime()
   {
      return _attemptStartTime;
   }

   /**
    * Private method to access catalogEntryBean
    *
    * @return catalogEntryBean
    */
   private CatalogEntryBean getCatalogEntry()
   {
      // Get catalog entry information
      if( _catalogEntry == null )
      {
         String catalogEntryId = getCatalogEntryID();

         if( catalogEntryId != null )
         {

            try
            {
               // The lookup bypasses ACL checks. On failure _catalogEntry stays null, so the next
               // call retries.
               _catalogEntry = s_offeringsModule.findCatalogEntryByOidBypassAcl(
                     catalogEntryId,
                     CatalogEntryHelper.Options.NONE).getCatalogEntryBean();
            }
            catch( Exception e )
            {
               s_logger
                     .log(Level.SEVERE, RESOURCE_ERROR_CATALOG_ENTRY_NOT_FOUND, catalogEntryId);
            }
         }
      }

      return _catalogEntry;
   }

   public String getCatalogEntryID()
   {
      // Get catalog entry id
      String catalogEntryId = _catalogEntryId;

      // A resolved value is cached through the setter. A null result is not cached, so it is
      // looked up again on each call.
      if( catalogEntryId == null )
      {
         // Not set for first access, get from enrollment
         EnrollmentBean enrollment = getEnrollment();

         if( enrollment != null )
         {
            catalogEntryId = enrollment.getCatalogentryOid();

            setCatalogEntryID(catalogEntryId);
         }
      }

      return catalogEntryId;
   }

   public String getCourseCode()
   {
      // Get course code (equivilant to catalog entry code)
      String courseCode = _courseCode;

      if( courseCode == null )
      {

         CatalogEntryBean catalogEntry = getCatalogEntry();

         if( catalogEntry != null )
         {
            courseCode = catalogEntry.getCode();
            setCourseCode(courseCode);
         }
      }

      return courseCode;
   }

   public String getCourseNodeID()
   {
      String courseNodeId = _courseNodeId;

      if( courseNodeId == null )
      {
         CatalogEntryBean catalogEntry = getCatalogEntry();

         if( catalogEntry != null )
         {
            String masterOid = catalogEntry.getMasterOid();

            try
            {
               // MastersModule is looked up on each call here and is not kept with the static
               // services.
               MastersModule mastersModule = (MastersModule) ServiceLocator
                     .getService("com.ibm.workplace.elearn.module.MastersModule");

               courseNodeId = mastersModule
                     .findCourseMasterByOidBypassACL(masterOid).getMetadataTreeOid();
               setCourseNodeID(courseNodeId);
            }
            catch( Exception e )
            {
               s_logger.log(Level.SEVERE, RESOURCE_ERROR_CATALOG_MASTER_NOT_FOUND, masterOid);
            }

         }
      }

      return courseNodeId;
   }

   public String getCurrentNodeID()
   {
      // Currently no way to track where currently at, assume last lauched
      return getLaunchedNodeID();
   }

   public Set getDependentActivities(String nodeID)
   {
      // The course node ID may be resolved through the enrollment, catalog entry and master on
      // first use.
      return s_staticTreeModule.getDependentActivities(getCourseNodeID(), nodeID);
   }

   /**
    * Private method to access enrollment
    *
    * @return enrollment
    */
   private EnrollmentBean getEnrollment()
   {
      // Get current user enrollment
      if( _enrollment == null )
      {
         try
         {
            // A failed lookup leaves _enrollment null. Every later getter that depends on it
            // queries again and logs again.
            _enrollment = s_enrollmentModule.findEnrollmentByOID(_enrollmentId);
         }
         catch( Exception e )
         {
            // Enrollment does not exist
            String userOid = _user != null ? _user.getOid() : null;

            Object[] params = new Object[] {
                  _enrollmentId, userOid
            };

            s_logger.log(Level.SEVERE, RESOURCE_ERROR_ENROLLMENT_NOT_FOUND, params);
         }
      }

      return _enrollment;
   }

   public String getEnrollmentID()
   {
      return _enrollmentId;
   }

   public String getLaunchedNodeID()
   {
      return _launchedNodeId;
   }

   public Locale getLocale()
   {
      Locale locale = null;
      User user = getUser();
      if( user != null )
      {
         locale = user.getLocale();
      }
      return locale;

   }

   /**
    * Private method to support access to course
    * limit conditions
    *
    * @return int storing the maximum number of normal exits allowed
    */
   private int getMaxNormal()
         throws DeliveryException
   {
      // Initialize the limit conditions
      int maxNormal = 0;

      // Get the course limit conditions
      String nodeID = getCourseNodeID();
      // The course node is taken from the local map first. Otherwise it is built once and
      // registered there for later calls.
      ActivityTreeNode tNode = getActivityTreeNode(nodeID);

      if( tNode == null )
      {
         // Not previously instantiated, create the activity tree node for it
         tNode = s_activityTreeModule.getTreeNode(nodeID, this);

         // Place it on the context for later use as well
         addActivityTreeNode(tNode);
      }

      LimitConditionsImpl limits = (LimitConditionsImpl) tNode.getLimitConditions();

      if( limits != null )
      {
         // The credit incompletion limit becomes the maximum. When there are no limits or no
         // value, 0 is returned, which callers treat as no limit.
         Integer maxNorm = limits.getCreditIncompletionLimit();

         if( maxNorm != null )
         {
            maxNormal = maxNorm.intValue();
         }
      }

      return maxNormal;
   }

   /**
    * getObjective accepts an objective node ID
    * returns the appropriate objective record
    *
    * @param objectiveNodeID Associated with node
    * @return objective object
    */
   private ObjectiveBean getObjective(String objectiveNodeID)

   {
      ObjectiveBean objective = null;

      List list = _activity.getStaticNode().getObjectives();
      if( list != null )
      {
         for( Iterator loop = list.iterator(); loop.hasNext(); )
         {
            ObjectiveBean bean = (ObjectiveBean) loop.next();

            // The match is an exact, case-sensitive comparison of the developer objective ID. The
            // first match wins.
            if( bean.getObjId().equals(objectiveNodeID) == true )
            {
               // Objective already exists
               objective = bean;
               break;
            }
         }
      }

      return objective;
   }

   public Map getPreferences()
         throws DeliveryException
   {
      Map preferences = null;

      String userOid = getUser().getOid();

      try
      {
         preferences = s_preferenceManager.findUserPreferencesByUserOid(userOid);
      }
      catch( Exception e )
      {
         s_logger.log(Level.SEVERE, RESOURCE_ERROR_PREFERENCES_NOT_FOUND, userOid);
         // Any lookup failure is reported with the same code used when saving preferences fails.
         throw new DeliveryException("LS-DEL0044", e);
      }

      return preferences;
   }

   public RollupContext getRollupContext(Activity activity)
   {
      RollupContextImpl rollupCtx = null;

      // A rollup context exists only for credit. Otherwise null is returned, and callers must
      // handle that.
      if( isForCredit() == true )
      {
         String enrollmentOid = getEnrollmentID();

         rollupCtx = new RollupContextImpl(this, enrollmentOid, activity);
      }

      return rollupCtx;
   }

   public String getScheduledOfferingID()
   {
      String scheduledOfferingId = _scheduledOfferingId;

      if( scheduledOfferingId == null )
      {
         // Not set for first access, get from enrollment
         EnrollmentBean enrollment = getEnrollment();

         if( enrollment != null )
         {
            scheduledOfferingId = enrollment.getOfferingOid();

            setScheduledOfferingID(scheduledOfferingId);
         }
      }

      return scheduledOfferingId;
   }

   public TrackingActivity getTrackingActivity()
         throws DeliveryException
   {
      if( _activity == null )
      {
         // Get the launched node number from context
         String nodeID = getLaunchedNodeID();

         // No launched node, nothing to load
         if( nodeID == null || nodeID.length() == 0 )
         {
            // No launched node yields null, and _activity stays unset so a later call tries again.
            return _activity;
         }

         // Load the metadata tree associated with it
         ActivityTreeNode tNode = s_activityTreeModule.getTreeNode(nodeID, this);

         // Add activity node to the context for later re-use as well
         addActivityTreeNode(tNode);

         // Now construct activity to return
         _activity = new TrackingActivityImpl(this, tNode);
      }

      return _activity;
   }

   public String getTrackingID()
   {
      return _trackingSessionId;
   }

   public TrackingObjective getTrackingObjective(String objectiveID)
   {

      // Verify objective ID is valid
      if( (_activity == null) || (objectiveID == null) || (objectiveID.length() == 0) )
      {
         // No activity or invalid objective ID
         s_logger.log(Level.WARNING, RESOURCE_WARNING_INVALID_OBJECTIVE_ID);

         return null;
      }

      // Find current user objective which matches objective ID
      TrackingObjectiveImpl trackingObjective = null;
      // _activity is set only by getTrackingActivity. Until that has run, every call returns null
      // through the check above.
      UserObjective uObj = _activity.getUserObjectiveByDeveloperID(objectiveID);

      if( uObj == null )
      {
         // Objective not found attempt to create it
         try
         {
            // A failure to find or create the objective is logged and null is returned to the
            // caller.
            uObj = createUserObjective(objectiveID);
         }
         catch( Exception e )
         {
            // Unable to find and create specified objective for activity
            s_logger.log(Level.SEVERE, RESOURCE_ERROR_OBJECTIVE_CREATION, objectiveID);
         }
      }

      if( uObj != null )
      {
         trackingObjective = new TrackingObjectiveImpl(uObj);
      }

      return trackingObjective;
   }

   public User getUser()
   {
      if( _user == null )
      {
         // User not set, get from enrollment
         EnrollmentBean enrollment = getEnrollment();

         if( enrollment != null )
         {
            String userOid = enrollment.getUserOid();

            try
            {
               _user = s_userModule.getUserByOid_unchecked(userOid, false);
            }
            catch( Exception e )
            {

               // User not associated with specific enrollment
               String enrollmentID = enrollment.getOid();
               String[] params = new String[] {
                     enrollmentID, userOid
               };

               s_logger.log(Level.SEVERE, RESOURCE_ERROR_ENROLLMENT_ACCESS, params);
            }
         }
      }

      return _user;
   }

   /**
    * Reserved implementation in TrackingDeliveryContext,
    * not used in this implementation of DeliveryContext
    */
   public void initializeActivityTreeState()
   {
   }

   /**
    * initializeServices retrieves all services required by the tracking
    * delivery context.
    */
   private static void initializeServices()
         throws DeliveryException
   {
      // Get the activity tree module service for creating metadata tree objects
      if( s_activityTreeModule == null )
      {
         try
         {
            // Services are static and looked up once. A field is assigned only when its lookup
            // succeeds. The first failure aborts with LS-DEL0040, keeping services found earlier,
            // and the remaining ones are retried on the next construction.
            s_activityTreeModule = (ActivityTreeModule) ServiceLocator.getLocalService(
                  ActivityTreeModule.SERVICE_NAME);
         }
         catch( ServiceException e )
         {
            s_logger.log(
                  Level.SEVERE,
                  RESOURCE_WARNING_SERVICE_NOT_AVAILABLE,
                  ActivityTreeModule.SERVICE_NAME);
            throw new DeliveryException(
                  "LS-DEL0040",
                  e);
         }
      }

      if( s_offeringsModule == null )
      {
         // Get offerings module for accessing catalog entry information
         try
         {
            s_offeringsModule = (OfferingsModule) ServiceLocator
                  .getService("com.ibm.workplace.elearn.module.OfferingsModule");
         }
         catch( ServiceException e )
         {
            s_logger.log(
                  Level.SEVERE,
                  RESOURCE_WARNING_SERVICE_NOT_AVAILABLE,
                  "com.ibm.workplace.elearn.module.OfferingsModule");
            throw new DeliveryException(
                  "LS-DEL0040",
                  e);
         }
      }

      if( s_resourceModule == null )
      {
         // Get resources module which is used for checking resource grants
         try
         {
            s_resourceModule = (ResourceModule) ServiceLocator
                  .getService("com.ibm.workplace.elearn.module.ResourceModule");
         }
         catch( ServiceException e )
         {
            s_logger.log(
                  Level.SEVERE,
                  RESOURCE_WARNING_SERVICE_NOT_AVAILABLE,
                  "com.ibm.workplace.elearn.module.ResourceModule");
            throw new DeliveryException(
                  "LS-DEL0040",
                  e);
         }
      }

      if( s_staticTreeModule == null )
      {
         // Get static tree module for querying tree structure
         try
         {
            s_staticTreeModule = (StaticTreeModule) ServiceLocator.getLocalService(
                  StaticTreeModule.SERVICE_NAME);
         }
         catch( ServiceException e )
         {
            s_logger.log(
                  Level.SEVERE,
                  RESOURCE_WARNING_SERVICE_NOT_AVAILABLE,
                  StaticTreeModule.SERVICE_NAME);
            throw new DeliveryException(
                  "LS-DEL0040",
                  e);
         }
      }

      if( s_trackingSessionModule == null )
      {
         // Get tracking module to create and manage tracking sessions
         try
         {
            s_trackingSessionModule = (TrackingSessionModule) ServiceLocator
                  .getService("com.ibm.workplace.elearn.module.TrackingSessionModule");
         }
         catch( ServiceException e )
         {
            s_logger.log(
                  Level.SEVERE,
                  RESOURCE_WARNING_SERVICE_NOT_AVAILABLE,
                  "com.ibm.workplace.elearn.module.TrackingSessionModule");
            throw new DeliveryException(
                  "LS-DEL0040",
                  e);
         }
      }

      if( s_objectiveManager == null )
      {
         // Get objective manager for dealing with tracked objectives
         try
         {
            s_objectiveManager = (ObjectiveMgr) ServiceLocator
                  .getLocalService(ObjectiveMgr.SERVICE_NAME);
         }
         catch( ServiceException e )
         {
            s_logger.log(Level.SEVERE, RESOURCE_WARNING_SERVICE_NOT_AVAILABLE, ObjectiveMgr.SERVICE_NAME);
            throw new DeliveryException(
                  "LS-DEL0040",
                  e);
         }
      }

      if( s_userModule == null )
      {
         // Get the user module associated with the tracking context
         try
         {
            s_userModule = (UserModule) ServiceLocator
                  .getLocalService("com.ibm.workplace.elearn.user.UserModule");
         }
         catch( ServiceException e )
         {
            s_logger.log(Level.SEVERE, RESOURCE_WARNING_SERVICE_NOT_AVAILABLE, "com.ibm.workplace.elearn.user.UserModule");
            throw new DeliveryException(
                  "LS-DEL0040",
                  e);
         }
      }

      if( s_progressManager == null )
      {
         // Get the progress manager
         try
         {
            s_progressManager = (ProgressMgr) ServiceLocator
                  .getLocalService(ProgressMgr.SERVICE_NAME);
         }
         catch( ServiceException e )
         {
            s_logger.log(Level.SEVERE, RESOURCE_WARNING_SERVICE_NOT_AVAILABLE, ProgressMgr.SERVICE_NAME);
            throw new DeliveryException(
                  "LS-DEL0040",
                  e);
         }
      }

      if( s_preferenceManager == null )
      {
         // Get the runtime user preference manager
         try
         {
            s_preferenceManager = (RuntimeUserPreferenceMgr) ServiceLocator
                  .getLocalService(RuntimeUserPreferenceMgr.SERVICE_NAME);
         }
         catch( ServiceException e )
         {
            s_logger.log(
                  Level.SEVERE,
                  RESOURCE_WARNING_SERVICE_NOT_AVAILABLE,
                  RuntimeUserPreferenceMgr.SERVICE_NAME);
            throw new DeliveryException(
                  "LS-DEL0040",
                  e);
         }
      }
   }

   public boolean isEnrolledUser()
   {
      boolean enrolled = false;

      if( _enrolledUser != null )
      {
         // Use cached value
         enrolled = _enrolledUser.booleanValue();
      }
      else
      {
         // Compute from enrollment
         String enrollmentId = getEnrollmentID();

         // Enrolled here only means an enrollment ID is present. The enrollment record itself is
         // not checked.
         enrolled = enrollmentId != null;
         setEnrolledUser(enrolled);
      }

      return enrolled;
   }

   public boolean isForCredit()
   {
      boolean forCredit = false;

      if( _forCredit != null )
      {
         // Use cached value
         forCredit = _forCredit.booleanValue();
      }
      else
      {
         // Get value from enrollment
         EnrollmentBean enrollment = getEnrollment();

         if( enrollment != null )
         {
            forCredit = enrollment.getIsForCredit();

            setForCredit(forCredit);
         }
      }

      // The limit check runs again on every call and is never cached. Only the raw enrollment flag
      // is cached. For example, with a limit of 3 and 2 incomplete leaf nodes the user stays for
      // credit; at 3 incomplete leaf nodes this returns false. A limit of 0 or no limit skips the
      // check.
      if( forCredit == true )
      {
         // Check if maximum incomplete limit has been exceeded
         try
         {
            int maxNormal = getMaxNormal();

            // _activity is set only by getTrackingActivity, so until that has run the limit is
            // never applied and the enrollment flag is returned unchanged.
            if( (maxNormal > 0) && (_activity != null) )
            {
               // Has a limit condition need to check it
               String enrollmentOid = getEnrollmentID();
               String metaDataTreeOid = _activity.getID();

               int numberNormal = s_progressManager.getIncompleteLeafNodeCount(enrollmentOid,
                     metaDataTreeOid);

               forCredit = numberNormal < maxNormal;
            }
         }
         catch( Exception e )
         {
            // Unable to get the limit conditions, ignore
            forCredit = true;
         }
      }

      return forCredit;
   }

   public boolean isForPreview()
   {
      boolean forPreview = false;

      if( _forPreview != null )
      {
         // Use cached value
         forPreview = _forPreview.booleanValue();
      }
      else
      {
         // Not in preview unless set explicitly
         forPreview = false;
         // Preview is never derived from the enrollment. It is false unless the activity tree
         // state or a caller set it.
         setForPreview(forPreview);
      }

      return forPreview;
   }

   /**
    * isInstructor determines if the current user is in instructor role
    */
   public boolean isInstructor()
   {
      boolean instructor = false;

      if( _instructor != null )
      {
         // Use cached value
         instructor = _instructor.booleanValue();
      }
      else
      {
         // Get instructor from resources
         User user = getUser();

         // Do not attempt the check if dealing with anonymous
         // user
         if( user.isAnonymous() != true )
         {

            // Anonymous users are never instructors. A failed check also yields false, and either
            // result is cached for the life of the context.
            try
            {
               // Get actual value from resources
               instructor = s_resourceModule.isUserInstructorForOffering(user, getCatalogEntryID());
            }
            catch( Exception e )
            {
               // Unable to determine value
               instructor = false;
            }
         }

         setInstructor(instructor);
      }

      return instructor;
   }

   /**
    * This always reports inactive; activity state is not tracked per node here.
    */
   public boolean isNodeActive(String nodeID)
   {
      /*
         TrackingActivityImpl nodes are currently implicitly set active when the behaviour is called
      */
      return false;
   }

   public boolean isOutOfSession()
   {
      // Determine if current request is running as the same session
      // or out of session (i.e. far call, therefore different session)
      boolean outOfSession = true;

      if( (_trackingSessionId != null) && (_trackingSessionId.length() > 0) )
      {
         // Get current session identifier
         HttpSession httpSession = _request.getSession();

         if( httpSession != null )
         {
            if( _trackingSessionId.equals(httpSession.getId()) == true )
            {
               // Current session is the same as the tracking session
               outOfSession = false;
            }
         }
      }

      return outOfSession;
   }

   /**
    * Reserved implementation in TrackingDeliveryContext,
    * not used in this implementation of DeliveryContext
    */
   public void removeActivityTreeNode(ActivityTreeNode node)
   {
   }

   /**
    * Reserved implementation in TrackingDeliveryContext,
    * not used in this implementation of DeliveryContext
    */
   public boolean restoreDeliveryState(String trackingID, String state)
   {
      // Always return false, there is no state to recover
      return false;
   }

   public void setAttemptEndTime(Date value)
   {
      _attemptEndTime = value;
   }

   public void setAttemptSessionTime(Double value)
   {
      _attemptSessionTime = value;
   }

   public void setAttemptStartTime(Date value)
   {
      _attemptStartTime = value;
   }

   public void setCourseCode(String courseCode)
   {
      _courseCode = courseCode;
   }

   public void setCourseNodeID(String courseNodeID)
   {
      _courseNodeId = courseNodeID;
   }

   /**
    * Flags are stored as Boolean so that null means not yet determined. The is* getters compute
    * and cache a value only while it is null.
    */
   public void setEnrolledUser(boolean isEnrolled)
   {
      if( isEnrolled )
      {
         _enrolledUser = Boolean.TRUE;
      }
      else
      {
         _enrolledUser = Boolean.FALSE;
      }
   }

   public void setEnrollmentID(String oid)
   {
      _enrollmentId = oid;
   }

   public void setExitRequestType(int requestType)
   {
      if( _activityTreeState != null )
      {
         // This only has an effect in session mode, where the activity tree state was loaded.
         _activityTreeState.setExitRequestType(requestType);
      }
   }

   public void setForCredit(boolean forCredit)
   {
      if( forCredit )
      {
         _forCredit = Boolean.TRUE;
      }
      else
      {
         _forCredit = Boolean.FALSE;
      }
   }

   public void setForPreview(boolean forPreview)
   {
      if( forPreview )
      {
         _forPreview = Boolean.TRUE;
      }
      else
      {
         _forPreview = Boolean.FALSE;
      }
   }

   public void setInstructor(boolean instructor)
   {
      if( instructor )
      {
         _instructor = Boolean.TRUE;
      }
      else
      {
         _instructor = Boolean.FALSE;
      }
   }

   public void setNodeActive(String nodeID, boolean isActive)
   {
      /*
         TrackingActivityImpl nodes are currently set implicitly active when the behaviour is called
      */
   }

   public void setPreferences(Map values)
         throws DeliveryException
   {
      String userOid = getUser().getOid();

      try
      {
         s_preferenceManager.updateUserPreferences(userOid, values);
      }
      catch( Exception e )
      {
         // Unable to save user preferences
         s_logger.log(Level.SEVERE, RESOURCE_ERROR_PREFERENCES_NOT_UPDATED, userOid);

         // Any update failure is wrapped with the same code used by getPreferences.
         throw new DeliveryException("LS-DEL0044", e);
      }
   }

   public void setCatalogEntryID(String catalogEntryID)
   {
      _catalogEntryId = catalogEntryID;
   }

   public void setScheduledOfferingID(String scheduledOfferingID)
   {
      _scheduledOfferingId = scheduledOfferingID;
   }

   public void setUser(User oid)
   {
      _user = oid;
   }

   public void suspendDeliveryState()
   {
      // Not implemented for out of session requests
   }
}
