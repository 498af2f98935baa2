package com.ibm.workplace.wcm.services.repository.security;

/**
 * Reads and changes whether one access role is propagated in a set of propagation options.
 */
public interface PropagationModifier
{
    public boolean isPropagated();

    public void setPropagation(boolean p_propagate);
}
