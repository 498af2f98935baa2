/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.CommandPath;

/** The result of a request a facade handled. */
public interface IResult {
    boolean isResponseHandled();

    CommandPath getCommandPath();
}
