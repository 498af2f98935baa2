package com.ibm.workplace.wcm.context;

import com.selmevio.util.CGIUtils;
import com.selmevio.util.StringUtils;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider;
import com.ibm.portal.services.contentmapping.ContentMappingInfo;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.xml.namespace.QName;

/**
 * Helper class for obtaining websphere page specific WCM contexts such
 * as the current page, its ID and its content mapping.
 */
public class PageContextPortletHelper extends AbstractPageContextHelper {
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(PageContextPortletHelper.class);

	/**
	 * volatile is required for the double-checked locking in getInstance; without it another
	 * thread could see a non-null INSTANCE before the constructor has finished assigning its final
	 * fields.
	 */
	private static volatile PageContextPortletHelper INSTANCE;
	private static final Object MUTEX = new Object();

	private final ContentMappingHelper contentMappingHelper;
	private final NavigationSelectionModelProvider navSelectionModelProvider;
	
	/**
	 * Shared state parameters are keyed by QName, so both the namespace and the local name must
	 * match the toolbar's public parameter.
	 */
	private static final QName TOOLBAR_STATE_PARAMETER_QNAME = new QName("http://www.ibm.com/xmlns/prod/websphere/portal/publicparams/utb", "state");
	private static final String TOOLBAR_STATE_OPEN = "open";

	/**
	 * Both lookups run once, when the singleton is created; a JNDI or portlet service failure
	 * surfaces from getInstance.
	 */
	private PageContextPortletHelper() throws NamingException, PortletServiceUnavailableException {
		contentMappingHelper = ContentMappingHelper.getInstance();

		PortletServiceHome psh = (PortletServiceHome) new InitialContext()
				.lookup("portletservice/com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider");
		this.navSelectionModelProvider = (NavigationSelectionModelProvider) psh
				.getPortletService(NavigationSelectionModelProvider.class);
	}

	/**
	 * Lazily creates the shared helper. If the constructor throws, INSTANCE stays null, so a later
	 * call tries the lookup again.
	 */
	public static PageContextPortletHelper getInstance() throws PortletServiceUnavailableException, NamingException {
		if (INSTANCE == null) {
			synchronized (MUTEX) {
				if (INSTANCE == null) {
					INSTANCE = new PageContextPortletHelper();
				}
			}
		}

		return INSTANCE;
	}
	
	/**
	 * Indicates whether the toolbar state is open (edit mode).
	 */
	public boolean isEditMode(final PortletRequest request, final PortletResponse response) {
		boolean traceOn = LOGGER.isLogging(112);

		if (traceOn) {
			LOGGER.entry(112, "isEditMode");
		}
		boolean result = false;

		try {
			PortletStateManager portletStateManager = WPSWCMServiceManager.getPortletStateManagerService()
					.getPortletStateManager(request, response);

			PortletAccessorFactory paf = (PortletAccessorFactory) portletStateManager.getAccessorFactory(PortletAccessorFactory.class);
			// Public render parameters are read from the "global" shared state. A null accessor
			// leaves the result false.
			SharedStateAccessor sharedStateAccessor = paf.getSharedStateAccessor("global", portletStateManager.getStateHolder());
			if (sharedStateAccessor != null) {
				// check whether the toolbar state param is set to open
				Map pubParamMap = sharedStateAccessor.getParameters(); 
				String[] toolbarStates = (String[]) pubParamMap.get(TOOLBAR_STATE_PARAMETER_QNAME);
				// Only the first value of the toolbar parameter counts, compared ignoring case;
				// "OPEN" also means edit mode.
				if (toolbarStates != null && toolbarStates.length > 0 && toolbarStates[0].equalsIgnoreCase(TOOLBAR_STATE_OPEN)) {
					result = true;
				}
			}

		} catch (StateManagerException sme) {
			// Every state lookup failure is logged and swallowed, so isEditMode reports false
			// instead of throwing.
			LOGGER.text(100, "isEditMode", sme.getMessage(), sme);
		} catch (MissingSharedStateIdException msie) {
			LOGGER.text(100, "isEditMode", msie.getMessage(), msie);
		} catch (StateNotInRequestException snire) {
			LOGGER.text(100, "isEditMode", snire.getMessage(), snire);
		} catch (UnknownAccessorTypeException uate) {
			LOGGER.text(100, "isEditMode", uate.getMessage(), uate);
		} catch (CannotInstantiateAccessorException ciae) {
			LOGGER.text(100, "isEditMode", ciae.getMessage(), ciae);
		}

		if (traceOn) {
			LOGGER.exit(112, "isEditMode", result);
		}
		return result;
	}

	/**
	 * Returns the context path to use for content retrieval based on current page
	 * and request parameters.
	 *
	 * @param request
	 *            Portlet Request
	 * @param response
	 * 		   Portlet Response
	 * @param mappingType
	 *            Type of content mapping [Mapping:xxxx]
	 * @return context path to use for content retrieval
	 * @throws ItemNotFoundException
	 * @throws RepositoryException 
	 * @throws ContentMappingDataBackendException 
	 * @throws ModelException 
	 */
	public String getPageContextPath(final PortletRequest request,  final PortletResponse response, final String mappingType) throws ItemNotFoundException, ContentMappingDataBackendException, RepositoryException, ModelException {
		boolean traceOn = LOGGER.isLogging(112);

		if (traceOn) {
			LOGGER.entry(112, "getPageContextPath");
		}

		String path = null;

		Map parmMap = request.getPublicParameterMap();

		String nonFriendlyContextPath = null;
		if (parmMap.containsKey("PATH_INFO")) {
			// Check if friendly path might need to be applied
			String[] pathInfoArray = (String[]) parmMap.get("PATH_INFO");
			if (pathInfoArray != null && pathInfoArray.length > 0) {
				// Resolve the friendly path against the current page's mapped path
				nonFriendlyContextPath = this.getCurrentPageContentMappingPath(request, response, mappingType);
				path = this.createContentPathFromFriendlyPathInfo(nonFriendlyContextPath, pathInfoArray);
			}
		}

		// Order of precedence: the friendly PATH_INFO path, then the PUBLIC_CONTEXT request
		// parameter, then the current page's mapped path.
		if (path == null) {
			// Get intended context path from request parameter
			path = request.getParameter("PUBLIC_CONTEXT");

			if (path == null) {
				// Reuses the mapped path already fetched for PATH_INFO, so a friendly path that
				// resolved to null does not trigger a second lookup.
				path = nonFriendlyContextPath;
				if (path == null) {
					// Use the current page's mapped path if needed
					path = this.getCurrentPageContentMappingPath(request, response, mappingType);
				}
			} else if (mappingType != null && mappingType.length() > 0) {
				// Validate context path (specifically on the domain/mapping) if needed
				String[] contextPathArray = StringUtils.removeLeadingTrailingSlash(path)
						.split(CGIUtils.URL_PATH_SEP_STR);
				String[] mappingTypeArray = StringUtils.removeLeadingTrailingSlash(mappingType)
						.split(CGIUtils.URL_PATH_SEP_STR);

				// Only the first path segment (the mapping domain) is compared, ignoring case. For
				// example, "/Lib/Site/a" with mappingType "lib/x" compares "Lib" with "lib" and
				// keeps the supplied path. "Other/a" is replaced by the current page's mapped
				// path.
				if (!contextPathArray[0].equalsIgnoreCase(mappingTypeArray[0])) {
					// Use the current page's mapped path if needed
					path = this.getCurrentPageContentMappingPath(request, response, mappingType);
				}
			}
		}

		if (traceOn) {
			LOGGER.exit(112, "getPageContextPath", path);
		}
		return path;
	}

    /**
	 * Returns the current page's content path.
	 *
	 * @param mappingType
	 *            The type of content mapping, or null if default content mapping
	 *            should be used
	 *
	 * @return Current page's content path (with mapping domain if applicable)
	 * @throws RepositoryException 
	 * @throws ContentMappingDataBackendException 
	 * @throws ModelException 
	 * @throws ItemNotFoundException 
	 */
	public String getCurrentPageContentMappingPath(final PortletRequest request, final PortletResponse response, final String mappingType)
			throws ModelException, ItemNotFoundException, ContentMappingDataBackendException, RepositoryException {
		boolean traceOn = LOGGER.isLogging(112);

		if (traceOn) {
			LOGGER.entry(112, "getCurrentPageDefaultContentMappingPath");
		}
		String currentPageContentMappingPath = null;

		// Keys carry the mapping type so that different mapping types looked up in one request do
		// not overwrite each other's cached path.
		String mappingNameDataModifiedKey = (mappingType != null) ? "cpdmd" + mappingType
				: "cpdmd";
		String mappingNameKey = (mappingType != null) ? "cpdmk" + mappingType
				: "cpdmk";

		// Check if we have already obtained it in this request
		Boolean mappingDataModified = (Boolean) request.getAttribute(mappingNameDataModifiedKey);

		// A separate flag is kept because null is a valid cached result. The flag tells "computed
		// as null" apart from "not yet computed in this request".
		if (mappingDataModified != null && mappingDataModified) {
			currentPageContentMappingPath = (String) request.getAttribute(mappingNameKey);
		} else {
			ContentMappingInfo cmi = getCurrentPageContentMappingInfo(request, response);

			if (cmi != null) {
				if (mappingType != null) {
                    currentPageContentMappingPath = contentMappingHelper.getContentMappingPath(cmi, mappingType);
				}
				// Falls back to the default mapping when mappingType is null or has no
				// type-specific path for this page.
				if (currentPageContentMappingPath == null) {
					currentPageContentMappingPath = contentMappingHelper.getDefaultContentMappingPath(cmi);
				}
			}

			// Cached even when the path is null, so later calls in the same request return null
			// without recomputing.
			request.setAttribute(mappingNameDataModifiedKey, Boolean.TRUE);
			request.setAttribute(mappingNameKey, currentPageContentMappingPath);
		}

		if (traceOn) {
			LOGGER.exit(112, "getCurrentPageDefaultContentMappingPath", currentPageContentMappingPath);
		}
		return currentPageContentMappingPath;
	}

	/**
	 * Get the current page's ID.
	 *
	 * @return The current page's ID
	 * @throws ModelException 
	 */
	public ObjectID getCurrentPageID(final PortletRequest request, final PortletResponse response) throws ModelException {
		boolean traceOn = LOGGER.isLogging(112);

		if (traceOn) {
			LOGGER.entry(112, "getCurrentPageID");
		}

		// The page ID is cached as a request attribute so that repeated calls during one request
		// reuse it.
		ObjectID selectedPageOID = (ObjectID) request.getAttribute("ccpnk");

		if (selectedPageOID == null) {
			// Use current page ID
			if (!PortletContextUtils.isWSRP(request)) {
				/*
				 * The navigation model is not retrieved in a WSRP context
				 */
				NavigationSelectionModel navigationSelectionModel = this.navSelectionModelProvider
						.getNavigationSelectionModel(request, response);
				// No model, or no selected node, leaves the ID null. In WSRP the model is never
				// consulted, so only a previously cached ID can be returned.
				if (navigationSelectionModel != null) {
					// Use the selected navigation node's content node; selectedNode could be null
					NavigationNode selectedNode = (NavigationNode) navigationSelectionModel.getSelectedNode();
					if (selectedNode != null) {
					    selectedPageOID = selectedNode.getContentNode().getObjectID();
					}
				}
			}

			// Only a non-null ID is cached; a null result is looked up again on every call in the
			// request.
			if (selectedPageOID != null) {
				request.setAttribute("ccpnk", selectedPageOID);
			}
		}

		if (traceOn) {
			LOGGER.exit(112, "getCurrentPageID", selectedPageOID);
		}
		return selectedPageOID;
	}

	/**
	 * Returns the current page's content mapping info.
	 *
	 * @return Current page's content mapping info
	 * @throws ContentMappingDataBackendException 
	 * @throws ModelException 
	 */
	public ContentMappingInfo getCurrentPageContentMappingInfo(final PortletRequest request, final PortletResponse response)
			throws ContentMappingDataBackendException, ModelException {
		boolean traceOn = LOGGER.isLogging(111);

		if (traceOn) {
			LOGGER.entry(111, "getCurrentPageContentMappingInfo");
		}

		ContentMappingInfo currentPageContentMappingInfo = null;

		// Check if we have already obtained it in this request
		Boolean cmiDataModified = (Boolean) request.getAttribute("ccmid");

		if (cmiDataModified != null && cmiDataModified) {
			currentPageContentMappingInfo = (ContentMappingInfo) request
					.getAttribute("ccmik");
		} else {
			ObjectID currentPageObjectID = getCurrentPageID(request, response);
			// With no page ID nothing is cached, so the next call retries the lookup and null is
			// returned.
			if (currentPageObjectID != null) {
				currentPageContentMappingInfo = contentMappingHelper.getContentMappingInfo(currentPageObjectID);

				request.setAttribute("ccmid", Boolean.TRUE);
				request.setAttribute("ccmik", currentPageContentMappingInfo);
			}
		}

		if (traceOn) {
			LOGGER.exit(111, "getCurrentPageContentMappingInfo", currentPageContentMappingInfo);
		}
		return currentPageContentMappingInfo;
	}
}
