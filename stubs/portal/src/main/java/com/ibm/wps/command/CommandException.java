/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.command;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }

    /** The command did not run through. */
    public CommandException(Command command) {
        super("Command did not run through: " + command);
    }
}
