/*
 * Lists the entries under a taxonomy, either its direct children or all of its descendants, and
 * returns them as a document ID iterator bound to the taxonomy's workspace. Each public method
 * builds a join point. Unless one of the workspace aspect's control-flow counters is already
 * active, it hands a closure to that aspect's around advice; otherwise it calls the matching
 * static Impl method directly. The Impl methods resolve the taxonomy's identity reference and
 * library from its document ID, then fetch child summaries through the core queries. Every method
 * raises the first counter on entry and lowers it in a finally block, so the counter stays
 * balanced even when a query throws.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.taxonomy.Category;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

class WCM_Taxonomy extends WCM_AEditableWorkflowDocument implements Taxonomy
{
    /**
     * Logger for this class, assigned in the static initializer after the join point descriptors
     * are built.
     */
    private final static Logger s_log;
    /**
     * Static join point descriptor used by getChildren.
     */
    private static StaticPart ajc$tjp_0;
    /**
     * Static join point descriptor used by getAllChildren.
     */
    private static StaticPart ajc$tjp_1;

    @Override
    public DocumentIdIterator getChildren()
    {
        // The join point is built before the routing check, so the advice path and the direct path
        // receive the same object.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this);
        // Only route through the workspace aspect when not already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The closure stores this and jp in that order, and WCM_TaxonomyChildrenClosure.run
            // reads them back by index.
            return (DocumentIdIterator)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_TaxonomyChildrenClosure(new Object[] { this, jp }), jp);
        }
        return getChildrenImpl(this, jp);
    }

    /**
     * Returns only immediate children, because getChildIdList passes false and so no category
     * found is expanded.
     */
    static final DocumentIdIterator getChildrenImpl(WCM_Taxonomy taxonomy, JoinPoint jp)
    {
        // Calls made here count as being inside the aspect's control flow
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The casts require the ID and its containing library to be the WCM implementations;
            // any other type throws ClassCastException.
            WCM_DocumentId docId = (WCM_DocumentId)taxonomy.getId();
            IdentityReference idRef = docId.getIdentityReference();
            WCM_DocumentLibrary library = (WCM_DocumentLibrary)docId.getContainingLibrary();
            Library libraryRef = library.getLibrary();

            List childIdList = taxonomy.getChildIdList(idRef, libraryRef);
            WCM_Workspace workspaceRef = taxonomy.getWorkspace();

            return new WCM_DocumentIdIterator<>(childIdList, workspaceRef);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Routes like getChildren, but the closure leads to getAllChildrenImpl and so to every
     * descendant.
     */
    public DocumentIdIterator getAllChildren()
    {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this);
        // Only route through the workspace aspect when not already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_TaxonomyAllChildrenClosure(new Object[] { this, jp }), jp);
        }
        return getAllChildrenImpl(this, jp);
    }

    static final DocumentIdIterator getAllChildrenImpl(WCM_Taxonomy taxonomy, JoinPoint jp)
    {
        // Calls made here count as being inside the aspect's control flow
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WCM_DocumentId docId = (WCM_DocumentId)taxonomy.getId();
            IdentityReference idRef = docId.getIdentityReference();
            WCM_DocumentLibrary library = (WCM_DocumentLibrary)docId.getContainingLibrary();
            Library libraryRef = library.getLibrary();

            // Depth-first order: each category is followed by its own descendants before its next
            // sibling.
            List ids = taxonomy.getDepthFirstChildList(idRef, libraryRef);
            WCM_Workspace workspaceRef = taxonomy.getWorkspace();

            return new WCM_DocumentIdIterator<>(ids, workspaceRef);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    List<ObjectSummary> getDepthFirstChildList(IdentityReference idRef, Library library)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return getChildIdListInternal(idRef, library, true);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Pre-order walk. For example, if the taxonomy holds A, a category containing A1, and then B,
     * passing true yields [A, A1, B] and passing false yields [A, B].
     */
    private List<ObjectSummary> getChildIdListInternal(IdentityReference idRef, Library library, boolean _getAllChildren)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            List<ObjectSummary> ids = new ArrayList<>();
            WCM_APICoreQueries apiCoreQueries = APIManager.getWCM_APICoreQueries();
            WCM_Workspace workspaceRef = getWorkspace();

            // Every level of the walk queries with this taxonomy's workspace.
            for (Iterator i = apiCoreQueries.findCategoryChildren(idRef, library, workspaceRef); i.hasNext();)
            {
                ObjectSummary tempObjectSummary = (ObjectSummary)i.next();
                ids.add(tempObjectSummary);
                // Only summaries whose type class is Category or a subtype are descended into.
                if ((_getAllChildren) && (Category.class.isAssignableFrom(tempObjectSummary.getIdentityReference().getTypeClass())))
                {
                    IdentityReference childIdentityReference = tempObjectSummary.getIdentityReference();
                    // The recursion uses the child's own library rather than the one passed in.
                    Library libraryRef = tempObjectSummary.getLibrary();
                    List subObjectSummaryList = getChildIdListInternal(childIdentityReference, libraryRef, _getAllChildren);
                    ids.addAll(subObjectSummaryList);
                }
            }

            return ids;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    List<ObjectSummary> getChildIdList(IdentityReference idRef, Library library)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return getChildIdListInternal(idRef, library, false);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    private static void ajc$preClinit()
    {
        // The descriptors must exist before any join point is built from them, which is why the
        // static initializer calls this first.
        Factory factory = new Factory("WCM_Taxonomy.java", WCM_Taxonomy.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getChildren", "com.ibm.workplace.wcm.api.WCM_Taxonomy", "", "", "",
                "com.ibm.workplace.wcm.api.DocumentIdIterator"), 52);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAllChildren", "com.ibm.workplace.wcm.api.WCM_Taxonomy", "", "", "",
                "com.ibm.workplace.wcm.api.DocumentIdIterator"), 90);
    }

    static
    {
        ajc$preClinit();
        s_log = WCMLogger.getLogger(WCM_Taxonomy.class);
    }
}
