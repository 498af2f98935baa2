package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.ObjectID;
import com.ibm.portal.PortalPublicRenderParameters;
import com.ibm.portal.services.contentmapping.ContentMapping;
import com.ibm.portal.services.contentmapping.ContentMappingInfo;
import com.ibm.portal.services.contentmapping.ContentMappingInfoHome;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingException;
import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.workplace.wcm.api.ContentComponentContainer;
import com.ibm.workplace.wcm.api.ContentLink;
import com.ibm.workplace.wcm.api.Document;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.DocumentIdIterator;
import com.ibm.workplace.wcm.api.DocumentTypes;
import com.ibm.workplace.wcm.api.Project;
import com.ibm.workplace.wcm.api.SiteArea;
import com.ibm.workplace.wcm.api.SiteFrameworkContainer;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.wcm.resolver.Constants;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

/**
 * Resolves the WCM document for the current page request. The order is the path info public render
 * parameter first, then the WCM context parameter, then either the page's content mapping or a
 * default given by the caller. Subclasses supply the workspace, state manager, content mapping
 * home, project service, request and shared state mapper.
 */
public abstract class AbstractWcmPageContextServiceImpl implements WcmPageContextService {
  protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  private static final String LOG_CLASS = AbstractWcmPageContextServiceImpl.class.getName();

  /**
   * All tracing in this class is gated on FINER. Each method checks isLoggable once and reuses
   * that flag for every trace call.
   */
  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * These are the two public render parameter names read from shared state, and path info is
   * checked before the WCM context.
   */
  protected static final QName PUBLIC_WCM_CONTEXT_PARAM_QNAME = Constants.PUBLIC_CONTEXT_PARAM_QNAME;

  protected static final QName PUBLIC_PATH_INFO_QNAME = PortalPublicRenderParameters.QNAME_PATH_INFO;

  /**
   * Return 1st child of iterator which is either a Content or a ContentLink OR /default/ null. @param iter @throws
   * DocumentRetrievalException @throws AuthorizationException
   */
  private DocumentId<? extends Document> findFirstContentItem(final DocumentIdIterator<? extends Document> iter, final String projectID)
      throws DocumentRetrievalException, AuthorizationException {
    // Children are tried in iterator order and the first visible Content or ContentLink wins. Site
    // areas and other types are skipped, and null is returned when nothing matches.
    while (iter.hasNext()) {
      final DocumentId<? extends Document> childId = iter.next();
      if (childId.getType().equals(DocumentTypes.Content) || childId.getType().equals(DocumentTypes.ContentLink)) {
        if (isVisibleInProject(childId, projectID)) {
          return childId;
        }
      }
    }
    return null;
  }

  /**
   * Return 1st child of iterator which is either a Content or a ContentLink or a SiteArea OR /default/ null. @param
   * iter @throws DocumentRetrievalException @throws AuthorizationException
   */
  private DocumentId<? extends Document> findFirstItem(final DocumentIdIterator<? extends Document> iter, final String projectID)
      throws DocumentRetrievalException, AuthorizationException {
    // This matches findFirstContentItem except that site areas also qualify, so a child site area
    // listed before any content becomes the default item.
    while (iter.hasNext()) {
      final DocumentId<? extends Document> childId = iter.next();
      if (childId.getType().equals(DocumentTypes.Content) || childId.getType().equals(DocumentTypes.ContentLink)
          || childId.getType().equals(DocumentTypes.SiteArea)) {
        if (isVisibleInProject(childId, projectID)) {
          return childId;
        }
      }
    }
    return null;
  }

  /**
   * Loads the link only to read its target; the returned id itself is not loaded.
   */
  private DocumentId<? extends ContentComponentContainer> getContentFromContentLink(final DocumentId<ContentLink> linkId) throws DocumentRetrievalException,
      AuthorizationException {
    // Load the link and return the id of the content it points to.
    final Workspace workspace = getWorkspace();
    // The cast relies on the caller having checked that linkId is of type ContentLink.
    final Document contentLinkDoc = workspace.getById(linkId, true);
    final ContentLink link = (ContentLink) contentLinkDoc;
    return link.getContentId();
  }

  /**
   * These abstract methods are package-private, so only subclasses in this package can implement
   * them.
   */
  abstract ContentMappingInfoHome getContentMappingInfoHome();

  /**
   * Converts the pahtinfo array of strings into a single path.
   */
  private String getContentPathFromPathInfo(final DocumentId<? extends ContentComponentContainer> defaultMapping, final String[] pathInfo)
      throws DocumentRetrievalException, IllegalDocumentTypeException {

    // If we are logging tracing then retrieve the logger.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getContentPathFromPathInfo", new Object[] {
          defaultMapping, pathInfo });
    }

    // Prepare our return variable.
    final StringBuilder result = new StringBuilder();

    // Retrieve the object path for the content administration ID.
    final String contentMappingPath = getWorkspace().getPathById(defaultMapping, true, true);

    // Drop a trailing slash from the mapping path, the fragments below add their own.
    if (contentMappingPath.charAt(contentMappingPath.length() - 1) == '/') {
      // Only one trailing slash is dropped, because each fragment brings its own. For example,
      // mapping path "/lib/site/" with pathInfo {"area", "", null, "item"} gives
      // "/lib/site/area/item". The mapping path must not be empty, since charAt on an empty string
      // throws.
      result.append(contentMappingPath, 0, contentMappingPath.length() - 1);
    } else {
      result.append(contentMappingPath);
    }

    // Iterate path info fragments
    for (final String pathInfoFragment : pathInfo) {
      // Null and empty fragments are skipped so they add no empty segment. A fragment that holds
      // slashes is appended unchanged.
      if (pathInfoFragment != null && pathInfoFragment.length() > 0) {
        result.append('/');
        result.append(pathInfoFragment);
      }
    }

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getContentPathFromPathInfo", result);
    }

    // Return the result.
    return result.toString();
  }

  /**
   * Returns the default content mapping as a DocumentId for the specified page.
   *
   * @param page
   *            ObjectId of the Page object.
   * @return DocumentObject ID for the default content mapping or NULL if no default mapping can be found.
   * @throws ContentMappingDataBackendException
   *             Failure during retrieving data from the database.
   * @throws DocumentIdCreationException
   */
  protected DocumentId<? extends ContentComponentContainer> getDefaultMapping(final ObjectID page) throws ContentMappingDataBackendException,
      DocumentIdCreationException {

    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDefaultMapping", new Object[] { page });
    }

    // Declare the variable that will hold any content mapping.
    ContentMapping cm = null;

    // Declare the variable that will hold the return value.
    DocumentId<? extends ContentComponentContainer> result = null;

    // Retrieve the content mapping information for this page.
    final ContentMappingInfoHome home = getContentMappingInfoHome();
    // The page's own default mapping is preferred, and the system mapping is used only when the
    // page has none. Null is returned when neither exists.
    final ContentMappingInfo cmInfo = home.getContentMappingInfo(page);

    // See if we have a default content mapping.
    cm = cmInfo.getDefaultContentMapping();

    // If we do not have a default content mapping then use the system content mapping.
    if (cm == null) {
      if (bIsLogging) {
        AbstractWcmPageContextServiceImpl.LOGGER.logp(AbstractWcmPageContextServiceImpl.LOG_LEVEL, AbstractWcmPageContextServiceImpl.LOG_CLASS,
            "getDefaultMapping", "Page does not have a default mapping checking system mapping...");
      }
      cm = cmInfo.getSystemContentMapping();
    }

    // Did we find a content mapping?
    if (cm != null) {

      // Yes, so we return the mapping from it. Retrieve the administration ID.
      final String contentID = cm.getContentID();

      // Build a document ID for it.
      final Workspace workspace = getWorkspace();
      // The mapping holds the content ID as a string. Turning it into a document id can throw
      // DocumentIdCreationException, which propagates to the caller.
      result = workspace.createDocumentId(contentID);
    }

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDefaultMapping", result);
    }

    // Return the result to the caller.
    return result;
  }

  /**
   * Chooses one id from the path hits for the current project, preferring published over draft.
   */
  private DocumentId<? extends ContentComponentContainer> getDocIdForProject(final DocumentIdIterator<? extends ContentComponentContainer> iter, final String projectID)
      throws DocumentRetrievalException, AuthorizationException {
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);

    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdForProject", new Object[] { iter, projectID });
    }

    // Prefer a published document; otherwise take the first draft that
    // belongs to the given project.
    DocumentId<? extends ContentComponentContainer> publishedID = null;
    DocumentId<? extends ContentComponentContainer> draftID = null;

    DocumentId<? extends ContentComponentContainer> candidateId;
    Document candidate;

    while (iter.hasNext()) {
      candidateId = iter.next();

      if (bIsLogging) {
        AbstractWcmPageContextServiceImpl.LOGGER.logp(AbstractWcmPageContextServiceImpl.LOG_LEVEL, AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdForProject", "curent candidate: " + candidateId);
      }

      // A published id wins wherever it appears: it replaces any draft already kept and ends the
      // scan. For example, hits [draft in another project, draft in P, published] with projectID P
      // give the published id, and [draft in P1, draft in P2] with P2 give the P2 draft.
      if (candidateId.isPublished()) {
        publishedID = candidateId;

        if (bIsLogging) {
          AbstractWcmPageContextServiceImpl.LOGGER.logp(AbstractWcmPageContextServiceImpl.LOG_LEVEL, AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdForProject", "found published id: " + publishedID);
        }

        // nothing can top a published document, do not look further.
        break;
      } else { // not published
        // Only the first matching draft is kept. Once one is found, later drafts are neither
        // loaded nor compared, and the loop only goes on to look for a published id.
        if (draftID == null) {
          candidate = getWorkspace().getById(candidateId, true, false);
          final Project project = candidate.getProject();

          // Drafts with no project, or in another project, are skipped. If there is no published
          // hit and no matching draft, null is returned.
          if (project != null && project.getId().getId().equals(projectID)) {
            draftID = candidateId;
          } else if (bIsLogging) {
            AbstractWcmPageContextServiceImpl.LOGGER.logp(AbstractWcmPageContextServiceImpl.LOG_LEVEL, AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdForProject", "skipping non project member: " + candidate);
          }
        }
      }
    }

    DocumentId<? extends ContentComponentContainer> result = publishedID;
    if (result == null) {
      result = draftID;
    }

    if(bIsLogging){
      AbstractWcmPageContextServiceImpl.LOGGER.exiting (AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdForProject", result);
    }
    return result;
  }

  /**
   * Finds the object identified by the given path. If the path matches more than one object, this method returns one
   * of the matching objects.
   *
   * @param contentPath
   *            the path of the document to locate
   * @return a handle to the object residing at the specified content path
   * @throws DocumentRetrievalException
   *             error while locating the document
   * @throws AuthorizationException
   */
  private DocumentId<? extends ContentComponentContainer> getDocIdFromContentPath(final String contentPath) throws DocumentRetrievalException,
      AuthorizationException {
    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdFromContentPath", new Object[] { contentPath });
    }

    // Prepare space for the result.
    DocumentId<? extends ContentComponentContainer> result = null;
    DocumentIdIterator<? extends ContentComponentContainer> it;

    // The wcmResolver may be being used inside a project context, we need to handle this.
    final String projectID = getProjectIdentificationService().getProjectUUID();

    // Look up the document and get the iterator for it, ignoring project context.
    if (projectID == null) {
      // Outside a project the first hit is taken without filtering, and a null or empty iterator
      // leaves the result null. Inside a project, findByPath gets a different second argument and
      // the hits go through getDocIdForProject.
      it = getWorkspace().findByPath(contentPath, 2);

      if ((it != null) && it.hasNext()) {
        result = it.next();
      }
    } else {
      // We are inside a project context, get the list of all documents,
      // then we need to extract the one in the project.
      it = getWorkspace().findByPath(contentPath, 3);

      // search the iterator for the result
      result = getDocIdForProject(it, projectID);
    }

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdFromContentPath", result);
    }

    // Finally return the result.
    return result;

  }

  /**
   * Resolves path info relative to the page's default or system content mapping and then looks the
   * combined path up.
   */
  protected DocumentId<? extends ContentComponentContainer> getDocIdFromPathInfo(final String[] pathInfoParam, final ObjectID page)
      throws DocumentRetrievalException, IllegalDocumentTypeException, ContentMappingDataBackendException, DocumentIdCreationException,
      AuthorizationException {
    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdFromPathInfo", new Object[] { pathInfoParam });
    }

    // Declare the variable that will be used to store the return value.
    DocumentId<? extends ContentComponentContainer> result = null;

    // Validate argument ...
    assert pathInfoParam != null;

    // Retrieve the default content mapping.
    final DocumentId<? extends ContentComponentContainer> defaultMapping = getDefaultMapping(page);
    // Without a content mapping the path info has no base path, so it is ignored and null is
    // returned, letting the caller fall back.
    if (defaultMapping != null) {
      // Retrieve the path for the specified parameter.
      final String contentPath = getContentPathFromPathInfo(defaultMapping, pathInfoParam);

      // Now use the path to find the content component.
      result = getDocIdFromContentPath(contentPath);
    }

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdFromPathInfo", result);
    }

    // Return the DocumentID object.
    return result;
  }

  /**
   * Resolves the WCM context parameter as a path on its own, without the page's content mapping.
   */
  protected DocumentId<? extends ContentComponentContainer> getDocIdFromWcmContext(final String[] contextParam) throws DocumentRetrievalException,
      AuthorizationException {

    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdFromWcmContext", new Object[] { contextParam });
    }

    // Declare the variable that will be used to store the return value.
    DocumentId<? extends ContentComponentContainer> result = null;

    // Validate argument ...
    assert contextParam.length > 0;

    // Only the first value is used, and one leading slash is removed, so "/lib/site/item" becomes
    // "lib/site/item". The assert above runs only with assertions enabled, and
    // getWcmPageContextFromState calls this only with a non-empty array.
    final String contentPath = normalizeContentPath(contextParam[0]);

    // Now use the path to find the content component.
    result = getDocIdFromContentPath(contentPath);

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getDocIdFromWcmContext", result);
    }

    // Return the DocumentID object.
    return result;
  }

  /**
   * Returns the ProjectIdentificationServices object that is used to gain access to the current project.
   *
   * @return ProjectIdentificationServices object.
   */
  abstract ProjectIdentificationService getProjectIdentificationService();

  /**
   * Returns the current HttpServletRequest object.
   *
   * @return HttpServletRequest object.
   */
  abstract HttpServletRequest getRequest();

  /**
   * Retrieves the selection node from a state holder.
   *
   * @return ObjectID for the selection node from the given state object.
   */
  protected ObjectID getSelection(final StateHolder state) throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException,
      InvalidSelectionNodeIdException {

    // Prepare space for the result.
    ObjectID result = null;

    // Retrieve the state manager service.
    final StateManagerService stateManagerService = getStateManagerService();

    // Retrieve the selection accessor factory from the state manager service.
    final SelectionAccessorFactory selectionAccessorFactory = (SelectionAccessorFactory) stateManagerService.getAccessorFactory(SelectionAccessorFactory.class);

    // Retrieve the selection accessor.
    final SelectionAccessor selectionAccessor = selectionAccessorFactory.getSelectionAccessor(state);

    // In a finally block, we then retrieve the state information.
    try {
      result = selectionAccessor.getSelection();
    } finally {
      // Disposal sits in finally so the accessor is released even when getSelection throws.
      selectionAccessor.dispose(); // Always dispose the selection accessor.
    }

    // Return the result.
    return result;
  }

  /**
   * Retrieves the shared render parameter values for the specified arguments.
   *
   * @param state
   *            State object in context.
   * @param pageId
   *            ObjectID of the page whose parameters are being queried.
   * @param windowId
   *            ObjectID of the window whose parameters are being queried.
   * @param key
   *            Parameter key (must be in the parameter namespace).
   * @return String array with the values, or null if there are none.
   * @throws MissingSharedStateIdException
   *             The specified request does not have a shared state ID
   * @throws UnknownAccessorTypeException
   *             The state manager does not support shared state accessors.
   * @throws CannotInstantiateAccessorException
   *             Failed to instantiate a shared state accessor.
   * @throws StateManagerException
   *             Failed to query data from state manager.
   */
  protected String[] getSharedRenderParameterValues(final StateHolder state, final ObjectID pageId, final ObjectID windowId, final QName key)
      throws MissingSharedStateIdException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException {

    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getSharedRenderParameterValues", new Object[] { state,
          pageId, windowId, key });
    }

    // Declare the value to be returned to the caller.
    String[] result = null;

    // Get the shared state mapper and the public render parameter resolver.
    final SharedStateMapper sharedStateMapper = getSharedStateMapper();

    PublicRenderParameterResolver prpResolver = null;
    // Without a window the resolver is page-scoped; with one, it is resolved for that window on
    // the page.
    if (windowId == null) {
      prpResolver = sharedStateMapper.getPublicRenderParameterResolver(pageId);
    } else {
      prpResolver = sharedStateMapper.getPublicRenderParameterResolver(pageId, windowId);
    }

    // Retrieve the scope ID for the specified key.
    final String bucket = prpResolver.getScope(key);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.logp(AbstractWcmPageContextServiceImpl.LOG_LEVEL, AbstractWcmPageContextServiceImpl.LOG_CLASS, "getSharedRenderParameterValues", "Bucket ID for the shared state is: ", bucket);
    }

    // Retrieve the accessor factory from the state manager service.
    final StateManagerService stateManagerService = getStateManagerService();
    final PortletAccessorFactory factory = (PortletAccessorFactory) stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
    // The scope returned for the key selects the shared-state bucket this accessor reads.
    final SharedStateAccessor sharedStateAccessor = factory.getSharedStateAccessor(bucket, state);

    // If we have a shared state accessor then retrieve the parameter map.
    if (sharedStateAccessor != null) {
      final Map parameters = sharedStateAccessor.getParameters();
      // Values are keyed by the QName itself. A missing accessor or a missing key leaves the
      // result null.
      result = (String[]) parameters.get(key);
    }

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getSharedRenderParameterValues", result);
    }

    // Return the result to the caller.
    return result;
  }

  /**
   * Returns the SharedStateMapper that is used to gain access to the public parameter resolver.
   *
   * @return SharedStateMapper object.
   */
  abstract SharedStateMapper getSharedStateMapper();

  /**
   * Retrieves the state holder from a state manager service.
   *
   * @return StateHolder object whoch represents the state of the current request.
   * @throws StateManagerException
   *             Failed to retrieve state holder.
   * @throws StateNotInRequestException
   *             The request or portlet window is not in context, could not retrieve state holder.
   * @throws UnknownAccessorTypeException
   *             The state holder does not support state accessors.
   * @throws CannotInstantiateAccessorException
   *             Failed to get a state accessor.
   */
  private StateHolder getStateHolder() throws StateManagerException, StateNotInRequestException, UnknownAccessorTypeException, CannotInstantiateAccessorException {
    final StateManagerService stateManagerService = getStateManagerService();

    final StateHolder result;

    // A PortletStateManager hands out the state holder directly. Otherwise a state accessor reads
    // it from getRequest() and is disposed in the finally block, even when that read throws.
    if (stateManagerService instanceof PortletStateManager) {
      final PortletStateManager portletStateManager = (PortletStateManager) stateManagerService;
      result = portletStateManager.getStateHolder();
    } else {
      final StateAccessorFactory stateAccessorFactory = (StateAccessorFactory) stateManagerService.getAccessorFactory(StateAccessorFactory.class);
      final StateAccessor stateAccessor = stateAccessorFactory.getStateAccessor();

      try {
        result = stateAccessor.getStateHolder(getRequest());
      } finally {
        // Make sure we *always* dispose the state accessor.
        stateAccessor.dispose();
      }
    }

    return result;
  }

  /**
   * Retrieves the state manager service.
   *
   * @return StateManagerService object.
   * @throws StateManagerException
   *             Failed to retrieve the state manager service.
   */
  abstract StateManagerService getStateManagerService() throws StateManagerException;

  /**
   * Determines the default item for the given context according to its rendering behaviour.
   *
   * @param contextId
   *            context to which the default item is sought
   * @return default item, associated with given context
   * @throws WCMException
   * @throws DocumentRetrievalException
   *             error while retrieving document or while looking for correct version of document, see exception for
   *             more details
   */
  public DocumentId<? extends ContentComponentContainer> getWcmDefaultContent(final DocumentId<? extends ContentComponentContainer> contextId)
      throws WCMException {
    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmDefaultContent", new Object[] { contextId });
    }

    // Declare variable to hold default item.
    DocumentId defaultItem = null;

    // Retrieve the context document
    final Workspace workspace = getWorkspace();

    // The context is loaded so that its type and rendering behaviour can be inspected.
    final Document context = workspace.getById(contextId, true);

    // what type of item are we looking for? static default content, first member, etc.
    // to decide that we need to deal with the different document types:
    // SiteArea, SiteFrameworkContainer, and other document types.
    if (context instanceof SiteFrameworkContainer) {
      final SiteFrameworkContainer context_site = (SiteFrameworkContainer) context;
      // Containers that are not site areas always render their first child content; only a site
      // area's own setting replaces this.
      SiteFrameworkContainer.RenderingBehaviour rb = SiteFrameworkContainer.RenderingBehaviour.RENDER_FIRST_CHILD_CONTENT; // default

      // For a site area use the specific rendering behaviour set on the node
      // otherwise just use the default
      if (context_site instanceof SiteArea) {
        rb = context_site.getRenderingBehaviour();
      }

      // There is no default branch, so a behaviour not listed here leaves defaultItem null and
      // null is returned.
      switch (rb) {
        case RENDER_DIRECTLY:
          defaultItem = contextId;
          break;
        // Both selected-content behaviours use the container's default content. When none is set,
        // control drops through into the first-child-content case below, so that case must stay
        // directly after this one.
        case RENDER_SELECTED_CONTENT_AS_CHILD:
        case REDIRECT_TO_SELECTED_CONTENT:
          defaultItem = context_site.getDefaultContent();

          if (defaultItem != null) {
            break;
          }
          // no default content: fall back to the first child content
        case RENDER_FIRST_CHILD_CONTENT:
          // Outside a project, projectID is null and isVisibleInProject lets only published
          // children through. Inside a project, the children are listed with a different argument
          // and drafts of that project also qualify.
          final String projectID = getProjectIdentificationService().getProjectUUID();

          if (projectID == null) {
            final DocumentIdIterator<? extends ContentComponentContainer> iter = context_site.getChildren();
            defaultItem = findFirstContentItem(iter, null);
          } else {
            final DocumentIdIterator<? extends ContentComponentContainer> iter = context_site.getChildren(3);
            defaultItem = findFirstContentItem(iter, projectID);
          }

          break;

        case RENDER_FIRST_CHILD:
          final String projectID1 = getProjectIdentificationService().getProjectUUID();

          if (projectID1 == null) {
            final DocumentIdIterator<? extends ContentComponentContainer> iter = context_site.getChildren();
            defaultItem = findFirstItem(iter, null);
          } else {
            final DocumentIdIterator<? extends ContentComponentContainer> iter = context_site.getChildren(3);
            defaultItem = findFirstItem(iter, projectID1);
          }

          break;
      }
    } else { // not a Site framework node
      // Any other document, such as a content item, is its own default.
      defaultItem = contextId;
    }

    // If the defaultItem is a ContentLink, return the content it points to.
    if (defaultItem != null) {
      // Only one hop is resolved. The link's target id is returned as is, without checking its
      // type or its visibility in the project.
      if (defaultItem.getType().equals(DocumentTypes.ContentLink)) {
        final DocumentId<? extends ContentComponentContainer> result = getContentFromContentLink((DocumentId<ContentLink>) defaultItem);

        // If we are tracing then trace the exit.
        if (bIsLogging) {
          AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmDefaultContent", result);
        }

        return result;
      }
    }

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmDefaultContent", defaultItem);
    }
    return defaultItem;
  }

  /**
   * Gets a DocumentId (read only) for the Content, Content Link, Site Area or Site Page of the current request state.
   *
   * @throws StateException
   * @throws WCMException
   * @throws ContentMappingException
   *             Failed to retrieve content mapping object.
   */
  public DocumentId<? extends ContentComponentContainer> getWcmPageContext() throws StateException, WCMException, ContentMappingException {

    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext");
    }

    // Retrieve the wcm context from the state stack.
    final StateHolder state = getStateHolder();
    // Uses the page selected in the state with no window, and falls back to the page's content
    // mapping.
    final DocumentId<? extends ContentComponentContainer> result = getWcmPageContext(state);

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", result);
    }

    // Return the result.
    return result;
  }

  /**
   * Gets a DocumentId (read only) for the Content, Content Link, Site Area or Site Page of the current request state.
   *
   * @param defaultContext
   *            DocumentID of the document to use as the default context.
   * @throws StateException
   * @throws WCMException
   * @throws ContentMappingException
   *             Failed to retrieve content mapping object.
   */
  public DocumentId<? extends ContentComponentContainer> getWcmPageContext(final DocumentId<? extends ContentComponentContainer> defaultContext)
      throws StateException, WCMException, ContentMappingException {

    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", new Object[] { defaultContext });
    }

    // Retrieve the wcm context from the state stack.
    final StateHolder state = getStateHolder();
    // Uses the page selected in the state with no window, and falls back to defaultContext instead
    // of the content mapping.
    final DocumentId<? extends ContentComponentContainer> result = getWcmPageContext(state, defaultContext);

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", result);
    }

    // Return the result.
    return result;
  }

  /**
   * Gets a DocumentId (read only) for the Content, Content Link, Site Area or Site Page from the given state.
   *
   * @param state
   *            State object for the current request.
   * @throws StateException
   * @throws WCMException
   * @throws ContentMappingException
   *             Failed to retrieve content mapping object.
   */
  public DocumentId<? extends ContentComponentContainer> getWcmPageContext(final StateHolder state) throws StateException, WCMException, ContentMappingException {

    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", new Object[] { state });
    }

    // Retrieve the selection node from the state stack.
    final ObjectID selection = getSelection(state);

    // Retrieve the wcm context for the specified arguments.
    final DocumentId<? extends ContentComponentContainer> result = getWcmPageContext(state, selection);

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", result);
    }

    // Return the result.
    return result;
  }

  /**
   * Gets a DocumentId (read only) for the Content, Content Link, Site Area or Site Page from the given state.
   *
   * @param state
   *            State object for the current request.
   * @param defaultContext
   *            DocumentID of the document to use as the default context.
   * @throws StateException
   * @throws WCMException
   * @throws ContentMappingException
   *             Failed to retrieve content mapping object.
   */
  public DocumentId<? extends ContentComponentContainer> getWcmPageContext(final StateHolder state,
      final DocumentId<? extends ContentComponentContainer> defaultContext) throws StateException, WCMException, ContentMappingException {

    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", new Object[] { state, defaultContext });
    }

    // Retrieve the selection node from the state stack.
    final ObjectID selection = getSelection(state);

    // Retrieve the wcm context for the specified arguments.
    final DocumentId<? extends ContentComponentContainer> result = getWcmPageContext(state, selection, defaultContext);

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", result);
    }

    // Return the result.
    return result;
  }

  /**
   * Gets a DocumentId (read only) for the Content, Content Link, Site Area or Site Page from the given state; falls
   * back to the content mapping of the page.
   *
   * @param state
   *            State object for the current request.
   * @param page
   *            ObjectID for the current PAGE.
   * @throws StateException
   * @throws WCMException
   * @throws ContentMappingException
   *             Failed to retrieve content mapping object.
   */
  public DocumentId<? extends ContentComponentContainer> getWcmPageContext(final StateHolder state, final ObjectID page) throws StateException, WCMException,
      ContentMappingException {

    // Get the context from the state.
    return getWcmPageContext(state, page, (ObjectID) null);
  }

  /**
   * Gets a DocumentId (read only) for the Content, Content Link, Site Area or Site Page from the given state; falls
   * back to the given default context.
   *
   * @param state
   *            State object for the current request.
   * @param page
   *            ObjectID for the current PAGE.
   * @param defaultContext
   *            DocumentID of the document to use as the default context.
   * @throws StateException
   * @throws WCMException
   * @throws ContentMappingException
   *             Failed to retrieve content mapping object.
   */
  public DocumentId<? extends ContentComponentContainer> getWcmPageContext(final StateHolder state, final ObjectID page,
      final DocumentId<? extends ContentComponentContainer> defaultContext) throws StateException, WCMException, ContentMappingException {

    // Get the context from the state.
    return getWcmPageContext(state, page, null, defaultContext);
  }

  /**
   * Gets a DocumentId (read only) for the Content, Content Link, Site Area or Site Page from the given state; falls
   * back to the content mapping of the page.
   *
   * @param state
   *            State object for the current request.
   * @param pageId
   *            ObjectID for the current PAGE.
   * @param windowId
   *            ID of the window. (May be null.)
   * @throws StateException
   * @throws WCMException
   * @throws ContentMappingException
   *             Failed to retrieve content mapping object.
   */
  public DocumentId<? extends ContentComponentContainer> getWcmPageContext(final StateHolder state, final ObjectID pageId, final ObjectID windowId)
      throws StateException, WCMException, ContentMappingException {

    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", new Object[] { state, pageId,
          windowId });
    }

    // Declare the object that stores the wcm context DocumentId.
    DocumentId<? extends ContentComponentContainer> result = null;

    // Query the state for the wcm context.
    result = getWcmPageContextFromState(state, pageId, windowId);

    // This covers both a missing parameter and a parameter that resolves to null. The page's
    // default or system mapping is then returned, which may also be null.
    if (result == null) {
      // Otherwise fall back to the content mapping of the page.
      result = getWcmPageContextFromContentMapping(pageId);
    }

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", result);
    }

    // Return the wcm context doc id to the caller.
    return result;
  }

  /**
   * Gets a DocumentId (read only) for the Content, Content Link, Site Area or Site Page from the given state; falls
   * back to the given default context.
   *
   * @param state
   *            State object for the current request.
   * @param pageId
   *            ObjectID of the page where the request was issued.
   * @param windowId
   *            ID of the window. (May be null.)
   * @param defaultContext
   *            DocumentID of the document to use as the default context.
   * @throws StateException
   * @throws WCMException
   */
  public DocumentId<? extends ContentComponentContainer> getWcmPageContext(final StateHolder state, final ObjectID pageId, final ObjectID windowId,
      final DocumentId<? extends ContentComponentContainer> defaultContext) throws StateException, WCMException, ContentMappingException {

    // If we are tracing then trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", new Object[] { state, pageId, windowId, defaultContext });
    }

    // Declare the object that stores the wcm context DocumentId.
    DocumentId<? extends ContentComponentContainer> result = null;

    // Query the state for the wcm context.
    result = getWcmPageContextFromState(state, pageId, windowId);

    // defaultContext is returned as given, possibly null. It is not passed through
    // getWcmDefaultContent, and the content mapping is not consulted.
    if (result == null) {
      // If this failed, we prepare return the default context id.
      result = defaultContext;

      if (bIsLogging) {
        AbstractWcmPageContextServiceImpl.LOGGER.logp(AbstractWcmPageContextServiceImpl.LOG_LEVEL, AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", "DocumentId from given default context: ", result);
      }
    }

    // If we are tracing then trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContext", result);
    }

    // Return the wcm context doc id to the caller.
    return result;
  }

  /*
   * Retrieves the wcm context page based on a managed page for the specified arguments.
   */
  private DocumentId<? extends ContentComponentContainer> getWcmPageContextFromContentMapping(final ObjectID pageId) throws ContentMappingDataBackendException,
      DocumentIdCreationException {

    // If enabled, trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);

    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContextFromContentMapping", new Object[] { pageId });
    }

    // Declare the variable that will hold the result of the execution.
    DocumentId<? extends ContentComponentContainer> result = null;

    // The mapped id itself is returned, not its default content, because getWcmDefaultContent is
    // not applied here.
    result = getDefaultMapping(pageId);

    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.logp(AbstractWcmPageContextServiceImpl.LOG_LEVEL, AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContextFromContentMapping", "DocumentId from content mapping: ", result);
    }

    // If enabled, trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContextFromContentMapping", result);
    }

    // Return the result.
    return result;
  }

  /*
   * Retrieves the wcm context from the public render parameters (path info or wcm context) of the given state.
   */
  private DocumentId<? extends ContentComponentContainer> getWcmPageContextFromState(final StateHolder state, final ObjectID pageId, final ObjectID windowId)
      throws MissingSharedStateIdException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException,
      DocumentRetrievalException, IllegalDocumentTypeException, ContentMappingDataBackendException, DocumentIdCreationException, AuthorizationException {

    // If enabled, trace the entry.
    final boolean bIsLogging = AbstractWcmPageContextServiceImpl.LOGGER.isLoggable(AbstractWcmPageContextServiceImpl.LOG_LEVEL);

    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.entering(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContextFromState", new Object[] { state,
          pageId, windowId });
    }

    // Declare the variable that will hold the result of the execution.
    DocumentId<? extends ContentComponentContainer> result = null;

    // First check to see if we have a public path info parameter, if so get the wcm page context from that.
    final String[] pathInfoParam = getSharedRenderParameterValues(state, pageId, windowId, AbstractWcmPageContextServiceImpl.PUBLIC_PATH_INFO_QNAME);

    // Path info takes precedence over the WCM context parameter. When a path info value is
    // present, its result is final even if it resolves to null, and the context parameter is not
    // read at all.
    if (pathInfoParam != null && pathInfoParam.length > 0) {
      // Get the doc id from the path info paramert and retrieve the page context.
      result = getDocIdFromPathInfo(pathInfoParam, pageId);

      if (bIsLogging) {
        AbstractWcmPageContextServiceImpl.LOGGER.logp(AbstractWcmPageContextServiceImpl.LOG_LEVEL, AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContextFromState", "DocumentId from path info: ", result);
      }
    } else {
      // We don't have a path info parameter, so now look for the wcm context parameter.
      final String[] contextParam = getSharedRenderParameterValues(state, pageId, windowId, AbstractWcmPageContextServiceImpl.PUBLIC_WCM_CONTEXT_PARAM_QNAME);

      if (contextParam != null && contextParam.length > 0) {
        // Get the context path from the context parameter.
        result = getDocIdFromWcmContext(contextParam);

        if (bIsLogging) {
          AbstractWcmPageContextServiceImpl.LOGGER.logp(AbstractWcmPageContextServiceImpl.LOG_LEVEL, AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContextFromState", "DocumentId from public WCM context: ", result);
        }
      }
    }

    // If enabled, trace the exit.
    if (bIsLogging) {
      AbstractWcmPageContextServiceImpl.LOGGER.exiting(AbstractWcmPageContextServiceImpl.LOG_CLASS, "getWcmPageContextFromState", result);
    }

    // Return the result.
    return result;
  }

  /**
   * Returns the workspace used to look up documents.
   */
  abstract Workspace getWorkspace();

  /**
   * Function to determine whether a given workspace document is part of a project identified by the given project ID.
   * For a published document this always returns true.
   *
   * @param docId
   * @param projectID
   * @return true, if docId corresponds to a document in the given project.
   * @throws DocumentRetrievalException
   * @throws AuthorizationException
   */
  private boolean isVisibleInProject(final DocumentId<? extends Document> docId, final String projectID) throws DocumentRetrievalException, AuthorizationException {
    // published documents are visible globally
    if (docId.isPublished()) {
      // Published documents pass without being loaded, so only drafts cost a workspace read.
      return true;
    }

    // A draft passes only when its project id equals projectID. When projectID is null,
    // equals(null) is false, so no draft passes and only published documents count.
    final Document child = getWorkspace().getById(docId, true);
    final Project project = child.getProject();
    return project != null && project.getId().getId().equals(projectID);
  }

  /**
   * If the path starts with a leading (forward) slash, remove that.
   */
  private String normalizeContentPath(final String path) {
    // Checked only with assertions enabled; otherwise a null path fails at startsWith with a
    // NullPointerException.
    assert (path != null);

    // Only one leading slash is removed, so "//a" becomes "/a".
    if (path.startsWith("/")) {
      return path.substring(1);
    }

    return path;
  }
}
