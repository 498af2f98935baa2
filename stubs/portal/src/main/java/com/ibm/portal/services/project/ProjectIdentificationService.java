/* Stand-in for the portal server's public API (no public artifact): tells which project the request
   works in. Called members only. */
package com.ibm.portal.services.project;

public interface ProjectIdentificationService {
    /** The id of the repository item of the active project, or null. */
    String getProjectUUID();
}
