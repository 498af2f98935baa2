package com.ibm.workplace.wcm.data;

/**
 * Class to define publishing state information for ContentNode objects. Below is a brief
 * example of how the life cycle of a ContentNode has several consecutive state approvals.
 * 
 * Example:
        1. Create doc.
        2. Doc created in draft state =(draft 1, none pending)
        3. Edit doc  =(draft 2, none pending)
        4. Preview doc  =(draft 2, none pending)
        5. OK doc  =(draft 2, pending published)
        6. Publish action  =(published 1, pending none)
        7. Edit doc  =(published 1, pending none)
        8. Preview doc  =(published 1, pending none)
        9. OK doc  =(published 1, pending expired)
        10.Expire action  =(expired 1, pending none)
        11. Edit doc  =(expired 1, pending none)
        12. Preview doc  =(expired 1, pending none)
        13. OK doc  =(expired 1, pending published)
        14. Publish action  =(published 2, pending none)

 * 
 * <table border=1 rules=none frame=box>
 * <tr> <td> Attribute </td> <td>Explanation									      </td><td>        Value     			</td></tr>
 * <tr> <td>  name 	 </td> <td>  Human-readable name given to WorkflowState   </td>                                   </tr>
 * <tr> <td> m_state    </td> <td>  Integer value added to WorkflowState  	  </td><td> -1,0,1,2,3,4 			</td> </tr>
 * </table>
 *
 * @see ContentNode
 * @see PendingState
 * 
 */
public enum WorkflowState implements StateRegistry.StateType<WorkflowState>, WorkflowStateConstants
{
    /**
     * The ContentNode has not been entered into WorkflowState yet.
     */
    NONE (NONE_STATE),

    /**
     * The ContentNode was initially created  in the Draft state. 
     */
    DRAFT(DRAFT_STATE),

    /**
     * The ContentNode is in the Published state. The ContentNode might not be pending an action.
     */
    PUBLISHED(PUBLISHED_STATE),

    /**
     * The ContentNode is in the Expired state. The ContentNode might not be pending an action.
     */
    EXPIRED(EXPIRED_STATE),

    /**
     * The ContentNode is in the Deleted state. The ContentNode might not be pending an action.
     */
    DELETED(DELETED_STATE),

    /**
     * The ContentNode is in the Purged state.
     */
    PURGED(PURGED_STATE);
    
    /**
     * Numbers run from -1 to 4. PendingState reuses 1, 2 and 3, so a stored number has meaning
     * only together with the enum that reads it.
     */
    private int m_state;

    private WorkflowState(int state)
    {
        m_state = state;
    }

    @Override
    public int value()
    {
        return m_state;
    }

    /**
     * Maps a stored number back to its constant, so 2 gives EXPIRED. A number outside -1 to 4
     * throws IllegalArgumentException.
     */
    public static WorkflowState getState(int state)
    {
        return StateRegistry.get(values(), state);
    }

    /**
     * Each constant returns itself directly, without the lookup by value that the project enums
     * perform.
     */
    @Override
    public WorkflowState getType()
    {
        return this;
    }
}
