package com.ibm.workplace.services.queryservice.impl.providers;

import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.query.QueryResultIterator;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.queryservice.ContainsQueryProvider;
import com.ibm.wps.services.queryservice.LocalizedObject;
import com.ibm.wps.services.queryservice.LocalizedObjectProvider;
import com.ibm.wps.services.queryservice.MaxLimitExceededException;
import com.ibm.wps.services.queryservice.QueryAttribute;
import com.ibm.wps.services.queryservice.QueryContext;
import com.ibm.wps.services.queryservice.QueryProviderException;
import com.ibm.wps.services.queryservice.QueryResult;
import com.ibm.wps.services.queryservice.StartsWithQueryProvider;
import com.ibm.wps.services.queryservice.impl.LocalizedObjectDefaultImpl;
import com.ibm.wps.services.queryservice.impl.ProviderHelper;
import com.ibm.wps.services.queryservice.impl.QueryProviderExceptionDefaultImpl;
import com.ibm.wps.services.queryservice.impl.QueryResultDefaultImpl;
import com.ibm.wps.services.queryservice.impl.providers.BaseProvider;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.io.UnsupportedEncodingException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.query.UnsupportedQueryLanguageException;

/**
 * Query Service provider for web content types and libraries. Each object ID is serialized to a
 * string and looked up in the repository by its capability entry. It is then wrapped in a
 * localized object whose display name is either the library name or a bundle string for the
 * content type.
 */
public class WebContentTypeProvider extends BaseProvider implements
      LocalizedObjectProvider, StartsWithQueryProvider,
      ContainsQueryProvider
{
   private static Logger s_log = WCMLogger
         .getLogger(WebContentTypeProvider.class, "com.ibm.workplace.wcm.services.repository.repository");

   /**
    * executeMatch compares qa.getAttribute() against these four values. Renaming one changes both
    * the advertised attribute and the branch that handles it.
    */
   private static final String ATTRIBUTE_NAME = "name";

   private static final String ATTRIBUTE_UNIQUE_NAME = "uniquename";

   private static final String ATTRIBUTE_TITLE = "title";

   private static final String ATTRIBUTE_DESCRIPTION = "description";

   /**
    * Keys into the nls.QueryAttributes bundle for the localized attribute labels. They use the
    * ResourceTypeProvider prefix, not this class name.
    */
   private static final String KEY_NAME = "ResourceTypeProvider.name";

   private static final String KEY_UNIQUE_NAME = "ResourceTypeProvider.uniquename";

   private static final String KEY_TITLE = "ResourceTypeProvider.title";

   private static final String KEY_DESCRIPTION = "ResourceTypeProvider.description";

   /**
    * This method is called by the Query Service to obtain the list of QueryAttributes that are
    * supported by this provider. The provider can also specify the resource bundle and its own
    * localized name and description. The provider actual search attribute names are the localized
    * attribute names (title, parameter description, etc) as they will be displayed to query
    * portlets. Query services does not need to understand what the search attributes are.
    * Different providers can use the same attribute name to search in different resources
    * (categories and authors).
    * 
    * @param locales
    *           - list of locales under which to return the query attributes
    * @return Set of query attributes
    * 
    * @see QueryAttribute
    */
   public Set getSupportedQueryAttributes(Collection locales)
   {
      // Capacity four matches the four attributes added below.
      Set qas = new HashSet(4);
      qas.add(ProviderHelper.createQueryAttribute("nls.QueryAttributes", locales, ATTRIBUTE_NAME, KEY_NAME));
      qas.add(ProviderHelper.createQueryAttribute("nls.QueryAttributes", locales, ATTRIBUTE_TITLE, KEY_TITLE));
      qas.add(ProviderHelper.createQueryAttribute("nls.QueryAttributes", locales, ATTRIBUTE_DESCRIPTION,
            KEY_DESCRIPTION));
      qas.add(ProviderHelper.createQueryAttribute("nls.QueryAttributes", locales, ATTRIBUTE_UNIQUE_NAME,
            KEY_UNIQUE_NAME));
      return qas;
   }

   /**
    * This method is called by the Query Service to obtain the localized object corresponding to the
    * object ID.
    * 
    * @param principal
    *           represents the user
    * @param locales
    *           list of locales to be considered for return
    * @param objectID
    *           The unique ID of the object to get
    * @return Localized Object or null if the object ID list does not contain an object ID that is
    *         supported by the provider.
    */
   public LocalizedObject getLocalizedObject(ACPrincipal principal, Collection locales,
         ObjectID objectID) throws QueryProviderException
   {
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("getLocalizedObject: principal: " + principal.getName() + ", locales: " + locales
               + ", objectID: " + objectID);
      }

      // A one-element list lets the single ID take the same batch path as getLocalizedObjects.
      Collection objectIDs = new ArrayList(1);
      objectIDs.add(objectID);

      LocalizedObject localizedObject = null;
      Collection localizedObjects = getLocalizedObjectsByObjectIDs(principal, locales, objectIDs);
      // Only the first element is returned. Its order comes from HashMap key order, so if more
      // than one object comes back, which one is returned is not fixed.
      if (!(localizedObjects == null || localizedObjects.isEmpty()))
      {
         Object[] localizedObjectArray = localizedObjects.toArray();
         if (s_log.isLoggable(Level.FINER))
         {
            s_log.finer("getLocalizedObject returning " + localizedObjectArray[0].toString());
         }
         localizedObject = (LocalizedObject) localizedObjectArray[0];
      }
      return localizedObject;
   }

   /**
    * This method is called by the Query Service to obtain the localized objects corresponding to
    * the object IDs.
    * 
    * @param principal
    *           represents the user
    * @param locales
    *           list of locales to be considered for return
    * @param objectIDs
    *           The unique ID list of the objects to get
    * @return List of Localized Objects.
    */
   public Collection getLocalizedObjects(ACPrincipal principal, Collection locales, Collection objectIDs)
         throws QueryProviderException
   {
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("getLocalizedObjects: principal: " + principal.getName() + ", locales: " + locales
               + ", objectID: " + objectIDs);
      }

      return getLocalizedObjectsByObjectIDs(principal, locales, objectIDs);
   }

   /**
    * Called by the Query Service to obtain a list of objects that start with a given string
    * searching in the specified attribute. The user and list of locales used are also specified.
    * This method must obtain its own implementation-specific connection. The search for a list of
    * objects does not take into consideration locale because it has to be as fast as possible. The
    * objects found are returned in all registered locales so that the GUI can display them
    * correctly.
    * 
    * @param objectIDs
    *           - IDs of existing objects that need to be checked.
    * @param principal
    *           - user for whom to run the query
    * @param actionSet
    *           - the actions that the searcher needs to be permitted to perform on the objects
    *           returned.
    * @param locales
    *           - list of locales to be considered for both search and return
    * @param qa
    *           - search string and which attribute to search (name, title, etc)
    * @param defaultPattern
    *           - same as qa.getPattern()
    * @param maxLimit
    *           - maximum number of results to be returned
    * @return Query Result
    */
   public QueryResult executeStartsWithQuery(Collection objectIDs, ACPrincipal principal,
         ActionSet actionSet, Collection locales, QueryAttribute qa, String defaultPattern, int maxLimit,
         QueryContext queryContext) throws MaxLimitExceededException, QueryProviderException
   {
      return executeMatch(objectIDs, principal, actionSet, locales, qa, defaultPattern, maxLimit, queryContext,
            ProviderHelper.STARTS_WITH_MATCH);
   }

   /**
    * Called by the Query Service to obtain a list of objects that start with a given string
    * searching in the specified attribute. The user and list of locales used are also specified.
    * This method must obtain its own implementation-specific connection. The search for a list of
    * objects does not take into consideration locale because it has to be as fast as possible. The
    * objects found are returned in all registered locales so that the GUI can display them
    * correctly.
    * 
    * @param principal
    *           - user for whom to run the query
    * @param actionSet
    *           - the actions that the searcher needs to be permitted to perform on the objects
    *           returned.
    * @param locales
    *           - list of locales to be considered for both search and return
    * @param qa
    *           - search string and which attribute to search (name, title, etc)
    * @param defaultPattern
    *           - same as qa.getPattern()
    * @param maxLimit
    *           - maximum number of results to be returned
    * @return Query Result
    */
   public QueryResult executeStartsWithQuery(ACPrincipal principal, ActionSet actionSet,
         Collection locales, QueryAttribute qa, String defaultPattern, int maxLimit,
         QueryContext queryContext) throws MaxLimitExceededException, QueryProviderException
   {
      return executeMatch(null, principal, actionSet, locales, qa, defaultPattern, maxLimit, queryContext,
            ProviderHelper.STARTS_WITH_MATCH);
   }

   /**
    * Called by the Query Service to obtain a list of objects that contain a given string in any
    * location searching in the specified attribute. The user and list of locales used are also
    * specified. This method must obtain its own implementation-specific connection. The search for
    * a list of objects does not take into consideration locale because it has to be as fast as
    * possible. The objects found are returned in all registered locales so that the GUI can display
    * them correctly.
    * 
    * @param objectIDs
    *           - IDs of existing objects that need to be checked.
    * @param principal
    *           - user for whom to run the query
    * @param actionSet
    *           - the actions that the searcher needs to be permitted to perform on the objects
    *           returned.
    * @param locales
    *           - list of locales to be considered for both search and return
    * @param qa
    *           - search string and which attribute to search (name, title, etc)
    * @param defaultPattern
    *           - same as qa.getPattern()
    * @param maxLimit
    *           - maximum number of results to be returned
    * @return Query Result
    */
   public QueryResult executeContainsQuery(Collection objectIDs, ACPrincipal principal,
         ActionSet actionSet, Collection locales, QueryAttribute qa, String defaultPattern, int maxLimit,
         QueryContext queryContext) throws MaxLimitExceededException, QueryProviderException
   {
      return executeMatch(objectIDs, principal, actionSet, locales, qa, defaultPattern, maxLimit, queryContext,
            ProviderHelper.CONTAINS_MATCH);
   }

   /**
    * Called by the Query Service to obtain a list of objects that contain a given string in any
    * location searching in the specified attribute. The user and list of locales used are also
    * specified. This method must obtain its own implementation-specific connection. The search for
    * a list of objects does not take into consideration locale because it has to be as fast as
    * possible. The objects found are returned in all registered locales so that the GUI can display
    * them correctly.
    * 
    * @param principal
    *           - user for whom to run the query
    * @param actionSet
    *           - the actions that the searcher needs to be permitted to perform on the objects
    *           returned.
    * @param locales
    *           - list of locales to be considered for both search and return
    * @param qa
    *           - search string and which attribute to search (name, title, etc)
    * @param defaultPattern
    *           - same as qa.getPattern()
    * @param maxLimit
    *           - maximum number of results to be returned
    * @return Query Result
    */
   public QueryResult executeContainsQuery(ACPrincipal principal, ActionSet actionSet,
         Collection locales, QueryAttribute qa, String defaultPattern, int maxLimit,
         QueryContext queryContext) throws MaxLimitExceededException, QueryProviderException
   {
      return executeMatch(null, principal, actionSet, locales, qa, defaultPattern, maxLimit, queryContext,
            ProviderHelper.CONTAINS_MATCH);
   }

   /**
    * Builds a map from serialized ID to title, with every title starting as null. It fills the
    * titles from the repository, then turns each map entry into a localized object. Duplicate IDs
    * collapse to one key, so the result can be shorter than the input.
    */
   private Collection getLocalizedObjectsByObjectIDs(ACPrincipal principal, Collection locales,
         Collection objectIDs) throws QueryProviderException
   {
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("getLocalizedObjectsByObjectIDs: principal: " + principal.getName() + ", locales: "
               + locales + ", objectIDs: " + objectIDs + ", count: " + objectIDs.size());
      }

      Map localizedObjectMap = new HashMap(objectIDs.size());
      for (Iterator it = objectIDs.iterator(); it.hasNext();)
      {
         ObjectID id = (ObjectID) it.next();
         // This string key is embedded in the repository query and is later turned back into an
         // ObjectID by getObjectIDFromStringObjectID.
         localizedObjectMap.put(objectID2String(id), null);
         if (s_log.isLoggable(Level.FINEST))
         {
            s_log.finest("ObjectID: " + objectID2String(id));
         }
      }

      getTitlesForObjectIDs(principal, localizedObjectMap);

      return createLocalizedObjects(principal, locales, localizedObjectMap);
   }

   /**
    * Produces one localized object per map key, including keys added during the title lookup. A
    * key that fails to deserialize yields a null object ID.
    */
   private Collection createLocalizedObjects(ACPrincipal principal, Collection locales, Map contentTypeNames)
   {
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("createLocalizedObjects: ObjectID count " + contentTypeNames.size());
      }
      boolean isLibrary;
      Object[] objectIDStrings = contentTypeNames.keySet().toArray();
      Collection localizedObjects = new ArrayList(objectIDStrings.length);
      WCMContentTypeLocalizedObject lo;
      ObjectID objectID;
      for (int i = 0; i < objectIDStrings.length; i++)
      {
         objectID = getObjectIDFromStringObjectID((String) objectIDStrings[i]);
         if (s_log.isLoggable(Level.FINEST))
         {
            s_log.finest("Object title: '" + contentTypeNames.get(objectIDStrings[i]) + "'");
         }

         // A failed library check counts as "not a library". The title then goes through the
         // content-type bundle lookup instead of being used as is.
         try
         {
            isLibrary = isLibrary(principal, (String) objectIDStrings[i]);
         }
         catch (WebQueryProviderException wqpex)
         {
            isLibrary = false;
         }

         lo = new WCMContentTypeLocalizedObject((String) contentTypeNames.get(objectIDStrings[i]),
               objectID, locales, isLibrary);
         localizedObjects.add(lo);
      }

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("createLocalizedObjects: returning " + localizedObjects);
      }

      return localizedObjects;
   }

   private void getTitlesForObjectIDs(ACPrincipal principal, Map contentTypeNames) throws WebQueryProviderException
   {
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("getTitlesForObjectIDs: ObjectID count " + contentTypeNames.size());
      }
      String statement;
      StringBuffer objectBuffer = new StringBuffer();
      boolean isLibrary = false;
      Object[] objectIDStrings = contentTypeNames.keySet().toArray();
      if (objectIDStrings.length == 0)
      {
         return;
      }

      // Only the first key is checked. An empty map returns above without a query.
      isLibrary = isLibrary(principal, (String) objectIDStrings[0]);
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("Object is a library: " + isLibrary);
      }

      for (int i = 0; i < objectIDStrings.length; i++)
      {
         if (isLibrary)
         {
            objectBuffer.append("\"pac_library=" + objectIDStrings[i] + "\"");
         }
         else
         {
            objectBuffer.append("\"pac_content=" + objectIDStrings[i] + "\"");
         }
         // Puts a comma between entries but none after the last.
         if ((i + 1) < objectIDStrings.length)
         {
            objectBuffer.append(",");
         }
      }

      if (objectIDStrings.length > 1)
      {
         statement = "//*[@icm:capabilities=(" + objectBuffer.toString() + ")]";
      }
      else
      {
         statement = "//*[@icm:capabilities=" + objectBuffer.toString() + "]";
      }

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("Query statement: " + statement);
      }

      // Copied to a final local so the anonymous action below can read it.
      final String statementString = statement;

      Query query = null;
      try
      {
         // The query is built inside runAsPrivileged against the system workspace. Per-user
         // permission checks are done separately, in executeMatch.
         query = WCMServiceManager.getService(PACService.class)
               .runAsPrivileged(new PrivilegedExceptionAction<Query>()
               {
                  public Query run() throws Exception
                  {
                     QueryManager qm = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace()
                           .getQueryManager();
                     try
                     {
                        return qm.createQuery(statementString, 1);
                     }
                     catch (InvalidQueryException iq)
                     {
                        // Both query-creation failures are logged with the statement text. They
                        // are rethrown as WebQueryProviderException with a localized message from
                        // the repository bundle.
                        s_log.log(
                              Level.SEVERE,
                              "Execution of [{0}] failed with error {1,exception}",
                              new Object[]
                              {statementString, iq});
                        throw new WebQueryProviderException(ResourceBundleUtils.getFormattedString(
                              "com.ibm.workplace.wcm.services.repository.repository",
                              "REPOS_COULDNT_GET_CAPABILITIES_1", new Object[]
                              {iq.getMessage()}));
                     }
                     catch (UnsupportedQueryLanguageException uqle)
                     {
                        s_log.log(
                              Level.SEVERE,
                              "Execution of [{0}] failed with error {1,exception}",
                              new Object[]
                              {statementString, uqle});
                        throw new WebQueryProviderException(ResourceBundleUtils.getFormattedString(
                              "com.ibm.workplace.wcm.services.repository.repository",
                              "REPOS_COULDNT_GET_CAPABILITIES_1", new Object[]
                              {uqle.getMessage()}));
                     }
                  }
               });
      }
      catch (final MemberNotFoundException mnf)
      {
         s_log.log(Level.SEVERE, mnf.getMessage(), mnf);
         throw new WebQueryProviderException(mnf.getMessage(), mnf);
      }
      catch (final SelmevioException ae)
      {
         s_log.log(Level.SEVERE, ae.getMessage(), ae);
         throw new WebQueryProviderException(ae.getMessage(), ae);
      }

      try
      {
      QueryResultIterator results = (QueryResultIterator) query.execute();
      RepositoryException rex = null;
      Node node;
      WebContentTypeHelper wcth;

      if (results != null)
      {
         // An error on the result is logged, but iteration still goes on over whatever rows came
         // back.
         rex = results.getError();
         if (rex != null)
         {
            s_log.log(Level.SEVERE, rex.getMessage(), rex);
         }

         if (s_log.isLoggable(Level.FINER))
         {
            s_log.finer("Query result count " + (int) results.getSize());
         }

         while (results.hasNext())
         {
            node = results.nextQueryResult().getNode();
            wcth = new WebContentTypeHelper(node);

            if (isLibrary)
            {
               // we need to set the objectID of the library not the content
               String libraryID = wcth.getLibraryObjectID();
               // If libraryID is not already a key, this adds a new entry. createLocalizedObjects
               // will then build an object for it as well as for the key that was queried.
               contentTypeNames.put(libraryID, wcth.getLibraryName());

               if (s_log.isLoggable(Level.FINEST))
               {
                  s_log.finest("Adding title '" + wcth.getLibraryName() + "' for object ID " + libraryID);
               }
            }
            else
            {
               // Every node writes the titles it holds for the requested IDs. A node without a
               // title for an ID leaves that ID's earlier value in place.
               for (int j = 0; j < objectIDStrings.length; j++)
               {
                  String title = wcth.getCapabilities().getProperty((String) objectIDStrings[j]);
                  if (title != null)
                  {
                     contentTypeNames.put(objectIDStrings[j], title);
                  }

                  if (s_log.isLoggable(Level.FINEST))
                  {
                     s_log.finest("Adding title '" + title + "' for object ID " + objectIDStrings[j]);
                  }
               }
            }
         }
      }
      }
      catch (RepositoryException re)
      {
         throw new WebQueryProviderException(re.getMessage(), re);
      }

   }

   /**
    * Shared body for starts-with and contains queries. If objectIDs is null, the candidates are
    * all libraries, and an empty or null pattern returns an empty result. If IDs are given, an
    * empty pattern matches every object and only access control filters them.
    */
   private QueryResult executeMatch(Collection objectIDs, ACPrincipal principal, ActionSet actionSet,
         Collection locales, QueryAttribute qa, String defaultPattern, int maxLimit, QueryContext queryContext,
         ProviderHelper.PatternMatch pm) throws MaxLimitExceededException, QueryProviderException
   {
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("executeMatch: principal = " + principal.getName() + ", actionSet = "
               + actionSet.serialize() + ", locales = " + locales + ", attribute = " + qa + ", pattern = "
               + defaultPattern + ", maxLimit = " + maxLimit + ", queryContext = " + queryContext);
      }

      boolean pattern = true;
      Collection queryObjectIDs;
      ResourceType resType = getResourceType();

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("Resource Type '" + resType.toString() + "'");
      }

      // An empty or null pattern turns off text matching.
      if (defaultPattern == null || defaultPattern.equals(""))
      {
         pattern = false;
      }

      queryObjectIDs = null;

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("ObjectID Collection: " + objectIDs);
      }

      if (objectIDs == null)
      {
         // With no IDs and no pattern, an empty result is returned without touching the
         // repository.
         if (!pattern)
         {
            QueryResult result = new QueryResultDefaultImpl(resType);
            result.setLocalizedObjectCollection(new ArrayList(0));
            return result;
         }
         else
         {
            try
            {
               // The candidates are every library in the workspace. Filtering by text happens in
               // the loop below.
               queryObjectIDs = WCMServiceManager
                     .getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Collection>()
               {
                  public Collection run() throws Exception
                  {
                     return getObjectIDsByPattern(qa, defaultPattern);
                  }
               });
            }
            catch (final MemberNotFoundException mnf)
            {
               s_log.log(Level.SEVERE, mnf.getMessage(), mnf);
               throw new QueryProviderExceptionDefaultImpl(mnf);
            }
            catch (final SelmevioException ae)
            {
               s_log.log(Level.SEVERE, ae.getMessage(), ae);
               throw new QueryProviderExceptionDefaultImpl(ae);
            }
         }
      }
      else
      {
         queryObjectIDs = objectIDs;
      }

      // Since no filters exist for this provider, the prefiltered ids
      // are the ids that will be checked for access control.
      // If any filters were applied that were not a query, then
      // the calculation below would have to be modified.
      AccessControl accessControl = WPSWCMServiceManager.getACManager().getAccessControl();
      // Computed once per query. Checks apply only when an action set is given and the resource
      // type is among the active protected types.
      boolean isAccessControlCheckRequired = checkAccessControlCheckRequired(accessControl, actionSet, resType);

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("isAccessControlCheckRequired " + isAccessControlCheckRequired);
      }

      // Titles are resolved for every candidate before matching. The cost grows with the number of
      // candidates, not with maxLimit.
      Collection localizedObjects = getLocalizedObjectsByObjectIDs(principal, locales, queryObjectIDs);
      
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("Localized Object Collection: " + localizedObjects);
      }
      
      Iterator textIterator = localizedObjects.iterator();
      Collection results = new ArrayList(localizedObjects.size());
      try
      {
         // iterate through the localized objects and compare the query string with local name, title or description
         // depending on the query tool setting.
         while (textIterator.hasNext())
         {
            WCMContentTypeLocalizedObject lo = (WCMContentTypeLocalizedObject) textIterator.next();
            boolean match = true;
            if (pattern)
            {
               String localizedString = null;
               Localized localized = null;
               boolean isTitle = false;
               // When qa is null, localizedString and localized both stay null and getMatchResult
               // receives the null string.
               if (qa != null)
               {
                  // compare query string with local name
                  if (qa.getAttribute().equals(ATTRIBUTE_NAME))
                  {
                     localizedString = lo.contentTypeName;
                  }
                  // compare query string with title
                  else if (qa.getAttribute().equals(ATTRIBUTE_TITLE))
                  {
                     // Title matching passes the object itself, with isTitle set, instead of a
                     // single string.
                     localized = lo;
                     isTitle = true;
                  }
                  // compare query string with description
                  else if (qa.getAttribute().equals(ATTRIBUTE_DESCRIPTION))
                  {
                     localizedString = lo.contentTypeName;
                  }
                  // compare query string with unique name
                  else if (qa.getAttribute().equals(ATTRIBUTE_UNIQUE_NAME))
                  {
                     localizedString = lo.getObjectID().getUniqueName();
                  }
                  // don't return anything if we don't know what to do
                  else
                  {
                     // An unknown attribute ends the whole query with an empty result, even if
                     // earlier objects already matched.
                     if (s_log.isLoggable(Level.FINER))
                     {
                        s_log.finer("executeMatch ignoring unknown attribute: " + qa.getAttribute());
                     }
                     QueryResult result = new QueryResultDefaultImpl(resType);
                     result.setLocalizedObjectCollection(new ArrayList(0));
                     return result;
                  }
               }
               // check if we have to return this object
               match = getMatchResult(pm, defaultPattern, localizedString, localized, isTitle);
            }

            // check access control
            if (match && checkAccessControl(accessControl, principal, actionSet, lo.getObjectID(), isAccessControlCheckRequired))
            {
               // Only objects that both match and pass the access check count toward maxLimit.
               results.add(lo);

               // check if the maximum limit is exceeded and if we have to stop
               if (results.size() > maxLimit)
               {
                  // The exception is thrown on the first match past maxLimit. With maxLimit 10,
                  // the eleventh permitted match throws, so exactly 10 results still succeed.
                  throw new MaxLimitExceededException();
               }
            }
         }
      }
      catch (ModelException e)
      {
         // Matching errors are wrapped as QueryProviderException for the Query Service.
         throw new QueryProviderExceptionDefaultImpl(e);
      }

      // The result is sized to the permitted matches, not to the number of candidates.
      QueryResult queryResult = new QueryResultDefaultImpl(resType, results.size());
      queryResult.setLocalizedObjectCollection(results);

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("executeMatch - queryResult = " + queryResult.toString());
      }

      return queryResult;
   }

   /**
    * Returns the object IDs of all libraries in the current workspace as a set, so a repeated ID
    * appears once. qa and defaultPattern are only logged.
    */
   private Collection getObjectIDsByPattern(QueryAttribute qa, String defaultPattern)
   {
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("getObjectIDsByPattern(" + qa + ", " + defaultPattern + ")");
      }

      String libraryID;
      Collection libraryObjectIDs = new HashSet();

      Iterator it = null;
      try
      {
         it = WCMServiceManager.getService(LibraryService.class)
               .getAllLibraries(ServiceLayerManager.getWorkspaceManager().getWorkspace()).iterator();
      }
      catch (RepositoryException e)
      {
         WebContentTypeProvider.s_log.log(Level.SEVERE, "", e); //$NON-NLS-1$
         return libraryObjectIDs;
      }

      for (; it.hasNext();)
      {
         Library lib = (Library) it.next();
         libraryID = lib.getId();
         // A library ID that cannot be deserialized adds null to the set.
         libraryObjectIDs.add(getObjectIDFromStringObjectID(libraryID));
      }

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("getObjectIDsByPattern result: " + libraryObjectIDs);
      }

      return libraryObjectIDs;
   }

   /**
    * The Localized overload is used when one is given. Otherwise the string overload is used, and
    * it may receive null.
    */
   private boolean getMatchResult(ProviderHelper.PatternMatch pm, String defaultPattern,
         String localizedString, Localized localized, boolean isTitle) throws ModelException
   {
      boolean match;

      if (localized != null)
      {
         match = pm.match(defaultPattern, localized, isTitle);
      }
      else
      {
         match = pm.match(defaultPattern, localizedString);
      }

      return match;
   }

   private boolean checkAccessControlCheckRequired(AccessControl accessControl, ActionSet actionSet,
         ResourceType resType) throws QueryProviderException
   {
      try
      {
         // With no action set there is no access check at all.
         return actionSet == null ? false : accessControl.getAllActiveProtectedResourceTypes().contains(
               resType);
      }
      catch (AuthorizationDataException ex)
      {
         throw new QueryProviderExceptionDefaultImpl(ex);
      }
   }

   /**
    * Returns true without asking AccessControl when checks are off. Otherwise the principal must
    * be granted a permission collection holding this one object with the full action set.
    */
   private boolean checkAccessControl(AccessControl accessControl, ACPrincipal principal, ActionSet actionSet,
         ObjectID objectID, boolean isAccessControlCheckRequired) throws QueryProviderException
   {
      if (!isAccessControlCheckRequired)
      {
         return true;
      }
      else
      {
         try
         {
            PermissionCollection pc = accessControl.createPermissionCollection();
            pc.add(objectID, actionSet);

            return accessControl.hasPermission(principal, pc);
         }
         catch (AuthorizationDataException ex)
         {
            throw new QueryProviderExceptionDefaultImpl(ex);
         }
      }
   }

   /**
    * Decides library or content from the parent of the protected resource, as queried for this
    * principal. A command failure is logged and rethrown with a localized message.
    * createLocalizedObjects falls back to false on it, while getTitlesForObjectIDs passes it on.
    */
   private boolean isLibrary(ACPrincipal principal, String objectIDString) throws WebQueryProviderException
   {
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("isLibrary");
      }

      ObjectID obj = getObjectIDFromStringObjectID(objectIDString);

      QueryProtectedResourceCommand qpCmd = new QueryProtectedResourceCommand();
      qpCmd.setUser(principal);
      qpCmd.setResource(obj);

      try
      {
         qpCmd.execute();
      }
      catch (CommandException ct)
      {
         s_log.log(Level.SEVERE, "Execution of [{0}] failed with error {1,exception}", new Object[]
         {qpCmd, ct});
         throw new WebQueryProviderException(ResourceBundleUtils.getFormattedString(
               "com.ibm.workplace.wcm.services.repository.repository",
               "REPOS_COULDNT_QUERY_PAC_RESOURCE_2", new Object[]
               {principal.getName(), ct.getMessage()}));
      }

      // the object is not a library when its parent has resource type 4010
      if (qpCmd.getParentID().getResourceType().intValue() == 4010)
      {
         return false;
      }

      // Any parent resource type other than the one checked above counts as a library.
      return true;
   }

   /**
    * Null or empty input gives null without calling the deserializer. A string that cannot be
    * deserialized is logged and also gives null.
    */
   private ObjectID getObjectIDFromStringObjectID(String id)
   {
      ObjectID objectID = null;
      if ((id != null) && (id.length() != 0))
      {
         try
         {
            objectID = IdentificationMgr.getIdentification().deserialize(id, 0);
         }
         catch (SerializationException e)
         {
            s_log.log(Level.WARNING, "REPOS_COULDNT_DESERIALIZE_OBJECTID", e);
            objectID = null;
         }
      }

      return objectID;
   }

   /**
    * Serializes the ID, then encodes the text to UTF-8 bytes. The final String is decoded with the
    * platform default charset.
    */
   private String objectID2String(ObjectID id)
   {
      StringBuffer theBuffer = new StringBuffer();
      byte[] encoded = null;

      try
      {
         IdentificationMgr.getIdentification().serialize(id, theBuffer, true);
      }
      catch (SerializationException e)
      {
         s_log.log(Level.WARNING, "REPOS_COULDNT_SERIALIZE_OBJECTID", e);
      }

      try
      {
         encoded = theBuffer.toString().getBytes("UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
         s_log.log(Level.WARNING, "REPOS_COULDNT_SERIALIZE_OBJECTID", e);
      }

      return new String(encoded);
   }

   /**
    * Localized object carrying the resolved display name. For a library, the given name is used
    * for every locale. For a content type, the name is looked up per locale under WCMCT_ plus the
    * upper-cased type name, so html gives WCMCT_HTML.
    */
   private static final class WCMContentTypeLocalizedObject extends LocalizedObjectDefaultImpl implements
         LocalizedObject
   {
      /**
       * Public so that executeMatch can read it. It holds the value from the last locale
       * processed, and the name and description attributes are matched against it.
       */
      public String contentTypeName;

      public WCMContentTypeLocalizedObject(String contentTypeName, ObjectID objectID, Collection locales,
            boolean isLibrary)
      {
         super(objectID);

         Iterator itr = locales.iterator();
         while (itr.hasNext())
         {
            Locale l = (Locale) itr.next();

            if (isLibrary)
            {
               this.contentTypeName = contentTypeName;
            }
            else
            {
               this.contentTypeName = contentTypeName == null ? null : ResourceBundleUtils.getString(
                     "com.ibm.workplace.services.queryservice.impl.providers.contenttypes", //$NON-NLS-1$
                     "WCMCT_" + contentTypeName.toUpperCase(), l);
            }

            // A null name leaves this locale out of the object.
            if (this.contentTypeName != null)
            {
               addLocale(l, this.contentTypeName, null);
            }
         }
      }
   }
}
