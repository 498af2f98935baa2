package com.ibm.workplace.util.compensation;

/**
 * A reversible step: doAction performs it, and undoAction reverses it without throwing checked
 * exceptions.
 */
public interface CompensationPair
{
    public abstract void setCompensationCoordinator(CompensationCoordinator compensationcoordinator);
    public abstract CompensationCoordinator getCompensationCoordinator();
    public abstract void addAttribute(String s, Object obj);
    public abstract Object getAttribute(String s);
    public abstract void removeAttribute(String s);
    public abstract Object doAction()
        throws Exception;
    public abstract void undoAction();
}
