package com.ibm.workplace.wcm.api.query;

import java.util.Collection;

/**
 * Creates selectors over the state of projects; the web content server installs its factory.
 */
public final class ProjectStateSelectors
{
    /**
     * Creates the selectors; the web content server installs its implementation.
     */
    public interface Factory
    {
        public Selector stateEquals(ProjectStateSelectors.State p_state);

        public Selector stateIn(Collection<ProjectStateSelectors.State> p_states);

        public Selector stateIn(ProjectStateSelectors.State... p_states);

        public Selector stateNotEqual(ProjectStateSelectors.State p_state);

        public Selector stateNotIn(Collection<ProjectStateSelectors.State> p_states);
    }

    private static Factory s_factory;

    private ProjectStateSelectors()
    {
    }

    public static void setFactory(Factory p_factory)
    {
        s_factory = p_factory;
    }

    /**
     * The state a project is in.
     */
    public enum State
    {
        ACTIVE, REVIEW, SYNDICATING, PENDING, PUBLISHING, PUBLISHED, PUBLISHED_FAILED, REJECTED
    }

    public static Selector stateEquals(ProjectStateSelectors.State p_state)
    {
        return s_factory.stateEquals(p_state);
    }
}
