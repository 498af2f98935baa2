/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Cell renderers by value class, or by its nearest superclass. */
public class DefaultCellRendererFactory implements ICellRendererFactory, Serializable {
    private final Map rendererClasses = new HashMap();
    private final Map cells = new HashMap();

    public void registerRenderer(Class valueClass, Class rendererClass, Object cell, RendererInfo info) throws RendererException {
        if (valueClass == null || rendererClass == null) {
            throw new RendererException("registerRenderer: no class");
        }
        rendererClasses.put(valueClass, rendererClass);
        cells.put(valueClass, cell);
    }

    public ICellRenderer getCellRenderer(Class valueClass) throws RendererException {
        for (Class c = valueClass; c != null; c = c.getSuperclass()) {
            Class rendererClass = (Class) rendererClasses.get(c);
            if (rendererClass != null) {
                try {
                    return (ICellRenderer) rendererClass.newInstance();
                } catch (Exception e) {
                    throw new RendererException("getCellRenderer: " + rendererClass.getName() + ": " + e);
                }
            }
        }
        return null;
    }

    /** @return the cell that lays out values of the class */
    public Object getCell(Class valueClass) {
        for (Class c = valueClass; c != null; c = c.getSuperclass()) {
            if (cells.containsKey(c)) {
                return cells.get(c);
            }
        }
        return null;
    }
}
