/* Stand-in for the portal server's project validation exception (no public artifact). */
package com.ibm.wps.services.project.exceptions;

public class ProjectValidatorException extends Exception {
    public ProjectValidatorException(String message) {
        super(message);
    }
}
