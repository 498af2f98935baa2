/*
 * Signals that a project has reached its item limit. It can carry the project id, the limit and
 * the id of the item concerned. These package-private fields stay null or 0 when the message-only
 * constructor or the three-argument constructor is used.
 */
package com.ibm.workplace.wcm.services.project;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

public class MaxProjectItemsReachedException extends SelmevioException
{

    public MaxProjectItemsReachedException(String message)
    {
        super(message);
    }

    public MaxProjectItemsReachedException(String message,
            IdentityReference projectId, long maxNumItems)
    {
        super(message);
        this.m_projectId = projectId;
        this.m_maxNumProjectItems = maxNumItems;
    }

    public MaxProjectItemsReachedException(String message,
            IdentityReference identityRef, IdentityReference projectId,
            long maxNumItems)
    {
        super(message);
        this.m_id = identityRef;
        this.m_projectId = projectId;
        this.m_maxNumProjectItems = maxNumItems;        
    }

    IdentityReference m_id = null;

    IdentityReference m_projectId = null;

    long m_maxNumProjectItems = 0L;

    private static Logger s_log = WCMLogger.getLogger(MaxProjectItemsReachedException.class);
}
