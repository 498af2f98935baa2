/* Stand-in for the portal server's project identification (no public artifact), bound at
   portal:service/project/ProjectIdentificationService: the project that the work of a request's thread
   runs in, set by the web-content server and forgotten when the request ends (RequestScopeListener). */
package com.ibm.wps.services.project;

import java.security.PrivilegedAction;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.id.ExtIDImpl;

public class ProjectIdentificationServiceImpl implements ProjectIdentificationService {
    private static final ThreadLocal<ObjectID> s_project = new ThreadLocal<ObjectID>();

    public ObjectID getProjectID() {
        return s_project.get();
    }

    public String getProjectUUID() {
        ObjectID project = s_project.get();
        return project instanceof ExtIDImpl ? ((ExtIDImpl) project).getReference() : null;
    }

    public void setProjectID(ObjectID projectID) {
        s_project.set(projectID);
    }

    public void clearProjectID() {
        s_project.remove();
    }

    public Object runInProjectScope(PrivilegedAction action, ObjectID projectID) {
        ObjectID previous = s_project.get();
        s_project.set(projectID);
        try {
            return action.run();
        } finally {
            s_project.set(previous);
        }
    }
}
