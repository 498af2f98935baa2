package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.cmpnt.PartiallyLoadingCmpntMapper;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 
 * A DocumentIterator implementation that pre-fetches the next element to support
 * hasNext calls. Also performs some batch retrieves to reduce the overhead of
 * Selmevio manager round-trips.
 * 
 */
class WCM_DocumentIterator<T extends Document> implements DocumentIterator<T>, WCM_WorkspaceRetriever
{

    private Iterator<WCM_DocumentId> m_docIdIterator = null;
    private Iterator<Document> m_internalIterator = null;
    /**
     * Holds the document the next call returns. Null means the iteration is over, and that is all
     * hasNext checks.
     */
    private Document m_nextDocument = null;
    private final boolean m_clone;
    private final boolean m_loadElements;
    private WCM_Workspace m_workspace = null;

    private static Logger s_log;

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static
    {
        // The join point statics must be set before any public method can run, so this comes first
        // in the static initializer.
        ajc$preClinit();
        s_log = WCMLogger.getLogger(WCM_DocumentIterator.class);
    }

    /**
     * Read once at class load from configuration, and 350 when the key is unset. It caps how many
     * ids are read from the id iterator per repository call. Purged ids count toward the cap, so a
     * batch of 350 ids with 20 purged fetches 330.
     */
    private static final int ITEMS_PER_BATCH_LOAD = WCMConfig.getInt("api.document.iterator.batchsize", 350);

    /**
     * The id iterator must yield WCM_DocumentId elements and the workspace must be a
     * WCM_Workspace, or the casts fail. Construction already reads the first batch from the
     * repository.
     */
    WCM_DocumentIterator(Iterator p_iterator, boolean p_clone, boolean loadElements, Workspace workspace)
    {
        this.m_docIdIterator = p_iterator;
        this.m_clone = p_clone;
        this.m_loadElements = loadElements;
        this.m_workspace = (WCM_Workspace) workspace;
        // Every field above must be assigned before this call, because loading a batch reads the
        // id iterator, the clone flag and the workspace.
        this.m_internalIterator = this.populateNextDocumentBatch().iterator();
        this.m_nextDocument = this.prefetchNextDocument();
    }

    /**
     * Returns the next document, or null when nothing is left. When the current batch is used up,
     * this loads the next batch first.
     */
    private Document prefetchNextDocument()
    {
        /**
         * We need to check the internal iterator for elements first since we'll
         * want to return those before going to the outer doc id iterator to
         * get more information. Basically, we need to double iterate here.
         * 
         */
        Document doc = null;

        // Keep the aspect's control-flow counter raised while calling out of this class.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            /**
             * First, check and see if we have more items in the current batch.
             * If we do, this is the item we'd like to return.
             */

            while (!(this.m_internalIterator.hasNext()) && this.m_docIdIterator.hasNext())
            {
                if (this.m_docIdIterator.hasNext())
                {
                    /*
                     * Reset the internal iterator to the next batch of doc ids.
                     */
                    List currentBatch = this.populateNextDocumentBatch();
                    this.m_internalIterator = currentBatch.iterator();
                }
            }

            // This is checked again because a freshly loaded batch can be empty.
            if (this.m_internalIterator.hasNext())
            {
                doc = this.m_internalIterator.next();
            }
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        return doc;
    }

    /**
     * Returns a list of document objects fetched from the doc id iterator. If
     * no documents are found, this returns an empty list.
     *
     */
    private List<Document> populateNextDocumentBatch()
    {

        List<Document> docsToReturn;

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // This stays empty when the id iterator is exhausted, so callers get a list and never
            // null.
            docsToReturn = Collections.emptyList();

            // Cache reads are marked read-only unless clones were requested. The flag is popped in
            // the finally below, so the push and pop stay balanced even when a null id throws.
            Cache.pushReadOnlyFlag(!m_clone);

            try
            {
                List<WCM_DocumentId> docIds = new ArrayList<WCM_DocumentId>();
                List<String> idsToGet = new ArrayList<String>(ITEMS_PER_BATCH_LOAD);

                for (int i = 0; i < ITEMS_PER_BATCH_LOAD && this.m_docIdIterator.hasNext(); i++)
                {
                    WCM_DocumentId docId = this.m_docIdIterator.next();
                    // A null id aborts the whole batch. The IllegalArgumentException goes out
                    // through the constructor or next().
                    if (docId == null)
                    {
                        throw new IllegalArgumentException();
                    }

                    /*
                     * Only add this document id to the list of ones to fetch if it isn't
                     * purged.
                     */
                    if ( !docId.isPurged())
                    {
                        // docIds and idsToGet stay index-aligned, and fetchDocumentsForBatch
                        // relies on that order.
                        docIds.add(docId);
                        idsToGet.add(docId.getId());
                    }
                }

                try
                {
                    WCM_APIContentService contentSvc = APIManager.getWCM_APIContentService();

                    // The results are matched back to docIds in order. Ids with no stored item are
                    // simply absent from the results.
                    Iterator<Controllable> controllableIterator = contentSvc.getMultiple(
                            this.m_workspace.getUserAccessContext(),
                            idsToGet.toArray(new String[idsToGet.size()]),
                            this.m_workspace,
                            true); // load elements flag doesn't apply here since we're not
                    // returning controllables directly to the caller.

                    docsToReturn = this.fetchDocumentsForBatch(docIds, controllableIterator);
                }
                catch (RepositoryException e)
                {
                    /*
                     * We opted to not propagate this error further up the call stack. All
                     * we will do is log the error, and return less items than were
                     * originally in the batch.
                     */
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "", e);
                    }

                    // The whole batch is dropped, not only the ids that failed.
                    docsToReturn = Collections.emptyList();
                }
            }
            finally
            {
                Cache.popReadOnlyFlag();
            }
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        return docsToReturn;
    }

    /**
     * Takes a doc id list and a controllable iterator, and tries to match all the
     * ids with a controllable with that id. This returns a list of documents
     * fetched from the iterator.

     * @param docIds the ids of the documents in this batch
     * @param controllableIterator the controllables fetched for those ids
     * @return a list of Document objects.
     * @throws RepositoryException
     */
    private List<Document> fetchDocumentsForBatch(List<WCM_DocumentId> docIds, Iterator<Controllable> controllableIterator) throws RepositoryException
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            Iterator<WCM_DocumentId> docIdIterator = docIds.iterator();
            List<Document> docsToReturn = new ArrayList<Document>(ITEMS_PER_BATCH_LOAD);
            Controllable nextItem = null;

            // Look-ahead: nextItem is the first controllable not yet matched to an id.
            if (controllableIterator.hasNext())
            {
                nextItem = controllableIterator.next();
            }

            while (docIdIterator.hasNext())
            {
                Controllable nextToAdd = null;
                WCM_DocumentId docId = docIdIterator.next();

                /*
                 * This is trying to take advantage of the controllable list being 
                 * returned in the same order as the doc id list being passed in.
                 * This should mean that as long as one doesn't pass in docs
                 * that can't be found, then the resulting object will contain
                 * all the found Controllable objects that can be returned.
                 */
                if (nextItem != null)
                {
                    // nextItem only advances on a match, so an id with no controllable is skipped
                    // without losing that controllable. For example, ids a, b, c with
                    // controllables a, c wrap a and c and drop b. This needs both lists in the
                    // same order.
                    if (docId.getId().equals(nextItem.extractReference().getID()))
                    {
                        nextToAdd = nextItem;

                        /*
                         * Grab the next one from the iterator.
                         */
                        if (controllableIterator.hasNext())
                        {
                            nextItem = controllableIterator.next();
                        }
                        else
                        {
                            nextItem = null;
                        }
                    }
                }

                if (nextToAdd != null)
                {
                    // Elements are forced here while the read-only cache flag pushed by
                    // populateNextDocumentBatch is still in effect.
                    if (this.m_loadElements)
                    {
                        /*
                         * We must explicitly load the elements here.
                         */
                        if (nextToAdd instanceof PartiallyLoadingCmpntMapper)
                        {
                            PartiallyLoadingCmpntMapper partiallyResolv = (PartiallyLoadingCmpntMapper) nextToAdd;
                            partiallyResolv.cmpntIterator(true);
                        }
                        else if (nextToAdd instanceof CmpntMapper)
                        {
                            /*
                             * Just iterate through the elements.
                             */
                            CmpntMapper elementsMapper = (CmpntMapper) nextToAdd;
                            elementsMapper.cmpntIterator();
                        }
                    }

                    try
                    {
                        /*
                         * Now use the workspace to create a Document wrapper
                         * around this Controllable.
                         */
                        WCM_DocumentType docType;

                        // Site document types keep the type carried on the id. Any other type is
                        // derived from the controllable's class.
                        if (docId.getType() instanceof WCM_SiteDocumentType)
                        {
                            docType = (WCM_DocumentType)docId.getType();
                        }
                        else
                        {
                            docType = WCM_DocumentType.getTypeForControllableClass(nextToAdd.getClass());
                        }

                        Document doc = this.m_workspace.createLegacyControllableWrapper(nextToAdd, docType);
                        docsToReturn.add(doc);
                    }
                    catch (DocumentRetrievalException e)
                    {
                        /*
                         * We ignore this; we can't retrieve a proper doc wrapper without
                         * learning more about the item, which is not provided.
                         */

                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "", e);
                        }
                    }
                }
            }

            return docsToReturn;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Each public method builds a join point and runs its body through the workspace aspect's
     * around advice. When either control-flow counter is already valid, the call came from inside
     * this API, and the body runs directly instead.
     */
    @Override
    public boolean hasNext()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside an API call.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentIterator$AjcClosure1(state), point));
        }
        return hasNext_aroundBody0(this, point);
    }

    /**
     * Same routing as hasNext; the body delegates to nextDocument.
     */
    @Override
    public T next()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (T) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentIterator$AjcClosure3(state), point);
        }
        return (T) next_aroundBody2(this, point);
    }

    /**
     * Deprecated.
     */
    @Deprecated
    public T nextDocument()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (T) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentIterator$AjcClosure5(state), point);
        }
        return (T) nextDocument_aroundBody4(this, point);
    }

    /**
     * Removal is never supported; the body always throws UnsupportedOperationException.
     */
    @Override
    public void remove()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentIterator$AjcClosure7(state), point);
            return;
        }
        remove_aroundBody6(this, point);
    }

    @Override
    public WCM_Workspace getWorkspace()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (WCM_Workspace) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentIterator$AjcClosure9(state), point);
        }
        return getWorkspace_aroundBody8(this, point);
    }

    /**
     * True exactly while a document is prefetched. This never touches the repository.
     */
    static final boolean hasNext_aroundBody0(WCM_DocumentIterator self, JoinPoint point)
    {
        if (self.m_nextDocument != null)
        {
            return true;
        }
        return false;
    }

    static final Document next_aroundBody2(WCM_DocumentIterator self, JoinPoint point)
    {
        // Raising the counter makes the nested nextDocument() call skip the aspect, so the advice
        // runs once per next().
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return self.nextDocument();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the prefetched document and prefetches its successor, which may load the next batch.
     * Past the end it returns null instead of throwing NoSuchElementException.
     */
    static final Document nextDocument_aroundBody4(WCM_DocumentIterator self, JoinPoint point)
    {
        // Captured before prefetching overwrites the field.
        Document tmp = self.m_nextDocument;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            self.m_nextDocument = self.prefetchNextDocument();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        return tmp;
    }

    static final void remove_aroundBody6(WCM_DocumentIterator self, JoinPoint point)
    {
        throw new UnsupportedOperationException();
    }

    static final WCM_Workspace getWorkspace_aroundBody8(WCM_DocumentIterator self, JoinPoint point)
    {
        return self.m_workspace;
    }

    /**
     * Builds the static join point descriptions that the public methods pass to Factory.makeJP.
     */
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("WCM_DocumentIterator.java", WCM_DocumentIterator.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasNext", "com.ibm.workplace.wcm.api.WCM_DocumentIterator", "", "", "",
                "boolean"), 272);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "next", "com.ibm.workplace.wcm.api.WCM_DocumentIterator", "", "", "",
                "com.ibm.workplace.wcm.api.Document"), 292);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "nextDocument", "com.ibm.workplace.wcm.api.WCM_DocumentIterator", "", "", "",
                "com.ibm.workplace.wcm.api.Document"), 310);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "remove", "com.ibm.workplace.wcm.api.WCM_DocumentIterator", "", "", "",
                "void"), 323);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WCM_DocumentIterator", "", "", "",
                "com.ibm.workplace.wcm.api.WCM_Workspace"), 331);
    }

}
