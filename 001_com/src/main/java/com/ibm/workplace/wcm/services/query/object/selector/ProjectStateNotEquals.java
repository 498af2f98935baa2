/*
 * Single-state form of ProjectStateNotIn. The state goes into a one-element array, so the
 * inherited logic builds an EQUAL comparison and then wraps it in a NotPredicate.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

/**
 *  Equivalent to ProjectStateNotIn with a single state.
 *
 *  @see com.ibm.workplace.wcm.api.query.ProjectStateSelectors
 */
@XmlRootElement
public class ProjectStateNotEquals extends ProjectStateNotIn {

    private static Logger s_log;

    static 
    {
        s_log = WCMLogger.getLogger(ProjectStateNotEquals.class);
    }

    private ProjectStateNotEquals()
    {
    }

    /**
     * Passing null yields a one-element array holding null, which fails in the state switch once
     * the predicate is built.
     */
    public ProjectStateNotEquals(ProjectStateSelectors.State state)
    {
        super(state);
    }
}
