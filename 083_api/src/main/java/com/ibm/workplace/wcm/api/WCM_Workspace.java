package com.ibm.workplace.wcm.api;

import com.ibm.portal.ObjectID;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.query.QueryService;
import com.ibm.workplace.wcm.api.query.WCM_QueryService;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.api.versioning.VersioningService;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.extensions.WorkspaceExt;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.References;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.RelativePosition;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.ResourceBundleUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.jcr.Ticket;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.security.auth.Subject;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implementation of the {@link Workspace} api: the view of the repository that one user works in.
 * <p>
 * Each public method runs through {@link WCMAPIWorkspaceAspect}, which logs the workspace's user in
 * for the call; the static body methods do the work through the WCM_API* helper services.
 */
public class WCM_Workspace implements WorkspaceExt, WCM_WorkspaceRetriever
{
    /** workflow status filter bits, as WCM_Utils.getWorkflowStatusSelector hands them to the selector: draft, published (expired is 4) */
    private static final int WORKFLOW_STATUS_DRAFT = 1;
    private static final int WORKFLOW_STATUS_PUBLISHED = 2;

    /** the filter of the find methods that take no options: published items */
    static final int DEFAULT_WORKFLOW_STATUS = WORKFLOW_STATUS_PUBLISHED;

    /** role of the names given to the workflow stage queries: anything but 1 selects the authors */
    private static final int AUTHORS_ROLE = 0;

    private PrincipalInformation m_principal;
    private User m_user;
    private Subject m_subject;
    private AccessConnector m_accessConnector;
    private LegacyCreationTracker m_tracker;
    private boolean m_loggedIn;
    private boolean m_isSystemWorkspace = false;
    private boolean m_useDistinguishedNames = false;
    private boolean m_useUserAccess = false;
    private boolean m_useLiveAccess = false;
    private DocumentId m_projectId;

    /**
     * Creates the workspace of the user with the given credentials; with no password, or when the
     * credentials are refused, it is the anonymous user's workspace.
     */
    WCM_Workspace(String username, String password) throws OperationFailedException
    {
        PrincipalInformation principal = APIManager.getWCM_Utils().authenticatePumaUser(username, password);
        init(principal, getUserFor(principal));
    }

    WCM_Workspace(Principal principal) throws OperationFailedException
    {
        UserManagementService userManagement = getUserManagementService();
        User user;
        try
        {
            user = userManagement.getUser(principal);
        }
        catch (Exception e)
        {
            throw new OperationFailedException(e.getMessage(), e);
        }
        init(userManagement.getPrincipalInfo(user), user);
    }

    WCM_Workspace(User user)
    {
        init(getUserManagementService().getPrincipalInfo(user), user);
    }

    WCM_Workspace(PrincipalInformation principal)
    {
        init(principal, getUserFor(principal));
    }

    private void init(PrincipalInformation principal, User user)
    {
        m_principal = principal;
        m_user = user;
        // the subject of the current call goes with a workspace of the current user only
        User currentUser = getUserManagementService().getCurrentUser();
        m_subject = (user != null && user.equals(currentUser)) ? APIManager.getWCM_Utils().getCurrentSubject() : null;
        m_accessConnector = new AccessConnectorImpl(principal, this);
        m_tracker = new LegacyCreationTracker(this);
        m_loggedIn = true;
    }

    private static UserManagementService getUserManagementService()
    {
        return WCMServiceManager.getService(UserManagementService.class);
    }

    /**
     * The portal user of a principal; the anonymous user has none, and its workspace runs without
     * a login.
     */
    private static User getUserFor(PrincipalInformation principal)
    {
        UserManagementService userManagement = getUserManagementService();
        if (principal == null || userManagement.isAnonymousUser(principal))
        {
            return null;
        }
        try
        {
            return userManagement.getUser(principal.getDistinguishedName());
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
    }

    User getUser()
    {
        return m_user;
    }

    void setSystemWorkspace(boolean systemWorkspace)
    {
        m_isSystemWorkspace = systemWorkspace;
    }

    AccessConnector getAccessConnector()
    {
        return m_accessConnector;
    }

    LegacyCreationTracker getTracker()
    {
        return m_tracker;
    }

    Ticket getTicket()
    {
        return ServiceLayerManager.getWorkspaceManager().getWorkspace().getTicket();
    }

    boolean isLiveAccessUsed()
    {
        return m_useLiveAccess;
    }

    AccessContext getUserAccessContext()
    {
        return m_accessConnector.getUserAccessContext();
    }

    AccessContext getContributorAccessContext()
    {
        return m_accessConnector.getContributorAccessContext();
    }

    AccessContext getEditorAccessContext()
    {
        return m_accessConnector.getEditorAccessContext();
    }

    AccessContext getManagerAccessContext()
    {
        return m_accessConnector.getManagerAccessContext();
    }

    AccessContext getApproverAccessContext()
    {
        return m_accessConnector.getApproverAccessContext();
    }

    /**
     * The context the API acts in: the user context once useUserAccess(true) was called.
     */
    AccessContext getAPIAccessContext()
    {
        return m_useUserAccess ? m_accessConnector.getUserAccessContext() : m_accessConnector.getAPIAccessContext();
    }

    boolean hasContributorAccess(DocumentId id, UserProfile user)
    {
        return hasRoleAccess(id, user, 1);
    }

    boolean hasEditorAccess(DocumentId id, UserProfile user)
    {
        return hasRoleAccess(id, user, 2);
    }

    boolean hasManagerAccess(DocumentId id, UserProfile user)
    {
        return hasRoleAccess(id, user, 4);
    }

    private boolean hasRoleAccess(DocumentId id, UserProfile user, int role)
    {
        try
        {
            return APIManager.getWCM_APISecurityUtils().hasAccess(id, user, role, this);
        }
        catch (OperationFailedException e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Creates a link to the content at the given position.
     */
    ContentLink createContentLink(DocumentId contentId, ChildPosition position) throws Exception
    {
        com.selmevio.pluto.content.link.ContentLink link = APIManager.getWCM_APIContentService().createLink(getEditorAccessContext(),
                getIdentityReference(contentId), position, false, this);
        return (ContentLink) createControllableWrapper(link, false);
    }

    ContentLink getContentLink(DocumentId siteAreaId, DocumentId contentId) throws Exception
    {
        com.selmevio.pluto.content.link.ContentLink link = APIManager.getWCM_APIContentService().getContentLink(getIdentityReference(siteAreaId),
                getIdentityReference(contentId), this);
        return (link == null) ? null : (ContentLink) createControllableWrapper(link, false);
    }

    void deleteContentLink(ContentLink link) throws Exception
    {
        APIManager.getWCM_APIContentService().removeLink(getEditorAccessContext(), getIdentityReference(link.getId()), this);
    }

    private com.ibm.workplace.wcm.services.library.Library getSelectedLibrary()
    {
        return APIManager.getWCM_APILibraryService().getSelectedLibrary(this);
    }

    /** The library of the id; without one, the current library, as the core's queries take one library. */
    private com.ibm.workplace.wcm.services.library.Library getLibrary(DocumentId libraryId)
    {
        return (libraryId == null) ? getSelectedLibrary() : APIManager.getWCM_APILibraryService().getLibraryForID(getIdentityReference(libraryId), this);
    }

    private IdentityReference getIdentityReference(DocumentId id)
    {
        return ((WCM_DocumentId) id).getIdentityReference();
    }

    private IdentityReference[] toIdentityReferences(DocumentId[] ids)
    {
        IdentityReference[] refs = new IdentityReference[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            refs[i] = getIdentityReference(ids[i]);
        }
        return refs;
    }

    private String[] toIdStrings(DocumentId[] ids)
    {
        if (ids == null)
        {
            return null;
        }
        String[] idStrings = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            idStrings[i] = ids[i].getId();
        }
        return idStrings;
    }

    private Class<? extends Controllable> getControllableClass(DocumentType type)
    {
        return (type == null) ? null : ((WCM_DocumentType) type).getControllableClass();
    }

    private com.ibm.workplace.wcm.services.query.WorkflowStatusSelector getSelector(int options)
    {
        return APIManager.getWCM_Utils().getWorkflowStatusSelector(this, options);
    }

    private DocumentIdIterator toIdIterator(Iterator<ObjectSummary> summaries)
    {
        return new WCM_DocumentIdIterator<ObjectSummary>(summaries, -1, this);
    }

    private Controllable getControllable(DocumentId id, AccessContext accessContext) throws Exception
    {
        return APIManager.getWCM_APIContentService().get(accessContext, getIdentityReference(id), this);
    }

    private Document wrapNew(Controllable controllable) throws Exception
    {
        return (Document) createControllableWrapper(controllable, true);
    }

    private LibraryComponent createLibraryComponent(WCM_DocumentType type) throws Exception
    {
        Cmpnt cmpnt = APIManager.getWCM_APIContentService().createCmpnt(getEditorAccessContext(), type.getControllableClass(), this);
        return (LibraryComponent) createControllableWrapper(cmpnt, type, true);
    }

    /**
     * Sets the parent, and the position among its children, of a new document.
     */
    private void place(Object document, DocumentId parentId, DocumentId siblingId, int position)
    {
        if (parentId == null && siblingId == null)
        {
            return;
        }
        if (document instanceof WCM_Hierarchical)
        {
            ((WCM_Hierarchical) document).setParentId(parentId);
        }
        if (document instanceof WCM_Positionable)
        {
            ((WCM_Positionable) document).setPosition(toChildPosition(parentId, siblingId, position));
        }
    }

    /**
     * The position of a child: before (position 0) or after a given sibling, else at the start
     * (position 0) or the end of the parent's children.
     */
    private ChildPosition toChildPosition(DocumentId parentId, DocumentId siblingId, int position)
    {
        if (siblingId != null)
        {
            return new ChildPosition(getIdentityReference(siblingId), (position == 0) ? RelativePosition.BEFORE : RelativePosition.AFTER);
        }
        return new ChildPosition(getIdentityReference(parentId), (position == 0) ? AbsolutePosition.START : AbsolutePosition.END);
    }

    private String renderComponent(RenderingContext context, Cmpnt cmpnt) throws Exception
    {
        StringWriter writer = new StringWriter();
        PlutoRenderer.renderCmpnt(writer, ((WCM_RenderingContext) context).getRenderContext(), cmpnt);
        return writer.toString();
    }

    private Reference[] toReferences(References references, boolean refFrom)
    {
        List<ControllableReference> controllableReferences = references.getReferences();
        Reference[] result = new Reference[controllableReferences.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = new WCM_Reference(this, controllableReferences.get(i), refFrom);
        }
        return result;
    }

    private PrincipalInformation getPrincipalInfo(String name) throws Exception
    {
        UserManagementService userManagement = getUserManagementService();
        return m_useDistinguishedNames ? userManagement.getPrincipalInfoByDistinguishedName(name) : userManagement.getPrincipalInfoByName(name);
    }

    /**
     * The names of a member and of the groups it belongs to, as distinguished names when
     * useDistinguishedNames(true) was called.
     */
    private String[] getMemberNames(PrincipalInformation member) throws Exception
    {
        UserManagementService userManagement = getUserManagementService();
        List<String> names = new ArrayList<String>();
        names.add(m_useDistinguishedNames ? member.getDistinguishedName() : member.getName());
        for (Group group : userManagement.getGroupsForPrincipalInformation(member))
        {
            String groupName = userManagement.getName(group);
            names.add(m_useDistinguishedNames ? userManagement.getPrincipalInfoByCommonName(userManagement.getCommonName(group)).getDistinguishedName() : groupName);
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * The placement and parent locations carry no target that this class can read.
     */
    private UnsupportedOperationException unsupportedLocation(Object location)
    {
        return new UnsupportedOperationException(String.valueOf(location));
    }

    /**
     * Iterates the libraries of a workspace as {@link DocumentLibrary} objects of that workspace.
     */
    static class WCM_DocumentLibraryIterator implements Iterator<DocumentLibrary>, WCM_WorkspaceRetriever
    {
        private static JoinPoint.StaticPart ajc$tjp_0;
        private static JoinPoint.StaticPart ajc$tjp_1;
        private static JoinPoint.StaticPart ajc$tjp_2;

        private Iterator<com.ibm.workplace.wcm.services.library.Library> m_libraries;
        private WCM_Workspace m_workspace;

        WCM_DocumentLibraryIterator(Iterator<com.ibm.workplace.wcm.services.library.Library> libraries, WCM_Workspace workspace)
        {
            m_libraries = libraries;
            m_workspace = workspace;
        }

        public WCM_Workspace getWorkspace()
        {
            return m_workspace;
        }

        public boolean hasNext()
        {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
            {
                return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$WCM_DocumentLibraryIterator$AjcClosure1(new Object[] { this, joinPoint }), joinPoint));
            }
            return hasNext_aroundBody0(this, joinPoint);
        }

        static final boolean hasNext_aroundBody0(WCM_DocumentLibraryIterator ajc$this, JoinPoint thisJoinPoint)
        {
            return ajc$this.m_libraries.hasNext();
        }

        public DocumentLibrary next()
        {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
            {
                return (DocumentLibrary) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$WCM_DocumentLibraryIterator$AjcClosure3(new Object[] { this, joinPoint }), joinPoint);
            }
            return next_aroundBody2(this, joinPoint);
        }

        static final DocumentLibrary next_aroundBody2(WCM_DocumentLibraryIterator ajc$this, JoinPoint thisJoinPoint)
        {
            return new WCM_DocumentLibrary(ajc$this.m_libraries.next(), ajc$this.m_workspace);
        }

        public void remove()
        {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
            {
                WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$WCM_DocumentLibraryIterator$AjcClosure5(new Object[] { this, joinPoint }), joinPoint);
                return;
            }
            remove_aroundBody4(this, joinPoint);
        }

        static final void remove_aroundBody4(WCM_DocumentLibraryIterator ajc$this, JoinPoint thisJoinPoint)
        {
            ajc$this.m_libraries.remove();
        }

        private static void ajc$preClinit()
        {
            Factory factory = new Factory("WCM_Workspace.java", WCM_DocumentLibraryIterator.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasNext", "com.ibm.workplace.wcm.api.WCM_Workspace$WCM_DocumentLibraryIterator", "", "", "", "boolean"), 0);
            ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "next", "com.ibm.workplace.wcm.api.WCM_Workspace$WCM_DocumentLibraryIterator", "", "", "", "com.ibm.workplace.wcm.api.DocumentLibrary"), 0);
            ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "remove", "com.ibm.workplace.wcm.api.WCM_Workspace$WCM_DocumentLibraryIterator", "", "", "", "void"), 0);
        }

        static
        {
            ajc$preClinit();
        }
    }

    public void setAccessConnector(AccessConnector connector)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, connector);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure1(new Object[] { this, connector, joinPoint }), joinPoint);
            return;
        }
        setAccessConnector_aroundBody0(this, connector, joinPoint);
    }

    static final void setAccessConnector_aroundBody0(WCM_Workspace ajc$this, AccessConnector connector, JoinPoint thisJoinPoint)
    {
        ajc$this.m_accessConnector = connector;
    }

    public void login()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure3(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        login_aroundBody2(this, joinPoint);
    }

    static final void login_aroundBody2(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        ajc$this.m_loggedIn = true;
    }

    public void logout()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure5(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        logout_aroundBody4(this, joinPoint);
    }

    static final void logout_aroundBody4(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.m_loggedIn = false;
            APIManager.getWCM_APILibraryService().clearState(ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean isLoggedIntoWorkspace()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure7(new Object[] { this, joinPoint }), joinPoint));
        }
        return isLoggedIntoWorkspace_aroundBody6(this, joinPoint);
    }

    static final boolean isLoggedIntoWorkspace_aroundBody6(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        return ajc$this.m_loggedIn;
    }

    public Content createContent(DocumentId templateId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, templateId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Content) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure9(new Object[] { this, templateId, joinPoint }), joinPoint);
        }
        return createContent_aroundBody8(this, templateId, joinPoint);
    }

    static final Content createContent_aroundBody8(WCM_Workspace ajc$this, DocumentId templateId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getEditorAccessContext();
            ContentTemplate template = (ContentTemplate) ajc$this.getControllable(templateId, accessContext);
            return (Content) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createContent(accessContext, template, ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Content createContent(DocumentId templateId, DocumentId parentId, DocumentId siblingId, int position)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, new Object[] { templateId, parentId, siblingId, Conversions.intObject(position) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Content) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure11(new Object[] { this, templateId, parentId, siblingId, Conversions.intObject(position), joinPoint }), joinPoint);
        }
        return createContent_aroundBody10(this, templateId, parentId, siblingId, position, joinPoint);
    }

    static final Content createContent_aroundBody10(WCM_Workspace ajc$this, DocumentId templateId, DocumentId parentId, DocumentId siblingId, int position, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            Content content = createContent_aroundBody8(ajc$this, templateId, thisJoinPoint);
            ajc$this.place(content, parentId, siblingId, position);
            return content;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public SiteArea createSiteArea()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (SiteArea) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure13(new Object[] { this, joinPoint }), joinPoint);
        }
        return createSiteArea_aroundBody12(this, joinPoint);
    }

    static final SiteArea createSiteArea_aroundBody12(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (SiteArea) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createSiteArea(ajc$this.getEditorAccessContext(), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public SiteArea createSiteArea(DocumentId parentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (SiteArea) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure15(new Object[] { this, parentId, joinPoint }), joinPoint);
        }
        return createSiteArea_aroundBody14(this, parentId, joinPoint);
    }

    static final SiteArea createSiteArea_aroundBody14(WCM_Workspace ajc$this, DocumentId parentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            SiteArea siteArea = createSiteArea_aroundBody12(ajc$this, thisJoinPoint);
            ajc$this.place(siteArea, parentId, null, -1);
            return siteArea;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public SiteArea createSiteArea(DocumentId parentId, DocumentId siblingId, int position)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this, new Object[] { parentId, siblingId, Conversions.intObject(position) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (SiteArea) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure17(new Object[] { this, parentId, siblingId, Conversions.intObject(position), joinPoint }), joinPoint);
        }
        return createSiteArea_aroundBody16(this, parentId, siblingId, position, joinPoint);
    }

    static final SiteArea createSiteArea_aroundBody16(WCM_Workspace ajc$this, DocumentId parentId, DocumentId siblingId, int position, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            SiteArea siteArea = createSiteArea_aroundBody12(ajc$this, thisJoinPoint);
            ajc$this.place(siteArea, parentId, siblingId, position);
            return siteArea;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public SiteArea createSiteArea(DocumentId templateId, DocumentId parentId, DocumentId siblingId, int position)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this, new Object[] { templateId, parentId, siblingId, Conversions.intObject(position) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (SiteArea) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure19(new Object[] { this, templateId, parentId, siblingId, Conversions.intObject(position), joinPoint }), joinPoint);
        }
        return createSiteArea_aroundBody18(this, templateId, parentId, siblingId, position, joinPoint);
    }

    static final SiteArea createSiteArea_aroundBody18(WCM_Workspace ajc$this, DocumentId templateId, DocumentId parentId, DocumentId siblingId, int position, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getEditorAccessContext();
            com.selmevio.pluto.presentation.SiteAreaTemplate template = (com.selmevio.pluto.presentation.SiteAreaTemplate) ajc$this.getControllable(templateId, accessContext);
            SiteArea siteArea = (SiteArea) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createSiteArea(accessContext, template, ajc$this));
            ajc$this.place(siteArea, parentId, siblingId, position);
            return siteArea;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public PortalPage createPortalPage() throws DocumentCreationException, AuthorizationException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (PortalPage) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure21(new Object[] { this, joinPoint }), joinPoint);
        }
        return createPortalPage_aroundBody20(this, joinPoint);
    }

    static final PortalPage createPortalPage_aroundBody20(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (PortalPage) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createPortalPage(ajc$this.getEditorAccessContext(), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public PortalPage createPortalPage(DocumentId parentId, DocumentId siblingId, int position) throws DocumentCreationException, AuthorizationException, IllegalDocumentTypeException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this, new Object[] { parentId, siblingId, Conversions.intObject(position) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (PortalPage) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure23(new Object[] { this, parentId, siblingId, Conversions.intObject(position), joinPoint }), joinPoint);
        }
        return createPortalPage_aroundBody22(this, parentId, siblingId, position, joinPoint);
    }

    static final PortalPage createPortalPage_aroundBody22(WCM_Workspace ajc$this, DocumentId parentId, DocumentId siblingId, int position, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            PortalPage portalPage = createPortalPage_aroundBody20(ajc$this, thisJoinPoint);
            ajc$this.place(portalPage, parentId, siblingId, position);
            return portalPage;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Site createSite()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Site) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure25(new Object[] { this, joinPoint }), joinPoint);
        }
        return createSite_aroundBody24(this, joinPoint);
    }

    static final Site createSite_aroundBody24(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            com.selmevio.pluto.site.SiteArea siteArea = APIManager.getWCM_APIContentService().createSiteArea(ajc$this.getEditorAccessContext(), ajc$this);
            return (Site) createControllableWrapper_aroundBody186(ajc$this, siteArea, WCM_DocumentType.WCM_Site, true, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Folder createFolder(Folder parent)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this, parent);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Folder) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure29(new Object[] { this, parent, joinPoint }), joinPoint);
        }
        return createFolder_aroundBody28(this, parent, joinPoint);
    }

    static final Folder createFolder_aroundBody28(WCM_Workspace ajc$this, Folder parent, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return createFolder_aroundBody30(ajc$this, parent.getId(), thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Folder createFolder(DocumentId parentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Folder) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure31(new Object[] { this, parentId, joinPoint }), joinPoint);
        }
        return createFolder_aroundBody30(this, parentId, joinPoint);
    }

    static final Folder createFolder_aroundBody30(WCM_Workspace ajc$this, DocumentId parentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            com.ibm.workplace.wcm.data.folder.Folder folder = ItemFactory.createFolder(ajc$this.getEditorAccessContext().getAccessor());
            Folder apiFolder = (Folder) createControllableWrapper_aroundBody186(ajc$this, folder, WCM_DocumentType.WCM_Folder, true, thisJoinPoint);
            ajc$this.place(apiFolder, parentId, null, -1);
            return apiFolder;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryFileComponent createFileComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryFileComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure27(new Object[] { this, joinPoint }), joinPoint);
        }
        return createFileComponent_aroundBody26(this, joinPoint);
    }

    static final LibraryFileComponent createFileComponent_aroundBody26(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryFileComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryFileComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryImageComponent createImageComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryImageComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure33(new Object[] { this, joinPoint }), joinPoint);
        }
        return createImageComponent_aroundBody32(this, joinPoint);
    }

    static final LibraryImageComponent createImageComponent_aroundBody32(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryImageComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryImageComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryHTMLComponent createHTMLComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryHTMLComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure35(new Object[] { this, joinPoint }), joinPoint);
        }
        return createHTMLComponent_aroundBody34(this, joinPoint);
    }

    static final LibraryHTMLComponent createHTMLComponent_aroundBody34(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryHTMLComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryHTMLComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryJSPComponent createJSPComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryJSPComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure37(new Object[] { this, joinPoint }), joinPoint);
        }
        return createJSPComponent_aroundBody36(this, joinPoint);
    }

    static final LibraryJSPComponent createJSPComponent_aroundBody36(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryJSPComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryJSPComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryLinkComponent createLinkComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_19, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryLinkComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure39(new Object[] { this, joinPoint }), joinPoint);
        }
        return createLinkComponent_aroundBody38(this, joinPoint);
    }

    static final LibraryLinkComponent createLinkComponent_aroundBody38(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryLinkComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryLinkComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryDocumentManagerComponent createDocumentManagerComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryDocumentManagerComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure41(new Object[] { this, joinPoint }), joinPoint);
        }
        return createDocumentManagerComponent_aroundBody40(this, joinPoint);
    }

    static final LibraryDocumentManagerComponent createDocumentManagerComponent_aroundBody40(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryDocumentManagerComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryDocumentManagerComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryDateComponent createDateComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryDateComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure43(new Object[] { this, joinPoint }), joinPoint);
        }
        return createDateComponent_aroundBody42(this, joinPoint);
    }

    static final LibraryDateComponent createDateComponent_aroundBody42(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryDateComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryDateComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryNumericComponent createNumericComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_22, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryNumericComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure45(new Object[] { this, joinPoint }), joinPoint);
        }
        return createNumericComponent_aroundBody44(this, joinPoint);
    }

    static final LibraryNumericComponent createNumericComponent_aroundBody44(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryNumericComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryNumericComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryRichTextComponent createRichTextComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_23, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryRichTextComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure47(new Object[] { this, joinPoint }), joinPoint);
        }
        return createRichTextComponent_aroundBody46(this, joinPoint);
    }

    static final LibraryRichTextComponent createRichTextComponent_aroundBody46(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryRichTextComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryRichTextComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryShortTextComponent createShortTextComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_24, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryShortTextComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure49(new Object[] { this, joinPoint }), joinPoint);
        }
        return createShortTextComponent_aroundBody48(this, joinPoint);
    }

    static final LibraryShortTextComponent createShortTextComponent_aroundBody48(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryShortTextComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryShortTextComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryTextComponent createTextComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_25, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryTextComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure51(new Object[] { this, joinPoint }), joinPoint);
        }
        return createTextComponent_aroundBody50(this, joinPoint);
    }

    static final LibraryTextComponent createTextComponent_aroundBody50(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryTextComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryTextComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryUserSelectionComponent createUserSelectionComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_26, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryUserSelectionComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure53(new Object[] { this, joinPoint }), joinPoint);
        }
        return createUserSelectionComponent_aroundBody52(this, joinPoint);
    }

    static final LibraryUserSelectionComponent createUserSelectionComponent_aroundBody52(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryUserSelectionComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryUserSelectionComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryNavigatorComponent createNavigatorComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_27, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryNavigatorComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure55(new Object[] { this, joinPoint }), joinPoint);
        }
        return createNavigatorComponent_aroundBody54(this, joinPoint);
    }

    static final LibraryNavigatorComponent createNavigatorComponent_aroundBody54(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryNavigatorComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryNavigatorComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryMenuComponent createMenuComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_28, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryMenuComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure57(new Object[] { this, joinPoint }), joinPoint);
        }
        return createMenuComponent_aroundBody56(this, joinPoint);
    }

    static final LibraryMenuComponent createMenuComponent_aroundBody56(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryMenuComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryMenuComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryListPresentationComponent createListPresentationComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_29, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryListPresentationComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure59(new Object[] { this, joinPoint }), joinPoint);
        }
        return createListPresentationComponent_aroundBody58(this, joinPoint);
    }

    static final LibraryListPresentationComponent createListPresentationComponent_aroundBody58(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryListPresentationComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryListPresentationComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibrarySearchComponent createSearchComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_30, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibrarySearchComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure61(new Object[] { this, joinPoint }), joinPoint);
        }
        return createSearchComponent_aroundBody60(this, joinPoint);
    }

    static final LibrarySearchComponent createSearchComponent_aroundBody60(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibrarySearchComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibrarySearchComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryPersonalizationComponent createPersonalizationComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_31, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryPersonalizationComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure63(new Object[] { this, joinPoint }), joinPoint);
        }
        return createPersonalizationComponent_aroundBody62(this, joinPoint);
    }

    static final LibraryPersonalizationComponent createPersonalizationComponent_aroundBody62(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryPersonalizationComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryPersonalizationComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public LibraryStyleSheetComponent createStyleSheetComponent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_32, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (LibraryStyleSheetComponent) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure65(new Object[] { this, joinPoint }), joinPoint);
        }
        return createStyleSheetComponent_aroundBody64(this, joinPoint);
    }

    static final LibraryStyleSheetComponent createStyleSheetComponent_aroundBody64(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (LibraryStyleSheetComponent) ajc$this.createLibraryComponent(WCM_DocumentType.WCM_LibraryStyleSheetComponent);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public PresentationTemplate createPresentationTemplate()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_33, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (PresentationTemplate) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure67(new Object[] { this, joinPoint }), joinPoint);
        }
        return createPresentationTemplate_aroundBody66(this, joinPoint);
    }

    static final PresentationTemplate createPresentationTemplate_aroundBody66(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (PresentationTemplate) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createPresentationTemplate(ajc$this.getEditorAccessContext(), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public AuthoringTemplate createAuthoringTemplate()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_34, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (AuthoringTemplate) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure69(new Object[] { this, joinPoint }), joinPoint);
        }
        return createAuthoringTemplate_aroundBody68(this, joinPoint);
    }

    static final AuthoringTemplate createAuthoringTemplate_aroundBody68(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (AuthoringTemplate) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createContentTemplate(ajc$this.getEditorAccessContext(), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public SiteAreaTemplate createSiteAreaTemplate()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_35, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (SiteAreaTemplate) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure71(new Object[] { this, joinPoint }), joinPoint);
        }
        return createSiteAreaTemplate_aroundBody70(this, joinPoint);
    }

    static final SiteAreaTemplate createSiteAreaTemplate_aroundBody70(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (SiteAreaTemplate) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createSiteAreaTemplate(ajc$this.getEditorAccessContext(), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Workflow createWorkflow()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_36, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Workflow) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure73(new Object[] { this, joinPoint }), joinPoint);
        }
        return createWorkflow_aroundBody72(this, joinPoint);
    }

    static final Workflow createWorkflow_aroundBody72(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (Workflow) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createWorkflow(ajc$this.getEditorAccessContext(), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public WorkflowStage createWorkflowStage()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_37, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (WorkflowStage) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure75(new Object[] { this, joinPoint }), joinPoint);
        }
        return createWorkflowStage_aroundBody74(this, joinPoint);
    }

    static final WorkflowStage createWorkflowStage_aroundBody74(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (WorkflowStage) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createWorkflowStage(ajc$this.getEditorAccessContext(), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String[] save(Document document, DocumentId parentId, SaveOptions options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_38, this, this, new Object[] { document, parentId, options });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure77(new Object[] { this, document, parentId, options, joinPoint }), joinPoint);
        }
        return save_aroundBody76(this, document, parentId, options, joinPoint);
    }

    static final String[] save_aroundBody76(WCM_Workspace ajc$this, Document document, DocumentId parentId, SaveOptions options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.place(document, parentId, null, -1);
            return save_aroundBody78(ajc$this, document, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String[] save(Document document)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_39, this, this, document);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure79(new Object[] { this, document, joinPoint }), joinPoint);
        }
        return save_aroundBody78(this, document, joinPoint);
    }

    static final String[] save_aroundBody78(WCM_Workspace ajc$this, Document document, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WCM_ADocument apiDocument = (WCM_ADocument) document;
            Controllable controllable = apiDocument.getControllableWrapper().getControllable();
            AccessContext accessContext = ajc$this.getEditorAccessContext();
            com.ibm.workplace.wcm.services.library.Library library = controllable.getLibrary();
            if (library == null)
            {
                library = APIManager.getWCM_APILibraryService().getSelectedLibrary(ajc$this);
            }
            if (!controllable.isNew())
            {
                APIManager.getWCM_APIContentService().update(accessContext, controllable, library, ajc$this);
            }
            else if ((apiDocument instanceof WCM_Positionable) && ((WCM_Positionable) apiDocument).getPosition() != null)
            {
                APIManager.getWCM_APIContentService().addToSite(accessContext, controllable, ((WCM_Positionable) apiDocument).getPosition(), ajc$this);
            }
            else if ((apiDocument instanceof WCM_Hierarchical) && ((WCM_Hierarchical) apiDocument).getParentId() != null)
            {
                ChildPosition position = new ChildPosition(ajc$this.getIdentityReference(((WCM_Hierarchical) apiDocument).getParentId()), AbsolutePosition.END);
                APIManager.getWCM_APIContentService().addToParent(accessContext, controllable, position, ajc$this);
            }
            else
            {
                APIManager.getWCM_APIContentService().add(accessContext, controllable, library, ajc$this);
            }
            // once added, a later save of the same document updates it
            controllable.setNew(false);
            return new String[0];
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String[] delete(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_40, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure81(new Object[] { this, id, joinPoint }), joinPoint);
        }
        return delete_aroundBody80(this, id, joinPoint);
    }

    static final String[] delete_aroundBody80(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getManagerAccessContext();
            if (id.isOfType(DocumentTypes.ContentLink))
            {
                APIManager.getWCM_APIContentService().removeLink(accessContext, ajc$this.getIdentityReference(id), ajc$this);
            }
            else
            {
                APIManager.getWCM_APIContentService().remove(accessContext, ajc$this.getIdentityReference(id), ajc$this);
            }
            return new String[0];
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean exists(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_41, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure83(new Object[] { this, id, joinPoint }), joinPoint));
        }
        return exists_aroundBody82(this, id, joinPoint);
    }

    static final boolean exists_aroundBody82(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return exists_aroundBody84(ajc$this, id.getId(), thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean exists(String id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_42, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure85(new Object[] { this, id, joinPoint }), joinPoint));
        }
        return exists_aroundBody84(this, id, joinPoint);
    }

    static final boolean exists_aroundBody84(WCM_Workspace ajc$this, String id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APICoreQueries().getObjectSummaryById(id, ajc$this) != null;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findItemsDeletedBefore(Date date, DocumentType type, DocumentId libraryId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_43, this, this, new Object[] { date, type, libraryId });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure87(new Object[] { this, date, type, libraryId, joinPoint }), joinPoint);
        }
        return findItemsDeletedBefore_aroundBody86(this, date, type, libraryId, joinPoint);
    }

    static final DocumentIdIterator findItemsDeletedBefore_aroundBody86(WCM_Workspace ajc$this, Date date, DocumentType type, DocumentId libraryId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findAllDeletedIdsDeletedBefore(ajc$this, ajc$this.getLibrary(libraryId), date, null, ajc$this.getControllableClass(type)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findItemsDeletedSince(Date date, DocumentType type, DocumentId libraryId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_44, this, this, new Object[] { date, type, libraryId });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure89(new Object[] { this, date, type, libraryId, joinPoint }), joinPoint);
        }
        return findItemsDeletedSince_aroundBody88(this, date, type, libraryId, joinPoint);
    }

    static final DocumentIdIterator findItemsDeletedSince_aroundBody88(WCM_Workspace ajc$this, Date date, DocumentType type, DocumentId libraryId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findAllDeletedIdsDeletedSince(ajc$this, ajc$this.getLibrary(libraryId), date, null, ajc$this.getControllableClass(type)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findItemsDeletedBetween(Date from, Date to, DocumentType type, DocumentId libraryId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_45, this, this, new Object[] { from, to, type, libraryId });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure91(new Object[] { this, from, to, type, libraryId, joinPoint }), joinPoint);
        }
        return findItemsDeletedBetween_aroundBody90(this, from, to, type, libraryId, joinPoint);
    }

    static final DocumentIdIterator findItemsDeletedBetween_aroundBody90(WCM_Workspace ajc$this, Date from, Date to, DocumentType type, DocumentId libraryId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findAllDeletedIdsDeletedBetween(ajc$this, ajc$this.getLibrary(libraryId), from, to, null, ajc$this.getControllableClass(type)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String[] purge(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_46, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure93(new Object[] { this, id, joinPoint }), joinPoint);
        }
        return purge_aroundBody92(this, id, joinPoint);
    }

    static final String[] purge_aroundBody92(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getManagerAccessContext();
            Controllable controllable = ajc$this.getControllable(id, accessContext);
            APIManager.getWCM_APIContentService().remove(accessContext, ajc$this.getIdentityReference(id), ajc$this);
            APIManager.getWCM_APIContentService().deleteDeletionSummary(controllable, ajc$this);
            return new String[0];
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasPublishedIdByDraftId(DocumentId draftId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_47, this, this, draftId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure95(new Object[] { this, draftId, joinPoint }), joinPoint));
        }
        return hasPublishedIdByDraftId_aroundBody94(this, draftId, joinPoint);
    }

    static final boolean hasPublishedIdByDraftId_aroundBody94(WCM_Workspace ajc$this, DocumentId draftId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return getPublishedIdByDraftId_aroundBody96(ajc$this, draftId, thisJoinPoint) != null;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentId getPublishedIdByDraftId(DocumentId draftId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_48, this, this, draftId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure97(new Object[] { this, draftId, joinPoint }), joinPoint);
        }
        return getPublishedIdByDraftId_aroundBody96(this, draftId, joinPoint);
    }

    static final DocumentId getPublishedIdByDraftId_aroundBody96(WCM_Workspace ajc$this, DocumentId draftId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            IdentityReference publishedRef = WCM_APIWorkflowService.getPublishedLinkedIdentityReference(ajc$this, ajc$this.getIdentityReference(draftId));
            return (publishedRef == null) ? null : APIManager.getWCM_Utils().createObjectIdFromIdentityReference(publishedRef, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasDraftIdsByPublishedId(DocumentId publishedId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_49, this, this, publishedId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure99(new Object[] { this, publishedId, joinPoint }), joinPoint));
        }
        return hasDraftIdsByPublishedId_aroundBody98(this, publishedId, joinPoint);
    }

    static final boolean hasDraftIdsByPublishedId_aroundBody98(WCM_Workspace ajc$this, DocumentId publishedId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return WCM_APIWorkflowService.hasDrafts(ajc$this, ajc$this.getIdentityReference(publishedId));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator getDraftIdsByPublishedId(DocumentId publishedId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_50, this, this, publishedId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure101(new Object[] { this, publishedId, joinPoint }), joinPoint);
        }
        return getDraftIdsByPublishedId_aroundBody100(this, publishedId, joinPoint);
    }

    static final DocumentIdIterator getDraftIdsByPublishedId_aroundBody100(WCM_Workspace ajc$this, DocumentId publishedId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            com.ibm.workplace.wcm.services.library.Library library = ((WCM_DocumentLibrary) publishedId.getContainingLibrary()).getLibrary();
            return ajc$this.toIdIterator(WCM_APIWorkflowService.getDraftLinkedIterator(ajc$this, ajc$this.getIdentityReference(publishedId), library));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentId getDraftIdByPublishedId(DocumentId publishedId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_51, this, this, publishedId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure103(new Object[] { this, publishedId, joinPoint }), joinPoint);
        }
        return getDraftIdByPublishedId_aroundBody102(this, publishedId, joinPoint);
    }

    static final DocumentId getDraftIdByPublishedId_aroundBody102(WCM_Workspace ajc$this, DocumentId publishedId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return getDraftIdByPublishedId_aroundBody106(ajc$this, publishedId, ajc$this.m_projectId, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasDraftIdByPublishedId(DocumentId publishedId, DocumentId projectId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_52, this, this, publishedId, projectId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure105(new Object[] { this, publishedId, projectId, joinPoint }), joinPoint));
        }
        return hasDraftIdByPublishedId_aroundBody104(this, publishedId, projectId, joinPoint);
    }

    static final boolean hasDraftIdByPublishedId_aroundBody104(WCM_Workspace ajc$this, DocumentId publishedId, DocumentId projectId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return getDraftIdByPublishedId_aroundBody106(ajc$this, publishedId, projectId, thisJoinPoint) != null;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentId getDraftIdByPublishedId(DocumentId publishedId, DocumentId projectId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_53, this, this, publishedId, projectId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure107(new Object[] { this, publishedId, projectId, joinPoint }), joinPoint);
        }
        return getDraftIdByPublishedId_aroundBody106(this, publishedId, projectId, joinPoint);
    }

    static final DocumentId getDraftIdByPublishedId_aroundBody106(WCM_Workspace ajc$this, DocumentId publishedId, DocumentId projectId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // the draft of the given project, or the draft that is in no project when none is given
            String wantedProjectId = (projectId == null) ? "" : projectId.getId();
            AccessContext accessContext = ajc$this.getUserAccessContext();
            for (DocumentIdIterator drafts = getDraftIdsByPublishedId_aroundBody100(ajc$this, publishedId, thisJoinPoint); drafts.hasNext();)
            {
                DocumentId draftId = drafts.next();
                IdentityControl identityControl = ajc$this.getControllable(draftId, accessContext).getControl(IdentityControl.class);
                String draftProjectId = (identityControl == null || identityControl.getProjectId() == null) ? "" : identityControl.getProjectId();
                if (draftProjectId.equals(wantedProjectId))
                {
                    return draftId;
                }
            }
            return null;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Document getById(DocumentId id) throws DocumentRetrievalException, AuthorizationException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_54, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Document) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure109(new Object[] { this, id, joinPoint }), joinPoint);
        }
        return getById_aroundBody108(this, id, joinPoint);
    }

    static final Document getById_aroundBody108(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return getById_aroundBody112(ajc$this, id, false, true, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Document getById(DocumentId id, boolean published) throws DocumentRetrievalException, AuthorizationException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_55, this, this, id, Conversions.booleanObject(published));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Document) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure111(new Object[] { this, id, Conversions.booleanObject(published), joinPoint }), joinPoint);
        }
        return getById_aroundBody110(this, id, published, joinPoint);
    }

    static final Document getById_aroundBody110(WCM_Workspace ajc$this, DocumentId id, boolean published, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return getById_aroundBody112(ajc$this, id, published, true, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Document getById(DocumentId id, boolean published, boolean checkAccess) throws DocumentRetrievalException, AuthorizationException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_56, this, this, new Object[] { id, Conversions.booleanObject(published), Conversions.booleanObject(checkAccess) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Document) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure113(new Object[] { this, id, Conversions.booleanObject(published), Conversions.booleanObject(checkAccess), joinPoint }), joinPoint);
        }
        return getById_aroundBody112(this, id, published, checkAccess, joinPoint);
    }

    static final Document getById_aroundBody112(WCM_Workspace ajc$this, DocumentId id, boolean published, boolean checkAccess, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            DocumentId documentId = id;
            if (published)
            {
                DocumentId publishedId = getPublishedIdByDraftId_aroundBody96(ajc$this, id, thisJoinPoint);
                if (publishedId != null)
                {
                    documentId = publishedId;
                }
            }
            // without the access check the item is read with the system flag set, as the aspect does for the system workspace
            WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
            boolean performSystemRead = !checkAccess && !workspaceManager.isSystemFlagSet();
            Controllable controllable;
            if (performSystemRead)
            {
                workspaceManager.setSystemFlag(true);
            }
            try
            {
                controllable = APIManager.getWCM_APIContentService().get(ajc$this.getUserAccessContext(), ajc$this.getIdentityReference(documentId), ajc$this);
            }
            finally
            {
                if (performSystemRead)
                {
                    workspaceManager.setSystemFlag(false);
                }
            }
            WCM_DocumentType documentType;
            if (documentId.getType() instanceof WCM_SiteDocumentType)
            {
                documentType = (WCM_DocumentType) documentId.getType();
            }
            else
            {
                documentType = WCM_DocumentType.getTypeForControllableClass(controllable.getClass());
            }
            return createLegacyControllableWrapper_aroundBody182(ajc$this, controllable, documentType, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIterator getByIds(DocumentIdIterator ids, boolean published)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_57, this, this, ids, Conversions.booleanObject(published));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure115(new Object[] { this, ids, Conversions.booleanObject(published), joinPoint }), joinPoint);
        }
        return getByIds_aroundBody114(this, ids, published, joinPoint);
    }

    static final DocumentIterator getByIds_aroundBody114(WCM_Workspace ajc$this, DocumentIdIterator ids, boolean published, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return getByIds_aroundBody116(ajc$this, ids, published, true, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIterator getByIds(DocumentIdIterator ids, boolean published, boolean checkAccess)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_58, this, this, new Object[] { ids, Conversions.booleanObject(published), Conversions.booleanObject(checkAccess) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure117(new Object[] { this, ids, Conversions.booleanObject(published), Conversions.booleanObject(checkAccess), joinPoint }), joinPoint);
        }
        return getByIds_aroundBody116(this, ids, published, checkAccess, joinPoint);
    }

    static final DocumentIterator getByIds_aroundBody116(WCM_Workspace ajc$this, DocumentIdIterator ids, boolean published, boolean checkAccess, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The iterator reads the ids as given, with the access check; for the published
            // versions or without the check each item is read as getById reads it.
            if (published || !checkAccess)
            {
                final List<Document> documents = new ArrayList<Document>();
                while (ids.hasNext())
                {
                    documents.add(getById_aroundBody112(ajc$this, ids.next(), published, checkAccess, thisJoinPoint));
                }
                final Iterator<Document> documentIterator = documents.iterator();
                return new DocumentIterator<Document>()
                {
                    public boolean hasNext()
                    {
                        return documentIterator.hasNext();
                    }

                    public Document next()
                    {
                        return documentIterator.next();
                    }
                };
            }
            return new WCM_DocumentIterator(ids, false, true, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findByType(DocumentType type)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_59, this, this, type);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure119(new Object[] { this, type, joinPoint }), joinPoint);
        }
        return findByType_aroundBody118(this, type, joinPoint);
    }

    static final DocumentIdIterator findByType_aroundBody118(WCM_Workspace ajc$this, DocumentType type, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return findByType_aroundBody120(ajc$this, type, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findByType(DocumentType type, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_60, this, this, type, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure121(new Object[] { this, type, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findByType_aroundBody120(this, type, options, joinPoint);
    }

    static final DocumentIdIterator findByType_aroundBody120(WCM_Workspace ajc$this, DocumentType type, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findByType(ajc$this.getSelectedLibrary(), ajc$this.getControllableClass(type), ajc$this, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findByName(DocumentType type, String name)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_61, this, this, type, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure123(new Object[] { this, type, name, joinPoint }), joinPoint);
        }
        return findByName_aroundBody122(this, type, name, joinPoint);
    }

    static final DocumentIdIterator findByName_aroundBody122(WCM_Workspace ajc$this, DocumentType type, String name, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return findByName_aroundBody124(ajc$this, type, name, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findByName(DocumentType type, String name, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_62, this, this, new Object[] { type, name, Conversions.intObject(options) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure125(new Object[] { this, type, name, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findByName_aroundBody124(this, type, name, options, joinPoint);
    }

    static final DocumentIdIterator findByName_aroundBody124(WCM_Workspace ajc$this, DocumentType type, String name, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findByName(ajc$this.getSelectedLibrary(), ajc$this.getControllableClass(type), name, ajc$this, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentId findComponentByName(String name)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_63, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure127(new Object[] { this, name, joinPoint }), joinPoint);
        }
        return findComponentByName_aroundBody126(this, name, joinPoint);
    }

    static final DocumentId findComponentByName_aroundBody126(WCM_Workspace ajc$this, String name, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            IdentityReference componentRef = APIManager.getWCM_APICoreQueries().getCmpntIdentityReference(ajc$this.getSelectedLibrary(), name, ajc$this);
            return (componentRef == null) ? null : APIManager.getWCM_Utils().createObjectIdFromIdentityReference(componentRef, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentModifiedSince(Date date)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_64, this, this, date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure129(new Object[] { this, date, joinPoint }), joinPoint);
        }
        return findContentModifiedSince_aroundBody128(this, date, joinPoint);
    }

    static final DocumentIdIterator findContentModifiedSince_aroundBody128(WCM_Workspace ajc$this, Date date, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return findContentModifiedSince_aroundBody130(ajc$this, date, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentModifiedSince(Date date, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_65, this, this, date, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure131(new Object[] { this, date, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findContentModifiedSince_aroundBody130(this, date, options, joinPoint);
    }

    static final DocumentIdIterator findContentModifiedSince_aroundBody130(WCM_Workspace ajc$this, Date date, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findContentModifiedSince(ajc$this.getSelectedLibrary(), date, ajc$this, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findDocumentsModifiedSince(Date date)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_66, this, this, date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure133(new Object[] { this, date, joinPoint }), joinPoint);
        }
        return findDocumentsModifiedSince_aroundBody132(this, date, joinPoint);
    }

    static final DocumentIdIterator findDocumentsModifiedSince_aroundBody132(WCM_Workspace ajc$this, Date date, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return findDocumentsModifiedSince_aroundBody134(ajc$this, date, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findDocumentsModifiedSince(Date date, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_67, this, this, date, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure135(new Object[] { this, date, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findDocumentsModifiedSince_aroundBody134(this, date, options, joinPoint);
    }

    static final DocumentIdIterator findDocumentsModifiedSince_aroundBody134(WCM_Workspace ajc$this, Date date, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findDocumentsModifiedSince(ajc$this.getSelectedLibrary(), date, ajc$this, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findDocumentsModifiedBetween(Date from, Date to)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_68, this, this, from, to);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure137(new Object[] { this, from, to, joinPoint }), joinPoint);
        }
        return findDocumentsModifiedBetween_aroundBody136(this, from, to, joinPoint);
    }

    static final DocumentIdIterator findDocumentsModifiedBetween_aroundBody136(WCM_Workspace ajc$this, Date from, Date to, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return findDocumentsModifiedBetween_aroundBody138(ajc$this, from, to, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findDocumentsModifiedBetween(Date from, Date to, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_69, this, this, new Object[] { from, to, Conversions.intObject(options) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure139(new Object[] { this, from, to, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findDocumentsModifiedBetween_aroundBody138(this, from, to, options, joinPoint);
    }

    static final DocumentIdIterator findDocumentsModifiedBetween_aroundBody138(WCM_Workspace ajc$this, Date from, Date to, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findDocumentsModifiedBetween(ajc$this.getSelectedLibrary(), from, to, ajc$this, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentModifiedBetween(Date from, Date to)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_70, this, this, from, to);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure141(new Object[] { this, from, to, joinPoint }), joinPoint);
        }
        return findContentModifiedBetween_aroundBody140(this, from, to, joinPoint);
    }

    static final DocumentIdIterator findContentModifiedBetween_aroundBody140(WCM_Workspace ajc$this, Date from, Date to, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return findContentModifiedBetween_aroundBody142(ajc$this, from, to, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentModifiedBetween(Date from, Date to, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_71, this, this, new Object[] { from, to, Conversions.intObject(options) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure143(new Object[] { this, from, to, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findContentModifiedBetween_aroundBody142(this, from, to, options, joinPoint);
    }

    static final DocumentIdIterator findContentModifiedBetween_aroundBody142(WCM_Workspace ajc$this, Date from, Date to, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findContentModifiedBetween(ajc$this.getSelectedLibrary(), from, to, ajc$this, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String[] getMemberNames()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_72, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure145(new Object[] { this, joinPoint }), joinPoint);
        }
        return getMemberNames_aroundBody144(this, joinPoint);
    }

    static final String[] getMemberNames_aroundBody144(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.getMemberNames(ajc$this.m_principal);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String[] getMemberNames(String member)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_73, this, this, member);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure147(new Object[] { this, member, joinPoint }), joinPoint);
        }
        return getMemberNames_aroundBody146(this, member, joinPoint);
    }

    static final String[] getMemberNames_aroundBody146(WCM_Workspace ajc$this, String member, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.getMemberNames(ajc$this.getPrincipalInfo(member));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getPathById(DocumentId id, boolean includeLibrary, boolean includeItem)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_74, this, this, new Object[] { id, Conversions.booleanObject(includeLibrary), Conversions.booleanObject(includeItem) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure149(new Object[] { this, id, Conversions.booleanObject(includeLibrary), Conversions.booleanObject(includeItem), joinPoint }), joinPoint);
        }
        return getPathById_aroundBody148(this, id, includeLibrary, includeItem, joinPoint);
    }

    static final String getPathById_aroundBody148(WCM_Workspace ajc$this, DocumentId id, boolean includeLibrary, boolean includeItem, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            String path = APIManager.getWCM_APISiteUtils().getPathById(id, true, ajc$this);
            if (path == null)
            {
                return null;
            }
            // the path is library/parents/item: the library and the item are left out on request
            List<String> segments = new ArrayList<String>();
            for (StringTokenizer tokens = new StringTokenizer(path, "/"); tokens.hasMoreTokens();)
            {
                segments.add(tokens.nextToken());
            }
            if (!includeItem && !segments.isEmpty())
            {
                segments.remove(segments.size() - 1);
            }
            if (!includeLibrary && !segments.isEmpty())
            {
                segments.remove(0);
            }
            StringBuilder result = new StringBuilder();
            for (String segment : segments)
            {
                result.append('/').append(segment);
            }
            return result.toString();
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getTitlePathById(DocumentId id, Locale locale)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_75, this, this, id, locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure151(new Object[] { this, id, locale, joinPoint }), joinPoint);
        }
        return getTitlePathById_aroundBody150(this, id, locale, joinPoint);
    }

    static final String getTitlePathById_aroundBody150(WCM_Workspace ajc$this, DocumentId id, Locale locale, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APICoreQueries().getTitlePathById(ajc$this, id.getId(), locale, false);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findByPath(String path, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_76, this, this, path, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure153(new Object[] { this, path, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findByPath_aroundBody152(this, path, options, joinPoint);
    }

    static final DocumentIdIterator findByPath_aroundBody152(WCM_Workspace ajc$this, String path, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WCM_APISiteUtils siteUtils = APIManager.getWCM_APISiteUtils();
            List<ObjectSummary> summaries = new ArrayList<ObjectSummary>();
            if ((options & WORKFLOW_STATUS_PUBLISHED) != 0)
            {
                ObjectSummary summary = siteUtils.getObjectSummaryByPath(path, ajc$this);
                if (summary != null)
                {
                    summaries.add(summary);
                }
            }
            if ((options & WORKFLOW_STATUS_DRAFT) != 0)
            {
                for (Iterator<ObjectSummary> drafts = siteUtils.getDraftSummariesByPath(path, ajc$this); drafts.hasNext();)
                {
                    summaries.add(drafts.next());
                }
            }
            return ajc$this.toIdIterator(summaries.iterator());
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentByPath(String path)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_77, this, this, path);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure155(new Object[] { this, path, joinPoint }), joinPoint);
        }
        return findContentByPath_aroundBody154(this, path, joinPoint);
    }

    static final DocumentIdIterator findContentByPath_aroundBody154(WCM_Workspace ajc$this, String path, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            List<String> pathList = new ArrayList<String>();
            for (StringTokenizer tokens = new StringTokenizer(path, "/"); tokens.hasMoreTokens();)
            {
                pathList.add(tokens.nextToken());
            }
            IdentityReference contentRef = APIManager.getWCM_APICoreQueries().getContentIdByPath(pathList, ajc$this);
            DocumentId[] ids = (contentRef == null) ? new DocumentId[0] : new DocumentId[] { APIManager.getWCM_Utils().createObjectIdFromIdentityReference(contentRef, ajc$this) };
            return createDocumentIdIterator_aroundBody206(ajc$this, ids, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentByAuthoringTemplate(DocumentId templateId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_78, this, this, templateId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure157(new Object[] { this, templateId, joinPoint }), joinPoint);
        }
        return findContentByAuthoringTemplate_aroundBody156(this, templateId, joinPoint);
    }

    static final DocumentIdIterator findContentByAuthoringTemplate_aroundBody156(WCM_Workspace ajc$this, DocumentId templateId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return findContentByAuthoringTemplate_aroundBody158(ajc$this, templateId, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentByAuthoringTemplate(DocumentId templateId, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_79, this, this, templateId, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure159(new Object[] { this, templateId, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findContentByAuthoringTemplate_aroundBody158(this, templateId, options, joinPoint);
    }

    static final DocumentIdIterator findContentByAuthoringTemplate_aroundBody158(WCM_Workspace ajc$this, DocumentId templateId, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findItemsByAuthoringTemplate(ajc$this.getSelectedLibrary(), ajc$this.getIdentityReference(templateId), ajc$this, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentByWorkflowStage(DocumentId stageId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_80, this, this, stageId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure161(new Object[] { this, stageId, joinPoint }), joinPoint);
        }
        return findContentByWorkflowStage_aroundBody160(this, stageId, joinPoint);
    }

    static final DocumentIdIterator findContentByWorkflowStage_aroundBody160(WCM_Workspace ajc$this, DocumentId stageId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return findContentByWorkflowStage_aroundBody162(ajc$this, stageId, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentByWorkflowStage(DocumentId stageId, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_81, this, this, stageId, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure163(new Object[] { this, stageId, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findContentByWorkflowStage_aroundBody162(this, stageId, options, joinPoint);
    }

    static final DocumentIdIterator findContentByWorkflowStage_aroundBody162(WCM_Workspace ajc$this, DocumentId stageId, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findContentByWorkflowStage(ajc$this.getSelectedLibrary(), ajc$this.getIdentityReference(stageId), ajc$this, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentByCategory(DocumentId categoryId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_82, this, this, categoryId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure165(new Object[] { this, categoryId, joinPoint }), joinPoint);
        }
        return findContentByCategory_aroundBody164(this, categoryId, joinPoint);
    }

    static final DocumentIdIterator findContentByCategory_aroundBody164(WCM_Workspace ajc$this, DocumentId categoryId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return findContentByCategory_aroundBody166(ajc$this, categoryId, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentByCategory(DocumentId categoryId, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_83, this, this, categoryId, Conversions.intObject(options));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure167(new Object[] { this, categoryId, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findContentByCategory_aroundBody166(this, categoryId, options, joinPoint);
    }

    static final DocumentIdIterator findContentByCategory_aroundBody166(WCM_Workspace ajc$this, DocumentId categoryId, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findContentByCategory(ajc$this.getSelectedLibrary(), ajc$this.getIdentityReference(categoryId), ajc$this, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_84, this, this, new Object[] { templateId, siteAreaIds, categoryIds, keywords });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure169(new Object[] { this, templateId, siteAreaIds, categoryIds, keywords, joinPoint }), joinPoint);
        }
        return contentSearch_aroundBody168(this, templateId, siteAreaIds, categoryIds, keywords, joinPoint);
    }

    static final DocumentIdIterator contentSearch_aroundBody168(WCM_Workspace ajc$this, DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return contentSearch_aroundBody180(ajc$this, templateId, siteAreaIds, categoryIds, keywords, false, false, false, false, false, null, null, null, true, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_85, this, this, new Object[] { templateId, siteAreaIds, categoryIds, keywords, Conversions.intObject(options) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure171(new Object[] { this, templateId, siteAreaIds, categoryIds, keywords, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return contentSearch_aroundBody170(this, templateId, siteAreaIds, categoryIds, keywords, options, joinPoint);
    }

    static final DocumentIdIterator contentSearch_aroundBody170(WCM_Workspace ajc$this, DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return contentSearch_aroundBody180(ajc$this, templateId, siteAreaIds, categoryIds, keywords, false, false, false, false, false, null, null, null, false, options, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_86, this, this, new Object[] { templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure173(new Object[] { this, templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll), joinPoint }), joinPoint);
        }
        return contentSearch_aroundBody172(this, templateId, siteAreaIds, categoryIds, keywords, matchAll, joinPoint);
    }

    static final DocumentIdIterator contentSearch_aroundBody172(WCM_Workspace ajc$this, DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return contentSearch_aroundBody180(ajc$this, templateId, siteAreaIds, categoryIds, keywords, matchAll, false, false, false, false, null, null, null, true, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_87, this, this, new Object[] { templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll), Conversions.intObject(options) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure175(new Object[] { this, templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll), Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return contentSearch_aroundBody174(this, templateId, siteAreaIds, categoryIds, keywords, matchAll, options, joinPoint);
    }

    static final DocumentIdIterator contentSearch_aroundBody174(WCM_Workspace ajc$this, DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return contentSearch_aroundBody180(ajc$this, templateId, siteAreaIds, categoryIds, keywords, matchAll, false, false, false, false, null, null, null, false, options, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, boolean includeDescendentSiteAreas, boolean includeDescendentCategories, String modifiedBy, String modifiedSince, String modifiedBefore, boolean published)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_88, this, this, new Object[] { templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll), Conversions.booleanObject(includeDescendentSiteAreas), Conversions.booleanObject(includeDescendentCategories), modifiedBy, modifiedSince, modifiedBefore, Conversions.booleanObject(published) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure177(new Object[] { this, templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll), Conversions.booleanObject(includeDescendentSiteAreas), Conversions.booleanObject(includeDescendentCategories), modifiedBy, modifiedSince, modifiedBefore, Conversions.booleanObject(published), joinPoint }), joinPoint);
        }
        return contentSearch_aroundBody176(this, templateId, siteAreaIds, categoryIds, keywords, matchAll, includeDescendentSiteAreas, includeDescendentCategories, modifiedBy, modifiedSince, modifiedBefore, published, joinPoint);
    }

    static final DocumentIdIterator contentSearch_aroundBody176(WCM_Workspace ajc$this, DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, boolean includeDescendentSiteAreas, boolean includeDescendentCategories, String modifiedBy, String modifiedSince, String modifiedBefore, boolean published, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return contentSearch_aroundBody180(ajc$this, templateId, siteAreaIds, categoryIds, keywords, matchAll, includeDescendentSiteAreas, includeDescendentCategories, false, false, modifiedBy, modifiedSince, modifiedBefore, published, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, boolean includeDescendentSiteAreas, boolean includeDescendentCategories, boolean includeAncestorCategories, boolean matchAllCategories, String modifiedBy, String modifiedSince, String modifiedBefore, boolean published)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_89, this, this, new Object[] { templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll), Conversions.booleanObject(includeDescendentSiteAreas), Conversions.booleanObject(includeDescendentCategories), Conversions.booleanObject(includeAncestorCategories), Conversions.booleanObject(matchAllCategories), modifiedBy, modifiedSince, modifiedBefore, Conversions.booleanObject(published) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure179(new Object[] { this, templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll), Conversions.booleanObject(includeDescendentSiteAreas), Conversions.booleanObject(includeDescendentCategories), Conversions.booleanObject(includeAncestorCategories), Conversions.booleanObject(matchAllCategories), modifiedBy, modifiedSince, modifiedBefore, Conversions.booleanObject(published), joinPoint }), joinPoint);
        }
        return contentSearch_aroundBody178(this, templateId, siteAreaIds, categoryIds, keywords, matchAll, includeDescendentSiteAreas, includeDescendentCategories, includeAncestorCategories, matchAllCategories, modifiedBy, modifiedSince, modifiedBefore, published, joinPoint);
    }

    static final DocumentIdIterator contentSearch_aroundBody178(WCM_Workspace ajc$this, DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, boolean includeDescendentSiteAreas, boolean includeDescendentCategories, boolean includeAncestorCategories, boolean matchAllCategories, String modifiedBy, String modifiedSince, String modifiedBefore, boolean published, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return contentSearch_aroundBody180(ajc$this, templateId, siteAreaIds, categoryIds, keywords, matchAll, includeDescendentSiteAreas, includeDescendentCategories, includeAncestorCategories, matchAllCategories, modifiedBy, modifiedSince, modifiedBefore, published, DEFAULT_WORKFLOW_STATUS, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, boolean includeDescendentSiteAreas, boolean includeDescendentCategories, boolean includeAncestorCategories, boolean matchAllCategories, String modifiedBy, String modifiedSince, String modifiedBefore, boolean published, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_90, this, this, new Object[] { templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll), Conversions.booleanObject(includeDescendentSiteAreas), Conversions.booleanObject(includeDescendentCategories), Conversions.booleanObject(includeAncestorCategories), Conversions.booleanObject(matchAllCategories), modifiedBy, modifiedSince, modifiedBefore, Conversions.booleanObject(published), Conversions.intObject(options) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure181(new Object[] { this, templateId, siteAreaIds, categoryIds, keywords, Conversions.booleanObject(matchAll), Conversions.booleanObject(includeDescendentSiteAreas), Conversions.booleanObject(includeDescendentCategories), Conversions.booleanObject(includeAncestorCategories), Conversions.booleanObject(matchAllCategories), modifiedBy, modifiedSince, modifiedBefore, Conversions.booleanObject(published), Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return contentSearch_aroundBody180(this, templateId, siteAreaIds, categoryIds, keywords, matchAll, includeDescendentSiteAreas, includeDescendentCategories, includeAncestorCategories, matchAllCategories, modifiedBy, modifiedSince, modifiedBefore, published, options, joinPoint);
    }

    static final DocumentIdIterator contentSearch_aroundBody180(WCM_Workspace ajc$this, DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, boolean includeDescendentSiteAreas, boolean includeDescendentCategories, boolean includeAncestorCategories, boolean matchAllCategories, String modifiedBy, String modifiedSince, String modifiedBefore, boolean published, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // published only, or the items of the given workflow states
            int workflowStatus = published ? WORKFLOW_STATUS_PUBLISHED : options;
            // the core's search iterates over each array: none given is an empty one
            DocumentId[] none = new DocumentId[0];
            String[] templates = (templateId == null) ? new String[0] : new String[] { templateId.getId() };
            Iterator<ObjectSummary> results = APIManager.getWCM_APICoreQueries().performContentSearch(ajc$this.toIdStrings(siteAreaIds == null ? none : siteAreaIds),
                    ajc$this.toIdStrings(categoryIds == null ? none : categoryIds), matchAllCategories, keywords, templates,
                    includeAncestorCategories, includeDescendentCategories, false, includeDescendentSiteAreas, null, null, null, true, ajc$this, ajc$this.getSelector(workflowStatus));
            return ajc$this.toIdIterator(results);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Document createLegacyControllableWrapper(Controllable controllable, WCM_DocumentType type) throws DocumentRetrievalException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_91, this, this, controllable, type);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Document) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure183(new Object[] { this, controllable, type, joinPoint }), joinPoint);
        }
        return createLegacyControllableWrapper_aroundBody182(this, controllable, type, joinPoint);
    }

    static final Document createLegacyControllableWrapper_aroundBody182(WCM_Workspace ajc$this, Controllable controllable, WCM_DocumentType type, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WCM_ADocument document = (WCM_ADocument) createControllableWrapper_aroundBody186(ajc$this, controllable, type, false, thisJoinPoint);
            // hierarchical documents get their parent id looked up now
            if (document instanceof WCM_Hierarchical)
            {
                ((WCM_Hierarchical) document).setParentId(APIManager.getWCM_APIContentService().getLegacyParentId((WCM_DocumentId) document.getId(), ajc$this));
            }
            return document;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Item createControllableWrapper(Controllable controllable, boolean isNew) throws DocumentCreationException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_92, this, this, controllable, Conversions.booleanObject(isNew));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Item) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure185(new Object[] { this, controllable, Conversions.booleanObject(isNew), joinPoint }), joinPoint);
        }
        return createControllableWrapper_aroundBody184(this, controllable, isNew, joinPoint);
    }

    static final Item createControllableWrapper_aroundBody184(WCM_Workspace ajc$this, Controllable controllable, boolean isNew, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WCM_DocumentType type = WCM_DocumentType.getTypeForControllableClass(controllable.getClass());
            return createControllableWrapper_aroundBody186(ajc$this, controllable, type, isNew, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Item createControllableWrapper(Controllable controllable, WCM_DocumentType type, boolean isNew) throws DocumentCreationException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_93, this, this, new Object[] { controllable, type, Conversions.booleanObject(isNew) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Item) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure187(new Object[] { this, controllable, type, Conversions.booleanObject(isNew), joinPoint }), joinPoint);
        }
        return createControllableWrapper_aroundBody186(this, controllable, type, isNew, joinPoint);
    }

    static final Item createControllableWrapper_aroundBody186(WCM_Workspace ajc$this, Controllable controllable, WCM_DocumentType type, boolean isNew, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return createControllableWrapper_aroundBody188(ajc$this, controllable, type.getAPIClass(), isNew, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Item createControllableWrapper(Controllable controllable, Class apiClass, boolean isNew) throws DocumentCreationException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_94, this, this, new Object[] { controllable, apiClass, Conversions.booleanObject(isNew) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Item) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure189(new Object[] { this, controllable, apiClass, Conversions.booleanObject(isNew), joinPoint }), joinPoint);
        }
        return createControllableWrapper_aroundBody188(this, controllable, apiClass, isNew, joinPoint);
    }

    static final Item createControllableWrapper_aroundBody188(WCM_Workspace ajc$this, Controllable controllable, Class apiClass, boolean isNew, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WCM_ADocument document = (WCM_ADocument) apiClass.newInstance();
            // the workspace first: a presentation template hands it to its design when it takes the controllable
            document.setWorkspace(ajc$this);
            document.setControllable(controllable);
            // a new item without a parent is tracked until it is saved
            if (isNew && (document instanceof WCM_Hierarchical) && controllable.getParentId() == null)
            {
                ajc$this.getTracker().trackUnsavedItemWithoutParent(document);
            }
            return document;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String render(RenderContext context) throws OperationFailedException, ServiceNotAvailableException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_95, this, this, context);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure191(new Object[] { this, context, joinPoint }), joinPoint);
        }
        return render_aroundBody190(this, context, joinPoint);
    }

    static final String render_aroundBody190(WCM_Workspace ajc$this, RenderContext context, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return PlutoRenderer.render(context);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String render(RenderingContext context)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_96, this, this, context);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure193(new Object[] { this, context, joinPoint }), joinPoint);
        }
        return render_aroundBody192(this, context, joinPoint);
    }

    static final String render_aroundBody192(WCM_Workspace ajc$this, RenderingContext context, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return render_aroundBody190(ajc$this, ((WCM_RenderingContext) context).getRenderContext(), thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String render(RenderingContext context, ContentComponent component)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_97, this, this, context, component);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure195(new Object[] { this, context, component, joinPoint }), joinPoint);
        }
        return render_aroundBody194(this, context, component, joinPoint);
    }

    static final String render_aroundBody194(WCM_Workspace ajc$this, RenderingContext context, ContentComponent component, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.renderComponent(context, (Cmpnt) APIManager.getWCM_Utils().getControllable(component));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String render(RenderingContext context, LibraryComponent component)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_98, this, this, context, component);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure197(new Object[] { this, context, component, joinPoint }), joinPoint);
        }
        return render_aroundBody196(this, context, component, joinPoint);
    }

    static final String render_aroundBody196(WCM_Workspace ajc$this, RenderingContext context, LibraryComponent component, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.renderComponent(context, (Cmpnt) APIManager.getWCM_Utils().getControllable(component));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String generateURL(RenderingContext context, ContentComponent component)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_99, this, this, context, component);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure199(new Object[] { this, context, component, joinPoint }), joinPoint);
        }
        return generateURL_aroundBody198(this, context, component, joinPoint);
    }

    static final String generateURL_aroundBody198(WCM_Workspace ajc$this, RenderingContext context, ContentComponent component, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return render_aroundBody194(ajc$this, context, component, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String generateURL(RenderingContext context, LibraryComponent component)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_100, this, this, context, component);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure201(new Object[] { this, context, component, joinPoint }), joinPoint);
        }
        return generateURL_aroundBody200(this, context, component, joinPoint);
    }

    static final String generateURL_aroundBody200(WCM_Workspace ajc$this, RenderingContext context, LibraryComponent component, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return render_aroundBody196(ajc$this, context, component, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public UserProfile getUserProfile()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_101, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (UserProfile) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure203(new Object[] { this, joinPoint }), joinPoint);
        }
        return getUserProfile_aroundBody202(this, joinPoint);
    }

    static final UserProfile getUserProfile_aroundBody202(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.m_accessConnector.getUserProfile();
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentId createDocumentId(String id) throws DocumentIdCreationException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_102, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure205(new Object[] { this, id, joinPoint }), joinPoint);
        }
        return createDocumentId_aroundBody204(this, id, joinPoint);
    }

    static final DocumentId createDocumentId_aroundBody204(WCM_Workspace ajc$this, String id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_DocumentId(ajc$this, id);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator createDocumentIdIterator(DocumentId[] ids)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_103, this, this, ids);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure207(new Object[] { this, ids, joinPoint }), joinPoint);
        }
        return createDocumentIdIterator_aroundBody206(this, ids, joinPoint);
    }

    static final DocumentIdIterator createDocumentIdIterator_aroundBody206(WCM_Workspace ajc$this, DocumentId[] ids, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_DocumentIdIterator<DocumentId>(Arrays.asList(ids), ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public RenderingContext createRenderingContext(ServletRequest request, ServletResponse response, Map params)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_104, this, this, new Object[] { request, response, params });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (RenderingContext) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure209(new Object[] { this, request, response, params, joinPoint }), joinPoint);
        }
        return createRenderingContext_aroundBody208(this, request, response, params, joinPoint);
    }

    static final RenderingContext createRenderingContext_aroundBody208(WCM_Workspace ajc$this, ServletRequest request, ServletResponse response, Map params, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_RenderingContext(ajc$this, request, response, params);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public RenderingContext createRenderingContext(ServletRequest request, ServletResponse response, Map params, String wcmWebAppPath, String wcmServletPath)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_105, this, this, new Object[] { request, response, params, wcmWebAppPath, wcmServletPath });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (RenderingContext) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure211(new Object[] { this, request, response, params, wcmWebAppPath, wcmServletPath, joinPoint }), joinPoint);
        }
        return createRenderingContext_aroundBody210(this, request, response, params, wcmWebAppPath, wcmServletPath, joinPoint);
    }

    static final RenderingContext createRenderingContext_aroundBody210(WCM_Workspace ajc$this, ServletRequest request, ServletResponse response, Map params, String wcmWebAppPath, String wcmServletPath, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_RenderingContext(ajc$this, request, response, params, wcmWebAppPath, wcmServletPath);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public RenderingContext createRenderingContext(PortletRequest request, PortletResponse response, Map params)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_106, this, this, new Object[] { request, response, params });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (RenderingContext) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure213(new Object[] { this, request, response, params, joinPoint }), joinPoint);
        }
        return createRenderingContext_aroundBody212(this, request, response, params, joinPoint);
    }

    static final RenderingContext createRenderingContext_aroundBody212(WCM_Workspace ajc$this, PortletRequest request, PortletResponse response, Map params, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_RenderingContext(ajc$this, PortletContextUtils.getHttpServletRequestWrapper(request, response), PortletContextUtils.getHttpServletResponseWrapper(request, response), params);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public RenderingContext createRenderingContext(PortletRequest request, PortletResponse response, Map params, String wcmWebAppPath, String wcmServletPath)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_107, this, this, new Object[] { request, response, params, wcmWebAppPath, wcmServletPath });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (RenderingContext) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure215(new Object[] { this, request, response, params, wcmWebAppPath, wcmServletPath, joinPoint }), joinPoint);
        }
        return createRenderingContext_aroundBody214(this, request, response, params, wcmWebAppPath, wcmServletPath, joinPoint);
    }

    static final RenderingContext createRenderingContext_aroundBody214(WCM_Workspace ajc$this, PortletRequest request, PortletResponse response, Map params, String wcmWebAppPath, String wcmServletPath, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_RenderingContext(ajc$this, PortletContextUtils.getHttpServletRequestWrapper(request, response), PortletContextUtils.getHttpServletResponseWrapper(request, response), params, wcmWebAppPath, wcmServletPath);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentType fromString(String type) throws IllegalDocumentTypeException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_108, this, this, type);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentType) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure217(new Object[] { this, type, joinPoint }), joinPoint);
        }
        return fromString_aroundBody216(this, type, joinPoint);
    }

    static final DocumentType fromString_aroundBody216(WCM_Workspace ajc$this, String type, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // the type is written by its implementation class name
            WCM_DocumentType documentType = null;
            try
            {
                documentType = WCM_DocumentType.getTypeForAPIClass(Class.forName(type));
            }
            catch (ClassNotFoundException e)
            {
                documentType = null;
            }
            if (documentType == null)
            {
                throw new IllegalDocumentTypeException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "INCORRECT_OBJECT_TYPE_2", new Object[] { type, DocumentType.class }));
            }
            return documentType;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Reference[] getBranchReferences(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_109, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Reference[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure219(new Object[] { this, id, joinPoint }), joinPoint);
        }
        return getBranchReferences_aroundBody218(this, id, joinPoint);
    }

    static final Reference[] getBranchReferences_aroundBody218(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toReferences(APIManager.getWCM_APIReferentialIntegrityService().getBranchReferences(ajc$this.getIdentityReference(id), ajc$this.getAPIAccessContext(), ajc$this), false);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Reference[] getBranchReferences(DocumentLibrary library)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_110, this, this, library);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Reference[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure221(new Object[] { this, library, joinPoint }), joinPoint);
        }
        return getBranchReferences_aroundBody220(this, library, joinPoint);
    }

    static final Reference[] getBranchReferences_aroundBody220(WCM_Workspace ajc$this, DocumentLibrary library, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            IdentityReference libraryRef = new IdentityReference(library.getId(), com.ibm.workplace.wcm.services.library.Library.class);
            return ajc$this.toReferences(APIManager.getWCM_APIReferentialIntegrityService().getBranchReferences(libraryRef, ajc$this.getAPIAccessContext(), ajc$this), false);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Reference[] getReferences(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_111, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Reference[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure223(new Object[] { this, id, joinPoint }), joinPoint);
        }
        return getReferences_aroundBody222(this, id, joinPoint);
    }

    static final Reference[] getReferences_aroundBody222(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toReferences(APIManager.getWCM_APIReferentialIntegrityService().getReferences(ajc$this.getIdentityReference(id), ajc$this.getAPIAccessContext(), ajc$this), false);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Reference[] getReferencesFrom(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_112, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Reference[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure225(new Object[] { this, id, joinPoint }), joinPoint);
        }
        return getReferencesFrom_aroundBody224(this, id, joinPoint);
    }

    static final Reference[] getReferencesFrom_aroundBody224(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toReferences(APIManager.getWCM_APIReferentialIntegrityService().getReferencesFrom(ajc$this.getIdentityReference(id), ajc$this.getAPIAccessContext(), ajc$this), false);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void clearReferences(Reference[] references)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_113, this, this, references);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure227(new Object[] { this, references, joinPoint }), joinPoint);
            return;
        }
        clearReferences_aroundBody226(this, references, joinPoint);
    }

    static final void clearReferences_aroundBody226(WCM_Workspace ajc$this, Reference[] references, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            for (int i = 0; i < references.length; i++)
            {
                ((WCM_Reference) references[i]).clear();
            }
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void replaceReferences(Reference[] references, DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_114, this, this, references, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure229(new Object[] { this, references, id, joinPoint }), joinPoint);
            return;
        }
        replaceReferences_aroundBody228(this, references, id, joinPoint);
    }

    static final void replaceReferences_aroundBody228(WCM_Workspace ajc$this, Reference[] references, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            for (int i = 0; i < references.length; i++)
            {
                ((WCM_Reference) references[i]).replace(id);
            }
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean isMemberOfGroup(String group)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_115, this, this, group);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure231(new Object[] { this, group, joinPoint }), joinPoint));
        }
        return isMemberOfGroup_aroundBody230(this, group, joinPoint);
    }

    static final boolean isMemberOfGroup_aroundBody230(WCM_Workspace ajc$this, String group, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            UserManagementService userManagement = WCMServiceManager.getService(UserManagementService.class);
            // the group first, as the service's other callers pass it (AbstractProject, WorkflowUtils)
            return userManagement.isMember(ajc$this.getPrincipalInfo(group), ajc$this.m_principal);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void useLiveAccess(boolean use)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_116, this, this, Conversions.booleanObject(use));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure233(new Object[] { this, Conversions.booleanObject(use), joinPoint }), joinPoint);
            return;
        }
        useLiveAccess_aroundBody232(this, use, joinPoint);
    }

    static final void useLiveAccess_aroundBody232(WCM_Workspace ajc$this, boolean use, JoinPoint thisJoinPoint)
    {
        ajc$this.m_useLiveAccess = use;
    }

    public void useUserAccess(boolean use)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_117, this, this, Conversions.booleanObject(use));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure235(new Object[] { this, Conversions.booleanObject(use), joinPoint }), joinPoint);
            return;
        }
        useUserAccess_aroundBody234(this, use, joinPoint);
    }

    static final void useUserAccess_aroundBody234(WCM_Workspace ajc$this, boolean use, JoinPoint thisJoinPoint)
    {
        ajc$this.m_useUserAccess = use;
    }

    public DocumentLibrary getCurrentDocumentLibrary()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_118, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentLibrary) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure237(new Object[] { this, joinPoint }), joinPoint);
        }
        return getCurrentDocumentLibrary_aroundBody236(this, joinPoint);
    }

    static final DocumentLibrary getCurrentDocumentLibrary_aroundBody236(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_DocumentLibrary(ajc$this.getSelectedLibrary(), ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void setCurrentDocumentLibrary(DocumentLibrary library)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_119, this, this, library);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure239(new Object[] { this, library, joinPoint }), joinPoint);
            return;
        }
        setCurrentDocumentLibrary_aroundBody238(this, library, joinPoint);
    }

    static final void setCurrentDocumentLibrary_aroundBody238(WCM_Workspace ajc$this, DocumentLibrary library, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            APIManager.getWCM_APILibraryService().setSelectedLibrary(((WCM_DocumentLibrary) library).getLibrary(), ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Iterator<DocumentLibrary> getDocumentLibraries()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_120, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Iterator<DocumentLibrary>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure241(new Object[] { this, joinPoint }), joinPoint);
        }
        return getDocumentLibraries_aroundBody240(this, joinPoint);
    }

    static final Iterator<DocumentLibrary> getDocumentLibraries_aroundBody240(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_DocumentLibraryIterator(APIManager.getWCM_APILibraryService().getAllLibraries(ajc$this).iterator(), ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentLibrary getDocumentLibrary(String name)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_121, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentLibrary) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure243(new Object[] { this, name, joinPoint }), joinPoint);
        }
        return getDocumentLibrary_aroundBody242(this, name, joinPoint);
    }

    static final DocumentLibrary getDocumentLibrary_aroundBody242(WCM_Workspace ajc$this, String name, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            com.ibm.workplace.wcm.services.library.Library library = APIManager.getWCM_APILibraryService().getLibrary(name, ajc$this);
            return (library == null) ? null : new WCM_DocumentLibrary(library, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasDocumentLibrary(String name)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_122, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure245(new Object[] { this, name, joinPoint }), joinPoint));
        }
        return hasDocumentLibrary_aroundBody244(this, name, joinPoint);
    }

    static final boolean hasDocumentLibrary_aroundBody244(WCM_Workspace ajc$this, String name, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APILibraryService().hasLibrary(name, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void moveToLibrary(DocumentLibrary library, DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_123, this, this, library, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure247(new Object[] { this, library, id, joinPoint }), joinPoint);
            return;
        }
        moveToLibrary_aroundBody246(this, library, id, joinPoint);
    }

    static final void moveToLibrary_aroundBody246(WCM_Workspace ajc$this, DocumentLibrary library, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getEditorAccessContext();
            APIManager.getWCM_APIContentService().move(accessContext, ajc$this.getControllable(id, accessContext), ((WCM_DocumentLibrary) library).getLibrary(), ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void moveSiteFrameworkDocument(DocumentId id, DocumentId parentId, DocumentId siblingId, int position)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_124, this, this, new Object[] { id, parentId, siblingId, Conversions.intObject(position) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure249(new Object[] { this, id, parentId, siblingId, Conversions.intObject(position), joinPoint }), joinPoint);
            return;
        }
        moveSiteFrameworkDocument_aroundBody248(this, id, parentId, siblingId, position, joinPoint);
    }

    static final void moveSiteFrameworkDocument_aroundBody248(WCM_Workspace ajc$this, DocumentId id, DocumentId parentId, DocumentId siblingId, int position, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getEditorAccessContext();
            ChildPosition childPosition = ajc$this.toChildPosition(parentId, siblingId, position);
            if (id.isOfType(DocumentTypes.ContentLink))
            {
                APIManager.getWCM_APIContentService().moveLink(accessContext, (WCM_DocumentId) id, childPosition, ajc$this);
            }
            else
            {
                APIManager.getWCM_APIContentService().move(accessContext, ajc$this.getControllable(id, accessContext), childPosition, ajc$this);
            }
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void moveCategory(DocumentId id, DocumentId parentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_125, this, this, id, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure251(new Object[] { this, id, parentId, joinPoint }), joinPoint);
            return;
        }
        moveCategory_aroundBody250(this, id, parentId, joinPoint);
    }

    static final void moveCategory_aroundBody250(WCM_Workspace ajc$this, DocumentId id, DocumentId parentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            move_aroundBody252(ajc$this, id, parentId, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void move(DocumentId id, DocumentId parentId) throws DocumentRetrievalException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_126, this, this, id, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure253(new Object[] { this, id, parentId, joinPoint }), joinPoint);
            return;
        }
        move_aroundBody252(this, id, parentId, joinPoint);
    }

    static final void move_aroundBody252(WCM_Workspace ajc$this, DocumentId id, DocumentId parentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getEditorAccessContext();
            APIManager.getWCM_APIContentService().move(accessContext, ajc$this.getControllable(id, accessContext), ajc$this.toChildPosition(parentId, null, -1), ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void move(Placeable placeable, PlacementLocation location, MoveOptions options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_127, this, this, new Object[] { placeable, location, options });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure255(new Object[] { this, placeable, location, options, joinPoint }), joinPoint);
            return;
        }
        move_aroundBody254(this, placeable, location, options, joinPoint);
    }

    static final void move_aroundBody254(WCM_Workspace ajc$this, Placeable placeable, PlacementLocation location, MoveOptions options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            throw ajc$this.unsupportedLocation(location);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void move(Document document, ParentLocation location, MoveOptions options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_128, this, this, new Object[] { document, location, options });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure257(new Object[] { this, document, location, options, joinPoint }), joinPoint);
            return;
        }
        move_aroundBody256(this, document, location, options, joinPoint);
    }

    static final void move_aroundBody256(WCM_Workspace ajc$this, Document document, ParentLocation location, MoveOptions options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            throw ajc$this.unsupportedLocation(location);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Document copyToLibrary(DocumentLibrary library, DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_129, this, this, library, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Document) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure259(new Object[] { this, library, id, joinPoint }), joinPoint);
        }
        return copyToLibrary_aroundBody258(this, library, id, joinPoint);
    }

    static final Document copyToLibrary_aroundBody258(WCM_Workspace ajc$this, DocumentLibrary library, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getEditorAccessContext();
            Controllable copy = APIManager.getWCM_APIContentService().copy(accessContext, ajc$this.getControllable(id, accessContext), ((WCM_DocumentLibrary) library).getLibrary(), ajc$this);
            return (Document) createControllableWrapper_aroundBody184(ajc$this, copy, false, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Document copyToLibrary(DocumentLibrary library, DocumentId id, CopyOptions options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_130, this, this, new Object[] { library, id, options });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Document) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure261(new Object[] { this, library, id, options, joinPoint }), joinPoint);
        }
        return copyToLibrary_aroundBody260(this, library, id, options, joinPoint);
    }

    static final Document copyToLibrary_aroundBody260(WCM_Workspace ajc$this, DocumentLibrary library, DocumentId id, CopyOptions options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getEditorAccessContext();
            Controllable copy = APIManager.getWCM_APIContentService().copy(accessContext, ajc$this.getControllable(id, accessContext), ((WCM_DocumentLibrary) library).getLibrary(), ajc$this,
                    new com.ibm.workplace.wcm.services.content.CopyOptions(options, ajc$this));
            return (Document) createControllableWrapper_aroundBody184(ajc$this, copy, false, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Document copySiteFrameworkDocument(DocumentId id, DocumentId parentId, DocumentId siblingId, int position)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_131, this, this, new Object[] { id, parentId, siblingId, Conversions.intObject(position) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Document) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure263(new Object[] { this, id, parentId, siblingId, Conversions.intObject(position), joinPoint }), joinPoint);
        }
        return copySiteFrameworkDocument_aroundBody262(this, id, parentId, siblingId, position, joinPoint);
    }

    static final Document copySiteFrameworkDocument_aroundBody262(WCM_Workspace ajc$this, DocumentId id, DocumentId parentId, DocumentId siblingId, int position, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            AccessContext accessContext = ajc$this.getEditorAccessContext();
            Controllable copy = APIManager.getWCM_APIContentService().copy(accessContext, ajc$this.getControllable(id, accessContext), ajc$this.toChildPosition(parentId, siblingId, position),
                    new com.ibm.workplace.wcm.services.content.CopyOptions(), ajc$this);
            return (Document) createControllableWrapper_aroundBody184(ajc$this, copy, false, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Category copyCategory(DocumentId id, DocumentId parentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_132, this, this, id, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Category) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure265(new Object[] { this, id, parentId, joinPoint }), joinPoint);
        }
        return copyCategory_aroundBody264(this, id, parentId, joinPoint);
    }

    static final Category copyCategory_aroundBody264(WCM_Workspace ajc$this, DocumentId id, DocumentId parentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (Category) copy_aroundBody266(ajc$this, id, parentId, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Document copy(DocumentId id, DocumentId parentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_133, this, this, id, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Document) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure267(new Object[] { this, id, parentId, joinPoint }), joinPoint);
        }
        return copy_aroundBody266(this, id, parentId, joinPoint);
    }

    static final Document copy_aroundBody266(WCM_Workspace ajc$this, DocumentId id, DocumentId parentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return copySiteFrameworkDocument_aroundBody262(ajc$this, id, parentId, null, -1, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Placeable copy(Placeable placeable, PlacementLocation location, CopyOptions options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_134, this, this, new Object[] { placeable, location, options });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Placeable) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure269(new Object[] { this, placeable, location, options, joinPoint }), joinPoint);
        }
        return copy_aroundBody268(this, placeable, location, options, joinPoint);
    }

    static final Placeable copy_aroundBody268(WCM_Workspace ajc$this, Placeable placeable, PlacementLocation location, CopyOptions options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            throw ajc$this.unsupportedLocation(location);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Document copy(Document document, ParentLocation location, CopyOptions options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_135, this, this, new Object[] { document, location, options });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Document) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure271(new Object[] { this, document, location, options, joinPoint }), joinPoint);
        }
        return copy_aroundBody270(this, document, location, options, joinPoint);
    }

    static final Document copy_aroundBody270(WCM_Workspace ajc$this, Document document, ParentLocation location, CopyOptions options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            throw ajc$this.unsupportedLocation(location);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public ContentLink createContentLink(DocumentId contentId, DocumentId parentId, DocumentId siblingId, int position)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_136, this, this, new Object[] { contentId, parentId, siblingId, Conversions.intObject(position) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (ContentLink) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure273(new Object[] { this, contentId, parentId, siblingId, Conversions.intObject(position), joinPoint }), joinPoint);
        }
        return createContentLink_aroundBody272(this, contentId, parentId, siblingId, position, joinPoint);
    }

    static final ContentLink createContentLink_aroundBody272(WCM_Workspace ajc$this, DocumentId contentId, DocumentId parentId, DocumentId siblingId, int position, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.createContentLink(contentId, ajc$this.toChildPosition(parentId, siblingId, position));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public ContentLink createContentLink(DocumentId contentId, DocumentId parentId, DocumentId siblingId, int position, LinkOptions options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_137, this, this, new Object[] { contentId, parentId, siblingId, Conversions.intObject(position), options });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (ContentLink) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure275(new Object[] { this, contentId, parentId, siblingId, Conversions.intObject(position), options, joinPoint }), joinPoint);
        }
        return createContentLink_aroundBody274(this, contentId, parentId, siblingId, position, options, joinPoint);
    }

    static final ContentLink createContentLink_aroundBody274(WCM_Workspace ajc$this, DocumentId contentId, DocumentId parentId, DocumentId siblingId, int position, LinkOptions options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.createContentLink(contentId, ajc$this.toChildPosition(parentId, siblingId, position));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void lock(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_138, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure277(new Object[] { this, id, joinPoint }), joinPoint);
            return;
        }
        lock_aroundBody276(this, id, joinPoint);
    }

    static final void lock_aroundBody276(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            APIManager.getWCM_APIContentService().lock(ajc$this.getEditorAccessContext(), ajc$this.getIdentityReference(id), ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void unlock(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_139, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure279(new Object[] { this, id, joinPoint }), joinPoint);
            return;
        }
        unlock_aroundBody278(this, id, joinPoint);
    }

    static final void unlock_aroundBody278(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            APIManager.getWCM_APIContentService().unlock(ajc$this.getEditorAccessContext(), ajc$this.getIdentityReference(id), ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean isLocked(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_140, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure281(new Object[] { this, id, joinPoint }), joinPoint));
        }
        return isLocked_aroundBody280(this, id, joinPoint);
    }

    static final boolean isLocked_aroundBody280(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APIContentService().isLocked(ajc$this.getUserAccessContext(), ajc$this.getIdentityReference(id), ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Taxonomy createTaxonomy()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_141, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Taxonomy) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure283(new Object[] { this, joinPoint }), joinPoint);
        }
        return createTaxonomy_aroundBody282(this, joinPoint);
    }

    static final Taxonomy createTaxonomy_aroundBody282(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (Taxonomy) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createTaxonomy(ajc$this.getEditorAccessContext(), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Category createCategory(DocumentId parentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_142, this, this, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Category) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure285(new Object[] { this, parentId, joinPoint }), joinPoint);
        }
        return createCategory_aroundBody284(this, parentId, joinPoint);
    }

    static final Category createCategory_aroundBody284(WCM_Workspace ajc$this, DocumentId parentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            Category category = (Category) ajc$this.wrapNew(APIManager.getWCM_APIContentService().createCategory(ajc$this.getEditorAccessContext(), ajc$this));
            ajc$this.place(category, parentId, null, -1);
            return category;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean isSystemWorkspace()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_143, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure287(new Object[] { this, joinPoint }), joinPoint));
        }
        return isSystemWorkspace_aroundBody286(this, joinPoint);
    }

    static final boolean isSystemWorkspace_aroundBody286(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        return ajc$this.m_isSystemWorkspace;
    }

    public boolean hasUserAccess(DocumentId id) throws OperationFailedException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_144, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure289(new Object[] { this, id, joinPoint }), joinPoint));
        }
        return hasUserAccess_aroundBody288(this, id, joinPoint);
    }

    static final boolean hasUserAccess_aroundBody288(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APISecurityUtils().hasAccess(id, ajc$this.getUserProfile(), 0, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasContributorAccess(DocumentId id) throws OperationFailedException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_145, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure291(new Object[] { this, id, joinPoint }), joinPoint));
        }
        return hasContributorAccess_aroundBody290(this, id, joinPoint);
    }

    static final boolean hasContributorAccess_aroundBody290(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APISecurityUtils().hasAccess(id, ajc$this.getUserProfile(), 1, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasEditorAccess(DocumentId id) throws OperationFailedException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_146, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure293(new Object[] { this, id, joinPoint }), joinPoint));
        }
        return hasEditorAccess_aroundBody292(this, id, joinPoint);
    }

    static final boolean hasEditorAccess_aroundBody292(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APISecurityUtils().hasAccess(id, ajc$this.getUserProfile(), 2, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasManagerAccess(DocumentId id) throws OperationFailedException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_147, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure295(new Object[] { this, id, joinPoint }), joinPoint));
        }
        return hasManagerAccess_aroundBody294(this, id, joinPoint);
    }

    static final boolean hasManagerAccess_aroundBody294(WCM_Workspace ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APISecurityUtils().hasAccess(id, ajc$this.getUserProfile(), 4, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void useDistinguishedNames(boolean use)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_148, this, this, Conversions.booleanObject(use));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure297(new Object[] { this, Conversions.booleanObject(use), joinPoint }), joinPoint);
            return;
        }
        useDistinguishedNames_aroundBody296(this, use, joinPoint);
    }

    static final void useDistinguishedNames_aroundBody296(WCM_Workspace ajc$this, boolean use, JoinPoint thisJoinPoint)
    {
        ajc$this.m_useDistinguishedNames = use;
    }

    public boolean isDistinguishedNamesUsed()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_149, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure299(new Object[] { this, joinPoint }), joinPoint));
        }
        return isDistinguishedNamesUsed_aroundBody298(this, joinPoint);
    }

    static final boolean isDistinguishedNamesUsed_aroundBody298(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        return ajc$this.m_useDistinguishedNames;
    }

    public QueryService getQueryService()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_150, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (QueryService) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure301(new Object[] { this, joinPoint }), joinPoint);
        }
        return getQueryService_aroundBody300(this, joinPoint);
    }

    static final QueryService getQueryService_aroundBody300(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_QueryService(ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public VersioningService getVersioningService()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_151, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (VersioningService) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure303(new Object[] { this, joinPoint }), joinPoint);
        }
        return getVersioningService_aroundBody302(this, joinPoint);
    }

    static final VersioningService getVersioningService_aroundBody302(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_VersioningService(ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Subject getSubject()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_152, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Subject) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure305(new Object[] { this, joinPoint }), joinPoint);
        }
        return getSubject_aroundBody304(this, joinPoint);
    }

    static final Subject getSubject_aroundBody304(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        return ajc$this.m_subject;
    }

    public boolean hasAccess(DocumentId id, int access)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_153, this, this, id, Conversions.intObject(access));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure307(new Object[] { this, id, Conversions.intObject(access), joinPoint }), joinPoint));
        }
        return hasAccess_aroundBody306(this, id, access, joinPoint);
    }

    static final boolean hasAccess_aroundBody306(WCM_Workspace ajc$this, DocumentId id, int access, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APISecurityUtils().hasAccess(id, ajc$this.getUserProfile(), access, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasAccess(DocumentId id, Access access)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_154, this, this, id, access);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure309(new Object[] { this, id, access, joinPoint }), joinPoint));
        }
        return hasAccess_aroundBody308(this, id, access, joinPoint);
    }

    static final boolean hasAccess_aroundBody308(WCM_Workspace ajc$this, DocumentId id, Access access, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APISecurityUtils().hasAccess(id, ajc$this.getUserProfile(), access);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasAccess(DocumentId id, UserProfile profile, Access access)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_155, this, this, new Object[] { id, profile, access });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure311(new Object[] { this, id, profile, access, joinPoint }), joinPoint));
        }
        return hasAccess_aroundBody310(this, id, profile, access, joinPoint);
    }

    static final boolean hasAccess_aroundBody310(WCM_Workspace ajc$this, DocumentId id, UserProfile profile, Access access, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APISecurityUtils().hasAccess(id, profile, access);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean hasAccess(DocumentId id, UserProfile profile, int access)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_156, this, this, new Object[] { id, profile, Conversions.intObject(access) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure313(new Object[] { this, id, profile, Conversions.intObject(access), joinPoint }), joinPoint));
        }
        return hasAccess_aroundBody312(this, id, profile, access, joinPoint);
    }

    static final boolean hasAccess_aroundBody312(WCM_Workspace ajc$this, DocumentId id, UserProfile profile, int access, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return APIManager.getWCM_APISecurityUtils().hasAccess(id, profile, access, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentByWorkflowStage(DocumentId[] stageIds, String[] names, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_157, this, this, new Object[] { stageIds, names, Conversions.intObject(options) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure315(new Object[] { this, stageIds, names, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findContentByWorkflowStage_aroundBody314(this, stageIds, names, options, joinPoint);
    }

    static final DocumentIdIterator findContentByWorkflowStage_aroundBody314(WCM_Workspace ajc$this, DocumentId[] stageIds, String[] names, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findAuthoredContentInWorkflowStages(ajc$this.getSelectedLibrary(), ajc$this.toIdentityReferences(stageIds), ajc$this, names, AUTHORS_ROLE, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findContentByWorkflowStage(DocumentId[] stageIds)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_158, this, this, stageIds);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure317(new Object[] { this, stageIds, joinPoint }), joinPoint);
        }
        return findContentByWorkflowStage_aroundBody316(this, stageIds, joinPoint);
    }

    static final DocumentIdIterator findContentByWorkflowStage_aroundBody316(WCM_Workspace ajc$this, DocumentId[] stageIds, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findContentObjectSummariesByWorkflowStage(ajc$this.getSelectedLibrary(), ajc$this.toIdentityReferences(stageIds), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findDocumentsByWorkflowStage(DocumentId[] stageIds)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_159, this, this, stageIds);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure319(new Object[] { this, stageIds, joinPoint }), joinPoint);
        }
        return findDocumentsByWorkflowStage_aroundBody318(this, stageIds, joinPoint);
    }

    static final DocumentIdIterator findDocumentsByWorkflowStage_aroundBody318(WCM_Workspace ajc$this, DocumentId[] stageIds, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findDocumentObjectSummariesByWorkflowStage(ajc$this.getSelectedLibrary(), ajc$this.toIdentityReferences(stageIds), ajc$this));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findDocumentsByWorkflowStage(DocumentId[] stageIds, String[] names, int options)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_160, this, this, new Object[] { stageIds, names, Conversions.intObject(options) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure321(new Object[] { this, stageIds, names, Conversions.intObject(options), joinPoint }), joinPoint);
        }
        return findDocumentsByWorkflowStage_aroundBody320(this, stageIds, names, options, joinPoint);
    }

    static final DocumentIdIterator findDocumentsByWorkflowStage_aroundBody320(WCM_Workspace ajc$this, DocumentId[] stageIds, String[] names, int options, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.toIdIterator(APIManager.getWCM_APICoreQueries().findAuthoredDocumentsInWorkflowStages(ajc$this.getSelectedLibrary(), ajc$this.toIdentityReferences(stageIds), ajc$this, names, AUTHORS_ROLE, ajc$this.getSelector(options)));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentIdIterator findAllByPath(String path, DocumentType type, int options, DocumentLibrary[] libraries)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_161, this, this, new Object[] { path, type, Conversions.intObject(options), libraries });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure323(new Object[] { this, path, type, Conversions.intObject(options), libraries, joinPoint }), joinPoint);
        }
        return findAllByPath_aroundBody322(this, path, type, options, libraries, joinPoint);
    }

    static final DocumentIdIterator findAllByPath_aroundBody322(WCM_Workspace ajc$this, String path, DocumentType type, int options, DocumentLibrary[] libraries, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // the path is looked up below each given library, or below every library when none is given
            List<ObjectSummary> summaries = new ArrayList<ObjectSummary>();
            Class<? extends Controllable> controllableClass = ajc$this.getControllableClass(type);
            Iterator<DocumentLibrary> libraryIterator = (libraries == null) ? getDocumentLibraries_aroundBody240(ajc$this, thisJoinPoint) : Arrays.asList(libraries).iterator();
            while (libraryIterator.hasNext())
            {
                String libraryPath = libraryIterator.next().getName() + (path.startsWith("/") ? "" : "/") + path;
                for (DocumentIdIterator found = findByPath_aroundBody152(ajc$this, libraryPath, options, thisJoinPoint); found.hasNext();)
                {
                    DocumentId id = found.next();
                    if (controllableClass == null || controllableClass.isAssignableFrom(ajc$this.getIdentityReference(id).getTypeClass()))
                    {
                        summaries.add(APIManager.getWCM_APICoreQueries().getObjectSummaryById(id.getId(), ajc$this));
                    }
                }
            }
            return ajc$this.toIdIterator(summaries.iterator());
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void clearCache()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_162, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure325(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        clearCache_aroundBody324(this, joinPoint);
    }

    static final void clearCache_aroundBody324(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            APIManager.getWCM_APILibraryService().clearState(ajc$this);
            ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void markForSyndication(DocumentId docId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_163, this, this, docId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure327(new Object[] { this, docId, joinPoint }), joinPoint);
            return;
        }
        markForSyndication_aroundBody326(this, docId, joinPoint);
    }

    static final void markForSyndication_aroundBody326(WCM_Workspace ajc$this, DocumentId docId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WCMServiceManager.getService(ReplicationService.class).markForSyndication(ajc$this.getIdentityReference(docId));
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public ObjectID uuidToObjectID(String uuid)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_164, this, this, uuid);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (ObjectID) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure329(new Object[] { this, uuid, joinPoint }), joinPoint);
        }
        return uuidToObjectID_aroundBody328(this, uuid, joinPoint);
    }

    static final ObjectID uuidToObjectID_aroundBody328(WCM_Workspace ajc$this, String uuid, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return RepositoryServiceUtils.uuidToObjectID(uuid);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String objectIDtoUuid(ObjectID oid)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_165, this, this, oid);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure331(new Object[] { this, oid, joinPoint }), joinPoint);
        }
        return objectIDtoUuid_aroundBody330(this, oid, joinPoint);
    }

    static final String objectIDtoUuid_aroundBody330(WCM_Workspace ajc$this, ObjectID oid, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return RepositoryServiceUtils.objectIDToUUID(oid);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public WCM_Workspace getWorkspace()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_166, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (WCM_Workspace) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure333(new Object[] { this, joinPoint }), joinPoint);
        }
        return getWorkspace_aroundBody332(this, joinPoint);
    }

    static final WCM_Workspace getWorkspace_aroundBody332(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        return ajc$this;
    }

    public void exportItemsToStream(DocumentId[] itemIds, OutputStream out) throws OperationFailedException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_167, this, this, itemIds, out);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure335(new Object[] { this, itemIds, out, joinPoint }), joinPoint);
            return;
        }
        exportItemsToStream_aroundBody334(this, itemIds, out, joinPoint);
    }

    static final void exportItemsToStream_aroundBody334(WCM_Workspace ajc$this, DocumentId[] itemIds, OutputStream out, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
            repositoryService.exportItemsToStream(ServiceLayerManager.getWorkspaceManager().getWorkspace(), ajc$this.toIdStrings(itemIds), out);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void importItemsIntoLibrary(DocumentLibrary library, InputStream in) throws OperationFailedException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_168, this, this, library, in);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure337(new Object[] { this, library, in, joinPoint }), joinPoint);
            return;
        }
        importItemsIntoLibrary_aroundBody336(this, library, in, joinPoint);
    }

    static final void importItemsIntoLibrary_aroundBody336(WCM_Workspace ajc$this, DocumentLibrary library, InputStream in, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
            repositoryService.importItemsFromStream(ServiceLayerManager.getWorkspaceManager().getWorkspace(), ((WCM_DocumentLibrary) library).getLibrary(), in);
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public IdentificationMgr getIdentityBuilder()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_169, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (IdentificationMgr) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure339(new Object[] { this, joinPoint }), joinPoint);
        }
        return getIdentityBuilder_aroundBody338(this, joinPoint);
    }

    static final IdentificationMgr getIdentityBuilder_aroundBody338(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return IdentificationMgr.getIdentification();
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentId getProjectId()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_170, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure341(new Object[] { this, joinPoint }), joinPoint);
        }
        return getProjectId_aroundBody340(this, joinPoint);
    }

    static final DocumentId getProjectId_aroundBody340(WCM_Workspace ajc$this, JoinPoint thisJoinPoint)
    {
        return ajc$this.m_projectId;
    }

    public void setProjectId(DocumentId projectId) throws IllegalDocumentTypeException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_171, this, this, projectId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Workspace$AjcClosure343(new Object[] { this, projectId, joinPoint }), joinPoint);
            return;
        }
        setProjectId_aroundBody342(this, projectId, joinPoint);
    }

    static final void setProjectId_aroundBody342(WCM_Workspace ajc$this, DocumentId projectId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            if (projectId != null)
            {
                APIManager.getWCM_Utils().checkIdIsOfType(projectId, WCM_DocumentType.WCM_Project);
            }
            ajc$this.m_projectId = projectId;
        }
        catch (Exception e)
        {
            throw WCM_Workspace.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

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
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_27;
    private static JoinPoint.StaticPart ajc$tjp_28;
    private static JoinPoint.StaticPart ajc$tjp_29;
    private static JoinPoint.StaticPart ajc$tjp_30;
    private static JoinPoint.StaticPart ajc$tjp_31;
    private static JoinPoint.StaticPart ajc$tjp_32;
    private static JoinPoint.StaticPart ajc$tjp_33;
    private static JoinPoint.StaticPart ajc$tjp_34;
    private static JoinPoint.StaticPart ajc$tjp_35;
    private static JoinPoint.StaticPart ajc$tjp_36;
    private static JoinPoint.StaticPart ajc$tjp_37;
    private static JoinPoint.StaticPart ajc$tjp_38;
    private static JoinPoint.StaticPart ajc$tjp_39;
    private static JoinPoint.StaticPart ajc$tjp_40;
    private static JoinPoint.StaticPart ajc$tjp_41;
    private static JoinPoint.StaticPart ajc$tjp_42;
    private static JoinPoint.StaticPart ajc$tjp_43;
    private static JoinPoint.StaticPart ajc$tjp_44;
    private static JoinPoint.StaticPart ajc$tjp_45;
    private static JoinPoint.StaticPart ajc$tjp_46;
    private static JoinPoint.StaticPart ajc$tjp_47;
    private static JoinPoint.StaticPart ajc$tjp_48;
    private static JoinPoint.StaticPart ajc$tjp_49;
    private static JoinPoint.StaticPart ajc$tjp_50;
    private static JoinPoint.StaticPart ajc$tjp_51;
    private static JoinPoint.StaticPart ajc$tjp_52;
    private static JoinPoint.StaticPart ajc$tjp_53;
    private static JoinPoint.StaticPart ajc$tjp_54;
    private static JoinPoint.StaticPart ajc$tjp_55;
    private static JoinPoint.StaticPart ajc$tjp_56;
    private static JoinPoint.StaticPart ajc$tjp_57;
    private static JoinPoint.StaticPart ajc$tjp_58;
    private static JoinPoint.StaticPart ajc$tjp_59;
    private static JoinPoint.StaticPart ajc$tjp_60;
    private static JoinPoint.StaticPart ajc$tjp_61;
    private static JoinPoint.StaticPart ajc$tjp_62;
    private static JoinPoint.StaticPart ajc$tjp_63;
    private static JoinPoint.StaticPart ajc$tjp_64;
    private static JoinPoint.StaticPart ajc$tjp_65;
    private static JoinPoint.StaticPart ajc$tjp_66;
    private static JoinPoint.StaticPart ajc$tjp_67;
    private static JoinPoint.StaticPart ajc$tjp_68;
    private static JoinPoint.StaticPart ajc$tjp_69;
    private static JoinPoint.StaticPart ajc$tjp_70;
    private static JoinPoint.StaticPart ajc$tjp_71;
    private static JoinPoint.StaticPart ajc$tjp_72;
    private static JoinPoint.StaticPart ajc$tjp_73;
    private static JoinPoint.StaticPart ajc$tjp_74;
    private static JoinPoint.StaticPart ajc$tjp_75;
    private static JoinPoint.StaticPart ajc$tjp_76;
    private static JoinPoint.StaticPart ajc$tjp_77;
    private static JoinPoint.StaticPart ajc$tjp_78;
    private static JoinPoint.StaticPart ajc$tjp_79;
    private static JoinPoint.StaticPart ajc$tjp_80;
    private static JoinPoint.StaticPart ajc$tjp_81;
    private static JoinPoint.StaticPart ajc$tjp_82;
    private static JoinPoint.StaticPart ajc$tjp_83;
    private static JoinPoint.StaticPart ajc$tjp_84;
    private static JoinPoint.StaticPart ajc$tjp_85;
    private static JoinPoint.StaticPart ajc$tjp_86;
    private static JoinPoint.StaticPart ajc$tjp_87;
    private static JoinPoint.StaticPart ajc$tjp_88;
    private static JoinPoint.StaticPart ajc$tjp_89;
    private static JoinPoint.StaticPart ajc$tjp_90;
    private static JoinPoint.StaticPart ajc$tjp_91;
    private static JoinPoint.StaticPart ajc$tjp_92;
    private static JoinPoint.StaticPart ajc$tjp_93;
    private static JoinPoint.StaticPart ajc$tjp_94;
    private static JoinPoint.StaticPart ajc$tjp_95;
    private static JoinPoint.StaticPart ajc$tjp_96;
    private static JoinPoint.StaticPart ajc$tjp_97;
    private static JoinPoint.StaticPart ajc$tjp_98;
    private static JoinPoint.StaticPart ajc$tjp_99;
    private static JoinPoint.StaticPart ajc$tjp_100;
    private static JoinPoint.StaticPart ajc$tjp_101;
    private static JoinPoint.StaticPart ajc$tjp_102;
    private static JoinPoint.StaticPart ajc$tjp_103;
    private static JoinPoint.StaticPart ajc$tjp_104;
    private static JoinPoint.StaticPart ajc$tjp_105;
    private static JoinPoint.StaticPart ajc$tjp_106;
    private static JoinPoint.StaticPart ajc$tjp_107;
    private static JoinPoint.StaticPart ajc$tjp_108;
    private static JoinPoint.StaticPart ajc$tjp_109;
    private static JoinPoint.StaticPart ajc$tjp_110;
    private static JoinPoint.StaticPart ajc$tjp_111;
    private static JoinPoint.StaticPart ajc$tjp_112;
    private static JoinPoint.StaticPart ajc$tjp_113;
    private static JoinPoint.StaticPart ajc$tjp_114;
    private static JoinPoint.StaticPart ajc$tjp_115;
    private static JoinPoint.StaticPart ajc$tjp_116;
    private static JoinPoint.StaticPart ajc$tjp_117;
    private static JoinPoint.StaticPart ajc$tjp_118;
    private static JoinPoint.StaticPart ajc$tjp_119;
    private static JoinPoint.StaticPart ajc$tjp_120;
    private static JoinPoint.StaticPart ajc$tjp_121;
    private static JoinPoint.StaticPart ajc$tjp_122;
    private static JoinPoint.StaticPart ajc$tjp_123;
    private static JoinPoint.StaticPart ajc$tjp_124;
    private static JoinPoint.StaticPart ajc$tjp_125;
    private static JoinPoint.StaticPart ajc$tjp_126;
    private static JoinPoint.StaticPart ajc$tjp_127;
    private static JoinPoint.StaticPart ajc$tjp_128;
    private static JoinPoint.StaticPart ajc$tjp_129;
    private static JoinPoint.StaticPart ajc$tjp_130;
    private static JoinPoint.StaticPart ajc$tjp_131;
    private static JoinPoint.StaticPart ajc$tjp_132;
    private static JoinPoint.StaticPart ajc$tjp_133;
    private static JoinPoint.StaticPart ajc$tjp_134;
    private static JoinPoint.StaticPart ajc$tjp_135;
    private static JoinPoint.StaticPart ajc$tjp_136;
    private static JoinPoint.StaticPart ajc$tjp_137;
    private static JoinPoint.StaticPart ajc$tjp_138;
    private static JoinPoint.StaticPart ajc$tjp_139;
    private static JoinPoint.StaticPart ajc$tjp_140;
    private static JoinPoint.StaticPart ajc$tjp_141;
    private static JoinPoint.StaticPart ajc$tjp_142;
    private static JoinPoint.StaticPart ajc$tjp_143;
    private static JoinPoint.StaticPart ajc$tjp_144;
    private static JoinPoint.StaticPart ajc$tjp_145;
    private static JoinPoint.StaticPart ajc$tjp_146;
    private static JoinPoint.StaticPart ajc$tjp_147;
    private static JoinPoint.StaticPart ajc$tjp_148;
    private static JoinPoint.StaticPart ajc$tjp_149;
    private static JoinPoint.StaticPart ajc$tjp_150;
    private static JoinPoint.StaticPart ajc$tjp_151;
    private static JoinPoint.StaticPart ajc$tjp_152;
    private static JoinPoint.StaticPart ajc$tjp_153;
    private static JoinPoint.StaticPart ajc$tjp_154;
    private static JoinPoint.StaticPart ajc$tjp_155;
    private static JoinPoint.StaticPart ajc$tjp_156;
    private static JoinPoint.StaticPart ajc$tjp_157;
    private static JoinPoint.StaticPart ajc$tjp_158;
    private static JoinPoint.StaticPart ajc$tjp_159;
    private static JoinPoint.StaticPart ajc$tjp_160;
    private static JoinPoint.StaticPart ajc$tjp_161;
    private static JoinPoint.StaticPart ajc$tjp_162;
    private static JoinPoint.StaticPart ajc$tjp_163;
    private static JoinPoint.StaticPart ajc$tjp_164;
    private static JoinPoint.StaticPart ajc$tjp_165;
    private static JoinPoint.StaticPart ajc$tjp_166;
    private static JoinPoint.StaticPart ajc$tjp_167;
    private static JoinPoint.StaticPart ajc$tjp_168;
    private static JoinPoint.StaticPart ajc$tjp_169;
    private static JoinPoint.StaticPart ajc$tjp_170;
    private static JoinPoint.StaticPart ajc$tjp_171;

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("WCM_Workspace.java", WCM_Workspace.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAccessConnector", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.AccessConnector", "connector", "", "void"), 457);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "login", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "void"), 472);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "logout", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "void"), 487);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isLoggedIntoWorkspace", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "boolean"), 578);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createContent", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "templateId", "", "com.ibm.workplace.wcm.api.Content"), 593);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createContent", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:int", "templateId:parentId:siblingId:position", "", "com.ibm.workplace.wcm.api.Content"), 622);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createSiteArea", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.SiteArea"), 651);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createSiteArea", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "parentId", "", "com.ibm.workplace.wcm.api.SiteArea"), 678);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createSiteArea", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:int", "parentId:siblingId:position", "", "com.ibm.workplace.wcm.api.SiteArea"), 707);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createSiteArea", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:int", "templateId:parentId:siblingId:position", "", "com.ibm.workplace.wcm.api.SiteArea"), 736);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createPortalPage", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "com.ibm.workplace.wcm.api.exceptions.DocumentCreationException:com.ibm.workplace.wcm.api.exceptions.AuthorizationException", "com.ibm.workplace.wcm.api.PortalPage"), 767);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createPortalPage", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:int", "parentId:siblingId:position", "com.ibm.workplace.wcm.api.exceptions.DocumentCreationException:com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException", "com.ibm.workplace.wcm.api.PortalPage"), 794);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createSite", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.Site"), 823);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createFolder", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.Folder", "parent", "", "com.ibm.workplace.wcm.api.Folder"), 851);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createFolder", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "parentId", "", "com.ibm.workplace.wcm.api.Folder"), 878);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createFileComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryFileComponent"), 908);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createImageComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryImageComponent"), 935);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createHTMLComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryHTMLComponent"), 962);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createJSPComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryJSPComponent"), 989);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createLinkComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryLinkComponent"), 1016);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createDocumentManagerComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent"), 1043);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createDateComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryDateComponent"), 1070);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createNumericComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryNumericComponent"), 1097);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createRichTextComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryRichTextComponent"), 1124);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createShortTextComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryShortTextComponent"), 1151);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createTextComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryTextComponent"), 1178);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createUserSelectionComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryUserSelectionComponent"), 1205);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createNavigatorComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryNavigatorComponent"), 1232);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createMenuComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryMenuComponent"), 1259);
        ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createListPresentationComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryListPresentationComponent"), 1286);
        ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createSearchComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibrarySearchComponent"), 1313);
        ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createPersonalizationComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryPersonalizationComponent"), 1340);
        ajc$tjp_32 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createStyleSheetComponent", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.LibraryStyleSheetComponent"), 1367);
        ajc$tjp_33 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createPresentationTemplate", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.PresentationTemplate"), 1394);
        ajc$tjp_34 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createAuthoringTemplate", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.AuthoringTemplate"), 1421);
        ajc$tjp_35 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createSiteAreaTemplate", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.SiteAreaTemplate"), 1448);
        ajc$tjp_36 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createWorkflow", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.Workflow"), 1475);
        ajc$tjp_37 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createWorkflowStage", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.WorkflowStage"), 1502);
        ajc$tjp_38 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "save", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.Document:com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.SaveOptions", "document:parentId:options", "", "java.lang.String[]"), 1529);
        ajc$tjp_39 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "save", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.Document", "document", "", "java.lang.String[]"), 1557);
        ajc$tjp_40 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "delete", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "java.lang.String[]"), 1609);
        ajc$tjp_41 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "exists", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "boolean"), 1645);
        ajc$tjp_42 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "exists", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "id", "", "boolean"), 1672);
        ajc$tjp_43 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findItemsDeletedBefore", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date:com.ibm.workplace.wcm.api.DocumentType:com.ibm.workplace.wcm.api.DocumentId", "date:type:libraryId", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 1699);
        ajc$tjp_44 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findItemsDeletedSince", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date:com.ibm.workplace.wcm.api.DocumentType:com.ibm.workplace.wcm.api.DocumentId", "date:type:libraryId", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 1726);
        ajc$tjp_45 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findItemsDeletedBetween", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date:java.util.Date:com.ibm.workplace.wcm.api.DocumentType:com.ibm.workplace.wcm.api.DocumentId", "from:to:type:libraryId", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 1753);
        ajc$tjp_46 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "purge", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "java.lang.String[]"), 1780);
        ajc$tjp_47 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasPublishedIdByDraftId", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "draftId", "", "boolean"), 1811);
        ajc$tjp_48 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPublishedIdByDraftId", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "draftId", "", "com.ibm.workplace.wcm.api.DocumentId"), 1838);
        ajc$tjp_49 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasDraftIdsByPublishedId", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "publishedId", "", "boolean"), 1866);
        ajc$tjp_50 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDraftIdsByPublishedId", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "publishedId", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 1893);
        ajc$tjp_51 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDraftIdByPublishedId", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "publishedId", "", "com.ibm.workplace.wcm.api.DocumentId"), 1921);
        ajc$tjp_52 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasDraftIdByPublishedId", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId", "publishedId:projectId", "", "boolean"), 1948);
        ajc$tjp_53 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDraftIdByPublishedId", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId", "publishedId:projectId", "", "com.ibm.workplace.wcm.api.DocumentId"), 1975);
        ajc$tjp_54 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getById", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException:com.ibm.workplace.wcm.api.exceptions.AuthorizationException", "com.ibm.workplace.wcm.api.Document"), 2015);
        ajc$tjp_55 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getById", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:boolean", "id:published", "com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException:com.ibm.workplace.wcm.api.exceptions.AuthorizationException", "com.ibm.workplace.wcm.api.Document"), 2042);
        ajc$tjp_56 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getById", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:boolean:boolean", "id:published:checkAccess", "com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException:com.ibm.workplace.wcm.api.exceptions.AuthorizationException", "com.ibm.workplace.wcm.api.Document"), 2069);
        ajc$tjp_57 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getByIds", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentIdIterator:boolean", "ids:published", "", "com.ibm.workplace.wcm.api.DocumentIterator"), 2133);
        ajc$tjp_58 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getByIds", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentIdIterator:boolean:boolean", "ids:published:checkAccess", "", "com.ibm.workplace.wcm.api.DocumentIterator"), 2160);
        ajc$tjp_59 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByType", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentType", "type", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2187);
        ajc$tjp_60 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByType", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentType:int", "type:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2214);
        ajc$tjp_61 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByName", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentType:java.lang.String", "type:name", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2241);
        ajc$tjp_62 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByName", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentType:java.lang.String:int", "type:name:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2268);
        ajc$tjp_63 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findComponentByName", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "name", "", "com.ibm.workplace.wcm.api.DocumentId"), 2295);
        ajc$tjp_64 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentModifiedSince", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date", "date", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2323);
        ajc$tjp_65 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentModifiedSince", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date:int", "date:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2350);
        ajc$tjp_66 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findDocumentsModifiedSince", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date", "date", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2377);
        ajc$tjp_67 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findDocumentsModifiedSince", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date:int", "date:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2404);
        ajc$tjp_68 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findDocumentsModifiedBetween", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date:java.util.Date", "from:to", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2431);
        ajc$tjp_69 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findDocumentsModifiedBetween", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date:java.util.Date:int", "from:to:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2458);
        ajc$tjp_70 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentModifiedBetween", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date:java.util.Date", "from:to", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2485);
        ajc$tjp_71 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentModifiedBetween", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.util.Date:java.util.Date:int", "from:to:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2512);
        ajc$tjp_72 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMemberNames", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "java.lang.String[]"), 2539);
        ajc$tjp_73 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMemberNames", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "member", "", "java.lang.String[]"), 2566);
        ajc$tjp_74 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPathById", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:boolean:boolean", "id:includeLibrary:includeItem", "", "java.lang.String"), 2593);
        ajc$tjp_75 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTitlePathById", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:java.util.Locale", "id:locale", "", "java.lang.String"), 2644);
        ajc$tjp_76 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findByPath", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String:int", "path:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2671);
        ajc$tjp_77 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentByPath", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "path", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2715);
        ajc$tjp_78 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentByAuthoringTemplate", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "templateId", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2749);
        ajc$tjp_79 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentByAuthoringTemplate", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:int", "templateId:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2776);
        ajc$tjp_80 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentByWorkflowStage", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "stageId", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2803);
        ajc$tjp_81 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentByWorkflowStage", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:int", "stageId:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2830);
        ajc$tjp_82 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentByCategory", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "categoryId", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2857);
        ajc$tjp_83 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentByCategory", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:int", "categoryId:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2884);
        ajc$tjp_84 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "contentSearch", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId[]:com.ibm.workplace.wcm.api.DocumentId[]:java.lang.String[]", "templateId:siteAreaIds:categoryIds:keywords", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2911);
        ajc$tjp_85 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "contentSearch", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId[]:com.ibm.workplace.wcm.api.DocumentId[]:java.lang.String[]:int", "templateId:siteAreaIds:categoryIds:keywords:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2938);
        ajc$tjp_86 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "contentSearch", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId[]:com.ibm.workplace.wcm.api.DocumentId[]:java.lang.String[]:boolean", "templateId:siteAreaIds:categoryIds:keywords:matchAll", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2965);
        ajc$tjp_87 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "contentSearch", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId[]:com.ibm.workplace.wcm.api.DocumentId[]:java.lang.String[]:boolean:int", "templateId:siteAreaIds:categoryIds:keywords:matchAll:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 2992);
        ajc$tjp_88 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "contentSearch", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId[]:com.ibm.workplace.wcm.api.DocumentId[]:java.lang.String[]:boolean:boolean:boolean:java.lang.String:java.lang.String:java.lang.String:boolean", "templateId:siteAreaIds:categoryIds:keywords:matchAll:includeDescendentSiteAreas:includeDescendentCategories:modifiedBy:modifiedSince:modifiedBefore:published", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 3019);
        ajc$tjp_89 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "contentSearch", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId[]:com.ibm.workplace.wcm.api.DocumentId[]:java.lang.String[]:boolean:boolean:boolean:boolean:boolean:java.lang.String:java.lang.String:java.lang.String:boolean", "templateId:siteAreaIds:categoryIds:keywords:matchAll:includeDescendentSiteAreas:includeDescendentCategories:includeAncestorCategories:matchAllCategories:modifiedBy:modifiedSince:modifiedBefore:published", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 3046);
        ajc$tjp_90 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "contentSearch", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId[]:com.ibm.workplace.wcm.api.DocumentId[]:java.lang.String[]:boolean:boolean:boolean:boolean:boolean:java.lang.String:java.lang.String:java.lang.String:boolean:int", "templateId:siteAreaIds:categoryIds:keywords:matchAll:includeDescendentSiteAreas:includeDescendentCategories:includeAncestorCategories:matchAllCategories:modifiedBy:modifiedSince:modifiedBefore:published:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 3073);
        ajc$tjp_91 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createLegacyControllableWrapper", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.selmevio.pluto.control.Controllable:com.ibm.workplace.wcm.api.WCM_DocumentType", "controllable:type", "com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException", "com.ibm.workplace.wcm.api.Document"), 3105);
        ajc$tjp_92 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createControllableWrapper", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.selmevio.pluto.control.Controllable:boolean", "controllable:isNew", "com.ibm.workplace.wcm.api.exceptions.DocumentCreationException", "com.ibm.workplace.wcm.api.Item"), 3138);
        ajc$tjp_93 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createControllableWrapper", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.selmevio.pluto.control.Controllable:com.ibm.workplace.wcm.api.WCM_DocumentType:boolean", "controllable:type:isNew", "com.ibm.workplace.wcm.api.exceptions.DocumentCreationException", "com.ibm.workplace.wcm.api.Item"), 3166);
        ajc$tjp_94 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createControllableWrapper", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.selmevio.pluto.control.Controllable:java.lang.Class:boolean", "controllable:apiClass:isNew", "com.ibm.workplace.wcm.api.exceptions.DocumentCreationException", "com.ibm.workplace.wcm.api.Item"), 3193);
        ajc$tjp_95 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "render", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.selmevio.pluto.renderer.RenderContext", "context", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException", "java.lang.String"), 3228);
        ajc$tjp_96 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "render", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.RenderingContext", "context", "", "java.lang.String"), 3255);
        ajc$tjp_97 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "render", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.RenderingContext:com.ibm.workplace.wcm.api.ContentComponent", "context:component", "", "java.lang.String"), 3282);
        ajc$tjp_98 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "render", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.RenderingContext:com.ibm.workplace.wcm.api.LibraryComponent", "context:component", "", "java.lang.String"), 3309);
        ajc$tjp_99 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateURL", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.RenderingContext:com.ibm.workplace.wcm.api.ContentComponent", "context:component", "", "java.lang.String"), 3336);
        ajc$tjp_100 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateURL", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.RenderingContext:com.ibm.workplace.wcm.api.LibraryComponent", "context:component", "", "java.lang.String"), 3363);
        ajc$tjp_101 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUserProfile", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.UserProfile"), 3390);
        ajc$tjp_102 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createDocumentId", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "id", "", "com.ibm.workplace.wcm.api.DocumentId"), 3417);
        ajc$tjp_103 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createDocumentIdIterator", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId[]", "ids", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 3444);
        ajc$tjp_104 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createRenderingContext", "com.ibm.workplace.wcm.api.WCM_Workspace", "javax.servlet.ServletRequest:javax.servlet.ServletResponse:java.util.Map", "request:response:params", "", "com.ibm.workplace.wcm.api.RenderingContext"), 3471);
        ajc$tjp_105 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createRenderingContext", "com.ibm.workplace.wcm.api.WCM_Workspace", "javax.servlet.ServletRequest:javax.servlet.ServletResponse:java.util.Map:java.lang.String:java.lang.String", "request:response:params:wcmWebAppPath:wcmServletPath", "", "com.ibm.workplace.wcm.api.RenderingContext"), 3498);
        ajc$tjp_106 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createRenderingContext", "com.ibm.workplace.wcm.api.WCM_Workspace", "javax.portlet.PortletRequest:javax.portlet.PortletResponse:java.util.Map", "request:response:params", "", "com.ibm.workplace.wcm.api.RenderingContext"), 3525);
        ajc$tjp_107 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createRenderingContext", "com.ibm.workplace.wcm.api.WCM_Workspace", "javax.portlet.PortletRequest:javax.portlet.PortletResponse:java.util.Map:java.lang.String:java.lang.String", "request:response:params:wcmWebAppPath:wcmServletPath", "", "com.ibm.workplace.wcm.api.RenderingContext"), 3552);
        ajc$tjp_108 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fromString", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "type", "com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException", "com.ibm.workplace.wcm.api.DocumentType"), 3579);
        ajc$tjp_109 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getBranchReferences", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "com.ibm.workplace.wcm.api.Reference[]"), 3620);
        ajc$tjp_110 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getBranchReferences", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentLibrary", "library", "", "com.ibm.workplace.wcm.api.Reference[]"), 3647);
        ajc$tjp_111 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getReferences", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "com.ibm.workplace.wcm.api.Reference[]"), 3675);
        ajc$tjp_112 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getReferencesFrom", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "com.ibm.workplace.wcm.api.Reference[]"), 3702);
        ajc$tjp_113 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearReferences", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.Reference[]", "references", "", "void"), 3729);
        ajc$tjp_114 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "replaceReferences", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.Reference[]:com.ibm.workplace.wcm.api.DocumentId", "references:id", "", "void"), 3760);
        ajc$tjp_115 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isMemberOfGroup", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "group", "", "boolean"), 3791);
        ajc$tjp_116 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "useLiveAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "boolean", "use", "", "void"), 3819);
        ajc$tjp_117 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "useUserAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "boolean", "use", "", "void"), 3835);
        ajc$tjp_118 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentDocumentLibrary", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.DocumentLibrary"), 3851);
        ajc$tjp_119 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCurrentDocumentLibrary", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentLibrary", "library", "", "void"), 3878);
        ajc$tjp_120 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDocumentLibraries", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "java.util.Iterator"), 3906);
        ajc$tjp_121 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDocumentLibrary", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "name", "", "com.ibm.workplace.wcm.api.DocumentLibrary"), 3933);
        ajc$tjp_122 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasDocumentLibrary", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "name", "", "boolean"), 3961);
        ajc$tjp_123 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveToLibrary", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentLibrary:com.ibm.workplace.wcm.api.DocumentId", "library:id", "", "void"), 3988);
        ajc$tjp_124 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveSiteFrameworkDocument", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:int", "id:parentId:siblingId:position", "", "void"), 4017);
        ajc$tjp_125 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveCategory", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId", "id:parentId", "", "void"), 4054);
        ajc$tjp_126 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "move", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId", "id:parentId", "com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException", "void"), 4082);
        ajc$tjp_127 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "move", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.Placeable:com.ibm.workplace.wcm.api.PlacementLocation:com.ibm.workplace.wcm.api.MoveOptions", "placeable:location:options", "", "void"), 4111);
        ajc$tjp_128 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "move", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.Document:com.ibm.workplace.wcm.api.ParentLocation:com.ibm.workplace.wcm.api.MoveOptions", "document:location:options", "", "void"), 4139);
        ajc$tjp_129 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "copyToLibrary", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentLibrary:com.ibm.workplace.wcm.api.DocumentId", "library:id", "", "com.ibm.workplace.wcm.api.Document"), 4167);
        ajc$tjp_130 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "copyToLibrary", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentLibrary:com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.CopyOptions", "library:id:options", "", "com.ibm.workplace.wcm.api.Document"), 4196);
        ajc$tjp_131 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "copySiteFrameworkDocument", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:int", "id:parentId:siblingId:position", "", "com.ibm.workplace.wcm.api.Document"), 4226);
        ajc$tjp_132 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "copyCategory", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId", "id:parentId", "", "com.ibm.workplace.wcm.api.Category"), 4256);
        ajc$tjp_133 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "copy", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId", "id:parentId", "", "com.ibm.workplace.wcm.api.Document"), 4283);
        ajc$tjp_134 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "copy", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.Placeable:com.ibm.workplace.wcm.api.PlacementLocation:com.ibm.workplace.wcm.api.CopyOptions", "placeable:location:options", "", "com.ibm.workplace.wcm.api.Placeable"), 4310);
        ajc$tjp_135 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "copy", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.Document:com.ibm.workplace.wcm.api.ParentLocation:com.ibm.workplace.wcm.api.CopyOptions", "document:location:options", "", "com.ibm.workplace.wcm.api.Document"), 4337);
        ajc$tjp_136 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createContentLink", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:int", "contentId:parentId:siblingId:position", "", "com.ibm.workplace.wcm.api.ContentLink"), 4364);
        ajc$tjp_137 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createContentLink", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.DocumentId:int:com.ibm.workplace.wcm.api.LinkOptions", "contentId:parentId:siblingId:position:options", "", "com.ibm.workplace.wcm.api.ContentLink"), 4391);
        ajc$tjp_138 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "lock", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "void"), 4418);
        ajc$tjp_139 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unlock", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "void"), 4446);
        ajc$tjp_140 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isLocked", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "boolean"), 4474);
        ajc$tjp_141 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createTaxonomy", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.Taxonomy"), 4501);
        ajc$tjp_142 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createCategory", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "parentId", "", "com.ibm.workplace.wcm.api.Category"), 4528);
        ajc$tjp_143 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isSystemWorkspace", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "boolean"), 4557);
        ajc$tjp_144 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasUserAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "boolean"), 4572);
        ajc$tjp_145 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasContributorAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "boolean"), 4599);
        ajc$tjp_146 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasEditorAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "boolean"), 4626);
        ajc$tjp_147 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasManagerAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "boolean"), 4653);
        ajc$tjp_148 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "useDistinguishedNames", "com.ibm.workplace.wcm.api.WCM_Workspace", "boolean", "use", "", "void"), 4680);
        ajc$tjp_149 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isDistinguishedNamesUsed", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "boolean"), 4696);
        ajc$tjp_150 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getQueryService", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.query.QueryService"), 4711);
        ajc$tjp_151 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVersioningService", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.versioning.VersioningService"), 4738);
        ajc$tjp_152 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSubject", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "javax.security.auth.Subject"), 4765);
        ajc$tjp_153 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:int", "id:access", "", "boolean"), 4780);
        ajc$tjp_154 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.security.Access", "id:access", "", "boolean"), 4807);
        ajc$tjp_155 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.UserProfile:com.ibm.workplace.wcm.api.security.Access", "id:profile:access", "", "boolean"), 4834);
        ajc$tjp_156 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasAccess", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId:com.ibm.workplace.wcm.api.UserProfile:int", "id:profile:access", "", "boolean"), 4861);
        ajc$tjp_157 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentByWorkflowStage", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId[]:java.lang.String[]:int", "stageIds:names:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 4888);
        ajc$tjp_158 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findContentByWorkflowStage", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId[]", "stageIds", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 4915);
        ajc$tjp_159 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findDocumentsByWorkflowStage", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId[]", "stageIds", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 4942);
        ajc$tjp_160 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findDocumentsByWorkflowStage", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId[]:java.lang.String[]:int", "stageIds:names:options", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 4969);
        ajc$tjp_161 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAllByPath", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String:com.ibm.workplace.wcm.api.DocumentType:int:com.ibm.workplace.wcm.api.DocumentLibrary[]", "path:type:options:libraries", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 4996);
        ajc$tjp_162 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearCache", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "void"), 5039);
        ajc$tjp_163 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "markForSyndication", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "docId", "", "void"), 5068);
        ajc$tjp_164 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "uuidToObjectID", "com.ibm.workplace.wcm.api.WCM_Workspace", "java.lang.String", "uuid", "", "com.ibm.portal.ObjectID"), 5096);
        ajc$tjp_165 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "objectIDtoUuid", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.portal.ObjectID", "oid", "", "java.lang.String"), 5123);
        ajc$tjp_166 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.WCM_Workspace"), 5150);
        ajc$tjp_167 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "exportItemsToStream", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId[]:java.io.OutputStream", "itemIds:out", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 5165);
        ajc$tjp_168 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "importItemsIntoLibrary", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentLibrary:java.io.InputStream", "library:in", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 5194);
        ajc$tjp_169 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getIdentityBuilder", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.wps.services.identification.IdentificationMgr"), 5223);
        ajc$tjp_170 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProjectId", "com.ibm.workplace.wcm.api.WCM_Workspace", "", "", "", "com.ibm.workplace.wcm.api.DocumentId"), 5250);
        ajc$tjp_171 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setProjectId", "com.ibm.workplace.wcm.api.WCM_Workspace", "com.ibm.workplace.wcm.api.DocumentId", "projectId", "com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException", "void"), 5265);
    }

    static
    {
        ajc$preClinit();
    }

    // passes any failure on unchanged, as the closures' run cannot declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
