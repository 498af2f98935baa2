package com.ibm.workplace.wcm.domain.syndication;

import com.ibm.workplace.wcm.api.syndication.Status;
import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.annotation.XSComplex;
import com.ibm.workplace.wcm.util.bind.annotation.XSRoot;
import com.ibm.workplace.wcm.util.bind.annotation.XmlAttribute;
import com.ibm.workplace.wcm.util.bind.annotation.XmlIterator;

import java.util.Iterator;

/**
 * The changes of one syndication session, as the subscriber reports them to the syndicator. The
 * changes are an iterator, so they can be walked once.
 */
@XSRoot(namespace = Namespaces.Uri.WCM)
@XSComplex(namespace = Namespaces.Uri.WCM)
public class SyndicationSummaryBean
{
    @XmlAttribute
    private String sessionId;

    @XmlIterator
    private Iterator<ChangeBean> changes;

    private Status status;

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public Iterator<ChangeBean> getChanges()
    {
        return changes;
    }

    public void setChanges(Iterator<ChangeBean> changes)
    {
        this.changes = changes;
    }

    public Status getStatus()
    {
        return status;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }
}
