/*
 * Contract for objects that report and execute string-identified commands.
 */
package com.ibm.workplace.util;

public interface CommandHandler {
    public boolean invokeCommand(String id, Object[] data)
    throws Exception;
    public boolean isCommandHandled(String id);
}
