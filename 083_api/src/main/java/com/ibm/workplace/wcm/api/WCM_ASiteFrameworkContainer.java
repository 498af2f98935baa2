/*
 * Gives site framework containers their public operations for children, site areas and template
 * mappings, each reached through the workspace aspect's around advice. Every public method builds
 * a join point from a static part that is set up in the static initializer. It then either hands a
 * closure to the aspect or, when one of the aspect's two control-flow counters is already valid,
 * runs its static body at once. Each body raises counter zero while it runs, so its calls into
 * this class's advised methods skip the advice, and it sends any exception out unchanged through
 * rethrow. Child listings come from the core query service; placement, moves and link lookups go
 * through the content service and the workspace tracker.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.RelativePosition;
import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.services.library.Library;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base of the site framework documents (sites and site areas): their children, the site areas
 * placed in them and the mappings of authoring templates to presentation templates.
 */
abstract class WCM_ASiteFrameworkContainer extends WCM_AContentComponentContainer implements SiteFrameworkContainer
{
    /**
     * Package-private, so only types in this package can extend the class.
     */
    WCM_ASiteFrameworkContainer()
    {
    }

    /**
     * @return the presentation template mapped to the authoring template, or null
     */
    abstract IdentityReference getPresentationTemplateId(DocumentId authoringTemplateId);

    /**
     * Supplies the authoring templates that have a mapping; getAuthoringTemplateIds returns this
     * iterator as it is.
     */
    abstract DocumentIdIterator getAuthoringTemplateIdsInternal();

    /**
     * Stores one mapping; addTemplateMapping calls setChanged right after this returns normally.
     */
    abstract void addTemplateMappingInternal(DocumentId authoringTemplateId, DocumentId presentationTemplateId);

    /**
     * Turns identity references into document ids of this container's workspace, keeping their
     * order, and gives an empty list rather than null for a null array. For example, two
     * references give a two-element list whose first id comes from ids[0].
     */
    List<DocumentId> getDocIdListInternal(IdentityReference[] ids)
    {
        List<DocumentId> docIds = new ArrayList<DocumentId>();
        // The null test sits in the loop condition, so a null array ends the loop before the first
        // pass.
        for (int i = 0; ids != null && i < ids.length; i++)
        {
            // Each reference is converted by the shared utilities into an id bound to this
            // container's workspace.
            docIds.add(APIManager.getWCM_Utils().createObjectIdFromIdentityReference(ids[i], getWorkspace()));
        }
        return docIds;
    }

    /**
     * Casts the id to WCM_DocumentId; an id of any other DocumentId type makes this throw
     * ClassCastException, which the bodies pass on unchanged.
     */
    private IdentityReference getIdentityReference()
    {
        return ((WCM_DocumentId) getId()).getIdentityReference();
    }

    /**
     * This library is used by every child query here, including the queries for nested site areas
     * in collectDescendants.
     */
    private Library getLibrary()
    {
        return ((WCM_DocumentLibrary) getId().getContainingLibrary()).getLibrary();
    }

    /**
     * A linear scan that consumes the iterator up to the first equal id; an empty iterator, or no
     * match, gives false. Matching uses the returned ids' equals, so the id being looked for must
     * compare equal to the ids the query produces.
     */
    private boolean contains(DocumentIdIterator ids, DocumentId id)
    {
        while (ids.hasNext())
        {
            if (ids.next().equals(id))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The children of this container and, depth first, of the site areas among them.
     */
    private DocumentIdIterator getDescendants(boolean includeLinks, int options)
    {
        // The list is filled eagerly: the whole subtree is queried before the iterator is
        // returned, so that cost is paid even if the caller reads only the first id.
        List<DocumentId> descendants = new ArrayList<DocumentId>();
        // Starts from this container's own identity reference; includeLinks and options are passed
        // unchanged to every level.
        collectDescendants(getIdentityReference(), includeLinks, options, descendants);
        return new WCM_DocumentIdIterator<DocumentId>(descendants, getWorkspace());
    }

    /**
     * Appends in depth-first pre-order, each child before its own children. With children A, a
     * site area holding A1, and B, the list becomes A, A1, B. Only site areas are descended into;
     * children of other types are added as leaves.
     */
    private void collectDescendants(IdentityReference parentRef, boolean includeLinks, int options, List<DocumentId> descendants)
    {
        // One non-recursive query per level, always against this container's library and workspace
        // rather than the child's own.
        DocumentIdIterator children = APIManager.getWCM_APICoreQueries().findSiteAreaChildrenNoRecurse(parentRef, getLibrary(), includeLinks, getWorkspace(), options);
        while (children.hasNext())
        {
            DocumentId childId = children.next();
            descendants.add(childId);
            // isOfType alone decides recursion, so a child of any other type ends its branch here.
            if (childId.isOfType(DocumentTypes.SiteArea))
            {
                // Recursion depth equals the depth of the site area tree below this container.
                collectDescendants(((WCM_DocumentId) childId).getIdentityReference(), includeLinks, options, descendants);
            }
        }
    }

    /**
     * Puts a site area at the position: an unsaved one is placed when it is saved, a saved one is
     * moved now.
     */
    private void placeSiteArea(DocumentId siteAreaId, ChildPosition position) throws Exception
    {
        WCM_Workspace workspace = getWorkspace();
        // getByIdWithUnsaved lets an id that was created in this workspace but not yet saved
        // resolve too; the result is cast to WCM_ADocument.
        WCM_ADocument siteArea = (WCM_ADocument) workspace.getTracker().getByIdWithUnsaved(siteAreaId);
        // isNew picks the branch; on the unsaved path the document must also be a WCM_Placeable,
        // since both setters go through that cast.
        if (siteArea.getControllable().isNew())
        {
            ((WCM_Placeable) siteArea).setParentId(getId());
            ((WCM_Placeable) siteArea).setPosition(position);
        }
        else
        {
            // Hands the controllable and the position to the content service's move under the
            // workspace's editor access context; any exception from it reaches the caller through
            // rethrow.
            APIManager.getWCM_APIContentService().move(workspace.getEditorAccessContext(), siteArea.getControllable(), position, workspace);
        }
    }


    /**
     * The join point is built first because both the advice and the body receive it.
     */
    public DocumentIdIterator getChildren()
    {
        // ajc$tjp_0 supplies the static signature, and this is given as both the executing object
        // and the target.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // The advice runs only when neither of the aspect's control-flow counters is valid.
        // Otherwise, as when this is called from inside a body that raised counter zero, the body
        // runs directly with no advice.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The closure state holds this and the join point, matching the body's parameters; the
            // advice returns Object, which is cast back to DocumentIdIterator.
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure1(new Object[] { this, joinPoint }), joinPoint);
        }
        return getChildren_aroundBody0(this, joinPoint);
    }

    /**
     * Without options, this body calls the options body directly with
     * WCM_Workspace.DEFAULT_WORKFLOW_STATUS, so neither a second join point nor the advice is
     * entered.
     */
    static final DocumentIdIterator getChildren_aroundBody0(WCM_ASiteFrameworkContainer ajc$this, JoinPoint thisJoinPoint)
    {
        // Raised for the body's duration and lowered in finally even when the body throws, which
        // keeps the counter balanced; while it is raised, advised calls in this class skip the
        // advice.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return getChildren_aroundBody2(ajc$this, WCM_Workspace.DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            // rethrow always throws e itself; the throw statement is there only because Java needs
            // this path to end.
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * options is boxed with Conversions.intObject, once as a join point argument and once in the
     * closure state; the closure unboxes it before calling the body.
     */
    public DocumentIdIterator getChildren(int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure3(new Object[] { this, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return getChildren_aroundBody2(this, options, joinPoint);
    }

    static final DocumentIdIterator getChildren_aroundBody2(WCM_ASiteFrameworkContainer ajc$this, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // With includeLinks true this returns the immediate children including linked ones,
            // one level only.
            return APIManager.getWCM_APICoreQueries().findSiteAreaChildrenNoRecurse(ajc$this.getIdentityReference(), ajc$this.getLibrary(), true, ajc$this.getWorkspace(), options);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getAllChildren()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure5(new Object[] { this, joinPoint }), joinPoint);
        }
        return getAllChildren_aroundBody4(this, joinPoint);
    }

    static final DocumentIdIterator getAllChildren_aroundBody4(WCM_ASiteFrameworkContainer ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Defaults options to DEFAULT_WORKFLOW_STATUS and calls the options body directly.
            return getAllChildren_aroundBody6(ajc$this, WCM_Workspace.DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getAllChildren(int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure7(new Object[] { this, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return getAllChildren_aroundBody6(this, options, joinPoint);
    }

    static final DocumentIdIterator getAllChildren_aroundBody6(WCM_ASiteFrameworkContainer ajc$this, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Returns the whole subtree with links included; every site area among the returned
            // children is descended into.
            return ajc$this.getDescendants(true, options);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getDirectChildren()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure9(new Object[] { this, joinPoint }), joinPoint);
        }
        return getDirectChildren_aroundBody8(this, joinPoint);
    }

    static final DocumentIdIterator getDirectChildren_aroundBody8(WCM_ASiteFrameworkContainer ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Defaults options to DEFAULT_WORKFLOW_STATUS and calls the options body directly,
            // bypassing the advice.
            return getDirectChildren_aroundBody10(ajc$this, WCM_Workspace.DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getDirectChildren(int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure11(new Object[] { this, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return getDirectChildren_aroundBody10(this, options, joinPoint);
    }

    static final DocumentIdIterator getDirectChildren_aroundBody10(WCM_ASiteFrameworkContainer ajc$this, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // This is the same query as getChildren but with includeLinks false, so linked
            // children are left out, one level deep.
            return APIManager.getWCM_APICoreQueries().findSiteAreaChildrenNoRecurse(ajc$this.getIdentityReference(), ajc$this.getLibrary(), false, ajc$this.getWorkspace(), options);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getAllDirectChildren()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure13(new Object[] { this, joinPoint }), joinPoint);
        }
        return getAllDirectChildren_aroundBody12(this, joinPoint);
    }

    static final DocumentIdIterator getAllDirectChildren_aroundBody12(WCM_ASiteFrameworkContainer ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Defaults options to DEFAULT_WORKFLOW_STATUS and calls the options body directly.
            return getAllDirectChildren_aroundBody14(ajc$this, WCM_Workspace.DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getAllDirectChildren(int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure15(new Object[] { this, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return getAllDirectChildren_aroundBody14(this, options, joinPoint);
    }

    static final DocumentIdIterator getAllDirectChildren_aroundBody14(WCM_ASiteFrameworkContainer ajc$this, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Returns the whole subtree without links at any level, since includeLinks false
            // reaches every recursive query.
            return ajc$this.getDescendants(false, options);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasSiteArea(DocumentId siteAreaId)
    {
        // The join point carries the site area id as its single argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this, siteAreaId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure17(new Object[] { this, siteAreaId, joinPoint }), joinPoint));
        }
        return hasSiteArea_aroundBody16(this, siteAreaId, joinPoint);
    }

    static final boolean hasSiteArea_aroundBody16(WCM_ASiteFrameworkContainer ajc$this, DocumentId siteAreaId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Calls the no-option direct-children body directly, so the default options apply and
            // no advice is entered. The id is only compared, never checked to be a site area, so
            // this returns the same as hasDirectContent for any id, since both run this same scan.
            return ajc$this.contains(getDirectChildren_aroundBody8(ajc$this, thisJoinPoint), siteAreaId);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void addSiteArea(DocumentId siteAreaId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this, siteAreaId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The advice's result is dropped, and the return stops the body from running a second
            // time.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure19(new Object[] { this, siteAreaId, joinPoint }), joinPoint);
            return;
        }
        addSiteArea_aroundBody18(this, siteAreaId, joinPoint);
    }

    static final void addSiteArea_aroundBody18(WCM_ASiteFrameworkContainer ajc$this, DocumentId siteAreaId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // AbsolutePosition.END is anchored on this container's identity reference, so the site
            // area is placed at the end of this container.
            ajc$this.placeSiteArea(siteAreaId, new ChildPosition(ajc$this.getIdentityReference(), AbsolutePosition.END));
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void insertSiteArea(DocumentId siteAreaId, DocumentId siblingId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this, siteAreaId, siblingId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The state array holds this, both ids and the join point, in the order that
            // insertSiteArea's body takes them.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure21(new Object[] { this, siteAreaId, siblingId, joinPoint }), joinPoint);
            return;
        }
        insertSiteArea_aroundBody20(this, siteAreaId, siblingId, joinPoint);
    }

    static final void insertSiteArea_aroundBody20(WCM_ASiteFrameworkContainer ajc$this, DocumentId siteAreaId, DocumentId siblingId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The position is anchored on the sibling with RelativePosition.BEFORE, not on this
            // container. siblingId must be a WCM_DocumentId, or the cast throws
            // ClassCastException, which is caught and rethrown as it is. The sibling's parent is
            // not compared with this container here.
            ajc$this.placeSiteArea(siteAreaId, new ChildPosition(((WCM_DocumentId) siblingId).getIdentityReference(), RelativePosition.BEFORE));
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void removeSiteArea(DocumentId siteAreaId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this, siteAreaId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure23(new Object[] { this, siteAreaId, joinPoint }), joinPoint);
            return;
        }
        removeSiteArea_aroundBody22(this, siteAreaId, joinPoint);
    }

    static final void removeSiteArea_aroundBody22(WCM_ASiteFrameworkContainer ajc$this, DocumentId siteAreaId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Deletes the document through the workspace. This container serves only to reach its
            // workspace, and the id is not checked against its children.
            ajc$this.getWorkspace().delete(siteAreaId);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void removeSiteArea2(DocumentId siteAreaId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this, siteAreaId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure25(new Object[] { this, siteAreaId, joinPoint }), joinPoint);
            return;
        }
        removeSiteArea2_aroundBody24(this, siteAreaId, joinPoint);
    }

    static final void removeSiteArea2_aroundBody24(WCM_ASiteFrameworkContainer ajc$this, DocumentId siteAreaId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Runs removeSiteArea's body directly, so counter zero is raised twice and lowered
            // twice in nested finally blocks. The effect matches removeSiteArea, except that the
            // join point passed in carries this method's own signature.
            removeSiteArea_aroundBody22(ajc$this, siteAreaId, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasTemplateMapping(DocumentId authoringTemplateId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this, authoringTemplateId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure27(new Object[] { this, authoringTemplateId, joinPoint }), joinPoint));
        }
        return hasTemplateMapping_aroundBody26(this, authoringTemplateId, joinPoint);
    }

    static final boolean hasTemplateMapping_aroundBody26(WCM_ASiteFrameworkContainer ajc$this, DocumentId authoringTemplateId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Returns true exactly when the subclass lookup returns a non-null presentation
            // template reference.
            return ajc$this.getPresentationTemplateId(authoringTemplateId) != null;
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentId getTemplateMapping(DocumentId authoringTemplateId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this, authoringTemplateId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure29(new Object[] { this, authoringTemplateId, joinPoint }), joinPoint);
        }
        return getTemplateMapping_aroundBody28(this, authoringTemplateId, joinPoint);
    }

    static final DocumentId getTemplateMapping_aroundBody28(WCM_ASiteFrameworkContainer ajc$this, DocumentId authoringTemplateId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            IdentityReference presentationTemplateRef = ajc$this.getPresentationTemplateId(authoringTemplateId);
            // A missing mapping gives null, not an exception; a present one is turned into a
            // document id in this container's workspace.
            return (presentationTemplateRef == null) ? null : APIManager.getWCM_Utils().createObjectIdFromIdentityReference(presentationTemplateRef, ajc$this.getWorkspace());
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getAuthoringTemplateIds()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure31(new Object[] { this, joinPoint }), joinPoint);
        }
        return getAuthoringTemplateIds_aroundBody30(this, joinPoint);
    }

    static final DocumentIdIterator getAuthoringTemplateIds_aroundBody30(WCM_ASiteFrameworkContainer ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Returns the subclass iterator unchanged, with no conversion here.
            return ajc$this.getAuthoringTemplateIdsInternal();
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void addTemplateMapping(DocumentId authoringTemplateId, DocumentId presentationTemplateId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this, authoringTemplateId, presentationTemplateId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure33(new Object[] { this, authoringTemplateId, presentationTemplateId, joinPoint }), joinPoint);
            return;
        }
        addTemplateMapping_aroundBody32(this, authoringTemplateId, presentationTemplateId, joinPoint);
    }

    static final void addTemplateMapping_aroundBody32(WCM_ASiteFrameworkContainer ajc$this, DocumentId authoringTemplateId, DocumentId presentationTemplateId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // setChanged runs only after the internal store returns normally. If
            // addTemplateMappingInternal throws, the document is not flagged and the exception
            // passes out through rethrow.
            ajc$this.addTemplateMappingInternal(authoringTemplateId, presentationTemplateId);
            ajc$this.setChanged();
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getLinkedChildren()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure35(new Object[] { this, joinPoint }), joinPoint);
        }
        return getLinkedChildren_aroundBody34(this, joinPoint);
    }

    static final DocumentIdIterator getLinkedChildren_aroundBody34(WCM_ASiteFrameworkContainer ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The content link ids found for this site area are wrapped together with the
            // workspace so they can be read as document ids; the iterator is typed by
            // IdentityReference, which is what the query yields.
            return new WCM_DocumentIdIterator<IdentityReference>(APIManager.getWCM_APICoreQueries().findContentLinkIdsBySiteArea(ajc$this.getIdentityReference(), ajc$this.getWorkspace()), -1, ajc$this.getWorkspace());
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasContent(DocumentId contentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, contentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure37(new Object[] { this, contentId, joinPoint }), joinPoint));
        }
        return hasContent_aroundBody36(this, contentId, joinPoint);
    }

    static final boolean hasContent_aroundBody36(WCM_ASiteFrameworkContainer ajc$this, DocumentId contentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Short-circuit order: the direct-children scan runs first, and the content link
            // lookup runs only when that scan finds nothing. Both are called as bodies, so neither
            // one enters the advice.
            return hasDirectContent_aroundBody38(ajc$this, contentId, thisJoinPoint) || hasLinkedContent_aroundBody40(ajc$this, contentId, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasDirectContent(DocumentId contentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_19, this, this, contentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure39(new Object[] { this, contentId, joinPoint }), joinPoint));
        }
        return hasDirectContent_aroundBody38(this, contentId, joinPoint);
    }

    static final boolean hasDirectContent_aroundBody38(WCM_ASiteFrameworkContainer ajc$this, DocumentId contentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Scans the direct children with the default options; this is the same scan as
            // hasSiteArea.
            return ajc$this.contains(getDirectChildren_aroundBody8(ajc$this, thisJoinPoint), contentId);
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasLinkedContent(DocumentId contentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this, contentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ASiteFrameworkContainer$AjcClosure41(new Object[] { this, contentId, joinPoint }), joinPoint));
        }
        return hasLinkedContent_aroundBody40(this, contentId, joinPoint);
    }

    static final boolean hasLinkedContent_aroundBody40(WCM_ASiteFrameworkContainer ajc$this, DocumentId contentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Asks the content service for a link between this site area and the content, and any
            // non-null result counts as linked. contentId must be a WCM_DocumentId for the cast.
            return APIManager.getWCM_APIContentService().getContentLink(ajc$this.getIdentityReference(), ((WCM_DocumentId) contentId).getIdentityReference(), ajc$this.getWorkspace()) != null;
        }
        catch (Exception e)
        {
            throw WCM_ASiteFrameworkContainer.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * There is one static part per public advised method, in declaration order. Each public method
     * passes its own static part to Factory.makeJP together with this and its arguments.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;

    /**
     * Fills every static part with the method-execution kind and the method's signature: name,
     * declaring type, parameter types and names, and return type. It runs from the static
     * initializer, so all parts are set before any public method can build a join point.
     */
    private static void ajc$preClinit()
    {
        // The factory is given the source file name and the class, which go into every static part
        // it makes.
        Factory factory = new Factory("WCM_ASiteFrameworkContainer.java", WCM_ASiteFrameworkContainer.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getChildren", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 112);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getChildren", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "int", "options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 139);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAllChildren", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 166);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAllChildren", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "int", "options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 193);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDirectChildren", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 220);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDirectChildren", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "int", "options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 247);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAllDirectChildren", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 274);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAllDirectChildren", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "int", "options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 301);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasSiteArea", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId", "siteAreaId", "", "boolean"), 328);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addSiteArea", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId", "siteAreaId", "", "void"), 355);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "insertSiteArea", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId", "siteAreaId:siblingId", "", "void"), 383);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeSiteArea", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId", "siteAreaId", "", "void"), 411);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeSiteArea2", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId", "siteAreaId", "", "void"), 439);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasTemplateMapping", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId", "authoringTemplateId", "", "boolean"), 467);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTemplateMapping", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId", "authoringTemplateId", "", "com.ibm.workplace.wcm.api.DocumentId"), 494);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAuthoringTemplateIds", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 522);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addTemplateMapping", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId", "authoringTemplateId:presentationTemplateId", "", "void"), 549);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLinkedChildren", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 578);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasContent", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId", "contentId", "", "boolean"), 605);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasDirectContent", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId", "contentId", "", "boolean"), 632);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasLinkedContent", "com.ibm.workplace.wcm.api.WCM_ASiteFrameworkContainer", "com.ibm.workplace.wcm.api.DocumentId", "contentId", "", "boolean"), 659);
    }

    /**
     * Runs ajc$preClinit once, when the class is initialised.
     */
    static
    {
        ajc$preClinit();
    }

    // passes any failure on unchanged, as the closures' run cannot declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at each call site, and the cast is erased at run time.
        // The original exception therefore leaves with its own type and stack trace, whether it is
        // checked or not.
        throw (T) thrown;
    }
}
