package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;

import java.util.Iterator;
import java.util.List;

/**
 * A DocumentIdIterator over the ids, object summaries or identity references the queries and
 * services give back. Each element is turned into a document id of the workspace when it is
 * read, so a long result is never converted as a whole.
 */
class WCM_DocumentIdIterator<E> implements DocumentIdIterator, WCM_WorkspaceRetriever
{
    private final Iterator<E> m_iterator;
    /** The number of ids, or -1 when the source does not know it. */
    private final int m_count;
    private final WCM_Workspace m_workspace;

    WCM_DocumentIdIterator(List<E> p_list, WCM_Workspace p_workspace)
    {
        this(p_list.iterator(), p_list.size(), p_workspace);
    }

    WCM_DocumentIdIterator(Iterator<E> p_iterator, int p_count, WCM_Workspace p_workspace)
    {
        m_iterator = p_iterator;
        m_count = p_count;
        m_workspace = p_workspace;
    }

    public WCM_Workspace getWorkspace()
    {
        return m_workspace;
    }

    public int getCount()
    {
        return m_count;
    }

    public boolean hasNext()
    {
        return m_iterator.hasNext();
    }

    public DocumentId next()
    {
        Object element = m_iterator.next();
        if (element == null || element instanceof DocumentId)
        {
            return (DocumentId) element;
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WCM_Utils utils = APIManager.getWCM_Utils();
            if (element instanceof ObjectSummary)
            {
                return utils.createObjectIdFromObjectSummary((ObjectSummary) element, m_workspace);
            }
            return utils.createObjectIdFromIdentityReference((IdentityReference) element, m_workspace);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
