/*
 * Describes one invited user as a plain data bean: the user's id, DN and name, the id and send
 * date of the invitation, and whether the user has enrolled.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject;
import java.util.Calendar;

/**
 * A user the current user invited.
 */
public class InvitedUser extends BaseLearningDataObject {

    private String userOid;
    /**
     * Kept separate from userOid; nothing here derives one from the other.
     */
    private String dn;
    private String firstName;
    private String lastName;
    private String invitationOid;
    /**
     * Stored by reference as a mutable Calendar, so changes to the caller's object show through
     * getDateSent.
     */
    private Calendar dateSent;
    /**
     * False until setEnrolled(true) is called, so a new instance reports not enrolled.
     */
    private boolean enrolled;

    /**
     * Default constructor
     */
    public InvitedUser() {
    }

    public String getUserOid() {
        return userOid;
    }

    public void setUserOid(String userOid) {
        this.userOid = userOid;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getInvitationOid() {
        return invitationOid;
    }

    public void setInvitationOid(String invitationOid) {
        this.invitationOid = invitationOid;
    }

    public Calendar getDateSent() {
        return dateSent;
    }

    public void setDateSent(Calendar dateSent) {
        this.dateSent = dateSent;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    public void setEnrolled(boolean enrolled) {
        this.enrolled = enrolled;
    }
}
