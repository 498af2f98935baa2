package com.selmevio.deployment.subscriber;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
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
import com.selmevio.pluto.util.ManagerStrategy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Processes the items of a deployment package on the subscriber, allowing a
 * single item to fail without failing the others.
 */
public class PackageProcessor
{
    /**
     * Std Logging variable
     */
    private static Logger s_log =  WCMLogger.getLogger(PackageProcessor.class);

    /**
     * Items whose versions are to be created
     */
    private final List<DeploymentReference> m_versionsToCreate = new ArrayList<DeploymentReference>();

    /**
     * Items that were renamed to their UUID
     */
    private final List<RenamedItem> m_renamedItems = new ArrayList<RenamedItem>();

    /**
     * Access context of the replicator user with the administrator profile
     */
    private final AccessContext m_context = new AccessContext(((UserManagementService)WCMServiceManager.getService(UserManagementService.class))
            .getReplicatorUser(), DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(), -1);

    /**
     * The temporary storage of this update
     */
    private final ManagerStrategy m_strategy;

    /**
     * Assembles the resources of the stored controllables
     */
    private final PackageAssembler m_packageResourceAssembler;

    /**
     * State of the owning subscription update
     */
    private SubscriptionUpdateInfo m_updateInfo;

    /**
     * The unresolved node id of this server
     */
    private String m_unresolvedNodeId = null;

    /**
     * The unresolved node id of the syndicator
     */
    private String m_syndicatorUnresolvedNodeId = null;

    /**
     * References that were replaced and are to be restored later
     */
    private final List<ReferenceReplacement> m_referenceReplacements = new ArrayList<ReferenceReplacement>();

    /**
     * The content service
     */
    private final ContentService contentService = (ContentService)WCMServiceManager.getService(ContentService.class);

    /**
     * Records an item that was renamed to its UUID because its path was taken
     * by a removed item, together with the name it had before.
     */
    public static final class RenamedItem implements Formattable
    {
        /**
         * The identity reference
         */
        DeploymentReference m_idRef;
        
        /**
         * The original name we renamed
         */
        String m_originalName;
        
        /**
         * This class will expect certain data and act as a simple data holder
         */
        public RenamedItem(final DeploymentReference p_idRef, 
                           final String p_originalName)
        {
            m_idRef = p_idRef;
            m_originalName = p_originalName;
            
            if ( s_log.isLoggable(Level.FINER) )
            {
                // The rename is logged when the record is created, before the item is actually
                // renamed.
                s_log.finer("Renaming item named " + p_originalName + " to its uuid " + p_idRef.getID() + ", type=" + p_idRef.getType());
            }
        }
        
        /**
         * ToString function
         */
        public String toString()
        {
            return "m_idRef: " + m_idRef + " m_originalName: " + m_originalName;
        }
        
        /**
         * {@inheritDoc}
         */
        public void formatTo(IncidentStream incidentStream)
        {
            // The incident report gets the same text as toString.
            incidentStream.write(toString(), this.getClass());
        }
    }

    /**
     * Updates the draft of the given item from the temporary storage.
     *
     * @param p_idRef The reference of the item to be processed
     * @return true if the item was successfully updated
     */
    private boolean updateDraftItem(final DeploymentReference p_idRef )
    {
        // The log levels are read once per call and reused for every log statement below.
        final boolean cachedIFINER = s_log.isLoggable( Level.FINER ),
                      cachedIFINEST = s_log.isLoggable( Level.FINEST );
        
        if ( cachedIFINER )
        {
            s_log.entering( getClass().getName(), "updateDraftItem", new Object[]{p_idRef} );
        }
        
        Controllable controllable = null;
        ZipFile zis = null;
        boolean success = false;

        try
        {
            // The draft is kept in temporary storage under the item ID with "-D" appended, so an
            // item with ID "abc" is looked up as "abc-D" with the same type.
            IdentityReference idRef = new IdentityReference( p_idRef.getID() + "-D", p_idRef.getType() );
            
            controllable = (Controllable)m_strategy.get(idRef);
            
            // The resources are relinked only when a draft with a reference was found. Otherwise
            // the zip stays null.
            if ( controllable != null && controllable.extractReference() != null)
            {
                zis = m_packageResourceAssembler.relinkControllableResources(controllable, null);
            }
        }
        catch (IOException e)
        {
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1", new Object[]{e.toString()} );
            s_log.log(Level.WARNING, message,e);
            
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            failItem( p_idRef, message, 1012 );
            
            return success;
        }
        
        /*
         * resolve the references of the draft, then store it.
         */
        try
        {
            // No contributor ids are passed and references are not forced. A missing replaceable
            // reference therefore fails the item here instead of being replaced for later
            // restoration.
            if ( resolveReferences( p_idRef, controllable, null, false ) )
            {
                // Content links are written through a repository update step run in its own unit
                // of work, not through the content service update used for other types.
                if ( ContentLink.class.getName().equals( p_idRef.getType() ) )
                {     
                    RepositoryUpdate repositoryUpdate = 
                                RepositoryUpdate.getStep(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), p_idRef, controllable);
                    
                    // give the step the content this link points to
                    repositoryUpdate.setLinkedContent(((ContentLink)((ContentService)WCMServiceManager.getService(ContentService.class)).get(m_context, p_idRef)).getContent(m_context));
                    
                    UnitOfWork unitOfWork = UOWManager.createUnitOfWork();
                    unitOfWork.add(repositoryUpdate);
                    unitOfWork.run();
                }
                else
                {
                    if(isValidToSave(p_idRef))
                    {
                    	// The update is done only when the item may be saved and the repository
                    	// already holds it.
                    	if(contentService.contains(m_context, controllable.extractReference()))
                    	{
                    		contentService.update(m_context, controllable, controllable.getLibrary());
                    		success = true;
                    	}
                    }

                    if(contentService.contains(m_context, p_idRef))
                    {
                    	// The item is moved only when its parent in the repository differs from
                    	// the parent given in the package.
                    	if(!getParentId(p_idRef,true).equals(p_idRef.getParentId()))
                    	{
	                    	try
	                    	{
		                        if(cachedIFINEST) 
				                {
				                   s_log.finer("Moving draft doc " + controllable.getTitle()
					                           + " to parent" + p_idRef.getParentId());
			                	}
		                        
		                        contentService.move(m_context, controllable, new IdentityReference(p_idRef.getParentId(), p_idRef.getType()));
	                    	}
							catch( DuplicatePathException e )
							{
								// If the path is taken by a removed item, rename this item
								// to its UUID and retry the move.
								if ( cachedIFINEST )
								{
									s_log.finest( "updateDraftItem() DuplicatePathException e " + e );
								}
				
								// The item is renamed and moved again only when the clashing path
								// belongs to a removed item. Any other clash is rethrown to the
								// handlers below, and the item fails.
								if ( isRemovedPath( e.getPath() ) )
								{
									handleJCRException();
									
									// This must be created before setName below, so that it
									// captures the name the item had before the rename.
									RenamedItem ri = new RenamedItem( p_idRef, controllable.getName() );
									
									controllable.setName( p_idRef.getID() );
									
									// Rename the stored item to its UUID
									((InternalContentService)contentService).rename(p_idRef,p_idRef.getID());
									
									// The parent reference is rebuilt from the parent id string
									// for the retried move.
									IdentityReference parentRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(p_idRef.getParentId());
									contentService.move(m_context, controllable, parentRef);
									
									// The rename is recorded only after the retried move succeeds.
									// If that move throws, the item is not listed as renamed.
									m_renamedItems.add( ri );
								}
								else
								{
									throw e;
								}
							}
                    	}
                    }
                }
                // Reached whenever references resolve and nothing throws, even if the update above
                // was skipped.
                success = true;
            }
            else
            {
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
                final String message = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage( Locale.getDefault(), new Object[] { controllable.getName(), controllable.extractReference()} );
                s_log.log(Level.WARNING, message );
                
                // Resolution failures already recorded their own reference error. This adds the
                // general store failure for the item.
                failItem( p_idRef, message, 1000 );
            }
        }
        catch (AuthorisationException e)
        {
            // An authorisation failure of the replicator user is not treated as a single item
            // failure. It is rethrown and leaves this method instead of failing only this item.
            throw PlutoError.getSystemUserFail(e);
        }
        catch (EventSynchronizationException e)
        {
        	handleJCRException();
        	// The failed controllable is attached to the incident data for diagnosis.
        	populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));
            s_log.log( Level.WARNING, e.getMessage(), e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            
            // A resolvable message from the synchronisation failure is passed on as it is.
            // Otherwise the generic store failure message is used.
            if ( e.hasResolvableMessage() )
            {
                failItemSynchronize( p_idRef, e.getResolvableMessage() );
            }
            else
            {
                final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef } );
                
                failItem( p_idRef, message, 1000 );
            }        	
        }
        catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
		{
        	handleJCRException();
        	populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));
            final String message = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef } );
            
            // log the exception and fail the item
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            failItem( p_idRef, message, 1000 );
        }
        catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
        {
            handleJCRException();
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));            
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_CANT_FIND_DOCUMENT_TO_UPDATE_1" , new Object[] { p_idRef } );
            
            // log the exception and fail the item
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
            failItem( p_idRef, message, 1007 );
        }
        catch (ItemLockedException e)
        {
            handleJCRException();
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));            
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_ITEM_LOCKED_FOR_UPDATE_1" , new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
            failItem( p_idRef, message, 1003 );
        }
        catch (ItemModifiedException e)
        {
            handleJCRException();
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable}))); 
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_ITEM_MODIFIED_WHILE_UPDATING_1" , new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_MODIFIED_FOR_UPDATE");
            failItem( p_idRef, message, 1005 );
        }
        catch (ItemCheckedOutException e)
        {
            handleJCRException();
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));            
            
            final String message = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_ITEM_LOCKED_FOR_UPDATE_1" , new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_LOCKED");
            // A checked out item is reported with the locked message and summary error, but with
            // its own code.
            failItem( p_idRef, message, 1004 );
        }
        catch (UnlockNodeFailedException e)
        {
            handleJCRException();            
            populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));            
            
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_UNLOCK_ITEM_AFTER_UPDATE_1", new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_FAILED_TO_UNLOCK");
            failItem( p_idRef, message, 1006 );
        }
        catch( SelmevioException e )
        {
        	populateForFFDC(e, "updateDraftItem(p_idRef:"+p_idRef+")", "PackageProcessor", new HashSet<Object>(Arrays.asList(new Controllable[]{controllable})));
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            failItem( p_idRef, message, 1000 );     	
        }
        catch (Exception e)
        {
        	final String message = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment", "SERV_COULDNT_STORE_DOC_1", new Object[] { p_idRef } );
            s_log.log( Level.WARNING, message, e );
            m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
            failItem( p_idRef, message, 1000 ); 
        }       
        finally
        {
            // Runs after both successful and failed updates, including the authorisation rethrow
            // above.
            jcrOperationOccurred();
            
            //close the zip file.
            m_packageResourceAssembler.closeZipFile(zis);
            
            // Called even when no controllable was found in storage.
            m_packageResourceAssembler.deleteZipFile(controllable);
        }
        
		if ( cachedIFINER )
		{
			s_log.exiting( getClass().getName(), "updateDraftItem" );
		}
        
        // Stays false on every path that failed the item.
        return success;
    }

    /**
     * Turn a String with values delimited by pipe symbols, into a
     * List of IDs.
     * @param p_idRefs A String of (pipe) '|' delimited IdentityReference objects.
     * @return The list of identity reference strings.
     */
    private List<String> prepareIdentityReferences(final String p_idRefs)
    {
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.entering( getClass().getName(),"prepareIdentityReferences");
        }
        // Splits on the pipe symbol. For example, "a|b|c" gives the three strings "a", "b" and
        // "c".
        final List<String> list = StringUtils.toList( p_idRefs, "|" ); 
        // be careful when logging out huge piped lists.        
        if ( s_log.isLoggable( Level.FINEST ))
        {
            s_log.finest ("Now logging the entire item update/add list. This does not include removals.");
        }
        
        // be careful when logging out huge piped lists.  
        if ( s_log.isLoggable( Level.FINEST ) )
        {
            // Each entry is logged only at FINEST, because the list can be very large.
            for( int i=0; i< list.size(); i++ )
            {
                s_log.log(Level.FINEST, "Item :" + i + " " + ( list.get(i)).toString());
            }
        }
        return list;
    }
    
    /**
     * Resolve all identities referenced in this controllable. References to
     * the syndicator's unresolved node are cleared or replaced with this
     * server's unresolved node id. References missing from the repository are
     * cleared when forced, replaced and recorded for later restoration when
     * listed among the contributor's unresolved ids, and otherwise fail the
     * item.
     *
     * @return false if the item failed because of a missing reference
     */
    private boolean resolveReferences( final DeploymentReference p_rcmReference, final Controllable p_controllable, final Set p_contributorUnresolvedIds, final boolean p_hasUnresolvedNodeId )
    {
        final List references = SyndicationReferenceResolver.getReferences(p_controllable);
        List idReplacements = null;

        if ( s_log.isLoggable(Level.FINER) )
        {
            if ( p_controllable != null )
            {
                s_log.fine("Resolving references for document name " + p_controllable.getName() + ", of type: " + p_controllable.getTypeDisplayName(Locale.getDefault()) + ", forceReferences = " + p_hasUnresolvedNodeId);
            }
            else
            {
                s_log.fine("Resolving references for a null document!!!!");
            }
        }

        for( int refCount=0; refCount<references.size(); refCount++ )
        {
            final SyndicationReferenceResolver.Reference ref = (SyndicationReferenceResolver.Reference)references.get(refCount) ;

            if ( s_log.isLoggable(Level.FINER) )
            {
                s_log.finer("Processing reference: " + ref + ", replaceable: " + ref.isReplaceable() + ", refers to: " + ref.getReference());
            }

            if ( ref.getReference() != null )
            {
                // References from the item to itself are left untouched.
                if ( !ref.getReference().getID().equals( (p_controllable.extractReference()).getID() ) )
                {
                    // In forced mode, references to the syndicator's unresolved node and
                    // references missing from the repository are cleared, and the item never fails
                    // here.
                    if ( p_hasUnresolvedNodeId )
                    {
                        if( ref.getReference().getID().equals( m_syndicatorUnresolvedNodeId ) )
                        {
                            if( s_log.isLoggable( Level.FINER ) )
                            {
                                s_log.finer("The reference points to the syndicator's unresolved node uuid. Will replace with unresolved uuid in this server.");
                            }

                            // The reference is cleared, not replaced.
                            ref.clear(p_controllable);
                        }
                        else if ( contentService.contains( m_context, ref.getReference() ) == false )
                        {
                            if ( s_log.isLoggable( Level.FINER ) )
                            {
                                s_log.finer( "Repository does not contain the reference. Now clearing the reference.");
                            }

                            ref.clear(p_controllable);
                        }
                    }
                    else if ( ref.isReplaceable() )
                    {
                        // A replaceable reference to the syndicator's unresolved node is
                        // redirected to this server's unresolved node id.
                        if( ref.getReference().getID().equals( m_syndicatorUnresolvedNodeId ) )
                        {
                            if( s_log.isLoggable( Level.FINER ) )
                            {
                                s_log.finer( "The reference points to the syndicator's unresolved node uuid. Will replace with unresolved uuid in this server.");
                            }

                            ref.replace( p_controllable, m_unresolvedNodeId, ref.getReference().getTypeClass() );
                        }
                        else if ( contentService.contains( m_context, ref.getReference() ) == false )
                        {
                            // A missing reference listed among the contributor's unresolved ids
                            // points to this server's unresolved node for now. It is kept so it
                            // can be restored later.
                            if ( p_contributorUnresolvedIds != null && p_contributorUnresolvedIds.contains( ref.getReference().getID() ) )
                            {
                                if ( s_log.isLoggable( Level.FINER ) )
                                {
                                    s_log.finer("Repository does not contain the reference, will replace the reference and will restore later.");
                                }

                                ref.replace( p_controllable, m_unresolvedNodeId, ref.getReference().getTypeClass() );

                                if ( idReplacements == null )
                                {
                                    idReplacements = new ArrayList();
                                }

                                idReplacements.add( ref );
                            }
                            else
                            {
                                s_log.warning( ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_REFERENCE_NOT_FOUND_4", new Object[]{p_controllable.getClass().getName(), p_controllable.getName(), ref.getReference(), ref.getClass().getName()} ) );

                                // Failing the item stops the loop. The remaining references of
                                // this item are not examined.
                                failItemReference( p_rcmReference, ref.getReference().getID() );
                                m_updateInfo.getSummary().addError( p_rcmReference.getID() );

                                // A failed item is taken out of the versions to create, so no
                                // version is made for it.
                                if ( m_versionsToCreate.contains( p_rcmReference ) == true )
                                {
                                    m_versionsToCreate.remove( p_rcmReference );
                                }

                                return false;
                            }
                        }
                    }
                    else if ( ref.getReference().getID().equals( m_syndicatorUnresolvedNodeId ) )
                    {
                        if ( s_log.isLoggable ( Level.FINER ) )
                        {
                            s_log.finer ("The reference points to the syndicator's unresolved node uuid. Will replace with unresolved uuid in this server.");
                        }

                        ref.clear( p_controllable );
                    }
                    else if ( contentService.contains( m_context, ref.getReference() ) == false )
                    {
                        s_log.warning(ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_REFERENCE_NOT_FOUND_4", new Object[]{ p_controllable.getClass().getName(), p_controllable.getName(), ref.getReference(), ref.getClass().getName()} ));

                        failItemReference( p_rcmReference, ref.getReference().getID() );
                        m_updateInfo.getSummary().addError( p_rcmReference.getID() );

                        if ( m_versionsToCreate.contains( p_rcmReference ) == true )
                        {
                            m_versionsToCreate.remove( p_rcmReference );
                        }

                        return false;
                    }
                }
            }
            else
            {
                if ( s_log.isLoggable( Level.FINER ) )
                {
                    s_log.finer("Skipping reference: " + ref + " because identity reference is already null.");
                }
            }
        }

        // All references replaced for this item are gathered into one replacement record.
        if ( idReplacements != null )
        {
            final ReferenceReplacement refReplace = new ReferenceReplacement( p_rcmReference );

            //The Last modified Date needs to be saved and then reset after
            // the restoration of the replaced references.
            if ( s_log.isLoggable( Level.FINER ) )
            {
                s_log.finer( "Setting last modified date of " + p_controllable.getName() + " from " + p_controllable.getLastModifiedDate() );
            }

            //Keep the current LastMod date with the replacement.
            refReplace.setLastModDate( p_controllable.getLastModifiedDate() );

            //The LastMod date is reset through the history control
            HistoryControl historyControl = (HistoryControl)p_controllable.getControl( HistoryControl.class );

            if ( historyControl != null )
            {
                //reset to the start of the epoch
                historyControl.setLastModified( (new Date( 0 )).getTime() );
            }

            if ( s_log.isLoggable( Level.FINER ) )
            {
                s_log.finer( "Set last modified date of " + p_controllable.getName() + " to " + p_controllable.getLastModifiedDate() );
            }

            refReplace.addReferences( idReplacements );
            // Recorded replacements are kept on this processor until they are restored.
            m_referenceReplacements.add( refReplace );
        }

        return true;
    }

    /**
     * Gets the node with the given UUID from the workspace, or null if it
     * cannot be retrieved.
     */
    private Node getNode( String p_nodeId )
    {
        // Returns null both when the node does not exist and when the repository fails, so callers
        // cannot tell the two apart.
        Node node = null;

        try
        {
            // This looks up the node in the current workspace, not the system workspace used for
            // content link updates.
            node = ((RepositoryService)WCMServiceManager.getService(RepositoryService.class)).getNodeByUUID( ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_nodeId );
        }
        catch (ItemNotFoundException e)
        {
            if ( s_log.isLoggable( Level.FINEST ) )
            {
                s_log.finest ("getNode() ItemNotFoundException e " + e );
            }
            return null;
        }
        catch( RepositoryException e )
        {
                if(s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest( "getNode() javax.jcr.RepositoryException e " + e );
                }
                return null;
        }

        return node;
    }

    /**
     * Registers the item types in the order in which they are processed.
     */
    private void setupItemOrderer(final ItemOrderer p_itemOrderer)
    {
        // The processing order matters because an item fails when a reference it holds is missing
        // from the repository. For example, workflow actions and stages come before workflows,
        // taxonomies before categories, and content before content links.
        p_itemOrderer.addOrder(Folder.class);
        p_itemOrderer.addOrder(WorkflowAction.class);
        p_itemOrderer.addOrder(WorkflowStage.class);
        p_itemOrderer.addOrder(Workflow.class);
        p_itemOrderer.addOrder(Taxonomy.class);
        p_itemOrderer.addOrder(Category.class);
        p_itemOrderer.addOrder(Cmpnt.class);
        p_itemOrderer.addOrder(Template.class);
        p_itemOrderer.addOrder(Style.class);
        p_itemOrderer.addOrder(PortalPage.class);
        p_itemOrderer.addOrder(SiteArea.class);
        p_itemOrderer.addOrder(Content.class);
        p_itemOrderer.addOrder(ContentLink.class);
    }

    /** 
     * Marks the controllable dirty and stores it in the temporary storage
     * under the given node id and its type.
     */
    private void storeLocalCopy(final String p_nodeId, final Controllable p_controllable)
    throws IOException
    {
        try
        {
            // The item is marked dirty before it is put in storage, so the stored copy carries the
            // flag.
            p_controllable.setDirty( true );

            final String type = p_controllable.extractReference().getType();
            // The key uses the given node id, not the item's own id. When the item has no type,
            // the Controllable class name is used.
            final IdentityReference idRef = new IdentityReference( p_nodeId, type != null ? type : Controllable.class.getName() );

            m_strategy.put( idRef, p_controllable );
        }
        catch (IOException e)
        {
            final String message = ResourceBundleUtils.getFormattedString( "com.selmevio.deployment.deployment", "SERV_FAILED_TO_STORE_ITEM_IN_TEMPORARY_STORAGE_3", new Object[]{p_nodeId, p_nodeId, e.toString()} );
            // The warning is logged without the stack trace, which is added only when FINE logging
            // is on. The exception is then rethrown to the caller.
            s_log.warning( message );
            
            if( s_log.isLoggable( Level.FINE ))
            {
                s_log.log( Level.WARNING, message, e );
            }

            throw e;
        }
    }
}
