/* Stand-in for the portal server's internal API (no public artifact): the access control resource of a
   command was not found. Called members only. */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.command.CommandException;

public class ACResourceNotFoundException extends CommandException {
    public ACResourceNotFoundException(String message) {
        super(message);
    }
}
