package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.workplace.wcm.data.project.ProjectTemplate;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.util.LocalDataManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.version.Version;

/**
 * Versioning service utility class
 */
public class VersioningServiceUtils
{
   /**
    * Holds the date and labels to use for the next version created on this thread.
    */
   public static class VersionInfo
   {
      private Date m_versionDate;

      private String[] m_versionLabels;

      public VersionInfo(Date date, String[] labels)
      {
         m_versionDate = date;
         m_versionLabels = labels;
      }

      public Date getVersionDate()
      {
         return m_versionDate;
      }

      public String[] getVersionLabels()
      {
         return m_versionLabels;
      }

   }

   private static final String LOG_CLASS = VersioningServiceUtils.class.getName();
      
   /**
    * There is one slot per key, so each setNextVersionInfo call replaces the previous info.
    */
   private static final String VERSION_INFO_KEY = VersionInfo.class.getName();
   
   /**
    * Set the specified version info against the local thread for later retrieval.
    */
   public static void setNextVersionInfo(Date versionDate, String[] versionLabels)
   {
      // The labels array is stored as given, not copied. Only clearNextVersionInfo removes the
      // entry here, so clear it after use or later versions on the same thread pick it up.
      LocalDataManager.put(VERSION_INFO_KEY, new VersionInfo(versionDate, versionLabels));
   }
   
   /**
    * Get the set version info 
    * @return VersionInfo instance, possibly null.
    */
   public static VersionInfo getNextVersionInfo()
   {
      return (VersionInfo) LocalDataManager.get(VERSION_INFO_KEY);
   }
   
   /**
    * Clears any version info.
    */
   public static void clearNextVersionInfo()
   {
      LocalDataManager.remove(VERSION_INFO_KEY);
   }
   
   /**
    * Returns the version of the versionHistoryId at the specified date.
    * 
    * @param workspace
    * @param versionHistoryId
    * @param date
    * @throws VersionRetrievalException
    */
   public static Version getVersion(Workspace workspace, String versionHistoryId, Date date)
         throws VersionRetrievalException
   {
      Version initialVersion = null;
      try
      {
         // The cast requires the ICM workspace implementation; any other Workspace fails with a
         // ClassCastException.
         initialVersion = ((com.ibm.icm.jcr.Workspace) workspace).getVersion(versionHistoryId);
      }
      catch (RepositoryException e)
      {
         String exceptionMessage = ResourceBundleUtils.getFormattedString(
               VersioningServiceBundleKeyConstants.BUNDLE_NAME,
               VersioningServiceBundleKeyConstants.ERROR_COULD_NOT_RETRIEVE_INITIAL_VERSION_1,
               new Object[] { versionHistoryId });
         throw new VersionRetrievalException(exceptionMessage, e);
      }
      // get all versions for the version history
      Version allVersions[] = null;
      try
      {
         allVersions = ((com.ibm.icm.jcr.version.Version) initialVersion).getAllVersions();
      }
      catch (RepositoryException e)
      {
         String exceptionMessage = ResourceBundleUtils.getFormattedString(
               VersioningServiceBundleKeyConstants.BUNDLE_NAME,
               VersioningServiceBundleKeyConstants.ERROR_COULD_NOT_RETRIEVE_ALL_VERSIONS_1,
               new Object[] { versionHistoryId });
         throw new VersionRetrievalException(exceptionMessage, e);
      }
      // find the right version.
      Version retrievedVersion = null;
      boolean found = false;
      // The match is exact to the millisecond, and the first match ends the loop. For example, a
      // date whose getTime() is 1000 matches a version dated at 1000 ms but not one at 1001 ms. A
      // null date fails here with a NullPointerException.
      for (int i = 0; i < allVersions.length && !found; i++)
      {
         Version currentVersion = allVersions[i];
         if (currentVersion.getVersionDate().getTimeInMillis() == date.getTime())
         {
            found = true;
            retrievedVersion = currentVersion;
         }
      }
      if (!found)
      {
         String exceptionMessage = ResourceBundleUtils.getFormattedString(
               VersioningServiceBundleKeyConstants.BUNDLE_NAME,
               VersioningServiceBundleKeyConstants.ERROR_COULD_NOT_RETRIEVE_REQUESTED_VERSION_2, new Object[] {
                     versionHistoryId, Long.toString(date.getTime()) });
         throw new VersionRetrievalException(exceptionMessage);
      }
      return retrievedVersion;
   }

   /**
    * Returns a Version from a Version History Node with a specific "version name" [1.0, 1.1, 2.5, ...]
    * @param workspace
    * @param versionHistoryId
    * @param versionName
    */
   public static final Version getVersion(Workspace workspace, String versionHistoryId, String versionName)
         throws RepositoryException
   {
      Version retrievedVersion = null;

      try
      {
         // A failure is rethrown with a localized message naming the history and version name, and
         // the original exception is kept as the cause.
         retrievedVersion = ((com.ibm.icm.jcr.Workspace) workspace).getVersion(versionHistoryId, versionName);
      }
      catch (RepositoryException re)
      {
         String exceptionMessage = ResourceBundleUtils.getFormattedString(
         VersioningServiceBundleKeyConstants.BUNDLE_NAME,
         VersioningServiceBundleKeyConstants.ERROR_COULD_NOT_RETRIEVE_REQUESTED_VERSION_2,
         new Object[] {versionHistoryId, versionName });

         throw new RepositoryException(exceptionMessage, re);
      }
      return retrievedVersion;
   }

   /**
   * @param handlerMap 
   * @param clz 
   * 
   * @return CompulsoryReferenceHandler instance
   */
   public static CompulsoryReferenceHandler getHandler(Map handlerMap, Class clz)
   {
      // Template, Cmpnt and WorkflowAction subtypes resolve to their base class key. Template is
      // checked first. Every Cmpnt subtype maps to the Cmpnt handler. Any other class needs an
      // exact key, or the result is null.
      if (Template.class.isAssignableFrom(clz))
      {
         return (CompulsoryReferenceHandler) handlerMap.get(Template.class);
      }
      else if (Cmpnt.class.isAssignableFrom(clz))
      {
         return (CompulsoryReferenceHandler) handlerMap.get(Cmpnt.class);
      }
      else if (WorkflowAction.class.isAssignableFrom(clz))
         return (CompulsoryReferenceHandler) handlerMap.get(WorkflowAction.class);
      
      return (CompulsoryReferenceHandler) handlerMap.get(clz);
   }

   /**
    * Add the specific valid objects that may have a compulsory reference held by versioning.
    */
   public static Map<Class<? extends Controllable>, CompulsoryReferenceHandler> buildHandlerMap()
   {
      Map<Class<? extends Controllable>, CompulsoryReferenceHandler> returnMap = 
         new HashMap<Class<? extends Controllable>, CompulsoryReferenceHandler>();
      returnMap.put(Content.class, new ContentReferenceHandler());
      returnMap.put(Workflow.class, new WorkflowReferenceHandler());
      returnMap.put(WorkflowStage.class, new NullReferenceHandler());
      returnMap.put(WorkflowAction.class, new NullReferenceHandler());
      returnMap.put(Category.class, new NullReferenceHandler());
      returnMap.put(Taxonomy.class, new NullReferenceHandler());
      returnMap.put(PortalPage.class, new PortalPageReferenceHandler());
      returnMap.put(SiteArea.class, new SiteAreaReferenceHandler());
      returnMap.put(Template.class, new TemplateReferenceHandler());
      returnMap.put(Style.class, new StyleReferenceHandler());
      returnMap.put(ContentLink.class, new ContentLinkReferenceHandler());
      returnMap.put(Cmpnt.class, new CmpntReferenceHandler());
      returnMap.put(ProjectTemplate.class, new NullReferenceHandler());
      return returnMap;
   }
   
   /**
    * Gets the base version of the specified node, if any.
    * 
    * @param node The node of which we need the base version.
    * @return The base version of the node
    * @throws com.ibm.workplace.wcm.services.repository.RepositoryException If the node is not versionable or an underlying JCR exception was raised.
    */
   public final static Version getBaseVersion(Node node)
         throws com.ibm.workplace.wcm.services.repository.RepositoryException
   {
      Version retrievedVersion = null;

      com.ibm.icm.jcr.Node icmNode = (com.ibm.icm.jcr.Node) node;
      try
      {
         if (!icmNode.isVersioned())
         {
            String exceptionMessage = ResourceBundleUtils.getFormattedString(
                  VersioningServiceBundleKeyConstants.BUNDLE_NAME,
                  VersioningServiceBundleKeyConstants.ERROR_NODE_NOT_VERSIONED_1,
                  new Object[] { node.getUUID() });

            // This exception is a javax.jcr.RepositoryException, so the catch below also catches
            // it. The caller then sees ERROR_COULD_NOT_RETRIEVE_BASE_VERSION_1, with the
            // not-versioned message kept as the cause.
            throw new RepositoryException(exceptionMessage);
         }

         retrievedVersion = icmNode.getBaseVersion();                  
      }
      catch (javax.jcr.RepositoryException e)
      {
         // The failure is logged at SEVERE before being wrapped, so it appears even if the caller
         // handles the exception.
         if (VersioningServiceImpl.s_log.isLoggable(Level.SEVERE))
            VersioningServiceImpl.s_log.log(Level.SEVERE, "", e);
         String exceptionMessage = ResourceBundleUtils.getFormattedString(
               VersioningServiceBundleKeyConstants.BUNDLE_NAME,
               VersioningServiceBundleKeyConstants.ERROR_COULD_NOT_RETRIEVE_BASE_VERSION_1,
               new Object[] { node.getUUID() });

         throw new com.ibm.workplace.wcm.services.repository.RepositoryException(exceptionMessage, e);
      }
      return retrievedVersion;
   }
   
   /**
    * Return the specific controllable for an object for a given reference so that it can be managed by the syndication code
    */
   public final static Controllable getForSyndication(final AccessContext accessCtx, final IdentityReference reference, String name) 
   throws ItemNotFoundException, AuthorisationException, com.ibm.workplace.wcm.services.repository.RepositoryException, VersionRetrievalException
   {
      Controllable instance = ((InternalVersioningService)WCMServiceManager.getService(VersioningService.class)).get(accessCtx, 
            reference, name, false);
      // Don't expose versioning control externally
      if(instance.containsControl(VersioningControl.class))
      {
         instance.removeControl(VersioningControl.class);
      }
      IdentityControl control = instance.getControl(IdentityControl.class);
      // The ID is reset to the reference's ID, so the returned item carries the referenced item's
      // identity rather than one tied to the version.
      control.setID(reference.getID());
      return instance;
   }
   /**
    * Return the specific controllable for an object for a given reference so that it can be managed by the syndication code
    */
   public final static Controllable getForSyndication(final AccessContext accessCtx, final IdentityReference reference, long millis) 
   throws ItemNotFoundException, AuthorisationException, com.ibm.workplace.wcm.services.repository.RepositoryException, VersionRetrievalException
   {
      Controllable instance = ((InternalVersioningService)WCMServiceManager.getService(VersioningService.class)).get(accessCtx, 
            reference, millis, false);
      
      // Don't expose versioning control externally
      if(instance.containsControl(VersioningControl.class))
      {
         instance.removeControl(VersioningControl.class);
      }
      // This assumes every returned item has an IdentityControl.
      IdentityControl control = instance.getControl(IdentityControl.class);
      control.setID(reference.getID());
     
      return instance;
   }
   
   /**
    * Returns the Node for a Version. The Identity control is not cleaned up.
    */
   public final static Node getForSyndication(final IdentityReference reference, long millis) 
   throws VersionRetrievalException
   {
      return ((InternalVersioningService)WCMServiceManager.getService(VersioningService.class)).getVersionNode(reference, millis);
   }
   
   
   /**
    * Return the specific controllable for an object for a given reference so that it can be managed by the syndication code
    */
   public final static Controllable getDeletedForSyndication(final AccessContext accessCtx, final IdentityReference reference, long millis) 
   throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException, com.ibm.workplace.wcm.services.repository.RepositoryException, VersionRetrievalException
   {
      DeletionDocumentSummary summary = null;
      InternalVersioningService vs = (InternalVersioningService)WCMServiceManager.getService(VersioningService.class);
      try
      {
         // check to see if object was really deleted, then retrieve the last version
         summary = WCMServiceManager.getService(ContentService.class).getDeletionDocumentSummary(accessCtx, reference);
      }
      catch (Exception e)
      {
         // the caller tells an item not deleted, not found or not readable by the exception
         throw e;
      }
      Controllable instance = null;
      // The deleted item is fetched only when a deletion summary exists. Otherwise instance stays
      // null.
      if(summary != null)
         // we can retrieve the object history from the version on-demand
         instance = vs.getDeleted(accessCtx, reference, millis, false);         
      if(instance != null)
      {
         // Don't expose versioning control externally
         if(instance.containsControl(VersioningControl.class))
         {
            instance.removeControl(VersioningControl.class);
         }
         IdentityControl control = instance.getControl(IdentityControl.class); 
         control.setID(reference.getID());         
      }
      return instance;
   }
}
