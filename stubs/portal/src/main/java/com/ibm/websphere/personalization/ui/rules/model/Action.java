/* Stand-in for the action of a personalization action rule (no public artifact). */
package com.ibm.websphere.personalization.ui.rules.model;

public class Action {

    private final String m_resourceCollection;

    public Action(String resourceCollection) {
        m_resourceCollection = resourceCollection;
    }

    public String getResourceCollection() {
        return m_resourceCollection;
    }
}
