/*
 * Builds the delivery state for a SOAP session from an enrollment record: the enrollment, catalog
 * entry, offering and credit settings are copied into an ActivityTreeState, and the user and
 * course code are loaded through service lookups. Activity tree nodes are kept in a map keyed by
 * node ID, which the activity and node lookups, node removal and node activation all read. Most
 * getters and setters pass through to the tree state. The user, offerings and static tree services
 * sit in static fields, fetched on first use and then shared by every instance.
 */
package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollmentBean;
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
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

public class SOAPDeliveryContextImpl implements DeliveryContext,
		DeliveryConstants
{

    /**
     * Maps node ID to ActivityTreeNode; addActivityTreeNode fills it, and a later node with the
     * same ID replaces the earlier one.
     */
    private Map mNodes = null;
    private ActivityTreeState mActivityTreeState = null;
    private User mUser = null;
    private Date mAttemptStartTime = null;
    private Date mAttemptEndTime = null;
    private Double mAttemptSessionTime = null;
    /**
     * User OID from the enrollment, kept so setUser can tell whether the current user is the one
     * enrolled.
     */
    private String mEnrollmentUserID = null;
    
    /**
     * Shared by all instances and looked up once, on the first enrollment-based construction.
     */
    private static UserModule mUserModule = null;
    private static OfferingsModule mOfferingsModule = null;
    
    private static StaticTreeModule mStaticTreeModule = null;

    /**
     * Uses the caller's map as the node store, so later additions and removals show up in that map
     * too.
     */
    public SOAPDeliveryContextImpl(Map nodes, EnrollmentBean enrollmentBean) {
        mNodes = nodes;
        mActivityTreeState = new ActivityTreeState();

        // Without an enrollment the state keeps its defaults and no user is loaded.
        if (enrollmentBean != null)
            initFromEnrollmentBean(enrollmentBean);
    }

    public SOAPDeliveryContextImpl(EnrollmentBean bean) {
        mNodes = new HashMap();
        mActivityTreeState = new ActivityTreeState();
        
        if (bean != null)
        	initFromEnrollmentBean(bean);
    }

    public SOAPDeliveryContextImpl() {
        mNodes = new HashMap();
        mActivityTreeState = new ActivityTreeState();
    }

    /**
     * Fills the tree state from the enrollment, then loads the user and course code; if a service
     * call fails, the error is logged and the remaining steps are skipped, so the user or course
     * code can stay unset.
     */
    private void initFromEnrollmentBean(EnrollmentBean enrollmentBean)
    {
    	mActivityTreeState.setEnrollmentID(enrollmentBean.getOid());
        mActivityTreeState.setCatalogEntryID(enrollmentBean.getCatalogentryOid());
        mActivityTreeState.setScheduledOfferingID(enrollmentBean.getOfferingOid());
        mActivityTreeState.setForCredit(enrollmentBean.getIsForCredit());
        // Marks the user as enrolled up front, and setUser below recomputes the flag from the
        // loaded user's OID.
        mActivityTreeState.setEnrolledUser(true);
        // Must be set before setUser runs, because setUser compares the loaded user's OID against
        // it.
        mEnrollmentUserID = enrollmentBean.getUserOid();
        
        try
        {
        	if (mUserModule == null)
        		mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");        
              
        	// Loads the user through the unchecked lookup, so no permission check applies to this
        	// read.
        	mUser = mUserModule.getUserByOid_unchecked(enrollmentBean.getUserOid());
        	setUser(mUser);
        	
        	if (mOfferingsModule == null)
        		mOfferingsModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        	        	
        	// The catalog entry is read without an ACL check, only to get its course code.
        	CatalogEntryHelper catEntryHelper = mOfferingsModule.findCatalogEntryByOidBypassAcl(enrollmentBean.getCatalogentryOid(), CatalogEntryHelper.Options.NONE);
            mActivityTreeState.setCourseCode(catEntryHelper.getCode());
        }
        catch (ServiceException e)
        {
        	LOGGER.log(Level.SEVERE, "err_service_not_avail", e);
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
    
    public void addActivityTreeNode(ActivityTreeNode node) {
        if (node != null)
            mNodes.put(node.getID(), node);
    }

    public Activity getActivity(String activityID) {
        return getActivityTreeNode(activityID);
    }

    /**
     * Returns null for a null ID or for an ID with no node in the map.
     */
    public ActivityTreeNode getActivityTreeNode(String nodeID) {
        ActivityTreeNode activityTreeNode = null;

        if (nodeID != null && mNodes != null)
            if (mNodes.containsKey(nodeID))
                activityTreeNode = (ActivityTreeNode) mNodes.get(nodeID);

        return activityTreeNode;
    }

    public Date getAttemptEndTime() {
        return mAttemptEndTime;
    }

    public Double getAttemptSessionTime() {
        return mAttemptSessionTime;
    }

    public Date getAttemptStartTime() {
        return mAttemptStartTime;
    }

    public String getCourseCode() {
        return mActivityTreeState.getCourseCode();
    }

    public String getCourseNodeID() {
        return mActivityTreeState.getCourseNodeID();
    }

    public String getCurrentNodeID() {
        return mActivityTreeState.getCurrentNodeID();
    }

    /**
     * Asks the static tree service for the activities that depend on rootNodeID within the current
     * course node's tree; returns null and logs a warning when the service cannot be found.
     */
    public Set getDependentActivities(String rootNodeID) {
        Set ret = null;

        try {
            if (mStaticTreeModule == null)
                mStaticTreeModule = (StaticTreeModule) ServiceLocator
                        .getLocalService(StaticTreeModule.SERVICE_NAME);

            ret = mStaticTreeModule.getDependentActivities(getCourseNodeID(),
                    rootNodeID);
        } catch (ServiceException e) {
            LOGGER.log(Level.WARNING, "warn_service_not_avail",
                    StaticTreeModule.SERVICE_NAME);
        }

        return ret;
    }

    public String getEnrollmentID() {
        return mActivityTreeState.getEnrollmentID();
    }

    public String getLaunchedNodeID() {
        return null;
    }

    public String getCatalogEntryID() {
        return mActivityTreeState.getCatalogEntryID();
    }

    public String getScheduledOfferingID() {
        return mActivityTreeState.getScheduledOfferingID();
    }

    /**
     * A rollup context is made only for for-credit sessions; otherwise null is returned.
     */
    public RollupContext getRollupContext(Activity activity) {
        RollupContextImpl ctx = null;

        if (isForCredit())
            ctx = new RollupContextImpl(this, getEnrollmentID(), activity);

        return ctx;
    }

    public String getTrackingID() {
        return null;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * Replaces the whole tree state, dropping the enrollment, catalog, course and flag values; the
     * user and node map stay as they were.
     */
    public void initializeActivityTreeState() {
        mActivityTreeState = new ActivityTreeState();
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

    public boolean isNodeActive(String nodeID) {
        return false;
    }

    /**
     * Removes by value through the map's values view, which drops the first entry holding this
     * node whatever key it is stored under.
     */
    public void removeActivityTreeNode(ActivityTreeNode node) {
        if (node != null && mNodes != null)
            if (mNodes.containsValue(node))
                mNodes.values().remove(node);
    }

    public boolean restoreDeliveryState(String stateId, String toolId) {
        return false;
    }

    public void setAttemptEndTime(Date attemptEndTime) {
        mAttemptEndTime = attemptEndTime;
    }

    public void setAttemptSessionTime(Double attemptSessionTime) {
        mAttemptSessionTime = attemptSessionTime;
    }

    public void setAttemptStartTime(Date attemptStartTime) {
        mAttemptStartTime = attemptStartTime;
    }

    public void setCourseCode(String courseCode) {
        mActivityTreeState.setCourseCode(courseCode);
    }

    public void setCourseNodeID(String courseNodeID) {
        mActivityTreeState.setCourseNodeID(courseNodeID);
    }

    public void setEnrolledUser(boolean isEnrolledUser) {
        mActivityTreeState.setEnrolledUser(isEnrolledUser);
    }

    public void setEnrollmentID(String enrollmentID) {
        mActivityTreeState.setEnrollmentID(enrollmentID);
    }

    public void setExitRequestType(int requestType) {
    }

    public void setForCredit(boolean isForCredit) {
        mActivityTreeState.setForCredit(isForCredit);
    }

    public void setForPreview(boolean forPreview) {
        mActivityTreeState.setForPreview(forPreview);
    }

    public void setInstructor(boolean isInstructor) {
        mActivityTreeState.setInstructor(isInstructor);
    }

    /**
     * Unknown or null IDs are ignored; clearChildren is passed straight to the node's setActive.
     */
    public void setNodeActive(String nodeID, boolean clearChildren) {
        if (nodeID != null && mNodes != null)
            if (mNodes.containsKey(nodeID))
                ((ActivityTreeNode) mNodes.get(nodeID))
                        .setActive(clearChildren);
    }

    public void setCatalogEntryID(String catalogEntryID) {
        mActivityTreeState.setCatalogEntryID(catalogEntryID);
    }

    public void setScheduledOfferingID(String scheduledOfferingID) {
        mActivityTreeState.setScheduledOfferingID(scheduledOfferingID);
    }

    /**
     * Recomputes the instructor and enrolled flags from the given user; for example, an enrollment
     * user OID "u1" and a user with OID "u1" give enrolled true, while any other OID gives false.
     */
    public void setUser(User user) {

        mUser = user;
        if (mUser != null)
        {
	        mActivityTreeState.setInstructor(mUser.getIsInstructor());
	
	        if (mEnrollmentUserID != null && mEnrollmentUserID.compareTo(mUser.getOid()) == 0)
	            mActivityTreeState.setEnrolledUser(true);
	        else
	            mActivityTreeState.setEnrolledUser(false);
        }
        else
        {
        	// A null user clears both flags, even for an enrolled session.
        	mActivityTreeState.setInstructor(false);
        	mActivityTreeState.setEnrolledUser(false);            
        }
    }

    public void suspendDeliveryState() {
    }
}
