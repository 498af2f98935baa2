/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.project;

import com.ibm.portal.ObjectID;
import com.ibm.wps.services.project.exceptions.ProjectValidatorException;

public interface ProjectIdentificationService extends com.ibm.portal.services.project.ProjectIdentificationService {
    /** The project active for the request, or null. */
    ObjectID getProjectID();

    /** The id of the repository item of the active project, or null. */
    String getProjectUUID();

    void setProjectID(ObjectID projectID) throws ProjectValidatorException;

    void clearProjectID() throws ProjectValidatorException;

    /** Runs the action with the project active, and gives what it returned. */
    Object runInProjectScope(java.security.PrivilegedAction action, ObjectID projectID) throws ProjectValidatorException;
}
