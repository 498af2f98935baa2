/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;
import java.util.Iterator;
import java.util.Map;
import java.util.HashMap;
import com.ibm.psw.wcl.core.skin.AStyleInfo;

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

    private WComponent parent;
    private boolean enabled = true;
    private AStyleInfo styleInfo;
    private final Map attributes = new HashMap();

    public WComponent getParent() {
        return parent;
    }

    /** Sets the component that holds this one. */
    public void setParent(WComponent parent) {
        this.parent = parent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AStyleInfo getStyleInfo() {
        return styleInfo;
    }

    public void setStyleInfo(AStyleInfo styleInfo) {
        this.styleInfo = styleInfo;
    }

    /** Sets a named value, such as an image URL a renderer reads or a component of a page; null removes it. */
    public void setAttribute(String name, Object value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /** @return the names of the values set with setAttribute */
    public Iterator getAttributeNames() {
        return attributes.keySet().iterator();
    }
}
