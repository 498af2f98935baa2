/* Stand-in for the portal server's credential vault commands (no public artifact): a command runs
   against the vault that Vault keeps in memory, and fails with a CommandException as the portal's
   does. */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.CommandException;

public abstract class AbstractVaultCommand {
    private int m_status;

    public void execute() throws CommandException {
        run();
        m_status = 1;
    }

    abstract void run() throws CommandException;

    /** 1 once the command ran through. */
    public int getExecuteStatus() {
        return m_status;
    }

    /** The slot of the id; a CommandException when the vault holds none. */
    static Vault.Slot existingSlot(String slotId) throws CommandException {
        Vault.Slot slot = Vault.getSlot(slotId);
        if (slot == null) {
            throw new CommandException("No credential vault slot " + slotId);
        }
        return slot;
    }
}
