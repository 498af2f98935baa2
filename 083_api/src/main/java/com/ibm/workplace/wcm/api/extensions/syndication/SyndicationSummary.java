package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.syndication.Status;
import java.util.List;

/**
 * The changes of one syndication update.
 */
public interface SyndicationSummary
{
    public String getSessionId();

    public List<Change> getChanges();

    public Status getStatus();
}
