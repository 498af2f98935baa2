package com.ibm.workplace.wcm.data;

/**
 * Class to define publishing state information for ContentNode objects. The attributes of the 
 * class are described below.
 * <table border=1 rules=none frame=box>
 * <tr> <td> Attribute </td> <td>Explanation									      </td><td>        Value     			</td></tr>
 * <tr> <td> name   	 </td> <td>Human-readable name given to PendingState  </td>                                   </tr>
 * <tr> <td> m_pending 	 </td> <td>Integer value of the pending state 			  </td><td>  -1,1,2,3				</td> </tr>
 * </table>
 *
 * @see ContentNode
 * @see WorkflowState
 * 
 */
public enum PendingState implements StateRegistry.StateType<PendingState>, WorkflowStateConstants
{
    /**
     * The object is not pending a publish action.
     */
    NOT_PENDING(-1),

    /**
     * The object is pending a published action via a Project.
     */
    PENDING_PUBLISHED(PUBLISHED_STATE),

    /**
     * The object is pending a expired action via a Project.
     */
    PENDING_EXPIRED(EXPIRED_STATE),

    /**
     * The object is pending a deleted action via a Project.
     */
    PENDING_DELETED(DELETED_STATE);
	
    /**
     * Values come from WorkflowStateConstants, so NOT_PENDING carries -1 like NONE_STATE and
     * PENDING_PUBLISHED carries 1 like WorkflowState.PUBLISHED.
     */
    private int m_pending;
    
    private PendingState(int pending)
    {
        m_pending = pending;
    }

    @Override
    public int value()
    {
        return m_pending;
    }
    
    /**
     * Every constant except NOT_PENDING counts as pending, so a new constant is pending unless
     * this check changes.
     */
    public boolean isPending()
    {
        return this != NOT_PENDING;
    }
    
    /**
     * Throws IllegalArgumentException for a number no constant carries, such as 0 or 4.
     */
    public static PendingState getState(int pending)
    {
        return StateRegistry.get(values(), pending);
    }
    
    @Override
    public PendingState getType()
    {
        return this;
    }
}
