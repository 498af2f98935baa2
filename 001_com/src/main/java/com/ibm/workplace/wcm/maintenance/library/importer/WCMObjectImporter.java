/*
 * Imports a library's serialized objects into the repository, reading them through an
 * ImportHandler from a directory named after the library under the handler's current path.
 * importLibrary does all the work as administrator: it creates the library from its descriptor
 * when none is set and secures its folders, then imports workflows, taxonomy, components,
 * authoring and presentation templates, and site structure, each through importControllables.
 * importControllables finds or creates one node per deserialized object, copies the object onto it
 * and queues a permission step in postProccessingSteps. saveWorkspace saves the system workspace
 * and only then runs and clears the queued steps. Finally the library's event log entry is removed
 * and rebuilt, and listeners are told the import completed.
 */
package com.ibm.workplace.wcm.maintenance.library.importer;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.maintenance.library.LibraryDescriptor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorCompletedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorListener;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStartedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStatusEvent;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.eventlog.JPAEventlogReconstructor;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.transaction.TransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.repository.SetNodePermissions;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Library processor that maps the base class's generic processing API onto import-specific names
 * and runs one library import per importLibrary call.
 */
public class WCMObjectImporter extends WCMObjectLibraryProcessor 
{
	
	/* ----------------------------- STATIC Members --------------------------------- */
	
	private static final long serialVersionUID = 1L;
	
	private static final Logger s_log = WCMLogger.getLogger(WCMObjectImporter.class);

	/* ----------------------------- Instance Members --------------------------------- */
	
	List postProccessingSteps      = new ArrayList();				// Steps passed in during the importer process that can only be run after the end save call
	/**
	 * Assigned at the start of the privileged action in importLibrary, so saveWorkspace and
	 * importControllables depend on importLibrary having set it first.
	 */
	Workspace                            m_systemWorkspace; 	// System workspace used throughout the import
	private XMLConverter                 m_converter      = XMLConverter.newInstance();
	/**
	 * Root directory of the import, rebuilt on each importLibrary call; every section directory is
	 * this value plus the handler's separator and a fixed folder name.
	 */
	String                               m_baseDir;
	
	/**
	 * Default Constructor
	 */
	public WCMObjectImporter()
	{
		
	}
	
	/**
	 * Creates an importer that uses the given import handler.
	 * 
	 * @param importHandler The Import Handler that is to be used during the import
	 * process.
	 */
	public WCMObjectImporter( ImportHandler importHandler )
	{
		// The handler is stored as the base class's persistence handler, and getImportHandler
		// casts it back.
		super(importHandler);
	}
		
	public ImportHandler getImportHandler()
	{
		// A persistence handler set through the base class that is not an ImportHandler makes this
		// cast throw ClassCastException.
		return (ImportHandler)getPersistenceHandler();
	}
	
	public void setImportHandler( ImportHandler importHandler )
	{
		setPersistenceHandler(importHandler);
	}
	
	public boolean isImporting()
	{
		// The base class's processing flag; importLibrary refuses to start while it is true and
		// sets it only inside the privileged action.
		return isProcessing();
	}
	
	public void setImporting( boolean importing )
	{
		setProcessing(importing);
	}
	
	public String getImportLibrary()
	{
		return getLibraryName();
	}
	
	public void setImportLibrary( String libraryName )
	{
		setLibraryName(libraryName);
	}
	
	/**
	 * When a Library is set here before importLibrary runs, getLibrary() is non-null and the
	 * library is not created from its descriptor.
	 */
	public void setImportLibrary( Library library )
	{
		setLibrary(library);
	}
	
	public void addWCMObjectImportListener( WCMObjectLibraryProcessorListener importListener )
	{
		addWCMObjectLibraryProcessorListener(importListener);
	}
	
	public void removeWCMObjectImportListener( WCMObjectLibraryProcessorListener importListener )
	{
		removeWCMObjectLibraryProcessorListener(importListener);
	}
	
	@Override
	public void processLibrary() throws WCMObjectLibraryProcessorException
	{
		// Processing a library means importing it, so callers of the base API reach importLibrary.
		importLibrary();
	}
	
	public void importLibrary() throws WCMObjectLibraryProcessorException
	{
		final long startTime = System.currentTimeMillis();
		final String initialPath = getImportHandler().getCurrentPath(); 
		// Example: current path "exports", separator "/", library "Lib" gives "exports/Lib"; an
		// empty current path gives just "Lib" with no leading separator.
		m_baseDir = initialPath + (initialPath.equals("") ? "" : getImportHandler().getPathSeparator()) + getLibraryName();
		
		// A second call while an import is running fails here instead of interleaving two imports
		// over the shared fields.
		if( isImporting() ) {
			throw new WCMObjectLibraryProcessorException( "We are currently importing " + getImportLibrary() + " from " + m_baseDir );
		}
		
		// Registers a listener that logs the started, status and completed events at FINE level
		// only.
		addWCMObjectImportListener( new WCMObjectLibraryProcessorListener() {

			@Override
			public void started(WCMObjectLibraryProcessorStartedEvent startedEvent) 
			{
				if( s_log.isLoggable(Level.FINE))
				{
					s_log.fine("Import started for Library " + startedEvent.getLibraryName() + " from " + startedEvent.getHandler().getCurrentPath());
				}
			}

			@Override
			public void status(WCMObjectLibraryProcessorStatusEvent statusEvent) 
			{
				if( s_log.isLoggable(Level.FINE))
				{
					s_log.fine( statusEvent.getStatusMessage() );
				}				
			}

			@Override
			public void completed(WCMObjectLibraryProcessorCompletedEvent completedEvent) 
			{
				if( s_log.isLoggable(Level.FINE))
				{
					s_log.fine("Import Completed for Library " + completedEvent.getLibraryName() + " Status:" + completedEvent.getStatus());
				}				
			}
		});
		
		try
		{
			// The PAC service both runs the import with administrator rights and later assigns
			// library permissions in setLibrarySecurity.
			PACService pacService = WCMServiceManager.getService(PACService.class);
			// All steps run as the administrator. An SelmevioException from runAsAdmin is logged
			// and rethrown as a WCMObjectLibraryProcessorException below.
			pacService.runAsAdmin( new PrivilegedAdminExceptionAction<Object>()
			{
				@Override
				public Object runAsAdmin() throws Exception
				{
					// Stays null on success; a WCMObjectLibraryProcessorException from any step
					// skips the remaining steps and its message is passed to notifyCompleted
					// instead of being thrown.
					String errorMessage = null;
					try {
						// The importing flag is set before listeners hear of the start, so a
						// second importLibrary call is rejected from this point on.
						setImporting(true);
						notifyStarted(1);
	
						// Set this objects systemWorkspace reference
						m_systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
	
						// Import the current libraryObject
						if( getLibrary() == null )
						{
							// Runs only when no library was set beforehand; it creates the library
							// and calls setLibrary, which the later steps need to resolve parent
							// folder IDs.
							importLibraryObject( initialPath );
						}
						
						// Import Workflows first
						importWorkflows();
			
						// Import Categories 
						importCategories();
	
						// Save Workspace Permissions first
						saveWorkspace();			
	
						// -- Import the Resources -- //
			
						// Next I need to import components nodes
						importComponents();
						
						// Import Authoring Templates
						importAuthoringTemplates();
						
						// Import Presentation Templates
						importPresentationTemplates();
						
						// Site structure comes after the templates and is followed by a save that
						// runs every permission step queued since the previous save.
						importSiteFramework();		
			
						// Without this second save the nodes and permission steps from components,
						// templates and sites would stay unsaved and unapplied.
						saveWorkspace();			
	
					} 
					catch (WCMObjectLibraryProcessorException e) 
					{
						errorMessage= e.getMessage();
						
					}
					finally
					{
						//clear any lazy load properties out of any objects 
						//inside mem cache to release non-serializable component refs
						DataLayerManager.getTransformerUtils().clearLazyLoading();
					
						// -----------------------------------------------------------------------------
						// Fix eventlog
						try 
						{
							// This runs in the finally block, so the event log is reset even after
							// a failed import.
							reportStatusEvent( "Resetting EventLog" );				
							Library libraryResource = getLibrary();
							
							VirtualPortalMappingService vpService = 
								WCMServiceManager.getService(VirtualPortalMappingService.class);
							VirtualPortalContext vpContext = vpService.getVirtualPortalContext();
							
							// The library's entry is looked up by its reference in the current
							// virtual portal context, removed as EXPUNGED, then reconstructed from
							// the workspace; if getLibrary() is null the resulting exception is
							// caught below.
							LibraryEntry libEntry = (LibraryEntry)WCMServiceManager.getService(JPAEventLogService.class).findByID(libraryResource.extractReference(), vpContext, Library.class );				
							WCMServiceManager.getService(JPAEventLogService.class).remove(libEntry, ItemState.EXPUNGED, vpContext);
							JPAEventlogReconstructor.initializeLibrary( ServiceLayerManager.getWorkspaceManager().getWorkspace(), libraryResource, vpContext );
						}
						catch(Exception e) 
						{
							// A failed reset is reported and logged at WARNING but not rethrown,
							// so completion is still reported and the importing flag is still
							// cleared.
							reportStatusEvent("Unable to reset EventLog : " + e.getMessage());
							s_log.log(Level.WARNING, e.getMessage(), e);
						}
						
						// Report that we are done.
						reportStatusEvent("Finished Importing library in " + (System.currentTimeMillis() - startTime) + "ms");
						// Listeners are told of completion, with the error message or null, before
						// the importing flag is cleared.
						notifyCompleted(1, errorMessage);
						setImporting(false);
					}		
					return null;
				}
			});
		}
		catch( SelmevioException e )
		{
			// Exceptions from the privileged action are logged at FINE and rethrown wrapped with
			// the same message.
			s_log.log(Level.FINE, e.getMessage(), e);
			throw new WCMObjectLibraryProcessorException( e.getMessage(), e );
		}
	}
	
	private void reportStatusEvent( String statusMessage )
	{
		notifyStatus(1, statusMessage);
	}
	
	/**
	 * The save must succeed before the queued permission steps run; if it throws, the steps
	 * neither run nor are cleared, and the failure is wrapped and rethrown.
	 */
	private void saveWorkspace() throws WCMObjectLibraryProcessorException
	{

		try 
		{
			m_systemWorkspace.save();
			
			Iterator postProcessingIter = postProccessingSteps.iterator();
			while( postProcessingIter.hasNext() )
			{
				TransactionStep transactionStep = (TransactionStep)postProcessingIter.next();
				try 
				{
					// A failing step has its stack trace printed and does not stop the remaining
					// steps.
					transactionStep.execute();
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
			}
			// Clearing the list makes each queued step run at most once, so the second save runs
			// only the steps queued after the first.
			postProccessingSteps.clear();
				
		}
		catch( Exception e )
		{
			throw new WCMObjectLibraryProcessorException( e.getMessage(), e );
		}
	}
	
	/**
	 * The filePath argument is only logged; the descriptor is located from the library name.
	 */
	private void importLibraryObject( String filePath ) throws WCMObjectLibraryProcessorException
	{
		if( s_log.isLoggable(Level.FINEST))
		{
			s_log.finest( "importLibraryObject -- importing library object from directory: " + filePath );
		}		
		
		// Get the library descriptor for the library being imported
		Object descriptorFile = getImportHandler().getLibraryDescriptorFile( getLibraryName() );
		
		// No descriptor file aborts the import with an exception, while a file that does not
		// deserialize to a descriptor just returns without creating a library.
		if( descriptorFile != null )
		{
			if( s_log.isLoggable(Level.FINEST))
			{
				s_log.finest( "Found descriptorFile = " + descriptorFile );
			}	
			
			// Deserialize the library descriptor
			LibraryDescriptor libDescriptor = getImportHandler().deserializeLibraryDescriptor( descriptorFile ); 
			
			if( libDescriptor != null )
			{
				if( s_log.isLoggable(Level.FINEST))
				{
					s_log.finest( "Found libraryDescriptor = " + libDescriptor );
				}	
				
				// First I need to import the library object
				WCMServiceManager.getService( LibraryService.class ).setFolderIdMap( libDescriptor.getFolderIds() );
				
				try 
				{
					s_log.info("Creating library: " + libDescriptor.getTitle());
					// The library is created in the system workspace with the portal administrator
					// principal, after the descriptor's folder ID map has been handed to the
					// library service.
					WCMServiceManager.getService( LibraryService.class ).createLibrary( ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), 
											  WCMServiceManager.getService( UserManagementService.class ).getPortalAdministratorPrincipal(), 
											  libDescriptor.getLibrary() );
					
					// The library is read back by the descriptor's name so that setLibrary
					// receives the stored object with its ID and folder nodes.
					Library library = WCMServiceManager.getService( LibraryService.class ).getLibrary( libDescriptor.getName() );
					setLibrary( library );

					
					// First setup the security for the main library root node of this library
					s_log.info("Setting inheritance, propagation, and permissions on library: " + library.getTitle());
					// The root node is secured first and then each resource folder from
					// buildLibraryResourceList gets the same settings.
					setLibrarySecurity( library.getId() );
					
					// Next I need setup the security for the required resource children nodes
					List libraryResourceNodesIDs = buildLibraryResourceList(library);
					Iterator rootResourceFoldersIter = libraryResourceNodesIDs.iterator();
			
					while( rootResourceFoldersIter.hasNext() )
					{
						String rootFolder = (String)rootResourceFoldersIter.next();
						s_log.info("Setting inheritance, propagation, and permissions on library resource: " + rootFolder);
						setLibrarySecurity( rootFolder );
					}
					
				} catch (Exception e) 
				{			
					// Any failure while creating or securing the library is wrapped so
					// importLibrary records its message as the import error.
					throw new WCMObjectLibraryProcessorException( e.getMessage(), e);
				}
			}
		}
		else
		{
			throw new WCMObjectLibraryProcessorException( "Library descriptor doesn't exist and could not find a library descriptor to import." );
		}
	}
		
	/**
	 * With no parent node and no map, each new node goes under the library folder chosen by the
	 * object's class.
	 */
	private int importControllables( String directory ) throws WCMObjectLibraryProcessorException
	{
		return importControllables( directory, null, null );
	}
	
	/**
	 * Deserializes each file of the directory, reuses the node whose UUID matches the object's
	 * reference or creates one, copies the object onto it and queues its permissions; returns how
	 * many objects ended up with a node.
	 */
	private int importControllables( String directory, Node parentNode, Map categoiresMap ) throws WCMObjectLibraryProcessorException
	{
		int count = 0;
		
		// Read all dir entries in dir and deserialize them into controllable objects
		Iterator dirEntries = getImportHandler().getFilesForDirEntry( directory );
		while (dirEntries.hasNext()) 
		{
			Object fileResource = dirEntries.next();		

			// Need to deserialize the resource as a controllable
			Controllable controllable = getImportHandler().deserializeControllable( fileResource );
			
			// Files that do not deserialize to an object are skipped and not counted.
			if (controllable != null) 
			{	
				// Get the object if it already exist
				boolean newNode = false;
				Node node = null;
				
				try 
				{
					// Lookup by the exported reference ID lets a repeated import update the
					// existing node instead of creating a second one.
					node = m_systemWorkspace.getNodeByUuid( controllable.extractReference().getID() );
				}
				catch (ItemNotFoundException e1) {
					//we know it doesn't exist.
				} 
				catch (RepositoryException e1) 
				{
					//treated as not existing.
				}
				
				// Both ItemNotFoundException and any other RepositoryException above leave node
				// null, so such objects take the create path.
				if( node == null )
				{
					newNode = true;					
					
					// Get the folder Node that the item should be under
					try 
					{
						Node parent = parentNode;
						
						if( parent == null )
						{
							// Top-level objects go under the library's folder for their class;
							// nested taxonomy and site objects use the parentNode passed in.
							String parentID = getLibrary().getFolderId( controllable.getClass() );
							parent = m_systemWorkspace.getNodeByUuid( parentID );
						}

						IdentityReference controllableRef = controllable.extractReference();
						// The reference ID is passed to node creation, or null when the object has
						// no reference.
						node = WCMServiceManager.getService(RepositoryService.class).createNodeForType(parent, 
															controllableRef == null ? null : controllableRef.getID(),															
															controllable, 
															controllable.getName());

						
						
					} catch (RepositoryException e) 
					{
						// Node could not be created; the controllable is skipped
					}				
				}
				
				if( node != null )
				{
					// Only objects that received a node are counted; ones whose node creation
					// threw are silently skipped.
					count++;
				
					DataLayerManager.getTransformerUtils().transformControllable( controllable, node );
					
					// Clear the render cache for controllables imported.
					if(s_log.isLoggable ( Level.FINE )){
						s_log.fine("Clearing render cache for object with id: "+ controllable.extractReference());}
					// New nodes pass 3 and existing nodes pass 4 to the render cache clearing.
					RenderCacheUtil.clearRenderCaches( (newNode ? 3 : 4), controllable);
					
					// Process the controllable's native permissions
					SecurityControl secControl = controllable.getControl( SecurityControl.class );
                	SecurityInheritanceOptions inheritOptions = secControl.getInheritanceOptions();
					SecurityPropagationOptions propOptions =secControl.getPropagationOptions();
					
					// The permission step is built now from the object's permissions, inheritance,
					// propagation and virtual users, but only executed by saveWorkspace after the
					// workspace save.
					SetNodePermissions permissionsStep = SetNodePermissions.getStep(node, 
											RepositoryServiceUtils.getObjectPermissions(controllable, null), 
											newNode,
											inheritOptions,
											propOptions,
											RepositoryServiceUtils.getVirtualUsersForObject(controllable));					
					postProccessingSteps.add( permissionsStep );

					if( categoiresMap != null )
					{
						// The object-to-node map lets the category and site methods descend into
						// the subdirectory named after each imported object, using its node as
						// parent.
						categoiresMap.put(controllable, node);
					}
				}
			} //end if controllable != null
		} //end while more files
		
		return count;
	}
	
	/**
	 * Order matters: actions first, then stages that reference them, then workflows. Example:
	 * m_baseDir "exports/Lib" gives "exports/Lib/Workflow/Actions", then ".../Workflow/Stages",
	 * then ".../Workflow".
	 */
	private void importWorkflows() throws WCMObjectLibraryProcessorException
	{
		int count = 0;
        String baseDir = m_baseDir + getImportHandler().getPathSeparator() + "Workflow";
        String dir = baseDir + getImportHandler().getPathSeparator() + "Actions";
		
		// First start with Workflow Actions (leaf in Workflow Tree)
		reportStatusEvent( "Importing Workflow Actions." );
		// The same count variable is reused, so each status message reports only its own
		// subfolder.
		count = importControllables( dir );
		reportStatusEvent( "Imported " + count + " Workflow Actions." );
				
		// Next process Workflow Stages (which reference WorkflowActions)
		dir = baseDir + getImportHandler().getPathSeparator() + "Stages";
		reportStatusEvent( "Importing Workflow Stages." );
		count = importControllables( dir );
		reportStatusEvent( "Imported " + count + " Workflow Stages." );
		
		// Finally Process Workflows which all of these below
		reportStatusEvent( "Importing Workflows." );
		count = importControllables( baseDir );
		reportStatusEvent( "Imported " + count + " Workflows." );
	}

	/**
	 * Imports objects from the "AuthoringTemplates" subfolder into their class folders and reports
	 * the count.
	 */
	private void importAuthoringTemplates() throws WCMObjectLibraryProcessorException
	{
		int count = 0;
		String dir = m_baseDir + getImportHandler().getPathSeparator() + "AuthoringTemplates";
		
		reportStatusEvent( "Importing Authoring Templates." );
		count = importControllables( dir );
		reportStatusEvent( "Imported " + count + " " + "Authoring Templates" + "." );
	}
	
	/**
	 * Imports objects from the "Presentations" subfolder into their class folders and reports the
	 * count.
	 */
	private void importPresentationTemplates() throws WCMObjectLibraryProcessorException
	{
		int count = 0;
		String dir = m_baseDir + getImportHandler().getPathSeparator() + "Presentations";
		
		reportStatusEvent( "Importing Presentation Templates." );
		count = importControllables( dir );
		reportStatusEvent( "Imported " + count + " " + "Presentation Templates" + "." );
	}
	
	/**
	 * Components are imported after the first save and before the templates.
	 */
	private void importComponents() throws WCMObjectLibraryProcessorException
	{
		int count = 0;	
		String dir = m_baseDir + getImportHandler().getPathSeparator()+ "Components";
		
		reportStatusEvent( "Importing Components." );
		count = importControllables( dir );
		reportStatusEvent( "Imported " + count + " " + "Components" + "." );
	}
	
	/**
	 * Imports root taxonomies from the "Taxonomy" folder, then for each one imports the
	 * subdirectory named after it with the taxonomy's node as parent. Example: taxonomy "Colors"
	 * leads to "exports/Lib/Taxonomy/Colors".
	 */
	private void importCategories() throws WCMObjectLibraryProcessorException
	{
		int count = 0;
		String taxonomyDir = m_baseDir + getImportHandler().getPathSeparator() + "Taxonomy";
		
		// Import the root taxonomies
		Map importedCategoryMap = new HashMap();
		reportStatusEvent( "Importing Taxonomy." );
		count = importControllables( taxonomyDir, null, importedCategoryMap );
		reportStatusEvent( "Imported " + count + " " + "Taxonomy" + "." );
		Iterator importedCategoryKeyIter = importedCategoryMap.keySet().iterator();
		while( importedCategoryKeyIter.hasNext() )
		{
			Object controllableKey = importedCategoryKeyIter.next();			
			Node importedNode = (Node)importedCategoryMap.get( controllableKey ); 
			
			importCategories( taxonomyDir + getImportHandler().getPathSeparator() + ((Controllable)controllableKey).getName(), importedNode );
		}
	}
	
	/**
	 * Recursive step: imports the categories in inDir under parentNode, then descends into a
	 * subdirectory named after each imported category; recursion stops at a directory that yields
	 * no imported objects.
	 */
	private void importCategories( String inDir, Node parentNode ) throws WCMObjectLibraryProcessorException
	{		
		int count = 0;
	
		Map importedCategoryMap = new HashMap();
		reportStatusEvent( "Importing Category for parent " + inDir + "." );
		count = importControllables(inDir, parentNode, importedCategoryMap );
		reportStatusEvent( "Imported " + count + " " + "Category" + " for parent " + inDir + "." );
		Iterator importedCategoryKeyIter = importedCategoryMap.keySet().iterator();
		while( importedCategoryKeyIter.hasNext() )
		{
			Object controllableKey = importedCategoryKeyIter.next();			
			Node importedNode = (Node)importedCategoryMap.get( controllableKey ); 
			
			importCategories( inDir + getImportHandler().getPathSeparator() + ((Controllable)controllableKey).getName(), importedNode );
		}
	}
	
	
	/**
	 * Imports root site objects from the "Site" folder, then the site areas under each, using the
	 * directory named after the site and its node as parent.
	 */
	private void importSiteFramework() throws WCMObjectLibraryProcessorException
	{
		String siteFrameworkDir = m_baseDir + getImportHandler().getPathSeparator() + "Site";
		
		// Import the root site objects
		Map importedSiteMap = new HashMap();
		reportStatusEvent( "Importing Site." );
		int count = importControllables( siteFrameworkDir, null, importedSiteMap );
		reportStatusEvent( "Imported " + count + " " + "Site" + "." );
		Iterator importedSiteMapIter = importedSiteMap.keySet().iterator();
		while( importedSiteMapIter.hasNext() )
		{
			Object controllableKey = importedSiteMapIter.next();			
			Node importedNode = (Node)importedSiteMap.get( controllableKey ); 
			
			importSiteAreas( siteFrameworkDir + getImportHandler().getPathSeparator() + ((Controllable)controllableKey).getName(), importedNode );
		}
	}

	/**
	 * Imports every object in inDir under parentNode but descends only into entries that are
	 * SiteArea instances; other imported objects get no subdirectory lookup.
	 */
	private void importSiteAreas( String inDir, Node parentNode ) throws WCMObjectLibraryProcessorException
	{		
		Map importedSiteAreaMap = new HashMap();
		reportStatusEvent( "Importing SiteArea for parent " + inDir + "." );
		int count = importControllables( inDir, parentNode, importedSiteAreaMap );
		reportStatusEvent( "Imported " + count + " " + "SiteArea" + " for parent " + inDir + "." );
		Iterator importedSiteAreaMapIter = importedSiteAreaMap.keySet().iterator();
		while( importedSiteAreaMapIter.hasNext() )
		{
			Object controllableKey = importedSiteAreaMapIter.next();
			
			if (controllableKey instanceof SiteArea) {
				
				Node importedNode = (Node)importedSiteAreaMap.get( controllableKey ); 		
				importSiteAreas( inDir + getImportHandler().getPathSeparator() + ((Controllable)controllableKey).getName(), importedNode );
			}
		}
	}

	
	/**
	 * Sets the security properties for the given library node.
	 * 
	 * @param nodeId the id of the node to secure
	 * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
	 */
	private void setLibrarySecurity(String nodeId) throws com.ibm.workplace.wcm.services.repository.RepositoryException
	{
		// First set the library's primary permission set
    	WCMServiceManager.getService( PACService.class).setPermissionBlocks( nodeId, 
				new SecurityInheritanceOptions(), 
				new SecurityPropagationOptions() );
		
    	// After the permission blocks are set from default inheritance and propagation options,
    	// the all-authenticated-users group gets the action set for role 1.
    	WCMServiceManager.getService( PACService.class).addNodeRoleMembers(nodeId, 
				WCMServiceManager.getService( PACService.class).getActionSetForSecurityRole(1),
				WCMServiceManager.getService( PACService.class).getACPrincipals(WCMServiceManager.getService( UserManagementService.class).getAllAuthenticatedUsersGroup()));
		
    	// The all-users group gets the action set for role 0 on the same node.
    	WCMServiceManager.getService( PACService.class).addNodeRoleMembers(nodeId, 
				WCMServiceManager.getService( PACService.class).getActionSetForSecurityRole(0),
				WCMServiceManager.getService( PACService.class).getACPrincipals(WCMServiceManager.getService( UserManagementService.class).getAllUsersGroup()));
		
	}

	/**
	 * Constructs a list of root nodes that need to processed as part of the library
	 *   
	 * @param library
	 * @return the UUIDs of the library's resource folder nodes
	 */
	private List buildLibraryResourceList( Library library )
	{
		
		// Holds the UUIDs of the library's resource folder nodes, in the order of
		// s_resourceFolderPaths, for setLibrarySecurity.
		List libraryResourceNodeIDs = new ArrayList();
		
		for( String rootResourceFolderPath : s_resourceFolderPaths )
		{
			// Resolve the folder node for this resource path
			Node rootResourceFolderNode = library.getFolderNode( ServiceLayerManager.getWorkspaceManager().getWorkspace(),  rootResourceFolderPath);
			// Each path is resolved in the regular workspace, not the system workspace, and the
			// folder node's UUID is kept.
			libraryResourceNodeIDs.add(rootResourceFolderNode.getUUID());
		}

		// Return the generated list
		return libraryResourceNodeIDs;
	}	
	
	/**
	 * Paths relative to the library of the seven resource folders that importLibraryObject secures
	 * with the same permissions as the library root.
	 */
	private static final String[] s_resourceFolderPaths =
		new String[] {
			"UIControls/Authoring Template",
			"UIControls/Component Library",
			"UIControls/Content",
			"UIControls/Presentation Template",
			"UIControls/Site Management",
			"UIControls/Taxonomy",
			"UIControls/Workflow"
		};
}
