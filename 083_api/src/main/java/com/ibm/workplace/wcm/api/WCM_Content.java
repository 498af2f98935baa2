/*
 * Models a content item: it keeps its site-area parent id, its position and a removed flag, and
 * answers questions about parents, links, templates, drafts and search indexing, mostly by
 * delegating to services from APIManager. Each public method builds a JoinPoint from a static part
 * set up during class initialisation. Unless either workspace-aspect counter is valid, it hands a
 * closure to the aspect's around advice; otherwise it calls the matching static body directly.
 * Every body raises counter 0 for its run, lowers it in a finally, and passes failures to rethrow,
 * which throws the original exception unchanged. getParents combines getDirectParent and
 * getLinkedParents, which read getParentId and getLinksList in turn.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * A content item: a templated container of components that sits in one site area and may be
 * linked into others.
 */
class WCM_Content extends WCM_AContentComponentContainer implements Content, ContentPrototype, WCM_Placeable, WCM_Positionable, RenderSearchIndexable
{
    /**
     * Shared by all instances; getParentId uses it to log failed parent lookups at WARNING.
     */
    private static Logger s_log = WCMLogger.getLogger(WCM_Content.class);

    /**
     * Only a site area may hold content. getValidParentTypes hands out this one-element array
     * itself, so every caller gets the same array and must not write to it.
     */
    private static final DocumentType[] VALID_PARENT_TYPES = new DocumentType[] { DocumentTypes.SiteArea };
    /**
     * Site areas, content and content links may sit beside content under one parent.
     * getValidSiblingTypes returns this array as-is, so it is shared in the same way.
     */
    private static final DocumentType[] VALID_SIBLING_TYPES = new DocumentType[] { DocumentTypes.SiteArea, DocumentTypes.Content, DocumentTypes.ContentLink };

    /** The site area holding the content, or the lazy load sentinel until it is looked up. */
    private DocumentId m_parentId = null;
    /** Position in parent. */
    private ChildPosition m_position = null;
    /** Set when the content has been taken out of its site area and kept without a parent. */
    private boolean m_removed = false;

    /**
     * Package-private and empty: the parent id and position start null and the removed flag starts
     * false until their setters are called.
     */
    WCM_Content()
    {
    }

    /**
     * Only flips the flag; the parent id and position are left as they were.
     */
    void setRemoved(boolean removed)
    {
        m_removed = removed;
    }

    boolean isRemoved()
    {
        return m_removed;
    }

    /**
     * @return the content links to this content, empty outside a library with content links
     */
    List<WCM_ContentLink> getLinksList() throws RepositoryRetrievalException, DocumentCreationException
    {
        // Filled below and returned even when the service finds no links, so callers get an empty
        // list rather than null.
        List<WCM_ContentLink> links = new ArrayList<WCM_ContentLink>();
        // Raised before the lookup and lowered in the finally, so the counter stays balanced when
        // the service or the wrapping throws.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WCM_Workspace workspace = getWorkspace();
            // Links are found by this content's identity reference, so getId must return a
            // WCM_DocumentId or the cast throws ClassCastException.
            ContentLinkIterator linkIterator = APIManager.getWCM_APIContentService().getLinksToContent(((WCM_DocumentId) getId()).getIdentityReference(), workspace);
            // A null iterator is treated like an empty one, so the result is an empty list.
            while (linkIterator != null && linkIterator.hasNext())
            {
                // Each raw controllable is wrapped through the same workspace used for the lookup
                // and kept in the iterator's order.
                links.add((WCM_ContentLink) workspace.createControllableWrapper((Controllable) linkIterator.next(), false));
            }
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        return links;
    }

    /**
     * True only while m_parentId holds the sentinel. A null or already loaded id gives false, so a
     * new instance reports false until setParentId stores the sentinel.
     */
    public boolean isParentLazyLoaded()
    {
        // Built on every call, even when the advice is skipped, because the body takes it as a
        // parameter.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // With neither counter valid, the call goes through the aspect's around advice with a
        // closure holding the instance and the join point. Otherwise the body runs at once.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure1(new Object[] { this, joinPoint }), joinPoint));
        }
        return isParentLazyLoaded_aroundBody0(this, joinPoint);
    }

    /**
     * Only reads the field, so asking never triggers the service lookup.
     */
    static final boolean isParentLazyLoaded_aroundBody0(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Comparing from the sentinel's side avoids a NullPointerException when the field is
            // null, since equals(null) is false.
            return WCM_Hierarchical.LAZY_LOAD_PARENTID.equals(ajc$this.m_parentId);
        }
        catch (Exception e)
        {
            // The caught exception goes to rethrow, which throws it unchanged, checked exceptions
            // included. The RuntimeException type argument only satisfies the throw statement.
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            // Lowered in the finally rather than after the return, so the counter is restored on
            // both the normal and the exception path.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Public entry for the parent id. getDirectParent and getParents reach the same body without
     * going through the advice a second time.
     */
    public DocumentId getParentId()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure3(new Object[] { this, joinPoint }), joinPoint);
        }
        return getParentId_aroundBody2(this, joinPoint);
    }

    /**
     * Example: when m_parentId holds the sentinel, the first call asks the content service and
     * stores the answer, and a second call returns the stored id with no further lookup.
     */
    static final DocumentId getParentId_aroundBody2(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // the sentinel marks a parent not fetched yet: it is looked up once and kept
            if (WCM_Hierarchical.LAZY_LOAD_PARENTID.equals(ajc$this.m_parentId))
            {
                try
                {
                    // The service's answer replaces the sentinel even when it is null, and later
                    // calls then return null without asking again.
                    ajc$this.m_parentId = APIManager.getWCM_APIContentService().getLegacyParentId((WCM_DocumentId) ajc$this.getId(), ajc$this.getWorkspace());
                }
                catch (DocumentRetrievalException e)
                {
                    // A failed lookup leaves the sentinel in place, so this call returns null and
                    // the next call tries the service again. The message is built only when
                    // WARNING is enabled.
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, e.getMessage(), e);
                    return null;
                }
                catch (DocumentNotFoundException e)
                {
                    // Handled the same way as a retrieval failure: logged, sentinel kept, null
                    // returned.
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, e.getMessage(), e);
                    return null;
                }
            }
            // This is the id stored by setParentId, a freshly looked-up id, or null.
            return ajc$this.m_parentId;
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Storing LAZY_LOAD_PARENTID defers the lookup to the next getParentId. Storing a real id, or
     * null, means no lookup happens.
     */
    public void setParentId(DocumentId parentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure5(new Object[] { this, parentId, joinPoint }), joinPoint);
            return;
        }
        setParentId_aroundBody4(this, parentId, joinPoint);
    }

    static final void setParentId_aroundBody4(WCM_Content ajc$this, DocumentId parentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Nothing checks the id's type here, unlike setAuthoringTemplateID; whatever is passed
            // is stored.
            ajc$this.m_parentId = parentId;
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns whatever setPosition last stored, or null on a new instance.
     */
    public ChildPosition getPosition()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (ChildPosition) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure7(new Object[] { this, joinPoint }), joinPoint);
        }
        return getPosition_aroundBody6(this, joinPoint);
    }

    static final ChildPosition getPosition_aroundBody6(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.m_position;
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void setPosition(ChildPosition position)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, position);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure9(new Object[] { this, position, joinPoint }), joinPoint);
            return;
        }
        setPosition_aroundBody8(this, position, joinPoint);
    }

    static final void setPosition_aroundBody8(WCM_Content ajc$this, ChildPosition position, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Stored as given, null included, with no check against the parent.
            ajc$this.m_position = position;
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The template id lives with the shared templated-document helper rather than in a field of
     * this class.
     */
    public DocumentId getAuthoringTemplateID() throws AuthorizationException, PropertyRetrievalException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure11(new Object[] { this, joinPoint }), joinPoint);
        }
        return getAuthoringTemplateID_aroundBody10(this, joinPoint);
    }

    static final DocumentId getAuthoringTemplateID_aroundBody10(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The helper reads the id with this content as the document. Its
            // AuthorizationException or PropertyRetrievalException reaches the caller through
            // rethrow unchanged.
            return APIManager.getWCM_TemplatedDocumentHelper().getAuthoringTemplateID(ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void setAuthoringTemplateID(DocumentId authoringTemplateID) throws IllegalDocumentTypeException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, authoringTemplateID);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure13(new Object[] { this, authoringTemplateID, joinPoint }), joinPoint);
            return;
        }
        setAuthoringTemplateID_aroundBody12(this, authoringTemplateID, joinPoint);
    }

    static final void setAuthoringTemplateID_aroundBody12(WCM_Content ajc$this, DocumentId authoringTemplateID, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The type check runs first, so an id of any type other than an authoring template
            // fails with IllegalDocumentTypeException before the helper changes anything.
            APIManager.getWCM_Utils().checkIdIsOfTypes(authoringTemplateID, new DocumentType[] { DocumentTypes.AbstractAuthoringTemplate });
            // Only reached after the check passes, so the helper always receives an
            // authoring-template id.
            APIManager.getWCM_TemplatedDocumentHelper().setAuthoringTemplateID(ajc$this, authoringTemplateID);
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getContainerSourceType()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure15(new Object[] { this, joinPoint }), joinPoint);
        }
        return getContainerSourceType_aroundBody14(this, joinPoint);
    }

    static final String getContainerSourceType_aroundBody14(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A fixed tag for this container type; it is the same for every instance.
            return "content";
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Public entry combining the direct and linked parents into one iterator.
     */
    public DocumentIdIterator getParents()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure17(new Object[] { this, joinPoint }), joinPoint);
        }
        return getParents_aroundBody16(this, joinPoint);
    }

    static final DocumentIdIterator getParents_aroundBody16(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // the site area holding the content first, then those that link to it
            List<DocumentId> parentIds = new ArrayList<DocumentId>();
            // Calls the body directly, so getParentId's lazy lookup may run here. A failed lookup
            // gives null, and that parent is left out rather than added.
            DocumentId directParent = getDirectParent_aroundBody18(ajc$this, thisJoinPoint);
            if (directParent != null)
            {
                parentIds.add(directParent);
            }
            // Example: a parent S1 with links placed in S2 and S3 gives S1, S2, S3, and if the
            // lookup failed it gives S2, S3. Duplicates are not removed, so a link placed in S1
            // makes S1 appear twice.
            for (DocumentIdIterator linkedParents = getLinkedParents_aroundBody20(ajc$this, thisJoinPoint); linkedParents.hasNext();)
            {
                parentIds.add(linkedParents.next());
            }
            // The collected ids are wrapped with this content's workspace, the same one used for
            // the link lookup.
            return new WCM_DocumentIdIterator<DocumentId>(parentIds, ajc$this.getWorkspace());
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentId getDirectParent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure19(new Object[] { this, joinPoint }), joinPoint);
        }
        return getDirectParent_aroundBody18(this, joinPoint);
    }

    static final DocumentId getDirectParent_aroundBody18(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Gives the same value as getParentId, including its lazy lookup and the null returned
            // on failure.
            return getParentId_aroundBody2(ajc$this, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getLinkedParents()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure21(new Object[] { this, joinPoint }), joinPoint);
        }
        return getLinkedParents_aroundBody20(this, joinPoint);
    }

    static final DocumentIdIterator getLinkedParents_aroundBody20(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            List<DocumentId> parentIds = new ArrayList<DocumentId>();
            // One id per link, in the order getLinksList returns them. Its
            // RepositoryRetrievalException or DocumentCreationException leaves through rethrow
            // unchanged.
            for (Iterator<WCM_ContentLink> links = ajc$this.getLinksList().iterator(); links.hasNext();)
            {
                // Whatever the link reports is added, null included, since the list accepts nulls.
                parentIds.add(links.next().getParentId());
            }
            return new WCM_DocumentIdIterator<DocumentId>(parentIds, ajc$this.getWorkspace());
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Content cancelDraft() throws DocumentCreationException, AuthorizationException, WorkflowException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Content) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure23(new Object[] { this, joinPoint }), joinPoint);
        }
        return cancelDraft_aroundBody22(this, joinPoint);
    }

    static final Content cancelDraft_aroundBody22(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Delegates to the inherited draft-cancelling call and narrows its result to Content.
            return (Content) ajc$this.cancelDraftDocument();
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Content createDraft() throws DocumentCreationException, AuthorizationException, WorkflowException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Content) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure25(new Object[] { this, joinPoint }), joinPoint);
        }
        return createDraft_aroundBody24(this, joinPoint);
    }

    static final Content createDraft_aroundBody24(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Delegates to the inherited draft-creating call and narrows its result to Content;
            // the checked draft exceptions pass through unchanged.
            return (Content) ajc$this.createDraftDocument();
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentType[] getValidParentTypes()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentType[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure27(new Object[] { this, joinPoint }), joinPoint);
        }
        return getValidParentTypes_aroundBody26(this, joinPoint);
    }

    static final DocumentType[] getValidParentTypes_aroundBody26(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The shared static array is returned, not a copy.
            return VALID_PARENT_TYPES;
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentType[] getValidSiblingTypes()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentType[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure29(new Object[] { this, joinPoint }), joinPoint);
        }
        return getValidSiblingTypes_aroundBody28(this, joinPoint);
    }

    static final DocumentType[] getValidSiblingTypes_aroundBody28(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The shared static array is returned, not a copy.
            return VALID_SIBLING_TYPES;
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void setRenderSearchIndexMode(RenderSearchIndexable.Mode mode)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this, mode);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure31(new Object[] { this, mode, joinPoint }), joinPoint);
            return;
        }
        setRenderSearchIndexMode_aroundBody30(this, mode, joinPoint);
    }

    static final void setRenderSearchIndexMode_aroundBody30(WCM_Content ajc$this, RenderSearchIndexable.Mode mode, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The mode is kept as the controllable's search index visibility of the same name.
            ((TemplatedControllable) ajc$this.getControllable()).setSearchIndexVisibility(TemplatedControllable.SearchIndexVisibility.valueOf(mode.name()));
            // Runs only after the visibility is set, so a failure above leaves the item unmarked.
            ajc$this.setChanged();
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public RenderSearchIndexable.Mode getRenderSearchIndexMode()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (RenderSearchIndexable.Mode) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Content$AjcClosure33(new Object[] { this, joinPoint }), joinPoint);
        }
        return getRenderSearchIndexMode_aroundBody32(this, joinPoint);
    }

    static final RenderSearchIndexable.Mode getRenderSearchIndexMode_aroundBody32(WCM_Content ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The same name-for-name mapping in the other direction. A visibility with no mode of
            // the same name throws IllegalArgumentException through rethrow.
            return RenderSearchIndexable.Mode.valueOf(((TemplatedControllable) ajc$this.getControllable()).getSearchIndexVisibility().name());
        }
        catch (Exception e)
        {
            throw WCM_Content.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * One static part for each public method above, in method order; makeJP combines it with the
     * instance and arguments to build that call's join point.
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

    /**
     * Builds each static part from the method's name, declaring type, parameter types and names,
     * declared exceptions and return type. It must finish before any public method builds a join
     * point.
     */
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("WCM_Content.java", WCM_Content.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isParentLazyLoaded", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "boolean"), 82);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParentId", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "com.ibm.workplace.wcm.api.DocumentId"), 109);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setParentId", "com.ibm.workplace.wcm.api.WCM_Content", "com.ibm.workplace.wcm.api.DocumentId", "parentId", "", "void"), 156);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPosition", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "com.selmevio.children.ChildPosition"), 184);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPosition", "com.ibm.workplace.wcm.api.WCM_Content", "com.selmevio.children.ChildPosition", "position", "", "void"), 211);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAuthoringTemplateID", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException", "com.ibm.workplace.wcm.api.DocumentId"), 239);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAuthoringTemplateID", "com.ibm.workplace.wcm.api.WCM_Content", "com.ibm.workplace.wcm.api.DocumentId", "authoringTemplateID", "com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException", "void"), 266);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getContainerSourceType", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "java.lang.String"), 295);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParents", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 322);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDirectParent", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "com.ibm.workplace.wcm.api.DocumentId"), 360);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLinkedParents", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 387);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancelDraft", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "com.ibm.workplace.wcm.api.exceptions.DocumentCreationException:com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException", "com.ibm.workplace.wcm.api.Content"), 419);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createDraft", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "com.ibm.workplace.wcm.api.exceptions.DocumentCreationException:com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException", "com.ibm.workplace.wcm.api.Content"), 446);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getValidParentTypes", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "com.ibm.workplace.wcm.api.DocumentType[]"), 473);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getValidSiblingTypes", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "com.ibm.workplace.wcm.api.DocumentType[]"), 500);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setRenderSearchIndexMode", "com.ibm.workplace.wcm.api.WCM_Content", "com.ibm.workplace.wcm.api.RenderSearchIndexable$Mode", "mode", "", "void"), 527);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRenderSearchIndexMode", "com.ibm.workplace.wcm.api.WCM_Content", "", "", "", "com.ibm.workplace.wcm.api.RenderSearchIndexable$Mode"), 557);
    }

    static
    {
        // Runs during class initialisation after the fields declared above it, so every static
        // part is set before any instance method can be called.
        ajc$preClinit();
    }

    // passes any failure on unchanged, as the closures' run cannot declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked, so it is not checked at run time and the original Throwable
        // leaves as itself. The declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
