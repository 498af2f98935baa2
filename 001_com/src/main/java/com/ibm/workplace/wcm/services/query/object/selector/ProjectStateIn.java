/*
 * Builds a test on the numeric ibmcontentwcm:projectState property from public
 * ProjectStateSelectors.State values, translating each one through a fixed switch into
 * ProjectState's internal integer. One state gives an EQUAL comparison, several give an in-list,
 * and none gives Predicate.NONE. Subclasses return true from negatePredicate() to wrap the same
 * test in a NotPredicate, so the Not variants reuse all of this logic.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.services.query.object.xpath.ComparisonPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.NotPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *  Selects items whose project state is one of the given states.
 *
 *  @see com.ibm.workplace.wcm.api.query.ProjectStateSelectors
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProjectStateIn extends SimpleXPathSelector
{

    private static Logger s_log;

    static
    {
        s_log = WCMLogger.getLogger(ProjectStateIn.class);
    }
    /**
     * States exactly as the caller gave them, in order; they are turned into integers only when
     * the predicate is built.
     */
    @XmlElement(name = "projectState")
    private ProjectStateSelectors.State[] m_states;

    /**
     * No-argument constructor for JAXB; m_states is then filled from the projectState elements.
     */
    private ProjectStateIn()
    {
    }

    public ProjectStateIn(ProjectStateSelectors.State...projectStates)
    {
        m_states = projectStates;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.query.object.selector.SimpleXPathSelector#createPredicate()
     */
    public Expression createPredicate()
    {
        // The empty check runs before negation, so an empty Not selector also yields NONE rather
        // than a negated test.
        if (m_states == null || m_states.length == 0)
        {
            return Predicate.NONE;
        }
        else
        {
            Predicate pred = null;
            // A single state uses a direct EQUAL comparison instead of a one-element in-list;
            // {REVIEW} becomes projectState equal to REVIEW's internal int.
            if (m_states.length == 1)
            {
                pred = new ComparisonPredicate("ibmcontentwcm:projectState", ComparisonPredicate.Operator.EQUAL, getInternalState(m_states[0]));
            }
            else
            {
                pred = new InPredicate("ibmcontentwcm:projectState", statesToInternalState(m_states));
            }
            // Negation wraps whichever form was built, so {ACTIVE, REVIEW} negated becomes
            // NOT(projectState in [ACTIVE's int, REVIEW's int]).
            if (negatePredicate())
            {
                pred = new NotPredicate(pred);
            }
            return pred;
        }
    }

    /**
     *  Should the predicate be negated?  This is used by ProjectStateNot* subclasses.
     */
    protected boolean negatePredicate()
    {
        return false;
    }

    /**
     *  Convert a ProjectState state to the equivalent internal number.
     */
    private static int getInternalState(ProjectStateSelectors.State state)
    {
        int stateInt;
        // A switch on a null enum throws NullPointerException, so every entry of m_states must be
        // non-null.
        switch (state)
        {
        case ACTIVE:
            stateInt = ProjectState.ACTIVE.getIntForState();
            break;
        case REVIEW:
            stateInt = ProjectState.REVIEW.getIntForState();
            break;
        case SYNDICATING:
            stateInt = ProjectState.SYNDICATING.getIntForState();
            break;
        case PENDING:
            stateInt = ProjectState.PENDING.getIntForState();
            break;
        case PUBLISHING:
            stateInt = ProjectState.PUBLISHING.getIntForState();
            break;
        case PUBLISHED:
            stateInt = ProjectState.PUBLISHED.getIntForState();
            break;
        case PUBLISHED_FAILED:
            stateInt = ProjectState.PUBLISHED_FAILED.getIntForState();
            break;
        case REJECTED:
            stateInt = ProjectState.REJECTED.getIntForState();
            break;
        default:
            // Unknown states fall back to ACTIVE.
            stateInt = ProjectState.ACTIVE.getIntForState();
            break;
        }
        return stateInt;
    }

    private static int[] statesToInternalState(ProjectStateSelectors.State...projectStates)
    {
        // Output keeps the input order and length, duplicates included; {ACTIVE, ACTIVE} yields
        // two identical ints.
        int[] result = new int[projectStates.length];
        int position = 0;
        for (ProjectStateSelectors.State state : projectStates)
        {
            result[position++] = getInternalState(state);
        }
        return result;
    }

}
