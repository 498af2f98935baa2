/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.RenderingContext;

import java.util.Properties;

/** A registered command of a component that a URL fires. */
public interface ITrigger {
    String getURL(RenderingContext context, Properties parameters);
}
