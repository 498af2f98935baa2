package com.ibm.workplace.wcm.data.project;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.workflow.actions.CustomAction;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>ProjectActionInfo</code> is a value object holder.
 * It holds an <code>IdentityReference</code> to a <code>WorkflowAction</code> instance,
 * a <code>ProjectState</code> that this action should be associated with, and an ordinal integer
 * to indicate ordering.
 *
 * Only action types listed in {@link #supportedActionTypes} (or subtypes of them) are accepted.
 */
public class ProjectActionInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
	
	private static Logger s_log = WCMLogger.getLogger(ProjectActionInfo.class);

    /**
     * which type of WorkflowAction we support
     */
    public static Set<Class<? extends WorkflowAction>> supportedActionTypes;
    static {
        // Holds exact action classes; subclasses of these are also accepted by isSupportedAction.
        // The set is wrapped unmodifiable so callers cannot add types through this field.
        Set<Class<? extends WorkflowAction>> actionTypes =
            new HashSet<Class<? extends WorkflowAction>>();
        actionTypes.add(CustomAction.class);
        supportedActionTypes = Collections.unmodifiableSet(actionTypes);
    }

    /**
     * The list of supported ProjectStates we support for actions
     */
    public static List<ProjectState> supportedStates;
    static {
        // ACTIVE is not listed, so an action cannot be tied to an active project. The constructor
        // rejects it just as it rejects a null state.
        List<ProjectState> projectStates =
            new ArrayList<ProjectState>(6);
        // supported states
        projectStates.add(ProjectState.REVIEW);
        projectStates.add(ProjectState.REJECTED);
        projectStates.add(ProjectState.SYNDICATING);
        projectStates.add(ProjectState.PENDING);
        projectStates.add(ProjectState.PUBLISHED);
        projectStates.add(ProjectState.PUBLISHED_FAILED);
        supportedStates = Collections.unmodifiableList(projectStates);
    }

    /**
     * Compares ordinals only, so it is not consistent with equals: infos with equal ordinals may
     * differ, and equal infos may carry different ordinals.
     */
    public static final Comparator<ProjectActionInfo> ORDINAL_ORDER =
                         new Comparator<ProjectActionInfo>() {
        @Override
        public int compare(ProjectActionInfo paInfo1, ProjectActionInfo paInfo2) {
            return Integer.valueOf(paInfo1.getOrdinal()).compareTo(Integer.valueOf(paInfo2.getOrdinal()));
        }
    };

    /**
     * The IdentityReference to a <code>WorkflowAction</code> instance
     */
    private final IdentityReference m_actionId;

    /**
     * The state associated with the ProjectAction
     */
    private final ProjectState m_state;

    /**
     * An ordinal number depicting the preferred ordering of the actions when sorted
     */
    private int m_ordinal = 0;

    /**
     * Constructor
     * @param actionId The corresponding actionId
     * @param state The state the action belongs to
     * @param ordinal Ordering number of the action
     * @throws IllegalArgumentException if actionId or state is not one of the supported ones
     */
    public ProjectActionInfo(IdentityReference actionId, ProjectState state, int ordinal) {
        // A null actionId, or one whose type class is null, fails this check and throws.
        if (!isSupportedAction(actionId)) {
            throw new IllegalArgumentException("actionId");
        }
        if (!supportedStates.contains(state)) {
            throw new IllegalArgumentException("projectState");
        }
        m_actionId = actionId;
        m_state = state;
        m_ordinal = ordinal;
    }

    private static boolean isSupportedAction(IdentityReference actionId) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(ProjectActionInfo.class.getName(), "isSupportedAction", actionId);
        }
        boolean isSupported = false;
        // Exact membership is tried first. Subtypes are then found with isAssignableFrom, so a
        // subclass of CustomAction also passes.
        if (actionId != null && actionId.getTypeClass() != null) {
            isSupported = supportedActionTypes.contains(actionId.getTypeClass());
            // check supertypes
            if (!isSupported) {
                for (Class<? extends WorkflowAction> clazz : supportedActionTypes) {
                    if (clazz.isAssignableFrom(actionId.getTypeClass())) {
                        isSupported = true;
                        break;
                    }
                }
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(ProjectActionInfo.class.getName(), "isSupportedAction", Boolean.valueOf(isSupported));
        }
        return isSupported;
    }

    public IdentityReference getActionId() {
        return m_actionId;
    }

    public ProjectState getState() {
        return m_state;
    }

    public int getOrdinal() {
        return m_ordinal;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual = false;
        try {
            // A null argument casts without error and is rejected by equals(ProjectActionInfo).
            // Any other type fails the cast and yields false.
            ProjectActionInfo otherPAI = (ProjectActionInfo) other;
            isEqual = equals(otherPAI);
        } catch (Exception e) {
            // not ProjectActionInfo
        }
        return isEqual;
    }

    /**
     * Ordinal is left out, so two infos for the same action and state are equal whatever their
     * ordering number.
     */
    public boolean equals(ProjectActionInfo otherPAI) {
        return otherPAI != null &&
               m_actionId.equals(otherPAI.getActionId()) &&
               m_state.equals(otherPAI.getState());
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal infos hash alike.
        return m_actionId.hashCode() + m_state.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProjectActionInfo: ");
        sb.append("m_state[").append(m_state);
        sb.append("], m_ordinal[").append(m_ordinal);
        sb.append("], m_actionId[").append(m_actionId).append("]");
        return sb.toString();
    }
}
