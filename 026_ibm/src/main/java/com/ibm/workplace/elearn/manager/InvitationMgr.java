package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.InvitationBean;

import java.sql.SQLException;

/**
 * This class contains methods for managing course invitations.
 */

public interface InvitationMgr
{
    /**
     * The JNDI name for this manager.
     */
    public static final String SERVICE_NAME =
       InvitationMgr.class.getName();

    /**
     * Create an <code>InvitationBean</code>.
     * 
     * @param invitationBean
     *            The invitation
     * 
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    void createInvitationBean(InvitationBean invitationBean)
        throws MappingException, SQLException;
    
    /**
     * Updates an <code>InvitationBean</code>.
     * 
     * @param invitationBean
     *            The InvitationBean to update.
     * 
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    void updateInvitationBean(InvitationBean invitationBean)
        throws MappingException, SQLException;
    
    /**
     * Deletes a <code>InvitationBean</code> by its OID.
     * 
     * @param invitationOID
     *            The OID of the Invitation.
     * 
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    void deleteInvitationBean(String invitationOID)
        throws MappingException, SQLException;

    /**
     * Finds a <code>InvitationBean</code> by its OID.
     * 
     * @param invitationOID
     *            The invitation OID.
     * 
     * @return invitation The persistant invitation object.
     * 
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    InvitationBean findInvitationBeanByOid(String invitationOID)
        throws MappingException, SQLException;
    
    /**
     * Returns a ValueList of ValueObjects that describe the status of an
     * invitation from a given invitee for a given course.
     * 
     * @param catalogEntryOID
     *            ID of course to check for invitation status.
     * 
     * @param inviteeOID
     *            ID of invitee.
     * 
     * @return A ValueList containing ValueObjects with the following keys:
     *         OID - String - ID of invitation. STATUS - String - Value of
     *         STATUS column of course_invitation table reflecting status of
     *         invitation. REASON - String - Value of REASON column of
     *         course_invitation table reflecting the reason the invitation
     *         status is what it is.
     * 
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    ValueList getCourseInvitationStatus(String catalogEntryOID, String inviteeOID)
        throws MappingException, SQLException;

    /**
     * Returns a ValueList of ValueObjects that describe the status of an
     * invitation from a given invitee for a given scheduled offering.
     * 
     * @param offeringOID
     *            ID of offering to check for invitation status.
     * 
     * @param inviteeOID
     *            ID of invitee.
     * 
     * @return A ValueList containing ValueObjects with the following keys:
     *         OID - String - ID of invitation. STATUS - String - Value of
     *         STATUS column of course_invitation table reflecting status of
     *         invitation. REASON - String - Value of REASON column of
     *         course_invitation table reflecting the reason the invitation
     *         status is what it is.
     * 
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    ValueList getScheduledOfferingInvitationStatus(
            String offeringOID, String inviteeOID)
        throws MappingException, SQLException;

    /**
     * Returns a ValueList of ValueObjects that describe all the active
     * invitations for a given invitee.
     * 
     * @param inviteeOID
     *            ID of invitee.
     * 
     * @return A ValueList containing ValueObjects with the following keys:
     *         OID - String - ID of invitation. CATALOGENTRYOID - String - ID of
     *         catalog entry of course invited to. COURSETITLE - String -
     *         title of course invited to. FIRSTNAME - String - first name of
     *         inviter. LASTNAME - String - last name of inviter. STATUSCODE -
     *         String - Value of STATUS column of course_invitation table
     *         reflecting status of invitation. STATUSREASON - String - Value of
     *         REASON column of course_invitation table reflecting the reason
     *         the invitation status is what it is.
     * 
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    ValueList getInvitationsActiveForInvitee(String inviteeOID)
        throws MappingException, SQLException;

    /**
     * Returns a ValueList of ValueObjects that describe all the active
     * invitations for a given inviter.
     * 
     * @param inviterOID
     *            ID of inviter.
     * 
     * @param preferredLocale
     *            Users prefered locale.
     * 
     * @return A ValueList containing ValueObjects with the following keys:
     *         OID - String - ID of invitation. CATALOGENTRYOID - String - ID of
     *         catalog entry of course invited to. COURSETITLE - String -
     *         title of course invited to. FIRSTNAME - String - first name of
     *         invitee. LASTNAME - String - last name of invitee.
     *         STATUSCODE - String - Value of STATUS column of
     *         course_invitation table reflecting status of invitation.
     *         STATUSREASON - String - Value of REASON column of
     *         course_invitation table reflecting the reason the invitation
     *         status is what it is. USER_ID - String - The user ID
     * 
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    ValueList getInvitationsActiveForInviter(
        String inviterOID,
        String preferredLocale)
        throws MappingException, SQLException;
    
    /**
     * Returns a ValueList of ValueObjects that describe all the inviteeOIDs
     * active for a given invitations for a given inviter for the given course.
     * 
     * @param inviterOID
     *            ID of inviter.
     * 
     * @param catalogEntryOID
     *            ID of catalog entry.
     * 
     * @return A ValueList containing ValueObjects with the following key:
     *         INVITEEOID - String - ID of invitee who had an active invitation.
     *  
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    ValueList getInviteesForCourseActiveForInviter(
        String inviterOID,
        String catalogEntryOID)
        throws MappingException, SQLException;

    /**
     * Returns a ValueList of ValueObjects that describe all the inviteeOIDs
     * active for a given invitations for a given inviter for the given scheduled offering.
     * 
     * @param inviterOID
     *            ID of inviter.
     * 
     * @param offeringOID
     *            ID of offering.
     * 
     * @return A ValueList containing ValueObjects with the following key:
     *         INVITEEOID - String - ID of invitee who had an active invitation.
     * 
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    ValueList getInviteesForScheduledOfferingActiveForInviter(
            String inviterOID,
            String offeringOID)
            throws MappingException, SQLException;

    /**
     * Deactivate all the given invitations for the given invitee.
     * 
     * @param invitationOids
     *            List of invitation oids to deactivate. These are of type
     *            String.
     * 
     * @throws java.sql.SQLException
     * @throws com.ibm.workplace.db.persist.MappingException
     */
    void deactivateInvitationsForInvitee(String[] invitationOids)
        throws SQLException, MappingException;

    /**
     * Deactivate all invitations using the given invitation oids on behalf
     * of the inviter.
     * 
     * @param invitationOids
     *            List of invitation oids to deactivate. These are of type
     *            String.
     * 
     * @throws java.sql.SQLException
     * @throws com.ibm.workplace.db.persist.MappingException
     */
    void deactivateInvitationsForInviter(String[] invitationOids)
        throws SQLException, MappingException;
}
