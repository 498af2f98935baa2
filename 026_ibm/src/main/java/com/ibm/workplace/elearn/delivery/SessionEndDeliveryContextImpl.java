package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;
import com.ibm.workplace.elearn.sequencing.rollupprocess.RollupContext;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.servlet.http.HttpSession;

/**
** Session-end delivery context implementation. The purpose of a "session
** end delivery context" is to provide delivery context values needed to
** complete a post-mortem analysis of delivery of a learning activity.
** Specifically the session end delivery context provides the ability to
** access an activity tree for the current enrollment and to map activity
** tree IDs to activities within the tree and associated delivery state
** information.
**/
public class SessionEndDeliveryContextImpl
  implements DeliveryContext, GlobalState, DeliveryConstants
{

//
// Private static fields
//

  private static ActivityTreeModule mActivityTreeModule = null;
  private static StaticTreeModule mStaticTreeModule = null;
  private static EnrollmentModule mEnrollmentModule = null;
  private static UserModule mUserModule = null;

//
// Private fields
//

  private ActivityTreeState mActivityTreeState = null;   // Provides access to delivery state
  private HttpSession mSession = null;  // Used to get session tracking identifier
  /**
   * Starts empty. Lookups return null until nodes are added through addActivityTreeNode.
   */
  private Map mNodes = null;        // Mapping of activity tree (node) IDs to ActivityTreeNodes
  private User mUser = null;
  /**
   * The attempt times hold only what the setters supplied; they are null until set.
   */
  private Date mAttemptStartTime = null;
  private Date mAttemptEndTime = null;
  private Double mAttemptSessionTime = null;

//
// Constructor
//

  /**
  ** Constructor.
  **/
  public SessionEndDeliveryContextImpl(HttpSession session, ActivityTreeState activityTreeState)
    throws DeliveryException
  {
    mSession = session;
    mActivityTreeState = activityTreeState;
    ServiceException serviceException = null;
    Exception enrollmentException = null;

    // Module references are static and looked up only while still null, so later instances reuse
    // them. Each lookup block throws as soon as it records a failure, so a later check never sees
    // an earlier block's exception.
    if (mActivityTreeModule == null)
    {
      String serviceName = ActivityTreeModule.SERVICE_NAME;
      try
      {
        mActivityTreeModule = (ActivityTreeModule) ServiceLocator.getLocalService(serviceName);
      }
      catch (ServiceException se)
      {
        serviceException = se;
      }
      if (serviceException != null)
      {
        LOGGER.log(Level.WARNING, "warn_service_not_avail", serviceName);
        throw new DeliveryException("LS-DEL0011", serviceException);
      }
    }
    if (mStaticTreeModule == null)
    {
      String serviceName = StaticTreeModule.SERVICE_NAME;
      try
      {
        mStaticTreeModule = (StaticTreeModule) ServiceLocator.getLocalService(serviceName);
      }
      catch (ServiceException se)
      {
        serviceException = se;
      }
      if (serviceException != null)
      {
        LOGGER.log(Level.WARNING, "warn_service_not_avail", serviceName);
        throw new DeliveryException("LS-DEL0011", serviceException);
      }
    }
    if (mEnrollmentModule == null) {
      String serviceName = EnrollmentModule.class.getName();
      try {
        mEnrollmentModule = (EnrollmentModule)ServiceLocator.getLocalService(serviceName);
      } catch(ServiceException se) {
        serviceException = se;
      }
      if(serviceException != null) {
        LOGGER.log(Level.WARNING, "warn_service_not_avail", serviceName);
        throw new DeliveryException("LS-DEL0011",serviceException);
      }
    }
    if (mUserModule == null) {
      String serviceName = UserModule.class.getName();
      try {
        mUserModule = (UserModule)ServiceLocator.getLocalService(serviceName);
      } catch (ServiceException se) {
        serviceException = se;
      }
      if (serviceException != null) {
        LOGGER.log(Level.WARNING, "warn_service_not_avail",serviceName);
        throw new DeliveryException("LS-DEL0011",serviceException);
      }
    }
    // With no enrollment ID there is no lookup and mUser stays null.
    String enrollmentID = mActivityTreeState.getEnrollmentID();
    try {
      if (enrollmentID != null) {
        EnrollmentBean enrollment = mEnrollmentModule.findEnrollmentByOID(enrollmentID);
        User currentUser = mUserModule.getThreadContext();

        // Optimistically grab user from ThreadContext
        if (currentUser != null && currentUser.getOid().equals(enrollment.getUserOid())) {
          mUser = currentUser;
        } else {
          try {
            mUser = mUserModule.getUserByOid(enrollment.getUserOid());
          } catch(SystemBusinessException sbe) {
            Object[] args = new Object[] {mActivityTreeState.getCurrentNodeID(),enrollmentID};
            LOGGER.log(Level.WARNING,
              "warn_could_not_deter_usr", args);
              // Rethrown after logging so the outer catch turns it into LS-DEL0011.
              throw sbe;
          }
        }
      }
    } catch(Exception e) { // In case we couldn't find an enrollment...
      enrollmentException = e;
    }
    if(enrollmentException != null) {
      throw new DeliveryException("LS-DEL0011",enrollmentException);
    }
    // Created last, so a constructor that throws never leaves a half-built node map in use.
    mNodes = new HashMap();
  }

//
// Interface implementation - DeliveryContext
//

  public void addActivityTreeNode(ActivityTreeNode atn) {
    // A null node is ignored. A node with an ID already present replaces the earlier one.
    if (atn != null) {
      mNodes.put(atn.getID(), atn);
    }
  }

  // Just map to getActivityTreeNode
  public Activity getActivity(String id) {
    return getActivityTreeNode(id);
  }

  /**
   * The path starts with the activity itself and ends at the root. Example: C under B under A
   * gives [C, B, A]. A null activity gives an empty list.
   */
  public List getActivityPath(Activity activity) {
    List path = new ArrayList(8);
    if (activity != null) {
      path.add(activity);
      Activity parent = activity.getParent();
      while (parent != null) {
        path.add(parent);
        parent = parent.getParent();
      }
    }
    return path;
  }

  public ActivityTreeNode getActivityTreeNode(String id) {
    return (ActivityTreeNode) mNodes.get(id);
  }

// Set/get attempt time info
  public void setAttemptEndTime(Date dt) {
    mAttemptEndTime = dt;
  }
  public Date getAttemptEndTime() {
    return mAttemptEndTime;
  }
  public void setAttemptStartTime(Date dt) {
    mAttemptStartTime = dt;
  }
  public Date getAttemptStartTime() {
    return mAttemptStartTime;
  }
  public void setAttemptSessionTime(Double dbl) {
    mAttemptSessionTime = dbl;
  }
  public Double getAttemptSessionTime() {
    return mAttemptSessionTime;
  }

  /**
   * path1 runs from activity1 upward, so the first entry also found in path2 is the nearest shared
   * ancestor. Example: C under B under A, and D under B, give [C,B,A] and [D,B,A], so the result
   * is B. If one activity is an ancestor of the other, that one is returned. Null if either
   * argument is null or the paths share nothing.
   */
  public Activity getCommonAncestor(Activity activity1, Activity activity2) {
    Activity commonAncestor = null;
    if (activity1 != null && activity2 != null) {
      if (activity1.equals(activity2)) {
        commonAncestor = activity1;
      } else{
        List path1 = getActivityPath(activity1);
        List path2 = getActivityPath(activity2);
        Iterator iterator = path1.iterator();
        while (commonAncestor == null && iterator.hasNext()) {
          Activity activity = (Activity) iterator.next();
          if (path2.contains(activity)) {
            commonAncestor = activity;
          }
        }
      }
    }
    return commonAncestor;
  }

  public String getCourseCode() {
    return mActivityTreeState.getCourseCode();
  }

  public String getCourseNodeID() {
    return mActivityTreeState.getCourseNodeID();
  }

  /**
   * Null when there is no current node ID or when that node has not been added to mNodes.
   */
  public Activity getCurrentActivity() {
    Activity currentActivity = null;
    String currentNodeID = getCurrentNodeID();
    if (currentNodeID != null) {
      currentActivity = getActivityTreeNode(currentNodeID);
    }
    return currentActivity;
  }

  public String getCurrentNodeID() {
    return mActivityTreeState.getCurrentNodeID();
  }

  /**
   * The course node ID serves as the static tree ID. Null when no dependencies are cached for that
   * tree.
   */
  public Set getDependentActivities(String activityID) {
    return mStaticTreeModule.getDependentActivities(getCourseNodeID(), activityID);
  }

  public String getEnrollmentID() {
    return mActivityTreeState.getEnrollmentID();
  }

  /**
  ** Returns the node ID associated with "content" that was launched prior to
  ** the end of the session. The node launched in a window takes precedence
  ** over the one launched in a frame.
  **/
  public String getLaunchedNodeID() {
    String launchedNodeID = mActivityTreeState.getLaunchedNodeIDForWindow();
    if (launchedNodeID == null) {
      launchedNodeID = mActivityTreeState.getLaunchedNodeIDForFrame();
    }
    return launchedNodeID;
  }

  public String getCatalogEntryID() {
    return mActivityTreeState.getCatalogEntryID();
  }

  public String getScheduledOfferingID() {
    return mActivityTreeState.getScheduledOfferingID();
  }

  /**
   * A null activity passes a null root ID through to the module.
   */
  public ListIterator getPreorderTreeIterator(Activity currentActivity, boolean previewContext)
  {
    String rootActivityID = null;
    if (currentActivity != null) {
      rootActivityID = currentActivity.getID();
    }
    return mActivityTreeModule.getPreorderTreeIterator(this, rootActivityID, previewContext);
  }

  /**
  ** Provides access to tracking activity sessions for reporting. A rollup
  ** context is only returned when the delivery is for credit; otherwise this
  ** method returns null.
  */
  public RollupContext getRollupContext(Activity activity) {
    // Callers must handle null, which is returned whenever the delivery is not for credit.
    RollupContextImpl rollupContext = null;

    if (isForCredit()) {
      rollupContext = new RollupContextImpl(this, getEnrollmentID(), activity);
    }
    return rollupContext;
  }

  /**
   * Null until the node carrying the course node ID has been added.
   */
  public Activity getRootActivity() {
    return getActivityTreeNode(getCourseNodeID());
  }

  public Activity getSuspendedActivity() {
    Activity suspendedActivity = null;
    String suspendedNodeID = mActivityTreeState.getSuspendedNodeID();
    if (suspendedNodeID != null) {
      suspendedActivity = getActivityTreeNode(suspendedNodeID);
    }
    return suspendedActivity;
  }

  /**
   * The tracking ID is the HTTP session ID.
   */
  public String getTrackingID() {
    return mSession.getId();
  }

  public boolean isEnrolledUser() {
    return mActivityTreeState.isEnrolledUser();
  }

  public boolean isForCredit() {
    return mActivityTreeState.isForCredit();
  }

  public boolean isForPreview() {
    return mActivityTreeState.isForPreview();
  }

  public boolean isInstructor() {
    return mActivityTreeState.isInstructor();
  }

  public void initializeActivityTreeState() {
    // Do nothing - we don't want to reinitialize the state at end-of-session
  }

  public boolean isNodeActive(String nodeID) {
     return mActivityTreeState.isNodeActive(nodeID);
  }

  public void removeActivityTreeNode(ActivityTreeNode atn) {
    if (atn != null) {
      mNodes.remove(atn.getID());
    }
  }

  public boolean restoreDeliveryState(String key, String value) {
    // Always returns false, because no value is restored.
    boolean success = false;
    // Do nothing! At the end of session. We ignore the sent-in values for these flags.
    return success;
  }

  public void setCatalogEntryID(String value) {
    // Do nothing! At the end of session. We ignore the sent-in values.
  }

  public void setCourseCode(String value) {
    // Do nothing! At the end of session we ignore the sent-in values.
  }

  public void setCourseNodeID(String value) {
    // Do nothing! At the end of session we ignore the sent-in values.
  }

  /**
   * Unlike the ignored setters, the current node, suspended node, node activity and exit request
   * type are still written through to the activity tree state. A null activity clears the stored
   * node ID.
   */
  public void setCurrentActivity(Activity activity) {
    String nodeID = null;
    if (activity != null) {
      nodeID = activity.getID();
    }
    mActivityTreeState.setCurrentNodeID(nodeID);
  }

  public void setEnrolledUser(boolean value) {
    // Do nothing! At the end of session we don't change the user state.
  }

  public void setEnrollmentID(String value) {
    // Do nothing! At the end of session. We ignore the sent-in values.
  }

  public void setExitRequestType(int type) {
    mActivityTreeState.setExitRequestType(type);
  }

  public void setForCredit(boolean forCredit) {
    // Do nothing! At the end of session. We ignore the sent-in values.
  }

  public void setForPreview(boolean value) {
    // Do nothing! At end of session we ignore the sent-in values.
  }

  public void setInstructor(boolean value) {
    // Do nothing! At the end of session. We ignore the sent-in values.
  }

  public void setNodeActive(String nodeID, boolean value) {
    mActivityTreeState.setNodeActive(nodeID, value);
  }

  public void setScheduledOfferingID(String value) {
    // Do nothing! At the end of session. We ignore the sent-in values.
  }

  public void setSuspendedActivity(Activity activity) {
    String nodeID = null;
    if (activity != null) {
      nodeID = activity.getID();
    }
    mActivityTreeState.setSuspendedNodeID(nodeID);
  }

  public void suspendDeliveryState() {
    // Leave the state unchanged
  }

  public User getUser() {
    return mUser;
  }

  public void setUser(User user) {
    // Do nothing! At the end of session. We ignore the sent-in values.
  }
}
