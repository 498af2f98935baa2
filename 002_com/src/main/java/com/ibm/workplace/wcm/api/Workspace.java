/*
 * Declares the repository operations a caller works through: login state and identity, the project
 * and libraries in use, factories for each item type, and lookup by id, path, name, type, workflow
 * stage, date and content search. It also declares saving, deleting, locking, moving, copying,
 * access checks, references and rendering. The find methods yield DocumentId values or
 * DocumentIdIterator, which getById and getByIds turn into Document objects. Rendering first needs
 * a RenderingContext from createRenderingContext, which every render and generateURL call takes as
 * its first argument. Every checked exception declared here extends WCMException.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentPurgeException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.query.QueryService;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.api.versioning.VersioningService;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * The view of the web content repository that one user works in: creates, finds, saves,
 * moves, copies and deletes documents, and renders content.
 */
public interface Workspace
{
    public void login();

    public void logout();

    public boolean isLoggedIntoWorkspace();

    public boolean isSystemWorkspace();

    public boolean isMemberOfGroup(String group);

    /**
     * The no-argument form and the form taking a member String both return a String array, not a
     * list or iterator.
     */
    public String[] getMemberNames();

    public String[] getMemberNames(String member);

    public UserProfile getUserProfile();

    /**
     * Takes a plain boolean, as do useUserAccess and useLiveAccess below; only this flag has a
     * getter, isDistinguishedNamesUsed.
     */
    public void useDistinguishedNames(boolean use);

    public boolean isDistinguishedNamesUsed();

    public void useUserAccess(boolean use);

    public void useLiveAccess(boolean use);

    /**
     * The query service builds typed queries and declares QueryServiceException when one is
     * executed, whereas none of the find methods below declares a checked exception.
     */
    public QueryService getQueryService();

    /**
     * The versioning service's restore takes a Version and optional RestoreOption values, and
     * declares retrieval, authorization and restore failures.
     */
    public VersioningService getVersioningService();

    public DocumentId getProjectId();

    /**
     * The only setter here that declares a checked exception, IllegalDocumentTypeException, which
     * callers must catch or pass on; setCurrentDocumentLibrary declares none.
     */
    public void setProjectId(DocumentId projectId) throws IllegalDocumentTypeException;

    public DocumentLibrary getCurrentDocumentLibrary();

    public void setCurrentDocumentLibrary(DocumentLibrary library);

    public DocumentLibrary getDocumentLibrary(String name);

    /**
     * Gives all libraries as a typed Iterator, while getDocumentLibrary and hasDocumentLibrary
     * look up a single library by its String name.
     */
    public Iterator<DocumentLibrary> getDocumentLibraries();

    public boolean hasDocumentLibrary(String name);

    /**
     * The only method shown that turns a String into a DocumentId, and it declares
     * DocumentIdCreationException; exists(String) takes the raw string and declares nothing.
     */
    public DocumentId createDocumentId(String id) throws DocumentIdCreationException;

    /**
     * Wraps an array of ids in the DocumentIdIterator form that getByIds takes.
     */
    public DocumentIdIterator createDocumentIdIterator(DocumentId[] ids);

    public boolean exists(DocumentId id);

    public boolean exists(String id);

    /**
     * The shortest of three overloads: the next adds a published flag, the third a checkAccess
     * flag as well, and all three declare DocumentRetrievalException and AuthorizationException.
     */
    public Document getById(DocumentId id) throws DocumentRetrievalException, AuthorizationException;

    public Document getById(DocumentId id, boolean published) throws DocumentRetrievalException, AuthorizationException;

    public Document getById(DocumentId id, boolean published, boolean checkAccess) throws DocumentRetrievalException, AuthorizationException;

    /**
     * Batch form of getById with the same published flag, and a checkAccess flag in the next
     * overload; unlike getById, neither declares a checked exception.
     */
    public DocumentIterator getByIds(DocumentIdIterator ids, boolean published);

    public DocumentIterator getByIds(DocumentIdIterator ids, boolean published, boolean checkAccess);

    /**
     * Two boolean flags govern the path string returned, while getTitlePathById takes a Locale
     * instead.
     */
    public String getPathById(DocumentId id, boolean includeLibrary, boolean includeItem);

    public String getTitlePathById(DocumentId id, Locale locale);

    /**
     * Each draft lookup returns one DocumentId, while getDraftIdsByPublishedId returns an
     * iterator; each has a boolean has counterpart, and getPublishedIdByDraftId maps the other
     * way.
     */
    public DocumentId getDraftIdByPublishedId(DocumentId publishedId);

    public DocumentId getDraftIdByPublishedId(DocumentId publishedId, DocumentId projectId);

    public DocumentIdIterator getDraftIdsByPublishedId(DocumentId publishedId);

    public boolean hasDraftIdByPublishedId(DocumentId publishedId, DocumentId projectId);

    public boolean hasDraftIdsByPublishedId(DocumentId publishedId);

    public DocumentId getPublishedIdByDraftId(DocumentId draftId);

    public boolean hasPublishedIdByDraftId(DocumentId draftId);

    /**
     * None of the create methods from here through createUserSelectionComponent declares a checked
     * exception.
     */
    public AuthoringTemplate createAuthoringTemplate();

    public PresentationTemplate createPresentationTemplate();

    public SiteAreaTemplate createSiteAreaTemplate();

    public Site createSite();

    public SiteArea createSiteArea();

    /**
     * The four overloads add, in turn, a parent id, then a sibling id and int position, then a
     * leading template id; createContent and createContentLink end with the same parent, sibling
     * and position arguments.
     */
    public SiteArea createSiteArea(DocumentId parentId);

    public SiteArea createSiteArea(DocumentId parentId, DocumentId siblingId, int position);

    public SiteArea createSiteArea(DocumentId templateId, DocumentId parentId, DocumentId siblingId, int position);

    public Content createContent(DocumentId templateId);

    public Content createContent(DocumentId templateId, DocumentId parentId, DocumentId siblingId, int position);

    public ContentLink createContentLink(DocumentId contentId, DocumentId parentId, DocumentId siblingId, int position);

    /**
     * Same as the overload above with a trailing LinkOptions argument.
     */
    public ContentLink createContentLink(DocumentId contentId, DocumentId parentId, DocumentId siblingId, int position, LinkOptions options);

    public Taxonomy createTaxonomy();

    public Category createCategory(DocumentId parentId);

    public Workflow createWorkflow();

    public WorkflowStage createWorkflowStage();

    public Folder createFolder(DocumentId parentId);

    /**
     * Takes the parent as a Folder object, where the overload above takes its DocumentId.
     */
    public Folder createFolder(Folder parent);

    public LibraryDateComponent createDateComponent();

    public LibraryDocumentManagerComponent createDocumentManagerComponent();

    public LibraryFileComponent createFileComponent();

    public LibraryHTMLComponent createHTMLComponent();

    public LibraryImageComponent createImageComponent();

    public LibraryJSPComponent createJSPComponent();

    public LibraryLinkComponent createLinkComponent();

    public LibraryListPresentationComponent createListPresentationComponent();

    public LibraryMenuComponent createMenuComponent();

    public LibraryNavigatorComponent createNavigatorComponent();

    public LibraryNumericComponent createNumericComponent();

    public LibraryPersonalizationComponent createPersonalizationComponent();

    public LibraryRichTextComponent createRichTextComponent();

    public LibrarySearchComponent createSearchComponent();

    public LibraryShortTextComponent createShortTextComponent();

    public LibraryStyleSheetComponent createStyleSheetComponent();

    public LibraryTextComponent createTextComponent();

    public LibraryUserSelectionComponent createUserSelectionComponent();

    /**
     * Four overloads cover portlet and servlet requests, each with or without webAppPath and
     * servletPath; params is a raw Map, and all four declare ServiceNotAvailableException,
     * OperationFailedException and AuthorizationException.
     */
    public RenderingContext createRenderingContext(PortletRequest request, PortletResponse response, Map params) throws ServiceNotAvailableException, OperationFailedException, AuthorizationException;

    public RenderingContext createRenderingContext(PortletRequest request, PortletResponse response, Map params, String webAppPath, String servletPath) throws ServiceNotAvailableException, OperationFailedException, AuthorizationException;

    public RenderingContext createRenderingContext(ServletRequest request, ServletResponse response, Map params) throws ServiceNotAvailableException, OperationFailedException, AuthorizationException;

    public RenderingContext createRenderingContext(ServletRequest request, ServletResponse response, Map params, String webAppPath, String servletPath) throws ServiceNotAvailableException, OperationFailedException, AuthorizationException;

    /**
     * Returns a String array and declares DocumentSaveException, AuthorizationException and
     * DuplicateChildException; the second overload also takes a parent id and SaveOptions.
     */
    public String[] save(Document document) throws DocumentSaveException, AuthorizationException, DuplicateChildException;

    public String[] save(Document document, DocumentId parentId, SaveOptions options) throws DocumentSaveException, AuthorizationException, DuplicateChildException;

    /**
     * Returns a String array as save does but declares no checked exception, whereas purge
     * declares DocumentPurgeException and AuthorizationException.
     */
    public String[] delete(DocumentId id);

    public String[] purge(DocumentId id) throws DocumentPurgeException, AuthorizationException;

    /**
     * lock, unlock and isLocked each take just the DocumentId and declare no checked exceptions.
     */
    public void lock(DocumentId id);

    public void unlock(DocumentId id);

    public boolean isLocked(DocumentId id);

    /**
     * The only move overload with checked exceptions; the two option forms take a ParentLocation
     * for a Document or a PlacementLocation for a Placeable, with MoveOptions.
     */
    public void move(DocumentId id, DocumentId parentId) throws DocumentRetrievalException, AuthorizationException, DuplicateChildException;

    public void move(Document document, ParentLocation location, MoveOptions options);

    public void move(Placeable placeable, PlacementLocation location, MoveOptions options);

    public void moveCategory(DocumentId id, DocumentId parentId);

    /**
     * Takes a sibling id and int position as well, the same tail the site area and content
     * factories use.
     */
    public void moveSiteFrameworkDocument(DocumentId id, DocumentId parentId, DocumentId siblingId, int position);

    public void moveToLibrary(DocumentLibrary library, DocumentId id);

    /**
     * The copy overloads mirror move but return the new copy, as a Document or, for the placement
     * form, as a Placeable.
     */
    public Document copy(DocumentId id, DocumentId parentId);

    public Document copy(Document document, ParentLocation location, CopyOptions options);

    public Placeable copy(Placeable placeable, PlacementLocation location, CopyOptions options);

    public Category copyCategory(DocumentId id, DocumentId parentId);

    public Document copySiteFrameworkDocument(DocumentId id, DocumentId parentId, DocumentId siblingId, int position);

    public Document copyToLibrary(DocumentLibrary library, DocumentId id);

    /**
     * Same as the overload above with CopyOptions added.
     */
    public Document copyToLibrary(DocumentLibrary library, DocumentId id, CopyOptions options);

    /**
     * Access is given as the Access enum or a raw int, for the workspace user or for a given
     * UserProfile; these four declare no checked exception.
     */
    public boolean hasAccess(DocumentId id, Access access);

    public boolean hasAccess(DocumentId id, int access);

    public boolean hasAccess(DocumentId id, UserProfile profile, Access access);

    public boolean hasAccess(DocumentId id, UserProfile profile, int access);

    /**
     * These four role checks match the first four Access values, USER to MANAGER, and each
     * declares OperationFailedException.
     */
    public boolean hasUserAccess(DocumentId id) throws OperationFailedException;

    public boolean hasContributorAccess(DocumentId id) throws OperationFailedException;

    public boolean hasEditorAccess(DocumentId id) throws OperationFailedException;

    public boolean hasManagerAccess(DocumentId id) throws OperationFailedException;

    public Reference[] getReferences(DocumentId id);

    public Reference[] getReferencesFrom(DocumentId id);

    /**
     * One overload takes a DocumentId, the other a whole DocumentLibrary.
     */
    public Reference[] getBranchReferences(DocumentId id);

    public Reference[] getBranchReferences(DocumentLibrary library);

    /**
     * Takes a Reference array, the type the getReferences methods above return; replaceReferences
     * also takes one DocumentId.
     */
    public void clearReferences(Reference[] references);

    public void replaceReferences(Reference[] references, DocumentId id);

    /**
     * The find methods return a DocumentIdIterator of ids, not documents, to pass to getById or
     * getByIds; most of them take an int options argument or have an overload with one.
     */
    public DocumentIdIterator findByPath(String path, int options);

    public DocumentIdIterator findAllByPath(String path, DocumentType type, int options, DocumentLibrary[] libraries);

    public DocumentIdIterator findByName(DocumentType type, String name);

    public DocumentIdIterator findByName(DocumentType type, String name, int options);

    public DocumentIdIterator findByType(DocumentType type);

    public DocumentIdIterator findByType(DocumentType type, int options);

    /**
     * Unlike the other find methods, returns a single DocumentId rather than an iterator.
     */
    public DocumentId findComponentByName(String name);

    public DocumentIdIterator findContentByPath(String path);

    public DocumentIdIterator findContentByAuthoringTemplate(DocumentId templateId);

    public DocumentIdIterator findContentByAuthoringTemplate(DocumentId templateId, int options);

    public DocumentIdIterator findContentByCategory(DocumentId categoryId);

    public DocumentIdIterator findContentByCategory(DocumentId categoryId, int options);

    public DocumentIdIterator findContentByWorkflowStage(DocumentId stageId);

    public DocumentIdIterator findContentByWorkflowStage(DocumentId stageId, int options);

    /**
     * Array forms take several stage ids at once; the longer overload adds a String array of names
     * and options.
     */
    public DocumentIdIterator findContentByWorkflowStage(DocumentId[] stageIds);

    public DocumentIdIterator findContentByWorkflowStage(DocumentId[] stageIds, String[] names, int options);

    public DocumentIdIterator findDocumentsByWorkflowStage(DocumentId[] stageIds);

    public DocumentIdIterator findDocumentsByWorkflowStage(DocumentId[] stageIds, String[] names, int options);

    /**
     * The Since forms take one Date and the Between forms a from and a to Date; the Content and
     * Documents forms otherwise have the same parameters.
     */
    public DocumentIdIterator findContentModifiedSince(Date date);

    public DocumentIdIterator findContentModifiedSince(Date date, int options);

    public DocumentIdIterator findContentModifiedBetween(Date from, Date to);

    public DocumentIdIterator findContentModifiedBetween(Date from, Date to, int options);

    public DocumentIdIterator findDocumentsModifiedSince(Date date);

    public DocumentIdIterator findDocumentsModifiedSince(Date date, int options);

    public DocumentIdIterator findDocumentsModifiedBetween(Date from, Date to);

    public DocumentIdIterator findDocumentsModifiedBetween(Date from, Date to, int options);

    /**
     * The three deleted-item queries take a DocumentType and a library DocumentId and have no
     * options overload.
     */
    public DocumentIdIterator findItemsDeletedSince(Date date, DocumentType type, DocumentId libraryId);

    public DocumentIdIterator findItemsDeletedBefore(Date date, DocumentType type, DocumentId libraryId);

    public DocumentIdIterator findItemsDeletedBetween(Date from, Date to, DocumentType type, DocumentId libraryId);

    /**
     * Seven overloads grow from template, site areas, categories and keywords by adding options, a
     * matchAll flag, descendant and ancestor flags, a modifier name, modified-since and before as
     * Strings rather than Date, and a published flag.
     */
    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords);

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, int options);

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll);

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll, int options);

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll,
            boolean includeDescendentSiteAreas, boolean includeDescendentCategories, String modifiedBy, String modifiedSince, String modifiedBefore, boolean published);

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll,
            boolean includeDescendentSiteAreas, boolean includeDescendentCategories, boolean includeAncestorCategories, boolean matchAllCategories,
            String modifiedBy, String modifiedSince, String modifiedBefore, boolean published);

    public DocumentIdIterator contentSearch(DocumentId templateId, DocumentId[] siteAreaIds, DocumentId[] categoryIds, String[] keywords, boolean matchAll,
            boolean includeDescendentSiteAreas, boolean includeDescendentCategories, boolean includeAncestorCategories, boolean matchAllCategories,
            String modifiedBy, String modifiedSince, String modifiedBefore, boolean published, int options);

    /**
     * The three render forms take the context alone, or with a ContentComponent or
     * LibraryComponent, and each declares ServiceNotAvailableException, whereas generateURL
     * declares none.
     */
    public String render(RenderingContext context) throws ServiceNotAvailableException;

    public String render(RenderingContext context, ContentComponent component) throws ServiceNotAvailableException;

    public String render(RenderingContext context, LibraryComponent component) throws ServiceNotAvailableException;

    public String generateURL(RenderingContext context, ContentComponent component);

    public String generateURL(RenderingContext context, LibraryComponent component);
}
