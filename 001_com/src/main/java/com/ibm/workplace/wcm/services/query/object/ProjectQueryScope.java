package com.ibm.workplace.wcm.services.query.object;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Project;
import com.ibm.workplace.wcm.api.query.QueryScope;

/**
 * The scope of one project: a query run in it sees the project's drafts.
 */
public class ProjectQueryScope implements QueryScope
{
    private Identity<Project> m_project;

    public ProjectQueryScope(Identity<Project> p_project)
    {
        m_project = p_project;
    }

    /**
     * @return the identity of the project of this scope
     */
    public Identity<Project> getProject()
    {
        return m_project;
    }
}
