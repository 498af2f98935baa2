/* Stand-in for the portal server's credential vault commands (no public artifact).
   The stand-in portal runs no credential vault, so every command fails as the portal does when
   its vault service is not available. */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.CommandException;

public abstract class AbstractVaultCommand {
    public void execute() throws CommandException {
        throw new CommandException("The credential vault service is not available");
    }

    /** 1 once a command ran through; never here. */
    public int getExecuteStatus() {
        return 0;
    }
}
