/*
 * An invalid-project-state failure whose message names the project, formatted from the project
 * bundle; the project must be non-null because its name is read.
 */
package com.ibm.workplace.wcm.services.project;

import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectBundleKeyConstants;

public class ProjectContainsDraftsException extends InvalidProjectStateException
{
    private static final long serialVersionUID = 1L;

    public ProjectContainsDraftsException(Project project)
    {
        super(ProjectBundleKeyConstants.getFormattedString(
                "CANNOT_SUBMIT_PROJECT_FOR_REVIEW_INVALID_STATE_1",
               new Object[] { project.getName() }));
    }
}
