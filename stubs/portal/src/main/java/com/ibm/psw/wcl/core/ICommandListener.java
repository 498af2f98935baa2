/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;

import java.io.Serializable;

/** Listens to the commands of a component. */
public interface ICommandListener extends Serializable {
    void commandPerformed(CommandEvent event);
}
