package com.selmevio.deployment.subscriber;

import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class PackageProcessor
{
    static private Logger s_log = WCMLogger.getLogger(PackageProcessor.class);

    /** List of DeploymentReference representing new published ContentLinks whose addition
        was deferred because of a name conflict at a removed path. */
    private final List<DeploymentReference> m_deferredNewPublishedContentLinks = new ArrayList<DeploymentReference>();

    /** List of items that were renamed during processing to avoid name conflicts. */
    private final List<RenamedItem> m_renamedItems = new ArrayList<RenamedItem>();
    
    /** Context used during deploying. */
    private final AccessContext m_context = new AccessContext( ((UserManagementService) WCMServiceManager.getService(UserManagementService.class)).getReplicatorUser(),
                                                               DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(),
                                                               -1);
    
    /** Update info instance */
    private SubscriptionUpdateInfo m_updateInfo;
    
    private final ContentService contentService = (ContentService) WCMServiceManager.getService(ContentService.class);
   
    /**
     * Records an item that was renamed to its deployment ID to avoid a clash with a removed path,
     * together with its name before renaming. It implements Formattable so it can be written to an
     * FFDC incident stream.
     */
    public static final class RenamedItem implements Formattable
    {
        /** DeploymentReference representing the renamed item */
        DeploymentReference m_idRef;
        
        /** String representing the name of the item before it was renamed */
        String m_originalName;
        
        
        /**
         * Logs the rename at FINER when built. Callers build this before changing the item's name,
         * so originalName is the name before renaming.
         */
        public RenamedItem(DeploymentReference idRef, String originalName)
        {
            m_idRef = idRef;
            m_originalName = originalName;
            if (s_log.isLoggable(Level.FINER))
                s_log.finer("Renaming item named " + originalName
                            + " to its uuid " + idRef.getID() + ", type=" + idRef.getType());
                
        }
        public String toString()
        {
            return "m_idRef: " + m_idRef + " m_originalName: " + m_originalName;
        }

        /**
         * @see com.ibm.ffdc.config.Formattable#formatTo(com.ibm.ffdc.config.IncidentStream)
         **/
        public void formatTo(IncidentStream incidentStream)
        {
            // Writes the same text as toString, tagged with this class.
            incidentStream.write(this.toString(), this.getClass());
        }
    }
    

    /**
     * Saves a new item under parentNode, using the parent's library or, failing that, a default
     * library. Returns true when the item is saved or a ContentLink is deferred. Returns false on
     * any handled failure, which is reported through failItem and the update summary. doc must not
     * be null, because its controls are read before the save.
     */
    private  boolean repositorySaveNew(   DeploymentReference itemReference,
                                          final Controllable doc,
                                          final Node parentNode,
                                          final Set downloadedRefs)
        throws PlutoError
    {

        // Loggability is checked once, so the string building in the log calls below is skipped
        // when FINER or FINEST is off.
        boolean isLoggable = s_log.isLoggable(Level.FINER);
        boolean isLoggable2 = s_log.isLoggable(Level.FINEST);

        if (isLoggable)
            s_log.entering(this.getClass().getName(), "repositorySaveNew", new Object[] {itemReference, doc, parentNode});

        Library subLibrary = ((LibraryService)WCMServiceManager.getService(LibraryService.class)).getLibraryForNode(parentNode);
        final IdentityReference parentIDR = DataLayerManager.getTransformerUtils().implodeIdentityReference(parentNode);
        Library library = null;

        // try to see if we can find a Library to use
        if (subLibrary != null)
        {
            ((LibraryService)WCMServiceManager.getService(LibraryService.class)).setSelectedLibrary(subLibrary);
             // The library is set only when doc has none, so an existing library on the item is
             // kept. The selected library on the service is changed here as a side effect.
             if(doc!=null && doc.getLibrary() == null)
                ((IdentityControl)doc.getControl(IdentityControl.class)).setLibrary(subLibrary);
            library = subLibrary;
        }
        else
        {
            // Used only when the parent node has no library of its own.
            library = getDefaultLibrary(doc);
        }

        // Stops before any repository work or reference resolution. The item is failed with code
        // 1014 and its ID is added to the summary.
        if (library == null)
        {
            if(isLoggable2)
                s_log.finest("library is null");
            failItem(itemReference, "SERV_COULDNT_FIND_ITEM_LIBRARY", 1014);
            m_updateInfo.getSummary().addError(itemReference.getID());
            return false;
        }
        
        InlineTransactionStep txStep = null;
        UnitOfWork txUow = null;
        if (doc.containsControl(HistoryControl.class))
        {
            HistoryControl hctrl = (HistoryControl) doc.getControl(HistoryControl.class);
            if(isLoggable2)
            {
                s_log.finest("existing history control last modified date is " + hctrl.getLastModified());
                s_log.finest("existing history control of creation date is " + hctrl.getCreationDate());
                s_log.finest("setting history control of item to " + new Date(itemReference.getTimestamp()));
                s_log.fine("dirty flag on history control :" + hctrl.isDirty());
            }
            // The deployment reference timestamp is copied onto the item's history before saving.
            // Only items that carry a HistoryControl are changed.
            hctrl.setLastModified(itemReference.getTimestamp());
        }
        
        try
        {
            // Resolve references in doc
            if (resolveReferences(itemReference, doc, downloadedRefs, false ))
            {
                // The deletion summary is removed only when the version info control is present
                // and asks for it. Otherwise txStep stays null and the item is saved by one of the
                // branches below.
                if (itemReference.getVersionInfoControl() != null &&
                    itemReference.getVersionInfoControl().isRemoveDeletionSummary())
                {
                    if(isLoggable2)
                    {
                        s_log.finest("Context: " + m_context.getAccessor());
                        s_log.finest("Doc: " + doc);
                        s_log.finest("parentNode: " + parentNode);
                        s_log.finest("parentNode.getUUID(): " + parentNode.getUUID());
                        s_log.finest("ItemReference.getVersionInfoControl(): " + itemReference.getVersionInfoControl());
                    }
                    // Adding to the parent and removing the deletion summary are two calls in one
                    // step. They therefore run in the same unit of work. Once this step is built,
                    // the item takes this path even if it is a ContentLink, so saveLink is not
                    // used for it.
                    txStep = InlineTransactionStep.getStep( new Callable(){
                    
                        public Object call() throws Exception
                        {
                            ChildPosition cp = new ChildPosition(parentIDR, AbsolutePosition.NONE);
                            
                            contentService.addToParent( m_context, doc, cp );
                            
                            // this ensures that any deletion summary object is removed
                            
                            contentService.deleteDeletionDocumentSummary(itemReference);
                            
                            return null;
                        }
                    
                    });
                }
                
                // The node is ready to be saved
                if (txStep != null)
                {
                    // A unit of work is created here only when the deletion-summary step was
                    // built. Otherwise each branch below decides how to save.
                    txUow = UOWManager.createUnitOfWork();
                    txUow.add(txStep);
                }
                try
                {
                    try
                    {
                        if (txUow != null)
                        {
                            try
                            {
                                txUow.run();
                            }
                            catch (DuplicatePathException dpe)
                            {
                                // Only reached when a unit of work exists. The handler needs it to
                                // re-run the save after renaming. If the path is not a removed
                                // path, it rethrows the DuplicatePathException, which the handler
                                // further down catches.
                                handleDuplicatePathException(itemReference, doc, library, txUow, dpe);
                            }

                        }
                        else
                        {
                            // No transaction to run: links are saved differently from all other items
                            
                            if (doc instanceof ContentLink)
                            {
                                ContentLink link = (ContentLink)  doc;
                                
                                // Set the link path under the parent before saving the link
                                link.setLinkPath(parentNode.getPath() + CGIUtils.URL_PATH_SEP_STR + link.getName());

                                if (isLoggable2)
                                {
                                    s_log.finest("Content Links.....saving");
                                    s_log.finest("Context: " + m_context.getAccessor());
                                    s_log.finest("Doc: " + doc);
                                    s_log.finest("parentNode: " + parentNode);
                                    s_log.finest("parentNode.getUUID(): " + parentNode.getUUID());
                                    s_log.finest("ItemReference.getVersionInfoControl(): " + itemReference.getVersionInfoControl());
                                }
                                try
                                {
                                    ((InternalContentService) contentService).saveLink(m_context, link, parentIDR);
                                }
                                catch (DuplicatePathException dpe)
                                {
                                    if (isLoggable2)
                                    {
                                        s_log.finest("repositorySaveNew() DuplicatePathException e " + dpe);
                                    }
                                    if (isRemovedPath(dpe.getPath()))
                                    {
                                        handleJCRException();

                                        // The path of this published ContentLink conflicts with a "removed"
                                        // path, so its addition is deferred.
                                        if (s_log.isLoggable(Level.FINE))
                                        {
                                            s_log.fine("Deferring addition of new published ContentLink " + itemReference.getID() + " because of name conflict at " + dpe.getPath());
                                        }

                                        // The link is not saved and the item is not failed.
                                        // Execution continues to return true, so a deferred link
                                        // counts as handled. Callers must read
                                        // m_deferredNewPublishedContentLinks to add it later.
                                        m_deferredNewPublishedContentLinks.add(itemReference);
                                    }
                                    else
                                    {
                                        // Caught by the DuplicatePathException handler below. That
                                        // handler fails the item with code 1002.
                                        throw dpe;
                                    }
                                }
                            }
                            else
                            {
                                try
                                {
                                    // Add the item to its parent in a transaction, passing the
                                    // parent through the ChildPosition.

                                    txStep = InlineTransactionStep.getStep( new Callable(){

                                        public Object call() throws Exception
                                        {
                                            ChildPosition cp = new ChildPosition(parentIDR, AbsolutePosition.NONE);
                                            contentService.addToParent( m_context, doc, cp );
                                            return null;
                                        }

                                    });

                                    txUow = UOWManager.createUnitOfWork();
                                    txUow.add(txStep);
                                    txUow.run();

                                }
                                catch (DuplicatePathException dpe)
                                {
                                    // txUow is always set at this point, because the exception can
                                    // only come from run(). The handler renames and retries just
                                    // as in the deletion-summary branch.
                                    handleDuplicatePathException(itemReference, doc, library, txUow, dpe);
                                }
                            }
                        }
                        return true;
                    }
                    catch (DuplicatePathException e)
                    {
                        populateForFFDC(e,
                                               "repositorySaveNew(p_itemReference:" + itemReference
                                            + " doc + " + doc
                                            + "p_parentNode: " + parentNode
                                            + ")",
                                            "PackageProcessor",
                                            new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                                       doc,
                                                                                       parentNode,
                                                                                       library,
                                                                                       txUow } )));

                        // This handler sets the failure code to 1002 and adds the generic update
                        // error to the summary.
                        s_log.fine("AuthorisationException when adding the new node: " + e.getMessage());
                        
                        failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_PARENT_NOT_FOUND"), 1002);
                        m_updateInfo.getSummary().addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM"));
                        
                    }
                    catch (AuthorisationException e)
                    {
                        populateForFFDC(e,
                                "repositorySaveNew(p_itemReference:" + itemReference
                                + " doc + " + doc
                                + "p_parentNode: " + parentNode
                                + ")",
                                "PackageProcessor",
                                new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                          doc,
                                                                          parentNode,
                                                                          library,
                                                                          txUow } )));

                        s_log.fine("AuthorisationException when adding the new node: " + e.getMessage());

                        // An authorisation failure is turned into a system user failure instead of
                        // failing only this item.
                        throw PlutoError.getSystemUserFail(e);
                    }
                    
                    catch (ReferentialIntegrityException e)
                    {
                        // A referential integrity failure is reported as unresolved references
                        // with code 1001.
                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        populateForFFDC(e,
                                               "repositorySaveNew(p_itemReference:" + itemReference
                                            + " doc + " + doc
                                            + "p_parentNode: " + parentNode
                                            + ")",
                                            "PackageProcessor",
                                            new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                                       doc,
                                                                                       parentNode,
                                                                                       library,
                                                                                       txUow } )));

                        s_log.log(Level.WARNING, errorText, e);
                        
                        failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES"), 1001);
                        m_updateInfo.getSummary().
                            addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES"));
                        return false;
                    }
                    catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
                    {
                        // A missing item during the save is reported as a missing parent with code
                        // 1015.
                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        populateForFFDC(e,
                                               "repositorySaveNew(p_itemReference:" + itemReference
                                            + " doc + " + doc
                                            + "p_parentNode: " + parentNode
                                            + ")",
                                            "PackageProcessor",
                                            new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                                       doc,
                                                                                       parentNode,
                                                                                       library,
                                                                                       txUow } )));

                        s_log.log(Level.WARNING, errorText, e);
                        
                        failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_PARENT_NOT_FOUND"), 1015);
                        m_updateInfo.getSummary().
                            addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_PARENT_NOT_FOUND"));
                        return false;
                    }
                    catch (EventSynchronizationException e)
                    {
                        handleJCRException();

                        s_log.log(Level.WARNING, e.getMessage(), e);
                            
                        // A resolvable message from the synchronization layer is preferred.
                        // Otherwise the generic create failure with code 1000 is used. The summary
                        // gets the generic error either way.
                        if (e.hasResolvableMessage())
                        {
                            failItemSynchronize(itemReference, e.getResolvableMessage());
                        }
                        else
                        {
                            failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"), 1000);
                        }
                        m_updateInfo.getSummary().
                            addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"));
                        return false;
                    }
                    catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
                    {
                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        populateForFFDC(e,
                                               "repositorySaveNew(p_itemReference:" + itemReference
                                            + " doc + " + doc
                                            + "p_parentNode: " + parentNode
                                            + ")",
                                            "PackageProcessor",
                                            new HashSet(Arrays.asList( new Object[] { itemReference,
                                                                                       doc,
                                                                                       parentNode,
                                                                                       library,
                                                                                       txUow } )));

                        s_log.log(Level.WARNING, errorText, e);
                        
                        failItem(itemReference, ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"), 1000);
                        m_updateInfo.getSummary().
                            addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"));
                        return false;
                    }
                    catch (RuntimeException e)
                    {
                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        s_log.log(Level.WARNING, errorText, e);
                        
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                        
                        failItem(itemReference,
                                 ResourceBundleUtils.getString("com.selmevio.deployment.deployment", 
                                                               "SYND_ITEMERROR_FAILED_TO_CREATE"),
                                                               1000);
                                
                        return false;
                    }
                    catch (Exception e)
                    {
                        s_log.fine("Exception when adding the new node: " + e.getMessage());

                        handleJCRException();

                        String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                                formatMessage(Locale.getDefault(), new Object[]
                                        {doc.getName(), doc.extractReference()});

                        s_log.log(Level.WARNING, errorText, e);
                        
                        m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
                        
                        failItem(itemReference,
                                 ResourceBundleUtils.getString("com.selmevio.deployment.deployment", 
                                                               "SYND_ITEMERROR_FAILED_TO_CREATE"),
                                                               1000);
                                
                        return false;
                    }
                  }
                  finally
                  {
                    // This runs on every exit from the save attempt, including the returns in the
                    // handlers below and any exception that leaves them.
                    jcrOperationOccurred();
                  }
                }
                else
                {
                    // References could not be resolved, so report the problem
                    // instead of saving the item.
                    
                    String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                    formatMessage(Locale.getDefault(), new Object[]
                                    {doc.getName(), doc.extractReference()});
                    
                    s_log.log(Level.WARNING, errorText);
                    
                    m_updateInfo.getSummary().
                        addError(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SYND_ITEMERROR_FAILED_TO_CREATE"));
                    
                    // No error code is passed here, unlike the handlers above.
                    failItem(itemReference, errorText);
            }
            
        }
        catch (Throwable t)
        {
            s_log.fine("Exception when adding the new node: " + t.getMessage());
            handleJCRException();

            // The default stays "" when getName throws, so the message can still be formatted. The
            // reference ID is used in place of doc.extractReference() for the same reason.
            String docName = "";
            
            try
            {
                docName = doc.getName();
            }
            catch (Throwable t1)
            {
                s_log.log(Level.WARNING, "Exception thrown when looking up document name or extracting reference", t1);            
            }

            String errorText = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.
                    formatMessage(Locale.getDefault(), new Object[]
                        {docName, itemReference.getID()});
                
            s_log.log(Level.WARNING, errorText, t);        
                        
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE");
            
            failItem(itemReference,
                     ResourceBundleUtils.getString("com.selmevio.deployment.deployment", 
                                                   "SYND_ITEMERROR_FAILED_TO_CREATE"));
                
        }

        // Reached after every failure path that does not return earlier: unresolved references, a
        // duplicate path that could not be handled, and the Throwable handler.
        return false;
        
    } // repositorySaveNew()

    /**
     * Handles a duplicate path found while running txUow. If the path is a removed path, the item
     * is renamed to its ID, the same unit of work runs again, and the rename is recorded.
     * Otherwise the exception is rethrown. txUow must be the unit of work whose step saves doc.
     */
    private void handleDuplicatePathException(DeploymentReference itemReference,
                                              final Controllable doc,
                                              Library library,
                                              UnitOfWork txUow,
                                              DuplicatePathException dpe)
        throws Exception, ItemLockedException, com.ibm.workplace.wcm.services.content.ItemNotFoundException, AuthorisationException, ReferentialIntegrityException, com.ibm.workplace.wcm.services.repository.RepositoryException, DuplicatePathException
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering("PackageProcessor", "handleDuplicatePathException",
                           new Object[] { itemReference, library, dpe.getPath() });
        
        IdentityReference itemIdr = ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(
            DefaultWorkspaceRetriever.get(
                    ServiceLayerManager.getWorkspaceManager().getSystemWorkspace()),
                    dpe.getPath()
        );
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("itemIdr is " + itemIdr );
        }
        // Only a clash with a removed path is resolved by renaming. Any other duplicate is
        // rethrown unchanged.
        if (isRemovedPath(dpe.getPath()))
        {
            handleJCRException();

            // The path of this Controllable conflicts with a "removed" path, so the item
            // is renamed to its ID and saved again.  The renaming is logged and recorded.
            RenamedItem renamedItem = new RenamedItem(itemReference, doc.getName());
            // This must stay after the RenamedItem is built, because that record captures the
            // original name before it is overwritten here. The item is renamed to its deployment
            // ID, which changes the path it is saved at.
            doc.setName(itemReference.getID());
            // The same unit of work runs again. Its step captured doc, so this second run adds the
            // item under its new ID-based name. In the deletion-summary case, the summary deletion
            // runs again as well.
            txUow.run();
            // The rename is recorded only after the second run returns. If that run throws, the
            // item keeps its new name on doc but no RenamedItem is kept.
            m_renamedItems.add(renamedItem);
            if (s_log.isLoggable(Level.FINER))
                s_log.exiting("PackageProcessor", "handleDuplicatePathException");
        }
        else
        {
            throw dpe;
        }
    }
}
