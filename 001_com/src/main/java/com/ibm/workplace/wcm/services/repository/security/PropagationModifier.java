package com.ibm.workplace.wcm.services.repository.security;

/**
 * Reads whether one access role is propagated in a set of propagation options.
 */
public interface PropagationModifier
{
    public boolean isPropagated();
}
