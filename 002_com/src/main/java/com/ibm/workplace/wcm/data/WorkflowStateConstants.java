package com.ibm.workplace.wcm.data;

/**
 * <b>This class provides convenience constants for the WorkflowState constants, which 
 * are documented more thoroughly in the WorkflowState Javadoc.</b>
 * 
 * @see WorkflowState
 */
public interface WorkflowStateConstants extends StateConstants
{
    /**
     * The ContentNode has not been entered into WorkflowState yet.
     */

    int NONE_STATE = -1;

    /**
     * The ContentNode was initially created  in the Draft state. 
     */
    int DRAFT_STATE = 0;

    /**
     * The ContentNode is in the Published state. The ContentNode might not be pending an action.
     */
    int PUBLISHED_STATE = 1;

    /**
     * The ContentNode is in the Expired state. The ContentNode might not be pending an action.
     */
    int EXPIRED_STATE = 2;

    /**
     * The ContentNode is in the Deleted state. The ContentNode might not be pending an action.
     */
    int DELETED_STATE = 3;

    /**
     * The ContentNode is in the Purged state.
     */
    int PURGED_STATE = 4;
}
