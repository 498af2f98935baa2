package com.selmevio.deployment.subscriber;

import com.selmevio.deployment.DeploymentBundleKeyConstants;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.deployment.DispatchResult;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.UnresolvedReferenceException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.subscriber.RequestBL;
import com.selmevio.syndication.data.FailedFetchingItemException;
import com.selmevio.syndication.data.FailedUpdateException;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.xml.IceItemProjectRemoves;
import com.selmevio.syndication.data.xml.IceItemProjectUpdates;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.syndication.util.HttpRetriever;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMSyndicationMessages;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.ConnectException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.jcr.RepositoryException;

/**
 * This class handles packages arriving at a subscriber. It decides which referenced items need
 * fetching from the syndicator, streams them over HTTP, and reports failures back to the
 * syndicator.
 */
public class PackageProcessor
{
    //-----------------------------------------------------------------------
    // VARIABLES
    //-----------------------------------------------------------------------
    private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);

    /** Converts the incoming document into item */
    private ItemTransformer m_itemTransformer = null;

    private final HttpRetriever m_retriever = new HttpRetriever();

    /**
     * Items in this orderer bypass the "already exists locally" timestamp check in
     * isValidItemToRetrieve.
     */
    private final ItemOrderer m_moveItems = new ItemOrderer();
    private final PackageAssembler m_packageResourceAssembler;
    private SubscriptionUpdateInfo m_updateInfo;
    /**
     * This holds references whose fetch or transform failed. Code 410 responses and I/O failures
     * are not added here.
     */
    private final List<DeploymentReference> m_retrievalFailures = new ArrayList<DeploymentReference>();

    private String m_syndicatorUrl = null;

    private PackageProcessorReport m_report;
    private final ContentService contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    //-----------------------------------------------------------------------
    // PRIVATE FUNCTIONS
    //-----------------------------------------------------------------------

    private void prefetchReferences(List p_allReferences, ActivePayload p_activePayload)
    {
        DeploymentReference r = null;
        Object refobj = null;
        // A null list adds nothing. Each element is parsed from its string form into a reference
        // keyed by its ID.
        for (int i = 0; p_allReferences != null && i < p_allReferences.size(); i++)
        {
            refobj = p_allReferences.get(i);
            r = DeploymentUtils.getIdentity(refobj.toString());
            p_activePayload.addReference(r.getID(), r);
        }
    }

    private boolean hasProjects(IcePackage icePkg)
    {
        IceItemProjectUpdates itemProjUpdates[] = null;
        IceItemProjectRemoves itemProjRemoves[] = null;
        boolean hasProj = false;

        itemProjUpdates = icePkg.getAllIceItemProjectUpdates();
        itemProjRemoves = icePkg.getAllIceItemProjectRemoves();

        // This returns true only when both the updates array and the removes array are non-empty.
        // A package with only updates, or only removes, yields false.
        if ((itemProjUpdates != null && itemProjUpdates.length > 0) && (itemProjRemoves != null && itemProjRemoves.length > 0))
        {
            hasProj = true;
        }

        return hasProj;
    }

    /**
     * This method verifies if an item in the package should be saved to the database.
     * @param p_reference item to check.
     * */
    private boolean isValidToSave(DeploymentReference p_reference)
    {
        boolean valid = false;
        boolean traceOn = s_log.isLoggable(Level.FINER);

        if (traceOn)
        {
            s_log.entering(this.getClass().getName(), "isValidToSave()", p_reference);
        }

        // Saving uses the same rule as retrieval.
        valid = isValidItemToRetrieve(p_reference);

        if (traceOn)
        {
            s_log.exiting(this.getClass().getName(), "isValidToSave()" + p_reference, valid);
        }

        return valid;
    }

    private boolean isValidItemToRetrieve(DeploymentReference p_reference)
    {
        boolean valid = false;
        boolean traceOn = s_log.isLoggable(Level.FINER);
        boolean traceDebugOn = s_log.isLoggable(Level.FINEST);

        Assert.NOT_NULL(p_reference);

        if (traceOn)
        {
            s_log.entering("PackageProcessor", "isValidItemToRetrieve() ", p_reference);
        }

        // Purged references are always valid, and the repository is never consulted for them.
        if (p_reference.isPurged())
        {
            return true;
        }
        else
        {
            // The timestamp comparison runs only when the item already exists locally and is not
            // in the move list. A missing item, or one queued in m_moveItems, is always treated as
            // valid to retrieve.
            if (contentService.contains(AccessContext.SYSTEM_ACCESS, p_reference)
                && !m_moveItems.getAllItems().contains(p_reference))
            {

                long timestamp = contentService.getLastModified(p_reference);
                long newTimestamp = p_reference.getTimestamp();

                // Only a strictly older local copy is refetched, so equal timestamps count as
                // current. For example, a local value of 1000 against an incoming 1000 skips the
                // item, while an incoming 1001 fetches it.
                if (timestamp < newTimestamp)
                {
                    if (traceDebugOn)
                    {
                        s_log.finest("Queuing item to fetch: uuid:" + " "
                                + p_reference.getID() + " timestamp:" + " "
                                + new Date(p_reference.getTimestamp()));
                        s_log.finest("Subscribers date:" + " " + timestamp + " "
                                + "Syndicators date:" + " " + p_reference.getTimestamp());
                    }

                    valid = true;
                }
                else
                {

                    if (traceDebugOn)
                    {
                        Date d = new Date(newTimestamp);
                        Date d1 = new Date(timestamp);

                        s_log.finest("Item exists and the same or newer item is on"
                                + " "
                            + "the subscriber , skipping" + "UUID:" + " "
                                + p_reference.getID() + " " + "syndicator time:"
                                + d + " " + "subscriber time:" + " "
                                + d1);
                    }

                    valid = false;
                }
            }
            else
            {
                if (traceDebugOn)
                {
                    s_log.finest("Item does not exist , adding to repos");
                }

                valid = true;
            }
        }

        if (traceOn)
        {
            s_log.exiting("PackageProcessor", "isValidItemToRetrieve()", valid);
        }

        return valid;
    }

    /**
     * This method retrieves an item and queues it for update.
     * @throws FailedUpdateException
     * @throws SyndicationNotEnabledException
     * @throws ConnectException
     */
    private void retrieveAndQueueForUpdate(DeploymentReference p_itemReference)
            throws FailedUpdateException, SyndicationNotEnabledException, ConnectException
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        boolean traceOnFinest = s_log.isLoggable(Level.FINEST);

        if (traceOn)
        {
            s_log.entering(this.getClass().getName(), "retrieveAndQueueForUpdate", new Object[] { p_itemReference });
        }

        // Library references skip the validity and timestamp checks entirely and are always queued
        // as non-draft.
        if ( p_itemReference.getTypeClass() == Library.class ) {
            retrieveAndQueueLibrary(p_itemReference.createNonDraftReference());
            return;
        }

        // One reference can be both draft and non-draft, and in that case both forms are queued.
        // Versions are queued after them whenever the reference lists any.
        if (isValidItemToRetrieve(p_itemReference))
        {
            if (p_itemReference.isNonDraft())
            {
                if (traceOnFinest)
                {
                    s_log.finest("retrieveAndQueueNonDraft for " + p_itemReference.getID());
                }
                retrieveAndQueueNonDraft(p_itemReference.createNonDraftReference());
            }

            if (p_itemReference.isDraft())
            {
                if (traceOnFinest)
                {
                    s_log.finest("retrieveAndQueueDraft for " + p_itemReference.getID());
                }
                retrieveAndQueueDraft(p_itemReference.createDraftReference());
            }

            if (p_itemReference.getVersions() != null && p_itemReference.getVersions().size() > 0)
            {
                if (traceOnFinest)
                {
                    s_log.log(Level.FINEST, "retrieveAndQueueVersions for " + p_itemReference.getID());
                }
                retrieveAndQueueVersions(p_itemReference);
            }
        }
        else
        {
            // if we get here than an exact or newer item exists in the repository.
            // Check if existing items will have their versions updated.
            if (p_itemReference.getVersions() == null || p_itemReference.getVersions().size() <= 0)
            {
                if (traceOnFinest)
                {
                    s_log.log(Level.FINEST, "Skipping item " + p_itemReference.getID()
                            + " as the exact or newer version of the item already exists in the repository");
                }
                return;
            }

            // The item draft/non-draft exists but the version list is probably changed.
            s_log.log(Level.FINEST, "Controllable's havent changed. Versions must of changed..");
            // Versions are still fetched when the draft and non-draft are current, so a changed
            // version list is picked up without refetching the item itself.
            retrieveAndQueueVersions(p_itemReference);
        }

        if (traceOn)
        {
            s_log.exiting(this.getClass().getName(), "retrieveAndQueueForUpdate");
        }
    }

    /** Will call failItem with default errorCode. @see failItem */
    private void failItem(DeploymentReference p_itemReference, final String p_errMsg)
    {
        // Code 1000 is the default error code sent to the syndicator.
        failItem(p_itemReference, p_errMsg, 1000);
    }

    /**
     * Will send back a failed item to the syndicator.
     * 
     * @param p_itemReference the item to fail.
     * @param p_errMsg the error message.
     * @param p_errCode the error code to send back to the syndicator.
     */
    private void failItem(DeploymentReference p_itemReference, final String p_errMsg, final int p_errCode)
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        if (traceOn)
        {
            s_log.finer("failItem() - Failing item " + p_itemReference + 
                        " with error" + p_errMsg);
        }

        // m_report may be null, in which case the failure is not reported locally but is still
        // sent to the syndicator.
        if (m_report != null)
        {
            m_report.addFailure(p_itemReference, p_errMsg);
        }

        try
        {
            if (traceOn)
            {
                s_log.finer("failItem() - requeuing failed item back to syndicator " + p_itemReference);
            }

            RequestBL requestBL = new RequestBL();

            // This needs m_updateInfo to be set before any item is failed.
            requestBL.sendFailedItemToSyndicator(m_updateInfo.getSubscriber(), m_updateInfo.getSyndicator(),
                    p_errCode, p_itemReference);
        }
        catch (IceException e1)
        {
            String logMsg = null;

            e1.setProbeID("failItem()" + "p_itemReference: " + p_itemReference + " errMsg: " + p_errMsg);
            e1.setSourceID("PackageProcessor");

            logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                "SERV_COULDNT_FAIL_DOCUMENT_1", new Object[] { p_itemReference });

            s_log.log(Level.WARNING, logMsg, e1);
        }
    }

    private void failItemSynchronize(DeploymentReference p_itemReference, final Message p_message)
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        if (traceOn)
        {
            s_log.finer("failItem() - Failing item " + p_itemReference + " with error" + p_message);
        }
        
        try
        {
            RequestBL requestBL = new RequestBL();

            requestBL.sendFailedItemToSyndicator(m_updateInfo.getSubscriber(), m_updateInfo.getSyndicator(),
                    p_itemReference, p_message);
        }
        catch (IceException e1)
        {
            String logMsg = null;

            e1.setProbeID("failItem()" + "p_itemReference: " + p_itemReference + " errMsg: " + p_message);
            e1.setSourceID("PackageProcessor");

            logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                "SERV_COULDNT_FAIL_DOCUMENT_1", new Object[] { p_itemReference });

            s_log.log(Level.WARNING, logMsg, e1);
        }
    }
    
    /**
     * 
     * @param p_reference : the item reference.
     * @param p_errorRef : new UUID of the reference.
     */
    private void failItemReference(DeploymentReference p_reference, String p_errorRef)
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        try
        {
            if (traceOn)
            {
                s_log.finer("failItemReference() - Failing item with reference " + 
                            p_reference + " to uuid " + p_errorRef);
            }

            RequestBL requestBL = new RequestBL();

            // A reference failure always sends code 1001 together with the new UUID, so the
            // syndicator can relate the old reference to it.
            requestBL.sendFailedItemReferenceToSyndicator(m_updateInfo.getSubscriber(), m_updateInfo.getSyndicator(),
                    1001, p_reference, p_errorRef);
        }
        catch (IceException e1)
        {
            String logMsg = null;

            e1.setProbeID("failItemReference p_itemReference:" + p_reference + " p_referenceId: " + p_errorRef);
            e1.setSourceID("PackageProcessor");

            logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                "SERV_COULDNT_FAIL_DOCUMENT_1", new Object[] { p_reference });

            s_log.log(Level.WARNING, logMsg, e1);
        }
    }

    private Object fetchAndStreamItemVersion(DeploymentReference p_itemReference,
        String p_versionNumber, boolean p_versionInfo) throws SyndicationNotEnabledException
    {
        return fetchAndStreamItemVersion(p_itemReference, p_versionNumber, 
            p_versionInfo, false);
    }
    
    private DeletionDocumentSummary fetchDeletionDocumentSummary(DeploymentReference p_reference)
        throws SyndicationNotEnabledException
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        
        if (traceOn)
        {
            s_log.entering("PackageProcessor", "fetchDeletionDocumentSummary", 
                new Object[] { p_reference });
        }
        
        Object o = null;
        // ContentLink references never fetch a deletion summary, so null is returned for them.
        if (!ContentLink.class.getName().equals(p_reference.getType()))
        {
            o = fetchAndStreamItemVersion(p_reference, null, false, true);
        }
        
        if (traceOn)
        {
            s_log.exiting("PackageProcessor", "fetchDeletionDocumentSummary", o);
        }
        
        // The cast relies on the assembler returning a DeletionDocumentSummary when the
        // deletion-summary flag is set. Null passes through unchanged.
        return (DeletionDocumentSummary)o;
    }

    private Object fetchAndStreamItemVersion(DeploymentReference p_itemReference, boolean p_versionInfo)
            throws SyndicationNotEnabledException {
        return fetchAndStreamItemVersion(p_itemReference, null, p_versionInfo);
    }

    private Object fetchAndStreamItemVersion(DeploymentReference p_itemReference, String p_versionNumber)
            throws SyndicationNotEnabledException {
        return fetchAndStreamItemVersion(p_itemReference, p_versionNumber, false);
    }

    /**
     * Streams in an item/resource from the syndicator.
     * @param p_itemReference the item reference.
     * @param p_versionNumber the version number to stream, note: demands a version reference.
     * @param p_versionInfo true will fetch the versionInfo.
     * @param p_deletionSummary true will fetch the deletion document summary.
     * @return <code>Object</code> the item read from the fetched package, or null if it could not be fetched.
     * @throws SyndicationNotEnabledException
     */
    private Object fetchAndStreamItemVersion(DeploymentReference p_itemReference, String p_versionNumber,
                                             boolean p_versionInfo, boolean p_deletionSummary)
            throws SyndicationNotEnabledException
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        String url = null;
        
        Object object = null;

        if (traceOn)
        {
            s_log.entering("PackageProcessor", "fetchAndStreamItemVersion", 
                new Object[]{p_itemReference, p_versionNumber, Boolean.valueOf(p_versionInfo)});
        }

        // The flag precedence here must match createURLForItem. Deletion summary wins over
        // versionInfo, which wins over a version number, which wins over a plain stream. The key
        // passed to the assembler follows the same order, so both must change together.
        url = createURLForItem(p_itemReference, p_versionNumber, p_versionInfo, p_deletionSummary);

        try {
            if (p_deletionSummary)
            {
                m_packageResourceAssembler.put(m_retriever.getByteContents(url.toString()), p_itemReference.getID(), "DDS");
            }
            else if (p_versionInfo)
            {
                m_packageResourceAssembler.put(m_retriever.getByteContents(url.toString()), p_itemReference.getID(), "versioninfo");
            }
            else if ( p_versionNumber != null)
            {
                m_packageResourceAssembler.put(m_retriever.getByteContents(url.toString()), p_itemReference.getID(), p_versionNumber);
            }
            else
            {
                m_packageResourceAssembler.put(m_retriever.getByteContents(url.toString()), p_itemReference.getID());
            }
            object = m_packageResourceAssembler.getControllableFromZip(p_itemReference, p_versionNumber, p_versionInfo, p_deletionSummary);

            if (object instanceof DispatchResult)
            {
                DispatchResult dispatchResult = (DispatchResult) object;
                // Code 500 is the fallback when the dispatch result carries no code info, so such
                // a result takes the generic failure branch below.
                int codeInfo = 500;

                if (dispatchResult.getIceCodeInfo() != null)
                {
                    codeInfo = dispatchResult.getIceCodeInfo().getErrorNbr();
                }

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Received a dispatch result [Code: " + 
                                 codeInfo + "] from the syndicator with following string: " + 
                                 dispatchResult.getDebugMessage());
                }

                // Code 440 is the only dispatch code that escapes this method.
                // SyndicationNotEnabledException is declared, so it reaches the caller and stops
                // the update instead of failing a single item.
                if (codeInfo == 440)
                {
                    // syndication is disabled on the remote server, update failed, exit..
                    throw new SyndicationNotEnabledException(ResourceBundleUtils.getString(
                        "com.selmevio.deployment.deployment", "SERV_SYNDICATOR_DISABLED"));
                }
                else if (codeInfo == 410)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.warning("Tried to fetch an item that did not exist on the" +
                                  " subscriber. It may have already been moved. " +
                                  "Ignoring the update. Item Ref: " + p_itemReference);
                        s_log.finest("URL that was used: " + url.toString());
                    }

                    return null;
                }
                else
                {
                    // This is thrown inside the try so the FailedFetchingItemException handler
                    // below records the reference in m_retrievalFailures and returns null.
                    throw new FailedFetchingItemException(url.toString(), "Code: " + codeInfo
                            + ", " + dispatchResult.getDebugMessage());
                }
            }

        } catch (IOException e) {
            // I/O failures are the only case here that sends the item back to the syndicator as
            // failed, with code 1013. They are also counted in the summary as a failed update.
            failItem(p_itemReference, DeploymentBundleKeyConstants.getFormattedString("SERV_IO_ERROR_PROCESSINGDOC_1", 
                                                           new Object[] { p_itemReference.getID() },
                                                           Locale.getDefault()), 1013);
            m_updateInfo.getSummary().addError(p_itemReference.getID());
            m_updateInfo.getSummary().incrementUpdatesFailed();

            if (s_log.isLoggable(Level.FINEST))
            {
            	s_log.exiting(this.getClass().getName(), "fetchAndStreamItem", null);
            }
            return null;

        } catch (FailedFetchingItemException e) {
            final String errMsg = ResourceBundleUtils.getFormattedString(
                "com.selmevio.deployment.deployment", "SERV_FAILED_TO_FETCH_ITEM_3", 
                new Object[]{p_itemReference, url, e.toString()});
            e.setProbeID("fetchAndStreamItemVersion( p_itemReference: " + 
                p_itemReference + " versionTime:" + p_versionNumber + ")");
            e.setSourceID("PackageProcessor");
            e.getObjectsToDumpInFFDC().add(url);
            e.getObjectsToDumpInFFDC().add(object);
            
            s_log.log(Level.WARNING, errMsg);

            // A fetch failure is only recorded locally in m_retrievalFailures. Nothing is sent
            // back to the syndicator from this handler.
            m_retrievalFailures.add(p_itemReference);
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.exiting(this.getClass().getName(), "fetchAndStreamItem", null);
            }
            return null;

        } catch (TransformationException e) {
            final String errMsg = ResourceBundleUtils.getFormattedString(
                "com.selmevio.deployment.deployment", "SERV_FAILED_TO_TRANSFORM_3", 
                new Object[]{p_itemReference, url, e.toString()});
            e.setProbeID("fetchAndStreamItemVersion( p_itemReference: " + 
                p_itemReference + " versionTime:" + p_versionNumber + ")");
            e.setSourceID("PackageProcessor");
            e.getObjectsToDumpInFFDC().add(url);
            e.getObjectsToDumpInFFDC().add(object);
            
            s_log.log(Level.WARNING, errMsg, e);
            
            m_retrievalFailures.add(p_itemReference);
            // A transform failure adds the same summary error key every time, not the item ID, so
            // repeated failures add the same key.
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_TRANSFORM");
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.exiting(this.getClass().getName(), "fetchAndStreamItem", null);
            }
            return null;

        } catch (UnresolvedReferenceException e) {
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            m_updateInfo.getSummary().incrementUpdatesFailed();
            //We have unresolved reference probably the id of the controllable has changed
            //during the synchronize inform our publisher.
            String errMsg = WCMSyndicationMessages.SERV_SYNDICATION_ERR_MSG_MISS_REF_1.formatMessage(
                Locale.getDefault(), new Object[]{p_itemReference});
            s_log.log(Level.WARNING, errMsg);
            // There is no return in this handler, so control falls through to the final return,
            // and whatever object holds at this point is returned to the caller. Code 1001 is the
            // same code failItemReference sends.
            failItem(p_itemReference, errMsg, 1001);
        }

        if (traceOn)
        {
            s_log.exiting("PackageProcessor", "fetchAndStreamItemVersion", new Object[]{object});
        }

        return object;
    }

    private String createURLForItem(DeploymentReference p_itemReference, String p_versionNumber, 
        boolean p_versionInfo, boolean p_deletionSummary)
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        if (traceOn)
        {
            s_log.entering("PackageProcessor", "createURLForItem", 
                new Object[]{p_itemReference, p_versionNumber, Boolean.valueOf(p_versionInfo), 
                Boolean.valueOf(p_deletionSummary)});
        }
        
        // The item name is appended directly after the syndicator URL, followed by "&itemAction=".
        // The base URL and item name together must therefore already form the path and start of
        // the query.
        StringBuffer url = new StringBuffer();
        url.append(this.m_syndicatorUrl);
        url.append(DeploymentUtils.getItemName(p_itemReference));
        url.append('&');
        url.append("itemAction");
        url.append('=');
        
        // Exactly one itemAction value is chosen, using the same precedence as
        // fetchAndStreamItemVersion.
        if (p_deletionSummary)
        {
            url.append("deletionSummary");
        }
        else
        {
            if (p_versionInfo)
            {
                url.append("versionInfo");
            }
            else if ( p_versionNumber != null )
            {
                url.append("streamResourceVersion");
            }
            else
            {
                url.append("streamResource");
            }
        }
        
        if (traceOn)
        {
            s_log.exiting("PackageProcessor", "createURLForItem", url.toString());
        }
        
        return url.toString();        
    }

    private Object fetchAndStreamItem(DeploymentReference p_itemReference)
            throws SyndicationNotEnabledException, ConnectException {
        Object retObject = null;

        // This fetches the plain resource with no version number, no version info and no deletion
        // summary.
        retObject = fetchAndStreamItemVersion(p_itemReference, null);

        return retObject;
    }

    @Deprecated
    private Object fetchItem(DeploymentReference p_itemReference) throws SyndicationNotEnabledException,
            ConnectException
    {
        boolean traceOn = s_log.isLoggable(Level.FINER);
        boolean traceDebugOn = s_log.isLoggable(Level.FINEST);
        Object object = null;
        byte[] response = null;
        String url = null;

        if (traceOn)
        {
            s_log.entering(this.getClass().getName(), "fetchItem", p_itemReference);
        }

        url = m_syndicatorUrl + DeploymentUtils.getItemName(p_itemReference);

        if (traceDebugOn)
        {
            s_log.finest("About to retrieve version information using the following URL: " + url);
        }

        try
        {
            response = m_retriever.getContent(url);
            object = m_itemTransformer.transformDocument(response);

            if (object instanceof DispatchResult)
            {
                DispatchResult dispatchResult = (DispatchResult) object;
                int codeInfo = 500;

                if (dispatchResult.getIceCodeInfo() != null)
                {
                    codeInfo = dispatchResult.getIceCodeInfo().getErrorNbr();
                }

                if (traceDebugOn)
                {
                    s_log.finest("Received a dispatch result [Code: " + 
                                 codeInfo + "] from the syndicator with following string: " + 
                                 dispatchResult.getDebugMessage());
                }

                if (codeInfo == 440)
                {
                    // syndication is disabled on the remote server, update failed, exit..
                    throw new SyndicationNotEnabledException(ResourceBundleUtils.getString(
                        "com.selmevio.deployment.deployment", "SERV_SYNDICATOR_DISABLED"));
                }
                else if (codeInfo == 410)
                {
                    if (traceOn)
                    {
                        s_log.finer("Attempted to retrieve non-existant item [" + p_itemReference + "], ignoring");
                    }
                    // Code 410 leaves object null. Neither the Controllable handling nor the
                    // failure handlers then run.
                    object = null;
                }
                else
                {
                    throw new FailedFetchingItemException(url, "Code: " + codeInfo
                            + ", " + dispatchResult.getDebugMessage());
                }
            }

            if (object instanceof Controllable)
            {
                Controllable controllable = (Controllable) object;
                Library library = null;

                if (controllable.containsControl(IdentityControl.class))
                {
                    library = controllable.getLibrary();
                }

                // The library is resolved locally only when the item has an IdentityControl. The
                // remote library is replaced by the local library with the same ID.
                if (library != null)
                {
                    Library localLibrary = null;
                    try {
                        LibraryService service = (LibraryService) WCMServiceManager.getService(LibraryService.class);
                        localLibrary = service
                                .getLibraryById(ServiceLayerManager.getWorkspaceManager().getWorkspace(), library.getId());
                    } catch (RepositoryException e) {
                        if(traceDebugOn)
                        s_log.finest("fetchItem() javax.jcr.RepositoryException e " + e);
                    }
                  
                    IdentityControl ic = (IdentityControl)controllable.getControl(IdentityControl.class);
                    ic.setLibrary(localLibrary);
                                        
                }
            }

        }
        catch (FailedFetchingItemException e)
        {
            String logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_FETCH_ITEM_3", new Object[] { p_itemReference, url,
                            e.toString() });

            e.setProbeID("fetchItem( p_itemReference: " + p_itemReference + ")");
            e.setSourceID("PackageProcessor");
            e.getObjectsToDumpInFFDC().add(url);

            s_log.log(Level.WARNING, logMsg);

            m_retrievalFailures.add(p_itemReference);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.exiting(this.getClass().getName(), "fetchItem", null);
            }
            return null;
        }
        catch (TransformationException te)
        {
            String logMsg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
                    "SERV_FAILED_TO_TRANSFORM_3", new Object[] { p_itemReference, url,
                            te.toString() });

            te.setProbeID("fetchItem( p_itemReference: " + p_itemReference + ")");
            te.setSourceID("PackageProcessor");
            te.getObjectsToDumpInFFDC().add(url);

            s_log.log(Level.WARNING, logMsg, te);

            m_retrievalFailures.add(p_itemReference);
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_TRANSFORM");
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.exiting(this.getClass().getName(), "fetchItem", null);
            }
            return null;
        }

        if (traceOn)
        {
            s_log.exiting(this.getClass().getName(), "fetchItem", object);
        }

        return object;
    }
}
