package com.ibm.workplace.wcm.data.project;

import com.ibm.workplace.wcm.data.StateConstants;

/**
 * <b>This class provides convenience constants for the ProjectState constants, which 
 * are documented more thoroughly in the ProjectState Javadoc.</b>
 * 
 * @see ProjectState
 */
public interface ProjectStateConstants extends StateConstants
{
    String SCHEME = "wcmrest:projectState";

    /**
     * These are the stored numbers, not lifecycle order. REVIEW and REJECTED take 6 and 7, after
     * PUBLISHED_FAILED.
     */
    int ACTIVE_STATE = 0;

    int REVIEW_STATE = 6;

    int REJECTED_STATE = 7;

    int SYNDICATING_STATE = 1;

    int PENDING_STATE = 2;

    int PUBLISHING_STATE = 3;

    /**
     * Differs from WorkflowStateConstants.PUBLISHED_STATE, which is 1.
     */
    int PUBLISHED_STATE = 4;

    int PUBLISHED_FAILED_STATE = 5;

}
