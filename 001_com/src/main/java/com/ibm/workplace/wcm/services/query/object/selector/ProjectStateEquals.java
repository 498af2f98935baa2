package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;

import javax.xml.bind.annotation.XmlRootElement;

/**
 *  Equivalent to a ProjectStateIn with a single state.
 *
 *  @see com.ibm.workplace.wcm.api.query.ProjectStateSelectors
 */
@XmlRootElement
public class ProjectStateEquals extends ProjectStateIn {

    private ProjectStateEquals()
    {
    }

    /**
     * Passes one state, so ProjectStateIn builds an equality comparison rather than an in test.
     */
    public ProjectStateEquals(ProjectStateSelectors.State state)
    {
        super(state);
    }

}
