package com.ibm.workplace.wcm.data.project;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.StateRegistry;

import java.util.Locale;

/**
 * Represents the allowable states of a Project. 
 */
public enum ProjectState implements ProjectStateConstants, StateRegistry.StateType<ProjectState>
{
    /**
     * The project is initially created in the Active state. 
     */
    ACTIVE(ACTIVE_STATE, ProjectBundleKeyConstants.PROJECT_STATE_0),
    
    /**
     * The project is in a work-for-review state from which in the next state then is at
     * either approval approved state or rejected state. 
     */
    REVIEW(REVIEW_STATE, ProjectBundleKeyConstants.PROJECT_STATE_6),
    
    /**
     * The project is at approval rejected state. 
     */
    REJECTED(REJECTED_STATE, ProjectBundleKeyConstants.PROJECT_STATE_7),
    
    /**
     * The project is in the Syndicating state when the publish action has been invoked to
     * promote dependent items to one of the pending states.
     * Upon commencement of the SYNDICATING state all items in the project that have had
     * their status set to either NEW or UPDATED have their pending states moved to one of:
     * Pending-Publish, Pending-Expire or Pending-Delete as per the publish-now or publish-later
     * request.
     */
    SYNDICATING(SYNDICATING_STATE, ProjectBundleKeyConstants.PROJECT_STATE_1),
    
    /**
     * The project on promotion to the PENDING state waits for either a merge operation
     * or a timeout when a partial set of items are taken for merge as part.
     */
    PENDING(PENDING_STATE, ProjectBundleKeyConstants.PROJECT_STATE_2),
    
    /**
     * The project on entry to PUBLISHING state optionally launches the rendering and content distribution.  
     */
    PUBLISHING(PUBLISHING_STATE, ProjectBundleKeyConstants.PROJECT_STATE_3),
    
    /**
     * The project on entry to PUBLISHED state cleanup operations run.
     * Eg: Any content items that have their pending state set to Pending-Delete with a project 
     * workflow state value of PUBLISHED automatically have their new Workflow state set to DELETED.
     */
    PUBLISHED(PUBLISHED_STATE, ProjectBundleKeyConstants.PROJECT_STATE_4),
    
    /**
     * The project that failed to be published on entry to FAILED state 
     */
    PUBLISHED_FAILED(PUBLISHED_FAILED_STATE, ProjectBundleKeyConstants.PROJECT_STATE_5);

    /**
     * The numbers do not follow declaration order. REVIEW is 6 and REJECTED is 7 although they are
     * declared second and third, so ordinal() differs from value() and must never be stored in its
     * place. PUBLISHED_STATE here is ProjectStateConstants' 4, not WorkflowStateConstants' 1.
     */
    private final int m_state;
    private final String m_stateBundleKey;

    ProjectState(int state, String stateBundleKey)
    {
        m_state = state;
        m_stateBundleKey = stateBundleKey;
    }
    
    /**
     * Returns exactly what value() returns. Both names give the stored number.
     */
    public int getIntForState()
    {
    	return value();
    }
    
    /**
     * Passes this class's loader when resolving the label, whose key suffix matches the state
     * number.
     */
    public String getMessage(Locale locale)
    {
        return ResourceBundleUtils.getString(ProjectBundleKeyConstants.BUNDLE_NAME, 
                                             m_stateBundleKey, locale,
                                             ProjectState.class.getClassLoader());
    }
    
    /**
     * Maps a stored number back to its state, so 4 gives PUBLISHED. Numbers outside 0 to 7 throw
     * IllegalArgumentException.
     */
    public static ProjectState getStateForInt(int value)
    {
    	return StateRegistry.get(values(), value);
    }
    
    @Override
    public int value()
    {
        return m_state;
    }

    /**
     * Resolves itself again by number. If two states ever shared a number, this would return the
     * one declared first rather than this constant.
     */
    @Override
    public ProjectState getType()
    {
        return getStateForInt(m_state);
    }
}
