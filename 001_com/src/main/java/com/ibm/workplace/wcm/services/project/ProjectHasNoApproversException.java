/*
 * An invalid-project-state failure with a fixed message read from the project bundle key about
 * approval mode being disabled.
 */
package com.ibm.workplace.wcm.services.project;

import com.ibm.workplace.wcm.data.project.ProjectBundleKeyConstants;

public class ProjectHasNoApproversException extends InvalidProjectStateException
{
    private static final long serialVersionUID = 1L;

    public ProjectHasNoApproversException()
    {
        super(ProjectBundleKeyConstants.getString(
                        "CANNOT_SUBMIT_PROJECT_FOR_REVIEW_APPROVAL_MODE_DISABLED_0"));
    }
}
