/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import java.util.ArrayList;
import java.util.List;

/** A component that holds other components and renders them in order. */
public class WContainer extends WComponent {
    private final List children = new ArrayList();

    public void add(WComponent component) {
        add(component, -1);
    }

    /** Adds the component at the index, or at the end for -1. */
    public void add(WComponent component, int index) {
        if (index < 0 || index > children.size()) {
            children.add(component);
        } else {
            children.add(index, component);
        }
        component.setParent(this);
    }

    public void remove(WComponent component) {
        if (children.remove(component)) {
            component.setParent(null);
        }
    }

    public void removeAll() {
        children.clear();
    }

    public WComponent getChildComponent(int index) {
        return (WComponent) children.get(index);
    }

    public int getChildComponentCount() {
        return children.size();
    }

    protected void render(HTMLDocumentFragmentWrapper document) {
        for (int i = 0; i < children.size(); i++) {
            WComponent child = (WComponent) children.get(i);
            if (child.isVisible()) {
                child.render(document);
            }
        }
    }
}
