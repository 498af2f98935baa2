package com.selmevio.deployment.subscriber;

import com.selmevio.deployment.DeletionDocumentSummaryDeploymentWrapper;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.MemberFixerInitializationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.data.InvalidSubscriberException;
import com.selmevio.syndication.data.InvalidSyndicatorException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.transformers.objects.IdStringTransformer;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicationLibrary;
import com.ibm.workplace.wcm.eventlog.model.SyndicationLibraryImpl;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.DraftExistsException;
import com.ibm.workplace.wcm.services.content.ItemHasChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.ItemGathererType;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerContext;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * A set of utility methods for the Syndicator.
 */
public class SyndicationUtils {

  /**
   * Logger Object.
   */
  private static final Logger s_log = WCMLogger.getLogger(SyndicationUtils.class);

  /**
   * The Name of the Class used for Tracing.
   */
  private static final String LOG_CLASS = SyndicationUtils.class.getName();

  /** Class Name */
  public static final String CLASS_NAME = "SyndicationUtils";

  /**
   * Given a Set of deployment references as input, returns a set of UUIDs.
   * 
   * 
   * @param refs Set
   * 
   * @return Set
   */
  public static Set<String> deploymentReferencesToUUIDs(final Set<DeploymentReference> refs) {

    boolean isTraceLogEnabled = s_log.isLoggable(Level.FINE);
    if (isTraceLogEnabled) {
      s_log.entering(CLASS_NAME, "deploymentReferencesToUUIDs", refs);
    }

    Iterator<DeploymentReference> iter = refs.iterator();
    // References that share an ID collapse into one entry. A null refs throws
    // NullPointerException.
    Set<String> set = new HashSet<String>();

    while (iter.hasNext()) {
      DeploymentReference d = iter.next();
      set.add(d.getID());
    }
    if (isTraceLogEnabled) {
      s_log.exiting(CLASS_NAME, "deploymentReferencesToUUIDs", set);
    }

    return set;
  }

  /**
   * Goes through a Set of deployment references and returns a new Set where children have been filtered out.
   * 
   * 
   * @param refs Set
   * 
   * @return Set
   */
  public static Set<DeploymentReference> filterOutChildren(final Set<DeploymentReference> refs) {

    boolean isTraceLogEnabled = s_log.isLoggable(Level.FINEST);
    if (isTraceLogEnabled) {
      s_log.entering(CLASS_NAME, "filterOutChildren");
    }

    Set<String> uuids = deploymentReferencesToUUIDs(refs);

    Iterator<DeploymentReference> iter = refs.iterator();
    Set<DeploymentReference> set = new HashSet<DeploymentReference>();

    while (iter.hasNext()) {

      DeploymentReference ref = iter.next();
      // Only the direct parent is checked. From {A, B with parent A, C with parent B} only A is
      // kept, but C is kept if B is absent, even though A is C's grandparent.
      if (!uuids.contains(ref.getParentId())) {
        set.add(ref);
      }
    }
    if (isTraceLogEnabled) {
      s_log.exiting(CLASS_NAME, "filterOutChildren", uuids);
    }

    return set;
  }

  /**
   * Returns the Item.parentId of the parent of the Item referred to by "id" in the passed in p_workspace.
   * 
   * <p>
   * This method may return null.
   * 
   * @param p_workspace Workspace
   * @param identity Identity
   * 
   * @return String
   */
  @SuppressWarnings("deprecation")
  public static String getParentId(Workspace p_workspace, final Identity identity) {

    boolean isFinestLogEnabled = s_log.isLoggable(Level.FINEST);
    boolean isTraceLogEnabled = s_log.isLoggable(Level.FINE);

    if (isTraceLogEnabled) {
      s_log.entering(CLASS_NAME, "getParentId", identity);
    }

    try {

      RepositoryService repoService =
          WCMServiceManager.getService(RepositoryService.class);

      // Returns null when the node has no parent or a repository error occurs. Errors are logged
      // only at FINEST.
      Node n = repoService.getNodeByUUID(identity.getID());

      if (n != null) {

        Node parentNode = n.getParent();
        if (parentNode != null) {

          if (isFinestLogEnabled) {
            s_log.exiting(CLASS_NAME, "getParentId", parentNode.getUUID());
          }
          return parentNode.getUUID();
        }
      }

    } catch (ItemNotFoundException infe) {

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("getParentId()- ItemNotFoundException e " + infe);
      }
    } catch (RepositoryException re) {

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("getParentId()- javax.jcr.RepositoryException e " + re);
      }
    }

    if (isTraceLogEnabled) {
      s_log.finest("getParentId()- return null");
    }

    return null;
  }

  /**
   * Permanently delete an item and all of its children.
   * 
   * @param uuid String
   */

  public static void permantlyDeleteItemAndAllChildren(final String uuid) {

    boolean traceLogEnabled = s_log.isLoggable(Level.FINE);
    if (traceLogEnabled) {
      s_log.entering(CLASS_NAME, "permantlyDeleteItemAndAllChildren", uuid);
    }

    Iterator children = null;

    ContentService cs =
        WCMServiceManager.getService(ContentService.class);

    Controllable c;
    try {
      c = cs.get(AccessContext.SYSTEM_ACCESS, uuid);

      if (c != null) {
        // Only site areas, categories, taxonomies and folders are queried for children. Any other
        // type is deleted on its own.
        String thisType = c.extractReference().getType();

        if (thisType.equals(SiteArea.class.getName())) {
          children =
              ServiceLayerManager.getCoreQueries().findSiteAreaAllChildren(
                  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), c.extractReference(),
                  new IdStringTransformer());
        } else if (thisType.equals(Category.class.getName())) {

          children =
              ServiceLayerManager.getCoreQueries().findCategoryAllChildren(
                  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                  new IdentityReference(uuid, Category.class.getName()), new IdStringTransformer());
        } else if (thisType.equals(Taxonomy.class.getName())) {

          children =
              ServiceLayerManager.getCoreQueries().findTaxonomyChildren(
                  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                  new IdentityReference(uuid, Taxonomy.class.getName()), new IdStringTransformer());
        } else if (thisType.equals(Folder.class.getName())) {

          if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("The item to delete is of type folder. About to query its children");
          }
          children =
              ServiceLayerManager.getCoreQueries().findFolderAllChildren(
                  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), c.extractReference(),
                  new IdStringTransformer());

        }

        if (s_log.isLoggable(Level.FINEST)) {
          s_log.finest("childList = " + children);
        }

        // Children are deleted before the item itself, depth first. Each recursive call catches
        // and logs its own failures, so a child that cannot be deleted does not stop deletion of
        // the parent from being attempted.
        if (children != null) {
          while (children.hasNext()) {
            String uuid2 = (String) children.next();
            permantlyDeleteItemAndAllChildren(uuid2);
          }
        }

        LibraryService ls = WCMServiceManager.getService(LibraryService.class);

        Library lib =
            ls.getLibraryForID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), uuid);

        // The library is looked up by this item's own uuid, once per item in the recursion.
        cs.permanentDelete(AccessContext.SYSTEM_ACCESS, c.extractReference(), lib);
      }

    } catch (ItemNotDeletedException iee) {
      // Every failure below attaches the access context and uuid to the FFDC dump and is logged at
      // SEVERE. None is rethrown, so callers cannot tell whether anything was deleted.
      iee.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, iee.getMessage(), iee);

    } catch (DraftExistsException dee) {
      dee.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, dee.getMessage(), dee);

    } catch (ItemLockedException ile) {
      ile.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, ile.getMessage(), ile);

    } catch (ItemHasChildrenException ihce) {
      ihce.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, ihce.getMessage(), ihce);

    } catch (ReferentialIntegrityException rie) {
      rie.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, rie.getMessage(), rie);

    } catch (com.ibm.workplace.wcm.services.repository.RepositoryException re) {
      re.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, re.getMessage(), re);

    } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException nfe) {
      nfe.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, nfe.getMessage(), nfe);

    } catch (AuthorisationException ae) {
      ae.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, ae.getMessage(), ae);
    } catch (SelmevioException ae) {
      ae.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, ae.getMessage(), ae);
    }

    if (traceLogEnabled) {

      s_log.exiting(CLASS_NAME, "permantlyDeleteItemAndAllChildren");

    }
  }

  /**
   * Recursively add the UUID of an item, and of all of its children, to the given set.
   * 
   * @param uuidSet Set
   * @param uuid String
   */
  public static void markItemAndChildrenAsMovedBySyndication(final Set<String> uuidSet, final String uuid) {

    boolean traceLogEnabled = s_log.isLoggable(Level.FINE);
    if (traceLogEnabled) {
      s_log.entering(CLASS_NAME, "markItemAndChildrenAsMovedBySyndication", new Object[] {uuidSet, uuid
      });
    }

    // The uuid is added before the lookup, so it is marked even when the item cannot be found. A
    // uuid already in the set is not skipped, and its subtree is walked again.
    uuidSet.add(uuid);
    Iterator children = null;

    try {
      Controllable c;

      ContentService cs =
          WCMServiceManager.getService(ContentService.class);

      c = cs.get(AccessContext.SYSTEM_ACCESS, uuid);

      if (c != null) {
        // Unlike the permanent delete, folders are not walked here, so folder children are not
        // marked.
        String thisType = c.extractReference().getType();

        if (thisType.equals(SiteArea.class.getName())) {

          children =
              ServiceLayerManager.getCoreQueries().findSiteAreaAllChildren(
                  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), c.extractReference(),
                  new IdStringTransformer());
        } else if (thisType.equals(Category.class.getName())) {

          children =
              ServiceLayerManager.getCoreQueries().findCategoryAllChildren(
                  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                  new IdentityReference(uuid, Category.class.getName()), new IdStringTransformer());
        } else if (thisType.equals(Taxonomy.class.getName())) {

          children =
              ServiceLayerManager.getCoreQueries().findTaxonomyChildren(
                  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                  new IdentityReference(uuid, Taxonomy.class.getName()), new IdStringTransformer());
        }

        if (s_log.isLoggable(Level.FINEST)) {
          s_log.finest("childList = " + children);
        }

        if (children != null) {
          while (children.hasNext()) {
            String uuid2 = (String) children.next();
            markItemAndChildrenAsMovedBySyndication(uuidSet, uuid2);
          }
        }
      }
    } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException nfe) {
      nfe.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      // A missing item is expected here and is logged only at FINE. Other failures are logged at
      // SEVERE. In both cases the uuid is already in the set.
      s_log.log(Level.FINE, "markItemAndChildrenAsMovedBySyndication() " + "Cannot find item" + uuid);
    } catch (com.ibm.workplace.wcm.services.repository.RepositoryException re) {
      re.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, re.getMessage(), re);

    } catch (AuthorisationException ae) {
      ae.getObjectsToDumpInFFDC().addAll(
          new HashSet<Serializable>(Arrays.asList(new Serializable[] { AccessContext.SYSTEM_ACCESS, uuid })));
      s_log.log(Level.SEVERE, ae.getMessage(), ae);
    }

    if (traceLogEnabled) {

      s_log.exiting(CLASS_NAME, "markItemAndChildrenAsMovedBySyndication");

    }

  }

  /**
   * Returns the library for a deletion summary.
   * 
   * Returns null if cannot find library.
   * 
   * This method is used when processing incoming deleted library summary documents.
   * 
   * Used to determine if an incoming library deletion summary is for a library that
   * exists in the subscriber.
   * 
   * @param p_deleteSummary DeletionDocumentSummaryDeploymentWrapper
   * 
   * @return Library
   */
  public static Library getLibraryForDeletionSummary(
      final DeletionDocumentSummaryDeploymentWrapper p_deleteSummary) {

    boolean traceLogEnabled = s_log.isLoggable(Level.FINE);
    if (traceLogEnabled) {
      s_log.entering(CLASS_NAME, "getLibraryForDeletionSummary", p_deleteSummary);
    }

    Library rval = null;

    try {
      // we only care if the library itself is in the subscriber
      // no need to find an old version of the library - it simply won't be there
      String libId = p_deleteSummary.getLibraryID();
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("getLibraryForDeletionSummary() - trying to find library id = " + libId
            + " for deletion summary for " + "{"
            + p_deleteSummary.getDeletionDocumentSummary().getDeletedDocumentUUID() + ", "
            + p_deleteSummary.getDeletionDocumentSummary().getDeletedDocumentType() + "}");
      }
      LibraryService libService =
          WCMServiceManager.getService(LibraryService.class);

      // A repository failure leaves rval null, so a lookup failure is indistinguishable from a
      // library absent from the subscriber.
      rval =
          libService.getLibraryById(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
              p_deleteSummary.getLibraryID());
    } catch (RepositoryException e) {

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("getLibraryForDeletionSummary() - exception trying to find library id="
            + p_deleteSummary.getLibraryID() + " for deletion summary for " + "{"
            + p_deleteSummary.getDeletionDocumentSummary().getDeletedDocumentUUID() + ", "
            + p_deleteSummary.getDeletionDocumentSummary().getDeletedDocumentType() + "}");
      }
    }

    if (traceLogEnabled) {
      s_log.exiting(CLASS_NAME, "getLibraryForDeletionSummary", rval);
    }

    return rval;
  }

  /**
   * Returns true if the p_incomingLibrary has differend settings from the p_existingLibrary in the subscriber.
   * 
   * <p>
   * This method compares the Library.name, Library.capabilities and Library.description fields of
   * <code>p_incomingLibrary</code> with those of <code>p_existingLibrary</code> and returns true if any
   * of them is set and does not match.
   * 
   * @param p_existingLibrary Library
   * @param p_incomingLibrary Library
   * 
   * @return boolean
   * 
   */
  public static boolean libraryHasChanged(final Library p_existingLibrary,
      final Library p_incomingLibrary) {

    boolean isFinestTraceLogEnabled = s_log.isLoggable(Level.FINEST);
    boolean isTraceLogEnabled = s_log.isLoggable(Level.FINE);

    if (isTraceLogEnabled) {
      s_log.entering(CLASS_NAME, "libraryHasChanged", " p_existingLibrary: " + p_existingLibrary
          + " p_incomingLibrary:" + p_incomingLibrary);
    }
    // Name and capabilities count as changed only when both sides are set and differ. For example,
    // an existing name "A" with an incoming null name is treated as no change.
    if (p_existingLibrary.getName() != null && p_incomingLibrary.getName() != null
        && !p_existingLibrary.getName().equals(p_incomingLibrary.getName())) {
      if (isTraceLogEnabled) {
        s_log.exiting(CLASS_NAME, "libraryHasChanged", Boolean.TRUE);
      }
      return true;
    }

    if (p_existingLibrary.getCapabilities() != null && p_incomingLibrary.getCapabilities() != null
        && !p_existingLibrary.getCapabilities().equals(p_incomingLibrary.getCapabilities())) {
      if (isFinestTraceLogEnabled) {
        s_log.exiting(CLASS_NAME, "libraryHasChanged", Boolean.TRUE);
      }
      return true;
    }

    // Description is asymmetric. An incoming description differs if the existing one is null or
    // different, while an incoming null never counts as a change.
    if (p_incomingLibrary.getDescription() != null
        && !p_incomingLibrary.getDescription().equals(p_existingLibrary.getDescription())) {
      if (isFinestTraceLogEnabled) {
        s_log.exiting(CLASS_NAME, "libraryHasChanged description", Boolean.TRUE);
      }
      return true;
    }
    if (isTraceLogEnabled) {
      s_log.exiting(CLASS_NAME, "libraryHasChanged", Boolean.FALSE);
    }

    return false;
  }

  /** Takes a UUID String and returns the associated syndicator <br>
   * 
   * @param uuid String<br>
   * @return PlutoSyndicatorImpl<br>
   * @throws InvalidSyndicatorException If the UUID is invalid
   */
  public static PlutoSyndicatorImpl getPlutoSyndicator(final String uuid)
      throws InvalidSyndicatorException {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering("PlutoSyndicatorInterface", "getPlutoSyndicator(String)", uuid);
    }

    // Try to retrieve the syndicator from the repo. Repository failures
    // are reported as a 'user-friendly' InvalidSyndicatorException.

    PlutoSyndicatorImpl syndicator = null;

    try {
      ContentService contentService =
          WCMServiceManager.getService(ContentService.class);
      Controllable c =
          contentService.get(AccessContext.SYSTEM_ACCESS, IdentityUtils.getIdentityReference(uuid,
              PlutoSyndicatorImpl.class.getName()));

      // A null result from the content service stays null here and is reported by the null check
      // below.
      syndicator = (PlutoSyndicatorImpl) c;

    } catch (com.ibm.workplace.wcm.services.repository.RepositoryException x) {
      throw new InvalidSyndicatorException(ResourceBundleUtils.getString(
          "com.selmevio.deployment.deployment", "SERV_FAILED_TO_RETRIEVE_SYNDICATOR"), x);
    } catch (ItemStateException x) {
      throw new InvalidSyndicatorException(ResourceBundleUtils.getString(
          "com.selmevio.deployment.deployment", "SERV_FAILED_TO_RETRIEVE_SYNDICATOR"), x);
    } catch (AuthorisationException x) {
      // The method declares only InvalidSyndicatorException, so whatever getSystemUserFail returns
      // must be unchecked. An authorisation failure under system access propagates as such.
      throw PlutoError.getSystemUserFail(x);
    } catch (IdentityCorruptException e) {
      // A corrupt identity is only logged. syndicator stays null, so the caller gets the "no
      // syndicator by that name" error below.
      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, "Identity provided by Syndication could not be converted: " + e, e);
      }
    }

    if (syndicator == null) {
      throw new InvalidSyndicatorException(ResourceBundleUtils.getString(
          "com.selmevio.deployment.deployment", "SERV_NO_SYNDICATOR_BY_THAT_NAME"));
    }
    // A syndicator that exists but is not complete is rejected instead of being returned.
    if (!syndicator.isComplete()) {
      throw new InvalidSyndicatorException(ResourceBundleUtils.getString(
          "com.selmevio.deployment.deployment", "SERV_SYNDICATOR_CURRENTLY_INVALID"));
    }
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting("PlutoSyndicatorInterface", "getPlutoSyndicator(String)");
    }

    return syndicator;
  }

  /**
   * Takes a UUID String and returns the associated subscriber <br>.
   * 
   * 
   * @param uuid String<br>
   * @return PlutoSubscriber
   * @throws InvalidSubscriberException If the UUID is invalid
   */
  public static PlutoSubscriber getPlutoSubscriber(final String uuid)
      throws InvalidSubscriberException {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering("getPlutoSubscriber() id ", uuid);
    }

    PlutoSubscriber subscriber = null;

    try {
      ContentService contentService =
          WCMServiceManager.getService(ContentService.class);
      Controllable c =
          contentService.get(AccessContext.SYSTEM_ACCESS, IdentityUtils.getIdentityReference(uuid,
              PlutoSubscriber.class.getName()));
      subscriber = (PlutoSubscriber) c;

    } catch (com.ibm.workplace.wcm.services.repository.RepositoryException x) {
      throw new InvalidSubscriberException(ResourceBundleUtils.getString(
          "com.selmevio.deployment.deployment", "SERV_FAILED_TO_RETRIEVE_SUBSCRIBER"), x);
    } catch (ItemStateException x) {
      throw new InvalidSubscriberException(ResourceBundleUtils.getString(
          "com.selmevio.deployment.deployment", "SERV_FAILED_TO_RETRIEVE_SUBSCRIBER"), x);
    } catch (AuthorisationException x) {
      throw PlutoError.getSystemUserFail(x);
    } catch (IdentityCorruptException e) {
      // As with the syndicator, a corrupt identity falls through to the "no subscriber by that
      // name" error. Here it is logged at WARNING, without the stack trace.
      s_log.log(Level.WARNING, "Identity provided by Syndication could not be converted: e " + e);
    }

    if (subscriber == null) {
      throw new InvalidSubscriberException(ResourceBundleUtils.getString(
          "com.selmevio.deployment.deployment", "SERV_NO_SUBSCRIBER_BY_THAT_NAME"));
    }
    // This message comes from WCMCoreMessages in the default locale with no arguments, unlike the
    // resource-bundle messages above.
    if (!subscriber.isComplete()) {
      throw new InvalidSubscriberException(WCMCoreMessages.SERV_SUBSCRIBER_CURRENTLY_INVALID_0
          .formatMessage(Locale.getDefault(), new Object[] {}));
    }

    return subscriber;
  }

  /**
   * Update a PlutoSyndicator instance. Unlock it and put it back in the repository. You can optionally
   * request to run an Inline method within the transaction.
   * 
   * @param p_syndicator PlutoSyndicatorImpl
   * @param p_runInlineMethod boolean
   */
  public static void updateSyndicatorStatus(
      final PlutoSyndicatorImpl p_syndicator, boolean p_runInlineMethod) {

    // The unlock runs before the unit of work and is not undone if the update below fails.
    Syndication.unlockSyndicator(p_syndicator);
    UnitOfWork uow = UOWManager.createUnitOfWork();

    // This writes to getWorkspace(), not the system workspace used by the lookups elsewhere in
    // this class.
    uow.add(RepositoryUpdate.getStep(
        ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_syndicator.extractReference(),
        p_syndicator));

    if (p_runInlineMethod) {

      Callable step = new Callable() {

        @Override
        public Object call() throws Exception {
          return null;
        }
      };

      uow.add(InlineTransactionStep.getStep(step));
    }

    // Every failure, including runtime ones, is only logged at SEVERE. Callers get no signal that
    // the status was not stored.
    try {
      uow.run();
    } catch (AuthorisationException e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
    } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
    } catch (ItemStateException e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
    } catch (RuntimeException rae) {
      s_log.log(Level.SEVERE, rae.getMessage(), rae);
    } catch (Exception e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
    }
  }

  /**
   * Converts a dependant item (ID, gathererID) map into its string form.
   * 
   * @param p_map Map
   * 
   * @return String
   * 
   */
  public static String itemGathererMapToString(final Map<String, String> p_map) {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(CLASS_NAME, "itemGathererMapToString", new Object[] { p_map });
    }

    // Format is "id::gathererId" entries joined by ",". For example, {a=g1, b=g2} becomes
    // "a::g1,b::g2", in the map's key iteration order. An empty map gives "". An ID containing ","
    // or "::" will not parse back with itemGathererStringToMap.
    StringBuilder buf = new StringBuilder();
    Iterator<String> iter = p_map.keySet().iterator();

    while (iter.hasNext()) {

      String id = iter.next();
      buf.append(id);
      buf.append("::");
      buf.append(p_map.get(id));
      if (iter.hasNext()) {
        buf.append(",");
      }
    }
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(CLASS_NAME, "itemGathererMapToString", new Object[] { buf.toString() });
    }

    return buf.toString();
  }

  /**
   * Converts a dependant item (ID, gathererID) string into its Map form.
   * 
   * @param p_string String
   * 
   * @return Map
   * 
   */
  public static Map<String, String> itemGathererStringToMap(final String p_string) {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(CLASS_NAME, "itemGathererStringToMap", new Object[] { p_string });
    }

    Map<String, String> map = new HashMap<String, String>();
    // An empty string gives an empty map. Any entry lacking "::" makes depItem[1] throw
    // ArrayIndexOutOfBoundsException.
    String[] rawList = p_string.isEmpty() ? new String[0] : p_string.split(",");
    for (int i = 0; i < rawList.length; i++) {
      String[] depItem = rawList[i].split("::");
      // A repeated ID keeps the last value. For an entry "a::b::c" only "b" is stored, and "c" is
      // dropped.
      map.put(depItem[0], depItem[1]);
    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(CLASS_NAME, "itemGathererStringToMap", new Object[] { map });
    }

    return map;
  }

  /**
   * Create a MemberFixerContext object for running the MemberFixer at subscription time.
   * 
   * <p>
   * This method gets properties from {@link com.ibm.workplace.wcm.services.config.WCMConfig} to set up the
   * property fields inside the {@link com.ibm.workplace.wcm.services.memberfixer.MemberFixerContext} object.
   * 
   * 
   * @return MemberFixerContext
   * @throws MemberFixerInitializationException Thrown if there is an exception while initializing the member
   *           fixer
   */
  public static MemberFixerContext createMemberFixerContext() throws MemberFixerInitializationException {

    MemberFixerContext context =
        new MemberFixerContext(Locale.getDefault(), Level.FINE, true);

    // Defaults when a property is unset: fixMode true, norealmdn false, and null for the remaining
    // string options.
    context.setFixMode(WCMConfig.getBoolean("syndication.memberfixer.fixMode", true));
    context.setAltdn(MemberFixerService.ProcessingOption.getOptionForString(WCMConfig.getString(
        "syndication.memberfixer.altDn", null)));
    context.setInvdn(MemberFixerService.ProcessingOption.getOptionForString(WCMConfig.getString(
        "syndication.memberfixer.invalidDn", null)));
    context.setMismatchedId(MemberFixerService.ProcessingOption.getOptionForString(WCMConfig.getString(
        "syndication.memberfixer.mismatchid", null)));
    context.setFixcaseOption(WCMConfig.getString("syndication.memberfixer.fixCase", null));
    context.setNoRealmDn(WCMConfig.getBoolean("syndication.memberfixer.norealmdn", false));
    context.setRealm(WCMConfig.getString("syndication.memberfixer.realm", null));

    return context;
  }

  /**
   * This method orders a list of documents to be removed to ensure proper order and relationship
   * between parents and children. Items that cannot be ordered (e.g. circular / self referential
   * parent/child relationships) are appended at the end.
   * 
   * 
   * @param p_docs Content Document
   * @return List - the list sorted for proper parent/child order
   */
  public static List<DeploymentReference> orderRemovesList(
      final List<DeploymentReference> p_docs) {
    ContentService CONTENT_SVC =
        WCMServiceManager.getService(ContentService.class);
    final String METHODNAME = "orderRemovesList(docs)";
    Trace.entering(LOG_CLASS, METHODNAME, new Object[] { p_docs });
    // Maps a parent path to the set of queued items directly under it. Lookups by path only match
    // if ItemPath equality is by path value, because the paths are computed again in the second
    // loop.
    Map<ItemPath, Set<DeploymentReference>> parentPathMap = new HashMap<ItemPath, Set<DeploymentReference>>();
    List<DeploymentReference> orderedList = new ArrayList<DeploymentReference>();
    Deque<DeploymentReference> queue = new LinkedList<DeploymentReference>();
    Trace.fine(LOG_CLASS, "{0} : Calculating Paths and sorting out non-existent items ...",
        METHODNAME);
    for (DeploymentReference docRef : p_docs) {

      IdentityReference ref = docRef.createIdentityReference();
      // Items that do not exist, or whose path cannot be read, go straight into orderedList. They
      // therefore come before every queued item, in their input order.
      if (CONTENT_SVC.contains(AccessContext.SYSTEM_ACCESS, ref)) {
        try {
          // attempt to get the path of the item
          ItemPath docPath =
              ServiceLayerManager.getItemPathUtil().getItemPath(DefaultWorkspaceRetriever.get(), ref);
          if (Trace.doTrace(LOG_CLASS, Level.FINEST))
            Trace.finest(LOG_CLASS, "{0} :  Got path : {1} for item with id: {2}", METHODNAME, docPath,
                ref);
          // get parent path of item
          ItemPath pPath = docPath.getDirectParent();
          if (Trace.doTrace(LOG_CLASS, Level.FINEST))
            Trace.finest(LOG_CLASS, "{0} :  Adding immediate parent Path to Map {1}", METHODNAME, pPath,
                ref);
          // add parent path to map, with list of immediate children
          if (parentPathMap.containsKey(pPath)) {
            // add child to existing set of children
            parentPathMap.get(pPath).add(docRef);
          } else {
            Set<DeploymentReference> childrenSet = new HashSet<DeploymentReference>();
            childrenSet.add(docRef);
            // The first child seen for this parent creates the set, and later siblings are added
            // to it.
            parentPathMap.put(pPath, childrenSet);
          }
          // add item to process queue
          queue.add(docRef);

        } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException ex) {
          // item has been removed
          Trace.log(LOG_CLASS, Level.FINE, ex.getMessage(), ex);
          orderedList.add(docRef);
          Trace
              .warn(
                  LOG_CLASS,
                  "{0} : Error encounterd for Item {1},  inserting into list anyways, size of orderd list is now {2}",
                  METHODNAME, ref, orderedList.size());

        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException ex) {
          Trace.log(LOG_CLASS, Level.FINE, ex.getMessage(), ex);
          orderedList.add(docRef);
          Trace
              .warn(
                  LOG_CLASS,
                  "{0} :  Error encounterd for Item {1},  inserting into list anyways, size of orderd list is now {2}",
                  METHODNAME, ref, orderedList.size());
        }
      } else {
        orderedList.add(docRef);
        Trace
            .finest(
                LOG_CLASS,
                "{0} : Item {1} does not exist , ordering is irrelevant.. inserting into list, size of orderd list is now {2}",
                METHODNAME, ref, orderedList.size());

      }

    }

    Trace.fine(LOG_CLASS, "{0} : Paths Calculated... Beginning Processing for ordering List",
        METHODNAME);
    // Now that we have the parent Paths mapped out, we need to process the
    // list
    // We do so by removing the "first" element from the list, determining
    // if that item has children
    // If it does, we move it to the end to be processed later
    // If it doesn't, we move it to the ordered list
    // Basically, a depth-last method, breadth-first based on we move roots
    // with no children
    // to the packed list, then start moving up (breadth-first)

    // fail safe counters to prevent endless loops
    // if a full pass over the queue does not make it shrink, something is wrong,
    // i.e. parent child circular reference
    int counter = 0;
    // Fail-safe against endless deferral. A pass ends once counter passes lastSize. If the queue
    // is no shorter than at the end of the previous pass, no item could be placed, so the rest is
    // appended as is. This happens with circular paths, or when a parent keeps a child that failed
    // below and so never leaves the map.
    int lastSize = queue.size();
    // Worked example: p_docs [P, C], where C is a direct child of P, gives parentPathMap {path(P):
    // {C}} and queue [P, C]. P is polled and deferred, so the queue becomes [C, P]. C is appended
    // and P's entry is removed because its set is now empty. P is appended last, so the result is
    // [C, P].
    while (!queue.isEmpty()) {
      // counter counts polls in the current pass. Exceeding lastSize means every item present at
      // the start of the pass has been looked at once.
      if (counter > lastSize) {
        if (Trace.doTrace(LOG_CLASS))
          Trace.finer(LOG_CLASS, "{0} : Counter ({1}) greater than lastSize ({2})", METHODNAME, counter,
              lastSize);
        // we have ended a pass..now make sure that the size of the list
        // has
        // actually gone down
        // if no changes were applied (size of queue is same as when last
        // pass ended)
        // we abort and dump the rest of the queue into orderedList
        if (lastSize == queue.size()) {
          Trace
              .warn(
                  LOG_CLASS,
                  "{0} : Size of queue has not gone down after a pass, adding remaing items and returning",
                  METHODNAME);
          orderedList.addAll(queue); // add remaining elements in queue to
          // list
          break; // exit the while loop!
        } else {
          Trace.finer(LOG_CLASS, "{0} : Beginning Another pass: resetting count, size of queue now is {1}",
              METHODNAME, queue.size());
          counter = 0;
          lastSize = queue.size();
        }
      }
      counter++;
      // take element off of queue
      DeploymentReference docRef = queue.pollFirst();
      if (CONTENT_SVC.contains(AccessContext.SYSTEM_ACCESS, docRef)) {
        try {
          // attempt to get the path of the item
          ItemPath docPath = ServiceLayerManager.getItemPathUtil().getItemPath(
              DefaultWorkspaceRetriever.get(), docRef);
          // check to see if element is parent
          // if it is in the parent map , move to end of queue for later
          // processing
          if (parentPathMap.containsKey(docPath)) {
            if (Trace.doTrace(LOG_CLASS))
              Trace
                  .finer(
                      LOG_CLASS,
                      "{0} : Item {1} with path {2} has path in Parent Map , defer removal: adding to end of queue",
                      METHODNAME, docRef, docPath);
            // The item's own path is still a key, so at least one of its queued children has not
            // been placed yet. It goes to the back, so that children always come before their
            // parent in the result.
            queue.addLast(docRef);
            // not in map? then it is NOT a parent!
            // remove item
            // fix parent path map
          } else {
            if (Trace.doTrace(LOG_CLASS))
              Trace.finest(LOG_CLASS,
                  "{0} : Item {1} is not a parent, inserting into list, size of orderd list is now {2}",
                  METHODNAME, docRef, orderedList.size());
            orderedList.add(docRef);
            // get path for parent, then remove child from parent's set
            // of children
            ItemPath pPath = docPath.getDirectParent();
            // Placing a child shrinks its parent's pending set. When the set empties, the key is
            // removed, so the parent is no longer deferred the next time it is polled.
            if (parentPathMap.containsKey(pPath)) {
              Set<DeploymentReference> childrenSet = parentPathMap.get(pPath);
              childrenSet.remove(docRef);
              // this parent node no longer has children, so no longer
              // is a parent
              if (childrenSet.isEmpty()) {
                if (Trace.doTrace(LOG_CLASS))
                  Trace.finest(LOG_CLASS,
                      "{0} : Parent path {1} no longer has any pending children , removing from Map",
                      METHODNAME, pPath);
                parentPathMap.remove(pPath);
              }
            }
            // process next element in list

          }
        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException ex) {
          // if something errors, just add item to reference to list and
          // move on
          orderedList.add(docRef);
          // A child that fails here is appended but never removed from its parent's set. That
          // parent stays deferred until the fail-safe check above flushes it.
          Trace.log(LOG_CLASS, Level.FINE, ex.getMessage(), ex);
          Trace
              .warn(
                  LOG_CLASS,
                  "{0} : Error encounterd for Item {1},  inserting into list anyways, size of orderd list is now {2}",
                  METHODNAME, docRef, orderedList.size());
        } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException ex) {
          // if something errors, just add item to reference to list and
          // move on
          orderedList.add(docRef);
          Trace.log(LOG_CLASS, Level.FINE, ex.getMessage(), ex);
          Trace
              .warn(
                  LOG_CLASS,
                  "{0} : Error encounterd for Item {1},  inserting into list anyways, size of orderd list is now {2}",
                  METHODNAME, docRef, orderedList.size());
        }
      } else {
        // The item vanished since the first loop. It is appended without touching parentPathMap,
        // so its parent may likewise be flushed only by the fail-safe check.
        orderedList.add(docRef);
        Trace
            .finest(
                LOG_CLASS,
                "{0}: Item {1} that previously existed in processin does not exist, inserting into list, size of orderd list is now {2}",
                METHODNAME, docRef, orderedList.size());

      }
    }

    Trace.exiting(LOG_CLASS, METHODNAME, orderedList);
    return orderedList;
  }
  
  
  
  
  /**
	 * Return the SyndicationLibraries that are mapped to the given groups.
	 * 
	 * @param mappedGroups to find mapped libraries for
	 * @return a collection of SyndicatedLibraries
	 */
	public static <T> Set<SyndicationLibrary> getSyndicatorMappings(final List<IdentityReference<?>> mappedGroups)
	{
		final Set<SyndicationLibrary> results = new HashSet<SyndicationLibrary>();
		final JPAEventLogService eventLogService = WCMServiceManager
				.getService(JPAEventLogService.class);
		try
		{
			// now find a libraryEntry given the library and user.
			final VirtualPortalContext virtualPortalContext = WCMServiceManager
					.getService(VirtualPortalMappingService.class).getVirtualPortalContext();
			final LibraryService libraryService = WCMServiceManager
					.getService(LibraryService.class);
			// Libraries are read once from the system workspace and reused for every group. An
			// empty mappedGroups yields an empty set.
			final List<Library> libraries = libraryService.getAllLibraries(ServiceLayerManager
					.getWorkspaceManager().getSystemWorkspace());
			
			for (IdentityReference<?> group : mappedGroups)
			{
				for (Library library : libraries)
				{
					String allGathererID = library.getGathererID(ItemGathererType.ALL);
					String liveGathererID = library.getGathererID(ItemGathererType.LIVE);
					String liveAndProjectsGathererID = library.getGathererID(ItemGathererType.LIVE_AND_PROJECTS);
					// The event log entry is looked up in the current virtual portal context.
					LibraryEntry libraryEntry = (LibraryEntry)eventLogService
							.findByID(library.extractReference(), virtualPortalContext, Library.class);
					
					// IDs are matched ignoring case, and only the first match per library counts,
					// in the order ALL, LIVE, LIVE_AND_PROJECTS. One library can still yield
					// several entries when different groups match its different gatherers.
					if (allGathererID.equalsIgnoreCase(group.getID()))
					{
						results.add(new SyndicationLibraryImpl(libraryEntry, SyndicationMode.ALL));
					}
					else if (liveGathererID.equalsIgnoreCase(group.getID()))
					{
						results.add(new SyndicationLibraryImpl(libraryEntry, SyndicationMode.LIVE));
					}
					else if (liveAndProjectsGathererID.equalsIgnoreCase(group.getID()))
					{
						results.add(new SyndicationLibraryImpl(libraryEntry, SyndicationMode.LIVE_AND_PROJECTS));
					}
				}
			}
		}
		catch (WCMServiceUnavailableException sue)
		{
			// On either failure the entries collected so far are returned, so the result may be
			// partial.
			Trace.error(CLASS_NAME, sue.getMessage(), sue);
		}
		catch (RepositoryException re)
		{
			Trace.error(CLASS_NAME, re.getMessage(), re);
		}
		return results;
	}
}
