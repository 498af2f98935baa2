/*
 * Abstract base for homes that create edition services from an operations-registry Context, with
 * an overload that also takes a Workspace; concrete homes must implement both.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.workplace.wcm.api.Workspace;

/**
 * Abstract base for {@link CorEditionServiceHome} implementations.
 */
public abstract class AbstractCorEditionServiceHome implements CorEditionServiceHome {
    public abstract EditionService getEditionService(Context p_context) throws EditionServiceNotAvailableException;

    public abstract EditionService getEditionService(Context p_context, 
                                                     Workspace p_workspace) throws EditionServiceNotAvailableException;
}
