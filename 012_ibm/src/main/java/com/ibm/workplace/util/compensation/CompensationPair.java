/*
 * Declares a unit of work run by doAction and reversed by undoAction, holding named attributes and
 * a reference to its CompensationCoordinator.
 */
package com.ibm.workplace.util.compensation;

public interface CompensationPair
{
    public abstract void setCompensationCoordinator(CompensationCoordinator coordinator);
    public abstract CompensationCoordinator getCompensationCoordinator();
    public abstract void addAttribute(String name, Object value);
    public abstract Object getAttribute(String name);
    public abstract void removeAttribute(String name);
    /**
     * Returns the action's result and may throw any checked exception, while undoAction declares
     * none.
     */
    public abstract Object doAction()
        throws Exception;
    public abstract void undoAction();
}
