package com.ibm.workplace.wcm.api.custom;

/**
 * The directives a custom workflow action returns in its result, telling the workflow what to do
 * with the item once the action has run.
 */
public final class Directives implements Directive
{
    /** The action is complete; the item stays where it is. */
    public static final Directive CONTINUE = new Directives("CONTINUE");

    /** The action failed; the changes it made to the item are discarded. */
    public static final Directive ROLLBACK = new Directives("ROLLBACK");

    /** The action is run again later, at the date of its {@link RescheduleDirectiveParams}. */
    public static final Directive RESCHEDULE = new Directives("RESCHEDULE");

    /** The item moves to the next stage of its workflow. */
    public static final Directive NEXT_STAGE = new Directives("NEXT_STAGE");

    /** The item moves back to the previous stage of its workflow. */
    public static final Directive PREVIOUS_STAGE = new Directives("PREVIOUS_STAGE");

    /** The draft is declined. */
    public static final Directive DECLINE = new Directives("DECLINE");

    /** The item restarts its workflow from the first stage. */
    public static final Directive RESTART = new Directives("RESTART");

    /** A draft of the item is created. */
    public static final Directive CREATE_DRAFT = new Directives("CREATE_DRAFT");

    private String m_name;

    private Directives(String p_name)
    {
        m_name = p_name;
    }

    /**
     * Only a reschedule has parameters; the other directives have none.
     */
    public DirectiveParams createDirectiveParams()
    {
        return (this == RESCHEDULE) ? new RescheduleDirectiveParams() : null;
    }

    public String toString()
    {
        return m_name;
    }
}
