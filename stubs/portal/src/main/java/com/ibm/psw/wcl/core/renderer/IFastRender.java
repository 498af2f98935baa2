/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/** A renderer that can also write its markup straight to the page. */
public interface IFastRender {
    boolean fastRender(RenderingContext context, JspWriter writer, Object component) throws RendererException, IOException;
}
