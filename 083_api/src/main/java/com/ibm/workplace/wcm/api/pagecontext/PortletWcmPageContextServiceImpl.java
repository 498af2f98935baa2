/*
 * Resolves which WCM document supplies the content context for the page a portlet is rendered on.
 * A caller first binds the service to a portlet request and response through one of the reset
 * methods, then calls getWcmPageContext. That call reads the public render parameters the portlet
 * definition declares, takes path info or WCM context values from the request or from shared
 * render state, and otherwise falls back to the page's content mapping, a caller-given default, or
 * the superclass logic. The state manager, shared state mapper and parameter list are created
 * lazily per request, cleared by reset and released by dispose, and every collaborator comes from
 * the Dependencies interface.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PortalPublicRenderParameters;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portlet.service.model.PortletModelProvider;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.PublicRenderParameter;
import com.ibm.portal.portletmodel.PublicRenderParameterList;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.services.contentmapping.ContentMappingInfoHome;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingException;
import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.workplace.wcm.api.ContentComponentContainer;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.Repository;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.wps.state.services.parameters.PortletSharedStateMapperProvider;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wsspi.portletcontainer.portlet.PortletUtils;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

/**
 * Portlet-side page context service that overrides the superclass's request, workspace, state
 * manager and selection hooks with versions backed by the bound portlet request and response.
 */
public class PortletWcmPageContextServiceImpl extends AbstractWcmPageContextServiceImpl
{
   /**
    * Used for logging
    */
   private static final String LOG_CLASS = PortletWcmPageContextServiceImpl.class.getName();

   /**
    * Used for logging
    */
   private static final Level LOG_LEVEL = Level.FINER;

   /**
    * used for tracing
    */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Constant String with Copyright Information
    */
   protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, " +
                                             "5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " +
                                             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
                                             "Schedule Contract with Sample Vendor.";

   /**
    * Public render parameter name which is used to store and pass the selection of a page
    */
   protected static final QName PUBLIC_SELECTION_PARAMETER_QNAME = PortalPublicRenderParameters.QNAME_SELECTION;

   /**
    * Source of every collaborator this class uses; set once in the constructor and never replaced.
    */
   private final Dependencies dependencies;

   /**
    * Bound by reset; every lookup that reads request parameters or builds portlet model objects
    * relies on a prior reset call.
    */
   private PortletRequest request;

   private PortletResponse response;

   /**
    * Either the system workspace opened by the two-argument reset or the workspace passed to the
    * three-argument reset.
    */
   private Workspace workspace;

   /**
    * Non-null only after the two-argument reset opened the system workspace, so dispose and the
    * next reset end only workspaces this service opened itself.
    */
   private Repository repository;

   /**
    * The shared state mapper retrieved from {@link PortletSharedStateMapperProvider}.
    */
   private SharedStateMapper sharedStateMapper;

   /**
    * The portlet state manager retrieved from {@link PortletStateManagerService}.
    */
   private PortletStateManager stateManagerService;

   /**
    * The PublicRenderParameterList cached for current request.
    */
   private PublicRenderParameterList< ? extends PublicRenderParameter> publicRenderParameterList;

   /**
    * Binds no request here, so reset must run before any context lookup.
    */
   public PortletWcmPageContextServiceImpl(Dependencies p_dependencies)
   {
      dependencies = p_dependencies;
   }

   /**
    * Ends the workspace of the repository and releases the state manager.
    */
   public void dispose()
   {
      // The repository and stateManagerService fields are not cleared here; a following reset
      // replaces them.
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "dispose");
      }

      if (repository != null)
      {
         // Ends the system workspace opened by the two-argument reset; a workspace supplied to the
         // three-argument reset leaves repository null and is not ended here.
         repository.endWorkspace();
      }

      // release this service if needed
      if (stateManagerService != null)
      {
         stateManagerService.dispose();
      }

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "dispose");
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.workplace.wcm.api.pagecontext.AbstractWcmPageContextServiceImpl#getContentMappingInfoHome()
    */
   @Override
   ContentMappingInfoHome getContentMappingInfoHome()
   {
      // Supplies the content mapping home the superclass uses, for example when getDefaultMapping
      // resolves a page's mapping.
      return dependencies.contentMappingInfoHome();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.workplace.wcm.api.pagecontext.AbstractWcmPageContextServiceImpl#getProjectIdentificationService()
    */
   @Override
   ProjectIdentificationService getProjectIdentificationService()
   {
      return dependencies.projectIdentificationService();
   }

   /**
    * returns the {@link PublicRenderParameterList} for the current
    * {@link PortletWindow}.
    * 
    * @return {@link PublicRenderParameterList} for current {@link PortletWindow}
    */
   private PublicRenderParameterList< ? extends PublicRenderParameter> getPublicRenderParameterList()
   {
      // The list is cached per bound request; reset sets the field back to null so the next
      // request reads its own portlet definition.
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "getPublicRenderParameterList", new Object[] {});
      }
      // After a ModelException the field stays null, so the method returns null and the next call
      // retries the whole model lookup.
      if (publicRenderParameterList == null)
      {
         PortletModelProvider portletModelProvider = dependencies.portletModelProvider();
         try
         {
            // Walks the portlet model from the current window to its entity and then to its
            // definition, because the public render parameters are declared on the definition.
            PortletModel portletModel = portletModelProvider.getPortletModel(request, response);
            PortletWindow portletWindow = portletModelProvider.getCurrentPortletWindow(request);
            PortletEntity portletEntity = portletModel.getPortletEntity(portletWindow);
            PortletDefinition portletDefinition = portletModel.getPortletDefinition(portletEntity);
            publicRenderParameterList = portletDefinition.getPublicRenderParameters();
         }
         catch (ModelException e)
         {
            LOGGER.logp(Level.SEVERE, LOG_CLASS, "getPublicRenderParameterList", e.getLocalizedMessage(), e);
         }
      }
      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "getPublicRenderParameterList", publicRenderParameterList);
      }
      return publicRenderParameterList;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.workplace.wcm.api.pagecontext.AbstractWcmPageContextServiceImpl#getRequest()
    */
   @Override
   HttpServletRequest getRequest()
   {
      // Hands the superclass the servlet request that underlies the bound portlet request.
      return PortletUtils.getHttpServletRequest(request);
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * com.ibm.workplace.wcm.api.pagecontext.AbstractWcmPageContextServiceImpl
    * #getSelection(com.ibm.portal.state.StateHolder)
    */
   @Override
   protected ObjectID getSelection(StateHolder state)
         throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException,
         InvalidSelectionNodeIdException
   {
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "getSelection", new Object[]
         { state });
      }
      // Looks for the portal's page-selection parameter among those the portlet declares and, if
      // it is declared, reads the page id directly from the request.
      ObjectID result = null;
      PublicRenderParameterList< ? extends PublicRenderParameter> prpList = getPublicRenderParameterList();
      String selectionParameter = null;
      // If the QName appears more than once, the identifier of the last match is kept.
      Iterator< ? extends PublicRenderParameter> iterator = prpList.iterator();
      while (iterator.hasNext())
      {
         PublicRenderParameter prp = iterator.next();
         if (PUBLIC_SELECTION_PARAMETER_QNAME.equals(prp.getName()))
         {
            selectionParameter = prp.getIdentifier();
         }
      }

      if (selectionParameter != null)
      {
         // The identifier of a declared public render parameter is the name under which its value
         // arrives in the portlet request.
         String pageIdString = request.getParameter(selectionParameter);
         if (bIsLogging)
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getSelection", "Selection from public render parameter: ", pageIdString);
         }

         // A missing or empty value skips deserialization, so the selection comes from the
         // superclass instead.
         if (pageIdString != null && pageIdString.length() > 0)
         {
            try
            {
               // Turns the serialized page id back into an ObjectID; on SerializationException the
               // error is logged, result stays null and the superclass fallback below runs.
               result = dependencies.identification().deserialize(pageIdString);
            }
            catch (SerializationException e)
            {
               LOGGER.logp(Level.SEVERE, LOG_CLASS, "getSelection", e.getLocalizedMessage(), e);
            }
         }
      }

      // Reached when the parameter is not declared, has no value, or fails to deserialize; the
      // superclass then derives the selection from the state holder.
      if (result == null)
      {
         result = super.getSelection(state);
      }

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "getSelection", result);
      }

      return result;
   }

   /**
    * Adds the id of the current portlet window to the lookup and delegates to the four-argument
    * overload with the same state, page and key.
    */
   private String[] getSharedRenderParameterValues(StateHolder state, ObjectID pageId, QName key)
         throws MissingSharedStateIdException, UnknownAccessorTypeException, CannotInstantiateAccessorException,
         StateManagerException
   {
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "getSharedRenderParameterValues", new Object[]
         { state, pageId, key });
      }


      // Stays null if the portlet model throws, and null is then passed on as the window id.
      ObjectID windowId = null;
      try
      {
         PortletModelProvider portletModelProvider = dependencies.portletModelProvider();
         PortletWindow portletWindow = portletModelProvider.getCurrentPortletWindow(request);
         windowId = portletWindow.getObjectID();
      }
      catch (ModelException e)
      {
         LOGGER.logp(Level.SEVERE, LOG_CLASS, "getSharedRenderParameterValues", e.getLocalizedMessage(), e);
      }

      String[] result = getSharedRenderParameterValues(state, pageId, windowId, key);

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "getSharedRenderParameterValues", result);
      }
      return result;
   }



   /**
    * returns the {@link SharedStateMapper} for the current request and
    * response, creating it on first use.
    * 
    * @return {@link SharedStateMapper}
    * 
    */
   @Override
   SharedStateMapper getSharedStateMapper()
   {
      // Created lazily from the bound request and response; reset sets it back to null so a new
      // request gets a new mapper.
      if (sharedStateMapper == null)
      {
         sharedStateMapper = dependencies.sharedStateMapperHome().getSharedStateMapper(request, response);
      }
      return sharedStateMapper;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.workplace.wcm.api.pagecontext.AbstractWcmPageContextServiceImpl#getStateManagerService()
    */
   @Override
   PortletStateManager getStateManagerService() throws StateManagerException
   {
      // Created lazily for the bound request and response; reset and dispose call dispose on it,
      // and reset also clears the field so this method creates a fresh manager afterwards.
      if (stateManagerService == null)
      {
         stateManagerService = dependencies.stateManagerServiceHome().getPortletStateManager(request, response);
      }
      return stateManagerService;
   }

   /**
    * retrieves the parameters that are defined by added WCM provided resources.
    * e.g.: public render parameters for path information and WCM context that
    * have the QName {@link #PUBLIC_PATH_INFO_QNAME} and
    * {@link #PUBLIC_WCM_CONTEXT_PARAM_QNAME} in the portlet namespace.
    * 
    * @return The names of the path info and wcm context request parameters; a
    * name is <code>null</code> if it is not found.
    */
   private WcmContextRequestParameters getWcmContextRequestParameters()
   {
      // Each name stays null when the portlet does not declare that parameter, and the caller uses
      // those nulls to choose between request parameters and shared render state. When a QName is
      // declared twice, the last identifier wins.
      PublicRenderParameterList< ? extends PublicRenderParameter> prpList = getPublicRenderParameterList();
      WcmContextRequestParameters contextParams = null;
      contextParams = new WcmContextRequestParameters();
      Iterator< ? extends PublicRenderParameter> iterator = prpList.iterator();
      while (iterator.hasNext())
      {
         PublicRenderParameter prp = iterator.next();

         if (PUBLIC_PATH_INFO_QNAME.equals(prp.getName()))
         {
            contextParams.pathInfoParameter = prp.getIdentifier();
         }

         if (PUBLIC_WCM_CONTEXT_PARAM_QNAME.equals(prp.getName()))
         {
            contextParams.wcmContextParameter = prp.getIdentifier();
         }
      }
      return contextParams;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.workplace.wcm.api.pagecontext.AbstractWcmPageContextServiceImpl#getWcmPageContext()
    */
   @Override
   public DocumentId< ? extends ContentComponentContainer> getWcmPageContext() throws StateException, WCMException,
         ContentMappingException
   {
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "getWcmPageContext", new Object[] {});
      }

      DocumentId< ? extends ContentComponentContainer> result = null;
      WcmContextRequestParameters contextParams = getWcmContextRequestParameters();
      // The request-parameter path is taken as soon as either WCM parameter is declared, even if
      // the request carries no value for it.
      if (contextParams.pathInfoParameter != null || contextParams.wcmContextParameter != null)
      {
         // resolve from the request parameters, falling back to the content mapping of the page
         PortletStateManager stateManagerService = getStateManagerService();
         StateHolder state = stateManagerService.getStateHolder();
         // The selected page feeds both the shared render parameter lookup and the content mapping
         // fallback.
         ObjectID pageId = getSelection(state);

         // Yields null when neither path info nor WCM context produces a document id.
         result = getWcmPageContextFromRequestParameter(contextParams, state, pageId);

         if (result == null)
         {
            // Falls back to the content mapping configured for the selected page.
            result = getDefaultMapping(pageId);
            if (bIsLogging)
            {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWcmPageContext", "DocumentId from content mapping: ", result);
            }
         }
      }
      else
      {
         // no WCM context parameters are declared, so the super class resolves the context
         result = super.getWcmPageContext();
      }

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "getWcmPageContext", result);
      }
      return result;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.workplace.wcm.api.pagecontext.AbstractWcmPageContextServiceImpl#getWcmPageContext(com.ibm.workplace.wcm.api.DocumentId)
    */
   @Override
   public DocumentId< ? extends ContentComponentContainer> getWcmPageContext(
         DocumentId< ? extends ContentComponentContainer> defaultContext) throws StateException, WCMException,
         ContentMappingException
   {
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "getWcmPageContext", new Object[]
         { defaultContext });
      }

      DocumentId< ? extends ContentComponentContainer> result = null;
      WcmContextRequestParameters contextParams = getWcmContextRequestParameters();
      // Same decision as the no-argument variant, except that the caller's default replaces the
      // page's content mapping as the fallback.
      if (contextParams.pathInfoParameter != null || contextParams.wcmContextParameter != null)
      {
         // resolve from the request parameters, falling back to the given default context
         PortletStateManager stateManagerService = getStateManagerService();
         StateHolder state = stateManagerService.getStateHolder();
         // The selected page is passed to the parameter lookup, which needs it for shared render
         // state and path info resolution.
         ObjectID pageId = getSelection(state);

         result = getWcmPageContextFromRequestParameter(contextParams, state, pageId);

         if (result == null)
         {
            // A null defaultContext is returned as null.
            result = defaultContext;
            if (bIsLogging)
            {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWcmPageContext", "DocumentId from given default context: ",
                     result);
            }
         }
      }
      else
      {
         // no WCM context parameters are declared, so the super class resolves the context
         result = super.getWcmPageContext(defaultContext);
      }

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "getWcmPageContext", result);
      }

      return result;
   }

   /**
    * Tries path info first and WCM context only if path info gave no result. For each kind, a
    * parameter the portlet declares is read from the request; an undeclared one is read from
    * shared render state for the selected page and current window. Example: with only the WCM
    * context parameter declared, path info comes from shared state and the WCM context value from
    * the request.
    */
   private DocumentId< ? extends ContentComponentContainer> getWcmPageContextFromRequestParameter(
         WcmContextRequestParameters contextParams, StateHolder state, ObjectID pageId)
         throws DocumentRetrievalException, IllegalDocumentTypeException, ContentMappingDataBackendException,
         DocumentIdCreationException, AuthorizationException, MissingSharedStateIdException,
         UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException
   {
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "getWcmPageContextFromRequestParameter", new Object[]
         { contextParams.pathInfoParameter, contextParams.wcmContextParameter, state, pageId });
      }
      DocumentId< ? extends ContentComponentContainer> result = null;
      if (contextParams.pathInfoParameter != null)
      {
         // All values are passed on, and a null or zero-length array leaves result null, so the
         // WCM context branch below is tried next.
         String[] pathInfo = request.getParameterValues(contextParams.pathInfoParameter);
         if (pathInfo != null && pathInfo.length > 0)
         {
            result = getDocIdFromPathInfo(pathInfo, pageId);
            if (bIsLogging)
            {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWcmPageContextFromRequestParameter",
                     "DocumentId from path info portlet parameter: ", result);
            }
         }
      }
      else
      {
         // Path info is not declared by this portlet, so the value is looked up in the shared
         // render state under the path info QName.
         String[] pathInfoParam = getSharedRenderParameterValues(state, pageId, PUBLIC_PATH_INFO_QNAME);
         if (pathInfoParam != null && pathInfoParam.length > 0)
         {
            result = getDocIdFromPathInfo(pathInfoParam, pageId);
            if (bIsLogging)
            {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWcmPageContextFromRequestParameter", "DocumentId from path info: ",
                     result);
            }
         }
      }

      // WCM context is consulted only when path info was absent or resolved to nothing.
      if (result == null)
      {
         if (contextParams.wcmContextParameter != null)
         {
            // The declared WCM context parameter is read from the request, mirroring the path info
            // branch.
            String[] wcmContext = request.getParameterValues(contextParams.wcmContextParameter);
            if (wcmContext != null && wcmContext.length > 0)
            {
               result = getDocIdFromWcmContext(wcmContext);
               if (bIsLogging)
               {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWcmPageContextFromRequestParameter",
                        "DocumentId from public WCM context portlet parameter: ", result);
               }
            }
         }
         else
         {
            // WCM context is not declared by this portlet, so its value comes from the shared
            // render state under the WCM context QName.
            String[] contextParam = getSharedRenderParameterValues(state, pageId, PUBLIC_WCM_CONTEXT_PARAM_QNAME);
            if (contextParam != null && contextParam.length > 0)
            {
               result = getDocIdFromWcmContext(contextParam);
               if (bIsLogging)
               {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWcmPageContextFromRequestParameter",
                        "DocumentId from public WCM context: ", result);
               }
            }
         }
      }

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "getWcmPageContextFromRequestParameter", result);
      }
      return result;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.workplace.wcm.api.pagecontext.AbstractWcmPageContextServiceImpl#getWorkspace()
    */
   @Override
   Workspace getWorkspace()
   {
      // Returns whichever workspace the last reset set; it is null if no reset has run yet.
      return workspace;
   }

   /**
    * Binds this service to the given request and response and opens the
    * system workspace of the repository.
    */
   public void reset(PortletRequest p_request, PortletResponse p_response) throws ServiceNotAvailableException,
   OperationFailedException
   {
      // Opens the system workspace and clears every per-request cache, so no object from a
      // previous request survives the rebind.
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "reset", new Object[]
         { p_request, p_response });
      }

      // store params
      request = p_request;
      // Request and response are stored before the caches are cleared, so lazily created objects
      // are built from the new pair.
      response = p_response;

      // release this service if needed
      if (repository != null)
      {
         // Ends the previously opened workspace before a new one replaces the reference; otherwise
         // it would no longer be reachable for endWorkspace.
         repository.endWorkspace();
      }

      // retrieve web content service -- the system workspace
      WebContentService webContentService = dependencies.webContentService();
      repository = webContentService.getRepository();
      // The workspace is the repository's system workspace, and the repository reference is kept
      // so dispose can end it.
      workspace  = repository.getSystemWorkspace();

      // reset the state manager service if needed
      if (stateManagerService != null)
      {
         // Disposes the old manager and nulls the field, so getStateManagerService builds one for
         // the new request.
         stateManagerService.dispose();
         stateManagerService = null;
      }

      // reset the shared state mapper service if needed
      sharedStateMapper = null;

      // reset the public render parameter list (which is derived from the model)
      publicRenderParameterList = null;

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "reset");
      }
   }

   /**
    * Binds this service to the given request, response and workspace.
    */
   public void reset(PortletRequest p_request, PortletResponse p_response, Workspace p_workspace)
   {
      // Uses the caller's workspace instead of opening one, and clears the same per-request caches
      // as the two-argument reset.
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "reset", new Object[]
         { p_request, p_response, p_workspace });
      }

      // store params
      request = p_request;
      response = p_response;
      // This workspace is only stored; because repository ends up null, neither dispose nor the
      // next reset ends it.
      workspace =  p_workspace;

      // release this service if needed
      if (repository != null)
      {
         // Ends a system workspace left by an earlier two-argument reset, then nulls the reference
         // so it is not ended a second time.
         repository.endWorkspace();
         repository = null;
      }

      // reset the state manager service if needed
      if (stateManagerService != null)
      {
         // Disposes the old manager and nulls the field, so a new one is created lazily for the
         // new request.
         stateManagerService.dispose();
         stateManagerService = null;
      }

      // reset the shared state mapper service if needed
      sharedStateMapper = null;

      // reset the public render parameter list (which is derived from the model)
      publicRenderParameterList = null;

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "reset");
      }
   }


   /**
    * Internal inner class for storing the wcm context parameters.
    */
   private static class WcmContextRequestParameters
   {
      /**
       * Name of the pathInfo parameter.
       */
      private String pathInfoParameter;

      /**
       * Name of the WCM context parameter.
       */
      private String wcmContextParameter;

   }

   /**
    * Supplies every collaborator the service needs, so it never looks up services itself and can
    * be given substitutes. The state manager and shared state mapper are obtained per request from
    * the returned home objects, while the other methods are called wherever a collaborator is
    * used.
    */
   public static interface Dependencies 
   {
      /** @return the {@link ContentMappingInfoHome} */
      public abstract ContentMappingInfoHome contentMappingInfoHome();

      /** @return the {@link ProjectIdentificationService} */
      public abstract ProjectIdentificationService projectIdentificationService();

      /** @return returns the {@link PortletModelProvider} */
      public abstract PortletModelProvider portletModelProvider();

      /** @return returns the {@link WebContentService} */
      public abstract WebContentService webContentService();

      /** @return returns the {@link PortletStateManagerService} */
      public abstract PortletStateManagerService stateManagerServiceHome();

      /** @return returns the {@link PortletSharedStateMapperProvider} */
      public abstract PortletSharedStateMapperProvider sharedStateMapperHome();

      /** @return the {@link Identification} which is used for serialization and deserialization */
      public abstract Identification identification();
   }
}
