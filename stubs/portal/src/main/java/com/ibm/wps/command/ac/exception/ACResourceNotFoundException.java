/* Stand-in for the portal server's internal API (no public artifact): the access control resource of a
   command was not found. Called members only. */
package com.ibm.wps.command.ac.exception;

public class ACResourceNotFoundException extends Exception {
    public ACResourceNotFoundException(String message) {
        super(message);
    }
}
