package com.selmevio.pluto.profile;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.session.SessionMapper;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.UserManagementUtils;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;
import javax.servlet.http.HttpSession;

/**
 * Utility methods to build a user's dynamic profile (groups, keywords and
 * categories) from the data placed in the session by the WCM group processor.
 * <p>
 * Utility to determine the custom groups a user is a member of and provide a
 * list of the corresponding IBM WMM principal levels
 */
public class DynamicMapperUtils
{

   private static Logger s_log = WCMLogger.getLogger(DynamicMapperUtils.class);

   private static char s_BACKSLASH = '\\';
   private static Object m_wcmGroupProcessor = null;
   private static Method m_wcmGroupProcessor_ProcessGroupInfo_Method = null;
   private static Method m_wcmGroupProcessor_getUserCategories_Method = null;
   /**
    * The group processor is loaded by reflection, so this class works whether or not that class is
    * on the classpath. A missing class disables it quietly; other loading failures are logged.
    */
   static
   {
      try
      {
         Class wcmGroupProcessorClass = Class
            .forName("com.ibm.workplace.wcm.sample.dynamicmapper.WCMGroupProcessor");
         m_wcmGroupProcessor = wcmGroupProcessorClass.newInstance();

         /**
          * This method populates the session attributes WCM_SESSION_GROUPS,
          * WCM_SESSION_KEYWORDS and WCM_SESSION_CATEGORIES.
          * 
          * com.ibm.workplace.wcm.sample.dynamicmapper.WCMGroupProcessor.
          * processGroupInfo(javax.servlet.http.HttpSession)
          */
         m_wcmGroupProcessor_ProcessGroupInfo_Method = wcmGroupProcessorClass.getMethod(
            "processGroupInfo",
            new Class[]
            { javax.servlet.http.HttpSession.class });
         // If the optional method cannot be found, only the session-based path is available.
         try
         {
            /**
             * Optional method returning the categories of a user, used when
             * no session is available.
             */
            m_wcmGroupProcessor_getUserCategories_Method = wcmGroupProcessorClass
               .getMethod("dynamicMapperGetUserCategories", new Class[]
               { com.ibm.portal.um.User.class });
         }
         catch (Exception e)
         {
            m_wcmGroupProcessor_getUserCategories_Method = null;
         }
      }
      catch (NoSuchMethodException e)
      {
         s_log.log(Level.WARNING, "Exception loading WCMGroupProcessor " + e, e);
         m_wcmGroupProcessor = null;
         m_wcmGroupProcessor_ProcessGroupInfo_Method = null;
      }
      catch (IllegalAccessException e)
      {
         s_log.log(Level.WARNING, "Exception loading WCMGroupProcessor " + e, e);
         m_wcmGroupProcessor = null;
         m_wcmGroupProcessor_ProcessGroupInfo_Method = null;
      }
      catch (InstantiationException e)
      {
         s_log.log(Level.WARNING, "Exception loading WCMGroupProcessor " + e, e);
         m_wcmGroupProcessor = null;
         m_wcmGroupProcessor_ProcessGroupInfo_Method = null;
      }
      catch (ClassNotFoundException e)
      {
         // the group processor is optional, run without it
         m_wcmGroupProcessor = null;
         m_wcmGroupProcessor_ProcessGroupInfo_Method = null;
      }

      // Both the instance and processGroupInfo must be present. setDynamicProfile checks the same
      // pair before running the processor.
      if (m_wcmGroupProcessor != null && m_wcmGroupProcessor_ProcessGroupInfo_Method != null)
         s_log.info("WMM Group Processor: Enabled");
   }

   /**
    * Utility method to determine the custom groups a user is a member of and
    * provide a list of the corresponding IBM WMM principal levels.
    * 
    * @return list of com.obvelix.connect.wmmcomms.PrincipalInformation objects
    */
   public static List<PrincipalInformation> getDynamicGroups()
   {
      List<PrincipalInformation> groups = new ArrayList<PrincipalInformation>();
      SessionMapper session = Connect.getSessionMapper();
      // No session mapper: return an empty list and cache nothing.
      if (session == null)
         return groups;
      String dynGroupsProcessed = "DynamicMapperUtils_dynGroupsProcessed";
      String grpsProcessedString = (String)session.getExtraData().get(dynGroupsProcessed);
      String dynGroups = "ExistingDynamicGroups";
      // Only the first call that finds an HTTP session reads WCM_SESSION_GROUPS. It then stores a
      // marker, and every later call takes the else branch and returns the cached
      // ExistingDynamicGroups list, or an empty list if none was cached.
      if (grpsProcessedString == null || grpsProcessedString.equals(""))
      {
         int defaultSessionTime = -1;
         int origSessionTime = -1;
         boolean sessListChanged = false;
         HttpSession httpSess = session.getSession();
         // With no HTTP session the marker is not set, so the next call tries again.
         if (httpSess != null)
         {
            origSessionTime = httpSess.getMaxInactiveInterval();
            // A negative interval means the session never times out, so the session cannot expire
            // while the group lookups below run. The original value saved above is restored once
            // the groups are processed.
            httpSess.setMaxInactiveInterval(defaultSessionTime);
            /**
             * Get the attribute from the session, add the groups to the list.
             * Note that the session attribute value expected here is a list of
             * group common names.
             */
            List<String> sessGroups = getAttributeAsList(httpSess
               .getAttribute("WCM_SESSION_GROUPS"));
            /**
             * The next step is to loop through the session WCM_SESSION_GROUPS
             * attribute contents, looking each up by name to get it's
             * PrincipalInformation info. The attribute itself is commonNames of
             * groups.
             */
            if (!sessGroups.isEmpty())
            {
               // if the session objects are different, re-do the
               // list of groups
               String dynGroupsStrings = "ExistingDynamicGroupStrings";
               List<String> sessGroupsStrings = getAttributeAsList(session
                  .getExtraData().get(dynGroupsStrings));
               // Lookups run only when the group names differ from those saved on the previous
               // pass. List.equals compares element by element in order, so the same names in a
               // different order count as a change.
               if (!sessGroupsStrings.equals(sessGroups))
               {
                  sessListChanged = true;
                  // save the sess list for next time
                  Connect.getSessionMapper().getExtraData().put(dynGroupsStrings, sessGroups);
               }

               List<PrincipalInformation> wmmGroups = new ArrayList<PrincipalInformation>();

               if (sessListChanged)
               {
                  Iterator iter = sessGroups.iterator();
                  while (iter.hasNext())
                  {
                     String aGroup = (String)iter.next();
                     try
                     {
                        // A group that is missing, or that cannot be read from the repository, is
                        // logged and skipped. The remaining groups are still looked up, so the
                        // result can be shorter than the list of names.
                        wmmGroups.add(WCMServiceManager
                           .getService(UserManagementService.class).getPrincipalInfoByCommonName(
                           aGroup));
                     }
                     catch (MemberNotFoundException e)
                     {
                        String msg = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(
                           Locale.getDefault(), new Object[]
                           { aGroup, e.getMessage() });
                        s_log.log(Level.WARNING, msg);

                     }
                     catch (UserManagementRepositoryException e)
                     {
                        s_log.log(
                           Level.WARNING,
                           ResourceBundleUtils.getFormattedString(
                              "com.obvelix.connect.wmmcomms.usermanagement",
                              "ERROR_CONNECTING_TO_REPOSITORY_2", new Object[]
                              { e.getMessage(), AccessContext.SYSTEM_ACCESS }));
                     }
                  }

                  // We have a different set of groups, so return the groups
                  // parsed from them
                  groups = wmmGroups;
                  Connect.getSessionMapper().getExtraData().put(dynGroups, groups);
               }
               // Same names as last time: reuse the cached PrincipalInformation list instead of
               // querying the user management service again.
               if (!sessListChanged)
               {
                  List<PrincipalInformation> existingGroups = (List<PrincipalInformation>)session
                     .getExtraData().get(dynGroups);
                  if (existingGroups != null)
                     groups = existingGroups;
               }
            }

            // add a marker to the session that we retrieved the groups from the
            // session, we're done.
            session.getExtraData().put(dynGroupsProcessed, dynGroupsProcessed);
            try
            {
               if (s_log.isLoggable(Level.FINEST))
               {
                  s_log.log(Level.FINEST, "setting session expire value back to "
                     + String.valueOf(origSessionTime) + " on session with id " + httpSess.getId());
               }
               // Restore the timeout taken at the start. If the session was invalidated in the
               // meantime the container throws IllegalStateException, which is ignored.
               httpSess.setMaxInactiveInterval(origSessionTime);
            }
            catch (IllegalStateException e)
            {
               // the session may have been invalidated meanwhile
            }
         }
      }
      else
      {
         List<PrincipalInformation> existingGroups = (List<PrincipalInformation>)session
            .getExtraData().get(dynGroups);
         if (existingGroups != null)
            groups = existingGroups;
      }
      return groups;
   }

   /**
    * Utility method to determine if the site contains any specific WCM
    * keywords for a user and provide a list of the corresponding
    * <code>String</code> objects.
    * 
    * @return list of <code>String</code> objects.
    */
   public static List<String> getDynamicKeywords()
   {
      List<String> sesKeywords = new ArrayList<String>();
      HttpSession session = Connect.getSessionMapper().getSession();
      if (session != null)
      {
         // session should be handled for keywords
         sesKeywords = getAttributeAsList(session
            .getAttribute("WCM_SESSION_KEYWORDS"));

         // Empty keywords trigger one run of the group processor, which fills
         // WCM_SESSION_KEYWORDS, and the attribute is then read again. It may still be empty.
         if (sesKeywords.isEmpty())
         {
            // user should place these values in the response
            setDynamicProfile(session);
            // get back the (hopefully non-empty) value
            sesKeywords = (List)getAttributeAsList(session.getAttribute("WCM_SESSION_KEYWORDS"));
         }
      }
      return sesKeywords;
   }

   /**
    * Utility method to determine if the site contains any specific WCM
    * Categories for a user and provide a list of the corresponding
    * <code>IdentityReference</code> objects, without sub categories.
    * 
    * @return list of <code>IdentityReference</code> objects.
    */
   public static List<IdentityReference> getDynamicCategories()
   {
      return getDynamicCategories(false);
   }

   /**
    * Utility method to determine if the site contains any specific WCM
    * Categories for a user and provide a list of the corresponding
    * <code>IdentityReference</code> objects.
    * 
    * @param includeSubCategories
    *           whether all sub categories of each category are added too
    * @return list of <code>IdentityReference</code> objects.
    */
   public static List<IdentityReference> getDynamicCategories(boolean includeSubCategories)
   {
      List<IdentityReference> sesCategories = new ArrayList<IdentityReference>();

      // setup defaults for the return.
      boolean sessRegenerated = false;
      HttpSession session = Connect.getSessionMapper().getSession();

      // get the session based WCM dynamic profile categories, stored per
      // principal in the session mapper.
      PrincipalInformation pi = UserManagementUtils.getCurrentPrincipalInfo();
      // Categories are keyed by the principal's distinguished name plus "WCM_SESSION_CATEGORIES",
      // so each principal keeps its own list in the session mapper. setDynamicProfile writes under
      // the same key.
      ArrayList sessCat = (ArrayList)Connect.getSessionMapper().getExtraData()
         .get(pi.getDistinguishedName() + "WCM_SESSION_CATEGORIES");
      if (sessCat == null)
         sessCat = new ArrayList();

      // An empty or absent list runs the group processor once. If the processor is not loaded
      // nothing is stored, and the lookup below returns null, which the next check handles.
      if (sessCat.isEmpty())
      {
         // user should place these values in the response
         setDynamicProfile(session);
         // get back the (hopefully non-empty) value
         sessCat = (ArrayList)Connect.getSessionMapper().getExtraData()
            .get(pi.getDistinguishedName() + "WCM_SESSION_CATEGORIES");
      }
      if (sessCat != null && !sessCat.isEmpty())
      {
         // rebuild the contence categories only if they aren't the same as the
         // last time
         String dynCategoriesStrings = "ExistingDynamicCategoryStrings"
            + (includeSubCategories ? "Sub" : "");
         List<String> sessCategoriesStrings = getAttributeAsList(Connect
            .getSessionMapper().getExtraData().get(dynCategoriesStrings));
         // The whole category list is resolved again only when it differs from the list saved on
         // the previous pass. Otherwise the cached IdentityReference list is returned below.
         if (!sessCategoriesStrings.equals(sessCat))
         {
            sessRegenerated = true;
            // save the sess list for next time
            Connect.getSessionMapper().getExtraData().put(dynCategoriesStrings, sessCat);
         }
         if (sessRegenerated)
         {
            if (s_log.isLoggable(Level.FINEST))
            {
               s_log.log(Level.FINEST, "getDynamicCategories sessCat not empty");
            }
            Iterator iterator = sessCat.iterator();
            while (iterator.hasNext())
            {
               Object nextObj = iterator.next();
               IdentityReference cat = null;
               // we get in either type of value. check the object then do
               // processing.
               if (nextObj instanceof IdentityReference)
               {
                  cat = (IdentityReference)nextObj;
               }
               else if (nextObj instanceof String)
               {
                  String nextCat = (String)nextObj;
                  // skip blank category names
                  if (nextCat.length() < 1)
                  {
                     if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "found blank category, not adding to session");
                     continue;
                  }

                  if (s_log.isLoggable(Level.FINEST))
                     s_log.log(Level.FINEST, "found category in session " + nextCat);
                  // either "library|category" or just "category"
                  String[] split = StringUtils.toArray(nextCat, "|");
                  String catName = nextCat;
                  Library lib = null;
                  String libraryName = null;
                  // Backslashes become slashes, so "Region\North" is treated as the path
                  // "Region/North". In the "library|category" form, catName is replaced by
                  // split[1] below, after this replacement.
                  if (catName.indexOf(DynamicMapperUtils.s_BACKSLASH) != -1)
                     catName = catName.replace(DynamicMapperUtils.s_BACKSLASH, '/');

                  Workspace ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                  /**
                   * We try to get the passed in library, and if that comes up
                   * null, try to get the default library.
                   */
                  // if we pass in the library as part of the category
                  if (split.length > 1)
                  {
                     if (s_log.isLoggable(Level.FINEST))
                     {
                        s_log.log(Level.FINEST, "category passed in library " + split[0]);
                        s_log.log(Level.FINEST, "category is " + split[1]);
                     }
                     // Only the first two parts are used. For "Site|Region" the library is "Site"
                     // and the category is "Region".
                     libraryName = split[0];
                     lib = WCMServiceManager.getService(LibraryService.class)
                        .getLibrary(ws, libraryName);
                     catName = split[1];
                  }
                  else
                  {
                     // try to get the default library
                     lib = WCMServiceManager.getService(LibraryService.class)
                        .getDefaultConfiguredLibrary(ws);
                  }
                  // An unknown library name falls back to the default configured library rather
                  // than dropping the category.
                  if (lib == null)
                  {
                     if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "could not find library " + split[0]
                           + ", using default");
                     lib = WCMServiceManager.getService(LibraryService.class)
                        .getDefaultConfiguredLibrary(ws);
                  }
                  if (lib == null)
                  {
                     s_log
                        .log(
                           Level.WARNING,
                           " default library could not be retrieved, review settings in WCM configuration file for default library");
                  }
                  else
                  {
                     // A name without '/' is looked up by name in the library. A name with '/' is
                     // resolved as an item path under the library: library "Site" with
                     // "Region/North" gives "Site/Region/North", and "/Region/North" gives the
                     // same path because no extra slash is added.
                     if (catName.indexOf('/') == -1)
                     {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                           s_log.log(Level.FINEST, "getCatIdRef called for workspace "
                              + ws.getName());
                           s_log.log(Level.FINEST, "getCatIdRef called for library "
                              + lib.getName());
                           s_log.log(Level.FINEST, "getCatIdRef called for catName " + catName);
                        }
                        cat = ServiceLayerManager.getCoreQueries().getCategoryIdentityReference(ws,
                           lib, catName);
                     }
                     else
                     {
                        StringBuilder catPath = new StringBuilder(256);
                        catPath.append(lib.getName());
                        if (!catName.startsWith("/"))
                           catPath.append("/");
                        catPath.append(catName);
                        if (s_log.isLoggable(Level.FINER))
                           s_log.log(Level.FINER, "Looking up explicit category " + catName
                              + " at path " + catPath.toString());
                        ItemPath ipCat = new ItemPath(catPath.toString());
                        cat = ServiceLayerManager.getItemPathUtil().getIdentityReference(ws, ipCat);
                     }
                     if (cat != null)
                     {
                        if (s_log.isLoggable(Level.FINE))
                        {
                           s_log.log(Level.FINE, "IdentityReference for Category " + catName
                              + " is " + cat);
                           s_log.log(Level.FINE, "adding Category " + catName
                              + " to the user profile");
                        }
                     }
                  }
               }
               if (cat != null)
               {
                  sesCategories.add(cat);
                  // Sub-categories are appended right after their parent. The same category can
                  // appear more than once if it is listed directly and is also a child of another
                  // listed category.
                  if (includeSubCategories)
                  {
                     // get all the sub categories
                     Iterator subCats = ServiceLayerManager.getCoreQueries()
                        .findCategoryAllChildren(
                           ServiceLayerManager.getWorkspaceManager().getWorkspace(), cat,
                           new IdentityReferenceTransformer());
                     while (subCats.hasNext())
                     {
                        sesCategories.add((IdentityReference) subCats.next());
                     }
                  }
               }
            }
            // The resolved list is cached for unchanged passes, apart for passes with
            // sub-categories. Without sub-categories it also replaces the raw names under the
            // principal key, so later calls see IdentityReference objects there.
            Connect.getSessionMapper().getExtraData().put("ExistingDynamicCategoriess"
               + (includeSubCategories ? "Sub" : ""), sesCategories);
            // re-write the categories
            if (!includeSubCategories)
               Connect.getSessionMapper().getExtraData().put(
                  pi.getDistinguishedName() + "WCM_SESSION_CATEGORIES", sesCategories);
         }
      }
      // Also reached when no categories could be found at all. The cached list from an earlier
      // pass is returned, or an empty list.
      if (!sessRegenerated)
      {
         List<IdentityReference> existingCategories = (List<IdentityReference>)Connect
            .getSessionMapper().getExtraData().get("ExistingDynamicCategoriess"
               + (includeSubCategories ? "Sub" : ""));
         if (existingCategories != null)
            sesCategories = existingCategories;
      }
      return sesCategories;
   }

   /**
    * Replacement for Legacy attribute check, so that if this attr is improperly
    * set, then the runtime doesn't fail.
    * <p>
    * This will not modify the object.
    * 
    * @param attr
    *           Object
    * @return an empty list if the object is null or not a list; otherwise the
    *         object itself as a list
    * 
    */
   private static List<String> getAttributeAsList(Object attr)
   {
      List<String> returnVal = null;
      if (attr != null)
      {
         try
         {
            // The cast checks only that the object is a List. Element types are not checked, so a
            // list of other objects passes through unchanged. This method never returns null.
            returnVal = (List<String>)attr;
         }
         catch (ClassCastException e)
         {
            returnVal = new ArrayList<String>();
            s_log.log(Level.WARNING, "CLASS_NOT_OF_TYPE_2", new Object[]
            { attr.getClass(), List.class });
         }
      }
      else
      {
         returnVal = new ArrayList<String>();
      }
      return returnVal;
   }

   /**
    * Run the group processor for the current user and store the resulting
    * categories in the session mapper.
    * 
    * @param session
    *           the HTTP session, may be null
    */
   private static void setDynamicProfile(HttpSession session)
   {
      if (m_wcmGroupProcessor != null && m_wcmGroupProcessor_ProcessGroupInfo_Method != null)
      {
         try
         {
            User user = WCMServiceManager
               .getService(UserManagementService.class).getCurrentUser();
            if (s_log.isLoggable(Level.FINEST))
            {
               if (user == null)
                  s_log.log(Level.FINEST, "setDynamicProfile::currentUser was null!");
               else
                  s_log.log(Level.FINEST,
                     "setDynamicProfile::currentUser was " + user.toString());
            }
            if (session != null)
            {
               if (s_log.isLoggable(Level.FINEST))
                  s_log.log(Level.FINEST,
                     "setDynamicProfile::session not null, placing user in wcm_session_user");
               // The processor reads the current user from this attribute. The finally block
               // removes it whether or not the call succeeds, so it never outlives this method.
               session.setAttribute("wcm_session_user", user);
               m_wcmGroupProcessor_ProcessGroupInfo_Method.invoke(m_wcmGroupProcessor,
                  new Object[]
                  { session });
            }
            List sesCategories = new ArrayList();
            if (session != null)
            {
               sesCategories = (List)getAttributeAsList(session
                  .getAttribute("WCM_SESSION_CATEGORIES"));
            }
            else
            {
               // Without a session, the optional alternate method is given the user directly. If
               // that method is absent, an empty list is stored.
               if (m_wcmGroupProcessor_getUserCategories_Method != null)
               {
                  if (s_log.isLoggable(Level.FINEST))
                     s_log
                        .log(Level.FINEST,
                           "setDynamicProfile::session null, trying to invoke the alternate method");
                  sesCategories = (List)m_wcmGroupProcessor_getUserCategories_Method.invoke(
                     m_wcmGroupProcessor, new Object[]
                     { user });
               }
            }
            // save the categories to the session map, keyed by the principal
            PrincipalInformation pi = WCMServiceManager
               .getService(UserManagementService.class).getCurrentPrincipalInfo();
            // The list is stored even when empty, so after a successful run, readers of this key
            // find the processor's result rather than an older one.
            Connect.getSessionMapper().getExtraData().put(
               pi.getDistinguishedName() + "WCM_SESSION_CATEGORIES", sesCategories);
         }
         catch (IllegalAccessException e)
         {
            // Only reflection failures are caught and logged. In that case the categories under
            // the principal key are left as they were.
            s_log.log(Level.WARNING, "Exception running WCMGroupProcessor " + e, e);
         }
         catch (InvocationTargetException e)
         {
            s_log.log(Level.WARNING, "Exception running WCMGroupProcessor " + e, e);
         }
         finally
         {
            if (session != null)
               session.removeAttribute("wcm_session_user");
         }
      }
   }
}
