/*
 * Declares the service contract for invitations to catalog entries and offerings. It covers
 * creating, updating and finding invitation beans, and bulk invitation on behalf of the current
 * user. It also lists active invitations and invitees and deactivates invitations by oid. Every
 * operation declares MethodCheckException alongside SystemBusinessException. The two bulk creation
 * methods report their results as arrays of the nested CreationStatus holder.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.InvitationBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

public interface InvitationModule {
	/**
	 * The name is resolved through ClassLookup's cached _class field. If the field is still null,
	 * the class is loaded by this interface's qualified name and stored there. The name of that
	 * class becomes the constant.
	 */
	public static final String SERVICE_NAME = (ClassLookup._class == null
			? ClassLookup._class = ClassLookup.loadClass("com.ibm.workplace.elearn.module.InvitationModule")
			: ClassLookup._class).getName();

    public void createInvitationBean(InvitationBean aBean)
        throws MethodCheckException, SystemBusinessException;

    public void updateInvitationBean(InvitationBean aBean)
        throws MethodCheckException, SystemBusinessException;

    public InvitationBean findInvitationBeanByOid(String oid)
        throws MethodCheckException, SystemBusinessException;
   
    /**
     * Invites the oids in invitedToOids to a single catalog entry or offering. The outcomes come
     * back as CreationStatus entries, each tying an invitee to its status code.
     */
    public InvitationModule.CreationStatus[] createInvitationsToCourseFromCurrentUser(String[] invitedToOids, String catalogentryOid, 
        String offeringOid, boolean force)
        throws MethodCheckException, SystemBusinessException;

    /**
     * The counterpart of the previous method. It takes one invitee oid and arrays of catalog entry
     * and offering oids, and reports the outcomes as CreationStatus entries.
     */
    public InvitationModule.CreationStatus[] createInvitationsToCoursesFromCurrentUser(String invitedToOid, 
        String[] catalogentryOids, String[] offeringOids, boolean force)
        throws MethodCheckException, SystemBusinessException;

    public ValueList getInvitationsActiveForCurrentUser() 
    throws MethodCheckException, SystemBusinessException;

    public ValueList getInvitationsActiveFromCurrentUser(String catalogentryOid)
        throws MethodCheckException, SystemBusinessException;

    public ValueList getInviteesForCourseActiveFromCurrentUser(String catalogentryOid) 
        throws MethodCheckException, SystemBusinessException;

	public ValueList getInviteesForScheduledOfferingActiveFromCurrentUser(String offeringOid) 
		throws MethodCheckException, SystemBusinessException;


	public void deactivateInvitationsForInvitee(String[] invitationOids)
        throws MethodCheckException, SystemBusinessException;

    public void deactivateInvitationsForInviter(String[] invitationOids)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Outcome of one invitation attempt. All five values are set only by the constructor and no
     * setters exist. The fields are protected, though, so subclasses and classes in this package
     * can still write them.
     */
    public class CreationStatus {
        public CreationStatus(String pInviteeOid, String pCatalogEntryOid, String pInvitationOid, String pEnrollmentOid, int pCreationStatus) {
            mInviteeOid = pInviteeOid;
            mCatalogentryOid = pCatalogEntryOid;
            mInvitationOid = pInvitationOid;
            mEnrollmentOid = pEnrollmentOid;
            mCreationStatus = pCreationStatus;
        }
        public String getInviteeOid() {
            return mInviteeOid;
        }
        public String getCatalogentryOid() {
            return mCatalogentryOid;
        }        
        public String getInvitationOid() {
            return mInvitationOid;
        }
        public String getEnrollmentOid() {
            return mEnrollmentOid;
        }
        /**
         * Returns the int passed to the constructor, which is meant to be one of the constants
         * below; nothing here checks that it is. Normal outcomes use 0 to 4, and a failure is 100.
         */
        public int getCreationStatus() {
            return mCreationStatus;
        }
        /**
         * The creation status is unknown.
         */
        public static final int UNKNOWN               = 0;
        /**
         * Invitation created successfully--default state.
         */
        public static final int CREATED               = 1;
        /**
         * That invitee is already invited to that course--message should be presented to user, but otherwise ignored.
         */
        public static final int INVITED_ALREADY       = 2;
        /**
         * That invitee is already enrolled in that course--message should be presented to user, but otherwise ignored.
         */
        public static final int ENROLLED_ALREADY      = 3;
        /**
         * That invitee has already completed that course--message should be presented to user, but otherwise ignored.
         */
        public static final int COMPLETED_ALREADY     = 4;
        /**
         * An exception was thrown while attempting to create an invitation.
         */
        public static final int CREATION_FAILURE      = 100;

        /**
         * The enrollment oid is stored just as given; nothing here requires it to be set for any
         * particular status.
         */
        protected String mInviteeOid;
        protected String mCatalogentryOid;
        protected String mInvitationOid;
        protected String mEnrollmentOid;
        protected int mCreationStatus;
    }    
}
