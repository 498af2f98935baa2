/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

/** Finds the cell renderer registered for the class of a cell value. */
public interface ICellRendererFactory {
    void registerRenderer(Class valueClass, Class rendererClass, Object cell, RendererInfo info) throws RendererException;

    ICellRenderer getCellRenderer(Class valueClass) throws RendererException;
}
