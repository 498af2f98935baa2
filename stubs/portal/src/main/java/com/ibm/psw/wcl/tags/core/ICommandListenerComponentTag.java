/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core;

import com.ibm.psw.wcl.core.ICommandListener;

/** A component tag that takes command listeners from the tags it holds. */
public interface ICommandListenerComponentTag {
    void addCommandListener(ICommandListener listener);

    void addCommandListener(ICommandListener listener, String scope, String scopeId);
}
