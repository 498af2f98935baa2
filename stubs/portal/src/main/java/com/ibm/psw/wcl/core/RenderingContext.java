/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.renderer.output.DocumentFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The context in which components are rendered. */
public class RenderingContext extends AContext {
    private final DocumentFactory documentFactory = new DocumentFactory();

    public RenderingContext(HttpServletRequest request, HttpServletResponse response) {
        super(request, response);
    }

    public DocumentFactory getDocumentFactory() {
        return documentFactory;
    }
}
