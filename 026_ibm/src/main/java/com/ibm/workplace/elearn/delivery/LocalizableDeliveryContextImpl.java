package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.rollupprocess.RollupContext;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

public class LocalizableDeliveryContextImpl	implements LocalizableDeliveryContext
{
	// Map of activity tree nodes using nodeID as the key.
	private Map mNodes = null;
	
	private ActivityTreeState mActivityTreeState = null;
	
	private User mUser = null;
	
	private Date mAttemptStartTime = null;
	private Date mAttemptEndTime = null;
	private Double mAttemptSessionTime = null;
	
	private String mEnrollmentUserID = null;
	
	private Locale mLanguage = null;
    
	/**
	 * These modules are shared by all instances. Each is looked up only while its field is still
	 * null, then reused.
	 */
	private static UserModule mUserModule = null;
	private static EnrollmentModule mEnrollmentModule = null;
	private static OfferingsModule mOfferingsModule = null;
	private static StaticTreeModule mStaticTreeModule = null;
	
	public Locale getLanguage()
	{
		return mLanguage;
	}

	public Locale getLocale()
	{
		return null;
	}

	public void setLanguage(Locale language)
	{
		mLanguage = language;
	}

	public void setLocale(Locale locale)
	{
	}

	
	/**
	 * Creates a delivery context with the specified map of activity tree nodes and the enrollment.
	 * 
	 * @param nodes The map of activity tree nodes.
	 * @param bean The EnrollmentBean.
	 */
	public LocalizableDeliveryContextImpl(Map nodes, EnrollmentBean bean, Locale language)
	{
		// The caller's map is stored as given. Nodes added or removed through this context change
		// that same map.
		mNodes = nodes;
	
		mActivityTreeState = new ActivityTreeState();
		if (bean != null)
			initFromEnrollmentBean(bean);
		
		mLanguage = language;
	}

	public LocalizableDeliveryContextImpl(EnrollmentBean bean, Locale language)
	{
		mNodes = new HashMap();
		
		mActivityTreeState = new ActivityTreeState();
		if (bean != null)
			initFromEnrollmentBean(bean);
		
		mLanguage = language;
	}

	
	public LocalizableDeliveryContextImpl(Locale language)
	{
		mNodes = new HashMap();
		
		mActivityTreeState = new ActivityTreeState();

		mLanguage = language;
	}
	
	//Initialize the activity tree state from the enrollmentBean
	private void initFromEnrollmentBean(EnrollmentBean bean)
	{
		mActivityTreeState.setEnrollmentID(bean.getOid());
		mActivityTreeState.setScheduledOfferingID(bean.getOfferingOid());
		
		mActivityTreeState.setCatalogEntryID(bean.getCatalogentryOid());
		mActivityTreeState.setForCredit(bean.getIsForCredit());
		
		// Set to true first, but setUser below recomputes it from the loaded user.
		// mEnrollmentUserID must be assigned before setUser runs, or the user is marked as not
		// enrolled.
		mActivityTreeState.setEnrolledUser(true);
		mEnrollmentUserID = bean.getUserOid();

		// Any of the caught failures is logged and swallowed. The enrollment, offering, catalog
		// entry and credit values set above stay, but the user, course code and course node ID
		// remain unset.
		try
		{
			if (mUserModule == null)
				mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

			if (mOfferingsModule == null)
				mOfferingsModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
			
			mUser = mUserModule.getUserByOid_unchecked(bean.getUserOid());
			setUser(mUser);

			//Get EnrollmentModule
			if (mEnrollmentModule == null)
				mEnrollmentModule = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
			
			// The course code and course node ID both come from this catalog entry lookup and its
			// master bean.
			CatalogEntryHelper ceHelper = mOfferingsModule.findCatalogEntryByOidBypassAcl(bean.getCatalogentryOid(), 
																							new CatalogEntryHelper.Options(65536));
			mActivityTreeState.setCourseCode(ceHelper.getCode());
			
			mActivityTreeState.setCourseNodeID(ceHelper.getMasterBean().getMetadataTreeOid());
		}
		catch (ServiceException e1)
		{
			LOGGER.log(Level.SEVERE, "err_service_not_avail", e1);
		}
		catch (SystemBusinessException e)
		{
			LOGGER.log(Level.SEVERE, "err_service_not_avail", e);
		}
		catch (MethodCheckException e)
		{
			LOGGER.log(Level.SEVERE, "err_service_not_avail", e);
		}
	}

	/**
	 * Stores an activity tree node for use during this attempt.  
	 * This method overwrites any activity tree node with the same ID.
	 * 
	 * @param node The activity tree node.
	 */
	public void addActivityTreeNode(ActivityTreeNode node)
	{
		// Node id is the key for the Hashmap.
		if (node != null)
			mNodes.put(node.getID(), node);
	}

	/**
	 * Gets the activity object with the specified ID.
	 * 
	 * @return activity The activity object.
	 */
	public Activity getActivity(String id) 
	{
		return getActivityTreeNode(id);
	}
	
	/**
	 * Gets the activity tree node with the specified node ID.
	 * 
	 * @param id The node ID.
	 * @return node The activity tree node or null if one isn't found.
	 */
	public ActivityTreeNode getActivityTreeNode(String id) 
	{
		ActivityTreeNode node = null;
		
		// A null ID, a null map or an unknown ID all give null rather than an exception.
		if ((id != null) && (mNodes != null ) &&(mNodes.containsKey(id)))
			node = (ActivityTreeNode)mNodes.get(id);
		
		return node;
	}

	public Date getAttemptEndTime()
	{
		return mAttemptEndTime;
	}

	public Double getAttemptSessionTime()
	{
		return mAttemptSessionTime;
	}

	public Date getAttemptStartTime()
	{
		return mAttemptStartTime;
	}

	/**
	 * Gets the code of the course containing the activity tree.
	 * 
	 * @return String The course code.
	 */
	public String getCourseCode()
	{
		return mActivityTreeState.getCourseCode();
	}

	/**
	 * Gets the course node ID.
	 * 
	 * @return String The course node.
	 */
	public String getCourseNodeID()
	{
		return mActivityTreeState.getCourseNodeID();
	}

	public String getCurrentNodeID()
	{
		return mActivityTreeState.getCurrentNodeID();
	}

	/**
	 * Returns null when the static tree service cannot be obtained; the failure is only logged as
	 * a warning.
	 */
	public Set getDependentActivities(String activityId) 
	{
        Set dependencies = null;
		try {
            if (mStaticTreeModule == null) {
				mStaticTreeModule = (StaticTreeModule) ServiceLocator.getLocalService(StaticTreeModule.SERVICE_NAME);
			}
            dependencies = mStaticTreeModule.getDependentActivities(getCourseNodeID(), activityId);
        } catch (ServiceException e) {
			LOGGER.log(Level.WARNING, "warn_service_not_avail", StaticTreeModule.SERVICE_NAME);
		}

        return dependencies;
	}

	/**
	 * @see DeliveryContext#getEnrollmentID
	 */
	public String getEnrollmentID()
	{
		return mActivityTreeState.getEnrollmentID();
	}

	public String getLaunchedNodeID()
	{
		return null;
	}

	/**
	 * Gets the id of the CatalogEntry for the course being delivered.
	 * 
	 * @return catalogEntryID
	 */
	public String getCatalogEntryID()
	{
		return mActivityTreeState.getCatalogEntryID();
	}

	/**
	 * Gets the id of the ScheduledOffering for the course being delivered.
	 * 
	 * @return scheduledOfferingID
	 */	
	public String getScheduledOfferingID()
	{
		return mActivityTreeState.getScheduledOfferingID();
	}

	/**
	 * Returns null unless the attempt is for credit, so callers must check before using the rollup
	 * context.
	 */
	public RollupContext getRollupContext(Activity activity)
	{
		RollupContextImpl context = null;
		
		if (isForCredit())
		{
			context = new RollupContextImpl(this, this.getEnrollmentID(), activity);
		}
		
		return context;
	}

	public String getTrackingID()
	{
		return null;
	}

	public User getUser()
	{
		return mUser;
	}

	/**
	 * Replaces the whole tree state. Enrollment, course, credit, instructor and enrolled values
	 * set earlier are lost, while the node map, user and attempt times are kept.
	 */
	public void initializeActivityTreeState()
	{
		mActivityTreeState = new ActivityTreeState();
	}

	/**
	 * Returns a flag indicating whether or not this user is enrolled for the course.
	 * 
	 * @return boolean True if this is user is enrolled.
	 */
	public boolean isEnrolledUser()
	{
		return mActivityTreeState.isEnrolledUser();
	}

	/**
	 * Gets the isForCredit flag
	 * 
	 * @return Boolean Value of the flag.
	 */
	public boolean isForCredit()
	{
		return mActivityTreeState.isForCredit();
	}

	public boolean isForPreview()
	{
		return mActivityTreeState.isForPreview();
	}

	/**
	 * Gets the isInstructor flag
	 * 
	 * @return Boolean Value of the flag.
	 */
	public boolean isInstructor()
	{
		return mActivityTreeState.isInstructor();
	}

	public boolean isNodeActive(String nodeID)
	{
		return false;
	}

	/**
	 * Removes the activity tree node from this instance.
	 *
	 * @param node The activity tree node to remove.
	 */
	public void removeActivityTreeNode(ActivityTreeNode node)
	{
		// Removes only if this exact node is stored in the map, and then by its ID. containsValue
		// scans every entry.
		if ((node != null) && (mNodes != null) && (mNodes.containsValue(node)))
			mNodes.remove(node.getID());
	}

	/**
	 * This has no effect on this delivery context.
	 * 
	 * @param key The key used to look up the delivery data.
	 * @param data The delivery data.
	 * 
	 * @return boolean Always false.
	 */	
	public boolean restoreDeliveryState(String key, String data) 
	{
		// No-op - This method has no meaning for this delivery context.
		return false;
	}

	public void setAttemptEndTime(Date date)
	{
		mAttemptEndTime = date;
	}

	public void setAttemptSessionTime(Double time)
	{
		mAttemptSessionTime = time;
	}

	public void setAttemptStartTime(Date date)
	{
		mAttemptStartTime = date;
	}

	/**
	 * Sets the code representing the course that contains the activity tree being delivered.
	 * 
	 * @param courseCode The course code.
	 */
	public void setCourseCode(String courseCode)
	{
		mActivityTreeState.setCourseCode(courseCode);
	}

	/**
	 * Sets the course node ID.
	 * 
	 * @param courseNodeID The course node ID.
	 */
	public void setCourseNodeID(String courseNodeID)
	{
		mActivityTreeState.setCourseNodeID(courseNodeID);
	}

	/**
	 * Sets a flag indicating whether or not this user is enrolled for the course.
	 * 
	 * @param enrolledUser True if this is user is enrolled.
	 */
	public void setEnrolledUser(boolean enrolledUser)
	{
		mActivityTreeState.setEnrolledUser(enrolledUser);
	}

	/**
	 * Sets the enrollment ID.
	 * 
	 * @param enrollmentID The enrollment ID.
	 */
	public void setEnrollmentID(String enrollmentID)
	{
		mActivityTreeState.setEnrollmentID(enrollmentID);
	}

	public void setExitRequestType(int type)
	{
	}

	/**
	 * Sets the isForCredit flag
	 * 
	 * @param forCredit The isForCredit value.
	 */
	public void setForCredit(boolean forCredit)
	{
		mActivityTreeState.setForCredit(forCredit);
	}

	public void setForPreview(boolean forPreview)
	{
		mActivityTreeState.setForPreview(forPreview);
	}

	/**
	 * Sets the isInstructor flag
	 * 
	 * @param isInstructor The isInstructor value.
	 */
	public void setInstructor(boolean isInstructor)
	{
		mActivityTreeState.setInstructor(isInstructor);
	}

	/**
	 * A null or unknown node ID is ignored without error.
	 */
	public void setNodeActive(String nodeID, boolean active)
	{
		if ((nodeID != null) && (mNodes != null) && (mNodes.containsKey(nodeID)))
			((ActivityTreeNode)mNodes.get(nodeID)).setActive(active);
	}

	/**
	 * Sets the CatalogEntryID
	 */	
	public void setCatalogEntryID(String catalogEntryID)
	{
		mActivityTreeState.setCatalogEntryID(catalogEntryID);
	}

	/**
	 * Sets the scheduledOfferingID
	 */	
	public void setScheduledOfferingID(String scheduledOfferingID)
	{
		mActivityTreeState.setScheduledOfferingID(scheduledOfferingID);
	}

	/**
	 * Used to set a User instance that can be returned by the getUser method as well as isEnrolledUser and
	 * isInstructor.  The instance will be marked as enrolled only if the user specified matches the
	 * enrollment's user ID.
	 * 
	 * @param user The user.
	 */
	public void setUser(User user)
	{
		// The instructor and enrolled flags are always recomputed from the new user. A null user
		// clears both.
		mUser = user;
		
		if (mUser != null)
		{
			mActivityTreeState.setInstructor(mUser.getIsInstructor());
			
			// Enrolled only when the enrollment's user ID equals this user's OID. With no
			// enrollment user ID the flag is false.
			if (mEnrollmentUserID != null && mEnrollmentUserID.compareTo(mUser.getOid()) == 0)
			{
				mActivityTreeState.setEnrolledUser(true);
			}
			else
				mActivityTreeState.setEnrolledUser(false);
		}
		else
		{
			mActivityTreeState.setInstructor(false);
			mActivityTreeState.setEnrolledUser(false);
		}
	}

	public void suspendDeliveryState()
	{
	}
}
