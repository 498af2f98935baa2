/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;

import javax.servlet.jsp.JspWriter;

/** A component that can write its markup straight to the page. */
public interface IFastOutput {
    /** @return whether the markup was written */
    boolean writeOutput(RenderingContext context, JspWriter writer) throws RendererException;
}
