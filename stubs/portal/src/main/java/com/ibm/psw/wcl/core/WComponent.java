/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import java.io.Serializable;

/** A component of a WCL page. It renders as HTML when visible, as nothing otherwise. */
public abstract class WComponent implements Serializable {
    private static int lastID = 0;

    private final String id;
    private boolean visible = true;

    protected WComponent() {
        synchronized (WComponent.class) {
            id = "wcl" + (++lastID);
        }
    }

    public String getID() {
        return id;
    }

    /**
     * @return a name unique to this component, for request parameters such as its selection
     */
    public String makeUnique(String name) {
        return id + "_" + name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public IOutput getOutput(RenderingContext context) throws RendererException {
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        if (visible) {
            render(document);
        }
        return document.createOutput(context);
    }

    /** Adds this component's markup to the document. */
    protected void render(HTMLDocumentFragmentWrapper document) {
    }
}
