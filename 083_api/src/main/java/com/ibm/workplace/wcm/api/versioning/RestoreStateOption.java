package com.ibm.workplace.wcm.api.versioning;

import com.ibm.workplace.wcm.api.DocumentId;

/**
 * A restore option that sets the state the item is restored as.
 */
public interface RestoreStateOption extends RestoreOption
{
    public State getType();

    public DocumentId getProjectId();

    /**
     * The state an item is restored as.
     */
    public enum State
    {
        None, Draft, Draft_In_Project, Published
    }
}
