package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.db.persist.CacheUtil;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.DatabaseContext;
import com.ibm.workplace.elearn.model.TrackingSessionBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.TrackingSessionModule;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.SequencingProcess;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocalTransaction;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

/**
 * Class that handles Delivery Session logic.
 */
public class DeliverySession implements DeliveryConstants {

  /** Class name for logging purposes. */
  private static final String CLASS_NAME = DeliverySession.class.getName();

  private static final String METHOD_BEGIN = "begin";

  private static final String METHOD_END = "end";

  private static final String RESOURCE_DEBUG_END_TIME_SET = "debug.endTime.set";

  private static final String RESOURCE_DEBUG_EXTERNAL_SESSION_PROCESSING_BEGIN = "debug.externalSession.processing.begin";

  private static final String RESOURCE_DEBUG_EXTERNAL_SESSION_PROCESSING_END = "debug.externalSession.processing.end";

  private static final String RESOURCE_DEBUG_EXTERNAL_SESSIONS_FOUND = "debug.externalSessions.found";

  private static final String RESOURCE_DEBUG_EXTERNAL_SESSIONS_NOT_FOUND = "debug.externalSessions.not.found";

  private static final String RESOURCE_DEBUG_EXTERNAL_SESSIONS_NOT_PROCESSED_ENROLLMENT = "debug.externalSessions.notProcessed.enrollment";

  private static final String RESOURCE_DEBUG_EXTERNAL_SESSIONS_PROCESSING_BEGIN = "debug.externalSessions.processing.begin";

  private static final String RESOURCE_ERROR_EXTERNAL_SESSION_PROCESSING = "error.externalSession.processing";

  private static final String RESOURCE_ERROR_EXTERNAL_SESSIONS_NOT_PROCESSED_QUERY = "error.externalSessions.notProcessed.query";

  private static final String RESOURCE_ERROR_EXTERNAL_SESSIONS_NOT_PROCESSED_SERVICE = "error.externalSessions.notProcessed.service";

  private static final String RESOURCE_WARN_EXTERNAL_SESSION_NOT_PROCESSED_NOT_ACTIVE = "warn.externalSession.notProcessed.notActive";

  private static final String RESOURCE_WARN_EXTERNAL_SESSION_NOT_PROCESSED_TRACKING_ID = "warn.externalSession.notProcessed.trackingId";

  private static final String RESOURCE_WARN_EXTERNAL_SESSIONS_FOUND_MULTIPLE = "warn.externalSessions.found.multiple";

  private static Logger s_logger = Logger.getLogger(CLASS_NAME, "com.ibm.workplace.elearn.delivery.delivery");

  private static ActivityTreeModule s_activityTreeModule = null;

  private static TrackingSessionModule s_trackingSessionModule = null;

  private static UserModule s_userModule = null;

  /**
   * Performs initialization at the beginning of a session. Currently this method only logs method entry and
   * exit.
   * 
   * @param session
   *            The <code>HttpSession</code> that is beginning.
   * @param ati
   *            The <code>ActivityTreeState</code> associated with the session.
   */
  public static void begin(HttpSession session, ActivityTreeState ati) {
    // Entry and exit are logged together, and only at FINER.
    if (s_logger.isLoggable(Level.FINER)) {
      s_logger.entering(CLASS_NAME, METHOD_BEGIN, new Object[] { session, ati });
      s_logger.exiting(CLASS_NAME, METHOD_BEGIN);
    }
  }

  /**
   * Performs cleanup at the end of a session - that is the logic necessary to handle the end of a session not
   * already handled by previous requests.
   * <p>
   * If the current node is still active, the exit navigation request of the <code>ActivityTreeState</code> is
   * processed for it, using the last accessed time of the session as the attempt end time.
   * <p>
   * The code to perform the actual cleanup is in a try-catch block; errors are logged but otherwise ignored.
   * 
   * @param session
   *            The <code>HttpSession</code> that is ending.
   * @param ati
   *            The <code>ActivityTreeState</code> associated with the session.
   */
  public static void end(HttpSession session, ActivityTreeState ati) {
    if (s_logger.isLoggable(Level.FINER)) {
      s_logger.entering(CLASS_NAME, METHOD_END, new Object[] { session, ati });
    }
    try {
      // obtain the nodeID of the current activity
      String currentNodeID = ati.getCurrentNodeID();

      // check if activity is active
      if (ati.isNodeActive(currentNodeID)) {

        // note, we do NOT check for NodeFinished since that is set before Exit
        // nav request is processed...

        SessionEndDeliveryContextImpl deliveryContext = null;

        // obtain the models necessary to initialize the delivery context
        String serviceFailureName = null;
        try {
          // create a delivery context which can be used to access the ActivityTreeState by Sequencing Process
          if (s_userModule == null) {
            // The name is recorded before each lookup so that the ServiceException handler logs
            // the service that actually failed. Each module is fetched only while its static field
            // is null and is then reused by later calls.
            serviceFailureName = "com.ibm.workplace.elearn.user.UserModule";
            s_userModule = (UserModule) ServiceLocator.getLocalService(serviceFailureName);
          }
          if (s_activityTreeModule == null) {
            serviceFailureName = ActivityTreeModule.SERVICE_NAME;
            s_activityTreeModule = (ActivityTreeModule) ServiceLocator.getLocalService(serviceFailureName);
          }
          if (s_trackingSessionModule == null) {
            serviceFailureName = "com.ibm.workplace.elearn.module.TrackingSessionModule";
            s_trackingSessionModule = (TrackingSessionModule) ServiceLocator.getService(serviceFailureName);
          }
          // the thread may not have any context attached at all, so a "system user" context must be
          // created for the thread...
          if (s_userModule.getThreadContext() == null) {
            // The system user is set only when the thread has no context, so an existing thread
            // user is never replaced.
            s_userModule.setThreadContext(s_userModule.getSystemUser());
          }
          deliveryContext = new SessionEndDeliveryContextImpl(session, ati);

          // now that deliveryContext is ready, initialize the activity tree for use
          s_activityTreeModule.initializeActivityTree(deliveryContext, deliveryContext.getCourseNodeID(),
              deliveryContext.getEnrollmentID());
        } catch (ServiceException se) {
          s_logger.log(Level.SEVERE, "err_service_not_avail", serviceFailureName);
          s_logger.severe("err_del_context_not_create");
          // Leaving the context null skips the cleanup step entirely. The session end still
          // completes without an exception.
          deliveryContext = null;
        } catch (DeliveryException e) {
          s_logger.log(Level.SEVERE, "err_del_context_not_create", e);
          deliveryContext = null;
        }

        // check if delivery context was successfully created
        if (deliveryContext != null) {

          // log that cleanup of the current node is starting
          s_logger.log(Level.INFO, "err_del_ses_cleanup", currentNodeID);

          try {

            // check if tracking ID exists and tracking session exists
            String trackingID = deliveryContext.getTrackingID();
            // Cleanup runs only while the tracking session for this context still exists.
            // Otherwise nothing is processed and nothing is logged.
            if (s_trackingSessionModule.findByTrackingSessionID(trackingID) != null) {

              // update end time with last accessed time
              long timeStamp = session.getLastAccessedTime();
              // A value of 0 leaves the attempt end time unset on the context. Otherwise the
              // milliseconds since the epoch become the end time, e.g. 1000L becomes 1 second
              // after 1970-01-01T00:00:00Z.
              if (timeStamp != 0L) {
                Date attemptEndTime = new Date(timeStamp);
                deliveryContext.setAttemptEndTime(attemptEndTime);
                if (s_logger.isLoggable(Level.FINE)) {
                  s_logger.log(Level.FINE, RESOURCE_DEBUG_END_TIME_SET, attemptEndTime);
                }
              }

              // Next, we build the navigation request
              NavigationRequestImpl request = new NavigationRequestImpl(deliveryContext, deliveryContext,
                  ati.getExitRequestType(), null);

              // Process the navigation request
              Database database = PMSettings.getPersistenceModule().getDatabase();
              DatabaseContext dbContext = Database.getDatabaseContext();
              boolean contextEstablished = false;
              try {

                // Initialize a database context here since we may not have one...
                if (dbContext == null) {
                  // A database context is created only when the thread has none. The flag ensures
                  // that only a context created here is cleared afterwards, so a caller's existing
                  // context is left in place.
                  database.createContext();
                  contextEstablished = true;
                  // Caches are cleared only alongside a context created here, never when an
                  // existing context is reused.
                  CacheUtil.clearAll();
                }

                LocalTransaction.begin();
                try {
                  SequencingProcess.handleRequest(deliveryContext, request);
                } catch (SequencingException se) {
                  LocalTransaction.setRollbackOnly();
                  throw se;
                } finally {
                  // The commit call runs in a finally block, so the local transaction is always
                  // closed. On a SequencingException it is first marked rollback-only, then commit
                  // runs, and then the exception is rethrown to the outer catch.
                  LocalTransaction.commit();
                }

              } finally {
                if (contextEstablished) {
                  database.clearContext();
                }
              }
            }
          } catch (Throwable t) {
            // Throwable is caught so that a failure during cleanup never propagates out of session
            // end. Only the node ID is logged.
            s_logger.log(Level.SEVERE, "err_del_cleanup_failure", currentNodeID);
          }
        }
      }
    } finally {
      // Exit is logged in a finally block, so it is recorded even when an exception escapes.
      if (s_logger.isLoggable(Level.FINER))
        s_logger.exiting(CLASS_NAME, METHOD_END);
    }
  }

  /**
   * Sets the end status for any SCO not ended by a standard session. This method looks up the tracking sessions
   * of the current enrollment and, for every one other than the current tracking session whose activity still
   * has an active attempt, processes an exit navigation request, using the start time of the tracking session
   * as the attempt end time.
   */
  public static void endExternalSessions(HttpDeliveryContext context) {
    // get enrollment ID from context
    String enrollmentID = context.getEnrollmentID();
    if (enrollmentID == null) {
      s_logger.fine(RESOURCE_DEBUG_EXTERNAL_SESSIONS_NOT_PROCESSED_ENROLLMENT);
    } else {
      // we have an enrollment ID
      // query for matching attempt records...
      s_logger.log(Level.FINE, RESOURCE_DEBUG_EXTERNAL_SESSIONS_PROCESSING_BEGIN, enrollmentID);
      // get service if necessary
      if (s_trackingSessionModule == null) {
        String serviceFailureName = "com.ibm.workplace.elearn.module.TrackingSessionModule";
        try {
          s_trackingSessionModule = (TrackingSessionModule) ServiceLocator.getService(serviceFailureName);
        } catch (ServiceException se) {
          // On failure the module stays null, so this call does no processing. The next call tries
          // the lookup again.
          s_logger.log(Level.SEVERE, RESOURCE_ERROR_EXTERNAL_SESSIONS_NOT_PROCESSED_SERVICE, serviceFailureName);
        }
      }
      // proceed if the service is initialized
      if (s_trackingSessionModule != null) {
        // attempt query
        List attempts = null;
        // The count stays 0 when the query fails or returns null. This routes to the "not found"
        // branch, so the loop never iterates a null list.
        int attemptCount = 0;
        try {
          attempts = s_trackingSessionModule.findByEnrollmentOid(enrollmentID);
          if (attempts != null) {
            attemptCount = attempts.size();
          }
        } catch (SystemBusinessException e) {
          s_logger.log(Level.SEVERE, RESOURCE_ERROR_EXTERNAL_SESSIONS_NOT_PROCESSED_QUERY, enrollmentID);
        }
        if (attemptCount == 0) {
          s_logger.log(Level.FINE, RESOURCE_DEBUG_EXTERNAL_SESSIONS_NOT_FOUND, enrollmentID);
        } else {
          // we have at least 1
          if (s_logger.isLoggable(Level.FINE)) {
            // The count is passed as a String parameter for the message resource.
            Object[] resourceParams = { enrollmentID, Integer.toString(attemptCount) };
            s_logger.log(Level.FINE, RESOURCE_DEBUG_EXTERNAL_SESSIONS_FOUND, resourceParams);
          }
          // More than one tracking session for the enrollment is logged as a warning but still
          // processed.
          if (attemptCount > 1) {
            s_logger.log(Level.WARNING, RESOURCE_WARN_EXTERNAL_SESSIONS_FOUND_MULTIPLE, enrollmentID);
          }
          // mark attempt(s) exiting (except for current)
          String currentTrackingID = context.getTrackingID();
          Activity currentActivity = context.getCurrentActivity();
          for (Iterator it = attempts.iterator(); it.hasNext();) {
            TrackingSessionBean session = (TrackingSessionBean) it.next();
            String trackingID = session.getTrackingSessionId();
            // The tracking session of the current context is skipped. Only the other sessions of
            // the enrollment are ended here.
            if (currentTrackingID.equals(trackingID)) {
              Object[] resourceParams = { enrollmentID, currentTrackingID };
              if (s_logger.isLoggable(Level.WARNING)) {
                s_logger.log(Level.WARNING, RESOURCE_WARN_EXTERNAL_SESSION_NOT_PROCESSED_TRACKING_ID, resourceParams);
              }
              continue;
            }

            String aiOID = session.getMetadataTreeOid();
            Activity activity = context.getActivity(aiOID);
            UserAttempt latestAttempt = (UserAttempt) activity.getLatestAttempt();
            // A session is processed only if its activity's latest attempt exists and is still
            // active. Otherwise a warning is logged and the session is skipped.
            if ((latestAttempt == null) || (!latestAttempt.isActive())) {
              if (s_logger.isLoggable(Level.WARNING)) {
                Object[] resourceParams = { enrollmentID, currentTrackingID, aiOID };
                s_logger.log(Level.WARNING, RESOURCE_WARN_EXTERNAL_SESSION_NOT_PROCESSED_NOT_ACTIVE, resourceParams);
              }
            } else {
              if (s_logger.isLoggable(Level.FINER)) {
                // tracking session and enrollment
                Object[] resourceParams = { trackingID, enrollmentID, aiOID };
                s_logger.log(Level.FINER, RESOURCE_DEBUG_EXTERNAL_SESSION_PROCESSING_BEGIN, resourceParams);
              }
              // The context is temporarily pointed at the external activity so that the exit
              // request applies to it and not to the current one.
              context.setCurrentActivity(activity);

              // now walk up tree and set all parents active
              List activityList = context.getActivityPath(activity);
              // Every node on the activity path is marked active before the exit request is
              // handled.
              for (Iterator it2 = activityList.iterator(); it2.hasNext();) {
                Activity activity2 = (Activity) it2.next();
                String nodeID = activity2.getID();
                context.setNodeActive(nodeID, true);
              }
              // set tracking ID and process Exit navigation request which will do what we need
              context.setTrackingID(trackingID);
              try {
                // The tracking session's start time is used as the attempt end time, because no
                // later time is known for it.
                context.setAttemptEndTime(session.getStarttime());
                SequencingProcess.handleRequest(context, new NavigationRequestImpl(context, context,
                    60, null));
                if (s_logger.isLoggable(Level.FINER)) {
                  // tracking session and enrollment
                  Object[] resourceParams = { trackingID, enrollmentID, aiOID };
                  s_logger.log(Level.FINER, RESOURCE_DEBUG_EXTERNAL_SESSION_PROCESSING_END, resourceParams);
                }
              } catch (SequencingException e) {
                // A LogRecord is built so that both the parameters and the exception reach the
                // log. A failure here ends only this session, and the loop continues.
                LogRecord r = new LogRecord(Level.SEVERE, RESOURCE_ERROR_EXTERNAL_SESSION_PROCESSING);
                Object[] resourceParams = { trackingID, enrollmentID, aiOID };
                r.setParameters(resourceParams);
                r.setThrown(e);
                s_logger.log(r);
              }
              // restore the current activity and tracking ID of the context
              context.setCurrentActivity(currentActivity);
              context.setTrackingID(currentTrackingID);
            }
          }
        }
      }
    }
  }
}
