/* Stand-in for the portal server's internal API (no public artifact): a portal command, set up by its
   setters and then executed. Called members only. */
package com.ibm.wps.command;

public interface Command {
    /** The status of a command that ran through. */
    int STATUS_OK = 1;

    /** Whether every setting the command needs is given. */
    boolean isReadyToCallExecute();

    void execute() throws CommandException;

    /** STATUS_OK once it ran through. */
    int getExecuteStatus();
}
