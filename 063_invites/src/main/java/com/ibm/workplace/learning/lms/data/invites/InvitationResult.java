package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Result of one invitation: whether it was forced, and what kept it from being created.
 */
public class InvitationResult extends BaseLearningDataObject {

    private boolean invitationForced;
    private InvitationErrorType errorType;

    /**
     * Default constructor
     */
    public InvitationResult() {
    }

    public boolean isInvitationForced() {
        return invitationForced;
    }

    public void setInvitationForced(boolean invitationForced) {
        this.invitationForced = invitationForced;
    }

    public InvitationErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(InvitationErrorType errorType) {
        this.errorType = errorType;
    }
}
