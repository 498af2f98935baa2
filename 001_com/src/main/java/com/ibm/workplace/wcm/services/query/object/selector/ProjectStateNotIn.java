/*
 * Inverts ProjectStateIn by returning true from negatePredicate(), so the built state test is
 * wrapped in a NotPredicate. With no states the result is still Predicate.NONE, not a negation.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

/**
 *  Identical to ProjectStateIn, but negates the selector.
 *
 *  @see com.ibm.workplace.wcm.api.query.ProjectStateSelectors
 */
@XmlRootElement
public class ProjectStateNotIn extends ProjectStateIn {

    private static Logger s_log;

    static 
    {
        s_log = WCMLogger.getLogger(ProjectStateNotIn.class);
    }

    private ProjectStateNotIn()
    {
    }

    public ProjectStateNotIn(ProjectStateSelectors.State...projectStates)
    {
        super(projectStates);
    }


    /**
     * Read by ProjectStateIn.createPredicate after it has chosen between the equals form and the
     * in-list form.
     */
    protected boolean negatePredicate()
    {
        return true;
    }

}
