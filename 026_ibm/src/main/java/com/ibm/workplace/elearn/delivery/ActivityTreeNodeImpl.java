package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.TrackingSessionBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.module.ProgressUpdateModule;
import com.ibm.workplace.elearn.module.ResultsUtil;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.TrackingSessionModule;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Attempt;
import com.ibm.workplace.elearn.sequencing.Objective;
import com.ibm.workplace.elearn.sequencing.Progress;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.EmptyIterator;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of delivery layer tree node.
 */
public class ActivityTreeNodeImpl implements ActivityTreeNode, DeliveryConstants {
	// Owning logger
	private static Logger s_logger = Logger.getLogger(ActivityTreeNode.class.getName(), "com.ibm.workplace.elearn.delivery.delivery");

	// Defaults
	private static final boolean DEFAULT_TO_COMPLETED_ON_EXIT = true;
	private static final boolean DEFAULT_TO_SATISFIED_ON_EXIT = false;

	// Static references to needed services
	private static ActivityTreeModule mActivityTreeModule = null;
	private static OfferingCacheModule mOfferingCacheModule = null;
	private static VCModule mVCModule = null;
	private static TrackingSessionModule mTrackingSessionModule = null;
	private static ProgressUpdateModule mProgressUpdateModule = null;

	/** reference to delivery context */
	private DeliveryContext mDeliveryContext = null;

	/** reference to static tree node */
	private StaticTreeNode mStaticNode = null;

	/** reference to user progress */
	private UserProgress mProgress = null;

	/** reference to primary user objective */
	private UserObjective mPrimaryObjective = null;

	/** reference to list of user objectives */
	private List mObjectives = null;

	// Resource strings for debug messages
	private static final String RESOURCE_DEBUG_ACTIVITY_DURATION = "debug.activity.duration";
	private static final String RESOURCE_DEBUG_ATTEMPT_RESUMED = "debug.attempt.resumed";
	private static final String RESOURCE_DEBUG_ATTEMPT_RESUMING = "debug.attempt.resuming";
	private static final String RESOURCE_DEBUG_ATTEMPT_SUSPENDED = "debug.attempt.suspended";
	private static final String RESOURCE_DEBUG_ATTEMPT_SUSPENDING = "debug.attempt.suspending";
	private static final String RESOURCE_DEBUG_ATTEMPT_TERMINATED = "debug.attempt.terminated";
	private static final String RESOURCE_DEBUG_ATTEMPT_TERMINATING = "debug.attempt.terminating";
	private static final String RESOURCE_DEBUG_OBJECTIVE_COMMITTED = "debug.objective.committed";
	private static final String RESOURCE_DEBUG_OBJECTIVE_COMMITTING = "debug.objective.committing";
	private static final String RESOURCE_DEBUG_PRIMARY_OBJECTIVE_COMMITTED = "debug.primaryObjective.committed";
	private static final String RESOURCE_DEBUG_PRIMARY_OBJECTIVE_COMMITTING = "debug.primaryObjective.committing";
	private static final String RESOURCE_DEBUG_PROGRESS_COMMITTED = "debug.progress.committed";
	private static final String RESOURCE_DEBUG_PROGRESS_COMMITTING = "debug.progress.committing";
	private static final String RESOURCE_DEBUG_PROGRESS_CREATED = "debug.progress.created";
	private static final String RESOURCE_DEBUG_PROGRESS_CREATING = "debug.progress.creating";
	private static final String RESOURCE_DEBUG_TRACKING_SESSION_CREATED = "debug.trackingSession.created";
	private static final String RESOURCE_DEBUG_TRACKING_SESSION_CREATING = "debug.trackingSession.creating";
	private static final String RESOURCE_DEBUG_TRACKING_SESSION_DELETED = "debug.trackingSession.deleted";
	private static final String RESOURCE_DEBUG_TRACKING_SESSION_DELETING = "debug.trackingSession.deleting";
	private static final String RESOURCE_DEBUG_USER_OBJECTIVE_CREATED = "debug.userObjective.created";
	private static final String RESOURCE_DEBUG_USER_OBJECTIVE_CREATING = "debug.userObjective.creating";	

	/**
	 * Class constructor
	 * @param pDeliveryContext delivery context this node belongs to
	 * @param pStaticNode static node to attach to this new node
	 */
	public ActivityTreeNodeImpl(final DeliveryContext pDeliveryContext,
								final StaticTreeNode pStaticNode) throws DeliveryException {
		// Save parameter
		mDeliveryContext = pDeliveryContext;
		mStaticNode = pStaticNode;
		
		// Validate parameters
		if (mDeliveryContext == null) {			
			// Both invalid parameters raise the same code. Only the log key tells them apart.
			s_logger.log(Level.WARNING, "warn_inv_del_context");
			throw new DeliveryException("LS-DEL0018");
		}
		if (mStaticNode == null) {
			s_logger.log(Level.WARNING, "warn_val_stat_node_activ_tree");
			throw new DeliveryException("LS-DEL0018");
		}
				
		// Get reference to offering cache (once)
		if (mOfferingCacheModule == null) {
			// The service references are static and shared by every node. Each is looked up only
			// while still null, so a failed lookup throws and is retried by the next construction.
			try {
				mOfferingCacheModule = (OfferingCacheModule)
					ServiceLocator.getService(OfferingCacheModule.SERVICE_NAME);
			} catch (ServiceException e) {
				s_logger.log(Level.SEVERE, "err_service_not_avail",
						OfferingCacheModule.SERVICE_NAME);
				throw new DeliveryException("LS-DEL0018", e);
			}
		}
		
		// Get reference to activity tree module (once)
		if (mActivityTreeModule == null) {
			try {
				mActivityTreeModule = (ActivityTreeModule)
					ServiceLocator.getService(ActivityTreeModule.SERVICE_NAME);
			} catch (ServiceException e) {
				s_logger.log(Level.SEVERE, "err_service_not_avail",
						ActivityTreeModule.SERVICE_NAME);
				throw new DeliveryException("LS-DEL0018", e);
			}
		}

		// Get reference to VC module
        if (mVCModule == null) {
            try {
                mVCModule = (VCModule) ServiceLocator.getService(VCModule.class.getName());
            }
            catch (ServiceException e) {
				s_logger.log(Level.SEVERE, "err_service_not_avail", VCModule.class.getName());
                throw new DeliveryException("LS-DEL0018",e);
            }
        }

		// Get reference to tracking session module
        if (mTrackingSessionModule == null) {
            try {
                mTrackingSessionModule = (TrackingSessionModule) ServiceLocator.getService(TrackingSessionModule.class.getName());
            }
            catch (ServiceException e) {
                s_logger.log(Level.SEVERE, "err_service_not_avail", TrackingSessionModule.class.getName());
                throw new DeliveryException("LS-DEL0018",e);
            }
        }

		// Get reference to progress update module
		if (mProgressUpdateModule == null) {
			try {
				mProgressUpdateModule = (ProgressUpdateModule)
					ServiceLocator.getService(ProgressUpdateModule.SERVICE_NAME);
			} catch (ServiceException e) {
				s_logger.log(Level.SEVERE, "err_service_not_avail",
						ProgressUpdateModule.SERVICE_NAME);
				throw new DeliveryException("LS-DEL0018", e);
			}
		}
	}

	/**
	 * Add an attempt to the user's progress.
	 * Returns null if there is no progress object.
	 */
	public UserAttempt addUserAttempt(UserAttempt userAttempt, Date startTime) {
		// Create and return a new user attempt
		UserAttemptImpl newUserAttempt = null;
		// With no progress nothing is recorded and null is returned. The previous latest attempt,
		// possibly null, is handed to the new one.
		if (mProgress != null) {
			newUserAttempt =
				new UserAttemptImpl(mDeliveryContext.getEnrollmentID(), userAttempt, startTime);
			mProgress.addAttempt(newUserAttempt);	
		}
		return newUserAttempt;
	}
		
	/**
	 * Create a user objective for the given objective, commit it and
	 * add it to the user's objectives.
	 */
	public UserObjective addUserObjective(ObjectiveBean objective) throws IOException {
		// Create and commit a new user objective
		UserObjective addedObj = null;
		// The bean is filled from the current user and enrollment before the objective is built.
		UserObjectiveBean uOBean = new UserObjectiveBean();
	    String userOid = mDeliveryContext.getUser().getOid();
	    String objOid = objective.getOid();
	    String enrollOid = mDeliveryContext.getEnrollmentID();
	    uOBean.setUserOid(userOid);
	    uOBean.setObjectiveOid(objOid);
	    uOBean.setEnrollmentOid(enrollOid);
		addedObj = new UserObjectiveImpl(mDeliveryContext, uOBean, null, objective,null,null);
		
		// commit
		s_logger.fine(RESOURCE_DEBUG_USER_OBJECTIVE_CREATING);
		// The objective is committed before it is added. If the commit throws, it never enters the
		// node's list.
		addedObj.commit();
		s_logger.fine(RESOURCE_DEBUG_USER_OBJECTIVE_CREATED);

		// add objective
		addUserObjective(addedObj);

		return addedObj;
	}

	/**
	 * Add an objective to the user's objectives.
	 */
	public void addUserObjective(UserObjective objective) {
		// When no objective list has been wired in, the objective is dropped without error.
		if (mObjectives != null) {
			mObjectives.add(objective);
		}
	}

	/**
	 * Begin attempt for activity: resume a suspended attempt, or
	 * create a new one if there is no open attempt.
	 */
	public void beginAttempt() throws SequencingException {
		UserAttempt userAttempt;
		Date startTime;
		
		// If no progress, return
		UserProgress progress = getUserProgress();
		if (progress == null) {
			return;
		}

		// ensure exclusive access to progress update
		final String enrollmentOid = progress.getEnrollmentOid();
		try {
			// Exclusive access is obtained before the latest attempt is read, so the
			// read-modify-commit below works on current progress. Failure is rethrown with the
			// cause kept.
			mProgressUpdateModule.ensureExclusiveAccess(enrollmentOid);
		}
		catch (SystemBusinessException e) {
			throw new SequencingException(0, e);
		}

		// Get user attempt to update, based on start time
		userAttempt = getLatestUserAttempt();
		startTime = mDeliveryContext.getAttemptStartTime();
		// A new attempt is created only when none exists or the latest is terminated. A suspended
		// one is resumed. An open, unsuspended attempt is reused without any write.
		if (userAttempt == null || userAttempt.isTerminated()) {
			// No open attempt, create one
			userAttempt = addUserAttempt(userAttempt, startTime);

			// Special case for completion based on entry into the activity
			if (mDeliveryContext.isForCredit() &&
					userAttempt.getCompletionAmount() == null) {
				// Completion on entry applies only in credit mode to an attempt with no completion
				// amount yet. Tracking 3 sets runtime status 2 and completion 1.0, tracking 4 sets
				// status 1 and completion 0.0, and any other value changes nothing.
				int ibmTracking = getStaticNode().getMetaData().getIbmTracking();
				if (ibmTracking == 3) {
					// Completed on entry
					userAttempt.setRuntimeStatus(2);
					progress.setCompletionAmount(new Double(1.0), userAttempt.getStartTime());
				} else {
					// Incomplete on entry
					if (ibmTracking == 4) {				
						userAttempt.setRuntimeStatus(1);
						progress.setCompletionAmount(new Double(0.0), userAttempt.getStartTime());
					}	
				}
			}

			// Store updated progress
			try {
				s_logger.fine(RESOURCE_DEBUG_PROGRESS_CREATING);
				// The new attempt was added to progress, so committing progress stores it as well.
				progress.commit();
				s_logger.fine(RESOURCE_DEBUG_PROGRESS_CREATED);
			} catch (IOException e) {
				throw new SequencingException(0, e);
			}
		} else {
			if (userAttempt.isSuspended()) {
				// Attempt existed and was suspended, resume it
				userAttempt.resume(startTime);

				// Store updated attempt
				try {
					s_logger.fine(RESOURCE_DEBUG_ATTEMPT_RESUMING);
					userAttempt.commit();
					s_logger.fine(RESOURCE_DEBUG_ATTEMPT_RESUMED);
				} catch (IOException e) {
					throw new SequencingException(0, e);
				}
			}
		}

		// The context's start time is filled only when it had none, so a time supplied by the
		// caller is never replaced.
		if (startTime == null) {
			// Save in context
			mDeliveryContext.setAttemptStartTime(userAttempt.getStartTime());
		}

		// Create a new tracking session if this is a leaf node
		if (isLeafNode()) {
			TrackingSessionBean trackingSessionBean = new TrackingSessionBean();
			String trackingSessionID = mDeliveryContext.getTrackingID();
			String enrollmentID = mDeliveryContext.getEnrollmentID();
			trackingSessionBean.setTrackingSessionId(trackingSessionID);
			trackingSessionBean.setEnrollmentOid(enrollmentID);
			trackingSessionBean.setMetadataTreeOid(getID());
			trackingSessionBean.setStarttime(new Timestamp(System.currentTimeMillis()));
			trackingSessionBean.setNew(true);
			// Deleting by tracking ID before creating leaves at most one record for this ID. Any
			// failure is logged and swallowed so the launch still goes ahead.
			try{
				// Delete all tracking session beans associated with this tracking ID,
				// cleaning up data left behind by a previous failed attempt.
				s_logger.log(Level.FINE,RESOURCE_DEBUG_TRACKING_SESSION_DELETING,trackingSessionID);
				mTrackingSessionModule.deleteByTrackingSessionID(trackingSessionID);
				s_logger.log(Level.FINE,RESOURCE_DEBUG_TRACKING_SESSION_DELETED,trackingSessionID);
				// Create a new tracking session bean for this instance
				s_logger.log(Level.FINE,RESOURCE_DEBUG_TRACKING_SESSION_CREATING,trackingSessionID);
				mTrackingSessionModule.createTrackingSession(trackingSessionBean);
				s_logger.log(Level.FINE,RESOURCE_DEBUG_TRACKING_SESSION_CREATED,trackingSessionID);
			}catch(Exception e){
				// Ignore this failure as we still want to launch.
				Object[] args = { enrollmentID, getID() };
				s_logger.log(Level.WARNING, "err_track_sess_create", args);
			}
		}
	}

    /**
     * Determine if an attempt completion amount of 1 should be set
     */
    
	private boolean canSetDefaultCompletionAmount() {
		boolean canSetDefault = true;
		int activityType = getStaticNode().getMetaData().getIbmActivityType();
		// Only activity type 6 is checked against a start time. Every other type may take the
		// default.
		if (activityType == 6) {
			// Only default to 1 if the scheduled activity has started,
			// so attempt to retrieve the delivery helper
			String offeringOid = mDeliveryContext.getScheduledOfferingID();
			String activityId = getID();
			// Any exception, including a missing helper or start time, leaves the default allowed.
			// Only a known start time in the future blocks it.
			try {
				if (mVCModule.findVCDeliveryHelperByOfferingOidAndActivity(offeringOid, activityId)
						.getStartTime().getTime() > System.currentTimeMillis()) {
					canSetDefault = false;
				}
			} catch (Exception e) {}
		}
		return canSetDefault;
	}
	
	/**
	 * Returns a list of children nodes.
	 */
	public Iterator children() {
		// A new wrapper is built on every call. A node with null children yields an empty iterator
		// rather than null.
		Iterator clone = null;
		List children = getStaticNode().getChildren();
		if (children != null) {
			clone = new ActivityTreeIterator(mDeliveryContext, children.iterator());
		} else {
			clone = new EmptyIterator();
		}
		return clone;
	}
	
	/**
	 * End the attempt for the activity, either suspending it or
	 * terminating it and updating progress and objectives.
	 */
	public void endAttempt(boolean suspend) throws SequencingException {
		// Get user attempt if it exists and isn't already completed
		UserAttempt userAttempt = getLatestUserAttempt();
		// This is a no-op when there is no progress, no attempt, or the latest attempt is already
		// terminated, so repeated ends do not re-run updates.
		if (userAttempt == null || userAttempt.isTerminated()) {
			return;
		}

		// Ensure exclusive access to progress update
		final String enrollmentOid = userAttempt.getEnrollmentOid();
		try {
			mProgressUpdateModule.ensureExclusiveAccess(enrollmentOid);
		}
		catch (SystemBusinessException e) {
			throw new SequencingException(0, e);
		}

		// Store time it was stopped, what its duration was
		try {
			// Update exit state according to exit status
			Integer exitStatus = userAttempt.getExitStatus();
			// An exit status of 1 forces a suspend even when the caller passed false. It never
			// turns a requested suspend into a termination.
			boolean suspended = (exitStatus != null && exitStatus.intValue() == 1);
			if (suspend || suspended) {
				suspend = true;
			}
			userAttempt.setSuspended(suspend);

			// Determine ending time
			Date endingTime = mDeliveryContext.getAttemptEndTime();
			Double userAttemptDuration = mDeliveryContext.getAttemptSessionTime();
			Double endingDuration = null;
			// A suspend commits only the attempt. Progress, objectives and the tracking session
			// record stay as they were until a later non-suspending end.
			if (suspend) {
				// Suspend attempt
				endingDuration = userAttempt.end(endingTime, userAttemptDuration);
				s_logger.fine(RESOURCE_DEBUG_ATTEMPT_SUSPENDING);
				userAttempt.commit();
				s_logger.fine(RESOURCE_DEBUG_ATTEMPT_SUSPENDED);
			} else {
				// Else end it, setting measures & satisfaction
				setCompletionAmountForEndedAttempt(userAttempt); // completion on end
				setSatisfiedStatusForEndedAttempt(userAttempt); // satisfaction on end
				endingDuration = userAttempt.end(endingTime, userAttemptDuration);
				s_logger.fine(RESOURCE_DEBUG_ATTEMPT_TERMINATING);
				// These run in order and each commits on its own. If a later step throws
				// DeliveryException, the progress or objectives already committed stay stored.
				updateProgress(userAttempt);
				updatePrimaryObjective(userAttempt);
				updateNonPrimaryObjectives();
				s_logger.fine(RESOURCE_DEBUG_ATTEMPT_TERMINATED);
			}

			// As in beginAttempt, context values are filled only when the caller left them unset.
			if (endingTime == null) {
				// Store ending time in context
				mDeliveryContext.setAttemptEndTime(userAttempt.getEndTime());
			}
			if (userAttemptDuration == null) {
				// If not already set, store the attempt duration in context
				mDeliveryContext.setAttemptSessionTime(endingDuration);
			}

			// If this is a leaf node remove the tracking session record
			if (isLeafNode()) {
				// Failure to remove the record is ignored so the completion already committed
				// stands.
				try{
					String trackingSessionID = mDeliveryContext.getTrackingID();
					// Remove the tracking session bean.
					s_logger.log(Level.FINE,RESOURCE_DEBUG_TRACKING_SESSION_DELETING,trackingSessionID);
					mTrackingSessionModule.deleteByTrackingSessionID(trackingSessionID);
					s_logger.log(Level.FINE,RESOURCE_DEBUG_TRACKING_SESSION_DELETED,trackingSessionID);
				}catch(Exception e){
					// Ignore this failure as we still want to mark completion.
				}

			}

		} catch (IOException e) {
			throw new SequencingException(0, e);
		} catch (DeliveryException e) {
			throw new SequencingException(0, e);
		}
	}

	/**
	 * Tests whether this node is equal to another.
	 */
	public boolean equals(Object other) {
		boolean result = false;
		// Equality is by ID against any Activity, not only this class. A null argument is never
		// equal.
		if (other instanceof Activity) {
			result = ((Activity) other).getID().equals(getID());
		}
		return result;
	}

	public String getAnnouncementURL() {
		String activityURL = null;
		// A DeliveryException becomes null, so callers treat a missing URL and a lookup failure
		// alike.
		try {
			activityURL = mOfferingCacheModule.getAnnouncementURL(mDeliveryContext.getCatalogEntryID(), this);
		} catch (DeliveryException e) {
			activityURL = null;
		}
		return activityURL;
	}

	/**
	 * Return an iterator over the node's available children
	 */
	public Iterator getAvailableChildren() {
		return children();
	}

	/**
	 * Get the content URL for this activity
	 */
	public String getContentURL() {
		return getStaticNode().getContentURL();
	}

	/**
	 * Return the display description of the activity.
	 */
	public String getDisplayDescription() {
		// The context must be a LocalizableDeliveryContext, otherwise this cast throws. The same
		// holds in getDisplayTitle and isVisible.
		LocalizableDeliveryContext context = (LocalizableDeliveryContext)mDeliveryContext;
		ActivityTextHelper textHelper = new ActivityTextHelper(context, this);
		String text = textHelper.getDescription();
		return text;
	}

	/**
	 * Return the display title of the activity.
	 */
	public String getDisplayTitle() {
		LocalizableDeliveryContext context = (LocalizableDeliveryContext)mDeliveryContext;
		ActivityTextHelper textHelper = new ActivityTextHelper(context, this);
		String text = textHelper.getTitle();
		return text;
	}

	/**
	 * Get the icon URL for this activity
	 */
	public String getIconURL() {
		return getStaticNode().getIconURL();
	}
	
	/**
	 * Returns the user node identifier.
	 */
	public String getID() {
		return getStaticNode().getID();
	}

	/**
	 * Returns the user node's latest attempt.
	 */
	public Attempt getLatestAttempt() {
		return (Attempt) getLatestUserAttempt();
	}

	/**
	 * Returns the user node's latest attempt.
	 */
	public UserAttempt getLatestUserAttempt() {
		UserAttempt attempt = null;
		UserProgress userProgress;

		// Get progress, get latest attempt from it
		if ((userProgress = getUserProgress()) != null) {
			attempt = userProgress.getLatestUserAttempt();
		}
		return attempt;
	}

	public String getLaunchURL() throws DeliveryException {
		return mOfferingCacheModule.getLaunchURL(mDeliveryContext.getCatalogEntryID(), this);
	}

	/**
	 * Get the limit conditions for this activity.
	 * Return null if we are an instructor, viewing this activity.
	 */
	public LimitConditions getLimitConditions() {
		LimitConditions limitConditions = null;
		// Instructors get no limit conditions, so limits never apply while they view an activity.
		if (! mDeliveryContext.isInstructor()) {
			limitConditions = getStaticNode().getLimitConditions();
		}
		return limitConditions;
	}

	/**
	 * Returns the shared objective with given identifier.
	 */
	public Objective getObjective(String objectiveID) {
		return getUserObjectiveByLocalOid(objectiveID);
	}

	/**
	 * Returns the shared objectives
	 */
	public List getObjectives() {
		return getUserObjectives();
	}

	/**
	 * Returns the activity node's parent.
	 */
	public Activity getParent() {
		ActivityTreeNode parentNode = null;
		if (mDeliveryContext != null) {
			// The parent is resolved through the context by ID, so a root node gives null.
			StaticTreeNode statParent = getStaticNode().getParentNode();
			if (statParent != null) {
				parentNode = 
					mDeliveryContext.getActivityTreeNode(statParent.getID());
			}
		}
		return parentNode;
	}

	/**
	 * Returns the activity node's primary objective.
	 */
	public Objective getPrimaryObjective() {
		return getPrimaryUserObjective();
	}

	/**
	 * Returns the user node's primary shared objective.
	 */
	public UserObjective getPrimaryUserObjective() {
		return mPrimaryObjective;
	}

	/**
	 * Returns the user node's progress.
	 */
	public Progress getProgress() {
		return getUserProgress();
	}

	/**
	 * Returns the i18n key to be used for the alt text on the progress
	 * tab for this node. 
	 */
	public String getProgressNodeAltKey() {
		String result = "ds.calendar.activity";
		// Only activity types 1 and 9 get their own key. All others use the calendar key.
		switch(getStaticNode().getMetaData().getIbmActivityType()) {
			case 1:
				result = "ds.contentCourseDetail.topics";
				break;
			case 9:
				result = "ds.progress.course";
				break;
			default:
		}
		return result;
	}

	/**
	 * Get randomization controls for this activity, always "false"
	 */
	public boolean getRandomize() {
		// Randomization is never enabled for any node.
		boolean randomize = false;
		return randomize;
	}

	/**
	 * Returns the roll-up completion amount for this tree node.
	 */
	public boolean getRollupCompletionAmount() {
		return getStaticNode().getRollupCompletionAmount();
	}

	/**
	 * Returns the roll-up objective measure weights for this tree node.
	 */
	public Double getRollupMeasureWeight() {
		return getStaticNode().getRollupMeasureWeight();
	}

	/**
	 * Return the list of roll-up rules for this node.
	 */
	public List getRollupRules() {
		return (getStaticNode().getRollupRules());
	}
	
	/**
	 * Returns the roll-up satisfied status for this tree node.
	 */
	public boolean getRollupSatisfiedStatus() {
		return getStaticNode().getRollupSatisfiedStatus();
	}
	
	/**
	 * Get the sequencing rules for this activity.
	 * Return null if we are an instructor, viewing this activity.
	 */
	public List getSequencingRules() {
		List sequencingRules = null;
		// Instructors likewise get no sequencing rules.
		if (! mDeliveryContext.isInstructor()) {
			sequencingRules = getStaticNode().getSequencingRules();
		}
		return sequencingRules;
	}
	
	/**
	 * Returns the static / meta data counterpart of this node
	 */
	public StaticTreeNode getStaticNode() {
		return mStaticNode;
	}
	
	/**
	 * Returns a user objective by developer-supplied id.
	 * @param objectiveID the developer-supplied ID of the objective
	 */
	public UserObjective getUserObjectiveByDeveloperID(String objectiveID) {
		UserObjective result = null;

		// Iterate over all objectives, match developer-supplied ID
		List userObjectives = getUserObjectives();
		if (userObjectives != null) {
			Iterator i = userObjectives.iterator();				
			while (i.hasNext()) {
				// Quit on first match
				UserObjective objective = (UserObjective) i.next();
				// The first match wins, so a later objective with a duplicate ID is unreachable
				// here.
				if (objective.getID().equals(objectiveID)) {
					result = objective;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns a user objective by local oid.
	 * @param objectiveID the local oid of the objective
	 */
	public UserObjective getUserObjectiveByLocalOid(String objectiveID) {
		UserObjective result = null;

		// Iterate over all objectives, match local oid
		List userObjectives = getUserObjectives();
		if (userObjectives != null) {
			Iterator i = userObjectives.iterator();				
			while (i.hasNext()) {
				// Quit on first match
				UserObjective objective = (UserObjective) i.next();
				// Matching is on the local oid, which getObjective relies on. The first match
				// wins.
				if (objective.getLocalOid().equals(objectiveID)) {
					result = objective;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the list of user objective for this node.
	 */
	public List getUserObjectives() {
		return mObjectives;
	}

	/**
	 * Returns the user progress for this node.
	 */
	public UserProgress getUserProgress() {
		return mProgress;
	}

	/**
	 * Does this node have displayable descendants?
	 */ 
	public boolean hasDisplayableDescendents() {
		return getStaticNode().getHasDisplayableDescendents();
	}

	/**
	 * 	Does node have any descendant that is visible?
	 */
	public boolean hasVisibleDescendents() {
		boolean visible = false;
		Iterator descs = children();
		// This is a depth-first search that stops at the first visible child or descendant.
		while (descs.hasNext()) {
			ActivityTreeNode desc = (ActivityTreeNode)descs.next();
			if (desc.isVisible() || desc.hasVisibleDescendents()) {
				visible = true;
				break;
			}
		}
		return visible;
	}
	
	/**
	 * Returns true if active, false if not.
	 * Will delegate to DeliveryContext
	 */
	public boolean isActive() {
		return mDeliveryContext.isNodeActive(getID());
	}

	/**
	 * Returns completion amount is set by content.
	 */
	public boolean isCompletionSetByContent() {
		return getStaticNode().isCompletionSetByContent();
	}

	/**
	 * Returns whether control mode choice is enabled for the user node.  
	 */
	public boolean isControlModeChoice() {
		return getStaticNode().isControlModeChoice();
	}

	/**
	 * Returns whether control mode choice exit is enabled for the user node.  
	 */
	public boolean isControlModeChoiceExit() {
		return getStaticNode().isControlModeChoiceExit();
	}

	/**
	 * Returns whether control mode flow is enabled for the user node.  
	 */
	public boolean isControlModeFlow() {
		return getStaticNode().isControlModeFlow();
	}

	/**
	 * Returns whether control mode forward only is enabled for the user node.  
	 */
	public boolean isControlModeForwardOnly() {
		return getStaticNode().isControlModeForwardOnly();
	}

	/**
	 * Return true if we have no children
	 */
	public boolean isLeafNode() {
		List children = getStaticNode().getChildren();
		// Null and empty child lists both count as a leaf.
		return (children == null || children.size() == 0);
	}

	/**
	 * Returns objective set by content. 
	 * @return objective set by content flag
	 */
	public boolean isObjectiveSetByContent() {
		return getStaticNode().isObjectiveSetByContent();
	}

	/**
	 * Returns true, if the current attempt is suspended false,if not.
	 */
	public boolean isSuspended() {
		boolean suspended = false;
		UserAttempt userAttempt = getLatestUserAttempt();
		if (userAttempt != null) {
			suspended = userAttempt.isSuspended();
		}
		return suspended;
	}

	/**
	 * Returns true, if sequencing is attached to this node.
	 */
	public boolean isTracked() {
		// A node counts as tracked only once progress has been wired in as well as being marked
		// tracked.
		return (getUserProgress() != null && getStaticNode().isTracked());
	}

	/**
	 * Is activity visible in user interface?  True if <item> element's
	 * "visible" attribute is "true"
	 * @return true if displayed, false if not displayed
	 */
	public boolean isVisible() {
		boolean visible = false;
		if (getStaticNode().getMetaData().getItemIsVisible()) {
			// In preview only previewable items show. Outside preview, the item flag alone
			// decides.
			if (((LocalizableDeliveryContext)mDeliveryContext).isForPreview()) {
				// If in preview, display only activities that can be previewed
				visible = getStaticNode().getIsPreviewable();
			} else {
				visible = true;
			}
		}
		return visible;
	}

	/**
	 * Sets whether or not this node is the one active in the tree
	 * @param active if true then set as active, inactive if false
	 */
	public void setActive(boolean active) {
		mDeliveryContext.setNodeActive(getID(), active);
	}

	/**
	 * Conditionally set completion amount for ended attempts. Applies
	 * only to leaf nodes in credit mode with manual tracking.
	 * 1.  If completion amount was previously set: no action
	 * 2.  If completion set by content: no action
	 * 3.  Else, if allowed based on VC-dates : set 100% complete
	 *
	 * @param userAttempt active user attempt
	 */
	private void setCompletionAmountForEndedAttempt(UserAttempt userAttempt) {
		boolean forCredit = mDeliveryContext.isForCredit();
		if (! forCredit || ! isLeafNode()) {
			return;
		}
		int ibmTracking = getStaticNode().getMetaData().getIbmTracking();
		// The default completion applies only for tracking 0 or 1, only when the attempt has no
		// amount yet and content does not set it.
		if (ibmTracking == 0
				|| ibmTracking == 1) {
			// Step 1, if result set, don't modify it
			if (userAttempt.getCompletionAmount() == null) {
				if (! isCompletionSetByContent()) {
					// complete content on exit
					if (canSetDefaultCompletionAmount()) {
						userAttempt.setCompletionAmount(new Double(1));
					}
				}
			}
		}
	}
	
	/**
	 * Set satisfied status for an ended attempt from its runtime status.
	 * Applies only to leaf nodes in credit mode.
	 * @param userAttempt attempt to update
	 */
	private void setSatisfiedStatusForEndedAttempt(UserAttempt userAttempt) {
		boolean forCredit = mDeliveryContext.isForCredit();
		if (! forCredit || ! isLeafNode()) {
			return;
		}
		int completed = 0, incomplete = 0;
		// Runtime status 3 marks the attempt satisfied and 4 marks it unsatisfied. Any other
		// status leaves the existing value unchanged.
		switch(userAttempt.getRuntimeStatus()) {
		case 3:
			completed = 1;
			break;
		case 4:
			incomplete = 1;
			break;
		}
		if (completed != 0) {
			userAttempt.setIsSatisfied(Boolean.TRUE);
		} else if (incomplete != 0) {
			userAttempt.setIsSatisfied(Boolean.FALSE);
		}
		if (userAttempt.getIsSatisfied() == null &&
				! isObjectiveSetByContent()) {
				// satisfied and objective set by content is OK here since
				// objective is updated elsewhere.
		}
	}

	/**
	 * Store suspended status in progress.
	 * @param suspended new suspended status
	 */
	public void setSuspended(boolean suspended) {
		UserAttempt userAttempt = getLatestUserAttempt();
		if (userAttempt != null) {
			userAttempt.setSuspended(suspended);
		}
	}
	
	/**
	 * Sets the primary user objective for this node.
	 * @param primaryObjective the new primary user objective
	 */
	public void setPrimaryUserObjective(UserObjective primaryObjective) {
		mPrimaryObjective = primaryObjective;
	}

	/**
	 * Set the list of user objectives for this node
	 * @param objectives the user objectives to wire in
	 */
	public void setUserObjectives(List objectives) {
		mObjectives = objectives;
	}

	/**
	 * Set the user progress for this node.
	 * @param progress the user progress to wire in
	 */
	public void setUserProgress(UserProgress progress) {
		mProgress = progress;
	}

	/**
	 * For debugging, return string with class name and ID.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(Activity.class.getName());
		sb.append(" ID: ");
		sb.append(getID());
		return sb.toString();
	}

	/**
	 * Updates progress for this node.
	 */
	private void updateProgress(UserAttempt userAttempt) throws DeliveryException {
		boolean modified = false;

		// Update progress information for the current attempt
		final UserProgress progress = getUserProgress();
		
		boolean forCredit = mDeliveryContext.isForCredit();
		if (forCredit && isLeafNode()) {
			// Set completion amount; look at the old amount.
			// Don't reset it to "incomplete" once completed.
			Double oldComplete = progress.getCompletionAmount();
			// With permanent-completed behavior, a stored completion above 0.9999 is never
			// overwritten, so an earlier 1.0 survives a later attempt of 0.5. The threshold sits
			// just under 1 so floating-point values near 1 still count as complete. Without that
			// behavior the attempt's amount, even null, replaces the stored one.
			if (! mActivityTreeModule.isPermanentCompletedBehavior() ||
					! (oldComplete != null && oldComplete.doubleValue() > 0.9999)) {
				modified = true;
				progress.setCompletionAmount(
					userAttempt.getCompletionAmount(), userAttempt.getEndTime());
			}
		}

		// Only a positive attempt duration is added. A null, zero or negative duration leaves the
		// total untouched. For example, 120.0 stored plus a 30.0 attempt gives 150.0.
		final Double attemptDuration = userAttempt.getExperiencedDuration();
		final double nextAttemptDuration =
				attemptDuration != null ? attemptDuration.doubleValue() : 0.0;
		if (nextAttemptDuration > 0.0) {
			modified = true;
			// Increment current experienced duration by this attempt's duration
			Double experiencedDuration = progress.getExperiencedDuration();
			double currentExperiencedDuration =
											experiencedDuration == null ? 0.0 :
													experiencedDuration.doubleValue();
			progress.setExperiencedDuration(new Double(currentExperiencedDuration +
													   nextAttemptDuration));
			// The guard avoids building the argument array when FINE logging is off.
			if (s_logger.isLoggable(Level.FINE)) {
				// Log this activity's new duration
				final String id = getID();
				final Double duration = progress.getExperiencedDuration();
				final Object[] args = { id, duration };
				s_logger.log(Level.FINE, RESOURCE_DEBUG_ACTIVITY_DURATION, args);
			}
		}

		// Commit only when something changed, so an attempt with no credit update and no duration
		// does not write progress.
		if (modified) {
			try {
				s_logger.fine(RESOURCE_DEBUG_PROGRESS_COMMITTING);
				progress.commit();
				s_logger.fine(RESOURCE_DEBUG_PROGRESS_COMMITTED);
			} catch (IOException e) {
					s_logger.log(Level.WARNING, "err_prog_inf_not_upd", progress.getOid());
				throw new DeliveryException("LS-DEL0041", e);
			}
		}
	}
	
	/**
	 * Updates primary objective score and satisfied status,
	 * based on current attempt.
	 */
	private void updatePrimaryObjective(final UserAttempt userAttempt)
											throws DeliveryException {
		// Only update in credit mode and for leaf nodes
		boolean forCredit = mDeliveryContext.isForCredit();
		if (! forCredit || ! isLeafNode()) {
			return;
		}

		boolean modified = false;
	    // For leaf nodes in credit mode the primary objective must already be set, since it is
	    // dereferenced without a null check.
	    UserObjective objective = getPrimaryUserObjective();

		// With highest score behavior, score is only set if higher than
		// the prior score
		Double priorScore = objective.getNormalizedMeasure();
		Double attemptScore = userAttempt.getNormalizedScore();
		// With highest-score behavior a prior score is replaced only by a strictly higher attempt
		// score. For example, prior 0.8 and attempt 0.6 keep 0.8, while attempt 0.9 replaces it. A
		// null attempt score never replaces a non-null prior. Without that behavior the attempt's
		// values always overwrite, nulls included.
		if (! mActivityTreeModule.isHighestScoreBehavior() ||
				priorScore == null ||
				(attemptScore != null && attemptScore.compareTo(priorScore) > 0)) {
			modified = true;
			// Raw, minimum and maximum scores move together with the normalized measure, so they
			// always describe the same attempt.
			objective.setRawScore(userAttempt.getRawScore());
			objective.setMinimumScore(userAttempt.getMinScore());
			objective.setMaximumScore(userAttempt.getMaxScore());
			objective.setNormalizedMeasure(attemptScore);
		}

		// With permanent satisfied behavior, once objective has been
		// set to "satisfied", it stays that way
		Boolean oldSatisfied = objective.getIsSatisfied();
		// With permanent-satisfied behavior, an objective already TRUE keeps its status and
		// satisfied flag. Otherwise both are rewritten from this attempt.
		if (! mActivityTreeModule.isPermanentSatisfiedBehavior() ||
				oldSatisfied == null ||
				oldSatisfied.booleanValue() == false) {
			modified = true;

			// Update status
			objective.setStatus(userAttempt.getRuntimeStatus());

			// Set satisfied from measure or content
			if (objective.getSatisfiedByMeasure()) {
				// Since normalized measure was updated, set satisfied
				objective.setIsSatisfiedFromNormalizedMeasure();
			} else {
				// use setting from the attempt
				objective.setIsSatisfied(userAttempt.getIsSatisfied());
			}
		}

		if (modified) {
			try {
				s_logger.fine(RESOURCE_DEBUG_PRIMARY_OBJECTIVE_COMMITTING);
				objective.commit();
				s_logger.fine(RESOURCE_DEBUG_PRIMARY_OBJECTIVE_COMMITTED);
			} catch (IOException e) {
				s_logger.log(Level.WARNING, "warn_use_obj_info_not_upd", objective.getLocalOid());
				throw new DeliveryException("LS-DEL0043", e);
			}
		}
	}

	/**
	 * Updates outcomes for non-primary objectives tracked for this node.
	 * Only update in credit mode and for leaf nodes.
	 */
	private void updateNonPrimaryObjectives() throws DeliveryException {
		boolean forCredit = mDeliveryContext.isForCredit();
		if (! forCredit || ! isLeafNode()) {
			return;
		}

		List objectives = getUserObjectives();
		if (objectives != null) {
			Iterator iter = objectives.iterator();
			while (iter.hasNext()) {
				UserObjective objective = (UserObjective) iter.next();
				
				// Not for primary objectives
				if (objective.getIsPrimary()) {
					continue;
				}
				boolean completed = false;
				
				// Compute normalized measure
				objective.setNormalizedMeasure(
					ResultsUtil.getNormalizedScore(
						objective.getMinimumScore(),
						objective.getMaximumScore(),
						objective.getRawScore()));
				
				// Set satisfied on objective
				if (objective.getSatisfiedByMeasure()) {
					// Normalized measure was set above. Use it to determine satisfied.
					objective.setIsSatisfiedFromNormalizedMeasure();
				} else {		
					// As with attempts, status 3 sets TRUE, 4 sets FALSE, and other statuses keep
					// the prior flag.
					int runtimeStatus = objective.getStatus();
					switch (runtimeStatus) {
						case 3:
							completed = true;
							break;
						default:
							// Satisfaction was not changed
							break;
					}			
					if (completed) {					
						objective.setIsSatisfied(Boolean.TRUE);				
					} else if (runtimeStatus == 4) {
						objective.setIsSatisfied(Boolean.FALSE);
					}
				} 
				
				// Every non-primary objective is committed each time. The first failure aborts the
				// loop, leaving earlier objectives committed and later ones untouched.
				try {
					s_logger.fine(RESOURCE_DEBUG_OBJECTIVE_COMMITTING);
					objective.commit();
					s_logger.fine(RESOURCE_DEBUG_OBJECTIVE_COMMITTED);
				} catch (IOException e) {
					s_logger.log(Level.WARNING, "warn_use_obj_info_not_upd", objective.getLocalOid());
					throw new DeliveryException("LS-DEL0043", e);
				}
			}
		}
	}
	
	/**
	 * Get the display indent level. Used on the progress information page.
	 * @return the display indent level
	 */
	public int getIndent()
	{
		return indent;
	}

	/**
	 * Set the display indent level. Used on the progress information page.
	 * @param indent the display indent level
	 */
	public void setIndent(int indent)
	{
		this.indent = indent;
	}
	/**
	 * The indent defaults to 0 and is held only on this instance for display.
	 */
	int indent;
}
